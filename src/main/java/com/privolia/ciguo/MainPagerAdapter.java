/*
 * Supplies the main screen's pages. There are 3 or 5 pages depending on UserConfig.closeBookTab,
 * and each page index maps to one fragment type. getItem builds a new fragment on every call. It
 * keeps the most recent fifth-page fragment so callers can reach it through getWoListFragment. The
 * page-change callbacks are empty.
 */
package com.privolia.ciguo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tormevex.base.UserConfig;

public class MainPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
    public WoListFragment woListFragment;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // With the tab closed, the pager asks only for positions 0–2, so the last two fragments
        // are never built.
        if (UserConfig.closeBookTab) {
            return 3;
        }
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new HomeIndexFragment();
        } else if (position == 1) {
            return new DramaFragment();
        } else if (position == 2) {
            return new MyDramaFragment();
        } else if (position == 3) {
            return new VocabularyFragment();
        } else if (position == 4) {
            // Stays null until position 4 is first requested. A later rebuild of that page
            // replaces it with the new instance.
            woListFragment = new WoListFragment();
            return woListFragment;
        }

        // Returned only for a position outside 0–4.
        return null;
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

    public WoListFragment getWoListFragment() {
        return woListFragment;
    }
}
