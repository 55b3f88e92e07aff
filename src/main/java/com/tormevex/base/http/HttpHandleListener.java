/*
 * Callback that receives a raw response with its body text, or an error.
 */
package com.tormevex.base.http;

public interface HttpHandleListener
{
	public void onComplete(String inputParam, DownloadResponse response, String content);

	public void onFail(String inputParam, String error);
}
