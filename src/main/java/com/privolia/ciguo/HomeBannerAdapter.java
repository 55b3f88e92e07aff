/*
 * Feeds a looping banner: whenever the list is non-empty, the adapter reports Integer.MAX_VALUE
 * items, and each bound position is mapped back onto the real list by modulo, so the same few
 * items repeat as the user scrolls. getRealCount gives the true size to code that needs it.
 */
package com.privolia.ciguo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.expose.HomeBannerItem;

import java.util.List;

public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.VH> {

    public final List<HomeBannerItem> items;

    public HomeBannerAdapter(List<HomeBannerItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_banner_index, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Modulo keeps any huge adapter position in range. For example, position 7 with 3 items
        // shows item 1. items.size() is never zero here, because getItemCount returns 0 for an
        // empty list.
        HomeBannerItem item = items.get(position % items.size());
        holder.titleView.setText(item.title);
        holder.subtitleView.setText(item.subtitle);
    }

    @Override
    public int getItemCount() {
        // 如果没有数据，返回 0；如果有数据，返回最大整数以实现无限循环
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * 获取实际上的原始数据数量
     */
    public int getRealCount() {
        return items.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;

        public VH(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.home_tv_banner_title);
            subtitleView = itemView.findViewById(R.id.home_tv_banner_sub);
        }
    }
}
