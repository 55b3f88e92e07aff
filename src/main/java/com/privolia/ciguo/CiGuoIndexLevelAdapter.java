/*
 * Shows type items as cards, each with a title and a rounded image, and opens the item's video
 * when a card is tapped. onCreateViewHolder inflates one row layout into a CardHolder, and
 * onBindViewHolder fills that holder from the item at its position.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.util.GsonUtil;
import com.tormevex.base.util.ImageManager;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.expose.EngVideoMenu;

import java.util.List;

public class CiGuoIndexLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the same list object that was passed to the constructor, and replaceItems changes it
     * in place, so the caller's list sees every change.
     */
    public List<EngTypeItem> items;

    public NativeResponse nativeResponse;

    public CiGuoIndexLevelAdapter(Context context, List<EngTypeItem> items) {
        this.items = items;
    }

    /**
     * Clears the list, copies in the new items, then redraws every row.
     */
    public void replaceItems(List<EngTypeItem> new3Items) {
        items.clear();
        items.addAll(new3Items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EngTypeItem item = items.get(position);
        // The cast holds because onCreateViewHolder creates only CardHolder instances and
        // getItemViewType returns a single type.
        final CardHolder cardHolder = (CardHolder) holder;
        if (cardHolder.title != null)
            cardHolder.title.setText(item.getName());

        if(cardHolder.image != null) {
            // Loads the image centre-cropped with a corner radius of 12, using the no-image
            // drawable as the fallback.
            ImageManager.bindRoundedCornersImageCenterCrop(cardHolder.image, item.getImgUrl(), R.drawable.ebook_book_no_image3, 12);
        }

        cardHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Converts the item's untyped data by writing it to JSON and parsing it back as
                // EngVideoMenu; a null result skips navigation.
                EngVideoMenu engVideoMenu = GsonUtil.fromJson( GsonUtil.toJson(item.getData()), EngVideoMenu.class);
                if(engVideoMenu != null) {
                    // Passes the row's image view along with the cover URL, so the cover shown in
                    // this card goes with the opening call.
                    ForwardHelper.openVideoWithCoverTransition(Tabhome.getHomeIndexActivity(), engVideoMenu, item.getImgUrl(), cardHolder.image);
                }
            }
        });

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meiwen_index_row, parent, false);
        CardHolder cardHolder = new CardHolder(view);
        // findViewById returns null when the inflated layout lacks that id, which is why binding
        // checks both fields for null.
        cardHolder.title = view.findViewById(R.id.title);
        cardHolder.image = view.findViewById(R.id.mainimage);
        return cardHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // There is always one view type, so every recycled holder is a CardHolder.
        return 0;
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public CardHolder(View itemView) {
            super(itemView);
        }
    }
}
