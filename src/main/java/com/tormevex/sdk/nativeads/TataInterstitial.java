/*
 * Turns a native ad request into a full-screen interstitial. load builds a TataNative around a
 * listener tied to this instance and sends the request. onAdLoadSuccess keeps the response, picks
 * the HTML body (or a "local:" image reference) as display data, marks the ad ready and notifies
 * the InterstitialAdListener. show then opens TataInterstitialActivity with the stored display
 * settings and records an impression. The broadcast receiver registered in the constructor stays
 * registered until destroy, which also closes the activity and destroys the native loader.
 */
package com.tormevex.sdk.nativeads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tormevex.sdk.common.NativeIndividualDownloadOptions;
import com.tormevex.sdk.other.AdLogger;
import com.tormevex.sdk.other.InterstitialNetworkListener;

public class TataInterstitial {

    /**
     * Extras key whose value, if present and non-empty, becomes the HTML that the interstitial
     * activity renders.
     */
    public final static String HTML_RESPONSE_BODY_KEY = "Html-Response-Body";
    private TataNative ydNative;
    private Context mContext;
    private String mAdUnitId;
    private InterstitialAdListener mInterstitialAdListener;
    /**
     * Starts as NOT_READY in the constructor and becomes CUSTOM_EVENT_AD_READY only in
     * onAdLoadSuccess or through the public setter; show does nothing unless it is ready.
     */
    private InterstitialState mCurrentInterstitialState;
    /**
     * Created and registered against mContext in the constructor; show passes its broadcast id to
     * the activity, and destroy unregisters it.
     */
    private InterstitialForwardingBroadcastReceiver mBroadcastReceiver;
    /**
     * Either the response's HTML body or "local:" followed by the main image URL; null until a
     * load succeeds.
     */
    private String htmlData;
    private NativeIndividualDownloadOptions mNativeIndividualDownloadOptions;
    /**
     * Set by load and reused unchanged by refresh.
     */
    private RequestParameters mRequestParameters = null;

    private boolean isSplash = false;
    private boolean isShowCloseButton = false;
    private boolean isShowSkipButton = false;
    private boolean isShowTitleBar = false;
    private boolean isShowStatusBar = false;
    /**
     * Defaults to true, unlike the other display flags, and is passed to the activity by show.
     */
    private boolean isClick = true;
    /**
     * Passed straight to the activity by show, so 0 is sent when the setter was never called.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Must stay non-null, because show calls getGravity on it.
     */
    private ClosePosition closePosition = ClosePosition.TOP_LEFT;

    /**
     * Load state of the interstitial.
     */
    public enum InterstitialState {
        CUSTOM_EVENT_AD_READY, NOT_READY;

        /**
         * With only two constants, this is true just for CUSTOM_EVENT_AD_READY.
         */
        public boolean isReady() {
            int i = 128 % 2;
            if (i != 0) {
                int i1 = 99 - (i ^ 0x13 ^ 0x2c);
            }

            int i1 = 42 % 2;
            if (i1 != 0) {
                int i2 = 74 - (i1 | 0xa) | 0x1f;
            }

            int i2 = 78 % 2;
            if (i2 != 0) {
                int i3 = 5 - (i2 | 0x6f);
            }

            return this != NOT_READY;
        }
    }


    public TataInterstitial(Context context, String adUnitId) {
        this(context, adUnitId, (InterstitialAdListener)null);
    }

    /**
     * A null listener is allowed; load outcomes are then reported to nobody.
     */
    public TataInterstitial(Context context, String adUnitId, InterstitialAdListener interstitialAdListener) {
        this.mContext = context;
        this.mAdUnitId = adUnitId;
        this.mInterstitialAdListener = interstitialAdListener;
        this.mCurrentInterstitialState = InterstitialState.NOT_READY;
        // The same listener object is later handed to every TataNative that load creates, so load
        // results reach this instance's onAdLoadSuccess and onAdLoadError.
        this.mAdListener = new InterstitialNetworkListener(this);
        this.mBroadcastReceiver = new InterstitialForwardingBroadcastReceiver(this);
        this.mBroadcastReceiver.register(this.mContext);
    }

    public InterstitialAdListener getmInterstitialAdListener() {
        return this.mInterstitialAdListener;
    }

    public void setmInterstitialAdListener(InterstitialAdListener interstitialAdListener) {
        this.mInterstitialAdListener = interstitialAdListener;
    }

    /**
     * Public so the state can be forced; setting CUSTOM_EVENT_AD_READY without a successful load
     * leaves htmlData null when show runs.
     */
    public void setmCurrentInterstitialState(InterstitialState state) {
        this.mCurrentInterstitialState = state;
    }

    public void setWidth(int width) {
        int i = 136 % 2;
        if (i != 0) {
            int i1 = (i * 110 | 0x44) & 0x4d;
        }

        int i1 = 236 % 2;
        if (i1 != 0) {
            int i2 = 111 - (i1 & 0x3f) ^ 0x2d;
        }

        int i2 = 54 % 2;
        if (i2 != 0) {
            i2 += 106;
            int i3 = i2 * 4;
        }

        this.width = width;
    }

    public void setHeight(int height) {
        int i = 112 % 2;
        if (i != 0) {
            int i1 = i ^ 0x36 ^ 0x1c ^ 0x39 | 0x6a;
        }

        int i1 = 230 % 2;
        if (i1 != 0) {
            i1 += 17;
            int i2 = 61 - ((i1 ^ 0x3a) + 73);
        }

        int i2 = 158 % 2;
        if (i2 != 0) {
            int i3 = 18 - (i2 & 0x26);
        }

        this.height = height;
    }

    public void setShowCloseButton(boolean isShowCloseButton) {
        int i = 164 % 2;
        if (i != 0) {
            int i1 = i | 0x2e | 9;
        }

        int i1 = 54 % 2;
        if (i1 != 0) {
            int i2 = i1 * 3 ^ 0x21;
        }

        int i2 = 118 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x17 | 0x5d) ^ 0x4a;
        }

        this.isShowCloseButton = isShowCloseButton;
    }

    public void setShowSkipButton(boolean isShowSkipButton) {
        int i = 132 % 2;
        if (i != 0) {
            int i1 = 35 - (91 - i) | 0x69 | 0x64;
        }

        int i1 = 230 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x4d) + 71 & 0x14 & 0x22;
        }

        int i2 = 58 % 2;
        if (i2 != 0) {
            int i3 = 7 - i2 * 100 * 15;
        }

        this.isShowSkipButton = isShowSkipButton;
    }

    public void setShowStatusBar(boolean isShowStatusBar) {
        int i = 238 % 2;
        if (i != 0) {
            int i1 = i | 9 | 0xd;
        }

        int i1 = 232 % 2;
        if (i1 != 0) {
            int i2 = 7 - (i1 & 7) * 100;
        }

        int i2 = 214 % 2;
        if (i2 != 0) {
            i2 += 120;
            int i3 = i2 + 2 + 60;
        }

        this.isShowStatusBar = isShowStatusBar;
    }

    public void setShowTitleBar(boolean isShowTitleBar) {
        int i = 30 % 2;
        if (i != 0) {
            int i1 = i * 66 * 83 + 106;
        }

        int i1 = 72 % 2;
        if (i1 != 0) {
            int i2 = (59 - (39 - i1) ^ 0x6d) + 16;
        }

        int i2 = 204 % 2;
        if (i2 != 0) {
            int i3 = 23 - i2 ^ 0x4d;
        }

        this.isShowTitleBar = isShowTitleBar;
    }

    public void setSplash(boolean isSplash) {
        int i = 30 % 2;
        if (i != 0) {
            int i1 = (105 - (i & 0x51) + 18) * 4;
        }

        int i1 = 228 % 2;
        if (i1 != 0) {
            i1 += 17;
            int i2 = i1 & 0x2f;
        }

        int i2 = 72 % 2;
        if (i2 != 0) {
            int i3 = i2 ^ 0x68 | 0x59;
        }

        this.isSplash = isSplash;
    }

    public void setClick(boolean isClick) {
        int i = 238 % 2;
        if (i != 0) {
            i += 18;
            int i1 = 14 - (i * 22 ^ 0x20);
        }

        int i1 = 142 % 2;
        if (i1 != 0) {
            int i2 = (i1 ^ 9 ^ 0x37 ^ 0x5f) + 85;
        }

        int i2 = 144 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x4a & 0x78 | 0x3e) + 6;
        }

        this.isClick = isClick;
    }

    public void setclosePosition(ClosePosition closePosition) {
        this.closePosition = closePosition;
    }

    /**
     * Passes null to the response's recordImpression and does nothing before an ad has loaded.
     */
    public void recordImpression() {
        int i = 180 % 2;
        if (i != 0) {
            int i1 = 60 - (i ^ 0x36);
        }

        int i1 = 12 % 2;
        if (i1 != 0) {
            int i2 = i1 * 36 + 45 | 0x12;
        }

        int i2 = 134 % 2;
        if (i2 != 0) {
            int i3 = (i2 ^ 0x71) * 45 | 0x15;
        }

        if (this.mNativeResponse != null) {
            this.mNativeResponse.recordImpression(null);
        }

    }

    /**
     * Needs a loaded response, since mNativeResponse is dereferenced without a null check; the
     * click is tied to whatever activity TataInterstitialActivity currently reports.
     */
    public void handleClick() {
        int i = 56 % 2;
        if (i != 0) {
            int i1 = 61 - (23 - i) * 86 + 61;
        }

        int i1 = 226 % 2;
        if (i1 != 0) {
            int i2 = i1 ^ 0x31 ^ 7 | 0x1e;
        }

        int i2 = 58 % 2;
        if (i2 != 0) {
            int i3 = ((i2 | 0x70) + 98) * 40 & 0x61;
        }

        this.mNativeResponse.handleClick(null, TataInterstitialActivity.getActivity());
    }

    /**
     * Finishes the interstitial activity if one is currently held; otherwise returns without
     * effect.
     */
    public void close() {
        int i = 16 % 2;
        if (i != 0) {
            i += 27;
            int i1 = i * 80;
        }

        int i1 = 126 % 2;
        if (i1 != 0) {
            i1 += 29;
            int i2 = i1 * 65 & 0x12 | 0x28;
        }

        int i2 = 60 % 2;
        if (i2 != 0) {
            int i3 = 18 - i2 + 42;
        }

        Activity activity = TataInterstitialActivity.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    public boolean isReady() {
        int i = 66 % 2;
        if (i != 0) {
            i += 44;
            int i1 = 70 - i;
        }

        int i1 = 120 % 2;
        if (i1 != 0) {
            int i2 = 119 - (59 - i1);
        }

        int i2 = 106 % 2;
        if (i2 != 0) {
            int i3 = (75 - i2 & 0x6f) * 80;
        }

        return this.mCurrentInterstitialState.isReady();
    }

    /**
     * A show before a successful load is silently ignored. The state is not reset afterwards, so
     * each further call opens the activity again with the same htmlData and records another
     * impression.
     */
    public void show() {
        int i = 248 % 2;
        if (i != 0) {
            int i1 = (i ^ 0x43) * 47 * 76;
        }

        int i1 = 48 % 2;
        if (i1 != 0) {
            int i2 = (5 - i1) * 9 | 0x76;
        }

        int i2 = 38 % 2;
        if (i2 != 0) {
            i2 += 55;
            int i3 = i2 ^ 0x44;
        }

        if (this.mCurrentInterstitialState.isReady()) {
            // Arguments are positional, and their order must match what
            // TataInterstitialActivity.start expects.
            TataInterstitialActivity.start(this.mContext, this.htmlData, this.width, this.height, this.isSplash, this.isClick, this.isShowCloseButton, this.isShowSkipButton, this.closePosition.getGravity(), this.isShowStatusBar, this.isShowTitleBar, this.mBroadcastReceiver.getBroadcastId());
            this.recordImpression();
        }

    }

    /**
     * Sends a new request with the parameters saved by load, so load must have run first to create
     * ydNative.
     */
    public void refresh() {
        int i = 70 % 2;
        if (i != 0) {
            i += 91;
            int i1 = 61 - (i * 63 ^ 0x13);
        }

        int i1 = 148 % 2;
        if (i1 != 0) {
            int i2 = i1 ^ 0x2b | 0x73;
        }

        int i2 = 188 % 2;
        if (i2 != 0) {
            int i3 = i2 * 85 & 7;
        }

        this.ydNative.makeRequest(this.mRequestParameters);
    }

    public boolean isClick() {
        int i = 136 % 2;
        if (i != 0) {
            i += 62;
            int i1 = (i + 112) * 49;
        }

        int i1 = 2 % 2;
        if (i1 != 0) {
            int i2 = ((i1 | 0x54) & 0x77) + 113 | 0x44;
        }

        int i2 = 24 % 2;
        if (i2 != 0) {
            int i3 = 69 - (i2 | 0x27) * 109 & 0x35;
        }

        return this.isClick;
    }

    /**
     * Unregisters before closing, so no broadcasts are forwarded to this instance while the
     * activity finishes.
     */
    public void destroy() {
        int i = 232 % 2;
        if (i != 0) {
            int i1 = 58 - (63 - (i | 0x27)) * 43;
        }

        int i1 = 190 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 0x17) + 37;
        }

        int i2 = 100 % 2;
        if (i2 != 0) {
            int i3 = 22 - (i2 ^ 1);
        }

        if (this.mBroadcastReceiver != null) {
            this.mBroadcastReceiver.unregister();
        }

        this.close();
        // ydNative only exists once load() has been called
        if (this.ydNative != null) {
            this.ydNative.destroy();
        }
    }

    /**
     * getExtra must return a String or null, otherwise the cast throws. The listener is told only
     * after htmlData and the ready state are set, so calling show from onInterstitialLoaded works.
     */
    public void onAdLoadSuccess(NativeResponse nativeResponse) {
        this.mNativeResponse = nativeResponse;
        String extra = (String)nativeResponse.getExtra(HTML_RESPONSE_BODY_KEY);
        // without an HTML body, fall back to showing the main image
        if(TextUtils.isEmpty(extra)){
            extra="local:"+nativeResponse.getMainImageUrl();
        }
        this.htmlData = extra;
        this.setmCurrentInterstitialState(InterstitialState.CUSTOM_EVENT_AD_READY);
        if (this.getmInterstitialAdListener() != null) {
            this.getmInterstitialAdListener().onInterstitialLoaded(this);
        }
    }

    /**
     * The state is left unchanged, so an ad loaded earlier remains ready and showable after a
     * later failure.
     */
    public void onAdLoadError(NativeErrorCode code) {
        if (this.mInterstitialAdListener != null) {
            this.mInterstitialAdListener.onInterstitialFailed(this, code);
        }

    }

    private NativeResponse mNativeResponse;
    /**
     * Declared with TataNative's listener type but assigned an InterstitialNetworkListener in the
     * constructor.
     */
    private final TataNative.TataNativeNetworkListener mAdListener;

    /**
     * Only takes effect if set before load, which copies it into the newly created TataNative.
     */
    public void setmNativeIndividualDownloadOptions(NativeIndividualDownloadOptions nativeIndividualDownloadOptions) {
        int i = 190 % 2;
        if (i != 0) {
            int i1 = 43 - (55 - i & 0x40);
        }

        int i1 = 104 % 2;
        if (i1 != 0) {
            int i2 = i1 & 0x6e & 0xd;
        }

        int i2 = 240 % 2;
        if (i2 != 0) {
            int i3 = 68 - (15 - (45 - i2));
        }

        this.mNativeIndividualDownloadOptions = nativeIndividualDownloadOptions;
    }

    /**
     * With a null or empty ad unit id, no request is made and ydNative keeps its previous value.
     * Otherwise a new TataNative replaces any earlier one, and results arrive through mAdListener.
     */
    public void load(RequestParameters requestParameters) {
        this.mRequestParameters = requestParameters;
        if (TextUtils.isEmpty(this.mAdUnitId)) {
            AdLogger.log("Can't load an ad in this ad view because the ad unit ID is not set. Did you forget to call setAdUnitId()?");
        } else {
            this.ydNative = new TataNative(this.mContext, this.mAdUnitId, this.mAdListener);
            if (this.mNativeIndividualDownloadOptions != null) {
                this.ydNative.setmNativeIndividualDownloadOptions(this.mNativeIndividualDownloadOptions);
            }

            this.ydNative.makeRequest(this.mRequestParameters);
        }
    }
}
