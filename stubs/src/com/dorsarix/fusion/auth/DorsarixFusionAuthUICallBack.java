// Stand-in for the one-tap carrier sign-in SDK (com.dorsarix.fusion.auth; not served by any registry). Carrier
// sign-in is a device/carrier service that cannot run here: token authentication always reports failure,
// which sends the app down its own fallback path (phone-number login).
package com.dorsarix.fusion.auth;

import com.dorsarix.fusion.auth.numberauth.FusionNumberAuthModel;
import com.dorsarix.fusion.auth.smsauth.DorsarixFusionVerifyCodeView;
import com.dorsarix.fusion.auth.upsms.DorsarixFusionUpSMSView;

public interface DorsarixFusionAuthUICallBack {
    void onPhoneNumberVerifyUICustomView(String mobile, String originToken, FusionNumberAuthModel model);

    void onSMSCodeVerifyUICustomView(String mobile, String originToken, boolean retry, DorsarixFusionVerifyCodeView view);

    void onSMSSendVerifyUICustomView(String mobile, String originToken, DorsarixFusionUpSMSView view, String receiver, String content);
}
