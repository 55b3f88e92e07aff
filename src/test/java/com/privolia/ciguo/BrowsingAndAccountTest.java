package com.privolia.ciguo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.user.SysDataMan;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;
import com.privolia.ciguo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tormevex.wxsdk.ui.activity.WXAuthorizeLoginActivity;
import com.tormevex.wxsdk.util.ActivityForResultUtilActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Browsing the drama tab and the ranking, the settings' update check, phone-code and WeChat logins through their
 * screens (WeChat itself played by the test), and a new avatar on the personal info page.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingAndAccountTest {

    @Rule
    public StandInServer server = new StandInServer();

    /** Runs the main looper until the condition holds (10 s at most) and returns it. */
    private static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }

    private static DramaPageFragment page(DramaFragment drama, String catCode) {
        for (Fragment f : drama.getChildFragmentManager().getFragments()) {
            if (f instanceof DramaPageFragment && catCode.equals(((DramaPageFragment) f).catCode)) return (DramaPageFragment) f;
        }
        return null;
    }

    @Test
    public void dramaTabLoadsTheServersFirstCategory() throws Exception {
        server.registerAndLogIn("13800008101", "secret1");
        SysDataMan.getDataMan().saveProfileFlag();
        HomeIndexActivity home = Robolectric.buildActivity(HomeIndexActivity.class).setup().get();
        home.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        DramaFragment drama = (DramaFragment) home.getSupportFragmentManager().findFragmentByTag("tab_1");
        // the stand-in's drama tabs (prefix cat_) start with cat_life, not the built-in default
        assertTrue(until(() -> !drama.tabs.isEmpty() && "cat_life".equals(drama.tabs.get(0).code)));
        assertTrue(until(() -> page(drama, "cat_life") != null && !page(drama, "cat_life").items.isEmpty()));
    }

    @Test
    public void homeShowsABannerSectionWithoutItems() throws Exception {
        server.registerAndLogIn("13800008102", "secret1");
        SysDataMan.getDataMan().saveProfileFlag();
        HomeIndexActivity home = Robolectric.buildActivity(HomeIndexActivity.class).setup().get();
        EngTypeItem banner = new EngTypeItem();
        banner.showType = 0;
        banner.tempData = new ArrayList<>();
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        list.setAdapter(new HomeIndexAdapter(new ArrayList<>(Collections.singletonList(banner)), null));
        home.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void rankingFillsItsCategoriesAndTheFirstList() {
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        assertTrue(until(() -> ranking.listRecycler.getAdapter() instanceof RankingActivity.ListAdapter
                && ranking.listRecycler.getAdapter().getItemCount() > 0));
        assertTrue(ranking.navAdapter.getItemCount() > 0);
    }

    @Test
    public void settingsShowsTheVersionAndFindsNoNewerOne() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("1.0.1", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        settings.findViewById(R.id.item_update).performClick();
        assertTrue(until(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void phoneCodeLoginOfANewAccountLeadsToTheReadingProfile() {
        UserDataMan.validCodeTime = 0;
        String phone = "13800008104";
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        login.findViewById(R.id.rbAgree).performClick();
        login.findViewById(R.id.btnGetCode).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VerifyCodeActivity.class.getName(), next.getComponent().getClassName());

        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, next).setup().get();
        assertTrue(until(() -> UserDataMan.validCodeTime > 0));
        ((EditText) verify.findViewById(R.id.etCodeHidden)).setText(server.sentCode(phone));
        assertTrue(until(() -> shadowOf((Activity) verify).peekNextStartedActivity() != null));
        assertEquals(SplashProfileActivity.class.getName(),
                shadowOf((Activity) verify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedAvatarIsUploadedAndBecomesTheAccountsAvatar() throws Exception {
        server.registerAndLogIn("13800008105", "secret1");
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        info.actionButton.performClick(); // 编辑
        info.avatarImage.performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(until(() -> info.uploadStatus == 1));
        info.actionButton.performClick(); // 保存
        assertTrue(until(info::isFinishing));

        String url = UserDataMan.getUserDataMan().getUser().getHeadImgUrl();
        assertEquals(url, server.server.store.byMobile("13800008105").headImgUrl);
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), served.readAllBytes());
        }
    }

    /** Puts WeChat on the device: a com.tencent.mm package signed with the signature the OpenSDK checks. */
    private static void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * Taps 微信登录 on the hub; WeChat comes up with the app's SendAuth request and answers it as WeChat does, by
     * starting the app's wxapi.WXEntryActivity with the SendAuth.Resp. Returns once the login screens have closed.
     */
    private static void weChatLogin(LoginActivity hub, int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        hub.findViewById(R.id.btnWeChatLogin).performClick();
        assertTrue(until(() -> shadowOf(hub).peekNextStartedActivity() != null));
        ActivityController<ActivityForResultUtilActivity> wrapper = Robolectric.buildActivity(
                ActivityForResultUtilActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        assertTrue(until(() -> shadowOf(wrapper.get()).peekNextStartedActivity() != null));
        Intent authStart = shadowOf(wrapper.get()).getNextStartedActivity();
        ActivityController<WXAuthorizeLoginActivity> auth = Robolectric.buildActivity(WXAuthorizeLoginActivity.class, authStart).setup();
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        auth.pause();

        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        auth.resume();
        assertTrue(until(() -> auth.get().isFinishing()));
        shadowOf(wrapper.get()).receiveResult(authStart, shadowOf(auth.get()).getResultCode(), shadowOf(auth.get()).getResultIntent());
        auth.destroy();
        wrapper.pause().resume();
        assertTrue(until(() -> wrapper.get().isFinishing()));
        wrapper.destroy();
    }

    @Test
    public void weChatLoginOfAnAccountWithoutPhoneBindsOneAndGoesOn() throws Exception {
        installWeChat();
        LoginActivity hub = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weChatLogin(hub, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("已取消微信登录", ShadowToast.getTextOfLatestToast());
        assertNull(UserDataMan.getUserDataMan().getUser());

        // authorized: the app trades the code at WeChat's web API, and the server knows no phone for this account
        weChatLogin(hub, BaseResp.ErrCode.ERR_OK, String.format("071%029d", 8105));
        assertTrue(until(() -> shadowOf(hub).peekNextStartedActivity() != null));
        Intent bindStart = shadowOf(hub).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bindStart.getComponent().getClassName());
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindStart).setup().get();
        String phone = "13800008105";
        ((EditText) bind.findViewById(R.id.mobileText)).setText(phone);
        ((CheckBox) bind.findViewById(R.id.check_agree)).setChecked(true);
        bind.findViewById(R.id.sendBtn).performClick();
        assertTrue(until(() -> bind.passwordEdit.isShown()));
        bind.findViewById(R.id.validSendBtn).performClick();
        assertTrue(until(() -> bind.lastSendTime > 0));
        ((EditText) bind.findViewById(R.id.validText)).setText(server.sentCode(phone));
        ((EditText) bind.findViewById(R.id.passwdText)).setText("secret1");
        bind.findViewById(R.id.sendBtn).performClick();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertTrue(bind.isFinishing());

        shadowOf(hub).receiveResult(bindStart, shadowOf(bind).getResultCode(), null);
        assertTrue(UserDataMan.getUserDataMan().getUser().getUserId() > 0);
        assertEquals(SplashProfileActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hub.isFinishing());
        // the account now carries the WeChat user's unionid from WeChat's answer: its next login needs no phone
        User weChatUser = (User) bindStart.getSerializableExtra("user");
        assertEquals(weChatUser.getUnionid(), server.server.store.byMobile(phone).unions.get("weixin"));
    }
}
