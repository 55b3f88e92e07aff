package com.tormevex.sdk.other;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what happens on an ad's landing page (form data, time spent, load times) to the tracker.
 */
public class BrowserEventReporter {
    private static final String ENDPOINT = "http://tracker.example/gorgon/sniffer.s";

    public void report(Context context, String url, String title, int seq, String data, long loadOpenTime,
                       long loadTime, long progressTime, String adUnitId, String creativeId, String bidId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("url", url);
        params.put("title", title);
        params.put("seq", String.valueOf(seq));
        params.put("data", data);
        params.put("lot", String.valueOf(loadOpenTime));
        params.put("lt", String.valueOf(loadTime));
        params.put("pt", String.valueOf(progressTime));
        params.put("id", adUnitId);
        params.put("cid", creativeId);
        params.put("bid", bidId);
        TrackerReporter.report(ENDPOINT, context, params);
    }
}
