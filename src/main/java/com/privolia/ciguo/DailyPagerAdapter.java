/*
 * Shows the items as horizontal pages of two cards each, so the page count is the item count
 * halved and rounded up. Every page is sized to 80% of the screen width, worked out once when the
 * first page is created and then reused. Binding turns a page index into two item positions and
 * fills one `Row` for each. The right row is hidden when the last page has only one item. Each
 * card's data comes from `HomeCardHelper.toVideoMenu`, and a tap opens that video with a cover
 * transition that starts from the card's icon.
 */
package com.privolia.ciguo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.expose.EngVideoMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 「每日课程」分页 Adapter
 * 每页显示 2 条卡片，总页数 = ceil(N/2)
 */
class DailyPagerAdapter extends RecyclerView.Adapter<DailyPagerAdapter.PageViewHolder> {

    public final List<EngTypeItem> items;
    public final HomeIndexAdapter.OnVideoClick listener;
    public int pageWidth = 0;

    public DailyPagerAdapter(List<EngTypeItem> items, HomeIndexAdapter.OnVideoClick listener) {
        this.items    = items != null ? items : new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Integer ceiling of size/2: 5 items give (5+1)/2 = 3 pages, 4 give 2, and an empty list
        // gives 0 pages.
        return (items.size() + 1) / 2;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        // Zero marks the width as not yet computed, so it is read from the display only once and
        // every later page reuses it; for example, 1080 px wide gives 864.
        if (pageWidth == 0) {
            pageWidth = (int) (parent.getResources().getDisplayMetrics().widthPixels * 0.80f);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_daily_page, parent, false);
        View pageRoot = v.findViewById(R.id.dp_page_root);
        ViewGroup.LayoutParams lp = pageRoot.getLayoutParams();
        // The width goes on the inner page root rather than on the inflated view, so that inner
        // view is the part limited to 80% of the screen.
        lp.width = pageWidth;
        pageRoot.setLayoutParams(lp);
        return new PageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int pageIndex) {
        // Page index 2 covers items 4 and 5; the left position always exists because the page
        // count is rounded up from the item count.
        int pos0 = pageIndex * 2;
        int pos1 = pos0 + 1;
        bindRow(holder.left, pos0);
        if (pos1 < items.size()) {
            // Holders are recycled, so a right row hidden for an odd last page must be made
            // visible again here.
            holder.right.rowRoot.setVisibility(View.VISIBLE);
            bindRow(holder.right, pos1);
        } else {
            // INVISIBLE keeps the empty slot's space, so a lone left card keeps its size and
            // place.
            holder.right.rowRoot.setVisibility(View.INVISIBLE);
        }
    }

    public final void bindRow(Row row, int pos) {
        EngTypeItem item = items.get(pos);
        EngVideoMenu menu = HomeCardHelper.toVideoMenu(item);
        row.nameView.setText(item.getName());

        // A null menu or null subtitle becomes an empty string, which hides the description but
        // keeps its space.
        String subtitle = (menu != null && menu.getSubtitle() != null) ? menu.getSubtitle() : "";
        if (subtitle.isEmpty()) {
            row.descView.setVisibility(View.INVISIBLE);
        } else {
            row.descView.setVisibility(View.VISIBLE);
            row.descView.setText(subtitle);
        }

        String level = (menu != null && menu.getLevel() != null) ? menu.getLevel() : "";
        if (level.isEmpty()) {
            // GONE takes the level tag out of the layout completely, unlike the description above.
            row.levelTag.setVisibility(View.GONE);
        } else {
            row.levelTag.setVisibility(View.VISIBLE);
            row.levelTag.setText(level);
        }

        // A null menu counts as non-VIP, and any positive value shows the badge.
        int vip = (menu != null) ? menu.getVip() : 0;
        row.vipBadge.setVisibility(vip > 0 ? View.VISIBLE : View.GONE);

        HomeCardHelper.loadRoundedImage(row.icon, item.getImgUrl(), 8);

        // The listener captures this exact item and row, and each rebind replaces it, so a
        // recycled card opens its current item.
        row.rowRoot.setOnClickListener(v -> openItem(item, row));
    }

    /**
     * The menu is converted again here, so a tap on an item with no menu does nothing; the row
     * icon is passed as the start view of the cover transition.
     */
    public static void openItem(EngTypeItem item, Row row) {
        EngVideoMenu menu = HomeCardHelper.toVideoMenu(item);
        if (menu == null) return;
        ForwardHelper.openVideoWithCoverTransition(
                Tabhome.getHomeIndexActivity(), menu, item.getImgUrl(), row.icon);
    }

    /**
     * All twelve child views are found once here, so binding only sets data and visibility.
     */
    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public final Row left  = new Row();
        public final Row right = new Row();

        public PageViewHolder(View v) {
            super(v);
            left.rowRoot  = v.findViewById(R.id.dp_row0);
            left.icon     = v.findViewById(R.id.dp_iv0);
            left.vipBadge = v.findViewById(R.id.dp_vip0);
            left.nameView = v.findViewById(R.id.dp_name0);
            left.descView = v.findViewById(R.id.dp_desc0);
            left.levelTag = v.findViewById(R.id.dp_tag_level0);

            right.rowRoot  = v.findViewById(R.id.dp_row1);
            right.icon     = v.findViewById(R.id.dp_iv1);
            right.vipBadge = v.findViewById(R.id.dp_vip1);
            right.nameView = v.findViewById(R.id.dp_name1);
            right.descView = v.findViewById(R.id.dp_desc1);
            right.levelTag = v.findViewById(R.id.dp_tag_level1);
        }
    }

    /**
     * Plain holder for one card's views, filled in by `PageViewHolder` and only read by `bindRow`.
     */
    public static class Row {
        public View      rowRoot;
        public ImageView icon;
        public TextView  vipBadge;
        public TextView  nameView;
        public TextView  descView;
        public TextView  levelTag;
    }
}
