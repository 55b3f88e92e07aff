/*
 * Binds each EngTypeItem to a grid card showing the name, a level badge, a VIP or SVIP badge, a
 * play count, label chips, a rounded poster and a click handler. onBindViewHolder turns the item
 * into an EngVideoMenu through HomeCardHelper and reads the level, vip value, labels and,
 * optionally, the cover image from it. When the menu is null, those badges are hidden. Chips and
 * badge visibility are set again on every bind because holders are recycled.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.expose.EngVideoMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 三列方格卡片适配器。
 *
 * 每个卡片：
 *   - 海报（图片 ImageView）
 *   - 角标：等级名 / VIP / SVIP
 *   - 视频名称 + 播放量
 *   - 部分分类标签
 *
 * <p>vip：0 普通 / 1 VIP / 2 及以上 SVIP。
 */
class GridBookChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null, because a null list passed in is replaced by an empty one.
     */
    public final List<EngTypeItem> items;
    public final HomeIndexAdapter.OnVideoClick clickListener;

    /**
     * When true, the menu's image replaces the item's image as the poster, but only if the menu's
     * image is non-empty.
     */
    public final boolean useMenuCover;

    /**
     * Keeps the item's own image as the poster.
     */
    public GridBookChildAdapter(List<EngTypeItem> items, HomeIndexAdapter.OnVideoClick clickListener) {
        this(items, clickListener, false);
    }

    public GridBookChildAdapter(List<EngTypeItem> items,
                         HomeIndexAdapter.OnVideoClick clickListener,
                         boolean useMenuCover) {
        this.items = items != null ? items : new ArrayList<>();
        this.clickListener = clickListener;
        this.useMenuCover = useMenuCover;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_grid_book_child, parent, false);
        return new BookChildViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BookChildViewHolder.
        BookChildViewHolder h = (BookChildViewHolder) holder;
        EngTypeItem item = items.get(position);
        EngVideoMenu menu = HomeCardHelper.toVideoMenu(item);

        // 视频名称
        h.name.setText(item.getName());

        // Both branches set visibility explicitly, so a recycled holder never keeps the previous
        // item's level badge.
        if (menu != null && !TextUtils.isEmpty(menu.getLevel())) {
            h.level.setText(menu.getLevel());
            h.level.setVisibility(View.VISIBLE);
        } else {
            h.level.setVisibility(View.GONE);
        }

        // VIP 角标
        int vip = menu != null ? menu.getVip() : 0;
        // A vip value of 2 or more shows SVIP and exactly 1 shows VIP. Zero, negative values and a
        // missing menu hide the badge.
        if (vip >= 2) {
            h.vip.setText("SVIP");
            h.vip.setVisibility(View.VISIBLE);
        } else if (vip == 1) {
            h.vip.setText("VIP");
            h.vip.setVisibility(View.VISIBLE);
        } else {
            h.vip.setVisibility(View.GONE);
        }

        // 播放量伪数据，按名称 hash 生成
        int base = (item.getName() != null ? item.getName().hashCode() : 0);
        // Maps the name's hash into the range 10000 to 99999. For example, a hash of -123456 gives
        // 123456 % 90000 = 33456, plus 10000 = 43456. A null name gives 10000.
        long count = Math.abs(base) % 90000 + 10000;
        h.play.setText(HomeCardHelper.formatCount(count));

        // 标签
        String[] chips = HomeCardHelper.splitLabels(menu, 2);
        bindChips(h.chips, chips);

        // 海报
        String posterUrl = item.getImgUrl();
        // A menu image overrides the item image only when the flag is set, so cards built with the
        // two-argument constructor always use the item's image.
        if (useMenuCover && menu != null && !TextUtils.isEmpty(menu.getImgUrl())) {
            posterUrl = menu.getImgUrl();
        }
        // The value 6 is passed to HomeCardHelper as the corner setting for the rounded poster.
        HomeCardHelper.loadRoundedImage(h.cover, posterUrl, 6);

        // 点击
        HomeCardHelper.setCardClick(h.itemView, item, h.cover, clickListener);
    }

    public final void bindChips(com.google.android.flexbox.FlexboxLayout flexbox, String[] chips) {
        // Clearing first is required because the flexbox is reused across binds. Without it, chips
        // from earlier items would pile up.
        flexbox.removeAllViews();
        if (chips == null) return;
        Context ctx = flexbox.getContext();
        for (String chip : chips) {
            // Null or empty labels are skipped, so they produce no blank chip.
            if (TextUtils.isEmpty(chip)) continue;
            TextView tv = new TextView(ctx);
            tv.setText(chip);
            tv.setTextSize(9f);
            tv.setTextColor(Color.parseColor("#7A857D"));
            tv.setBackgroundResource(R.drawable.home_bg_chip);
            // Converts dp to pixels using the screen density. At density 2.0, 7 becomes 14 px and
            // 2 becomes 4 px; the int cast drops any fraction.
            int hPad = (int) (7 * ctx.getResources().getDisplayMetrics().density);
            int vPad = (int) (2 * ctx.getResources().getDisplayMetrics().density);
            tv.setPadding(hPad, vPad, hPad, vPad);
            com.google.android.flexbox.FlexboxLayout.LayoutParams lp =
                    new com.google.android.flexbox.FlexboxLayout.LayoutParams(
                            com.google.android.flexbox.FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            com.google.android.flexbox.FlexboxLayout.LayoutParams.WRAP_CONTENT);
            int rightMargin = (int) (5 * ctx.getResources().getDisplayMetrics().density);
            // Only a right margin is set, so chips are 5dp apart and the first chip sits flush at
            // the left.
            lp.setMargins(0, 0, rightMargin, 0);
            tv.setLayoutParams(lp);
            flexbox.addView(tv);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the card's views once per inflated layout, so binding does not call findViewById
     * again.
     */
    public static class BookChildViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView name, level, vip, play;
        public com.google.android.flexbox.FlexboxLayout chips;

        public BookChildViewHolder(@NonNull View view) {
            super(view);
            cover = view.findViewById(R.id.gb_iv_cover);
            name = view.findViewById(R.id.gb_tv_name);
            level = view.findViewById(R.id.gb_tv_level);
            vip = view.findViewById(R.id.gb_tv_vip);
            play = view.findViewById(R.id.gb_tv_play);
            chips = view.findViewById(R.id.gb_fl_chips);
        }
    }
}
