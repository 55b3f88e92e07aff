package com.tormevex.sdk.other;

import com.tormevex.sdk.nativeads.NativeAdSource;
import com.tormevex.sdk.nativeads.NativeErrorCode;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataNative;

/**
 * Results of a NativeAdSource's requests: a loaded ad is cached and the next request follows; after
 * a failure the request is retried later, the delay doubling until five minutes, after which the
 * source counts as exhausted.
 */
public class NativeAdNetworkListener implements TataNative.TataNativeNetworkListener {
    private static final int MAXIMUM_RETRY_INTERVAL_MS = 300000;

    private final NativeAdSource source;

    public NativeAdNetworkListener(NativeAdSource source) {
        this.source = source;
    }

    @Override
    public void onNativeLoad(NativeResponse nativeResponse) {
        if (source.stopped) {
            nativeResponse.destroy();
            return;
        }
        source.loading = false;
        source.exhausted = false;
        source.sequenceIndex++;
        NativeAdSource.getAndIncrementAttemptCount(source);
        source.resetRetryInterval();
        source.cachedResponses.add(new TimestampedValue<NativeResponse>(nativeResponse));
        source.requestIfNeeded();
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        source.loading = false;
        NativeAdSource.getAndIncrementRetryIndex(source);
        if (source.retryIntervalMs >= MAXIMUM_RETRY_INTERVAL_MS) {
            source.exhausted = true;
            source.resetRetryInterval();
            return;
        }
        source.increaseRetryInterval();
        source.handler.postDelayed(source.loadTask, source.retryIntervalMs);
    }
}
