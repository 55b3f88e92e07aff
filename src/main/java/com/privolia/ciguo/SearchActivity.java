/*
 * Drives a search screen that swaps between a home page (history chips plus a two-column grid of
 * hot words) and a paged two-column result grid, with mode recording which page is visible. A
 * search can start from the search button, the keyboard search action, a history chip or a
 * suggestion card; each path ends in doSearch, which records the query in history, resets the
 * paging state and calls fetchSearchResults. fetchSearchResults asks for one page at a time,
 * guarded by loading and hasMore, and the result list's scroll listener calls it again near the
 * end of the list. Each reply is checked against searchSeq, so a reply from an older search is
 * dropped. onResultsLoaded appends the items, advances currentPage and sets the footer row that
 * ResultAdapter adds after the items, which the span lookup and the item decoration treat as a
 * special full-width row.
 */
package com.privolia.ciguo;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.GsonUtil;
import com.tormevex.base.util.ImageManager;
import com.tormevex.base.util.ToastUtils;
import com.privolia.ciguo.expose.EngType;
import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    // ==================== 常量 ====================
    public static final int MODE_HOME = 0;
    /**
     * MODE_HOME (0) and MODE_RESULT (1) are the only values stored in mode; onBackClick,
     * onClearClick and setMode use the raw numbers 0 and 1, so these constants must keep those
     * values.
     */
    public static final int MODE_RESULT = 1;

    // ==================== 顶部搜索栏 ====================
    public EditText searchInput;
    /**
     * Visible only while the input holds at least one character; the text watcher in bindListeners
     * switches it.
     */
    public ImageButton clearButton;

    // ==================== 页面容器 ====================
    public View homeLayout;
    /**
     * showPage keeps exactly one of homeLayout and resultLayout visible.
     */
    public View resultLayout;

    // ==================== 历史搜索 ====================
    public LinearLayout historyLayout;
    /**
     * Holds one chip per history entry; refreshHistoryView removes every chip and rebuilds them
     * from historyList.
     */
    public FlexboxLayout historyTagsLayout;
    public TextView deleteHistoryButton;
    /**
     * deleteAllText and doneText are shown only while history editing is on, and
     * deleteHistoryButton only while it is off.
     */
    public TextView deleteAllText;
    public TextView doneText;
    public int mode = MODE_HOME;
    /**
     * Read by refreshHistoryView to decide whether each chip shows its × delete mark, so change it
     * through setHistoryEditing, which rebuilds the chips.
     */
    public boolean historyEditing = false;

    /**
     * Newest query first; doSearch adds a query only if it is not already present.
     */
    public final List<String> historyList = new ArrayList<>();

    // ==================== 默认搜索推荐 ====================
    public RecyclerView suggestRecycler;
    public SuggestAdapter suggestAdapter;
    /**
     * The same list object is handed to SuggestAdapter, so onHotWordsLoaded refills it in place
     * rather than replacing it.
     */
    public final List<EngTypeItem> suggestItems = new ArrayList<>();

    // ==================== 搜索结果 ====================
    public RecyclerView resultRecycler;
    public ResultAdapter resultAdapter;
    public TextView resultCountText;
    /**
     * Accumulates the items of every page loaded for the current keyword; only doSearch clears it,
     * and ResultAdapter reads it through getResultItems.
     */
    public final List<EngTypeItem> resultItems = new ArrayList<>();

    /**
     * Trimmed text of the latest search; it is URI-encoded when sent with each page request.
     */
    public String keyword = "";
    /**
     * The page number to request next, starting at 1 and advanced only after a non-empty reply.
     */
    public int currentPage = 1;
    /**
     * A reply with fewer than this many items in total ends paging for the keyword.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * True from the moment a page request is sent until its reply is handled, so the scroll
     * listener cannot start a second request; separate from ResultAdapter.loading, which only
     * drives the footer.
     */
    public boolean loading = false;
    /**
     * Cleared on a short, empty or failed reply; doSearch sets it back to true.
     */
    public boolean hasMore = true;
    /**
     * Bumped by every new search. Replies carrying an older value are ignored.
     */
    private int searchSeq = 0;

    /**
     * Bound to the main looper; onDestroy clears it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // ==================== 生命周期 ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Must run first, because every later setup step dereferences the view fields it fills.
        bindViews();
        bindListeners();
        setupSuggestList();
        setupResultList();
        // Runs after both adapters exist so the home page appears with its lists set up.
        showPage(MODE_HOME);

        // 模拟历史
        historyList.add("小王子");
        // History starts with two fixed entries, so the following refresh shows the history
        // section.
        historyList.add("基督山伯爵");
        refreshHistoryView();
        // Fills the suggestion grid asynchronously; until the reply arrives the grid has no items.
        loadHotWords();

        // Logs a page view; app_version falls back to the default string when the preference key
        // is absent.
        BehaviourLogUtils.sendBehaviourLog(this, "page_view", BehaviourLogUtils.getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "搜索页")
                .putValue("platform", "Android")
                .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token matches everything, so every pending callback and message on handler is
        // removed.
        handler.removeCallbacksAndMessages(null);
    }

    // ==================== 初始化 ====================

    private void bindViews() {
        // 顶部搜索
        searchInput = findViewById(R.id.etSearch);
        clearButton = findViewById(R.id.btnClear);

        // 页面容器
        homeLayout = findViewById(R.id.layoutDefault);
        resultLayout = findViewById(R.id.layoutResult);

        // 历史
        historyLayout = findViewById(R.id.layoutHistory);
        historyTagsLayout = findViewById(R.id.flexHistory);
        deleteHistoryButton = findViewById(R.id.btnDeleteHistory);
        deleteAllText = findViewById(R.id.tvDeleteAll);
        doneText = findViewById(R.id.tvDone);

        // 默认推荐
        suggestRecycler = findViewById(R.id.rvSuggest);

        // 搜索结果
        resultRecycler = findViewById(R.id.rvResults);
        resultCountText = findViewById(R.id.tvResultCount);
    }

    private int dpToPx(int dp) {
        // Multiplies by screen density and truncates, e.g. 18dp at density 2.75 gives 49.5, stored
        // as 49px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private void bindListeners() {
        // 返回按钮
        findViewById(R.id.btnBack).setOnClickListener(v -> {
            // In result mode, clearing the text already sends the page home through
            // afterTextChanged; the explicit showPage repeats it, so either way mode ends as
            // MODE_HOME.
            if (mode == MODE_RESULT) {
                searchInput.setText("");
                showPage(MODE_HOME);
            } else {
                finish();
            }
        });

        // 搜索按钮
        findViewById(R.id.tvSearchBtn).setOnClickListener(v -> doSearch());

        // 键盘搜索
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; any other action returns false so
            // default handling continues.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                return true;
            }
            return false;
        });

        // 输入框变化监听 -> 控制清除按钮
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Emptying the input on the result page returns home, but resultItems is kept
                // until the next doSearch clears it.
                if (s.length() == 0 && mode == MODE_RESULT) {
                    // 输入框被清空，回到首页
                    showPage(MODE_HOME);
                }
            }
        });

        // 清除按钮
        clearButton.setOnClickListener(v -> {
            searchInput.setText("");
            showPage(MODE_HOME);
        });

        // 删除历史 -> 进入编辑模式
        deleteHistoryButton.setOnClickListener(v -> setHistoryEditing(true));

        // 全部删除 -> 弹出确认弹窗
        deleteAllText.setOnClickListener(v -> showDeleteHistoryDialog());

        // 完成
        doneText.setOnClickListener(v -> setHistoryEditing(false));

        // 刷新
        findViewById(R.id.tvRefresh).setOnClickListener(v -> loadHotWords());
    }

    // ==================== 列表初始化 ====================

    public final void setupSuggestList() {
        suggestAdapter = new SuggestAdapter(suggestItems);
        // Two columns; with the decoration below, each card gets half the spacing on both sides,
        // so neighbouring cards are a full spacing apart.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        suggestRecycler.setLayoutManager(gridLayoutManager);
        suggestRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Converted on every call; 18dp gives the same pixel gap as the result grid.
                int spacing = getItemSpacingPx(SearchActivity.this, 18); // 18dp 间距
                // 左右平分，中间预留 spacing
                if (pos % 2 == 0) {
                    // 左列
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                } else {
                    // 右列
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                }
                // 行间距
                outRect.top = spacing;
                // Only a top offset is set, so each row, the first one included, sits one spacing
                // below what is above it.
                outRect.bottom = 0;
            }
        });
        suggestRecycler.setAdapter(suggestAdapter);
    }

    public final void setupResultList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Rows whose view type is 1 (the footer) take both columns; every item takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // resultAdapter is assigned only after this lookup is installed, so a null adapter
                // falls back to one column.
                if (getResultAdapter(SearchActivity.this) == null) return 1;
                return getResultAdapter(SearchActivity.this).getItemViewType(position) == 1 ? 2 : 1;
            }
        });
        resultRecycler.setLayoutManager(gridLayoutManager);
        resultRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                int spacing = getItemSpacingPx(SearchActivity.this, 18); // 和推荐一样 18dp

                // foot item 不加间距
                if (getResultAdapter(SearchActivity.this) != null && getResultAdapter(SearchActivity.this).getItemViewType(pos) == 1) {
                    // The footer row gets no offsets, so it spans the full width without gaps.
                    outRect.set(0, 0, 0, 0);
                    return;
                }

                // 左右平分
                if (pos % 2 == 0) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                }

                // 行间距
                outRect.top = spacing;
                outRect.bottom = 0;
            }
        });
        // Created after the layout manager and decoration; both read it through getResultAdapter
        // and check it for null.
        resultAdapter = new ResultAdapter();
        resultRecycler.setAdapter(resultAdapter);

        // 滚动加载更多
        resultRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // No request while one is in flight or after the last page.
                if (loading || !hasMore) return;
                GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
                // Fires when the last visible position is within three of the item count, which
                // includes the footer, e.g. 10 items plus footer gives 11, so it fires once
                // position 8 is visible.
                if (lm != null && lm.findLastVisibleItemPosition() >= lm.getItemCount() - 3) {
                    fetchSearchResults();
                }
            }
        });
    }

    // ==================== 页面切换 ====================

    /**
     * 同时只显示一页
     */
    public final void showPage(int pageMode) {
        // mode is set before visibility changes; the back handler and the text watcher decide what
        // to do from it.
        this.mode = pageMode;
        homeLayout.setVisibility(pageMode == MODE_HOME ? View.VISIBLE : View.GONE);
        resultLayout.setVisibility(pageMode == MODE_RESULT ? View.VISIBLE : View.GONE);
    }

    // ==================== 搜索执行 ====================

    public final void doSearch() {
        // Blank or whitespace-only input does nothing: no history entry, no page switch, no
        // request.
        String query = searchInput.getText().toString().trim();
        if (query.isEmpty()) return;

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method service is available.
        if (imm != null)
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

        // 加入历史记录（去重，最新放最前）
        if (!historyList.contains(query)) {
            // A new query goes to the front; a repeated query is neither added again nor moved.
            historyList.add(0, query);
        }
        refreshHistoryView();

        // 切换结果页
        keyword = query;
        currentPage = 1;
        hasMore = true;
        // Bumping the sequence makes any reply still in flight for the previous keyword get
        // ignored.
        searchSeq++;
        // Reset so the fetch below is not blocked by a request of the previous search that has not
        // answered yet.
        loading = false;
        resultItems.clear();
        // Removes the footer and notifies the adapter so its count matches the emptied list before
        // the new request shows a spinner.
        resultAdapter.setFooterState(false, false);
        resultCountText.setText("搜索 \"" + query + "\" 的结果");
        showPage(MODE_RESULT);

        // Loads page 1 for the new keyword.
        fetchSearchResults();
    }

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    public final void fetchSearchResults() {
        // Returns without a request while one is running or after the last page.
        if (loading || !hasMore) return;
        loading = true;
        // Adds a footer row showing the spinner, making the adapter count one more than
        // resultItems.
        resultAdapter.setFooterState(true, false);
        // Captured now so the callbacks can tell whether a newer search has started since this
        // request was sent.
        final int seq = searchSeq;

        // The keyword is URI-encoded and sent with the current page number.
        CiGuoDataMan.getInstance().searchTop(android.net.Uri.encode(keyword), currentPage, new HttpModuleHandleListener() {

            @Override
            public void onComplete(Object code, Object data) {
                // A reply from an older search leaves every field untouched, including loading,
                // which doSearch has already reset.
                if (seq != searchSeq) return;
                // The reply data is cast unchecked to a list of groups.
                onResultsLoaded((List<EngType>) data);
            }

            @Override
            public void onFail(Object code, String msg) {
                if (seq != searchSeq) return;
                // A failure ends paging for this keyword and shows the end footer; only a new
                // doSearch sets hasMore back to true.
                hasMore = false;
                loading = false;
                resultAdapter.setFooterState(false, true);
                ToastUtils.show("搜索失败!");
            }
        });

    }

    // ==================== 加载更多结果 ====================

    public void onResultsLoaded(List<EngType> engTypes) {
        // A null or empty reply ends paging and shows the end footer without changing currentPage.
        if (engTypes == null || engTypes.size() < 1) {
            hasMore = false;
            loading = false;
            resultAdapter.setFooterState(false, true);
            return;
        }

        // Flattens the items of every group in the reply into one list for this page.
        List<EngTypeItem> dataIndex = new ArrayList<>();
        for (int i = 0; i < engTypes.size(); i++) {
            dataIndex.addAll(engTypes.get(i).getDatas());
        }

        resultItems.addAll(dataIndex);
        currentPage++;
        // The total across all groups is compared, e.g. two groups of 6 give 12, so more pages may
        // follow, while a total of 7 ends paging.
        if (dataIndex.size() < PAGE_SIZE) {
            hasMore = false;
        }
        boolean noMore = !hasMore;
        // With more pages the footer is removed (neither loading nor ended); otherwise the end
        // footer is shown.
        resultAdapter.setFooterState(false, noMore);
        resultAdapter.notifyDataSetChanged();
        // A trailing plus marks that more may follow, e.g. 20 items loaded with hasMore true shows
        // 20+.
        resultCountText.setText("共找到 " + resultItems.size() + (hasMore ? "+" : "") + " 个结果");

        // Cleared last, after the list is updated, so the scroll listener cannot fetch in the
        // middle of this update.
        loading = false;
    }

    // ==================== 加载热搜用语 ====================

    public final void loadHotWords() {
        // A failed request is ignored and leaves the current suggestions in place.
        CiGuoDataMan.getInstance().loadSearchSuggest(new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object code, Object data) {
                // The reply data is cast unchecked to a list of groups.
                onHotWordsLoaded((List<EngType>) data);

            }

            @Override
            public void onFail(Object code, String msg) {

            }
        });

    }

    /**
     * 填充热搜词
     */
    public void onHotWordsLoaded(List<EngType> engTypes) {
        // A null or empty reply keeps the suggestions already shown.
        if (engTypes == null || engTypes.size() < 1) return;

        List<EngTypeItem> dataIndex = new ArrayList<>();
        for (int i = 0; i < engTypes.size(); i++) {
            dataIndex.addAll(engTypes.get(i).getDatas());
        }

        // Refills the list shared with SuggestAdapter in place, then redraws every card.
        suggestItems.clear();
        suggestItems.addAll(dataIndex);
        suggestAdapter.notifyDataSetChanged();
    }

    public final void refreshHistoryView() {
        // With no entries the section is hidden and its old chips are not rebuilt.
        if (historyList.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
            return;
        }
        historyLayout.setVisibility(View.VISIBLE);
        historyTagsLayout.removeAllViews();

        for (int i = 0; i < historyList.size(); i++) {
            String text = historyList.get(i);
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER_VERTICAL);
            ll.setBackground(getDrawable(R.drawable.bg_option_normal));
            // Each chip is padded 12dp on the sides and 6dp top and bottom.
            int hPad = dpToPx(12);
            int vPad = dpToPx(6);
            ll.setPadding(hPad, vPad, hPad, vPad);

            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Right and bottom margins of 8dp give the gaps between chips along and between flex
            // rows.
            lp.setMargins(0, 0, dpToPx(8), dpToPx(8));
            ll.setLayoutParams(lp);

            TextView tv = new TextView(this);
            tv.setText(text);
            tv.setTextColor(0xFF666666);
            tv.setTextSize(13);
            ll.addView(tv);

            TextView del = new TextView(this);
            del.setText("  ×");
            del.setTextColor(0xFF999999);
            del.setTextSize(13);
            del.setVisibility(historyEditing ? View.VISIBLE : View.GONE);
            // The index is fixed when the chip is built; each removal rebuilds all chips, so the
            // indices match the list again.
            final int pos = i;
            del.setOnClickListener(v -> {
                historyList.remove(pos);
                refreshHistoryView();
            });
            ll.addView(del);

            // Tapping a chip searches its text; as the entry already exists, doSearch leaves its
            // place in history unchanged.
            ll.setOnClickListener(v -> {
                searchInput.setText(text);
                doSearch();
            });
            historyTagsLayout.addView(ll);
        }
    }

    public final void setHistoryEditing(boolean editing) {
        this.historyEditing = editing;
        // The delete button and the pair of all-delete and done are shown in turn, never together.
        deleteHistoryButton.setVisibility(editing ? View.GONE : View.VISIBLE);
        deleteAllText.setVisibility(editing ? View.VISIBLE : View.GONE);
        doneText.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Rebuilds the chips so each × mark follows the new editing state.
        refreshHistoryView();
    }

    // ==================== 标签文字 ====================

    /**
     * 按分隔符拆分标签文本，在内联容器中创建灰色文字
     */
    public final void fillTagViews(LinearLayout container, String text) {
        // Splits on exactly two spaces and drops blank parts after trimming, e.g. "A  B   C"
        // splits into A, B and " C", giving three tags A, B and C.
        container.removeAllViews();

        // 按双空格分割
        String[] parts = text.split("  ");
        for (String part : parts) {
            if (part.trim().isEmpty()) continue;
            TextView tag = new TextView(this);
            tag.setText(part.trim());
            tag.setTextColor(0xFF999999); // 灰色
            tag.setTextSize(11);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, dpToPx(10), 0);
            tag.setLayoutParams(lp);
            container.addView(tag);
        }
    }

    // ==================== 适配器 ====================

    /**
     * 默认推荐用语适配器，复用 item_theater_video，使用公共图片加载
     */
    public class SuggestAdapter extends RecyclerView.Adapter {
        /**
         * Replaced by the constructor with the list passed in, so the adapter reads the activity's
         * suggestItems directly.
         */
        public List<EngTypeItem> items = new ArrayList<>();
        public int selectedIndex = 0;

        /**
         * 公共卡片列表项 ViewHolder
         */
        public class ItemVH extends RecyclerView.ViewHolder {
            public ImageView coverImage;
            public TextView titleText;
            public TextView vipBadge;
            public TextView tagText1, tagText2, tagText3;
            public LinearLayout tagLayout;

            public ItemVH(View itemView) {
                super(itemView);
                coverImage = itemView.findViewById(R.id.ivCover);
                titleText = itemView.findViewById(R.id.tvTitle);
                vipBadge = itemView.findViewById(R.id.tvVip);
                tagText1 = itemView.findViewById(R.id.tv_theater_left_title1);
                tagText2 = itemView.findViewById(R.id.tv_theater_left_title2);
                tagText3 = itemView.findViewById(R.id.tv_theater_left_title3);
                tagLayout = itemView.findViewById(R.id.layoutTags);
            }
        }

        public SuggestAdapter( List<EngTypeItem> items) {
            this.items = items;;
        }

        public void bindItem(@NonNull ItemVH vh, int position) {
            // Nothing is bound when the list is empty.
            if (items.size() < 1) return;
            final EngTypeItem item = items.get(position);

            // 标题
            vh.titleText.setText(item.getName());

            // VIP 标签
            vh.vipBadge.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);

            // 封面图片，公共统一加载方式
            if (vh.coverImage != null) {
                ImageManager.bindRoundedCornersImageCenterCrop(
                        vh.coverImage, item.getImgUrl(), R.drawable.ebook_book_no_image3, 12);
            }

            // 标签区域：拆分显示
            String tagStr = "剧情  奇幻  动画";
            // The three tag views are hidden first so a recycled holder never keeps tags from an
            // earlier bind.
            TextView[] tagTextViews = {vh.tagText1, vh.tagText2, vh.tagText3};
            for (TextView tv : tagTextViews) tv.setVisibility(View.GONE);

            String[] tagParts = tagStr.split("  ");
            // At most three parts are shown, one per tag view, and blank parts leave their view
            // hidden.
            for (int j = 0; j < tagParts.length && j < 3; j++) {
                String t = tagParts[j].trim();
                if (!t.isEmpty()) {
                    tagTextViews[j].setText(t);
                    tagTextViews[j].setVisibility(View.VISIBLE);
                }
            }

            // 点击
            vh.itemView.setOnClickListener(v -> {
                // Puts the suggestion's name in the input and searches it through doSearch.
                getSearchInput(SearchActivity.this).setText(item.getName());
                searchFromSuggestion(SearchActivity.this);
            });
        }

        public @NonNull ItemVH createItemHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemVH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_theater_video, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemVH) holder, position);
        }
    }

    /**
     * 搜索结果适配器
     */
    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_ITEM = 0;
        /**
         * The footer's value 1 is the literal that the span lookup and the result decoration test
         * for.
         */
        private static final int TYPE_FOOT = 1;

        /**
         * Footer flags only; the activity's own loading field guards requests.
         */
        public boolean loading = false;
        public boolean endReached = false;

        public void setFooterState(boolean loading, boolean end) {
            this.loading = loading;
            this.endReached = end;
            // Notifies a full change, since the footer row may appear, disappear or change text.
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Every position at or past the size of resultItems is the footer.
            return position < getResultItems(SearchActivity.this).size() ? TYPE_ITEM : TYPE_FOOT;
        }

        @Override
        public int getItemCount() {
            // One extra row while loading or after the end, e.g. 12 items with the end reached
            // gives 13 rows.
            return getResultItems(SearchActivity.this).size() + (loading || endReached ? 1 : 0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_FOOT) {
                return new FootVH(inflater.inflate(R.layout.item_loading_more, parent, false));
            }
            return new ItemVH(inflater.inflate(R.layout.item_theater_video, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FootVH) {
                FootVH fh = (FootVH) holder;
                // The spinner shows only while loading; otherwise the footer shows the end text.
                fh.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                fh.loadingText.setText(loading ? "加载中..." : "— 已加载全部 —");
                return;
            }

            // The list is read through a raw accessor, so each item is cast here.
            final EngTypeItem item = (EngTypeItem) getResultItems(SearchActivity.this).get(position);
            final ItemVH vh = (ItemVH) holder;

            // 标题
            vh.titleText.setText(item.getName());

            // VIP 标签
            vh.vipBadge.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);

            // 封面图片，公共统一加载方式
            if (vh.coverImage != null) {
                ImageManager.bindRoundedCornersImageCenterCrop(
                        vh.coverImage, item.getImgUrl(), R.drawable.ebook_book_no_image3, 12);
            }

            // 标签区域：拆分显示
            String tagStr = "剧情  奇幻  动画";
            TextView[] tagTextViews = {vh.tagText1, vh.tagText2, vh.tagText3};
            // Hidden first so a recycled holder never keeps tags from an earlier bind.
            for (TextView tv : tagTextViews) tv.setVisibility(View.GONE);

            String[] tagParts = tagStr.split("  ");
            for (int i = 0; i < tagParts.length && i < 3; i++) {
                String t = tagParts[i].trim();
                if (!t.isEmpty()) {
                    tagTextViews[i].setText(t);
                    tagTextViews[i].setVisibility(View.VISIBLE);
                }
            }

            // 点击：跳转详情
            holder.itemView.setOnClickListener(v -> {
                // The item's data is turned into a menu by a JSON round trip; when that gives
                // null, the tap does nothing.
                EngVideoMenu menu = GsonUtil.fromJson(GsonUtil.toJson((Object) item.getData()), EngVideoMenu.class);
                if (menu != null) {
                    ForwardHelper.openVideoWithCoverTransition(Tabhome.getHomeIndexActivity(), menu, item.getImgUrl(), vh.coverImage);
                }
            });
        }

        public class ItemVH extends RecyclerView.ViewHolder {
            public ImageView coverImage;
            public TextView titleText;
            public TextView vipBadge;
            public TextView tagText1, tagText2, tagText3;
            public LinearLayout tagLayout;

            public ItemVH(View itemView) {
                super(itemView);
                coverImage = itemView.findViewById(R.id.ivCover);
                titleText = itemView.findViewById(R.id.tvTitle);
                vipBadge = itemView.findViewById(R.id.tvVip);
                tagText1 = itemView.findViewById(R.id.tv_theater_left_title1);
                tagText2 = itemView.findViewById(R.id.tv_theater_left_title2);
                tagText3 = itemView.findViewById(R.id.tv_theater_left_title3);
                tagLayout = itemView.findViewById(R.id.layoutTags);
            }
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
    }

    /**
     * Returns the live list the adapter reads, not a copy.
     */
    public static List getResultItems(SearchActivity searchActivity) {
        return searchActivity.resultItems;
    }

    public static ResultAdapter getResultAdapter(SearchActivity searchActivity) {
        return searchActivity.resultAdapter;
    }

    public static void onRefreshHotWords(SearchActivity searchActivity) {
        searchActivity.loadHotWords();
    }

    public static boolean isLoading(SearchActivity searchActivity) {
        return searchActivity.loading;
    }

    public static void loadMoreResults(SearchActivity searchActivity) {
        searchActivity.fetchSearchResults();
    }

    public static void onClearClick(SearchActivity searchActivity, View view) {
        searchActivity.searchInput.setText("");
        // 0 is the value of MODE_HOME.
        searchActivity.showPage(0);
    }

    public static void onEnterHistoryEdit(SearchActivity searchActivity, View view) {
        searchActivity.setHistoryEditing(true);
    }

    public static void setMode(SearchActivity searchActivity, int i) {
        searchActivity.showPage(i);
    }

    public static void onBackClick(SearchActivity searchActivity, View view) {
        // 1 is the value of MODE_RESULT; on the result page back clears the input and goes home,
        // otherwise the activity finishes.
        if (searchActivity.mode == 1) {
            searchActivity.searchInput.setText("");
            searchActivity.showPage(0);
            return;
        }
        searchActivity.finish();
    }

    public static void setHasMore(SearchActivity searchActivity, boolean z) {
        searchActivity.hasMore = z;
    }

    public static EditText getSearchInput(SearchActivity searchActivity) {
        return searchActivity.searchInput;
    }

    public static void onHistoryItemClick(SearchActivity searchActivity, String str, View view) {
        searchActivity.searchInput.setText(str);
        searchActivity.doSearch();
    }

    public static boolean onEditorAction(SearchActivity searchActivity, TextView textView, int i, KeyEvent keyEvent) {
        // Searches and consumes the event only when the action id is 3; any other id returns
        // false.
        if (i == 3) {
            searchActivity.doSearch();
            return true;
        }
        return false;
    }

    public static void onRemoveHistoryItem(SearchActivity searchActivity, int i, View view) {
        // Removes by index, so an index outside the list throws.
        searchActivity.historyList.remove(i);
        searchActivity.refreshHistoryView();
    }

    public static boolean hasMoreResults(SearchActivity searchActivity) {
        return searchActivity.hasMore;
    }

    public static void onDoneEditClick(SearchActivity searchActivity, View view) {
        searchActivity.setHistoryEditing(false);
    }

    public static void onConfirmDeleteHistory(SearchActivity searchActivity, Dialog dialog, View view) {
        // Same steps as the confirm button in showDeleteHistoryDialog.
        searchActivity.historyList.clear();
        searchActivity.refreshHistoryView();
        searchActivity.setHistoryEditing(false);
        dialog.dismiss();
    }

    public static void onSearchClick(SearchActivity searchActivity, View view) {
        searchActivity.doSearch();
    }

    public static ImageButton getClearButton(SearchActivity searchActivity) {
        return searchActivity.clearButton;
    }

    public static int getItemSpacingPx(SearchActivity searchActivity, int i) {
        return searchActivity.dpToPx(i);
    }

    public static void onDeleteHistoryClick(SearchActivity searchActivity, View view) {
        searchActivity.showDeleteHistoryDialog();
    }

    public static int getMode(SearchActivity searchActivity) {
        return searchActivity.mode;
    }

    public static void searchFromSuggestion(SearchActivity searchActivity) {
        searchActivity.doSearch();
    }

    public final void showDeleteHistoryDialog() {
        // A new dialog is built on each call.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_history);
        // The back key closes the dialog without clearing history.
        dialog.setCancelable(true);

        // 弹窗自适应大小并居中
        if (dialog.getWindow() != null) {
            // The window wraps its content and is centered; the transparent background leaves only
            // the layout's own drawing visible.
            dialog.getWindow().setLayout(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(android.view.Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialog.findViewById(R.id.btnConfirmDelete).setOnClickListener(v -> {
            // Clears all entries, which hides the section, leaves editing mode and then closes the
            // dialog.
            historyList.clear();
            refreshHistoryView();
            setHistoryEditing(false);
            dialog.dismiss();
        });

        dialog.show();
    }

}
