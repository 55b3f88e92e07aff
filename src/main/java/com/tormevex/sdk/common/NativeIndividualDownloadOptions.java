/*
 * Holds the texts, switches and file locations used for a native ad's app download, and implements
 * DownloadOptions so download code can read them through its getters. Most values start with
 * built-in defaults that setters can replace at any time. The message and app title instead come
 * from a NativeResponse through init, which fills them only while they are still empty. The
 * finished APK path and the temporary file path are built from the same download directory and
 * key, so a download's partial file and final file sit side by side.
 */
package com.tormevex.sdk.common;

import android.content.Context;
import android.text.TextUtils;

import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.other.DownloadConstants;
import com.tormevex.sdk.other.DownloadOptions;

public class NativeIndividualDownloadOptions implements DownloadOptions {

    private String message = null;
    private String appTitle = null;

    /**
     * Volatile, so a value set on one thread is seen by download code that reads it on another
     * thread.
     */
    private volatile boolean isConfirmDialogEnabled = true;
    private volatile String title = "应用下载";
    private volatile String startTips = "开始下载...";
    private volatile String failTips = "下载失败";
    private volatile String failNotWiFiTips = "网络环境为非WiFi，已停止下载";
    private volatile String apkDownloadPath = DownloadConstants.DEFAULT_APK_DOWNLOAD_PATH;
    private volatile String networkOutTip = "无法连接网络，请稍后再试";
    private volatile String taskDownloading = "已有任务正在下载，请稍后再试";
    private volatile String okText = "确定";
    private volatile String cancelText = "取消";
    private volatile int iconResId = 0;

    public NativeIndividualDownloadOptions() {}
    
    /**
     * Call this after construction or after the setters. Each field is filled only when empty, so
     * a custom message or title set earlier survives. Once both fields are set, calling init again
     * with another response changes nothing. The app argument must be non-null.
     */
    public void init(NativeResponse app, Context activity) {
        if (TextUtils.isEmpty(message)) {
            message = DownloadConstants.buildMessage(app.getDownloadTitle(), activity);
        }
        if (TextUtils.isEmpty(appTitle)){
        	appTitle = app.getDownloadTitle();
        }
    }

    /**
     * Unlike init, this overwrites both fields unconditionally. Being private, it can only be
     * reached from inside this class.
     */
    private NativeIndividualDownloadOptions(NativeResponse app, Context activity){
        message = DownloadConstants.buildMessage(app.getDownloadTitle(), activity);
        appTitle = app.getDownloadTitle();
    }
    
    
    public String getMessage() {
    	return this.message;
    }
    
    public void setIconResId(int iconResId) {
    	this.iconResId = iconResId;
    }
    
    public int getIconResId() {
    	return this.iconResId;
    }

    @Override
    public boolean isConfirmDialogEnabled() {
    	return this.isConfirmDialogEnabled;
    }

    /**
     * 设置是否开启确认下载提示框
     */
    public void setConfirmDialogEnabled(boolean isConfirmDialogEnabled) {
    	this.isConfirmDialogEnabled = isConfirmDialogEnabled;
    }
    
    @Override
    public String getTitle() {
    	return this.title;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
    	this.title = title;
    }

    @Override
    public String getStartTips() {
    	return this.startTips;
    }

    /**
     * 下载开始时提示，设定默认为：开始下载...
     */
    public void setStartTips(String startTips) {
    	this.startTips = startTips;
    }

    @Override
    public String getFailTips() {
    	return this.failTips;
    }

    /**
     * 下载失败时提示
     */
    public void setFailTips(String failTips) {
    	this.failTips = failTips;
    }

    /**
     * 非wifi状况下停止下载时提示
     */
    public void setFailNotWiFiTips(String errorTips) {
    	this.failNotWiFiTips = errorTips;
    }

    @Override
    public String getFailNotWiFiTips() {
    	return this.failNotWiFiTips;
    }

    /**
     * 下载包存放的目录
     */
    @Override
    public String getApkDownloadPath() {
    	return this.apkDownloadPath;
    }

    /**
     * 设置下载包存放的目录
     */
    public void setApkDownloadPath(String filepath) {
    	this.apkDownloadPath = filepath;
    }

    /**
     * 下载完成的包的路径
     */
    @Override
    public String getApkFilePath(String apkURL) {
    	// Plain concatenation with no separator, so the directory must already end with one. For
    	// example, a directory of "/dl/" and key "abc" give "/dl/abc.apk".
    	return getApkDownloadPath() + apkURL + ".apk";
    }

    /**
     * 下载中临时文件的路径
     */
    @Override
    public String getApkTempPath(String apkURL) {
        // Uses the same directory and key as getApkFilePath with a ".temp" suffix, so "/dl/" and
        // "abc" give "/dl/abc.temp", the partial-file counterpart of "/dl/abc.apk".
        return getApkDownloadPath() + apkURL + ".temp";
    }

    @Override
    public String getNetworkOutTip() {
    	return this.networkOutTip;
    }

    /**
     * 无法联网时默认时的提示
     */
    public void setNetworkOutTip(String networkOutTip) {
    	this.networkOutTip = networkOutTip;
    }

    public String getTaskDownloading() {
    	return this.taskDownloading;
    }

    /**
     * 已有下载任务在执行时的提示
     */
    public void setTaskDownloading(String taskDownloading) {
    	this.taskDownloading = taskDownloading;
    }

    /**
     * 返回下载APP的名字
     * 
     * @return app名称
     */
    public String getAppTitle() {
    	return appTitle;
    }

    /**
     * Setting this before init stops init from replacing it with the response's download title.
     */
    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setOkText(String okText) {
    	this.okText = okText;
    }
    
    public void setCancelText(String cancelText) {
    	this.cancelText = cancelText;
    }

    @Override
    public String getOkText() {
    	return this.okText;
    }
    
    @Override
    public String getCancelText() {
    	return this.cancelText;
    }
    
 
}
