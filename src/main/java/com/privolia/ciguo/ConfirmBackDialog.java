/*
 * Shows a centered two-choice dialog and reports the choice to a ContinuePayVip callback. onCreate
 * inflates the view binding, clears the window background, stretches the window to full width with
 * 42dp side padding and blocks dismissal by outside taps. The first text calls onContinue and the
 * second calls onCancel, and each then dismisses the dialog.
 */
package com.privolia.ciguo;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.privolia.ciguo.databinding.DialogConfirmBackBinding;

public class ConfirmBackDialog extends AlertDialog {

    public Context context;

    public DialogConfirmBackBinding binding;

    /**
     * Both click listeners call this without a null check, so it must be set before a button can
     * be tapped.
     */
    public ContinuePayVip payCallback;

    public ConfirmBackDialog(@NonNull Context context, ContinuePayVip pay) {
        super(context);
        this.context = context;
        payCallback = pay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogConfirmBackBinding.inflate(getLayoutInflater());

        LayoutInflater factory = LayoutInflater.from(context);
        final View textEntryView = factory.inflate(R.layout.dialog_confirm_back, null);
        setContentView(binding.getRoot());
        // Only outside taps are blocked; a back-key cancel still closes the dialog without calling
        // either callback method.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            // With a transparent background, only the inflated layout sets the dialog's look.
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Converts 42dp to pixels; at density 3.0 that is 126 px on each side, with the
            // fraction truncated by the cast.
            int margin = (int) (42 * context.getResources().getDisplayMetrics().density);

            window.setGravity(Gravity.CENTER);
            // The width and height changes on lp apply only once they are written back here.
            window.setAttributes(lp);
            window.getDecorView().setPadding(margin, 0, margin, 0);
        }


        binding.firstText.setOnClickListener(new ContinuePayClickListener(this));

        binding.secondText.setOnClickListener(new LeaveClickListener(this));
    }

    static class ContinuePayClickListener implements View.OnClickListener{

        private ConfirmBackDialog parent;

        ContinuePayClickListener(ConfirmBackDialog dialog) {
            parent = dialog;
        }

        @Override
        public void onClick(View v) {
            // The callback runs before dismiss, while the dialog is still showing.
            parent.payCallback.onContinue();
            parent.dismiss();
        }
    }

    static class LeaveClickListener implements View.OnClickListener{

        private ConfirmBackDialog parent;

        LeaveClickListener(ConfirmBackDialog dialog) {
            parent = dialog;
        }

        @Override
        public void onClick(View v) {
            parent.payCallback.onCancel();
            parent.dismiss();
        }
    }
}
