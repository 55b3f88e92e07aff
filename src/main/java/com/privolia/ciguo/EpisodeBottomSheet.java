/*
 * Shows a bottom sheet for one video menu, with an intro tab (title, author, subtitle and a
 * rounded cover) and an episode tab that lists episodes in a two-column grid, split into pages of
 * PAGE_SIZE picked through generated range tabs. Callers set the menu through bindData and the
 * current episode through setSelectedEpisode before the view is built, because onCreateView and
 * buildRangeTabs only read those fields. Picking an episode passes its index across the whole list
 * to the listener and then dismisses the sheet.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormevex.base.util.ImageManager;
import com.privolia.ciguo.expose.EngVideo;
import com.privolia.ciguo.expose.EngVideoMenu;

import java.util.ArrayList;
import java.util.List;

public class EpisodeBottomSheet extends BottomSheetDialogFragment {
    public ImageView coverImage;
    public TextView titleText;
    public TextView authorText;
    public TextView episodeLabel;
    public TextView subtitleText;
    public TextView introText;
    public RecyclerView episodeList;
    public LinearLayout rangeContainer;
    public final List<TextView> rangeTabs = new ArrayList<>();
    public EngVideoMenu menu;
    public EngVideo video;

    /**
     * Index into the whole episode list, not into a page; it only affects which row is marked
     * active the next time a page is built.
     */
    public int selectedEpisode = 0;
    /**
     * Set to 0 when the intro tab is shown and to 1 when the episode tab is shown.
     */
    public int tabMode = 1;
    public static final int PAGE_SIZE = 20;
    // First episode index of the currently shown range page
    public int rangeStart = 0;

    public interface OnEpisodeSelectedListener {
        void onEpisodeSelected(int index);
    }

    public OnEpisodeSelectedListener listener;

    public void setSelectedEpisode(int index) {
        this.selectedEpisode = index;
    }

    public void setOnEpisodeSelectedListener(OnEpisodeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Calling this before the view exists only stores the menu; the title and author are then
     * filled in by onCreateView. Calling it afterwards updates those two labels only and does not
     * rebuild the range tabs or the episode list.
     */
    public void bindData(EngVideoMenu menu, EngVideo video) {
        this.video = video;
        this.menu = menu;
        if (titleText != null) {
            titleText.setText(menu.getName());
            authorText.setText("作者 " + menu.getAuthor());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_episode, container, false);

        authorText = view.findViewById(R.id.tvUploader);
        titleText = view.findViewById(R.id.tvShowTitle);
        coverImage = view.findViewById(R.id.ivCover);
        subtitleText = view.findViewById(R.id.tvIntroSubtitle);
        introText = view.findViewById(R.id.tvIntroContent);
        rangeContainer = view.findViewById(R.id.layoutRangeContainer);

        // With no menu yet, the views keep their layout defaults.
        if (menu != null) {
            titleText.setText(menu.getName());
            subtitleText.setText(menu.getAuthor());
            introText.setText(menu.getSubtitle());
            authorText.setText("作者 " + menu.getAuthor());

            ImageManager.bindRoundedCornersImageCenterCrop(coverImage, menu.getImgUrl(), 4);
        }

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Clears the background of the sheet's container view so that only the inflated
                // layout's own background shows.
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView episodeRecyclerView = view.findViewById(R.id.rvEpisodes);
        ScrollView introScrollView = view.findViewById(R.id.scrollIntro);
        ImageButton collapseBtn = view.findViewById(R.id.btnCollapse);
        TextView tabIntro = view.findViewById(R.id.tabIntro);
        TextView tabEpisode = view.findViewById(R.id.tabEpisode);
        View layoutRangeGroup = view.findViewById(R.id.layoutRangeGroup);
        episodeLabel = view.findViewById(R.id.tvEpisode);

        // Must be assigned before buildRangeTabs runs, because populateEpisodes returns without
        // doing anything while episodeList is null.
        this.episodeList = episodeRecyclerView;
        if (menu != null) {
            menu.getDatas().size();
        }

        RecyclerView.LayoutManager layoutManager;
        layoutManager = new GridLayoutManager(getContext(), 2);

        episodeRecyclerView.setLayoutManager(layoutManager);

        buildRangeTabs();

        tabIntro.setOnClickListener(v ->
                showIntroTab(introScrollView, episodeRecyclerView, layoutRangeGroup, tabIntro, tabEpisode));
        tabEpisode.setOnClickListener(v ->
                showEpisodeTab(introScrollView, episodeRecyclerView, layoutRangeGroup, tabEpisode, tabIntro));

        View bottomSheet = requireDialog().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            // Peek height is 60% of the screen height; for example, on a 2000 px tall screen the
            // collapsed sheet is 1200 px.
            behavior.setPeekHeight((int) (getResources().getDisplayMetrics().heightPixels * 0.6f));
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // The collapse button is visible only while the sheet is fully expanded and is
                    // hidden in every other state.
                    collapseBtn.setVisibility(newState == BottomSheetBehavior.STATE_EXPANDED
                            ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });

            // This listener is attached only when the sheet container was found, so in other cases
            // the button has no action.
            collapseBtn.setOnClickListener(v -> {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            });
        }
    }

    /**
     * Rebuilds all range tabs from scratch and then shows the first page. It does nothing when the
     * menu or the container is missing, and on an empty list it leaves the tabs cleared and the
     * grid unchanged.
     */
    public final void buildRangeTabs() {
        if (menu == null || rangeContainer == null) {
            return;
        }

        rangeContainer.removeAllViews();
        rangeTabs.clear();

        int total = menu.getDatas().size();
        if (total <= 0) {
            return;
        }

        // Number of range pages, rounded up
        int count = (total + PAGE_SIZE - 1) / PAGE_SIZE;
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels; at a density of 3, the tab height is 84 px.
        int tabHeight = Math.round(28 * density);
        int tabHorizontalPadding = Math.round(12 * density);
        int tabMargin = Math.round(8 * density);

        for (int i = 0; i < count; i++) {
            int start = i * PAGE_SIZE;
            int end = Math.min(start + PAGE_SIZE, total);
            TextView tab = new TextView(getContext());
            // Labels are 1-based and inclusive, while start is a 0-based index.
            tab.setText((start + 1) + "-" + end);
            tab.setTextSize(13);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    tabHeight
            );
            if (i > 0) {
                params.setMarginStart(tabMargin);
            }
            tab.setLayoutParams(params);
            // Each tab's click handler captures the start and index of its own loop pass.
            int finalStart = start;
            int finalIndex = i;
            tab.setOnClickListener(v -> {
                populateEpisodes(finalStart);
                highlightRangeTab(finalIndex);
            });

            rangeContainer.addView(tab);
            rangeTabs.add(tab);
        }

        populateEpisodes(0);
        highlightRangeTab(0);
    }

    /**
     * The tab at checkedIndex gets the green "on" style, and every other tab gets a 60%-alpha
     * white "off" style; an index outside the list leaves all tabs off.
     */
    public final void highlightRangeTab(int checkedIndex) {
        for (int i = 0; i < rangeTabs.size(); i++) {
            TextView tab = rangeTabs.get(i);
            if (tab == null) {
                continue;
            }
            if (i == checkedIndex) {
                tab.setTextColor(0xFF3FB373);
                tab.setBackgroundResource(R.drawable.episode_range_on);
            } else {
                tab.setTextColor(0x99FFFFFF);
                tab.setBackgroundResource(R.drawable.episode_range_off);
            }
        }
    }

    /**
     * Builds a new adapter for one page of at most PAGE_SIZE episodes, starting at the global
     * index start. A start past the end returns early and keeps the current page.
     */
    private void populateEpisodes(int start) {
        if (menu == null || episodeList == null) {
            return;
        }

        int total = menu.getDatas().size();
        if (start >= total) {
            return;
        }

        int end = Math.min(start + PAGE_SIZE, total);
        rangeStart = start;

        List<EpisodeAdapter.Episode> pageData = new ArrayList<>();
        for (int i = start; i < end; i++) {
            EngVideo item = menu.getDatas().get(i);
            // A vip value above zero marks the episode as VIP.
            boolean isVip = item.getVip() > 0;
            boolean isActive = (i == selectedEpisode);
            pageData.add(new EpisodeAdapter.Episode(item.getName(), isVip, isActive));
        }

        EpisodeAdapter adapter = new EpisodeAdapter(pageData, position -> {
            // Converts the position within the page back to a global index; for example, position
            // 3 on the page starting at 20 gives episode 23.
            int globalIndex = start + position;
            if (EpisodeBottomSheet.this.listener != null) {
                EpisodeBottomSheet.this.listener.onEpisodeSelected(globalIndex);
            }
            // The sheet closes after every pick, whether or not a listener is set.
            dismiss();
        });

        episodeList.setAdapter(adapter);
    }

    /**
     * Shows the intro scroll view and hides both the grid and the range tabs, then styles the
     * intro tab as the active tab in larger white text.
     */
    private void showIntroTab(ScrollView introScrollView, RecyclerView episodeRecyclerView, View layoutRangeGroup, TextView tabIntro, TextView tabEpisode) {
        tabMode = 0;
        introScrollView.setVisibility(View.VISIBLE);
        episodeRecyclerView.setVisibility(View.GONE);
        layoutRangeGroup.setVisibility(View.GONE);
        tabIntro.setTextColor(0xFFFFFFFF);
        tabIntro.setTextSize(15);
        tabEpisode.setTextColor(0x66FFFFFF);
        tabEpisode.setTextSize(14);
    }

    /**
     * Reverses showIntroTab: shows the grid and the range tabs, hides the intro, and makes the
     * episode tab the active one.
     */
    private void showEpisodeTab(ScrollView introScrollView, RecyclerView episodeRecyclerView, View layoutRangeGroup, TextView tabEpisode, TextView tabIntro) {
        tabMode = 1;
        introScrollView.setVisibility(View.GONE);
        episodeRecyclerView.setVisibility(View.VISIBLE);
        layoutRangeGroup.setVisibility(View.VISIBLE);
        tabEpisode.setTextColor(0xFFFFFFFF);
        tabEpisode.setTextSize(15);
        tabIntro.setTextColor(0x66FFFFFF);
        tabIntro.setTextSize(14);
    }
}
