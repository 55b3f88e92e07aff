/*
 * Backs a ViewPager with a caller-supplied list of fragments, one page per entry, while
 * FragmentStatePagerAdapter saves and restores their state as pages come and go. The list is held
 * by reference in a public field, so editing it changes the pages.
 */
package com.privolia.ciguo.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    public List<Fragment> fragments;
    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {

        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end of the list return null instead of throwing.
        if(position >= fragments.size()){
            return null;
        }
        return fragments.get(position);
    }


    /**
     * All three page-change callbacks are empty, so registering this adapter as a listener has no
     * effect.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
