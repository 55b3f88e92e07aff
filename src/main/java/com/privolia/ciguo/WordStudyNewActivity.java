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

public class WordStudyNewActivity extends BaseActivity {

    public View confusionPanel;
    public View actionView;
    public TextView countText;
    public TextView wordView;
    public LinearLayout filterLayout;
    public LinearLayout bottomContainer;
    public LinearLayout contentLayout;
    public TextView phoneticView;
    public LinearLayout actionLayout2;
    public LinearLayout answerPanel2;
    public GridLayout optionGrid;
    public LinearLayout definitionLayout1;
    public LinearLayout definitionLayout2;
    public LinearLayout bottomPanel;
    public LinearLayout definitionPlaceholderLayout;
    public TextView definitionContentView;
    public TextView[] definitionViews;
    public TextView[] optionViews;
    public TextView answerView;
    public View maskView;
    public View bottomBarView;
    public View countTipLayout;
    public View bubbleView;
    public View anchorView;
    public View anchorView2;
    public View dot2;
    public ImageView allRightImage;
    public View countBadgeLayout;
    public int currentIndex = 0;
    public float popupOffset;
    public String lastAudioPath = "";
    // 关联词汇标签页名称
    public final String[] categoryLabels = {"词组搭配", "派生", "词根", "近义"};

    /**
     * Bound to the main looper, so all delayed tasks posted here touch views on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable autoPlayTask;
    public Runnable revealRunnable;
    public Runnable audioTask;
    public Runnable hideBubbleTask;
    public Runnable clearTipTask;

    public boolean answerPending = false;
    public boolean answerRevealed = false;
    public long bookId = 0L;

    public final Set<Long> learnedWordIds = new HashSet<>();
    public final Set<Long> learnedIds = new HashSet<>();
    public boolean answerLocked = false;
    public boolean isSpellingChecked = false;
    /**
     * Indexes of options already revealed as wrong after answering.
     */
    public final Set<Integer> wrongOptionIndexes = new HashSet<>();

    public boolean confusionEnabled = true;

    public final SyllableMan.OnImportListener importListener = new SyllableImportCallback(this);

    /**
     * Starts at -1, not 0.
     */
    public int attemptCount = -1;

    public int answerCount = 0;

    public TextView phoneticText;
    public TextView studyWordView2;
    public TextView meaningText;
    public TextView hintView;
    public TextView statusView;
    public TextView countView;
    public TextView vagueButton;
    public LinearLayout answerPanel;
    public LinearLayout actionLayout;
    public LinearLayout backContainer;
    public TextView nextWordButton;
    public TextView forgotButtonText;
    public TextView enWordView;
    public TextView cnWordView;

    public TextView countdownText;

    public View fxView;
    public View divider;
    public ImageView undoButton;
    public ImageView playIcon;
    public ImageView favoriteButton;
    public ImageView familiarButton;
    public ImageView exampleButton;
    public SyllableMan syllableMan;

    public static void onSettingsClick(WordStudyNewActivity activity, View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_settings");
        activity.showSettingsDialog();
    }

    public static void onStudy2Click(WordStudyNewActivity activity, View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_btnStudy2");
        activity.answerStudy(false);
    }

    public static void onStudy1Click(WordStudyNewActivity activity, View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_btnStudy1");
        activity.answerStudy(true);
    }

    public static void onPlaceholderClick(WordStudyNewActivity activity, View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_placeholder");
        activity.showDefinition();
    }

    public static void onTabClick(WordStudyNewActivity activity, int index, View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_tab_" + index);
        activity.selectTab(index);
    }

    public static void onExampleAudioSuccess() {
        Log.d("WordStudyNew", "Example audio playback success");
    }

    public static void callLoadWordList(WordStudyNewActivity activity) {
        activity.loadWordList();
    }

    /**
     * The new setting is saved right away and applied to the current options' clickability.
     */
    public static void onConfusionSwitchChanged(WordStudyNewActivity activity, CompoundButton button, boolean checked) {
        activity.confusionEnabled = checked;
        activity.saveSettings();
        activity.updateOptionClickable();
    }

    private void initViews() {
        confusionPanel = findViewById(R.id.root_layout);
        actionView = findViewById(R.id.btn_back);
        countText = findViewById(R.id.tv_progress_num);
        wordView = findViewById(R.id.tv_word);
        filterLayout = findViewById(R.id.layout_study_content);
        bottomContainer = findViewById(R.id.layout_study_header);
        contentLayout = findViewById(R.id.layout_word_title_row);
        actionLayout2 = findViewById(R.id.layout_phonetic_row);
        phoneticView = findViewById(R.id.tv_phonetic);
        answerPanel2 = findViewById(R.id.iv_sound);
        optionGrid = findViewById(R.id.grid_options);
        definitionLayout1 = findViewById(R.id.word_definition_1);
        definitionLayout2 = findViewById(R.id.word_definition_2);
        bottomPanel = findViewById(R.id.word_definition_3);
        definitionPlaceholderLayout = findViewById(R.id.layout_definition_placeholder);
        answerView = findViewById(R.id.tv_study_hint);
        maskView = findViewById(R.id.layout_study_word);

        phoneticText = findViewById(R.id.tv_study_word);
        studyWordView2 = findViewById(R.id.tv_study_word_2);
        meaningText = findViewById(R.id.tv_study_word_3);
        // The three study-word text views in display order.
        definitionViews = new TextView[]{phoneticText, studyWordView2, meaningText};

        hintView = findViewById(R.id.tv_review_hint);
        statusView = findViewById(R.id.tv_stage2_hint);
        countView = findViewById(R.id.tv_stage3_hint);
        vagueButton = findViewById(R.id.btn_vague);
        answerPanel = findViewById(R.id.btn_study_1);
        actionLayout = findViewById(R.id.btn_study_2);
        backContainer = findViewById(R.id.btn_study_fuxi);
        nextWordButton = findViewById(R.id.btn_next_word);
        forgotButtonText = findViewById(R.id.btn_mistake);
        enWordView = findViewById(R.id.en_word);
        cnWordView = findViewById(R.id.cn_word);
        anchorView2 = findViewById(R.id.dot_1);
        dot2 = findViewById(R.id.dot_2);
        anchorView = findViewById(R.id.dot_3);
        bubbleView = findViewById(R.id.layout_study_dots);
        allRightImage = findViewById(R.id.iv_study_all_right);
        countTipLayout = findViewById(R.id.layout_study_count_tip);
        bottomBarView = findViewById(R.id.study_count_tip_arrow);
        countBadgeLayout = findViewById(R.id.layout_study_count_badge);
        countdownText = findViewById(R.id.tv_study_count_badge_number);

        // 底部图标
        fxView = findViewById(R.id.btn_hint);
        undoButton = findViewById(R.id.btn_undo);
        playIcon = findViewById(R.id.btn_settings);
        favoriteButton = findViewById(R.id.btn_favorite);
        familiarButton = findViewById(R.id.btn_familiar);
        exampleButton = findViewById(R.id.btn_spell);
        divider = findViewById(R.id.layout_review_result_buttons);

        // INVISIBLE rather than GONE, so the button keeps its space in the bar.
        undoButton.setVisibility(View.INVISIBLE);

        // 内容高度变化时，若选项网格可见则重排
        filterLayout.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or_, ob) -> {
            // Only a height change triggers the regrid. Layout passes that just move the view are
            // ignored.
            if (b - t != ob - ot) {
                if (optionGrid.getVisibility() == View.VISIBLE) {
                    refreshGridLayout();
                }
            }
        });
        // 标题行宽度变化时更新单词最大宽度
        contentLayout.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or_, ob) -> {
            // Only a width change matters, because it bounds the word's maximum width.
            if (r - l != or_ - ol) {
                updateWordMaxWidth();
            }
        });
        // Posted so it runs after the first layout, when the row has a real width.
        contentLayout.post(() -> updateWordMaxWidth());

        // Settings are loaded before any view that depends on them is configured.
        loadSettings();

        syllableMan = SyllableMan.getInstance(this);
        // importListener is a single final instance, so the same callback object is registered.
        syllableMan.whenImported(importListener);
        updateExampleVisibility();

        // 关联词汇内容与标签页
        definitionContentView = findViewById(R.id.tv_definition_content);
        // Tab order must match categoryLabels by index, because the swipe wraps with
        // categoryLabels.length.
        optionViews = new TextView[]{
                findViewById(R.id.tab_collocation),
                findViewById(R.id.tab_derivation),
                findViewById(R.id.tab_root),
                findViewById(R.id.tab_synonym)
        };

        bindListeners();

        // The runnables are created once and reused, so posted instances can be matched when
        // removed.
        autoPlayTask = new AutoPlayTask(this);
        revealRunnable = new RevealTask(this);
        audioTask = new AudioTask(this);
        hideBubbleTask = new HideBubbleTask(this);
        clearTipTask = new ClearTipTask(this);
    }

    /**
     * Handles option clicks both before and after answering. Options that are not clickable are
     * ignored entirely.
     */
    public static void onOptionClick(WordStudyNewActivity activity, OptionData data, int index, boolean correct, WordItem item, View view) {
        if (view.isClickable()) {
            // Once the answer is in, another tap only reveals that option as wrong. This happens
            // only if confusion display is on.
            if (activity.isSpellingChecked) {
                if (!activity.confusionEnabled) {
                    // With confusion display off, the tap just disables the option and shows
                    // nothing.
                    view.setClickable(false);
                    return;
                }
                // 已作答后点击其他选项：显示该选项的英文与释义，并标记为错误
                LinearLayout optionLayout = (LinearLayout) view;
                TextView wordEnView = optionLayout.findViewById(R.id.tv_word_en);
                TextView optionView = optionLayout.findViewById(R.id.tv_option);
                wordEnView.setText(data.word);
                optionView.setText(data.optionText());
                optionLayout.setBackgroundResource(R.drawable.bg_option_wrong);
                optionView.setTextColor(0xFFE24B4A);
                optionLayout.setClickable(false);
                // A set, so tapping the same option twice records its index once.
                activity.wrongOptionIndexes.add(index);
                return;
            }
            if (!activity.answerLocked) {
                ClickTracker.trackViewClick(view, "wordStudyNew_card");
                // Locked before showing the result, so a second tap cannot score the same word
                // again.
                activity.answerLocked = true;
                activity.showOptionResult(correct, (LinearLayout) view);
                if (correct) {
                    // The count is incremented first and then read back, so the badge and dots
                    // show the value after this answer.
                    activity.incrementStudyCount(activity.encodeWordId(item));
                    int studyCount = activity.getStudyCount(activity.encodeWordId(item));
                    activity.updateStudyCountBadge(studyCount);
                    activity.updateStudyDots(studyCount);
                    activity.recordCorrectAnswer(item);
                    activity.answerRevealed = true;
                    // The reveal runs one second later on the main thread, leaving the
                    // correct-option feedback visible.
                    activity.mainHandler.postDelayed(activity.revealRunnable, 1000L);
                    return;
                }
                // A wrong answer swaps in the "继续" button instead of auto-advancing. Audio is
                // scheduled after one second.
                activity.actionLayout.setVisibility(View.GONE);
                activity.answerPanel.setVisibility(View.VISIBLE);
                activity.nextWordButton.setText("继续");
                activity.answerRevealed = true;
                activity.mainHandler.postDelayed(activity.audioTask, 1000L);
            }
        }
    }

    public static void onDialogConfirm(WordStudyNewActivity activity, AlertDialog dialog, Runnable runnable, View view) {
        // The dialog is always dismissed. The follow-up action runs only while the activity is
        // still alive.
        dialog.dismiss();
        if (runnable != null && !activity.isFinishing() && !activity.isDestroyed()) {
            runnable.run();
        }
    }

    /**
     * A failed import changes nothing. A successful one refreshes only if the activity is not
     * finishing or destroyed.
     */
    public static void onImportResult(WordStudyNewActivity activity, boolean success) {
        if (success) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.refreshAfterImport();
            }
        }
    }

    // 左右滑动切换关联词汇标签页
    public static boolean onDefinitionTouch(WordStudyNewActivity activity, View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float deltaX = event.getX() - activity.popupOffset;
                if (Math.abs(deltaX) > 50.0F) {
                    // A rightward swipe goes to the previous tab and wraps: from index 0, (0 - 1 +
                    // 4) % 4 = 3, the last tab.
                    if (deltaX > 0.0F) {
                        int previous = activity.currentIndex - 1;
                        String[] labels = activity.categoryLabels;
                        activity.selectTab((previous + labels.length) % labels.length);
                        return true;
                    }
                    // A leftward swipe goes to the next tab and wraps: from index 3, (3 + 1) % 4 =
                    // 0.
                    activity.selectTab((activity.currentIndex + 1) % activity.categoryLabels.length);
                }
            }
            return true;
        }
        // ACTION_DOWN only records the start X. The tab changes on ACTION_UP, and only when the
        // finger moved more than 50 px horizontally.
        activity.popupOffset = event.getX();
        return true;
    }
}
