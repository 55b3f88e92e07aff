/*
 * Turns a response body string into an object; callers treat null as failure.
 */
package com.tormevex.base.http;

public interface IHttpJsonConvert
{
	public Object convert(String jsonData);
}
