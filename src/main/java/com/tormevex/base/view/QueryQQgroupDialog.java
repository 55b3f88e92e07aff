/*
 * A styled dialog that shows a title and a message, with cancel and OK buttons that each dismiss
 * it before running an optional callback. The constructor only stores the strings. onCreate
 * inflates the layout, looks up the views, wires the buttons and fills the texts, so the view
 * references stay null until the dialog is first created. Tapping outside also cancels the dialog,
 * but that path never runs the cancel callback.
 */
package com.tormevex.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormevex.base.R;

public class QueryQQgroupDialog extends Dialog {
    public QueryQQgroupDialog(Context context, String title, String content) {
        super(context, R.style.customMarketScoresDailogStyle);
        this.context = context;
        this.title = title;
        this.text = content;
        // The cast throws ClassCastException if the context is not an Activity.
        mActivity = (Activity) context;
    }


    public void setCancelListener(DialogListener cancelListener) {
        this.cancelListener = cancelListener;
    }


    public void setOkListener(DialogListener okListeners) {

        this.okListener = okListeners;
    }

    /**
     * Before onCreate, okText is null, so text set earlier is silently dropped rather than kept
     * for later.
     */
    public void setOkText(String s) {
        if (okText != null) {
            okText.setText(s);
        }
    }

    public interface DialogListener {
        void handle();
    }

    int layoutRes = R.layout.query_qq_group_dialog;

    private String title;
    private String text;
    Context context;
    Activity mActivity;


    /**
     * Static accessors used by the click handlers; they read the same fields as the instance
     * getters.
     */
    public static DialogListener getCancelListenerFrom(QueryQQgroupDialog dialog) {
        return dialog.cancelListener;
    }

    public static DialogListener getOkListenerFrom(QueryQQgroupDialog dialog) {
        return dialog.okListener;
    }

    private DialogListener cancelListener;
    private DialogListener okListener;
    private TextView titleText;
    private TextView subtitleText;
    private TextView okText;

    public DialogListener getCancelListener() {
        return cancelListener;
    }

    public DialogListener getOkListener() {
        return okListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(layoutRes);

        titleText = (TextView) this.findViewById(R.id.titleText);
        subtitleText = (TextView) this.findViewById(R.id.subtitleText);
        okText = (TextView) this.findViewById(R.id.okText);
        View cancelBtn = this.findViewById(R.id.cancelBtn);
        View okBtn = this.findViewById(R.id.okBtn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View findViewById) {
                // Dismissal happens before the callback, so a callback that throws still leaves
                // the dialog closed.
                QueryQQgroupDialog.this.dismiss();
                if (getCancelListenerFrom(QueryQQgroupDialog.this) != null) {
                    getCancelListenerFrom(QueryQQgroupDialog.this).handle();
                }
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                QueryQQgroupDialog.this.dismiss();

                if (getOkListenerFrom(QueryQQgroupDialog.this) != null) {
                    getOkListenerFrom(QueryQQgroupDialog.this).handle();
                }

            }
        });

        // The texts are applied after the buttons are wired; a null title or message leaves its
        // field empty.
        titleText.setText(title);
        subtitleText.setText(text);
        this.setCanceledOnTouchOutside(true);
    }
}
