/*
 * Runs a one-tap phone-number login through the fusion auth SDK and reports exactly one outcome
 * per attempt to an app-supplied AuthCallback. startAuth builds a new SDK business object,
 * registers an auth callback and a UI callback, and stores the activity and UI callback in static
 * fields. The auth page is launched later, on the UI thread, from onSDKTokenAuthSuccess. Each
 * attempt shares one AtomicBoolean among every SDK callback, so the first of success, failure,
 * cancel, SMS hand-off or switch-login wins and stops the scene. release clears the static state.
 */
package com.privolia.ciguo.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dorsarix.fusion.auth.DorsarixFusionAuthCallBack;
import com.dorsarix.fusion.auth.DorsarixFusionAuthUICallBack;
import com.dorsarix.fusion.auth.DorsarixFusionBusiness;
import com.dorsarix.fusion.auth.DorsarixFusionLog;
import com.dorsarix.fusion.auth.HalfWayVerifyResult;
import com.dorsarix.fusion.auth.error.DorsarixFusionEvent;
import com.dorsarix.fusion.auth.numberauth.DorsarixFusionSwitchLogin;
import com.dorsarix.fusion.auth.numberauth.FusionNumberAuthModel;
import com.dorsarix.fusion.auth.smsauth.DorsarixFusionVerifyCodeView;
import com.dorsarix.fusion.auth.token.DorsarixFusionAuthToken;
import com.dorsarix.fusion.auth.upsms.DorsarixFusionUpSMSView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Thin wrapper around the Dorsarix fusion auth SDK (DorsarixFusionBusiness).
 *
 * Flow:
 *   - init -> onSDKTokenAuthSuccess -> startSceneWithTemplateId(activity, templateId, uiCallBack)
 *   - switch-login is driven from the UI click listener (700001) and
 *     DorsarixFusionSwitchLogin.switchLogin().
 */
public class QuickAuthHelper {
    /**
     * appId goes to initWithToken; templateId names the scene that is started and later stopped
     * from every terminal path.
     */
    public static final String appId = "FA000000009854886563";
    public static final String templateId = "100001";
    /** Protocol WebView Activity Action. */
    public static final String protocolAction = "com.fusion.auth";

    /**
     * Static state shared by all attempts: each startAuth overwrites these, and the SDK callbacks
     * read them through the getters when they fire, not when they were created.
     */
    public static DorsarixFusionBusiness business;
    public static Activity activity;
    public static DorsarixFusionAuthUICallBack uiCallBack;

    /**
     * Within one startAuth call, at most one of these methods is invoked, because every call site
     * is guarded by the attempt's finished flag or returns first.
     */
    public interface AuthCallback {
        /** Unified verification succeeded with the given verify token. */
        void onVerifyToken(String token);
        /** App-level SMS page requested. */
        void onSmsPageRequested();
        /** User chose another login method; go back to the original login page. */
        void onBackToLogin();
        /** Auth failed. */
        void onFail(String message);
        /** Auth template finished without a result. */
        void onCancel();
    }

    /**
     * Returns whatever the latest startAuth or release left here, so a callback from an older
     * attempt sees the newest activity.
     */
    public static Activity getActivity() {
        return activity;
    }

    public static DorsarixFusionBusiness getBusiness() {
        return business;
    }

    public static DorsarixFusionAuthUICallBack getUiCallBack() {
        return uiCallBack;
    }

    /**
     * Returns after setup; the outcome arrives later through callback, normally after
     * onSDKTokenAuthSuccess has opened the page on the UI thread.
     */
    public static void startAuth(Activity act, String authToken, final AuthCallback callback) {
        Log.i("QuickLogin", "startAuth ENTER, authToken len=" + (authToken == null ? 0 : authToken.length()));
        // A null or empty token fails at once, before any SDK object is created; the log above
        // reports its length as 0 in both cases.
        if (TextUtils.isEmpty(authToken)) {
            callback.onFail("授权初始化失败");
            return;
        }
        // First compareAndSet(false, true) wins: if onVerifySuccess and then onTemplateFinish both
        // fire, only onVerifyToken reaches the app.
        final AtomicBoolean finished = new AtomicBoolean(false);
        try {
            DorsarixFusionBusiness.useSDKSupplyUMSDK(true, "ymeng");
            DorsarixFusionLog.setLogEnable(false);

            // A fresh business object per attempt replaces the static reference, so getBusiness()
            // afterwards points at this attempt's SDK instance.
            business = new DorsarixFusionBusiness();
            DorsarixFusionAuthToken token = new DorsarixFusionAuthToken();
            token.setAuthToken(authToken);
            // The application context is passed rather than the activity, so the SDK does not hold
            // the activity itself.
            business.initWithToken(act.getApplicationContext(), appId, token);

            // Captcha module disabled
            try { business.useSDKSupplyCaptchaModule(false); } catch (Throwable ignore) {}

            DorsarixFusionAuthCallBack authCallBack = new DorsarixFusionAuthCallBack() {

                @Override
                public void onSDKTokenAuthSuccess() {
                    // 鉴权成功：主线程拉起授权页（UI 必须在主线程）
                    Log.i("QuickLogin", "onSDKTokenAuthSuccess 鉴权成功，切主线程拉起授权页 template=" + templateId);
                    // If no activity is stored when auth succeeds, nothing is launched and no
                    // callback method is invoked for this attempt.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (getBusiness() != null && getActivity() != null) {
                                        getBusiness().startSceneWithTemplateId(getActivity(), templateId, getUiCallBack());
                                        Log.i("QuickLogin", "startSceneWithTemplateId called (UI thread)");
                                    }
                                } catch (Throwable e) {
                                    // 拉起授权页失败：走失败回调
                                    Log.e("QuickLogin", "startScene EXCEPTION: " + e, e);
                                    // Reaching here means startSceneWithTemplateId threw; the flag
                                    // keeps a later SDK callback from reporting a second outcome.
                                    if (finished.compareAndSet(false, true)) {
                                        notifyFailure(callback, "拉起授权页失败");
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void onSDKTokenAuthFailure(DorsarixFusionAuthToken t, DorsarixFusionEvent code) {
                    Log.w("QuickLogin", "onSDKTokenAuthFailure code=" + (code == null ? "?" : code.getErrorCode()) + " msg=" + (code == null ? "?" : code.getErrorMsg()));
                    // Token auth failure ends the attempt as a failure; later SDK events for it
                    // are then ignored.
                    if (finished.compareAndSet(false, true)) notifyFailure(callback, "取号失败");
                }

                @Override
                public DorsarixFusionAuthToken onSDKTokenUpdate() {
                    // Each refresh request gets a new token object carrying the same string passed
                    // to startAuth.
                    DorsarixFusionAuthToken t = new DorsarixFusionAuthToken();
                    t.setAuthToken(authToken);
                    return t;
                }

                @Override
                public void onVerifySuccess(String vt, String scene, DorsarixFusionEvent code) {
                    // A non-empty verifyToken counts as success.
                    Log.i("QuickLogin", "onVerifySuccess verifyToken len=" + (vt == null ? 0 : vt.length()));
                    if (getBusiness() != null) {
                        // The scene is stopped even when another outcome already won, so the page
                        // closes regardless of the flag.
                        try { getBusiness().stopSceneWithTemplateId(templateId); } catch (Exception ignore) {}
                    }
                    if (finished.compareAndSet(false, true)) {
                        // An empty verify token is reported as failure rather than success.
                        if (!TextUtils.isEmpty(vt)) {
                            callback.onVerifyToken(vt);
                        } else {
                            notifyFailure(callback, "取号失败");
                        }
                    }
                }

                @Override
                public void onVerifyInterrupt(DorsarixFusionEvent code) {
                    // Only logged; the attempt stays open and finished is not set.
                    Log.i("QuickLogin", "onVerifyInterrupt code=" + (code == null ? "?" : code.getErrorCode()) + " msg=" + (code == null ? "?" : code.getErrorMsg()));
                }

                @Override
                public void onHalfWayVerifySuccess(String quickCode, String phone, DorsarixFusionEvent code, HalfWayVerifyResult r) {
                    if (r != null) r.verifyResult(true);
                }

                @Override
                public String onGetPhoneNumberForVerification(String s, DorsarixFusionEvent e) { return ""; }

                @Override
                public void onVerifyFailed(DorsarixFusionEvent code, String verifyToken) {
                    // Logs the error code, message and carrier result data before closing the
                    // page.
                    Log.w("QuickLogin", "onVerifyFailed code=" + (code == null ? "?" : code.getErrorCode())
                            + " msg=" + (code == null ? "?" : code.getErrorMsg())
                            + " carrier=" + (code == null ? "?" : code.getCarrierFailedResultData()));
                    if (getBusiness() != null) {
                        try { getBusiness().stopSceneWithTemplateId(templateId); } catch (Exception ignore) {}
                    }
                    if (finished.compareAndSet(false, true)) notifyFailure(callback, "认证失败");
                }

                @Override
                public void onTemplateFinish(DorsarixFusionEvent code) {
                    // Finishing the template with no earlier outcome is reported as onCancel;
                    // after a success or failure it only stops the scene.
                    Log.i("QuickLogin", "onTemplateFinish code=" + (code == null ? "?" : code.getErrorCode()));
                    if (getBusiness() != null) {
                        try { getBusiness().stopSceneWithTemplateId(templateId); } catch (Exception ignore) {}
                    }
                    if (finished.compareAndSet(false, true)) {
                        try { callback.onCancel(); } catch (Exception ignore) {}
                    }
                }

                @Override
                public void onAuthEvent(DorsarixFusionEvent event) {
                    // Only logged; events here never end the attempt.
                    Log.i("QuickLogin", "onAuthEvent code=" + (event == null ? "?" : event.getErrorCode())
                            + " msg=" + (event == null ? "?" : event.getErrorMsg()));
                }
            };

            // Registered before the UI callback exists; the UI callback reaches the SDK only
            // later, through getUiCallBack() inside onSDKTokenAuthSuccess.
            business.setDorsarixFusionAuthCallBack(authCallBack);

            DorsarixFusionAuthUICallBack uiCallBackImpl = new DorsarixFusionAuthUICallBack() {

                @Override
                public void onPhoneNumberVerifyUICustomView(String mobile, String originToken, FusionNumberAuthModel model) {
                    // With a null model the SDK page keeps its defaults and no switch-login hooks
                    // are installed.
                    if (model != null) {
                        try {
                            // 切换登录：回原登录页
                            model.setSwitchLoginBack(new DorsarixFusionSwitchLogin() {
                                @Override
                                public void switchLogin() {
                                    switchToOriginalLogin(finished, callback, "switchLogin");
                                }
                            });
                            // 点击 700001（更多登录方式）同样回原登录页
                            model.setUiClickListener((code, context, payload) -> {
                                Log.i("QuickLogin", "uiClick code=" + code + " event=" + describeUiEvent(code)
                                        + " context=" + (context == null ? "null" : context.getClass().getSimpleName())
                                        + " payloadLen=" + (payload == null ? 0 : payload.length()));
                                // Only code 700001 changes flow; every other click, including the
                                // codes uiEventName recognises, is just logged.
                                if ("700001".equals(code)) {
                                    switchToOriginalLogin(finished, callback, "uiClick:" + code);
                                }
                            });
                            if (model.getBuilder() != null) {
                                // Colours are ARGB ints with alpha 0xFF, fully opaque; offsets and
                                // sizes are passed straight to the SDK builder.
                                model.getBuilder()
                                        .setLogoHidden(false)
                                        .setLogoImgPath("ciguo_ic")
                                        .setLogoWidth(80)
                                        .setLogoHeight(80)
                                        .setLogoOffsetY(80)
                                        .setNumberColor(0xFF1A1A1A)
                                        .setNumberSizeDp(22)
                                        .setNumFieldOffsetY(190)
                                        .setSloganText("未注册的手机号验证后将自动登录")
                                        .setSloganTextColor(0xFF9AA0A6)
                                        .setSloganTextSizeDp(13)
                                        .setSloganOffsetY(240)
                                        .setLogBtnText("本机号码一键登录")
                                        .setLogBtnTextColor(0xFFFFFFFF)
                                        .setLogBtnTextSizeDp(17)
                                        .setLogBtnOffsetY(268)
                                        .hiddenLoginText(true)
                                        .setSwitchAccHidden(true)
                                        .setNavText("一键登录")
                                        .setNavTextColor(0xFF1A1A1A)
                                        // 隐私协议行
                                        .setPrivacyBefore("我已阅读并同意")
                                        .setAppPrivacyOne("用户协议", "https://legal.example/docs/user_agreement.html")
                                        .setAppPrivacyTwo("个人信息保护政策", "https://legal.example/docs/privacy-policy.html")
                                        .setPrivacyOperatorIndex(2)
                                        .setPrivacyConectTexts(new String[]{"、", "和", ""})
                                        .setPrivacyEnd("")
                                        // 协议文字配色：基色 #9AA0A6，协议名 #1D9E75
                                        .setAppPrivacyColor(0xFF9AA0A6, 0xFF1D9E75)
                                        // 隐私弹窗：「请阅读 XXX 等协议」
                                        .setPrivacyAlertIsNeedShow(true)
                                        .setPrivacyAlertIsNeedAutoLogin(true)
                                        .setPrivacyAlertBefore("请阅读")
                                        .setPrivacyAlertEnd("等协议")
                                        .setPrivacyAlertContentBaseColor(0xFF9AA0A6)
                                        .setPrivacyAlertOneColor(0xFF1D9E75)
                                        .setPrivacyAlertTwoColor(0xFF1D9E75)
                                        .setPrivacyAlertOperatorColor(0xFF1D9E75)
                                        .setDialogBottom(true);
                                // The protocol action and package are set only when this app can
                                // resolve an activity for protocolAction, so the SDK is never
                                // pointed at a target that does not exist.
                                if (hasProtocolActivity(act)) {
                                    model.getBuilder()
                                            .setProtocolAction(protocolAction)
                                            .setPackageName(act.getPackageName());
                                }
                            }
                        } catch (Throwable t) {
                            // A throw anywhere above leaves the page with whatever had been
                            // applied so far; the attempt itself continues.
                            Log.e("QuickLogin", "configure auth UI failed", t);
                        }
                    }
                }

                @Override
                public void onSMSCodeVerifyUICustomView(String s1, String s2, boolean b, DorsarixFusionVerifyCodeView view) {
                    // 短信验证交给 App 自己的短信页
                    Log.i("QuickLogin", "SDK sms node → app sms page");
                    // The flag is checked before stopping the scene here, so a late SMS node after
                    // another outcome changes nothing.
                    if (finished.compareAndSet(false, true)) {
                        if (getBusiness() != null) {
                            try { getBusiness().stopSceneWithTemplateId(templateId); } catch (Exception ignore) {}
                        }
                        try { callback.onSmsPageRequested(); } catch (Exception ignore) {}
                    }
                }

                @Override
                public void onSMSSendVerifyUICustomView(String s1, String s2, DorsarixFusionUpSMSView view, String s3, String s4) {
                    // App handles SMS itself.
                }
            };

            // These statics are assigned only after both callbacks are built;
            // onSDKTokenAuthSuccess reads them when it fires.
            QuickAuthHelper.activity = act;
            uiCallBack = uiCallBackImpl;

            // 不在此直接 startScene，改成等 onSDKTokenAuthSuccess 主线程回调后再拉起。
            Log.i("QuickLogin", "startAuth: init done, waiting onSDKTokenAuthSuccess to startScene");

        } catch (Throwable e) {
            // Any throwable during setup, including from initWithToken, is reported once as
            // onFail.
            Log.e("QuickLogin", "startAuth EXCEPTION: " + e, e);
            if (finished.compareAndSet(false, true)) {
                callback.onFail("一键登录不可用");
            }
        }
    }

    /**
     * Destroys the SDK instance and clears all three statics; callbacks that fire later find null
     * getters and skip stopping the scene and launching the page.
     */
    public static void release() {
        if (business != null) {
            // destory is the SDK's method name as spelled; exceptions are ignored so the fields
            // are still cleared.
            try { business.destory(); } catch (Exception ignore) {}
            business = null;
        }
        activity = null;
        uiCallBack = null;
    }

    /**
     * Delegates unchanged to canResolveProtocolActivity.
     */
    public static boolean hasProtocolActivity(Activity context) {
        return canResolveProtocolActivity(context);
    }

    /**
     * Restricting the probe intent to this app's package means only this app's own activities can
     * match protocolAction.
     */
    public static boolean canResolveProtocolActivity(Activity context) {
        try {
            Intent probe = new Intent(protocolAction);
            probe.setPackage(context.getPackageName());
            ComponentName component = probe.resolveActivity(context.getPackageManager());
            // A null component means no activity here handles the action, and the builder setup
            // above skips the protocol settings.
            if (component == null) {
                Log.e("QuickLogin", "protocol activity unresolved action=" + protocolAction);
                return false;
            }
            Log.i("QuickLogin", "protocol activity resolved=" + component.flattenToShortString());
            return true;
        } catch (Throwable t) {
            // Any failure while resolving is treated the same as not found.
            Log.e("QuickLogin", "resolve protocol activity failed", t);
            return false;
        }
    }

    /**
     * Delegates unchanged to uiEventName; used only in the click log.
     */
    public static String describeUiEvent(String code) {
        return uiEventName(code);
    }

    /** Maps an SDK UI click code to a readable event name for logging. */
    public static String uiEventName(String code) {
        // Compares with equals on the literal, so null or an unknown code such as "700002" falls
        // through to "other", while "700004" gives "auth_page_protocol".
        if ("700009".equals(code)) {
            return "privacy_alert_protocol";
        }
        if ("700004".equals(code)) {
            return "auth_page_protocol";
        }
        if ("700008".equals(code)) {
            return "privacy_alert_confirm";
        }
        if ("700001".equals(code)) {
            return "switch_login";
        }
        return "other";
    }

    /**
     * Delegates unchanged to returnToOriginalLogin; the source string only appears in the log.
     */
    public static void switchToOriginalLogin(AtomicBoolean finished,
                                             AuthCallback callback,
                                             String source) {
        returnToOriginalLogin(finished, callback, source);
    }

    /** 通知回调返回原登录页。 */
    public static void returnToOriginalLogin(AtomicBoolean finished,
                                             AuthCallback callback,
                                             String source) {
        Log.i("QuickLogin", "more login methods clicked source=" + source + " → 回原登录页");
        // A second switch trigger, or one arriving after success or failure, only logs and leaves
        // the scene and callback alone.
        if (finished.compareAndSet(false, true)) {
            if (getBusiness() != null) {
                try { getBusiness().stopSceneWithTemplateId(templateId); } catch (Exception ignore) {}
            }
            try { callback.onBackToLogin(); } catch (Exception ignore) {}
        }
    }

    /**
     * Delegates unchanged to invokeOnFail; every guarded failure path reports through here.
     */
    public static void notifyFailure(AuthCallback callback, String msg) {
        invokeOnFail(callback, msg);
    }

    /** 安全调用 callback.onFail。 */
    public static void invokeOnFail(AuthCallback callback, String msg) {
        // Exceptions thrown by the app's onFail are caught and dropped so they cannot escape into
        // the SDK callback thread.
        try { callback.onFail(msg); } catch (Exception ignore) {}
    }
}
