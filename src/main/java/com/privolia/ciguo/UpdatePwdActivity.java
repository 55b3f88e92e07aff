/*
 * Runs a password-reset screen where the user enters a phone number, a new password and an SMS
 * code. Phone and password fields are checked as the user types. The get-code button checks the
 * phone, asks UserDataMan to send a code and, on an "ok" reply, starts a 60-second countdown; the
 * counting flag and countDownTimer are shared between that click handler and the timer. The
 * confirm button checks all three fields, then submit() calls updatePwd behind a loading dialog
 * and closes the screen on "ok". onDestroy cancels the timer and dismisses the dialog.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.AndroidUtils;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.base.view.DialogLoading;
import com.privolia.ciguo.user.UserDataMan;

public class UpdatePwdActivity extends AppCompatActivity {

    public EditText phoneInput;
    public EditText pwdInput;
    public EditText codeInput;
    public TextView phoneError;
    public TextView pwdError;
    public TextView codeError;
    public Button getCodeButton;
    public Button confirmButton;
    public DialogLoading loadingDialog;
    public CountDownTimer countDownTimer;
    /**
     * Set true by startCountdownTimer and back to false only by resetGetCodeButton when the
     * countdown ends, so code requests are ignored for the whole 60 seconds.
     */
    public boolean counting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The system-bar-backgrounds flag is required for setStatusBarColor to have an effect; the
        // light-status-bar call then switches the icons to dark so they stay visible on the pale
        // colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#C8F0DC"));
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
        setContentView(R.layout.activity_update_pwd);
        bindViews();
        setupListeners();

        // The app_version value falls back to "1.0.0" when the preference has never been written.
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "找回密码页")
                        .putValue("platform", "Android")
                        .putValue("app_version",
                                getSharedPreferences("app_version_prefs", Context.MODE_PRIVATE)
                                        .getString("current_version", "1.0.0"))
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code was sent successfully, so it may still be null here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Closes the loading dialog if a submit request is still pending when the activity is
        // destroyed.
        dismissLoading();
    }

    private void bindViews() {
        phoneInput = findViewById(R.id.et_phone);
        pwdInput = findViewById(R.id.et_pwd);
        codeInput = findViewById(R.id.et_code);
        phoneError = findViewById(R.id.tv_phone_err);
        pwdError = findViewById(R.id.tv_pwd_err);
        codeError = findViewById(R.id.tv_code_err);
        getCodeButton = findViewById(R.id.btn_get_code);
        confirmButton = findViewById(R.id.btn_confirm);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupListeners() {
        // Live checks pass false, so an empty field shows no message, but a badly formatted phone
        // or short password still shows its error while typing.
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkPhone(false);
            }
        });
        pwdInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkPwd(false);
            }
        });
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is also disabled during the countdown; this flag is a second guard
                // against a send while it runs.
                if (counting) {
                    return;
                }
                if (!checkPhone(true)) {
                    return;
                }
                // The phone is trimmed here, matching the trimmed value checkPhone just validated.
                sendCode(phoneInput.getText().toString().trim());
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInputs()) {
                    submit();
                }
            }
        });
    }

    private boolean checkInputs() {
        // Both checks run before the code check, without short-circuiting, so every field's error
        // is shown at once. A missing code returns false even when phone and password pass.
        boolean phone = checkPhone(true);
        boolean pwd = checkPwd(true);
        if (TextUtils.isEmpty(codeInput.getText())) {
            showError(codeError, "请输入验证码");
            return false;
        }
        hideError(codeError);
        return phone && pwd;
    }

    private boolean checkPhone(boolean showError) {
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            if (showError) {
                showError(phoneError, "请输入手机号");
            }
            return false;
        }
        // Accepts exactly 11 digits starting with 1 and a second digit from 3 to 9: "13812345678"
        // passes, "12812345678" fails. This error is shown whatever showError says.
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            showError(phoneError, "请输入正确的11位手机号");
            return false;
        }
        hideError(phoneError);
        return true;
    }

    private boolean checkPwd(boolean showError) {
        String pwd = pwdInput.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            if (showError) {
                showError(pwdError, "请输入新密码");
            }
            return false;
        }
        // The password is not trimmed, so spaces count toward the length; "1234567" (7 characters)
        // fails, "12345678" passes.
        if (pwd.length() < 8) {
            showError(pwdError, "密码不能少于8位");
            return false;
        }
        hideError(pwdError);
        return true;
    }

    private void showError(TextView target, String message) {
        target.setText(message);
        target.setVisibility(View.VISIBLE);
    }

    private void hideError(TextView target) {
        target.setText("");
        // INVISIBLE rather than GONE keeps the error row's space, so the fields below do not shift
        // when messages appear.
        target.setVisibility(View.INVISIBLE);
    }

    private void startCountdownTimer() {
        counting = true;
        getCodeButton.setEnabled(false);
        // A 60-second total with 1-second ticks. Integer division truncates the label, so 59500 ms
        // remaining shows "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText((millisUntilFinished / 1000) + "s后重发");
            }

            @Override
            public void onFinish() {
                resetGetCodeButton();
            }
        };
        countDownTimer.start();
    }

    private void resetGetCodeButton() {
        counting = false;
        getCodeButton.setEnabled(true);
        getCodeButton.setText("重新获取");
    }

    private void sendCode(String phone) {
        if (!AndroidUtils.isNetworkConnected(this)) {
            ToastUtils.show("网络不可用，请检查网络");
            return;
        }
        // Disabled for the duration of the request so repeated taps cannot send duplicates. It is
        // re-enabled on failure, or stays disabled through the countdown on success.
        getCodeButton.setEnabled(false);
        UserDataMan.getUserDataMan().sendValidCode(phone, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object h, Object rst) {
                // Skips all UI updates once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                // Only a String result equal to "ok", ignoring case, counts as success. Any other
                // non-empty String is shown to the user as the failure message, and a non-String
                // result shows the generic failure text.
                String message = rst instanceof String ? (String) rst : "";
                if ("ok".equalsIgnoreCase(message)) {
                    ToastUtils.show("验证码已发送");
                    startCountdownTimer();
                } else {
                    getCodeButton.setEnabled(true);
                    ToastUtils.show(TextUtils.isEmpty(message) ? "发送验证码失败" : message);
                }
            }

            @Override
            public void onFail(Object h, String err) {
                if (isFinishing()) {
                    return;
                }
                getCodeButton.setEnabled(true);
                ToastUtils.show("发送验证码失败");
            }
        });
    }

    public final void submit() {
        // submit repeats its own emptiness check, separate from checkInputs, so a direct call with
        // a blank field stops here with a toast.
        if (TextUtils.isEmpty(phoneInput.getText())
                || TextUtils.isEmpty(pwdInput.getText())
                || TextUtils.isEmpty(codeInput.getText())) {
            ToastUtils.show("验证码或手机号不能为空!");
            return;
        }
        String phone = phoneInput.getText().toString().trim();
        String pwd = pwdInput.getText().toString();
        String code = codeInput.getText().toString();
        showLoading();
        UserDataMan.getUserDataMan().updatePwd(phone, pwd, code, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object h, Object rst) {
                // Returns without dismissing the dialog when finishing; onDestroy then closes it.
                if (UpdatePwdActivity.this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                String message = rst instanceof String ? (String) rst : "";
                if ("ok".equalsIgnoreCase(message)) {
                    ToastUtils.show("密码修改成功，请用新密码登录");
                    // Finishes only on success, so after a failure the user can correct the fields
                    // and retry.
                    finish();
                } else {
                    ToastUtils.show(TextUtils.isEmpty(message) ? "修改密码失败" : message);
                }
            }

            @Override
            public void onFail(Object h, String err) {
                dismissLoading();
                ToastUtils.show("修改密码失败");
            }
        });
    }

    private void showLoading() {
        // Creates a new dialog on every call and overwrites the field, so dismissLoading only
        // reaches the most recent one.
        loadingDialog = new DialogLoading(this, "登录中..");
        loadingDialog.showShare(getWindow().getDecorView(), 0, 0, 0);
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // TextWatcher that only needs afterTextChanged to be implemented
    public abstract static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
