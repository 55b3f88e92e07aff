/*
 * Shows a horizontal strip of category tabs above a ViewPager2 with one page of word books per
 * tab. A manage mode switches rows to deletion, and a study action makes a book current and
 * downloads its entries. onCreate starts with the two fixed tabs. loadBookTabs then fetches remote
 * category names plus the full book list, and syncRemoteBooks merges the user's server-side books
 * into BookDataMan. Loaded lists are cached in bookListsByTab by tab name, and BookPagerAdapter
 * keeps a WordBookAdapter per bound tab in adaptersByTab. refreshTabAdapter pushes a cached list
 * into its adapter only when both exist, after markCurrentBook or loadMyBooks has set each item's
 * current flag from BookDataMan's current id.
 */
package com.privolia.ciguo;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tormevex.base.UserConfig;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.db.BookDataMan;
import com.privolia.ciguo.db.BookItem;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 词表管理页 — 词库标签 + 词书列表管理。
 */
public class WordBookListActivity extends AppCompatActivity
        implements WordBookAdapter.Listener {

    /**
     * Tab labels that also serve as keys in tabNames, bookListsByTab and adaptersByTab. The
     * MY_VOCAB tab is built from local storage; the ALL tab is fetched with an empty category.
     */
    public static final String MY_VOCAB_TAB_LABEL = "我的";
    public static final String ALL_TAB_LABEL = "全部";
    public HorizontalScrollView tabScrollView;
    public LinearLayout tabContainer;
    public ViewPager2 bookViewPager;
    public TextView manageButton;
    /**
     * Ordered tab names. Position i is both the pager page index and the child index in
     * tabContainer. Entries are only appended, in onCreate and loadBookTabs, so those indices stay
     * aligned.
     */
    public final List<String> tabNames = new ArrayList<>();
    // 当前选中 tab
    public String currentTabName = MY_VOCAB_TAB_LABEL;
    // 是否管理模式（删除）
    public boolean manageMode = false;
    // 预加载的所有词书列表（分类名 -> 词书列表）
    public final Map<String, List<BookItem>> bookListsByTab = new HashMap<>();
    // ViewPager2 适配器
    public BookPagerAdapter pagerAdapter;

    // 下载进度弹窗
    public Dialog progressDialog;
    /**
     * Recreated by showDownloadDialog for each dialog; updateDownloadProgress writes into them
     * only while progressDialog is showing.
     */
    public ProgressBar progressBar;
    public TextView progressText;

    // ── ViewPager2 适配器 ──────────────────────────────────────────────────────

    /**
     * 每个词库页一个 ViewHolder（含 RecyclerView + emptyView），
     * 用 adaptersByTab 映射管理各页的适配器
     */
    public class BookPagerAdapter extends RecyclerView.Adapter<BookPagerAdapter.PageVH> {

        // tabName -> 该页对应的 Adapter（供 refreshTab 刷新用）
        public final Map<String, WordBookAdapter> adaptersByTab = new HashMap<>();

        @NonNull
        @Override
        public PageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the page view itself.
            View v = getLayoutInflater().inflate(R.layout.item_word_book_page, parent, false);
            return new PageVH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull PageVH holder, int position) {
            String tabName = tabNames.get(position);
            WordBookAdapter adapter = new WordBookAdapter(WordBookListActivity.this);
            adapter.setJoinMode(manageMode);
            holder.recyclerView.setAdapter(adapter);
            holder.tabName = tabName;
            adaptersByTab.put(tabName, adapter);

            // A cached list is shown at once. Otherwise the empty view stays hidden while
            // loadBooksForTab runs; its result reaches this adapter through refreshTabAdapter.
            List<BookItem> cached = bookListsByTab.get(tabName);
            if (cached != null) {
                adapter.setItems(cached);
                holder.emptyView.setVisibility(cached.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                holder.emptyView.setVisibility(View.GONE);
                loadBooksForTab(tabName, holder);
            }
        }

        @Override
        public int getItemCount() {
            // Grows as loadBookTabs appends tabs, which is why that method calls
            // notifyDataSetChanged.
            return tabNames.size();
        }

        public WordBookAdapter getAdapterForTab(String tabName) {
            return adaptersByTab.get(tabName);
        }

        /**
         * Does nothing if the tab was never bound or has no cached list; such a tab picks up the
         * cache on its next bind.
         */
        public void refreshTabAdapter(String tabName) {
            WordBookAdapter adapter = adaptersByTab.get(tabName);
            List<BookItem> books = bookListsByTab.get(tabName);
            if (adapter != null && books != null) {
                adapter.setItems(books);
            }
        }

        /**
         * Only reaches adapters already registered; pages bound later read manageMode in
         * onBindViewHolder instead.
         */
        public void setManageMode(boolean manageMode) {
            for (WordBookAdapter adapter : adaptersByTab.values()) {
                adapter.setJoinMode(manageMode);
            }
        }

        public class PageVH extends RecyclerView.ViewHolder {
            /**
             * Records which tab this holder currently shows. Holders are recycled between pages,
             * so async callbacks compare against it before touching emptyView.
             */
            public String tabName;
            public RecyclerView recyclerView;
            public TextView emptyView;
            public PageVH(View v) {
                super(v);
                recyclerView = v.findViewById(R.id.wbp_rv);
                emptyView = v.findViewById(R.id.wbp_empty);
                recyclerView.setLayoutManager(new LinearLayoutManager(WordBookListActivity.this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_book_list);

        // Edge-to-edge drawing is enabled first; setupStatusBarInset then sizes a placeholder so
        // the content is not hidden under the status bar.
        setupStatusBar();
        setupStatusBarInset();

        tabScrollView = findViewById(R.id.hsv_tabs);
        tabContainer = findViewById(R.id.ll_tabs);
        bookViewPager = findViewById(R.id.vp_books);
        manageButton = findViewById(R.id.tv_manage);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        manageButton.setOnClickListener(v -> toggleManageMode());

        // 默认只展示我的和全部（加载接口后再拉取远程标签）
        tabNames.add(MY_VOCAB_TAB_LABEL);
        // Both fixed tabs exist before the adapter is attached, so the pager starts with two
        // pages.
        tabNames.add(ALL_TAB_LABEL);

        // 初始化ViewPager
        pagerAdapter = new BookPagerAdapter();
        bookViewPager.setAdapter(pagerAdapter);
        // Keeps currentTabName in step with the visible page and rebuilds the strip so the
        // highlight moves. The bounds check guards against a position outside tabNames.
        bookViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < tabNames.size()) {
                    currentTabName = tabNames.get(position);
                    rebuildTabStrip();
                    scrollToCurrentTab();
                }
            }
        });

        // Draws the initial strip with the MY_VOCAB tab highlighted; later rebuilds come from page
        // changes and from loadBookTabs.
        rebuildTabStrip();

        // 预加载所有标签与词书
        loadBookTabs();

        // 拉取用户已加入的词书（服务端）
        syncRemoteBooks();
    }

    private void setupStatusBar() {
        // The transparent status bar shows the layout behind it, and the light-status-bar
        // appearance requests dark icons.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            // Before API 30 the deprecated flag is OR-ed into the existing visibility, so flags
            // set elsewhere are kept.
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setupStatusBarInset() {
        View statusBarPlaceholder = findViewById(R.id.status_bar_placeholder);
        View rootLayout = findViewById(R.id.root_layout);
        // Runs each time insets are dispatched, resizing the placeholder to the status bar's top
        // inset. Insets are returned unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
            int statusBarHeight = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars()).top;
            statusBarPlaceholder.getLayoutParams().height = statusBarHeight;
            statusBarPlaceholder.requestLayout();
            return insets;
        });
    }

    public final void loadBookTabs() {
        // An empty category requests everything. The result must be an Object[] with tab names at
        // [0] and all books at [1]; any other result is ignored and the two fixed tabs remain.
        WordBookDataMan.getInstance().fetchCategories("", new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object httpModule, Object o) {
                if (!(o instanceof Object[])) return;
                Object[] arr = (Object[]) o;
                List<String> fetchedTabs = (List<String>) arr[0];
                List<BookItem> allBooks = (List<BookItem>) arr[1];

                boolean hasNewTab = false;
                if (allBooks != null) {
                    markCurrentBook(allBooks);
                    // Caches the full list under the ALL tab, so that page needs no second request
                    // when first bound.
                    bookListsByTab.put(ALL_TAB_LABEL, allBooks);
                    pagerAdapter.refreshTabAdapter(ALL_TAB_LABEL);
                }
                if (fetchedTabs != null) {
                    // New names are appended in server order and duplicates are skipped. For
                    // example, existing [MY, ALL] plus fetched [A, ALL, B] gives [MY, ALL, A, B].
                    // The pager and strip are refreshed only if something was added.
                    for (String tabName : fetchedTabs) {
                        if (!tabNames.contains(tabName)) {
                            tabNames.add(tabName);
                            hasNewTab = true;
                        }
                    }
                    if (hasNewTab) {
                        pagerAdapter.notifyDataSetChanged();
                        rebuildTabStrip();
                    }
                }
            }

            @Override
            public void onFail(Object httpModule, String errCode) {
                // 加载失败，只有 "我的+全部" 两个 tab
            }
        });
    }

    /**
     * 加载指定 tab 的词书列表。
     * @param holder 对应的 PageVH（含 RecyclerView + emptyView）
     */
    public final void loadBooksForTab(@NonNull String tabName, @NonNull BookPagerAdapter.PageVH holder) {
        // The MY_VOCAB tab is filled synchronously from local storage. loadMyBooks always includes
        // the vocab book, so the list is never empty and the empty view stays hidden.
        if (MY_VOCAB_TAB_LABEL.equals(tabName)) {
            List<BookItem> myBooks = loadMyBooks();
            bookListsByTab.put(MY_VOCAB_TAB_LABEL, myBooks);
            pagerAdapter.refreshTabAdapter(MY_VOCAB_TAB_LABEL);
            holder.emptyView.setVisibility(View.GONE);
            return;
        }

        // The ALL tab maps to the same empty category loadBookTabs uses; every other tab passes
        // its own name.
        String category = ALL_TAB_LABEL.equals(tabName) ? "" : tabName;
        WordBookDataMan.getInstance().fetchCategories(category, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object httpModule, Object o) {
                // A result that is not an array caches nothing, so the tab is requested again on
                // its next bind.
                if (!(o instanceof Object[])) {
                    showEmptyHint(holder, tabName);
                    return;
                }
                Object[] arr = (Object[]) o;
                List<BookItem> books = (List<BookItem>) arr[1];
                // A null list becomes an empty one, so it is cached and shows the empty view
                // instead of refetching on each bind.
                if (books == null) {
                    books = new ArrayList<>();
                }
                markCurrentBook(books);
                bookListsByTab.put(tabName, books);
                pagerAdapter.refreshTabAdapter(tabName);
                // The holder may have been rebound to another tab while the request was pending.
                // The cache and adapter are updated regardless, but the empty view is changed only
                // if the holder still shows this tab.
                if (tabName.equals(holder.tabName)) {
                    holder.emptyView.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFail(Object httpModule, String errCode) {
                // Nothing is cached on failure, so rebinding the tab retries the request.
                Toast.makeText(WordBookListActivity.this,
                        "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                showEmptyHint(holder, tabName);
            }
        });
    }

    /** 在指定 tab 的 holder 上显示空提示 */
    public final void showEmptyHint(@NonNull BookPagerAdapter.PageVH holder, @NonNull String tabName) {
        // Same guard as in loadBooksForTab: a recycled holder now showing another tab is left
        // alone.
        if (tabName.equals(holder.tabName)) {
            holder.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /** 刷新某个 tab 的数据 */
    public final void refreshTab(@NonNull String tabName) {
        // The cached list is dropped first; the MY_VOCAB branch replaces it immediately from
        // storage.
        bookListsByTab.remove(tabName);
        if (MY_VOCAB_TAB_LABEL.equals(tabName)) {
            List<BookItem> myBooks = loadMyBooks();
            bookListsByTab.put(MY_VOCAB_TAB_LABEL, myBooks);
            pagerAdapter.refreshTabAdapter(MY_VOCAB_TAB_LABEL);
        } else {
            // 对于远程 tab，重新拉取该 tab 的列表
            if (!bookListsByTab.containsKey(tabName) && pagerAdapter.getAdapterForTab(tabName) != null) {
                // A refetch happens only when the tab's page has been bound, since only then is
                // there an adapter to update. An unbound tab just loses its cache and loads on its
                // next bind.
                String category = ALL_TAB_LABEL.equals(tabName) ? "" : tabName;
                WordBookDataMan.getInstance().fetchCategories(category, new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object httpModule, Object o) {
                        // An unexpected result leaves the cache entry removed while the adapter
                        // keeps its old items; a later bind refetches.
                        if (!(o instanceof Object[])) return;
                        Object[] arr = (Object[]) o;
                        List<BookItem> books = (List<BookItem>) arr[1];
                        if (books == null) books = new ArrayList<>();
                        markCurrentBook(books);
                        bookListsByTab.put(tabName, books);
                        pagerAdapter.refreshTabAdapter(tabName);
                    }

                    @Override
                    public void onFail(Object httpModule, String errCode) {
                        // 忽略刷新失败
                    }
                });
            }
        }
    }

    /**
     * Builds the MY_VOCAB list: the vocab book first, then the books stored locally, each flagged
     * against the stored current id.
     */
    public final List<BookItem> loadMyBooks() {
        List<BookItem> list = new ArrayList<>();
        BookDataMan dm = BookDataMan.getInstance(this);

        // 生词本永远排第一位
        BookItem myVocab = BookItem.myVocabBook();
        myVocab.wordNum = dm.getBook0TotalCount();
        // A current id of zero or below means the vocab book is current; onStudy stores 0 when the
        // vocab book is chosen.
        myVocab.isCurrent = (dm.getCurrentBookId() <= 0) ? 1 : 0;
        list.add(myVocab);

        // 用户添加的词书
        long currentBookId = dm.getCurrentBookId();
        List<BookItem> myBooks = dm.getMyBooks();
        for (BookItem book : myBooks) {
            // Only books whose id equals the stored current id get the flag.
            book.isCurrent = (book.bookId == currentBookId) ? 1 : 0;
            list.add(book);
        }
        return list;
    }

    /** 刷新所有已加载的词库 tab（删除/当前词本变化后调用） */
    public final void refreshAllTabs() {
        // The MY_VOCAB tab is rebuilt from storage. Other cached tabs are not refetched; their
        // items are only re-flagged and pushed to their adapters.
        refreshTab(MY_VOCAB_TAB_LABEL);
        for (java.util.Map.Entry<String, List<BookItem>> entry : bookListsByTab.entrySet()) {
            if (MY_VOCAB_TAB_LABEL.equals(entry.getKey())) continue;
            markCurrentBook(entry.getValue());
            pagerAdapter.refreshTabAdapter(entry.getKey());
        }
    }

    /**
     * Reads the current id once and sets the flag on the items in place. These are the same
     * objects cached in bookListsByTab, so the change shows after refreshTabAdapter.
     */
    public final void markCurrentBook(List<BookItem> books) {
        long currentId = BookDataMan.getInstance(this).getCurrentBookId();
        for (BookItem b : books) {
            b.isCurrent = (b.bookId == currentId) ? 1 : 0;
        }
    }

    public final void syncRemoteBooks() {
        // Skipped when no user is logged in.
        if (UserDataMan.getUserDataMan().getUser() == null) return;
        WordBookDataMan.getInstance().fetchUserWordBooks(new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object httpModule, Object o) {
                if (!(o instanceof List)) return;
                List<BookItem> books = (List<BookItem>) o;
                BookDataMan dm = BookDataMan.getInstance(WordBookListActivity.this);
                // Evaluated once before the loop, so a server-flagged book is adopted only when
                // there was no local current book at the start.
                boolean hasCurrent = dm.getCurrentBookId() > 0;

                for (BookItem b : books) {
                    dm.upsertBook(b);
                    // The adopted book becomes current, and its entries download without a dialog
                    // because isStudy is false.
                    if (!hasCurrent && b.isCurrent == 1) {
                        dm.setCurrentBookId(b.bookId);
                        downloadBook(b, false);
                    }
                }
                // Refreshes the MY_VOCAB tab after the upserts so it lists the merged books.
                refreshTab(MY_VOCAB_TAB_LABEL);
            }

            @Override
            public void onFail(Object httpModule, String errCode) {
                // ignore
            }
        });
    }

    public final void rebuildTabStrip() {
        // Recreates one TextView per tab, so child index equals tab index, which
        // scrollToCurrentTab relies on.
        tabContainer.removeAllViews();
        // Converts dp to pixels. At density 2.0 the padding is 32 px horizontally and 14 px
        // vertically, and the right margin is 16 px.
        float density = getResources().getDisplayMetrics().density;

        for (int i = 0; i < tabNames.size(); i++) {
            // Captured as a final copy for the click lambda.
            final int index = i;
            String name = tabNames.get(i);
            boolean isSelected = name.equals(currentTabName);

            TextView tv = new TextView(this);
            tv.setText(name);
            tv.setTextSize(13);
            int hPad = (int) (16 * density);
            int vPad = (int) (7 * density);
            tv.setPadding(hPad, vPad, hPad, vPad);

            if (isSelected) {
                tv.setBackgroundResource(R.drawable.voc_bg_btn_gradient);
                tv.setTextColor(0xFF0F6E56);
                tv.setTypeface(null, android.graphics.Typeface.BOLD);
            } else {
                // Unselected tabs get a white rounded background with a radius of 20 dp.
                android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
                bg.setCornerRadius(20 * density);
                bg.setColor(0xFFFFFFFF);
                tv.setBackground(bg);
                tv.setTextColor(0xFF666666);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = (int) (8 * density);
            tv.setLayoutParams(lp);

            tv.setOnClickListener(v -> {
                // Moves the pager with animation; onPageSelected then updates currentTabName and
                // redraws the strip.
                bookViewPager.setCurrentItem(index, true);
            });
            tabContainer.addView(tv);
        }
    }

    public final void scrollToCurrentTab() {
        int index = tabNames.indexOf(currentTabName);
        if (index >= 0 && index < tabContainer.getChildCount() && tabScrollView != null) {
            View tab = tabContainer.getChildAt(index);
            // Posted so the rebuilt tabs have been laid out before their positions are read.
            tabScrollView.post(() -> {
                // Centers the tab in the scroll view. A tab at left 500 px and 100 px wide in a
                // 400 px view gives 500 − 150 = 350. Math.max clamps negative targets to 0 for
                // tabs near the start.
                int target = tab.getLeft() - (tabScrollView.getWidth() - tab.getWidth()) / 2;
                tabScrollView.smoothScrollTo(Math.max(0, target), 0);
            });
        }
    }

    private void toggleManageMode() {
        manageMode = !manageMode;
        manageButton.setText(manageMode ? "完成" : "删除");
        manageButton.setTextColor(manageMode ? 0xFF1D9E75 : 0xFF909199);
        // Pushes the new mode into every page adapter already bound.
        pagerAdapter.setManageMode(manageMode);
    }

    // ── WordBookAdapter.Listener ─────────────────────────────────────────────

    @Override
    public void onDelete(BookItem book) {
        // The vocab book is never sent for removal.
        if (book.isMyVocab()) return;  // 生词本不可删除

        android.content.Context ctx = this;
        WordBookDataMan.getInstance().saveUserWordBook(book.bookId, "remove",
                new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object httpModule, Object o) {
                        // Only a Boolean.TRUE result counts as success. The local row is deleted
                        // only after the server confirms, then every tab is refreshed.
                        if (!Boolean.TRUE.equals(o)) {
                            Toast.makeText(WordBookListActivity.this,
                                    "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        BookDataMan.getInstance(ctx).deleteBook(book.bookId);
                        refreshAllTabs();
                        Toast.makeText(WordBookListActivity.this, "已移除", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Object httpModule, String errCode) {
                        Toast.makeText(WordBookListActivity.this, "操作失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onStudy(BookItem book) {
        // 未登录，跳登录页
        if (com.privolia.ciguo.user.UserDataMan.getUserDataMan().getUser() == null) {
            com.privolia.ciguo.ForwardHelper.openLogin(this);
            return;
        }

        // 已经是当前学习本（且没有正在下载），直接提示
        if (book.isCurrent == 1 && !BookDownloader.isDownloading(book.bookId)) {
            // A book still downloading falls through, so choosing it again re-runs the server call
            // and the download.
            Toast.makeText(this, "已经是当前学习本啦", Toast.LENGTH_SHORT).show();
            return;
        }
        // 生词本：直接标记本地为当前，不发请求
        if (book.isMyVocab()) {
            // The id 0 marks the vocab book as current, matching the zero-or-below test in
            // loadMyBooks; no request is sent.
            BookDataMan.getInstance(this).setCurrentBookId(0);
            refreshAllTabs();
            Toast.makeText(this, "已切换到我的生词本", Toast.LENGTH_SHORT).show();
            return;
        }
        // VIP 词书且非 VIP 用户 → 弹 VIP 购买弹窗
        if (book.svip == 1 && !UserConfig.VIP_FLAG) {
            // Non-VIP users are stopped here before any server call.
            showVipDialog();
            return;
        }
        // 设置为当前学习本（服务端 + 本地）
        WordBookDataMan.getInstance().saveUserWordBook(book.bookId, "setCurrent",
                new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object httpModule, Object result) {
                        if (!Boolean.TRUE.equals(result)) {
                            Toast.makeText(WordBookListActivity.this,
                                    "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        BookDataMan dm = BookDataMan.getInstance(WordBookListActivity.this);
                        // After the server confirms, the book is written locally and made current
                        // before the tabs are refreshed.
                        dm.upsertBook(book);
                        dm.setCurrentBookId(book.bookId);
                        refreshAllTabs();
                        // Passes isStudy true, so a progress dialog and a result toast are shown.
                        downloadBook(book, true);
                    }

                    @Override
                    public void onFail(Object httpModule, String errCode) {
                        Toast.makeText(WordBookListActivity.this,
                                "操作失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // ── 下载相关 ───────────────────────────────────────────────────────────────

    /**
     * 下载词书词条；isStudy 时显示进度弹窗并提示切换结果。
     */
    public final void downloadBook(@NonNull BookItem book, boolean isStudy) {
        android.content.Context ctx = this;
        BookDataMan dm = BookDataMan.getInstance(ctx);

        int localCount = dm.getBookWordCount(book.bookId);
        // A download is needed when the server count is unknown or the local count is lower. For
        // example, wordNum 3000 with 3000 stored skips the download, while wordNum 0 always
        // downloads.
        boolean needDownload = book.wordNum <= 0 || localCount < book.wordNum;

        if (!needDownload) {
            // 已下载完整
            dm.setDownloadState(book.bookId, 2, localCount);
            if (isStudy) {
                Toast.makeText(ctx, "已切换为当前学习本", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 显示下载进度弹窗
        if (isStudy) {
            showDownloadDialog(book);
        }

        BookDownloader.downloadBook(ctx, book.bookId, new BookDownloader.Callback() {
            @Override
            public void onProgress(long bookId, int downloaded, int total) {
                // Integer percentage capped at 100. For example, 750 of 3000 gives 25, and an
                // unknown total gives 0.
                int percent = total > 0 ? Math.min(100, downloaded * 100 / total) : 0;
                updateDownloadProgress(percent, downloaded, total);
            }

            @Override
            public void onFinished(long bookId, int count) {
                // Called even when no dialog was shown; dismissProgressDialog tolerates a null
                // dialog.
                dismissProgressDialog();
                refreshAllTabs();
                if (isStudy) {
                    Toast.makeText(ctx, "已切换为当前学习本（" + count + "词）",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(long bookId, String msg) {
                dismissProgressDialog();
                // A null message shows as empty brackets.
                String detail = msg != null ? msg : "";
                Toast.makeText(ctx, "词条下载失败[" + detail + "]，进入学习页会自动重试",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void showDownloadDialog(@NonNull BookItem book) {
        // Any previous dialog is closed first, so progressBar and progressText always belong to
        // the dialog being shown.
        dismissProgressDialog();

        android.content.Context ctx = WordBookListActivity.this;
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        int padH = (int) (24 * density);
        int padV = (int) (22 * density);
        root.setPadding(padH, padV, padH, padV);
        GradientDrawable rootBg = new GradientDrawable();
        rootBg.setColor(0xFFFFFFFF);
        rootBg.setCornerRadius(16 * density);
        root.setBackground(rootBg);

        // 标题
        TextView title = new TextView(ctx);
        title.setText("正在下载「" + book.name + "」词条");
        title.setTextSize(15);
        title.setTextColor(0xFF1A1A1A);
        title.setTypeface(null, android.graphics.Typeface.BOLD);
        root.addView(title);

        // 进度条
        progressBar = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams(
                (int) (240 * density), (int) (8 * density));
        barLp.topMargin = (int) (16 * density);
        progressBar.setLayoutParams(barLp);
        root.addView(progressBar);

        // 进度文字
        progressText = new TextView(ctx);
        progressText.setText("准备中…");
        progressText.setTextSize(12);
        progressText.setTextColor(0xFF909199);
        LinearLayout.LayoutParams txtLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtLp.topMargin = (int) (8 * density);
        txtLp.gravity = android.view.Gravity.END;
        progressText.setLayoutParams(txtLp);
        root.addView(progressText);

        progressDialog = new Dialog(ctx);
        progressDialog.setContentView(root);
        // The user may cancel the dialog; the download continues, and updateDownloadProgress
        // returns early once the dialog is no longer showing.
        progressDialog.setCancelable(true);
        if (progressDialog.getWindow() != null) {
            // A transparent window background lets the rounded white root drawable show its
            // corners.
            progressDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.show();
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {}
            progressDialog = null;
        }
    }

    /** 更新下载进度 UI */
    public final void updateDownloadProgress(int percent, int downloaded, int total) {
        if (progressDialog == null || !progressDialog.isShowing()) return;
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
        if (progressText != null) {
            // Without a known total, a generic text is shown instead of counts.
            String text = total > 0
                    ? (downloaded + "/" + total + " 词 · " + percent + "%")
                    : "下载中…";
            progressText.setText(text);
        }
    }

    public final void showVipDialog() {
        Dialog dialog = new Dialog(this);
        // Must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wordbook_vip);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setGravity(android.view.Gravity.CENTER);
        }
        dialog.findViewById(R.id.btn_vip_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btn_vip_buy).setOnClickListener(v -> {
            dialog.dismiss();
            ForwardHelper.openSvip(this);
        });
        dialog.show();
        if (window != null) {
            // The window is sized after show(): 300 dp wide, for example 900 px at density 3, with
            // height wrapping the content.
            int w = Math.round(getResources().getDisplayMetrics().density * 300.0F);
            window.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        // Closes any open download dialog before the activity's window goes away, so it is not
        // leaked.
        dismissProgressDialog();
        super.onDestroy();
    }
}
