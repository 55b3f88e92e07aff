package com.privolia.ciguo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.privolia.ciguo.R;
import com.privolia.ciguo.StandInServer;
import com.privolia.ciguo.WordListActivity;
import com.privolia.ciguo.WordSync;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WordDataManTest {

    @Rule
    public StandInServer server = new StandInServer();

    private final Context app = RuntimeEnvironment.getApplication();

    private static WordItem word(String text, String source) {
        WordItem w = new WordItem();
        w.word = text;
        w.definition = "释义";
        w.sourceVideoId = source;
        return w;
    }

    /** Pulls the vocabulary as a login does, until the local list meets the condition (10 s at most). */
    private boolean pullUntil(java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            AtomicReference<String> done = new AtomicReference<>();
            WordSync.pullAllWords(app, new WordSync.Callback() {
                @Override
                public void onOk() {
                    done.set("ok");
                }

                @Override
                public void onFail(String error) {
                    done.set(error);
                }
            });
            StandInServer.await(done);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void vocabularyComesBackOnPullButAWordDeletedFromTheListStaysDeleted() throws Exception {
        server.registerAndLogIn("13800005678", "secret1");
        WordDataMan words = WordDataMan.getInstance(app);
        words.addWord(word("abandon", "book:101"));
        words.addWord(word("ability", "d1001"));

        // another device: nothing local, the login pull brings the cloud's list
        words.deleteByWordLocal("abandon");
        words.deleteByWordLocal("ability");
        assertTrue(pullUntil(() -> words.contains("abandon") && words.contains("ability")));

        // 我的词汇 → 管理 → tick abandon → 删除 → confirm
        WordListActivity list = Robolectric.buildActivity(WordListActivity.class).setup().get();
        list.manageText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            TextView text = list.recyclerView.getChildAt(i).findViewById(R.id.tv_word);
            if (text != null && "abandon".contentEquals(text.getText())) list.recyclerView.getChildAt(i).performClick();
        }
        assertEquals("删除(1)", list.deleteTopText.getText().toString());
        list.deleteTopText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the list deletes on a thread of its own; the pull waits for that
        for (long end = System.currentTimeMillis() + 10_000; words.contains("abandon") && System.currentTimeMillis() < end; ) Thread.sleep(10);
        assertTrue(pullUntil(() -> !words.contains("abandon") && words.contains("ability")));
    }
}
