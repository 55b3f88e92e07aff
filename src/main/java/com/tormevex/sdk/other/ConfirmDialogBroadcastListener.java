/*
 * Dialog button handler that, when enabled, broadcasts the confirm-dialog-clicked action through
 * the interstitial forwarding receiver.
 */
package com.tormevex.sdk.other;

import android.content.Context;
import android.content.DialogInterface;

import com.tormevex.sdk.nativeads.InterstitialForwardingBroadcastReceiver;
import com.tormevex.sdk.nativeads.NativeResponse;

public class ConfirmDialogBroadcastListener implements DialogInterface.OnClickListener {
    final NativeResponse nativeResponse;
    /**
     * Fixed at construction; when false, a click has no effect at all.
     */
    final boolean broadcastEnabled;
    final Context context;

    public ConfirmDialogBroadcastListener(final NativeResponse nativeResponse,
                                          final boolean broadcastEnabled,
                                          final Context context) {
        this.nativeResponse = nativeResponse;
        this.broadcastEnabled = broadcastEnabled;
        this.context = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The click sends only the broadcast and ignores dialog and which. Unlike
        // NativeDialogConfirmListener, it does not call dealClick on the response.
        if (broadcastEnabled) {
            InterstitialForwardingBroadcastReceiver.broadcastAction(context,
                    InterstitialForwardingBroadcastReceiver.ACTION_CONFIRM_DIALOG_CLICKED);
        }
    }
}
