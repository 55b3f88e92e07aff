package com.tormevex.sdk.other;

import android.content.Context;

import com.tormevex.sdk.nativeads.CustomEventNative;
import com.tormevex.sdk.nativeads.NativeAdInterface;
import com.tormevex.sdk.nativeads.NativeAds;
import com.tormevex.sdk.nativeads.NativeErrorCode;
import com.tormevex.sdk.nativeads.TataCustomEventMultiNative;
import com.tormevex.sdk.nativeads.TataMultiNative;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the answer to a multi-native request into NativeAds for its TataMultiNative, or into the
 * failure code.
 */
public class JsonDownloadListener implements HttpRequestTask.Listener {
    private final TataMultiNative multiNative;

    public JsonDownloadListener(TataMultiNative multiNative) {
        this.multiNative = multiNative;
    }

    @Override
    public void onComplete(String url, final HttpResponse response) {
        final Context context = multiNative.getContextOrDestroy();
        if (context == null) {
            return;
        }
        if (response == null) {
            multiNative.mTataNativeNetworkListener.onNativeFail(NativeErrorCode.CONNECTION_ERROR);
            return;
        }
        int status = response.getStatusLine().getStatusCode();
        if (status == HttpStatus.SC_NO_CONTENT) {
            multiNative.mTataNativeNetworkListener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            return;
        }
        if (status != HttpStatus.SC_OK) {
            multiNative.mTataNativeNetworkListener.onNativeFail(NativeErrorCode.SERVER_ERROR);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put(TataCustomEventMultiNative.RESPONSE_BODY_KEY, HttpRequestTask.readBody(response));
        Map<String, Object> extras = multiNative.mLocalExtras == null ? new HashMap<String, Object>() : multiNative.mLocalExtras;
        new TataCustomEventMultiNative().loadNativeAd(context, new CustomEventNative.CustomEventNativeListener() {
            @Override
            public void onNativeAdLoaded(NativeAdInterface nativeAd) {
                NativeAds ads = new NativeAds(context, new TrackerUrlProvider(response), multiNative.mAdUnitId, nativeAd,
                        multiNative.mTataNativeEventListener, multiNative.mNativeIndividualDownloadOptions);
                multiNative.creativeIdsColllection.add(ads);
                multiNative.mTataNativeNetworkListener.onNativeLoad(ads);
            }

            @Override
            public void onNativeAdFailed(NativeErrorCode errorCode) {
                multiNative.mTataNativeNetworkListener.onNativeFail(errorCode);
            }
        }, extras, params);
    }
}
