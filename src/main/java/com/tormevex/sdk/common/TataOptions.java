package com.tormevex.sdk.common;

import com.tormevex.sdk.other.DefaultVideoStrategy;
import com.tormevex.sdk.video.VideoStrategy;

/**
 * Fields are volatile so a setter called on one thread is seen by readers on other threads. There
 * is no lock, so changing several flags together is not atomic. Every boolean defaults to true.
 */
public class TataOptions {

    private volatile boolean isWifiEnabled = true;
    private volatile boolean isPositionEnabled = true;
    private volatile boolean isSdkOpenOtherApkEnabled = true;      //是否允许sdk打开应用市场和其他应用
    private volatile boolean isSdkBrowserOpenLandpageEnabled = true;      //是否允许sdk打开内置浏览器打开落地页
    private volatile boolean isSdkDownloadApkEnabled = true;         //是否允许sdk下载apk

    /**
     * Holds a fully qualified class name as a string. The default names TataBrowserView in this
     * package.
     */
    private volatile String landPageViewClassName = "com.tormevex.sdk.common.TataBrowserView";     //落地页视图类名
    private volatile VideoStrategy videoStrategy;
    private volatile boolean openLandPageViewinQuickMode = true;
    /**
     * Builds a new instance on each call, so callers never share one.
     */
    public  VideoStrategy getDefaultVideoStrategy() {
        return  new DefaultVideoStrategy();
    }

    public String getLandPageViewClassName() {
        return landPageViewClassName;
    }
    public VideoStrategy getVideoStrategy() {
        return this.videoStrategy;
    }

    public boolean isOpenLandPageViewinQuickMode() {
        return this.openLandPageViewinQuickMode;
    }

    public boolean isPositionEnabled() {
        return isPositionEnabled;
    }

    public boolean isSdkBrowserOpenLandpageEnabled() {
        return isSdkBrowserOpenLandpageEnabled;
    }

    public boolean isSdkDownloadApkEnabled() {
        return isSdkDownloadApkEnabled;
    }

    public boolean isSdkOpenOtherApkEnabled() {
        return isSdkOpenOtherApkEnabled;
    }

    public boolean isWifiEnabled() {
        return isWifiEnabled;
    }

    public void setLandPageViewClassName(String landPageViewClassName) {
        this.landPageViewClassName = landPageViewClassName;
    }

    public void setOpenLandPageViewinQuickMode(boolean openLandPageViewinQuickMode) {
        this.openLandPageViewinQuickMode = openLandPageViewinQuickMode;
    }

    public void setPositionEnabled(boolean positionEnabled) {
        isPositionEnabled = positionEnabled;
    }

    public void setSdkBrowserOpenLandpageEnabled(boolean sdkBrowserOpenLandpageEnabled) {
        isSdkBrowserOpenLandpageEnabled = sdkBrowserOpenLandpageEnabled;
    }

    public void setSdkDownloadApkEnabled(boolean sdkDownloadApkEnabled) {
        isSdkDownloadApkEnabled = sdkDownloadApkEnabled;
    }

    public void setSdkOpenOtherApkEnabled(boolean sdkOpenOtherApkEnabled) {
        isSdkOpenOtherApkEnabled = sdkOpenOtherApkEnabled;
    }

    public void setWifiEnabled(boolean wifiEnabled) {
        isWifiEnabled = wifiEnabled;
    }

}
