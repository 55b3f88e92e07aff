/*
 * Binds a list of EngVideoMenu entries into book cover cells or, when built with showSkeleton
 * true, into a fixed set of placeholder cells whatever the list holds. getItemCount and
 * getItemViewType both read the one showSkeleton flag fixed at construction, so a single adapter
 * instance never mixes the two cell kinds. onCreateViewHolder inflates the layout for that kind,
 * and onBindViewHolder then either starts a shimmer animation or fills in the text, the cover and
 * a click handler. A click walks the view's Context chain to the hosting Activity before opening
 * the detail screen, and onViewRecycled stops any shimmer left on a recycled placeholder.
 */
package com.privolia.ciguo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.expose.EngVideoMenu;

import java.util.List;

/**
 * VIP 书籍封面网格的 RecyclerView 适配器。
 *
 * <p>通过 {@code showSkeleton} 字段切换两种显示模式：
 * <ul>
 *   <li>{@code showSkeleton = true}：无论 {@code items} 为何，都固定显示
 *       {@link #SKELETON_COUNT} 个来自 {@code item_vip_skeleton} 的占位条目。</li>
 *   <li>{@code showSkeleton = false}：正常渲染 {@code items}。</li>
 * </ul>
 */
public class VipBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; the two
     * values must stay different or skeleton cells would be inflated from the book layout.
     */
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_SKELETON = 1;

    /** 骨架模式下固定显示的占位条目数量。 */
    public static final int SKELETON_COUNT = 6;

    /**
     * Both fields are final, so switching between skeleton and real content means building a new
     * adapter rather than changing this one.
     */
    public final List<EngVideoMenu> items;
    public final boolean showSkeleton;

    /** 默认构造器：不显示骨架（{@code showSkeleton = false}）。 */
    public VipBookAdapter(List<EngVideoMenu> items) {
        this(items, false);
    }

    /**
     * 完整构造器。
     *
     * @param items        来自数据源的条目列表（可能为 null）
     * @param showSkeleton 为 {@code true} 时始终渲染 {@link #SKELETON_COUNT} 个骨架项
     */
    public VipBookAdapter(List<EngVideoMenu> items, boolean showSkeleton) {
        this.items = items;
        this.showSkeleton = showSkeleton;
    }

    @Override
    public int getItemCount() {
        // Skeleton mode ignores items completely, whether it is null, empty or full.
        if (showSkeleton) return SKELETON_COUNT;
        // A null list counts as empty, so in content mode nothing is bound and items is never
        // read.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showSkeleton ? TYPE_SKELETON : TYPE_CONTENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SKELETON) {
            View v = inflater.inflate(R.layout.item_vip_skeleton, parent, false);
            return new SkeletonVH(v);
        }
        View v = inflater.inflate(R.layout.item_vip_book, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 给每个骨架条目设置错开的 shimmer 动画，让它们不会全部同时闪烁。
        if (holder instanceof SkeletonVH) {
            Animation anim = AnimationUtils.loadAnimation(
                    holder.itemView.getContext(), R.anim.vip_skeleton_shimmer);
            // Even positions start at once and odd positions 150 ms later, e.g. positions 0, 2 and
            // 4 begin at 0 ms while 1, 3 and 5 begin at 150 ms.
            anim.setStartOffset((position % 2) * 150L);
            holder.itemView.startAnimation(anim);
            // Returning here keeps a SkeletonVH from reaching the cast to VH below, which would
            // throw.
            return;
        }

        VH h = (VH) holder;
        // Reached only in content mode, where position is below items.size() because getItemCount
        // reported that size.
        EngVideoMenu item = items.get(position);

        h.name.setText(orEmpty(item.getName()));

        // 作者：字段为空时隐藏。
        String author = item.getAuthor();
        if (author != null && !author.isEmpty()) {
            // Visibility is set in both branches because holders are reused; a holder hidden
            // earlier for an empty author would otherwise stay hidden for a book that has one.
            h.author.setVisibility(View.VISIBLE);
            h.author.setText(author);
        } else {
            h.author.setVisibility(View.GONE);
        }

        // 等级：字段为空时隐藏。
        String level = item.getLevel();
        if (level != null && !level.isEmpty()) {
            h.level.setVisibility(View.VISIBLE);
            h.level.setText(level);
        } else {
            h.level.setVisibility(View.GONE);
        }

        // 封面：使用共享 helper 加载封面图。
        HomeCardHelper.loadRoundedImage(h.cover, item.getImgUrl(), 7);

        // 点击：打开详情页。
        h.itemView.setOnClickListener(v -> {
            if (item != null) {
                // Uses the clicked view's own Context; if no Activity is found in its wrapper
                // chain the lookup gives null and the click does nothing.
                Activity act = findActivityFor(VipBookAdapter.this, v.getContext());
                if (act != null) AlbumDetailActivity.openAlbumDetail(act, item.getDigest());
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // 滚动回收时停止骨架动画，防止它在被回收的 holder 上继续触发。
        if (holder instanceof SkeletonVH) {
            ((SkeletonVH) holder).itemView.clearAnimation();
        }
    }

    /** 骨架条目的空壳 ViewHolder。 */
    public static class SkeletonVH extends RecyclerView.ViewHolder {
        public SkeletonVH(@NonNull View itemView) { super(itemView); }
    }

    /**
     * Turns a null name into an empty string before it reaches setText in onBindViewHolder.
     */
    private String orEmpty(String s) { return s == null ? "" : s; }

    /**
     * Static form that delegates to the given adapter's findActivity; the click handler passes
     * this adapter.
     */
    public static Activity findActivityFor(VipBookAdapter adapter, Context ctx) {
        return adapter.findActivity(ctx);
    }

    /** 沿着 ContextWrapper 链向上走，走到 host Activity。 */
    public final Activity findActivity(Context ctx) {
        Context c = ctx;
        // An Activity is itself a ContextWrapper, so it is checked before unwrapping; the walk
        // stops with null once it reaches a Context that is not a wrapper.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public static class VH extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView author;
        public TextView level;

        /**
         * Looks up the four child views once per holder so binding does not search the view tree
         * again; these ids must exist in item_vip_book.
         */
        public VH(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.vip_cover);
            name = itemView.findViewById(R.id.vip_name);
            author = itemView.findViewById(R.id.vip_author);
            level = itemView.findViewById(R.id.vip_level);
        }
    }
}
