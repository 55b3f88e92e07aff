/*
 * Runs one vocabulary quiz session: it reads the mode and daily counters from the launching
 * intent, loads the session's words, and shows each word with four shuffled meaning options in a
 * two-column grid. Tapping an option locks the grid, colours the correct and chosen cards, and
 * reveals the meaning and example sentences. The next button then records the word as learned and
 * advances currentIndex. The progress display, option handlers and sound buttons all read the
 * shared state in currentIndex, sessionWords, answered and the intent counters. The session closes
 * once currentIndex passes the last word.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tormevex.base.AudioMgr;
import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.db.BookDataMan;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.user.UserDataMan;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WordStudyActivity extends AppCompatActivity {

    public static final String MODE_KEY = "mode";
    public static final String LIMIT_KEY = "limit";
    public static final String STUDY_MODE = "study";
    public static final String REVIEW_MODE = "review";

    public static final int COLOR_CORRECT = 0xFF1D9E75;
    public static final int COLOR_WRONG = 0xFFE24B4A;

    /**
     * Words for this session in display order; currentIndex points into this list.
     */
    public List<WordItem> sessionWords = new ArrayList<>();
    /**
     * The user's full word list, used only as the pool of wrong-answer meanings in buildOptions.
     */
    public List<WordItem> allWords = new ArrayList<>();
    public int currentIndex = 0;
    /**
     * Starts as the limit requested in the intent; loadWords overwrites it with the number of
     * words actually loaded.
     */
    public int sessionSize = 10;
    /**
     * Set on the first option tap so later taps on the same word are ignored; showCurrentWord
     * clears it for each new word.
     */
    public boolean answered = false;
    public String mode = STUDY_MODE;

    /**
     * New words already learned today before this session; added to currentIndex to show study
     * progress against newLimit.
     */
    public int newLearnedBase = 0;
    public int newLimit = 10;
    /**
     * Denominator for review-mode progress, taken from the intent rather than from the loaded
     * session size.
     */
    public int reviewTotal = 0;

    public View backButton;
    public TextView sectionLabel;
    public ProgressBar progressBar;
    public TextView progressNumText;
    public TextView wordText;
    public TextView phoneticText;
    public ImageView soundIcon;
    public GridLayout optionsGrid;
    public CardView explainCard;
    public TextView meaningText;
    public TextView exampleEnText;
    public TextView exampleZhText;
    public ImageView exampleSoundIcon;
    public View exampleLayout;
    public View nextButton;

    /**
     * Stays 0 unless study mode finds a selected book; a positive value also lets buildOptions
     * draw meanings from that book.
     */
    public long currentBookId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_study);

        setupWindow();
        setupStatusBarInset();

        // A missing mode extra falls back to study mode.
        mode = getIntent().getStringExtra(MODE_KEY);
        if (mode == null) mode = STUDY_MODE;
        sessionSize = getIntent().getIntExtra(LIMIT_KEY, 10);
        newLearnedBase = getIntent().getIntExtra("new_learned", 0);
        newLimit = getIntent().getIntExtra("new_limit", 10);
        reviewTotal = getIntent().getIntExtra("review_total", 0);

        // Views must be bound after mode is read, because bindViews picks the section label from
        // it.
        bindViews();
        loadWords();
        bindListeners();

        // loadWords may already have called finish() with an empty list; this check keeps
        // showCurrentWord from running and showing a second toast.
        if (sessionSize > 0 && !sessionWords.isEmpty()) {
            showCurrentWord();
        }

        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "单词学习页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0")));
    }

    private void setupWindow() {
        // Content is drawn behind the status bar, so the placeholder sized in applyStatusBarInset
        // is what keeps the layout below it.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Dark status bar icons on the light background
        if (Build.VERSION.SDK_INT >= 30) {
            getWindow().getInsetsController().setSystemBarsAppearance(0x00000008, 0x00000008);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setupStatusBarInset() {
        View statusBarPlaceholder = findViewById(R.id.status_bar_placeholder);
        // The listener runs on each insets dispatch to the root layout, so the placeholder follows
        // status bar size changes.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout),
                (view, insets) -> applyStatusBarInset(statusBarPlaceholder, insets));
    }

    private static WindowInsetsCompat applyStatusBarInset(View v, WindowInsetsCompat insets) {
        var statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        // The placeholder height becomes the status bar's top inset; returning the insets
        // unchanged leaves them available to the rest of the hierarchy.
        v.getLayoutParams().height = statusBarInsets.top;
        v.requestLayout();
        return insets;
    }

    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        sectionLabel = findViewById(R.id.tv_section_label);
        progressBar = findViewById(R.id.progress_bar);
        progressNumText = findViewById(R.id.tv_progress_num);
        wordText = findViewById(R.id.tv_word);
        phoneticText = findViewById(R.id.tv_phonetic);
        soundIcon = findViewById(R.id.iv_sound);
        optionsGrid = findViewById(R.id.grid_options);
        explainCard = findViewById(R.id.card_explain);
        meaningText = findViewById(R.id.tv_meaning);
        exampleEnText = findViewById(R.id.tv_example_en);
        exampleZhText = findViewById(R.id.tv_example_zh);
        exampleSoundIcon = findViewById(R.id.iv_example_sound);
        exampleLayout = findViewById(R.id.layout_example);
        nextButton = findViewById(R.id.btn_next);

        sectionLabel.setText(REVIEW_MODE.equals(mode) ? "02 单词复习" : "01 单词学习");
    }

    private void loadWords() {
        WordDataMan dataMan = WordDataMan.getInstance(this);
        allWords = dataMan.getAllWords(UserDataMan.getUserDataMan().getUserId());

        // Review mode asks for up to sessionSize words due today; study mode asks for the rest of
        // the daily quota, e.g. newLimit 10 minus newLearnedBase 7 gives 3 words.
        if (REVIEW_MODE.equals(mode)) {
            sessionWords = dataMan.getTodayReviewWords(sessionSize);
        } else {
            int remaining = newLimit - newLearnedBase;
            if (remaining <= 0) {
                Toast.makeText(this, "今日新学单词已完成，明天继续加油！", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            currentBookId = BookDataMan.getInstance(this).getCurrentBookId();
            // If the selected book has no stored words yet, a download starts with no callback and
            // the screen closes, so the user must come back later.
            if (currentBookId > 0) {
                int bookWordCount = BookDataMan.getInstance(this).getBookWordCount(currentBookId);
                if (bookWordCount == 0) {
                    Toast.makeText(this, "词条下载中，请稍后再进入学习", Toast.LENGTH_LONG).show();
                    BookDownloader.downloadBook(this, currentBookId, null);
                    finish();
                    return;
                }
                sessionWords = BookDataMan.getInstance(this).getNewWordsForBook(currentBookId, remaining);
            } else {
                sessionWords = dataMan.getTodayNewWords(remaining);
            }
        }
        // The loaded list can be shorter than requested, and revealAnswer compares against this
        // size to label the final word.
        sessionSize = sessionWords.size();
        if (sessionSize == 0) {
            String msg = REVIEW_MODE.equals(mode) ? "今日暂无待复习的单词" : "今日新学单词已完成，明天继续加油！";
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(v -> onBackClick(this, v));
        soundIcon.setOnClickListener(v -> onWordSoundClick(this, v));
        exampleSoundIcon.setOnClickListener(v -> onExampleSoundClick(this, v));
        nextButton.setOnClickListener(v -> onNextClick(this, v));
    }

    private void showCurrentWord() {
        if (sessionWords.isEmpty() || currentIndex >= sessionWords.size()) {
            Toast.makeText(this, "暂无可学习的单词", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        answered = false;
        int pct;
        if (STUDY_MODE.equals(mode)) {
            // Study progress counts words done today, e.g. newLearnedBase 3, currentIndex 2,
            // newLimit 10 gives completed 5, 50% and "5/10"; the float cast stops integer division
            // from giving 0.
            int completed = newLearnedBase + currentIndex;
            pct = newLimit > 0 ? (int) ((float) completed / newLimit * 100) : 0;
            progressBar.setProgress(pct);
            progressNumText.setText(completed + "/" + newLimit);
        } else {
            // Review progress counts only words before this one, while the label is 1-based, e.g.
            // currentIndex 0 with reviewTotal 4 shows 0% and "1/4".
            pct = reviewTotal > 0 ? (int) ((float) currentIndex / reviewTotal * 100) : 0;
            progressBar.setProgress(pct);
            progressNumText.setText((currentIndex + 1) + "/" + reviewTotal);
        }
        WordItem item = sessionWords.get(currentIndex);
        wordText.setText(item.word);
        phoneticText.setText(item.phonetic);
        // The explanation stays hidden until an option is chosen.
        explainCard.setVisibility(View.GONE);
        List<String> options = buildOptions(item);
        showOptions(options, item);
    }

    /**
     * Puts the correct definition first, then fills up to three wrong answers from a shuffled copy
     * of allWords, then from six random meanings of the current book, then from a fixed list.
     * Empty and repeated strings are skipped. Because the fixed list has four distinct entries,
     * the result always reaches four options.
     */
    private List<String> buildOptions(WordItem current) {
        List<String> options = new ArrayList<>();
        options.add(current.definition);
        List<WordItem> pool = new ArrayList<>(allWords);
        Collections.shuffle(pool);
        for (WordItem w : pool) {
            // Entries for the same word are skipped, and the contains check below drops
            // definitions already offered.
            if (w.word.equals(current.word)) continue;
            if (w.definition != null && !w.definition.isEmpty() && options.size() < 4 && !options.contains(w.definition)) {
                options.add(w.definition);
            }
            if (options.size() == 4) break;
        }
        if (options.size() < 4 && currentBookId > 0) {
            List<String> bookValues = BookDataMan.getInstance(this).getRandomMeanings(currentBookId, 6, current.word);
            for (String meaning : bookValues) {
                if (options.size() >= 4) break;
                if (meaning != null && !meaning.isEmpty() && !options.contains(meaning)) {
                    options.add(meaning);
                }
            }
        }
        // Fixed distractors used when too few meanings are available
        String[] fallback = {"adj. 紫色的", "adv. 承担，承受", "v. 奔跑", "n. 声音"};
        for (String s : fallback) {
            if (options.size() >= 4) break;
            if (!options.contains(s)) options.add(s);
        }
        // The final shuffle places the correct answer at a random position; correctness is later
        // decided by comparing text, not position.
        Collections.shuffle(options);
        return options;
    }

    private void showOptions(List<String> options, WordItem current) {
        optionsGrid.removeAllViews();
        optionsGrid.setColumnCount(2);
        // Four options give ceil(4 / 2.0) = 2 rows.
        int rows = (int) Math.ceil(options.size() / 2.0);
        optionsGrid.setRowCount(rows);

        int minHeightDp = 104;
        int marginDp = 6;
        // Converts dp to pixels, e.g. a density of 2.0 gives a 208 px minimum height and 12 px
        // margins.
        int height = (int) (minHeightDp * getResources().getDisplayMetrics().density);
        int margin = (int) (marginDp * getResources().getDisplayMetrics().density);

        for (int i = 0; i < options.size(); i++) {
            String opt = options.get(i);
            final boolean isCorrect = opt.equals(current.definition);

            View optView = LayoutInflater.from(this).inflate(R.layout.item_option_btn, optionsGrid, false);
            final LinearLayout optionCard = optView.findViewById(R.id.card_option);
            final TextView optionText = optView.findViewById(R.id.tv_option);
            final ImageView cornerIcon = optView.findViewById(R.id.iv_corner_icon);
            optionText.setText(opt);
            optionCard.setMinimumHeight(height);
            optView.setMinimumHeight(height);

            GridLayout.LayoutParams p = new GridLayout.LayoutParams();
            // Zero width with weight 1 in column i % 2 splits each row into two equal columns,
            // e.g. i = 3 lands in column 1, row 1.
            p.columnSpec = GridLayout.spec(i % 2, 1, 1f);
            p.rowSpec = GridLayout.spec(i / 2, 1);
            p.width = 0;
            p.height = GridLayout.LayoutParams.WRAP_CONTENT;
            p.setMargins(margin, margin, margin, margin);
            optView.setLayoutParams(p);

            // The listener sits on optionCard, so the clicked view passed on is that
            // LinearLayout. revealAnswer relies on this for its cast and reference check.
            optionCard.setOnClickListener(v -> WordStudyActivity.onCardClick(this, isCorrect, optionText, cornerIcon, current, v));

            optionsGrid.addView(optView);
        }
    }

    private static void onCardClick(WordStudyActivity $this, boolean isCorrect, TextView optText, ImageView cornerIcon, WordItem current, View v1) {
        // Only the first tap counts; revealAnswer also makes every card unclickable.
        if ($this.answered) return;
        ClickTracker.trackViewClick(v1, "wordStudy_card");
        $this.answered = true;
        $this.revealAnswer(isCorrect, (LinearLayout) v1, optText, cornerIcon, current);
    }

    public final void revealAnswer(boolean isCorrect, LinearLayout selectedCard, TextView optText, ImageView cornerIcon, WordItem current) {
        // Finds the correct card by comparing each card's text with current.definition, and the
        // chosen card by reference to the clicked view.
        for (int i = 0; i < optionsGrid.getChildCount(); i++) {
            View child = optionsGrid.getChildAt(i);
            LinearLayout card = child.findViewById(R.id.card_option);
            TextView txt = child.findViewById(R.id.tv_option);
            ImageView icon = child.findViewById(R.id.iv_corner_icon);
            boolean childCorrect = txt.getText().toString().equals(current.definition);
            boolean selected = card == selectedCard;
            if (childCorrect) {
                card.setBackgroundResource(R.drawable.bg_option_correct);
                txt.setTextColor(COLOR_CORRECT);
                txt.setTypeface(null, android.graphics.Typeface.BOLD);
                icon.setImageResource(R.drawable.ic_check_small);
                icon.clearColorFilter();
                icon.setVisibility(View.VISIBLE);
            } else if (selected) {
                card.setBackgroundResource(R.drawable.bg_option_wrong);
                txt.setTextColor(COLOR_WRONG);
                icon.setImageResource(R.drawable.ic_close_small);
                icon.clearColorFilter();
                icon.setVisibility(View.VISIBLE);
            } else {
                // Cards that are neither correct nor chosen are dimmed.
                card.setAlpha(0.45f);
            }
            card.setClickable(false);
        }
        showExplanation(current);
        nextButton.setVisibility(View.VISIBLE);
        if (STUDY_MODE.equals(mode)) {
            // In study mode the button reads as the finishing step when today's total would reach
            // newLimit or this is the last session word, e.g. base 8 plus index 1 plus 1 gives 10
            // with limit 10.
            int accumulated = newLearnedBase + currentIndex + 1;
            ((Button) nextButton).setText(accumulated >= newLimit || currentIndex == sessionSize - 1 ? "完成学习" : "下一题");
        } else {
            ((Button) nextButton).setText(currentIndex == sessionSize - 1 ? "完成学习" : "下一题");
        }
    }

    public final void showExplanation(WordItem item) {
        meaningText.setText(item.definition);

        // Blank or whitespace-only example text is treated as missing.
        boolean hasEn = item.exampleEn != null && !item.exampleEn.trim().isEmpty();
        boolean hasZh = item.exampleZh != null && !item.exampleZh.trim().isEmpty();

        // The whole example block is hidden only when both sentences are missing; otherwise each
        // line shows only if it has text.
        if (!hasEn && !hasZh) {
            exampleLayout.setVisibility(View.GONE);
        } else {
            exampleEnText.setText(hasEn ? item.exampleEn : "");
            exampleEnText.setVisibility(hasEn ? View.VISIBLE : View.GONE);

            exampleZhText.setText(hasZh ? item.exampleZh : "");
            exampleZhText.setVisibility(hasZh ? View.VISIBLE : View.GONE);

            exampleLayout.setVisibility(View.VISIBLE);
        }

        explainCard.setVisibility(View.VISIBLE);
    }

    private static void onWordSoundClick(WordStudyActivity $this, View v1) {
        // The bounds check keeps a sound tap from indexing past the list.
        if ($this.currentIndex < $this.sessionWords.size()) {
            String wordText = $this.sessionWords.get($this.currentIndex).word;
            ClickTracker.trackViewClickWithParam(v1, "wordStudy_sound", "word", wordText);
            $this.playAudio(wordText);
        }
    }

    private static void onExampleSoundClick(WordStudyActivity $this, View v1) {
        if ($this.currentIndex < $this.sessionWords.size()) {
            String exampleEn = $this.sessionWords.get($this.currentIndex).exampleEn;
            ClickTracker.trackViewClickWithParam(v1, "wordStudy_exampleSound", "exampleEn", exampleEn);
            $this.playAudio(exampleEn);
        }
    }

    private void playAudio(String text) {
        // Null or blank text is logged and ignored, so a word without an example sentence plays
        // nothing.
        if (text == null || text.trim().isEmpty()) {
            Log.w("WordStudy", "playWord: text is empty");
            return;
        }
        try {
            // type=0 for phrases, type=2 for single words
            boolean isPhrase = text.contains(" ");
            // The text is trimmed and URL-encoded as UTF-8 before it goes into the query string,
            // so spaces become "+".
            String encodedWord = URLEncoder.encode(text.trim(), "UTF-8");
            String audioUrl = "https://dict.youdao.com/dictvoice?audio=" + encodedWord + "&type=" + (isPhrase ? "0" : "2");
            Log.d("WordStudy", "Playing audio: " + audioUrl);
            // Playback is asynchronous and both callbacks only log; failures from encoding or
            // starting playback go to the catch block and show a toast.
            AudioMgr.startPlayVoice(audioUrl, new AudioMgr.SuccessListener() {
                @Override
                public void playover() {
                    Log.d("WordStudy", "Audio playback completed");
                }

                @Override
                public void success() {
                    Log.d("WordStudy", "Audio playback success");
                }
            });
        } catch (Exception e) {
            Log.e("WordStudy", "playWord failed", e);
            Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    private static void onBackClick(WordStudyActivity $this, View $v1) {
        // Going back closes the screen without recording the current word as learned.
        ClickTracker.trackViewClick($v1, "wordStudy_back");
        $this.finish();
    }

    private static void onNextClick(WordStudyActivity $this, View $v1) {
        WordItem wordItem = $this.sessionWords.get($this.currentIndex);
        WordDataMan dataMan = WordDataMan.getInstance($this);
        boolean isReview = REVIEW_MODE.equals($this.mode);
        // A word with no positive id is first stored through BookDataMan so the learned marks
        // below have a real id to refer to.
        if (wordItem.id <= 0) {
            wordItem.id = BookDataMan.getInstance($this).materialize(wordItem);
        }
        // Marks the word and increments today's count, with isReview choosing review or new-word
        // tracking; this must happen before currentIndex advances.
        dataMan.markLearnedToday(wordItem.id, isReview);
        dataMan.recordLearnToday(isReview);
        ClickTracker.trackViewClickWithParam($v1, "wordStudy_next", "index", $this.currentIndex);
        $this.currentIndex++;
        // After the last word the session closes instead of trying to show a word past the end of
        // the list.
        if ($this.currentIndex >= $this.sessionWords.size()) {
            $this.finishSession();
            return;
        }
        $this.showCurrentWord();
        // showCurrentWord does not hide the next button itself, so it is hidden here until the
        // next answer.
        $this.nextButton.setVisibility(View.GONE);
    }

    private void finishSession() {
        Toast.makeText(this, "本次学习完成！", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Uses the default back handling, which, like onBackClick, finishes without recording the
        // current word.
        super.onBackPressed();
    }
}
