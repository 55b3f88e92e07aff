package com.tormevex.sdk.nativeads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Passes the events of the interstitial screen (sent as in-app broadcasts) to the
 * TataInterstitial that owns this receiver and to its listener. A broadcast sent from a screen
 * started with another receiver's id (EXTRA_BROADCAST_ID) is not this receiver's and is ignored.
 */
public class InterstitialForwardingBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_INTERSTITIAL_SHOW = "com.tormevex.action.interstitial.show";
    public static final String ACTION_INTERSTITIAL_DISMISS = "com.tormevex.action.interstitial.dismiss";
    public static final String ACTION_INTERSTITIAL_CLICK = "com.tormevex.action.interstitial.click";
    public static final String ACTION_INTERSTITIAL_BACK_PRESSED = "com.tormevex.action.interstitial.backpressed";
    public static final String ACTION_CONFIRM_DIALOG_CLICKED = "com.tormevex.action.confirmDialog.clicked";
    public static final String EXTRA_BROADCAST_ID = "broadcastId";
    private static final AtomicInteger sNextId = new AtomicInteger();

    private final TataInterstitial interstitial;
    private Context context;
    private final int broadcastId = sNextId.incrementAndGet();

    public InterstitialForwardingBroadcastReceiver(TataInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    public int getBroadcastId() {
        return broadcastId;
    }

    public static void broadcastAction(Context context, String action) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        if (context instanceof Activity) {
            intent.putExtra(EXTRA_BROADCAST_ID, ((Activity) context).getIntent().getIntExtra(EXTRA_BROADCAST_ID, 0));
        }
        context.sendBroadcast(intent);
    }

    public void register(Context context) {
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_INTERSTITIAL_SHOW);
        filter.addAction(ACTION_INTERSTITIAL_DISMISS);
        filter.addAction(ACTION_INTERSTITIAL_CLICK);
        filter.addAction(ACTION_INTERSTITIAL_BACK_PRESSED);
        filter.addAction(ACTION_CONFIRM_DIALOG_CLICKED);
        ContextCompat.registerReceiver(this.context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregister() {
        if (context != null) {
            try {
                context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                // not registered any more
            }
            context = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int senderId = intent.getIntExtra(EXTRA_BROADCAST_ID, 0);
        if (senderId != 0 && senderId != broadcastId) {
            return;
        }
        InterstitialAdListener listener = interstitial.getmInterstitialAdListener();
        String action = intent.getAction();
        if (ACTION_INTERSTITIAL_CLICK.equals(action)) {
            if (interstitial.isClick()) {
                interstitial.handleClick();
            }
            if (listener != null) {
                listener.onInterstitialClicked(interstitial);
            }
            return;
        }
        if (listener == null) {
            return;
        }
        if (ACTION_INTERSTITIAL_SHOW.equals(action)) {
            listener.onInterstitialShown(interstitial);
        } else if (ACTION_INTERSTITIAL_DISMISS.equals(action)) {
            listener.onInterstitialDismissed(interstitial);
        } else if (ACTION_INTERSTITIAL_BACK_PRESSED.equals(action)) {
            listener.onInterstitialBackPressed(interstitial);
        } else if (ACTION_CONFIRM_DIALOG_CLICKED.equals(action)) {
            listener.onConfirmDialogClicked(interstitial);
        }
    }
}
