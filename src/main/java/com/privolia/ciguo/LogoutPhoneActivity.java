/*
 * Runs account cancellation for a phone number by pairing a verification code request with a
 * confirmed logout request. The number arrives in the "phoneNum" intent extra and is prefilled
 * into the editable input. Asking for a code stores lastSendTime on success. A one-second timer
 * redraws the code button's label from that time, and a text watcher switches the submit button's
 * background. Submitting opens a confirm dialog whose OK calls submitLogout. On an "ok" reply that
 * method sets result 101 and finishes. One submitting flag covers both requests, so a pending code
 * request blocks logout and the reverse.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tormevex.base.ETActivity;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.base.view.SwDialog;
import com.privolia.ciguo.user.UserDataMan;

import java.util.Timer;
import java.util.TimerTask;

public class LogoutPhoneActivity extends ETActivity {
    public EditText mobileInput;
    public TextView validSendButton;
    public EditText validCodeInput;
    public TextView sendButton;

    public long lastSendTime = 0;
    public boolean submitting = false;

    public Timer countdownTimer;
    public Handler handler = new Handler();
    public String phoneNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // On API 28 and up, the layout extends into the display cutout along the short edges,
        // together with the fullscreen flag below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_logout_phone);
        // If the extra is absent this is null, and the input starts empty.
        phoneNum = getIntent().getStringExtra("phoneNum");

        initView();
        bindListeners();
        // Refresh the countdown label once per second on the main thread
        countdownTimer = new Timer();
        // TimerTask runs on the timer's own thread, so each tick posts to the Handler created on
        // the main thread with this activity. A 0 delay draws the label at once and 1000 repeats
        // it each second.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateCountdownText();
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the ticks that would otherwise keep posting view updates after the
        // activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    private void initView() {
        mobileInput = findViewById(R.id.mobileText);
        validSendButton = findViewById(R.id.validSendBtn);
        validCodeInput = findViewById(R.id.validText);

        sendButton = findViewById(R.id.sendBtn);

        mobileInput.setText(phoneNum);
    }

    private void bindListeners() {
        validSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whole seconds since the last successful send. lastSendTime starts at 0, so the
                // first tap always passes. A tap 20 s after a send gives 20 < 60 and only shows a
                // toast.
                long now = System.currentTimeMillis();
                if ((now - lastSendTime) / 1000 < 60) {
                    ToastUtils.show("如果没收到，请稍等");
                    return;
                }

                sendValidCode();
            }
        });

        mobileInput.addTextChangedListener(inputWatcher);
        validCodeInput.addTextChangedListener(inputWatcher);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logout request runs only from the dialog's OK listener, never directly from
                // this click.
                SwDialog switchDialog = new SwDialog(mInstance, "注销提示", "账号注销后，您的所有数据将会被删除，此过程不可撤销，是否确认注销？");
                switchDialog.setOkListener(new SwDialog.DialogListener() {
                    @Override
                    public void handle() {
                        submitLogout();
                    }
                });
                switchDialog.setSwitchPosition(false);
                switchDialog.show();
                switchDialog.setOkText("确认注销");
            }
        });
    }

    private void updateCountdownText() {
        // Uses the same 60 s window as the click throttle. For example, 15 s after a send, sec=15
        // and the grey label reads "45 秒". Before any send, or after 60 s, the orange idle label
        // is shown.
        long sec = (System.currentTimeMillis() - lastSendTime) / 1000;
        if (sec < 60) {
            validSendButton.setTextColor(Color.parseColor("#AFAFAF"));
            validSendButton.setText((60 - sec) + " 秒");
        } else {
            validSendButton.setTextColor(Color.parseColor("#FFBF43"));
            validSendButton.setText("获取验证码");
        }
    }

    /**
     * Only swaps the background drawable and leaves the button clickable. submitLogout repeats the
     * emptiness checks on its own.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(mobileInput.getText().toString().trim()) && !TextUtils.isEmpty(validCodeInput.getText().toString().trim())) {
                sendButton.setBackgroundResource(R.drawable.ruser_btn_login);
            } else {
                sendButton.setBackgroundResource(R.drawable.ruser_btn_login_disabled);
            }
        }
    };

    public void submitLogout() {
        String mobile = mobileInput.getText().toString().trim();
        String validCode = validCodeInput.getText().toString().trim();

        // Only a minimum of 11 characters is enforced. Longer or non-numeric text passes on to the
        // server.
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            ToastUtils.show("请输入正确的手机号码!");
            return;
        }
        if (TextUtils.isEmpty(validCode) || validCode.length() < 4) {
            ToastUtils.show("验证码不能为空!");
            return;
        }

        // Also set while a code request is in flight, so a logout tap then is refused with a
        // toast.
        if (submitting) {
            ToastUtils.show("请等待，正在提交");
            return;
        }
        submitting = true;
        UserDataMan.getUserDataMan().logoutToServerByPhone(mobile, validCode, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object request, Object response) {
                // The response is cast to String. A case-insensitive "ok" means success, and any
                // other text is shown to the user as the error.
                String result = (String)response;
                if ("ok".equalsIgnoreCase(result)) {
                    ToastUtils.show("注销成功");
                    // Result code 101 tells the caller the account was cancelled.
                    setResult(101);
                    finish();
                } else {
                    ToastUtils.show(result);
                }
                // Cleared in both callbacks so either outcome allows a retry.
                submitting = false;
            }

            @Override
            public void onFail(Object o, String s) {
                ToastUtils.show("注销失败");
                submitting = false;
            }
        });
    }

    public void sendValidCode() {
        String mobile = mobileInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            ToastUtils.show("请输入正确的手机号码!");
            return;
        }
        if (submitting) {
            ToastUtils.show("请等待，正在提交");
            return;
        }
        submitting = true;
        UserDataMan.getUserDataMan().sendValidCode(mobile, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object request, Object response) {
                String result = (String)response;
                if ("ok".equalsIgnoreCase(result)) {
                    ToastUtils.show("发送验证码成功");
                    // Set only on success, so a failed send starts no countdown and a retry can
                    // follow at once.
                    lastSendTime = System.currentTimeMillis();
                } else {
                    ToastUtils.show(result);
                }
                submitting = false;
            }

            @Override
            public void onFail(Object o, String s) {
                ToastUtils.show("发送验证码失败");
                submitting = false;
            }
        });
    }

}
