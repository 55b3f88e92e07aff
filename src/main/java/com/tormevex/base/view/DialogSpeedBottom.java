/*
 * Presents five playback-speed rows in a bottom sheet, marks one as selected, stores the chosen
 * index in preferences, and reports the selected label's text to an optional callback. When the
 * view is created, initView looks up the rows and restores the saved index, defaulting to 2; each
 * row's click listener reselects, saves, dismisses and notifies. Selection state lives in the row
 * views and in selectSpeedString, which setSelect refreshes, so the callback receives the text of
 * the row just chosen.
 */
package com.tormevex.base.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormevex.base.R;
import com.tormevex.base.http.SuperDataMan;

/**
 * 设置倍速
 */
public class DialogSpeedBottom extends BottomSheetDialogFragment {

    private RelativeLayout mLlSpeed;
    private TextView mTvSpeed;
    private ImageView mIgSpeed;
    private RelativeLayout mLlSpeed1;
    private TextView mTvSpeed1;
    private ImageView mIgSpeed1;
    private RelativeLayout mLlSpeed2;
    private TextView mTvSpeed2;
    private ImageView mIgSpeed2;
    private RelativeLayout mLlSpeed3;
    private TextView mTvSpeed3;
    private ImageView mIgSpeed3;
    private RelativeLayout mLlSpeed4;
    private TextView mTvSpeed4;
    private ImageView mIgSpeed4;
    private RelativeLayout mExitBtn;

    /**
     * Text of the currently highlighted row with 倍速 removed; set by setSelect and read by
     * MyClickListener.
     */
    private String selectSpeedString;

    private final float[] speedArray = new float[]{(float) 0.5, (float) 0.8, (float) 1.0, (float) 1.5, 2};

    private void initView(View root) {
        mLlSpeed = (RelativeLayout) root.findViewById(R.id.llSpeed);
        mTvSpeed = (TextView) root.findViewById(R.id.tvSpeed);
        mIgSpeed = (ImageView) root.findViewById(R.id.igSpeed);
        mLlSpeed1 = (RelativeLayout) root.findViewById(R.id.llSpeed1);
        mTvSpeed1 = (TextView) root.findViewById(R.id.tvSpeed1);
        mIgSpeed1 = (ImageView) root.findViewById(R.id.igSpeed1);
        mLlSpeed2 = (RelativeLayout) root.findViewById(R.id.llSpeed2);
        mTvSpeed2 = (TextView) root.findViewById(R.id.tvSpeed2);
        mIgSpeed2 = (ImageView) root.findViewById(R.id.igSpeed2);
        mLlSpeed3 = (RelativeLayout) root.findViewById(R.id.llSpeed3);
        mTvSpeed3 = (TextView) root.findViewById(R.id.tvSpeed3);
        mIgSpeed3 = (ImageView) root.findViewById(R.id.igSpeed3);
        mLlSpeed4 = (RelativeLayout) root.findViewById(R.id.llSpeed4);
        mTvSpeed4 = (TextView) root.findViewById(R.id.tvSpeed4);
        mIgSpeed4 = (ImageView) root.findViewById(R.id.igSpeed4);
        mExitBtn = (RelativeLayout) root.findViewById(R.id.exitBtn);

        // Restores the last saved index; with none stored, index 2 (the third row) is used, and
        // selectSpeed writes the value back.
        int dialog_speed_bottom = SuperDataMan.getPref("dialog_speed_bottom", 2);
        selectSpeed(dialog_speed_bottom);
    }

    public static DialogSpeedBottom newInstance() {
        Bundle bundle = new Bundle();
        DialogSpeedBottom dialogFragment = new DialogSpeedBottom();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private void onclick() {
        mExitBtn.setOnClickListener(
                v -> dismiss()
        );
        mLlSpeed.setOnClickListener(new MyClickListener(0));
        mLlSpeed1.setOnClickListener(new MyClickListener(1));
        mLlSpeed2.setOnClickListener(new MyClickListener(2));
        mLlSpeed3.setOnClickListener(new MyClickListener(3));
        mLlSpeed4.setOnClickListener(new MyClickListener(4));
    }

    /**
     * Each row gets its own listener carrying its index 0 to 4, matching the cases in
     * setPositionSelect.
     */
    public class MyClickListener implements View.OnClickListener {
        int selectPosition;

        public MyClickListener(int selectPosition) {
            this.selectPosition = selectPosition;
        }

        @Override
        public void onClick(View v) {
            // selectSpeed must run first because it updates selectSpeedString, which is then
            // passed on; the callback is optional, so a dialog shown without one only dismisses.
            selectSpeed(selectPosition);
            dismiss();
            if (onSettingComplete != null) {
                onSettingComplete.onSettingComplete(selectSpeedString);
            }
        }
    }

    /**
     * Resets every row to the unselected look so only the row chosen next shows its check image
     * and highlight colour.
     */
    private void clearAllSelect() {
        mIgSpeed.setVisibility(View.INVISIBLE);
        mIgSpeed1.setVisibility(View.INVISIBLE);
        mIgSpeed2.setVisibility(View.INVISIBLE);
        mIgSpeed3.setVisibility(View.INVISIBLE);
        mIgSpeed4.setVisibility(View.INVISIBLE);

        mTvSpeed.setTextColor(Color.parseColor("#2E2F33"));
        mTvSpeed1.setTextColor(Color.parseColor("#2E2F33"));
        mTvSpeed2.setTextColor(Color.parseColor("#2E2F33"));
        mTvSpeed3.setTextColor(Color.parseColor("#2E2F33"));
        mTvSpeed4.setTextColor(Color.parseColor("#2E2F33"));
    }

    /**
     * Clears, highlights, then persists, so the saved index and the visible highlight stay in
     * step; the raw position is saved even when it is outside 0 to 4.
     */
    private void selectSpeed(int position) {
        clearAllSelect();
        setPositionSelect(position);
        SuperDataMan.savePref("dialog_speed_bottom", position);
    }

    private void setPositionSelect(int position) {
        switch (position) {
            case 0:
                setSelect(mTvSpeed, mIgSpeed);
                break;
            case 1:
                setSelect(mTvSpeed1, mIgSpeed1);
                break;
            case 3:
                setSelect(mTvSpeed3, mIgSpeed3);
                break;
            case 4:
                setSelect(mTvSpeed4, mIgSpeed4);
                break;
            // Index 2 and any value outside 0 to 4 land here, so an unexpected stored preference
            // still highlights the third row.
            default:
                setSelect(mTvSpeed2, mIgSpeed2);
        }
    }

    private void setSelect(TextView tv, ImageView iv) {
        tv.setTextColor(Color.parseColor("#FFBF43"));
        iv.setVisibility(View.VISIBLE);
        // The row label minus 倍速; a label reading 1.5倍速, for instance, would yield 1.5.
        selectSpeedString = tv.getText().toString().replace("倍速", "");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_speed_bottom, container, false);

        initView(root);
        onclick();

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // FragmentManager throws IllegalStateException when showing is not allowed, for example
        // after the host saved its state; the error is printed and the dialog is not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private OnSettingComplete onSettingComplete;

    /**
     * The callback is stored after show() is requested; MyClickListener reads it only when a row
     * is clicked.
     */
    public void show(FragmentManager manager, String tag,
                     OnSettingComplete onSettingComplete) {
        show(manager, tag);
        this.onSettingComplete = onSettingComplete;
    }

    public interface OnSettingComplete {
        void onSettingComplete(String selectSpeedString);
    }


}
