package com.privolia.ciguo;

import static org.junit.Assert.assertTrue;

import com.tormevex.stat.StatApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Page statistics: the app's lifecycle hooks record each move between screens and send them to the stat server. */
@RunWith(RobolectricTestRunner.class)
public class PageStatisticsTest {

    @Rule
    public StandInServer server = new StandInServer();

    private String received() {
        synchronized (server.server.store) {
            return String.join("\n", server.server.store.statLogs);
        }
    }

    @Test
    public void movingFromOneScreenToAnotherIsSentAsATransition() throws Exception {
        ((CiGuoApplication) RuntimeEnvironment.getApplication()).initAfterAgreement();
        Robolectric.buildActivity(LoginActivity.class).setup().pause();
        Robolectric.buildActivity(AccountSettingActivity.class).setup();
        long end = System.currentTimeMillis() + 10_000;
        while (!received().contains("transition") && System.currentTimeMillis() < end) {
            // the manager's upload thread may still be starting: ask again until a batch arrives
            StatApplication.getStatisticsManager().forceUpload();
            Thread.sleep(200);
        }
        String logs = received();
        assertTrue(logs, logs.contains("\"pageId\":\"com.privolia.ciguo.LoginActivity-com.privolia.ciguo.AccountSettingActivity\""));
    }
}
