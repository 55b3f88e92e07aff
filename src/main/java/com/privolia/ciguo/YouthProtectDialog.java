/*
 * Modal age-check dialog that reports the user's choice through a Callback. Each control logs its
 * click with ClickTracker and dismisses the dialog. The under-14 button reports true, the over-14
 * button reports false, and the close text reports nothing. Back presses and outside taps cannot
 * close it, because onCreate makes it non-cancelable.
 */
package com.privolia.ciguo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class YouthProtectDialog extends Dialog {

    public interface Callback {
        void onResult(boolean accepted);
    }

    public final Callback callback;

    public YouthProtectDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    private void onCloseClick(View v) {

        ClickTracker.trackViewClick(v, "youDialog_close");
        // Closes without calling the callback, so the caller gets no result on this path.
        dismiss();
    }

    private void onAcceptClick(View v) {

        ClickTracker.trackViewClick(v, "youDialog_true");
        // Dismisses before notifying, so the callback runs after the dialog has been asked to
        // close.
        dismiss();
        callback.onResult(true);
    }

    private void onRejectClick(View v) {

        ClickTracker.trackViewClick(v, "youDialog_false");
        dismiss();
        callback.onResult(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_youth_protect);
        setCancelable(false);
        if (getWindow() != null) {
            // Sizes the window to its content, centres it, and clears the default background so
            // the layout's own shape shows.
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
		findViewById(R.id.tvClose).setOnClickListener(v -> onCloseClick(v));
        findViewById(R.id.btnUnder14).setOnClickListener(v -> onAcceptClick(v));
        findViewById(R.id.btnOver14).setOnClickListener(v -> onRejectClick(v));
	}
}
