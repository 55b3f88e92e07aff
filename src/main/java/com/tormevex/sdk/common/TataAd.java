/*
 * Deprecated static access point that hands out one shared TataOptions and one shared
 * NativeDownloadOptions, and stops the APK download manager.
 */
package com.tormevex.sdk.common;

import com.tormevex.sdk.other.ApkDownloadManager;

@Deprecated
public class TataAd {

    /**
     * Created once when the class loads. Every getter call returns the same instance, so changes
     * made through it are visible to all callers.
     */
    private static final TataOptions tataOptions = new TataOptions();
    private static final NativeDownloadOptions nativeDownloadOptions = new NativeDownloadOptions();

    /**
     * Possible options to be modified.
     */
    @Deprecated
    public static NativeDownloadOptions getNativeDownloadOptions() {
        return nativeDownloadOptions;
    }
    
    public static TataOptions getTataOptions() {
        return tataOptions;
    }
    
    
    /**
     * 停止下载
     */
    public static void stopDownload() {
    	ApkDownloadManager.getInstance().stop();
    }

}
