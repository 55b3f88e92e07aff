package com.tormevex.sdk.nativeads;

import android.content.Context;
import android.view.View;

import com.tormevex.sdk.common.NativeIndividualDownloadOptions;
import com.tormevex.sdk.other.TrackerParamKey;
import com.tormevex.sdk.other.TrackerReporter;
import com.tormevex.sdk.other.TrackerUrlProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAds {
    List<NativeResponse> nativeResponses = new ArrayList<>(4);
    private final String mAdUnitId;
    private TataNative.TataNativeEventListener mTataNativeEventListener = TataNative.EMPTY_EVENT_LISTENER;
    private final Context mContext;
    private NativeIndividualDownloadOptions mNativeIndividualDownloadOptions;

    public NativeAds(Context context, TrackerUrlProvider trackersProviderList, String mAdUnitId, NativeAdInterface torchNativeAd, TataNative.TataNativeEventListener tataNativeEventListener, NativeIndividualDownloadOptions nativeIndividualDownloadOptions) {
        mContext = context.getApplicationContext();
        this.mAdUnitId = mAdUnitId;
        mTataNativeEventListener = tataNativeEventListener;
        mNativeIndividualDownloadOptions = nativeIndividualDownloadOptions;
        initialAds(torchNativeAd, context);
    }

    private void initialAds(NativeAdInterface torchNativeAd, Context context) {
        List<NativeAdInterface> torchNativeAdList = ((TataCustomEventMultiNative.CancelClickListener) torchNativeAd).getList();
        if (torchNativeAdList != null) {
            for (NativeAdInterface torchNativeAdTemp: torchNativeAdList) {
                HashMap<String, Object> trackerParamMap = new HashMap<>();
                trackerParamMap.put(TrackerParamKey.IMPRESSION_URL.getKey(), torchNativeAdTemp.getImpressionTrackers());
                trackerParamMap.put(TrackerParamKey.CLICKTHROUGH_URL.getKey(), torchNativeAdTemp.getExtra(NativeResponse.TrackerKey.CLICK_TRACKER.name));
                trackerParamMap.put(TrackerParamKey.CLICKS_URL.getKey(), torchNativeAdTemp.getClickTrackers());

                NativeResponse response = new NativeResponse(context, mAdUnitId, torchNativeAdTemp, mTataNativeEventListener, trackerParamMap);
                if (mNativeIndividualDownloadOptions != null) {
                    response.setNativeIndividualDownloadOptions(mNativeIndividualDownloadOptions);
                }
                nativeResponses.add(response);
            }
        }
    }

    public void destroy() {
        if (nativeResponses != null) {
            for (NativeResponse response : nativeResponses) {
                response.destroy();
            }
        }
        mTataNativeEventListener = TataNative.EMPTY_EVENT_LISTENER;
    }

    public List<NativeResponse> getNativeResponses() {
        return nativeResponses;
    }

    public String getmAdUnitId() {
        return mAdUnitId;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setNativeResponses(List<NativeResponse> nativeResponses) {
        this.nativeResponses = nativeResponses;
    }


    public void setmNativeIndividualDownloadOptions(NativeIndividualDownloadOptions mNativeIndividualDownloadOptions) {
        this.mNativeIndividualDownloadOptions = mNativeIndividualDownloadOptions;
    }

    public void recordClick(View view, NativeResponse nativeResponse) {
        nativeResponse.recordClick(view);
    }

    public void recordImpression(View view, List<NativeResponse> nativeResponses) {
        if (nativeResponses == null || nativeResponses.size() <= 0) {
            return;
        }

        List<String> urls = new ArrayList<>();
        for (NativeResponse nativeResponse : nativeResponses) {
            if (nativeResponse.tryRecordImpression(view)) {
                urls.add(nativeResponse.getImpressionTrackers().iterator().next());
            }
        }

        if (urls.size() <=0) {
            return;
        }

        ImpressionTracker impressionTracker = new ImpressionTracker(urls);

        HashMap<String, String> params = new HashMap<>();
        params.put("s", impressionTracker.toJson());

        TrackerReporter.report(impressionTracker.getImpressionEndpoint(), view.getContext(), params);
    }

    public class ImpressionTracker {
        public String type = "imp";
        public List<String> urls = new ArrayList<>();

        public ImpressionTracker(List<String> urls) {
            this.urls = urls;
        }

        public String toJson() {
            StringBuilder json = new StringBuilder();

            json.append("{");
            json.append("\"type\":");
            json.append("\"");
            json.append(type);
            json.append("\",");

            json.append("\"imptracker\":[");

            boolean firstUrl = true;
            for (String url : urls) {
                // Only the query part of each tracker URL is reported
                int start = url.indexOf("?") + 1;

                if (start > 0 && start < url.length()) {
                    url = url.substring(start);
                }

                if (firstUrl) {
                    firstUrl = false;

                    json.append("\"");
                    json.append(url);
                    json.append("\"");
                } else {
                    json.append(",");
                    json.append("\"");
                    json.append(url);
                    json.append("\"");
                }
            }

            json.append("]}");
            return json.toString();
        }

        public String getImpressionEndpoint() {
            return "http://tracker.example/gorgon/mimpr.s";
        }
    }
}
