/*
 * Runs the phone-number login screen. It takes a phone number, enables the get-code button only
 * when the input is exactly 11 characters long, and requires the agreement box to be checked
 * before it opens VerifyCodeActivity. onCreate sets up edge-to-edge system bars before inflating
 * the layout, pads the root by the system-bar insets, wires the click and text listeners, and
 * sends a page_view behaviour log. The agreement state is shared with other screens through the
 * static UserConfig.PRIVACY_AGREED, which onResume reads and the checkbox listener writes.
 */
package com.privolia.ciguo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.tormevex.base.UserConfig;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.ToastUtils;
import com.privolia.ciguo.user.UserDataMan;

public class PhoneLoginActivity extends AppCompatActivity {

    public static final int STATUS_BAR_COLOR = 0;
    public static final int NAVIGATION_BAR_COLOR = -1;
    public static final String PRIVACY_POLICY_URL = "http://legal.example/api/privacy-policy.html";
    public static final String USER_AGREEMENT_URL = "http://legal.example/api/user_agreement.html";

    public EditText phoneInput;
    public TextView getCodeButton;
    public TextView userAgreementView;
    public TextView privacyPolicyView;
    public RadioButton agreeCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the window already draws behind the bars when the layout
        // is inflated.
        configureSystemBars();
        setContentView(R.layout.activity_phone_login);
        setupInsetsListener();

        phoneInput = findViewById(R.id.etPhone);
        getCodeButton = findViewById(R.id.btnGetCode);
        agreeCheckBox = findViewById(R.id.rbAgree);
        userAgreementView = findViewById(R.id.tvUserAgreement);
        privacyPolicyView = findViewById(R.id.tvPrivacyPolicy);

        // 返回按钮
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        // 手机号输入监听
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, not the content: a 10-character entry disables the
                // button and an 11-character entry enables it.
                boolean valid = s.length() == 11;
                getCodeButton.setEnabled(valid);
                getCodeButton.setBackgroundResource(valid ? R.drawable.bg_study_btn : R.drawable.bg_btn_disabled);
                getCodeButton.setTextColor(valid ? 0xFFFFFFFF : 0xFFCCCCCC);
            }
        });

        // 获取验证码按钮
        getCodeButton.setOnClickListener(v -> {
            // Reads the checkbox at click time, so unchecking after typing still blocks the
            // request.
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(this, "请先同意用户协议与隐私政策", Toast.LENGTH_SHORT).show();
                return;
            }
            // goToVerifyCode checks the length again, so it also guards callers that skip this
            // listener.
            goToVerifyCode();
        });

        // 用户协议
        userAgreementView.setOnClickListener(v -> {
            ForwardHelper.openWebPage(this, USER_AGREEMENT_URL, "用户协议");
        });

        // 隐私政策
        privacyPolicyView.setOnClickListener(v -> {
            ForwardHelper.openWebPage(this, PRIVACY_POLICY_URL, "隐私政策");
        });

        // 埋点
        BehaviourLogUtils.sendBehaviourLog(PhoneLoginActivity.this,"page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName","页面曝光")
                        .putValue("user_id", (UserDataMan.getUserDataMan().getUserId()))
                        .putValue("page_name","手机验证码登陆页")
                        .putValue("platform","Android")
                        .putValue("app_version",PhoneLoginActivity.this.getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0"))
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // 确保 agreeCheckBox 状态与 UserConfig 同步
        if (agreeCheckBox != null) {
            // Clearing the listener first means the programmatic setChecked below does not fire an
            // earlier listener. The listener is then installed again on every resume.
            agreeCheckBox.setOnCheckedChangeListener(null);
            // Picks up any agreement change made on another screen, such as a web page opened from
            // the links, while this activity was paused.
            agreeCheckBox.setChecked(UserConfig.PRIVACY_AGREED);
            agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                UserConfig.PRIVACY_AGREED = isChecked;
            });
        }
    }

    private boolean isAgreementChecked() {
        boolean checked = agreeCheckBox.isChecked();
        if (!checked) {
            ToastUtils.show("请先勾选同意用户协议与隐私政策后再登陆");
        }
        return checked;
    }

    private void setupInsetsListener() {
        final LinearLayout phoneLoginRoot = findViewById(R.id.phone_login_root);
        // Padding the root by the system-bar insets keeps the content out from under the
        // transparent bars configured in configureSystemBars. Returning CONSUMED stops child views
        // from receiving the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.phone_login_root), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (phoneLoginRoot != null) {
                phoneLoginRoot.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            }
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void configureSystemBars() {
        Window window = getWindow();
        // With decor fitting turned off, content extends under the status and navigation bars,
        // which is why the insets listener has to pad the root.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.WHITE);
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // Light appearance gives the bars dark icons, so they stay visible over the transparent
        // status bar and the white navigation bar.
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
    }

    public final void goToVerifyCode() {
        String phone = phoneInput.getText().toString();
        // For example, an 11-character entry passes and is sent on as the "phone" extra, while a
        // shorter entry only shows a toast.
        if (phone.length() != 11) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back on the verify screen
        // does not return here.
        finish();
    }
}
