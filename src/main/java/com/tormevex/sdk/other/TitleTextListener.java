/*
 * Supplies the download dialog's title text by passing the response's download title and the
 * context to DownloadConstants.buildMessage.
 */
package com.tormevex.sdk.other;

import android.content.Context;

import com.tormevex.sdk.common.NativeDownloadOptions;
import com.tormevex.sdk.nativeads.NativeResponse;

public class TitleTextListener implements NativeDownloadOptions.PropertyListener {

    @Override
    public String getText(NativeResponse response, Context context) {
        return DownloadConstants.buildMessage(response.getDownloadTitle(), context);
    }
}
