/*
 * Supplies a ViewPager with pages from a list of fragments held by the caller. It uses the
 * state-saving pager base, so pages that go off screen can be destroyed and later rebuilt from
 * saved state. The page count is read from the list on every call, and the page-change callbacks
 * do nothing.
 */
package com.privolia.ciguo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class FragmentPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * The list is shared by reference, so later changes to it reach the pager only after it is
     * told that its data changed.
     */
    public List<Fragment> fragments;

    public FragmentPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public Fragment getItem(int position) {
        // An index at or past the end returns null instead of throwing.
        if(position>=fragments.size()){
            return null;
        }
        return fragments.get(position);
    }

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
