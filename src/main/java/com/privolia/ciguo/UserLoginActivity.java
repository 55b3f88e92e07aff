/*
 * Runs a phone-and-password login screen. It binds the layout's views, checks the phone number and
 * password as the user types and again on the login button, and requires the agreement checkbox
 * before calling the user manager's login. The login callback branches on the returned status
 * string; on success it logs a behaviour event, starts sync, forwards onward and closes the
 * screen, while failures dismiss the loading dialog and show a toast. Analytics events share
 * session, anonymous and device ids that are created once and kept in the "app_prefs" preferences,
 * and the checkbox mirrors the global UserConfig.PRIVACY_AGREED flag on every resume.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.tormevex.base.UserConfig;
import com.tormevex.base.http.ClientMetadata;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.base.view.DialogLoading;
import com.privolia.ciguo.sync.SyncManager;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The static methods below take the activity as their first argument and delegate to its members;
 * the callbacks inside use them where they need the outer instance.
 */
public class UserLoginActivity extends AppCompatActivity {
    public static final String USER_AGREEMENT_URL = "http://app.example/user-agreement.html";
    public static final String PRIVACY_POLICY_URL = "http://app.example/privacy-policy.html";
    public EditText etPassword;
    public EditText etPhone;
    public TextView tvPhoneError;
    public TextView tvPasswordError;
    public Button btnLogin;
    /**
     * Each showLoading call replaces this with a new dialog, so hideLoading dismisses only the
     * latest one; the field keeps its value after dismissal.
     */
    public DialogLoading loadingDialog;
    public CheckBox cbAgree;
    public TextView tvUserAgreement;
    public TextView tvPrivacyPolicy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags are set before the content is inflated. The insets listener needs the root
        // view, so it comes after setContentView, and listeners come after bindViews because they
        // use the fields it assigns.
        setupStatusBar();

        setContentView(R.layout.activity_user_login);
        setupInsets();
        bindViews();
        setListeners();

        // The page-view event reads app_version from "app_version_prefs" and falls back to "1.0.0"
        // when no value is stored.
        BehaviourLogUtils.sendBehaviourLog(this, "page_view", BehaviourLogUtils.getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "手机密码登陆页")
                .putValue("platform", "Android")
                .putValue("app_version", this.getSharedPreferences("app_version_prefs", Context.MODE_PRIVATE).getString("current_version", "1.0.0")));
    }

    @Override
    public void onResume() {
        super.onResume();
        // finish() does not return early, so the checkbox code below still runs on a screen that
        // is closing.
        if (UserDataMan.getUserDataMan().getUser() != null) {
            finish();
        }
        if (cbAgree != null) {
            // The listener is detached before setChecked so that syncing the box from the global
            // flag does not fire it. It is reattached afterwards so user taps update the flag.
            cbAgree.setOnCheckedChangeListener(null);
            cbAgree.setChecked(UserConfig.PRIVACY_AGREED);
            cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
                UserConfig.PRIVACY_AGREED = isChecked;
            });
        }
    }

    private void setupStatusBar() {
        Window window = getWindow();
        // Content is drawn behind the system bars, which is why setupInsets later pads the root
        // view; light appearance gives dark bar icons on the transparent and white bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.WHITE);

        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    private void bindViews() {
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_pwd);
        tvPhoneError = findViewById(R.id.tv_phone_err);
        tvPasswordError = findViewById(R.id.tv_pwd_err);
        btnLogin = findViewById(R.id.btn_login);
        cbAgree = findViewById(R.id.cb_agree);
        tvUserAgreement = findViewById(R.id.tv_user_agreement);
        tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);

        // The agreement and policy lookups use the same ids as the fields above, so they return
        // the same views.
        View ivBack = findViewById(R.id.iv_back);
        View tvRegister = findViewById(R.id.tv_to_register);
        View tvForgotPwd = findViewById(R.id.tv_forgot_pwd);
        View tvUserAgreementInner = findViewById(R.id.tv_user_agreement);
        View tvPrivacyPolicyInner = findViewById(R.id.tv_privacy_policy);

        ivBack.setOnClickListener(v -> finish());
        tvRegister.setOnClickListener(v -> startActivity(new Intent(this, RegActivity.class)));
        tvForgotPwd.setOnClickListener(v -> startActivity(new Intent(this, UpdatePwdActivity.class)));
        tvUserAgreementInner.setOnClickListener(v -> {
            ForwardHelper.openWebPage(this, USER_AGREEMENT_URL, "用户协议");
        });
        tvPrivacyPolicyInner.setOnClickListener(v -> {
            ForwardHelper.openWebPage(this, PRIVACY_POLICY_URL, "隐私政策");
        });
    }

    private void setListeners() {
        // Watchers revalidate with showError false, so an empty field shows no message while
        // typing, but a malformed phone or a short password still shows its error.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkPhoneValid(UserLoginActivity.this, false);
            }
        });

        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkPasswordValid(UserLoginActivity.this, false);
            }
        });

        // Login runs only when checkInput passes all three checks.
        btnLogin.setOnClickListener(v -> {
            if (checkInput()) {
                attemptLogin();
            }
        });
    }

    private void setupInsets() {
        LinearLayout rootView = findViewById(R.id.user_login_root);
        // Pads the root by all four system-bar insets. Returning CONSUMED stops the insets from
        // reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (rootView != null) {
                rootView.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom);
            }
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Both validations run before the checkbox test so their error labels update even when
     * agreement is missing; an unchecked box returns false whatever they report.
     */
    private boolean checkInput() {
        boolean phoneOk = validatePhone(true);
        boolean passwordOk = validatePassword(true);
        if (!cbAgree.isChecked()) {
            Toast.makeText(this, "请先同意用户协议与隐私政策", Toast.LENGTH_SHORT).show();
            return false;
        }
        return phoneOk && passwordOk;
    }

    private boolean validatePhone(boolean showError) {
        // The phone is trimmed, so surrounding spaces are ignored; the password below is not, so
        // its spaces count toward the length.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            if (showError) {
                showError(tvPhoneError, "请输入手机号");
            }
            return false;
        }
        // Requires exactly 11 digits: a leading 1, then 3–9, then nine more digits. "13812345678"
        // passes, "12812345678" fails at the second digit, and "1381234567" fails with only ten
        // digits.
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            showError(tvPhoneError, "请输入正确的11位手机号");
            return false;
        }
        clearError(tvPhoneError);
        return true;
    }

    private boolean validatePassword(boolean showError) {
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            if (showError) {
                showError(tvPasswordError, "请输入密码");
            }
            return false;
        }
        // Counts UTF-16 chars, so "abc12345" (8) passes and "abc1234" (7) fails.
        if (password.length() < 8) {
            showError(tvPasswordError, "密码不能少于8位");
            return false;
        }
        clearError(tvPasswordError);
        return true;
    }

    private void showError(TextView errorView, String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    private void clearError(TextView errorView) {
        errorView.setText("");
        // INVISIBLE keeps the label's space, so the layout does not shift when errors come and go.
        errorView.setVisibility(View.INVISIBLE);
    }

    public final void attemptLogin() {
        doLogin();
    }

    public final void doLogin() {
        // Checks untrimmed text; on the button path checkInput has already rejected empty input.
        if (TextUtils.isEmpty(etPhone.getText())
                || TextUtils.isEmpty(etPassword.getText())) {
            ToastUtils.show("验证码或手机号不能为空!");
            return;
        }
        String phoneNumber = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        // The dialog shown here is dismissed through dismissLoadingFor in every branch of both
        // callbacks, except when onComplete finds the activity finishing.
        showLoading();


        UserDataMan.getUserDataMan().loginToTata(phoneNumber, password,
                new HttpModuleHandleListener() {
                    @Override
                    public void onFail(Object jsonObj, String message) {
                        dismissLoadingFor(UserLoginActivity.this);
                        ToastUtils.show("登录失败");
                        onLoginFailedLog(UserLoginActivity.this);
                    }

                    @Override
                    public void onComplete(Object jsonObj, Object status) {
                        // Skips all UI work once the activity is finishing; the dialog is then
                        // left for onDestroy to dismiss.
                        if (UserLoginActivity.this != null && !UserLoginActivity.this.isFinishing()) {
                            // status is cast to String and matched case-insensitively, so "OK"
                            // also counts as success; any other status string is shown as the
                            // toast text.
                            if ("ok".equalsIgnoreCase((String) status)) {
                                // Success also needs a user stored by the manager; without one the
                                // login is treated as a failed code check.
                                User user = UserDataMan.getUserDataMan().getUser();
                                if (user != null) {
                                    ToastUtils.show("登录成功");
                                    // Logs first, then starts sync and forwards onward; the dialog
                                    // is dismissed before finish() closes this screen.
                                    onLoginSucceeded(UserLoginActivity.this, user, user.getLoginType());
                                    SyncManager.getInstance().init(UserLoginActivity.this);
                                    ForwardHelper.navigateIfLoggedIn(UserLoginActivity.this);
                                    dismissLoadingFor(UserLoginActivity.this);
                                    finish();
                                } else {
                                    dismissLoadingFor(UserLoginActivity.this);
                                    ToastUtils.show("验证码错误");
                                }
                            } else {
                                dismissLoadingFor(UserLoginActivity.this);
                                ToastUtils.show((String) status);
                            }
                        }
                    }
                });

    }

    private void showLoading() {
        loadingDialog = new DialogLoading(this, "登录中..");
        loadingDialog.showShare(getWindow().getDecorView(), 0, 0, 0);
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing if the activity is destroyed while a request is
        // pending.
        hideLoading();
    }

    public static final int DEFAULT_CODE = 0;
    public static final int INVALID_CODE = -1;

    public static void onLoginSucceeded(UserLoginActivity activity, User user, String loginMethod) {
        activity.logLoginSuccess(user, loginMethod);
    }

    private void logLoginSuccess(User user, String loginMethod) {
        try {
            Map<String, String> values = new HashMap<>();
            // Produces a year-month-day string, a literal 'T', 24-hour time and a literal 'Z'.
            // Setting UTC makes the 'Z' label true; otherwise local time would carry it.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            values.put("event_time", sdf.format(new Date()));
            values.put("session_id", getSessionId());
            // The login event uses the open id, while the page-view event uses getUserId.
            values.put("user_id", user.getOpenId());
            values.put("login_method", loginMethod);
            values.put("login_result", "success");
            values.put("device_id", getDeviceIdString());
            values.put("platform", "Android");
            values.put("app_version", "1.0.1");
            values.put("is_new", user.isNewUser() ? "1" : "0");
            BehaviourLogUtils.sendBehaviourLog(this, "user_login", values);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public static void onLoginFailedLog(UserLoginActivity activity) {
        activity.logLoginFail();
    }

    private void logLoginFail() {
        try {
            Map<String, String> values = new HashMap<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            values.put("event_time", sdf.format(new Date()));
            values.put("session_id", getSessionId());
            // The failure event carries the anonymous id in place of a user id, with is_new fixed
            // at "0".
            values.put("anonymous_id", getAnonymousId());
            values.put("login_result", "fail");
            values.put("device_id", getDeviceIdString());
            values.put("platform", "Android");
            values.put("app_version", "1.0.1");
            values.put("is_new", "0");
            BehaviourLogUtils.sendBehaviourLog(this, "user_login", values);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private String getSessionId() {
        SharedPreferences prefs = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        String sessionId = prefs.getString("session_id", null);
        if (sessionId == null) {
            // Builds "sess_", the yyyyMMdd date, "_", and the first 8 hex chars of a random UUID.
            // Since it is stored, later calls return the same id, and its date is the day it was
            // first created.
            sessionId = "sess_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "_" + UUID.randomUUID().toString().substring(0, 8);
            // apply() writes asynchronously; the in-memory value is returned at once.
            prefs.edit().putString("session_id", sessionId).apply();
        }
        return sessionId;
    }

    private String getAnonymousId() {
        SharedPreferences prefs = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        String anonymousId = prefs.getString("anonymous_id", null);
        if (anonymousId == null) {
            // Built from "anon_" plus the first 8 hex chars of a UUID, and stored so every failure
            // event reuses it.
            anonymousId = "anon_" + UUID.randomUUID().toString().substring(0, 8);
            prefs.edit().putString("anonymous_id", anonymousId).apply();
        }
        return anonymousId;
    }

    // Prefers the ad SDK's OAID, then the IMEI, then the auid; otherwise a random id.
    private String getDeviceIdString() {
        try {
            ClientMetadata clientMetadata = ClientMetadata.getInstance(this);
            String sdkOaid = SuperDataMan.getAdSdkPref("ttsdk_oaid", "");
            String deviceId = clientMetadata.getImei();
            String android_id = clientMetadata.getAuid();

            // The random fallback is not stored, so each call without any id yields a new value.
            // The first 16 chars of a UUID are 8 hex, a hyphen, 4 hex, a hyphen and 2 hex.
            if (!TextUtils.isEmpty(sdkOaid)) {
                deviceId = sdkOaid;
            } else if (!TextUtils.isEmpty(deviceId)) {
                deviceId = deviceId;
            } else if (!TextUtils.isEmpty(android_id)) {
                deviceId = android_id;
            } else {
                deviceId = "dev_" + UUID.randomUUID().toString().substring(0, 16);
            }

            return deviceId;
        } catch (Exception e) {
            return "dev_" + UUID.randomUUID().toString().substring(0, 16);
        }
    }

    /**
     * Writes the flag the same way as the checkbox listener set in onResume.
     */
    public static void onPrivacyAgreedChanged(CompoundButton s, boolean checked) {
        UserConfig.PRIVACY_AGREED = checked;
    }

    public static void onBackClick(UserLoginActivity userLoginActivity, View view) {
        userLoginActivity.finish();
    }

    public static void openRegister(UserLoginActivity userLoginActivity, View view) {
        userLoginActivity.startActivity(new Intent(userLoginActivity, RegActivity.class));
    }

    public static void openUpdatePassword(UserLoginActivity userLoginActivity, View view) {
        userLoginActivity.startActivity(new Intent(userLoginActivity, UpdatePwdActivity.class));
    }

    public static void openUserAgreement(UserLoginActivity userLoginActivity, View view) {
        ForwardHelper.openWebPage(userLoginActivity, USER_AGREEMENT_URL, "用户协议");
    }

    public static void openPrivacyPolicy(UserLoginActivity userLoginActivity, View view) {
        ForwardHelper.openWebPage(userLoginActivity, PRIVACY_POLICY_URL, "隐私政策");
    }

    public static void onLoginClick(UserLoginActivity userLoginActivity, View view) {
        if (userLoginActivity.checkInput()) {
            userLoginActivity.attemptLogin();
        }
    }

    /**
     * Pads only the top by the system-bar inset and zeroes the other sides, unlike the listener in
     * setupInsets, which pads all four.
     */
    public static WindowInsetsCompat applyWindowInsets(LinearLayout rootView, View v, WindowInsetsCompat insets) {
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (rootView != null) {
            rootView.setPadding(0, statusBars.top, 0, 0);
        }
        return WindowInsetsCompat.CONSUMED;
    }

    public static void dismissLoadingFor(UserLoginActivity activity) {
        activity.hideLoading();
    }

    /**
     * Lets the phone watcher, an anonymous class, reach the private validatePhone.
     */
    public static boolean checkPhoneValid(UserLoginActivity activity, boolean showError) {
        return activity.validatePhone(showError);
    }

    public static boolean checkPasswordValid(UserLoginActivity activity, boolean showError) {
        return activity.validatePassword(showError);
    }

    /**
     * Gives empty before and during callbacks so subclasses implement only afterTextChanged.
     */
    public static abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
