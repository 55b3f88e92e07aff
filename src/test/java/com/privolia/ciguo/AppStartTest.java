package com.privolia.ciguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.privolia.ciguo.user.SysDataMan;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;
import com.tormevex.base.http.SuperDataMan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher as the system starts it: agreement first, then the login hub or home. */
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

    @Test
    public void firstLaunchAsksForAgreementThenOpensTheLoginHub() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        dialog(splash, "agreementTips").requireView().findViewById(R.id.btn_commit).performClick();
        dialog(splash, "youthAgreement").requireView().findViewById(R.id.btn_youth_agree).performClick();
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchWithAStoredUserGoesHomeAfterTheSplash() {
        SuperDataMan.savePref("isShowAgreement", false);
        SuperDataMan.savePref("isShowYouthAgreement", false);
        User user = new User();
        user.setUserId(42);
        user.setOpenId("o42");
        UserDataMan.getUserDataMan().saveUser(user);
        SysDataMan.getDataMan().saveProfileFlag();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeIndexActivity.class.getName(), next(splash));
    }
}
