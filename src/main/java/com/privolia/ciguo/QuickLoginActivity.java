/*
 * Drives a one-tap login screen that starts authenticating as soon as it is created. It first asks
 * the server for an auth token, sending the package name and the app signature MD5. It then hands
 * that token to QuickAuthHelper together with a QuickLoginAuthCallback, which calls back into this
 * activity on the UI thread. A verify token delivered that way is exchanged for a login, which
 * either forwards onward or finishes the screen. An empty token or a failed token request falls
 * back to the phone login screen. The public authInProgress flag is shared with the callback and
 * blocks a second startAuth while a flow is running.
 */
package com.privolia.ciguo;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.sync.SyncManager;
import com.privolia.ciguo.user.UserDataMan;
import com.privolia.ciguo.util.QuickAuthHelper;

import java.security.MessageDigest;

/**
 * 一键登录页
 * 1. 进入页面后自动向后端获取认证 token
 * 2. 用 token 拉起一键登录认证
 * 3. 取得 verifyToken 后完成登录并跳转
 * 4. 认证失败时转到手机号登录页
 */
public class QuickLoginActivity extends BaseActivity {

    private static final String TAG = "QuickLogin";

    /**
     * Public so QuickLoginAuthCallback can reset it; while true, startAuth returns without doing
     * anything.
     */
    public boolean authInProgress = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);

        applyStatusBarPadding(findViewById(R.id.quick_root));

        // 进入页面后自动触发认证
        Log.i(TAG, "QuickLoginActivity onCreate, auto start auth");
        // Authentication is started before the page-view log below is sent.
        startAuth();

        // The app_version value comes from the "app_version_prefs" preferences and is "1.0.0" when
        // nothing has been stored there.
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "一键登陆页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0")));
    }

    /**
     * 发起认证请求
     */
    public final void startAuth() {
        // Re-entry guard: a second call while a token request or auth flow is pending is ignored
        // until one of the result paths resets the flag.
        if (authInProgress) {
            return;
        }
        authInProgress = true;

        String pkgName = getPackageName();
        // On any failure this is an empty string, and the token request is still sent with it.
        String appSignMD5 = getAppSignMd5();

        // 通过后端 API 获取认证 token
        UserDataMan.getUserDataMan().fetchFusionAuthToken(pkgName, appSignMD5, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object tag, Object datas) {
                // Results that arrive after the screen has started finishing are dropped; on this
                // early return the flag is left as it is.
                if (isFinishing()) return;
                // A null result becomes a null token; any other object is turned into its string
                // form, so a non-string result is used as text.
                String token = datas == null ? null : String.valueOf(datas);
                if (token == null || token.isEmpty()) {
                    // The flag is cleared before leaving, because fallbackToPhoneLogin itself does
                    // not touch it.
                    authInProgress = false;
                    fallbackToPhoneLogin();
                    return;
                }
                onAuthTokenReceived(token);
            }

            @Override
            public void onFail(Object tag, String error) {
                // Unlike onComplete, the flag is reset before the finishing check, so it is
                // cleared even if the screen is already closing.
                authInProgress = false;
                if (isFinishing()) return;
                fallbackToPhoneLogin();
            }
        });
    }

    /**
     * 获取当前 App 签名 MD5（小写十六进制字符串）
     */
    public final String getAppSignMd5() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed, read through the GET_SIGNATURES flag.
            Signature signature = packageInfo.signatures[0];
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(signature.toByteArray());
            byte[] digest = md.digest();
            // Each digest byte becomes two lowercase hex characters, high nibble first; for
            // example byte 0xA7 gives v=167, 167>>>4=10 → 'a' and 167&0x0F=7 → '7', so "a7", and a
            // 16-byte MD5 becomes 32 characters.
            final char[] hex = "0123456789abcdef".toCharArray();
            char[] chars = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF turns negative Java bytes into 0–255; without it a byte such
                // as -89 shifted right would index far outside the 16-entry table.
                int v = digest[i] & 0xFF;
                chars[i * 2] = hex[v >>> 4];
                chars[i * 2 + 1] = hex[v & 0x0F];
            }
            String md5 = new String(chars);
            Log.i(TAG, "包名=" + getPackageName() + " 签名MD5=" + md5);
            return md5;
        } catch (Exception e) {
            Log.w(TAG, "getAppSignMd5 fail: " + e.getMessage());
            // Any exception, such as a missing package, yields an empty string instead of
            // propagating.
            return "";
        }
    }

    /**
     * 用获取到的 token 拉起一键登录认证，结果由 QuickLoginAuthCallback 处理
     */
    public final void onAuthTokenReceived(String token) {
        // Returns immediately; the outcome arrives later through the callback's methods.
        QuickAuthHelper.startAuth(this, token, new QuickLoginAuthCallback(this));
    }

    /**
     * 用 verifyToken 调用登录接口完成登录
     * 成功：同步数据，跳转并关闭当前页
     * 失败：提示并关闭当前页
     */
    public final void loginWithVerifyToken(String token) {
        UserDataMan.getUserDataMan().loginByVerifyToken(token, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object tag, Object datas) {
                // Cleared first, so both the success and the failure branch leave the flag reset.
                authInProgress = false;
                if (isFinishing()) return;
                Log.i(TAG, "loginByVerifyToken onComplete datas=" + datas + " user=" + (UserDataMan.getUserDataMan().getUser() != null));
                // Success needs both the text "ok" in any letter case and a non-null user; a null
                // result reads as "null" and takes the failure branch.
                if ("ok".equalsIgnoreCase(String.valueOf(datas)) && UserDataMan.getUserDataMan().getUser() != null) {
                    Toast.makeText(QuickLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    // Sync is initialised for the new session before navigating away.
                    SyncManager.getInstance().init(QuickLoginActivity.this);
                    QuickLoginActivity.this.forwardAndFinish();
                } else {
                    // On failure the server's raw result text is shown to the user.
                    Toast.makeText(QuickLoginActivity.this, String.valueOf(datas), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFail(Object tag, String error) {
                authInProgress = false;
                if (isFinishing()) return;
                Toast.makeText(QuickLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * 认证失败降级：转到手机号登录页
     */
    public final void fallbackToPhoneLogin() {
        startPhoneLogin();
    }

    /**
     * 通过 ForwardHelper 跳转到后续页面并关闭当前页
     */
    public final void forwardAndFinish() {
        // Navigation is requested before this screen finishes.
        ForwardHelper.navigateIfLoggedIn(this);
        finish();
    }

    /**
     * 引导用户进入手机登录页
     */
    public final void startPhoneLogin() {
        // This screen is finished so that Back from phone login does not return here.
        startActivity(new Intent(this, PhoneLoginActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        // QuickAuthHelper is released before the base class teardown runs.
        QuickAuthHelper.release();
        super.onDestroy();
    }
}
