/*
 * Shows a list of genre tabs and highlights the one at selectedPosition through its colour, size,
 * weight and indicator. A click goes through setSelectedPosition, which rebinds only the old and
 * new rows, and then reports the tab to the listener.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HomeGenreTabAdapter extends RecyclerView.Adapter<HomeGenreTabAdapter.VH> {

    public interface OnTabSelected {
        void onTabSelected(int position, GenreTab tab);
    }

    public final List<GenreTab> tabs;
    public final OnTabSelected listener;
    /**
     * Starts at 0. getSelectedTab indexes tabs with it, so that call throws when the list is
     * empty.
     */
    public int selectedPosition = 0;

    public HomeGenreTabAdapter(List<GenreTab> tabs, OnTabSelected listener) {
        this.tabs = tabs;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_genre_tab, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        GenreTab tab = tabs.get(position);

        boolean selected = position == selectedPosition;

        holder.titleView.setText(tab.title);

        holder.titleView.setTextColor(selected ? selectedColor : unselectedColor);
        holder.titleView.setTextSize(selected ? 16f : 15f);
        holder.titleView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);

        holder.indicatorView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's current position at click time rather than the captured binding
            // position, which can be stale. NO_POSITION means the holder is no longer bound.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            setSelectedPosition(pos);
            // The listener fires even when the tab was already selected, because the early return
            // in setSelectedPosition does not stop this line.
            if (listener != null) listener.onTabSelected(pos, tabs.get(pos));
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public GenreTab getSelectedTab() {
        return tabs.get(selectedPosition);
    }

    public void setSelectedPosition(int position) {
        if (position == selectedPosition) return;
        // Out-of-range positions are ignored silently and leave the selection unchanged.
        if (position < 0 || position >= tabs.size()) return;
        int oldPos = selectedPosition;
        selectedPosition = position;
        // Both rows are refreshed, so the old one loses its highlight and the new one gains it.
        notifyItemChanged(oldPos);
        notifyItemChanged(position);
    }

    public static class VH extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View indicatorView;

        public VH(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.genre_tv_name);
            indicatorView = itemView.findViewById(R.id.genre_indicator);
        }
    }

    public static class GenreTab {
        public final String title;
        public final String key;

        public GenreTab(String title, String key) {
            this.title = title;
            this.key = key;
        }
    }
    public static final int selectedColor = Color.parseColor("#1A2620");
    public static final int unselectedColor = Color.parseColor("#9AA69D");
}
