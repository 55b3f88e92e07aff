/*
 * Shows one category's grouped content as a two-column grid, with a pulsing skeleton placeholder
 * until data is bound. On the first resume it posts a short delayed task that binds cached groups
 * and then requests fresh ones; pull-to-refresh repeats only the request. bindItems flattens each
 * group into adapter rows: a default-style group becomes a title row followed by its cards, and
 * any other style becomes one title row carrying the group's data. The span lookup and the spacing
 * decoration both read view types from the adapter, so they depend on the values styleToViewType
 * produces, with type 2 meaning a half-width card. Content fades in once, replacing the skeleton.
 */
package com.privolia.ciguo;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.expose.EngType;
import com.privolia.ciguo.expose.EngTypeItem;

import java.util.ArrayList;
import java.util.List;

public class DramaPageFragment extends Fragment {

    /**
     * Bundle key for the category code; newInstance writes it and onViewCreated reads it back.
     */
    public static final String ARG_CAT_CODE = "cat_code";

    /**
     * Empty string when the fragment was created without arguments.
     */
    public String catCode;

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public HomeIndexAdapter adapter;
    /**
     * The adapter receives this same list, so bindItems clears and refills it in place instead of
     * assigning a new one.
     */
    public final List<EngTypeItem> items = new ArrayList<>();

    public View skeletonLayout;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Cleared on the first onResume, so the initial load runs once per fragment instance.
     */
    public boolean pendingInit = true;
    public final Handler handler = new Handler();

    public static DramaPageFragment newInstance(String catCode) {
        DramaPageFragment f = new DramaPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CAT_CODE, catCode);
        f.setArguments(args);
        return f;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drama_page, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingInit) {
            pendingInit = false;
            // Runs 10 ms after onResume returns. Cache goes first so its rows can show until the
            // network result replaces them.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    restoreCache();
                    fetchData();
                }
            }, 10);
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // 取剧种编码
        catCode = getArguments() != null ? getArguments().getString(ARG_CAT_CODE) : "";

        // 1. 找到 RecyclerView和骨架视图
        recyclerView = v.findViewById(R.id.drama_rv_page);
        skeletonLayout = v.findViewById(R.id.layout_skeleton);
        swipeRefresh = v.findViewById(R.id.swipeRefresh);

        // 关键：开启嵌套滑动
        recyclerView.setNestedScrollingEnabled(true);

        // 2. 2列网格，标题独占一行（布局需对应）
        layoutManager = new GridLayoutManager(requireContext(), 2);
        // Type 2 rows take one of the two spans, so cards sit side by side. Every other type takes
        // the full width, as does any position while no adapter is set.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (recyclerView.getAdapter() == null) return 2;
                int type = recyclerView.getAdapter().getItemViewType(position);
                return type == 2 ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // 3. 统一的间距（底部间距 + 左右间距合并到一个 ItemDecoration）
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10)));

        // 4. 关闭越界回弹效果
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        // 5. 绑定 Adapter
        adapter = new HomeIndexAdapter(items, new HomeIndexAdapter.OnVideoClick() {
            @Override
            public void onVideoClick(VideoData item) {
                // 此处不处理点击
            }
        });
        recyclerView.setAdapter(adapter);

        // 6. 骨架屏：初始隐藏 RecyclerView，显示骨架动画
        swipeRefresh.setVisibility(View.GONE);
        skeletonLayout.setVisibility(View.VISIBLE);
        startPulse(skeletonLayout);

        // 7. 初始化 SwipeRefreshLayout（颜色 + 回调）
        swipeRefresh.setColorSchemeColors(0xFF4CAF50);
        swipeRefresh.setOnRefreshListener(new DramaRefreshListener(this));
    }

    // ==================== 数据加载 ====================

    private void restoreCache() {
        // With no cache nothing is bound, and the skeleton stays until fetchData finishes.
        List<EngType> cache = CiGuoDataMan.getInstance().loadNewDailyCache(catCode);
        if (cache != null) {
            bindItems(cache);
        }
    }

    private void fetchData() {
        // Both callbacks stop the refresh spinner. On success bindItems also fades the content in;
        // on failure fadeInContent reveals whatever items already hold (cached rows or nothing).
        CiGuoDataMan.getInstance().loadTopNewByCode(catCode, new HttpModuleHandleListener() {
            @Override
            public void onFail(Object o, String s) {
                swipeRefresh.setRefreshing(false);
                fadeInContent();
            }

            @Override
            public void onComplete(Object o, Object o1) {
                // Unchecked cast of the completion payload. A null list reaches bindItems and
                // yields an empty grid.
                List<EngType> data = (List<EngType>) o1;
                DramaPageFragment.this.bindItems(data);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    // ==================== 绑定分组数据 ====================

    public final void bindItems(List<EngType> list) {
        // Each bind fully replaces the previous rows; a null list leaves the grid empty.
        items.clear();
        if (list != null) {
            for (EngType et : list) {
                if (et == null) continue;
                // Example: a group typed "style5" maps to 4 and becomes a single row; a group
                // typed null or "abc" maps to 2 and is expanded into a title plus cards.
                int adapterType = styleToViewType(et.getType());
                if (adapterType == 2) {
                    // 默认样式：先以标题展示
                    EngTypeItem title = new EngTypeItem();
                    title.setName(et.getName());
                    title.setType(et.getType());
                    title.setCode(et.getCode());
                    // The title gets showType 1 and each card showType 2. The cards are the
                    // group's own EngTypeItem objects, changed in place rather than copied.
                    title.showType = 1;
                    title.isTitle = true;
                    items.add(title);

                    // 展示一组卡片
                    List<EngTypeItem> itemList = et.getDatas();
                    if (itemList != null) {
                        for (EngTypeItem item : itemList) {
                            item.showType = 2;
                            items.add(item);
                        }
                    }
                    continue;
                }
                EngTypeItem title = new EngTypeItem();
                title.setName(et.getName());
                title.setType(et.getType());
                title.setCode(et.getCode());
                title.showType = adapterType;
                title.isTitle = true;
                // The group's list is attached as is, for the row type to render on its own.
                title.tempData = et.getDatas();
                items.add(title);
            }
        }
        // fadeInContent returns at once when content is already visible, so refreshes only update
        // the rows.
        adapter.notifyDataSetChanged();
        // 数据加载完成后才展示
        fadeInContent();
    }

    /**
     * 后端样式名字，映射到Adapter的view type值
     */
    public final int styleToViewType(String styleType) {
        // A null or unrecognised style falls back to 2, the title-plus-cards layout.
        if (styleType == null) return 2;
        switch (styleType) {
            case "style4": return 6;
            case "style5": return 4;
            case "style7": return 9;
            case "style8": return 8;
            case "big": return 7;
            default:
                return 2;
        }
    }

    // ==================== 骨架屏淡入淡出切换 ====================

    public final void fadeInContent() {
        // No-op before the views are found or once content is visible, so the crossfade happens at
        // most once per view.
        if (skeletonLayout == null || swipeRefresh == null || swipeRefresh.getVisibility() == View.VISIBLE) return;
        // The skeleton fades out over 200 ms and is then set GONE by AlphaFadeEndAction, while the
        // content fades from 0 to 1 over 300 ms.
        skeletonLayout.animate().alpha(0f).setDuration(200).withEndAction(new AlphaFadeEndAction(this)).start();
        swipeRefresh.setAlpha(0f);
        swipeRefresh.setVisibility(View.VISIBLE);
        swipeRefresh.animate().alpha(1f).setDuration(300).start();
    }

    public final void startPulse(View v) {
        // Alpha goes from 0.4 to 1 and back every 900 ms, repeating without end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", 0.4f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(900);
        animator.start();
    }

    // ==================== 工具 ====================

    private int dpToPx(int dp) {
        // Example: 10 dp at density 2.75 is 27.5, which rounds to 28 px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    // ==================== 网格间距（按列分开，支持分组标题） ====================

    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;
        public final int spanCount;

        public GridSpacingItemDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        /**
         * 可以统计前面几个一组，返回0~spanCount-1
         */
        public final int columnOf(RecyclerView parent, int localPosition) {
            // Counts the unbroken run of type 2 rows just before this position, stopping at the
            // first other type. Example: title at 0 and cards at 1 to 3; for position 3, rows 2
            // and 1 count and row 0 stops the walk, so count is 2 and the column is 0. Each call
            // walks back through the run.
            int count = 0;
            for (int i = localPosition - 1; i >= 0; i--) {
                int t = parent.getAdapter().getItemViewType(i);
                if (t != 2) break;
                count++;
            }
            return count % spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect out, @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {

            int pos = parent.getChildAdapterPosition(view);
            // Views with no adapter position keep zero offsets.
            if (pos == RecyclerView.NO_POSITION) return;

            int type = parent.getAdapter() != null ? parent.getAdapter().getItemViewType(pos) : -1;

            // Full-width rows get 14 dp on both sides and no vertical gap.
            if (type != 2) {
                // 需要间距的视图类型
                out.set(dpToPx(14), 0, dpToPx(14), 0);
                return;
            }

            // Cards get 14 dp on their outer edge and half the spacing on the inner edge, so two
            // neighbours add up to one full gap. Example: 10 dp at density 2 is 20 px, giving 10
            // px per inner side.
            int column = columnOf(parent, pos);
            int left = dpToPx(14);
            if (column == 0) {
                // 左列
                out.left = left;
                out.right = this.spacing / 2;
            } else {
                // 右列
                out.left = this.spacing / 2;
                out.right = left;
            }
            // Every card gets the full spacing below it, which separates card rows.
            out.bottom = this.spacing;
        }
    }

    public static class AlphaFadeEndAction implements Runnable {

        /**
         * Holds the fragment explicitly because the class is static.
         */
        private DramaPageFragment fragment;

        public AlphaFadeEndAction(DramaPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Runs only after the fade-out ends, removing the skeleton from layout.
            fragment.skeletonLayout.setVisibility(View.GONE);
        }
    }

    public static class DramaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private DramaPageFragment fragment;

        public DramaRefreshListener(DramaPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh() {
            // A pull re-requests network data only; the cache is not re-read.
            fragment.fetchData();
        }
    }
}
