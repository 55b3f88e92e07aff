package com.privolia.ciguo.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.privolia.ciguo.StandInServer;
import com.privolia.ciguo.WordSync;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WordDataManTest {

    @Rule
    public StandInServer server = new StandInServer();

    private final Context app = RuntimeEnvironment.getApplication();

    private static WordItem word(String text) {
        WordItem w = new WordItem();
        w.word = text;
        w.definition = "释义";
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
    public void vocabularyAddedOnOneDeviceComesBackOnPullAndRemovalGoesToo() throws Exception {
        server.registerAndLogIn("13800005678", "secret1");
        WordDataMan words = WordDataMan.getInstance(app);
        words.addWord(word("abandon"));
        words.addWord(word("ability"));
        assertTrue(words.contains("abandon"));

        // another device: nothing local, the login pull brings the cloud's list
        words.deleteByWordLocal("abandon");
        words.deleteByWordLocal("ability");
        assertTrue(pullUntil(() -> words.contains("abandon") && words.contains("ability")));

        words.deleteByWord("abandon");
        assertFalse(words.contains("abandon"));
        assertTrue(pullUntil(() -> !words.contains("abandon") && words.contains("ability")));
    }
}
