/*
 * Sets up and uses a shared Apache HttpClient for the app. getHttpClient lazily creates one client
 * backed by a thread-safe connection manager. executeRequest runs requests on it, and setTimeout
 * and addProxy change its parameters. setApn picks a proxy from the active mobile network's extra
 * info and stores it as the client's default proxy. getStreamFromHttpResponse turns a 200 response
 * into a readable content stream and drains the body of any other status before throwing.
 */
package com.tormevex.stat.util;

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
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientUtils {

	private static org.apache.http.client.HttpClient client;

	/**
	 * Synchronized so that concurrent first calls create only one client in the shared static
	 * field.
	 */
	public static synchronized org.apache.http.client.HttpClient getHttpClient(){

		if(client==null){
			client = getThreadSafeClient();
		}
		// Runs on every call, including the one that creates the client.
		client.getConnectionManager().closeExpiredConnections();
		return client;
	}


	/**
	 * The first DefaultHttpClient only supplies its default params and scheme registry. The
	 * returned client wraps them in a ThreadSafeClientConnManager so one instance can serve
	 * several threads; each call builds a new client and leaves the cached field alone.
	 */
	public static org.apache.http.client.HttpClient getThreadSafeClient() {
		DefaultHttpClient client = new DefaultHttpClient();
		ClientConnectionManager mgr = client.getConnectionManager();
		HttpParams params = client.getParams();
		client = new DefaultHttpClient(new ThreadSafeClientConnManager(params,
				mgr.getSchemeRegistry()), params);
		return client;
	}

	public static final HttpResponse executeRequest(org.apache.http.client.HttpClient client,
			HttpUriRequest request) throws IOException {
		try {
			client.getConnectionManager().closeExpiredConnections();
			return client.execute(request);
		} catch (IOException e) {
			// Aborting frees the connection held by the failed request before the exception is
			// rethrown.
			request.abort();
			throw e;
		}
	}

	/**
	 * 添加代理服务器
	 */
	public static void addProxy(org.apache.http.client.HttpClient client, HttpHost proxy) {
		client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
	}

	public static void setTimeout(org.apache.http.client.HttpClient client, int timeout) {
		setTimeout(client.getParams(), timeout);
	}

	/**
	 * The same millisecond value is used for both the connect timeout and the socket read timeout.
	 */
	public static void setTimeout(HttpParams params, int timeout){
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
	}


	/**
	 * Built from the Context of the first setApn call; contexts passed in later calls are ignored.
	 */
	private static HttpApnSetting apnSetting;

	public static void setApn(org.apache.http.client.HttpClient client,Context context) {
		if (apnSetting == null)
			apnSetting = new HttpApnSetting(context);
		apnSetting.setApn(client);
	}

	/**
	 * 设置apn操作
	 * 
	 */
	public static class HttpApnSetting {

		private final Context context;

		private final ConnectivityManager connectionManager;

		public HttpApnSetting(Context context) {
			this.context = context;
			connectionManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		}

		/**
		 * Returns null when there is no active network, the network is not mobile, the extra info
		 * is missing, or no case matches. The lowercased extra info is tested by substring in this
		 * order, so the first match wins.
		 */
		private HttpHost getProxy() {
			NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
			if (networkInfo == null)
				return null;
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				String netMode = networkInfo.getExtraInfo();
				if (netMode != null) {
					netMode = netMode.toLowerCase();
				} else
					return null;
				if (netMode.contains("cmnet"))
					return null;
				if (netMode.contains("cmwap"))
					return new HttpHost("10.0.0.172");
				if (netMode.contains("3gnet"))
					return null;
				if (netMode.contains("3gwap"))
					return new HttpHost("10.0.0.172");
				if (netMode.contains("uninet"))
					return null;
				if (netMode.contains("uniwap"))
					return new HttpHost("10.0.0.172");
				if (netMode.contains("ctnet"))
					return null;
				if (netMode.contains("ctwap"))
					return new HttpHost("10.0.0.200");
				// Reads the preferred APN's proxy and port, and uses them only if the proxy string
				// is longer than 3 characters. A port that fails to parse or is ≤ 0 becomes 80;
				// for example, "abc" gives 0, which then gives 80. Any exception falls through to
				// null.
				if (netMode.contains("#777")) {
					try {
						Uri uri = Uri
								.parse("content://telephony/carriers/preferapn");
						final Cursor apnCursor = context.getContentResolver()
								.query(uri, new String[] { "proxy", "port" },
										null, null, null);
						try {
						if (apnCursor.moveToFirst()) {
							if (apnCursor.getString(0).length() > 3) {
								int port = 0;
								try {
									port = Integer.parseInt(apnCursor
											.getString(1));
								} catch (NumberFormatException e) {
								}
								if (port <= 0)
									port = 80;
								return new HttpHost(apnCursor.getString(0),
										port);
							}
						}
						} finally {
							if (apnCursor != null)
								apnCursor.close();
						}
					} catch (Exception e) {
					}
				}
			}
			return null;
		}

		public void setApn(org.apache.http.client.HttpClient client) {
			// A null from getProxy is also passed on, so it replaces any earlier default proxy
			// value.
			addProxy(client, getProxy());
		}

	}


    public static InputStream getStreamFromHttpResponse(HttpResponse response) throws Exception {
        StatusLine status = response.getStatusLine();
        if(status == null){
        	throw new RuntimeException("http status is null!");
        }
        Log.d("download", "The request http code is " + status.getStatusCode());
        // Only status 200 succeeds; 206 or 304 take the error branch.
        if(status.getStatusCode() == HttpStatus.SC_OK){
            HttpEntity entity = response.getEntity();
            InputStream input = entity.getContent();
            Header contentEncoding = response.getFirstHeader("Content-Encoding");
            // The gzip stream wraps the raw content, and the caller must close whichever stream is
            // returned.
            if(contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding.getValue())){
                input = new GZIPInputStream(input);
            }
            return input;
        }else{
        	HttpEntity entity = response.getEntity();
        	// Draining the entity lets the connection go back to the manager before the throw.
        	if (entity != null)
        		entity.consumeContent();
        	throw new RuntimeException("http status:" + status.getStatusCode());
        }
    }
}
