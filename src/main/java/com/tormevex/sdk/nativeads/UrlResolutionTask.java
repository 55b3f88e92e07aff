package com.tormevex.sdk.nativeads;

import android.os.AsyncTask;

import com.tormevex.sdk.other.AdLogger;
import com.tormevex.sdk.other.HttpRequestTask;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Follows a click URL's HTTP redirects in the background and reports where it ends up.
 */
public class UrlResolutionTask extends AsyncTask<String, Void, String> {
    private static final int MAX_REDIRECTS = 10;

    public interface ResolutionListener {
        /**
         * @param redirectUrl the URL as it was given
         * @param urlResolved the URL the redirects end at
         */
        void onResolved(String redirectUrl, String urlResolved);

        void onFailure();
    }

    private final ResolutionListener listener;
    private String originalUrl;

    private UrlResolutionTask(ResolutionListener listener) {
        this.listener = listener;
    }

    public static void getResolvedUrl(String url, ResolutionListener listener) {
        try {
            new UrlResolutionTask(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        } catch (Exception e) {
            listener.onFailure();
        }
    }

    @Override
    protected String doInBackground(String... urls) {
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return null;
        }
        originalUrl = urls[0];
        String current = originalUrl;
        try {
            for (int i = 0; i < MAX_REDIRECTS; i++) {
                String scheme = URI.create(current).getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    return current;
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(HttpRequestTask.redirect(current)).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("GET");
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (code < 300 || code >= 400 || location == null) {
                    return current;
                }
                current = URI.create(current).resolve(location).toString();
            }
            return current;
        } catch (Exception e) {
            AdLogger.log("Failed to resolve url", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String resolved) {
        if (isCancelled() || resolved == null) {
            listener.onFailure();
        } else {
            listener.onResolved(originalUrl, resolved);
        }
    }
}
