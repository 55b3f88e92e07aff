package com.privolia.ciguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.privolia.ciguo.user.SysDataMan;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;
import com.tormevex.base.AdMgr;
import com.tormevex.base.http.SuperDataMan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The launcher (MainActivity, the ad splash) as the system starts it, and the splash that Settings restarts. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public StandInServer server = new StandInServer();

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is showing", d);
        return d;
    }

    private static String next(FragmentActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a next screen was started", started);
        return started.getComponent().getClassName();
    }

    /** Runs the main looper until the condition holds (10 s at most): the countdown ticks in real time. */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The questionnaire step on screen (the pager keeps only the current page resumed). */
    private static View step(ProfileActivity profile) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) return f.requireView();
        }
        throw new AssertionError("no step on screen");
    }

    @Test
    public void firstLaunchRunsTheAdCountdownAndTheQuestionnaireThenOpensTheLoginHub() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> launched = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity main = launched.get();
        dialog(main, "agreementTips").requireView().findViewById(R.id.btn_commit).performClick();
        assertTrue(until(() -> main.jumpButton.getText().toString().matches("跳过广告 [1-5] ")));
        // the stand-in serves no ad: the countdown runs out and the questionnaire opens
        assertTrue(until(main::isFinishing));
        launched.pause().stop().destroy(); // as Android does after finish: this stops the countdown timer
        // the push stand-in passes the served common SDK's push SDK check: no "unsupported" toast
        assertFalse(ShadowToast.showedToast("基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"));
        assertNull(main.nativeResponse);
        assertEquals(1, AdMgr.getAdMgr().getSplash().size());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ((ViewGroup) step(profile).findViewById(R.id.flexOptions)).getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(i + 1, profile.getCurrentItemIndex());
        }
        shadowOf(Looper.getMainLooper()).idle();
        step(profile).findViewById(R.id.btnStartLearn).performClick();
        assertTrue(SysDataMan.getDataMan().isProfileFlag());
        assertEquals(LoginActivity.class.getName(), next(profile));
    }

    @Test
    public void laterLaunchWithAStoredUserSkipsTheAdAndGoesHome() throws Exception {
        SuperDataMan.savePref("isShowAgreement", false);
        User user = new User();
        user.setUserId(42);
        user.setOpenId("o42");
        UserDataMan.getUserDataMan().saveUser(user);
        SysDataMan.getDataMan().saveProfileFlag();

        ActivityController<MainActivity> launched = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = launched.get();
        assertTrue(until(() -> main.jumpButton.getText().toString().startsWith("跳过广告 ")));
        main.jumpButton.performClick();
        assertTrue(main.isFinishing());
        launched.pause().stop().destroy();
        assertEquals(HomeIndexActivity.class.getName(), next(main));
    }

    @Test
    public void revokingTheAgreementInSettingsAsksAgainOnTheSplashThenOpensTheLoginHub() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.item_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        dialog(splash, "agreementTips").requireView().findViewById(R.id.btn_commit).performClick();
        dialog(splash, "youthAgreement").requireView().findViewById(R.id.btn_youth_agree).performClick();
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }
}
