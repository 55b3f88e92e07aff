package com.tormevex.sdk.other;

/**
 * Tracker values an ad response carries in its headers; getKey is the header name, also used as
 * the map key when the trackers are passed in a map.
 */
public enum TrackerParamKey {
    IMPRESSION_URL("X-Imptracker"),
    CLICKS_URL("X-Clicktracker"),
    CLICKTHROUGH_URL("X-Clickthrough"),
    X_CREATIVE_ID("X-Creativeid");

    private final String key;

    TrackerParamKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
