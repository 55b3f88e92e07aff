/*
 * Shows a centred, wrap-sized consent dialog with a transparent window background and reports the
 * user's choice through a Callback. Close and disagree both report false, and agree reports true.
 * Each button dismisses the dialog before calling back.
 */
package com.privolia.ciguo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

public class AgreeFirstDialog extends Dialog {

    public interface Callback { void onChoice(boolean agree); }

    public final Callback callback;

    public AgreeFirstDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agree_first);

        // A back-press cancel closes the dialog without calling the callback, because no cancel
        // listener is set.
        setCancelable(true);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        findViewById(R.id.tvClose).setOnClickListener(v -> {
            dismiss();
            callback.onChoice(false);
        });

        findViewById(R.id.btnDisagree).setOnClickListener(v -> {
            dismiss();
            callback.onChoice(false);
        });
        findViewById(R.id.btnAgree).setOnClickListener(v -> {
            dismiss();
            callback.onChoice(true);
        });
    }
}
