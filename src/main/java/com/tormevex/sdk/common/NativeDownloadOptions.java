/*
 * Holds the settings for native-ad app download ads: dialog and tip texts, the APK storage
 * directory, an icon resource id and two text listeners, each starting at a default. The string,
 * boolean and int fields are volatile, so a value set on one thread is seen by readers on another
 * without locking. Download code reads them through the DownloadOptions getters. getApkFilePath
 * and getApkTempPath build per-download file names from the configured directory plus a hash.
 */
package com.tormevex.sdk.common;

import android.content.Context;

import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.other.DefaultTitleListener;
import com.tormevex.sdk.other.DownloadConstants;
import com.tormevex.sdk.other.DownloadOptions;
import com.tormevex.sdk.other.TitleTextListener;

/**
 * 为原生广告APP下载类广告提供一系列配置项
 * 如果对某一项未进行配置，则采用该项对应的默认值
 */
@Deprecated
public class NativeDownloadOptions implements DownloadOptions{
    /**
     * 使用PropertyListener来为各个样式“动态”设置对应的文字说明或样式
     *
     */
    public interface PropertyListener{
        /**
         * Receives the ad response and a context, so the text can be worked out per ad at display
         * time rather than fixed once.
         */
        String getText(NativeResponse response, Context context);
    }

    /**
     * Static, so this one default instance is shared by every options object.
     */
    static final PropertyListener TIP_PROPERTY_LISTENER = new TitleTextListener();

    static final PropertyListener TITLE_PROPERTY_LISTENER = new DefaultTitleListener();

    /**
     * Only the private setter can replace this, so code outside the class always gets the shared
     * default.
     */
    private PropertyListener tipListener = TIP_PROPERTY_LISTENER;
    private PropertyListener titleListener = TITLE_PROPERTY_LISTENER;
    private volatile boolean isConfirmDialogEnabled = true;
    private volatile String title = "应用下载";
    private volatile String startTips = "开始下载...";
    private volatile String failTips = "下载失败";
    private volatile String failNotWiFiTips = "网络环境为非WiFi，已停止下载";
    /**
     * Used as a raw prefix with no separator added, so it should end with one: "/dl/" and hash
     * "ab" give "/dl/ab.apk", but "/dl" gives "/dlab.apk".
     */
    private volatile String apkDownloadPath = DownloadConstants.DEFAULT_APK_DOWNLOAD_PATH; //apk文件存放路径
    private volatile String networkOutTip = "无法连接网络，请稍后再试";
    private volatile String taskDownloading = "已有任务正在下载，请稍后再试";
    private volatile String okText = "确定";
    private volatile String cancelText = "取消";
    /**
     * Stays 0 until setIconResId is called; Android treats 0 as no resource.
     */
    private volatile int iconResId = 0;

    public PropertyListener getTipListener() {
        return tipListener;
    }

    private void setTipListener(PropertyListener mTipListener) {
        this.tipListener = mTipListener;
    }

    public PropertyListener getTitleListener() {
        return titleListener;
    }

    private void setTitleListener(PropertyListener mTitleListener) {
        this.titleListener = mTitleListener;
    }

    public String getTaskDownloading() {
        return taskDownloading;
    }

    public void setTaskDownloading(String taskDownloading) {
        this.taskDownloading = taskDownloading;
    }

    @Override
    public String getApkDownloadPath() {
        return apkDownloadPath;
    }

    @Override
    public String getApkFilePath(String completedHash) {
        // Reads the path through the getter on each call, so a later setApkDownloadPath changes
        // only paths built after it.
        return getApkDownloadPath() + completedHash + ".apk";
    }

    @Override
    public String getApkTempPath(String completedHash) {
        // Same base name as getApkFilePath, differing only in extension, so both files for one
        // hash sit in the same directory.
        return getApkDownloadPath() + completedHash + ".temp";
    }

    public void setApkDownloadPath(String apkDownloadPath) {
        this.apkDownloadPath = apkDownloadPath;
    }

    @Override
    public boolean isConfirmDialogEnabled() {
        return isConfirmDialogEnabled;
    }

    public void setConfirmDialogEnabled(boolean confirmDialogEnabled) {
        this.isConfirmDialogEnabled = confirmDialogEnabled;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String mTitle) {
        this.title = mTitle;
    }

    @Override
    public String getFailNotWiFiTips() {
        return failNotWiFiTips;
    }

    public void setFailNotWiFiTips(String failNotWiFiTips) {
        this.failNotWiFiTips = failNotWiFiTips;
    }

    @Override
    public String getNetworkOutTip() {
        return networkOutTip;
    }

    public void setNetworkOutTip(String networkOutTip) {
        this.networkOutTip = networkOutTip;
    }

    @Override
    public String getOkText() {
        return okText;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    @Override
    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    @Override
    public String getFailTips() {
        return failTips;
    }

    public void setFailTips(String failTips) {
        this.failTips = failTips;
    }

    @Override
    public String getStartTips() {
        return startTips;
    }

    public void setStartTips(String startTips) {
        this.startTips = startTips;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
