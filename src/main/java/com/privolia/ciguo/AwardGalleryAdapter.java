/*
 * Binds award cards with a cover image, an optional level, a name and an optional first label.
 * Only the card at selectedPosition shows an overlay and a row of page dots. A selection change
 * goes through setSelectedPosition, which rebinds the old and new cards with the "sel" payload.
 * The payload overload then refreshes only the overlay and the dots, and leaves the image, the
 * texts and the click handler as they are. Converting to a menu, loading images, splitting labels
 * and wiring clicks are left to HomeCardHelper.
 */
package com.privolia.ciguo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.expose.EngVideoMenu;

import java.util.ArrayList;
import java.util.List;

/** 奖项卡片 Adapter：选中项显示遮罩与分页点 */
class AwardGalleryAdapter extends RecyclerView.Adapter<AwardGalleryAdapter.VH> {

    public final List<EngTypeItem> items;
    public final HomeIndexAdapter.OnVideoClick listener;
    /**
     * Starts at the first card and is not range-checked when set.
     */
    public int selectedPosition = 0;

    public AwardGalleryAdapter(List<EngTypeItem> items, HomeIndexAdapter.OnVideoClick listener) {
        // A null list is swapped for an empty one, so getItemCount and drawDots can always read
        // its size.
        this.items    = items != null ? items : new ArrayList<>();
        this.listener = listener;
    }

    /**
     * For a move from 2 to 3, card 2 is refreshed and loses its overlay and dots, and card 3 gains
     * them. The old position is only notified when it differs and is still inside the list; the
     * new one is notified every time.
     */
    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous != position && previous >= 0 && previous < getItemCount()) {
            notifyItemChanged(previous, "sel");
        }
        notifyItemChanged(position, "sel");
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_award_child, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        EngTypeItem item = items.get(position);
        // The menu can be null, and then both the level and the award label are hidden.
        EngVideoMenu menu = HomeCardHelper.toVideoMenu(item);

        HomeCardHelper.loadRoundedImage(holder.coverView, item.getImgUrl(), 6);

        if (menu != null && !TextUtils.isEmpty(menu.getLevel())) {
            holder.levelView.setText(menu.getLevel());
            holder.levelView.setVisibility(View.VISIBLE);
        } else {
            holder.levelView.setVisibility(View.GONE);
        }

        holder.nameView.setText(item.getName());

        // Only the first entry of the returned labels is shown; an empty array hides the award
        // text.
        String[] labels = HomeCardHelper.splitLabels(menu, 1);
        if (labels.length > 0) {
            holder.awardView.setText(labels[0]);
            holder.awardView.setVisibility(View.VISIBLE);
        } else {
            holder.awardView.setVisibility(View.GONE);
        }

        // A full bind also applies the selection state, so a freshly created or recycled card
        // matches the current selection.
        boolean isSelected = position == selectedPosition;
        holder.overlayView.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        drawDots(holder.dotsLayout, items.size(), selectedPosition, isSelected);

        HomeCardHelper.setCardClick(holder.itemView, item, holder.coverView, listener);
    }

    /**
     * 带 "sel" 负载时只刷新遮罩与分页点，否则走完整绑定。
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload list counts as a selection change; an empty list falls through to
        // the full bind.
        if (!payloads.isEmpty()) {
            boolean isSelected = position == selectedPosition;
            holder.overlayView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            drawDots(holder.dotsLayout, items.size(), selectedPosition, isSelected);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /** 分页点：当前项的点更宽；仅在选中项且多于一项时显示 */
    public final void drawDots(LinearLayout dotsLayout, int count, int selectedPos, boolean isSelected) {
        // Old dots are cleared first so a reused layout does not pile up dots, and cards that are
        // not selected end up with none.
        dotsLayout.removeAllViews();
        if (!isSelected || count <= 1) {
            return;
        }
        float density = dotsLayout.getResources().getDisplayMetrics().density;
        // At density 3, each dot is 15px high, the current dot is 45px wide, the others are 15px
        // squares, and dots are spaced 15px apart.
        final int dotHeight = (int) (5 * density);
        final int dotWidth = (int) (15 * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(dotsLayout.getContext());
            int width = (i == selectedPos) ? dotWidth : dotHeight;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, dotHeight);
            // The first dot has no left margin, so the row starts flush.
            if (i > 0) {
                lp.leftMargin = dotHeight;
            }
            dot.setLayoutParams(lp);
            dot.setBackgroundResource(
                    i == selectedPos ? R.drawable.home_award_dot_on : R.drawable.home_award_dot);
            dotsLayout.addView(dot);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView levelView;
        public TextView nameView;
        public TextView awardView;
        public View overlayView;
        public LinearLayout dotsLayout;

        public VH(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.ac_iv_cover);
            nameView = itemView.findViewById(R.id.ac_tv_name);
            levelView = itemView.findViewById(R.id.ac_tv_level);
            awardView = itemView.findViewById(R.id.ac_tv_award);
            overlayView = itemView.findViewById(R.id.ac_overlay);
            dotsLayout = itemView.findViewById(R.id.ac_dots);
        }
    }
}
