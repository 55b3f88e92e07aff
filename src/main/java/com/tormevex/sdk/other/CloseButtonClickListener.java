/*
 * Close-button handler for the in-app browser that submits the sniffer's hover time and then
 * finishes the browser activity.
 */
package com.tormevex.sdk.other;

import android.view.View;

import com.tormevex.sdk.common.TataBrowser;
import com.tormevex.sdk.common.TataBrowserSniffer;
import com.tormevex.sdk.common.TataBrowserView;

public class CloseButtonClickListener implements View.OnClickListener {
    final TataBrowserView browserView;
    final TataBrowserSniffer sniffer;

    public CloseButtonClickListener(final TataBrowserView browserView,
                                    final TataBrowserSniffer sniffer) {
        this.browserView = browserView;
        this.sniffer = sniffer;
    }

    @Override
    public void onClick(final View view) {
        // The hover time is submitted before finish is called. The cast requires the view's
        // context to be a TataBrowser, otherwise a ClassCastException is thrown.
        sniffer.submitHoverTime();
        ((TataBrowser) browserView.mContext).finish();
    }
}
