package com.privolia.ciguo;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privolia.ciguo.user.UserDataMan;

/**
 * 登录入口页：本机号码一键登录、手机验证码登录、账号密码登录和注册都从这里进入。
 * 各登录页成功后自己跳转首页；回到这里时若已登录，本页随即关闭。
 */
public class LoginActivity extends AppCompatActivity {

    public static final String PRIVACY_POLICY_URL = "http://legal.example/api/privacy-policy.html";
    public static final String USER_AGREEMENT_URL = "http://legal.example/api/user_agreement.html";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnQuickLogin).setOnClickListener(v ->
                startActivity(new Intent(this, QuickLoginActivity.class)));
        findViewById(R.id.btnPhoneLogin).setOnClickListener(v ->
                startActivity(new Intent(this, PhoneLoginActivity.class)));
        findViewById(R.id.btnAccountLogin).setOnClickListener(v -> ForwardHelper.openUserLogin(this));
        findViewById(R.id.tvRegister).setOnClickListener(v -> ForwardHelper.openRegister(this));
        findViewById(R.id.tvUserAgreement).setOnClickListener(v ->
                ForwardHelper.openWebPage(this, USER_AGREEMENT_URL, "用户协议"));
        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(v ->
                ForwardHelper.openWebPage(this, PRIVACY_POLICY_URL, "隐私政策"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A login finished on one of the screens opened from here: that screen has already gone
        // on to the home page, so this entry page is not left behind it.
        if (UserDataMan.getUserDataMan().getUser() != null) {
            finish();
        }
    }
}
