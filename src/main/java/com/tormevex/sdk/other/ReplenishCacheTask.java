package com.tormevex.sdk.other;

import com.tormevex.sdk.nativeads.TataCacheNative;

/**
 * The scheduled refill of a TataCacheNative.
 */
public class ReplenishCacheTask implements Runnable {
    private final TataCacheNative cache;

    public ReplenishCacheTask(TataCacheNative cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        cache.mRetryInFlight = false;
        cache.replenishCache();
    }
}
