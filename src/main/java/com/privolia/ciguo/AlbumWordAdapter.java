/*
 * Shows a list of strings as plain single-line text rows built in code rather than from a layout
 * file, and reports a tapped row's string to an optional callback. The adapter keeps the caller's
 * list by reference, so the caller must call the usual notify methods after changing it.
 */
package com.privolia.ciguo;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AlbumWordAdapter extends RecyclerView.Adapter<AlbumWordAdapter.VH> {

    /**
     * Callback that receives the exact string bound to the tapped row.
     */
    public interface OnWordClick {
        void onWordClick(String word);
    }

    public final List<String> items;
    public final OnWordClick listener;

    /**
     * Without a listener, rows still show their words, and taps do nothing because the click
     * handler checks for null.
     */
    public AlbumWordAdapter(List<String> items) {
        this(items, null);
    }

    public AlbumWordAdapter(List<String> items, OnWordClick listener) {
        this.items = items;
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
        // Density turns dp into pixels, and the cast drops any fraction; at density 2.75 this
        // gives 33px side padding and 24px top and bottom padding.
        int hp = (int) (12f * d);
        int vp = (int) (9f * d);
        tv.setPadding(hp, vp, hp, vp);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(0xFF3A443E);
        tv.setMaxLines(1);
        tv.setEllipsize(android.text.TextUtils.TruncateAt.END);
        tv.setBackgroundResource(R.drawable.ad_word_bg);
        return new VH(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        String word = items.get(position);
        holder.wordView.setText(word);
        // The listener is set again on every bind, so a recycled view reports its current word and
        // not the one it showed before.
        holder.wordView.setOnClickListener(v -> {
            if (listener != null) listener.onWordClick(word);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter never calls get on it.
        return items == null ? 0 : items.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public TextView wordView;
        public VH(@NonNull TextView itemView) {
            super(itemView);
            this.wordView = itemView;
        }
    }
}
