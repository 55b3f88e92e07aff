/*
 * Shows the graded-reading screen, a list of category cards. onCreate draws behind the system
 * bars, pads the root view by the status bar height and sends a page_view log. It also stores
 * container before loadCategories runs, because populateCards later writes into that field. When
 * the category fetch returns a non-empty list, populateCards rebuilds the container with one card
 * per item, coloured from a repeating palette. Tapping a card opens BookListActivity for that
 * item.
 */
package com.privolia.ciguo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.expose.EngCategoryItem;
import com.privolia.ciguo.expose.EngCategoryWrapper;
import com.privolia.ciguo.user.UserDataMan;

import java.util.List;

public class LevelActivity extends Activity {

    /**
     * Category code passed to fetchCategoryByCode; the cards are built from the items returned for
     * it.
     */
    public static final String categoryCode = "A002";

    public LinearLayout container;

    // 卡片配色 [卡片背景色, before 装饰层背景色]
    public static final int[][] gradientColors = {
        {-10365563, -720904},
        {-10835830, -1114119},
        {-14297117, -1575691},
        {-1072308, -132623},
        {-8424513, -592641},
        {-2086581, -67848},
        {-1153267, -1547},
        {-14207766, -723457},
    };

    /**
     * Column of a gradientColors row used for the card's main background; column 1 feeds the
     * decoration layer.
     */
    public static final int DEFAULT_INDEX = 0;
    public static final int NO_VALUE = -1;


    // 沉浸式状态栏与导航栏配置
    public final void configureSystemBars() {
        Window window = getWindow();
        
        // 开启 Edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // 透明状态栏，白色导航栏
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.WHITE);

        // Both appearance flags are set to true, so the status and navigation bar icons draw in
        // the style meant for light backgrounds.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(true); 
        controller.setAppearanceLightNavigationBars(true);
    }

    public final void setupInsetsListener() {
        View rootView = findViewById(R.id.level_root);
        // If the layout has no level_root view, no insets listener is set and content can sit
        // under the status bar.
        if (rootView == null) return;

        // The listener runs each time insets are dispatched, so the top padding follows status bar
        // changes such as rotation.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, LevelActivity::applyStatusBarInsets);
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 

        configureSystemBars();
        // setupInsetsListener and the findViewById calls below need this layout to be set first.
        setContentView(R.layout.activity_level); 
        
        setupInsetsListener();

        findViewById(R.id.lv_btn_back).setOnClickListener(v -> finish());

        container = findViewById(R.id.lv_container);

        // Runs after container is assigned, because populateCards writes into it.
        loadCategories();

        // 上报页面曝光事件
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
            BehaviourLogUtils.getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "分级阅读页")
                .putValue("platform", "Android")
                .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0"))
        );
    } 

    public final void loadCategories() {
        CategoryDataMan.getInstance().fetchCategoryByCode(categoryCode, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object flag, Object o) {
                // Drops a result that arrives while the activity is closing, so no cards are built
                // for a screen that is going away.
                if (isFinishing()) return;
                EngCategoryWrapper wrapper = (o instanceof EngCategoryWrapper) ? (EngCategoryWrapper) o : null;
                List<EngCategoryItem> data = wrapper != null ? wrapper.getDatas() : null;
                // A missing wrapper or an empty list leaves the cards already shown untouched.
                if (data == null || data.isEmpty()) return;
                bindCategoryList(LevelActivity.this, data);
            }

            @Override
            public void onFail(Object flag, String error) {
                // 加载失败时不做处理
            }
        });
    }

    public static void bindCategoryList(LevelActivity activity, List<EngCategoryItem> data) {
        activity.populateCards(data);
    }

    public final void populateCards(List<EngCategoryItem> data) {
        // Clears earlier cards so that a second load does not add duplicates.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < data.size(); i++) {  
            // 1. 创建副本用于点击事件捕获
            final EngCategoryItem item = data.get(i); 
            
            // 2. 填充布局
            View card = inflater.inflate(R.layout.item_level_card, container, false);

            // 3. 【动态赋值】渐变背景逻辑
            int[] colors = gradientColors[i % gradientColors.length];
            
            // 卡片主背景
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, 
                new int[]{colors[DEFAULT_INDEX], colors[DEFAULT_INDEX]});
            // dpToPx(18) on a screen with density 2.75 gives 18*2.75+0.5 = 50 px.
            gradient.setCornerRadius(dpToPx(18));
            card.setBackground(gradient);

            // 设置 before 装饰层的背景
            View cardBgBefore = card.findViewById(R.id.level_card_bg_before);
            GradientDrawable gradientBefore = new GradientDrawable(GradientDrawable.Orientation.TL_BR, 
                new int[]{colors[1], colors[1]});
            gradientBefore.setCornerRadius(dpToPx(15)); // 稍微比卡片小一点点圆角
            cardBgBefore.setBackground(gradientBefore);


            // 5. 填充数据
            TextView[] views = {
                card.findViewById(R.id.lv_name),
                card.findViewById(R.id.lv_en),
                card.findViewById(R.id.lv_desc),
                card.findViewById(R.id.lv_count)
            };
            // The array order (name, English name, subtitle, count) must match the order of these
            // four setText calls.
            views[0].setText(textOrEmpty(item.getName()));
            views[1].setText(textOrEmpty(item.getEnName()));
            views[2].setText(textOrEmpty(item.getSubtitle()));
            // The count shown is the number of entries in the comma-separated ids string, not a
            // lookup.
            views[3].setText(String.valueOf(countIds(item.getIds())));

            // 6. 点击事件 (跳转到书籍列表)
            card.setOnClickListener(v -> {
                BookListActivity.start(
                    LevelActivity.this,
                    item.getCode(),
                    item.getName(),
                    item.getSubtitle()
                );
            });

            container.addView(card);
        }
    }

    public final int countIds(String ids) {
        // Null, empty or whitespace-only input counts as zero.
        if (ids == null || ids.trim().isEmpty()) {
            return 0;
        }
        // Example: "12, 3a,,45," becomes "12,3,,45,", then "12,3,45," after the runs of commas
        // collapse, then "12,3,45" after the edge commas are removed, giving 3.
        String cleaned = ids.replaceAll("[^0-9,]", "");
        cleaned = cleaned.replaceAll(",+", ",");
        cleaned = cleaned.replaceAll("^,|,$", "");
        // Input such as ",,x," is left empty after cleaning and returns 0, whereas split would
        // have returned one empty element.
        if (cleaned.isEmpty()) {
            return 0;
        }
        String[] arr = cleaned.split(",");
        return arr.length;
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (dp * density + 0.5f);
    }

    public final String textOrEmpty(String s) {
        return s == null ? "" : s;
    }

    public static WindowInsetsCompat applyStatusBarInsets(View target, WindowInsetsCompat insets) {
        // Sets left, right and bottom padding to zero and top to the status bar height.
        target.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0);
        // Returning CONSUMED stops the insets from reaching the root's child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
