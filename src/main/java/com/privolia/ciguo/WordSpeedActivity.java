/*
 * Shows the current book's words in groups of seven. The user can page through the groups, reveal
 * definitions, play a word's pronunciation, and swipe a row to mark it familiar or add it to the
 * vocabulary book. startInitialLoad and loadGroup fetch data on a single background thread and
 * post the results to the main thread. There, a request id check drops any result that a newer
 * request or onDestroy has made stale. The loading flag stops page loads from overlapping. The
 * group index is saved per book id in shared preferences, and the next initial load reads it back;
 * openSwipeLayout keeps at most one swiped row open.
 */
package com.privolia.ciguo;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privolia.ciguo.db.BookDataMan;
import com.privolia.ciguo.db.BookItem;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.dict.AudioMgr;
import com.privolia.ciguo.util.DefinitionParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WordSpeedActivity extends BaseActivity {

    /**
     * Words per group. Every page query, group count and offset uses it; for example, group 3
     * starts at word offset 3 * 7 = 21.
     */
    public static final int PAGE_SIZE = 7;
    public static final String PREFS_NAME = "word_speed_prefs";
    /**
     * The book id is appended to this prefix, so each book, including the vocabulary book with id
     * 0 or below, keeps its own saved group.
     */
    public static final String KEY_GROUP_INDEX_PREFIX = "group_index_";

    public ImageView backButton;
    public TextView titleView;
    public TextView practiceCountView;
    public TextView totalView;
    public LinearLayout wordListLayout;
    public Button nextGroupButton;
    public TextView noMoreView;

    public long bookId;
    /**
     * Learnable word count, taken from totalLearnable rather than the display total. Paging, the
     * group count and end-of-book checks all use it.
     */
    public int totalCount;
    /**
     * Holds only the current page, not the whole book. Row numbers shown are 1-based positions in
     * this list.
     */
    public final List<WordItem> words = new ArrayList<>();
    public int groupIndex = 0;

    /**
     * Single thread, so loads run one at a time in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each load increments this and captures the new value, and onDestroy increments it too. A
     * posted result is applied only if its captured value still equals this field.
     */
    public int requestId = 0;
    /**
     * True while a load is in flight. loadGroup and goToNextGroup do nothing while it is set, and
     * the next-group button is disabled.
     */
    public boolean loading = false;
    public boolean destroyed = false;
    /**
     * The swipe row that is currently open, or null. Opening another row closes this one first.
     */
    public WordSpeedSwipeLayout openSwipeLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_speed);
        applyStatusBarPadding(findViewById(R.id.root_header));
        initView();
        bindClickListeners();
        startInitialLoad();
    }

    @Override
    public void onDestroy() {
        // Set before anything else, so isActiveRequest rejects any callback that still runs.
        destroyed = true;
        // Makes every captured request id stale, so results already in flight are dropped.
        requestId++;
        // Drops posted results that have not run yet.
        mainHandler.removeCallbacksAndMessages(null);
        // Interrupts the running load and rejects any new tasks.
        executor.shutdownNow();
        super.onDestroy();
    }

    private void initView() {
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.tv_title);
        practiceCountView = findViewById(R.id.word_practice_count);
        totalView = findViewById(R.id.word_total);
        wordListLayout = findViewById(R.id.ll_word_list);
        nextGroupButton = findViewById(R.id.btn_next_group);
        noMoreView = findViewById(R.id.tv_no_more);
    }

    private void bindClickListeners() {
        if (backButton != null) {
            backButton.setOnClickListener(v -> finish());
        }
        if (nextGroupButton != null) {
            nextGroupButton.setOnClickListener(v -> goToNextGroup());
        }
    }

    /**
     * Resolves the current book, its counts, the saved group and that group's words on the
     * executor, then hands them to onInitialLoad. Any exception routes to onLoadFailed, which
     * closes the screen.
     */
    public final void startInitialLoad() {
        loading = true;
        totalView.setText("加载中…");
        nextGroupButton.setVisibility(View.GONE);
        noMoreView.setVisibility(View.GONE);

        // The id is captured before submitting, so a later load or onDestroy can invalidate this
        // one.
        final int currentRequestId = ++requestId;
        executor.execute(() -> {
            try {
                BookDataMan bookDataMan = BookDataMan.getInstance(getApplicationContext());
                WordDataMan wordDataMan = WordDataMan.getInstance(getApplicationContext());
                long targetBookId = bookDataMan.getCurrentBookId();
                BookItem targetBook = null;
                int totalLearnable;
                int totalWords;
                String targetBookName;

                if (targetBookId > 0) {
                    targetBook = bookDataMan.getBook(targetBookId);
                    if (targetBook != null) {
                        totalLearnable = bookDataMan.getBookWordCount(targetBookId);
                        targetBookName = targetBook.name;
                        // The displayed total falls back to the book's stored wordNum when it has
                        // no learnable words. Paging still uses totalLearnable, which stays 0 in
                        // that case.
                        totalWords = totalLearnable > 0 ? totalLearnable : targetBook.wordNum;
                    } else {
                        // The id points to no book, so every count is 0 and onInitialLoad finishes
                        // the activity.
                        targetBookName = null;
                        totalLearnable = 0;
                        totalWords = 0;
                    }
                } else {
                    // A book id of zero or below means the personal vocabulary book. Its total
                    // comes from getBook0TotalCount and its learnable count from the word table.
                    targetBook = BookItem.myVocabBook();
                    targetBookName = targetBook.name;
                    totalWords = bookDataMan.getBook0TotalCount();
                    totalLearnable = wordDataMan.getTotalCount();
                }

                // Clamped against the learnable count. For example, with 20 learnable words a
                // saved group 5 falls back to 0.
                int startGroup = readSavedGroupIndex(targetBookId, totalLearnable);
                // Skips the page query when nothing is learnable.
                List<WordItem> pageWords = totalLearnable > 0
                        ? loadWordPage(targetBookId, startGroup * PAGE_SIZE)
                        : new ArrayList<>();
                InitialLoadResult result = new InitialLoadResult(targetBookId, targetBookName, totalWords,
                        totalLearnable, startGroup, pageWords);

                // Views may only be touched on the main thread, so the result is posted there
                // together with its request id.
                mainHandler.post(() -> onInitialLoad(currentRequestId, result));
            } catch (Exception e) {
                mainHandler.post(() -> onLoadFailed(currentRequestId));
            }
        });
    }

    /**
     * Applies a non-stale initial result. It copies the ids, counts and page into fields before
     * deciding whether to close or render.
     */
    public final void onInitialLoad(int currentRequestId, InitialLoadResult result) {
        if (!isActiveRequest(currentRequestId)) return;

        loading = false;
        bookId = result.bookId;
        totalCount = result.totalLearnable;
        groupIndex = result.groupIndex;
        words.clear();
        words.addAll(result.words);

        if (result.bookName != null && !result.bookName.trim().isEmpty()) {
            titleView.setText(result.bookName);
        }

        // Tests the display total, not totalLearnable. A book with wordNum > 0 but no learnable
        // words still renders and ends up in showEmptyBook.
        if (result.totalCount == 0) {
            Toast.makeText(this, "当前学习本暂无单词", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        renderWords();
    }

    /**
     * Rebuilds the list for the current group. Example: 20 words, group 2 holding 6 words gives
     * startIndex 14 and endIndex min(14 + 6, 20) = 20. The screen then shows 14 practised and "20
     * / 20", and the button offers to return to the first group.
     */
    public final void renderWords() {
        wordListLayout.removeAllViews();

        int startIndex = groupIndex * PAGE_SIZE;
        int endIndex = Math.min(startIndex + words.size(), totalCount);
        // An empty page, or an index past the end, shows the empty state instead of rows.
        if (words.isEmpty() || startIndex >= totalCount) {
            showEmptyBook();
            return;
        }

        for (int i = 0; i < words.size(); i++) {
            WordItem item = words.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_word_speed, wordListLayout, false);
            bindWordRow(itemView, item, i + 1);
            bindSwipeActions(itemView, item);
            wordListLayout.addView(itemView);
        }

        boolean reachEnd = endIndex >= totalCount;
        if (reachEnd) {
            noMoreView.setVisibility(View.VISIBLE);
            // removeAllViews at the top detached noMoreView, so it can be appended again as the
            // last child.
            wordListLayout.addView(noMoreView);
        } else {
            noMoreView.setVisibility(View.GONE);
        }

        // Counts the words before this group as already practised.
        practiceCountView.setText(String.valueOf(startIndex));
        totalView.setText(endIndex + " / " + totalCount);

        // Ceiling division: 20 words give (20 + 6) / 7 = 3 groups.
        int groupCount = (totalCount + PAGE_SIZE - 1) / PAGE_SIZE;
        if (groupCount > 1) {
            nextGroupButton.setVisibility(View.VISIBLE);
            nextGroupButton.setText(reachEnd ? "返回第一组" : "下一组");
            // Stays disabled while a load is still marked in flight.
            nextGroupButton.setEnabled(!loading);
        } else {
            nextGroupButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one row. learnStatus 2 shows a star on a yellow tint instead of the number, the same
     * look markFamiliar applies. The definition stays hidden until the show button is tapped.
     */
    public final void bindWordRow(View row, WordItem item, int displayNumber) {
        TextView indexView = row.findViewById(R.id.tv_index);
        TextView wordView = row.findViewById(R.id.tv_word);
        TextView phoneticView = row.findViewById(R.id.tv_phonetic);
        TextView showBtn = row.findViewById(R.id.btn_show);
        LinearLayout wordInfoLayout = row.findViewById(R.id.ll_word_info);
        LinearLayout definitionPreview = row.findViewById(R.id.ll_definition_preview);
        TextView wordClassView = row.findViewById(R.id.tv_word_class);
        TextView wordClassSecondView = row.findViewById(R.id.tv_word_class_second);
        FrameLayout numberBg = row.findViewById(R.id.fl_number_bg);
        ImageView starView = row.findViewById(R.id.iv_star);

        indexView.setText(String.valueOf(displayNumber));
        wordView.setText(item.word);
        phoneticView.setText(item.phonetic == null ? "" : item.phonetic);
        if (item.learnStatus == 2) {
            indexView.setVisibility(View.GONE);
            starView.setVisibility(View.VISIBLE);
            numberBg.setBackgroundColor(0x59FFFAB3);
        } else {
            indexView.setVisibility(View.VISIBLE);
            starView.setVisibility(View.GONE);
            numberBg.setBackgroundColor(0x59B3FFE4);
        }

        List<DefinitionParser.Entry> entries = DefinitionParser.parseEntries(item.definition);
        // Shows the first parsed entry, or a placeholder when there are none. It may use two lines
        // only when no second entry takes the line below.
        wordClassView.setText(entries.isEmpty() ? "暂无释义" : entries.get(0).fullText());
        boolean hasSecondEntry = entries.size() > 1;
        wordClassView.setMaxLines(hasSecondEntry ? 1 : 2);
        wordClassSecondView.setVisibility(hasSecondEntry ? View.VISIBLE : View.GONE);
        if (hasSecondEntry) {
            wordClassSecondView.setText(entries.get(1).fullText());
        } else {
            wordClassSecondView.setText("");
        }

        // Tapping the word area plays its pronunciation.
        wordInfoLayout.setOnClickListener(v -> playAudio(item.word));

        showBtn.setOnClickListener(v -> {
            showBtn.setVisibility(View.GONE);
            definitionPreview.setVisibility(View.VISIBLE);
        });
        // Closes any open swipe row before opening the detail screen, so the row is not left open
        // on return.
        definitionPreview.setOnClickListener(v -> {
            if (openSwipeLayout != null) {
                openSwipeLayout.close();
                openSwipeLayout = null;
            }
            ForwardHelper.openWordStudyDetail(WordSpeedActivity.this, item);
        });
    }

    /**
     * Wires swipe state and the two action buttons for one row. The cast requires the inflated row
     * root to be a WordSpeedSwipeLayout, otherwise it throws ClassCastException.
     */
    public final void bindSwipeActions(View row, WordItem item) {
        WordSpeedSwipeLayout swipeLayout = (WordSpeedSwipeLayout) row;
        View cardContent = row.findViewById(R.id.card_content);
        LinearLayout actionLayout = row.findViewById(R.id.ll_action_buttons);
        Button familiarBtn = row.findViewById(R.id.btn_mark_familiar);
        Button collectBtn = row.findViewById(R.id.btn_collect_new);

        swipeLayout.setViews(cardContent, actionLayout);
        swipeLayout.setOnSwipeStateChangeListener(new WordSpeedSwipeLayout.OnSwipeStateChangeListener() {
            @Override
            public void onOpen(WordSpeedSwipeLayout layout) {
                // Keeps at most one open row by closing the previous one when a different row
                // opens.
                if (openSwipeLayout != null && openSwipeLayout != layout) {
                    openSwipeLayout.close();
                }
                openSwipeLayout = layout;
            }

            @Override
            public void onClose(WordSpeedSwipeLayout layout) {
                // Clears the field only if the closing row is the tracked one, so closing an old
                // row cannot wipe out a newer one.
                if (openSwipeLayout == layout) {
                    openSwipeLayout = null;
                }
            }
        });

        familiarBtn.setOnClickListener(new MarkFamiliarClickListener(item, row, swipeLayout));
        collectBtn.setOnClickListener(new CollectClickListener(item, swipeLayout));
    }

    /**
     * Runs on the main thread. Only a positive document id updates the item's id and bookState and
     * shows a toast; any other result changes nothing and shows nothing.
     */
    public final void collectWordToVocab(WordItem item) {
        if (item == null || item.word == null) return;
        BookDataMan bookDataMan = BookDataMan.getInstance(this);
        long docId = bookDataMan.collectToVocab(item);
        if (docId > 0) {
            item.id = docId;
            item.bookState = false;
            Toast.makeText(this, "已将 " + item.word + " 添加到生词本", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A non-positive result leaves the row unchanged. On success the row's views are restyled in
     * place to the familiar look rather than re-rendering the list.
     */
    public final void markFamiliar(WordItem item, View row) {
        long result = BookDataMan.getInstance(this).markSpeedWordFamiliar(item);
        if (result <= 0) return;
        TextView indexView = row.findViewById(R.id.tv_index);
        ImageView starView = row.findViewById(R.id.iv_star);
        FrameLayout numberBg = row.findViewById(R.id.fl_number_bg);
        indexView.setVisibility(View.GONE);
        starView.setVisibility(View.VISIBLE);
        numberBg.setBackgroundColor(0x59FFFAB3);
        Toast.makeText(this, "已将 " + item.word + " 标记为熟词", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads another group on the executor. Example: 20 words give 3 groups, so a target of 5
     * clamps to 2 and -1 clamps to 0. The index is saved only after the page arrives and passes
     * the request check.
     */
    public final void loadGroup(int targetGroupIndex) {
        if (loading || totalCount <= 0) return;
        int groupCount = (totalCount + PAGE_SIZE - 1) / PAGE_SIZE;
        int safeIndex = Math.max(0, Math.min(targetGroupIndex, groupCount - 1));
        // Copied before the task runs, so the worker does not read the field from another thread.
        long targetBookId = bookId;
        final int currentRequestId = ++requestId;
        loading = true;
        nextGroupButton.setEnabled(false);

        executor.execute(() -> {
            try {
                List<WordItem> pageWords = loadWordPage(targetBookId, safeIndex * PAGE_SIZE);

                mainHandler.post(() -> {
                    if (!isActiveRequest(currentRequestId)) return;
                    loading = false;
                    groupIndex = safeIndex;
                    words.clear();
                    words.addAll(pageWords);
                    // Saved before rendering, so the next initial load of this book resumes at
                    // this group.
                    saveGroupIndex();
                    renderWords();
                });
            } catch (Exception e) {
                // On failure, onGroupLoadFailed keeps the current page and re-enables the button.
                mainHandler.post(() -> onGroupLoadFailed(currentRequestId));
            }
        });
    }

    /**
     * Runs on the executor and reads one page of PAGE_SIZE words starting at the given word
     * offset. A book id of zero or below reads from the vocabulary word table.
     */
    public final List<WordItem> loadWordPage(long bookId, int startIndex) {
        if (bookId <= 0) {
            return WordDataMan.getInstance(getApplicationContext())
                    .getSpeedWordsPage(startIndex, PAGE_SIZE);
        }
        return BookDataMan.getInstance(getApplicationContext())
                .getSpeedWordsPageForBook(bookId, startIndex, PAGE_SIZE);
    }

    private void goToNextGroup() {
        if (loading) return;

        if (openSwipeLayout != null) {
            openSwipeLayout.close();
            openSwipeLayout = null;
        }

        // Wraps around: after the last group it loads group 0 again.
        int targetGroupIndex = isLastGroup() ? 0 : groupIndex + 1;
        loadGroup(targetGroupIndex);
    }

    /**
     * Example with 20 words: group 2 gives (2 + 1) * 7 = 21 ≥ 20, so true; group 1 gives 14 < 20,
     * so false. With no words it returns false.
     */
    public final boolean isLastGroup() {
        if (totalCount <= 0) return false;
        return (groupIndex + 1) * PAGE_SIZE >= totalCount;
    }

    public final void playAudio(String word) {
        // The word is URL-encoded so that spaces and symbols survive in the query string. Both
        // playback callbacks do nothing.
        String url = "https://dict.youdao.com/dictvoice?audio=" + Uri.encode(word) + "&type=2";
        AudioMgr.play(url, new AudioMgr.SuccessListener() {
            @Override
            public void success() {
            }

            @Override
            public void playover() {
            }
        });
    }

    /**
     * Reads the saved index for this book and keeps it only if it lies within 0 and the last
     * group. Example: 20 words give a maximum of 2, so a saved 5 returns 0; with 0 words the
     * maximum is 0.
     */
    public final int readSavedGroupIndex(long bookId, int totalCount) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int savedGroupIndex = prefs.getInt(KEY_GROUP_INDEX_PREFIX + bookId, 0);
        int maxGroupIndex = Math.max(0, (totalCount + PAGE_SIZE - 1) / PAGE_SIZE - 1);
        return savedGroupIndex >= 0 && savedGroupIndex <= maxGroupIndex ? savedGroupIndex : 0;
    }

    public final void saveGroupIndex() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // apply writes to storage asynchronously and does not block the UI thread.
        prefs.edit().putInt(KEY_GROUP_INDEX_PREFIX + bookId, groupIndex).apply();
    }

    // Results of superseded requests, or arriving after the activity is gone, are ignored.
    public final boolean isActiveRequest(int currentRequestId) {
        return !destroyed && currentRequestId == requestId && !isFinishing() && !isDestroyed();
    }

    /**
     * An initial load that fails leaves nothing to show, so the screen closes after the toast.
     */
    public final void onLoadFailed(int currentRequestId) {
        if (!isActiveRequest(currentRequestId)) return;
        loading = false;
        Toast.makeText(this, "单词加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Unlike the initial failure, the current page stays visible and the user can try again.
     */
    private void onGroupLoadFailed(int currentRequestId) {
        if (!isActiveRequest(currentRequestId)) return;
        loading = false;
        nextGroupButton.setEnabled(true);
        Toast.makeText(this, "单词加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Carries the initial load from the worker to the main thread. totalCount is the displayed
     * total and totalLearnable drives paging; the two differ when the fallback to wordNum applies.
     */
    public static class InitialLoadResult {
        public final long bookId;
        public final String bookName;
        public final int totalCount;
        public final int totalLearnable;
        public final int groupIndex;
        public final List<WordItem> words;

        public InitialLoadResult(long bookId, String bookName, int totalCount, int totalLearnable,
                                 int groupIndex, List<WordItem> words) {
            this.bookId = bookId;
            this.bookName = bookName;
            this.totalCount = totalCount;
            this.totalLearnable = totalLearnable;
            this.groupIndex = groupIndex;
            this.words = words;
        }
    }

    /**
     * Marks the row's word as familiar, then closes that row's swipe actions.
     */
    private final class MarkFamiliarClickListener implements View.OnClickListener {
        private final WordItem item;
        private final View row;
        private final WordSpeedSwipeLayout swipeLayout;

        private MarkFamiliarClickListener(WordItem item, View row, WordSpeedSwipeLayout swipeLayout) {
            this.item = item;
            this.row = row;
            this.swipeLayout = swipeLayout;
        }

        @Override
        public void onClick(View view) {
            markFamiliar(item, row);
            swipeLayout.close();
        }
    }

    /**
     * Adds the row's word to the vocabulary book, then closes that row's swipe actions.
     */
    private final class CollectClickListener implements View.OnClickListener {
        private final WordItem item;
        private final WordSpeedSwipeLayout swipeLayout;

        private CollectClickListener(WordItem item, WordSpeedSwipeLayout swipeLayout) {
            this.item = item;
            this.swipeLayout = swipeLayout;
        }

        @Override
        public void onClick(View view) {
            collectWordToVocab(item);
            swipeLayout.close();
        }
    }

    /**
     * Shows the book as fully practised, as "total / total". A book with no learnable words
     * therefore shows "0 / 0", with the next-group button hidden.
     */
    public final void showEmptyBook() {
        wordListLayout.removeAllViews();
        nextGroupButton.setVisibility(View.GONE);
        noMoreView.setVisibility(View.VISIBLE);
        wordListLayout.addView(noMoreView);
        practiceCountView.setText(String.valueOf(totalCount));
        totalView.setText(totalCount + " / " + totalCount);
    }
}
