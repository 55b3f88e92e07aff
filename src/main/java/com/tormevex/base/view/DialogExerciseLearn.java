/*
 * Dialog fragment that shows a caller-supplied subtitle, a checkbox and two buttons, and reports
 * the user's choice through the OnSettingComplete callback before dismissing itself. Callers use
 * show(fragmentManager, tag, subtitle, listener), which stores the subtitle and listener for
 * onCreateView to use when it builds the view. The subtitle is written to the saved state and
 * restored in onCreateView, but the listener is not saved, so after the fragment is recreated the
 * buttons only dismiss.
 */
package com.tormevex.base.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tormevex.base.R;

public class DialogExerciseLearn extends DialogFragment {

    private TextView title, subtitle, checkboxText, exitBtn, sureBtn;
    private CheckBox checkbox;
    private View viewLine, viewLine1;
    private String subtitlestr;
    /**
     * May be null, for example after recreation; each button checks for null before calling it.
     */
    private OnSettingComplete onSettingComplete;

    public interface OnSettingComplete {
        /**
         * dontTip and isLearn are chosen by the button: exit sends dontTip as the inverse of the
         * checkbox and isLearn false, while confirm always sends false and true.
         */
        void onSettingComplete(boolean dontTip, boolean isLearn);
        void onSettingExit(boolean dontTip, boolean isLearn);
    }

    private void initView(View view) {
        title = view.findViewById(R.id.title);
        subtitle = view.findViewById(R.id.subtitle);
        checkbox = view.findViewById(R.id.checkbox);
        checkboxText = view.findViewById(R.id.checkboxText);
        viewLine = view.findViewById(R.id.viewLine);
        viewLine1 = view.findViewById(R.id.viewLine1);
        exitBtn = view.findViewById(R.id.exitBtn);
        sureBtn = view.findViewById(R.id.sureBtn);
        // subtitlestr must already be set or restored here, otherwise the subtitle is given null
        // text.
        subtitle.setText(subtitlestr);
    }

    /**
     * Creates the fragment with an empty argument bundle, so the subtitle and listener come only
     * from show.
     */
    public static DialogExerciseLearn newInstance() {
        Bundle args = new Bundle();

        DialogExerciseLearn fragment = new DialogExerciseLearn();
        fragment.setArguments(args);
        return fragment;
    }

    private void onclick() {
        checkboxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the label toggles the checkbox, so the label works as part of the
                // checkbox.
                checkbox.setChecked(!checkbox.isChecked());
            }
        });
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSettingComplete != null) {
                    // An unchecked box gives dontTip true and a checked box gives false.
                    onSettingComplete.onSettingExit(!checkbox.isChecked(), false);
                }
                dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSettingComplete != null) {
                    // The checkbox state is ignored on confirm.
                    onSettingComplete.onSettingComplete(false, true);
                }
                dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exercise_learn, container, false);
        // A saved value is used only when show has not already supplied a subtitle.
        if (subtitlestr == null && savedInstanceState != null) {
            subtitlestr = savedInstanceState.getString("subtitlestr");
        }
        initView(view);
        onclick();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("subtitlestr", subtitlestr);
    }

    /**
     * 设置无标题启动问题
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            try {
                // Looks up the platform title divider by resource name and makes it transparent;
                // if the lookup or the view fails, the exception is caught and logged and the
                // dialog still shows.
                int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                View divider = dialog.findViewById(dividerId);
                divider.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void show(FragmentManager fragmentManager, String tag, String subtitle, OnSettingComplete onSettingComplete) {
        // The fields are set right after the show request, before onCreateView reads them.
        show(fragmentManager, tag);
        this.subtitlestr = subtitle;
        this.onSettingComplete = onSettingComplete;
    }
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            super.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors that return the given instance's checkbox and listener; the checkbox is
     * null until onCreateView has run.
     */
    public static CheckBox getCheckbox(DialogExerciseLearn dialogExerciseLearn) {
        return dialogExerciseLearn.checkbox;
    }
    public static DialogExerciseLearn.OnSettingComplete getOnSettingComplete(DialogExerciseLearn dialogExerciseLearn) {
        return dialogExerciseLearn.onSettingComplete;
    }
}
