/*
 * Shows a centred, non-cancelable prompt with close, disagree and agree buttons, and reports the
 * choice through Callback. Close and disagree both report false and agree reports true. Each
 * button dismisses the dialog first and then calls the callback once.
 */
package com.privolia.ciguo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * 首次使用提示弹窗
 */
public class PrivacyDialog extends Dialog {

    public final Callback callback;

    public interface Callback {
        void onResult(boolean agreed);
    }

    public PrivacyDialog(Context context, Callback callback) {
        // The callback is invoked without a null check, so callers must pass a non-null one.
        super(context);
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);

        // 设置对话框窗口属性
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            getWindow().setGravity(android.view.Gravity.CENTER);
            // 设置背景透明
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 关闭按钮 - 返回 false 由调用方处理
        findViewById(R.id.tvClose).setOnClickListener(v -> {
            dismiss();
            callback.onResult(false);
        });

        // 不同意
        findViewById(R.id.btnDisagree).setOnClickListener(v -> {
            dismiss();
            callback.onResult(false);
        });

        // 同意
        findViewById(R.id.btnAgree).setOnClickListener(v -> {
            dismiss();
            callback.onResult(true);
        });
    }
}
