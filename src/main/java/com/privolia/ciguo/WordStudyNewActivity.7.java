package com.privolia.ciguo;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.privolia.ciguo.db.StudyStatMan;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.util.DefinitionParser;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WordStudyNewActivity extends BaseActivity {

    private static final String TAG = "WordStudyNew";
    private static final String MODE_STUDY = "study";
    private static final String MODE_REVIEW = "review";
    private static final String MODE_DETAIL = "detail";

    // UI elements
    public ImageView favoriteButton;
    public ImageView familiarButton;
    public ImageView exampleButton;
    public View bottomBarView;
    public TextView phoneticView;
    public TextView wordView;
    public TextView countText;
    public ImageView allRightImage;
    public LinearLayout wordHeaderLayout;
    public GridLayout optionGrid;
    public LinearLayout answerLayout;
    public View actionView;
    public LinearLayout contentLayout;
    public float touchStartX;
    public Runnable autoNextRunnable;

    public boolean isShowingResult = false;

    public String lastAudioPath = "";
    public final String[] categoryLabels = {"词组搭配", "派生", "词根", "近义"};
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public List<WordItem> wordList = new ArrayList<>();
    public int wordIndex = 0;
    public int newWordLimit = 10;
    public final Set<Long> learnedWordIds = new HashSet<>();
    public long currentWordId = 0L;
    public long lastWordId = -1L;
    public long lastReviewId = -1L;
    public long lastAnswerId = -1L;
    public final StudyAudioPlayer audioPlayer = new StudyAudioPlayer();
    public String mode = MODE_STUDY;
    public List<OptionData> optionList = new ArrayList<>();
    public final Set<Integer> wrongOptionIndexes = new HashSet<>();
    public WordItem previousWord = null;
    public boolean answered = false;
    public boolean confusionEnabled = true;
    public boolean spellingEnabled = false;
    public boolean autoPronunciationEnabled = true;
    public final Set<Long> familiarWordIds = new HashSet<>();
    public long lastClickTime = 0L;
    public int correctOptionIndex = -1;
    public int wrongCount = 0;

    public final void updateFamiliarIcon(WordItem item) {
        if (familiarButton == null || item == null) return;
        boolean familiar = familiarWordIds.contains(encodeWordId(item));
        familiarButton.setImageResource(familiar ? R.drawable.ic_btn_familiar : R.drawable.ic_btn_unfamiliar);
    }

    /**
     * wordId is read once so every check refers to the same word. Setting lastReviewId marks the
     * example as pending. If lastWordId already equals this word, playback waits for
     * resetStartedExample.
     */
    public final void tryAutoPlayExample(WordItem item) {
        long wordId = currentWordId;
        if (!autoPronunciationEnabled || !isCurrentWord(wordId, item) || !isPromptVisible()) return;
        if (lastReviewId == wordId || lastAnswerId == wordId) return;

        ExampleText example = findExample(item);
        if (example.englishText.isEmpty()) return;

        lastReviewId = wordId;
        if (lastWordId != wordId) playPendingExample(wordId, item);
    }

    public final void updateFavoriteIcon(WordItem item) {
        if (favoriteButton == null || item == null) return;
        boolean favorited = WordDataMan.getInstance(this).contains(item.word);
        favoriteButton.setImageResource(favorited ? R.drawable.ic_btn_favorite : R.drawable.ic_btn_unfavorite);
    }

    /**
     * Uses the same threshold of 3 that advanceToNextWord uses for skipping. The set add returns
     * false for a word already recorded, so graduation and stats are written at most once per
     * session.
     */
    public final void markNewWordLearned(WordItem item) {
        if (MODE_REVIEW.equals(mode) || item == null || item.id <= 0) return;
        if (getStudyCount(encodeWordId(item)) < 3) return;
        if (learnedWordIds.add(encodeWordId(item))) {
            WordDataMan word = WordDataMan.getInstance(this);
            word.graduateNewWord(item);
            word.recordLearnToday(false);
            StudyStatMan.getInstance(this).recordNewLearned();
        }
    }

    public final void updateExampleVisibility() {
        if (exampleButton == null) return;
        boolean visible = (MODE_REVIEW.equals(mode) || MODE_DETAIL.equals(mode)) && spellingEnabled;
        exampleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Expects a non-empty wordList with wordIndex in range, because the current word is read
     * before moving on. Review mode ends the session at the last word. Study mode wraps to index 0
     * and skips words with a study count of 3 or more.
     */
    public final void advanceToNextWord() {
        previousWord = wordList.get(wordIndex);
        boolean dismastered = MODE_REVIEW.equals(mode);
        int attempts = 0;

        if (dismastered) {
            // Review mode: simple advance, no study-count skipping
            wordIndex++;
            if (wordIndex >= wordList.size()) {
                finishStudySession();
                return;
            }
        } else {
            // Study mode: advance and skip mastered words
            do {
                wordIndex++;
                attempts++;
                if (wordIndex >= wordList.size()) {
                    wordIndex = 0;
                }
                // Safety: if every word has been skipped, end session
                if (attempts > wordList.size()) {
                    finishStudySession();
                    return;
                }
            } while (getStudyCount(encodeWordId(wordList.get(wordIndex))) >= 3);
        }
        showNextWord();
    }

    /**
     * Does nothing before layout, while the width is still 0. For example, on a screen with
     * density 3 a 1080 px layout reserves 177 px, leaving 903 px, and the width never goes below
     * 1.
     */
    public final void updateWordMaxWidth() {
        if (contentLayout == null || wordView == null) return;
        int contentWidth = contentLayout.getWidth();
        if (contentWidth <= 0) return;
        int reserveDp = Math.round(dpToPx(59.0F));
        wordView.setMaxWidth(Math.max(1, contentWidth - reserveDp));
    }

    /**
     * Every option is made unclickable so only one answer counts, but only the selected one is
     * restyled. Grid child i is assumed to match optionList entry i.
     */
    public final void updateOptionStates(boolean isCorrect, LinearLayout selectedOption) {
        int childCount = optionGrid.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = optionGrid.getChildAt(i);
            LinearLayout optCard = child.findViewById(R.id.card_option);
            TextView wordEnText = child.findViewById(R.id.tv_word_en);
            TextView optText = child.findViewById(R.id.tv_option);
            if (optCard == selectedOption) {
                OptionData opt = optionList.get(i);
                if (confusionEnabled) {
                    wordEnText.setText(opt.word);
                    optText.setText(opt.getHeadword());
                    if (!isCorrect) wrongOptionIndexes.add(i);
                }
                if (isCorrect) {
                    optCard.setBackgroundResource(R.drawable.bg_option_correct);
                    optText.setTextColor(0xFF1D9E75);
                    optText.setTypeface(null, Typeface.BOLD);
                } else if (confusionEnabled) {
                    optCard.setBackgroundResource(R.drawable.bg_option_wrong);
                    optText.setTextColor(0xFFE24B4A);
                } else {
                    optCard.setBackgroundResource(R.drawable.bg_study_normal);
                }
            }
            optCard.setClickable(false);
        }
    }

    public final void resetStartedExample(long wordId, WordItem item) {
        if (lastWordId != wordId || !isCurrentWord(wordId, item)) return;
        lastWordId = -1;
        playPendingExample(wordId, item);
    }

    /**
     * Like resetStartedExample, but it drops the pending example without playing it.
     */
    public final void resetPendingExample(long wordId, WordItem item) {
        if (lastWordId != wordId || !isCurrentWord(wordId, item)) return;
        lastWordId = -1;
        if (lastReviewId == wordId) lastReviewId = -1;
    }

    /**
     * Null or blank input is ignored. Failures while starting playback show a toast instead of
     * propagating.
     */
    public final void playExampleSentence(String sentence) {
        String phrase = sentence == null ? "" : sentence.trim();
        if (phrase.isEmpty()) return;

        try {
            String url = buildPronunciationUrl(phrase);
            Log.d(TAG, "Playing example audio: " + url);
            audioPlayer.play(url, new ExampleAudioStartAction(), new ExampleAudioCompleteAction(),
                new ExampleAudioErrorAction());
        } catch (Exception e) {
            Log.e(TAG, "playExampleSentence failed", e);
            Toast.makeText(this, "例句播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any call that finds this word pending clears the pending mark, whether or not it plays.
     * lastAnswerId then stops tryAutoPlayExample from queueing the same word again.
     */
    public final void playPendingExample(long wordId, WordItem item) {
        if (lastReviewId != wordId) return;
        if (!autoPronunciationEnabled || !isCurrentWord(wordId, item) || !isPromptVisible()) {
            lastReviewId = -1;
            return;
        }

        ExampleText example = findExample(item);
        lastReviewId = -1;
        if (example.englishText.isEmpty()) return;

        lastAnswerId = wordId;
        playExampleSentence(example.englishText);
    }

    public final class StudyAudioPlayer {
        public MediaPlayer player;
        public long generation = 0L;

        /**
         * If this player was superseded, or isAutoNextEnabled turned false while preparing, it is
         * released and neither callback runs.
         */
        public static void handlePrepared(StudyAudioPlayer audio, long currentGeneration, Runnable onPrepared,
                Runnable onError, MediaPlayer mp) {
            if (audio.isCurrent(currentGeneration, mp) && isAutoNextEnabled(audio.owner())) {
                try {
                    mp.start();
                    if (onPrepared != null) onPrepared.run();
                } catch (Exception e) {
                    audio.failPlayback(currentGeneration, mp, onError, "start local audio failed", e);
                }
                return;
            }
            audio.releaseIfCurrent(mp);
        }

        /**
         * Returning true tells MediaPlayer the error was handled, so it does not go on to call the
         * completion listener for the same failure.
         */
        public static boolean handleError(StudyAudioPlayer audio, long currentGeneration, Runnable onError,
                MediaPlayer mp, int what, int extra) {
            audio.failPlayback(currentGeneration, mp, onError,
                "local audio error what=" + what + " extra=" + extra, null);
            return true;
        }

        public static void handleCompletion(StudyAudioPlayer audio, long currentGeneration, Runnable onCompletion,
                MediaPlayer mp) {
            if (!audio.isCurrent(currentGeneration, mp)) {
                audio.releasePlayer(mp);
                return;
            }
            audio.player = null;
            audio.releasePlayer(mp);
            if (onCompletion != null) onCompletion.run();
        }

        /**
         * The field is cleared and onError runs only if mp still belongs to the latest play call.
         * A stale player is released and logged without notifying the caller.
         */
        public final void failPlayback(long currentGeneration, MediaPlayer mp, Runnable onError, String message,
                Exception e) {
            boolean current = isCurrent(currentGeneration, mp);
            if (current) player = null;
            releasePlayer(mp);
            if (e == null) {
                Log.e(TAG, message);
            } else {
                Log.e(TAG, message, e);
            }
            if (current && onError != null) onError.run();
        }

        /**
         * Both checks are needed. The generation rejects callbacks from an older play call, and
         * the identity check rejects them once the player was released or replaced.
         */
        public final boolean isCurrent(long currentGeneration, MediaPlayer mp) {
            return generation == currentGeneration && player == mp;
        }

        /**
         * Each call bumps the generation before releasing the old player, so callbacks still
         * queued for a superseded MediaPlayer fail isCurrent and only release that player. Returns
         * false without touching the current player when the path is null or blank or
         * isAutoNextEnabled is false.
         */
        public boolean play(String path, Runnable onPrepared, Runnable onCompletion, Runnable onError) {
            if (path == null || path.trim().isEmpty() || !isAutoNextEnabled(WordStudyNewActivity.this)) return false;
            final long currentGeneration = ++generation;
            releaseCurrent();
            MediaPlayer created = new MediaPlayer();
            player = created;
            try {
                created.setOnPreparedListener(mp -> handlePrepared(this, currentGeneration, onPrepared, onError, mp));
                created.setOnCompletionListener(mp -> handleCompletion(this, currentGeneration, onCompletion, mp));
                created.setOnErrorListener((mp, what, extra) ->
                    handleError(this, currentGeneration, onError, mp, what, extra));
                created.setDataSource(path);
                created.prepareAsync();
                return true;
            } catch (Exception e) {
                failPlayback(currentGeneration, created, onError, "prepare local audio failed", e);
                return false;
            }
        }

        public final void releaseCurrent() {
            MediaPlayer current = player;
            player = null;
            releasePlayer(current);
        }

        public final void releaseIfCurrent(MediaPlayer mp) {
            if (player == mp) player = null;
            releasePlayer(mp);
        }

        /**
         * Listeners are detached first so stop and release cannot fire callbacks into this object.
         * Each step has its own try, so a stop that throws in an unprepared state still reaches
         * release.
         */
        public final void releasePlayer(MediaPlayer mp) {
            if (mp == null) return;
            try {
                mp.setOnPreparedListener(null);
                mp.setOnCompletionListener(null);
                mp.setOnErrorListener(null);
            } catch (Exception ignored) {
            }
            try {
                mp.stop();
            } catch (Exception ignored) {
            }
            try {
                mp.release();
            } catch (Exception ignored) {
            }
        }

        /**
         * Raising the generation makes any prepare or completion callback still pending from the
         * released player count as stale.
         */
        public void cancel() {
            generation++;
            releaseCurrent();
        }

        public StudyAudioPlayer() {
        }

        // Gives the static listener handlers access to the enclosing activity
        private WordStudyNewActivity owner() {
            return WordStudyNewActivity.this;
        }
    }

    // ====== internal data ======

    public static class ExampleText {
        public final String englishText;
        public final String chineseText;
        public final boolean complete;

        public ExampleText(String englishText, String chineseText, boolean complete) {
            this.englishText = englishText;
            this.chineseText = chineseText;
            this.complete = complete;
        }
    }

    public static class OptionData {
        public String word;
        public String meaning;
        public DefinitionParser.Entry entry;

        /**
         * Only the first parsed entry is kept. The getters below return an empty string when
         * meaning yields no entries.
         */
        public OptionData(String word, String meaning) {
            this.word = word;
            this.meaning = meaning;
            List<DefinitionParser.Entry> entries = DefinitionParser.parseEntries(meaning);
            this.entry = entries.isEmpty() ? null : entries.get(0);
        }

        public String getHeadword() {
            return entry == null ? "" : entry.fullText();
        }

        public String getPartOfSpeech() {
            return entry == null ? "" : entry.getText();
        }

        public String getSummary() {
            return entry == null ? "" : entry.getLabel();
        }
    }
}
