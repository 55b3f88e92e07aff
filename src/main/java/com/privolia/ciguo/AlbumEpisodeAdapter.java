package com.privolia.ciguo;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.expose.EngVideo;

import java.util.List;

/**
 * Episode grid of the album detail page: one page of episodes starting at a given index. Each cell
 * shows the episode number and name and reports taps with the episode's index in the whole album.
 */
public class AlbumEpisodeAdapter extends RecyclerView.Adapter<AlbumEpisodeAdapter.VH> {

    public interface OnEpisodeClickListener {
        void onEpisodeClick(int index, EngVideo episode);
    }

    public final List<EngVideo> items;
    public final int startIndex;
    public final int currentIndex;
    public final OnEpisodeClickListener listener;

    public AlbumEpisodeAdapter(List<EngVideo> items, int startIndex, int currentIndex, OnEpisodeClickListener listener) {
        this.items = items;
        this.startIndex = startIndex;
        this.currentIndex = currentIndex;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float d = parent.getContext().getResources().getDisplayMetrics().density;
        TextView tv = new TextView(parent.getContext());
        tv.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        int hp = (int) (12f * d);
        int vp = (int) (10f * d);
        tv.setPadding(hp, vp, hp, vp);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setMaxLines(1);
        tv.setEllipsize(android.text.TextUtils.TruncateAt.END);
        tv.setBackgroundResource(R.drawable.ad_word_bg);
        return new VH(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        EngVideo episode = items.get(position);
        int index = startIndex + position;
        String name = episode.getName() != null ? episode.getName() : "";
        holder.textView.setText((index + 1) + "  " + name + (episode.getVip() > 0 ? "  VIP" : ""));
        holder.textView.setTextColor(index == currentIndex ? 0xFF2E8B57 : 0xFF3A443E);
        holder.textView.setOnClickListener(v -> {
            if (listener != null) listener.onEpisodeClick(index, episode);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public TextView textView;

        public VH(@NonNull TextView itemView) {
            super(itemView);
            this.textView = itemView;
        }
    }
}
