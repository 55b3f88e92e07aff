package com.privolia.ciguo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privolia.ciguo.user.SysDataMan;
import com.privolia.ciguo.user.UserDataMan;
import com.tormevex.wxsdk.data.WXUserInfo;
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
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Browsing the drama tab and the ranking, the settings' update check, phone-code and WeChat logins through their
 * screens, and a new avatar on the personal info page.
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

    private static DramaPageFragment page(HomeIndexActivity home, String catCode) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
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
        assertTrue(until(() -> page(home, "cat_life") != null && !page(home, "cat_life").items.isEmpty()));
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

    @Test
    public void weChatLoginOfAnAccountWithoutPhoneBindsOneAndGoesOn() throws Exception {
        LoginActivity hub = Robolectric.buildActivity(LoginActivity.class).setup().get();
        hub.findViewById(R.id.btnWeChatLogin).performClick();
        assertTrue(until(() -> shadowOf(hub).peekNextStartedActivity() != null));
        ActivityController<ActivityForResultUtilActivity> wrapper = Robolectric.buildActivity(
                ActivityForResultUtilActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        assertTrue(until(() -> shadowOf(wrapper.get()).peekNextStartedActivity() != null));
        Intent auth = shadowOf(wrapper.get()).getNextStartedActivity();
        assertEquals(WXAuthorizeLoginActivity.class.getName(), auth.getComponent().getClassName());

        // WeChat authorized: the host hands WXAuthorizeLoginActivity's result back, then the wrapper closes
        WXUserInfo info = new WXUserInfo("wx-open-8105", "微信用户", 1, "zh_CN", "杭州", "浙江", "中国",
                "https://static.example/img/avatar/wx.png", Collections.emptyList(), "wx-union-8105");
        shadowOf(wrapper.get()).receiveResult(auth, Activity.RESULT_OK, new Intent().putExtra(
                WXAuthorizeLoginActivity.RESULT_LOGIN_RESULT, new WXAuthorizeLoginActivity.LoginResult.Success(info)));
        wrapper.pause().resume();
        assertTrue(until(() -> wrapper.get().isFinishing()));
        wrapper.destroy();

        // the server knows no phone for this WeChat account: bind one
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
        // the WeChat account is bound now: its next login needs no phone
        assertEquals("ok", StandInServer.call(l -> UserDataMan.getUserDataMan().thirdPartyLogin(
                info.getOpenId(), "weixin", info.getUnionId(), l)));
    }
}
