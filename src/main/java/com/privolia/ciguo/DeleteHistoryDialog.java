/*
 * Shows a bottom-sheet confirmation over a full-screen, translucent, dimmed window. Tapping the
 * overlay or the cancel button only dismisses it. The action and confirm buttons both dismiss it
 * and then notify the registered OnConfirmListener.
 */
package com.privolia.ciguo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class DeleteHistoryDialog extends Dialog {

    public OnConfirmListener listener;

    public DeleteHistoryDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window fills the screen so the root overlay view covers everything outside the
            // sheet and can catch taps there.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.38f;
            window.setAttributes(lp);
        }

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_delete_history);

        View overlay = findViewById(R.id.root_overlay);
        if (overlay != null) {
            // Tapping the dimmed area outside the sheet closes the dialog without notifying the
            // listener.
            overlay.setOnClickListener(v -> dismiss());
        }

        View sheet = findViewById(R.id.ll_sheet);
        if (sheet != null) {
            // 拦截点击，避免点到面板时关闭对话框
            sheet.setOnClickListener(v -> {
            });
        }

        TextView tvAction = findViewById(R.id.tv_action);
        if (tvAction != null) {
            // tv_action and tv_confirm both lead to confirm, so either button confirms.
            tvAction.setOnClickListener(v -> confirm());
        }

        TextView tvCancel = findViewById(R.id.tv_cancel);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> dismiss());
        }

        TextView tvConfirm = findViewById(R.id.tv_confirm);
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(v -> confirm());
        }
    }

    /**
     * Replaces any earlier listener; null is allowed and makes confirming just close the dialog.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public final void confirm() {
        // The dialog is dismissed before the listener is called, so it is already closing when
        // onConfirm runs.
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
