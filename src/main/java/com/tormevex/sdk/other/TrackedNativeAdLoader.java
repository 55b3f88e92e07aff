/*
 * Adapts a custom event's load callbacks for a network listener and, unlike NativeAdLoadAdapter,
 * attaches the ad's tracker URLs to the response it builds. On success it fills an extras map with
 * impression trackers, click trackers and the clktracker extra. It then wraps the ad with a
 * TrackedNativeEventListener in a NativeResponse and hands that to the listener. A failure passes
 * its error code straight through.
 */
package com.tormevex.sdk.other;

import android.content.Context;

import com.tormevex.sdk.nativeads.CustomEventNative;
import com.tormevex.sdk.nativeads.NativeAdInterface;
import com.tormevex.sdk.nativeads.NativeErrorCode;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataNative;

import java.util.HashMap;
import java.util.Map;

public class TrackedNativeAdLoader implements CustomEventNative.CustomEventNativeListener {
    final TataNative.TataNativeNetworkListener networkListener;
    final String placementId;
    final Context context;

    public TrackedNativeAdLoader(final Context context,
                                 final String placementId,
                                 final TataNative.TataNativeNetworkListener networkListener) {
        this.context = context;
        this.placementId = placementId;
        this.networkListener = networkListener;
    }

    @Override
    public void onNativeAdFailed(final NativeErrorCode errorCode) {
        networkListener.onNativeFail(errorCode);
    }

    @Override
    public void onNativeAdLoaded(final NativeAdInterface nativeAd) {
        // A new map per load keeps each response's extras separate. The keys come from
        // TrackerParamKey, so code reading the extras can use the same names.
        final Map<String, Object> localExtras = new HashMap<String, Object>();
        localExtras.put(TrackerParamKey.IMPRESSION_URL.getKey(), nativeAd.getImpressionTrackers());
        localExtras.put(TrackerParamKey.CLICKS_URL.getKey(), nativeAd.getClickTrackers());
        // The click-through entry is read from the ad's extras under clktracker; whatever getExtra
        // returns for that key is stored as is.
        localExtras.put(TrackerParamKey.CLICKTHROUGH_URL.getKey(), nativeAd.getExtra("clktracker"));

        final TrackedNativeEventListener nativeEventListener =
                new TrackedNativeEventListener(this);
        final NativeResponse nativeResponse = new NativeResponse(
                context, placementId, nativeAd, nativeEventListener, localExtras);

        networkListener.onNativeLoad(nativeResponse);
    }
}
