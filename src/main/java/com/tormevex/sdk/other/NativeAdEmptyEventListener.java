/*
 * Attached to each NativeResponse that NativeAdLoadAdapter builds, and keeps a reference to that
 * adapter. Both callback bodies are empty.
 */
package com.tormevex.sdk.other;

import android.view.View;

import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataNative;

/**
 * Event listener that ignores impressions and clicks.
 */
class NativeAdEmptyEventListener implements TataNative.TataNativeEventListener {
    final NativeAdLoadAdapter loader;

    public NativeAdEmptyEventListener(NativeAdLoadAdapter loader) {
        this.loader = loader;
    }

    @Override
    public void onNativeImpression(final View view, final NativeResponse nativeResponse) {
        // Do nothing

    }

    @Override
    public void onNativeClick(final View view, final NativeResponse nativeResponse) {
        // Do nothing
    }
}
