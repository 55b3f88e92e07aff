package com.tormevex.sdk.common;

/**
 * Settings the app gives the SDK. FILE_PATH: folder (ending with a separator) for downloads when
 * the download options' folder cannot be used.
 */
public class SdkConfig {
    public static String FILE_PATH;
}
