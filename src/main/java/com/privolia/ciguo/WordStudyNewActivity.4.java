package com.privolia.ciguo;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.db.BookLearnMan;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordExtDataMan;
import com.privolia.ciguo.db.WordExtItem;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.util.SyllableMan;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class WordStudyNewActivity extends BaseActivity {

    public Runnable revealRunnable;
    public Runnable audioTask;
    public TextView statusView;
    public TextView nextWordButton;
    public TextView hintView;
    public TextView countView;
    public TextView answerView;
    public TextView[] optionViews;
    public LinearLayout definitionLayout1;
    public LinearLayout definitionLayout2;
    public LinearLayout definitionLayout3;
    public TextView forgotButtonText;
    public WordItem currentWord;

    // 中英文例句区
    public TextView exampleEnView;
    public TextView exampleCnView;

    // 底部操作按钮区
    public ImageView undoButton;
    public ImageView favoriteButton;
    public ImageView familiarButton;
    public ImageView confirmButton;
    public View divider;
    public TextView tipView;
    public TextView phoneticView;
    public LinearLayout wordLayout;
    public GridLayout optionGrid;
    public LinearLayout exampleLayout;
    public LinearLayout actionLayout;
    public LinearLayout backContainer;
    public LinearLayout bottomPanel;
    public View panelView;
    public View maskView;
    public Runnable autoPlayTask;
    public boolean panelShown = false;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean answerPending = false;
    public boolean answerRevealed = false;
    public boolean compactMode = false;

    public List<WordItem> wordList = new ArrayList<>();
    public int wordIndex = 0;

    public int studyBatchSize = 10;

    public final Set<Long> studiedWordIds = new HashSet<>();

    /**
     * 去重用的 内存记录 的认识的单词id(编码后)
     */
    public final Set<Long> learnedIds = new HashSet<>();

    /**
     * 正在后台拉取详情的单词，避免重复请求
     */
    public final Set<String> pendingLookups = new HashSet<>();

    public String currentExample = "";

    public long currentWordId = 0L;

    /**
     * 上一个出现的词
     */
    public long lastWordId = -1L;
    public long lastReviewId = -1L;
    /**
     * 上一个回答过的词
     */
    public long lastAnswerId = -1L;

    public boolean autoNextEnabled = true;
    public boolean answerLocked = false;

    /**
     * 模式
     */
    public String mode = "study";

    /**
     * 记错了后显示答案
     */
    public WordItem lastAnsweredWord = null;
    /**
     * 标记是否已回答
     */
    public boolean hasAnswered = false;

    public boolean autoPronunciationEnabled = true;

    /**
     * 音节导入回调
     */
    public final SyllableMan.OnImportListener importListener = new SyllableImportCallback(this);

    /**
     * 需要排除在外的单词id(编码后)
     */
    public final Set<Long> skippedIds = new HashSet<>();

    public long answerStartTime = 0L;

    /**
     * 显示中英文例句
     */
    public static class ExampleText {
        public final String englishText;
        public final String chineseText;
        public final boolean complete;

        public ExampleText(String english, String chinese, boolean complete) {
            this.englishText = english;
            this.chineseText = chinese;
            this.complete = complete;
        }
    }

    /// 取消尚未执行的延时任务
    public final void cancelPendingTasks() {
        // Each flag marks a task that may still be queued. Clearing it makes a second call skip
        // that branch. Highlights, playback and the count view are reset on every call.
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
        clearHighlights();
        stopPlayback();
        countView.setVisibility(View.GONE);
    }

    public final void applyBottomMargin(View view, int bottomDp) {
        // The view's layout params must be MarginLayoutParams. At density 2.75, 16dp becomes
        // Math.round(44.0) = 44px.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.bottomMargin = Math.round(dpToPx(bottomDp));
        view.setLayoutParams(lp);
    }

    /// 当前列表中未被排除的单词id(编码后，去重并保持顺序)
    public final long[] collectWordIds() {
        // LinkedHashSet drops duplicate encoded ids but keeps first-seen order. Null, non-positive
        // and skipped words are left out, and an empty list gives an empty array.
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

    /**
     * Review mode always moves on. Study mode ends only when every word in the list has a stored
     * count of at least 3. An empty list in study mode finishes at once.
     */
    public final void checkSessionComplete(boolean complete) {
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
        // Hiding the options also leaves compact mode.
        setCompactMode(false);
    }

    public final void markLearnedOnce(WordItem word) {
        // add() returns false for an id already seen, so the two database writes run at most once
        // per word while this activity lives. Null words and ids of 0 or less are ignored.
        if (word != null && word.id > 0L && learnedIds.add(encodeWordId(word))) {
            WordDataMan wordDataMan = WordDataMan.getInstance(this);
            wordDataMan.markLearnedToday(word, true);
            wordDataMan.recordLearnToday(true);
        }
    }

    public final void setLearnStatus(WordItem word, int status) {
        // bookState picks which store gets the update. The in-memory status changes only after
        // that call returns.
        if (word.bookState) {
            BookLearnMan.getInstance(this).updateStatus(word.id, status);
        } else {
            WordDataMan.getInstance(this).updateLearnStatus(word.id, status);
        }
        word.learnStatus = status;
    }

    public final float dpToPx(float dp) {
        // At density 1.5, 10dp gives 15.0 pixels.
        return dp * getResources().getDisplayMetrics().density;
    }

    /// 保存学习次数
    public final void saveStudyCount(long wordId, int count) {
        // The key must match the one read in getStudyCount. Callers pass the encoded id, so
        // encoded id 12345 is stored under "study_count_12345".
        String key = "study_count_" + wordId;
        getSharedPreferences("word_study_progress", MODE_PRIVATE).edit().putInt(key, count).apply();
    }

    public final long encodeWordId(WordItem word) {
        return WordDataMan.encodeId(word);
    }

    /// 切换面板显示，返回是否由隐藏变为显示
    public final boolean setPanelShown(boolean shown) {
        // The return value is true only on a hidden-to-shown change. Showing an already shown
        // panel returns false and calls onPanelShown(false).
        boolean wasShown = this.panelShown;
        this.panelShown = shown;
        View panel = this.panelView;
        if (panel != null) {
            panel.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        updateActionBar();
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
        if (word == null) {
            key = "";
        } else {
            // Trim and lowercase make " Apple" and "apple" share one key and one request. Null or
            // blank text never triggers a request.
            key = word.trim().toLowerCase();
        }
        // The set add fails while a request for the same key is in flight, so each normalized word
        // has at most one request at a time.
        if (!key.isEmpty() && pendingLookups.add(key)) {
            WordDetailDataMan.getInstance().fetchWordDetail(key, new HttpModuleHandleListener() {
                @Override
                public void onComplete(Object o, Object obj) {
                    // The key is released whether the detail is saved or not. An incomplete result
                    // therefore leaves the word free to be requested again.
                    WordStudyNewActivity.getPendingLookups(WordStudyNewActivity.this).remove(key);
                    if (obj instanceof WordExtItem) {
                        WordExtItem detail = (WordExtItem) obj;
                        if (detail.isComplete()) {
                            // 详情信息存进数据库
                            WordExtDataMan.getInstance(WordStudyNewActivity.this).save(detail);
                            WordStudyNewActivity.notifyDetailLoaded(WordStudyNewActivity.this, key);
                        }
                    }
                }

                @Override
                public void onFail(Object o, String msg) {
                    // Releasing on failure too keeps a failed word from being blocked for the rest
                    // of the session.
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
        if (word != null) {
            ExampleText text = findExample(word);
            if (!text.complete) {
                fetchWordDetail(word.word);
            }
            if (exampleEnView != null) {
                // currentExample always holds the English text, even when empty. The speaker icon
                // and clicks are enabled only when it is non-empty, and a placeholder is shown
                // otherwise.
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
        answerLocked = false;
        currentWord = word;
        resetSession();
        showWordText(word);
        TextView phoneticView = this.phoneticView;
        String phonetic = word.phonetic;
        phoneticView.setText(phonetic == null ? "" : phonetic);
        tipView.setVisibility(View.GONE);
        // The count is read by encoded id, the same key used when saving. Words with id 0 or less
        // show no progress.
        updateProgressDots(word.id > 0L ? getStudyCount(encodeWordId(word)) : 0);
        // This runs after the new word is set, so any task queued for the previous word is dropped
        // before the new views are shown.
        cancelPendingTasks();
        bindWordHeader(word);
        bindWordDetail(word);
        undoButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        familiarButton.setVisibility(View.VISIBLE);
        favoriteButton.setVisibility(View.VISIBLE);
        wordLayout.setVisibility(View.VISIBLE);
        this.phoneticView.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);
        answerView.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        setChoiceVisible(false);
        setPanelShown(true);
        showDefinition(word.definition);
        exampleLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.VISIBLE);
        backContainer.setVisibility(View.GONE);
        exampleCnView.setVisibility(View.VISIBLE);
        definitionLayout1.setVisibility(View.INVISIBLE);
        definitionLayout2.setVisibility(View.INVISIBLE);
        definitionLayout3.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);
        showExample(word);
        onWordShown(word);
    }

    /**
     * 获取单词的学习次数
     */
    public int getStudyCount(long wordId) {
        String key = "study_count_" + wordId;
        return getSharedPreferences("word_study_progress", MODE_PRIVATE).getInt(key, 0);
    }

    /// 标为熟词后的提示框
    public final void showFamiliarDialog(String word, Runnable onFamiliarConfirmed) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_familiar_tip, null);
        ((TextView) dialogView.findViewById(R.id.tv_familiar_title))
                .setText("已将 " + word + " 标为熟词");

        Button iKnow = (Button) dialogView.findViewById(R.id.btn_familiar_know);

        // The dialog cannot be cancelled, so only the button closes it. The callback runs after
        // dismissal.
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

        // The transparent background is set after show(), and getWindow() may return null.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /// 单词流程按钮
    public final void handleAction(boolean buttonClick) {
        // After an answer, the same button works as an undo. It clears the flag, restores the
        // return icon and shows the last answered word again instead of acting on the current one.
        if (this.hasAnswered) {
            this.hasAnswered = false;
            undoButton.setImageResource(R.drawable.ic_btn_return);
            showWord(lastAnsweredWord);
            return;
        }

        // wordIndex must be a valid index into wordList here, or get() throws.
        WordItem word = wordList.get(wordIndex);

        String nextText = nextWordButton.getText().toString();
        String forgetText = forgotButtonText.getText().toString();
        if (buttonClick) {
            // The action is picked by the exact text currently shown on the two buttons, so these
            // case labels must match the label strings set elsewhere. Any other text does nothing.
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

                default:
                    break;
            }
        } else {
            switch (forgetText) {
                case "不认识":
                    onVagueClicked(word);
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
}
