package com.tormevex.base.http;

import android.os.AsyncTask;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * AsyncTask form of DownloadRunnableBackTask: runs the first request in the background and reports
 * the response (null on failure) to the listener on the main thread.
 */
public class DownloadTask extends AsyncTask<HttpUriRequest, Void, DownloadResponse> {

    public interface DownloadTaskListener {
        void onComplete(String url, DownloadResponse response);
    }

    private final DownloadTaskListener listener;
    private String url;

    public DownloadTask(DownloadTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected DownloadResponse doInBackground(HttpUriRequest... requests) {
        if (requests == null || requests.length == 0 || requests[0] == null) {
            return null;
        }
        HttpUriRequest request = requests[0];
        url = request.getURI().toString();
        try {
            return DownloadRunnableBackTask.execute(request);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(DownloadResponse response) {
        if (listener != null) {
            listener.onComplete(url, response);
        }
    }
}
