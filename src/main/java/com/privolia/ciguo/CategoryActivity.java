/*
 * Shows the category list screen: it sets up an edge-to-edge window, fills categoryContainer with
 * a pulsing skeleton placeholder, and requests the category list asynchronously. When the request
 * finishes, the callback stops the pulse and either renders each non-empty group as a colored
 * block of clickable chips or shows an empty-state message. Every rendering path clears
 * categoryContainer first, so only the latest state stays on screen. categoryContainer must be
 * assigned before showSkeleton or stopPulse runs, because both use it directly. Tapping a chip
 * opens BookListActivity with that chip's code and name.
 */
package com.privolia.ciguo;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.expose.EngCategoryItem;
import com.privolia.ciguo.expose.EngCategoryWrapper;
import com.privolia.ciguo.user.UserDataMan;

import java.util.List;
import java.util.Map;

public class CategoryActivity extends Activity {

    /**
     * Applied to the status bar in configureWindow.
     */
    public static final int statusBarColor = 0xFFFFFAF3;
    /**
     * Holds the skeleton blocks, the rendered category blocks or the empty-state text, never more
     * than one of these at a time.
     */
    public LinearLayout categoryContainer;

    // 骨架屏呼吸动画
    public ObjectAnimator alphaAnimator;

    // 色板：[徽章背景, 板块背景, 标题色, 数量色, 标签文字色]
    public static final int[][] colorPalettes = {
        {0xFF5566C9, 0xFFECEEFA, 0xFF2E3585, 0xFF5A62B0, 0xFF3C46A0}, // #ECEEFA
        {0xFF2E8B8B, 0xFFE4F1F1, 0xFF1A5C5C, 0xFF3E8585, 0xFF1F6E6E}, // #E4F1F1
        {0xFFC25E73, 0xFFF8EAEE, 0xFF8A2F44, 0xFFB05E70, 0xFF9E3F54}, // #F8EAEE
        {0xFFB07B3E, 0xFFF6EEE1, 0xFF6F4D22, 0xFFA07C4C, 0xFF8A5E27}, // #F6EEE1
        {0xFF3E7CB1, 0xFFEAF0F7, 0xFF234E78, 0xFF4A7AA8, 0xFF2C5F94}, // #EAF0F7
        {0xFF1D9E75, 0xFFE6F4EF, 0xFF145E45, 0xFF3E8E72, 0xFF15795A}, // #E6F4EF
        {0xFF7A5AA8, 0xFFEFEAF7, 0xFF4A357A, 0xFF6E5398, 0xFF5A3F88}  // #EFEAF7
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureWindow();
        setContentView(R.layout.activity_category);
        // applyRootInsets and applyHeroBackground look up views by id, so they must run after
        // setContentView has inflated the layout.
        applyRootInsets();
        applyHeroBackground();

        // 返回按钮
        findViewById(R.id.cat_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(CategoryActivity.this, "back");
                finish();
            }
        });

        // Must be assigned before showSkeleton, which calls removeAllViews on it and would
        // otherwise hit a null field.
        categoryContainer = findViewById(R.id.cat_container);

        // 先显示骨架屏，再请求数据
        showSkeleton();
        // Called after showSkeleton so the callback's stopPulse and rendering replace the
        // placeholder that is already on screen.
        loadCategories();

        // The app_version value comes from shared preferences and falls back to "1.0.0" when no
        // version has been stored.
        BehaviourLogUtils.sendBehaviourLog(
            this,
            "page_view",
            BehaviourLogUtils
                .getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "分类页")
                .putValue("platform", "Android")
                .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0"))
        );
    }

    @Override
    protected void onDestroy() {
        // Cancels the infinitely repeating animator so it stops animating the container once the
        // activity is destroyed.
        stopPulse();
        super.onDestroy();
    }

    public final void configureWindow() {
        Window window = getWindow();
        // Content draws behind the system bars; RootInsetsListener then adds the status-bar height
        // as top padding so the content is not covered.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(0xFFFFFFFF);

        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // Light appearance means dark bar icons, matching the light bar colors set above.
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    public final void applyRootInsets() {
        final View root = findViewById(R.id.cate_root);
        // If the layout has no such root, no insets listener is installed and no top padding is
        // added.
        if (root == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(root, new RootInsetsListener());
    }

    /** Applies the top inset as padding and consumes the insets. */
    private static class RootInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
        @Override
        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
            // Only the status-bar top inset is used; the left, right and bottom padding are set to
            // 0, replacing any padding from the layout.
            v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0);
            // Returning CONSUMED stops child views from receiving these insets.
            return WindowInsetsCompat.CONSUMED;
        }
    }

    public final void applyHeroBackground() {
        final View heroBg = findViewById(R.id.cate_hero);
        if (heroBg == null) {
            return;
        }
        GradientDrawable heroShape = new GradientDrawable();
        // The same color as the section background of the sixth palette row.
        heroShape.setColor(0xFFE6F4EF);
        heroShape.setCornerRadius(dpToPx(18));
        heroBg.setBackground(heroShape);
    }

    // ── 骨架屏 ──

    /**
     * 显示骨架屏加载占位 UI。
     * 在 API 请求返回之前展示，模拟 3 个分组板块（标题条 + 标签占位）。
     */
    public final void showSkeleton() {
        categoryContainer.removeAllViews();

        float density = getResources().getDisplayMetrics().density;

        // 模拟 3 个分类板块
        int[] tagCounts = {6, 5, 8};

        // Builds three fake blocks; rows hold at most 4 tags, so counts 6, 5 and 8 give rows of
        // 4+2, 4+1 and 4+4.
        for (int s = 0; s < 3; s++) {
            // 分类块容器
            LinearLayout block = new LinearLayout(this);
            block.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams blockLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            blockLp.setMargins(0, 0, 0, (int) (14 * density));
            block.setLayoutParams(blockLp);
            int bp = (int) (15 * density);
            block.setPadding(bp, bp, bp, bp);

            // 圆角白底
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFFFFFFF);
            bg.setCornerRadius(18 * density);
            block.setBackground(bg);

            // 标题占位条
            View titleBar = createSkeletonBar(density, 90, 22, 0);
            block.addView(titleBar);

            // 标签占位行
            int tags = tagCounts[s];
            int tagIndex = 0;
            while (tags > 0) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first row sits 14dp below the title bar, and later rows sit 9dp below the
                // previous row.
                rowLp.topMargin = (int) ((tagIndex == 0 ? 14 : 9) * density);
                row.setLayoutParams(rowLp);

                int inRow = Math.min(tags, 4);
                for (int c = 0; c < inRow; c++) {
                    View tagBlock = createSkeletonBlock(density);
                    // Gives varied but repeatable widths from 56 to 95dp. For example, with s=1
                    // and tagIndex=2: (9*13)%40 = 117%40 = 37, so the tag is 93dp wide. The
                    // operand is never negative, so Math.abs changes nothing.
                    int tagW = 56 + Math.abs((s * 7 + tagIndex) * 13) % 40;
                    LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(
                            (int) (tagW * density), (int) (34 * density));
                    tp.rightMargin = (int) (9 * density);
                    tagBlock.setLayoutParams(tp);
                    row.addView(tagBlock);
                    tagIndex++;
                }
                block.addView(row);
                tags -= inRow;
            }

            categoryContainer.addView(block);
        }

        // 启动呼吸动画
        startPulse();
    }

    /**
     * Width, height and margin are given in dp and converted by truncation, unlike dpToPx, which
     * rounds.
     */
    public final View createSkeletonBar(float density, int w, int h, int topMarginDp) {
        View bar = createSkeletonBlock(density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                (int) (w * density), (int) (h * density));
        lp.topMargin = (int) (topMarginDp * density);
        bar.setLayoutParams(lp);
        return bar;
    }

    /**
     * Returns a view with no layout params; each caller sets its own size.
     */
    public final View createSkeletonBlock(float density) {
        View block = new View(this);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xFFECEFEA);
        shape.setCornerRadius(10 * density);
        block.setBackground(shape);
        return block;
    }

    /**
     * 启动骨架屏呼吸动画。
     * 在 showSkeleton() 后调用，持续到 API 返回。
     */
    public final void startPulse() {
        // Fades the whole container between 50% and 100% opacity, 800ms each way, reversing
        // forever until cancelled.
        alphaAnimator = ObjectAnimator.ofFloat(categoryContainer, "alpha", 0.5f, 1.0f);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        alphaAnimator.setDuration(800);
        alphaAnimator.start();
    }

    /**
     * 停止骨架屏呼吸动画，在 API 返回后、渲染分类块前调用。
     */
    public final void stopPulse() {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        // cancel leaves alpha wherever the animation stopped, so it is reset to fully opaque
        // before real content is shown.
        categoryContainer.setAlpha(1.0f);
    }

    // ── 数据加载与渲染 ──

    /**
     * 发起分类列表数据请求。
     * 请求成功后回调 renderGroups() 渲染 UI，失败或空数据则显示空状态。
     */
    public final void loadCategories() {
        CategoryDataMan.getInstance().fetchCategoryList(new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object sender, Object result) {
                // The result is dropped if the activity is already leaving, so no views are
                // rebuilt for a closing screen.
                if (isFinishing()) {
                    return;
                }
                stopPulse();
                EngCategoryWrapper wrapper = null;
                // A result of any other type leaves wrapper null, which leads to the empty state.
                if (result instanceof EngCategoryWrapper) {
                    wrapper = (EngCategoryWrapper) result;
                }

                // 校验返回数据：wrapper 非空且 groups 不为空时才渲染
                if (wrapper != null && wrapper.getGroups() != null && !wrapper.getGroups().isEmpty()) {
                    renderGroups(wrapper.getGroups());
                } else {
                    showEmptyState();
                }
            }

            @Override
            public void onFail(Object sender, String message) {
                if (isFinishing()) {
                    return;
                }
                stopPulse();
                showEmptyState();
            }
        });
    }

    /**
     * Groups are drawn in the map's own iteration order; colorIndex counts only rendered groups,
     * so palettes are assigned in sequence without gaps.
     */
    public final void renderGroups(Map<String, List<EngCategoryItem>> groups) {
        categoryContainer.removeAllViews();
        int colorIndex = 0;

        for (Map.Entry<String, List<EngCategoryItem>> entry : groups.entrySet()) {
            String groupName = entry.getKey() == null ? "" : entry.getKey();
            // 去掉 group 名开头的"按"字
            if (groupName.startsWith("按")) {
                // For example, "按题材" becomes "题材".
                groupName = groupName.substring(1);
            }

            List<EngCategoryItem> items = entry.getValue();
            if (items == null || items.isEmpty()) {
                // Skipped groups do not advance colorIndex.
                continue;
            }

            String[] catNames = new String[items.size()];
            String[] catCodes = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                catNames[i] = items.get(i).getName();
                // code 为空时用 name 代替
                String code = items.get(i).getCode();
                // Both a null code and an empty code fall back to the item's name.
                catCodes[i] = (code != null && !code.isEmpty()) ? code : catNames[i];
            }

            addCategoryBlock(colorIndex, groupName, catNames, catCodes);
            colorIndex++;
        }

        // If every group was empty or null, the container was cleared with nothing added, so the
        // empty state fills it.
        if (colorIndex == 0) {
            showEmptyState();
        }
    }

    public final void addCategoryBlock(int colorIndex, String groupName, String[] catNames, String[] catCodes) {
        // The modulo lets any number of groups cycle through the seven palettes.
        int[] colors = colorPalettes[colorIndex % colorPalettes.length];
        LayoutInflater inflater = LayoutInflater.from(this);

        // ── 构建整体容器（圆角，单色背景）
        final View block = inflater.inflate(R.layout.item_category_block, categoryContainer, false);

        // 设置背景色
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(colors[1]);
        bg.setCornerRadius(dpToPx(18));
        block.setBackground(bg);

        // ── 首字徽章
        final TextView badge = block.findViewById(R.id.cat_block_badge);
        if (groupName == null || groupName.isEmpty()) {
            badge.setText("·");
        } else {
            // Takes only the first UTF-16 char of the group name as the badge text.
            badge.setText(groupName.substring(0, 1));
        }
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(colors[0]);
        badgeBg.setCornerRadius(dpToPx(10));
        badge.setBackground(badgeBg);

        // ── 分组标题
        final TextView title = block.findViewById(R.id.cat_block_title);
        title.setText(groupName);
        title.setTextColor(colors[2]);

        // ── 数量显示
        final TextView countView = block.findViewById(R.id.cat_block_count);
        countView.setText(String.valueOf(catNames.length));
        countView.setTextColor(colors[3]);

        // ── FlexboxLayout 标签区
        final FlexboxLayout flex = block.findViewById(R.id.cat_block_flex);
        int tagMargin = dpToPx(8);

        for (int t = 0; t < catNames.length; t++) {
            final String tagName = catNames[t];
            // Falls back to the tag name if catCodes is null or shorter than catNames.
            final String code = (catCodes != null && t < catCodes.length) ? catCodes[t] : tagName;

            TextView chip = (TextView) inflater.inflate(R.layout.item_category_chip, flex, false);
            chip.setText(tagName);

            // 芯片背景（白底圆角）
            GradientDrawable chipBg = new GradientDrawable();
            chipBg.setColor(0xFFFFFFFF);
            final int tagRadius = dpToPx(16);
            chipBg.setCornerRadius(tagRadius);
            chip.setBackground(chipBg);

            chip.setTextColor(colors[4]);
            chip.setGravity(Gravity.CENTER);
            int pH = dpToPx(15);
            int pV = dpToPx(9);
            chip.setPadding(pH, pV, pH, pV);

            // 为 Flexbox 设置边距
            FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
            );
            // Right and bottom margins of 8dp space chips within a line and between wrapped lines.
            flp.setMargins(0, 0, tagMargin, tagMargin);
            chip.setLayoutParams(flp);

            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the chip's code and name; the fourth argument is always null here.
                    BookListActivity.start(
                            CategoryActivity.this,
                            code,
                            tagName,
                            null
                    );
                }
            });

            flex.addView(chip);
        }

        categoryContainer.addView(block);
    }

    public final void showEmptyState() {
        // Removes the skeleton or any partly rendered blocks before adding the message.
        categoryContainer.removeAllViews();
        TextView tv = new TextView(this);
        tv.setText("暂无分类");
        tv.setTextColor(0xFFA8B0A6);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dpToPx(48), 0, dpToPx(48));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        tv.setLayoutParams(lp);
        categoryContainer.addView(tv);
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: at density 2.75, 18dp gives 49.5 + 0.5 = 50px.
        return (int) (dp * density + 0.5f);
    }

}
