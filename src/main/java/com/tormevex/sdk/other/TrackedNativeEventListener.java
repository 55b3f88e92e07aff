/*
 * Attached to each NativeResponse that TrackedNativeAdLoader builds, and keeps a reference to that
 * loader. Both callback bodies are empty.
 */
package com.tormevex.sdk.other;

import android.view.View;

import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataNative;

/**
 * Event listener that ignores impressions and clicks.
 */
class TrackedNativeEventListener implements TataNative.TataNativeEventListener {
    final TrackedNativeAdLoader loader;

    public TrackedNativeEventListener(final TrackedNativeAdLoader loader) {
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
