/*
 * Shows drama items as RecyclerView cards, each with a poster, a title, an SVIP badge, tag chips
 * and study and play counts. onBindViewHolder fills one card and relies on the helpers below.
 * waitForLayout and setPosterHeight size the poster from the card's width once that width is
 * known. setCounts derives display counts from a hash of the item's name, and formatCount turns
 * them into short labels. Clicks go to the listener passed to the constructor, which
 * handleItemClick reads and may be null.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.util.TopRoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DramaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<EngTypeItem> items;
    private List<EngTypeItem> allItems = new ArrayList<>();
    public OnItemClickListener listener;

    // 点击接口
    public interface OnItemClickListener {
        void onItemClick(EngTypeItem item);
    }

    /**
     * Keeps the list it is given as the list of items rather than copying it, so getItemCount and
     * binding read the caller's list.
     */
    public DramaAdapter(OnItemClickListener listener, List<EngTypeItem> initialData) {
        this.listener = listener;
        this.items = initialData;
    }

    // Records the click and forwards it to the listener
    public static void handleItemClick(DramaAdapter adapter, EngTypeItem item, View view) {
        ClickTracker.trackViewClick(view, "drama_item");
        OnItemClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drama_video_card2, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        EngTypeItem item = items.get(position);

        // 圆角 outline
        int radiusPx = toPx(vh.itemView, 12);
        setRoundedOutline(vh.itemView, radiusPx);

        if (vh.poster != null && !TextUtils.isEmpty(item.getImgUrl())) {
            float radiusPx2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, vh.itemView.getContext().getResources().getDisplayMetrics());
            Glide.with(vh.poster)
                    .load(item.getImgUrl())
                    .placeholder(R.drawable.ebook_book_no_image3)
                    .transform(new TopRoundedCornersTransformation(radiusPx2))
                    .into(vh.poster);
        } else if (vh.poster != null) {
            Glide.with(vh.poster).clear(vh.poster);
            vh.poster.setImageResource(R.drawable.ebook_book_no_image3);
        }
        vh.posterTitle.setText(item.getName());

        vh.svipBadge.setVisibility(item.isVip() ? View.VISIBLE : View.GONE); // SVIP badge

        vh.title.setText(item.getName());
        // Holders are reused, so the old chips must be removed or the tags would pile up on each
        // bind.
        vh.tags.removeAllViews();
        String[] tagsArr = "家庭 伦理 玄幻".split(" ");
        for (String t : tagsArr) {
            vh.tags.addView(createTag(vh.itemView, t));
        }

        vh.desc.setVisibility(View.GONE);
        // A null name becomes an empty string so that hashCode in setCounts does not throw, and
        // the same name always gives the same counts.
        String seedName=item.getName()!=null ? item.getName() : "";
        setCounts(vh, seedName);

        // Wait for layout completion to set poster height
        waitForLayout(vh);

        vh.itemView.setOnClickListener(new DramaItemClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Image height follows width, keep poster proportion 2:3
    public final void waitForLayout(VH vh) {
        View v = vh.itemView;
        if (v.getWidth() > 0) {
            setPosterHeight(vh, v.getWidth());
            return;
        }
        v.getViewTreeObserver().addOnPreDrawListener(new android.view.ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so it runs only once, and returning true lets that
                // frame draw.
                v.getViewTreeObserver().removeOnPreDrawListener(this);
                if (v.getWidth() > 0) setPosterHeight(vh, v.getWidth());
                return true;
            }
        });
    }

    // Set poster height to width * 1.5
    public final void setPosterHeight(VH vh, int width) {
        // For example, a width of 300px gives a poster height of 450px, and the card body's top
        // margin is also set to 450px so the body starts just below the poster.
        int targetH = (int) (width * 1.5f);
        ViewGroup.LayoutParams lp = vh.poster.getLayoutParams();
        lp.height = targetH;
        vh.poster.setLayoutParams(lp);

        // This cast requires the card body's parent to be a FrameLayout.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) vh.cardBody.getLayoutParams();
        flp.topMargin = targetH;
        vh.cardBody.setLayoutParams(flp);
    }

    /**
     * Looks up every card view once per holder, so binding does not search the view tree again.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView posterTitle;
        public TextView svipBadge;
        public FrameLayout cardBody;
        public TextView title, desc;
        public FlexboxLayout tags;
        public TextView studyCount, playCount;
        public VH(@NonNull View v) {
            super(v);
            poster = v.findViewById(R.id.drama_iv_poster);
            posterTitle = v.findViewById(R.id.drama_tv_poster_title);
            svipBadge = v.findViewById(R.id.drama_tv_svip);
            cardBody = v.findViewById(R.id.drama_fl_card_body);
            title = v.findViewById(R.id.drama_tv_title);
            tags = v.findViewById(R.id.drama_flex_tags);
            desc = v.findViewById(R.id.drama_tv_desc);
            studyCount = v.findViewById(R.id.drama2_tv_study_count);
            playCount = v.findViewById(R.id.drama2_tv_play_count);
        }
    }

    public final GradientDrawable createBackground(int color, int radius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(color);
        // Only top corners are rounded
        gd.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        return gd;
    }

    public final void setRoundedOutline(View view, int radiusPx) {
        view.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(View v, android.graphics.Outline outline) {
                // The outline is worked out from the view's current size, and clipToOutline then
                // trims the drawing and the children to that rounded rectangle.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radiusPx);
            }
        });
        view.setClipToOutline(true);
    }

    public final View createTag(View root, String text) {
        TextView tv = new TextView(root.getContext());
        tv.setText(text);
        tv.setTextSize(10);
        tv.setTextColor(Color.parseColor("#888888"));
        tv.setPadding(toPx(root,5), toPx(root,1), toPx(root,5), toPx(root,1));
        tv.setBackgroundColor(Color.parseColor("#F0F0F0"));
        ViewGroup.MarginLayoutParams lp = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right and bottom margins set the gap between chips as the flexbox wraps them.
        lp.setMargins(0, 0, toPx(root,4), toPx(root,2));
        tv.setLayoutParams(lp);
        return tv;
    }

    public final int toPx(View view, int dp) {
        float density = view.getContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public final void setCounts(VH vh, String seedKey) {
        // For example, if h is 130005: study = 1000 + 1005 = 2005, and h % 8 = 5 gives a factor of
        // 8, so play = 16040. This shows as "2.0千 在学" and "1.6万 播放".
        int h = Math.abs(seedKey.hashCode());
        // For a non-negative h, study falls between 1000 and 129999, and play is 3 to 10 times
        // study.
        long study = 1000L + (h % 129000);
        long play = study * (3 + (h % 8));
        if (vh.studyCount != null) vh.studyCount.setText(formatCount(study) + " 在学");
        if (vh.playCount != null) vh.playCount.setText(formatCount(play) + " 播放");
    }

    public final String formatCount(long n) {
        // Values of at least ten thousand are shown in 万 units, with one decimal below 10万. For
        // example, 16040 gives "1.6万" and 123456 gives "12万".
        if (n >= 10_000) {
            float w = n / 10000f;
            return String.format(Locale.getDefault(), (w >= 10 ? "%.0f万" : "%.1f万"), w);
        } else if (n >= 1000) {
            float k = n / 1000f;
            return String.format(Locale.getDefault(), (k >= 10 ? "%.0f千" : "%.1f千"), k);
        } else {
            return String.valueOf(n);
        }
    }


}
