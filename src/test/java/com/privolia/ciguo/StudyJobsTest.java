package com.privolia.ciguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.db.BookDataMan;
import com.privolia.ciguo.db.QuestionHistoryMgr;
import com.privolia.ciguo.db.ReadingRecord;
import com.privolia.ciguo.db.ReadingRecordMgr;
import com.privolia.ciguo.db.StudyStatMan;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.dict.AudioMgr;
import com.privolia.ciguo.dict.DictLookUp;
import com.privolia.ciguo.user.UserDataMan;
import com.privolia.ciguo.util.DefinitionParser;
import com.tormevex.base.http.SuperDataMan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Study jobs: learning new words and reviewing them the day after, the word speed-run (to its last group), from the player the AI analysis, an online word look-up, the episode quiz and a video's reading history, and a word's audio that cannot be loaded. */
@RunWith(RobolectricTestRunner.class)
public class StudyJobsTest {

    @Rule
    public StandInServer server = new StandInServer();

    private PlayerActivity player;

    /** Runs the main looper until the condition holds (10 s at most). */
    private static boolean until(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return condition.getAsBoolean();
    }

    private static Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens drama d1001 as a card does (loading screen, then the player) and returns its first, loaded episode page. */
    private PlayerPageFragment loadedEpisode(String mobile) throws Exception {
        server.registerAndLogIn(mobile, "secret1");
        // on Wi-Fi, so the player plays without asking about mobile data
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class);
        open.putExtra("digest", "d1001");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, open).setup().get();
        assertTrue(until(() -> shadowOf(loading).peekNextStartedActivity() != null));
        player = Robolectric.buildActivity(PlayerActivity.class, started(loading, PlayerActivity.class)).setup().get();
        assertTrue("the first episode was loaded", until(() -> player.getFragment(0) != null
                && player.getFragment(0).engVideo != null && player.getFragment(0).currentItem != null));
        return player.getFragment(0);
    }

    /** Logs a new account in and makes book 101 (14 words) its current book, as the book list's 学习 does. */
    private WordBookListActivity withBook101(String mobile) throws Exception {
        server.registerAndLogIn(mobile, "secret1");
        WordBookListActivity books = Robolectric.buildActivity(WordBookListActivity.class).setup().get();
        assertTrue(until(() -> books.bookListsByTab.get(WordBookListActivity.ALL_TAB_LABEL) != null));
        books.onStudy(books.bookListsByTab.get(WordBookListActivity.ALL_TAB_LABEL).stream()
                .filter(b -> b.bookId == 101).findFirst().orElseThrow(AssertionError::new));
        BookDataMan bookData = BookDataMan.getInstance(books);
        assertTrue("book 101 became current and was downloaded",
                until(() -> bookData.getCurrentBookId() == 101 && bookData.getBookWordCount(101) == 14));
        return books;
    }

    private static VocabularyFragment vocabularyTab() {
        HomeIndexActivity home = Robolectric.buildActivity(HomeIndexActivity.class).setup().get();
        home.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        return (VocabularyFragment) home.getSupportFragmentManager().findFragmentByTag("tab_3");
    }

    /** Vocabulary tab → 新学: the right meaning, then 认识 and 下一词, until the session ends; returns its summary. */
    private WordSummaryActivity learnTodaysNewWords(String mobile) throws Exception {
        withBook101(mobile);
        VocabularyFragment tab = vocabularyTab();
        tab.newButton.performClick();
        WordStudyNewActivity study = Robolectric.buildActivity(WordStudyNewActivity.class,
                started(tab.requireActivity(), WordStudyNewActivity.class)).setup().get();
        for (int step = 0; step < 100 && !study.isFinishing(); step++) {
            if (study.answerPanel.getVisibility() == View.VISIBLE) {
                study.answerPanel.performClick();
            } else {
                for (int i = 0; i < study.optionList.size(); i++) {
                    if (study.optionList.get(i).meaning.equals(study.currentWord.definition)) {
                        study.optionGrid.getChildAt(i).findViewById(R.id.card_option).performClick();
                    }
                }
            }
            // a right option shows the word's answer a second later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        SpellingFinishActivity end = Robolectric.buildActivity(SpellingFinishActivity.class,
                started(study, SpellingFinishActivity.class)).setup().get();
        end.findViewById(R.id.btn_skip_summary).performClick();
        return Robolectric.buildActivity(WordSummaryActivity.class, started(end, WordSummaryActivity.class)).setup().get();
    }

    @Test
    public void newWordsLearnedFromTheVocabularyTabAreInTheHistoryAndDueForReviewTheDayAfter() throws Exception {
        WordSummaryActivity summary = learnTodaysNewWords("13800009106");
        assertEquals("本组学习完成", summary.scoreHint.getText().toString());
        assertEquals(10, summary.words.size());
        int[] today = WordDataMan.getInstance(summary).getTodayProgress();
        assertEquals(10, today[0]);
        assertEquals("learning new words is no review", 0, today[1]);
        assertEquals(10, StudyStatMan.getInstance(summary).getDay(StudyStatMan.today()).newTotal);

        ForwardHelper.openHistoryWord(summary);
        HistoryWordActivity history = Robolectric.buildActivity(HistoryWordActivity.class,
                started(summary, HistoryWordActivity.class)).setup().get();
        assertTrue(until(() -> history.adapter.getItemCount() > 0));
        assertEquals("今天", ((HistoryWordActivity.DateHeader) history.adapter.items.get(0)).getDisplayDate());
        assertEquals(1 + 10, history.adapter.getItemCount());

        // the day after: the stored learning day and review time of each word one day earlier
        String yesterday = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - 86_400_000L));
        WordDataMan.getInstance(summary).getRawDb().execSQL(
                "UPDATE book_learn SET lastLearnDay=?, next_review_time=next_review_time-86400000", new Object[]{yesterday});
        VocabularyFragment tab = vocabularyTab();
        assertEquals("复习0/10词", tab.reviewButton.getText().toString());
        tab.reviewButton.performClick();
        WordStudyNewActivity review = Robolectric.buildActivity(WordStudyNewActivity.class,
                started(tab.requireActivity(), WordStudyNewActivity.class)).setup().get();
        assertEquals("review", review.mode);
        assertEquals(10, review.wordList.size());
        assertTrue(review.wordList.stream().allMatch(w -> w.bookState));
        // 不认识 on the first word counts as an unknown review, not a vague one
        assertEquals("不认识", review.forgotButtonText.getText().toString());
        review.actionLayout.performClick();
        StudyStatMan.StatRow stats = StudyStatMan.getInstance(review).getDay(StudyStatMan.today());
        assertEquals(1, stats.reviewUnknown);
        assertEquals(0, stats.reviewFuzzy);
    }

    @Test
    public void speedRunShowsTheChosenBooksWordsAndMarksOneFamiliar() throws Exception {
        WordBookListActivity books = withBook101("13800009101");
        BookDataMan bookData = BookDataMan.getInstance(books);

        ForwardHelper.openWordSpeed(books);
        WordSpeedActivity speed = Robolectric.buildActivity(WordSpeedActivity.class,
                started(books, WordSpeedActivity.class)).setup().get();
        assertTrue(until(() -> speed.wordListLayout.getChildCount() > 0));
        View firstRow = speed.wordListLayout.getChildAt(0);
        assertEquals("order", ((TextView) firstRow.findViewById(R.id.tv_word)).getText().toString());
        firstRow.findViewById(R.id.btn_mark_familiar).performClick();
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.iv_star).getVisibility());
        assertEquals(2, bookData.getSpeedWordsPageForBook(101, 0, 1).get(0).learnStatus);
    }

    @Test
    public void speedRunReachesItsLastGroup() throws Exception {
        WordBookListActivity books = withBook101("13800009105");

        ForwardHelper.openWordSpeed(books);
        WordSpeedActivity speed = Robolectric.buildActivity(WordSpeedActivity.class,
                started(books, WordSpeedActivity.class)).setup().get();
        assertTrue(until(() -> speed.wordListLayout.getChildCount() > 0));
        speed.nextGroupButton.performClick();
        assertTrue("the second and last group shows", until(() -> speed.groupIndex == 1 && !speed.loading));
        assertEquals("14 / 14", speed.totalView.getText().toString());
        assertEquals(speed.wordListLayout, speed.noMoreView.getParent());
        assertEquals(View.VISIBLE, speed.noMoreView.getVisibility());
        assertEquals("返回第一组", speed.nextGroupButton.getText().toString());
    }

    @Test
    public void definitionWithAMarkerBeforeALineBreakGivesAnEntryPerMarker() {
        List<DefinitionParser.Entry> entries = DefinitionParser.parseEntries("n. \nv. 吃");
        assertEquals(2, entries.size());
        assertEquals("v.", entries.get(1).label);
        assertEquals("吃", entries.get(1).text);
    }

    @Test
    public void aiAnalysisOfTheCurrentLineIsShown() throws Exception {
        SuperDataMan.savePref(PlayerPageFragment.PREF_AI_AGREEMENT_ACCEPTED, true);
        PlayerPageFragment page = loadedEpisode("13800009102");
        page.showAiSentence();
        assertTrue(until(() -> page.getChildFragmentManager().findFragmentByTag(PlayerPageFragment.TAG_AI_SENTENCE) != null));
        AiSentenceSheet sheet = (AiSentenceSheet) page.getChildFragmentManager()
                .findFragmentByTag(PlayerPageFragment.TAG_AI_SENTENCE);
        assertTrue(until(() -> sheet.translationText != null
                && !"AI 分析中...".contentEquals(sheet.translationText.getText())));
        assertFalse(sheet.translationText.getText().toString().contains("解析失败"));
        assertTrue("analysis rows were added", sheet.analysisContainer.getChildCount() > 0);
    }

    @Test
    public void wordMissingFromTheOfflineDictionaryIsLookedUpOnline() throws Exception {
        PlayerPageFragment page = loadedEpisode("13800009103");
        assertNull("menu is not in the offline dictionary", DictLookUp.toWordQuery("menu"));
        page.lookupWord("menu", page.currentItem);
        assertTrue(until(() -> {
            Fragment sheet = page.getChildFragmentManager().findFragmentByTag("word");
            return sheet != null && sheet.getView() != null;
        }));
        View sheet = page.getChildFragmentManager().findFragmentByTag("word").getView();
        assertEquals("menu", ((TextView) sheet.findViewById(R.id.tvWord)).getText().toString());
        assertTrue(((TextView) sheet.findViewById(R.id.tvDefinition)).getText().toString().contains("菜单"));
    }

    @Test
    public void wordAudioThatCannotBeLoadedEndsAsPlayedOverWithNoProgress() {
        // the shared player opens the app's bundled sound; the word's audio file is missing
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.privolia.ciguo/" + R.raw.office),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "order.mp3").getPath();
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new FileNotFoundException(path));

        AtomicReference<String> reported = new AtomicReference<>();
        AudioMgr.play(path, new AudioMgr.SuccessListener() {
            @Override
            public void success() {
                reported.compareAndSet(null, "success");
            }

            @Override
            public void playover() {
                reported.compareAndSet(null, "playover");
            }
        });
        assertTrue(until(() -> reported.get() != null));
        assertEquals("playover", reported.get());
        assertEquals(-1, AudioMgr.getProgress(path));
    }

    @Test
    public void episodeQuizEndsWithTheNumberOfQuestionsDone() throws Exception {
        PlayerPageFragment page = loadedEpisode("13800009104");
        page.openStudyActivity();
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, started(player, StudyActivity.class)).setup().get();
        study.findViewById(R.id.btnStartStudy).performClick();
        WordQuizActivity quiz = Robolectric.buildActivity(WordQuizActivity.class,
                started(study, WordQuizActivity.class)).setup().get();
        int total = quiz.totalCount();
        assertTrue(total > 0);

        Intent done = null;
        int shown = 0; // spellings whose answer was shown, not given
        for (int step = 0; step < 4 * total && done == null; step++) {
            if (quiz.findViewById(R.id.layoutListenOptions).getVisibility() == View.VISIBLE) {
                quiz.findViewById(R.id.tvListenA).performClick();
            } else if (quiz.findViewById(R.id.tvShowAnswer).getVisibility() == View.VISIBLE) {
                quiz.findViewById(R.id.tvShowAnswer).performClick();
                shown++;
            } else {
                quiz.findViewById(R.id.optionA).performClick();
            }
            quiz.findViewById(R.id.btnNextQuestion).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(quiz).getNextStartedActivity();
            if (next == null) continue;
            assertEquals(StageCompleteActivity.class.getName(), next.getComponent().getClassName());
            if (quiz.isFinishing()) {
                done = next;
            } else {
                // a stage summary between stages: coming back from it shows the next stage
                shadowOf(quiz).receiveResult(next, Activity.RESULT_OK, null);
            }
        }
        assertNotNull("the quiz finished", done);
        assertEquals(total, done.getIntExtra("count", -1));
        assertEquals("道题", done.getStringExtra("suffix"));

        // the answered-questions history counts every answer of the episode once
        String userId = UserDataMan.getUserDataMan().getUser().getUserId() + "";
        int answered = total - shown;
        assertTrue("every answer was recorded", until(() ->
                QuestionHistoryMgr.getInstance(quiz).getTotalCount(userId) == answered));
        ForwardHelper.openHistoryQuestion(quiz);
        HistoryQuestionActivity history = Robolectric.buildActivity(HistoryQuestionActivity.class,
                started(quiz, HistoryQuestionActivity.class)).setup().get();
        assertTrue("the episode's card is listed", until(() -> history.findViewById(R.id.tv_stat) != null));
        String stat = ((TextView) history.findViewById(R.id.tv_stat)).getText().toString();
        assertTrue(stat, stat.endsWith(" / " + answered));
    }

    @Test
    public void videoReadingHistoryAveragesThatVideoAndDeletesTheTappedRows() throws Exception {
        server.registerAndLogIn("13800009107", "secret1");
        String userId = UserDataMan.getUserDataMan().getUser().getUserId() + "";
        ReadingRecordMgr records = ReadingRecordMgr.getInstance(RuntimeEnvironment.getApplication());
        // three lines read today in d1001, averaging 80/70/60/50, and one in d1002
        for (int s : new int[]{90, 80, 70}) {
            records.insert(new ReadingRecord(userId, "d1001", "第一集", "Line " + s, "第" + s + "句", "line",
                    s, s - 10, s - 20, s - 30));
        }
        records.insert(new ReadingRecord(userId, "d1002", "第二集", "Other", "另一句", "other", 30, 20, 10, 0));

        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ForwardHelper.openVideoReadingHistory(host, "d1001", "第一集");
        ReadingHistoryActivity page = Robolectric.buildActivity(ReadingHistoryActivity.class,
                started(host, ReadingHistoryActivity.class)).setup().get();
        assertTrue(until(() -> page.adapter.getRecordCount() == 3 && "3".contentEquals(page.totalCountView.getText())));
        assertEquals("80", page.totalTextView.getText().toString());
        assertEquals("70", page.accuracyTextView.getText().toString());
        assertEquals("60", page.fluencyTextView.getText().toString());
        assertEquals("50", page.completeTextView.getText().toString());
        assertEquals(50, page.completeProgressBar.getProgress());

        // one date header, then the three rows; 删除 on the first two rows in quick succession
        assertEquals(4, page.adapter.getItemCount());
        ReadingRecord kept = page.adapter.items.get(3).record;
        page.recordsView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recordsView.layout(0, 0, 1080, 1920);
        for (int position : new int[]{1, 2}) {
            RecyclerView.ViewHolder row = page.recordsView.findViewHolderForAdapterPosition(position);
            row.itemView.findViewById(R.id.rhi_tvDelete).performClick();
        }
        assertTrue(until(() -> records.getTotalCount(userId, "d1001") == 1 && page.adapter.getRecordCount() == 1
                && "1".contentEquals(page.totalCountView.getText())));
        assertEquals(kept.id, page.adapter.records.get(0).id);
        assertEquals(kept.id, records.getByVideo(userId, "d1001", 0, 10).get(0).id);
    }
}
