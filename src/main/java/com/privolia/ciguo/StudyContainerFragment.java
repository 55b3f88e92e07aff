/*
 * Hosts two swipeable tabs in a ViewPager2, with a drama page at position 0 and a study-data page
 * at position 1, titled through a TabLayoutMediator. onViewCreated picks the two child fragment
 * instances, and the Pager adapter returns those same objects. The fields therefore let the
 * container refresh the pages on resume or in refreshData, and ask the drama page whether it
 * consumes a back press. isBackIntercepted and setCurrentTab check viewPager for null because it
 * is set only once the view exists.
 */
package com.privolia.ciguo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class StudyContainerFragment extends Fragment {
    public ViewPager2 viewPager;
    public MyDramaFragment dramaFragment;
    public StudyDataFragment dataFragment;

    public static StudyContainerFragment newInstance() {
        return new StudyContainerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_study_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);

        // Reuses children restored by the child fragment manager, else creates them here; Pager
        // hands them out, so the fields are the same instances the pager shows.
        dramaFragment = MyDramaFragment.newInstance();
        dataFragment = StudyDataFragment.newInstance();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof MyDramaFragment) {
                dramaFragment = (MyDramaFragment) child;
            } else if (child instanceof StudyDataFragment) {
                dataFragment = (StudyDataFragment) child;
            }
        }

        viewPager.setAdapter(new Pager(this));
        // Keeps one page on each side alive, so with two pages both stay created while either is
        // shown.
        viewPager.setOffscreenPageLimit(1);

        String[] pageTitles = {"短剧", "学习"};
        // Titles are looked up by position, so the array must hold one entry per page counted in
        // getItemCount.
        new TabLayoutMediator(tabLayout, viewPager, new TabTitleStrategy(pageTitles)).attach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages not yet attached to a host are skipped, since refreshing them would act on a
        // fragment without its view.
        if (dramaFragment != null && dramaFragment.isAdded()) {
            dramaFragment.refreshByLoginState();
        }
        if (dataFragment != null && dataFragment.isAdded()) {
            dataFragment.refresh();
        }
    }

    public boolean isBackIntercepted() {
        // Intercepts back only when tab 0 is current and dramaFragment.handleBackPressed() returns true.
        return viewPager != null && viewPager.getCurrentItem() == 0 && dramaFragment != null && dramaFragment.handleBackPressed();
    }

    /**
     * Refreshes every page whose field is set, without the isAdded check used in onResume, and
     * uses forceRefresh on the drama page instead of refreshByLoginState.
     */
    public void refreshData() {
        if (dramaFragment != null) {
            dramaFragment.forceRefresh();
        }
        if (dataFragment != null) {
            dataFragment.refresh();
        }
    }

    public void setCurrentTab(int position) {
        if (viewPager != null) {
            // Passing false switches tabs at once, without the smooth-scroll animation.
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * pos must be a valid index into titles; the mediator calls this once per tab.
     */
    public static void setTabTitle(String[] titles, TabLayout.Tab tab, int pos) {
        tab.setText(titles[pos]);
    }

    public static StudyDataFragment getDataFragment(StudyContainerFragment fragment) {
        return fragment.dataFragment;
    }

    public static MyDramaFragment getDramaFragment(StudyContainerFragment fragment) {
        return fragment.dramaFragment;
    }

    public class Pager extends FragmentStateAdapter {
        public Pager(Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Any position other than 0 maps to the data page; getItemCount limits positions to 0
            // and 1.
            if (position == 0) {
                return getDramaFragment(StudyContainerFragment.this);
            } else {
                return getDataFragment(StudyContainerFragment.this);
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
