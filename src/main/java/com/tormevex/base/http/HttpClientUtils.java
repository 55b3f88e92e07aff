/*
 * Builds and shares one Apache HttpClient backed by a thread-safe connection manager, and offers
 * helpers that set timeouts, pick a proxy from the active mobile network's APN, execute requests
 * and turn a 200 response body into a stream. getHttpClient creates the shared client on first
 * use. setApn creates a single HttpApnSetting on first use, which reads connectivity state on each
 * call and writes the chosen proxy, or null, into the client's default-proxy parameter. Both
 * getHttpClient and executeRequest close expired pooled connections before the client is used.
 */
package com.tormevex.base.http;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientUtils {

	/**
	 * Shared client, created on the first getHttpClient call and guarded by that method's class
	 * lock.
	 */
	private static org.apache.http.client.HttpClient client = null;

	public static synchronized org.apache.http.client.HttpClient getHttpClient() {
		if (client == null) {
			client = getThreadSafeClient();
		}
		// Runs on every call, not only on creation, so pooled connections whose keep-alive has
		// expired are dropped before reuse.
		client.getConnectionManager().closeExpiredConnections();
		return client;
	}

	public static org.apache.http.client.HttpClient getThreadSafeClient() {

		org.apache.http.client.HttpClient client = new DefaultHttpClient();
		ClientConnectionManager mgr = client.getConnectionManager();
		HttpParams params = client.getParams();
		// The first default client only supplies its params and scheme registry. The returned
		// client keeps both but uses a ThreadSafeClientConnManager, so several threads can send
		// requests at once.
		client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, mgr.getSchemeRegistry()), params);
		return client;
	}

	public static InputStream getStreamFromHttpResponse(HttpResponse response) throws Exception {
		StatusLine code = response.getStatusLine();
		Log.d("download", "The request http code is " + code.getStatusCode());
		// Any status other than 200, including other 2xx codes, is treated as failure. The entity
		// is consumed first so its connection can go back to the pool.
		if (code.getStatusCode() != 200) {
			if (response.getEntity() != null)
				response.getEntity().consumeContent();
			throw new RuntimeException("http status:" + code.getStatusCode());
		} else {
			InputStream inputStream = response.getEntity().getContent();
			Header header = response.getFirstHeader("Content-Encoding");
			// Only a gzip Content-Encoding, matched case-insensitively, is unwrapped; any other
			// encoding is returned raw. The caller must close the returned stream.
			if (header != null && "gzip".equalsIgnoreCase(header.getValue())) {
				inputStream = new GZIPInputStream(inputStream);
			}
			return inputStream;
		}
	}

	public static void setTimeout(org.apache.http.client.HttpClient client, int timeoutMillis) {
		setTimeout(client.getParams(), timeoutMillis);
	}

	/**
	 * The same value is used for both the connect timeout and the socket read timeout.
	 */
	public static void setTimeout(HttpParams params, int timeoutMillis) {
		HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);
		HttpConnectionParams.setSoTimeout(params, timeoutMillis);
	}

	public static void setApn(org.apache.http.client.HttpClient client, Context context) {
		// Created once with the first context passed in; later calls reuse it even when they pass
		// a different context.
		if (apnSetting == null) {
			apnSetting = new HttpApnSetting(context);
		}
		apnSetting.setApn(client);
	}

	public static class HttpApnSetting {
		private final Context context;
		private final ConnectivityManager connectionManager;

		public HttpApnSetting(Context context) {
			this.context = context;
			this.connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}

		public void setApn(org.apache.http.client.HttpClient client) {
			HttpClientUtils.addProxy(client, getProxy());
		}

		/**
		 * Returns null, meaning no proxy, when there is no active network, when it is not mobile,
		 * or when the lowercased APN info contains none of the checked substrings. The first
		 * matching substring decides the result.
		 */
		private HttpHost getProxy() {
			NetworkInfo activeNetworkInfo = connectionManager.getActiveNetworkInfo();
			if (activeNetworkInfo == null)
				return null;

			switch (activeNetworkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
				String extraInfo = activeNetworkInfo.getExtraInfo();
				if (extraInfo == null)
					return null;
				// Lowercased so the substring checks below ignore case.
				extraInfo = extraInfo.toLowerCase();
				if (extraInfo.contains("cmnet"))
					return null;
				else if (extraInfo.contains("cmwap"))
					return new HttpHost("10.0.0.172");
				else if (extraInfo.contains("3gnet"))
					return null;
				else if (extraInfo.contains("3gwap"))
					return new HttpHost("10.0.0.172");
				else if (extraInfo.contains("uninet"))
					return null;
				else if (extraInfo.contains("uniwap"))
					return new HttpHost("10.0.0.172");
				else if (extraInfo.contains("ctnet"))
					return null;
				else if (extraInfo.contains("ctwap"))
					return new HttpHost("10.0.0.200");
				else if (extraInfo.contains("#777")) {
					// In this case the proxy is read from the preferred-APN row of the telephony
					// carriers provider. Any exception thrown here is swallowed and the method
					// falls through to return null.
					try {
						Cursor c = context.getContentResolver().query(Uri.parse("content://telephony/carriers/preferapn"), new String[] { "proxy", "port" }, null, null,
								null);
						try {
						if (c.moveToFirst()) {
							String host = c.getString(0);
							// A host of three characters or fewer is ignored and gives no proxy.
							if (host.length() > 3) {
								int port = 0;
								try {
									port = Integer.parseInt(c.getString(1));
								} catch (NumberFormatException e) {
								}
								// A missing, unparseable or non-positive port falls back to 80.
								// For example, a port column of "-1" or "abc" gives port 80.
								if (port <= 0)
									port = 80;
								return new HttpHost(host, port);
							}
						}
						} finally {
							// Closing the cursor in finally releases it even when the method
							// returns from inside the try.
							if (c != null)
								c.close();
						}
					} catch (Exception e) {
					}
				}
			}
			return null;
		}
	}

	/**
	 * On IOException the request is aborted so its connection is not left allocated, then the same
	 * exception is rethrown.
	 */
	public static final org.apache.http.HttpResponse executeRequest(org.apache.http.client.HttpClient httpClient, HttpUriRequest url) throws IOException {
		try {
			httpClient.getConnectionManager().closeExpiredConnections();
			return httpClient.execute(url);
		} catch (IOException e) {
			url.abort();
			throw e;
		}
	}

	/**
	 * Sets the given host as the default proxy of the client.
	 */
	public static void addProxy(org.apache.http.client.HttpClient client, HttpHost proxy) {
		// A null proxy, as getProxy returns for direct networks, is written through as well and
		// replaces any earlier proxy value.
		client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
	}

	/**
	 * Created on first use by setApn and then shared by all callers.
	 */
	private static HttpApnSetting apnSetting;
}
