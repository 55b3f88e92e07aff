package com.privolia.ciguo;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.util.SyllableMan;
import java.util.HashSet;
import java.util.Set;
import android.view.ViewGroup;
import android.widget.Toast;
import com.privolia.ciguo.db.BookDataMan;
import com.privolia.ciguo.db.StudyStatMan;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordExtDataMan;
import java.io.Serializable;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import com.privolia.ciguo.db.WordExtItem;
import com.privolia.ciguo.user.UserDataMan;
import com.privolia.ciguo.util.DefinitionParser;
import java.util.Collections;
import android.view.Window;
import android.widget.Button;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.db.BookLearnMan;
import java.util.Iterator;
import java.util.LinkedHashSet;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.media.MediaPlayer;

/**
 * 单词学习 Activity
 */
/** 新的单词学习界面，支持认识/不认识/模糊三种结果 */
public class WordStudyNewActivity extends BaseActivity {

    /**
     * Most view fields are bound once in initViews, and many are then given a second name, so
     * hiding a view under one name hides it under the others too.
     */
    public View rootLayout;
    public View backButton;
    // 本组进度计数
    public TextView countText;
    public TextView     wordView;
    public LinearLayout studyContentLayout;
    public LinearLayout studyHeaderLayout;
    public LinearLayout wordTitleRow;
    public TextView phoneticView;
    public LinearLayout phoneticRow;
    public LinearLayout soundButton;
    public GridLayout   optionGrid;
    // 两个定义区
    public LinearLayout definitionLayout1;
    public LinearLayout definitionLayout2;
    public LinearLayout bottomPanel;
    // 定义占位区
    public LinearLayout definitionPlaceholderLayout;
    public TextView definitionContentView;
    /**
     * Filled by showDefinition(String) with up to three parsed definition entries, one per view;
     * any entry beyond the third is not shown.
     */
    public TextView[] definitionViews;
    /**
     * The four related-word tab labels, in the same order as categoryLabels and detailTabTitles;
     * each tab index maps to one case in buildDetailContent.
     */
    public TextView[] optionViews;
    public TextView studyHintText;
    public View studyWordLayout;
    public View countTipArrow;
    public View countTipLayout;
    public View dotsLayout;
    public View dot3;
    public View dot1;
    public View dot2;
    public ImageView allRightImage;
    public View countBadgeLayout;           // 倒计时的容器
    /**
     * Selected related-word tab, 0 to 3. showDetailTab writes it, swipes step it with wrap-around,
     * and onWordChanged keeps it only when the same word is shown again.
     */
    public int currentIndex = 0;            // 关联词汇当前标签页的索引
    /**
     * X position of the last ACTION_DOWN on the detail content, compared with the ACTION_UP
     * position to detect a horizontal swipe.
     */
    public float popupOffset;
    /**
     * Holds the trimmed, lower-cased spelling whose details were last shown, not a file path;
     * onWordChanged compares it with the current word to decide whether to keep the selected tab.
     */
    public String lastAudioPath = "";
    // 关联词汇标签页名称
    public final String[] categoryLabels = {"词组搭配", "派生", "词根", "近义"};
    /**
     * All delayed UI tasks are posted here. removeCallbacks matches by instance, so the Runnable
     * fields must keep the objects created in initViews.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable autoPlayTask;
    public Runnable revealRunnable;
    public Runnable audioTask;
    public Runnable hideBubbleTask;         // 隐藏提示气泡的任务
    public Runnable clearTipTask;           // 隐藏倒计时的任务

    /**
     * True while autoPlayTask is posted by showTimedHint; cancelPendingTasks removes that task
     * only when this is set.
     */
    public boolean answerPending = false;
    /**
     * True after a reveal has scheduled revealRunnable or audioTask one second ahead, so
     * cancelPendingTasks knows to remove both.
     */
    public boolean answerRevealed = false;
    /**
     * Set only on the study path of loadStudyWords; a positive value lets buildOptions draw extra
     * distractors from the current book.
     */
    public long         bookId             = 0L;

    /**
     * Encoded ids already graduated by markNewWordLearned on this screen, so graduation and the
     * learned statistics run once per word.
     */
    public final Set<Long> learnedWordIds = new HashSet<>();

    /**
     * 去重用的 内存记录 的认识的单词id(编码后)
     */
    public final Set<Long> learnedIds = new HashSet<>();
    /**
     * Set by the first option tap or by the show-answer path; while true, onOptionClick ignores
     * further first answers. The display methods clear it for the next word or stage.
     */
    public boolean answerLocked = false;

    // 拼写模式状态
    public boolean isSpellingChecked = false;
    /** 本题中已点错的选项索引集合 */
    public final Set<Integer> wrongOptionIndexes = new HashSet<>();
    // 混淆/拆分/拼写/自动发音设置
    // 设置开关
    public boolean confusionEnabled = true;

    /**
     * 音节导入回调
     */
    public final SyllableMan.OnImportListener importListener = new SyllableImportCallback(this);

    /**
     * Study count saved by markMastered before it forces the count to 3; -1 means nothing is
     * saved. finishAnswer writes max(0, value) back and resets it to -1.
     */
    public int attemptCount = -1;
    /**
     * Written back through setLearnStatus by finishAnswer, then reset to 0.
     */
    public int answerCount = 0; // 标熟前的学习状态

    public TextView phoneticText;
    public TextView studyWordView2;
    public TextView meaningText;
    // 提示
    public TextView hintView;
    public TextView stage2HintText;
    public TextView stage3HintText;
    public TextView vagueButton;
    // 底部操作栏
    public LinearLayout answerPanel;
    public LinearLayout actionLayout;
    public LinearLayout vagueButtonLayout;
    public TextView nextWordButton;         // 下一词按钮
    public TextView forgotButtonText;
    public TextView enWordView;
    public TextView     cnWordView;
    public TextView countdownText;          // 倒计时数字文本

    public View hintButton;
    public View divider;

    // 底部操作按钮区
    public ImageView undoButton;
    public ImageView settingsButton;

    // UI elements
    public ImageView favoriteButton;
    public ImageView familiarButton;
    public ImageView spellButton;
    public SyllableMan syllableMan;

    /**
     * These static handlers take the activity explicitly; bindClickListeners and the listener
     * objects call them, and most log the click before doing the work.
     */
    public static void onSettingsClick(WordStudyNewActivity activity, View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_settings");
        activity.showStudySettingsDialog();
    }

    /**
     * Tap on actionLayout: handleAction(false) dispatches on the label currently shown in
     * forgotButtonText.
     */
    public static void onStudy2Click(WordStudyNewActivity activity, View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_btnStudy2");
        activity.handleAction(false);
    }

    /**
     * Tap on answerPanel: handleAction(true) dispatches on the label currently shown in
     * nextWordButton.
     */
    public static void onStudy1Click(WordStudyNewActivity activity, View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_btnStudy1");
        activity.handleAction(true);
    }

    /**
     * Tapping the covered definition area uncovers it and shows the current word's definition.
     */
    public static void onPlaceholderClick(WordStudyNewActivity activity, View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_placeholder");
        activity.showDefinition();
    }

    /**
     * Each tab passes its position 0..3, which showDetailTab stores as currentIndex.
     */
    public static void onTabClick(WordStudyNewActivity activity, int index, View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_tab_" + index);
        activity.showDetailTab(index);
    }

    public static void onExampleAudioSuccess() {
        Log.d("WordStudyNew", "Example audio playback success");
    }

    public static void callLoadWordList(WordStudyNewActivity activity) {
        activity.loadStudyWords();
    }

    /**
     * The new flag is saved at once. updateOptionClickable only changes the option cards after an
     * answer has been revealed; before that, the flag takes effect on the next tap.
     */
    public static void onConfusionSwitchChanged(WordStudyNewActivity activity, CompoundButton button, boolean checked) {
        activity.confusionEnabled = checked;
        activity.saveSettings();
        activity.updateOptionClickable();
    }

    /**
     * Binds every view, installs layout listeners, loads settings and creates the delayed tasks.
     * onCreate calls it after reading mode from the intent, which updateExampleVisibility needs.
     */
    private void initViews() {
        rootLayout = findViewById(R.id.root_layout);
        backButton = findViewById(R.id.btn_back);
        countText = findViewById(R.id.tv_progress_num);
        wordView = findViewById(R.id.tv_word);
        studyContentLayout = findViewById(R.id.layout_study_content);
        studyHeaderLayout = findViewById(R.id.layout_study_header);
        wordTitleRow = findViewById(R.id.layout_word_title_row);
        phoneticRow = findViewById(R.id.layout_phonetic_row);
        phoneticView = findViewById(R.id.tv_phonetic);
        soundButton = findViewById(R.id.iv_sound);
        optionGrid = findViewById(R.id.grid_options);
        definitionLayout1 = findViewById(R.id.word_definition_1);
        definitionLayout2 = findViewById(R.id.word_definition_2);
        bottomPanel = findViewById(R.id.word_definition_3);
        definitionPlaceholderLayout = findViewById(R.id.layout_definition_placeholder);
        studyHintText = findViewById(R.id.tv_study_hint);
        studyWordLayout = findViewById(R.id.layout_study_word);

        phoneticText = findViewById(R.id.tv_study_word);
        studyWordView2 = findViewById(R.id.tv_study_word_2);
        meaningText = findViewById(R.id.tv_study_word_3);
        // Order matters: showDefinition fills parsed entries into this array by index, so the
        // first entry always lands in tv_study_word.
        definitionViews = new TextView[]{phoneticText, studyWordView2, meaningText};

        hintView = findViewById(R.id.tv_review_hint);
        stage2HintText = findViewById(R.id.tv_stage2_hint);
        stage3HintText = findViewById(R.id.tv_stage3_hint);
        vagueButton = findViewById(R.id.btn_vague);
        answerPanel = findViewById(R.id.btn_study_1);
        actionLayout = findViewById(R.id.btn_study_2);
        vagueButtonLayout = findViewById(R.id.btn_study_fuxi);
        nextWordButton = findViewById(R.id.btn_next_word);
        forgotButtonText = findViewById(R.id.btn_mistake);
        enWordView = findViewById(R.id.en_word);
        cnWordView = findViewById(R.id.cn_word);
        dot1 = findViewById(R.id.dot_1);
        dot2 = findViewById(R.id.dot_2);
        dot3 = findViewById(R.id.dot_3);
        dotsLayout = findViewById(R.id.layout_study_dots);
        allRightImage = findViewById(R.id.iv_study_all_right);
        countTipLayout = findViewById(R.id.layout_study_count_tip);
        countTipArrow = findViewById(R.id.study_count_tip_arrow);
        countBadgeLayout = findViewById(R.id.layout_study_count_badge);
        countdownText = findViewById(R.id.tv_study_count_badge_number);

        // 底部图标
        hintButton = findViewById(R.id.btn_hint);
        undoButton = findViewById(R.id.btn_undo);
        settingsButton = findViewById(R.id.btn_settings);
        favoriteButton = findViewById(R.id.btn_favorite);
        familiarButton = findViewById(R.id.btn_familiar);
        spellButton = findViewById(R.id.btn_spell);
        divider = findViewById(R.id.layout_review_result_buttons);

        // The other parts read these views under their own names.
        progressDot1 = dot1;
        progressDot2 = dot2;
        progressDot3 = dot3;
        progressLabel = dotsLayout;
        masteredIcon = allRightImage;
        bubbleArrow = countTipArrow;
        definitionLayout3 = bottomPanel;
        nextWordLayout = answerPanel;
        forgotLayout = actionLayout;
        forgotButton = forgotButtonText;
        // prevWordButton2 and choiceLayout both alias vagueButtonLayout, and exampleEnView and
        // exampleText both alias enWordView, so visibility set through any of these names affects
        // the same view.
        prevWordButton2 = vagueButtonLayout;
        choiceLayout = vagueButtonLayout;
        exampleEnView = enWordView;
        exampleCnView = cnWordView;
        exampleText = enWordView;
        // The layout must declare layout_study_word as a LinearLayout, or this cast throws
        // ClassCastException.
        exampleLayout = (LinearLayout) studyWordLayout;
        wordLayout = wordTitleRow;
        tipView = studyHintText;
        confirmButton = spellButton;
        fxLayout = hintButton;
        revealHintText = hintView;
        statusText = stage2HintText;
        answerHintText = stage3HintText;
        spellingLayout = definitionPlaceholderLayout;
        cardIntelligentTipLayout = studyHeaderLayout;

        // INVISIBLE keeps the button's space; showNextWord makes it visible once previousWord
        // exists.
        undoButton.setVisibility(View.INVISIBLE);

        // 内容高度变化时，若选项网格可见则重排
        studyContentLayout.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or_, ob) -> {
            // Reacts only when the height changed, for example from 900 to 800 pixels; width-only
            // or position-only changes leave the grid alone.
            if (b - t != ob - ot) {
                if (optionGrid.getVisibility() == View.VISIBLE) {
                    refreshGridLayout();
                }
            }
        });
        // 标题行宽度变化时更新单词最大宽度
        wordTitleRow.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or_, ob) -> {
            // Only width changes matter, because updateWordMaxWidth derives the limit from the row
            // width.
            if (r - l != or_ - ol) {
                updateWordMaxWidth();
            }
        });
        // Posted so it runs after the first layout pass; before that the row width is 0 and
        // updateWordMaxWidth returns without setting anything.
        wordTitleRow.post(() -> updateWordMaxWidth());

        // Settings load before updateExampleVisibility and the first word display, which read
        // spellingEnabled, splitEnabled and the other flags.
        loadSettings();

        syllableMan = SyllableMan.getInstance(this);
        syllableMap = syllableMan;
        // importListener is registered with the shared SyllableMan here and removed again in
        // onDestroy. syllableMap is the same instance, under the name showWordText uses for
        // segmenting.
        syllableMan.whenImported(importListener);
        updateExampleVisibility();

        // 关联词汇内容与标签页
        definitionContentView = findViewById(R.id.tv_definition_content);
        optionViews = new TextView[]{
                findViewById(R.id.tab_collocation),
                findViewById(R.id.tab_derivation),
                findViewById(R.id.tab_root),
                findViewById(R.id.tab_synonym)
        };
        // detailTabViews and detailContentView must be assigned before initOptionListeners,
        // because it calls showDetailTab(0), which reads both.
        detailTabViews = optionViews;
        detailContentView = definitionContentView;

        // No word is current yet, so the tab 0 content built here is empty text.
        initOptionListeners();

        // The delayed tasks are created last; nothing may post them before initViews has run.
        autoPlayTask = new AutoPlayTask(this);
        revealRunnable = new RevealTask(this);
        audioTask = new AudioTask(this);
        hideBubbleTask = new HideBubbleTask(this);
        clearTipTask = new ClearTipTask(this);
    }

    /**
     * Handles a tap on an option card. After a reveal (isSpellingChecked), a tap either just
     * disables the card when confusion options are off, or shows that option's spelling in red and
     * records its index as wrong. Otherwise the first tap locks answering, styles the tapped card
     * and disables every card, then either counts a correct answer or swaps in a single continue
     * button. Both branches set answerRevealed and post a task one second later, which
     * cancelPendingTasks can remove.
     */
    public static void onOptionClick(WordStudyNewActivity activity, OptionData data, int index, boolean correct, WordItem item, View view) {
        if (view.isClickable()) {
            if (activity.isSpellingChecked) {
                if (!activity.confusionEnabled) {
                    view.setClickable(false);
                    return;
                }
                // 已作答后点击其他选项：显示该选项的英文与释义，并标记为错误
                LinearLayout optionLayout = (LinearLayout) view;
                TextView wordEnView = optionLayout.findViewById(R.id.tv_word_en);
                TextView optionView = optionLayout.findViewById(R.id.tv_option);
                wordEnView.setText(data.word);
                optionView.setText(data.getHeadword());
                optionLayout.setBackgroundResource(R.drawable.bg_option_wrong);
                optionView.setTextColor(0xFFE24B4A);
                optionLayout.setClickable(false);
                activity.wrongOptionIndexes.add(index);
                return;
            }
            if (!activity.answerLocked) {
                ClickTracker.trackViewClick(view, "wordStudyNew_card");
                activity.answerLocked = true;
                activity.updateOptionStates(correct, (LinearLayout) view);
                if (correct) {
                    // The count is raised first and then read back, so the tip and dots see the
                    // new value: a word at 0 becomes 1, showLearnTip(1) shows the first-correct
                    // bubble or a countdown of 1, and the first dot turns green.
                    activity.incrementStudyCount(activity.encodeWordId(item));
                    int studyCount = activity.getStudyCount(activity.encodeWordId(item));
                    activity.showLearnTip(studyCount);
                    activity.updateProgressDots(studyCount);
                    activity.recordCorrectAnswer(item);
                    activity.answerRevealed = true;
                    activity.mainHandler.postDelayed(activity.revealRunnable, 1000L);
                    return;
                }
                // Wrong answer: only answerPanel remains, with the continue label that
                // handleAction maps to showNextWordPanel; the study count is left unchanged.
                activity.actionLayout.setVisibility(View.GONE);
                activity.answerPanel.setVisibility(View.VISIBLE);
                activity.nextWordButton.setText("继续");
                activity.answerRevealed = true;
                activity.mainHandler.postDelayed(activity.audioTask, 1000L);
            }
        }
    }

    /**
     * The dialog is dismissed first; the follow-up runs only while the activity is still alive.
     */
    public static void onDialogConfirm(WordStudyNewActivity activity, AlertDialog dialog, Runnable runnable, View view) {
        dialog.dismiss();
        if (runnable != null && !activity.isFinishing() && !activity.isDestroyed()) {
            runnable.run();
        }
    }

    /**
     * A successful syllable import re-renders the word so the segmented form can appear; failures
     * and a closing activity are ignored.
     */
    public static void onImportResult(WordStudyNewActivity activity, boolean success) {
        if (success) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.refreshWordText();
            }
        }
    }

    // 左右滑动切换关联词汇标签页
    public static boolean onDefinitionTouch(WordStudyNewActivity activity, View view, MotionEvent event) {
        // ACTION_DOWN stores the x position and ACTION_UP compares against it with a fixed
        // 50-pixel threshold (raw pixels, not dp). A move to the right selects the previous tab,
        // wrapping from 0 to (−1 + 4) % 4 = 3; a move to the left selects the next, wrapping from
        // 3 to 0. Every event returns true, so the content view consumes all touches.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float deltaX = event.getX() - activity.popupOffset;
                if (Math.abs(deltaX) > 50.0F) {
                    if (deltaX > 0.0F) {
                        int previous = activity.currentIndex - 1;
                        String[] labels = activity.categoryLabels;
                        activity.showDetailTab((previous + labels.length) % labels.length);
                        return true;
                    }
                    activity.showDetailTab((activity.currentIndex + 1) % activity.categoryLabels.length);
                }
            }
            return true;
        }
        activity.popupOffset = event.getX();
        return true;
    }


    /**
     * onCreate falls back to this value when the intent carries no mode extra.
     */
    private static final String MODE_STUDY = "study";

    public Runnable     playTask;
    public View         upperAnchorView;
    public Runnable     tipHideTask;
    public Runnable     tipResetTask;
    public Runnable     delayedLayoutTask;
    /**
     * Word whose text and panels are on screen. Every display method sets it, and it is not always
     * wordList.get(wordIndex): after an undo it is previousWord.
     */
    public WordItem     currentWord;
    public TextView     progressView;
    public View         fxLayout;
    public View         headerView;
    public TextView     meaningView;
    public SyllableMan  syllableMap;
    public View         detailContainer;
    public LinearLayout cardIntelligentTipLayout;
    public View         centeredView;
    public View         lowerAnchorView;
    public Runnable     autoNextTask;
    public boolean      isShowingResult    = false;
    public final String[] detailTabTitles = {"词组搭配", "派生", "词根", "近义"};
    public boolean      isPlaying          = false;
    public boolean      pendingFinish      = false;
    public boolean      compactMode        = false;
    public List<WordItem> wordList = new ArrayList<>();
    /**
     * Index of the word being asked. Study mode wraps it back to 0 while skipping words whose
     * count reached 3; review mode only moves it forward.
     */
    public int          wordIndex          = 0;
    /**
     * Denominator of the progress counter: the loaded list size, or 1 in detail mode.
     */
    public int          batchSize          = 10;
    public int learnedToday = 0;            // 传入的 new_learned
    public int newLimit = 10;               // 传入的 new_limit
    /**
     * Encoded ids already reported by recordReviewResult on this screen.
     */
    public final Set<Long> reviewedWordIds = new HashSet<>();
    /**
     * resetSession also increments it for every word display; callbacks compare the value they
     * captured with it through isCurrentWord.
     */
    public long currentWordId = 0L;         // 停止或销毁时递增，用于判断异步回调是否已过期

    /** 音频播放器 */
    public final StudyAudioPlayer audioPlayer = new StudyAudioPlayer();
    // 学习模式：study / review / detail
    /**
     * 模式
     */
    public String mode = MODE_STUDY;
    // 本组已学单词计数
    public int hardWordCount = 0;
    public List<OptionData> optionDataList = new ArrayList<>();
    /**
     * Word left behind by advanceToNextWord. Once it is set, the undo button becomes visible and
     * can show this word's details.
     */
    public WordItem     previousWord       = null;

    /**
     * 记错了后显示答案
     */
    public WordItem lastAnsweredWord = null;
    /**
     * 标记是否已回答
     */
    public boolean hasAnswered = false;
    public boolean      splitEnabled       = true;
    public boolean      autoPlayEnabled    = true;
    /**
     * Set once by finishStudySession, so the finish screen is launched only once.
     */
    public boolean      sessionEnded       = false;

    /**
     * clearPendingAudio drops queued word and example markers before the new playback.
     * playPronunciation then checks against the live currentWordId, so the tap counts as the
     * current session.
     */
    public static void onSoundClick(WordStudyNewActivity activity, android.view.View view) {
        if (activity.currentWord != null && activity.currentWord.word != null) {
            ClickTracker.trackViewClickWithParam(view, "wordStudyNew_sound", "word", activity.currentWord.word);
            activity.clearPendingAudio();
            activity.playPronunciation(activity.currentWord, activity.currentWordId);
        }
    }

    /**
     * The word store is checked first so a word already in the vocabulary book is not added twice;
     * on success the heart switches to its filled icon.
     */
    public static void onHeartClick(WordStudyNewActivity activity, android.view.View view) {
        if (activity.currentWord == null) return;
        String word = activity.currentWord.word;
        if (WordDataMan.getInstance(activity).contains(word)) {
            Toast.makeText(activity, "当前单词已在生词本", Toast.LENGTH_SHORT).show();
            return;
        }
        BookDataMan.getInstance(activity).collectToVocab(activity.currentWord);
        activity.favoriteButton.setImageResource(R.drawable.ic_btn_favorite);
        Toast.makeText(activity, "已将 " + word + " 添加到生词本", Toast.LENGTH_SHORT).show();
    }

    public static void runResetPendingExample(WordStudyNewActivity activity, long wordId, WordItem item) {
        activity.resetPendingExample(wordId, item);
    }

    /**
     * Undo toggles between two views, and hasAnswered records which one is shown: the first tap
     * sets it and shows previousWord in the detail layout; the second clears it and returns to
     * lastAnsweredWord through showWord. The icon swaps to match.
     */
    public static void onUndoClick(WordStudyNewActivity activity, android.view.View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_undo");
        if (activity.previousWord == null) return;
        if (!activity.hasAnswered) {
            activity.hasAnswered = true;
            activity.undoButton.setImageResource(R.drawable.ic_btn_revert);
            activity.showWordDetail(activity.previousWord);
        } else {
            activity.hasAnswered = false;
            activity.undoButton.setImageResource(R.drawable.ic_btn_return);
            activity.showWord(activity.lastAnsweredWord);
        }
    }

    /**
     * Reveals the Chinese example and hides the hint button itself, since fxLayout aliases
     * hintButton; the tap is ignored once wordIndex has run past the list.
     */
    public static void onHintClick(WordStudyNewActivity activity, android.view.View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_hint");
        if (activity.wordIndex >= activity.wordList.size()) return;
        activity.fxLayout.setVisibility(android.view.View.GONE);
        activity.cnWordView.setVisibility(android.view.View.VISIBLE);
    }

    public static void runCheckSessionComplete(WordStudyNewActivity activity, boolean complete) {
        activity.checkSessionComplete(complete);
    }

    public static void onFamiliarClick(WordStudyNewActivity activity, android.view.View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_familiar");
        activity.markMastered();
    }

    // 将该视图垂直居中于上方锚点顶部与下方锚点底部之间
    public static void alignCenteredView(WordStudyNewActivity activity) {
        if (activity.centeredView.getVisibility() != View.VISIBLE) return;
        View upper = activity.upperAnchorView;
        if (upper == null || activity.lowerAnchorView == null) return;
        int[] upperLoc = new int[2];
        int[] lowerLoc = new int[2];
        int[] selfLoc = new int[2];
        upper.getLocationOnScreen(upperLoc);
        activity.lowerAnchorView.getLocationOnScreen(lowerLoc);
        activity.centeredView.getLocationOnScreen(selfLoc);
        // The target is the midpoint between the upper anchor's top and the lower anchor's bottom,
        // in screen coordinates. Example: upper top 100, lower top 500 with height 100 gives 350;
        // a view at 300 with height 40 is centred at 320, so its translation grows by 30. Because
        // the offset is added to the existing translation, repeated calls leave an already centred
        // view where it is.
        float targetCenter = (upperLoc[1] + lowerLoc[1] + activity.lowerAnchorView.getHeight()) / 2.0F;
        float currentCenter = selfLoc[1] + activity.centeredView.getHeight() / 2.0F;
        View target = activity.centeredView;
        target.setTranslationY(target.getTranslationY() + targetCenter - currentCenter);
    }

    /**
     * Fills wordList for the mode and sets batchSize. Any path that finds no usable data shows a
     * toast and calls finish() with wordList left empty, so onCreate skips the first display.
     */
    private void loadStudyWords() {
        if ("detail".equals(mode)) {
            Serializable ws = getIntent().getSerializableExtra("word");
            if (!(ws instanceof WordItem)) {
                Toast.makeText(this, "单词数据不存在", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            WordItem wordItem = (WordItem) ws;
            if (wordItem.word == null || wordItem.word.trim().isEmpty()) {
                Toast.makeText(this, "单词数据不存在", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            wordList = new ArrayList<>();
            wordList.add(wordItem);
            batchSize = 1;
        } else {
            WordDataMan wordDataMan = WordDataMan.getInstance(this);
            if ("review".equals(mode)) {
                wordList = wordDataMan.getTodayReviewWords(500);
            } else {
                // Remaining quota for today: with new_limit 10 and new_learned 4, six new words
                // are requested; a result of 0 or less ends the screen.
                int newCount = newLimit - learnedToday;
                if (newCount <= 0) {
                    Toast.makeText(this, "今日新学单词已完成，明天继续加油！", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                bookId = BookDataMan.getInstance(this).getCurrentBookId();
                if (bookId > 0) {
                    int booked = BookDataMan.getInstance(this).getBookWordCount(bookId);
                    // A selected book with no stored entries starts a download and closes the
                    // screen instead of studying an empty list.
                    if (booked == 0) {
                        Toast.makeText(this, "词条下载中，请稍后再进入学习", Toast.LENGTH_LONG).show();
                        BookDownloader.downloadBook(this, bookId, null);
                        finish();
                        return;
                    }
                    wordList = BookDataMan.getInstance(this).getNewWordsForBook(bookId, newCount);
                    for (WordItem w : wordList) {
                        // Book entries may lack a positive id. materialize supplies one, which
                        // later steps depend on, because markLearnedOnce, markMastered and
                        // collectWordIds ignore ids of 0 or less.
                        if (w.id <= 0) {
                            w.id = BookDataMan.getInstance(this).materialize(w);
                        }
                    }
                } else {
                    wordList = wordDataMan.getTodayNewWords(newCount);
                }
            }
            batchSize = wordList.size();
            hardWordCount = 0;
            // hardWordCount, the numerator of countText, starts at the number of loaded words
            // already at count 3 from earlier sessions: if two of six are there, the counter reads
            // 2/6. The know, unknown, vague and mark-familiar paths move it afterwards, and where
            // it is lowered it never goes below 0.
            for (WordItem w : wordList) {
                if (getStudyCount(encodeWordId(w)) >= 3) {
                    hardWordCount++;
                }
            }
            if (batchSize == 0) {
                Toast.makeText(this, "review".equals(mode) ? "今日暂无待复习的单词" : "今日新学单词已完成，明天继续加油！",
                        Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // Detail mode skips this batch request; its single word fetches details on demand
            // through showExample.
            fetchMissingWordDetails();
        }
    }

    /**
     * 播放单词发音（有道发音 API）。
     *
     * @param text       要播放的文本
     * @param onStart    交给播放器的回调
     * @param onFallback 播放失败时的回退回调
     * @return 播放器是否已开始播放
     */
    public final boolean playWord(final String text, final Runnable onStart, final Runnable onFallback) {
        if (text == null || text.trim().isEmpty()) {
            Log.w("WordStudyNew", "playWord: text is empty");
            return false;
        }
        try {
            // 词组用 type=0，单个单词用 type=2
            boolean isPhrase = text.contains(" ");
            String type = isPhrase ? "0" : "2";
            // The trimmed text is URL-encoded as UTF-8. Any exception reaching the catch shows a
            // toast and posts onFallback to the main handler instead of running it inline.
            // audioPlayer.play itself returns false while the screen is stopped, so nothing starts
            // then.
            String encodedText = URLEncoder.encode(text.trim(), "UTF-8");
            String url = "https://dict.youdao.com/dictvoice?audio=" + encodedText + "&type=" + type;
            Log.d("WordStudyNew", "Playing audio: " + url);

            return audioPlayer.play(url,
                    new EmptyAudioListener(),
                    new AudioStartListener(this, onStart),
                    new AudioFallbackListener(this, onFallback));

        } catch (Exception e) {
            Log.e("WordStudyNew", "playWord failed", e);
            Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
            if (onFallback != null) {
                mainHandler.post(onFallback);
            }
            return false;
        }
    }

    // ================================================================
    // prefetch 预热
    // ================================================================

    public final void prefetchUpcomingWords(final int fromIndex) {
        if (wordList == null || wordList.isEmpty()) return;
        WordExtDataMan extDb = WordExtDataMan.getInstance(this);
        for (int k = fromIndex + 1; k <= fromIndex + 3 && k < wordList.size(); k++) {
            WordItem w = wordList.get(k);
            if (w == null || w.word == null) continue;
            if (extDb.getByWord(w.word) == null) {
                // 词条端扩展表没有，单次拉取
                fetchWordDetail(w.word);
            }
        }
    }

    /**
     * Gathers the non-null spellings, asks the extended store which ones have no entry, and
     * requests only those in one batch; nothing is sent when all are present.
     */
    public final void fetchMissingWordDetails() {
        List<String> words = new ArrayList<>();
        for (WordItem w : wordList) {
            if (w.word != null) {
                words.add(w.word);
            }
        }
        List<String> missingWords = WordExtDataMan.getInstance(this).getMissingWords(words);
        if (missingWords.isEmpty()) return;
        WordDetailDataMan.getInstance().fetchDetailsBatch(missingWords, new ExtDataFetchListener(this));
    }

    // 复习模式下每个单词只记录一次；结果为 0 且距上次学习满 7 天时记为长间隔复习
    public final void recordReviewResult(WordItem item, int result) {
        // reviewedWordIds.add returns false for an id already recorded, so only the first result
        // per word counts, even if the user later taps vague or unknown. Callers pass 0 for know,
        // 1 for unknown and 2 for vague.
        if (item == null || !"review".equals(mode) || !reviewedWordIds.add(encodeWordId(item))) return;
        boolean longInterval = false;
        if (result == 0) {
            String lastLearnDay = item.lastLearnDay;
            // lastLearnDay must be eight characters in yyyyMMdd form. It is parsed as local
            // midnight of that day, so the 604800000 ms (7 × 24 × 3600 × 1000) are measured from
            // that midnight. Any parse failure leaves longInterval false.
            if (lastLearnDay != null && lastLearnDay.length() == 8) {
                try {
                    long time = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(item.lastLearnDay)
                            .getTime();
                    if (System.currentTimeMillis() - time >= 604800000L) {
                        longInterval = true;
                    }
                } catch (Exception e) {
                    // 日期无法解析时按非长间隔处理
                }
            }
        }
        StudyStatMan.getInstance(this).recordReview(result, longInterval);
    }

    public final void refreshWordText() {
        if (currentWord != null) {
            showWordText(currentWord);
        }
    }

    // 当前单词发音结束（playedText 为空时不校验文本）
    public final void onPronunciationFinished(String playedText) {
        if (currentWord == null || currentWord.word == null) return;
        // A null playedText skips the comparison. Otherwise the spellings must match after
        // trimming and lower-casing, so a finish event for an older word changes nothing.
        if (playedText == null
                || currentWord.word.trim().toLowerCase().equals(playedText.trim().toLowerCase())) {
            showExample(currentWord);
            if (isShowingResult) {
                onWordChanged(false);
            }
        }
    }

    public final void showWordText(WordItem word) {
        if (wordView == null) return;
        if (word == null || word.word == null) {
            wordView.setText("");
            return;
        }
        String text = word.word;
        // Syllable breaks are shown only on the result panel with splitting on; a null or empty
        // segmentation falls back to the plain spelling. setPanelShown calls refreshWordText, so
        // the text switches form whenever the panel toggles.
        if (isShowingResult && splitEnabled && syllableMap != null) {
            String segmented = syllableMap.segment(text);
            if (segmented != null && !segmented.isEmpty()) {
                text = segmented;
            }
        }
        wordView.setText(text);
    }

    /**
     * 根据可用高度调整选项卡尺寸，空间不足时切换紧凑模式
     */
    public final void adjustOptionGrid() {
        if (optionGrid.getVisibility() != android.view.View.VISIBLE) return;
        int childCount = optionGrid.getChildCount();
        if (childCount == 0) return;
        if (studyContentLayout.getHeight() <= 0 || cardIntelligentTipLayout.getHeight() <= 0) return;

        int marginBottom = 0;
        ViewGroup.LayoutParams lp = optionGrid.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        }

        // The extra 38 dp while compact equals what compact mode saves (13 dp of header padding,
        // 12 + 6 dp of title margins, 7 dp of phonetic margin), so the header is measured as if at
        // normal size and the decision does not flip back. Example at density 2: content 1000 px,
        // header 400 px, four options gives 600 / 4 − 24 = 126 px, below 144 px (72 dp), so
        // compact mode turns on.
        int reservedHeight = cardIntelligentTipLayout.getHeight()
                + (compactMode ? Math.round(dpToPx(38.0F)) : 0);
        int normalGap = Math.round(dpToPx(6.0F));
        boolean needCompact = (studyContentLayout.getHeight() - reservedHeight - marginBottom) / childCount
                - normalGap * 2 < Math.round(dpToPx(72.0F));

        // Switching modes changes the header size, so this pass stops without resizing rows and
        // the posted task follows on the new layout.
        if (needCompact != compactMode) {
            setCompactMode(needCompact);
            optionGrid.post(new OptionGridAdjustTask(this));
            return;
        }

        int gapPx = Math.round(dpToPx(compactMode ? 3.0F : 6.0F));
        // Row height uses the real header height without the 38 dp reserve, subtracts both
        // vertical margins, then is clamped between 1 pixel and the word_study_option_height
        // dimension.
        int rowHeight = (studyContentLayout.getHeight() - cardIntelligentTipLayout.getHeight() - marginBottom) / childCount
                - gapPx * 2;
        rowHeight = Math.min(getResources().getDimensionPixelSize(R.dimen.word_study_option_height),
                Math.max(1, rowHeight));

        int vPad = Math.round(dpToPx(compactMode ? 8.0F : 16.0F));
        // Every grid child gets the same height and margins; the inner card only changes its
        // vertical padding, 8 dp when compact and 16 dp otherwise.
        for (int i = 0; i < childCount; i++) {
            android.view.View container = optionGrid.getChildAt(i);
            GridLayout.LayoutParams cp = (GridLayout.LayoutParams) container.getLayoutParams();
            cp.height = rowHeight;
            cp.setMargins(gapPx, gapPx, gapPx, gapPx);
            container.setLayoutParams(cp);

            android.view.View inner = container.findViewById(R.id.card_option);
            inner.setPadding(inner.getPaddingLeft(), vPad,
                    inner.getPaddingRight(), vPad);
        }
        optionGrid.requestLayout();
    }


    public TextView[] detailTabViews;
    public TextView detailContentView;
    public int dailyTarget = 10;
    public int completedInBatch = 0;
    public int sessionTarget = 10;

    public final Set<Long> answeredIds = new HashSet<>();

    public String playingAudioKey = "";
    /** 每次停止播放时递增，用于区分播放请求 */
    public long audioSessionToken = 0L;
    /**
     * These markers are reset to -1 by clearPendingAudio, which runs on stop, destroy, manual
     * playback, and when auto-pronunciation is switched off.
     */
    public long pendingWordAudioId = -1L;
    public long pendingExampleAudioId = -1L;
    public long playingAudioId = -1L;

    /** 选项数据 */
    public List<OptionData> optionList = new ArrayList<>();
    public boolean spellingEnabled = false;
    public boolean autoPronunciationEnabled = true; // 默认开启自动发音
    /**
     * Set when the first mark-familiar dialog is shown, and written to preferences only when
     * saveSettings next runs.
     */
    public boolean familiarTipShown = false;

    private static final int VIEW_MARGIN_DP = 6;

    // ====== internal data ======

    /** 例句结果 */
    /**
     * 显示中英文例句
     */
    public static class ExampleText {
        public final String englishText;
        public final String chineseText;
        /**
         * True only when the text came from the first example in the extended store; showExample
         * fetches details when it is false.
         */
        public final boolean complete;

        public ExampleText(String englishText, String chineseText, boolean complete) {
            this.englishText = englishText;
            this.chineseText = chineseText;
            this.complete = complete;
        }
    }

    /**
     * 渲染选项到网格
     */
    public final void renderOptions(List<OptionData> options, WordItem correctWord) {
        // Starts from a clean state: old cards, options and wrong indexes are dropped and
        // isSpellingChecked is cleared, so a revealed state never carries over to the next word.
        optionGrid.removeAllViews();
        optionList.clear();
        // optionList keeps the options in grid order; index i must match grid child i, because
        // highlightAnswer, updateOptionStates and updateOptionClickable look both up by the same
        // index.
        optionList.addAll(options);
        isSpellingChecked = false;
        wrongOptionIndexes.clear();

        GridLayout.LayoutParams params;

        optionGrid.setColumnCount(1);
        optionGrid.setRowCount(options.size());

        int marginPx = (int) (VIEW_MARGIN_DP * getResources().getDisplayMetrics().density);
        int optionHeight = getResources().getDimensionPixelSize(R.dimen.word_study_option_height);

        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            final OptionData option = options.get(i);
            // Correctness is exact string equality between the option's meaning and the word's
            // definition; buildOptions keeps distractors with that same meaning out of the list.
            final boolean isCorrect = option.meaning.equals(correctWord.definition);

            View optionItem = LayoutInflater.from(this).inflate(R.layout.item_option_btn_new, optionGrid, false);
            LinearLayout card = optionItem.findViewById(R.id.card_option);
            TextView wordView = optionItem.findViewById(R.id.tv_word_en);
            TextView meaningView = optionItem.findViewById(R.id.tv_option);
            ImageView cornerIcon = optionItem.findViewById(R.id.iv_corner_icon);

            // The card shows only the first parsed entry's label and text; the spelling stays
            // hidden until a reveal writes opt.word.
            wordView.setText(option.getSummary());
            meaningView.setText(option.getPartOfSpeech());

            // 使用 GridLayout.LayoutParams 强制设置布局权重
            params = new GridLayout.LayoutParams();
            params.columnSpec = GridLayout.spec(0, 1, 1f);
            params.rowSpec = GridLayout.spec(index, 1);
            params.width = GridLayout.LayoutParams.MATCH_PARENT;
            params.height = optionHeight;
            params.setMargins(marginPx, marginPx, marginPx, marginPx);
            optionItem.setLayoutParams(params);

            card.setOnClickListener(v -> {
                // Taps are ignored while the result panel is showing. onOptionClick runs first and
                // may already have disabled every card; the branches below then apply the
                // highlight for the current settings.
                if (isShowingResult) return;
                onOptionClick(this, option, index, isCorrect, correctWord, v);

                // Spelling mode, first reveal only: a correct tap highlights with spelling and
                // resets the detail tab; a wrong tap is handled below in the same branch.
                if (spellingEnabled && !isSpellingChecked) {
                    if (isCorrect) {
                        highlightAnswer(correctWord, true);
                        onWordChanged(true);
                    } else {
                        // 拼写模式错误 — 仅当混淆项开启时才揭示正确答案
                        if (confusionEnabled) {
                            highlightAnswer(correctWord, true);
                        }
                    }
                    return;
                }

                // 混淆项关闭: 选对不重做，选错才揭示正确答案
                if (!confusionEnabled) {
                    if (isCorrect) {
                        highlightAnswer(correctWord, true);
                        onWordChanged(true);
                    } else {
                        // 选错 → 揭示正确答案，高亮绿色
                        highlightAnswer(correctWord, true);
                    }
                    return;
                }

                // 混淆模式: 选对高亮，选错标记禁用
                if (isCorrect) {
                    highlightAnswer(correctWord, false);
                    onWordChanged(true);
                } else {
                    // 选错 — 仅标记该选项淡色禁用，不改变其他任何选项
                    card.setAlpha(0.35f);
                    card.setClickable(false);
                    wrongOptionIndexes.add(index);
                }
            });

            optionGrid.addView(optionItem);
        }

        // The re-layout is posted, so it runs after all cards have been attached.
        refreshGridLayout();
    }

    /** 延迟重新布局GridLayout */
    public final void refreshLayoutLater() {
        // Posted on the badge view's queue, so the grid re-measures after the badge has become
        // visible.
        countBadgeLayout.post(() -> {
            optionGrid.requestLayout();
            optionGrid.invalidate();
        });
    }

    /** 显示释义内容 — 将释义文本按词性解析分条显示 */
    public final void showDefinition(String content) {
        if (definitionViews == null) return;
        List<DefinitionParser.Entry> entries = DefinitionParser.parseEntries(content);
        // If the parser yields two entries, the first two views show them and the third is cleared
        // and set to GONE; a fourth entry is never shown.
        for (int i = 0; i < definitionViews.length; i++) {
            TextView tv = definitionViews[i];
            if (i < entries.size()) {
                tv.setText(entries.get(i).fullText());
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setText("");
                tv.setVisibility(View.GONE);
            }
        }
    }

    // ========== 紧凑模式 ==========

    /** 紧凑模式切换：收缩边距 */
    public final void setCompactMode(boolean compact) {
        // No-op when the mode is unchanged, so repeated calls do not reapply margins. Values are
        // in dp: title row 24/16 becomes 12/10, phonetic bottom 15 becomes 8, header bottom
        // padding 25 becomes 12.
        if (compactMode == compact) return;
        compactMode = compact;
        applyVerticalMargins(wordTitleRow, compact ? 12 : 24, compact ? 10 : 16);
        applyBottomMargin(phoneticRow, compact ? 8 : 15);
        studyHeaderLayout.setPadding(studyHeaderLayout.getPaddingLeft(), studyHeaderLayout.getPaddingTop(),
                studyHeaderLayout.getPaddingRight(),
                Math.round(dpToPx(compact ? 12f : 25f)));
        studyHeaderLayout.requestLayout();
    }

    /** 清零指定 id 的学习计数 */
    public void resetStudyCount(long id) {
        // Same file and key as getStudyCount; mode 0 is Context.MODE_PRIVATE. apply() writes to
        // disk asynchronously, but later reads in this process already see 0.
        String key = "study_count_" + id;
        getSharedPreferences("word_study_progress", 0).edit().putInt(key, 0).apply();
    }

    /** 停止播放并清除播放状态 */
    public final void stopAudio() {
        // cancel() bumps the player generation so its pending callbacks are ignored; the
        // activity's token and playing markers are reset as well.
        audioPlayer.cancel();
        audioSessionToken += 1L;
        clearPendingAudio();
        playingAudioId = -1L;
        playingAudioKey = "";
    }

    /** 取例句：优先使用扩展词库中的第一条例句 */
    public final ExampleText resolveExampleText(WordItem item) {
        boolean fromExt = false;
        if (item == null) {
            return new ExampleText("", "", false);
        }
        // The word item's own fields are the defaults; the first stored example wins when it
        // exists, and a one-element example gives an empty Chinese text. English is trimmed,
        // Chinese is not, and nulls become empty strings.
        String exampleEn = item.exampleEn;
        String exampleZh = item.exampleZh;
        if (item.word != null) {
            WordExtItem ext = WordExtDataMan.getInstance(this).getByWord(item.word);
            if (ext != null) {
                List<String[]> examples = ext.examples;
                if (examples != null && !examples.isEmpty()) {
                    String[] first = ext.examples.get(0);
                    if (first != null && first.length > 0) {
                        exampleEn = first[0];
                        exampleZh = first.length > 1 ? first[1] : "";
                        fromExt = true;
                    }
                }
            }
        }
        return new ExampleText(exampleEn == null ? "" : exampleEn.trim(), exampleZh != null ? exampleZh : "", fromExt);
    }

    /** 单词变化时刷新详情面板；同一单词且不强制重置时保留当前标签 */
    public final void onWordChanged(boolean resetTab) {
        if (isShowingResult) {
            WordItem item = currentWord;
            if (item != null) {
                String word = item.word;
                if (word != null) {
                    String normalized = word.trim().toLowerCase();
                    boolean sameWord = normalized.equals(lastAudioPath);
                    // Example: with tab 2 selected, showing the same word again with resetTab
                    // false keeps tab 2; a different word, or resetTab true, selects tab 0.
                    // Nothing happens while the result panel is hidden.
                    int tab = !resetTab && sameWord ? currentIndex : 0;
                    lastAudioPath = normalized;
                    showDetailTab(tab);
                }
            }
        }
    }

    /** 为扩展词库中缺失的单词请求详情 */
    public final void fetchMissingWordExt(List<String> words, int tab) {
        // Only words absent from the extended store are requested. When the result is an array,
        // its first element is saved as a list; the given tab is then redrawn on the UI thread if
        // the screen is still open. Failures are ignored.
        if (!isFinishing() && !isDestroyed() && words != null && !words.isEmpty()) {
            List<String> missingWords = WordExtDataMan.getInstance(this).getMissingWords(words);
            if (!missingWords.isEmpty()) {
                WordDetailDataMan.getInstance().fetchDetailsBatch(missingWords, new HttpModuleHandleListener() {
                    @Override
                    public void onFail(Object tag, String error) {
                    }

                    @Override
                    public void onComplete(Object tag, Object result) {
                        if (result instanceof Object[]) {
                            WordExtDataMan.getInstance(WordStudyNewActivity.this).saveAll((List) ((Object[]) result)[0]);
                        }
                        runOnUiThread(() -> {
                            if (!isFinishing() && !isDestroyed()) {
                                showDetailTab(tab);
                            }
                        });
                    }
                });
            }
        }
    }

    /** 构造在线发音地址 */
    public final String buildTtsUrl(String text) {
        // Uri.Builder percent-encodes the text into the query string, so spaces and punctuation in
        // a sentence are carried as-is.
        return new Uri.Builder().scheme("https").authority("fanyi.baidu.com").appendPath("gettts")
                .appendQueryParameter("lan", "uk").appendQueryParameter("text", text).appendQueryParameter("spd", "3")
                .build().toString();
    }

    /** 高亮答案 — 显示英文拼写或中文释义 */
    public final void highlightAnswer(WordItem correctWord, boolean isAllCorrect) {
        // Setting isSpellingChecked here switches later taps in onOptionClick to the
        // already-answered branch.
        isSpellingChecked = true;
        boolean displaySpelling = isAllCorrect || confusionEnabled;
        for (int i = 0; i < optionGrid.getChildCount(); i++) {
            View child = optionGrid.getChildAt(i);
            LinearLayout card = child.findViewById(R.id.card_option);
            TextView wordView = child.findViewById(R.id.tv_word_en);
            TextView meaningView = child.findViewById(R.id.tv_option);

            OptionData opt = optionList.get(i);
            // The correct card is found by meaning at the same index in optionList. Its spelling
            // is written only when requested or when confusion options are on, and it becomes
            // green, bold and unclickable.
            if (opt.meaning.equals(correctWord.definition)) {
                if (displaySpelling) {
                    wordView.setText(opt.word);
                    meaningView.setText(opt.getHeadword());
                }
                card.setBackgroundResource(R.drawable.bg_option_correct);
                meaningView.setTextColor(0xFF1D9E75);
                meaningView.setTypeface(null, Typeface.BOLD);
                card.setClickable(false);
            } else {
                // 错误选项: 保持原始状态，只更新是否可点击
                card.setClickable(confusionEnabled && !wrongOptionIndexes.contains(i));
            }
        }
    }

    /** 生成选项 — 正确释义加干扰项，最多四项，随机排序 */
    public final List<OptionData> buildOptions(WordItem word) {
        // Returns exactly four options in random order: the word itself, then distractors from the
        // user's words, then up to six random pairs from the current book, then four fixed pairs,
        // each later source skipping meanings already present. The four fixed meanings are
        // distinct, so with k slots left at most 4 − k of them can already be present and the rest
        // fill the gap.
        WordDataMan wm = WordDataMan.getInstance(this);
        List<WordItem> allWords = wm.getAllWords(UserDataMan.getUserDataMan().getUserId());
        List<OptionData> options = new ArrayList<>();
        options.add(new OptionData(word.word, word.definition));

        List<WordItem> shuffledAll = new ArrayList<>(allWords);
        Collections.shuffle(shuffledAll);
        for (WordItem w : shuffledAll) {
            // Distractors skip entries with the same spelling, the same meaning as the word, and
            // empty definitions.
            if (!w.word.equals(word.word)
                    && w.definition != null && !w.definition.isEmpty()
                    && !w.definition.equals(word.definition)
                    && options.size() < 4) {
                options.add(new OptionData(w.word, w.definition));
            }
            if (options.size() == 4) break;
        }

        if (options.size() < 4 && bookId > 0) {
            BookDataMan bm = BookDataMan.getInstance(this);
            List<String[]> bookPairs = bm.getRandomWordMeaningPairs(bookId, 6, word.word);
            for (String[] pair : bookPairs) {
                if (options.size() >= 4) break;
                boolean dup = false;
                for (OptionData opt : options) {
                    if (opt.meaning.equals(pair[1])) { dup = true; break; }
                }
                if (!dup && pair[1] != null && !pair[1].isEmpty()) {
                    options.add(new OptionData(pair[0], pair[1]));
                }
            }
        }

        String[] fallbackMeanings = {"adj. 紫色的", "adv. 承担，承受", "v. 奔跑", "n. 声音"};
        String[] fallbackWords = {"purple", "undertake", "run", "sound"};
        for (int i = 0; i < 4 && options.size() < 4; i++) {
            boolean dup = false;
            for (OptionData opt : options) {
                if (opt.meaning.equals(fallbackMeanings[i])) { dup = true; break; }
            }
            if (!dup) options.add(new OptionData(fallbackWords[i], fallbackMeanings[i]));
        }

        // The final shuffle puts the correct meaning in a random row.
        Collections.shuffle(options);
        return options;
    }

    /** 保存学习设置开关 */
    public final void saveSettings() {
        // Writes all five flags in one asynchronous commit; onResume and loadSettings read them
        // back with the same keys and defaults.
        getSharedPreferences("study_settings", 0).edit().putBoolean("confusion_enabled", confusionEnabled)
                .putBoolean("split_enabled", splitEnabled).putBoolean("spelling_enabled", spellingEnabled)
                .putBoolean("auto_pronunciation_enabled", autoPronunciationEnabled)
                .putBoolean("familiar_tip_shown", familiarTipShown).apply();
    }

    /** 详情标签内容：0 词组，1 派生词，2 词根词缀，3 近/反义词 */
    public final CharSequence buildDetailContent(int tab) {
        WordItem item = currentWord;
        if (item == null || item.word == null) {
            return "";
        }
        WordExtItem ext = WordExtDataMan.getInstance(this).getByWord(currentWord.word);
        // Without an extended entry, a fetch starts and the loading text is returned;
        // notifyDetailLoaded redraws the tab once the entry is stored.
        if (ext == null) {
            loadWordExt(currentWord.word);
            return "加载中…";
        }
        StringBuilder builder = new StringBuilder();
        switch (tab) {
            case 0:
                // Phrases are separated by a blank line, derived words below by a single newline,
                // each shown as the pair's two parts joined by two spaces.
                for (String[] phrase : ext.phrases) {
                    if (builder.length() > 0) {
                        builder.append("\n\n");
                    }
                    builder.append(phrase[0]);
                    builder.append("  ");
                    builder.append(phrase[1]);
                }
                if (builder.length() <= 0) {
                    return "暂无词组搭配";
                }
                break;
            case 1:
                for (String[] derive : ext.derives) {
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    builder.append(derive[0]);
                    builder.append("  ");
                    builder.append(derive[1]);
                }
                if (builder.length() <= 0) {
                    return "暂无派生词";
                }
                break;
            case 2:
                // Tab 2 lists prefix and root lines and then the formula; when the formula is
                // empty, the lines are returned with their trailing newline.
                if (!ext.hasRoot()) {
                    return "该词无典型词根词缀构词";
                }
                if (!ext.rootPrefix.isEmpty()) {
                    builder.append("前缀 ");
                    builder.append(ext.rootPrefix);
                    builder.append(" = ");
                    builder.append(ext.rootPrefixCn);
                    builder.append("\n");
                }
                if (!ext.rootText.isEmpty()) {
                    builder.append("词根 ");
                    builder.append(ext.rootText);
                    builder.append(" = ");
                    builder.append(ext.rootCn);
                    builder.append("\n");
                }
                if (!ext.rootFormula.isEmpty()) {
                    return builder.append(ext.rootFormula);
                }
                break;
            case 3:
                // Tab 3 example: synonyms [a, b] give "word / a / b", followed by a blank line and
                // the antonyms joined by slashes.
                if (!ext.synonyms.isEmpty()) {
                    builder.append(currentWord.word);
                    for (String synonym : ext.synonyms) {
                        builder.append(" / ");
                        builder.append(synonym);
                    }
                }
                if (!ext.antonyms.isEmpty()) {
                    if (builder.length() > 0) {
                        builder.append("\n\n");
                    }
                    builder.append("反义：");
                    for (int i = 0; i < ext.antonyms.size(); i++) {
                        if (i > 0) {
                            builder.append(" / ");
                        }
                        builder.append(ext.antonyms.get(i));
                    }
                }
                if (builder.length() <= 0) {
                    return "暂无近义词";
                }
                break;
            default:
                return "";
        }
        return builder;
    }

    /** 释义内容变化后重新测量 GridLayout */
    public final void refreshGridLayout() {
        // Posted so the request runs after the current layout pass; a hidden grid is skipped.
        if (optionGrid != null && optionGrid.getVisibility() == View.VISIBLE) {
            optionGrid.post(new Runnable() {
                @Override
                public void run() {
                    optionGrid.requestLayout();
                    optionGrid.invalidate();
                }
            });
        }
    }

    public final void clearPendingAudio() {
        pendingWordAudioId = -1L;
        pendingExampleAudioId = -1L;
    }

    /** 切换详情标签并显示对应内容 */
    public final void showDetailTab(int tab) {
        // currentIndex is set first, so swipes and onWordChanged continue from this tab; the
        // content is rebuilt from the store on every call.
        this.currentIndex = tab;
        for (int i = 0; i < detailTabViews.length; i++) {
            if (i == tab) {
                detailTabViews[i].setBackgroundResource(R.drawable.bg_word_definition);
            } else {
                detailTabViews[i].setBackgroundResource(0);
            }
        }
        detailContentView.setText(buildDetailContent(tab));
    }
    public LinearLayout definitionLayout3;

    // 中英文例句区
    public TextView exampleEnView;
    public TextView exampleCnView;
    public ImageView confirmButton;
    public TextView tipView;
    public LinearLayout wordLayout;
    public LinearLayout exampleLayout;
    /**
     * setPanelShown tolerates this being null and then only updates the state flags.
     */
    public View panelView;
    public boolean panelShown = false;

    public int studyBatchSize = 10;

    public final Set<Long> studiedWordIds = new HashSet<>();

    /**
     * 正在后台拉取详情的单词，避免重复请求
     */
    public final Set<String> pendingLookups = new HashSet<>();

    /**
     * English example last written by showExample.
     */
    public String currentExample = "";

    /**
     * 上一个出现的词
     */
    public long lastWordId = -1L;
    /**
     * Session token whose example sentence is queued; playPendingExample consumes it. lastWordId
     * holds the token of a word pronunciation in progress (or -1), and lastAnswerId the token
     * whose example has already started, so tryAutoPlayExample does not queue it again.
     */
    public long lastReviewId = -1L;
    /**
     * 上一个回答过的词
     */
    public long lastAnswerId = -1L;
    public boolean autoNextEnabled = true;  // 页面处于前台时为 true

    /**
     * 需要排除在外的单词id(编码后)
     */
    public final Set<Long> skippedIds = new HashSet<>();
    // 最近一次标熟的单词编码 ID
    public long answerStartTime = 0L;

    /// 取消尚未执行的延时任务
    public final void cancelPendingTasks() {
        // Each cleanup runs only if its flag says the task is posted; the hint view is hidden and
        // the bottom panel restored together with clearing the flag.
        if (answerPending) {
            mainHandler.removeCallbacks(autoPlayTask);
            answerPending = false;
            hintView.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.VISIBLE);
        }
        if (answerRevealed) {
            mainHandler.removeCallbacks(revealRunnable);
            mainHandler.removeCallbacks(audioTask);
            answerRevealed = false;
        }
        // Option highlights and audio are cleared unconditionally, even when nothing was posted.
        clearHighlights();
        stopAudio();
        stage3HintText.setVisibility(View.GONE);
    }

    public final void applyBottomMargin(View view, int bottomDp) {
        // The view's parent must supply MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.bottomMargin = Math.round(dpToPx(bottomDp));
        view.setLayoutParams(lp);
    }

    /// 当前列表中未被排除的单词id(编码后，去重并保持顺序)
    public final long[] collectWordIds() {
        // LinkedHashSet keeps first-seen order and drops repeats: encoded ids [5, 7, 5] with 7
        // skipped give [5]. Words with an id of 0 or less are left out.
        Set<Long> ids = new LinkedHashSet<>();
        for (WordItem word : wordList) {
            if (word != null && word.id > 0L && !skippedIds.contains(encodeWordId(word))) {
                ids.add(encodeWordId(word));
            }
        }
        long[] result = new long[ids.size()];
        Iterator<Long> iterator = ids.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            result[index] = iterator.next();
            index++;
        }
        return result;
    }

    public final void checkSessionComplete(boolean complete) {
        // Acts only on true. Review mode always moves on; study mode moves on while any word is
        // below count 3 and otherwise ends the session.
        if (complete && !isFinishing()) {
            if ("review".equals(mode)) {
                advanceToNextWord();
                return;
            }
            for (WordItem w : wordList) {
                if (getStudyCount(encodeWordId(w)) < 3) {
                    advanceToNextWord();
                    return;
                }
            }
            finishStudySession();
        }
    }

    public final void setChoiceVisible(boolean visible) {
        optionGrid.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            refreshGridLayout();
            return;
        }
        // Hiding the grid also leaves compact mode, which restores the header margins for the
        // non-quiz stages.
        setCompactMode(false);
    }

    public final void markLearnedOnce(WordItem word) {
        // Needs a positive id and a first insertion into learnedIds, so the two word-store calls
        // run once per word.
        if (word != null && word.id > 0L && learnedIds.add(encodeWordId(word))) {
            WordDataMan wordDataMan = WordDataMan.getInstance(this);
            wordDataMan.markLearnedToday(word, true);
            wordDataMan.recordLearnToday(true);
        }
    }

    public final void setLearnStatus(WordItem word, int status) {
        // bookState chooses the store; the in-memory status is updated after either write.
        if (word.bookState) {
            BookLearnMan.getInstance(this).updateStatus(word.id, status);
        } else {
            WordDataMan.getInstance(this).updateLearnStatus(word.id, status);
        }
        word.learnStatus = status;
    }

    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /// 保存学习次数
    public final void saveStudyCount(long wordId, int count) {
        String key = "study_count_" + wordId;
        getSharedPreferences("word_study_progress", MODE_PRIVATE).edit().putInt(key, count).apply();
    }

    public final long encodeWordId(WordItem word) {
        // The encoded id keys the study counts and every id set on this screen; markMastered
        // treats 0 as unusable.
        return WordDataMan.encodeId(word);
    }

    /// 切换面板显示，返回是否由隐藏变为显示
    public final boolean setPanelShown(boolean shown) {
        // Returns true only on a hidden-to-shown change, and only then does onPanelShown start
        // auto-play. isShowingResult mirrors the flag, so refreshWordText and onWordChanged inside
        // already see the new state. Callers that get true bump the session and start playback
        // again under the new token.
        boolean wasShown = this.panelShown;
        this.panelShown = shown;
        isShowingResult = shown;
        View panel = this.panelView;
        if (panel != null) {
            panel.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        updateActionBar();
        refreshWordText();
        onWordChanged(false);
        if (shown) {
            onPanelShown(!wasShown);
        }
        return shown && !wasShown;
    }

    /**
     * 后台静默拉取单个单词的详细信息。
     * <p>
     * 以单词文本本身作为去重键，避免对同一单词重复触发请求；
     * 仅当返回的数据完整时才落库。
     *
     * @param word 待拉取详情的单词文本
     */
    public final void fetchWordDetail(String word) {
        String key;
        // The key is trimmed and lower-cased; a null or blank word never makes a request.
        if (word == null) {
            key = "";
        } else {
            key = word.trim().toLowerCase();
        }
        if (!key.isEmpty() && pendingLookups.add(key)) {
            WordDetailDataMan.getInstance().fetchDetail(key, new HttpModuleHandleListener() {
                @Override
                public void onComplete(Object o, Object obj) {
                    // The key leaves pendingLookups on both success and failure, so a failed word
                    // can be requested again later.
                    WordStudyNewActivity.getPendingLookups(WordStudyNewActivity.this).remove(key);
                    if (obj instanceof WordExtItem) {
                        WordExtItem detail = (WordExtItem) obj;
                        // Incomplete details are discarded; a complete one is stored and then
                        // refreshes the page if it still shows that word.
                        if (detail.isComplete()) {
                            // 详情信息存进数据库
                            WordExtDataMan.getInstance(WordStudyNewActivity.this).save(detail);
                            WordStudyNewActivity.notifyDetailLoaded(WordStudyNewActivity.this, key);
                        }
                    }
                }

                @Override
                public void onFail(Object o, String msg) {
                    WordStudyNewActivity.getPendingLookups(WordStudyNewActivity.this).remove(key);
                }
            });
        }
    }

    public final void applyVerticalMargins(View view, int topDp, int bottomDp) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin = Math.round(dpToPx(topDp));
        lp.bottomMargin = Math.round(dpToPx(bottomDp));
        view.setLayoutParams(lp);
    }

    /// 显示中英文例句及发音图标，例句不完整时后台拉取详情
    public final void showExample(WordItem word) {
        // A null word changes nothing. An incomplete example triggers a background fetch while the
        // current values are shown; without an English example the field shows placeholder text,
        // loses its speaker icon and is not clickable.
        if (word != null) {
            ExampleText text = resolveExampleText(word);
            if (!text.complete) {
                fetchWordDetail(word.word);
            }
            if (exampleEnView != null) {
                boolean empty = (currentExample = text.englishText).isEmpty();
                boolean hasExample = !empty;
                exampleEnView.setText(!empty ? currentExample : "英文例句");
                exampleEnView.setCompoundDrawablesRelativeWithIntrinsicBounds(!empty ? R.drawable.ic_volume : 0, 0,
                        0, 0);
                exampleEnView.setClickable(hasExample);
                exampleEnView.setFocusable(hasExample);
            }
            TextView view = exampleCnView;
            if (view != null) {
                view.setText(text.chineseText.isEmpty() ? "中文例句" : text.chineseText);
            }
        }
    }

    /// 显示单词
    public final void displayWord(WordItem word) {
        // Answering is unlocked and a new session started before any view work, so audio callbacks
        // from the previous word are already stale.
        answerLocked = false;
        currentWord = word;
        resetSession();
        showWordText(word);
        TextView phoneticView = this.phoneticView;
        String phonetic = word.phonetic;
        phoneticView.setText(phonetic == null ? "" : phonetic);
        tipView.setVisibility(View.GONE);
        updateProgressDots(word.id > 0L ? getStudyCount(encodeWordId(word)) : 0);
        // Pending delays and audio are cancelled after the dots are set. The result panel is then
        // shown with the definition blocks INVISIBLE, so they keep their space.
        cancelPendingTasks();
        bindWordHeader(word);
        bindWordDetail(word);
        undoButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        familiarButton.setVisibility(View.VISIBLE);
        favoriteButton.setVisibility(View.VISIBLE);
        wordLayout.setVisibility(View.VISIBLE);
        this.phoneticView.setVisibility(View.VISIBLE);
        stage2HintText.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        stage3HintText.setVisibility(View.GONE);
        studyHintText.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        setChoiceVisible(false);
        setPanelShown(true);
        showDefinition(word.definition);
        exampleLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.VISIBLE);
        vagueButtonLayout.setVisibility(View.GONE);
        exampleCnView.setVisibility(View.VISIBLE);
        definitionLayout1.setVisibility(View.INVISIBLE);
        definitionLayout2.setVisibility(View.INVISIBLE);
        definitionLayout3.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);
        showExample(word);
        // Ends by prefetching details for the entries two to four places after wordIndex.
        onWordShown(word);
    }

    /**
     * 获取单词的学习次数
     */
    public int getStudyCount(long wordId) {
        // Returns 0 for a word never counted. Values in use are 0 to 3: know and correct answers
        // raise it, vague resets it, mark-familiar forces 3, and finishAnswer restores the saved
        // value.
        String key = "study_count_" + wordId;
        return getSharedPreferences("word_study_progress", MODE_PRIVATE).getInt(key, 0);
    }

    /// 标为熟词后的提示框
    public final void showFamiliarDialog(String word, Runnable onFamiliarConfirmed) {
        // Inflated without a parent because it becomes the dialog's content view.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_familiar_tip, null);
        ((TextView) dialogView.findViewById(R.id.tv_familiar_title))
                .setText("已将 " + word + " 标为熟词");

        Button iKnow = (Button) dialogView.findViewById(R.id.btn_familiar_know);

        // Not cancelable, so only the button closes it, and then the follow-up runs when one is
        // given.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)
                .create();

        iKnow.setOnClickListener(v -> {
            dialog.dismiss();
            if (onFamiliarConfirmed != null) {
                onFamiliarConfirmed.run();
            }
        });

        dialog.show();

        // The window background is made transparent after show(), so the layout's own background
        // shape is what appears.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /// 单词流程按钮
    public final void handleAction(boolean buttonClick) {
        // While undo is showing previousWord, either button first returns to the current word and
        // does nothing else.
        if (this.hasAnswered) {
            this.hasAnswered = false;
            undoButton.setImageResource(R.drawable.ic_btn_return);
            showWord(lastAnsweredWord);
            return;
        }

        WordItem word = wordList.get(wordIndex);

        // Dispatch depends on the visible label text, so these strings must match what the display
        // methods write. answerPanel's labels map to continue, know, next word and back;
        // actionLayout's labels map to unknown, show answer and misremembered.
        String nextText = nextWordButton.getText().toString();
        String forgetText = forgotButtonText.getText().toString();
        if (buttonClick) {
            switch (nextText) {
                case "继续":
                    showNextWordPanel(word);
                    return;

                case "认识":
                    onKnowClicked(word);
                    return;

                case "下一词":
                    advanceToNextWord();
                    return;

                case "返回":
                    finish();
                    return;

                default:
                    break;
            }
        } else {
            switch (forgetText) {
                case "不认识":
                    onUnknownClicked();
                    return;

                case "看答案":
                    showWordWithDelay(word);
                    return;

                case "记错了":
                    onVagueClicked(word);
                    return;

                default:
                    break;
            }
        }
    }
    private static final String MODE_REVIEW = "review";
    private static final String MODE_DETAIL = "detail";
    public Runnable pendingTask;
    public Runnable delayedTask;
    public TextView[] optionButtons;
    public LinearLayout prevWordButton2;
    public int stepCount = 0;
    public boolean delayPending = false;
    public long lastTimestamp = 0L;
    public String currentDefinition = "";
    public long lastActionTime = 0L;
    public boolean answered = false;
    public boolean isFamiliar = false; // 当前单词是否已标记为熟词
    /**
     * Encoded ids marked familiar on this screen; the familiar icon and markMastered's toggle read
     * only this set, not the stored status.
     */
    public final Set<Long> familiarWordIds = new HashSet<>();
    public boolean countedAsLearned = false; // 本次标熟是否计入本组进度

    /**
     * Shows wordList[wordIndex] in the stage its count calls for. An empty or exhausted list ends
     * the screen with a mode-specific toast; detail mode goes straight to showWordDetail.
     */
    public final void showNextWord() {
        if (wordList.isEmpty() || wordIndex >= wordList.size()) {
            String doneMsg = MODE_DETAIL.equals(mode) ? "单词数据不存在" : (MODE_REVIEW.equals(mode) ? "复习完成！" : "学习完成！");
            Toast.makeText(this, doneMsg, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // 详情模式：直接给出该词详情视图
        if (MODE_DETAIL.equals(mode)) {
            showWordDetail(wordList.get(wordIndex));
            return;
        }
        // 非复习模式：跳过已达3次的单词，全部达到则结束本组
        if (!MODE_REVIEW.equals(mode)) {
            // Study mode steps forward with wrap-around past words at count 3, and guard ends the
            // session once every word has been tried. Example: counts [3, 1, 3] starting at index
            // 0 stop at index 1.
            int guard = 0;
            while (getStudyCount(encodeWordId(wordList.get(wordIndex))) >= 3) {
                wordIndex++;
                if (wordIndex >= wordList.size()) { wordIndex = 0; }
                guard++;
                if (guard > wordList.size()) { finishStudySession(); return; }
            }
        }

        answerLocked = false;
        WordItem w = wordList.get(wordIndex);
        setPanelShown(false);

        if (MODE_REVIEW.equals(mode)) {
            // Review shows how many words come before this one (index 2 of 10 reads 2/10); study
            // shows the learned counter.
            countText.setText(wordIndex + "/" + batchSize);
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
        prefetchUpcomingWords(wordIndex);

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
            // Review words always get the review buttons; study words get their stage from the
            // count: 0 the quiz, 1 or 2 partial hints with know/unknown, 3 or more bare buttons.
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
        // Marking needs a positive id and a non-zero encoded id, since the encoded id keys the
        // saved count and the familiar set.
        long wid = encodeWordId(w);
        if (w.id <= 0 || wid == 0) {
            Toast.makeText(this, "当前单词暂不支持标熟", Toast.LENGTH_SHORT).show();
            return;
        }
        // 本词刚标熟后再次点击：直接进入后续处理
        if (wid == answerStartTime && familiarWordIds.contains(wid)) {
            // This second tap on the same word undoes the mark: finishAnswer restores the saved
            // status and count and removes the word from the familiar set.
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
        // The stored learn status is preferred over the in-memory one; it and the current count
        // are saved so finishAnswer can restore them.
        answerCount = (fromDb != null) ? fromDb.learnStatus : w.learnStatus;
        attemptCount = getStudyCount(wid);
        // Only a study-mode word below count 3 adds to the counter: a word at 1 moves 4/10 to
        // 5/10, while a word already at 3 leaves it unchanged.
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
        // While the tip flag is still false, audio and hints stop, the dialog appears, and the
        // follow-up runs when its button is pressed; otherwise the follow-up runs at once.
        if (!familiarTipShown) {
            familiarTipShown = true;
            prepareFamiliarHint();
            showFamiliarDialog(w.word, afterMark);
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
        // If the panel was hidden, a fresh session starts (when auto-pronunciation is on) and
        // playback begins under the new token; if it was already shown, only the example sentence
        // is tried.
        boolean justShown = setPanelShown(true);
        // Without auto-pronunciation, setPanelShown started nothing, so the session is kept.
        if (justShown) { if (autoPronunciationEnabled) { resetSession(); } }
        cnWordView.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.GONE);
        setChoiceVisible(false);
        studyHintText.setVisibility(View.GONE);
        definitionPlaceholderLayout.setVisibility(View.GONE);
        stage2HintText.setVisibility(View.GONE);
        stage3HintText.setVisibility(View.GONE);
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
        // Ends in the same view state as showNextWordPanel; onVagueClicked uses it when the word
        // had reached count 2.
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
        studyHintText.setVisibility(View.GONE);
        definitionPlaceholderLayout.setVisibility(View.GONE);
        stage2HintText.setVisibility(View.GONE);
        prevWordButton2.setVisibility(View.GONE);
        stage3HintText.setVisibility(View.GONE);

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
            // Removing first keeps only one hint timer posted and restarts the five-second wait.
            mainHandler.removeCallbacks(autoPlayTask);
        }
        // 隐藏定义占位层
        definitionPlaceholderLayout.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
        answerPending = true;
        mainHandler.postDelayed(autoPlayTask, 5000);
    }

    /**
     * Review stage: the definition is covered until tapped and three buttons are offered, know on
     * answerPanel, vague on vagueButtonLayout and unknown on actionLayout.
     */
    public final void showReviewAnswerButtons(WordItem w) {
        studyHintText.setVisibility(View.GONE);
        stage3HintText.setVisibility(View.VISIBLE);
        setPanelShown(false);
        definitionPlaceholderLayout.setVisibility(View.VISIBLE);
        setChoiceVisible(false);
        definitionLayout1.setVisibility(View.GONE);
        definitionLayout2.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        stage2HintText.setVisibility(View.GONE);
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
        // n is read before any change. Example in study mode: a word at 2 becomes 3, the counter
        // rises from 4/10 to 5/10, and markNewWordLearned graduates it; a word already at 3 is not
        // raised further.
        int n = getStudyCount(encodeWordId(w));
        // 学习模式：首次认识时记录
        if (!MODE_REVIEW.equals(mode) && n == 0) {
            StudyStatMan.getInstance(this).recordFirstKnow();
        }
        // No-op outside review mode; inside it, result 0 is reported once per word.
        recordReviewResult(w, 0);

        // 进度+1（持久化到当前单词）
        if (n < 3) {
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

        // Finishes on the revealed view, labelled next word and misremembered.
        showWordRevealed(w);
    }

    // 详情模式下的单词视图
    public final void showWordDetail(WordItem w) {
        // Used for detail mode and for undo. The back label makes handleAction close the screen
        // unless an undo return is pending, which handleAction checks first.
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
        studyHintText.setVisibility(View.GONE);
        setPanelShown(true);
        showDefinition(w.definition);
        definitionLayout1.setVisibility(View.VISIBLE);
        definitionLayout2.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.GONE);
        stage3HintText.setVisibility(View.GONE);
        setChoiceVisible(false);
        definitionPlaceholderLayout.setVisibility(View.GONE);
        stage2HintText.setVisibility(View.GONE);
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
        // Show-answer path: answering is locked and the correct card highlighted with its
        // spelling; the follow-up runs after one second unless cancelPendingTasks removes it.
        answerLocked = true;

        actionLayout.setVisibility(View.GONE);
        highlightAnswer(w, true);

        stage2HintText.setVisibility(View.GONE);
        answerRevealed = true;
        mainHandler.postDelayed(revealRunnable, 1000);
    }

    /** 点击单词时显示学习设置（混淆/拆分/拼写/自动发音） */
    public final void showStudySettingsDialog() {
        // Shown as a full-width panel at the bottom, with a transparent window background and the
        // dim amount set to 0.5.
        final android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_study_settings);
        final android.view.Window w = dialog.getWindow();
        if (w != null) {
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

        // The switch listeners were attached after the initial setChecked calls, so opening the
        // dialog does not fire them.
        dialog.show();
    }

    /** 底部模糊按钮的点击 */
    public final void onVagueClicked(WordItem w) {
        // 学习或复习各自记录统计
        if (MODE_REVIEW.equals(mode)) {
            // Review reports result 2 once per word; study adds the word to the difficult list.
            recordReviewResult(w, 2);
        } else {
            StudyStatMan.getInstance(this).addDifficultWord(w.word, w.definition);
        }

        final int prevCount = getStudyCount(encodeWordId(w));

        // 若本词已达3次，从已学进度回退1
        if (prevCount == 3) {
            // A word at 3 had been counted as learned, so the counter drops by one, not below 0;
            // the count then goes back to 0 and the dots empty.
            hardWordCount--; if (hardWordCount < 0) hardWordCount = 0;
            countText.setText(hardWordCount + "/" + batchSize);
        }
        // 重置计数
        resetStudyCount(encodeWordId(w));
        updateProgressDots(0);

        // Both branches show the revealed view with the next word label.
        if (prevCount == 2) {
            showNextAfterVague(w);
        } else {
            showNextWordPanel(w);
        }
    }

    /**
     * Quiz stage for count 0: the option grid is shown with show answer as the actionLayout label,
     * answerPanel is hidden, and four options are built fresh on each call.
     */
    public final void showAnswerView(WordItem w) {
        wordLayout.setVisibility(View.VISIBLE);
        phoneticView.setVisibility(View.VISIBLE);
        setChoiceVisible(true);
        studyHintText.setVisibility(View.VISIBLE);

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
        stage3HintText.setVisibility(View.GONE);

        // 构建并显示 4 个选项
        renderOptions(buildOptions(w), w);
    }

    public final void setImmersiveUi() {
        // Flags for releases before API 30; the light navigation bar flag exists only from API 26
        // and is added only there.
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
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
        studyHintText.setVisibility(View.GONE);
        setPanelShown(false);
        prevWordButton2.setVisibility(View.GONE);
        stage3HintText.setVisibility(View.GONE);

        // 根据次数切换定义区
        if (n == 1) {
            // Count 1 shows the first definition block, the bottom panel and the English example
            // without its Chinese line; count 2 hides those and shows only the stage 2 hint.
            definitionLayout1.setVisibility(View.VISIBLE);
            definitionLayout2.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.VISIBLE);
            stage2HintText.setVisibility(View.GONE);
            showExample(w);
            cnWordView.setVisibility(View.GONE);
            bottomPanel.requestLayout();
        } else if (n == 2) {
            definitionLayout1.setVisibility(View.GONE);
            definitionLayout2.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            stage2HintText.setVisibility(View.VISIBLE);
        }
    }

    public final void hideNavigationBar() {
        // From API 30 the insets controller hides the navigation bar and lets a swipe show it
        // temporarily; older releases use the system UI flags instead.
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
        // Count 3 stage: definition covered, know and unknown buttons, no hints.
        definitionPlaceholderLayout.setVisibility(View.VISIBLE);
        answerPanel.setVisibility(View.VISIBLE);
        nextWordButton.setText("认识");
        actionLayout.setVisibility(View.VISIBLE);
        forgotButtonText.setText("不认识");
        definitionLayout1.setVisibility(View.GONE);
        definitionLayout2.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        setChoiceVisible(false);
        studyHintText.setVisibility(View.GONE);
        setPanelShown(false);
        stage2HintText.setVisibility(View.GONE);
        stage3HintText.setVisibility(View.GONE);
        prevWordButton2.setVisibility(View.GONE);
    }

    /** 底部不认识按钮的点击 */
    public final void onUnknownClicked() {
        // Same undo return as handleAction: leaves the previous word's view first.
        if (hasAnswered) {
            hasAnswered = false;
            undoButton.setImageResource(R.drawable.ic_btn_return);
            showWord(lastAnsweredWord);
            return;
        }
        WordItem w = wordList.get(wordIndex);
        // 记录难词与复习统计
        if (MODE_REVIEW.equals(mode)) { recordReviewResult(w, 1); } else { StudyStatMan.getInstance(this).addDifficultWord(w.word, w.definition); }
        // 进度+1（持久化到当前单词）
        if (getStudyCount(encodeWordId(w)) < 2) {
            // The count rises only while below 2, so this path alone never brings a word to 3;
            // reaching 2 raises the learned counter, for example from 3/10 to 4/10.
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


    public View progressDot2;               // 第二个进度点
    public Runnable autoAdvanceTask;
    public View progressDot3;               // 第三个进度点
    public TextView revealHintText;
    public TextView answerHintText;
    public TextView statusText;
    public LinearLayout nextWordLayout;
    public LinearLayout forgotLayout;
    public TextView forgotButton;           // 记错了按钮
    public TextView exampleText;
    public ImageView masteredIcon;          // 三个进度点全满时显示
    public LinearLayout choiceLayout;
    public LinearLayout spellingLayout;
    public View progressLabel;
    public View bubbleArrow;
    public View progressDot1;               // 第一个进度点
    public int currentTab = 0;
    public boolean hintShown = false;
    public boolean exampleShown = false;
    public int limit = 10;                  // 传入的 limit
    public final Set<Long> markedWordIds = new HashSet<>();
    public boolean guestTipShown = false;   // 未登录时答对提示是否已显示过

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: mode and limits are read before initViews, which uses mode.
        // loadStudyWords may call finish(), and the final check skips the first display when it
        // loaded nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_study_new);
        applyStatusBarPadding(findViewById(R.id.root_layout));
        hideNavigationBar();

        mode = getIntent().getStringExtra("mode");
        if (mode == null) {
            mode = "study";
        }
        limit = getIntent().getIntExtra("limit", 10);
        learnedToday = getIntent().getIntExtra("new_learned", 0);
        newLimit = getIntent().getIntExtra("new_limit", 10);

        initViews();
        loadStudyWords();
        bindClickListeners();

        if (batchSize > 0 && !wordList.isEmpty()) {
            showNextWord();
        }
    }

    @Override
    public void onDestroy() {
        // Bumping the token makes isCurrentWord reject every callback from playback started
        // earlier.
        currentWordId++;
        clearPendingAudio();
        audioPlayer.cancel();
        if (syllableMan != null) {
            syllableMan.removeListener(importListener);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings may have changed on another screen. Only changed values trigger work, and
        // turning auto-pronunciation off (not on) clears the queued audio markers.
        SharedPreferences sp = getSharedPreferences("study_settings", MODE_PRIVATE);
        boolean newConfusion = sp.getBoolean("confusion_enabled", true);
        boolean newSplit = sp.getBoolean("split_enabled", true);
        boolean newSpelling = sp.getBoolean("spelling_enabled", false);
        boolean newAutoPron = sp.getBoolean("auto_pronunciation_enabled", true);
        boolean confusionChanged = newConfusion != confusionEnabled;
        boolean splitChanged = newSplit != splitEnabled;
        boolean spellingChanged = newSpelling != spellingEnabled;
        boolean autoPronChanged = autoPronunciationEnabled && !newAutoPron;
        confusionEnabled = newConfusion;
        splitEnabled = newSplit;
        spellingEnabled = newSpelling;
        autoPronunciationEnabled = newAutoPron;

        if (confusionChanged) {
            updateOptionClickable();
        }
        if (splitChanged) {
            refreshWordText();
        }
        if (spellingChanged) {
            updateExampleVisibility();
        }
        if (autoPronChanged) {
            clearPendingAudio();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Allows playback again; isCurrentWord and StudyAudioPlayer.play both refuse while this is
        // false.
        autoNextEnabled = true;
    }

    @Override
    public void onStop() {
        // Stopping blocks new playback, makes earlier callbacks stale and releases the player.
        autoNextEnabled = false;
        currentWordId++;
        clearPendingAudio();
        audioPlayer.cancel();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System bars can reappear while focus is elsewhere, so they are hidden again each time
        // focus returns.
        if (hasFocus) {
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
        // Defaults match onResume: confusion, split and auto-pronunciation on, spelling off.
        confusionEnabled = sp.getBoolean("confusion_enabled", true);
        splitEnabled = sp.getBoolean("split_enabled", true);
        spellingEnabled = sp.getBoolean("spelling_enabled", false);
        autoPronunciationEnabled = sp.getBoolean("auto_pronunciation_enabled", true);
        familiarTipShown = sp.getBoolean("familiar_tip_shown", false);
    }

    public final void updateOptionClickable() {
        // Only meaningful after a reveal; before that the cards are still in their answering
        // state.
        if (!isSpellingChecked || wordIndex >= wordList.size()) {
            return;
        }

        WordItem currentWord = wordList.get(wordIndex);
        for (int i = 0; i < optionGrid.getChildCount() && i < optionList.size(); i++) {
            OptionData od = optionList.get(i);
            View choiceView = optionGrid.getChildAt(i);
            LinearLayout choiceCardView = choiceView.findViewById(R.id.card_option);
            // The correct card stays disabled; the others are tappable only with confusion options
            // on and when not already marked wrong.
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
        // Each tab listener gets its index, the content view gets the swipe listener, and tab 0 is
        // selected to start.
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setOnClickListener(new OptionClickListener(this, i));
        }

        definitionContentView.setOnTouchListener(new DefinitionTouchListener(this));

        showDetailTab(0);
    }

    // ========== 显示单词答案 ==========
    public final void showWordRevealed(WordItem w) {
        answerLocked = false;
        // These aliases point at answerPanel, nextWordButton's neighbour actionLayout,
        // forgotButtonText and vagueButtonLayout, so the two bottom buttons read next word and
        // misremembered while the vague button hides.
        nextWordLayout.setVisibility(View.VISIBLE);
        nextWordButton.setText("下一词");
        forgotLayout.setVisibility(View.VISIBLE);
        forgotButton.setText("记错了");
        exampleLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.VISIBLE);
        choiceLayout.setVisibility(View.GONE);
        boolean shown = setPanelShown(true);
        if (shown && autoPronunciationEnabled) {
            resetSession();
        }
        // meaningText is the third definition view; showDefinition below hides it again when there
        // are fewer than three entries.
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
        // Rebuilds the current word's stage without showNextWord's skip loop, prefetch or
        // undo-button handling; undo and the bottom buttons use it to leave the previous word's
        // view.
        answerLocked = false;
        setPanelShown(false);

        currentWord = word;
        resetSession();

        // Shows the learned counter even in review mode.
        countText.setText(hardWordCount + "/" + batchSize);
        showWordText(word);
        phoneticView.setText(word.phonetic);

        long id = encodeWordId(word);
        int cnt = getStudyCount(id);
        updateProgressDots(cnt);
        resetHintState();
        updateFavoriteIcon(word);
        updateFamiliarIcon(word);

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
        // The badge offset is reset too, so the next showCountdown starts from its rest position.
        if (clearTipTask != null) mainHandler.removeCallbacks(clearTipTask);
        if (countBadgeLayout != null) { countBadgeLayout.setVisibility(View.GONE); countBadgeLayout.setTranslationY(0f); }
    }

    public final void showCountdown(int seconds) {
        // Only study mode shows the badge; the number stays for one second before clearTipTask
        // runs.
        if (!"study".equals(mode)) return;
        if (countBadgeLayout == null || countdownText == null) return;
        mainHandler.removeCallbacks(clearTipTask);
        countdownText.setText(String.valueOf(seconds));
        countBadgeLayout.setTranslationY(0f);
        countBadgeLayout.setVisibility(View.VISIBLE);
        refreshLayoutLater();
        mainHandler.postDelayed(clearTipTask, 1000L);
    }

    public final void hideBubble() {
        if (hideBubbleTask != null) mainHandler.removeCallbacks(hideBubbleTask);
        // INVISIBLE rather than GONE keeps the bubble's space in the layout.
        if (countTipLayout != null) { countTipLayout.setVisibility(View.INVISIBLE);}
    }

    public final void showLearnTip(int learnStatus) {
        // Count 2 shows a countdown of 2. Count 1 shows the bubble the first time for each
        // signed-in user, stored under a per-user key, and a countdown of 1 afterwards; guests are
        // tracked only in memory, so the bubble returns on each new screen. Other counts show
        // nothing.
        if (!"study".equals(mode)) return;
        if (learnStatus == 2) { showCountdown(2); return; }
        if (learnStatus == 1) {
            // 每个用户只在首次答对时显示提示气泡，之后显示倒计时
            com.privolia.ciguo.user.UserDataMan udm = com.privolia.ciguo.user.UserDataMan.getUserDataMan();
            String uid = udm.getUserId();
            String cleanUserId = uid == null ? "" : uid.trim();
            if (cleanUserId.isEmpty()) {
                if (guestTipShown) { showCountdown(1); return; }
                showFeedback();
                guestTipShown = true;
                return;
            }
            SharedPreferences sp = getSharedPreferences("study_settings", MODE_PRIVATE);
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
        if(dotsLayout != null && countTipLayout != null && bubbleArrow != null && progressDot3 != null) {
            // Any pending hide is removed from both the handler and the view's queue and the
            // bubble starts hidden; the show task is posted so it runs after layout.
            mainHandler.removeCallbacks(hideBubbleTask);
            countTipLayout.removeCallbacks(hideBubbleTask);
            countTipLayout.setVisibility(View.INVISIBLE);
            countTipLayout.post(new ShowBubbleTask(this));
        }
    }

    public final boolean isCurrentWord(long wordId, WordItem w) {
        // True only for the live session token, a started screen that is not finishing, and the
        // same word, compared by instance or by trimmed spelling ignoring case.
        return wordId == currentWordId && w != null && currentWord != null && autoNextEnabled && !isFinishing() && !isDestroyed() && (currentWord == w || (currentWord.word != null && w.word != null && currentWord.word.trim().equalsIgnoreCase(w.word.trim())));
    }

    public final boolean playPronunciation(WordItem w, long wordId) {
        if (!isCurrentWord(wordId, w)) return false;
        // lastWordId marks this token's pronunciation as in progress. The first callback clears it
        // and tries the example, the second clears it only if it still holds this token, and a
        // failed start clears it at once.
        lastWordId = wordId;
        boolean played = playWord(w.word, () -> {
            if (!isCurrentWord(wordId, w)) return;
            lastWordId = -1L;
            tryAutoPlayExample(w);
        }, () -> {
            if (lastWordId == wordId) lastWordId = -1L;
        });
        if (!played && lastWordId == wordId) lastWordId = -1L;
        return played;
    }

    public final boolean isPromptVisible() {
        // Checks both the example container and the English example view (exampleText aliases
        // enWordView).
        return exampleLayout != null && exampleLayout.getVisibility() == View.VISIBLE
                && exampleText != null && exampleText.getVisibility() == View.VISIBLE;
    }

    // ========== 完成答题：记录学习数据 ==========
    public final void finishAnswer(WordItem w, long wordId) {
        // Undoes markMastered: the saved learn status and count (at least 0) are written back, the
        // word leaves the familiar set, and a counted study word comes off the counter. Example: a
        // word at 1 marked familiar showed 3; undo writes 1 back and one dot stays green.
        resetHintState();
        setLearnStatus(w, answerCount);
        int familiarity = Math.max(0, attemptCount);
        saveStudyCount(wordId, familiarity);
        familiarWordIds.remove(wordId);
        if(countedAsLearned && "study".equals(mode)){
            hardWordCount--;
            if(hardWordCount<0) hardWordCount = 0;
            countText.setText(hardWordCount + "/" + batchSize);
        }
        familiarity = Math.max(0, attemptCount);
        answerStartTime = 0L;
        // Saved state is cleared so a later mark starts fresh.
        attemptCount = -1;
        answerCount = 0;
        countedAsLearned = false;

        updateProgressDots(familiarity);
        updateFamiliarIcon(w);
    }

    public final void updateProgressDots(int level) {
        // Level 0 to 3 fills that many dots; 3 or more hides the label and shows the mastered
        // icon. The countdown is always hidden, and the bubble for every level except 1.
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
            // Review mode hides the label entirely.
            progressLabel.setVisibility("review".equals(mode) ? View.GONE : View.VISIBLE);
            masteredIcon.setVisibility(View.GONE);
        }
        hideCountdown();
        if (level != 1) {
            hideBubble();
        }
    }

    public final void autoPlayIfEnabled(WordItem w) {
        // Plays only with auto-pronunciation on and for the live session. After a started
        // pronunciation, tryAutoPlayExample queues the example, because lastWordId still matches
        // the token.
        if (autoPronunciationEnabled && isCurrentWord(currentWordId, w) && playPronunciation(w, currentWordId)) {
            tryAutoPlayExample(w);
        }
    }

    // ================================================================
    //  工具方法
    // ================================================================

    /** 增加当前学习次数 +1 */
    public void incrementStudyCount(long wordId) {
        String key = "study_count_" + wordId;
        // Read, then write; no upper limit is applied here.
        int currentCount = getStudyCount(wordId);
        getSharedPreferences("word_study_progress", MODE_PRIVATE)
                .edit()
                .putInt(key, currentCount + 1)
                .apply();
    }


    private static final String TAG = "WordStudyNew";
    public LinearLayout wordHeaderLayout;
    public LinearLayout answerLayout;
    public float touchStartX;
    public Runnable autoNextRunnable;
    public int newWordLimit = 10;
    public long lastClickTime = 0L;
    public int correctOptionIndex = -1;
    public int wrongCount = 0;

    public final void updateFamiliarIcon(WordItem item) {
        if (familiarButton == null || item == null) return;
        // Reads only the in-memory familiar set, so a word marked on an earlier screen shows the
        // unfamiliar icon.
        boolean familiar = familiarWordIds.contains(encodeWordId(item));
        familiarButton.setImageResource(familiar ? R.drawable.ic_btn_familiar : R.drawable.ic_btn_unfamiliar);
    }

    public final void tryAutoPlayExample(WordItem item) {
        // Captures the live token and stops when the example is already queued or played for it,
        // or when there is no English example. Otherwise it queues the example and plays it now
        // only when no pronunciation is in progress for this token.
        long wordId = currentWordId;
        if (!autoPronunciationEnabled || !isCurrentWord(wordId, item) || !isPromptVisible()) return;
        if (lastReviewId == wordId || lastAnswerId == wordId) return;

        ExampleText example = resolveExampleText(item);
        if (example.englishText.isEmpty()) return;

        lastReviewId = wordId;
        if (lastWordId != wordId) playPendingExample(wordId, item);
    }

    public final void updateFavoriteIcon(WordItem item) {
        if (favoriteButton == null || item == null) return;
        boolean favorited = WordDataMan.getInstance(this).contains(item.word);
        favoriteButton.setImageResource(favorited ? R.drawable.ic_btn_favorite : R.drawable.ic_btn_unfavorite);
    }

    public final void markNewWordLearned(WordItem item) {
        // Study side only: needs a positive id and a count of 3, and graduation runs once per word
        // through learnedWordIds.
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
        if (spellButton == null) return;
        // The spell button appears only in review or detail mode with spelling on.
        boolean visible = (MODE_REVIEW.equals(mode) || MODE_DETAIL.equals(mode)) && spellingEnabled;
        spellButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void advanceToNextWord() {
        // previousWord is taken before moving, so undo can show it.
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
                // Example: four words with counts [1, 3, 3, 3] and wordIndex 0 step to 1, 2, 3,
                // wrap to 0 and stop there; if all four were at 3, attempts would exceed 4 and end
                // the session.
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
        // showNextWord then builds the view for the new index.
        showNextWord();
    }

    public final void updateWordMaxWidth() {
        if (wordTitleRow == null || wordView == null) return;
        int contentWidth = wordTitleRow.getWidth();
        if (contentWidth <= 0) return;
        // Reserves 59 dp beside the word: at density 3 a 1080-pixel row allows 1080 − 177 = 903
        // pixels, never less than 1.
        int reserveDp = Math.round(dpToPx(59.0F));
        wordView.setMaxWidth(Math.max(1, contentWidth - reserveDp));
    }

    public final void updateOptionStates(boolean isCorrect, LinearLayout selectedOption) {
        // Only the tapped card changes its look: with confusion options on it shows its spelling
        // and a wrong tap is recorded; it turns green when correct, red when wrong with confusion
        // on, neutral otherwise. Every card is disabled afterwards.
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
        // When this token's pronunciation is still marked, clears the mark and plays the queued
        // example.
        if (lastWordId != wordId || !isCurrentWord(wordId, item)) return;
        lastWordId = -1;
        playPendingExample(wordId, item);
    }

    public final void resetPendingExample(long wordId, WordItem item) {
        // Same check, but clears the pronunciation and queued example markers without playing
        // anything.
        if (lastWordId != wordId || !isCurrentWord(wordId, item)) return;
        lastWordId = -1;
        if (lastReviewId == wordId) lastReviewId = -1;
    }

    public final void playExampleSentence(String sentence) {
        // Null or blank text plays nothing; the player's return value is not checked.
        String phrase = sentence == null ? "" : sentence.trim();
        if (phrase.isEmpty()) return;

        try {
            String url = buildTtsUrl(phrase);
            Log.d(TAG, "Playing example audio: " + url);
            audioPlayer.play(url, new ExampleAudioStartAction(), new ExampleAudioCompleteAction(),
                new ExampleAudioErrorAction());
        } catch (Exception e) {
            Log.e(TAG, "playExampleSentence failed", e);
            Toast.makeText(this, "例句播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    public final void playPendingExample(long wordId, WordItem item) {
        // Runs only for a queued token. Once it matches, the queue is consumed; the example is
        // skipped if settings, session or visibility changed, and lastAnswerId keeps it from
        // playing twice for the same token.
        if (lastReviewId != wordId) return;
        if (!autoPronunciationEnabled || !isCurrentWord(wordId, item) || !isPromptVisible()) {
            lastReviewId = -1;
            return;
        }

        ExampleText example = resolveExampleText(item);
        lastReviewId = -1;
        if (example.englishText.isEmpty()) return;

        lastAnswerId = wordId;
        playExampleSentence(example.englishText);
    }

    /**
     * Holds one MediaPlayer at a time. Each play or cancel increments generation; a callback acts
     * only when its captured generation and player both still match, so late events from a
     * replaced player just release it.
     */
    public final class StudyAudioPlayer {
        public MediaPlayer player;
        public long generation = 0L;

        public static void handlePrepared(StudyAudioPlayer audio, long currentGeneration, Runnable onPrepared,
                Runnable onError, MediaPlayer mp) {
            // Starts only if still current and the screen is between onStart and onStop; otherwise
            // the prepared player is released without sound.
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

        public static boolean handleError(StudyAudioPlayer audio, long currentGeneration, Runnable onError,
                MediaPlayer mp, int what, int extra) {
            audio.failPlayback(currentGeneration, mp, onError,
                "local audio error what=" + what + " extra=" + extra, null);
            // Returning true marks the error as handled, so MediaPlayer does not follow it with
            // the completion callback.
            return true;
        }

        public static void handleCompletion(StudyAudioPlayer audio, long currentGeneration, Runnable onCompletion,
                MediaPlayer mp) {
            if (!audio.isCurrent(currentGeneration, mp)) {
                audio.releasePlayer(mp);
                return;
            }
            // The reference is cleared before release so releaseCurrent will not release the same
            // player again; then onCompletion runs.
            audio.player = null;
            audio.releasePlayer(mp);
            if (onCompletion != null) onCompletion.run();
        }

        public final void failPlayback(long currentGeneration, MediaPlayer mp, Runnable onError, String message,
                Exception e) {
            // The player reference is cleared and onError run only for the current request; a
            // stale player is released with just the log entry.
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

        public final boolean isCurrent(long currentGeneration, MediaPlayer mp) {
            return generation == currentGeneration && player == mp;
        }

        public boolean play(String path, Runnable onPrepared, Runnable onCompletion, Runnable onError) {
            // Refuses empty paths and a stopped screen. The generation is bumped before the old
            // player is released, so its pending callbacks become stale. Preparation is
            // asynchronous: true means it was started, not that sound played.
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

        public final void releasePlayer(MediaPlayer mp) {
            if (mp == null) return;
            // Listeners are detached first so stop and release cannot call back; each step has its
            // own catch so a player in a bad state is still released.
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

        public void cancel() {
            // Invalidates outstanding callbacks and drops the current player; the next play starts
            // a new generation.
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

    /**
     * Option row data: meaning keeps the raw definition for answer matching, and entry the first
     * parsed entry for display, or null when parsing yields none.
     */
    public static class OptionData {
        public String word;
        public String meaning;
        public DefinitionParser.Entry entry;

        public OptionData(String word, String meaning) {
            this.word = word;
            this.meaning = meaning;
            List<DefinitionParser.Entry> entries = DefinitionParser.parseEntries(meaning);
            this.entry = entries.isEmpty() ? null : entries.get(0);
        }

        /**
         * Each getter returns empty text when entry is null.
         */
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

    // ========== 其余分段中调用、在此补齐的成员 ==========

    public static Set<String> getPendingLookups(WordStudyNewActivity activity) {
        return activity.pendingLookups;
    }

    public static boolean isAutoNextEnabled(WordStudyNewActivity activity) {
        return activity.autoNextEnabled;
    }

    public static Handler getMainHandler(WordStudyNewActivity activity) {
        return activity.mainHandler;
    }

    /** 单个单词详情落库后：若仍是当前单词，刷新例句与详情标签 */
    public static void notifyDetailLoaded(WordStudyNewActivity activity, String key) {
        // Draws only when the key equals the current word after the same trim and lower-casing, so
        // details for a word the user has moved past are stored but not drawn.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        WordItem w = activity.currentWord;
        if (w == null || w.word == null || !w.word.trim().toLowerCase().equals(key)) return;
        activity.showExample(w);
        activity.onWordChanged(false);
    }

    /** 扩展数据批次保存后刷新详情面板；有消息时提示 */
    public static void showTipMessage(WordStudyNewActivity activity, String message) {
        // A non-empty message becomes a toast; the detail tab is redrawn either way.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        activity.onWordChanged(false);
    }

    /** 仍缺扩展数据的单词按轮次重拉 */
    public static void requestExtBatchRetry(WordStudyNewActivity activity, List<String> words, int round) {
        // Sends another batch for the still-missing words, with a listener built from the given
        // round.
        if (activity.isFinishing() || activity.isDestroyed() || words == null || words.isEmpty()) return;
        WordDetailDataMan.getInstance().fetchDetailsBatch(words, new ExtDataRetryListener(activity, round));
    }

    /** 点击释义占位层：显示当前单词释义 */
    public final void showDefinition() {
        // Hides the cover and shows the current word's definition; ignored before any word is set.
        if (currentWord == null) return;
        definitionPlaceholderLayout.setVisibility(View.GONE);
        showDefinition(currentWord.definition);
    }

    /** 新的单词会话：旧的播放回调全部作废 */
    public final void resetSession() {
        // Bumping the token before stopAudio makes callbacks from earlier requests fail
        // isCurrentWord.
        currentWordId++;
        stopAudio();
    }

    /** 清理提示：倒计时与气泡 */
    public final void resetHintState() {
        hideCountdown();
        hideBubble();
    }

    /** 显示标熟提示前先停止播放与计时任务 */
    public final void prepareFamiliarHint() {
        resetHintState();
        stopAudio();
    }

    /** 清除选项的对错标记 */
    public final void clearHighlights() {
        // Resets the outer grid children, not the inner cards that the highlight code styles, and
        // makes them clickable again.
        wrongOptionIndexes.clear();
        if (optionGrid == null) return;
        for (int i = 0; i < optionGrid.getChildCount(); i++) {
            View child = optionGrid.getChildAt(i);
            child.setBackgroundResource(R.drawable.bg_study_normal);
            child.setClickable(true);
        }
    }

    /** 答对：记一次今天学过（新学，不计复习） */
    public final void recordCorrectAnswer(WordItem item) {
        WordDataMan.getInstance(this).markLearnedToday(item, false);
    }

    /** 本组学完：进入拼写过渡页（可跳到小结页） */
    public final void finishStudySession() {
        // Guarded by sessionEnded, so several completion paths cannot launch the finish screen
        // twice; pending tasks and audio stop before launching with the encoded ids.
        if (sessionEnded || isFinishing()) return;
        sessionEnded = true;
        cancelPendingTasks();
        SpellingFinishActivity.launch(this, collectWordIds());
        finish();
    }

    /** 扩展数据缺失时拉取该词详情 */
    public final void loadWordExt(String word) {
        fetchWordDetail(word);
    }

    /** 底部操作栏：熟词与生词本图标跟随当前单词 */
    public final void updateActionBar() {
        if (currentWord == null) return;
        // Both icons follow the current word; nothing changes before a word is set.
        updateFamiliarIcon(currentWord);
        updateFavoriteIcon(currentWord);
    }

    /** 面板刚显示时自动发音 */
    public final void onPanelShown(boolean justShown) {
        // Auto-plays only on a hidden-to-shown change.
        if (justShown && currentWord != null) {
            autoPlayIfEnabled(currentWord);
        }
    }

    public final void bindWordHeader(WordItem word) {
        showWordText(word);
        updateFamiliarIcon(word);
        updateFavoriteIcon(word);
    }

    public final void bindWordDetail(WordItem word) {
        // resetTab true selects tab 0 for a newly bound word.
        onWordChanged(true);
    }

    /** 单词显示后预取后续单词详情 */
    public final void onWordShown(WordItem word) {
        // With wordIndex 3 this prefetches indices 5 to 7, because prefetchUpcomingWords starts
        // after the index it receives.
        prefetchUpcomingWords(wordIndex + 1);
    }

    public final void bindClickListeners() {
        // The vague button calls onVagueClicked directly instead of going through handleAction's
        // label dispatch.
        backButton.setOnClickListener(v -> finish());
        settingsButton.setOnClickListener(v -> onSettingsClick(this, v));
        answerPanel.setOnClickListener(v -> onStudy1Click(this, v));
        actionLayout.setOnClickListener(v -> onStudy2Click(this, v));
        definitionPlaceholderLayout.setOnClickListener(v -> onPlaceholderClick(this, v));
        soundButton.setOnClickListener(v -> onSoundClick(this, v));
        favoriteButton.setOnClickListener(v -> onHeartClick(this, v));
        undoButton.setOnClickListener(v -> onUndoClick(this, v));
        hintButton.setOnClickListener(v -> onHintClick(this, v));
        familiarButton.setOnClickListener(v -> onFamiliarClick(this, v));
        vagueButton.setOnClickListener(v -> {
            if (currentWord != null) onVagueClicked(currentWord);
        });
    }
}
