package com.privolia.ciguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privolia.ciguo.assessment.AssessmentIntroActivity;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.ui.activity.pushmessagedetail.PushMessageDetailActivity;
import com.privolia.ciguo.user.UserDataMan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The screens that were missing, each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewScreensTest {

    @Rule
    public StandInServer server = new StandInServer();

    private final Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loginHubLeadsToPhoneAndPasswordLogin() {
        ForwardHelper.openLogin(host);
        LoginActivity hub = follow(host, LoginActivity.class);
        hub.findViewById(R.id.btnPhoneLogin).performClick();
        follow(hub, PhoneLoginActivity.class);
        hub.findViewById(R.id.btnAccountLogin).performClick();
        follow(hub, UserLoginActivity.class);
    }

    @Test
    public void cancelAccountFromAccountSettingLogsOutAndRemovesTheAccount() throws Exception {
        server.registerAndLogIn("13800004444", "secret1");
        ForwardHelper.openAccountSetting(host);
        AccountSettingActivity settings = follow(host, AccountSettingActivity.class);
        settings.findViewById(R.id.item_cancel_account).performClick();
        CancelAccountActivity cancel = follow(settings, CancelAccountActivity.class);
        cancel.confirmButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the dialog's buttons are switched: 确认注销 is on cancelBtn
        assertEquals("确认注销", ((TextView) dialog.findViewById(R.id.cancelText)).getText().toString());
        dialog.findViewById(R.id.cancelBtn).performClick();
        for (long end = System.currentTimeMillis() + 10_000; !cancel.isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(UserDataMan.getUserDataMan().isLogin());
        assertNull(server.server.store.byMobile("13800004444"));
        follow(cancel, LoginActivity.class);
    }

    @Test
    public void wordDetailShowsTheWordAndAddsItToTheVocabulary() throws Exception {
        server.registerAndLogIn("13800005555", "secret1");
        WordItem apple = new WordItem();
        apple.word = "apple";
        ForwardHelper.openWordDetail(host, apple);
        WordDetailActivity detail = follow(host, WordDetailActivity.class);
        assertEquals("apple", text(detail, R.id.tv_word));
        assertTrue(text(detail, R.id.tv_definition).contains("苹果"));
        detail.findViewById(R.id.tv_collect).performClick();
        assertTrue(WordDataMan.getInstance(detail).contains("apple"));
    }

    @Test
    public void levelTestRunsFromItsIntroToAResult() {
        ForwardHelper.openAssessmentIntro(host);
        AssessmentIntroActivity test = follow(host, AssessmentIntroActivity.class);
        test.findViewById(R.id.assessment_btn_start).performClick();
        ViewGroup options = test.findViewById(R.id.assessment_ll_options);
        View result = test.findViewById(R.id.assessment_result_section);
        for (int i = 0; i < 200 && result.getVisibility() != View.VISIBLE; i++) {
            options.getChildAt(0).performClick();
        }
        assertEquals(View.VISIBLE, result.getVisibility());
        assertTrue(text(test, R.id.assessment_tv_result_words).length() > 0);
    }

    @Test
    public void levelTestShowsTheFirstQuestionsStem() {
        ForwardHelper.openAssessmentIntro(host);
        AssessmentIntroActivity test = follow(host, AssessmentIntroActivity.class);
        test.findViewById(R.id.assessment_btn_start).performClick();
        String stem = text(test, R.id.assessment_tv_stem);
        assertFalse(stem, stem.isEmpty() || stem.matches("p\\d+_[a-z]+_\\d+"));
    }

    @Test
    public void pushMessageDetailShowsThePushedMessage() {
        PushMessageDetailActivity.start(host, "今日推荐", "新剧上线");
        PushMessageDetailActivity detail = follow(host, PushMessageDetailActivity.class);
        assertTrue(((TextView) detail.findViewById(R.id.title)).getText().toString().contains("今日推荐"));
    }

    @Test
    public void studyTabShowsMyDramas() throws Exception {
        server.registerAndLogIn("13800006666", "secret1");
        com.privolia.ciguo.user.SysDataMan.getDataMan().saveProfileFlag();
        HomeIndexActivity home = Robolectric.buildActivity(HomeIndexActivity.class).setup().get();
        home.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("tab_2") instanceof MyDramaFragment);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("tab_2").isVisible());
    }
}
