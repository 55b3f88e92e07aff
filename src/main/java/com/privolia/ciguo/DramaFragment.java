/*
 * Shows a row of category tabs over a ViewPager2, where each page is a DramaPageFragment built
 * from one tab's code. On view creation, initTabs fills the shared tabs list from the cache, or
 * from the built-in arrays if the cache is empty. setupTabs then binds the adapter and tab strip
 * to that list, and loadCategories asks the network for a fresh list. When the response differs
 * from what is shown, the list is swapped in place and setupTabs rebuilds the adapter, mediator
 * and listener. The adapter, the tab titles and the refresh logic all read the same tabs list, so
 * it must be filled before setupTabs runs.
 */
package com.privolia.ciguo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.expose.DramaTab;
import com.privolia.ciguo.expose.EngCategoryItem;
import com.privolia.ciguo.expose.EngCategoryWrapper;

import java.util.ArrayList;
import java.util.List;

public class DramaFragment extends Fragment {

    /**
     * Single list kept for the fragment's lifetime and changed only by clear/addAll, so the
     * adapter, which reads it by position, sees the same object after a refresh.
     */
    public final List<DramaTab> tabs = new ArrayList<>();

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Kept so the next setupTabs call can detach the previous mediator and remove the previous
     * listener before attaching new ones.
     */
    private TabLayoutMediator tabLayoutMediator;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    // 备用硬编码数据（无缓存时使用）
    public static final String[] tabTitles = {"推荐", "喜剧", "成长", "冒险", "口语", "搞笑", "传记", "寓言", "科幻", "侦探", "童话", "悲剧"};
    /**
     * Matches tabTitles index for index; initTabs reads both with the same i, so the two arrays
     * must keep equal length and order.
     */
    public static final String[] tabCodes = {"cat_recommend", "cat_comedy", "cat_growth", "cat_adventure", "cat_oral", "cat_funny", "cat_biography", "cat_fable", "cat_scifi", "cat_detective", "cat_fairytale", "cat_tragedy"};
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drama, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.drama_tab_layout);
        viewPager = view.findViewById(R.id.drama_view_pager);

        // initTabs must run before setupTabs, because the adapter's item count and the tab titles
        // come from tabs.
        initTabs(); // 初始化缓存或备用数据
        setupTabs();
        loadCategories(); // 后台加载API数据
    }

    public final void loadCategories() {
        CategoryDataMan.getInstance().fetchDramaTabList(new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object dataModuleType, Object result) {
                // Only a non-empty EngCategoryWrapper replaces anything; any other result type, or
                // a null or empty list, leaves the current tabs untouched.
                if (result instanceof EngCategoryWrapper) {
                    EngCategoryWrapper wrapper = (EngCategoryWrapper) result;
                    List<EngCategoryItem> apiList = wrapper.getDatas();
                    if (apiList != null && !apiList.isEmpty()) {
                        List<DramaTab> newTabs = new ArrayList<>();

                        for (EngCategoryItem item : apiList) {
                            if (item == null) {
                                continue;
                            }
                            String name = item.getName();
                            String code = item.getCategoryCode();
                            // Entries with a null or empty name or code are dropped, so a reply
                            // made up only of such entries counts as empty below.
                            if (name != null && code != null && !name.isEmpty() && !code.isEmpty()) {
                                newTabs.add(new DramaTab(name, code));
                            }
                        }

                        if (!newTabs.isEmpty()) {
                            // 保存到缓存
                            DramaTabCache.saveTabs(getContext(), newTabs);

                            // 数据变化时才更新
                            if (!areTabsEqual(tabs, newTabs)) {
                                // Clear and refill the existing list instead of reassigning it,
                                // because the field is final and the anonymous adapter reads it
                                // directly.
                                tabs.clear();
                                tabs.addAll(newTabs);

                                // The reply can arrive after the view is destroyed or before an
                                // adapter exists; in either case only the list and the cache are
                                // updated.
                                if (getView() != null && viewPager != null && viewPager.getAdapter() != null) {
                                    setupTabs(); // 更新UI
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Object dataModuleType, String msg) {
                // 失败时继续使用缓存或备用数据
            }
        });
    }

    /**
     * Two nulls count as equal; a null against any string does not.
     */
    public final boolean equalsNullSafe(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    public final void initTabs() {
        tabs.clear();

        // 优先加载缓存
        List<DramaTab> cachedTabs = DramaTabCache.loadTabs(getContext());
        // A non-empty cached list wins outright, and the fallback arrays are used only when
        // nothing was cached.
        if (cachedTabs != null && !cachedTabs.isEmpty()) {
            tabs.addAll(cachedTabs);
            return;
        }

        // 最终回退硬编码默认值
        for (int i = 0; i < tabTitles.length; i++) {
            tabs.add(new DramaTab(tabTitles[i], tabCodes[i]));
        }
    }

    /**
     * Compares by position, so the same tabs in a different order count as a change. Two null
     * lists return false, which forces a rebuild. For example, [推荐/cat_recommend] against
     * [推荐/cat_recommend] gives true, while adding one more entry gives false on size.
     */
    public final boolean areTabsEqual(List<DramaTab> current, List<DramaTab> newList) {
        if (current == null || newList == null) {
            return false;
        }
        if (current.size() != newList.size()) {
            return false;
        }
        for (int i = 0; i < current.size(); i++) {
            DramaTab a = current.get(i);
            DramaTab b = newList.get(i);
            if (a == null || b == null) {
                return false;
            }
            if (!equalsNullSafe(a.name, b.name)) {
                return false;
            }
            if (!equalsNullSafe(a.code, b.code)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Safe to call more than once: the old mediator and listener are removed first, so tabs are
     * not duplicated and no tab gets styled twice.
     */
    private void setupTabs() {
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        // A fresh adapter on every call makes ViewPager2 rebuild its pages from the current tabs
        // list.
        viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return DramaPageFragment.newInstance(tabs.get(position).code);
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });

        viewPager.setOffscreenPageLimit(1);

        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets a custom view holding tab_text and tab_indicator, which styleTab
                // looks up later.
                View customView = LayoutInflater.from(requireContext()).inflate(R.layout.item_drama_tab, tabLayout, false);
                TextView tabText = customView.findViewById(R.id.tab_text);
                tabText.setText(tabs.get(position).name);
                tab.setCustomView(customView);
            }
        });
        tabLayoutMediator.attach();

        // Added after attach, so the tab that was already selected when the mediator filled the
        // strip gets no onTabSelected call.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Posted so the already-selected tab is styled once its custom view is in place. If no tab
        // is selected, the position is -1 and the null check skips it.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                int selectedPosition = tabLayout.getSelectedTabPosition();
                TabLayout.Tab selectedTab = tabLayout.getTabAt(selectedPosition);
                if (selectedTab != null) {
                    styleTab(selectedTab, true);
                }
            }
        });
    }

    public final void styleTab(TabLayout.Tab tab, boolean isSelected) {
        // Tabs without a custom view are skipped, so only tabs built by onConfigureTab are styled.
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        View customView = tab.getCustomView();
        TextView titleText = customView.findViewById(R.id.tab_text);
        View indicatorUnderline = customView.findViewById(R.id.tab_indicator);

        if (titleText != null) {
            // Selected tabs get 18sp bold text, and unselected tabs get 15sp normal text.
            float textSize = isSelected ? 18f : 15f;
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

            titleText.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);

            int textColor = isSelected ? 0xFF1F2A24 : 0xFFAEBAB1;
            titleText.setTextColor(textColor);
        }

        if (indicatorUnderline != null) {
            // INVISIBLE rather than GONE, so the underline keeps its space and the tab height does
            // not jump when the selection changes.
            indicatorUnderline.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
