/*
 * Shows VIP plans in a RecyclerView and keeps a single selection over them. The constructor starts
 * on the first recommended plan, and binding gives the selected card its own background and title
 * colour. A tap moves the selection, redraws the old and new rows and reports the new plan to the
 * callback. getSelectedPlan reads the same index for callers.
 */
package com.privolia.ciguo.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.R;

import java.util.List;

public class VipPlanAdapter extends RecyclerView.Adapter<VipPlanAdapter.VH> {

    private final List<VipPlan> data;
    private final OnPlanSelected listener;
    private int selectedPos = 0;

    public VipPlanAdapter(List<VipPlan> data, OnPlanSelected listener) {
        this.data = data;
        this.listener = listener;
        this.selectedPos = findDefaultSelected();
    }

    /**
     * Returns the first recommended index. With no recommended plan, a null list or an empty one,
     * it falls back to 0, so the first row starts selected.
     */
    private int findDefaultSelected() {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null && data.get(i).recommend) return i;
            }
        }
        return 0;
    }

    public VipPlan getSelectedPlan() {
        if (data == null || data.isEmpty()) return null;
        // An out-of-range index gives null instead of an exception; for example, selectedPos 0
        // over a two-item list returns the first plan.
        if (selectedPos < 0 || selectedPos >= data.size()) return null;
        return data.get(selectedPos);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_plan, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int i) {
        VipPlan p = data.get(i);
        h.title.setText(p.title);
        h.price.setText(p.priceText());
        h.desc.setText(p.desc == null ? "" : p.desc);
        // The description row collapses when its text is null or empty, so it takes no space.
        h.desc.setVisibility(p.desc == null || p.desc.isEmpty() ? View.GONE : View.VISIBLE);
        if (p.badge != null && !p.badge.isEmpty()) {
            h.badge.setText(p.badge);
            h.badge.setVisibility(View.VISIBLE);
        } else {
            h.badge.setVisibility(View.GONE);
        }
        boolean selected = (i == selectedPos);
        h.card.setBackgroundResource(selected ? R.drawable.bg_vip_plan_selected : R.drawable.bg_vip_plan_normal);
        h.title.setTextColor(selected ? 0xFFF2E2BE : 0xFFC9BE9E);
        h.itemView.setOnClickListener(v -> {
            int old = selectedPos;
            // The position is read from the holder at click time rather than from the bound i,
            // since rows can shift after binding.
            selectedPos = h.getAdapterPosition();
            if (old != selectedPos) {
                // Both rows are rebound so the old card loses and the new card gains the selected
                // look. Tapping the row that is already selected changes nothing and sends no
                // callback.
                notifyItemChanged(old);
                notifyItemChanged(selectedPos);
                if (listener != null) listener.onSelected(p, selectedPos);
            }
        });
    }

    public interface OnPlanSelected { void onSelected(VipPlan plan, int pos); }

    public static class VH extends RecyclerView.ViewHolder {
        View card;
        TextView title, price, desc, badge;
        public VH(@NonNull View v) {
            super(v);
            card = v.findViewById(R.id.plan_card);
            title = v.findViewById(R.id.tv_plan_title);
            price = v.findViewById(R.id.tv_plan_price);
            desc = v.findViewById(R.id.tv_plan_desc);
            badge = v.findViewById(R.id.tv_plan_badge);
        }
    }
}
