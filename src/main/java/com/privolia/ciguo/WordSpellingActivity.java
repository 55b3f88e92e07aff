/*
 * Runs a spelling drill. Words are loaded from encoded ids in the launch intent and asked one at a
 * time by their definition. The learner types into a hidden EditText, and the text is mirrored,
 * with optional syllable dots, into a visible TextView. On confirm the input is compared with the
 * word, ignoring case. A correct word is counted once and the next word follows after a short
 * delay. A wrong word is shown in a dialog and then appended to the end of the pending queue. In
 * today-progress mode the queue is restored from and saved to a per-user SpellingProgressStore,
 * and each save first re-checks that the study day and user still match. When the queue is empty,
 * the round's words go to WordSummaryActivity.
 */
package com.privolia.ciguo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tormevex.base.AudioMgr;
import com.privolia.ciguo.db.BookDataMan;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.user.UserDataMan;
import com.privolia.ciguo.util.SyllableMan;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WordSpellingActivity extends AppCompatActivity {
    /**
     * Intent extra holding the long[] of encoded word ids that loadWords resolves through
     * WordDataMan.getByEncodedId.
     */
    public static final String EXTRA_WORD_IDS = "word_ids";
    /**
     * Boolean extra. When true, loadWords restores the queue from the per-user progress store
     * instead of using the ids as given.
     */
    public static final String EXTRA_TODAY_PROGRESS = "vocabulary_today_progress";
    /**
     * Study-day string. The session stays valid only while it equals
     * SpellingProgressStore.todayDate().
     */
    public static final String EXTRA_STUDY_DAY = "vocabulary_study_day";
    /**
     * Shared preference file read by loadSettings and written by savePreference; the four keys
     * below are its only entries used here.
     */
    public static final String PREFS_STUDY_SETTINGS = "study_settings";
    public static final String PREF_CONFUSION_ENABLED = "confusion_enabled";
    public static final String PREF_SPLIT_ENABLED = "split_enabled";
    public static final String PREF_SPELLING_ENABLED = "spelling_enabled";
    public static final String PREF_AUTO_PRONUNCIATION_ENABLED =
            "auto_pronunciation_enabled";

    /**
     * Span colours: COLOR_CORRECT marks matching letters and a solved word, COLOR_WRONG marks
     * mismatched letters, COLOR_DEFAULT_TEXT marks ordinary typing, and COLOR_SPLIT_DOT marks
     * syllable dots.
     */
    public static final int COLOR_CORRECT = 0xFF35DBB2;

    public static final int COLOR_WRONG = 0xFFE24B4A;

    public static final int COLOR_DEFAULT_TEXT = 0xFF333333;

    public static final int COLOR_SPLIT_DOT = 0xFFC9CDD4;

    public TextView progressNumText;

    public TextView spellInputText;

    public TextView correctAnswerText;

    public TextView definitionText;

    public LinearLayout progressDotsLayout;

    public ImageView backButton;

    public ImageView favButton;

    public ImageView settingsButton;

    public ImageView clearButton;

    public ImageView hintButton;

    public ImageView confirmButton;

    public EditText hiddenInput;

    public View inputCursorView;

    public TextView phoneticText;

    /**
     * Queue of words still to ask. showNextWord takes from the front and a missed word is appended
     * to the back, so it returns after all the others.
     */
    public final List<WordItem> pendingWords = new ArrayList<>();

    /**
     * Every word of the round in order. Its size sets totalCount, and finishSession passes it to
     * the summary screen.
     */
    public final List<WordItem> roundWords = new ArrayList<>();

    public WordItem currentWord;

    public String currentSplitText;

    public int correctCount = 0;

    public int totalCount = 0;

    /**
     * Identity-based set, so correctCount grows at most once per WordItem object, whatever equals
     * it defines.
     */
    public final Set<WordItem> answeredWords = Collections.newSetFromMap(new IdentityHashMap<WordItem, Boolean>());

    /**
     * Set once confirm accepts non-empty input. Until showNextWord clears it, it blocks
     * re-checking, live rendering, the cursor blink and the settings dialog, so the result stays
     * on screen.
     */
    public boolean answered = false;

    /**
     * True from a wrong answer until the next word; the clear button is ignored meanwhile.
     */
    public boolean showingWrongAnswer = false;

    public boolean confusionEnabled = true;

    public boolean splitEnabled = true;

    public boolean spellingEnabled = false;

    public boolean autoPronunciationEnabled = true;

    /**
     * Keeps onResume from restarting the cursor blink under the open settings dialog.
     */
    public boolean settingsDialogShowing = false;

    public boolean todayProgressMode = false;

    /**
     * Set once the store is cleared at the end of a round, so onResume and finishSession stop
     * validating and clearing again.
     */
    public boolean progressSaved = false;

    /**
     * Set for a missing user id, a stale study day, a date change or an account switch;
     * validateSession then finishes at once.
     */
    public boolean sessionInvalid = false;

    public SpellingProgressStore progressStore;

    public SpellingProgressStore.Snapshot progressSnapshot;

    public String userId;

    public String studyDay;

    public SyllableMan syllableMan;

    // Re-segments the current word once syllable data has been imported.
    public final SyllableMan.OnImportListener importListener = success -> {

        if (success) {

            // Only while a word is still being typed and the activity is alive. After an answer
            // the shown text is the result and must not be overwritten by a re-render.
            if (splitEnabled

                    && currentWord != null

                    && !answered

                    && !isFinishing()

                    && !isDestroyed()) {

                currentSplitText = syllableMan.segment(currentWord.word);

                renderInput(hiddenInput.getText().toString());

            }

        }

    };

    /**
     * Main-thread handler for the delayed next word and keyboard requests. onDestroy removes all
     * its callbacks, so none of them runs after the activity is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Animation cursorAnimation;

    /**
     * Plain mode: no study day and no progress store, so the round starts from the given ids each
     * time.
     */
    public static void launch(Context context, long[] wordIds) {

        Intent intent = new Intent(context, WordSpellingActivity.class);

        intent.putExtra(EXTRA_WORD_IDS, wordIds);

        context.startActivity(intent);

    }

    /**
     * Today-progress mode stamped with today's date.
     */
    public static void launchForToday(Context context, long[] wordIds) {

        launchWithStudyDay(context, wordIds, SpellingProgressStore.todayDate());

    }

    /**
     * If studyDay is not today, loadWords clears the store and leaves the queue empty, so onCreate
     * finishes at once.
     */
    public static void launchWithStudyDay(Context context, long[] wordIds, String studyDay) {

        Intent intent = new Intent(context, WordSpellingActivity.class);

        intent.putExtra(EXTRA_WORD_IDS, wordIds);

        intent.putExtra(EXTRA_TODAY_PROGRESS, true);

        intent.putExtra(EXTRA_STUDY_DAY, studyDay);

        context.startActivity(intent);

    }

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Read before loadWords, which branches on this mode.
        todayProgressMode = getIntent().getBooleanExtra(EXTRA_TODAY_PROGRESS, false);

        setContentView(R.layout.activity_word_spelling);

        setupStatusBar();

        setupInsets();

        // Settings and views must be ready before loadWords, which builds dots into
        // progressDotsLayout and may restore correctCount. They must also be ready before
        // showNextWord, which reads splitEnabled.
        loadSettings();

        bindViews();

        loadWords();

        bindListeners();

        // The queue is empty when the ids extra is missing, when every item is missing or blank,
        // or when the session was found invalid.
        if (pendingWords.isEmpty()) {

            finish();

            return;

        }

        showNextWord();

    }

    @Override

    public void onResume() {

        super.onResume();

        // Returning to the screen re-checks the session, because the date may have changed or the
        // account may have switched while the activity was in the background.
        if (todayProgressMode && progressSnapshot != null && !progressSaved) {

            validateSession();

        }

        // Restarts the cursor only when a word is being typed and no dialog covers it;
        // startCursorBlink checks the same flags again.
        if (!settingsDialogShowing

                && currentWord != null

                && !answered) {

            startCursorBlink();

        }

    }

    @Override

    public void onStop() {

        // Stops the infinite cursor animation while the activity is not visible.
        hideCursor();

        super.onStop();

    }

    @Override

    public void onDestroy() {

        hideCursor();

        handler.removeCallbacksAndMessages(null);

        if (syllableMan != null) {

            // Detaches the import listener registered in bindViews, so a later import no longer
            // re-renders this activity.
            syllableMan.removeListener(importListener);

        }

        super.onDestroy();

    }

    /**
     * Lays content behind a transparent status bar with dark icons. API 30 and later use the
     * insets controller; older versions add the light-status-bar UI flag.
     */
    private void setupStatusBar() {

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        getWindow().setStatusBarColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            getWindow().getInsetsController().setSystemBarsAppearance(

                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,

                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);

        } else {

            getWindow().getDecorView().setSystemUiVisibility(

                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }

    }

    /**
     * The original padding is captured once, so each inset pass adds to the base values rather
     * than to padding set by an earlier pass.
     */
    public final void setupInsets() {

        final View rootView = findViewById(R.id.root_layout);

        final View statusBarView = findViewById(R.id.status_bar_placeholder);

        final int initialPaddingLeft = rootView.getPaddingLeft();

        final int initialPaddingTop = rootView.getPaddingTop();

        final int initialPaddingRight = rootView.getPaddingRight();

        final int initialPaddingBottom = rootView.getPaddingBottom();

        // 8 dp of extra bottom space in pixels; at density 2.75 this is round(22.0) = 22 px.
        final int extraBottomPadding = Math.round(getResources().getDisplayMetrics().density * 8f);

        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {

            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;

            // Resizes the placeholder view to the live status bar height, laying out again only
            // when the height changed.
            if (statusBarView.getLayoutParams().height != statusBarHeight) {

                statusBarView.getLayoutParams().height = statusBarHeight;

                statusBarView.requestLayout();

            }

            int navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;

            // Bottom inset of the combined bar types keeps the input area above them.
            int bottomInset = insets.getInsets(WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.navigationBars()).bottom;

            // Bottom padding follows the keyboard or navigation bar, so the input row moves up
            // while typing and back down when the keyboard closes.
            view.setPadding(initialPaddingLeft,

                    initialPaddingTop,

                    initialPaddingRight,

                    initialPaddingBottom + bottomInset + extraBottomPadding);

            return insets;

        });

        // Asks for an insets pass now, so the listener sets the padding before the first frame
        // rather than waiting for the next change.
        ViewCompat.requestApplyInsets(rootView);

    }

    private void bindViews() {

        progressNumText = findViewById(R.id.tv_progress_num);

        spellInputText = findViewById(R.id.tv_spell_input);

        correctAnswerText = findViewById(R.id.tv_correct_answer);

        definitionText = findViewById(R.id.tv_definition);

        phoneticText = findViewById(R.id.tv_phonetic);

        progressDotsLayout = findViewById(R.id.layout_dots);

        backButton = findViewById(R.id.btn_back);

        favButton = findViewById(R.id.btn_fav);

        settingsButton = findViewById(R.id.btn_settings);

        clearButton = findViewById(R.id.btn_clear);

        hintButton = findViewById(R.id.btn_hint);

        confirmButton = findViewById(R.id.btn_confirm);

        hiddenInput = findViewById(R.id.et_hidden_input);

        inputCursorView = findViewById(R.id.view_input_cursor);

        syllableMan = SyllableMan.getInstance(this);

        syllableMan.whenImported(importListener);

    }

    private void bindListeners() {

        backButton.setOnClickListener(v -> finish());

        // The hint plays the word and reveals the phonetic; showPhonetic then hides this button if
        // a phonetic exists.
        hintButton.setOnClickListener(v -> {

            if (currentWord == null) {

                return;

            }

            playPronunciation(currentWord.word);

            showPhonetic();

        });

        phoneticText.setOnClickListener(v -> {

            if (currentWord == null) {

                return;

            }

            playPronunciation(currentWord.word);

        });

        // While the wrong-answer state shows, clearing is ignored so the learner's attempt stays
        // visible.
        clearButton.setOnClickListener(v -> {

            if (showingWrongAnswer) {

                return;

            }

            hiddenInput.setText("");

        });

        confirmButton.setOnClickListener(v -> checkAnswer());

        favButton.setOnClickListener(v -> onFavClick(this, v));

        settingsButton.setOnClickListener(v -> showSettingsDialog());

        hiddenInput.addTextChangedListener(new TextWatcher() {

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // After an answer the display shows the result, so text changes must not redraw
                // it.
                if (answered) {

                    return;

                }

                renderInput(s.toString());

            }

            @Override

            public void afterTextChanged(Editable s) {

            }

        });

        // The EditText is hidden, so tapping the visible text or the background refocuses it and
        // asks for the keyboard.
        spellInputText.setOnClickListener(v -> showKeyboard());

        findViewById(R.id.root_layout).setOnClickListener(v -> showKeyboard());

    }

    /**
     * Defaults when a key was never saved: confusion, split and auto pronunciation on; spelling
     * off.
     */
    private void loadSettings() {

        SharedPreferences prefs = getSharedPreferences(PREFS_STUDY_SETTINGS, MODE_PRIVATE);

        confusionEnabled = prefs.getBoolean(PREF_CONFUSION_ENABLED, true);

        splitEnabled = prefs.getBoolean(PREF_SPLIT_ENABLED, true);

        spellingEnabled = prefs.getBoolean(PREF_SPELLING_ENABLED, false);

        autoPronunciationEnabled = prefs.getBoolean(PREF_AUTO_PRONUNCIATION_ENABLED, true);

    }

    /**
     * apply() writes in the background, and the matching field is already updated by the caller.
     */
    public final void savePreference(String key, boolean value) {

        getSharedPreferences(PREFS_STUDY_SETTINGS, MODE_PRIVATE)

                .edit()

                .putBoolean(key, value)

                .apply();

    }

    /**
     * Fills both word lists and totalCount, then builds the dots. A missing ids extra leaves
     * everything empty.
     */
    public final void loadWords() {

        long[] wordIds = getIntent().getLongArrayExtra(EXTRA_WORD_IDS);

        if (wordIds == null) {

            return;

        }

        WordDataMan wordDataMan = WordDataMan.getInstance(this);

        // Plain mode keeps every non-blank item in id order, duplicates included, and starts with
        // correctCount at 0.
        if (!todayProgressMode) {

            for (long wordId : wordIds) {

                WordItem wordItem = wordDataMan.getByEncodedId(wordId);

                if (wordItem != null

                        && wordItem.word != null

                        && !wordItem.word.trim().isEmpty()) {

                    pendingWords.add(wordItem);

                    roundWords.add(wordItem);

                }

            }

            totalCount = pendingWords.size();

            buildProgressDots();

            return;

        }

        // Today mode keys items by normalized word. The first item wins for each name, and
        // LinkedHashMap keeps the ids' order for the store.
        Map<String, WordItem> wordItemByName = new LinkedHashMap<>();

        for (long wordId : wordIds) {

            WordItem wordItem = wordDataMan.getByEncodedId(wordId);

            if (wordItem == null

                    || wordItem.word == null

                    || wordItem.word.trim().isEmpty()) {

                continue;

            }

            String normalizedWord = SpellingProgressStore.normalizeWord(wordItem.word);

            if (!normalizedWord.isEmpty() && !wordItemByName.containsKey(normalizedWord)) {

                wordItemByName.put(normalizedWord, wordItem);

            }

        }

        userId = UserDataMan.getUserDataMan().getUserId();

        studyDay = getIntent().getStringExtra(EXTRA_STUDY_DAY);

        String todayDate = SpellingProgressStore.todayDate();

        // Without a user id there is no store to resume from; the queue stays empty, so onCreate
        // finishes.
        if (userId == null || userId.isEmpty()) {

            sessionInvalid = true;

            return;

        }

        progressStore = new SpellingProgressStore(this, userId);

        // A missing or old study day clears any saved progress and leaves the queue empty, so
        // onCreate finishes.
        if (studyDay == null || !studyDay.equals(todayDate)) {

            progressStore.clear();

            sessionInvalid = true;

            return;

        }

        // The store decides this round's words and what remains. Its names are mapped back to
        // items, and any name not found in this launch's ids is dropped.
        progressSnapshot = progressStore.advance(studyDay,

                new ArrayList<>(wordItemByName.keySet()));

        for (String word : progressSnapshot.roundWords) {

            WordItem wordItem = wordItemByName.get(word);

            if (wordItem != null) {

                roundWords.add(wordItem);

            }

        }

        for (String word : progressSnapshot.pendingWords) {

            WordItem wordItem = wordItemByName.get(word);

            if (wordItem != null) {

                pendingWords.add(wordItem);

            }

        }

        // Progress resumes from the snapshot. For example, 10 round words with 4 pending gives
        // correctCount 6, shown as 6/10. max keeps the count at 0 or above if pending lists more
        // entries than the round.
        totalCount = roundWords.size();

        correctCount = Math.max(0, totalCount - pendingWords.size());

        buildProgressDots();

    }

    /**
     * Checks run in order: an earlier invalid mark, a missing store, a date rollover, then an
     * account switch. Each failure finishes the activity and returns false, so callers must stop
     * their flow. A date rollover also clears the stored progress.
     */
    public final boolean validateSession() {

        if (sessionInvalid) {

            finish();

            return false;

        }

        if (progressStore == null || progressSnapshot == null) {

            finish();

            return false;

        }

        if (!SpellingProgressStore.todayDate().equals(studyDay)) {

            progressStore.clear();

            sessionInvalid = true;

            Toast.makeText(this, "日期已更新，请重新进入拼写", Toast.LENGTH_SHORT).show();

            finish();

            return false;

        }

        String currentUserId = UserDataMan.getUserDataMan().getUserId();

        // userId is non-empty here, because a store is only created after that check in loadWords.
        if (!userId.equals(currentUserId)) {

            sessionInvalid = true;

            Toast.makeText(this, "账号已切换，请重新进入拼写", Toast.LENGTH_SHORT).show();

            finish();

            return false;

        }

        return true;

    }

    /**
     * A true result tells the caller it may go on; plain mode has nothing to persist. The current
     * word has already been removed by showNextWord, and a missed word has been re-appended, so
     * the queue saved here matches what is left.
     */
    public final boolean saveProgress() {

        if (!todayProgressMode) {

            return true;

        }

        if (!validateSession()) {

            return false;

        }

        // An empty queue means the round is done: saved progress is cleared, and progressSaved
        // stops finishSession from clearing it again.
        if (pendingWords.isEmpty()) {

            progressStore.clear();

            progressSaved = true;

            return true;

        }

        List<String> pending = new ArrayList<>(pendingWords.size());

        for (WordItem wordItem : pendingWords) {

            pending.add(wordItem.word);

        }

        // The returned snapshot replaces the held one, so the next save builds on it.
        progressSnapshot = progressStore.replacePending(progressSnapshot, pending);

        return true;

    }

    /**
     * A failed validation has already finished the activity, so it returns without opening the
     * summary.
     */
    public final void finishSession() {

        if (todayProgressMode && !progressSaved) {

            if (!validateSession()) {

                return;

            }

            progressStore.clear();

            progressSaved = true;

        }

        // Encodes the whole round, not only the remaining words, for the summary screen.
        long[] wordIds = new long[roundWords.size()];

        for (int i = 0; i < roundWords.size(); i++) {

            wordIds[i] = WordDataMan.encodeId(roundWords.get(i));

        }

        WordSummaryActivity.start(this, wordIds, true);

        finish();

    }

    /**
     * At most 12 dots, each 6 dp square with 3 dp on each side; longer rounds are scaled in
     * updateProgressDots.
     */
    public final void buildProgressDots() {

        progressDotsLayout.removeAllViews();

        float density = getResources().getDisplayMetrics().density;

        int dotSize = (int) (6 * density);

        int dotMargin = (int) (3 * density);

        int maxDots = Math.min(totalCount, 12);

        for (int i = 0; i < maxDots; i++) {

            View dot = new View(this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);

            params.leftMargin = dotMargin;

            params.rightMargin = dotMargin;

            dot.setLayoutParams(params);

            dot.setBackgroundResource(R.drawable.bg_learning_dot);

            progressDotsLayout.addView(dot);

        }

    }

    /**
     * Colours a share of the dots green, rounded down by integer division. For example, totalCount
     * 30, 12 dots and correctCount 10 give 10*12/30 = 4 green dots. A zero total gives none.
     */
    public final void updateProgressDots() {

        int maxDots = Math.min(totalCount, 12);

        int greenCount = totalCount > 0 ? (correctCount * maxDots) / totalCount : 0;

        for (int i = 0; i < progressDotsLayout.getChildCount(); i++) {

            View dot = progressDotsLayout.getChildAt(i);

            dot.setBackgroundResource(i < greenCount

                    ? R.drawable.bg_learing_dot_green

                    : R.drawable.bg_learning_dot);

        }

    }

    /**
     * Takes the front of the queue and resets the per-word state. An empty queue ends the session
     * instead.
     */
    public final void showNextWord() {

        if (pendingWords.isEmpty()) {

            finishSession();

            return;

        }

        currentWord = pendingWords.remove(0);

        answered = false;

        showingWrongAnswer = false;

        // The counter shows answers solved so far, not the position in the queue, so re-asked
        // words do not move it.
        progressNumText.setText(correctCount + "/" + totalCount);

        definitionText.setText(firstLine(currentWord.definition));

        // Segmentation is worked out once per word here; importListener and refreshSplitText redo
        // it when data or settings change.
        currentSplitText = splitEnabled

                ? syllableMan.segment(currentWord.word)

                : null;

        renderInput("");

        correctAnswerText.setVisibility(View.GONE);

        phoneticText.setVisibility(View.GONE);

        hintButton.setVisibility(View.VISIBLE);

        updateProgressDots();

        updateFavIcon(currentWord);

        // Cleared after answered is reset, so the text watcher is free to render again.
        hiddenInput.setText("");

        startCursorBlink();

        showKeyboard();

    }

    private void showKeyboard() {

        hiddenInput.requestFocus();

        InputMethodManager imm = (InputMethodManager)

                getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {

            imm.showSoftInput(hiddenInput, InputMethodManager.SHOW_IMPLICIT);

        }

    }

    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager)

                getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {

            imm.hideSoftInputFromWindow(hiddenInput.getWindowToken(), 0);

        }

    }

    /**
     * Ignores taps with no word or with an answer already being shown.
     */
    private void checkAnswer() {

        if (currentWord == null || answered) {

            return;

        }

        // Only surrounding spaces are trimmed. An empty entry shows a toast and does not use up
        // the attempt.
        String userInput = hiddenInput.getText().toString().trim();

        if (userInput.isEmpty()) {

            Toast.makeText(this, "请先输入单词", Toast.LENGTH_SHORT).show();

            return;

        }

        // Set before comparing, so further confirm taps or typing cannot change the result.
        answered = true;

        hideCursor();

        if (userInput.equalsIgnoreCase(currentWord.word)) {

            onCorrectAnswer();

        } else {

            renderWrongAttempt(userInput);

            onWrongAnswer();

        }

    }

    /**
     * Shows the whole word, with syllable dots if segmented, in the correct colour.
     */
    public final void onCorrectAnswer() {

        String splitText = currentSplitText != null

                ? currentSplitText

                : currentWord.word;

        SpannableString spannable = new SpannableString(splitText);

        spannable.setSpan(

                new ForegroundColorSpan(COLOR_CORRECT),

                0,

                splitText.length(),

                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE              );

        spellInputText.setText(spannable);

        if (autoPronunciationEnabled) {

            playPronunciation(currentWord.word);

        }

        // add() is false for an object already counted, so correctCount cannot exceed the distinct
        // words answered correctly.
        if (answeredWords.add(currentWord)) {

            correctCount++;

        }

        progressNumText.setText(correctCount + "/" + totalCount);

        hideKeyboard();

        // A failed save means the activity is finishing, so the next word is not scheduled.
        if (!saveProgress()) {

            return;

        }

        // The 900 ms pause keeps the green word on screen before the next one replaces it.
        handler.postDelayed(() -> showNextWord(), 900L);

    }

    /**
     * The dialog cannot be cancelled, so the word can only be re-queued, and the session only
     * moves on, through its button.
     */
    public final void onWrongAnswer() {

        showingWrongAnswer = true;

        String splitText = currentSplitText != null

                ? currentSplitText

                : currentWord.word;

        correctAnswerText.setText(splitText);

        correctAnswerText.setVisibility(View.VISIBLE);

        hideKeyboard();

        new AlertDialog.Builder(this)

                .setMessage("拼写错误，正确拼写为「" + currentWord.word + "」，该单词稍后会再出现")

                .setCancelable(false)

                .setPositiveButton("确定", (dialog, which) -> {

                    dialog.dismiss();

                    // Appended to the back, so the missed word returns after the rest of the queue
                    // and is saved as still pending.
                    pendingWords.add(currentWord);

                    if (!saveProgress()) {

                        return;

                    }

                    showNextWord();

                })

                .show();

    }

    /**
     * Builds a voice request from the trimmed, UTF-8 URL-encoded word and hands it to
     * AudioMgr.startPlayVoice with empty callbacks. Any exception, encoding included, is
     * swallowed, so no sound is played and nothing is reported.
     */
    private void playPronunciation(String word) {

        if (word == null || word.trim().isEmpty()) {

            return;

        }

        try {

            final String encoded = URLEncoder.encode(word.trim(), "UTF-8");

            String url = "https://dict.youdao.com/dictvoice?audio=" + encoded + "&type=2";

            AudioMgr.startPlayVoice(url, new AudioMgr.SuccessListener() {

                @Override

                public void success() {

                }

                @Override

                public void playover() {

                }

            });

        } catch (Exception ignored) {

        }

    }

    /**
     * With no phonetic the hint button stays visible, so a tap still plays the word.
     */
    public final void showPhonetic() {

        String phonetic = currentWord.phonetic;

        if (phonetic == null || phonetic.trim().isEmpty()) {

            return;

        }

        hintButton.setVisibility(View.GONE);

        phoneticText.setText(phonetic);

        phoneticText.setVisibility(View.VISIBLE);

    }

    public final void renderInput(String input) {

        renderSpelling(input, false);

    }

    public final void renderWrongAttempt(String input) {

        renderSpelling(input, true);

    }

    /**
     * Builds the display one typed character at a time with one colour per character, adding a dot
     * after the character before each syllable start. For the word "water" split as "wa·ter",
     * input "wate" shows as "wa·te". In wrong mode each position is compared on its own, ignoring
     * case: for "cat", "cut" colours c and t correct and u wrong. Input beyond the word's length
     * gets no dots and counts as wrong.
     */
    public final void renderSpelling(String input, boolean wrongFullInput) {

        if (currentWord == null) {

            spellInputText.setText(input);

            return;

        }

        String word = currentWord.word;

        // The array has word length + 1 entries, so index i+1 can be checked after the last letter
        // without going out of range.
        boolean[] splitStarts = computeSplitMarks(word.length());

        StringBuilder displayText = new StringBuilder(input.length() + 4);

        List<Integer> colors = new ArrayList<>(input.length() + 4);

        for (int i = 0; i < input.length(); i++) {

            char inputChar = input.charAt(i);

            boolean correctPrefix = i < word.length()

                    && Character.toLowerCase(inputChar) == Character.toLowerCase(word.charAt(i));

            displayText.append(inputChar);

            colors.add(wrongFullInput

                    ? (correctPrefix ? COLOR_CORRECT : COLOR_WRONG)

                    : COLOR_DEFAULT_TEXT);

            if ((i + 1) < splitStarts.length && splitStarts[i + 1]) {

                displayText.append('·');

                colors.add(COLOR_SPLIT_DOT);

            }

        }

        SpannableString spannable = new SpannableString(displayText.toString());

        // Each span covers one character, matching the colour list index for index, dots included.
        for (int i = 0; i < colors.size(); i++) {

            spannable.setSpan(

                    new ForegroundColorSpan(colors.get(i)),

                    i,

                    i + 1,

                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        spellInputText.setText(spannable);

    }

    // Marks the letter positions that follow a syllable separator in the split text.
    public final boolean[] computeSplitMarks(int wordLength) {

        boolean[] marks = new boolean[wordLength + 1];

        if (!splitEnabled || currentSplitText == null) {

            return marks;

        }

        // Counts the non-dot characters seen so far. A dot marks the letter index it comes before,
        // so "wa·ter" sets index 2. Dots at the start or at or past the word's end are ignored.
        int letterIndex = 0;

        for (int i = 0; i < currentSplitText.length(); i++) {

            char c = currentSplitText.charAt(i);

            if (c == '·') {

                if (letterIndex > 0 && letterIndex < wordLength) {

                    marks[letterIndex] = true;

                }

            } else {

                letterIndex++;

            }

        }

        return marks;

    }

    /**
     * Re-segments and redraws the typed text after a split setting changes, but never after an
     * answer, when the result is on screen.
     */
    public final void refreshSplitText() {

        if (currentWord == null || answered) {

            return;

        }

        currentSplitText = splitEnabled && syllableMan != null

                ? syllableMan.segment(currentWord.word)

                : null;

        renderInput(hiddenInput.getText().toString());

    }

    /**
     * Limit -1 keeps empty parts, so a definition starting with a newline gives "". A null
     * definition also gives "".
     */
    private String firstLine(String definition) {

        if (definition == null) {

            return "";

        }

        return definition.split("\\n", -1)[0].trim();

    }

    /**
     * The animation is built once and reused. It waits 500 ms, fades out over 500 ms, and reverses
     * without end. Clearing it and resetting alpha first makes each restart begin fully visible.
     */
    public final void startCursorBlink() {

        if (inputCursorView == null

                || currentWord == null

                || answered

                || settingsDialogShowing

                || isFinishing()

                || isDestroyed()) {

            return;

        }

        if (cursorAnimation == null) {

            cursorAnimation = new AlphaAnimation(1f, 0f);

            cursorAnimation.setDuration(500L);

            cursorAnimation.setStartOffset(500L);

            cursorAnimation.setRepeatMode(Animation.REVERSE);

            cursorAnimation.setRepeatCount(Animation.INFINITE);

        }

        inputCursorView.clearAnimation();

        inputCursorView.setAlpha(1f);

        inputCursorView.setVisibility(View.VISIBLE);

        inputCursorView.startAnimation(cursorAnimation);

    }

    /**
     * INVISIBLE rather than GONE keeps the cursor's space, so the layout does not shift.
     */
    public final void hideCursor() {

        if (inputCursorView == null) {

            return;

        }

        inputCursorView.clearAnimation();

        inputCursorView.setAlpha(1f);

        inputCursorView.setVisibility(View.INVISIBLE);

    }

    /**
     * If WordDataMan already has the word, only a toast is shown. Otherwise the current item goes
     * to BookDataMan.collectToVocab and the icon switches to the filled favourite.
     */
    public static void onFavClick(WordSpellingActivity activity, View view) {

        if (activity.currentWord == null) {

            return;

        }

        String word = activity.currentWord.word;

        WordDataMan wordDataMan = WordDataMan.getInstance(activity);

        if (wordDataMan.contains(word)) {

            Toast.makeText(activity, "当前单词已在生词本", Toast.LENGTH_SHORT).show();

            return;

        }

        BookDataMan.getInstance(activity).collectToVocab(activity.currentWord);

        activity.favButton.setImageResource(R.drawable.ic_btn_favorite);

        Toast.makeText(activity, "已将 " + word + " 添加到生词本", Toast.LENGTH_SHORT).show();

    }

    /**
     * Sets the icon for each new word from WordDataMan.contains, so it reflects stored state
     * rather than earlier taps.
     */
    private void updateFavIcon(WordItem wordItem) {

        if (favButton == null || wordItem == null) {

            return;

        }

        boolean alreadyInVocab = WordDataMan.getInstance(this).contains(wordItem.word);

        favButton.setImageResource(alreadyInVocab

                ? R.drawable.ic_btn_favorite

                : R.drawable.ic_btn_unfavorite);

    }

    /**
     * Not offered while an answer is shown. Settings are reloaded first so the switches show
     * stored values, and a split value changed elsewhere re-segments the word.
     */
    private void showSettingsDialog() {

        if (answered || isFinishing() || isDestroyed()) {

            return;

        }

        hideKeyboard();

        hideCursor();

        boolean beforeSplitEnabled = splitEnabled;

        loadSettings();

        if (beforeSplitEnabled != splitEnabled) {

            refreshSplitText();

        }

        // A full-width, untitled dialog at the bottom of the screen, with a transparent window
        // background and 50% dim behind it.
        Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_study_settings);

        Window window = dialog.getWindow();

        if (window != null) {

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,

                    ViewGroup.LayoutParams.WRAP_CONTENT);

            window.setGravity(Gravity.BOTTOM);

            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.dimAmount = 0.5f;

            window.setAttributes(layoutParams);

        }

        CheckBox switchConfusion = dialog.findViewById(R.id.switch_confusion);

        CheckBox switchSplit = dialog.findViewById(R.id.switch_split);

        CheckBox switchSpelling = dialog.findViewById(R.id.switch_spelling);

        CheckBox switchAutoPron = dialog.findViewById(R.id.switch_auto_pronunciation);

        // Initial states are set before the listeners are attached, so opening the dialog neither
        // saves anything nor re-segments.
        switchConfusion.setChecked(confusionEnabled);

        switchSplit.setChecked(splitEnabled);

        switchSpelling.setChecked(spellingEnabled);

        switchAutoPron.setChecked(autoPronunciationEnabled);

        switchConfusion.setOnCheckedChangeListener((buttonView, isChecked) -> {

            confusionEnabled = isChecked;

            savePreference(PREF_CONFUSION_ENABLED, isChecked);

        });

        // Toggling split takes effect at once, redrawing the typed text with or without dots.
        switchSplit.setOnCheckedChangeListener((buttonView, isChecked) -> {

            splitEnabled = isChecked;

            savePreference(PREF_SPLIT_ENABLED, isChecked);

            refreshSplitText();

        });

        switchSpelling.setOnCheckedChangeListener((buttonView, isChecked) -> {

            spellingEnabled = isChecked;

            savePreference(PREF_SPELLING_ENABLED, isChecked);

        });

        switchAutoPron.setOnCheckedChangeListener((buttonView, isChecked) -> {

            autoPronunciationEnabled = isChecked;

            savePreference(PREF_AUTO_PRONUNCIATION_ENABLED, isChecked);

        });

        // Set before show so onResume and startCursorBlink keep the cursor hidden while the dialog
        // is open.
        settingsDialogShowing = true;

        dialog.setOnDismissListener(d -> {

            settingsDialogShowing = false;

            // Resumes typing only if the word is still unanswered and the activity is alive; the
            // keyboard request is posted 150 ms after dismissal.
            if (currentWord != null && !answered && !isFinishing() && !isDestroyed()) {

                startCursorBlink();

                handler.postDelayed(() -> showKeyboard(), 150L);

            }

        });

        dialog.show();

    }

}
