/*
 * Shows a horizontal list of recommended items and a start button. The nested adapter turns a
 * fixed title array into one inflated item per entry. Tapping the button sets the profile flag in
 * SysDataMan, but only when it is not already set, and then passes the current activity to
 * ForwardHelper.openLogin.
 */
package com.privolia.ciguo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.user.SysDataMan;

public class ProfileResultFragment extends Fragment {
    public static ProfileResultFragment newInstance() {
        ProfileResultFragment f = new ProfileResultFragment();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView rv = view.findViewById(R.id.rvRecommend);
        // The list scrolls horizontally and is not reversed, so the first title sits at the start
        // edge.
        rv.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        rv.setAdapter(new RecommendAdapter());

        View btnStart = view.findViewById(R.id.btnStartLearn);
        btnStart.setOnClickListener(v -> {
            // Checking the flag first avoids saving it again on later taps. The login screen opens
            // in either case.
            if (!SysDataMan.getDataMan().isProfileFlag())
                SysDataMan.getDataMan().saveProfileFlag();
            ForwardHelper.openLogin(getActivity());
        });
    }

    /**
     * The adapter uses the raw Adapter type, so the bind callback receives a plain ViewHolder. The
     * cast to VH holds because every holder comes from inflateItem.
     */
    public static class RecommendAdapter extends RecyclerView.Adapter {
        /**
         * The array holds three identical entries, and its length alone sets the item count.
         */
        public final String[] titles = new String[]{"海上钢琴师", "海上钢琴师", "海上钢琴师"};

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindTitle((VH) holder, position);
        }

        @Override
        public int getItemCount() {
            // With the current array this returns 3, so positions run from 0 to 2.
            return titles.length;
        }

        @NonNull
        public VH inflateItem(@NonNull ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recommend_video, parent, false);
            return new VH(itemView);
        }

        public void bindTitle(@NonNull VH holder, int position) {
            // position always lies below titles.length, because that length is what getItemCount
            // reports.
            holder.titleView.setText(titles[position]);
        }

        public static class VH extends RecyclerView.ViewHolder {
            public TextView titleView;

            public VH(@NonNull View itemView) {
                super(itemView);
                // The title view is looked up once per holder, so rebinding does not search the
                // item tree again.
                titleView = itemView.findViewById(R.id.tvTitle);
            }
        }
    }
}
