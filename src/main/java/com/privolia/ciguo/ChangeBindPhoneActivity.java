/*
 * Runs a screen that moves the account's bound phone number from an old number to a new one. The
 * old number arrives as an intent extra and is shown masked. Each number has its own
 * verification-code button with a 60-second cooldown. A one-second timer posts to the main-thread
 * handler, which redraws both countdown labels from the last successful send times. Submitting
 * validates both numbers and codes, asks UserDataMan to rebind, and branches on the returned
 * string: success closes the screen, "504" offers to log out the number's existing account, and
 * anything else is shown as a toast.
 */
package com.privolia.ciguo;

import android.graphics.Color;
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

public class ChangeBindPhoneActivity extends ETActivity
{
    public EditText mobileEdit;
    public TextView bindNumView;
    public EditText validCodeEdit;
    public TextView sendButton;
    public TextView validSendButton;
    public EditText newMobileEdit;
    public EditText newValidCodeEdit;
    public TextView newValidSendButton;
    public TextView tipsView;

    /**
     * Unmasked old number from the "phoneNum" extra. It is used for the old-code send and the
     * rebind request, while mobileEdit only shows a masked copy.
     */
    public String oldPhone;
    public Timer timer;

    /**
     * Zero means no code has been sent yet, so the elapsed time is huge and the button starts
     * enabled. It is set only when a send returns "ok", so a failed send does not start the
     * cooldown.
     */
    public long oldSendTime = 0;  // 上次发送验证码的系统时间
    public long newSendTime = 0;
    /**
     * These flags block a second send for the same number while a request is in flight. They are
     * cleared in both onComplete and onFail.
     */
    public boolean oldSending = false; // 是否正在发送验证码
    public boolean newSending = false; // 是否正在发送验证码
    public boolean submitting = false; // 是否在提交
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * timer thread update views on the UI thread.
     */
    public Handler handler = new Handler();

    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Both watched fields must be non-blank after trimming for sendButton to get the
            // enabled background. Only the background changes; submitChange still runs its own
            // checks on every tap.
            if(!TextUtils.isEmpty(mobileEdit.getText().toString().trim()) && !TextUtils.isEmpty(validCodeEdit.getText().toString().trim()))
            {
                sendButton.setBackgroundResource(R.drawable.ruser_btn_login);
            }else
            {
                sendButton.setBackgroundResource(R.drawable.ruser_btn_login_disabled);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, which is called later in this method.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Cutout mode attributes exist from API 28. On those devices the content may extend into
        // the cutout area along the short edges.
        if(android.os.Build.VERSION.SDK_INT >= 28)
        {
            WindowManager.LayoutParams attr=getWindow().getAttributes();

            attr.layoutInDisplayCutoutMode= WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

            getWindow().setAttributes(attr);
        }


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_change_bind_phone);
        oldPhone = getIntent().getStringExtra("phoneNum");

        initView();
        bindListeners();

        // Ticks start at once and repeat every 1000 ms on the Timer's own thread, so the labels
        // update within a second of a send.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //update ui
                        updateOldCountdown();
                        updateNewCountdown();
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks once the activity is gone, and nulling guards against a
        // second cancel.
        if(timer != null){
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }

    private void bindListeners()
    {
        validSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long cur = System.currentTimeMillis();
                // Integer division: at 59.9 s elapsed the quotient is 59, so the tap only shows a
                // wait toast; from 60.0 s the send goes through. Taps during the window never
                // reach sendValidCode.
                if((cur - oldSendTime)/1000 < 60)
                {
                    ToastUtils.show("如果没收到，请稍等");
                }else
                {
                    sendValidCode(oldPhone, true);
                }
            }
        });

        newValidSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long cur = System.currentTimeMillis();
                if((cur - newSendTime)/1000 < 60)
                {
                    ToastUtils.show("如果没收到，请稍等");
                }else
                {
                    // The new number is read from the field at tap time, so whatever is typed then
                    // receives the code. Its length is checked in sendValidCode.
                    sendValidCode(newMobileEdit.getText().toString().trim(), false);
                }

            }
        });

        // Both fields share one watcher, so an edit in either one re-evaluates the same two-field
        // condition.
        mobileEdit.addTextChangedListener(inputWatcher);
        validCodeEdit.addTextChangedListener(inputWatcher);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitChange();
            }
        });
    }

    private void initView()
    {
        mobileEdit = findViewById(R.id.mobileText);
        bindNumView = findViewById(R.id.tvBindNum);
        validSendButton = findViewById(R.id.validSendBtn);
        validCodeEdit = findViewById(R.id.validText);

        sendButton = findViewById(R.id.sendBtn);

        newMobileEdit = findViewById(R.id.mobileText2);
        newValidSendButton = findViewById(R.id.validSendBtn2);
        newValidCodeEdit = findViewById(R.id.validText2);
        tipsView = findViewById(R.id.tv_tips);
        try {
            // Keeps the first three characters and everything from index 7, so "12345678901"
            // becomes "123****8901". A null value or one shorter than seven characters throws, and
            // the catch then shows the value unmasked.
            String mobile = oldPhone.substring(0, 3) + "****" + oldPhone.substring(7, oldPhone.length());
            mobileEdit.setText(mobile);
        } catch (Exception ex) {
            mobileEdit.setText(oldPhone);
        }
    }

    private void updateOldCountdown()
    {
        long cur = System.currentTimeMillis();
        // Uses the same elapsed-second rule as the click listener, so the label and the cooldown
        // agree. For example, 23.4 s after a send the label reads "37 秒" in grey; after 60 s it
        // reverts to the orange prompt.
        if((cur - oldSendTime)/1000 < 60)
        {
            validSendButton.setTextColor(Color.parseColor("#AFAFAF"));
            validSendButton.setText((60 - (cur - oldSendTime)/1000) + " 秒");
        }else
        {
            validSendButton.setTextColor(Color.parseColor("#FFBF43"));
            validSendButton.setText("获取验证码");
        }
    }

    public final void updateNewCountdown()
    {
        long cur = System.currentTimeMillis();
        // Mirrors updateOldCountdown for the new number, using newSendTime.
        if((cur - newSendTime)/1000 < 60)
        {
            newValidSendButton.setTextColor(Color.parseColor("#AFAFAF"));
            newValidSendButton.setText((60 - (cur - newSendTime)/1000) + " 秒");

        }else
        {
            newValidSendButton.setTextColor(Color.parseColor("#FFBF43"));
            newValidSendButton.setText("获取验证码");

        }
    }

    /**
     * 提交手机换绑请求
     */
    public void submitChange()
    {
        String newPhone = newMobileEdit.getText().toString().trim();
        String newValidCode = newValidCodeEdit.getText().toString().trim();

        String oldValidCode = validCodeEdit.getText().toString().trim();
        // The checks run in order and stop at the first failure: old code at least 4 characters,
        // new number different from the old, new number at least 11 characters, new code at least
        // 4 characters. Only length is checked, not whether the characters are digits.
        if(TextUtils.isEmpty(oldValidCode) || oldValidCode.length() <4)
        {
            ToastUtils.show("旧手机号验证码不能为空!");
            return;
        }

        if(oldPhone.equals(newPhone))
        {
            ToastUtils.show("新旧手机号不能一致!");
            return;
        }

        if(TextUtils.isEmpty(newPhone) || newPhone.length() < 11)
        {
            ToastUtils.show("请输入正确的新手机号码!");
            return;

        }

        if(TextUtils.isEmpty(newValidCode) || newValidCode.length() < 4)
        {
            ToastUtils.show("新手机号验证码不能为空!");
            return;
        }

        // The flag is set before the request and cleared in both callbacks, so repeated taps while
        // a request is pending only show a toast.
        if(submitting)
        {
            ToastUtils.show("请等待，正在提交");
            return;
        }
        submitting = true;

        // The arguments go in this order: new number, new code, old number, old code. The callback
        // casts obj to String, and that value selects the branch below.
        UserDataMan.getUserDataMan().mobileChangeBind(newPhone, newValidCode, oldPhone, oldValidCode, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object tag, Object obj) {
                String tip = (String) obj;
                // The comparison ignores case, so "OK" also counts as success. The dialog has no
                // cancel button, and confirming it finishes the activity.
                if("ok".equalsIgnoreCase(tip))
                {
                    SwDialog dialog = new SwDialog(ChangeBindPhoneActivity.this, "提示", "更换成功");
                    dialog.setShowCancel(false);
                    dialog.show();
                    dialog.setOkListener(new SwDialog.DialogListener() {
                        @Override
                        public void handle() {
                            finish();
                        }
                    });

                }else if("504".equalsIgnoreCase(tip))
                {
                    // A "504" reply means the new number already belongs to an account. Confirming
                    // opens the logout screen for that number with request code 888.
                    String title = "手机号已注册";
                    String msg = "您的手机号已被注册，建议您将手机号账户注销后重新绑定";
                    SwDialog dialog = new SwDialog(mInstance, title, msg);
                    dialog.setOkListener(new SwDialog.DialogListener() {
                        @Override
                        public void handle() {
                            ForwardHelper.openLogoutPhoneForResult(mInstance, 888, newPhone);
                        }
                    });
                    dialog.setSwitchPosition(true);
                    dialog.show();
                    dialog.setOkText("注销账号");

                }else
                {
                    // Any other reply string is shown to the user as it is.
                    ToastUtils.show(tip);

                }

                // Reset after every reply branch so the user can submit again.
                submitting = false;
            }

            @Override
            public void onFail(Object tag, String reason) {
                // Transport failures show a fixed message, not the reason text.
                ToastUtils.show("切换手机绑定失败");
                submitting = false;
            }
        });
    }

    /**
     * 发送验证码
     * @param phoneNum 接收验证码的手机号
     * @param isOldPhone 是否为旧手机号
     */
    public void sendValidCode(final String phoneNum, final boolean isOldPhone)
    {
        // A missing old number blocks sends for both numbers, not only the old one.
        if(TextUtils.isEmpty(oldPhone))
        {
            ToastUtils.show("旧手机号异常!");
            return;
        }


        if(TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11)
        {
            ToastUtils.show("请输入正确的手机号码!");
            return;
        }

        // Each number has its own in-flight flag, so a pending send for the old number does not
        // block one for the new number.
        boolean isSending = isOldPhone ? oldSending : newSending;
        if(isSending)
        {
            ToastUtils.show("请等待，正在提交");
            return;
        }

        if(isOldPhone)
        {
            oldSending = true;
        }else
        {
            newSending = true;
        }

        UserDataMan.getUserDataMan().sendValidCode(phoneNum, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object o, Object obj) {
                String resp = (String) obj;

                // Only an "ok" reply records the send time, which starts that number's 60-second
                // countdown. Other replies are shown as toasts and leave the button available.
                if("ok".equalsIgnoreCase(resp))
                {
                    ToastUtils.show("发送验证码成功");
                    if(isOldPhone)
                    {
                        oldSendTime = System.currentTimeMillis();
                    }else
                    {
                        newSendTime = System.currentTimeMillis();
                    }

                }else
                {
                    ToastUtils.show(resp);
                }

                // The flag is cleared whatever the reply, so the next tap is limited only by the
                // cooldown.
                if(isOldPhone)
                {
                    oldSending = false;
                }else
                {
                    newSending = false;
                }
            }

            @Override
            public void onFail(Object o, String reason) {
                // The send time stays unchanged on failure, so the user can request again at once.
                ToastUtils.show("发送验证码失败");

                if(isOldPhone)
                {
                    oldSending = false;
                }else
                {
                    newSending = false;
                }
            }
        });
    }
}
