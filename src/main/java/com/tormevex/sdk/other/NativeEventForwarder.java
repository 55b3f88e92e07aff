package com.tormevex.sdk.other;

import com.tormevex.sdk.nativeads.NativeAdInterface;
import com.tormevex.sdk.nativeads.NativeResponse;

/**
 * Passes impressions and clicks that a single ad records itself on to its NativeResponse.
 */
public class NativeEventForwarder implements NativeAdInterface.NativeEventListener {
    private final NativeResponse response;

    public NativeEventForwarder(NativeResponse response) {
        this.response = response;
    }

    @Override
    public void onAdImpressed() {
        response.recordImpression(null);
    }

    @Override
    public void onAdClicked() {
        response.handleClick(null);
    }
}
