/*
 * Lists episodes in a RecyclerView. Each row shows the episode name, a VIP tag only for VIP
 * episodes, and a separate text colour for highlighted episodes. A tap is logged through
 * ClickTracker and then passed to the listener as the row's position. Episode is a plain value
 * holder whose fields are read again on every bind, and the adapter keeps the list it was given.
 */
package com.privolia.ciguo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 集数列表适配器
 */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.ViewHolder> {

    /**
     * The caller's own list, so changes to it need a notify call before they show.
     */
    public final List<Episode> episodes;
    public final OnEpisodeClickListener clickListener;

    public interface OnEpisodeClickListener {
        void onEpisodeClick(int position);
    }

    public EpisodeAdapter(List<Episode> episodes, OnEpisodeClickListener clickListener) {
        this.episodes = episodes;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_episode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Episode episode = episodes.get(position);

        holder.nameView.setText(episode.name);

        // VIP标记：仅 VIP 集数显示
        holder.vipView.setVisibility(episode.vip ? View.VISIBLE : View.GONE);

        // 高亮状态决定文字颜色
        if (episode.highlighted) {
            // The colour is set in both branches because a recycled holder otherwise keeps the
            // colour of its previous row.
            holder.nameView.setTextColor(0xFF4CBA7E);
        } else {
            holder.nameView.setTextColor(0xCCFFFFFF);
        }

        // The listener is replaced on each bind and captures the position passed to that bind.
        holder.itemView.setOnClickListener(v -> {
            ClickTracker.trackViewClickWithParam(v, "episode_play", "position", position);
            // A null listener is allowed; the tap is still tracked.
            if (clickListener != null) {
                clickListener.onEpisodeClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return episodes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView vipView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvEpisodeName);
            vipView = itemView.findViewById(R.id.tvVip);
        }
    }

    /**
     * The fields are mutable, and a change shows only after that row is rebound.
     */
    public static class Episode {
        public String name;
        public boolean vip;
        public boolean highlighted;

        public Episode(String name, boolean vip, boolean highlighted) {
            this.name = name;
            this.vip = vip;
            this.highlighted = highlighted;
        }
    }
}
