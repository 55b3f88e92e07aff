/*
 * Shows a confirmation dialog for the user agreement that cannot be cancelled, carrying an English
 * text and a Chinese text from newInstance's arguments Bundle into fields in onCreate.
 * onViewCreated inflates the layout and turns two bracketed phrases in its agreement text into
 * coloured tappable spans that open web pages. Button taps reach the static handlers. On agree,
 * acceptance is saved as a preference, then the optional OnAgreeListener is told and the dialog is
 * dismissed. On disagree, only the listener is told before dismissal.
 */
package com.privolia.ciguo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tormevex.base.http.SuperDataMan;

/**
 * 用户协议确认弹窗
 */
public class AiAgreementDialog extends DialogFragment {

    /**
     * These keys pass the two texts through the arguments Bundle, so onCreate can read them back
     * when the fragment is recreated.
     */
    public static final String ARG_EN_TEXT = "en_text";
    public static final String ARG_CN_TEXT = "cn_text";

    /**
     * Set only in onCreate. If no arguments were set, this stays null and onAgree receives null.
     */
    public String enText;
    public String cnText;
    /**
     * Not kept in the Bundle, so after recreation it is null until setOnAgreeListener is called
     * again. Every use checks for null.
     */
    public OnAgreeListener listener;

    public interface OnAgreeListener {
        void onAgree(String enText, String cnText);
        void onDisagree();
    }

    public static AiAgreementDialog newInstance(String enText, String cnText) {
        AiAgreementDialog dialog = new AiAgreementDialog();
        Bundle args = new Bundle();
        args.putString(ARG_EN_TEXT, enText);
        args.putString(ARG_CN_TEXT, cnText);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With the default form of getString, a missing key or a stored null gives "". For
            // example, newInstance(null, "x") yields enText "".
            enText = getArguments().getString(ARG_EN_TEXT, "");
            cnText = getArguments().getString(ARG_CN_TEXT, "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Blocking the back button and outside taps leaves the dismiss calls in the button
        // handlers as the shown ways to close.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // A transparent window lets the layout's own background replace the default dialog
            // frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ai_agreement, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvAgreementText = view.findViewById(R.id.tvAgreementText);
        TextView btnAgree = view.findViewById(R.id.btnAgree);
        TextView btnDisagree = view.findViewById(R.id.btnDisagree);

        // 设置《隐私政策》和《用户使用协议》可点击
        applyClickableLinks(tvAgreementText);

        btnAgree.setOnClickListener(new AgreeClickListener(this));
        
        btnDisagree.setOnClickListener(new DisagreeClickListener(this));
    }

    /**
     * 设置可点击链接和颜色
     */
    public final void applyClickableLinks(TextView textView) {
        // Spans are built over the text the layout already holds, so each phrase must appear there
        // exactly, with its 《》 marks.
        String fullText = textView.getText().toString();
        SpannableString ss = new SpannableString(fullText);

        int purpleColor = Color.parseColor("#4CEBA8");

        // 查找《隐私政策》的位置
        String privacyPolicyText = "《隐私政策》";
        // indexOf matches only the first occurrence and gives -1 when absent, which skips the
        // span. For "请阅读《隐私政策》" the index is 3 and the span covers 3 to 9, since the phrase is 6
        // chars.
        int privacyIndex = fullText.indexOf(privacyPolicyText);
        if (privacyIndex >= 0) {
            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    onPrivacyPolicyLinkClicked(AiAgreementDialog.this);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // This runs after the base style, so it removes the underline and overrides
                    // the default link colour.
                    ds.setUnderlineText(false);
                    ds.setColor(purpleColor);
                }
            };
            // With the exclusive flags, text inserted at either edge of the span does not extend
            // it.
            ss.setSpan(privacySpan, privacyIndex, privacyIndex + privacyPolicyText.length(), 
                      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 查找《用户使用协议》的位置
        String userAgreementText = "《用户使用协议》";
        int userIndex = fullText.indexOf(userAgreementText);
        if (userIndex >= 0) {
            ClickableSpan userSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    onUserAgreementLinkClicked(AiAgreementDialog.this);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(purpleColor);
                }
            };
            ss.setSpan(userSpan, userIndex, userIndex + userAgreementText.length(), 
                      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(ss);
        // Without LinkMovementMethod the ClickableSpan onClick never fires. The transparent
        // highlight hides the press background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 打开隐私政策
     */
    public final void openPrivacyPolicy() {
        ForwardHelper.openWebPage(getActivity(), "https://app.example/api/privacy-policy.html", "隐私政策");
    }

    /**
     * 打开用户使用协议
     */
    public final void openUserAgreement() {
        ForwardHelper.openWebPage(getActivity(), "https://app.example/api/english_user_agreement.html", "用户使用协议");
    }

    /**
     * Call this before the user taps a button, or the tap only saves state and dismisses.
     */
    public void setOnAgreeListener(OnAgreeListener listener) {
        this.listener = listener;
    }


    /**
     * 处理同意按钮点击事件
     */
    public static void onAgreeClicked(AiAgreementDialog dialog, View view) {
        // 保存已同意协议的状态
        com.tormevex.base.http.SuperDataMan.savePref("ai_agreement_accepted", true);
        
        // Acceptance is saved first, even when no listener is set.
        if (dialog.listener != null) {
            dialog.listener.onAgree(dialog.enText, dialog.cnText);
        }
        dialog.dismiss();
    }

    /**
     * 处理不同意按钮点击事件
     */
    public static void onDisagreeClicked(AiAgreementDialog dialog, View view) {
        // Nothing is saved here, so an acceptance saved earlier is left unchanged.
        if (dialog.listener != null) {
            dialog.listener.onDisagree();
        }
        dialog.dismiss();
    }


    /**
     * 处理隐私政策链接点击
     */
    public static void onPrivacyPolicyLinkClicked(AiAgreementDialog dialog) {
        // Called from the privacy span with the outer dialog instance.
        dialog.openPrivacyPolicy();
    }

    /**
     * 处理用户使用协议链接点击
     */
    public static void onUserAgreementLinkClicked(AiAgreementDialog dialog) {
        // Called from the user-agreement span with the outer dialog instance.
        dialog.openUserAgreement();
    }
}
