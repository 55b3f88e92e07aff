package com.privolia.ciguo;

import static com.privolia.ciguo.StandInServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privolia.ciguo.db.EssayItem;
import com.privolia.ciguo.expose.AppUpdateInfo;
import com.privolia.ciguo.expose.MessageWrapper;
import com.privolia.ciguo.user.UserDataMan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** Feedback, messages, the update check and essays, each through the app's own DataMan against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void submittedFeedbackIsListedBack() throws Exception {
        server.registerAndLogIn("13800001111", "secret1");
        FeedbackDataMan feedback = FeedbackDataMan.getFeedbackInstance();
        String answer = (String) call(l -> feedback.submitFeedback("播放器字幕太小", "qq:123", l));
        assertTrue(answer, answer.contains("\"code\":200"));
        String list = (String) call(l -> feedback.queryFeedbacks(1, 20, l));
        assertTrue(list, list.contains("播放器字幕太小"));
    }

    @Test
    public void readingAMessageLowersTheUnreadCount() throws Exception {
        server.registerAndLogIn("13800002222", "secret1");
        String userId = UserDataMan.getUserDataMan().getUserId();
        MessageDataMan messages = MessageDataMan.getInstance();
        MessageWrapper list = (MessageWrapper) call(l -> messages.fetchMessageList(userId, l));
        int unread = (Integer) call(l -> messages.fetchUnreadCount(userId, l));
        assertTrue(unread > 0);
        MessageWrapper.MessageRow first = list.getList().get(0);
        assertEquals(Boolean.TRUE, call(l -> messages.markRead(userId, first.id, l)));
        assertEquals(unread - 1, call(l -> messages.fetchUnreadCount(userId, l)));
        assertEquals(Boolean.TRUE, call(l -> messages.markAllRead(userId, l)));
        assertEquals(0, call(l -> messages.fetchUnreadCount(userId, l)));
    }

    @Test
    public void updateCheckOffersOnlyAVersionNewerThanTheInstalledOne() throws Exception {
        AppUpdateInfo latest = (AppUpdateInfo) call(l -> CiGuoDataMan.getInstance().checkAppUpdate(1, l));
        assertEquals(1, latest.getVerCode());
        assertTrue(latest.hasNewVersion(0));
        assertFalse(latest.hasNewVersion(1));
    }

    @Test
    public void essayIsGeneratedByPollingTheTask() throws Exception {
        server.registerAndLogIn("13800003333", "secret1");
        AtomicReference<Object> result = new AtomicReference<>();
        EssayNetMan.getInstance().generateEssay(Arrays.asList(" abandon ", null, "", "ability"),
                new EssayNetMan.EssayCallback() {
                    @Override
                    public void onSuccess(EssayItem item) {
                        result.set(item);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        result.set(errorMsg);
                    }
                });
        long end = System.currentTimeMillis() + 15_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        EssayItem essay = (EssayItem) result.get();
        assertEquals("abandon,ability", essay.words);
        assertTrue(essay.paragraphs.size() > 0);
    }
}
