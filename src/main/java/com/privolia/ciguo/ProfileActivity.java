/*
 * Runs a six-page profile questionnaire in a ViewPager2 with swiping turned off, so pages move
 * only through goToNextStep, which the skip button calls. Pages 0 to 4 are ProfileStepFragment
 * instances built from an index, a question, a string argument and an option array, and page 5 is
 * ProfileResultFragment. Calling goToNextStep on the last page sets the saved profile flag if it
 * is not already set, then opens the login screen through ForwardHelper.
 */
package com.privolia.ciguo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.privolia.ciguo.user.SysDataMan;

import java.util.HashMap;
import java.util.Map;

/**
 * 画像采集页：6 步用户画像
 */
public class ProfileActivity extends AppCompatActivity {
    public ViewPager2 viewPager;
    public ProfilePagerAdapter pagerAdapter;

    public static final Map<Integer, String> stepLabels = new HashMap<>();

    public static class ProfilePagerAdapter extends FragmentStateAdapter {
        public ProfilePagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return ProfileStepFragment.newInstance(0, "你现在是（单选）", "1", new String[]{"小学生（及以下）", "初中生", "高中生", "大学生", "研究生（及以上）", "工作党", "自由职业", "退休人员"});
                case 1:
                    return ProfileStepFragment.newInstance(1, "您近期学习的目的（单选）", "2", new String[]{"考试备考：通过特定考试如考研、四六级", "使用提升：为兴趣和个人成长保持学习"});
                case 2:
                    return ProfileStepFragment.newInstance(2, "您希望通过的考试（单选）", "3", new String[]{"中考", "中考", "中考", "中考", "中考", "推恩", "中考", "中考", "中考", "中考", "中考", "中考", "中考", "中考", "中考", "中考"});
                case 3:
                    return ProfileStepFragment.newInstance(3, "您希望从什么难度开始学习（单选）", "1", new String[]{"入门级", "初阶（高考水平）", "中阶（四级水平）", "中阶（四级水平）", "中高阶（托福、雅思水平）", "高阶（托福、雅思水平）"});
                case 4:
                    return ProfileStepFragment.newInstance(4, "你对哪些领域感兴趣（单选）", "3", new String[]{"热点", "生活", "中考", "中考", "中考", "推恩", "中考", "中考", "中考", "中考", "中考", "中考"});
                case 5:
                    return ProfileResultFragment.newInstance();
                default:
                    // Not reached while getItemCount returns 6, since the pager only asks for
                    // positions 0 to 5.
                    return ProfileStepFragment.newInstance(0, "", "1", new String[]{});
            }
        }

        @Override
        public int getItemCount() {
            // Must match the switch cases; raising it without adding a case would add empty pages
            // from the default branch.
            return 6; // 共6步（索引0-5）
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new ProfilePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Disabling swipes forces every move to go through goToNextStep.
        viewPager.setUserInputEnabled(false);

        // 跳过按钮
        TextView tvSkip = findViewById(R.id.tvSkip);
        tvSkip.setOnClickListener(v -> {
            goToNextStep();
        });

        // 页面监听
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * Zero-based, 0 to 5.
     */
    public int getCurrentItemIndex() {
        return viewPager.getCurrentItem();
    }

    public void goToNextStep() {
        int currentItem = viewPager.getCurrentItem();
        // With 6 pages the last index is 5: from page 3 this animates to page 4, and from page 5
        // it ends the flow instead.
        if (currentItem < pagerAdapter.getItemCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1, true);
        } else {
            // 画像采集完成，设置标记
            if(SysDataMan.getDataMan().isProfileFlag()==false){
                SysDataMan.getDataMan().saveProfileFlag();
            }
            ForwardHelper.openLogin(this);
        }
    }
}
