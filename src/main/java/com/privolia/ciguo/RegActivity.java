/*
 * Drives a registration screen that draws edge to edge, checks the phone and password as the user
 * types, requests a verification code with a 60-second resend countdown, and submits phone,
 * nickname, password and code through UserDataMan.regAndLoginUser. The field validators write into
 * their own error TextViews through showError and clearError. The same validators run again on
 * submit, this time with empty-input errors turned on. countingDown and countDownTimer are shared
 * by the get-code button, the code-request callbacks and onDestroy. The loading dialog opened by
 * register is closed on failure paths and by onDestroy.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.base.view.DialogLoading;
import com.privolia.ciguo.sync.SyncManager;
import com.privolia.ciguo.user.UserDataMan;

/**
 * 账号注册 Activity。
 */
public class RegActivity extends AppCompatActivity {

    /**
     * The values -1 and 0 equal Android's Activity.RESULT_OK and Activity.RESULT_CANCELED.
     */
    public static final int REG_RESULT_CANCELED = 0;
    public static final int REG_RESULT_OK = -1;
    /**
     * The web pages opened by the agreement and policy links wired in bindViews.
     */
    public static final String PRIVACY_POLICY_URL = "http://app-server.example/api/privacy-policy.html";
    public static final String USER_AGREEMENT_URL = "http://app-server.example/api/user_agreement.html";

    public EditText phoneInput;
    public EditText nicknameInput;
    public EditText passwordInput;
    public EditText codeInput;
    public TextView phoneErrView;
    public TextView passwordErrView;
    public TextView codeErrView;
    public Button getCodeButton;
    public Button registerButton;
    public CheckBox agreeCheckBox;
    /**
     * startCountdown sets countingDown and resetGetCodeButton clears it; while it is true, taps on
     * the get-code button are ignored.
     */
    public CountDownTimer countDownTimer;
    public boolean countingDown = false;
    public DialogLoading loadingDialog;
    /**
     * Set to true just before sendValidCode is called and back to false in either callback.
     */
    public boolean codeRequestPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are applied before setContentView. Views must be bound before bindListeners
        // attaches watchers and click handlers to them.
        setupWindow();
        setContentView(R.layout.activity_reg);
        setupInsets();
        bindViews();
        bindListeners();

        // The page-view log reads the saved app version from preferences and falls back to 1.0.0
        // when none is stored.
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "账号注册页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running CountDownTimer keeps firing after destroy unless it is cancelled, and its
        // callbacks touch getCodeButton.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        dismissLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (agreeCheckBox != null) {
            // The listener is removed before setChecked so that restoring the shared
            // UserConfig.PRIVACY_AGREED value does not echo back through it. After that, each
            // toggle writes the flag, so a choice made on another screen shows here on resume.
            agreeCheckBox.setOnCheckedChangeListener(null);
            agreeCheckBox.setChecked(UserConfig.PRIVACY_AGREED);
            agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                    UserConfig.PRIVACY_AGREED = isChecked);
        }
    }

    /**
     * Lets content draw behind the system bars, with a transparent status bar and a white
     * navigation bar; the light appearance flags switch both bars to dark icons.
     */
    private void setupWindow() {
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.WHITE);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    private void setupInsets() {
        LinearLayout root = findViewById(R.id.reg_root);
        // The decor no longer fits system windows, so the root pads itself by the system-bar
        // insets. Returning CONSUMED keeps child views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (root != null) {
                // Padding on every side comes from the insets.
                root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            }
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void bindViews() {
        phoneInput = findViewById(R.id.et_phone);
        nicknameInput = findViewById(R.id.et_nickname);
        passwordInput = findViewById(R.id.et_pwd);
        codeInput = findViewById(R.id.et_code);
        phoneErrView = findViewById(R.id.tv_phone_err);
        passwordErrView = findViewById(R.id.tv_pwd_err);
        codeErrView = findViewById(R.id.tv_code_err);
        getCodeButton = findViewById(R.id.btn_get_code);
        registerButton = findViewById(R.id.btn_register);
        agreeCheckBox = findViewById(R.id.cb_agree);

        // The back arrow only finishes the activity; the two text links open the agreement pages
        // with titles.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> ForwardHelper.openWebPage(this, USER_AGREEMENT_URL, "用户协议"));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> ForwardHelper.openWebPage(this, PRIVACY_POLICY_URL, "隐私政策"));
    }

    /**
     * While the user types, the validators run with showEmptyError false. Clearing a field
     * therefore shows no "required" message, but a malformed value shows its error at once.
     */
    public final void bindListeners() {
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                validatePhone(false);
            }
        });
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                validatePassword(false);
            }
        });

        getCodeButton.setOnClickListener(v -> {
            // Repeat taps during the countdown do nothing, and a code is requested only for a
            // phone number that passes full validation.
            if (countingDown) {
                return;
            }
            if (!validatePhone(true)) {
                return;
            }
            showCodeSent(phoneInput.getText().toString().trim());
        });

        registerButton.setOnClickListener(v -> {
            if (validateForm()) {
                register();
            }
        });
    }

    public final boolean validateForm() {
        // Phone and password are checked first so both error labels update even when a later check
        // fails. Nickname, code and agreement are then checked in order and each returns early.
        // Example: a valid nickname, code and agreement with a 7-character password shows the
        // password error and returns false.
        boolean phoneOk = validatePhone(true);
        boolean pwdOk = validatePassword(true);
        if (TextUtils.isEmpty(nicknameInput.getText())) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(codeInput.getText())) {
            showError(codeErrView, "请输入验证码");
            return false;
        }
        clearError(codeErrView);
        if (!agreeCheckBox.isChecked()) {
            Toast.makeText(this, "请先同意用户协议与隐私政策", Toast.LENGTH_SHORT).show();
            return false;
        }
        return phoneOk && pwdOk;
    }

    public final boolean validatePhone(boolean showEmptyError) {
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            if (showEmptyError) {
                showError(phoneErrView, "请输入手机号");
            }
            return false;
        }
        // The number must be exactly 11 digits: a 1, then a digit from 3 to 9, then nine more.
        // "13800138000" passes, "12800138000" fails on its second digit, and a 10-digit number
        // fails. The input is trimmed first, so surrounding spaces are allowed.
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            showError(phoneErrView, "请输入正确的11位手机号");
            return false;
        }
        clearError(phoneErrView);
        return true;
    }

    public final boolean validatePassword(boolean showEmptyError) {
        // The password is not trimmed, so spaces count toward the 8-character minimum.
        String pwd = passwordInput.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            if (showEmptyError) {
                showError(passwordErrView, "请输入密码");
            }
            return false;
        }
        if (pwd.length() < 8) {
            showError(passwordErrView, "密码不能少于8位");
            return false;
        }
        clearError(passwordErrView);
        return true;
    }

    public final void showError(TextView tip, String message) {
        tip.setText(message);
        tip.setVisibility(View.VISIBLE);
    }

    public final void clearError(TextView tip) {
        tip.setText("");
        // INVISIBLE rather than GONE keeps the label's space, so the fields do not shift when an
        // error appears or clears.
        tip.setVisibility(View.INVISIBLE);
    }

    public final void register() {
        // The phone is trimmed to match what validatePhone checked; the nickname, password and
        // code are sent as typed.
        String phone = phoneInput.getText().toString().trim();
        String nickname = nicknameInput.getText().toString();
        String pwd = passwordInput.getText().toString();
        String code= codeInput.getText().toString();
        showLoading();
        UserDataMan.getUserDataMan().regAndLoginUser(phone,nickname,pwd,code,new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object o, Object o1) {
                // Skips all UI work when the activity is already closing.
                if (RegActivity.this == null || RegActivity.this.isFinishing()) {
                    return;
                }
                // The second callback argument is treated as a String, and any other type throws
                // ClassCastException. Success needs an "ok" reply (in any letter case) and a
                // logged-in user. Syncing starts and navigation runs before this screen finishes.
                String res=(String)o1;
                if("ok".equalsIgnoreCase(res)){
                    if(UserDataMan.getUserDataMan().getUser()!=null){
                        ToastUtils.show("登录成功");
                        SyncManager.getInstance().init(RegActivity.this);
                        ForwardHelper.navigateIfLoggedIn(RegActivity.this);
                        RegActivity.this.finish();
                    }else{
                        dismissLoadingDialog();
                        ToastUtils.show("验证码错误");
                    }
                }else{
                    dismissLoadingDialog();
                    // Any reply other than "ok" is shown to the user exactly as the server sent
                    // it.
                    ToastUtils.show(res);
                }
            }

            @Override
            public void onFail(Object o, String s) {
                dismissLoadingDialog();
                ToastUtils.show("登录失败");
            }
        });
    }

    public final void showCodeSent(String phone) {
        // The countdown and the "sent" toast start before the request. If the request fails,
        // stopCountdown cancels the timer and re-enables the button.
        startCountdown();
        Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
        requestValidCode(phoneInput.getText().toString().trim());
    }

    public final void startCountdown() {
        countingDown = true;
        getCodeButton.setEnabled(false);
        // The timer runs 60,000 ms with 1,000 ms ticks, and the label shows whole seconds by
        // integer division. For example, 45,700 ms left displays 45.
        countDownTimer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText(millisUntilFinished / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                resetGetCodeButton();
            }
        }.start();
    }

    public final void resetGetCodeButton() {
        countingDown = false;
        getCodeButton.setEnabled(true);
        getCodeButton.setText("重新获取");
    }

    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        resetGetCodeButton();
    }

    private void showLoading() {
        // A new dialog is made on each call and stored, so dismissLoadingDialog closes only the
        // most recent one.
        loadingDialog = new DialogLoading(RegActivity.this,"注册中..");
        loadingDialog.showShare(getWindow().getDecorView(), 0, 0, 0);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void requestValidCode(String phone){
        // The rate limit uses the static UserDataMan.validCodeTime, which is shared across
        // instances. Example: with the last successful send at 100,000 ms and now at 130,000 ms,
        // 30,000 is under 60,000, so the request is refused.
        long millis=System.currentTimeMillis()-UserDataMan.validCodeTime;
        if(millis<1000*60){
            ToastUtils.show("请等待，发送验证码频繁");
            return;
        }
        codeRequestPending = true;
        UserDataMan.getUserDataMan().sendValidCode(phone,new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object o, Object o1) {
                String res=(String)o1;
                if("ok".equalsIgnoreCase(res)){
                    ToastUtils.show("发送验证码成功");
                    // Only an "ok" reply records the send time, so failed sends do not start the
                    // 60-second window.
                    UserDataMan.validCodeTime =System.currentTimeMillis();
                }else{
                    ToastUtils.show(res);
                    stopCountdown();
                }
                codeRequestPending = false;
            }

            @Override
            public void onFail(Object o, String s) {
                ToastUtils.show("发送验证码失败");
                stopCountdown();
                codeRequestPending = false;
            }
        });
    }

    /**
     * Turns the two callbacks it implements into no-ops, so subclasses override only
     * afterTextChanged.
     */
    public abstract static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
