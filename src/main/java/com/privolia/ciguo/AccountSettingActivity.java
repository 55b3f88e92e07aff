package com.privolia.ciguo;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.ToastUtils;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserBindInfo;
import com.privolia.ciguo.user.UserDataMan;

/**
 * 账号设置页：显示绑定的手机号，可换绑手机号、注销账号。
 * Opened from SettingsActivity (only for a logged-in user).
 */
public class AccountSettingActivity extends AppCompatActivity {

    public View backButton;
    public TextView phoneText;
    public String boundPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });

        backButton = findViewById(R.id.btn_back);
        phoneText = findViewById(R.id.tv_bind_phone);
        backButton.setOnClickListener(v -> finish());
        findViewById(R.id.item_change_phone).setOnClickListener(v -> {
            if (TextUtils.isEmpty(boundPhone)) {
                ToastUtils.show("未绑定手机号");
            } else {
                ForwardHelper.openChangeBindPhone(this, boundPhone);
            }
        });
        findViewById(R.id.item_cancel_account).setOnClickListener(v -> ForwardHelper.openCancelAccount(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBindPhone();
    }

    /** Asks the server which phone number the account is bound to (it may have just changed). */
    public final void loadBindPhone() {
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) {
            finish();
            return;
        }
        UserDataMan.getUserDataMan().queryUserInfo(user.getOpenId(), user.getLoginType(), new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object inputParam, Object obtainedObject) {
                if (isFinishing()) return;
                UserBindInfo info = (UserBindInfo) obtainedObject;
                boundPhone = info.getDatas() != null ? info.getDatas().getMobile() : null;
                phoneText.setText(TextUtils.isEmpty(boundPhone) ? "未绑定" : maskPhone(boundPhone));
            }

            @Override
            public void onFail(Object inputParam, String error) {
                if (isFinishing()) return;
                phoneText.setText("");
            }
        });
    }

    /** 138****1234 */
    public static String maskPhone(String phone) {
        if (phone.length() < 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
