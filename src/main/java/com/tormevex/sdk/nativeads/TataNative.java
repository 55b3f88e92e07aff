package com.tormevex.sdk.nativeads;

import android.content.Context;
import android.view.View;

import com.tormevex.sdk.common.NativeIndividualDownloadOptions;
import com.tormevex.sdk.other.AdLogger;
import com.tormevex.sdk.other.HttpRequestTask;
import com.tormevex.sdk.other.NetworkAvailability;
import com.tormevex.sdk.other.SdkInitializer;
import com.tormevex.sdk.other.TaskExecutor;
import com.tormevex.sdk.other.TrackerReporter;
import com.tormevex.sdk.other.TrackerUrlProvider;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests one native ad for an ad unit from the ad server and reports it as a NativeResponse, or
 * the reason there is none, to its network listener.
 */
public class TataNative {

    public interface TataNativeNetworkListener {
        void onNativeLoad(NativeResponse nativeResponse);

        void onNativeFail(NativeErrorCode errorCode);
    }

    public interface TataNativeEventListener {
        void onNativeImpression(View view, NativeResponse nativeResponse);

        void onNativeClick(View view, NativeResponse nativeResponse);
    }

    public static final TataNativeEventListener EMPTY_EVENT_LISTENER = new TataNativeEventListener() {
        @Override
        public void onNativeImpression(View view, NativeResponse nativeResponse) {
        }

        @Override
        public void onNativeClick(View view, NativeResponse nativeResponse) {
        }
    };

    static final TataNativeNetworkListener EMPTY_NETWORK_LISTENER = new TataNativeNetworkListener() {
        @Override
        public void onNativeLoad(NativeResponse nativeResponse) {
            // A response arriving after destroy is thrown away.
            nativeResponse.destroy();
        }

        @Override
        public void onNativeFail(NativeErrorCode errorCode) {
        }
    };

    private WeakReference<Context> mContext;
    private final String mAdUnitId;
    private TataNativeNetworkListener mTataNativeNetworkListener;
    private TataNativeEventListener mTataNativeEventListener;
    private NativeIndividualDownloadOptions mNativeIndividualDownloadOptions;
    private TataNativeMultiAdRenderer mMultiAdRenderer;
    private HttpRequestTask mRequestTask;

    public TataNative(final Context context, final String adUnitId, final TataNativeNetworkListener tataNativeNetworkListener) {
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
        mContext = new WeakReference<Context>(context);
        mAdUnitId = adUnitId;
        mTataNativeNetworkListener = tataNativeNetworkListener;
        mTataNativeEventListener = EMPTY_EVENT_LISTENER;
    }

    public void bindContext(Context context) {
        mContext = new WeakReference<Context>(context);
    }

    public Context getContextOrDestroy() {
        final Context context = mContext.get();
        if (context == null) {
            destroy();
            AdLogger.log("Weak reference to Context in TataNative became null. This instance of TataNative is destroyed and no more requests will be processed.");
        }
        return context;
    }

    public void destroy() {
        mContext.clear();
        if (mRequestTask != null) {
            mRequestTask.cancel(true);
            mRequestTask = null;
        }
        mTataNativeNetworkListener = EMPTY_NETWORK_LISTENER;
        mTataNativeEventListener = EMPTY_EVENT_LISTENER;
    }

    public void setNativeEventListener(final TataNativeEventListener listener) {
        mTataNativeEventListener = listener == null ? EMPTY_EVENT_LISTENER : listener;
    }

    public void setmNativeIndividualDownloadOptions(final NativeIndividualDownloadOptions nativeIndividualDownloadOptions) {
        mNativeIndividualDownloadOptions = nativeIndividualDownloadOptions;
    }

    public void setmMultiAdRenderer(final TataNativeMultiAdRenderer multiAdRenderer) {
        mMultiAdRenderer = multiAdRenderer;
    }

    public void makeRequest() {
        makeRequest(null);
    }

    public void makeRequest(final RequestParameters requestParameters) {
        final Context context = getContextOrDestroy();
        if (context == null) {
            return;
        }
        if (!NetworkAvailability.isNetworkAvailable(context)) {
            mTataNativeNetworkListener.onNativeFail(NativeErrorCode.CONNECTION_ERROR);
            return;
        }
        loadNativeAd(requestParameters, null, null);
    }

    /**
     * Sends one request for a single ad. A null sequence number or empty creative id list leaves
     * that parameter out of the URL.
     */
    public void loadNativeAd(final RequestParameters requestParameters, final Integer sequenceNumber, final String creativeIds) {
        final Context context = getContextOrDestroy();
        if (context == null) {
            return;
        }
        final MultiNativeUrlGenerator generator = new MultiNativeUrlGenerator(context)
                .withAdUnitIdValue(mAdUnitId)
                .withRequest(requestParameters)
                .withRequestAdNumber(1);
        if (sequenceNumber != null) {
            generator.withSequenceNumber(sequenceNumber);
        }
        if (creativeIds != null) {
            generator.withCreativeIds(creativeIds);
        }
        if (mMultiAdRenderer != null) {
            generator.withStyleName(mMultiAdRenderer);
        }
        final String endpoint = generator.generateUrlString("ads.example");
        if (endpoint == null) {
            mTataNativeNetworkListener.onNativeFail(NativeErrorCode.INVALID_REQUEST_URL);
            return;
        }
        AdLogger.log("Loading ad from: " + endpoint);

        final HttpUriRequest request;
        try {
            request = TrackerReporter.createRequest(endpoint, context);
        } catch (IllegalArgumentException exception) {
            mTataNativeNetworkListener.onNativeFail(NativeErrorCode.INVALID_REQUEST_URL);
            return;
        }
        if (mRequestTask != null) {
            mRequestTask.cancel(true);
        }
        mRequestTask = new HttpRequestTask(new HttpRequestTask.Listener() {
            @Override
            public void onComplete(String url, HttpResponse response) {
                mRequestTask = null;
                onResponse(response);
            }
        });
        try {
            TaskExecutor.execute(mRequestTask, new HttpUriRequest[]{request});
        } catch (Exception exception) {
            AdLogger.logError("Failed to request ad", exception);
            mRequestTask = null;
            mTataNativeNetworkListener.onNativeFail(NativeErrorCode.UNSPECIFIED);
        }
    }

    private void onResponse(final HttpResponse response) {
        final Context context = getContextOrDestroy();
        if (context == null) {
            return;
        }
        if (response == null) {
            mTataNativeNetworkListener.onNativeFail(NativeErrorCode.CONNECTION_ERROR);
            return;
        }
        final int status = response.getStatusLine().getStatusCode();
        if (status == HttpStatus.SC_NO_CONTENT) {
            mTataNativeNetworkListener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            return;
        }
        if (status != HttpStatus.SC_OK) {
            mTataNativeNetworkListener.onNativeFail(NativeErrorCode.SERVER_ERROR);
            return;
        }
        final Map<String, String> params = new HashMap<String, String>();
        params.put(TataCustomEventMultiNative.RESPONSE_BODY_KEY, HttpRequestTask.readBody(response));
        new TataCustomEventMultiNative().loadNativeAd(context, new CustomEventNative.CustomEventNativeListener() {
            @Override
            public void onNativeAdLoaded(NativeAdInterface nativeAd) {
                List<NativeAdInterface> ads = ((TataCustomEventMultiNative.CancelClickListener) nativeAd).getList();
                NativeResponse nativeResponse = new NativeResponse(context, new TrackerUrlProvider(response), mAdUnitId, ads.get(0), mTataNativeEventListener);
                if (mNativeIndividualDownloadOptions != null) {
                    nativeResponse.setNativeIndividualDownloadOptions(mNativeIndividualDownloadOptions);
                }
                mTataNativeNetworkListener.onNativeLoad(nativeResponse);
            }

            @Override
            public void onNativeAdFailed(NativeErrorCode errorCode) {
                mTataNativeNetworkListener.onNativeFail(errorCode);
            }
        }, new HashMap<String, Object>(), params);
    }
}
