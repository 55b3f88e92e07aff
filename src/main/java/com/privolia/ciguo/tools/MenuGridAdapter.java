/*
 * Shows a list of TataActicle entries as grid cells, each with a title, a rounded cover image, a
 * VIP flag and a listen icon. RecyclerView calls onCreateViewHolder and onBindViewHolder, which
 * hand off to createItemHolder and bindItem. bindItem reads the article's target map: "vipBook" is
 * checked against the set allowed for UserConfig.CHANNEL, and "soundBook" must equal 1 for the
 * icon to show. Tapping a cover calls recordArticleClick, which puts the article's id and title
 * into the map returned by BehaviourLogUtils.getValueMap.
 */
package com.privolia.ciguo.tools;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.UserConfig;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.ImageManager;
import com.tormevex.ebase.data.TataActicle;
import com.privolia.ciguo.R;

import java.util.List;
import java.util.Map;

public class MenuGridAdapter extends RecyclerView.Adapter  {

    public List<TataActicle> items;
    public FragmentActivity activity;

    public MenuGridAdapter(FragmentActivity activity, List<TataActicle> items) {
        this.activity = activity;
        this.items = items;
    }

    public static FragmentActivity getActivity(MenuGridAdapter adapter) {
        return adapter.activity;
    }

    // Decides per distribution channel whether the given vipBook value shows the VIP flag.
    public final boolean isFreeForChannel(int catId) {
        // A String switch needs CHANNEL to be non-null. For example, "oppo" with value 3 gives
        // true, "huawei" with 3 gives false, and any channel not listed accepts only 1.
        switch (UserConfig.CHANNEL) {
            case "gw":
                return catId == 1 || catId == 9 || catId == 2;
            case "oppo":
                return catId >= 1 && catId <= 4;
            case "huawei":
                return catId >= 1 && catId <= 2;
            case "meizu":
                return catId == 1 || catId == 8 || catId == 2;
            case "xiaomi":
                return catId >= 1 && catId <= 3;
            case "vivo":
                return catId >= 1 && catId <= 5;
            case "360":
                return catId >= 1 && catId <= 7;
            case "baidu":
                return catId == 1 || catId == 10 || catId == 2;
            case "wandoujia":
                return catId == 1 || catId == 11 || catId == 2;
            case "qq":
                return catId >= 1 && catId <= 6;
            default:
                return catId == 1;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindItem is never called for it.
        if (items == null) return 0;
        return items.size();
    }

    public void bindItem(@NonNull MenuGridViewHolder holder, int position) {
        final TataActicle article = items.get(position);
        // A null entry returns before any view is touched, so the cell keeps whatever an earlier
        // binding set.
        if (article == null) return;

        MenuGridViewHolder.getTitleView(holder).setText(article.getTitle());
        ImageManager.bindRoundedCornersImageCenterCrop(MenuGridViewHolder.getCoverImage(holder),
                article.getImgUrl(), R.drawable.ebook_book_no_image3, 4);


        try {

            // If the target is not a Map, the ClassCastException lands in the catch below, which
            // hides the VIP flag.
            if (((Map) article.getTarget()).get("vipBook") != null) {
                String vipStatus = ((Map) article.getTarget()).get("vipBook") + "";
                // The value is turned into text and parsed again, so both a stored 2.0 and a
                // string "2" are accepted. intValue truncates, so 2.7 is treated as 2. Text that
                // is not a number throws NumberFormatException and hides the flag.
                Double vip = Double.valueOf(("" + vipStatus).toString());
                int vipInt = vip.intValue();
                if (isFreeForChannel(vipInt)) {
                    MenuGridViewHolder.getVipFlag(holder).setVisibility(View.VISIBLE);
                } else {
                    MenuGridViewHolder.getVipFlag(holder).setVisibility(View.GONE);
                }
            } else {
                MenuGridViewHolder.getVipFlag(holder).setVisibility(View.GONE);
            }

            // A missing "soundBook" value hides the icon
            Double vip = (Double) ((Map) article.getTarget()).get("soundBook");
            // The cast needs a Double, so an Integer or String value throws into the catch. That
            // catch resets only the VIP flag and leaves the listen icon as it was. The comparison
            // unboxes and checks against 1.0.
            if (vip != null && vip == 1f) {
                MenuGridViewHolder.getListenIcon(holder).setVisibility(View.VISIBLE);
            } else {
                MenuGridViewHolder.getListenIcon(holder).setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            // Any failure while reading either key ends with the VIP flag hidden.
            MenuGridViewHolder.getVipFlag(holder).setVisibility(View.GONE);
        }

        // Each bind replaces the listener, so a recycled cell reports the article it shows now,
        // which the final local article captures.
        MenuGridViewHolder.getCoverImage(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuGridAdapter adapter = MenuGridAdapter.this;
                adapter.recordArticleClick(article, MenuGridAdapter.getActivity(adapter));
            }
        });

    }

    @NonNull
    public MenuGridViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attach set to false applies its layout params, while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.home_grid_item_layout, parent, false);
        return new MenuGridViewHolder(view);

    }

    public void recordArticleClick(TataActicle article, Activity activity) {
        if (article == null) return;
        Map mp = BehaviourLogUtils.getValueMap();
        // String concatenation turns a null id or title into the text "null" instead of failing.
        mp.put("id", article.getId() + "");
        mp.put("title", article.getTitle() + "");
    }

    /**
     * Looks up the four child views once for each inflated cell, so binding does not search the
     * layout again.
     */
    public class MenuGridViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView titleView;
        public ImageView vipFlag;
        public ImageView listenIcon;


        public MenuGridViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.mainimage);
            titleView = itemView.findViewById(R.id.tv_title);

            vipFlag = itemView.findViewById(R.id.igVipFlag);

            listenIcon = itemView.findViewById(R.id.ig_listen_book);
        }


        public static ImageView getListenIcon(MenuGridViewHolder holder) {
            return holder.listenIcon;
        }

        public static ImageView getVipFlag(MenuGridViewHolder holder) {
            return holder.vipFlag;
        }

        public static ImageView getCoverImage(MenuGridViewHolder holder) {
            return holder.coverImage;
        }

        public static TextView getTitleView(MenuGridViewHolder holder) {
            return holder.titleView;
        }
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MenuGridViewHolder instances.
        bindItem((MenuGridViewHolder) holder, position);
    }
}
