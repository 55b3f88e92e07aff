// Stand-in for the one-tap carrier sign-in SDK (com.dorsarix.fusion.auth; not served by any registry). Carrier
// sign-in is a device/carrier service that cannot run here: token authentication always reports failure,
// which sends the app down its own fallback path (phone-number login).
package com.dorsarix.fusion.auth;

import com.dorsarix.fusion.auth.error.DorsarixFusionEvent;
import com.dorsarix.fusion.auth.token.DorsarixFusionAuthToken;

public interface DorsarixFusionAuthCallBack {
    void onSDKTokenAuthSuccess();

    void onSDKTokenAuthFailure(DorsarixFusionAuthToken token, DorsarixFusionEvent event);

    DorsarixFusionAuthToken onSDKTokenUpdate();

    void onVerifySuccess(String verifyToken, String scene, DorsarixFusionEvent event);

    void onVerifyInterrupt(DorsarixFusionEvent event);

    void onHalfWayVerifySuccess(String quickCode, String phone, DorsarixFusionEvent event, HalfWayVerifyResult result);

    String onGetPhoneNumberForVerification(String scene, DorsarixFusionEvent event);

    void onVerifyFailed(DorsarixFusionEvent event, String verifyToken);

    void onTemplateFinish(DorsarixFusionEvent event);

    void onAuthEvent(DorsarixFusionEvent event);
}
