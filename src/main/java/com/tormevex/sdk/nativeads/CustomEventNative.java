/*
 * Defines the contract for a pluggable native-ad loader: a subclass implements loadNativeAd and
 * answers through the nested listener interfaces.
 */
package com.tormevex.sdk.nativeads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventNative {

    public interface CustomEventNativeListener {
        void onNativeAdFailed(NativeErrorCode nativeErrorCode);

        void onNativeAdLoaded(NativeAdInterface nativeAdInterface);
    }

    /**
     * A separate callback pair for the image-caching step, signalling success or a failure code.
     */
    public interface ImageListener {
        void onImagesCached();

        void onImagesFailedToCache(NativeErrorCode nativeErrorCode);
    }

    public abstract void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> extras, Map<String, String> params);
}
