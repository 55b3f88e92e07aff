package com.tormevex.sdk.other;

import android.content.Context;

import com.tormevex.sdk.nativeads.TTUtils;

/**
 * One-time set-up of the SDK on its first use in the process: device facts are gathered and the
 * time of the first ad use is kept.
 */
public class SdkInitializer {
    private static boolean sInitialized;

    public static synchronized void initialize(Context context) {
        if (sInitialized) {
            return;
        }
        Context appContext = context.getApplicationContext();
        DeviceInfoProvider.getInstance(appContext);
        TTUtils.persistAdFirstTimeStamp(appContext);
        sInitialized = true;
    }
}
