/*
 * Lets the user pick up to ten of today's new words and request a generated essay built from them.
 * onCreate binds the views, loads up to thirty words with the first ten preselected, attaches the
 * adapter, then orders the list. The adapter, toggleWord and refreshList share two fields: the
 * words list, which is reordered in place, and a lower-cased selection set. Generation sends a
 * copy of the selection to EssayNetMan, and its callback either saves the essay and opens the
 * reader or restores the button and shows an error.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.db.EssayDataMan;
import com.privolia.ciguo.db.EssayItem;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EssaySelectActivity extends AppCompatActivity {

    /**
     * MAX_WORDS caps how many words are fetched. MAX_SELECTED caps the selection, both in the
     * preselection loop and in toggleWord.
     */
    public static final int MAX_WORDS = 30;
    public static final int MAX_SELECTED = 10;

    /**
     * The adapter reads this list by position, so every in-place reorder must be followed by a
     * notify call on the adapter.
     */
    public final List<WordItem> words = new ArrayList<>();
    /**
     * Keys are lower-cased word strings. Because the set keeps insertion order, the generation
     * request lists words in the order they were chosen.
     */
    public final Set<String> selectedWords = new LinkedHashSet<>();

    public RecyclerView wordList;
    public TextView selectedCountText;
    public TextView generateButton;
    public TextView generatingText;
    public TextView historyButton;
    public TextView sortOrderButton;
    public TextView randomButton;
    public ImageView shortOrderIcon;
    public ImageView randomIcon;
    public View generatingLayout;
    public LinearLayout shortOrderLayout;
    public LinearLayout randomLayout;
    public WordAdapter adapter;
    /**
     * Blocks a second generateEssay call while one is pending. The callback clears it on success
     * or failure.
     */
    public boolean generating = false;
    public boolean randomOrder = false;


    /**
     * Each click listener holds the activity and forwards to a static handler, so every handler
     * takes the activity as an argument.
     */
    private static class BackClickListener implements View.OnClickListener {
        private final EssaySelectActivity activity;

        private BackClickListener(EssaySelectActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onClick(View view) {
            onBackClick(activity, view);
        }
    }


    private static class GenerateClickListener implements View.OnClickListener {
        private final EssaySelectActivity activity;

        private GenerateClickListener(EssaySelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            onGenerateClick(activity, view);
        }
    }


    private static class HistoryClickListener implements View.OnClickListener {
        private final EssaySelectActivity activity;

        private HistoryClickListener(EssaySelectActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onClick(View view) {
            onHistoryClick(activity, view);
        }
    }

    private static class SortOrderClickListener implements View.OnClickListener {
        private final EssaySelectActivity activity;

        private SortOrderClickListener(EssaySelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            onSortOrderClick(activity, view);
        }
    }

    private static class RandomOrderClickListener implements View.OnClickListener {
        private final EssaySelectActivity activity;

        private RandomOrderClickListener(EssaySelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            onRandomOrderClick(activity, view);
        }
    }

    private static class StatusBarInsetListener implements androidx.core.view.OnApplyWindowInsetsListener {
        private final View statusPlaceholder;

        private StatusBarInsetListener(View statusPlaceholder) {
            this.statusPlaceholder = statusPlaceholder;
        }

        @Override
        public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
            return onStatusBarInset(statusPlaceholder, view, insets);
        }
    }

    /**
     * A non-positive id from save counts as a failure, so the user sees the same error as a
     * network failure. On success the reader is started and this activity finishes, so the
     * progress layout is never reset.
     */
    private static class GenerationCallback implements EssayNetMan.EssayCallback {
        private final EssaySelectActivity activity;

        private GenerationCallback(EssaySelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(EssayItem essay) {
            setGenerating(activity, false);
            long id = EssayDataMan.getInstance(activity).save(essay);
            if (id <= 0) {
                onGenerateFailed(activity);
                return;
            }
            EssayReadActivity.start(activity, id);
            activity.finish();
        }

        @Override
        public void onFail(String msg) {
            setGenerating(activity, false);
            onGenerateFailed(activity);
        }
    }

    /**
     * The position is captured at bind time. It stays valid because every reorder calls
     * notifyDataSetChanged, which rebinds rows and creates fresh listeners.
     */
    private static class WordItemClickListener implements View.OnClickListener {
        private final WordAdapter adapter;
        private final WordItem item;
        private final int position;

        private WordItemClickListener(WordAdapter adapter, WordItem item, int position) {
            this.adapter = adapter;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            onItemClick(adapter, item, position, view);
        }
    }

    private static class WordComparator implements Comparator<WordItem> {
        @Override
        public int compare(WordItem a, WordItem b) {
            return compareWords(a, b);
        }
    }

    /**
     * The order matters: words must be loaded before the adapter reads them, and refreshList runs
     * last because it calls the adapter and recolors views that are only bound above.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essay_select);

        setupWindow();
        setupStatusBarInsets();

        wordList = findViewById(R.id.rv_words);
        selectedCountText = findViewById(R.id.tv_selected_count);
        generateButton = findViewById(R.id.btn_generate);
        generatingText = findViewById(R.id.tv_generating);
        generatingLayout = findViewById(R.id.layout_generating);
        historyButton = findViewById(R.id.btn_history);
        sortOrderButton = findViewById(R.id.btn_sort_order);
        randomButton = findViewById(R.id.btn_random);
        shortOrderLayout = findViewById(R.id.ll_short_order);
        randomLayout = findViewById(R.id.ll_random);
        shortOrderIcon = findViewById(R.id.ic_short_order);
        randomIcon = findViewById(R.id.ic_random);

        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        generateButton.setOnClickListener(new GenerateClickListener(this));
        historyButton.setOnClickListener(new HistoryClickListener(this));

        shortOrderLayout.setOnClickListener(new SortOrderClickListener(this));

        randomLayout.setOnClickListener(new RandomOrderClickListener(this));


        loadTodayWords();

        adapter = new WordAdapter();
        wordList.setLayoutManager(new LinearLayoutManager(this));
        wordList.setAdapter(adapter);

        updateSelectedCount();

        // The history button becomes visible only when at least one essay is saved. Otherwise it
        // keeps its layout-defined visibility.
        if (EssayDataMan.getInstance(this).hasAny()) {
            historyButton.setVisibility(View.VISIBLE);
        }
        refreshList();
    }

    /**
     * setupWindow lets content draw under the status bar, so this listener resizes a placeholder
     * view to push the content below it.
     */
    private void setupStatusBarInsets() {
        View statusPlaceholder = findViewById(R.id.status_bar_placeholder);
        View root = findViewById(R.id.root_layout);
        ViewCompat.setOnApplyWindowInsetsListener(root, new StatusBarInsetListener(statusPlaceholder));
    }

    // Sizes the placeholder view to the top system inset.
    public static WindowInsetsCompat onStatusBarInset(View statusPlaceholder, View view, WindowInsetsCompat insets) {
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        // Changing the height field in place does not trigger a layout pass, hence the
        // requestLayout call.
        statusPlaceholder.getLayoutParams().height = top;
        statusPlaceholder.requestLayout();
        return insets;
    }

    /**
     * Makes the window edge-to-edge with a transparent status bar and requests dark status-bar
     * icons. API 30+ uses the insets controller; older versions use the deprecated visibility
     * flag.
     */
    private void setupWindow() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        } else {
            // The flag is OR-ed onto the current flags so that other system UI flags already set
            // are kept.
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        }
    }

    /**
     * Replaces the list contents and resets the selection. Preselection uses the order the data
     * layer returned, before refreshList sorts, so the checked words need not appear at the top.
     */
    public final void loadTodayWords() {
        List<WordItem> newWords = WordDataMan.getInstance(this).getTodayNewWords(MAX_WORDS);

        words.clear();
        words.addAll(newWords);

        // Preselect the first words up to the selection limit.
        selectedWords.clear();
        // With 4 words the bound is 4; with 30 it is 10. Items with a null word are skipped, so
        // fewer than ten can end up checked.
        for (int i = 0; i < Math.min(MAX_SELECTED, words.size()); i++) {
            WordItem item = words.get(i);
            if (item.word != null) {
                selectedWords.add(item.word.toLowerCase());
            }
        }
    }

    /**
     * In random mode every call reshuffles, so tapping the random control again gives a new order.
     * Otherwise the list is sorted case-insensitively.
     */
    public final void refreshList() {
        if (randomOrder) {
            Collections.shuffle(words);
        } else {
            words.sort(new WordComparator());
        }
        adapter.notifyDataSetChanged();
        // The highlight color goes to the active mode's text and icon, and the grey color goes to
        // the other mode.
        sortOrderButton.setTextColor(randomOrder ?    0xFF565656 : 0xFF28DCC1);
        randomButton.setTextColor(randomOrder  ?      0xFF28DCC1 : 0xFF565656);
        randomIcon.setColorFilter(randomOrder  ?      0xFF28DCC1 : 0xFF565656);
        shortOrderIcon.setColorFilter(randomOrder  ?   0xFF565656 : 0xFF28DCC1);
    }

    public final void updateSelectedCount() {
        // With three words chosen the label reads "已选：3/10".
        selectedCountText.setText("已选：" + selectedWords.size() + "/" + MAX_SELECTED);
    }

    public static void onBackClick(EssaySelectActivity activity, View view) {
        activity.finish();
    }

    public static void onGenerateClick(EssaySelectActivity activity, View view) {
        activity.generateEssay();
    }

    public static void onHistoryClick(EssaySelectActivity activity, View view) {
        activity.openLatestEssay();
    }

    /**
     * Calling this while already in sorted mode still re-sorts and redraws, which is harmless.
     */
    public static void onSortOrderClick(EssaySelectActivity activity, View view) {
        activity.randomOrder = false;
        activity.refreshList();
    }

    public static void onRandomOrderClick(EssaySelectActivity activity, View view) {
        activity.randomOrder = true;
        activity.refreshList();
    }

    /**
     * Opens the most recent saved essay. If none exists, it shows a toast instead.
     */
    public final void openLatestEssay() {
        EssayItem latest = EssayDataMan.getInstance(this).getLatest();
        if (latest != null) {
            EssayReadActivity.start(this, latest.id);
            return;
        }
        Toast.makeText(this, "暂无历史短文", Toast.LENGTH_SHORT).show();
    }

    /**
     * Rejects empty selections. It sets the flag and swaps the button for the progress layout
     * before the asynchronous request starts.
     */
    public final void generateEssay() {
        if (generating) return;
        if (selectedWords.isEmpty()) {
            Toast.makeText(this, "请至少选择一个单词", Toast.LENGTH_SHORT).show();
            return;
        }

        generating = true;
        generatingLayout.setVisibility(View.VISIBLE);
        generateButton.setVisibility(View.INVISIBLE);

        // The list is a snapshot, so toggling words while a request is pending does not change
        // what was sent.
        ArrayList<String> list = new ArrayList<>(selectedWords);
        EssayNetMan.getInstance().generateEssay(list, new GenerationCallback(this));
    }

    public static void setGenerating(EssaySelectActivity activity, boolean generating) {
        activity.generating = generating;
    }

    public static void onGenerateFailed(EssaySelectActivity activity) {
        activity.showGenerateError();
    }

    /**
     * Undoes the visibility changes made by generateEssay so the user can try again.
     */
    public final void showGenerateError() {
        generatingLayout.setVisibility(View.GONE);
        generateButton.setVisibility(View.VISIBLE);
        Toast.makeText(this, "生成失败，请稍后重试", Toast.LENGTH_LONG).show();
    }

    /**
     * Returns "" for null. split with a negative limit keeps trailing empty parts, so lines[0]
     * always exists. Example: "n. apple\r\nv. eat" gives "n. apple", because trim also drops a
     * stray '\r'.
     */
    public final String firstLine(String definition) {
        if (definition == null) return "";
        String[] lines = definition.split("\\n", -1);
        return lines[0].trim();
    }

    /**
     * Null or empty words are ignored. Example: with 10 selected, tapping an unselected word only
     * shows the limit toast and redraws nothing; tapping a selected word removes it, and the count
     * drops to 9.
     */
    public final void toggleWord(WordItem item, int position) {
        String word = item.word == null ? "" : item.word.toLowerCase();
        if (word.isEmpty()) return;

        if (selectedWords.contains(word)) {
            selectedWords.remove(word);
        } else {
            if (selectedWords.size() >= MAX_SELECTED) {
                Toast.makeText(this, "最多选择 " + MAX_SELECTED + " 个单词", Toast.LENGTH_SHORT).show();
                return;
            }
            selectedWords.add(word);
        }

        // Only the tapped row is rebound to refresh its checkbox, and then the counter label is
        // updated.
        adapter.notifyItemChanged(position);
        updateSelectedCount();
    }

    public static void onWordClick(EssaySelectActivity activity, WordItem item, int position) {
        activity.toggleWord(item, position);
    }


    /**
     * The adapter is an inner class, so it supplies its enclosing activity for the toggle.
     */
    public static void onItemClick(WordAdapter adapter, WordItem item, int position, View view) {
        onWordClick(adapter.outerActivity(), item, position);
    }


    /**
     * A null word compares as an empty string, so it sorts before every non-empty word. The
     * comparison ignores case, so "apple" precedes "Banana".
     */
    public static int compareWords(WordItem item, WordItem other) {
        String leftWord = item.word == null ? "" : item.word;
        String rightWord = other.word == null ? "" : other.word;
        return leftWord.compareToIgnoreCase(rightWord);
    }

    /**
     * Launches the screen with no extras; the words are read from WordDataMan in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EssaySelectActivity.class);
        context.startActivity(intent);
    }

    /**
     * The adapter is non-static and reads the activity's words and selectedWords directly, so it
     * has no list of its own.
     */
    public class WordAdapter extends RecyclerView.Adapter<WordAdapter.VH> {

        public class VH extends RecyclerView.ViewHolder {

            public ImageView checkIcon;
            public TextView wordText;
            public TextView phoneticText;
            public TextView definitionText;

            public VH(View itemView) {
                super(itemView);
                checkIcon = itemView.findViewById(R.id.iv_check);
                wordText = itemView.findViewById(R.id.tv_word);
                phoneticText = itemView.findViewById(R.id.tv_phonetic);
                definitionText = itemView.findViewById(R.id.tv_def);
            }
        }

        private EssaySelectActivity outerActivity() {
            return EssaySelectActivity.this;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(EssaySelectActivity.this)
                    .inflate(R.layout.item_essay_word, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // The selection lookup uses the lower-cased word to match the stored keys, while the
            // row still shows the original casing.
            WordItem item = words.get(position);
            String word = item.word == null ? "" : item.word.toLowerCase();
            boolean selected = selectedWords.contains(word);

            holder.wordText.setText(item.word);
            holder.phoneticText.setText(item.phonetic == null ? "" : item.phonetic);
            // Only the first line of a multi-line definition is shown in the row.
            holder.definitionText.setText(firstLine(item.definition));
            holder.checkIcon.setImageResource(selected ? R.drawable.ic_checkbox_short_checked : R.drawable.ic_checkbox_short_unchecked);
            holder.itemView.setOnClickListener(new WordItemClickListener(this, item, position));
        }

        @Override
        public int getItemCount() {
            return words.size();
        }
    }
}
