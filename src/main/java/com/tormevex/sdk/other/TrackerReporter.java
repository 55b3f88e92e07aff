package com.tormevex.sdk.other;

import android.content.Context;
import android.text.TextUtils;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the SDK's HTTP requests and fires tracker URLs (impressions, clicks, downloads, video
 * events). Trackers are fire-and-forget: the answer is only logged.
 */
public class TrackerReporter {

    private static final HttpRequestTask.Listener LOG_LISTENER = new HttpRequestTask.Listener() {
        @Override
        public void onComplete(String url, HttpResponse response) {
            AdLogger.debug("Tracker " + url + " -> " + (response == null ? "failed" : String.valueOf(response.getStatusLine().getStatusCode())));
        }
    };

    /**
     * A GET for the URL with the device's user agent. Throws IllegalArgumentException for a URL
     * that cannot be parsed.
     */
    public static HttpUriRequest createRequest(String url, Context context) {
        HttpGet get = new HttpGet(url);
        String userAgent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(userAgent)) {
            get.addHeader("User-Agent", userAgent);
        }
        return get;
    }

    public static void send(String url, Context context) {
        report(url, context, null);
    }

    public static void report(String url, Context context) {
        report(url, context, null);
    }

    /**
     * GET when there are no params; otherwise a form POST of the params. Null or empty URLs are
     * skipped.
     */
    public static void report(String url, Context context, Map<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpUriRequest request;
        try {
            if (params == null || params.isEmpty()) {
                request = createRequest(url, context);
            } else {
                HttpPost post = new HttpPost(url);
                List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
                }
                post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
                request = post;
            }
        } catch (Exception e) {
            AdLogger.warnWithCause("Invalid tracker url: " + url, e);
            return;
        }
        TaskExecutor.execute(new HttpRequestTask(LOG_LISTENER), new HttpUriRequest[]{request});
    }
}
