/*
 * Feeds ViewPager2 one PlayerPageFragment per item of the video menu's data list and keeps a
 * position-to-page map. The map is filled both when the pager asks createFragment for a page and
 * when the activity's fragment manager reports a restored page's view, and entries leave it on
 * fragment destruction, so getFragment and pauseOtherFragments only see pages the manager still
 * holds.
 */
package com.privolia.ciguo;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.privolia.ciguo.expose.EngVideoMenu;

public class PlayerPagerAdapter extends FragmentStateAdapter {
    /**
     * Keyed by adapter position. Recreating or restoring a position replaces its entry, and an
     * entry is removed when its fragment is destroyed.
     */
    public final SparseArray<PlayerPageFragment> fragments = new SparseArray<>();
    public final EngVideoMenu videoMenu;

    public PlayerPagerAdapter(@NonNull FragmentActivity activity, EngVideoMenu videoMenu) {
        super(activity);
        this.videoMenu = videoMenu;
        // The false flag limits callbacks to fragments owned directly by the activity's support
        // fragment manager, which is the manager this adapter's pages live in.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                              @NonNull View v, @Nullable Bundle savedInstanceState) {
                // Pages restored with the activity are not made by createFragment; they are
                // tracked here by the index in their arguments.
                if (f instanceof PlayerPageFragment && f.getArguments() != null) {
                    fragments.put(f.getArguments().getInt(PlayerPageFragment.ARG_INDEX), (PlayerPageFragment) f);
                }
            }

            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof PlayerPageFragment) {
                    // indexOfValue matches by identity, so if a position was already taken over by
                    // a newer fragment, destroying the old one finds nothing and the newer entry
                    // stays.
                    int index = fragments.indexOfValue((PlayerPageFragment) f);
                    if (index >= 0) {
                        fragments.removeAt(index);
                    }
                }
            }
        }, false);
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        PlayerPageFragment fragment = PlayerPageFragment.newInstance(position);
        this.fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // A null menu gives an empty pager.
        if (this.videoMenu != null) {
            return this.videoMenu.getDatas().size();
        }
        return 0;
    }

    @Nullable
    public PlayerPageFragment getFragment(int position) {
        return this.fragments.get(position);
    }

    public void pauseOtherFragments(int activePosition) {
        // Only tracked pages are visited; with pages tracked at 2, 3 and 4 and active position 3,
        // pages 2 and 4 get onPageDeselected.
        for (int i = 0; i < this.fragments.size(); i++) {
            int pos = this.fragments.keyAt(i);
            PlayerPageFragment fragment = this.fragments.valueAt(i);
            if (fragment != null && pos != activePosition) {
                fragment.onPageDeselected();
            }
        }
    }
}
