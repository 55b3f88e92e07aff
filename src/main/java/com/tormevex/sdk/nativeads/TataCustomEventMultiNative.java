package com.tormevex.sdk.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns the JSON body of an ad response into native ads. The body is {"ads":[{...}, ...]}; each
 * element becomes one TataJsonNativeAd and all of them are handed over together in one
 * CancelClickListener. A missing body or an empty "ads" array is a no fill.
 */
public class TataCustomEventMultiNative extends CustomEventNative {
    /** Key in params under which the caller passes the response body. */
    public static final String RESPONSE_BODY_KEY = "response_body";

    @Override
    public void loadNativeAd(Context context, CustomEventNativeListener listener, Map<String, Object> extras, Map<String, String> params) {
        String body = params == null ? null : params.get(RESPONSE_BODY_KEY);
        if (TextUtils.isEmpty(body) || TextUtils.isEmpty(body.trim())) {
            listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            listener.onNativeAdFailed(NativeErrorCode.INVALID_RESPONSE);
            return;
        }
        List<NativeAdInterface> ads = new ArrayList<NativeAdInterface>();
        JSONArray array = json.optJSONArray("ads");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    ads.add(new TataJsonNativeAd(item, extras));
                }
            }
        }
        if (ads.isEmpty()) {
            listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
            return;
        }
        listener.onNativeAdLoaded(new CancelClickListener(json, extras, ads));
    }

    /**
     * The whole response as one ad: its own fields are the top-level ones of the body, and
     * getList gives the ads inside it.
     */
    public static class CancelClickListener extends TataJsonNativeAd {
        private final List<NativeAdInterface> list;

        public CancelClickListener(JSONObject json, Map<String, Object> extras, List<NativeAdInterface> list) {
            super(json, extras);
            this.list = list;
        }

        public List<NativeAdInterface> getList() {
            return list;
        }
    }

    /**
     * One ad read from its JSON object. The keys are those of NativeResponse.TrackerKey; every key,
     * known or not, is also an extra. Trackers are reported by NativeResponse, so recording here
     * does nothing more.
     */
    public static class TataJsonNativeAd implements NativeAdInterface {
        private final JSONObject json;
        private final Map<String, Object> extras = new HashMap<String, Object>();
        private NativeEventListener listener;

        public TataJsonNativeAd(JSONObject json, Map<String, Object> localExtras) {
            this.json = json;
            if (localExtras != null) {
                extras.putAll(localExtras);
            }
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.opt(key);
                extras.put(key, value == JSONObject.NULL ? null : value);
            }
        }

        private String string(String key) {
            return json.isNull(key) ? null : json.optString(key, null);
        }

        private List<String> list(String key) {
            List<String> result = new ArrayList<String>();
            Object value = json.opt(key);
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    String url = array.optString(i, null);
                    if (!TextUtils.isEmpty(url)) {
                        result.add(url);
                    }
                }
            } else if (value instanceof String && !TextUtils.isEmpty((String) value)) {
                result.add((String) value);
            }
            return result;
        }

        private Set<String> set(String key) {
            return new LinkedHashSet<String>(list(key));
        }

        @Override
        public void setNativeEventListener(NativeEventListener listener) {
            this.listener = listener;
        }

        @Override
        public String getTitle() {
            return string(NativeResponse.TrackerKey.TITLE.name);
        }

        @Override
        public String getText() {
            return string(NativeResponse.TrackerKey.TEXT.name);
        }

        @Override
        public String getMainImageUrl() {
            return string(NativeResponse.TrackerKey.MAIN_IMAGE.name);
        }

        @Override
        public String getIconImageUrl() {
            return string(NativeResponse.TrackerKey.ICON_IMAGE.name);
        }

        @Override
        public String getClickDestinationUrl() {
            return string(NativeResponse.TrackerKey.CLICK_DESTINATION.name);
        }

        @Override
        public String getCallToAction() {
            return string(NativeResponse.TrackerKey.CALL_TO_ACTION.name);
        }

        @Override
        public Double getStarRating() {
            double rating = json.optDouble(NativeResponse.TrackerKey.STAR_RATING.name);
            return Double.isNaN(rating) ? null : Double.valueOf(rating);
        }

        @Override
        public String getRenderName() {
            return string(NativeResponse.TrackerKey.RENDER_NAME.name);
        }

        @Override
        public String getDeeplink() {
            return string(NativeResponse.TrackerKey.DEEP_LINK.name);
        }

        @Override
        public int getYdAdType() {
            return json.optInt(NativeResponse.TrackerKey.YD_AD_TYPE.name, 0);
        }

        @Override
        public Object getExtra(String key) {
            return extras.get(key);
        }

        @Override
        public Map<String, Object> getExtras() {
            return Collections.unmodifiableMap(extras);
        }

        @Override
        public Set<String> getImpressionTrackers() {
            return set(NativeResponse.TrackerKey.IMPRESSION_TRACKER.name);
        }

        @Override
        public Set<String> getClickTrackers() {
            return set(NativeResponse.TrackerKey.CLICK_TRACKERS.name);
        }

        @Override
        public Set<String> getStartDownloadTrackers() {
            return set(NativeResponse.TrackerKey.START_DOWNLOAD_TRACKERS.name);
        }

        @Override
        public Set<String> getEndDownloadTrackers() {
            return set(NativeResponse.TrackerKey.END_DOWNLOAD_TRACKERS.name);
        }

        @Override
        public Set<String> getStartInstallTrackers() {
            return set(NativeResponse.TrackerKey.START_INSTALL_TRACKERS.name);
        }

        @Override
        public Set<String> getEndInstallTrackers() {
            return set(NativeResponse.TrackerKey.END_INSTALL_TRACKERS.name);
        }

        @Override
        public List<String> getCtaTrackers() {
            return list(NativeResponse.TrackerKey.CTATRACKER.name);
        }

        @Override
        public List<String> getDeepTrackers() {
            return list(NativeResponse.TrackerKey.DEEP_TRACKER.name);
        }

        @Override
        public boolean isOverridingImpressionTracker() {
            return false;
        }

        @Override
        public boolean isOverridingClickTracker() {
            return false;
        }

        @Override
        public int getImpressionMinPercentageViewed() {
            return json.optInt("impminpercent", 50);
        }

        @Override
        public int getImpressionMinTimeViewed() {
            return json.optInt("impmintime", 1000);
        }

        @Override
        public void prepare(View view) {
        }

        @Override
        public void recordImpression(View view) {
        }

        @Override
        public void handleClick(View view) {
        }

        @Override
        public void clear(View view) {
        }

        @Override
        public void destroy() {
            listener = null;
        }
    }
}
