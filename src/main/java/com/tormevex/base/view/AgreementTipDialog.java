/*
 * Shows a non-cancelable agreement prompt as a DialogFragment sized to 80% of the screen width,
 * with links that open the user agreement and privacy policy pages. Callers get an instance from
 * newInstance, then use the setters to fill in text, button mode and click listeners before
 * calling show. The settings are kept in fields and copied into the views only in initView, which
 * runs while the view is created. If the content is empty at that point, the dialog dismisses
 * itself.
 */
package com.tormevex.base.view;

import android.app.Dialog;
import android.graphics.Color;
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
import androidx.fragment.app.FragmentManager;

import com.tormevex.base.ForwardHelper;
import com.tormevex.base.R;

public class AgreementTipDialog extends DialogFragment {

    private TextView tipTitle, tvContent, btnCancel, btnCommit, btnCommitOnly;
    private Group switchGroup;

    /**
     * When true, the cancel and commit pair is shown. When false, only the single commit button is
     * shown.
     */
    private boolean isSwitch = true;
    private String title = "用户协议与隐私政策";
    private String content;
    private String posText = "确定";
    private String negText = "取消";

    private View.OnClickListener btnCancelListener,btnCommitListener;

    /**
     * Zero means the width has not been computed yet. onStart computes it once, and later starts
     * reuse the same value.
     */
    private int width = 0;


    /**
     * The arguments bundle stays empty, because all settings come through the setters.
     */
    public static AgreementTipDialog newInstance() {

        Bundle args = new Bundle();

        AgreementTipDialog fragment = new AgreementTipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_agreement_dialog_tip, container,false);
        // Removes the dialog's title bar. This has to happen here because the dialog's content is
        // attached only after this view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tipTitle = view.findViewById(R.id.tip);
        TextView contentAgree = view.findViewById(R.id.contentAgree);
        TextView contentPrivacy = view.findViewById(R.id.contentPrivacy);
        tvContent = view.findViewById(R.id.content);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnCommit = view.findViewById(R.id.btn_commit);
        btnCommitOnly = view.findViewById(R.id.btn_commit_only);
        switchGroup = view.findViewById(R.id.switch_group);

        // The group and the single button are never visible together.
        if(isSwitch){
            switchGroup.setVisibility(View.VISIBLE);
            btnCommitOnly.setVisibility(View.GONE);
        }else {
            switchGroup.setVisibility(View.GONE);
            btnCommitOnly.setVisibility(View.VISIBLE);
        }

        tipTitle.setText(title);
        tvContent.setText(content);
        btnCancel.setText(negText);
        btnCommit.setText(posText);

        // A null listener gives the button no action. None of these clicks dismisses the dialog on
        // its own, so any dismissing is up to the listener.
        btnCancel.setOnClickListener(btnCancelListener);
        btnCommit.setOnClickListener(btnCommitListener);
        // The standalone commit button shares the commit listener, so both commit modes behave the
        // same.
        btnCommitOnly.setOnClickListener(btnCommitListener);

        // Each link opens the web screen with a fixed page address and a title taken from string
        // resources.
        contentAgree.setOnClickListener(v -> ForwardHelper.toWebActivity(getActivity(), URL_USER_AGREEMENT, getString(R.string.app_user_agreement_not_link)));

        contentPrivacy.setOnClickListener(v -> ForwardHelper.toWebActivity(getActivity(), URL_PRIVACY_POLICY, getString(R.string.app_user_privacy_not_link)));

        // TextUtils.isEmpty treats null as empty, so a dialog shown without calling setContent
        // closes right after its view is built.
        if(TextUtils.isEmpty(content)){
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Back presses and outside touches are ignored, so only the button listeners can close
            // the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (width == 0){
                // For example, a 1080-pixel-wide screen gives 864 pixels.
                width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.80f);
            }
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // If the system divider is not found, getIdentifier returns 0 and the lookup yields
            // null. The resulting exception is caught and logged, so the dialog still shows.
            try {
                int dividerID = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                View dividerV = dialog.findViewById(dividerID);
                dividerV.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPosText(String posText) {
        this.posText = posText;
    }

    public void setNegText(String negText) {
        this.negText = negText;
    }

    public void setBtnCancelListener(View.OnClickListener btnCancelListener) {
        this.btnCancelListener = btnCancelListener;
    }

    public void setBtnCommitListener(View.OnClickListener btnCommitListener) {
        this.btnCommitListener = btnCommitListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Showing after the host's state is saved throws IllegalStateException. That exception
            // is logged and the dialog is simply not shown.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private static final String URL_USER_AGREEMENT = "http://agreement.example/api/user_agreement.html";//用户协议
    private static final String URL_PRIVACY_POLICY = "http://agreement.example/api/privacy-policy.html";//隐私协议
}
