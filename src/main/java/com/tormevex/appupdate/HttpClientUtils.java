/*
 * Static helpers around the Apache HttpClient: one lazily created shared client backed by a
 * thread-safe connection manager, request execution that aborts the request on I/O failure,
 * reading a response body with a status check and gzip unwrapping, timeout setup, and proxy
 * selection from the active network. A client is usually fetched with getHttpClient, set up with
 * setTimeout and setApn, run through executeRequest, and its response read with
 * getStreamFromHttpResponse. The static client and the static HttpApnSetting are shared by every
 * caller of the class.
 */
package com.tormevex.appupdate;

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
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientUtils {

    private static HttpClient client;
    private static HttpApnSetting apnSetting;

    public static void addProxy(HttpClient client, HttpHost proxy) {
        client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
    }

    /**
     * Expired pooled connections are dropped before sending; on an IOException the request is
     * aborted to free its connection before the exception is rethrown.
     */
    public static final HttpResponse executeRequest(HttpClient client, HttpUriRequest request) throws IOException {
        try {
            client.getConnectionManager().closeExpiredConnections();
            return client.execute(request);
        }catch(IOException e) {
            request.abort();
            throw e;
        }
    }

    /**
     * 使用单例 HttpClient
     * @return
     */
    public static synchronized HttpClient getHttpClient(){
        if (client == null)
            client = getThreadSafeClient();

        client.getConnectionManager().closeExpiredConnections();
        return client;
    }

    /**
     * Only status 200 passes; any other code, even another 2xx such as 204, has its entity drained
     * to free the connection and then throws. The caller owns and must close the returned stream.
     */
    public static InputStream getStreamFromHttpResponse(HttpResponse response) throws Exception {
        StatusLine status = response.getStatusLine();
        Log.d("download", "The request http code is " + status.getStatusCode());
        if(status.getStatusCode() != 200) {
            if (response.getEntity() != null)
                response.getEntity().consumeContent();
            throw new RuntimeException("http status:" + status.getStatusCode());
        }
        InputStream input = response.getEntity().getContent();
        Header header = response.getFirstHeader("Content-Encoding");
        // The header is compared ignoring case, so "GZIP" is unwrapped too; any other encoding
        // returns the raw stream.
        if( (header !=null) && "gzip".equalsIgnoreCase(header.getValue()))  {
            return new GZIPInputStream(input);
        }
        return input;
    }

    /**
     * The first client is built only to borrow its default params and scheme registry; the
     * returned client shares that params object but pools connections through
     * ThreadSafeClientConnManager, so threads can share it.
     */
    public static HttpClient getThreadSafeClient() {
        HttpClient client = new DefaultHttpClient();
        ClientConnectionManager mgr = client.getConnectionManager();
        HttpParams params = client.getParams();
        HttpClient httpclient = new DefaultHttpClient(
                new ThreadSafeClientConnManager(params, mgr.getSchemeRegistry()), params);
        return httpclient;
    }

    /**
     * The HttpApnSetting is created once from the first context passed, and later contexts are
     * ignored.
     */
    public static void setApn(HttpClient client, Context context) {
        if(apnSetting == null) {
            apnSetting = new HttpApnSetting(context);
        }
        apnSetting.setApn(client);
    }

    public static void setTimeout(HttpClient client, int timeout) {
        setTimeout(client.getParams(), timeout);
    }

    /**
     * The same value, in milliseconds, sets both the connect and the socket read timeout; 10000
     * gives ten seconds for each.
     */
    public static void setTimeout(HttpParams httpParameters, int timeout) {
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
        HttpConnectionParams.setSoTimeout(httpParameters, timeout);
    }

    public static class HttpApnSetting {
        private final ConnectivityManager connectionManager;
        private final Context context;

        public HttpApnSetting(Context context) {
            this.context = context;
            this.connectionManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        public void setApn(HttpClient client) {
            // getProxy may return null, and that null is still written as the client's default
            // proxy.
            addProxy(client, getProxy());
        }

        @SuppressWarnings("deprecation")
        private HttpHost getProxy() {
            NetworkInfo activeNetwork = connectionManager
                    .getActiveNetworkInfo();
            if (activeNetwork == null) {
                return null;
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                String extraInfo = activeNetwork.getExtraInfo();
                if (extraInfo == null) {
                    return null;
                }
                String proxyHost = null;

                // Lowercasing makes the substring checks case-insensitive.
                extraInfo = extraInfo.toLowerCase();
                if (extraInfo.contains("cmnet")) {
                    // CMNET
                    return null;
                } else if (extraInfo.contains("cmwap")) {
                    // CMWAP
                    return new HttpHost("10.0.0.172");
                } else if (extraInfo.contains("3gnet")) {
                    // 3GNET
                    return null;
                } else if (extraInfo.contains("3gwap")) {
                    // 3GWAP
                    return new HttpHost("10.0.0.172");
                } else if (extraInfo.contains("uninet")) {
                    // UNINET
                    return null;
                } else if (extraInfo.contains("uniwap")) {
                    // UNIWAP
                    return new HttpHost("10.0.0.172");
                } else if (extraInfo.contains("ctnet")) {
                    // CTNET
                    return null;
                } else if (extraInfo.contains("ctwap")) {
                    // CTWAP
                    return new HttpHost("10.0.0.200");
                } else if (extraInfo.contains("#777")) {
                    // read proxy from the preferred APN
                    Cursor c = null;
                    try {
                        c = context.getContentResolver().query(
                                Uri.parse("content://telephony/carriers/preferapn"),
                                new String[] { "proxy", "port" }, null, null, null);
                        if (c.moveToFirst()) {
                            proxyHost = c.getString(0);
                            // A proxy host of three characters or fewer counts as none, so control
                            // falls through to the final null return.
                            if (proxyHost.length() > 3) {
                                int proxyPort = 0;
                                // A port that does not parse, including a null column, leaves
                                // proxyPort at 0, and the check below turns any value of 0 or less
                                // into 80.
                                try {
                                    proxyPort = Integer.parseInt(c.getString(1));
                                } catch (NumberFormatException numberformatexception) {
                                }

                                if (proxyPort <= 0) {
                                    proxyPort = 80;
                                }

                                return new HttpHost(proxyHost, proxyPort);
                            }
                        }
                    } catch (Exception exception) {
                        // ignore
                        return null;
                    } finally {
                        // The cursor is closed on every path, including the early returns inside
                        // the try.
                        if (c != null) {
                            c.close();
                        }
                    }
                }

                return null;
            }
            return null;
        }
    }

}
