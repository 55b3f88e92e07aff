package com.tormevex.sdk.other;

import com.tormevex.sdk.nativeads.NativeResponse;

/**
 * Notes each click on an ad in the SDK log.
 */
public class ClickReporter {
    public static void report(NativeResponse response) {
        AdLogger.log("Ad clicked: unit=" + response.getAdUnitId() + " creative=" + response.getCreativeId()
                + " destination=" + response.getClickDestinationUrl());
    }
}
