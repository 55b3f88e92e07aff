/*
 * Builds the home feed. A skeleton placeholder pulses until data arrives. Cached and network
 * section lists are then flattened into one list of EngTypeItem rows, each tagged with a showType
 * number that the adapter and the two-column grid use for layout. On first resume the cache is
 * read before a network request; every load path, including pull-to-refresh, ends in setItems,
 * which refills the shared items list in place and calls showContent to fade the skeleton out. The
 * first section becomes a banner row, and BannerIndexPagerAdapter shows banner data as an endless
 * pager with study and play counts derived from each name.
 */
package com.privolia.ciguo;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.GsonUtil;
import com.tormevex.base.util.ImageManager;
import com.privolia.ciguo.expose.EngType;
import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.expose.HomeVideoItem;
import com.privolia.ciguo.user.SysDataMan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 首页：双列网格列表
 */
public class HomeIndexFragment extends Fragment {

    public SwipeRefreshLayout swipeRefresh;
    public HomeIndexAdapter adapter;
    public View skeletonView;
    /**
     * The adapter is given this same list instance, and setItems refills it in place rather than
     * replacing it, so new rows reach the adapter through notifyDataSetChanged.
     */
    public List<EngTypeItem> items = new ArrayList<>();
    /** 是否首次进入，首次 onResume 时加载缓存与数据 */
    public boolean firstLoad = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment_index, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound here, and onViewCreated runs before onResume, so levelBadge is set
        // before onResume writes the difficulty text into it.
        bindViews(view);

        initView(view);
    }

    public TextView levelBadge;

    public final void bindViews(View root) {
        // 难度/级别
        levelBadge = root.findViewById(R.id.home_tv_level_badge);
        LinearLayout pillContainer = root.findViewById(R.id.home_pill_container);
        if (pillContainer != null) {
            pillContainer.setOnClickListener(v -> ForwardHelper.toDifficultySetting(getActivity()));
        }
        // 搜索
        View iconSearch = root.findViewById(R.id.home_iv_search);
        if (iconSearch != null) {
            iconSearch.setOnClickListener(v -> {
                ForwardHelper.toSearch(getActivity());
            });
        }
    }

    /** 停止骨架 shimmer 动画并恢复透明度 */
    public final void stopShimmer(View view) {
        // The animator is found through the view tag that startShimmer stores; a view without that
        // tag is left untouched.
        if (view == null) return;
        Object tag = view.getTag(R.id.tag_shimmer_animator);
        if (tag instanceof ObjectAnimator) {
            ((ObjectAnimator) tag).cancel();
            // Alpha is reset because cancel leaves the view at whatever mid-cycle value it had,
            // anywhere from 0.4 to 1.
            view.setAlpha(1f);
        }
    }

    public void initView(View view) {
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        skeletonView = view.findViewById(R.id.layout_skeleton);

        // Content starts hidden because showContent returns early once swipeRefresh is visible;
        // starting it GONE is what lets the first data or the first failure trigger the fade-in.
        swipeRefresh.setVisibility(View.GONE);
        skeletonView.setVisibility(View.VISIBLE);
        // 骨架屏闪烁动画
        startShimmer(skeletonView);
        /* 刷新指示器颜色 */
        swipeRefresh.setColorSchemeColors(0xFF4CAF50);

        adapter = new HomeIndexAdapter(items, video -> {
        });
        RecyclerView rv = view.findViewById(R.id.rvHome);

        rv.setAdapter(adapter);

        final int spanCount = 2;
        GridLayoutManager glm = new GridLayoutManager(getContext(), spanCount);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span size follows the view type: type 2 items sit two per row and every other
                // type fills the whole row. For example, a title followed by three type 2 items
                // lays out as a full row, then a pair, then a single item in the left column.
                int type = rv.getAdapter().getItemViewType(position);
                // 类型 2 占单列
                if (type == 2) {
                    return 1;
                }
                // 其余整行
                return 2;
            }
        });

        // The 10dp gap is converted to pixels once, at the current density. The decoration reads
        // the same span lookup, so only half-width items get gaps.
        rv.addItemDecoration(new HomeIndexFragment.GridSpacingDecoration(spanCount, dpToPx(10)));

        // 取消过度滑动发光
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 双列网格
        rv.setLayoutManager(glm);

        // 下拉刷新监听
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 重新加载首页数据，加载完成后在 loadData 内部结束刷新动画
                loadData();
            }
        });

        // Network data is requested as soon as the view is built; on first entry onResume also
        // reads the cache and calls loadData again.
        loadData();
    }

    /**
     * Adds horizontal gaps around grid columns and a top gap above each half-width item, and gives
     * full-row items no offsets.
     */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spanCount;
        public final int spacing;

        public GridSpacingDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing   = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view);
            // Views that are being removed or are not yet bound report NO_POSITION; they get no
            // offsets, so the span lookup is never asked about position -1.
            if (position == RecyclerView.NO_POSITION) return;

            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (!(lm instanceof GridLayoutManager)) return;

            GridLayoutManager glm = (GridLayoutManager) lm;
            int spanSize = glm.getSpanSizeLookup().getSpanSize(position);

            // 如果这一项占满整行，就不加任何间距
            if (spanSize >= spanCount) {
                outRect.set(0, 0, 0, 0);
                return;
            }

            int spanIndex = glm.getSpanSizeLookup().getSpanIndex(position, spanCount);

            // 按列均分间距
            int total = spacing;
            // The gap is shared out by column. With a spacing of 30px and two columns, the left
            // column gets left 30 and right 15, and the right column gets left 15 and right 30.
            // The outer edges and the middle gap are therefore each 30px.
            outRect.left  = total - (spanIndex * total / spanCount);
            outRect.right = (spanIndex + 1) * total / spanCount;

            // Only a top gap is added, so vertical space between rows comes from the top offset of
            // the lower row.
            outRect.top    = spacing;
            outRect.bottom = 0;
        }
    }

    private int dpToPx(int dp) {
        // requireContext throws IllegalStateException when the fragment is not attached. For 10dp
        // at density 2.75 the product is 27.5, which rounds to 28px.
        return Math.round(dp * requireContext().getResources().getDisplayMetrics().density);
    }

    /** 白色圆角矩形背景 */
    public final GradientDrawable createRoundRectDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dpToPx(3));
        drawable.setColor(Color.WHITE);
        return drawable;
    }

    /** 半透明白色圆点 */
    public final GradientDrawable createDotDrawable(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // The 0x66 alpha byte makes the white about 40 percent opaque.
        drawable.setColor(Color.parseColor("#66FFFFFF"));
        return drawable;
    }

    /**
     * A colour given with or without a leading # is normalised before parsing. Color.parseColor
     * throws IllegalArgumentException on text it cannot read, and a null bgColorHex fails at
     * startsWith. Arrays.asList returns a fixed-size list backed by the tags array.
     */
    public static HomeVideoItem createVideoItem(
            String title,
            String[] tags,
            String audioUrl,
            String bgColorHex,   // 例如 "#FF8A80" 或 "FF8A80"
            boolean requiresVip,
            HomeVideoItem.LevelTag levelTag
    ) {
        // 1. 处理颜色字符串（自动补 #）
        String safeColor = bgColorHex.startsWith("#")
                ? bgColorHex
                : "#" + bgColorHex;

        // 2. 转为 List
        List<String> tagList = Arrays.asList(tags);

        return new HomeVideoItem(
                title,
                tagList,
                audioUrl,
                Color.parseColor(safeColor),
                requiresVip,
                levelTag
        );
    }

    /**
     * 启动骨架屏 shimmer：alpha 从 0.4f 到 1f 循环闪烁，再显示真实内容时由 showContent 停止并平滑渐显
     */
    private void startShimmer(View view) {
        // Alpha runs from 0.4 to 1 over 900 ms, reverses and repeats forever. The animator is
        // stored under a view tag so that stopShimmer can find and cancel it later.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.4f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(900);
        animator.start();
        view.setTag(R.id.tag_shimmer_animator, animator);
    }

    /**
     * 从本地缓存加载首页数据（进入页面首次加载时优先加载缓存，再请求网络更新）
     */
    private void loadCache() {
        // A null result means there is no cache, and the skeleton then stays until loadData
        // finishes. An empty non-null list still goes through setItems, which reveals the content
        // area with no rows.
        List<EngType> cacheList = CiGuoDataMan.getInstance().loadNewDailyCache("index");
        if (cacheList != null) {
            setItems(cacheList);
            swipeRefresh.setRefreshing(false);
        }
    }

    private void loadData() {
        // Both outcomes stop the refresh spinner, which covers a pull-to-refresh and also the
        // first load, where the spinner was never started.
        CiGuoDataMan.getInstance().loadTopNewByCode("index", new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object tag, Object result) {
                // The result is cast to List<EngType> without a check. If it is null or empty,
                // setItems only reveals the content.
                List<EngType> list = (List<EngType>) result;
                Log.d("HomeIndex", "首页数据: " + GsonUtil.toJson(list));

                setItems(list);
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFail(Object tag, String errorMsg) {
                // On failure the refresh spinner stops and the content area is revealed, so
                // pull-to-refresh can be used to retry. The current list is left as it is.
                swipeRefresh.setRefreshing(false);
                showContent();
            }
        });
    }

    /**
     * Flattens sections into rows. The first section becomes a banner row (showType 0) holding its
     * data in tempData, followed by a spacer row (3). Each later section with style 2 becomes a
     * title row (1) followed by its items as grid cells (2). Any other style becomes one title row
     * carrying the whole section in tempData. For example, sections [banner, style4 A with 3
     * items, unknown B with 3 items] give 7 rows: 0, 3, 6, 1, 2, 2, 2.
     */
    public void setItems(List<EngType> newItems) {
        if (newItems == null || newItems.size() < 1) {
            showContent();
            return;
        }

        List<EngTypeItem> finalList = new ArrayList<>();

        EngType bannerType = newItems.get(0);
        {
            EngTypeItem item = new EngTypeItem();
            item.setName(bannerType.getName());
            item.setType(bannerType.getType());
            // The banner row is marked VIP whatever the section contains.
            item.setVip(1);
            item.tempData = bannerType.getDatas();
            item.showType = 0;
            finalList.add(item);
        }
        {
            EngTypeItem itemEmpty = new EngTypeItem();
            itemEmpty.showType = 3;
            finalList.add(itemEmpty);
        }

        int count = newItems.size();
        for (int i = 1; i < count; i++) {
            EngType type = newItems.get(i);
            int showType = styleToShowType(type.getType());
            if (showType == 2) {
                {
                    EngTypeItem itemTitle = new EngTypeItem();
                    itemTitle.setName(type.getName());
                    itemTitle.setType(type.getType());
                    itemTitle.setCode(type.getCode());
                    itemTitle.showType = 1;
                    itemTitle.isTitle = true;
                    finalList.add(itemTitle);
                }

                {
                    int itemCount = type.getDatas() != null ? type.getDatas().size() : 0;
                    for (int j = 0; j < itemCount; j++) {
                        // Items from the section are reused rather than copied, so their showType
                        // is overwritten in place.
                        EngTypeItem item = type.getDatas().get(j);
                        item.showType = 2;
                        finalList.add(item);
                    }
                }
            } else {
                EngTypeItem itemTitle = new EngTypeItem();
                itemTitle.setName(type.getName());
                itemTitle.setType(type.getType());
                itemTitle.setCode(type.getCode());
                itemTitle.subTitle = subtitleOf(type);
                itemTitle.showType = showType;
                itemTitle.isTitle = true;
                itemTitle.tempData = type.getDatas();
                finalList.add(itemTitle);
            }
        }

        // clear and addAll keep the list instance the adapter holds.
        items.clear();
        items.addAll(finalList);
        adapter.notifyDataSetChanged();

        showContent();
    }

    /**
     * Null and unrecognised styles map to 2, which setItems expands into a title plus grid cells.
     * For example, "style5" gives 4 and "abc" gives 2.
     */
    private int styleToShowType(String style) {
        if (style == null) return 2;

        switch (style) {
            case "style7":
                return 9;
            case "big":
                return 7;
            case "style5":
                return 4;
            case "style8":
                return 8;
            case "style4":
                return 6;
            default:
                // 默认走原列表
                return 2;
        }
    }

    public final String subtitleOf(EngType type) {

        return type.getSubtitle();
    }

    private void showContent() {
        // Both views are null until initView has run, and then the call does nothing.
        if (skeletonView == null || swipeRefresh == null) return;
        int duration = 200;
        // Once the content is visible, later calls return here, so refreshes after the first load
        // do not replay the fade.
        if (swipeRefresh.getVisibility() == View.VISIBLE) return;
        // 先停掉骨架 shimmer，再淡出骨架
        stopShimmer(skeletonView);
        // The skeleton fades out over 200 ms and becomes GONE only when its fade ends, while the
        // list fades in from alpha 0 over 300 ms.
        skeletonView.animate()
                .alpha(0f)
                .setDuration(duration)
                .withEndAction(new Runnable() {
                    public void run() {
                        skeletonView.setVisibility(View.GONE);
                    }
                })
                .start();

        swipeRefresh.setAlpha(0f);
        swipeRefresh.setVisibility(View.VISIBLE);
        swipeRefresh.animate()
                .alpha(1f)
                .setDuration(300)
                .start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared on the first resume so that the cache read and the extra network request happen
        // only once per fragment instance.
        if (firstLoad) {
            firstLoad = false;
            // 首次进入页面时优先从缓存加载首页数据，再请求网络更新
            loadCache();
            loadData();
        }

        // The difficulty text is refreshed on every resume, so a change made on the difficulty
        // screen shows on return.
        String str = SysDataMan.getDataMan().getProfileDifficultyStr();
        levelBadge.setText(str);
    }


    /**
     * Endless pager: it reports Integer.MAX_VALUE pages and maps each position onto items with a
     * modulo, so paging wraps around the list.
     */
    public static class BannerIndexPagerAdapter extends RecyclerView.Adapter {

        public final List<EngTypeItem> items;

        public BannerIndexPagerAdapter(List<EngTypeItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((VH) holder, position);
        }

        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }

        // --------------------------------------------------------
        // 创建子视图
        // --------------------------------------------------------
        @NonNull
        public VH createItemView(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_banner_page, parent, false);
            return new VH(view);
        }

        // --------------------------------------------------------
        // 每页绑定数据的地方
        // --------------------------------------------------------
        public void bindItem(@NonNull VH vh, int position) {
            vh.cover.setBackgroundResource(R.drawable.ic_placeholder);
            // 循环取模，防止 position 越界
            final int realIndex = position % items.size();
            final EngTypeItem item = items.get(realIndex);
            // 绑定图片
            View root = vh.cover;
            if (root != null) {
                root.setBackground(null);
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    // The item's data is converted to EngVideoMenu by a JSON round trip. The image
                    // shown is the menu's banner URL, loaded only when the item's own image URL is
                    // non-empty.
                    EngVideoMenu videoMenu = GsonUtil.fromJson(GsonUtil.toJson(item.getData()), EngVideoMenu.class);
                    if (videoMenu != null) {
                        ImageManager.bindRoundedCornersImageCenterCrop(vh.cover, videoMenu.getBannerImgUrl(),
                                R.drawable.ebook_book_no_image3, 12);
                    }
                } else {
                    vh.cover.setImageResource(R.drawable.ic_placeholder);
                }
                vh.cover.setOnClickListener(v -> {
                    // The menu is converted again when the click happens, from the same item
                    // captured at bind time.
                    EngVideoMenu videoMenu = GsonUtil.fromJson(GsonUtil.toJson(item.getData()), EngVideoMenu.class);
                    if (videoMenu != null) {
                        ForwardHelper.toVideoMenu(Tabhome.getInstance(), videoMenu, videoMenu.getBannerImgUrl(), vh.cover);
                    }
                });
            }
            // 绑定 VIP 标记
            View vip = vh.vipBadge;
            if (vip != null) {
                vip.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
            }

            if (vh.levelText != null) {
                EngVideoMenu videoMenu = GsonUtil.fromJson(GsonUtil.toJson(item.getData()), EngVideoMenu.class);
                String levelStr = "";
                if (videoMenu != null && videoMenu.getLevel() != null) {
                    levelStr = videoMenu.getLevel();
                }
                // Each bind sets the visibility both ways, so a recycled holder never keeps a
                // level label from an earlier item.
                if (!levelStr.isEmpty()) {
                    vh.levelText.setText(levelStr);
                    vh.levelText.setVisibility(View.VISIBLE);
                } else {
                    vh.levelText.setVisibility(View.GONE);
                }
            }

            {
                String name = item.getName() != null ? item.getName() : "";
                // The counts are derived from the name's hash. Students fall in 10000 to 129999,
                // and plays are students times 5 to 10. For example, h = 250003 gives students
                // 20003 and a multiplier of 6, so plays are 120018, shown as "2.0万" and "12万". The
                // same name always gives the same numbers.
                int h = Math.abs(name.hashCode());
                // 在学区间约 [10k, 130k)，由名称哈希生成
                long students = 10000L + (h % 120000);
                // 播放 ≈ 5x~10x 在学
                long plays = students * (5 + (h % 6));
                if (vh.studyCount != null) {
                    vh.studyCount.setText(formatCount(students) + " 在学");
                }
                if (vh.playCount != null) {
                    vh.playCount.setText(formatCount(plays) + " 播放");
                }
            }
        }

        /**
         * At or above 10000 the count is shown in 万, at or above 1000 in 千, and otherwise as a
         * plain number. One decimal is kept below 10 units, so 1500 gives "1.5千", 25000 gives
         * "2.5万" and 999 gives "999".
         */
        private String formatCount(long n) {
            if (n >= 10000) {
                float w = n / 10000f;
                return String.format(Locale.getDefault(), w >= 10 ? "%.0f万" : "%.1f万", w);
            }
            if (n >= 1000) {
                float k = n / 1000f;
                return String.format(Locale.getDefault(), k >= 10 ? "%.0f千" : "%.1f千", k);
            }
            return String.valueOf(n);
        }

        /**
         * An inner, non-static class, so each holder is tied to its adapter instance. Fields whose
         * id is absent from the layout stay null, and bindItem checks them before use.
         */
        public class VH extends RecyclerView.ViewHolder {
            public ImageView cover;
            public TextView vipBadge;

            public TextView studyCount;
            public TextView playCount;

            public TextView levelText; // 等级显示控件

            public VH(View view) {
                super(view);

                cover   = view.findViewById(R.id.banner_iv_cover);
                studyCount = view.findViewById(R.id.banner_tv_study);
                playCount  = view.findViewById(R.id.banner_tv_play);
                vipBadge = view.findViewById(R.id.banner_tv_svip);
                levelText = view.findViewById(R.id.banner_tv_level); // 初始化等级控件
            }
        }
    }
}
