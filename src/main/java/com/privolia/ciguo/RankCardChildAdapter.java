/*
 * Fills each RecyclerView card from one EngTypeItem, which HomeCardHelper.toVideoMenu turns into
 * an EngVideoMenu. That menu supplies the labels, an optional subtitle and level, and up to three
 * ranked rows. Each card gets a rounded background colored by its position and a whole-card click
 * that opens the album detail page for the menu's digest. Each row's click opens video playback
 * with a cover transition. Holders are reused, so every bind resets text, visibility, listeners
 * and the row container from scratch.
 */
package com.privolia.ciguo;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.expose.EngVideo;
import com.privolia.ciguo.expose.EngVideoMenu;

import java.util.ArrayList;
import java.util.List;

class RankCardChildAdapter extends RecyclerView.Adapter<RankCardChildAdapter.VH> {

    /**
     * Caches the card's views once per inflation; desc and level are null-checked at bind time, so
     * the layout may omit them.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView intro;
        public TextView desc;
        public TextView level;

        public LinearLayout itemsContainer;

        public VH(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.rk_iv_cover);
            title = itemView.findViewById(R.id.rk_tv_title);
            intro = itemView.findViewById(R.id.rk_tv_intro);
            desc = itemView.findViewById(R.id.rk_tv_desc);
            level = itemView.findViewById(R.id.rk_tv_level);
            itemsContainer = itemView.findViewById(R.id.rk_ll_items);
        }
    }

    public final List<EngTypeItem> items;
    public final HomeIndexAdapter.OnVideoClick listener;

    /**
     * Background colors as ARGB ints, picked in turn by adapter position.
     */
    public final int[] colors = { -13680078, -10858694, -12959152, -11914432 };

    public RankCardChildAdapter(List<EngTypeItem> items, HomeIndexAdapter.OnVideoClick listener) {
        // A null list is replaced by an empty one, so getItemCount and get never see null.
        this.items = items == null ? new ArrayList<>() : items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rank_child, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        EngTypeItem item = items.get(position);
        // The menu may be null; the else branch below handles that card shape.
        EngVideoMenu menu = HomeCardHelper.toVideoMenu(item);

        GradientDrawable gd = new GradientDrawable();
        // Position modulo four cycles the palette, e.g. position 5 uses colors[1].
        gd.setColor(colors[position % colors.length]);
        // Fourteen dp converted to pixels, e.g. 28px at density 2.0.
        gd.setCornerRadius(14 * holder.itemView.getResources().getDisplayMetrics().density);
        holder.itemView.setBackground(gd);

        holder.title.setText(item.getName());
        // Blank or whitespace-only subtitle and level are hidden rather than shown empty, so the
        // layout collapses around them.
        if (menu != null) {
            holder.intro.setText(menu.getLabels());
            if (holder.desc != null) {
                String sub = menu.getSubtitle();
                if (sub != null && !sub.trim().isEmpty()) {
                    holder.desc.setText(sub);
                    holder.desc.setVisibility(View.VISIBLE);
                } else {
                    holder.desc.setVisibility(View.GONE);
                }
            }
            if (holder.level != null) {
                String lv = menu.getLevel();
                if (lv != null && !lv.trim().isEmpty()) {
                    holder.level.setText(lv);
                    holder.level.setVisibility(View.VISIBLE);
                } else {
                    holder.level.setVisibility(View.GONE);
                }
            }
            HomeCardHelper.loadRoundedImage(holder.cover, item.getImgUrl(), 6);
            
            // 添加整个卡片的点击事件，跳转到对应的album页面
            String menuId = menu.getDigest();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null digest makes the click do nothing instead of opening an album with no
                    // id.
                    if (menuId != null) {
                        // 跳转到一级详情页
                        Context context = v.getContext();
                        // Falls back to the home activity when the view's context is not itself an
                        // Activity; if that is also null the click is ignored.
                        Activity activity = context instanceof Activity ? (Activity) context : Tabhome.getHomeIndexActivity();
                        if (activity != null) {
                            AlbumDetailActivity.openAlbumDetail(activity, menuId);
                        }
                    }
                }
            });
        } else {
            // Clears what a previous bind may have set on this reused holder, including the click
            // listener.
            holder.intro.setText(null);
            if (holder.desc != null) {
                holder.desc.setVisibility(View.GONE);
            }
            if (holder.level != null) {
                holder.level.setVisibility(View.GONE);
            }
            HomeCardHelper.loadRoundedImage(holder.cover, item.getImgUrl(), 6);
            holder.itemView.setOnClickListener(null);
        }

        // bind rank items (top 3)
        holder.itemsContainer.removeAllViews();
        List<EngVideo> rankItems = menu != null ? menu.getDatas() : null;
        if (rankItems != null && !rankItems.isEmpty()) {
            // Shows at most three rows, e.g. a list of five gives rows numbered 1 to 3.
            int max = Math.min(3, rankItems.size());
            LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
            for (int i = 0; i < max; i++) {
                EngVideo v = rankItems.get(i);
                // Inflated with attachToRoot false and added explicitly below, after the row is
                // filled in. The container was emptied first so reused cards do not keep rows from
                // an earlier bind.
                View row = inflater.inflate(R.layout.item_home_rank_row, holder.itemsContainer, false);
                TextView tvNo = row.findViewById(R.id.rank_tv_no);
                tvNo.setText(String.valueOf(i + 1));
                TextView tvName = row.findViewById(R.id.rank_tv_name);
                tvName.setText(v.getName());
                TextView tvCount = row.findViewById(R.id.rank_tv_count);
                // The displayed count is derived from the name's hash, not read from the video.
                // For example, the name "a" has hash 97, giving 10000 + 97 = 10097. A null name
                // gives 10000.
                long base = 10000 + (Math.abs(v.getName() == null ? 0 : v.getName().hashCode()) % 90000);
                tvCount.setText(HomeCardHelper.formatCount(base));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 使用封面过渡动画打开视频
                        if (menu != null) {
                            // Passes the card's whole menu and cover image, not the single row's
                            // video, with the card cover view as the transition source.
                            ForwardHelper.openVideoWithCoverTransition(
                                Tabhome.getHomeIndexActivity(), 
                                menu, 
                                item.getImgUrl(), 
                                holder.cover);
                        }
                    }
                });
                holder.itemsContainer.addView(row);
            }
        }


    }

    @Override
    public int getItemCount() {
        // One card per EngTypeItem.
        return items.size();
    }
}
