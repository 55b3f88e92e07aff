package com.tormevex.sdk.nativeads;

import android.location.Location;

/**
 * Targeting values an ad request sends: keywords, location and the asset names wanted.
 */
public class RequestParameters {
    private final String keywords;
    private final Location location;
    private final String desiredAssets;

    public RequestParameters(String keywords, Location location, String desiredAssets) {
        this.keywords = keywords;
        this.location = location;
        this.desiredAssets = desiredAssets;
    }

    public String getKeywords() {
        return keywords;
    }

    public Location getLocation() {
        return location;
    }

    public String getDesiredAssets() {
        return desiredAssets;
    }
}
