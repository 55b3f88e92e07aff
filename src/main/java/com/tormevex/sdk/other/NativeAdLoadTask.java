package com.tormevex.sdk.other;

import com.tormevex.sdk.nativeads.NativeAdSource;

/**
 * The scheduled refill of a NativeAdSource.
 */
public class NativeAdLoadTask implements Runnable {
    private final NativeAdSource source;

    public NativeAdLoadTask(NativeAdSource source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.requestIfNeeded();
    }
}
