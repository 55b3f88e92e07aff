package com.privolia.ciguo;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privolia.ciguo.db.BookDataMan;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordExtDataMan;
import com.privolia.ciguo.db.WordExtItem;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.user.UserDataMan;
import com.privolia.ciguo.util.DefinitionParser;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 单词学习 Activity
 */
public class WordStudyNewActivity extends BaseActivity {

    public TextView[] detailTabViews;
    public TextView[] definitionViews;
    public WordItem currentWord;
    public GridLayout optionGrid;
    public TextView detailContentView;
    public View bottomBarView;
    public LinearLayout bottomContainer;
    public LinearLayout contentLayout;
    public LinearLayout actionLayout2;
    public View countBadgeLayout;

    public int currentIndex = 0;
    public boolean isShowingResult = false;
    public String lastAudioPath = "";
    public boolean compactMode = false;

    public List<WordItem> wordList = new ArrayList<>();
    public int wordIndex = 0;

    public int batchSize = 10;
    public int dailyTarget = 10;
    public int completedInBatch = 0;
    public int sessionTarget = 10;
    public long bookId = 0L;

    public final Set<Long> learnedWordIds = new HashSet<>();

    public final Set<Long> answeredIds = new HashSet<>();

    public String playingAudioKey = "";
    /** 每次停止播放时递增，用于区分播放请求 */
    public long audioSessionToken = 0L;
    public long pendingWordAudioId = -1L;
    public long pendingExampleAudioId = -1L;
    public long playingAudioId = -1L;

    /** 音频播放器 */
    public final StudyAudioPlayer audioPlayer = new StudyAudioPlayer();

    /** 选项数据 */
    public List<OptionData> optionList = new ArrayList<>();

    // 拼写模式状态
    public boolean isSpellingChecked = false;

    /** 本题中已点错的选项索引集合 */
    public final Set<Integer> wrongOptionIndexes = new HashSet<>();

    // 设置开关
    public boolean confusionEnabled = true;
    public boolean splitEnabled = true;
    public boolean spellingEnabled = false;
    public boolean autoPronunciationEnabled = true;
    public boolean familiarTipShown = false;

    private static final int VIEW_MARGIN_DP = 6;

    /** 例句结果 */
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

    /**
     * 渲染选项到网格
     */
    public final void renderOptions(List<OptionData> options, WordItem correctWord) {
        optionGrid.removeAllViews();
        optionList.clear();
        optionList.addAll(options);
        // Per-question state is reset here so answers from the previous word do not carry over.
        isSpellingChecked = false;
        wrongOptionIndexes.clear();

        GridLayout.LayoutParams params;

        // One column with a row per option. Each card is pinned to row index below.
        optionGrid.setColumnCount(1);
        optionGrid.setRowCount(options.size());

        // Six dp in pixels, truncated: at density 2.75 it is 16.5, giving 16 px.
        int marginPx = (int) (VIEW_MARGIN_DP * getResources().getDisplayMetrics().density);
        int optionHeight = getResources().getDimensionPixelSize(R.dimen.word_study_option_height);

        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            final OptionData option = options.get(i);
            // Correctness is decided by matching meaning text, not by word or position.
            final boolean isCorrect = option.meaning.equals(correctWord.definition);

            View optionItem = LayoutInflater.from(this).inflate(R.layout.item_option_btn_new, optionGrid, false);
            LinearLayout card = optionItem.findViewById(R.id.card_option);
            TextView wordView = optionItem.findViewById(R.id.tv_word_en);
            TextView meaningView = optionItem.findViewById(R.id.tv_option);
            ImageView cornerIcon = optionItem.findViewById(R.id.iv_corner_icon);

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
                if (isShowingResult) return;

                // Before the first check, a wrong pick in spelling mode changes nothing unless
                // confusion items are on. highlightAnswer sets isSpellingChecked, so clicks after
                // that go to the branches below.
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

        refreshGridLayout();
    }

    /** 延迟重新布局GridLayout */
    public final void refreshLayoutLater() {
        // Posted through countBadgeLayout's queue, but it acts on optionGrid.
        countBadgeLayout.post(() -> {
            optionGrid.requestLayout();
            optionGrid.invalidate();
        });
    }

    /** 显示释义内容 — 将释义文本按词性解析分条显示 */
    public final void showDefinition(String content) {
        if (definitionViews == null) return;
        List<DefinitionParser.Entry> entries = DefinitionParser.parseEntries(content);
        // Entries beyond the number of views are dropped. Unused views are cleared and hidden.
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
        // Returns early so margins and padding are not re-applied for the same mode.
        if (compactMode == compact) return;
        compactMode = compact;
        // Values are in dp: 12/10 when compact, 24/16 otherwise.
        applyVerticalMargins(contentLayout, compact ? 12 : 24, compact ? 10 : 16);
        applyBottomMargin(actionLayout2, compact ? 8 : 15);
        bottomContainer.setPadding(bottomContainer.getPaddingLeft(), bottomContainer.getPaddingTop(),
                bottomContainer.getPaddingRight(),
                Math.round(dpToPx(compact ? 12f : 25f)));
        bottomContainer.requestLayout();
    }

    /** 清零指定 id 的学习计数 */
    public void resetStudyCount(long id) {
        String key = "study_count_" + id;
        // Mode 0 is MODE_PRIVATE. apply() writes asynchronously.
        getSharedPreferences("word_study_progress", 0).edit().putInt(key, 0).apply();
    }

    /** 停止播放并清除播放状态 */
    public final void stopAudio() {
        audioPlayer.stop();
        // A new token lets callbacks from earlier playback requests recognise they are stale.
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
        String exampleEn = item.exampleEn;
        String exampleZh = item.exampleZh;
        if (item.word != null) {
            WordExtItem ext = WordExtDataMan.getInstance(this).getByWord(item.word);
            if (ext != null) {
                List<String[]> examples = ext.examples;
                if (examples != null && !examples.isEmpty()) {
                    // The first extension example replaces the item's own example. A one-element
                    // entry leaves the Chinese empty.
                    String[] first = ext.examples.get(0);
                    if (first != null && first.length > 0) {
                        exampleEn = first[0];
                        exampleZh = first.length > 1 ? first[1] : "";
                        fromExt = true;
                    }
                }
            }
        }
        // English is trimmed and Chinese is not. complete is true only when the text came from the
        // extension data.
        return new ExampleText(exampleEn == null ? "" : exampleEn.trim(), exampleZh != null ? exampleZh : "", fromExt);
    }

    /** 单词变化时刷新详情面板；同一单词且不强制重置时保留当前标签 */
    public final void onWordChanged(boolean resetTab) {
        // Does nothing unless a result is showing. The tab is kept only for the same word,
        // compared after trim and lower-casing, when resetTab is false.
        if (isShowingResult) {
            WordItem item = currentWord;
            if (item != null) {
                String word = item.word;
                if (word != null) {
                    String normalized = word.trim().toLowerCase();
                    boolean sameWord = normalized.equals(lastAudioPath);
                    int tab = !resetTab && sameWord ? currentIndex : 0;
                    // lastAudioPath holds the normalised word, so a later call can tell whether
                    // the word changed.
                    lastAudioPath = normalized;
                    showDetailTab(tab);
                }
            }
        }
    }

    /** 为扩展词库中缺失的单词请求详情 */
    public final void fetchMissingWordExt(List<String> words, int tab) {
        if (!isFinishing() && !isDestroyed() && words != null && !words.isEmpty()) {
            List<String> missingWords = WordExtDataMan.getInstance(this).getMissingWords(words);
            if (!missingWords.isEmpty()) {
                WordDetailDataMan.getInstance().fetchWordDetails(missingWords, new WordDetailDataMan.Callback() {
                    @Override
                    public void onComplete() {
                        // The fetch callback may arrive after the activity has closed, so the
                        // check is repeated on the UI thread before touching views.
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
        // Uri.Builder percent-encodes the text, so spaces and punctuation are safe in the query.
        return new Uri.Builder().scheme("https").authority("fanyi.baidu.com").appendPath("gettts")
                .appendQueryParameter("lan", "uk").appendQueryParameter("text", text).appendQueryParameter("spd", "3")
                .build().toString();
    }

    /** 高亮答案 — 显示英文拼写或中文释义 */
    public final void highlightAnswer(WordItem correctWord, boolean isAllCorrect) {
        isSpellingChecked = true;
        // Spelling is revealed when all are correct or confusion items are on. Otherwise only the
        // colour and bold mark the answer.
        boolean displaySpelling = isAllCorrect || confusionEnabled;
        for (int i = 0; i < optionGrid.getChildCount(); i++) {
            View child = optionGrid.getChildAt(i);
            LinearLayout card = child.findViewById(R.id.card_option);
            TextView wordView = child.findViewById(R.id.tv_word_en);
            TextView meaningView = child.findViewById(R.id.tv_option);

            // Relies on grid child i and optionList entry i being the same option, which holds
            // because renderOptions adds views in list order after clearing both.
            OptionData opt = optionList.get(i);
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
        WordDataMan wm = WordDataMan.getInstance(this);
        List<WordItem> allWords = wm.getAllWords(UserDataMan.getUserDataMan().getUserId());
        List<OptionData> options = new ArrayList<>();
        options.add(new OptionData(word.word, word.definition));

        List<WordItem> shuffledAll = new ArrayList<>(allWords);
        Collections.shuffle(shuffledAll);
        for (WordItem w : shuffledAll) {
            // Distractors skip entries with the same spelling and empty definitions; this pass
            // does not compare meanings, unlike the later passes.
            if (!w.word.equals(word.word)
                    && w.definition != null && !w.definition.isEmpty()
                    && options.size() < 4) {
                options.add(new OptionData(w.word, w.definition));
            }
            if (options.size() == 4) break;
        }

        // Only books with a positive id are queried. These pairs skip meanings already present and
        // empty meanings.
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
        // Always leaves exactly four options: at most as many fallbacks can clash with existing
        // meanings as there are options already, so enough distinct fallbacks remain to fill the
        // gap.
        for (int i = 0; i < 4 && options.size() < 4; i++) {
            boolean dup = false;
            for (OptionData opt : options) {
                if (opt.meaning.equals(fallbackMeanings[i])) { dup = true; break; }
            }
            if (!dup) options.add(new OptionData(fallbackWords[i], fallbackMeanings[i]));
        }

        // Shuffled last so the correct option, added first, lands in a random slot.
        Collections.shuffle(options);
        return options;
    }

    /** 保存学习设置开关 */
    public final void saveSettings() {
        // These keys must match whatever reads "study_settings" on startup.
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
        // With no extension entry, a load is started and a placeholder is returned. The text is
        // only replaced when showDetailTab runs again.
        if (ext == null) {
            loadWordExt(currentWord.word);
            return "加载中…";
        }
        StringBuilder builder = new StringBuilder();
        switch (tab) {
            case 0:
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
                    // With a formula, it is appended after the prefix and root lines. Without one,
                    // the text keeps a trailing newline.
                    return builder.append(ext.rootFormula);
                }
                break;
            case 3:
                if (!ext.synonyms.isEmpty()) {
                    // The synonym line starts with the current word itself, e.g. "big / large /
                    // huge".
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
        // Posting defers re-measurement until after the current layout pass. Nothing is done while
        // the grid is hidden.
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
        // currentIndex is stored before the content is built, so onWordChanged can restore this
        // tab.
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
}
