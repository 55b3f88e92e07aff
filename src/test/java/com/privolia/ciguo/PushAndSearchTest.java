package com.privolia.ciguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.privolia.ciguo.user.SysDataMan;
import com.umeng.message.entity.UMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A push click and a search, each from the home screen the app reaches after login. */
@RunWith(RobolectricTestRunner.class)
public class PushAndSearchTest {

    @Rule
    public StandInServer server = new StandInServer();

    private HomeIndexActivity home() throws Exception {
        ((CiGuoApplication) RuntimeEnvironment.getApplication()).initAfterAgreement();
        server.registerAndLogIn("13800001212", "secret1");
        SysDataMan.getDataMan().saveProfileFlag();
        return Robolectric.buildActivity(HomeIndexActivity.class).setup().get();
    }

    @Test
    public void clickedVideoPushOpensThatDrama() throws Exception {
        HomeIndexActivity home = home();
        UMessage msg = new UMessage();
        msg.extra.put("type", "to_video");
        msg.extra.put("id", "d1001");
        home.notificationClickHandler.dealWithCustomAction(home, msg);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("d1001", started.getStringExtra("digest"));
    }

    @Test
    public void searchWithASpaceFindsDramas() {
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("weekend trip");
        search.findViewById(R.id.tv_search_btn).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && search.resultItems.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(search.resultItems.size() > 0);
    }

    @Test
    public void searchWithNoResultsShowsTheEndFooter() {
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("zzqxj");
        search.findViewById(R.id.tv_search_btn).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && search.loading) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        shadowOf(Looper.getMainLooper()).idle();
        TextView footer = search.resultRecycler.findViewById(R.id.tvLoadingMore);
        assertEquals("— 已加载全部 —", footer.getText().toString());
    }
}
