package com.tormevex.sdk.other;

import android.content.Context;
import android.os.Environment;

import com.tormevex.base.R;

public class DownloadConstants {
    /**
     * Default folder for downloaded APKs; it ends with a separator.
     */
    public static final String DEFAULT_APK_DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath() + "/Download/";

    /**
     * The question asked before an app is downloaded, naming the app.
     */
    public static String buildMessage(String appTitle, Context context) {
        return context.getString(R.string.sdk_download_confirm_message, appTitle);
    }
}
