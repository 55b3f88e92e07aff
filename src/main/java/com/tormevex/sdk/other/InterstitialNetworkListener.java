package com.tormevex.sdk.other;

import com.tormevex.sdk.nativeads.NativeErrorCode;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataInterstitial;
import com.tormevex.sdk.nativeads.TataNative;

/**
 * Hands the result of an interstitial's request to the TataInterstitial.
 */
public class InterstitialNetworkListener implements TataNative.TataNativeNetworkListener {
    private final TataInterstitial interstitial;

    public InterstitialNetworkListener(TataInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onNativeLoad(NativeResponse nativeResponse) {
        interstitial.onAdLoadSuccess(nativeResponse);
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        interstitial.onAdLoadError(errorCode);
    }
}
