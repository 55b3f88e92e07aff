/*
 * Keeps a small cache of native ad responses and refills it through a TataNative loader.
 * loadWithNative resets all state and then requests an ad. Requests stop once the cache holds
 * maxPending entries or while a load is running. pollResponse hands out cached responses in FIFO
 * order and drops those older than 15 minutes. It also posts loadTask to the handler so the cache
 * gets refilled. The optional select listener can stop retries or reject a response. The creative
 * ids of rejected responses are collected and sent with the next request. The retry interval
 * doubles on demand, up to 300000 ms, and reset returns it to 1000 ms.
 */
package com.tormevex.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.tormevex.sdk.common.NativeIndividualDownloadOptions;
import com.tormevex.sdk.other.ListUtils;
import com.tormevex.sdk.other.NativeAdLoadTask;
import com.tormevex.sdk.other.NativeAdNetworkListener;
import com.tormevex.sdk.other.TimestampedValue;

import java.util.ArrayList;
import java.util.List;

public class NativeAdSource {
    private static final int DEFAULT_RETRY_INTERVAL_MS = 1000;
    private static final int MIN_PENDING = 1;
    public final Handler handler;
    public final Runnable loadTask;
    public final List<TimestampedValue<NativeResponse>> cachedResponses;

    private RequestParameters requestParameters;
    private TataNative tataNative;
    private TataNative.TataNativeEventListener eventListener;
    private TataAdAdapter.TataAdSelectListener selectListener;

    private final TataNative.TataNativeNetworkListener networkListener;
    private TataNativeMultiAdRenderer multiAdRenderer;
    private NativeIndividualDownloadOptions downloadOptions;
    public boolean loading;
   
    public boolean exhausted;

    private int retryIndex = 0;
    private int attemptCount = 0;
    public CreativeIdsColllection creativeIds = new CreativeIdsColllection();
    private int maxPending = MIN_PENDING;
    
    /**
     * Every access to the id list goes through a lock on this object, because ids can be added
     * while a request string is being built.
     */
    public class CreativeIdsColllection {
        List<String> ids = new ArrayList<String>(10);
        public CreativeIdsColllection(){
        }
        private void unique(){
        	ids = ListUtils.distinct(ids);
        }
        public void add(String cid){
            synchronized (this) {
                ids.add(cid);
            }
        }

        public void empty(){
            synchronized (this) {
                ids.clear();
            }
        }

        /**
         * Duplicates are removed from the stored list itself before it is joined. For example, [a,
         * b, a] becomes [a, b] and the method returns "a,b".
         */
        public String toUniqueIdString() {
        	String idString = "";
            synchronized (this) {
            	unique();
            	idString = ListUtils.join(ids, ",");
            }
            return idString;
        }
	}

    public interface AdSourceListener {
        void onSourceChanged();
    }

    public int sequenceIndex;
    public volatile boolean stopped;
	public int retryIntervalMs;
	private AdSourceListener listener;
    
    public NativeAdSource() {
        // The no-arg Handler binds to the calling thread's Looper, so this constructor must run on
        // a thread that has one.
        this(new ArrayList<TimestampedValue<NativeResponse>>(1), new Handler());
    }

    public static int getAndIncrementRetryIndex(NativeAdSource source) {
        // Returns the value from before the increment, so the first call gives 0.
        return source.retryIndex++;
    }

    public static int getAndIncrementAttemptCount(NativeAdSource source) {
        return source.attemptCount++;
    }

    public void setAdSourceListener(AdSourceListener listener)
    {
        this.listener = listener;
    }
    
    public NativeAdSource(List<TimestampedValue<NativeResponse>> previousValues, Handler handler) {
        this.stopped = false;
        this.cachedResponses = previousValues;
        this.handler = handler;
        this.loadTask = new NativeAdLoadTask(this);
        this.networkListener = new NativeAdNetworkListener(this);
        this.sequenceIndex = 0;
        this.creativeIds.empty();
        this.retryIndex = 0;
        this.retryIntervalMs = DEFAULT_RETRY_INTERVAL_MS;
    }

    
    public final void setNativeEventListener(TataNative.TataNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }
    
    /**
     * Counts below 1 are raised to 1, so at least one response is always allowed into the cache
     * before requests pause.
     */
    public final void setAdCount(int count) {
        if (count < 1) {
        	maxPending = MIN_PENDING;
        } else {
        	maxPending = count;
        }
    }

    
    public final void setAdSelectListener(TataAdAdapter.TataAdSelectListener selectListener) {
        this.selectListener = selectListener;
    }
    public void loadAds(Context context, String adUnit, final RequestParameters requestParameters) {
        final TataNative tataNative = new TataNative(context, adUnit, networkListener);
        tataNative.setmNativeIndividualDownloadOptions(downloadOptions);
        loadWithNative(requestParameters, tataNative);
    }

    public void loadWithNative(final RequestParameters requestParameters, final TataNative tataNative) {
        // Clearing first destroys any previous loader and cached responses, so responses from an
        // earlier ad unit never mix with the new ones.
        reset();

        this.stopped = false;
        this.requestParameters = requestParameters;
        this.tataNative = tataNative;
        this.tataNative.setmMultiAdRenderer(multiAdRenderer);

        // The event listener is only attached here, so setNativeEventListener must be called
        // before loading to take effect.
        if (this.tataNative != null && this.eventListener != null) {
            this.tataNative.setNativeEventListener(this.eventListener);
        }

        requestIfNeeded();
    }

    public void requestIfNeeded() {
    	
        // The listener gets the first veto, ahead of the stopped, loading and cache-size checks.
        if ((selectListener != null) && selectListener.retrySelectStop(retryIndex))
        {
        	return;
        }
        if (this.stopped || this.loading || this.tataNative == null || this.cachedResponses.size() >= this.maxPending) {
            return;
        }

        // loading stays true until something outside this method clears it, which blocks any
        // parallel request.
        this.loading = true;
        // Creative ids rejected earlier are sent with the request as one comma-joined string.
        this.tataNative.loadNativeAd(this.requestParameters, sequenceIndex, creativeIds.toUniqueIdString());
    }

    public void reset() {

        if (this.tataNative != null) {
            this.tataNative.destroy();
            this.tataNative = null;
        }

        this.requestParameters = null;

        for (java.util.Iterator<TimestampedValue<NativeResponse>> iterator = this.cachedResponses.iterator(); iterator.hasNext();) {
            final TimestampedValue<NativeResponse> cachedResponse = iterator.next();
            cachedResponse.value.destroy();
        }

        this.cachedResponses.clear();
        // Removes pending handler messages with code 0, so a queued load does not run against the
        // freshly reset state.
        this.handler.removeMessages(0);

        this.loading = false;
        this.sequenceIndex = 0;
        this.creativeIds.empty();
        this.retryIndex = 0;
        this.resetRetryInterval();
    }

    public NativeResponse pollResponse() {
        final long currentTime = SystemClock.uptimeMillis();

        // A refill is posted whenever no load is running and the source is not exhausted, even if
        // a usable response is returned below.
        if (!this.loading && !this.exhausted) {
            this.handler.post(this.loadTask);
        }

        while (!this.cachedResponses.isEmpty()) {
            // Entries are removed from the front before they are checked, so both expired and
            // rejected responses leave the cache for good.
            final TimestampedValue<NativeResponse> timestampedResponse = this.cachedResponses.remove(0);
            // cached responses expire after 15 minutes
            if (currentTime - timestampedResponse.createdAt < 15 * 60 * 1000L) {
            	
            	// A non-zero result from onShowAdSelect rejects the response, and its creative id
            	// is recorded for the next request.
            	if ((selectListener != null) && (selectListener.onShowAdSelect(timestampedResponse.value, sequenceIndex, retryIndex) != 0)){
            		 creativeIds.add(timestampedResponse.value.getCreativeId());
            		 continue;
            	}
                return timestampedResponse.value;
            }
        }

        // Null means no fresh, accepted response is cached right now.
        return null;
    }
    public void setMultiAdRenderer(TataNativeMultiAdRenderer render){
        this.multiAdRenderer = render;
    }
	public void setDownloadOptions(
			NativeIndividualDownloadOptions mNativeIndividualDownloadOptions) {
		this.downloadOptions = mNativeIndividualDownloadOptions;
	}
	public void increaseRetryInterval() {
		// The interval doubles on each call: 1000 ms reaches 256000 ms after 8 calls. The next
		// doubling gives 512000 ms, which is capped to 300000 ms.
		if ((retryIntervalMs = (int)(retryIntervalMs * 2.0)) > 300000) {
			retryIntervalMs = 300000;
		}
	}
	public void resetRetryInterval() {
		retryIntervalMs = DEFAULT_RETRY_INTERVAL_MS;
	}
	
}
