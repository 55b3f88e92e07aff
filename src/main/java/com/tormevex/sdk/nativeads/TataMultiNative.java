/*
 * Builds and sends requests for a batch of native ads and reports the outcome to a network
 * listener. A request first passes `makeRequest`, which checks the weakly held context and network
 * state and hands a `LoadAdCallback` to `NativeRequestDispatcher`. When the callback runs,
 * `loadNativeAd` builds the URL from the ad unit, an optional sequence number, an optional ad
 * count and the creative ids collected so far. `requestNativeAd` then turns that URL into an HTTP
 * request, and `downloadJson` runs it on `TaskExecutor` with a `JsonDownloadListener` bound to
 * this instance. After `destroy`, every entry point returns early because the context is gone.
 */
package com.tormevex.sdk.nativeads;

import android.content.Context;
import android.view.View;

import com.tormevex.sdk.common.NativeIndividualDownloadOptions;
import com.tormevex.sdk.other.EmptyNetworkListener;
import com.tormevex.sdk.other.HttpRequestTask;
import com.tormevex.sdk.other.JsonDownloadListener;
import com.tormevex.sdk.other.ListUtils;
import com.tormevex.sdk.other.NativeRequestDispatcher;
import com.tormevex.sdk.other.NetworkAvailability;
import com.tormevex.sdk.other.RequestManager;
import com.tormevex.sdk.other.SdkInitializer;
import com.tormevex.sdk.other.TaskExecutor;
import com.tormevex.sdk.other.TrackerReporter;
import com.tormevex.sdk.other.AdLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;

public class TataMultiNative
{
    /**
     * Shared no-op listener that `destroy` installs, so callbacks arriving after destruction no
     * longer reach the caller's listener.
     */
    static final TataMultiNativeNetworkListener EMPTY_NETWORK_LISTENER = new EmptyNetworkListener();

    /**
     * Held weakly so this object does not keep the Context alive; each request path checks it
     * through `getContextOrDestroy` before doing any work.
     */
    private final WeakReference<Context> mContext;
    public final String mAdUnitId;

    public TataMultiNativeNetworkListener mTataNativeNetworkListener;
    public TataNative.TataNativeEventListener mTataNativeEventListener;
    public NativeIndividualDownloadOptions mNativeIndividualDownloadOptions;
    public Map<String, Object> mLocalExtras;

    public CreativeIdsColllection creativeIdsColllection = new CreativeIdsColllection();

    private boolean isResourceCached;

    /**
     * A null argument throws `IllegalArgumentException` before any SDK initialization runs. The
     * event listener starts as the empty one until `setMultiNativeEventListener` replaces it.
     */
    public TataMultiNative(final Context context, final String adUnitId, final TataMultiNativeNetworkListener tataNativeNetworkListener) {
        if (context == null) {
            throw new IllegalArgumentException("Context may not be null.");
        }

        if (adUnitId == null) {
            throw new IllegalArgumentException("AdUnitId may not be null.");
        }

        if (tataNativeNetworkListener == null) {
            throw new IllegalArgumentException("TataNativeNetworkListener may not be null.");
        }

        SdkInitializer.initialize(context);

        mContext = new WeakReference<>(context);
        mAdUnitId = adUnitId;
        mTataNativeNetworkListener = tataNativeNetworkListener;
        mTataNativeEventListener = TataNative.EMPTY_EVENT_LISTENER;

        NativeRequestDispatcher.initialize(context);
    }

    /**
     * Only a failure to schedule the task is caught here, and it is reported as UNSPECIFIED.
     * Results and errors from the download itself go to the `JsonDownloadListener`.
     */
    private void downloadJson(final HttpUriRequest request) {
        try {
            TaskExecutor.execute(
                    new HttpRequestTask(new JsonDownloadListener(this)),
                    new HttpUriRequest[]{request});
        } catch (Exception exception) {
            AdLogger.logError("Failed to download json", exception);
            mTataNativeNetworkListener.onNativeFail(NativeErrorCode.UNSPECIFIED);
        }
    }

    /**
     * Clearing the reference makes later `getContextOrDestroy` calls return null, which stops
     * every request method. It also calls `release` on the shared `RequestManager` instance.
     */
    public void destroy() {
        mContext.clear();
        mTataNativeNetworkListener = EMPTY_NETWORK_LISTENER;
        mTataNativeEventListener = TataNative.EMPTY_EVENT_LISTENER;

        RequestManager.getInstance().release();
    }

    /**
     * When the context has been collected, this destroys the instance as a side effect and returns
     * null, and callers must then stop.
     */
    public Context getContextOrDestroy() {
        final Context context = mContext.get();
        if (context == null) {
            destroy();
            AdLogger.log("Weak reference to Activity Context in TataMultiNative became " +
                    "null. This instance of TataMultiNative is " +
                    "destroyed and No more requests will be processed.");
        }
        return context;
    }

    public void loadNativeAd(final RequestParameters requestParameters) {
        loadNativeAd(requestParameters, null, null);
    }

    /**
     * The one-argument overload passes null for both numbers, so neither is added to the URL. A
     * null endpoint is not handled here and is passed on for `requestNativeAd` to report.
     */
    public void loadNativeAd(final RequestParameters requestParameters, Integer sequenceNumber, Integer requestAdNumber) {
        final Context context = getContextOrDestroy();
        if (context == null) {
            return;
        }

        final MultiNativeUrlGenerator generator = new MultiNativeUrlGenerator(context)
                .withAdUnitIdValue(mAdUnitId)
                .withRequest(requestParameters);

        if (sequenceNumber != null) {
            generator.withSequenceNumber(sequenceNumber);
        }

        if (requestAdNumber != null) {
            generator.withRequestAdNumber(requestAdNumber);
        }

        // The ids are deduplicated and comma-joined, so the request carries the creatives already
        // received since the last `makeRequest`.
        String creativeIds = creativeIdsColllection.toUniqueIdString();
        if (creativeIds != null) {
            generator.withCreativeIds(creativeIds);
        }

        final String endpoint = generator.generateUrlString("ads.example");
        if (endpoint != null) {
            AdLogger.log("Loading ad from: " + endpoint);
        }

        requestNativeAd(endpoint);
    }

    public void requestNativeAd(final String endpoint) {
        final Context context = getContextOrDestroy();
        if (context == null) {
            return;
        }

        // A URL that could not be generated is reported as INVALID_REQUEST_URL, and no download
        // starts.
        if (endpoint == null) {
            mTataNativeNetworkListener.onNativeFail(NativeErrorCode.INVALID_REQUEST_URL);
            return;
        }

        try {
            final HttpUriRequest httpGet = TrackerReporter.createRequest(endpoint, context);
            downloadJson(httpGet);
        } catch (IllegalArgumentException exception) {
            mTataNativeNetworkListener.onNativeFail(NativeErrorCode.INVALID_REQUEST_URL);
        }
    }

    public void makeRequest(final int requestAdNumber) {
        makeRequest(null, requestAdNumber);
    }

    public void refreshRequest(final int requestAdNumber) {
        refreshRequest(null, requestAdNumber);
    }

    /**
     * Clears the collected creative ids first, so a fresh request carries none from earlier loads.
     * `refreshRequest` keeps them.
     */
    public void makeRequest(final RequestParameters requestParameters, final int requestAdNumber) {
        creativeIdsColllection.empty();
        makeRequest(new LoadAdCallback(requestParameters, requestAdNumber));
    }

    public void refreshRequest(final RequestParameters requestParameters, final int requestAdNumber) {
        makeRequest(new LoadAdCallback(requestParameters, requestAdNumber));
    }

    /**
     * With no network, this fails at once with CONNECTION_ERROR and dispatches nothing. Otherwise
     * the dispatcher later calls the callback's `execute`, which does the load.
     */
    public void makeRequest(LoadAdCallback callback2) {
        Context context = getContextOrDestroy();
        if (context == null) {
            return;
        }

        if (!NetworkAvailability.isNetworkAvailable(context)) {
            mTataNativeNetworkListener.onNativeFail(NativeErrorCode.CONNECTION_ERROR);
            return;
        }

        NativeRequestDispatcher.dispatch(context, callback2);
    }

    public void setmNativeIndividualDownloadOptions(final NativeIndividualDownloadOptions nativeIndividualDownloadOptions) {
        mNativeIndividualDownloadOptions = nativeIndividualDownloadOptions;
    }

    // Copies the given extras and adds whether the ad resources are cached.
    public void setLocalExtras(final Map<String, Object> localExtras) {
        mLocalExtras = new HashMap<String, Object>(localExtras);
        // Stores the flag value as of this call; a later change to the flag needs another call,
        // which `setAdResourceCached` makes.
        mLocalExtras.put("native_command_iscached", isResourceCached);
    }

    /**
     * Replaces any earlier extras. For example, after `setLocalExtras({"a":1})` and then
     * `setAdResourceCached(true)`, the extras hold only `native_command_iscached=true`.
     */
    public void setAdResourceCached(final boolean cached) {
        isResourceCached = cached;
        setLocalExtras(new HashMap<String, Object>());
    }

    public void setMultiNativeEventListener(final TataNative.TataNativeEventListener listener) {
        // A null listener becomes the empty listener, so the field is never null.
        mTataNativeEventListener = listener == null ? TataNative.EMPTY_EVENT_LISTENER : listener;
    }

    public interface TataMultiNativeNetworkListener {
        void onNativeLoad(NativeAds ads);

        void onNativeFail(NativeErrorCode errorCode);
    }

    public interface TataMultiNativeEventListener {
        void onNativeImpression(View mainView, List<NativeResponse> nativeResponse);

        void onNativeClick(View view, NativeResponse nativeResponse);
    }

    // Loads the ad with the stored parameters when the dispatcher runs it.
    public class LoadAdCallback implements NativeRequestDispatcher.RequestCallback2
    {
        /**
         * Passed as the requested ad count when the load runs; the sequence number is always null
         * on this path.
         */
        private final int adNumber;
        private final RequestParameters parameters;

        public LoadAdCallback(RequestParameters parameters, int adNumber) {
            this.parameters = parameters;
            this.adNumber = adNumber;
        }

        @Override
        public void execute() {
            TataMultiNative.this.loadNativeAd(parameters, null, Integer.valueOf(adNumber));
        }
    }

    /**
     * Creative ids of loaded ads, guarded by the instance lock. `add` keeps duplicates, and
     * `toUniqueIdString` removes them.
     */
    public class CreativeIdsColllection {
        List<String> ids = new ArrayList<>(10);

        private void unique() {
            // Swaps the stored list for its distinct version, so duplicates are dropped from
            // storage and not only from the output. It is called only while the lock is held.
            ids = ListUtils.distinct(ids);
        }

        /**
         * A `NativeAds` with a null response list adds nothing; otherwise one id is appended per
         * response.
         */
        public synchronized void add(NativeAds nativeAds) {
            List<NativeResponse> responses = nativeAds.getNativeResponses();
            if (responses != null) {
                for (NativeResponse response : responses) {
                    ids.add(response.getCreativeId());
                }
            }
        }

        public void empty() {
            synchronized (this) {
                ids.clear();
            }
        }

        /**
         * For example, the ids a, b, a become a list of two distinct ids, joined with a single
         * comma.
         */
        public String toUniqueIdString() {
            synchronized (this) {
                unique();
                return ListUtils.join(ids, ",");
            }
        }
    }
}
