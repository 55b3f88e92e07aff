/*
 * Confirm-button handler for a native ad's dialog that performs the ad's click on the stored view
 * and, when reportClick is set, broadcasts the confirm-dialog-clicked action.
 */
package com.tormevex.sdk.other;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.tormevex.sdk.nativeads.InterstitialForwardingBroadcastReceiver;
import com.tormevex.sdk.nativeads.NativeResponse;

public class NativeDialogConfirmListener implements DialogInterface.OnClickListener {
    final NativeResponse nativeResponse;
    final View view;
    final boolean reportClick;
    final Context context;

    public NativeDialogConfirmListener(final NativeResponse nativeResponse,
                                       final View view,
                                       final boolean reportClick,
                                       final Context context) {
        this.nativeResponse = nativeResponse;
        this.view = view;
        this.reportClick = reportClick;
        this.context = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The click runs first, on every press. The broadcast follows only when reportClick is
        // true. Neither dialog nor which is consulted.
        nativeResponse.dealClick(view);
        if (reportClick) {
            InterstitialForwardingBroadcastReceiver.broadcastAction(context,
                    InterstitialForwardingBroadcastReceiver.ACTION_CONFIRM_DIALOG_CLICKED);
        }
    }
}
