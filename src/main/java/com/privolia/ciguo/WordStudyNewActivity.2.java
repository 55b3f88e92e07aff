package com.privolia.ciguo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.privolia.ciguo.db.BookDataMan;
import com.privolia.ciguo.db.StudyStatMan;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordExtDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.util.SyllableMan;

import java.io.Serializable;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class WordStudyNewActivity extends BaseActivity {

    public static final String MODE_STUDY = "study";

    public Runnable     playTask;
    public View         upperAnchorView;
    public Runnable     tipHideTask;
    public Runnable     tipResetTask;
    public Runnable     delayedLayoutTask;
    public WordItem     currentWord;
    public TextView     progressView;
    public TextView     cnWordView;
    public View         fxLayout;
    public ImageView    undoButton;
    public ImageView    favoriteButton;
    public View         headerView;
    public TextView     meaningView;
    public TextView     wordView;
    public GridLayout   optionGrid;
    public SyllableMan  syllableMap;
    public View         detailContainer;
    public LinearLayout filterLayout;
    public LinearLayout cardIntelligentTipLayout;
    public View         centeredView;
    public View         lowerAnchorView;
    public Runnable     autoNextTask;
    public boolean      isShowingResult    = false;
    public final String[] detailTabTitles = {"词组搭配", "派生", "词根", "近义"};
    public Handler      mainHandler        = new Handler(Looper.getMainLooper());
    public boolean      isPlaying          = false;
    public boolean      pendingFinish      = false;
    public boolean      compactMode        = false;
    public List<WordItem> wordList = new ArrayList<>();
    public int          wordIndex          = 0;
    public int          batchSize          = 10;
    public int          learnedToday       = 0;
    public int          batchSize3         = 10;
    public long         bookId             = 0L;
    public final Set<Long> reviewedWordIds = new HashSet<>();
    public long         currentWordId      = 0L;
    public final StudyAudioPlayer audioPlayer = new StudyAudioPlayer();
    public String       mode               = "study";
    public int          hardWordCount      = 0;
    public List<OptionData> optionDataList = new ArrayList<>();
    public WordItem     previousWord       = null;
    public WordItem     lastAnsweredWord   = null;
    public boolean      hasAnswered        = false;
    public boolean      splitEnabled       = true;
    public boolean      autoPlayEnabled    = true;
    public boolean      sessionEnded       = false;

    public static void onSoundClick(WordStudyNewActivity activity, android.view.View view) {
        if (activity.currentWord != null && activity.currentWord.word != null) {
            ClickTracker.trackViewClickWithParam(view, "wordStudyNew_sound", "word", activity.currentWord.word);
            activity.resetPendingIds();
            activity.playPronunciation(activity.currentWord, activity.currentWordId);
        }
    }

    public static void onHeartClick(WordStudyNewActivity activity, android.view.View view) {
        if (activity.currentWord == null) return;
        String word = activity.currentWord.word;
        // A word already in the vocab book is not collected twice, and the icon is left unchanged.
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

    public static void onUndoClick(WordStudyNewActivity activity, android.view.View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_undo");
        if (activity.previousWord == null) return;
        // Undo toggles: the first tap shows the previous word's detail, and the next returns to
        // the last answered word. The icon tracks which one is shown.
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

    public static void onHintClick(WordStudyNewActivity activity, android.view.View view) {
        ClickTracker.trackViewClick(view, "wordStudyNew_hint");
        // Hints are ignored once the index is past the last word.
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
        // Hidden or gone views are skipped, since their location and height give no usable center.
        if (activity.centeredView.getVisibility() != View.VISIBLE) return;
        View upper = activity.upperAnchorView;
        if (upper == null || activity.lowerAnchorView == null) return;
        int[] upperLoc = new int[2];
        int[] lowerLoc = new int[2];
        int[] selfLoc = new int[2];
        upper.getLocationOnScreen(upperLoc);
        activity.lowerAnchorView.getLocationOnScreen(lowerLoc);
        activity.centeredView.getLocationOnScreen(selfLoc);
        // Target is the midpoint between the upper anchor's top and the lower anchor's bottom. For
        // example, upper top 200, lower top 800 and lower height 100 give (200 + 800 + 100) / 2 =
        // 550.
        float targetCenter = (upperLoc[1] + lowerLoc[1] + activity.lowerAnchorView.getHeight()) / 2.0F;
        float currentCenter = selfLoc[1] + activity.centeredView.getHeight() / 2.0F;
        View target = activity.centeredView;
        // Screen location already includes the current translation, so the offset is added to it.
        // A second call with unchanged anchors then adds zero instead of shifting the view again.
        target.setTranslationY(target.getTranslationY() + targetCenter - currentCenter);
    }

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
            // Detail mode studies exactly the one passed word.
            batchSize = 1;
        } else {
            WordDataMan wordDataMan = WordDataMan.getInstance(this);
            if ("review".equals(mode)) {
                wordList = wordDataMan.getTodayReviewWords(500);
            } else {
                // Only the rest of today's quota is loaded. For example, 10 allowed and 7 learned
                // gives 3 new words.
                int newCount = batchSize3 - learnedToday;
                if (newCount <= 0) {
                    Toast.makeText(this, "今日新学单词已完成，明天继续加油！", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                bookId = BookDataMan.getInstance(this).getCurrentBookId();
                if (bookId > 0) {
                    int booked = BookDataMan.getInstance(this).getBookWordCount(bookId);
                    // A book with no stored words starts a download and closes the screen instead
                    // of opening an empty session.
                    if (booked == 0) {
                        Toast.makeText(this, "词条下载中，请稍后再进入学习", Toast.LENGTH_LONG).show();
                        BookDownloader.downloadBook(this, bookId, null);
                        finish();
                        return;
                    }
                    wordList = BookDataMan.getInstance(this).getNewWordsForBook(bookId, newCount);
                    for (WordItem w : wordList) {
                        // Book words not yet stored (id <= 0) get their id from materialize before
                        // any id is derived from them.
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
            for (WordItem w : wordList) {
                // Words studied three or more times count as hard.
                if (getStudyCount(encodeWordId(w)) >= 3) {
                    hardWordCount++;
                }
            }
            // The empty check comes after the counting, so an empty list closes the screen before
            // any detail fetch. Detail mode never fetches missing details.
            if (batchSize == 0) {
                Toast.makeText(this, "review".equals(mode) ? "今日暂无待复习的单词" : "今日新学单词已完成，明天继续加油！",
                        Toast.LENGTH_LONG).show();
                finish();
                return;
            }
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
            // The trimmed text is URL-encoded so that spaces and non-ASCII letters survive in the
            // query string.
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
            // On failure the fallback is posted to the main handler rather than run inline, and
            // false is returned.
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
        // Prefetches up to three words after fromIndex. For example, fromIndex 4 covers 5, 6 and
        // 7, but stops at the list end.
        for (int k = fromIndex + 1; k <= fromIndex + 3 && k < wordList.size(); k++) {
            WordItem w = wordList.get(k);
            if (w == null || w.word == null) continue;
            if (extDb.getByWord(w.word) == null) {
                // 词条端扩展表没有，单次拉取
                fetchWordDetail(w.word);
            }
        }
    }

    public final void fetchMissingWordDetails() {
        List<String> words = new ArrayList<>();
        for (WordItem w : wordList) {
            if (w.word != null) {
                words.add(w.word);
            }
        }
        // Only words missing from the extension table are requested, in one batch. If nothing is
        // missing, the request is skipped.
        List<String> missingWords = WordExtDataMan.getInstance(this).getMissingWords(words);
        if (missingWords.isEmpty()) return;
        WordDetailDataMan.getInstance().fetchWords(missingWords, new WordDetailFetchCallback(this));
    }

    // 复习模式下每个单词只记录一次；结果为 0 且距上次学习满 7 天时记为长间隔复习
    public final void recordReviewResult(WordItem item, int result) {
        // Set.add returns false for an id already recorded, so each word counts only once per
        // review session. Outside review mode nothing is recorded.
        if (item == null || !"review".equals(mode) || !reviewedWordIds.add(encodeWordId(item))) return;
        boolean longInterval = false;
        if (result == 0) {
            String lastLearnDay = item.lastLearnDay;
            // Only an 8-character yyyyMMdd value is parsed. A missing, short or unparseable day
            // leaves longInterval false.
            if (lastLearnDay != null && lastLearnDay.length() == 8) {
                try {
                    long time = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(item.lastLearnDay)
                            .getTime();
                    // 604800000 ms is 7 × 24 × 3600 × 1000, which is seven days.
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
        // The comparison is trimmed and case-insensitive. Audio finishing for a different word
        // than the current one is ignored.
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
        // Syllable splitting applies only while the result is shown. An empty or null split falls
        // back to the plain word.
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
        // Heights are zero before the first layout pass, so sizing waits until both are measured.
        if (filterLayout.getHeight() <= 0 || cardIntelligentTipLayout.getHeight() <= 0) return;

        int marginBottom = 0;
        ViewGroup.LayoutParams lp = optionGrid.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        }

        int reservedHeight = cardIntelligentTipLayout.getHeight()
                + (compactMode ? Math.round(dpToPx(38.0F)) : 0);
        int normalGap = Math.round(dpToPx(6.0F));
        // When already compact, an extra 38dp is reserved. This keeps the grid from flipping back
        // to normal mode on a few pixels of gain. Example: filter 600px, tip 100px, no margin, 4
        // rows, 6px gap: (600 - 100 - 0) / 4 - 12 = 113, which is not below 72dp's pixels, so
        // normal mode holds.
        boolean needCompact = (filterLayout.getHeight() - reservedHeight - marginBottom) / childCount
                - normalGap * 2 < Math.round(dpToPx(72.0F));

        // A mode change alters child sizes, so sizing is re-run on the next frame against the new
        // layout instead of with stale heights.
        if (needCompact != compactMode) {
            setCompactMode(needCompact);
            optionGrid.post(new OptionGridAdjustTask(this));
            return;
        }

        int gapPx = Math.round(dpToPx(compactMode ? 3.0F : 6.0F));
        // Row height omits the 38dp reserve used in the mode test. It is then kept between 1px and
        // the option height dimension.
        int rowHeight = (filterLayout.getHeight() - cardIntelligentTipLayout.getHeight() - marginBottom) / childCount
                - gapPx * 2;
        rowHeight = Math.min(getResources().getDimensionPixelSize(R.dimen.word_study_option_height),
                Math.max(1, rowHeight));

        int vPad = Math.round(dpToPx(compactMode ? 8.0F : 16.0F));
        for (int i = 0; i < childCount; i++) {
            android.view.View container = optionGrid.getChildAt(i);
            GridLayout.LayoutParams cp = (GridLayout.LayoutParams) container.getLayoutParams();
            cp.height = rowHeight;
            cp.setMargins(gapPx, gapPx, gapPx, gapPx);
            container.setLayoutParams(cp);

            android.view.View inner = (LinearLayout) container.findViewById(R.id.card_option);
            inner.setPadding(inner.getPaddingLeft(), vPad,
                    inner.getPaddingRight(), vPad);
        }
        optionGrid.requestLayout();
    }
}
