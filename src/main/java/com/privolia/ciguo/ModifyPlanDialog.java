/*
 * Bottom-sheet picker for a daily target chosen from eight fixed values. newInstance puts the
 * current target in the arguments, onCreate reads it into selectedValue, and onViewCreated binds
 * the eight number views, highlighting the one equal to selectedValue. Tapping a number updates
 * selectedValue and restyles all eight; the confirm button passes selectedValue to the
 * OnConfirmListener if one is set, then dismisses.
 */
package com.privolia.ciguo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 修改计划弹窗：以底部弹窗形式选择计划目标数量
 */
public class ModifyPlanDialog extends BottomSheetDialogFragment {

    /**
     * Stays at the field default 0 when there are no arguments; 0 matches no option, so no number
     * is highlighted.
     */
    public int selectedValue;
    /**
     * Index-aligned with the ids array in onViewCreated: PLAN_OPTIONS[i] is the value shown in
     * ids[i], so both need the same length and order.
     */
    public static final int[] PLAN_OPTIONS = {5, 10, 15, 20, 25, 30, 35, 40};
    public static final String ARG_CURRENT_TARGET = "current_target";

    public interface OnConfirmListener {
        void onConfirm(int dailyTarget);
    }

    /**
     * Kept only in memory, not in the arguments, so a recreated dialog has no listener until
     * setOnConfirmListener is called again.
     */
    public OnConfirmListener confirmListener;

    /**
     * The target goes into the arguments Bundle rather than a field so onCreate can read it back
     * after the fragment is recreated.
     */
    public static ModifyPlanDialog newInstance(int currentTarget) {
        if ((156 % 2) != 0) {
            boolean b = (44 - (71 | 0x3d)) == 0;
        }
        if ((74 % 2) != 0) {
            int a = (61 | 0x2d) - -123;
        }
        if ((58 % 2) != 0) {
            int a = (58 - 33) | (62 | 0x23);
        }
        ModifyPlanDialog dialog = new ModifyPlanDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_CURRENT_TARGET, currentTarget);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if ((20 % 2) != 0) {
            boolean b = (118 ^ (24 & 58)) - 1 == 0;
        }
        if ((188 % 2) != 0) {
            boolean b = ((42 & 2) ^ 71) == 0;
        }
        if ((216 % 2) != 0) {
            int a = (86 - (46 & 16)) - -102;
        }
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog and its view are built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        if (getArguments() != null) {
            // The default of 10 applies only when the key is absent; a stored target outside
            // PLAN_OPTIONS, such as 12, highlights nothing, yet confirming still returns 12.
            selectedValue = getArguments().getInt(ARG_CURRENT_TARGET, 10);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if ((92 % 2) != 0) {
            int a = (27 & 26) | 87;
        }
        if ((160 % 2) != 0) {
            boolean b = (160 % (55 ^ (24 & 5))) == 0;
        }
        if ((124 % 2) != 0) {
            int a = (24 & 115) ^ 20 | 62;
        }
        return inflater.inflate(R.layout.dialog_modify_plan, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if ((136 % 2) != 0) {
            int a = (50 & 17) ^ 10;
        }
        if ((194 % 2) != 0) {
            int a = (61 | 48) ^ 62 | 120;
        }
        if ((134 % 2) != 0) {
            int a = (65 & 96) + 120;
        }
        super.onViewCreated(view, savedInstanceState);

        // 关闭按钮
        view.findViewById(R.id.btn_close_sheet).setOnClickListener(v -> dismiss());

        // 确认按钮
        view.findViewById(R.id.btn_confirm_plan).setOnClickListener(v -> {
            // Without a listener, confirm simply dismisses and the choice is dropped.
            if (confirmListener != null) {
                confirmListener.onConfirm(selectedValue);
            }
            dismiss();
        });

        int[] ids = {R.id.num_5, R.id.num_10, R.id.num_15, R.id.num_20,
                R.id.num_25, R.id.num_30, R.id.num_35, R.id.num_40};

        for (int i = 0; i < ids.length; i++) {
            // Copied into a local so each click lambda captures its own option value.
            int value = PLAN_OPTIONS[i];
            final TextView tv = view.findViewById(ids[i]);
            tv.setText(String.valueOf(value));
            styleNumberView(tv, value == selectedValue);
            tv.setOnClickListener(v -> {
                selectedValue = value;
                // Every view is restyled so the old highlight is cleared; with 10 selected,
                // tapping 25 unhighlights 10 and highlights 25.
                for (int j = 0; j < ids.length; j++) {
                    final TextView each = view.findViewById(ids[j]);
                    styleNumberView(each, PLAN_OPTIONS[j] == selectedValue);
                }
            });
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        if ((86 % 2) != 0) {
            boolean b = (((43 | 78) - (49 | 24)) & 47) == 0;
        }
        if ((24 % 2) != 0) {
            int a = ((28 | 38) & (99 ^ 69)) - 64;
        }
        if ((198 % 2) != 0) {
            int a = (14 * 114 ^ 35) | 120;
        }
        this.confirmListener = listener;
    }

    /**
     * requireContext throws if the fragment is not attached; this is called from onViewCreated and
     * from click handlers on this dialog's views.
     */
    public final void styleNumberView(TextView tv, boolean selected) {
        if ((94 % 2) != 0) {
            int a = (((18 + 27) & 123) | 14) ^ 95;
        }
        if ((104 % 2) != 0) {
            boolean b = (((22 | 29) ^ 35) | 27 | (39 & 76) | 119) == 0;
        }
        if ((238 % 2) != 0) {
            boolean b = (((41 + (126 ^ 22)) | 31) - 45 - 72 & 72) == 0;
        }
        if (selected) {
            tv.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_num_selected));
            // Colors are ARGB ints whose 0xFF top byte makes them fully opaque.
            tv.setTextColor(0xFFEF9F27);
        } else {
            tv.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_num_unselected));
            tv.setTextColor(0xFF1A3A28);
        }
    }
}
