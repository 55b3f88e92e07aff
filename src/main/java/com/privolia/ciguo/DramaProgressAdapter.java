/*
 * Shows a list of StudyItem records in a RecyclerView, one card per item with a title, a level,
 * the episode reached, a percentage progress bar and three scores. The adapter holds the caller's
 * list by reference. setItems swaps that list and rebinds every row, and onBindViewHolder reads
 * the item for each position straight from it. VH looks up the card's child views once, when a row
 * is inflated, so binding only sets text and progress.
 */
package com.privolia.ciguo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.db.StudyItem;

import java.util.List;

/**
 * 短剧学习进度列表 Adapter
 */
public class DramaProgressAdapter extends RecyclerView.Adapter<DramaProgressAdapter.VH> {

    /**
     * This is the caller's own list, not a copy, so changes made to it outside setItems do not
     * appear until the adapter is notified.
     */
    public List<StudyItem> items;

    public DramaProgressAdapter(List<StudyItem> items) {
        this.items = items;
    }

    public void setItems(List<StudyItem> items) {
        this.items = items;
        // Every row is redrawn because no per-item diff is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sa_drama, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        StudyItem item = items.get(position);

        // A null title or level is shown as an empty string.
        holder.titleView.setText(item.title != null ? item.title : "");
        holder.levelView.setText(item.level != null ? item.level : "");

        // 集数信息
        holder.episodeView.setText("学到第 " + item.watchedEpisode + " 集 · 共 " + item.totalEpisodes + " 集");

        // 进度条
        holder.progressBar.setMax(100);
        // The bar's max is 100, so progressPercent is read as a percentage; for example, 45 fills
        // 45% of the bar and the label reads "45%".
        holder.progressBar.setProgress(item.progressPercent);
        holder.progressTextView.setText(item.progressPercent + "%");

        // 三项学习成绩
        holder.wordScoreView.setText(String.valueOf(item.wordScore));
        holder.readScoreView.setText(String.valueOf(item.readScore));
        holder.quizScoreView.setText(String.valueOf(item.quizScore));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before data arrives, and
        // no bind runs while the count is zero.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the card's child views, found once by id when a row is inflated from item_sa_drama.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView levelView;
        public TextView episodeView;
        public ProgressBar progressBar;
        public TextView progressTextView;
        public TextView wordScoreView;
        public TextView readScoreView;
        public TextView quizScoreView;

        public VH(@NonNull View itemView) {
            super(itemView);
            titleView        = itemView.findViewById(R.id.sad_tvTitle);
            levelView        = itemView.findViewById(R.id.sad_tvLevel);
            episodeView      = itemView.findViewById(R.id.sad_tvEpisode);
            progressBar      = itemView.findViewById(R.id.sad_pbProgress);
            progressTextView = itemView.findViewById(R.id.sad_tvProgress);
            wordScoreView    = itemView.findViewById(R.id.sad_tvWordScore);
            readScoreView    = itemView.findViewById(R.id.sad_tvReadScore);
            quizScoreView    = itemView.findViewById(R.id.sad_tvQuizScore);
        }
    }
}
