/*
 * Shows the lists filed under one category code, which arrives through the launch intent along
 * with a title and subtitle. onCreate lays out the window and toolbar, then fills the RecyclerView
 * with four animated placeholder cards and starts the fetch through CategoryDataMan. When the
 * callback finishes or fails, the pulse animation is stopped and the placeholder adapter is
 * replaced by a BookListAdapter. A null result or a failure gives that adapter an empty list.
 * recyclerView must be assigned before the skeleton or the fetch start, because the placeholder
 * adapter, the animator and the final adapter all act on it.
 */
package com.privolia.ciguo;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.List;

/**
 * 书单列表页：加载并展示某个分类下的书单。
 */
public class BookListActivity extends Activity {

    /**
     * These extra keys are written by start and read back in onCreate, so renaming one side alone
     * makes the page receive null.
     */
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUBTITLE = "subtitle";
    public static final int STATUS_BAR_COLOR = 0;
    public static final int NAVIGATION_BAR_COLOR = -1;

    /**
     * Filled once in onCreate from the intent. Only bookTitle gets a fallback; a missing code
     * stays null and is passed as-is to the fetch.
     */
    public String bookCode;
    public String bookTitle;
    public String bookSubtitle;
    public RecyclerView recyclerView;
    /**
     * Holds the running pulse and is null when none runs, which lets stopSkeletonAnimation be
     * called more than once.
     */
    public ObjectAnimator alphaAnimator;

    /**
     * 启动书单列表页。
     */
    public static void start(Activity activity, String code, String title, String subtitle) {
        Intent intent = new Intent(activity, BookListActivity.class);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SUBTITLE, subtitle);
        activity.startActivity(intent);
        // The transition override is called right after startActivity so that it applies to this
        // launch.
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before inflating. The insets listener is installed after
        // setContentView because it looks up bl_root in the inflated layout, and it quietly does
        // nothing if that view is absent.
        setupSystemBars();
        setContentView(R.layout.activity_booklist);
        setupWindowInsets();

        bookCode = getIntent().getStringExtra(EXTRA_CODE);
        bookTitle = getIntent().getStringExtra(EXTRA_TITLE);
        bookSubtitle = getIntent().getStringExtra(EXTRA_SUBTITLE);
        if (bookTitle == null) bookTitle = "书单";

        // 返回按钮
        findViewById(R.id.bl_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 标题
        TextView tvTitle = findViewById(R.id.bl_title);
        tvTitle.setText(bookTitle);

        // RecyclerView
        recyclerView = findViewById(R.id.bl_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 先展示骨架屏，再加载数据
        showSkeleton();
        loadBooks();

        // 埋点：页面曝光
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "书单列表页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0")));
    }

    /**
     * 内容延伸到系统栏下：状态栏透明、导航栏白色，并设置系统栏外观。
     */
    public final void setupSystemBars() {
        Window window = getWindow();
        // Passing false lets the layout draw behind the system bars, which is why
        // applyWindowInsets pads the root by the status bar height.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.WHITE);
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    /**
     * 显示骨架屏占位视图。
     */
    public final void showSkeleton() {
        // 用 LinearLayout 作为骨架屏容器
        LinearLayout skeletonRoot = new LinearLayout(this);
        skeletonRoot.setOrientation(LinearLayout.VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int margin = (int)(14 * density);
        skeletonRoot.setPadding(margin, margin, margin, margin);

        // 添加 4 个占位视图
        for (int i = 0; i < 4; i++) {
            View itemView = createSkeletonItem(density);
            skeletonRoot.addView(itemView);
        }

        // Four placeholder cards are shown until bindBookList swaps in the real adapter.
        recyclerView.setAdapter(new SkeletonAdapter(4));
        // 启动脉动动画
        startSkeletonAnimation();
    }

    /**
     * 创建一个空白占位视图。
     */
    public final View createSkeletonItem(float density) {
        return new View(this);
    }

    /**
     * 骨架屏脉动动画。
     */
    public final void startSkeletonAnimation() {
        // Animates the alpha of the whole RecyclerView from 0.5 to 1.0 over 800 ms, then back
        // again, repeating without end. One full fade cycle takes 1.6 s, and it only stops through
        // stopSkeletonAnimation.
        alphaAnimator = ObjectAnimator.ofFloat(recyclerView, "alpha", 0.5f, 1.0f);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setDuration(800);
        alphaAnimator.start();
    }

    /**
     * 停止骨架屏动画。
     */
    public final void stopSkeletonAnimation() {
        // cancel leaves alpha at whatever value it had reached, so it is reset to 1.0 below;
        // otherwise the real list could appear half transparent.
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        recyclerView.setAlpha(1.0f);
    }

    // ==================== 骨架屏适配器 ====================

    public class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final int itemCount;

        public SkeletonAdapter(int itemCount) {
            this.itemCount = itemCount;
        }

        /**
         * Converts dp to pixels by truncating casts. For example, at density 2.0 a 120×20 dp block
         * with a 12 dp top margin becomes 240×40 px with a 24 px margin.
         */
        public final View createSkeletonBlock(Context context, float density, int widthDp, int heightDp, int topMarginDp) {
            View block = createPlaceholderView(context, density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int)(widthDp * density), (int)(heightDp * density));
            lp.topMargin = (int)(topMarginDp * density);
            block.setLayoutParams(lp);
            return block;
        }

        /**
         * Creates a fresh GradientDrawable for every view, so placeholders never share drawable
         * state; all of them use the same fill and an 8 dp corner radius.
         */
        public final View createPlaceholderView(Context context, float density) {
            View view = new View(context);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(0xFFECEFEA);
            drawable.setCornerRadius(8 * density);
            view.setBackground(drawable);
            return view;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Builds each card in code: a white card with 16 dp corners, 14 dp padding, and
            // margins on the left, top and right only. Consecutive cards are therefore separated
            // by the top margin alone.
            float density = parent.getResources().getDisplayMetrics().density;
            Context context = parent.getContext();

            // 卡片容器
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            // RecyclerView.LayoutParams is used because the card's parent is the RecyclerView,
            // whose layout manager reads these margins.
            ViewGroup.MarginLayoutParams cardLp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int cardPadding = (int)(14 * density);
            cardLp.setMargins(cardPadding, cardPadding, cardPadding, 0);
            card.setLayoutParams(cardLp);
            card.setPadding(cardPadding, cardPadding, cardPadding, cardPadding);
            // 卡片背景
            GradientDrawable cardBg = new GradientDrawable();
            cardBg.setColor(0xFFFFFFFF);
            cardBg.setCornerRadius(16 * density);
            card.setBackground(cardBg);

            // 第一行：封面 + 信息
            LinearLayout topRow = new LinearLayout(context);
            topRow.setOrientation(LinearLayout.HORIZONTAL);
            // 封面占位方块
            View coverPlaceholder = createPlaceholderView(context, density);
            // The cover placeholder is fixed at 80×110 dp, whatever the screen width.
            int coverSize = (int)(80 * density);
            LinearLayout.LayoutParams coverLp = new LinearLayout.LayoutParams(
                    coverSize, (int)(110 * density));
            coverPlaceholder.setLayoutParams(coverLp);
            topRow.addView(coverPlaceholder);
            // 信息区占位
            LinearLayout infoCol = new LinearLayout(context);
            infoCol.setOrientation(LinearLayout.VERTICAL);
            // MATCH_PARENT here takes the width left beside the cover, inset from it by the card
            // padding.
            LinearLayout.LayoutParams infoLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            infoLp.leftMargin = cardPadding;
            infoCol.setLayoutParams(infoLp);
            // 标题占位
            infoCol.addView(createSkeletonBlock(context, density, 120, 20, 0));
            // 副标题占位
            infoCol.addView(createSkeletonBlock(context, density, 70, 14, 12));
            // 分类标签占位
            infoCol.addView(createSkeletonBlock(context, density, 90, 14, 16));
            topRow.addView(infoCol);
            card.addView(topRow);

            // 底部摘要占位
            View descPlaceholder = createPlaceholderView(context, density);
            LinearLayout.LayoutParams descLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int)(70 * density));
            descLp.topMargin = cardPadding;
            descPlaceholder.setLayoutParams(descLp);
            card.addView(descPlaceholder);

            // ViewHolder is abstract, hence the empty anonymous subclass; it stores no views
            // because nothing is ever bound.
            return new RecyclerView.ViewHolder(card) {};
        }

        /**
         * Every position shows an identical card, so binding is a no-op.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // 骨架屏无需绑定数据
        }
    }

    public final void setupWindowInsets() {
View root = findViewById(R.id.bl_root);
        if (root == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(root, BookListActivity::applyWindowInsets);
}

public static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
// Sets only the top padding, to the status bar height, and zeroes the other three sides, replacing
// any padding bl_root had from the layout. Returning CONSUMED keeps the insets from reaching child
// views.
v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0);
return WindowInsetsCompat.CONSUMED;
}

    /**
     * 加载书单列表数据。
     */
    public final void loadBooks() {
        // The category code is passed straight through. Both outcomes are handled by the callback
        // below, and each ends with a new adapter.
        CategoryDataMan.getInstance().fetchCategoryVideos(bookCode,
                new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object t, Object result) {
                        // The animation is stopped before binding on every path, so the list ends
                        // up fully opaque.
                        hideSkeleton(BookListActivity.this);
                        // A null result still replaces the placeholders, with an empty list,
                        // instead of leaving the skeleton pulsing.
                        if (result == null) {
                            showBooks(BookListActivity.this, new ArrayList<EngVideoMenu>());
                            return;
                        }
                        // Only the list itself is cast at runtime; element types are not checked
                        // until elements are read as EngVideoMenu.
                        @SuppressWarnings("unchecked")
                        List<EngVideoMenu> books = (List<EngVideoMenu>) result;
                        showBooks(BookListActivity.this, books);
                    }

                    @Override
                    public void onFail(Object t, String err) {
                        // The error text is not used; a failure looks the same to the user as a
                        // null result.
                        hideSkeleton(BookListActivity.this);
                        showBooks(BookListActivity.this, new ArrayList<EngVideoMenu>());
                    }
                });
    }

    /**
     * 隐藏骨架屏，停止动画。
     */
    public static void hideSkeleton(BookListActivity activity) {
        // Static wrapper that takes the activity explicitly, for use inside the anonymous
        // listener.
        activity.stopSkeletonAnimation();
    }

    /**
     * 展示书单列表。
     */
    public static void showBooks(BookListActivity activity, final List<EngVideoMenu> books) {
        // Static wrapper that delegates to bindBookList on the given activity.
        activity.bindBookList(books);
    }

    /**
     * 绑定书单列表数据到 RecyclerView。
     */
    public final void bindBookList(List<EngVideoMenu> books) {
        // Every call installs a new adapter, which also discards the skeleton adapter set in
        // showSkeleton.
        recyclerView.setAdapter(new BookListAdapter(books));
    }
}
