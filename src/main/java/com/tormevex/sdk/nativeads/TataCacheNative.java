/*
 * Keeps a small queue of timestamped native ad responses for one unit id, refilled by a single
 * TataNative loader that is given a CacheNetworkListener built on this instance. loadAds gives the
 * caller a fresh cached ad at once, or parks the caller's listener in a first-in, first-out wait
 * list. Each ad passed to nativeAdtoSuccessBack goes to the oldest waiting listener, or into the
 * cache when nobody waits. Taking an ad schedules a refill, and replenishCache sends at most one
 * request at a time while the cache is below its size. destroy releases the loader, cached ads,
 * waiting listeners and counters.
 */
package com.tormevex.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.tormevex.sdk.other.ListUtils;
import com.tormevex.sdk.other.TimestampedValue;
import com.tormevex.sdk.other.ReplenishCacheTask;
import com.tormevex.sdk.other.CacheNetworkListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TataCacheNative {

    private static final int CACHE_LIMIT = 4;
    private static final int DEFAULT_RETRY_TIME_MILLISECONDS = 1000;
    /**
     * Age limit checked against SystemClock.uptimeMillis at dequeue time, so time the device
     * spends in deep sleep does not count toward expiry.
     */
    private static final int EXPIRATION_TIME_MILLISECONDS = 15 * 60 * 1000; // 15 minutes
    private static final double EXPONENTIAL_BACKOFF_FACTOR = 2.0;
    private static final int MAXIMUM_RETRY_TIME_MILLISECONDS = 5 * 60 * 1000; // 5 minutes
    public volatile boolean isAdRepeated;

    public class CreativeIdsColllection {

        List<String> ids = new ArrayList<String>(10);


        private void unique() {
            ids = ListUtils.distinct(ids);
        }

        public void add(String id) {
            synchronized (this) {
                ids.add(id);
            }

        }

        public void empty() {
            synchronized (this) {
                ids.clear();
            }

        }

        /**
         * Replaces the list with its ListUtils.distinct form and joins it with commas, under the
         * same lock as add and empty, so repeated adds are collapsed only when the string is read.
         */
        public String toUniqueIdString() {
            String uniqueIds;
            synchronized (this) {
                unique();
                uniqueIds = ListUtils.join(ids, ",");
            }
            return uniqueIds;
        }
    }


    public final List<TimestampedValue<NativeResponse>> mNativeAdCache;
    public final Handler mReplenishCacheHandler;
    public final Runnable mReplenishCacheRunnable;
    public final TataNative.TataNativeNetworkListener mTataNativeNetworkListener;
    public CreativeIdsColllection creativeIdsColllection = new CreativeIdsColllection();

    public TataNative mTataNative;
    public int mSequenceNumber;
    public boolean mRequestInFlight;
    public boolean mRetryInFlight;
    public int mRetryTimeMilliseconds;
    private RequestParameters mRequestParameters;

    private WeakReference<Context> mContext;
    private List<TataNative.TataNativeNetworkListener> waitNetworkListeners;

    private TataNative.TataNativeEventListener ydNativeEventListener;

    /**
     * Never below CACHE_LIMIT, because setCacheSize clamps any smaller value up to it.
     */
    private int mCacheSize = CACHE_LIMIT;

    /**
     * Cleared by loadAds and preLoadAds; while it is true, replenishCache sends no request.
     */
    public volatile boolean stopFetchAd = false;

    public TataCacheNative(String unitId, Context context) {
        this(new ArrayList<TimestampedValue<NativeResponse>>(CACHE_LIMIT), new Handler(), unitId, context);
    }

    public TataCacheNative(final List<TimestampedValue<NativeResponse>> nativeAdCache,
                    final Handler replenishCacheHandler, String unitId,
                    Context context) {
        mContext = new WeakReference<Context>(context);
        mNativeAdCache = nativeAdCache;
        mReplenishCacheHandler = replenishCacheHandler;
        mReplenishCacheRunnable = new ReplenishCacheTask(this);
        waitNetworkListeners = new ArrayList<>();
        mTataNativeNetworkListener = new CacheNetworkListener(this);

        mTataNative = new TataNative(context, unitId, mTataNativeNetworkListener);
        mSequenceNumber = 0;
        creativeIdsColllection.empty();
        mRetryTimeMilliseconds = DEFAULT_RETRY_TIME_MILLISECONDS;
    }

    /**
     * The refill is posted before the scan, so the cache is topped up even when this call returns
     * an ad. Expired entries are removed and discarded without destroy being called on them. For
     * example, an ad created at 1,000 ms and read at 901,000 ms is 900,000 ms old, which is not
     * below the limit, so it is dropped.
     */
    private NativeResponse _dequeueAd() {
        final long now = SystemClock.uptimeMillis();

        if (!mRequestInFlight && !mRetryInFlight) {
            mReplenishCacheHandler.post(mReplenishCacheRunnable);
        }
        // Skip cached ads that have expired
        while (!mNativeAdCache.isEmpty()) {
            TimestampedValue<NativeResponse> item = mNativeAdCache.remove(0);
            if (now - item.createdAt < EXPIRATION_TIME_MILLISECONDS) {
                return item.value;
            }
        }
        return null;
    }

    private void clearListener() {
        synchronized (TataCacheNative.this) {
            waitNetworkListeners.clear();
        }
    }

    private synchronized void pushWaitListener(TataNative.TataNativeNetworkListener listener) {
        waitNetworkListeners.add(listener);
    }


    /**
     * The ad is bound to the most recent context only if that context has not been collected.
     */
    public NativeResponse dequeueAd() {
        NativeResponse nativeAd = _dequeueAd();
        if (nativeAd != null) {
            Context context = mContext.get();
            if (context != null) {
                nativeAd.bindContext(context);
            }
            return nativeAd;
        }

        return null;
    }

    public void destroy() {
        if (mTataNative != null) {
            mTataNative.destroy();
            mTataNative = null;
        }
        mRequestParameters = null;

        for (final TimestampedValue<NativeResponse> nativeAd : mNativeAdCache) {
            nativeAd.value.destroy();
        }
        mNativeAdCache.clear();

        clearListener();

        mReplenishCacheHandler.removeMessages(0);
        mRequestInFlight = false;
        mSequenceNumber = 0;
        creativeIdsColllection.empty();
        resetRetryTime();
    }

    public boolean isAdRepeated() {
        return isAdRepeated;
    }

    public void loadAds(RequestParameters requestParameters, TataNative.TataNativeNetworkListener networkListener,
                        Context context) {
        // A destroyed cache or a null context fails the request at once with UNSPECIFIED, and
        // nothing is queued.
        if (mTataNative == null || context == null) {
            networkListener.onNativeFail(NativeErrorCode.UNSPECIFIED);
            return;
        }

        mContext = new WeakReference<Context>(context);
        mTataNative.bindContext(context);
        stopFetchAd = false;
        mRequestParameters = requestParameters;
        // The event listener is applied before dequeueing, so any request triggered by this call
        // already carries it.
        if (null != mTataNative && null != ydNativeEventListener) {
            mTataNative.setNativeEventListener(ydNativeEventListener);
        }

        final NativeResponse nativeAd = dequeueAd();

        if (nativeAd != null) {
            networkListener.onNativeLoad(nativeAd);
        } else {
            pushWaitListener(networkListener);
        }

        // Called even after dequeueAd posted the replenish runnable; the in-flight flag keeps the
        // two paths from sending two requests.
        replenishCache();
    }

    /**
     * Fails only the oldest waiting listener; other waiters stay queued for later results.
     */
    public synchronized void nativeAdtoFailBack(NativeErrorCode nativeErrorCode) {

        if (!waitNetworkListeners.isEmpty()) {
            TataNative.TataNativeNetworkListener networkListener = waitNetworkListeners.remove(0);
            if (networkListener != null) {
                networkListener.onNativeFail(nativeErrorCode);
            }
        }
    }

    public synchronized void nativeAdtoSuccessBack(NativeResponse nativeAd) {

        // An ad goes to a waiting caller in arrival order and is cached only when nobody waits, so
        // cached ads never sit unused while a caller is waiting.
        if (!waitNetworkListeners.isEmpty()) {
            TataNative.TataNativeNetworkListener networkListener = waitNetworkListeners
                    .remove(0);
            if (networkListener != null) {
                networkListener.onNativeLoad(nativeAd);
            }
        } else {
            mNativeAdCache.add(new TimestampedValue<NativeResponse>(nativeAd));
        }
    }

    public void preLoadAds(RequestParameters requestParameters) {
        if (mTataNative == null || mTataNative.getContextOrDestroy() == null) {
            return;
        }
        // Waiting listeners are discarded without any callback, so later loads fill the cache
        // instead of answering them.
        clearListener();
        stopFetchAd = false;
        mRequestParameters = requestParameters;
        replenishCache();
    }

    /**
     * The request carries the current sequence number and the de-duplicated creative id string.
     */
    public void replenishCache() {
        if (!stopFetchAd && !mRequestInFlight && mTataNative != null
                && mNativeAdCache.size() < mCacheSize) {
            mRequestInFlight = true;

            mTataNative.loadNativeAd(mRequestParameters, mSequenceNumber, creativeIdsColllection.toUniqueIdString());
        }
    }

    public void resetRetryTime() {
        mRetryTimeMilliseconds = DEFAULT_RETRY_TIME_MILLISECONDS;
    }

    public void setAdRepeated(boolean adRepeated) {
        isAdRepeated = adRepeated;
    }

    /**
     * Values below the limit are raised to it; for example, 2 becomes 4 and 6 stays 6.
     */
    public final void setCacheSize(int cacheSize) {
        if (cacheSize < CACHE_LIMIT)
            this.mCacheSize = CACHE_LIMIT;
        else
            this.mCacheSize = cacheSize;
    }

    public final void setNativeEventListener(TataNative.TataNativeEventListener listener) {
        this.ydNativeEventListener = listener;

    }

    public void updateRetryTime() {
        // The compound assignment multiplies as double and narrows back to int. Starting from
        // 1,000 the delay doubles to 2,000, 4,000 and so on up to 256,000; the next doubling gives
        // 512,000, which is capped to 300,000.
        mRetryTimeMilliseconds *= EXPONENTIAL_BACKOFF_FACTOR;
        if (mRetryTimeMilliseconds > MAXIMUM_RETRY_TIME_MILLISECONDS) {
            mRetryTimeMilliseconds = MAXIMUM_RETRY_TIME_MILLISECONDS;
        }
    }


}
