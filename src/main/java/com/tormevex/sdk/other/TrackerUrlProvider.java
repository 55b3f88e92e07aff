package com.tormevex.sdk.other;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * Reads the tracker values (TrackerParamKey) from the headers of an ad response.
 */
public class TrackerUrlProvider {
    private final HttpResponse response;

    public TrackerUrlProvider(HttpResponse response) {
        this.response = response;
    }

    /**
     * The header's value, or null when the response has no such header.
     */
    public String getValue(TrackerParamKey key) {
        Header header = response == null ? null : response.getFirstHeader(key.getKey());
        return header == null ? null : header.getValue();
    }
}
