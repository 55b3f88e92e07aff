/*
 * Singleton that sends form-encoded POST requests in the background and reports the results
 * through listeners. handleBackRequest checks connectivity and gathers the caller's parameters,
 * runs fullRequestParams on them and appends the SwUrlGenerator pairs. It then sends everything as
 * one UTF-8 body on a DownloadRunnableBackTask. handleBackThread wraps that call with a converter
 * so callers get objects back. transfer uses handleBackThread to send a value and key pair and
 * ignores the outcome.
 */
package com.tormevex.base.http;

import com.tormevex.base.ETApplication;
import com.tormevex.base.util.AndroidUtils;
import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.base.util.XiaoYouLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class MonitorDataMan extends SuperDataMan
{
	private MonitorDataMan()
	{

	}

	/**
	 * Creates the single instance under the class lock, so concurrent first calls share one
	 * object.
	 */
	public static MonitorDataMan getDataMan()
	{
		synchronized (MonitorDataMan.class)
		{
			if (dataMan == null)
			{
				dataMan = new MonitorDataMan();
			}
			return dataMan;

		}

	}

	@Override
	public void handleBackRequest(final String uri, final Object requestData,
			final HttpHandleListener callback)
	{
		// 网络不可用，直接返回错误
		if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance()))
		{
			// Fails with empty input and error strings, unlike the later failures, which pass the
			// URL and a message.
			callback.onFail("", "");
			return;
		}

		String url = uri;

		XiaoYouLog.d("request url:" + url);

		List<NameValuePair> pairs = new ArrayList<NameValuePair>();

		// A List is taken as ready-made name-value pairs through an unchecked cast; any other
		// object is turned into pairs by ReflectionUtil.
		if (requestData instanceof List<?>)
		{
			pairs.addAll(((List<NameValuePair>) requestData));
		}
		else
		{
			pairs.addAll(ReflectionUtil.getPostUrlDataByReflect(requestData));
		}

		// Called on the caller's pairs before the generator's pairs are appended.
		fullRequestParams(pairs);

		SwUrlGenerator urlGenerator = new SwUrlGenerator(
				ETApplication.getInstance());
		urlGenerator.generateParams();
		pairs.addAll(urlGenerator.getValuePairs());

		try {
            HttpPost post = new HttpPost(url);

			post.setHeader("Content-Type",
					"application/x-www-form-urlencoded; charset=utf-8");
			UrlEncodedFormEntity bodyEntity = new UrlEncodedFormEntity(pairs, "UTF-8");
			post.setEntity(bodyEntity);

			DownloadRunnableBackTask task = new DownloadRunnableBackTask(
					new DownloadRunnableBackTask.DownloadTaskListener() {

						@Override
						public void onComplete(String taskUrl,
								DownloadResponse response) {

							// A null response is reported as a failure, keyed by the task URL,
							// instead of reaching callback.onComplete.
							if (response == null) {
								callback.onFail(taskUrl, "data is null");
								return;
							}

							String content = HttpResponses.asResponseString(response);
							callback.onComplete(taskUrl, response, content);
						}
					}, post);

			task.start();
		} catch (Exception e) {
			XiaoYouLog.d("fail to fetch data: ", e);
			callback.onFail(uri, e.getMessage());
		}
	}

	@Override
	public void handleBackThread(final String uri, final Object requestData,
			final HttpModuleHandleListener callback,final IHttpJsonConvert convert)
	{

		this.handleBackRequest(uri, requestData,
				new HttpHandleListener()
				{

					@Override
					public void onFail(String inputParam, String error)
					{
						// Reports the original requestData rather than the URL the inner listener
						// received, so callers can match replies to their inputs.
						callback.onFail(requestData, error);
					}

					@Override
					public void onComplete(String inputParam,
							DownloadResponse response, String content)
					{

						// A null result from the converter counts as failure, so a converter must
						// return non-null to signal success.
						Object resultObject = convert.convert(content);
						if (resultObject != null)
						{
							callback.onComplete(requestData, resultObject);
						}
						else
						{
							callback.onFail(requestData, "result is null");
						}
					}
				});
	}

	private static MonitorDataMan dataMan;
	
	public void transfer(final String vkey,final String type)
	{
		// Does nothing when offline, unlike handleBackRequest, which calls onFail in that case.
		if (!AndroidUtils.isNetworkConnected(ETApplication.getInstance()))
			return;
		ThreadHelper.run(new ThreadHelper.BackThreadListener()
		{

			@Override
			public void background()
			{
				// The vkey parameter is sent as type, a hyphen, then the raw vkey. For example,
				// type "a" with vkey "7" gives "a-7".
				String key = type + "-" + vkey;
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				try {
					// String.valueOf turns a null vkey into the text "null" before it is encoded.
					String utf8 = URLEncoder.encode(String.valueOf(vkey),"utf-8");
					pairs.add(new BasicNameValuePair("values",utf8));
					pairs.add(new BasicNameValuePair("vkey",String.valueOf(key)));
				} catch (Exception e) {
				}

				// The converter always returns a new empty map, so any reply that arrives reaches
				// the empty onComplete. Errors reach the empty onFail.
				MonitorDataMan.this.handleBackThread(
						"https://api.sample-host.example/appapi/api.s?h=UKeepHandler&type="
								+ type, pairs,
						new HttpModuleHandleListener()
						{

							@Override
							public void onComplete(Object inputParam,Object obtainedObject)
							{

							}

							@Override
							public void onFail(Object inputParam, String error)
							{

							}

						}, new IHttpJsonConvert()
						{

							@Override
							public Object convert(String jsonData)
							{
								return new HashMap<String, String>();
							}
						});
			}
		});
	}
}
