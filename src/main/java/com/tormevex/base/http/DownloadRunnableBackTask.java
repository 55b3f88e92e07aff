package com.tormevex.base.http;

import com.tormevex.base.TaskMgr;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Runs one request on a TaskMgr thread and reports the in-memory response (null on any failure or a
 * status other than 200) to the listener on that thread.
 */
public class DownloadRunnableBackTask implements Runnable {

    public interface DownloadTaskListener {
        void onComplete(String url, DownloadResponse response);
    }

    private final DownloadTaskListener listener;
    private final HttpUriRequest request;

    public DownloadRunnableBackTask(DownloadTaskListener listener, HttpUriRequest request) {
        this.listener = listener;
        this.request = request;
    }

    public void start() {
        TaskMgr.getTaskMgr().executeTask2(this);
    }

    @Override
    public void run() {
        DownloadResponse response = null;
        try {
            response = execute(request);
        } catch (Exception e) {
            response = null;
        }
        if (listener != null) {
            listener.onComplete(request.getURI().toString(), response);
        }
    }

    /**
     * Executes the request on the calling thread (its host replaced as SuperDataMan.serverUrl says) and
     * reads the whole body. Throws for a status other than 200.
     */
    static DownloadResponse execute(HttpUriRequest request) throws Exception {
        if (request instanceof HttpRequestBase) {
            String original = request.getURI().toString();
            String target = SuperDataMan.serverUrl(original);
            if (!original.equals(target)) {
                ((HttpRequestBase) request).setURI(URI.create(target));
            }
        }
        HttpClient client = HttpClientUtils.getHttpClient();
        HttpResponse httpResponse = HttpClientUtils.executeRequest(client, request);
        InputStream in = HttpClientUtils.getStreamFromHttpResponse(httpResponse);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new DownloadResponse(httpResponse, out.toByteArray());
        } finally {
            in.close();
        }
    }
}
