/*
 * Callback with one method for a successful outcome and one for failure.
 */
package com.tormevex.base;

public interface SuccessListener {
	public void success();
	public void fail();
}
