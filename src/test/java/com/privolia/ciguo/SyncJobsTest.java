package com.privolia.ciguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.google.gson.Gson;
import com.privolia.ciguo.db.HistoryLogMgr;
import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.db.StudyDbHelper;
import com.privolia.ciguo.db.StudyItem;
import com.privolia.ciguo.db.StudyStatMan;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordDbHelper;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.user.UserDataMan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** The cloud copies a login pulls back (the daily plan, the study stats, the watch history) and the local row a drama's progress sync writes. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    @Rule
    public StandInServer server = new StandInServer();

    private final Context app = RuntimeEnvironment.getApplication();

    /** Runs one login pull until the local copy meets the condition (10 s at most). */
    private static boolean pullUntil(Consumer<AtomicReference<String>> pull, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            AtomicReference<String> done = new AtomicReference<>();
            pull.accept(done);
            StandInServer.await(done);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void dailyPlanSetOnOneDeviceIsRestoredByTheLoginPull() throws Exception {
        server.registerAndLogIn("13800007777", "secret1");
        WordDataMan words = WordDataMan.getInstance(app);
        words.setDailyPlanCount(25);
        words.getRawDb().delete(WordDbHelper.TABLE_PLAN, null, null);
        assertEquals(10, words.getDailyPlanCount());
        assertTrue(pullUntil(done -> DailyPlanNetMan.getInstance().pullAll(app, new DailyPlanNetMan.Callback() {
            @Override
            public void onOk() {
                done.set("ok");
            }

            @Override
            public void onFail(String msg) {
                done.set(msg);
            }
        }), () -> words.getDailyPlanCount() == 25));
    }

    @Test
    public void todaysStudyStatsAreUploadedAndRestoredByTheLoginPull() throws Exception {
        StudyStatMan stats = StudyStatMan.getInstance(app);
        // a new device: no stats rows of an earlier test's account (the stand-in hands out the same ids)
        stats.getRawDb().delete("daily_stat", null, null);
        server.registerAndLogIn("13800007878", "secret1");
        stats.recordNewLearned();
        stats.recordNewLearned();
        StudyStatNetMan.getInstance().scheduleUpload(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StudyStatNetMan.DELAY_MS));
        // the upload reads today's row on its executor: wait for that read before this device forgets it
        AtomicReference<String> read = new AtomicReference<>();
        StudyStatNetMan.getExecutor().execute(() -> read.set("read"));
        StandInServer.await(read);
        stats.getRawDb().delete("daily_stat", null, null);
        assertTrue(pullUntil(done -> StudyStatNetMan.getInstance().queryDefaultStats(app, new StudyStatNetMan.Callback() {
            @Override
            public void onOk(int count) {
                done.set("ok");
            }

            @Override
            public void onFail(String msg) {
                done.set(msg);
            }
        }), () -> stats.getDay(StudyStatMan.today()) != null && stats.getDay(StudyStatMan.today()).newTotal == 2));
    }

    @Test
    public void studyDatabaseOfVersionTwoGainsTheQuizColumnOnUpgrade() {
        app.deleteDatabase("study.db");
        File file = app.getDatabasePath("study.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE study_items (_id INTEGER PRIMARY KEY AUTOINCREMENT, video_id TEXT NOT NULL UNIQUE,"
                + " title TEXT NOT NULL, update_time INTEGER DEFAULT 0, client_uuid TEXT DEFAULT '', sync_status INTEGER DEFAULT 0)");
        old.execSQL("INSERT INTO study_items (video_id, title) VALUES (?, ?)", new Object[]{"v1", "Friends at Work"});
        old.setVersion(2);
        old.close();
        StudyDbHelper upgraded = new StudyDbHelper(app);
        try (Cursor row = upgraded.getReadableDatabase()
                .rawQuery("SELECT title, quiz_done_episodes FROM study_items", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Friends at Work", row.getString(0));
        }
        upgraded.close();
    }

    @Test
    public void watchedDramaIsRestoredByTheLoginPull() throws Exception {
        server.registerAndLogIn("13800008888", "secret1");
        String userId = UserDataMan.getUserDataMan().getUserId();
        HistoryLogMgr history = HistoryLogMgr.getInstance(app);
        HistoryLogMgr.HistoryItem item = new HistoryLogMgr.HistoryItem();
        item.userId = userId;
        item.videoId = "v1";
        item.title = "Friends at Work";
        item.episodeIndex = 3;
        history.recordWatch(item);
        history.getRawDb().delete("video_history", null, null);
        assertTrue(pullUntil(done -> VideoHistoryNetMan.getInstance().pullAll(app, new VideoHistoryNetMan.Callback() {
            @Override
            public void onOk(int cnt) {
                done.set("ok");
            }

            @Override
            public void onFail(String msg) {
                done.set(msg);
            }
        }), () -> history.getByVideoId(userId, "v1") != null));
        assertEquals(3, history.getByVideoId(userId, "v1").episodeIndex);
    }

    @Test
    public void syncedProgressOfADramaWithoutALocalRowKeepsItsEpisode() throws Exception {
        server.registerAndLogIn("13800008899", "secret1");
        EngVideoMenu menu = new Gson().fromJson(
                "{\"digest\":\"d77\",\"name\":\"Friends at Work\",\"datas\":[{},{},{},{}]}", EngVideoMenu.class);
        StudyDataMan.getInstance(app).updateSubscribe(menu, 3);
        StudyItem item = StudyDataMan.getInstance(app).getByVideoId("d77");
        assertEquals(3, item.watchedEpisode);
        assertEquals(75, item.progressPercent);
    }
}
