package com.privolia.ciguo;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.user.UserDataMan;
import com.privolia.ciguo.util.SyllableMan;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WordStudyNewActivity extends BaseActivity {

    public View progressDot2;               // 第二个进度点
    public Runnable autoAdvanceTask;
    public View progressDot3;               // 第三个进度点
    public TextView revealHintText;
    public Runnable hideBubbleTask;         // 隐藏提示气泡的任务
    public Runnable clearTipTask;           // 隐藏倒计时的任务
    public TextView nextWordButton;         // 下一词按钮
    public TextView answerHintText;
    public TextView statusText;
    public TextView[] optionViews;
    public TextView countdownText;          // 倒计时数字文本
    public LinearLayout nextWordLayout;
    public LinearLayout forgotLayout;
    public LinearLayout bottomPanel;
    public TextView forgotButton;           // 记错了按钮
    public WordItem currentWord;
    public TextView exampleText;
    public TextView meaningText;
    public TextView countText;
    public TextView phoneticView;
    public ImageView masteredIcon;          // 三个进度点全满时显示
    public GridLayout optionGrid;
    public TextView definitionContentView;
    public LinearLayout exampleLayout;
    public LinearLayout actionLayout;
    public LinearLayout choiceLayout;
    public LinearLayout spellingLayout;
    public View bubbleView;
    public SyllableMan syllableMan;
    public View progressLabel;
    public View countTipLayout;
    public View bubbleArrow;
    public View countBadgeLayout;           // 倒计时的容器
    public View progressDot1;               // 第一个进度点
    public int currentTab = 0;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean hintShown = false;
    public boolean exampleShown = false;
    public List<WordItem> wordList = new ArrayList<>();
    public int currentIndex = 0;            // 当前学习的单词在列表中的索引
    public int batchSize = 10;
    public int batchSize2 = 10;             // 传入的 limit
    public int learnedToday = 0;            // 传入的 new_learned
    public int batchSize3 = 10;             // 传入的 new_limit
    public final Set<Long> learnedIds = new HashSet<>();
    public final Set<Long> markedWordIds = new HashSet<>();
    public final Set<String> pendingLookups = new HashSet<>();
    public String currentDefinition = "";
    public long currentWordId = 0L;         // 停止或销毁时递增，用于判断异步回调是否已过期
    public long lastWordId = -1L;           // 正在播放发音的单词标识
    public boolean autoNextEnabled = true;  // 页面处于前台时为 true
    public final StudyAudioPlayer audioPlayer = new StudyAudioPlayer(null);
    public boolean answerLocked = false;
    public String mode = "study";
    public int hardWordCount = 0;
    public List<OptionData> optionList = new ArrayList<>();
    public boolean isSpellingChecked = false;
    public final Set<Integer> wrongOptionIndexes = new HashSet<>();
    public WordItem previousWord = null;
    public WordItem lastAnsweredWord = null;
    public boolean hasAnswered = false;
    public boolean confusionEnabled = true;
    public boolean splitEnabled = true;
    public boolean spellingEnabled = false;
    public boolean autoPronunciationEnabled = true;
    public boolean familiarTipShown = false;
    public boolean guestTipShown = false;   // 未登录时答对提示是否已显示过
    public final SyllableMan.OnImportListener importListener = new SyllableImportCallback(this);
    public final Set<Long> familiarWordIds = new HashSet<>();
    public long answerStartTime = 0L;
    public int attemptCount = -1;
    public int answerCount = 0;
    public boolean countedAsLearned = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_study_new);
        applyStatusBarPadding(findViewById(R.id.root_layout));
        hideNavigationBar();

        // A missing mode extra falls back to study.
        mode = getIntent().getStringExtra("mode");
        if (mode == null) {
            mode = "study";
        }
        // Missing extras default to a limit of 10, 0 learned and a new-word limit of 10.
        batchSize2 = getIntent().getIntExtra("limit", 10);
        learnedToday = getIntent().getIntExtra("new_learned", 0);
        batchSize3 = getIntent().getIntExtra("new_limit", 10);

        initViews();
        loadStudyWords();
        bindClickListeners();

        // If the batch is empty or batchSize is 0, no word is shown.
        if (batchSize > 0 && !wordList.isEmpty()) {
            showNextWord();
        }
    }

    @Override
    public void onDestroy() {
        // Bumping the token makes isCurrentWord false for every pending audio callback, so nothing
        // chains into example playback after destruction.
        currentWordId++;
        resetPendingIds();
        audioPlayer.cancel();
        if (syllableMan != null) {
            syllableMan.removeListener(importListener);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sp = getSharedPreferences("study_settings", MODE_PRIVATE);
        // The defaults match the field initial values, so the first resume only acts on settings
        // the user has changed.
        boolean newConfusion = sp.getBoolean("confusion_enabled", true);
        boolean newSplit = sp.getBoolean("split_enabled", true);
        boolean newSpelling = sp.getBoolean("spelling_enabled", false);
        boolean newAutoPron = sp.getBoolean("auto_pronunciation_enabled", true);
        boolean confusionChanged = newConfusion != confusionEnabled;
        boolean splitChanged = newSplit != splitEnabled;
        boolean spellingChanged = newSpelling != spellingEnabled;
        // Only a change from on to off counts, so turning auto pronunciation back on triggers
        // nothing until the next word is shown.
        boolean autoPronChanged = autoPronunciationEnabled && !newAutoPron;
        confusionEnabled = newConfusion;
        splitEnabled = newSplit;
        spellingEnabled = newSpelling;
        autoPronunciationEnabled = newAutoPron;

        if (confusionChanged) {
            updateOptionClickable();
        }
        if (splitChanged) {
            refreshCurrentWord();
        }
        if (spellingChanged) {
            updateExampleVisibility();
        }
        if (autoPronChanged) {
            resetPendingIds();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        autoNextEnabled = true;
    }

    @Override
    public void onStop() {
        autoNextEnabled = false;
        // Same token bump as in onDestroy, so audio started before the page left the foreground
        // cannot chain further once it returns.
        currentWordId++;
        resetPendingIds();
        audioPlayer.cancel();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The immersive state is re-applied every time the window regains focus. API 30 and
            // above uses a separate path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                hideNavigationBar();
            } else {
                setImmersiveUi();
            }
        }
    }

    // ========== 从 SharedPreferences 加载所有设置 ==========
    public final void loadSettings() {
        SharedPreferences sp = getSharedPreferences("study_settings", MODE_PRIVATE);
        confusionEnabled = sp.getBoolean("confusion_enabled", true);
        splitEnabled = sp.getBoolean("split_enabled", true);
        spellingEnabled = sp.getBoolean("spelling_enabled", false);
        autoPronunciationEnabled = sp.getBoolean("auto_pronunciation_enabled", true);
        familiarTipShown = sp.getBoolean("familiar_tip_shown", false);
    }

    public final void updateOptionClickable() {
        // Nothing changes until the spelling check has run and currentIndex is inside wordList.
        if (!isSpellingChecked || currentIndex >= wordList.size()) {
            return;
        }

        WordItem currentWord = wordList.get(currentIndex);
        for (int i = 0; i < optionGrid.getChildCount() && i < optionList.size(); i++) {
            OptionData od = optionList.get(i);
            View choiceView = optionGrid.getChildAt(i);
            LinearLayout choiceCardView = choiceView.findViewById(R.id.card_option);
            // An option stays clickable only if it is not the correct meaning, confusion is
            // enabled, and it has not already been picked wrongly.
            boolean enable = !od.meaning.equals(currentWord.definition)
                    && confusionEnabled
                    && !wrongOptionIndexes.contains(i);
            choiceCardView.setClickable(enable);
        }
    }

    // ================================================================
    //  点击事件
    // ================================================================

    public final void initOptionListeners() {
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setOnClickListener(new OptionClickListener(this, i));
        }

        definitionContentView.setOnTouchListener(new DefinitionTouchListener(this));

        selectTab(0);
    }

    // ========== 显示单词答案 ==========
    public final void showWordRevealed(WordItem w) {
        answerLocked = false;
        nextWordLayout.setVisibility(View.VISIBLE);
        nextWordButton.setText("下一词");
        forgotLayout.setVisibility(View.VISIBLE);
        forgotButton.setText("记错了");
        exampleLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.VISIBLE);
        choiceLayout.setVisibility(View.GONE);
        // setPanelShown reports whether the panel is shown. Only then is the word pronounced.
        // Otherwise only the example is attempted.
        boolean shown = setPanelShown(true);
        if (shown && autoPronunciationEnabled) {
            resetSession();
        }
        meaningText.setVisibility(View.VISIBLE);
        setChoiceVisible(false);
        revealHintText.setVisibility(View.GONE);
        spellingLayout.setVisibility(View.GONE);
        answerHintText.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        showExample(w);
        showDefinition(w.definition);
        if (shown) {
            autoPlayIfEnabled(w);
        } else {
            tryAutoPlayExample(w);
        }
    }

    // ================================================================
    //  显示当前单词（核心：根据情况决定初始状态）
    // ================================================================

    public final void showWord(final WordItem word) {
        answerLocked = false;
        setPanelShown(false);

        currentWord = word;
        resetSession();

        // Shows, for example, "3/10" for 3 hard words in a batch of 10.
        countText.setText(hardWordCount + "/" + batchSize);
        showWordText(word);
        phoneticView.setText(word.phonetic);

        long id = encodeWordId(word);
        int cnt = getStudyCount(id);
        updateProgressDots(cnt);
        resetHintState();
        updateFavoriteIcon(word);
        updateFamiliarIcon(word);

        // Review mode ignores the stored count. Study mode picks the first view by count: 0, 1 or
        // 2, or 3 and above.
        if ("review".equals(mode)) {
            showReviewAnswerButtons(word);
        } else if (cnt == 0) {
            // 首次出现
            showAnswerView(word);
        } else if (cnt==1 || cnt==2) {
            // 学过一到两次
            showStatusButtons(word, cnt);
        } else {
            // 学过三次及以上
            showKnowButtons(word);
        }
        autoPlayIfEnabled(word);
    }

    // ================================================================
    //  倒计时与提示气泡
    // ================================================================

    public final void hideCountdown() {
        if (clearTipTask != null) mainHandler.removeCallbacks(clearTipTask);
        // translationY is reset so the next countdown starts from its resting position.
        if (countBadgeLayout != null) { countBadgeLayout.setVisibility(View.GONE); countBadgeLayout.setTranslationY(0f); }
    }

    public final void showCountdown(int seconds) {
        if (!"study".equals(mode)) return;
        if (countBadgeLayout == null || countdownText == null) return;
        // Cancels the earlier clear so that only one pending hide exists and the one-second timer
        // restarts.
        mainHandler.removeCallbacks(clearTipTask);
        countdownText.setText(String.valueOf(seconds));
        countBadgeLayout.setTranslationY(0f);
        countBadgeLayout.setVisibility(View.VISIBLE);
        refreshLayoutLater();
        mainHandler.postDelayed(clearTipTask, 1000L);
    }

    public final void hideBubble() {
        if (hideBubbleTask != null) mainHandler.removeCallbacks(hideBubbleTask);
        if (countTipLayout != null) { countTipLayout.setVisibility(View.INVISIBLE);}
    }

    public final void showLearnTip(int learnStatus) {
        if (!"study".equals(mode)) return;
        // Status 2 shows a two-second countdown. Status 1 shows the bubble once and a countdown
        // afterwards. Any other status shows nothing.
        if (learnStatus == 2) { showCountdown(2); return; }
        if (learnStatus == 1) {
            // 每个用户只在首次答对时显示提示气泡，之后显示倒计时
            com.privolia.ciguo.user.UserDataMan udm = com.privolia.ciguo.user.UserDataMan.getUserDataMan();
            String uid = udm.getUserId();
            // A null or blank user id is treated as a guest. The guest flag lives only in this
            // activity instance, so it resets whenever the page is recreated.
            String cleanUserId = uid == null ? "" : uid.trim();
            if (cleanUserId.isEmpty()) {
                if (guestTipShown) { showCountdown(1); return; }
                showFeedback();
                guestTipShown = true;
                return;
            }
            SharedPreferences sp = getSharedPreferences("study_settings", MODE_PRIVATE);
            // The key is per user id, for example first_correct_tip_v1_shown_abc, so each
            // signed-in account sees the bubble once across sessions.
            String key = "first_correct_tip_v1_shown_" + cleanUserId;
            boolean alreadyShown = sp.getBoolean(key, false);
            if (alreadyShown) { showCountdown(1); return; }
            showFeedback();
            sp.edit().putBoolean(key, true).apply();
        }
    }

    /**
     * 显示答对提示气泡
     */
    public final void showFeedback() {
        if (!"study".equals(mode)){
            return;
        }
        if(bubbleView != null && countTipLayout != null && bubbleArrow != null && progressDot3 != null) {
            // Pending hides are removed from both the handler and the view queue, because
            // hideBubbleTask may have been posted to either.
            mainHandler.removeCallbacks(hideBubbleTask);
            countTipLayout.removeCallbacks(hideBubbleTask);
            // INVISIBLE keeps the layout measured while hidden. The show task is posted to this
            // view's queue.
            countTipLayout.setVisibility(View.INVISIBLE);
            countTipLayout.post(new ShowBubbleTask(this));
        }
    }

    public final boolean isCurrentWord(long wordId, WordItem w) {
        // A callback is still current only if its token matches currentWordId, the page is in the
        // foreground and not finishing or destroyed, and the word is the same object or has the
        // same text, ignoring case and surrounding whitespace.
        return wordId == currentWordId && w != null && currentWord != null && autoNextEnabled && !isFinishing() && !isDestroyed() && (currentWord == w || (currentWord.word != null && w.word != null && currentWord.word.trim().equalsIgnoreCase(w.word.trim())));
    }

    public final boolean playPronunciation(WordItem w, long wordId) {
        if (!isCurrentWord(wordId, w)) return false;
        // lastWordId marks the playback in flight. It is cleared when the first callback runs,
        // when the second callback still sees this id, or when nothing started.
        lastWordId = wordId;
        // The first callback re-checks staleness before chaining to the example. The second only
        // clears the marker, and only if no newer request has replaced it.
        boolean played = playWordAudio(w.word, () -> {
            if (!isCurrentWord(wordId, w)) return;
            lastWordId = -1L;
            tryAutoPlayExample(w);
        }, () -> {
            if (lastWordId == wordId) lastWordId = -1L;
        });
        // When playback did not start, no callback will clear the marker, so it is cleared here.
        if (!played && lastWordId == wordId) lastWordId = -1L;
        return played;
    }

    public final boolean isPromptVisible() {
        return exampleLayout != null && exampleLayout.getVisibility() == View.VISIBLE
                && exampleText != null && exampleText.getVisibility() == View.VISIBLE;
    }

    // ========== 完成答题：记录学习数据 ==========
    public final void finishAnswer(WordItem w, long wordId) {
        resetHintState();
        setLearnStatus(w, answerCount);
        // attemptCount starts at -1, so a word with no counted attempts is saved as 0 rather than
        // -1.
        int familiarity = Math.max(0, attemptCount);
        saveStudyCount(wordId, familiarity);
        familiarWordIds.remove(wordId);
        // Only study mode decrements, and only once per answer, since countedAsLearned is cleared
        // below. The floor keeps the counter at 0.
        if(countedAsLearned && "study".equals(mode)){
            hardWordCount--;
            if(hardWordCount<0) hardWordCount = 0;
            countText.setText(hardWordCount + "/" + batchSize);
        }
        familiarity = Math.max(0, attemptCount);
        // Per-word answer state is reset after saving, so the next word starts from -1 attempts.
        answerStartTime = 0L;
        attemptCount = -1;
        answerCount = 0;
        countedAsLearned = false;

        updateProgressDots(familiarity);
        updateFamiliarIcon(w);
    }

    /**
     * For example, level 2 turns two dots green. Level 3 or more shows the mastered icon instead
     * of the label. Review mode hides the label.
     */
    public final void updateProgressDots(int level) {
        progressDot1.setBackgroundResource(level >= 1 ? R.drawable.bg_learing_dot_green
                : R.drawable.bg_learning_dot);
        progressDot2.setBackgroundResource(level >= 2 ? R.drawable.bg_learing_dot_green
                : R.drawable.bg_learning_dot);
        progressDot3.setBackgroundResource(level >= 3 ? R.drawable.bg_learing_dot_green
                : R.drawable.bg_learning_dot);
        progressDot1.setVisibility(View.VISIBLE);
        progressDot2.setVisibility(View.VISIBLE);
        progressDot3.setVisibility(View.VISIBLE);
        if (level >= 3) {
            progressLabel.setVisibility(View.INVISIBLE);
            masteredIcon.setVisibility(View.VISIBLE);
        } else {
            progressLabel.setVisibility("review".equals(mode) ? View.GONE : View.VISIBLE);
            masteredIcon.setVisibility(View.GONE);
        }
        hideCountdown();
        // The bubble is left as it is only at level 1. Every other level hides it.
        if (level != 1) {
            hideBubble();
        }
    }

    public final void autoPlayIfEnabled(WordItem w) {
        // The example is attempted here only if word playback actually started.
        if (autoPronunciationEnabled && isCurrentWord(currentWordId, w) && playPronunciation(w, currentWordId)) {
            tryAutoPlayExample(w);
        }
    }

    // ================================================================
    //  工具方法
    // ================================================================

    /** 增加当前学习次数 +1 */
    public void incrementStudyCount(long wordId) {
        // Stores the count plus one under study_count_<id>, for example 2 becomes 3. apply()
        // writes asynchronously.
        String key = "study_count_" + wordId;
        int currentCount = getStudyCount(wordId);
        getSharedPreferences("word_study_progress", MODE_PRIVATE)
                .edit()
                .putInt(key, currentCount + 1)
                .apply();
    }

}
