package com.privolia.ciguo;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.privolia.ciguo.user.UserDataMan;
import com.tormevex.base.UserConfig;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.wxsdk.data.WXUserInfo;
import com.tormevex.wxsdk.ui.activity.WXAuthorizeLoginActivity.LoginResult;
import com.tormevex.wxsdk.util.WXLoginUtil;

/**
 * 登录入口页：本机号码一键登录、手机验证码登录、账号密码登录、微信登录和注册都从这里进入。
 * 各登录页成功后自己跳转首页；回到这里时若已登录，本页随即关闭。
 */
public class LoginActivity extends AppCompatActivity {

    public static final String PRIVACY_POLICY_URL = "http://legal.example/api/privacy-policy.html";
    public static final String USER_AGREEMENT_URL = "http://legal.example/api/user_agreement.html";
    public static final int REQUEST_BIND_PHONE = 1001;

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
        findViewById(R.id.btnWeChatLogin).setOnClickListener(v ->
                WXLoginUtil.loginWithListener(this, this::onWXLoginResult));
        findViewById(R.id.tvRegister).setOnClickListener(v -> ForwardHelper.openRegister(this));
        findViewById(R.id.tvUserAgreement).setOnClickListener(v ->
                ForwardHelper.openWebPage(this, USER_AGREEMENT_URL, "用户协议"));
        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(v ->
                ForwardHelper.openWebPage(this, PRIVACY_POLICY_URL, "隐私政策"));
    }

    /**
     * 微信授权结果：先存下微信用户（thirdPartyLogin 只更新本地已存的用户），再按 unionId 登录；
     * 服务端答 501 表示该微信号还没绑定手机号，转去绑定。
     */
    private void onWXLoginResult(LoginResult result) {
        if (result instanceof LoginResult.Success) {
            WXUserInfo info = ((LoginResult.Success) result).getUserInfo();
            UserDataMan users = UserDataMan.getUserDataMan();
            users.weixinToUser(new Gson().toJson(info), UserConfig.product);
            users.thirdPartyLogin(info.getOpenId(), "weixin", info.getUnionId(), new HttpModuleHandleListener() {
                @Override
                public void onComplete(Object request, Object resultObj) {
                    if (isFinishing()) return;
                    String answer = (String) resultObj;
                    if ("ok".equals(answer)) {
                        ToastUtils.show("登录成功");
                        ForwardHelper.navigateIfLoggedIn(LoginActivity.this);
                        finish();
                    } else if ("501".equals(answer)) {
                        ForwardHelper.openBindPhoneForResult(LoginActivity.this, REQUEST_BIND_PHONE, users.getUser(), true);
                    } else {
                        users.unLogin();
                        ToastUtils.show(answer);
                    }
                }

                @Override
                public void onFail(Object request, String errorReason) {
                    users.unLogin();
                    ToastUtils.show("登录失败");
                }
            });
        } else if (result instanceof LoginResult.Failed) {
            ToastUtils.show("微信登录失败：" + ((LoginResult.Failed) result).getMsg());
        } else {
            ToastUtils.show("已取消微信登录");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_BIND_PHONE) return;
        if (resultCode == BindPhoneActivity.RESULT_FROM_LOGIN) {
            ForwardHelper.navigateIfLoggedIn(this);
            finish();
        } else {
            // Binding was left: the WeChat user saved for it is not an account.
            UserDataMan.getUserDataMan().unLogin();
        }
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
