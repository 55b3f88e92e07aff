/*
 * Bottom sheet that lets the user pick a daily study time from eight fixed minute values and
 * reports the choice through a callback. `newInstance` puts the current value in the fragment
 * arguments, and `onViewCreated` reads it back, with 10 as the default. It then wires one button
 * to each option and highlights the button that matches. A tap on an option stores its minutes and
 * restyles all buttons, and Confirm passes `selectedMinutes` to the listener registered with
 * `setOnConfirmListener`, then closes the sheet.
 */
package com.privolia.ciguo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 每日学习计划选择弹窗 · BottomSheetDialogFragment
 *
 *  - 共8个选项（5/10/15/20/25/30/35/40）
 *  - 确认按钮点击后回调 OnConfirmListener
 */
public class DailyPlanDialog extends BottomSheetDialogFragment {

    public static final String KEY_CURRENT = "current";
    /**
     * These values line up by index with the button IDs in `onViewCreated`, so both arrays must
     * keep the same order and length.
     */
    public static final int[]  PLAN_OPTIONS = {5, 10, 15, 20, 25, 30, 35, 40};

    public int selectedMinutes;
    public OnConfirmListener confirmListener;

    // ── 回调接口 ──────────────────────────────────────────────────────────
    public interface OnConfirmListener {
        void onConfirm(int minutes);
    }

    public void setOnConfirmListener(OnConfirmListener l) {
        this.confirmListener = l;
    }

    // ── newInstance ───────────────────────────────────────────────────────

    /**
     * @param currentMinutes 当前已选的每日学习分钟数
     */
    public static DailyPlanDialog newInstance(int currentMinutes) {
        DailyPlanDialog f = new DailyPlanDialog();
        Bundle b = new Bundle();
        b.putInt(KEY_CURRENT, currentMinutes);
        f.setArguments(b);
        return f;
    }

    // ── 生命周期 ──────────────────────────────────────────────────────────

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                              @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_daily_plan, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 读取传入的当前值
        if (getArguments() != null) {
            // Used only when the key is missing; the value passed in is not checked against
            // `PLAN_OPTIONS`.
            selectedMinutes = getArguments().getInt(KEY_CURRENT, 10);
        } else {
            selectedMinutes = 10;
        }

        // 构建选项按钮
        int[] btnIds = {
            R.id.btn5, R.id.btn10, R.id.btn15, R.id.btn20,
            R.id.btn25, R.id.btn30, R.id.btn35, R.id.btn40
        };

        // Every click lambda captures this array, so any tap can restyle all eight buttons.
        TextView[] btns = new TextView[btnIds.length];
        for (int i = 0; i < btnIds.length; i++) {
            final int minutes = PLAN_OPTIONS[i];
            final int index   = i;
            btns[i] = view.findViewById(btnIds[i]);
            btns[i].setText(String.valueOf(minutes));
            btns[i].setOnClickListener(v -> {
                selectedMinutes = minutes;
                refreshOptions(btns, index);
            });
            // 初始化选中态
            if (PLAN_OPTIONS[i] == selectedMinutes) {
                styleOption(btns[i], true);
            } else {
                styleOption(btns[i], false);
            }
        }

        // 确认按钮
        view.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            // With no listener set, confirming just closes the sheet.
            if (confirmListener != null) {
                confirmListener.onConfirm(selectedMinutes);
            }
            dismiss();
        });
    }

    // ── 辅助方法 ──────────────────────────────────────────────────────────

    /** 刷新全部选项按钮样式（选中态 vs 普通态） */
    public final void refreshOptions(TextView[] btns, int selectedIndex) {
        // Restyles every button, so exactly one is left highlighted: the one at the index tapped.
        for (int j = 0; j < btns.length; j++) {
            styleOption(btns[j], j == selectedIndex);
        }
    }

    /**
     * 设置单个选项的视觉状态
     * @param selected true = 选中态，false = 普通态
     */
    public final void styleOption(TextView tv, boolean selected) {
        // Selected buttons get green text at 18 sp and other buttons grey at 16 sp; the colours
        // are ARGB ints with full alpha.
        if (selected) {
            tv.setBackgroundResource(R.drawable.bg_plan_option_selected);
            tv.setTextColor(0xFF4CAF50);
            tv.setTextSize(18f);
        } else {
            tv.setBackgroundResource(R.drawable.bg_plan_option_normal);
            tv.setTextColor(0xFF999999);
            tv.setTextSize(16f);
        }
    }
}
