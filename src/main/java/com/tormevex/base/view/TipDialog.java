/*
 * A DialogFragment that shows a title and a message with either a cancel/commit button pair or a
 * single commit button. Callers create it with newInstance, then set content, title, mode,
 * listeners and cancelability before showing it, because onCreateView copies these fields into the
 * views only once. onStart then applies cancelability, a transparent background and the width.
 */
package com.tormevex.base.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import com.tormevex.base.R;

public class TipDialog extends DialogFragment {
    /**
     * Default title, kept when setTitle is never called.
     */
    private String title = "提示";
    private String content;
    private TextView tipTitle;
    private TextView tvContent;
    private TextView btnCancel, btnCommit, btnCommitOnly;
    private View.OnClickListener btnCancelListener, btnCommitListener;
    /**
     * Zero makes onStart compute 80% of the screen width; the computed value is stored and reused
     * on later starts.
     */
    private int width = 0;
    /**
     * Kept alongside the superclass flag because onStart reapplies it to the dialog on every
     * start.
     */
    private boolean cancelable = false;
    /**
     * True shows the two-button group and hides the single commit button; false does the reverse.
     */
    private boolean isSwitch;

    private Group switchGroup;


    /**
     * Setting fields after this runs does not update the already bound views.
     */
    private void initView(View view) {
        tipTitle = view.findViewById(R.id.tip);
        tvContent = view.findViewById(R.id.content);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnCommit = view.findViewById(R.id.btn_commit);
        btnCommitOnly = view.findViewById(R.id.btn_commit_only);
        switchGroup = view.findViewById(R.id.switch_group);
        if (isSwitch) {
            switchGroup.setVisibility(View.VISIBLE);
            btnCommitOnly.setVisibility(View.GONE);
        } else {
            switchGroup.setVisibility(View.GONE);
            btnCommitOnly.setVisibility(View.VISIBLE);
        }
        tipTitle.setText(title);
        tvContent.setText(content);
        btnCancel.setOnClickListener(btnCancelListener);
        btnCommit.setOnClickListener(btnCommitListener);
        // Both commit buttons share one listener, so the handler behaves the same in either mode.
        btnCommitOnly.setOnClickListener(btnCommitListener);

    }

    public static TipDialog newInstance() {

        Bundle args = new Bundle();

        TipDialog fragment = new TipDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_tip, container, false);
        // Requested before the content is attached, so no title bar is reserved.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(view);
        // A dialog recreated by the system has lost its content and listeners, so it closes.
        if (TextUtils.isEmpty(content)) {
            dismiss();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (width == 0) {
                // For example, a 1080-pixel-wide display gives 864 pixels.
                width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.8F);
            }
            // Height wraps the content, so only the width is fixed.
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setBtnCancelListener(View.OnClickListener btnCancelListener) {
        this.btnCancelListener = btnCancelListener;
    }

    public void setBtnCommitListener(View.OnClickListener btnCommitListener) {
        this.btnCommitListener = btnCommitListener;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }
}
