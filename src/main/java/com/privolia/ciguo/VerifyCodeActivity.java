/*
 * Runs the SMS-code login screen. It reads a phone number from the launching intent, asks the
 * server to send a code, and copies a hidden text field into six display cells, so typing the
 * sixth digit starts login. A 60-second throttle kept in UserDataMan and a resend countdown limit
 * how often codes are requested; a failed send ends the countdown at once. A login that returns a
 * user starts sync, navigates on and finishes the screen. Behaviour logs record page exposure and
 * login outcome, using session and anonymous ids kept in SharedPreferences.
 */
package com.privolia.ciguo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.tormevex.base.http.ClientMetadata;
import com.tormevex.base.http.HttpModuleHandleListener;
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

public class VerifyCodeActivity extends AppCompatActivity {

    public static final int STATE_IDLE = 0;

    public static final int NO_VALUE = -1;

    /**
     * Comes from the "phone" intent extra and may be null; login then stops at its empty check.
     */
    public String phone;
    /**
     * True from the start of a send request until either callback runs.
     */
    public boolean sending;
    /**
     * Holds the most recently created loading dialog; showLoading replaces it on each login
     * attempt.
     */
    public DialogLoading loadingDialog;

    /**
     * Six cells in left-to-right order; afterTextChanged indexes them 0 to 5 by character
     * position.
     */
    public TextView[] codeViews;
    /**
     * The real input target: the cells only display its text, so every tap sends focus here.
     */
    public EditText hiddenInput;
    public TextView tvResend;
    /**
     * Only one timer runs at a time, because startCountdown cancels the previous one before
     * replacing it.
     */
    public CountDownTimer resendTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the window already draws edge to edge; the insets listener
        // then pads the root instead.
        setupWindowStyle();
        setContentView(R.layout.activity_verify_code);
        setupInsetsListener();

        // 获取手机号
        phone = getIntent().getStringExtra("phone");
        String maskedPhone = "****";
        // Shows only the last four digits, e.g. 13800001234 gives 1234; a null or shorter number
        // keeps the placeholder.
        if (phone != null && phone.length() >= 4) {
            maskedPhone = phone.substring(phone.length() - 4);
        }
        TextView tvSentTo = findViewById(R.id.tvSentTo);
        tvSentTo.setText("已发送至尾号 " + maskedPhone);

        // 初始化 codeViews 数组
        codeViews = new TextView[]{
                findViewById(R.id.tvCode1),
                findViewById(R.id.tvCode2),
                findViewById(R.id.tvCode3),
                findViewById(R.id.tvCode4),
                findViewById(R.id.tvCode5),
                findViewById(R.id.tvCode6)
        };

        hiddenInput = findViewById(R.id.etCodeHidden);
        tvResend = findViewById(R.id.tvResend);

        // 返回按钮
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        // 点击验证码格子唤醒键盘
        View.OnClickListener codeCellClickListener = v -> showKeyboard();
        for (TextView tv : codeViews) {
            tv.setOnClickListener(codeCellClickListener);
        }

        // 点击整个验证码输入区域唤醒键盘
        View layoutCodeInput = findViewById(R.id.layoutCodeInput);
        layoutCodeInput.setOnClickListener(v -> showKeyboard());

        // 点击根布局也唤醒键盘
        View layoutRoot = findViewById(R.id.layoutRoot);
        layoutRoot.setOnClickListener(v -> showKeyboard());

        // 监听隐藏输入框的文字变化，同步到格子显示
        hiddenInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Cell i shows character i with the selected background when that character
                // exists, else it is cleared; e.g. text 12 fills cells 0 and 1 and resets cells 2
                // to 5.
                for (int i = 0; i < 6; i++) {
                    if (i < text.length()) {
                        codeViews[i].setText(String.valueOf(text.charAt(i)));
                        codeViews[i].setBackgroundResource(R.drawable.bg_option_selected);
                    } else {
                        codeViews[i].setText("");
                        codeViews[i].setBackgroundResource(R.drawable.bg_option_normal);
                    }
                }
                // 输入完成6位，触发登录
                if (text.length() == 6) {
                    onCodeComplete(text);
                }
            }
        });

        // 延迟300ms唤醒键盘
        hiddenInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 300);

        // 启动重新发送倒计时
        startCountdown(60);

        sendValidCode();

        // 行为日志埋点 页面曝光
        BehaviourLogUtils.sendBehaviourLog(VerifyCodeActivity.this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "输入验证码登陆页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0")));
    }

    /**
     * 发送短信验证码
     */
    public void sendValidCode() {
        // UserDataMan.validCodeTime is static and set only after a successful send, so the 60000
        // ms window is shared by every instance; a code sent 20 s ago blocks this one for another
        // 40 s.
        if (System.currentTimeMillis() - UserDataMan.validCodeTime < 60000) {
            ToastUtils.show("请等待，发送验证码频繁");
            return;
        }
        sending = true;

        // The result is cast to String: ok in any letter case counts as sent, and any other text
        // is shown as the error message.
        UserDataMan.getUserDataMan().sendValidCode(phone, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object request, Object resultObj) {
                String result = (String) resultObj;
                if ("ok".equalsIgnoreCase(result)) {
                    ToastUtils.show("发送验证码成功");
                    UserDataMan.validCodeTime = System.currentTimeMillis();
                } else {
                    ToastUtils.show(result);
                    // A CountDownTimer of zero length finishes right at start, so this ends the
                    // wait and enables the resend link immediately.
                    startCountdown(0);
                }
                sending = false;
            }

            @Override
            public void onFail(Object request, String errorReason) {
                ToastUtils.show("发送验证码失败");
                startCountdown(0);
                sending = false;
            }
        });
    }

    /**
     * 验证码输入完成后触发登录
     */
    public final void onCodeComplete(String code) {
        // The code goes through the static UserDataMan.validCode, which loginWithValidCode reads
        // back instead of taking a parameter.
        UserDataMan.validCode = code;
        loginWithValidCode();
    }

    /**
     * 登录操作
     */
    private void loginWithValidCode() {
        String validCode = UserDataMan.validCode;
        // Checked before showLoading, so an empty phone or code never opens the dialog.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(validCode)) {
            ToastUtils.show("验证码或手机号不能为空!");
            return;
        }

        showLoading();
        UserDataMan.getUserDataMan().loginToValidCode(phone, validCode, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object request, Object resultObj) {
                if (VerifyCodeActivity.this == null || VerifyCodeActivity.this.isFinishing()) return;
                String result = (String) resultObj;
                // Success needs both an ok result and a user now held by UserDataMan; ok with no
                // user is shown as a wrong code.
                if ("ok".equalsIgnoreCase(result)) {
                    User user = UserDataMan.getUserDataMan().getUser();
                    if (user != null) {
                        ToastUtils.show("登录成功");
                        // 行为日志埋点 登录结果
                        reportLoginSuccess(user, user.getLoginType());
                        // Logging, sync start and navigation all happen before finish; the dialog
                        // is not dismissed on this path but by onDestroy.
                        SyncManager.getInstance().init(VerifyCodeActivity.this);
                        ForwardHelper.navigateIfLoggedIn(VerifyCodeActivity.this);
                        finish();
                    } else {
                        dismissLoading();
                        ToastUtils.show("验证码错误");
                    }
                } else {
                    dismissLoading();
                    ToastUtils.show(result);
                }
            }

            @Override
            public void onFail(Object request, String errorReason) {
                dismissLoading();
                ToastUtils.show("登录失败");
                // Only a failed request is logged as a fail event; a non-ok server reply above
                // shows its text without a report.
                reportLoginFailure();
            }
        });
    }

    private void reportLoginSuccess(User user, String loginType) {
        // A new formatter on each call, pinned to UTC and ending in a literal Z.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, String> params = new HashMap<>();
        params.put("event_time", sdf.format(new Date()));
        params.put("session_id", getSessionId());
        params.put("user_id", user.getOpenId());
        params.put("login_method", loginType);
        params.put("login_result", "success");
        params.put("device_id", getDeviceIdString());
        params.put("platform", "Android");
        params.put("app_version", "1.0.1");
        params.put("is_new", user.isNewUser() ? "1" : "0");
        BehaviourLogUtils.sendBehaviourLog(VerifyCodeActivity.this, "user_login", params);
    }

    private void reportLoginFailure() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, String> params = new HashMap<>();
        params.put("event_time", sdf.format(new Date()));
        params.put("session_id", getSessionId());
        // With no user on failure, a persisted anonymous id takes the place of user_id, and is_new
        // is fixed at 0.
        params.put("anonymous_id", getAnonymousId());
        params.put("login_result", "fail");
        params.put("device_id", getDeviceIdString());
        params.put("platform", "Android");
        params.put("app_version", "1.0.1");
        params.put("is_new", "0");
        BehaviourLogUtils.sendBehaviourLog(VerifyCodeActivity.this, "user_login", params);
    }

    private String getSessionId() {
        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        String sessionId = prefs.getString("session_id", null);
        // Created once, stored under session_id and reused on later calls and launches: sess_,
        // then the creation day as yyyyMMdd, then the first 8 hex characters of a random UUID.
        if (sessionId == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            sessionId = "sess_" + sdf.format(new Date()) + "_" + UUID.randomUUID().toString().substring(0, 8);
            prefs.edit().putString("session_id", sessionId).apply();
        }
        return sessionId;
    }

    private String getAnonymousId() {
        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        String anonId = prefs.getString("anonymous_id", null);
        if (anonId == null) {
            // Same lazy pattern: anon_ plus 8 hex characters, made on first use and kept in
            // app_prefs.
            anonId = "anon_" + UUID.randomUUID().toString().substring(0, 8);
            prefs.edit().putString("anonymous_id", anonId).apply();
        }
        return anonId;
    }

    private String getDeviceIdString() {
        try {
            ClientMetadata md = ClientMetadata.getInstance(this);
            String oaid = com.tormevex.base.http.SuperDataMan.getAdSdkPref("ttsdk_oaid", "");
            String imei = md.getImei();
            String aaid = md.getAuid();
            // Priority is the OAID from the ad SDK prefs, then the IMEI, then the metadata auid;
            // the first non-empty one wins.
            if (!TextUtils.isEmpty(oaid)) return oaid;
            if (!TextUtils.isEmpty(imei)) return imei;
            if (!TextUtils.isEmpty(aaid)) return aaid;
        } catch (Exception ignored) {}
        // Reached when all three are empty or a lookup throws; this value is random on each call
        // and not saved, so two reports may carry different ids.
        return "dev_" + UUID.randomUUID().toString().substring(0, 16);
    }

    private void showLoading() {
        loadingDialog = new DialogLoading(this, "登录中..");
        loadingDialog.showShare(getWindow().getDecorView(), 0, 0, 0);
    }

    private void dismissLoading() {
        // Null until the first login attempt, so onDestroy may reach here with nothing to close.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // ========================
    // 内部辅助方法
    // ========================

    private void setupWindowStyle() {
        Window window = getWindow();
        // With decor fitting off, content draws under both system bars; the light appearance flags
        // make their icons dark against the transparent and white bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.WHITE);
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
    }

    private void setupInsetsListener() {
        final LinearLayout layoutRoot = findViewById(R.id.layoutRoot);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.layoutRoot), (view, windowInsets) -> {
            // 顶部留出系统栏高度
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (layoutRoot != null) {
                // Sets, rather than adds to, the padding on each inset dispatch, so changes in bar
                // size replace the old values.
                layoutRoot.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            }
            // Insets are consumed here, so child views receive none. All sides are padded.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    public final void showKeyboard() {
        // showSoftInput works on the focused view, so focus must move first; SHOW_IMPLICIT is a
        // request the system may decline.
        hiddenInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(hiddenInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public final void startCountdown(int seconds) {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        // Ticks each second; for startCountdown(60) a tick with 59000 ms left gives sec 59 and
        // shows 00:59 via sec / 60 and sec % 60.
        resendTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;
                tvResend.setText(String.format("%02d:%02d后 重发验证码 或 通过其他途径验证",
                        sec / 60, sec % 60));
                tvResend.setTextColor(0xFF999999);
                tvResend.setClickable(false);
            }

            @Override
            public void onFinish() {
                // The click listener is attached only when a countdown ends, so during the first
                // countdown a tap has nothing to run.
                tvResend.setText("重新发送验证码");
                tvResend.setTextColor(0xFF4CAF50);
                tvResend.setClickable(true);
                // Tapping here requests a new code through sendValidCode and restarts the
                // 60-second countdown.
                tvResend.setOnClickListener(v -> {
                    // Inside the throttle window sendValidCode only shows a toast, yet the
                    // countdown below still restarts.
                    sendValidCode();
                    // 重新开始倒计时
                    startCountdown(60);
                });
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from updating tvResend after the screen is gone; dismissLoading
        // also closes the dialog left open by a successful login.
        if (resendTimer != null) resendTimer.cancel();
        dismissLoading();
        super.onDestroy();
    }
}
