package com.privolia.ciguo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.privolia.ciguo.db.StudyStatMan;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.util.SyllableMan;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** 新的单词学习界面，支持认识/不认识/模糊三种结果 */
public class WordStudyNewActivity extends BaseActivity {

    private static final String MODE_STUDY = "study";
    private static final String MODE_REVIEW = "review";
    private static final String MODE_DETAIL = "detail";

    public Runnable revealRunnable;
    public Runnable pendingTask;
    public TextView answerView;
    public Runnable delayedTask;
    public TextView nextWordButton;
    // 提示
    public TextView hintView;
    public TextView statusView;
    public TextView vagueButton;
    public TextView countView;
    public TextView[] optionButtons;
    // 底部操作栏
    public LinearLayout answerPanel;
    public LinearLayout actionLayout;
    public LinearLayout prevWordButton2;
    public TextView forgotButtonText;
    public WordItem currentWord;
    public TextView cnWordView;
    public ImageView undoButton; // 上一页
    // 本组进度计数
    public TextView countText;
    public TextView phoneticView;
    public LinearLayout wordLayout;
    // 两个定义区
    public LinearLayout definitionLayout1;
    public LinearLayout definitionLayout2;
    public LinearLayout bottomPanel;
    // 定义占位区
    public LinearLayout definitionPlaceholderLayout;
    public View anchorView;
    public Runnable autoPlayTask;
    public int stepCount = 0;
    /**
     * Bound to the main looper, so every delayed task posted here runs on the UI thread and may
     * touch views.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean answerPending = false;
    public boolean answerRevealed = false;
    public boolean delayPending = false;
    public List<WordItem> wordList = new ArrayList<>();
    public int currentIndex = 0;
    public int batchSize = 10;
    public int batchSize3 = 10;
    public long lastTimestamp = 0L;
    public final Set<String> pendingLookups = new HashSet<>();
    public String currentDefinition = "";
    public long lastActionTime = 0L;
    public long lastWordId = -1L;
    public long lastAnswerId = -1L;
    public boolean autoNextEnabled = true;
    public final StudyAudioPlayer audioPlayer = new StudyAudioPlayer(null);
    public boolean answerLocked = false;
    // 学习模式：study / review / detail
    public String mode = MODE_STUDY;
    // 本组已学单词计数
    public int hardWordCount = 0;
    public List<OptionData> optionList = new ArrayList<>();
    public boolean answered = false;
    public final Set<Integer> wrongOptionIndexes = new HashSet<>();
    public WordItem previousWord = null; // 上一个单词
    public WordItem lastAnsweredWord = null; // 最后一个回答的单词
    public boolean hasAnswered = false; // 是否已经回答过当前单词
    // 混淆/拆分/拼写/自动发音设置
    public boolean confusionEnabled = true;
    public boolean splitEnabled = true;
    public boolean spellingEnabled = false;
    public boolean autoPronunciationEnabled = true; // 默认开启自动发音
    public boolean familiarTipShown = false;
    public boolean isFamiliar = false; // 当前单词是否已标记为熟词
    public final SyllableMan.OnImportListener importListener = new SyllableImportCallback(this);
    public final Set<Long> familiarWordIds = new HashSet<>();
    // 最近一次标熟的单词编码 ID
    public long answerStartTime = 0L;
    public int attemptCount = -1; // 标熟前的学习次数
    public int answerCount = 0; // 标熟前的学习状态
    public boolean countedAsLearned = false; // 本次标熟是否计入本组进度

    public final void showNextWord() {
        if (wordList.isEmpty() || currentIndex >= wordList.size()) {
            // An empty list or an index past the end closes the activity with a mode-specific
            // toast.
            String doneMsg = MODE_DETAIL.equals(mode) ? "单词数据不存在" : (MODE_REVIEW.equals(mode) ? "复习完成！" : "学习完成！");
            Toast.makeText(this, doneMsg, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // 详情模式：直接给出该词详情视图
        if (MODE_DETAIL.equals(mode)) {
            // Detail mode shows a single word and does not advance through the list here.
            openWordDetail(wordList.get(currentIndex));
            return;
        }
        // 非复习模式：跳过已达3次的单词，全部达到则结束本组
        if (!MODE_REVIEW.equals(mode)) {
            int guard = 0;
            // Skips words whose stored count already reached 3, wrapping to the start of the list.
            // Once more than wordList.size() steps have been taken, every word has been checked,
            // so the batch is finished instead of looping forever.
            while (getStudyCount(encodeWordId(wordList.get(currentIndex))) >= 3) {
                currentIndex++;
                if (currentIndex >= wordList.size()) { currentIndex = 0; }
                guard++;
                if (guard > wordList.size()) { finishStudySession(); return; }
            }
        }

        answerLocked = false;
        WordItem w = wordList.get(currentIndex);
        setPanelShown(false);

        if (MODE_REVIEW.equals(mode)) {
            // Review mode shows the position in the list; study mode shows words completed in this
            // batch.
            countText.setText(currentIndex + "/" + batchSize);
        } else {
            countText.setText(hardWordCount + "/" + batchSize);
        }

        currentWord = w;
        // 重置会话
        resetSession();
        // 绑定文本
        showWordText(w);
        phoneticView.setText(w.phonetic);

        // 预取后续发音，避免卡顿
        prefetchUpcomingWords(currentIndex);

        // 读取当前单词的学习次数
        int n = getStudyCount(encodeWordId(w));

        // 将当前计数刷新到三点进度
        updateProgressDots(n);

        resetHintState();
        updateFavoriteIcon(w);
        // 标注当前单词熟悉状态
        updateFamiliarIcon(w);
        // 保存当前单词为最后回答的单词，用于上一页
        lastAnsweredWord = w;
        hasAnswered = false;
        undoButton.setImageResource(R.drawable.ic_btn_return);
        // 如果有上一个单词，启用上一页功能
        if (previousWord != null) {
            undoButton.setVisibility(View.VISIBLE);
        } else {
            undoButton.setVisibility(View.INVISIBLE);
        }

        // 根据当前进度调用相应的显示方法
        if (MODE_REVIEW.equals(mode)) {
            showReviewAnswerButtons(w);
        } else if (n == 0) {
            showAnswerView(w); // 初次展示
        } else if (n == 1 || n == 2) {
            showStatusButtons(w, n); // 第1次或第2次复习控件
        } else {
            showKnowButtons(w); // 认识状态
        }

        // 按当前展示控件自动播放相应音频
        autoPlayIfEnabled(w);
    }

    // 手动标记当前单词为“熟词”
    public final void markMastered() {
        // 详情模式不允许标熟
        if (MODE_DETAIL.equals(mode)) return;
        // 仅在已绑定当前单词时可用
        WordItem w = currentWord;
        if (w == null) return;
        long wid = encodeWordId(w);
        // Items without a positive id, or whose encoded id is 0, are refused before anything is
        // written to familiarWordIds or the count store.
        if (w.id <= 0 || wid == 0) {
            Toast.makeText(this, "当前单词暂不支持标熟", Toast.LENGTH_SHORT).show();
            return;
        }
        // 本词刚标熟后再次点击：直接进入后续处理
        if (wid == answerStartTime && familiarWordIds.contains(wid)) {
            finishAnswer(w, wid);
            return;
        }
        if (familiarWordIds.contains(wid)) {
            Toast.makeText(this, "当前单词已标为熟词", Toast.LENGTH_SHORT).show();
            return;
        }
        // 先清理提示
        resetHintState();
        WordItem fromDb = WordDataMan.getInstance(this).getByEncodedId(wid);
        // The stored learnStatus is preferred over the in-memory item. The item's own value is the
        // fallback when the lookup returns null.
        answerCount = (fromDb != null) ? fromDb.learnStatus : w.learnStatus;
        // These are captured before saveStudyCount(wid, 3) below overwrites the stored values, so
        // they hold the pre-mark state. Reordering would record 3 here.
        attemptCount = getStudyCount(wid);
        // Only study-mode words below 3 are counted. A word already at 3 was added to
        // hardWordCount when it reached 3, so counting it again would count it twice.
        countedAsLearned = (MODE_STUDY.equals(mode) && attemptCount < 3);

        answerStartTime = wid;
        // 标记熟词状态
        familiarWordIds.add(wid);
        setLearnStatus(w, 2);
        saveStudyCount(wid, 3);

        updateProgressDots(3);
        updateFamiliarIcon(w);

        // 在学习模式下，若本词未达三次，则计入“本批已学”进度
        if (countedAsLearned) {
            hardWordCount++;
            countText.setText(hardWordCount + "/" + batchSize);
        }

        // 标熟后的跟进动作；首次标熟先显示提示，结束后再执行
        Runnable afterMark = new MarkFamiliarTask(this, !hasAnswered);
        // The familiar hint is shown once per activity instance. On that first time, afterMark
        // runs when the hint finishes rather than immediately.
        if (!familiarTipShown) {
            familiarTipShown = true;
            prepareFamiliarHint();
            showFamiliarHint(w.word, afterMark);
            return;
        }
        afterMark.run();
    }

    // 显示下一单词面板
    public final void showNextWordPanel(WordItem w) {
        answerLocked = false;
        answerPanel.setVisibility(View.VISIBLE);
        nextWordButton.setText("下一词");

        // 重置定义布局可见性
        definitionLayout1.setVisibility(View.VISIBLE);
        definitionLayout2.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.GONE);
        boolean justShown = setPanelShown(true);
        // resetSession runs only when the panel has just been opened and auto pronunciation is on.
        // The same flag decides below between full auto play and example-only play.
        if (justShown) { if (autoPronunciationEnabled) { resetSession(); } }
        cnWordView.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.GONE);
        setChoiceVisible(false);
        answerView.setVisibility(View.GONE);
        definitionPlaceholderLayout.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);
        prevWordButton2.setVisibility(View.GONE);

        showExample(w);
        showDefinition(w.definition);
        if (justShown) {
            autoPlayIfEnabled(w);
        } else {
            tryAutoPlayExample(w);
        }
    }

    /** After 模糊: refresh the bottom bar to show next word button */
    public final void showNextAfterVague(WordItem w) {
        answerLocked = false;
        answerPanel.setVisibility(View.VISIBLE);
        nextWordButton.setText("下一词");

        // 定义区保留显示
        definitionLayout1.setVisibility(View.VISIBLE);
        definitionLayout2.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.GONE);

        boolean justShown = setPanelShown(true);
        if (justShown) { if (autoPronunciationEnabled) { resetSession(); } }

        cnWordView.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.GONE);
        setChoiceVisible(false);
        answerView.setVisibility(View.GONE);
        definitionPlaceholderLayout.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        prevWordButton2.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);

        // 显示例句和定义
        showExample(w);
        showDefinition(w.definition);
        if (justShown) {
            autoPlayIfEnabled(w);
        } else {
            tryAutoPlayExample(w);
        }
    }

    /** 显示提示，5 秒后执行提示任务 */
    public final void showTimedHint() {
        // 已有任务，先取消旧任务避免重复
        if (answerPending) {
            mainHandler.removeCallbacks(autoPlayTask);
        }
        // 隐藏定义占位层
        definitionPlaceholderLayout.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
        answerPending = true;
        mainHandler.postDelayed(autoPlayTask, 5000);
    }

    public final void showReviewAnswerButtons(WordItem w) {
        answerView.setVisibility(View.GONE);
        countView.setVisibility(View.VISIBLE);
        setPanelShown(false);
        definitionPlaceholderLayout.setVisibility(View.VISIBLE);
        setChoiceVisible(false);
        definitionLayout1.setVisibility(View.GONE);
        definitionLayout2.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        answerPanel.setVisibility(View.VISIBLE);

        nextWordButton.setText("认识");

        prevWordButton2.setVisibility(View.VISIBLE);
        vagueButton.setText("模糊");
        actionLayout.setVisibility(View.VISIBLE);
        forgotButtonText.setText("不认识");
        cnWordView.setVisibility(View.GONE);
    }

    /** 底部认识按钮的点击 */
    public final void onKnowClicked(WordItem w) {
        int n = getStudyCount(encodeWordId(w));
        // 学习模式：首次认识时记录
        if (!MODE_REVIEW.equals(mode) && n == 0) {
            // Only a 认识 on a word at count 0 outside review mode is recorded as a first know.
            StudyStatMan.getInstance(this).recordFirstKnow();
        }
        // Result codes passed to recordReviewStat in this class: 0 for 认识, 1 for 不认识, 2 for 模糊.
        recordReviewStat(w, 0);

        // 进度+1（持久化到当前单词）
        if (n < 3) {
            // Counts only rise while below 3, so tapping 认识 again on a finished word leaves both
            // the count and hardWordCount unchanged. Example: n = 2 becomes 3 and hardWordCount
            // goes up by one; n = 3 changes nothing.
            incrementStudyCount(encodeWordId(w));
            int learned = getStudyCount(encodeWordId(w));
            updateProgressDots(learned);
            showLearnTip(learned);
            // 检查是否刚刚达成 n=3
            if (learned == 3) {
                    hardWordCount++; countText.setText(hardWordCount + "/" + batchSize); // 本批词数达成时计数+1
            }
        }

        // 复习模式与学习模式分别记录本次认识
        if (MODE_REVIEW.equals(mode)) {
            markLearnedOnce(w);
        } else {
            markNewWordLearned(w);
        }

        showWordRevealed(w);
    }

    // 详情模式下的单词视图
    public final void showWordDetail(WordItem w) {
        answerLocked = false;
        currentWord = w;
        resetSession();
        countText.setText(hardWordCount + "/" + batchSize);
        showWordText(w);
        phoneticView.setText(w.phonetic);
        int learned = getStudyCount(encodeWordId(w));
        updateProgressDots(learned);
        resetHintState();
        updateFavoriteIcon(w);
        updateFamiliarIcon(w);
        wordLayout.setVisibility(View.VISIBLE);
        phoneticView.setVisibility(View.VISIBLE);
        answerView.setVisibility(View.GONE);
        setPanelShown(true);
        showDefinition(w.definition);
        definitionLayout1.setVisibility(View.VISIBLE);
        definitionLayout2.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);
        setChoiceVisible(false);
        definitionPlaceholderLayout.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        answerPanel.setVisibility(View.VISIBLE);
        nextWordButton.setText("返回");
        actionLayout.setVisibility(View.GONE);
        prevWordButton2.setVisibility(View.GONE);
        cnWordView.setVisibility(View.VISIBLE);
        showExample(w);
        autoPlayIfEnabled(w);
    }

    /** 高亮答案，1 秒后执行后续任务 */
    public final void showWordWithDelay(WordItem w) {
        // Input stays locked while the highlighted answer is on screen. revealRunnable runs 1000
        // ms later on the main thread.
        answerLocked = true;

        actionLayout.setVisibility(View.GONE);
        highlightAnswer(w, true);

        statusView.setVisibility(View.GONE);
        answerRevealed = true;
        mainHandler.postDelayed(revealRunnable, 1000);
    }

    /** 点击单词时显示学习设置（混淆/拆分/拼写/自动发音） */
    public final void showStudySettingsDialog() {
        final android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_study_settings);
        final android.view.Window w = dialog.getWindow();
        if (w != null) {
            // Full-width, bottom-aligned window with a transparent background, so only the
            // layout's own background shows; the screen behind is dimmed to half.
            w.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setGravity(android.view.Gravity.BOTTOM);
            w.setBackgroundDrawableResource(android.R.color.transparent);
            android.view.WindowManager.LayoutParams lp = w.getAttributes();
            lp.dimAmount = 0.5f;
            w.setAttributes(lp);
        }

        android.widget.CheckBox swConfusion = dialog.findViewById(R.id.switch_confusion);
        android.widget.CheckBox swSplit = dialog.findViewById(R.id.switch_split);
        android.widget.CheckBox swSpelling = dialog.findViewById(R.id.switch_spelling);
        android.widget.CheckBox swAutoPronunciation = dialog.findViewById(R.id.switch_auto_pronunciation);

        // 初始化开关状态
        swConfusion.setChecked(confusionEnabled);
        swSplit.setChecked(splitEnabled);
        swSpelling.setChecked(spellingEnabled);
        swAutoPronunciation.setChecked(autoPronunciationEnabled);

        // 设置开关监听器
        swConfusion.setOnCheckedChangeListener(new ConfusionSwitchListener(this));
        swSplit.setOnCheckedChangeListener(new SplitSwitchListener(this));
        swSpelling.setOnCheckedChangeListener(new SpellingSwitchListener(this));
        swAutoPronunciation.setOnCheckedChangeListener(new AutoPronunciationSwitchListener(this));

        dialog.show();
    }

    /** 底部模糊按钮的点击 */
    public final void onVagueClicked(WordItem w) {
        // 学习或复习各自记录统计
        if (MODE_REVIEW.equals(mode)) {
            recordReviewStat(w, 2);
        } else {
            StudyStatMan.getInstance(this).addDifficultWord(w.word, w.definition);
        }

        final int prevCount = getStudyCount(encodeWordId(w));

        // 若本词已达3次，从已学进度回退1
        if (prevCount == 3) {
            hardWordCount--; if (hardWordCount < 0) hardWordCount = 0;
            countText.setText(hardWordCount + "/" + batchSize);
        }
        // 重置计数
        resetStudyCount(encodeWordId(w));
        updateProgressDots(0);

        // Both panels set the same views to the same states. The branch only follows whether the
        // word was at 2 before the reset.
        if (prevCount == 2) {
            showNextAfterVague(w);
        } else {
            showNextWordPanel(w);
        }
    }

    public final void showAnswerView(WordItem w) {
        wordLayout.setVisibility(View.VISIBLE);
        phoneticView.setVisibility(View.VISIBLE);
        setChoiceVisible(true);
        answerView.setVisibility(View.VISIBLE);

        // 恢复作答布局的显示
        actionLayout.setVisibility(View.VISIBLE);
        forgotButtonText.setText("看答案");

        definitionLayout1.setVisibility(View.GONE);
        definitionLayout2.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);

        definitionPlaceholderLayout.setVisibility(View.GONE);
        setPanelShown(false);

        answerPanel.setVisibility(View.GONE);
        prevWordButton2.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);

        // 构建并显示 4 个选项
        renderOptions(buildOptions(w), w);
    }

    public final void setImmersiveUi() {
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so it is added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    public final void showStatusButtons(WordItem w, int n) {
        answerPanel.setVisibility(View.VISIBLE);
        nextWordButton.setText("认识");
        actionLayout.setVisibility(View.VISIBLE);
        forgotButtonText.setText("不认识");
        definitionPlaceholderLayout.setVisibility(View.VISIBLE);
        setChoiceVisible(false);
        answerView.setVisibility(View.GONE);
        setPanelShown(false);
        prevWordButton2.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);

        // 根据次数切换定义区
        if (n == 1) {
            definitionLayout1.setVisibility(View.VISIBLE);
            definitionLayout2.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            showExample(w);
            cnWordView.setVisibility(View.GONE);
            bottomPanel.requestLayout();
        } else if (n == 2) {
            definitionLayout1.setVisibility(View.GONE);
            definitionLayout2.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideNavigationBar() {
        // API 30 and later use WindowInsetsController; older releases fall back to the visibility
        // flags in setImmersiveUi. With this behavior a swipe shows the bars briefly and they hide
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().hide(WindowInsets.Type.navigationBars());
            getWindow().getInsetsController().setSystemBarsBehavior(
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            setImmersiveUi();
        }
    }

    /** 已达3次的单词：显示认识/不认识按钮 */
    public final void showKnowButtons(WordItem w) {
        definitionPlaceholderLayout.setVisibility(View.VISIBLE);
        answerPanel.setVisibility(View.VISIBLE);
        nextWordButton.setText("认识");
        actionLayout.setVisibility(View.VISIBLE);
        forgotButtonText.setText("不认识");
        definitionLayout1.setVisibility(View.GONE);
        definitionLayout2.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        setChoiceVisible(false);
        answerView.setVisibility(View.GONE);
        setPanelShown(false);
        statusView.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);
        prevWordButton2.setVisibility(View.GONE);
    }

    /** 底部不认识按钮的点击 */
    public final void onUnknownClicked() {
        // After an answer this button acts as return. It clears hasAnswered, restores the return
        // icon and shows lastAnsweredWord again without recording another 不认识.
        if (hasAnswered) {
            hasAnswered = false;
            undoButton.setImageResource(R.drawable.ic_btn_return);
            showWord(lastAnsweredWord);
            return;
        }
        WordItem w = wordList.get(currentIndex);
        // 记录难词与复习统计
        if (MODE_REVIEW.equals(mode)) { recordReviewStat(w, 1); } else { StudyStatMan.getInstance(this).addDifficultWord(w.word, w.definition); }
        // 进度+1（持久化到当前单词）
        if (getStudyCount(encodeWordId(w)) < 2) {
            incrementStudyCount(encodeWordId(w));
            int learned = getStudyCount(encodeWordId(w));
            updateProgressDots(learned);
            // 检查是否刚刚达成 n=2
            if (learned == 2) {
                    hardWordCount++; countText.setText(hardWordCount + "/" + batchSize); // 本批词数达成时计数+1
            }
            showWordRevealed(w);
        } else {
            showWordRevealed(w);
        }
    }
}
