/*
 * Contract through which the download flow gets its prompt and button texts, local APK paths
 * derived from a download URL, a download directory, and whether a confirm dialog should appear.
 * Both path methods take the same download URL, so one implementation maps a URL to both of its
 * paths.
 */
package com.tormevex.sdk.other;

public interface DownloadOptions {
    /**
     * 标题文字
     */
    public String getTitle();

    /**
     * 开始下载提示文字
     */
    public String getStartTips();

    /**
     * 下载确认按钮文字
     */
    public String getOkText();

    /**
     * 下载取消按钮文字
     */
    public String getCancelText();

    /**
     * 下载失败提示文字
     */
    public String getFailTips();

    /**
     * 下载失败非wifi提示文字
     */
    public String getFailNotWiFiTips();

    /**
     * 网络断开提示
     */
    public String getNetworkOutTip();

    /**
     * 根据下载地址获取本地文件存放地址
     */
    public String getApkFilePath(String downloadUrl);

    /**
     * 获取临时文件
     */
    public String getApkTempPath(String downloadUrl);

    /**
     * 下载目录
     */
    public String getApkDownloadPath();

    /**
     * 是否弹出下载确认框
     */
    public boolean isConfirmDialogEnabled();
}
