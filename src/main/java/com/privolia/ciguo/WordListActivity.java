/*
 * Shows the user's saved words as a list grouped under first-letter headers: either every word, or
 * only the words from one video when the launch intent's "type" extra is 2. onCreate wires the
 * views and inserts a row of four status-filter tabs above the RecyclerView. It then builds the
 * list and attaches a WordAdapter; choosing another filter rebuilds the list and the adapter from
 * the database. After each build, level tags missing from the loaded words are requested over the
 * network and written back. A manage mode lets the user tick words, which the selected flag on
 * each WordItem records, and delete them from the adapter at once and from the database on a
 * background thread.
 */
package com.privolia.ciguo;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.dict.AudioMgr;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 词汇列表页面 — 字母分组、状态徽章、掌握度、筛选、多选模式
 * "管理"进入选择模式，checkbox 多选，一键删除。
 */
public class WordListActivity extends AppCompatActivity {

    public View btnBack;
    public TextView manageText;
    public TextView deleteTopText;
    public View selectBar;
    public CheckBox selectAllBox;
    public TextView selectedCountText;
    public TextView doneText;
    public RecyclerView recyclerView;
    public WordAdapter adapter;
    /**
     * True only between enterManageMode and exitManageMode; the back button, the system back key
     * and selectFilter all check it so that they leave manage mode before doing anything else.
     */
    public boolean managing = false;
    /**
     * Set around every programmatic setChecked on selectAllBox so that selectAllListener ignores
     * that change. Example: all three words are selected and the user untaps one;
     * updateSelectionUi then unchecks the box, and without this flag selectAll(false) would also
     * clear the other two.
     */
    public boolean suppressSelectAllListener = false;

    // 来源信息
    public int sourceType;
    /**
     * Used only when sourceType is 2, as the key that picks the video's words in both
     * refreshFilterCounts and buildListItems.
     */
    public String videoId;
    public String videoTitle;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The calls below run in a fixed order: bindViews reads the intent extras and finds
        // recyclerView, and addFilterTabs needs both, because it inserts next to that view and its
        // counts depend on sourceType.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list);

        setupStatusBar();
        setupWindowInsets();
        bindViews();
        addFilterTabs();
        setupAdapter();
        bindListeners();

        // 页面曝光 page_view
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "词汇列表页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs", 0)
                                .getString("current_version", "1.0.0")));
    }

    /**
     * 沉浸式：内容延伸到状态栏下，状态栏透明，并使用浅色状态栏样式（深色图标）。
     */
    private void setupStatusBar() {
        // With decor fitting turned off, the layout draws under the status bar; setupWindowInsets
        // pads the root so the content still starts below it.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        // API 30 and above use the insets controller. Older versions add the view flag to the
        // system UI visibility flags already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 根节点顶部加上系统栏 inset 的 padding，其余 padding 保持不变。
     */
    private void setupWindowInsets() {
        final View rootLayout = findViewById(R.id.root_layout);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
            androidx.core.graphics.Insets statusBar = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars());
            // The top padding is set to the inset height rather than added to it, so the same
            // value results no matter how many times insets are dispatched.
            v.setPadding(v.getPaddingLeft(), statusBar.top,
                    v.getPaddingRight(), v.getPaddingBottom());
            // The insets are returned without being consumed, so child views still receive them.
            return insets;
        });
    }

    private void bindViews() {
        btnBack = findViewById(R.id.btn_back);
        manageText = findViewById(R.id.tv_manage);
        deleteTopText = findViewById(R.id.tv_delete_top);
        selectBar = findViewById(R.id.layout_select_bar);
        selectAllBox = findViewById(R.id.cb_select_all);
        selectedCountText = findViewById(R.id.tv_selected_count);
        doneText = findViewById(R.id.tv_done);
        recyclerView = findViewById(R.id.recycler_words);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleText = findViewById(R.id.tv_title);

        // Any type other than 2, including a missing extra (which defaults to 1), shows all of the
        // user's words.
        sourceType = getIntent().getIntExtra("type", 1);
        videoId = getIntent().getStringExtra("videoId");
        videoTitle = getIntent().getStringExtra("videoTitle");
    }

    private void setupAdapter() {
        // Called at start-up and again on each filter change, so each call replaces the previous
        // adapter and its item list.
        List<Object> items = buildListItems();
        adapter = new WordAdapter(items);
        recyclerView.setAdapter(adapter);
        // The manage entry is only offered when the list holds at least one word; header rows are
        // not counted.
        if (adapter.getWordCount() > 0) {
            manageText.setVisibility(View.VISIBLE);
        } else {
            manageText.setVisibility(View.GONE);
        }
        // Runs after the adapter is attached, because the level-lookup callback redraws through
        // the adapter field.
        loadMissingLevels(items);
    }

    private void bindListeners() {
        // While in manage mode, back only leaves that mode; otherwise it closes the page.
        btnBack.setOnClickListener(v -> {
            if (managing) {
                exitManageMode();
            } else {
                finish();
            }
        });
        manageText.setOnClickListener(v -> enterManageMode());
        deleteTopText.setOnClickListener(v -> showDeleteDialog());
        doneText.setOnClickListener(v -> exitManageMode());
    }

    // ============ 筛选标签 ============
    public static final int FILTER_ALL = 0;
    public static final int FILTER_NEW = 1;
    public static final int FILTER_FUZZY = 2;
    public static final int FILTER_MASTERED = 3;
    /**
     * Holds one of the FILTER_ constants; it also serves as the index into filterTabs and
     * filterLabels.
     */
    public int currentFilter = FILTER_ALL;
    public LinearLayout filterBar;
    /**
     * The slots stay null when addFilterTabs returns early, which is why updateFilterTabs and
     * refreshFilterCounts check for null.
     */
    public final TextView[] filterTabs = new TextView[4];
    public final String[] filterLabels = {"全部", "陌生", "模糊", "掌握"};

    public final void addFilterTabs() {
        // Without a ViewGroup parent there is nowhere to insert the bar, so filterBar stays null
        // and the later count and style updates do nothing.
        if (recyclerView == null || !(recyclerView.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        int recyclerIdx = parent.indexOfChild(recyclerView);
        // The dp values below are multiplied by the screen density to get pixels; for example, 12
        // dp at density 3.0 becomes 36 px.
        float density = getResources().getDisplayMetrics().density;

        filterBar = new LinearLayout(this);
        filterBar.setOrientation(LinearLayout.HORIZONTAL);
        filterBar.setPadding((int) (12 * density), (int) (4 * density),
                (int) (12 * density), (int) (10 * density));

        // 父布局是 LinearLayout 时用 LinearLayout 的参数，否则用通用参数
        ViewGroup.LayoutParams barParams = parent instanceof LinearLayout
                ? new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                : new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        filterBar.setLayoutParams(barParams);

        for (int i = 0; i < 4; i++) {
            TextView tab = new TextView(this);
            tab.setGravity(Gravity.CENTER);
            tab.setText(filterLabels[i]);
            tab.setTextSize(13);
            tab.setPadding(0, (int) (7 * density), 0, (int) (7 * density));
            // A width of 0 with a weight of 1 splits the bar's width equally among the four tabs.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            if (i > 0) lp.setMargins((int) (6 * density), 0, 0, 0);
            tab.setLayoutParams(lp);
            tab.setClickable(true);
            final int idx = i;
            tab.setOnClickListener(v -> selectFilter(idx));
            filterTabs[i] = tab;
            filterBar.addView(tab);
        }

        // 插入到 RecyclerView 之前
        parent.addView(filterBar, recyclerIdx);
        // Inserting at the RecyclerView's own index pushes the list down one slot, so the bar sits
        // directly above it.
        refreshFilterCounts();
        updateFilterTabs();
    }

    private void selectFilter(int filter) {
        // Tapping the active tab does nothing, so the list isn't reloaded needlessly.
        if (filter == currentFilter) return;
        // Manage mode is left first, so the selected flags on the old items are cleared before
        // those items are replaced.
        if (managing) exitManageMode();
        currentFilter = filter;
        updateFilterTabs();
        setupAdapter();
    }

    public final void updateFilterTabs() {
        int muted = 0xFF5A8A72;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < 4; i++) {
            // A tab that was never created is skipped.
            if (filterTabs[i] == null) continue;
            if (i == currentFilter) {
                // 选中：圆角背景 + 白字 + 粗体
                int c = 0xFF1D9E75;
                // The active tab gets a rounded filled background, white text and bold; the others
                // get a transparent background and muted text.
                android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
                bg.setColor(c);
                bg.setCornerRadius((int)(16 * density));
                filterTabs[i].setBackground(bg);
                filterTabs[i].setTextColor(0xFFFFFFFF);
                filterTabs[i].getPaint().setFakeBoldText(true);
            } else {
                filterTabs[i].setBackgroundColor(0x00000000);
                filterTabs[i].setTextColor(muted);
                filterTabs[i].getPaint().setFakeBoldText(false);
            }
            filterTabs[i].invalidate();
        }
    }

    public final void refreshFilterCounts() {
        if (filterBar == null) return;
        String userId = UserDataMan.getUserDataMan().getUserId();
        WordDataMan db = WordDataMan.getInstance(this);
        int all, newWords, fuzzy, mastered;
        // For a video source, all four counts come from one in-memory pass over the video's words.
        // Any other source makes four separate database queries, one per tab.
        if (sourceType == 2) {
            List<WordItem> vw = db.getBySourceVideo(userId, videoId);
            all = vw.size();
            newWords = 0; fuzzy = 0; mastered = 0;
            for (WordItem item : vw) {
                if (item == null) continue;
                // learnStatus 0, 1 and 2 map to the new, fuzzy and mastered tabs; any other value
                // counts only toward "all".
                if (item.learnStatus == 0) newWords++;
                else if (item.learnStatus == 1) fuzzy++;
                else if (item.learnStatus == 2) mastered++;
            }
        } else {
            all = db.getAllWords(userId).size();
            newWords = db.getWordsByStatus(userId, 0).size();
            fuzzy = db.getWordsByStatus(userId, 1).size();
            mastered = db.getWordsByStatus(userId, 2).size();
        }
        int[] counts = {all, newWords, fuzzy, mastered};
        for (int i = 0; i < 4; i++) {
            if (filterTabs[i] != null) {
                // Each tab's label gets its count appended; for example, with 12 fuzzy words, tab
                // 2 reads "模糊 12".
                filterTabs[i].setText(filterLabels[i] + " " + counts[i]);
            }
        }
    }

    // ============ 构建列表 ============
    public final List<Object> buildListItems() {
        String userId = UserDataMan.getUserDataMan().getUserId();

        List<WordItem> words;
        if (sourceType == 2) {
            // Building the list also sets the page title to the video title as a side effect.
            titleText.setText(videoTitle);
            List<WordItem> videoWords = WordDataMan.getInstance(this)
                    .getBySourceVideo(userId, videoId);
            // 应用筛选
            words = new ArrayList<>();
            // Null entries are dropped here, so the list built below never holds a null for a
            // video source.
            for (WordItem w : videoWords) {
                if (w == null) continue;
                switch (currentFilter) {
                    case FILTER_NEW:      if (w.learnStatus == 0) words.add(w); break;
                    case FILTER_FUZZY:    if (w.learnStatus == 1) words.add(w); break;
                    case FILTER_MASTERED: if (w.learnStatus == 2) words.add(w); break;
                    default:              words.add(w); break;
                }
            }
        } else {
            // 全部单词，按筛选状态查询
            switch (currentFilter) {
                case FILTER_NEW:
                    words = WordDataMan.getInstance(this).getWordsByStatus(userId, 0);
                    break;
                case FILTER_FUZZY:
                    words = WordDataMan.getInstance(this).getWordsByStatus(userId, 1);
                    break;
                case FILTER_MASTERED:
                    words = WordDataMan.getInstance(this).getWordsByStatus(userId, 2);
                    break;
                default:
                    words = WordDataMan.getInstance(this).getAllWords(userId);
                    break;
            }
        }

        // A null result from the database is treated as an empty list, which gives no items and no
        // headers.
        if (words == null) {
            words = new ArrayList<>();
        }

        // 按字母排序
        java.util.Collections.sort(words, (a, b) -> a.word.compareToIgnoreCase(b.word));

        List<Object> items = new ArrayList<>();
        String lastHeader = "";
        for (WordItem w : words) {
            // The first character is upper-cased; any non-letter or an empty word goes under "#".
            // Examples: "apple" gives "A", "3D" gives "#", and "" gives "#".
            String first = w.word.isEmpty() ? "#" : String.valueOf(w.word.charAt(0)).toUpperCase();
            String header = Character.isLetter(first.charAt(0)) ? first : "#";
            // A header is added only when it differs from the previous one, so the list alternates
            // between one LetterHeader and the words that follow it.
            if (!header.equals(lastHeader)) {
                items.add(new LetterHeader(header));
                lastHeader = header;
            }
            items.add(w);
        }
        return items;
    }

    /**
     * 对缺少 levels 的单词，调用接口批量查询等级标签并写回数据库。
     */
    public final void loadMissingLevels(List<Object> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Collects each word with a blank levels field once, deduplicated by its trimmed
        // lower-case form, and sends the trimmed word as written. Example: "Apple" and "apple"
        // both lacking levels lead to one query for "Apple".
        final java.util.List<String> words = new ArrayList<>();
        final java.util.Set<String> queried = new java.util.HashSet<>();
        for (Object obj : items) {
            if (obj instanceof WordItem) {
                WordItem w = (WordItem) obj;
                if (w.word == null || w.word.trim().isEmpty()) continue;
                if (w.levels != null && !w.levels.trim().isEmpty()) continue;
                String key = w.word.trim().toLowerCase();
                if (queried.add(key)) {
                    words.add(w.word.trim());
                }
            }
        }
        // When every word already has levels, no request is made.
        if (words.isEmpty()) {
            return;
        }
        WordLevelDataMan.getInstance().queryWordLevels(words, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object send, Object rev) {
                // Only a non-empty Map result is applied; any other result, like onFail, leaves
                // the list as it is.
                if (rev instanceof Map && !((Map) rev).isEmpty()) {
                    Map<String, String> levelsMap = (Map<String, String>) rev;
                    UserDataMan.getUserDataMan().getUserId();
                    boolean anyUpdated = false;
                    // The loop goes over the same items list that was queried, and looks each word
                    // up by its trimmed lower-case key. So "Apple" and "apple" both pick up a map
                    // entry keyed "apple", and each is stored in the database by its own id.
                    for (Object obj : items) {
                        if (!(obj instanceof WordItem)) continue;
                        WordItem w = (WordItem) obj;
                        if (w.word == null) continue;
                        // Words that gained levels since the query was sent keep them.
                        if (w.levels != null && !w.levels.trim().isEmpty()) continue;
                        String key = w.word.trim().toLowerCase();
                        String lv = levelsMap.get(key);
                        if (lv != null && !lv.trim().isEmpty()) {
                            w.levels = lv;
                            // 仅更新 levels 字段
                            WordDataMan.getInstance(WordListActivity.this)
                                    .updateLevels(w.id, lv);
                            anyUpdated = true;
                        }
                    }
                    // The list is redrawn once, and only if at least one word received a level.
                    if (anyUpdated) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(Object send, String msg) {
                // 查询失败时忽略，不影响列表
            }
        });
    }

    // ============ 管理模式 ============

    public final void enterManageMode() {
        managing = true;
        // setSelectionMode rebinds every row, so each word card shows its selection radio and
        // hides its sound button.
        adapter.setSelectionMode(true);
        manageText.setVisibility(View.GONE);
        deleteTopText.setVisibility(View.VISIBLE);
        selectBar.setVisibility(View.VISIBLE);
        // The listener is attached here and the box is reset under the suppress flag, so entering
        // manage mode never changes any word's selected flag.
        selectAllBox.setOnCheckedChangeListener(selectAllListener);
        suppressSelectAllListener = true;
        selectAllBox.setChecked(false);
        suppressSelectAllListener = false;
        updateSelectionUi();
    }

    public final void exitManageMode() {
        managing = false;
        // The checkbox is reset before clearSelection, and the suppress flag keeps that reset from
        // calling selectAll.
        suppressSelectAllListener = true;
        selectAllBox.setChecked(false);
        suppressSelectAllListener = false;
        adapter.setSelectionMode(false);
        // This resets the selected flag on every word, so the next manage session starts with
        // nothing ticked.
        adapter.clearSelection();
        deleteTopText.setVisibility(View.GONE);
        manageText.setVisibility(View.VISIBLE);
        selectBar.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
    }

    public final void showDeleteDialog() {
        final int count = adapter.getSelectedCount();
        // With nothing selected, the delete action does nothing and no dialog is shown.
        if (count == 0) return;
        new AlertDialog.Builder(this)
                .setTitle("删除单词")
                .setMessage("确定要删除选中的 " + count + " 个单词吗？删除后无法恢复。")
                .setPositiveButton("删除", (d, w) -> {
                    // The rows are removed from the adapter at once on the UI thread, while the
                    // database delete runs on a new thread. Only after that delete finishes are
                    // the tab counts re-read, on the UI thread, so they reflect the removal.
                    List<Long> idsToDelete = adapter.removeSelectedItems();
                    new Thread(() -> {
                        WordDataMan.getInstance(WordListActivity.this).deleteByIds(idsToDelete);
                        runOnUiThread(this::refreshFilterCounts);
                    }).start();
                    // exitManageMode makes the manage button visible again, so it is hidden
                    // afterwards once no words remain.
                    if (adapter.getWordCount() == 0) {
                        exitManageMode();
                        manageText.setVisibility(View.GONE);
                    } else {
                        suppressSelectAllListener = true;
                        selectAllBox.setChecked(false);
                        suppressSelectAllListener = false;
                        updateSelectionUi();
                    }
                    // The toast uses count, which was read before the removal.
                    Toast.makeText(this, "已删除 " + count + " 个单词", Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void updateSelectionUi() {
        // Returns early outside manage mode, or before setupAdapter has run.
        if (!managing || adapter == null) return;
        int selected = adapter.getSelectedCount();
        int total = adapter.getWordCount();
        if (selected > 0) {
            selectedCountText.setVisibility(View.VISIBLE);
            selectedCountText.setText("已选 " + selected + " 个");
        } else {
            selectedCountText.setVisibility(View.GONE);
        }
        if (selected > 0) {
            deleteTopText.setText("删除(" + selected + ")");
            deleteTopText.setTextColor(0xFFE24B4A);
        } else {
            deleteTopText.setText("删除");
            deleteTopText.setTextColor(0xFFCCCCCC);
        }
        suppressSelectAllListener = true;
        // The checkbox shows checked only when every word is selected; with zero words it stays
        // unchecked. For example, with 3 of 3 selected it is checked, and with 2 of 3 it is not.
        boolean allSelected = total > 0 && selected == total;
        selectAllBox.setChecked(allSelected);
        suppressSelectAllListener = false;
    }

    public final android.widget.CompoundButton.OnCheckedChangeListener selectAllListener =
            (buttonView, isChecked) -> {
                // The handler acts only on user taps; programmatic changes are filtered out by the
                // suppress flag.
                if (!suppressSelectAllListener && adapter != null) {
                    adapter.selectAll(isChecked);
                    updateSelectionUi();
                }
            };

    @Override
    public void onBackPressed() {
        if (managing) {
            exitManageMode();
        } else {
            super.onBackPressed();
        }
    }

    // ============ 字母分组数据结构 ============

    public static class LetterHeader {
        /**
         * Holds the header text: one upper-case letter, or "#" for words that don't start with a
         * letter.
         */
        public final String letter;
        public LetterHeader(String letter) { this.letter = letter; }
    }

    // ============ Adapter ============

    public class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int VIEW_TYPE_HEADER = 0;
        public static final int VIEW_TYPE_WORD = 1;

        /**
         * Holds LetterHeader and WordItem objects in display order. It is the same list
         * buildListItems returned, so removals here change the list that loadMissingLevels walks.
         */
        public final List<Object> items;
        public boolean selectionMode = false;

        public WordAdapter(List<Object> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every non-header item is treated as a word; onBindViewHolder relies on this same
            // split when it casts.
            return (items.get(position) instanceof LetterHeader) ? VIEW_TYPE_HEADER : VIEW_TYPE_WORD;
        }

        public void setSelectionMode(boolean mode) {
            selectionMode = mode;
            notifyDataSetChanged();
        }

        /**
         * Counts the words whose selected flag is set, scanning the whole list on each call;
         * headers are never counted.
         */
        public int getSelectedCount() {
            int c = 0;
            for (Object item : items) {
                if (item instanceof WordItem && ((WordItem) item).selected) c++;
            }
            return c;
        }

        public int getWordCount() {
            int c = 0;
            for (Object item : items) {
                if (item instanceof WordItem) c++;
            }
            return c;
        }

        /**
         * 删除选中项，返回被删除的 word id 列表，用于后台同步删除数据库
         */
        public List<Long> removeSelectedItems() {
            List<Long> removedIds = new ArrayList<>();
            // 收集要删除的 WordItem id（不是 header）
            for (Object item : items) {
                // The ids are collected before the removal, because the removal below drops the
                // objects that carry them.
                if (item instanceof WordItem && ((WordItem) item).selected) {
                    removedIds.add(((WordItem) item).id);
                }
            }
            // 删除被选中的 WordItem
            items.removeIf(o -> o instanceof WordItem && ((WordItem) o).selected);
            // 清理无效的 LetterHeader（下一项不是 WordItem 的）
            List<Object> headersToRemove = new ArrayList<>();
            // A header must be followed directly by a word. Any header followed by another header
            // or by the end of the list is dropped. Example: from [A, apple, B, banana, bean],
            // removing "apple" leaves [A, B, banana, bean], and A is then dropped.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof LetterHeader) {
                    boolean nextIsWord = (i + 1 < items.size()) && (items.get(i + 1) instanceof WordItem);
                    if (!nextIsWord) {
                        headersToRemove.add(items.get(i));
                    }
                }
            }
            items.removeAll(headersToRemove);
            // The whole list is redrawn, since both word rows and header rows may have moved.
            notifyDataSetChanged();
            return removedIds;
        }

        public void selectAll(boolean selected) {
            for (Object item : items) {
                if (item instanceof WordItem) {
                    ((WordItem) item).selected = selected;
                }
            }
            notifyDataSetChanged();
        }

        public void clearSelection() {
            for (Object item : items) {
                if (item instanceof WordItem) {
                    ((WordItem) item).selected = false;
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                @NonNull android.view.ViewGroup parent, int viewType) {
            android.view.LayoutInflater inflater = android.view.LayoutInflater.from(
                    parent.getContext());
            if (viewType == VIEW_TYPE_HEADER) {
                View v = inflater.inflate(R.layout.item_letter_header, parent, false);
                return new HeaderVH(v);
            } else {
                View v = inflater.inflate(R.layout.item_word_card, parent, false);
                return new WordVH(v);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderVH) {
                ((HeaderVH) holder).bindHeader((LetterHeader) items.get(position));
            } else {
                ((WordVH) holder).bindItem((WordItem) items.get(position));
            }
        }

        // ---- 字母头 ViewHolder ----
        public class HeaderVH extends RecyclerView.ViewHolder {
            public TextView labelText;

            public HeaderVH(View v) {
                super(v);
                labelText = v.findViewById(R.id.tv_letter);
            }

            public void bindHeader(LetterHeader header) {
                labelText.setText(header.letter);
            }
        }

        // ---- 单词卡片 ViewHolder ----
        public class WordVH extends RecyclerView.ViewHolder {
            public View selectRadio;
            public ImageView soundButton;
            public TextView wordText;
            public TextView phoneticText;
            public TextView meaningText;
            public TextView sourceText;
            public TextView statusBadge;
            public TextView masteryPctText;
            public TextView reviewCountText;
            public TextView addedTimeText;
            public ProgressBar masteryBar;
            public LinearLayout levelsLayout;

            public WordVH(View v) {
                super(v);
                selectRadio = v.findViewById(R.id.view_radio);
                soundButton = v.findViewById(R.id.iv_sound);
                wordText = v.findViewById(R.id.tv_word);
                phoneticText = v.findViewById(R.id.tv_phonetic);
                meaningText = v.findViewById(R.id.tv_meaning);
                sourceText = v.findViewById(R.id.tv_source);
                statusBadge = v.findViewById(R.id.tv_status_badge);
                masteryPctText = v.findViewById(R.id.tv_mastery_pct);
                reviewCountText = v.findViewById(R.id.tv_review_count);
                addedTimeText = v.findViewById(R.id.tv_added_time);
                masteryBar = v.findViewById(R.id.pb_mastery);
                levelsLayout = v.findViewById(R.id.ll_levels);
            }

            public void bindItem(WordItem item) {
                // Holders are recycled, so each bind below sets every view's text, visibility and
                // listener again for the new item.
                wordText.setText(item.word);
                phoneticText.setText(item.phonetic);
                setLevelTags(levelsLayout, item.levels);
                meaningText.setText(item.definition);

                // A linked video item takes priority: its line is the source title in 《》 followed
                // by the video's English text. Otherwise a non-empty English example is shown, and
                // with neither the source line is hidden.
                if (item.videoItem != null) {
                    String enText = item.videoItem.getEnText();
                    String src = "《" + item.sourceTitle + "》 " + enText;
                    sourceText.setText(highlightMatch(src, item.word));
                    sourceText.setVisibility(View.VISIBLE);
                } else if (item.exampleEn != null && !item.exampleEn.isEmpty()) {
                    sourceText.setText(highlightMatch(item.exampleEn, item.word));
                    sourceText.setVisibility(View.VISIBLE);
                } else {
                    sourceText.setVisibility(View.GONE);
                }

                setStatusBadge(statusBadge, item.learnStatus, item.reviewCount);

                // Mastery rises by 16 points per review from a base of 8 and is capped at 95.
                // Examples: 0 reviews give 8%, 3 give 56%, and 6 would give 104, which is shown as
                // 95%.
                int pct = Math.min(95, 8 + item.reviewCount * 16);
                masteryBar.setProgress(pct);
                masteryPctText.setText(pct + "%");

                reviewCountText.setText("复习 " + item.reviewCount + " 次");
                // createTime is read as epoch milliseconds; a value of zero or below shows no
                // date.
                addedTimeText.setText(item.createTime > 0
                        ? new java.text.SimpleDateFormat("MM-dd 加入", java.util.Locale.getDefault())
                                .format(new java.util.Date(item.createTime))
                        : "");

                if (WordAdapter.this.selectionMode) {
                    selectRadio.setVisibility(View.VISIBLE);
                    selectRadio.setBackground(getDrawable(item.selected
                            ? R.drawable.bg_radio_checked : R.drawable.bg_radio_unchecked));
                    soundButton.setVisibility(View.GONE);
                } else {
                    selectRadio.setVisibility(View.GONE);
                    soundButton.setVisibility(View.VISIBLE);
                }

                itemView.setOnClickListener(v -> {
                    if (WordAdapter.this.selectionMode) {
                        // The toggle changes the item's flag and this row's radio directly,
                        // without rebinding. It then updates the count, delete label and checkbox
                        // through updateSelectionUi.
                        item.selected = !item.selected;
                        selectRadio.setBackground(getDrawable(item.selected
                                ? R.drawable.bg_radio_checked : R.drawable.bg_radio_unchecked));
                        updateSelectionUi();
                    } else {
                        ForwardHelper.openWordDetail(WordListActivity.this, item);
                    }
                });

                // The sound button plays the word's audio from the type 2 URL.
                soundButton.setOnClickListener(v -> playAudio(buildUsAudioUrl(item.word)));
            }

            public final void setStatusBadge(TextView badge, int learnStatus, int reviewCount) {
                // Five or more reviews count as mastered whatever the status. Examples: status 0
                // with 5 reviews shows 已掌握, and status 1 with 2 reviews shows 待复习.
                if (learnStatus == 2 || reviewCount >= 5) {
                    badge.setText("已掌握");
                    badge.setBackgroundResource(R.drawable.bg_badge_green);
                    badge.setTextColor(0xFF0F6E56);
                } else if (learnStatus == 1) {
                    badge.setText("待复习");
                    badge.setBackgroundResource(R.drawable.bg_badge_amber);
                    badge.setTextColor(0xFF854F0B);
                } else {
                    badge.setText("未复习");
                    badge.setBackgroundResource(R.drawable.bg_badge_gray);
                    badge.setTextColor(0xFF5F5E5A);
                }
            }

            public final void setLevelTags(LinearLayout container, String levels) {
                if (container == null) return;
                // Old tags are cleared first, since a recycled row may still hold another word's
                // tags.
                container.removeAllViews();
                if (levels == null || levels.trim().isEmpty()) {
                    container.setVisibility(View.GONE);
                    return;
                }
                // Levels are comma-separated; each part is trimmed, blank parts are skipped and at
                // most four tags are shown. Example: "四级, 六级,,考研" gives three tags.
                String[] parts = levels.split(",");
                float density = container.getResources().getDisplayMetrics().density;
                int added = 0;
                for (String p : parts) {
                    String lv = p.trim();
                    if (lv.isEmpty()) continue;
                    if (added >= 4) break; // 最多显示 4 个标签
                    // 颜色映射
                    int[] colors = levelColors(lv);
                    TextView tag = new TextView(WordListActivity.this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (added > 0) lp.leftMargin = (int) (5 * density);
                    tag.setLayoutParams(lp);
                    tag.setText(lv);
                    tag.setTextSize(11);
                    tag.setTextColor(colors[1]);
                    int padH = (int) (9 * density);
                    int padV = (int) (2 * density);
                    tag.setPadding(padH, padV, padH, padV);
                    android.graphics.drawable.GradientDrawable bg =
                            new android.graphics.drawable.GradientDrawable();
                    bg.setCornerRadius(6 * density);
                    bg.setColor(colors[0]);
                    tag.setBackground(bg);
                    container.addView(tag);
                    added++;
                }
                // The row is hidden when every part was blank, for example ", ,".
                container.setVisibility(added > 0 ? View.VISIBLE : View.GONE);
            }

            /**
             * Returns a pair of background colour and text colour; any level not listed here gets
             * the default grey pair.
             */
            public final int[] levelColors(String level) {
                switch (level) {
                    case "小学": return new int[]{0xFFE1F5EE, 0xFF1D9E75};
                    case "初中": return new int[]{0xFFCDEDDF, 0xFF0F6E56};
                    case "高中": return new int[]{0xFFE1F5EE, 0xFF0F6E56};
                    case "四级": return new int[]{0xFFE6F1FB, 0xFF185FA5};
                    case "考研": return new int[]{0xFFFAEEDA, 0xFF854F0B};
                    case "六级": return new int[]{0xFFFBEAF0, 0xFF993556};
                    case "托福": return new int[]{0xFFEEEDFE, 0xFF534AB7};
                    case "雅思": return new int[]{0xFFEEEDFE, 0xFF534AB7};
                    default:     return new int[]{0xFFF1EFE8, 0xFF888780};
                }
            }

            private void playAudio(String url) {
                // Both callbacks are left empty, so playback gives no feedback on this page.
                AudioMgr.play(url, new AudioMgr.SuccessListener() {
                    @Override public void success() { }
                    @Override public void playover() { }
                });
            }

            public final CharSequence highlightMatch(String text, String word) {
                // A null text or null word returns the text as is; an empty word is returned
                // unchanged, since matching it would never advance the index.
                if (text == null || word == null || word.isEmpty()) return text;
                SpannableString span = new SpannableString(text);
                String lowerText = text.toLowerCase(Locale.getDefault());
                String lowerWord = word.toLowerCase(Locale.getDefault());
                int index = 0;
                // Matching ignores case and marks every non-overlapping match green and bold.
                // Example: "Apple pie, apple" with the word "apple" gets spans at 0–5 and 11–16.
                while ((index = lowerText.indexOf(lowerWord, index)) != -1) {
                    int end = index + lowerWord.length();
                    span.setSpan(new ForegroundColorSpan(0xFF1D9E75),
                            index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new android.text.style.StyleSpan(Typeface.BOLD),
                            index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index = end;
                }
                return span;
            }

            public String buildUkAudioUrl(String word) {
                // The word is percent-encoded with Uri.encode, so spaces and symbols can't break
                // the query string; this URL and the next differ only in the type value, 1 or 2.
                return "https://dict.youdao.com/dictvoice?audio=" + android.net.Uri.encode(word) + "&type=1";
            }

            public String buildUsAudioUrl(String word) {
                return "https://dict.youdao.com/dictvoice?audio=" + android.net.Uri.encode(word) + "&type=2";
            }
        }
    }
}
