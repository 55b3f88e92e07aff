/*
 * Renders one step of a question flow. newInstance packs the step index, question text, number
 * label and option strings into the fragment arguments, which are kept if the fragment is
 * recreated. onViewCreated reads them back, fills the two text views and builds one tappable chip
 * per option inside a FlexboxLayout. A tap highlights only that chip, stores its text in
 * ProfileActivity.stepLabels under the step index, and after a 300 ms delay asks the hosting
 * ProfileActivity to go to the next step.
 */
package com.privolia.ciguo;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexboxLayout;

public class ProfileStepFragment extends Fragment {
    /**
     * newInstance writes these keys and onViewCreated reads them. Both sides must use the same
     * strings, or the values come back empty.
     */
    public static final String STEP_KEY = "step";
    public static final String QUESTION_KEY = "question";
    public static final String NUMBER_KEY = "number";
    public static final String OPTIONS_KEY = "options";

    public static ProfileStepFragment newInstance(int step, String question, String number, String[] options) {
        ProfileStepFragment f = new ProfileStepFragment();

        Bundle args = new Bundle();
        args.putInt(STEP_KEY, step);
        args.putString(QUESTION_KEY, question);
        args.putString(NUMBER_KEY, number);
        args.putStringArray(OPTIONS_KEY, options);
        f.setArguments(args);

        return f;
    }

    private int dpToPx(int dp) {
        // Scales dp by the screen density and truncates the result. For example, 10 dp at density
        // 2.625 gives 26.25, which becomes 26 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_step, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // If there are no arguments, nothing is filled in and the layout keeps its own defaults.
        if (args != null) {
            // A missing step key reads as 0.
            int step = args.getInt(STEP_KEY);
            String question = args.getString(QUESTION_KEY);
            String number = args.getString(NUMBER_KEY);
            String[] options = args.getStringArray(OPTIONS_KEY);

            // 设置问题
            TextView tvQuestion = view.findViewById(R.id.tvStepQuestion);
            tvQuestion.setText(question);

            // 设置题号
            TextView tvNumber = view.findViewById(R.id.tvStepNumber);
            tvNumber.setText(number);

            // 动态添加选项
            FlexboxLayout flexbox = view.findViewById(R.id.flexOptions);
            // This clears any children the layout provides, so only the generated chips remain.
            flexbox.removeAllViews();

            if (options != null) {
                // Each click handler resets every sibling through this array. The loop fills it
                // completely before any tap can be handled.
                TextView[] optionViews = new TextView[options.length];

                // One shared advance, so repeated taps on this step move the pager only once.
                Runnable advance = () -> {
                    // The instanceof check also fails when the fragment has been detached during
                    // the delay, since getActivity() is then null. In that case no step change
                    // happens.
                    if (getActivity() instanceof ProfileActivity) {
                        ((ProfileActivity) getActivity()).goToNextStep();
                    }
                };

                for (int i = 0; i < options.length; i++) {
                    TextView tvOption = new TextView(requireContext());
                    tvOption.setText(options[i]);
                    tvOption.setTextColor(0xFF666666);
                    tvOption.setTextSize(14);
                    tvOption.setGravity(Gravity.CENTER);
                    tvOption.setPadding(dpToPx(16), dpToPx(10), dpToPx(16), dpToPx(10));
                    tvOption.setBackground(requireContext().getDrawable(R.drawable.bg_option_normal));

                    // -2 is WRAP_CONTENT, so each chip is sized to its own text.
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(-2, -2);
                    // Only right and bottom margins are set, which leaves an 8 dp gap between
                    // chips and between wrapped rows.
                    lp.setMargins(dpToPx(0), dpToPx(0), dpToPx(8), dpToPx(8));
                    tvOption.setLayoutParams(lp);

                    optionViews[i] = tvOption;

                    // The loop index is copied here because the lambda can only capture an
                    // effectively final value.
                    final int optionIndex = i;
                    tvOption.setOnClickListener(v -> {
                        // 重置所有选项为普通状态
                        for (TextView tv : optionViews) {
                            tv.setBackgroundResource(R.drawable.bg_option_normal);
                            tv.setTextColor(0xFF666666);
                        }
                        // 选中当前选项为绿色
                        tvOption.setBackgroundResource(R.drawable.bg_option_selected_green);
                        tvOption.setTextColor(0xFF4CAF50);

                        // 保存用户选择
                        ProfileActivity.stepLabels.put(step, options[optionIndex]);

                        // 延迟后跳转下一步
                        flexbox.removeCallbacks(advance);
                        flexbox.postDelayed(advance, 300L);
                    });

                    flexbox.addView(tvOption);
                }
            }
        }
    }
}
