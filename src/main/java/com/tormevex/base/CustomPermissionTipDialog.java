/*
 * Shows one or two title/content text pairs in a top-aligned dialog fragment. Callers fill the
 * text with the setters before showing it. onCreateView inflates the layout, restores the text
 * from saved state on recreation, and then initView copies the fields into the views.
 * onSaveInstanceState writes the same four keys that onCreateView reads back, so the text survives
 * recreation. onStart sizes the window to 90% of the screen width on a transparent background.
 */
package com.tormevex.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 权限说明提示的dialog
 */
public class CustomPermissionTipDialog extends DialogFragment {

    /**
     * Only title starts as an empty string, and only title is restored with a "" default. The
     * other three stay null until set.
     */
    private String title = "";
    private TextView tvTitle1, tvContent1;
    private String content, content2;
    private String title2;
    private TextView tvTitle2, tvContent2;
    /**
     * Zero means "not yet measured". onStart computes the width once and reuses it on later
     * starts.
     */
    private int width = 0;


    private void initView(View mView) {
        tvTitle1 = (TextView) mView.findViewById(R.id.title1);
        tvContent1 = (TextView) mView.findViewById(R.id.content1);
        tvTitle2 = (TextView) mView.findViewById(R.id.title2);
        tvContent2 = (TextView) mView.findViewById(R.id.content2);
        tvTitle1.setText(title);
        tvContent1.setText(content);
        // The second pair is made visible only when title2 is non-empty. Once it is shown,
        // content2 is set even if it is null. Otherwise the visibility of both views is left
        // untouched.
        if (!TextUtils.isEmpty(title2)) {
            tvTitle2.setVisibility(View.VISIBLE);
            tvContent2.setVisibility(View.VISIBLE);
            tvTitle2.setText(title2);
            tvContent2.setText(content2);
        }
    }

    /**
     * The arguments bundle is empty, so the text travels only through the setters and saved state.
     */
    public static CustomPermissionTipDialog newInstance() {
        Bundle bundle = new Bundle();
        CustomPermissionTipDialog fragment = new CustomPermissionTipDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_dialog_custom_permission_tip, container, false);
        // getDialog() is called without a null check, so this fragment is expected to be shown as
        // a dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On first creation the bundle is null and the setter values are kept. On recreation the
        // saved values replace them.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title", "");
            content = savedInstanceState.getString("content");
            title2 = savedInstanceState.getString("title2");
            content2 = savedInstanceState.getString("content2");
        }
        initView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (width == 0) {
                // For example, a screen 1080 px wide gives (int)(1080 × 0.9) = 972 px.
                width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.9f);
            }
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            // Pins the dialog to the top edge instead of the default centred position.
            wlp.gravity = Gravity.TOP;
            dialog.getWindow().setAttributes(wlp);
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreateView, or the text is lost on recreation.
        outState.putString("title", title);
        outState.putString("content", content);
        outState.putString("title2", title2);
        outState.putString("content2", content2);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentSecond(String content2) {
        this.content2 = content2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSecond(String title2) {
        this.title2 = title2;
    }
}
