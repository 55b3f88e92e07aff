/*
 * Callbacks through which an interstitial reports its lifecycle: load success or failure with a
 * NativeErrorCode, showing, clicks, dismissal, back presses and confirm-dialog clicks, each
 * passing the interstitial concerned.
 */
package com.tormevex.sdk.nativeads;

public interface InterstitialAdListener {
    void onInterstitialLoaded(TataInterstitial interstitial);

    void onInterstitialFailed(TataInterstitial interstitial, NativeErrorCode errorCode);

    void onInterstitialShown(TataInterstitial interstitial);

    void onInterstitialClicked(TataInterstitial interstitial);

    void onInterstitialDismissed(TataInterstitial interstitial);

    void onInterstitialBackPressed(TataInterstitial interstitial);

    void onConfirmDialogClicked(TataInterstitial interstitial);


}
