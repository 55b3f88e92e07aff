/*
 * Bridges a custom event's load result to a network listener. A loaded ad is wrapped in a
 * NativeResponse for the stored context and placement id, and a failure passes its error code
 * through unchanged.
 */
package com.tormevex.sdk.other;

import android.content.Context;

import com.tormevex.sdk.nativeads.CustomEventNative;
import com.tormevex.sdk.nativeads.NativeAdInterface;
import com.tormevex.sdk.nativeads.NativeErrorCode;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataNative;

import java.util.HashMap;

public class NativeAdLoadAdapter implements CustomEventNative.CustomEventNativeListener {
    final TataNative.TataNativeNetworkListener networkListener;
    final String placementId;
    final Context context;

    public NativeAdLoadAdapter(final Context context,
                               final String placementId,
                               final TataNative.TataNativeNetworkListener networkListener) {
        this.context = context;
        this.placementId = placementId;
        this.networkListener = networkListener;
    }

    @Override
    public void onNativeAdLoaded(final NativeAdInterface nativeAd) {
        // Each load gets a fresh empty-event listener and an empty extras map, so unlike
        // TrackedNativeAdLoader, no tracker URLs are attached to the response.
        final NativeResponse nativeResponse = new NativeResponse(context, placementId,
                nativeAd, new NativeAdEmptyEventListener(this), new HashMap<String, Object>());

        // The listener receives the response only after it is fully built.
        networkListener.onNativeLoad(nativeResponse);
    }

    @Override
    public void onNativeAdFailed(final NativeErrorCode errorCode) {
        networkListener.onNativeFail(errorCode);
    }
}
