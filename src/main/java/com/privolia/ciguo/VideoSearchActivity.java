/*
 * Search screen that switches between a home panel (recent-keyword chips and a three-card
 * suggestion row) and a results panel (a two-column grid that loads more pages as the user
 * scrolls). Every way of starting a search ends in performSearch: the home input, a history chip,
 * a suggestion card and the results-bar input. performSearch moves the keyword to the front of the
 * history, resets paging state, bumps searchGeneration and calls loadResults. Suggestion and
 * result replies from CiGuoDataMan are flattened from EngType groups into EngTypeItem lists, which
 * the two inner adapters read straight from the activity's fields. The loading, hasMore and
 * currentPage fields stop a second page from being requested while one is loading for the current
 * search. searchGeneration lets replies for a replaced keyword be dropped.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.GsonUtil;
import com.tormevex.base.util.ToastUtils;
import com.privolia.ciguo.expose.EngType;
import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.user.UserDataMan;
import com.privolia.ciguo.util.TopRoundedCornersTransformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps both panels' state in public fields that the inner adapters read and that the scroll
 * listener and network callbacks change, so any change to suggestItems or resultItems has to be
 * followed by a notify on the matching adapter.
 */
public class VideoSearchActivity extends AppCompatActivity {

    // =============================================================
    // 数据
    // =============================================================
    public List<String> historyList = new ArrayList<>(Arrays.asList("小王子", "基督山伯爵"));
    /**
     * Set only through setEditMode, which also swaps which history buttons are visible.
     */
    public boolean historyEditMode = false;

    /**
     * Filled by setSuggestions; SuggestAdapter shows at most the first three entries.
     */
    public final List<EngTypeItem> suggestItems = new ArrayList<>();
    /**
     * Grows one page at a time in appendResults; it is cleared only when performSearch starts a
     * new keyword.
     */
    public final List<EngTypeItem> resultItems = new ArrayList<>();

    /**
     * Stored unencoded; loadResults URI-encodes it on every request.
     */
    public String currentKeyword = "";
    /**
     * Next page to request, starting at 1; appendResults advances it only after a non-empty page
     * arrives.
     */
    public int currentPage = 1;
    /**
     * Increased once per performSearch; each request captures its value and drops its reply if the
     * value has changed since, so a slow reply for an old keyword cannot add items to a newer
     * search.
     */
    private int searchGeneration = 0;
    /**
     * True while a page request is in flight; loadResults and the scroll listener both check it to
     * avoid requesting twice.
     */
    public boolean loading = false;
    /**
     * Cleared on an empty page, on a short page or on failure; after that the scroll listener
     * stops asking for pages until the next search resets it.
     */
    public boolean hasMore = true;

    /**
     * A page that flattens to fewer items than this is treated as the last one; for example, 7
     * items sets hasMore to false and shows the end footer.
     */
    public static final int PAGE_SIZE = 10;
    public static final int COLOR_WINDOW_BG = 0xFFEAF2FB;
    public static final int COLOR_TRANSPARENT = 0x00000000;

    // =============================================================
    // View
    // =============================================================
    public View homeView;
    public View resultView;

    public EditText searchInput;
    public ImageView clearButton;

    public FlexboxLayout historyFlexbox;
    public LinearLayout historyLayout;
    public TextView deleteHistoryButton;
    public TextView deleteAllButton;
    public TextView doneButton;

    public RecyclerView suggestRecycler;
    public RecyclerView resultRecycler;
    public TextView resultCountView;

    // =============================================================
    // Adapter
    // =============================================================
    public SuggestAdapter suggestAdapter;
    public ResultAdapter resultAdapter;

    /**
     * Bound to the main looper; onDestroy removes everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // =============================================================
    // 生命周期
    // =============================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window is configured before the layout is set. bindViews must come before every
        // later step, because each of them dereferences the fields it fills.
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_video_search);

        setupInsets();
        bindViews();
        initSuggestList();
        initResultList();
        bindSearchInput();
        bindResultBar();
        bindDeleteHistoryButton();
        bindRefreshButton();
        bindHistoryButtons();
        // Draws the two seed keywords right away, while the suggestion row stays empty until the
        // network reply arrives.
        refreshHistory();
        loadSuggestions();

// 🔗 行为日志
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "搜索页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE)
                                .getString("current_version", "1.0.0"))

        );

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any callbacks or messages still queued on this handler, so none run against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    // =============================================================
    // 窗口 & 边距
    // =============================================================

    private void setupWindow() {
        Window window = getWindow();
        // Lets content draw behind the system bars; setupInsets then adds back only the status-bar
        // height as top padding.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(COLOR_TRANSPARENT);
        window.setNavigationBarColor(COLOR_WINDOW_BG);

        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // Light bar appearance means dark icons, which stay readable on the transparent status bar
        // and the light navigation-bar color.
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    private void setupInsets() {
        View rootLayout = findViewById(R.id.video_search_root);
        if (rootLayout == null) return;

        // Pads the root only at the top, by the status-bar inset. Returning CONSUMED stops child
        // views from getting the insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, windowInsets) -> {
            v.setPadding(0, windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    // =============================================================
    // 绑定 View
    // =============================================================

    private void bindViews() {
        homeView = findViewById(R.id.scroll_search_home);
        resultView = findViewById(R.id.scroll_result);

        // Looked up inside homeView rather than the activity because the results panel reuses the
        // same ids; findViewById on the activity could return the results-bar copies.
        searchInput = homeView.findViewById(R.id.et_search);
        clearButton = homeView.findViewById(R.id.iv_clear);

        historyFlexbox = findViewById(R.id.flex_history);
        historyLayout = findViewById(R.id.layout_history);
        deleteHistoryButton = findViewById(R.id.btn_delete_history);
        deleteAllButton = findViewById(R.id.tv_delete_all);
        doneButton = findViewById(R.id.tv_done);

        suggestRecycler = findViewById(R.id.grid_suggest);
        resultRecycler = findViewById(R.id.grid_result);
        resultCountView = findViewById(R.id.tv_result_count);
    }

    public final void initSuggestList() {
        suggestAdapter = new SuggestAdapter();

        // Scrolling is turned off in both directions, so the grid lays out as one fixed block
        // inside its parent; with the adapter capped at three items, that block is a single row.
        GridLayoutManager gridGridLayoutManager = new GridLayoutManager(this, 3) {
            @Override public boolean canScrollVertically() { return false; }
            @Override public boolean canScrollHorizontally() { return false; }
        };

        suggestRecycler.setLayoutManager(gridGridLayoutManager);
        suggestRecycler.setNestedScrollingEnabled(false);

        suggestRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Skips views that have no adapter position yet, such as ones being removed.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == RecyclerView.NO_POSITION) return;
                // Splits one gap between three columns so that every cell loses the same width and
                // each inner gap adds up to the full gap. At density 2, gap is 12: column 0 gets
                // left 0 and right 8, column 1 gets 4 and 4, and column 2 gets 8 and 0. That makes
                // 12 px between neighbouring cards and 0 at the outer edges.
                int gap = dp(6);
                int col = pos % 3;
                outRect.left = col * gap / 3;
                outRect.right = gap - (col + 1) * gap / 3;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        });

        suggestRecycler.setAdapter(suggestAdapter);
    }

    public final void initResultList() {
        resultAdapter = new ResultAdapter();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // The footer takes both spans so it sits on its own full-width row below the last pair of
        // cards.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return resultAdapter.getItemViewType(position) == VIEW_TYPE_FOOTER ? 2 : 1;
            }
        });

        resultRecycler.setLayoutManager(gridLayoutManager);

        resultRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                if (pos == RecyclerView.NO_POSITION) return;

                int viewType = resultAdapter.getItemViewType(pos);
                // The footer row gets no spacing, so the loading or end text lines up with the
                // grid edge.
                if (viewType == VIEW_TYPE_FOOTER) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }

                // Each card gets half the gap on both sides, making 18 dp between columns and 9 dp
                // at the outer edges, plus 18 dp above every row.
                int gap = dp(18);
                outRect.left = outRect.right = gap / 2;
                outRect.top = gap;
                outRect.bottom = 0;
            }
        });

        resultRecycler.setAdapter(resultAdapter);

        resultRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Ignores scrolls while a page is loading or after the last page, so the callbacks
                // that fire continuously during a fling do not keep asking for the same page.
                if (loading || !hasMore) return;

                GridLayoutManager gridGridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (gridGridLayoutManager == null) return;

                int lastVisibleItem = gridGridLayoutManager.findLastVisibleItemPosition();
                int totalItems = gridGridLayoutManager.getItemCount();

                // Asks for the next page once the last visible position is within three of the
                // end. With 10 items and no footer, reaching position 7 triggers the request.
                if (lastVisibleItem >= totalItems - 3) {
                    loadResults();
                }
            }
        });
    }

    // =============================================================
    // 事件绑定
    // =============================================================

    public final void bindSearchInput() {
        searchInput.setHintTextColor(0xFFAAAAAA);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the home field has text.
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        clearButton.setOnClickListener(v -> searchInput.setText(""));

        searchInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Handles both the keyboard's search action and a hardware Enter key. Returning true
            // stops the default editor action from also running.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                submitInput();
                return true;
            }
            return false;
        });

        View backButton = homeView.findViewById(R.id.tv_back);
        if (backButton != null) {
            backButton.setOnClickListener(v -> {
                finish();
            });
        }
        View searchButton = homeView.findViewById(R.id.tv_search_btn);
        if (searchButton != null) searchButton.setOnClickListener(v -> submitInput());
    }

    public final void bindResultBar() {
        // The results panel has its own back button, search field and clear icon under the same
        // ids as the home bar. Its back button returns to the home panel instead of finishing.
        View backBtn = resultView.findViewById(R.id.tv_back);
        if (backBtn != null) {
            backBtn.setOnClickListener(v -> showSearchHome());
        }
        hideKeyboard();
        EditText searchInput = resultView.findViewById(R.id.et_search);
        View searchBtn = resultView.findViewById(R.id.tv_search_btn);
        ImageView clearBtn = resultView.findViewById(R.id.iv_clear);

        if (searchInput != null) {
            searchInput.setHintTextColor(0xFFAAAAAA);

            if (searchBtn != null) {
                // Sends the trimmed text straight to performSearch, which ignores empty text.
                searchBtn.setOnClickListener(v -> performSearch(searchInput.getText().toString().trim()));
            }

            if (clearBtn != null) {
                searchInput.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    // Clearing this field, either with the icon or by deleting every character,
                    // switches back to the home panel. performSearch writes a non-empty keyword
                    // into it, so that write never triggers the switch.
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                        clearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                        if (s.length() < 1) showSearchHome();
                    }
                    @Override public void afterTextChanged(Editable s) {}
                });
                clearBtn.setOnClickListener(v -> searchInput.setText(""));
            }
        }
    }

    public final void bindDeleteHistoryButton() {
        View deleteBtn = findViewById(R.id.iv_delete_history);
        if (deleteBtn != null) {
            deleteBtn.setOnClickListener(v -> showDeleteHistoryDialog());
        }
    }

    public final void bindRefreshButton() {
        View refreshBtn = findViewById(R.id.tv_suggest_refresh);
        if (refreshBtn != null) {
            refreshBtn.setOnClickListener(v -> loadSuggestions());
        }
    }

    public final void bindHistoryButtons() {
        if (deleteHistoryButton != null) {
            // Entering edit mode only swaps the button set; refreshHistory then redraws the chips.
            deleteHistoryButton.setOnClickListener(v -> setEditMode(true));
        }
        if (deleteAllButton != null) {
            deleteAllButton.setOnClickListener(v -> showDeleteHistoryDialog());
        }
        if (doneButton != null) {
            doneButton.setOnClickListener(v -> setEditMode(false));
        }
    }

    // =============================================================
    // 页面切换
    // =============================================================

    public final void showSearchHome() {
        resultView.setVisibility(View.GONE);
        homeView.setVisibility(View.VISIBLE);
    }

    public final void showSearchResult() {
        homeView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
    }

    // =============================================================
    // 搜索逻辑
    // =============================================================

    private void submitInput() {
        // The keyword is trimmed, and blank input is ignored without touching history or paging.
        String keyword = searchInput.getText().toString().trim();
        if (!keyword.isEmpty()) {
            performSearch(keyword);
        }
    }

    public final void performSearch(String keyword) {
        // Guards the direct callers (history chips and the results-bar button) that bypass
        // submitInput's blank check.
        if (keyword == null || keyword.isEmpty()) return;

        hideKeyboard();
        // Removing the keyword before inserting it at the front moves a repeated keyword to the
        // front instead of listing it twice. For example, searching B with [A, B] gives [B, A].
        historyList.remove(keyword);
        historyList.add(0, keyword);
        // Keeps the ten most recent keywords; an eleventh search drops the oldest one.
        if (historyList.size() > 10) {
            historyList = historyList.subList(0, 10);
        }
        refreshHistory();

        // Copies the keyword into the results-bar field and shows its clear icon, so the results
        // panel shows what was searched.
        EditText resultSearchInput = resultView.findViewById(R.id.et_search);
        if (resultSearchInput != null) {
            resultSearchInput.setText(keyword);
            ImageView clearBtn = resultView.findViewById(R.id.iv_clear);
            if (clearBtn != null) clearBtn.setVisibility(View.VISIBLE);
        }

        currentKeyword = keyword;
        // Resets paging for the new keyword. loading is forced to false so loadResults does not
        // wait for a request from the previous keyword. The generation bump makes that request's
        // reply be ignored.
        currentPage = 1;
        hasMore = true;
        loading = false;
        searchGeneration++;

        resultItems.clear();
        // Hides any end footer left over from the previous keyword before the grid is emptied.
        resultAdapter.setFooterState(false, false);
        resultAdapter.notifyDataSetChanged();

        if (resultCountView != null) {
            resultCountView.setText("搜索 \"" + keyword + "\" 的结果");
        }

        showSearchResult();
        // Requests page 1. Later pages come from the scroll listener.
        loadResults();
    }

    // =============================================================
    // 数据加载
    // =============================================================

    private void loadSuggestions() {
        CiGuoDataMan.getInstance().loadSearchSuggest(new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object o, Object result) {
                // The reply is cast without a check, so the loader has to deliver a List of
                // EngType here.
                List<EngType> suggests = (List<EngType>) result;
                setSuggestions(suggests);
            }

            @Override
            public void onFail(Object o, String s) {

            }
        });
    }

    private void loadResults() {
        // Single-flight guard shared with the scroll listener. It also stops page requests after
        // the last page.
        if (loading || !hasMore) return;

        loading = true;
        // Marks the footer as loading. No notify is made here, so the spinner row appears only
        // after the adapter's next refresh.
        resultAdapter.setFooterState(true, false);
        final int generation = searchGeneration;

        // The keyword is URI-encoded for the request, and currentPage is read as it is now;
        // appendResults advances it only when the reply lands.
        CiGuoDataMan.getInstance().searchTop(android.net.Uri.encode(currentKeyword), currentPage, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object o,Object result) {
                // Drops the reply if performSearch has run since this request was sent.
                if (generation != searchGeneration) return;
                List<EngType> page = (List<EngType>) result;
                appendResults(page);
            }

            @Override
            public void onFail(Object o, String s) {
                if (generation != searchGeneration) return;
                // A failure ends paging for this keyword and shows the end footer; only a new
                // performSearch will try again.
                hasMore = false;
                loading = false;
                resultAdapter.setFooterState(false, true);
                resultAdapter.notifyDataSetChanged();
                ToastUtils.show("搜索失败!");
            }
        });
    }

    // =============================================================
    // 数据处理
    // =============================================================

    private void setSuggestions(List<EngType> suggests) {
        // An empty or missing reply leaves the current suggestions on screen, so a failed refresh
        // does not blank the row.
        if (suggests == null || suggests.isEmpty()) return;
        List<EngTypeItem> EngTypeItems = new ArrayList<>();
        for (EngType engType : suggests) {
            // Flattens every group's items into one list, in group order.
            EngTypeItems.addAll(engType.getDatas());
        }
        this.suggestItems.clear();
        this.suggestItems.addAll(EngTypeItems);
        suggestAdapter.notifyDataSetChanged();
    }

    private void appendResults(List<EngType> pageData) {
        // An empty page ends paging and shows the end footer. currentPage is left as it was.
        if (pageData == null || pageData.isEmpty()) {
            hasMore = false;
            loading = false;
            resultAdapter.setFooterState(false, true);
            resultAdapter.notifyDataSetChanged();
            return;
        }
        List<EngTypeItem> EngTypeItems = new ArrayList<>();
        for (EngType engType : pageData) {
            EngTypeItems.addAll(engType.getDatas());
        }
        resultItems.addAll(EngTypeItems);
        // Advanced only after a non-empty page, so the next scroll-triggered request asks for the
        // following page.
        currentPage++;

        // The size check uses the flattened item count across all groups, not the number of
        // groups.
        boolean noMore = EngTypeItems.size() < PAGE_SIZE;
        if (noMore) hasMore = false;

        loading = false;
        resultAdapter.setFooterState(false, noMore);
        resultAdapter.notifyDataSetChanged();

        if (resultCountView != null) {
            // A trailing plus sign means more pages may follow. For example, a first page of 10
            // items shows the count as 10+, and a later short page of 4 shows 14 with no plus.
            resultCountView.setText("共找到 " + resultItems.size() + (hasMore ? "+" : "") + " 个结果");
        }
    }

    // =============================================================
    // 历史记录
    // =============================================================

    private void setEditMode(boolean editMode) {
        // In edit mode the delete-all and done buttons replace the enter-edit button, and leaving
        // edit mode swaps them back.
        historyEditMode = editMode;
        if (deleteHistoryButton != null) {
            deleteHistoryButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
        }
        if (deleteAllButton != null) {
            deleteAllButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
        if (doneButton != null) {
            doneButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
        refreshHistory();
    }

    public final void refreshHistory() {
        if (historyLayout != null) {
            // The whole history section is hidden when the list is empty, for example right after
            // it is cleared.
            historyLayout.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // Rebuilds every chip from historyList on each call, so the chips always match the list
        // order.
        historyFlexbox.removeAllViews();

        for (int i = 0; i < historyList.size(); i++) {
            String keyword = historyList.get(i);

            LinearLayout chip = new LinearLayout(this);
            chip.setOrientation(LinearLayout.HORIZONTAL);
            chip.setGravity(Gravity.CENTER_VERTICAL);
            chip.setBackground(getDrawable(R.drawable.bg_option_normal));
            // Chip sizes are in dp through dp(), and the margins leave 8 dp to the right of and
            // below each chip inside the wrapping flexbox.
            chip.setPadding(dp(12), dp(6), dp(12), dp(6));

            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
            );
            lp.setMargins(0, 0, dp(8), dp(8));
            chip.setLayoutParams(lp);

            TextView text = new TextView(this);
            text.setText(keyword);
            text.setTextColor(0xFF666666);
            text.setTextSize(13);
            chip.addView(text);

            // Tapping a chip fills the home field and searches again, which moves that keyword to
            // the front.
            chip.setOnClickListener(v -> {
                searchInput.setText(keyword);
                performSearch(keyword);
            });

            historyFlexbox.addView(chip);
        }
    }

    private void showDeleteHistoryDialog() {
        DeleteHistoryDialog dialog = new DeleteHistoryDialog(this);
        // Clearing happens only after the dialog's confirm callback runs. It also leaves edit
        // mode, which redraws the now-empty section.
        dialog.setOnConfirmListener(() -> {
            historyList.clear();
            refreshHistory();
            setEditMode(false);
            Toast.makeText(this, "历史记录已清空", Toast.LENGTH_SHORT).show();
        });
        dialog.show();
    }

    // =============================================================
    // Suggest Adapter
    // =============================================================

    public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.ItemVH> {

        @NonNull
        @Override
        public ItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createSuggestHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemVH holder, int position) {
            bindSuggest(holder, position);
        }

        /**
         * Caps the row at three cards, matching the three-column grid, however many suggestions
         * were loaded.
         */
        @Override
        public int getItemCount() {
            return Math.min(suggestItems.size(), 3);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ItemVH holder) {
            attachSuggestHolder(holder);
        }

// =========================
// 创建
// =========================

        private ItemVH createSuggestHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemVH(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_video_search_suggest, parent, false)
            );
        }

// =========================
// 绑定
// =========================

        private void bindSuggest(@NonNull ItemVH holder, int position) {
            // Returns early when the list is empty, because getItemCount can still report old rows
            // during a refresh.
            if (suggestItems.isEmpty()) return;
            EngTypeItem engTypeItem = suggestItems.get(position);
            holder.title.setText(engTypeItem.getName());
            holder.vipBadge.setVisibility(engTypeItem.isVip() ? View.VISIBLE : View.GONE);

            // The corner radius is converted from 12 dp to pixels for the transformation. Cards
            // with no image URL cancel any pending Glide load first, so a recycled holder cannot
            // later receive another item's cover.
            if (!TextUtils.isEmpty(engTypeItem.getImgUrl())) {
                float radiusPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12,
                        holder.itemView.getContext().getResources().getDisplayMetrics()
                );

                Glide.with(holder.cover)
                        .load(engTypeItem.getImgUrl())
                        .placeholder(R.drawable.ebook_book_no_image3)
                        .error(R.drawable.ebook_book_no_image3)
                        .transform(new TopRoundedCornersTransformation(radiusPx))
                        .into(holder.cover);
            } else {
                Glide.with(holder.cover).clear(holder.cover);
                holder.cover.setImageResource(R.drawable.ebook_book_no_image3);
            }
            // The tag text is a fixed string, so every suggestion card shows the same three tags.
            fillTagViews(holder.tagView1, holder.tagView2, holder.tagView3, "家庭,教育,玄幻");
            // Goes through submitInput, which trims the name and ignores it if it is blank.
            holder.itemView.setOnClickListener(v -> {
                searchInput.setText(engTypeItem.getName());
                submitInput();
            });
        }

// =========================
// 生命周期
// =========================

        private void attachSuggestHolder(@NonNull ItemVH holder) {
            // Runs the base attach behaviour first, then awaitLayout on the poster frame.
            super.onViewAttachedToWindow(holder);
            awaitLayout(holder.fl);
        }

        public class ItemVH extends RecyclerView.ViewHolder {
            public FrameLayout fl;
            public ImageView cover;
            public TextView title;
            public TextView vipBadge;
            public TextView tagView1;
            public TextView tagView2;
            public TextView tagView3;

            public ItemVH(View itemView) {
                super(itemView);

                fl = itemView.findViewById(R.id.fl_poster);
                cover = itemView.findViewById(R.id.ivCover);
                title = itemView.findViewById(R.id.tvTitle);
                vipBadge = itemView.findViewById(R.id.tvVip);
                tagView1 = itemView.findViewById(R.id.tv_theater_left_title1);
                tagView2 = itemView.findViewById(R.id.tv_theater_left_title2);
                tagView3 = itemView.findViewById(R.id.tv_theater_left_title3);
            }
        }

        // 尚未布局时注册一次性布局监听，触发后立即移除
        public final void awaitLayout(FrameLayout fl) {
            // Returns at once if the frame already has a width. Otherwise it registers a layout
            // listener that removes itself the first time it fires.
            if (fl.getWidth() > 0) {
                return;
            }
            fl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    fl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        public final void setCardHeight(FrameLayout fl, int fWidth) {
            // Sets a 2:3 width-to-height poster ratio; a 200 px wide frame becomes 300 px tall.
            // Layout params are reapplied only when the height actually changes, to avoid a
            // needless layout pass.
            int newHeight = fWidth * 3 / 2;
            if (fl.getHeight() != newHeight) {
                ViewGroup.LayoutParams lp = fl.getLayoutParams();
                lp.height = newHeight;
                fl.setLayoutParams(lp);
            }
        }
    }

    // =============================================================
    // Result Adapter
    // =============================================================

    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_FOOTER = 1;

    /**
     * Shows resultItems followed by at most one footer row. The footer shows a spinner while
     * loading and end text when footerVisible is set.
     */
    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Separate from the activity's own loading field; it controls only the footer's spinner
         * and text.
         */
        public boolean loading = false;
        public boolean footerVisible = false;

        /**
         * Only stores the flags; callers must notify the adapter before the footer row appears or
         * changes.
         */
        public void setFooterState(boolean loading, boolean showFooter) {
            this.loading = loading;
            this.footerVisible = showFooter;
        }

        @Override
        public int getItemCount() {
            // Adds one row for the footer when either flag is set. For example, 10 items while
            // loading gives 11 rows.
            return resultItems.size() + (loading || footerVisible ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position past the last result is the footer. The span lookup and the item
            // decoration both rely on this.
            return position < resultItems.size() ? VIEW_TYPE_ITEM : VIEW_TYPE_FOOTER;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == VIEW_TYPE_FOOTER) {
                View view = inflater.inflate(R.layout.item_loading_more, parent, false);
                return new FootVH(view);
            } else {
                View view = inflater.inflate(R.layout.item_theater_video , parent, false);
                return new ItemVH(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FootVH) {
                FootVH footHolder = (FootVH) holder;
                // While loading, shows the spinner with the loading text; otherwise hides the
                // spinner and shows the all-loaded text.
                footHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                footHolder.loadingText.setText(loading ? "加载中..." : "— 已加载全部 —");
                return;
            }

            EngTypeItem engTypeItem = resultItems.get(position);
            ItemVH ItemVH = (ItemVH) holder;
            ItemVH.title.setText(engTypeItem.getName());
            ItemVH.vipBadge.setVisibility(engTypeItem.isVip() ? View.VISIBLE : View.GONE);
            // Checks cover for null because the item layout is inflated from a different resource
            // than the suggestion card.
            if(ItemVH.cover != null && !TextUtils.isEmpty( engTypeItem.getImgUrl())) {
                float radiusPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12,
                        holder.itemView.getContext().getResources().getDisplayMetrics()
                );

                Glide.with(ItemVH.cover)
                        .load(engTypeItem.getImgUrl())
                        .placeholder(R.drawable.ebook_book_no_image3)
                        .error(R.drawable.ebook_book_no_image3)
                        .transform(new TopRoundedCornersTransformation(radiusPx))
                        .into(ItemVH.cover);
            } else if (ItemVH.cover != null) {
                Glide.with(ItemVH.cover).clear(ItemVH.cover);
                ItemVH.cover.setImageResource(R.drawable.ebook_book_no_image3);
            }
            fillTagViews(ItemVH.tagView1, ItemVH.tagView2, ItemVH.tagView3, "教育,家庭,言情");
            holder.itemView.setOnClickListener(v -> {
                // Converts the item's payload to JSON and parses it back as EngVideoMenu, then
                // opens the album detail using its digest. If either step produces null, the tap
                // does nothing.
                EngVideoMenu engVideoMenu = GsonUtil.fromJson(GsonUtil.toJson(engTypeItem.getData()), EngVideoMenu.class);
                if(engVideoMenu == null) return;
                String gid = engVideoMenu.getDigest();
                if(gid == null) return;
                AlbumDetailActivity.openAlbumDetail(VideoSearchActivity.this, gid);
            });
        }

        public class FootVH extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;
            public TextView loadingText;

            public FootVH(View itemView) {
                super(itemView);

                progressBar = itemView.findViewById(R.id.pbLoading);
                loadingText = itemView.findViewById(R.id.tvLoadingMore);
            }
        }

        public class ItemVH extends RecyclerView.ViewHolder {
            public FrameLayout fl;
            public ImageView cover;
            public TextView title;
            public TextView vipBadge;
            public TextView tagView1;
            public TextView tagView2;
            public TextView tagView3;

            public ItemVH(View itemView) {
                super(itemView);

                fl = itemView.findViewById(R.id.fl_poster);
                cover = itemView.findViewById(R.id.ivCover);
                title = itemView.findViewById(R.id.tvTitle);
                vipBadge = itemView.findViewById(R.id.tvVip);
                tagView1 = itemView.findViewById(R.id.tv_theater_left_title1);
                tagView2 = itemView.findViewById(R.id.tv_theater_left_title2);
                tagView3 = itemView.findViewById(R.id.tv_theater_left_title3);
            }
        }
    }

    // =============================================================
    // 工具方法
    // =============================================================

    public final void setRoundedOutline(View view, int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rounded rectangle uses the view's current size each time the outline is
                // requested, so it follows later resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    public final void setTopRoundedOutline(View view, int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {

            @Override
            public void getOutline(View view, Outline outline) {

                // A zero-sized view gets no outline shape, which avoids building a path before
                // layout.
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return;
                }

                Path path = new Path();

                // The radii are x/y pairs for the corners, clockwise from top-left, so only the
                // top two corners are rounded.
                float[] radii = new float[]{
                        radius, radius,   // top-left
                        radius, radius,   // top-right
                        0, 0,             // bottom-right
                        0, 0              // bottom-left
                };

                path.addRoundRect(
                        0f,
                        0f,
                        view.getWidth(),
                        view.getHeight(),
                        radii,
                        Path.Direction.CW
                );

                outline.setConvexPath(path);
            }
        });

        view.setClipToOutline(true);
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel; for example, dp(6) at density 2.75 is 16.5, which becomes
        // 17.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
    public final GradientDrawable createRoundedDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);

        // 仅左上角和右上角有圆角，其他为0
        float outerR = radius;
        // Same corner order as the outline path: top-left, top-right, bottom-right, bottom-left,
        // as x/y pairs.
        drawable.setCornerRadii(new float[]{
                outerR, outerR,
                outerR, outerR,
                0f, 0f,
                0f, 0f
        });

        return drawable;
    }

    public static final int COLOR_BEGINNER_BG = 0xFFD4F5C0;    // 初级背景
    public static final int COLOR_BEGINNER_TEXT = 0xFF2A6010;  // 初级文字
    public static final int COLOR_MIDDLE_BG = 0xFFFEF3B0;  // 中级背景
    public static final int COLOR_MIDDLE_TEXT = 0xFF8A6000;  // 中级文字
    public static final int COLOR_ADVANCED_BG = 0xFFFDE0D0;    // 其他级别背景
    public static final int COLOR_ADVANCED_TEXT = 0xFF8A2A10;  // 其他级别文字

    // 设置标签文字与样式
    public final void setTagLabel(TextView tv, String tag) {
        if (tv == null) return;

        tv.setText(tag);

        // 根据 tag 内容切换样式
        switch (tag) {
            // Only these two exact labels get their own colors; any other text falls through to
            // the third color pair.
            case "初级":
                tv.setBackgroundColor(COLOR_BEGINNER_BG);
                tv.setTextColor(COLOR_BEGINNER_TEXT);
                break;
            case "中级":
                tv.setBackgroundColor(COLOR_MIDDLE_BG);
                tv.setTextColor(COLOR_MIDDLE_TEXT);
                break;
            default:
                tv.setBackgroundColor(COLOR_ADVANCED_BG);
                tv.setTextColor(COLOR_ADVANCED_TEXT);
                break;
        }

        // Shown after styling, in case fillTagViews had hidden it earlier.
        tv.setVisibility(View.VISIBLE);
    }

    // 根据 tagsStr 填充三个 TextView
    public final void fillTagViews(TextView tv1, TextView tv2, TextView tv3, String tagsStr) {

        TextView[] tags = {tv1, tv2, tv3};

        // 先隐藏全部
        for (TextView tv : tags) {
            // All three are hidden first, so a recycled card never keeps tags from a previous
            // item.
            if (tv != null) tv.setVisibility(View.GONE);
        }

        // An empty or null tag string leaves all three tags hidden.
        if (TextUtils.isEmpty(tagsStr)) return;

        // 支持 , / ， / 空格
        String[] parts = tagsStr.split("[,，\\s]+");

        // Runs of commas, full-width commas or whitespace count as one separator. Only the first
        // three parts are used; for example, "a, b c,d" fills a, b and c and drops d.
        for (int i = 0; i < parts.length && i < tags.length; i++) {

            String text = parts[i].trim();
            // A leading separator produces an empty first part. It is skipped without shifting the
            // rest, so ",x" leaves the first view hidden and puts x in the second.
            if (text.isEmpty()) continue;

            if (tags[i] != null) {
                tags[i].setText(text);
                tags[i].setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // Needs a focused view to get a window token; if nothing has focus, the keyboard is left
        // as it is.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the results panel returns to the home panel; only back from the home panel
        // leaves the screen.
        if (resultView.getVisibility() == View.VISIBLE) {
            // 从搜索结果页返回搜索首页
            showSearchHome();
        } else {
            super.onBackPressed();
        }
    }
}
