package com.tormevex.sdk.other;

import android.os.AsyncTask;

import com.tormevex.base.http.SuperDataMan;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Runs one HTTP request off the main thread and hands the response, with its body already read,
 * to the listener on the main thread (null when the request could not be made).
 * <p>
 * When the system property "ciguo.server" is set (e.g. http://127.0.0.1:8123), every request's
 * path and query go to that base address instead of the original host.
 */
public class HttpRequestTask extends AsyncTask<HttpUriRequest, Void, HttpResponse> {
    private static final int TIMEOUT_MILLISECONDS = 10000;

    public interface Listener {
        void onComplete(String url, HttpResponse response);
    }

    private final Listener mListener;
    private String mUrl;

    public HttpRequestTask(Listener listener) {
        mListener = listener;
    }

    @Override
    protected HttpResponse doInBackground(HttpUriRequest... requests) {
        if (requests == null || requests.length == 0 || requests[0] == null) {
            return null;
        }
        mUrl = requests[0].getURI().toString();
        try {
            return execute(requests[0]);
        } catch (IOException e) {
            AdLogger.log("Request failed: " + mUrl, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(HttpResponse response) {
        RequestManager.getInstance().remove(this);
        if (!isCancelled()) {
            mListener.onComplete(mUrl, response);
        }
    }

    @Override
    protected void onCancelled() {
        RequestManager.getInstance().remove(this);
    }

    /**
     * The URL with its scheme and host replaced by the "ciguo.server" base address when that
     * property is set; unchanged otherwise (SuperDataMan's rule).
     */
    public static String redirect(String url) {
        return SuperDataMan.serverUrl(url);
    }

    /**
     * Sends the request (on the calling thread) and returns the response with a buffered body.
     */
    public static HttpResponse execute(HttpUriRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(redirect(request.getURI().toString())).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLISECONDS);
            connection.setReadTimeout(TIMEOUT_MILLISECONDS);
            connection.setRequestMethod(request.getMethod());
            for (Header header : request.getAllHeaders()) {
                connection.addRequestProperty(header.getName(), header.getValue());
            }
            if (request instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) request).getEntity() != null) {
                HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
                connection.setDoOutput(true);
                if (entity.getContentType() != null) {
                    connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
                }
                OutputStream out = connection.getOutputStream();
                try {
                    entity.writeTo(out);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, code,
                    connection.getResponseMessage() == null ? "" : connection.getResponseMessage()));
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                for (String value : entry.getValue()) {
                    response.addHeader(entry.getKey(), value);
                }
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] body = in == null ? new byte[0] : readAll(in);
            ByteArrayEntity entity = new ByteArrayEntity(body);
            if (connection.getContentType() != null) {
                entity.setContentType(connection.getContentType());
            }
            response.setEntity(entity);
            return response;
        } finally {
            connection.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * The body of a response made by execute, as UTF-8 text ("" when there is none).
     */
    public static String readBody(HttpResponse response) {
        try {
            HttpEntity entity = response.getEntity();
            if (entity == null) {
                return "";
            }
            return new String(readAll(entity.getContent()), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
