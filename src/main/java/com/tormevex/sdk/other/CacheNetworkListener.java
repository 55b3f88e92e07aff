package com.tormevex.sdk.other;

import com.tormevex.sdk.nativeads.NativeErrorCode;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataCacheNative;
import com.tormevex.sdk.nativeads.TataNative;

/**
 * Results of a TataCacheNative's requests: a loaded ad goes to a waiting caller or the cache and
 * the next request follows; a failure goes to the oldest waiting caller and the request is retried
 * later, the delay doubling up to five minutes.
 */
public class CacheNetworkListener implements TataNative.TataNativeNetworkListener {
    private static final int MAXIMUM_RETRY_TIME_MILLISECONDS = 5 * 60 * 1000;

    private final TataCacheNative cache;

    public CacheNetworkListener(TataCacheNative cache) {
        this.cache = cache;
    }

    @Override
    public void onNativeLoad(NativeResponse nativeResponse) {
        if (cache.mTataNative == null) {
            return;
        }
        cache.mRequestInFlight = false;
        cache.mSequenceNumber++;
        cache.resetRetryTime();
        cache.creativeIdsColllection.add(nativeResponse.getCreativeId());
        cache.nativeAdtoSuccessBack(nativeResponse);
        cache.replenishCache();
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        cache.mRequestInFlight = false;
        cache.nativeAdtoFailBack(errorCode);
        if (cache.mRetryTimeMilliseconds >= MAXIMUM_RETRY_TIME_MILLISECONDS) {
            cache.resetRetryTime();
            return;
        }
        cache.updateRetryTime();
        cache.mRetryInFlight = true;
        cache.mReplenishCacheHandler.postDelayed(cache.mReplenishCacheRunnable, cache.mRetryTimeMilliseconds);
    }
}
