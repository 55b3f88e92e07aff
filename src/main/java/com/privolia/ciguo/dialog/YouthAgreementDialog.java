package com.privolia.ciguo.dialog;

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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.privolia.ciguo.R;

/**
 * 青少年保护提示弹窗：首次同意用户协议后弹出一次。
 * "我知道了" 回调 onAgree；选择 "开启青少年模式" 回调 onConfirm(模式, 年龄段)。
 * 两个按钮都会关闭弹窗；返回键与点外部不能关闭。
 */
public class YouthAgreementDialog extends DialogFragment {

    public static final String ARG_TITLE = "title";
    public static final String ARG_CONTENT = "content";

    public static final String MODE_YOUTH = "youth";
    public static final String TYPE_UNDER_14 = "under14";

    public interface OnAgreeListener {
        void onAgree();

        void onConfirm(String mode, String type);
    }

    public OnAgreeListener onAgreeListener;

    /**
     * An empty title or content keeps the dialog's own text.
     */
    public static YouthAgreementDialog newInstance(String title, String content) {
        YouthAgreementDialog fragment = new YouthAgreementDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnAgreeListener(OnAgreeListener listener) {
        this.onAgreeListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_youth_agreement, container, false);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        TextView titleView = view.findViewById(R.id.tv_youth_title);
        TextView contentView = view.findViewById(R.id.tv_youth_content);
        Bundle args = getArguments();
        if (args != null) {
            String title = args.getString(ARG_TITLE);
            String content = args.getString(ARG_CONTENT);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
            }
        }
        view.findViewById(R.id.btn_youth_agree).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onAgreeListener != null) {
                onAgreeListener.onAgree();
            }
        });
        view.findViewById(R.id.btn_youth_mode).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onAgreeListener != null) {
                onAgreeListener.onConfirm(MODE_YOUTH, TYPE_UNDER_14);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80f);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Showing after the host's state is saved throws; the dialog is then not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
