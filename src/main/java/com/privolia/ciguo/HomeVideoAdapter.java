/*
 * Turns a list of HomeVideoItem into rounded cards for a RecyclerView: a colored poster with tags
 * laid over it, then the title, a wrap-around tag row and an optional description.
 * onBindViewHolder fills every view and then sizes the poster from the card's width. It does this
 * at once if the card is already laid out, or else in a one-shot pre-draw callback.
 * setPosterHeight makes the poster 1.5 times the card width and pushes cardBody down by the same
 * amount. The adapter owns the items list, and setItems replaces it wholesale. A click on a card
 * hands the bound item to the listener.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.privolia.ciguo.expose.HomeVideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页卡片列表适配器。
 *
 * - 每张卡片 = FrameLayout 容器，整体圆角 12dp
 *   · 上半部分：海报，上方两角圆角，下方两角为 0
 *     海报内层叠 SVIP / 等级 / 免费标签与海报标题
 *   · 下半部分：标题 + 标签 + 描述
 *   · 整体点击回调给监听器
 *
 * 海报高度 = 卡片宽度 * 1.5；
 * 实现上先按宽度等比得到海报高度，再用 FrameLayout + topMargin 把卡片主体挪到海报下方。
 */
public class HomeVideoAdapter extends RecyclerView.Adapter {

    /**
     * Poster height divided by card width; for example, a 300 px wide card gets a 450 px poster.
     */
    private static final float POSTER_RATIO = 1.5f;

    public interface OnItemClickListener {
        void onItemClick(HomeVideoItem video);
    }

    /**
     * May be null; the bound click handler checks it, so clicks are then ignored.
     */
    public OnItemClickListener itemClickListener;

    public HomeVideoAdapter(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * setItems copies the entries in, so the adapter does not hold the caller's list object.
     */
    public List<HomeVideoItem> items = new ArrayList<>();

    /**
     * Clears and refills the list, then rebinds every visible card; there is no per-item diffing.
     */
    public void setItems(List<HomeVideoItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_video_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardViewHolder h = (CardViewHolder) holder;
        // position indexes items directly and stays within the size that getItemCount reports.
        HomeVideoItem item = items.get(position);

        // Computed on each bind; at density 3.0 this is 36 px. The same radius rounds the whole
        // card and the poster's top corners, so their edges line up.
        int cornerPx = dpToPx(h.itemView, 12);
        applyRoundedOutline(h.itemView, cornerPx);

        // 海报背景：上方两角圆角，下方两角为 0
        h.posterContainer.setBackground(createPosterBackground(item.posterColor, cornerPx));
        h.posterTitle.setText(item.title);

        // SVIP
        h.svipTag.setVisibility(item.isSvip ? View.VISIBLE : View.GONE);

        // 等级 / 免费标签
        bindLevelTag(h, item.levelTag);

        // 标题
        h.title.setText(item.title);

        // 标签
        h.tagsLayout.removeAllViews();
        // The row is emptied first because holders are recycled, and otherwise the previous item's
        // tags would pile up. item.tags must not be null.
        for (String tag : item.tags) {
            h.tagsLayout.addView(createTagView(h.itemView, tag));
        }

        // 描述（为空则隐藏）
        if (item.desc != null && !item.desc.isEmpty()) {
            h.desc.setVisibility(View.VISIBLE);
            h.desc.setText(item.desc);
        } else {
            h.desc.setVisibility(View.GONE);
        }

        // 海报高度需与宽度联动：等到测量后再设置一次 topMargin
        awaitPosterWidth(h);

        // 整体点击回调
        h.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });

    }

    /**
     * Hides both tags first so a recycled holder drops the previous item's tag. FREE shows only
     * freeTag. The four graded levels show levelTag with their own text and colors. Any other
     * value leaves both tags hidden.
     */
    public final void bindLevelTag(CardViewHolder h, HomeVideoItem.LevelTag level) {
        h.freeTag.setVisibility(View.GONE);
        h.levelTag.setVisibility(View.GONE);
        if (level == HomeVideoItem.LevelTag.FREE) {
            h.freeTag.setVisibility(View.VISIBLE);
            return;
        }
        String text;
        int bg;
        int fg;
        switch (level) {
            case ENTRY:    text = "入门级";  bg = 0xFFD4F5C0; fg = 0xFF2A6010; break;
            case MID:      text = "中级";    bg = 0xFFFDE0D0; fg = 0xFF8A2A10; break;
            case MID_HIGH: text = "中高级";  bg = 0xFFD4E8DC; fg = 0xFF0F6E56; break;
            case HIGH:     text = "高级";    bg = 0xFFFDE0D0; fg = 0xFF8A2A10; break;
            // The return happens before levelTag is made visible, so it stays GONE.
            default: return;
        }
        h.levelTag.setText(text);
        h.levelTag.setBackgroundColor(bg);
        h.levelTag.setTextColor(fg);
        h.levelTag.setVisibility(View.VISIBLE);
    }

    /**
     * The outline reads the view's size each time it is requested, so it follows later resizes.
     * Clipping to it also cuts the square-bottomed poster to the card's rounded shape.
     */
    private void applyRoundedOutline(View view, int radiusPx) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radiusPx);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * A recycled card that is already laid out has a width, so it is sized at once. A fresh card
     * waits one pre-draw pass for measurement.
     */
    public final void awaitPosterWidth(CardViewHolder h) {
        View itemView = h.itemView;
        if (itemView.getWidth() > 0) {
            setPosterHeight(h, itemView.getWidth());
            return;
        }
        itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on the first call so each bind adjusts the poster at most once.
                // Returning true lets that frame draw.
                itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                // If the width is still 0 here, the poster keeps its previous height.
                if (itemView.getWidth() > 0) {
                    setPosterHeight(h, itemView.getWidth());
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 绑定后设置海报高度与卡片主体的 topMargin。
     * 高 = 卡片宽 * RATIO。
     */
    public final void setPosterHeight(CardViewHolder h, int width) {
        // The cast truncates: a width of 301 gives 451.5, which becomes 451.
        int posterHeight = (int) (width * POSTER_RATIO);
        ViewGroup.LayoutParams posterParams = h.posterContainer.getLayoutParams();
        posterParams.height = posterHeight;
        h.posterContainer.setLayoutParams(posterParams);

        // The cast requires cardBody's parent in the layout to be a FrameLayout. The margin places
        // the body right under the poster.
        FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) h.cardBody.getLayoutParams();
        cardParams.topMargin = posterHeight;
        h.cardBody.setLayoutParams(cardParams);
    }

    /**
     * 海报背景：上方两角圆角，下方直角。
     */
    private GradientDrawable createPosterBackground(int color, int topRadiusPx) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(color);
        float r = topRadiusPx;
        // The array holds four (x, y) radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left. The first four values round the top corners and the zeros square the
        // bottom.
        d.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        return d;
    }

    /**
     * 创建单个标签视图
     */
    private View createTagView(View parent, String text) {
        TextView tv = new TextView(parent.getContext());
        tv.setText(text);
        // The single-argument setTextSize takes sp, so tags scale with the user's font setting.
        tv.setTextSize(10);
        tv.setTextColor(Color.parseColor("#888888"));
        tv.setPadding(dpToPx(parent, 5), dpToPx(parent, 1), dpToPx(parent, 5), dpToPx(parent, 1));
        tv.setBackgroundColor(Color.parseColor("#F0F0F0"));

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        );
        // The right margin spaces tags within a line, and the bottom margin spaces lines after the
        // flexbox wraps.
        params.setMargins(0, 0, dpToPx(parent, 4), dpToPx(parent, 2));
        tv.setLayoutParams(params);
        return tv;
    }

    private int dpToPx(View view, int dp) {
        float density = view.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; 5 dp at density 1.5 is 7.5, which becomes 8.
        return Math.round(dp * density);
    }

    /**
     * Finds each child view once when a card is inflated, so binds don't search the view tree
     * again.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout posterContainer;
        public TextView posterTitle;
        public TextView levelTag;
        public TextView svipTag;
        public TextView freeTag;
        public FrameLayout cardBody;
        public TextView title;
        public FlexboxLayout tagsLayout;
        public TextView desc;

        public CardViewHolder(View itemView) {
            super(itemView);
            posterContainer = itemView.findViewById(R.id.home_fl_poster);
            posterTitle = itemView.findViewById(R.id.home_tv_poster_title);
            levelTag = itemView.findViewById(R.id.home_tv_level_tag);
            svipTag = itemView.findViewById(R.id.home_tv_svip);
            freeTag = itemView.findViewById(R.id.home_tv_free_tag);
            cardBody = itemView.findViewById(R.id.home_fl_card_body);
            title = itemView.findViewById(R.id.home_tv_title);
            tagsLayout = itemView.findViewById(R.id.home_flex_tags);
            desc = itemView.findViewById(R.id.home_tv_desc);
        }
    }
}
