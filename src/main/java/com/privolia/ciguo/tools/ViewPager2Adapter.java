/*
 * Serves ViewPager2 pages from a list of Fragment instances passed in by the caller. The page
 * count follows the list size. A position outside the list gets a new empty Fragment.
 */
package com.privolia.ciguo.tools;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPager2Adapter extends FragmentStateAdapter {

    public List<Fragment> fragments;

    public ViewPager2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    public ViewPager2Adapter(@NonNull FragmentActivity fa, List<Fragment> fragments) {
        super(fa);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The bounds check keeps a bad position from throwing IndexOutOfBoundsException.
        if (position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        }

        // A blank Fragment is returned because createFragment must not return null.
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages, so the pager never calls createFragment with it.
        if (fragments == null) return 0;
        return fragments.size();
    }
}
