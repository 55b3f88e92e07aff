// Stand-in for the one-tap carrier sign-in SDK (com.dorsarix.fusion.auth; not served by any registry). Carrier
// sign-in is a device/carrier service that cannot run here: token authentication always reports failure,
// which sends the app down its own fallback path (phone-number login).
package com.dorsarix.fusion.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorsarix.fusion.auth.error.DorsarixFusionEvent;
import com.dorsarix.fusion.auth.token.DorsarixFusionAuthToken;

public class DorsarixFusionBusiness {
    /** Reported when the carrier sign-in service cannot be reached. */
    public static final String CODE_UNAVAILABLE = "-1";
    public static final String MSG_UNAVAILABLE = "carrier sign-in is not available on this device";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DorsarixFusionAuthCallBack authCallBack;
    private DorsarixFusionAuthToken token;
    private boolean destroyed;

    public static void useSDKSupplyUMSDK(boolean use, String channel) {
    }

    public DorsarixFusionBusiness() {
    }

    /**
     * Starts token authentication; its answer (always a failure here) reaches the callback set with
     * setDorsarixFusionAuthCallBack on the main thread.
     */
    public void initWithToken(Context context, String appId, DorsarixFusionAuthToken authToken) {
        this.token = authToken;
        handler.post(new Runnable() {
            @Override
            public void run() {
                DorsarixFusionAuthCallBack cb = authCallBack;
                if (!destroyed && cb != null) {
                    cb.onSDKTokenAuthFailure(token, unavailable());
                }
            }
        });
    }

    public void useSDKSupplyCaptchaModule(boolean use) {
    }

    public void setDorsarixFusionAuthCallBack(DorsarixFusionAuthCallBack callBack) {
        this.authCallBack = callBack;
    }

    /** No sign-in page can be shown: the scene fails at once through onVerifyFailed. */
    public void startSceneWithTemplateId(Activity activity, String templateId, DorsarixFusionAuthUICallBack uiCallBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DorsarixFusionAuthCallBack cb = authCallBack;
                if (!destroyed && cb != null) {
                    cb.onVerifyFailed(unavailable(), null);
                }
            }
        });
    }

    public void stopSceneWithTemplateId(String templateId) {
    }

    public void destory() {
        destroyed = true;
        authCallBack = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static DorsarixFusionEvent unavailable() {
        return new DorsarixFusionEvent(CODE_UNAVAILABLE, MSG_UNAVAILABLE, null);
    }
}
