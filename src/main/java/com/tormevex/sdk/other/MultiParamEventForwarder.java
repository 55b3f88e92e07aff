package com.tormevex.sdk.other;

import com.tormevex.sdk.nativeads.NativeAdInterface;
import com.tormevex.sdk.nativeads.NativeResponse;

/**
 * Passes impressions and clicks that an ad of a multi-ad response records itself on to its
 * NativeResponse.
 */
public class MultiParamEventForwarder implements NativeAdInterface.NativeEventListener {
    private final NativeResponse response;

    public MultiParamEventForwarder(NativeResponse response) {
        this.response = response;
    }

    @Override
    public void onAdImpressed() {
        response.tryRecordImpression(null);
    }

    @Override
    public void onAdClicked() {
        response.recordClick(null);
    }
}
