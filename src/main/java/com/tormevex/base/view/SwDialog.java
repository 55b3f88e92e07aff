/*
 * Builds a two-button confirm dialog around a title and a body text. Callers construct it,
 * optionally set the flags that swap the buttons, hide cancel or keep the dialog open on cancel,
 * then attach listeners and show it. onCreate reads those flags once to decide which layout views
 * play the confirm and cancel roles, and it wires their clicks. The click handlers read the
 * listener fields through the static accessors at click time, so listeners set after showing still
 * fire.
 */
package com.tormevex.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormevex.base.R;

/**
 * 基础的SwDialog
 */
public class SwDialog extends Dialog {

    /**
     * Kept for the resource lookups in onCreate.
     */
    Context context;
    Activity mActivity;
    private TextView titleText, subtitleText, okText, cancelText;
    /**
     * Copied into the title and subtitle views when onCreate runs.
     */
    private String title, text;
    private DialogListener okListener;
    private DialogListener cancelListener;
    /**
     * As a package-level field it can be replaced before the dialog is first shown, provided the
     * new layout has the same view ids.
     */
    int layoutRes = R.layout.base_sw_dialog;
    /**
     * These three flags are read only in onCreate, so they must be set before the first show() to
     * take effect.
     */
    private boolean isNotClose = false; //是否点击取消按钮不关闭dialog
    private boolean isShowCancel = true; // 是否显示取消按钮
    private boolean isSwitchPosition = false; // 对调确认和取消的位置

    /**
     * The context must be an Activity, because the cast below throws ClassCastException otherwise.
     */
    public SwDialog(Context context, String title, String text) {
        super(context, R.style.customMarketScoresDailogStyle);
        this.context = context;
        this.title = title;
        this.text = text;
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);

        //配置基本主文本内容
        titleText = (TextView) this.findViewById(R.id.titleText);
        subtitleText = (TextView) this.findViewById(R.id.subtitleText);

        View cancelBtn;
        View okBtn;
        // When swapped, the confirm role goes to the views with the cancel ids and the reverse,
        // and their labels and colours are rewritten so the text matches the new role.
        if (isSwitchPosition) {
            okText = (TextView) this.findViewById(R.id.cancelText);
            okText.setText("确认");
            okText.setTextColor(context.getResources().getColor(R.color.main_color));
            cancelText = (TextView) this.findViewById(R.id.okText);
            cancelText.setText("取消");
            cancelText.setTextColor(Color.parseColor("#999999"));
            cancelBtn = findViewById(R.id.okBtn);
            okBtn = findViewById(R.id.cancelBtn);
        } else {
            okText = (TextView) this.findViewById(R.id.okText);
            cancelBtn = findViewById(R.id.cancelBtn);
            okBtn = findViewById(R.id.okBtn);
        }
        // With cancel hidden, the remaining confirm button gets the single-button background and
        // the viweLayout view is hidden too. When swapped, the hidden button is the view with id
        // okBtn.
        if (!isShowCancel) {
            cancelBtn.setVisibility(View.GONE);
            okBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.base_dialog_btn_click_single));
            findViewById(R.id.viweLayout).setVisibility(View.GONE);
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isNotClose set, cancel only runs the listener and leaves the dialog open.
                // Otherwise the dialog is dismissed before the listener runs.
                if(isNotCloseOf(SwDialog.this)){
                    if (cancelListenerOf(SwDialog.this) != null) {
                        cancelListenerOf(SwDialog.this).handle();
                    }
                }else {
                    SwDialog.this.dismiss();
                    if (cancelListenerOf(SwDialog.this) != null) {
                        cancelListenerOf(SwDialog.this).handle();
                    }
                }
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm always dismisses first, so its listener runs with the dialog already
                // closing.
                SwDialog.this.dismiss();
                if (okListenerOf(SwDialog.this) != null) {
                    okListenerOf(SwDialog.this).handle();
                }
            }
        });

        titleText.setText(title);
        subtitleText.setText(text);
        setCanceledOnTouchOutside(false);  // 点击对话框外部不关闭
    }

    public void setNotClose(boolean notClose) {
        isNotClose = notClose;
    }

    public DialogListener getOkListener() {
        return okListener;
    }

    public void setOkListener(DialogListener okListener) {
        this.okListener = okListener;
    }

    public DialogListener getCancelListener() {
        return cancelListener;
    }

    public void setCancelListener(DialogListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * This only has an effect after onCreate has assigned okText, and before that it does nothing.
     * When the buttons are swapped, it relabels the view with id cancelText.
     */
    public void setOkText(String okText) {
        if (this.okText != null) {
            this.okText.setText(okText);
        }
    }

    public void setShowCancel(boolean isShowCancel) {
        this.isShowCancel = isShowCancel;
    }

    public void setSwitchPosition(boolean switchPosition) {
        isSwitchPosition = switchPosition;
    }

    /**
     * These static accessors read the given dialog's fields, and the click handlers call them with
     * SwDialog.this.
     */
    public static boolean isNotCloseOf(SwDialog notClose){
        return notClose.isNotClose;
    }
    public static DialogListener cancelListenerOf(SwDialog cancelListener){
        return cancelListener.cancelListener;
    }
    public static DialogListener okListenerOf(SwDialog okListener){
        return okListener.okListener;
    }

    /**
     * 接口监听
     */
    public interface DialogListener {
        public void handle();
    }
}
