/*
 * Callback that receives a converted result object, or an error message.
 */
package com.tormevex.base.http;

public interface HttpModuleHandleListener
{
	public void onComplete(Object inputParam, Object obtainedObject);

	public void onFail(Object inputParam, String error);
}
