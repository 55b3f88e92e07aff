/*
 * Shows eight pages in a ViewPager and keeps two tab indicators in step with it: a
 * PagerSlidingTabStrip bound to the pager, and a hand-built row of eight tab views restyled by
 * selectTab. Tapping a hand-built tab only moves the pager. The page-change listener registered on
 * the strip then calls selectTab and logs the new position. The three view arrays use the same
 * indexes 0 to 7 as the pager positions, so their length must equal getCount. A search view opens
 * the search screen and logs the click.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.view.PagerSlidingTabStrip;

/**
 * 标签页
 */
public class MeiWenTabFragment extends Fragment {
    public PagerSlidingTabStrip tabStrip;
    public View searchGroup;
    public ViewPager viewPager;
    public mPagerAdapter pagerAdapter;
    /**
     * Sized 8 to match getCount; entry i belongs to pager position i.
     */
    public TextView[] tabTexts = new TextView[8];
    public View[] selectedLines = new View[8];
    public View[] tabViews = new View[8];

    public static MeiWenTabFragment newInstance() {
        Bundle args = new Bundle();
        MeiWenTabFragment fragment = new MeiWenTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after initView, so these colors replace the resource colors set there, giving a white
     * indicator and dark grey selected text instead of red. Heights are converted from dp and
     * truncated, for example 5dp at density 2.0 gives 10 pixels.
     */
    public final void styleTabStrip() {
        tabStrip.setIndicatorColor(Color.WHITE);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setBackgroundColor(Color.WHITE);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));

        tabStrip.setSelectedTextColor(0xff333333);
        tabStrip.setTextColor(0xffa0a0a0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Not attached here because the fragment manager attaches the returned view itself.
        View fragmentView = inflater.inflate(R.layout.ciguo_category_tab, container, false);

        initView(fragmentView);

        styleTabStrip();

        return fragmentView;
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.meiwenpager);
        pagerAdapter = new mPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);

        tabStrip = view.findViewById(R.id.meiwentab);

        tabStrip.setTextColorResource(R.color.black);
        tabStrip.setDividerColorResource(R.color.common_list_divider);
        tabStrip.setIndicatorColorResource(R.color.red);
        tabStrip.setSelectedTextColorResource(R.color.red);

        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // The position is sent as text, for example "3".
                BehaviourLogUtils.sendBehaviourLog(getActivity(), "-meiwentab-selected", position + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Layout IDs numbered 1 to 8 fill indexes 0 to 7.
        selectedLines[0] = view.findViewById(R.id.selectedLine1);
        selectedLines[1] = view.findViewById(R.id.selectedLine2);
        selectedLines[2] = view.findViewById(R.id.selectedLine3);
        selectedLines[3] = view.findViewById(R.id.selectedLine4);
        selectedLines[4] = view.findViewById(R.id.selectedLine5);
        selectedLines[5] = view.findViewById(R.id.selectedLine6);
        selectedLines[6] = view.findViewById(R.id.selectedLine7);
        selectedLines[7] = view.findViewById(R.id.selectedLine8);


        tabTexts[0] = view.findViewById(R.id.tabText1);
        tabTexts[1] = view.findViewById(R.id.tabText2);
        tabTexts[2] = view.findViewById(R.id.tabText3);
        tabTexts[3] = view.findViewById(R.id.tabText4);
        tabTexts[4] = view.findViewById(R.id.tabText5);
        tabTexts[5] = view.findViewById(R.id.tabText6);
        tabTexts[6] = view.findViewById(R.id.tabText7);
        tabTexts[7] = view.findViewById(R.id.tabText8);

        tabViews[0] = view.findViewById(R.id.tab1);
        tabViews[1] = view.findViewById(R.id.tab2);
        tabViews[2] = view.findViewById(R.id.tab3);
        tabViews[3] = view.findViewById(R.id.tab4);
        tabViews[4] = view.findViewById(R.id.tab5);
        tabViews[5] = view.findViewById(R.id.tab6);
        tabViews[6] = view.findViewById(R.id.tab7);
        tabViews[7] = view.findViewById(R.id.tab8);

        for (int i = 0; i < tabViews.length; i++) {
            // Each listener captures its own final copy of the index. It does not call selectTab
            // because the resulting page change reaches selectTab through the listener.
            final int tabIndex = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewPager(MeiWenTabFragment.this).setCurrentItem(tabIndex);
                }
            });
        }

        searchGroup = view.findViewById(R.id.searchGroup);
        searchGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForwardHelper.openSearch(MeiWenTabFragment.this.getActivity());
                BehaviourLogUtils.sendBehaviourLog(getActivity(), "-meiwen-seach-click"
                        , BehaviourLogUtils.getValueMap().clearAll().putValue("keyName", "听力搜索按钮点击"));
            }
        });

        // ViewPager reports no selection when set to the page it already shows, so the first
        // highlight is applied directly.
        selectTab(0);
        viewPager.setCurrentItem(0);
    }

    /**
     * Builds page fragments on demand. This adapter type may destroy fragments that move out of
     * range and recreate them later through getItem.
     */
    public class mPagerAdapter extends FragmentStatePagerAdapter {

        public mPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 8;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page reports the same title.
            return "英语";
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 each get their own ID, while 3 to 7 all share the last one. For
            // example, position 5 gives "10888".
            if (position == 0)
                return new CiGuoLevelFragment("10860");
            else if (position == 1)
                return new CiGuoLevelFragment("10863");
            else if (position == 2)
                return new CiGuoLevelFragment("10861");
            else
                return new CiGuoLevelFragment("10888");
        }
    }

    /**
     * Static accessor that the tab click listeners use to reach the pager.
     */
    public static ViewPager getViewPager(MeiWenTabFragment tabFragment) {
        return tabFragment.viewPager;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Clears all eight tabs to grey normal text with hidden underlines, then marks only index with
     * bold dark text and a visible line. Index must be 0 to 7. Anything else throws after the
     * reset loop has already cleared every tab.
     */
    public void selectTab(int index) {
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setTextColor(0xff545454);//gy
            tabTexts[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            selectedLines[i].setVisibility(View.GONE);
        }
        tabTexts[index].setTextColor(0xff292d35);
        tabTexts[index].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        selectedLines[index].setVisibility(View.VISIBLE);
    }

}
