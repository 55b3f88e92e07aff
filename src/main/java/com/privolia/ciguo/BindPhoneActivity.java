/*
 * Runs a phone-binding screen for a user passed in as a serialized User extra. The screen has two
 * stages, chosen by the confirm button's label. First the mobile number is checked through
 * UserDataMan, which reveals the verification-code field (plus a password field for any answer
 * other than "ok") and locks the number. Then the same button submits everything through
 * thirdPartyRegisterLogin. A one-second Timer, posted to the main thread through handler, redraws
 * the send-code button from lastSendTime, and the submitting flag keeps the send-code and bind
 * requests from overlapping.
 */
package com.privolia.ciguo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tormevex.base.ETActivity;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.base.view.SwDialog;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneActivity extends ETActivity {

    /**
     * Returned through setResult on a successful bind, chosen by the isFromLogin intent extra.
     */
    public static final int RESULT_FROM_LOGIN = 101;
    public static final int RESULT_FROM_REGISTER = 102;

    public View validLine;
    public View passwordLine;
    public EditText mobileEdit;
    public TextView validSendBtn;
    public EditText validCodeEdit;
    public EditText passwordEdit;
    public TextView confirmBtn;
    public TextView tipsText;
    public TextView agreementText;
    public TextView privacyText;
    public CheckBox agreeCheck;

    public User user;
    public boolean fromLogin;
    /**
     * Epoch milliseconds of the last successful code send; 0 means none yet, so the countdown
     * starts in its ready state and the 60-second guard passes.
     */
    public long lastSendTime = 0;
    /**
     * Shared by sendValidCode and bindPhone, so an in-flight request of either kind blocks both
     * until its callback clears it.
     */
    public boolean submitting = false;

    /**
     * Created during activity construction, so posted runnables run on the main thread; the Timer
     * thread relies on this to touch views safely.
     */
    public Handler handler = new Handler();
    public Timer timer;

    private void bindListeners() {
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForwardHelper.toWebPage(mInstance,
                        "https://app.example/docs/user_agreement.html",
                        getString(R.string.app_user_agreement_not_link));
            }
        });
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForwardHelper.toWebPage(mInstance,
                        "https://app.example/docs/privacy-policy.html",
                        getString(R.string.app_user_privacy_not_link));
            }
        });
        validSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the send-code and confirm buttons refuse to act until the agreement box is
                // ticked.
                if (!agreeCheck.isChecked()) {
                    ToastUtils.show("请先阅读并同意用户协议与隐私政策");
                    return;
                }

                long now = System.currentTimeMillis();
                // Whole seconds are compared after integer division, so a send 59.9 s ago gives 59
                // and is still blocked; this mirrors the countdown shown by updateSendCountdown.
                if (((now - lastSendTime) / 1000) < 60) {
                    ToastUtils.show("如果没收到，请稍等");
                    return;
                }

                sendValidCode();
            }
        });
        mobileEdit.addTextChangedListener(textWatcher);
        validCodeEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreeCheck.isChecked()) {
                    ToastUtils.show("请先阅读并同意用户协议与隐私政策");
                    return;
                }

                // The label starts as the confirm text, which runs the existence check;
                // checkMobileExists then relabels the button, so every later tap goes to
                // bindPhone.
                if ("确定".equals(confirmBtn.getText().toString().trim())) {
                    checkMobileExists();
                } else {
                    bindPhone();
                }
            }
        });
    }

    /**
     * Only changes the confirm button's background to look enabled or disabled; taps still go
     * through, so bindPhone repeats the real validation.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A visible password field means the second stage with a password, which needs all
            // three inputs; otherwise only the mobile number is required.
            if (passwordEdit.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(mobileEdit.getText().toString().trim()) &&
                        !TextUtils.isEmpty(passwordEdit.getText().toString().trim()) &&
                        !TextUtils.isEmpty(validCodeEdit.getText().toString().trim())) {
                    confirmBtn.setBackgroundResource(R.drawable.ruser_btn_login);
                } else {
                    confirmBtn.setBackgroundResource(R.drawable.ruser_btn_login_disabled);
                }
            } else {
                if (TextUtils.isEmpty(mobileEdit.getText().toString().trim())) {
                    confirmBtn.setBackgroundResource(R.drawable.ruser_btn_login_disabled);
                } else {
                    confirmBtn.setBackgroundResource(R.drawable.ruser_btn_login);
                }
            }
        }
    };

    private void initView() {
        validLine = findViewById(R.id.vValidLine);
        passwordLine = findViewById(R.id.vPasswordLine);
        mobileEdit = findViewById(R.id.mobileText);
        validSendBtn = findViewById(R.id.validSendBtn);
        validCodeEdit = findViewById(R.id.validText);
        passwordEdit = findViewById(R.id.passwdText);
        confirmBtn = findViewById(R.id.sendBtn);
        tipsText = findViewById(R.id.tv_tips);
        agreementText = findViewById(R.id.tvAgreement);
        privacyText = findViewById(R.id.tvPrivacy);
        agreeCheck = findViewById(R.id.check_agree);

        // "未注册" (not registered) in the first sentence gets a red span below, and the "注：" prefix
        // gets a dark bold span.
        String tipsStr = "注：绑定的手机号需为从前未注册过的手机号;\n\n" +
                "如果您的手机号已注册过，建议您将已注册的手机号账户注销后，再次进行绑定;\n\n" +
                "您也可以将第三方登录账号(微信、QQ、微博)注销，使用手机号账户重新绑定您的微信/QQ/微博。";

        SpannableString styledTips = new SpannableString(tipsStr);
        styledTips.setSpan(new ForegroundColorSpan(0xFF292D35), 0, "注：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledTips.setSpan(new StyleSpan(Typeface.BOLD), 0, "注：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets come from literal prefix lengths: the prefix is 12 characters and the word is 3,
        // so the red span covers indices 12 to 15. Editing tipsStr means updating these literals
        // to match.
        styledTips.setSpan(new ForegroundColorSpan(0xFFF44336), "注：绑定的手机号需为从前".length(), "注：绑定的手机号需为从前".length() + "未注册".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsText.setText(styledTips);
    }

    /**
     * Called once a second from the Timer. For example, a send 15 s ago shows "45 秒" in grey; at
     * 60 s or more, including the initial lastSendTime of 0, it shows the orange "获取验证码" label.
     */
    public final void updateSendCountdown() {
        long now = System.currentTimeMillis();
        long seconds = (now - lastSendTime) / 1000;
        if (seconds < 60) {
            validSendBtn.setTextColor(Color.parseColor("#AFAFAF"));
            validSendBtn.setText((60 - seconds) + " 秒");
        } else {
            validSendBtn.setTextColor(Color.parseColor("#FFBF43"));
            validSendBtn.setText("获取验证码");
        }
    }

    public final void checkMobileExists() {
        String mobile = mobileEdit.getText().toString().trim();
        // Only too-short input is rejected; numbers longer than 11 characters pass this check.
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            ToastUtils.show("请输入正确的手机号码!");
            return;
        }

        UserDataMan.getUserDataMan().judgeMobileExist(mobile, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object o, Object o2) {
                // The callback may arrive after the activity is gone, so the view updates are
                // skipped then.
                if (mInstance == null) {
                    return;
                }

                String result = (String) o2;
                // Both branches reveal the code field, relabel the button to "完成" (done), reset it
                // to the disabled look and lock the mobile field. Only the non-"ok" branch adds
                // the password field, which switches both textWatcher and bindPhone into
                // password-checking mode.
                if ("ok".equals(result)) {
                    validCodeEdit.setVisibility(View.VISIBLE);
                    validSendBtn.setVisibility(View.VISIBLE);
                    validLine.setVisibility(View.VISIBLE);
                    confirmBtn.setText("完成");
                    confirmBtn.setBackgroundResource(R.drawable.ruser_btn_login_disabled);
                    mobileEdit.setFocusableInTouchMode(false);
                    mobileEdit.setFocusable(false);
                } else {
                    passwordEdit.setVisibility(View.VISIBLE);
                    validCodeEdit.setVisibility(View.VISIBLE);
                    validSendBtn.setVisibility(View.VISIBLE);
                    passwordLine.setVisibility(View.VISIBLE);
                    validLine.setVisibility(View.VISIBLE);
                    confirmBtn.setText("完成");
                    confirmBtn.setBackgroundResource(R.drawable.ruser_btn_login_disabled);
                    mobileEdit.setFocusableInTouchMode(false);
                    mobileEdit.setFocusable(false);
                }
            }

            @Override
            public void onFail(Object o, String s) {
                if (mInstance == null) {
                    return;
                }

                ToastUtils.show(s);
            }
        });
    }

    public void sendValidCode() {
        String mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            ToastUtils.show("请输入正确的手机号码!");
            return;
        }

        if (submitting) {
            ToastUtils.show("请等待，正在提交");
            return;
        }

        // Set before the request and cleared in both callbacks. lastSendTime moves only on an "ok"
        // answer, so a rejected send does not start the countdown.
        submitting = true;

        UserDataMan.getUserDataMan().sendValidCode(mobile, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object o, Object o2) {
                String result = (String) o2;
                // Any other result string is treated as an error message and shown directly.
                if ("ok".equalsIgnoreCase(result)) {
                    ToastUtils.show("发送验证码成功");
                    lastSendTime = System.currentTimeMillis();
                } else {
                    ToastUtils.show(result);
                }
                submitting = false;
            }

            @Override
            public void onFail(Object o, String s) {
                ToastUtils.show(s);
                submitting = false;
            }
        });
    }

    public void bindPhone() {
        // Declared final because the 504 dialog's listener captures it to prefill account
        // cancellation.
        final String mobile = mobileEdit.getText().toString().trim();
        String passwd = passwordEdit.getText().toString().trim();
        String valid = validCodeEdit.getText().toString().trim();

        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            ToastUtils.show("请输入正确的手机号码!");
            return;
        }

        // The password length rule applies only once checkMobileExists has shown the field.
        // Otherwise the field stays empty and the fallback below fills passwd.
        if (passwordEdit.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(passwd) || passwd.length() < 6) {
                ToastUtils.show("密码必须大于等于6位!");
                return;
            }
        }

        // default password used when no password field was shown
        if (TextUtils.isEmpty(passwd)) {
            passwd = "<default-password>";
        }

        // The code must have at least 4 characters. The check runs after the password checks, so a
        // short password is reported first.
        if (TextUtils.isEmpty(valid) || valid.length() < 4) {
            ToastUtils.show("验证码不能为空!");
            return;
        }

        if (submitting) {
            ToastUtils.show("请等待，正在提交");
            return;
        }

        submitting = true;

        // Requires a non-null user from the intent extra, since its fields supply the third-party
        // identity sent with the mobile number, password and code.
        UserDataMan.getUserDataMan().thirdPartyRegisterLogin(user, user.getNickname(), mobile, passwd, valid,
                user.getOpenId(), user.getUnionid(), user.getLoginType(), user.getSex(), user.getCity(),
                user.getProvince(), user.getCountry(), user.getHeadImgUrl(), new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object o, Object o2) {
                        if (mInstance == null) {
                            return;
                        }

                        String result = (String) o2;
                        // Success shows a dialog with no cancel button. The result is set and the
                        // activity finishes only when the user presses OK.
                        if ("ok".equalsIgnoreCase(result)) {
                            SwDialog dlg = new SwDialog(BindPhoneActivity.this, "提示", "绑定成功");
                            dlg.setShowCancel(false);
                            dlg.setOkListener(new SwDialog.DialogListener() {
                                @Override
                                public void handle() {
                                    setResult(fromLogin ? RESULT_FROM_LOGIN : RESULT_FROM_REGISTER);
                                    finish();
                                }
                            });
                            dlg.show();
                        } else if ("504".equalsIgnoreCase(result)) {
                            SwDialog dlg = new SwDialog(mInstance, "手机号已注册", "您的手机号已被注册，建议您将手机号账户注销后重新绑定");
                            dlg.setOkListener(new SwDialog.DialogListener() {
                                @Override
                                public void handle() {
                                    ForwardHelper.toCancelAccount(mInstance, 888, mobile);
                                }
                            });
                            dlg.setSwitchPosition(true);
                            dlg.show();
                            dlg.setOkText("注销账号");
                        } else {
                            // Any other result string is shown as a toast, and submitting is
                            // cleared so the user can retry.
                            ToastUtils.show(mInstance, result);
                        }

                        submitting = false;
                    }

                    @Override
                    public void onFail(Object o, String s) {
                        if (mInstance == null) {
                            return;
                        }

                        ToastUtils.show("绑定失败");
                        submitting = false;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a return from the request-code 888 screen with result 101 re-runs the mobile check,
        // which rebuilds the fields for the same locked number.
        if (requestCode == 888 && resultCode == 101) {
            checkMobileExists();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView; Android rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // On API 28 and later, the layout extends into the display cutout on short edges, together
        // with the full-screen flag below.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(wlp);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_bind_phone);

        user = (User) getIntent().getSerializableExtra("user");
        // Missing extras leave user null and fromLogin false, so a successful bind would then
        // return RESULT_FROM_REGISTER.
        fromLogin = getIntent().getBooleanExtra("isFromLogin", false);

        // initView must run first, because bindListeners attaches to the views it looks up.
        initView();
        bindListeners();

        timer = new Timer();
        // Fires immediately and then every 1000 ms on the Timer's own thread. The work is posted
        // through handler because updateSendCountdown changes views.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateSendCountdown();
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {

        // Cancelling here stops the Timer thread from posting updates to a destroyed activity;
        // nulling it prevents a second cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }
}
