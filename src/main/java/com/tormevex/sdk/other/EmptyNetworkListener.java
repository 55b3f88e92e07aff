package com.tormevex.sdk.other;

import com.tormevex.sdk.nativeads.NativeAds;
import com.tormevex.sdk.nativeads.NativeErrorCode;
import com.tormevex.sdk.nativeads.TataMultiNative;

/**
 * Listener of a destroyed TataMultiNative: late results are dropped.
 */
public class EmptyNetworkListener implements TataMultiNative.TataMultiNativeNetworkListener {
    @Override
    public void onNativeLoad(NativeAds ads) {
        ads.destroy();
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
    }
}
