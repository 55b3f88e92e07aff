/*
 * Receives the result of the update check started in SettingsActivity.requestVersionInfo and turns
 * it into a toast or the update dialog. It keeps the activity and the installed versionCode it was
 * created with. Most UI work from the callbacks is posted through runOnUiThread with a small
 * Runnable that calls back into SettingsActivity's static methods.
 */
package com.privolia.ciguo;

import android.util.Log;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.ToastUtils;
import com.privolia.ciguo.expose.AppUpdateInfo;

/**
 * 版本检查回调监听器，处理检查更新成功/失败/无更新等逻辑。
 */
class VersionCheckListener implements HttpModuleHandleListener {
    private final SettingsActivity activity;
    /**
     * Installed versionCode captured at request time and passed to hasNewVersion when the reply
     * arrives.
     */
    private final int versionCode;

    public VersionCheckListener(SettingsActivity activity, int versionCode) {
        this.activity = activity;
        this.versionCode = versionCode;
    }

    /**
     * Reports the versionName held in the activity's currentVersion, not the integer code used in
     * the comparison.
     */
    public static void showAlreadyLatest(VersionCheckListener listener) {
        SettingsActivity.showToastMessage(listener.activity,
                "当前已是最新版本 " + SettingsActivity.getCurrentVersion(listener.activity));
    }

    public static void showUpdateAvailable(VersionCheckListener listener, AppUpdateInfo updateInfo) {
        SettingsActivity.onUpdateInfoReceived(listener.activity, updateInfo);
    }

    public static void showCheckFailed(VersionCheckListener listener, String error) {
        SettingsActivity.showToastMessage(listener.activity, "检查更新失败：" + error);
    }

    @Override
    public void onComplete(Object cacheData, Object data) {
        // A null payload is treated as "already up to date" and shown with the stored version
        // name.
        if (data == null) {
            activity.runOnUiThread(new CheckLatestRunnable(this));
            return;
        }
        AppUpdateInfo updateInfo = (AppUpdateInfo) data;
        // When hasNewVersion is false, this toast goes through ToastUtils directly, without
        // runOnUiThread.
        if (updateInfo.hasNewVersion(versionCode)) {
            activity.runOnUiThread(new ShowUpdateRunnable(this, updateInfo));
        } else {
            ToastUtils.show("已经是最新版本");
        }
    }

    @Override
    public void onFail(Object cacheData, String msg) {
        Log.d("SettingsActivity", "检查更新失败: " + msg);
        // The failure is logged and its message is posted to the UI thread for a toast.
        activity.runOnUiThread(new CheckFailedRunnable(this, msg));
    }

    // ---------- 内部 Runnable ----------
    private static class CheckLatestRunnable implements Runnable {
        private final VersionCheckListener listener;
        public CheckLatestRunnable(VersionCheckListener versionCheckListener) {
            this.listener = versionCheckListener;
        }
        @Override
        public void run() {
            showAlreadyLatest(listener);
        }
    }

    private static class ShowUpdateRunnable implements Runnable {
        private final VersionCheckListener listener;
        private final AppUpdateInfo updateInfo;
        public ShowUpdateRunnable(VersionCheckListener versionCheckListener,
                                  AppUpdateInfo appUpdateInfo) {
            this.listener = versionCheckListener;
            this.updateInfo = appUpdateInfo;
        }
        @Override
        public void run() {
            showUpdateAvailable(listener, updateInfo);
        }
    }

    private static class CheckFailedRunnable implements Runnable {
        private final VersionCheckListener listener;
        private final String message;
        public CheckFailedRunnable(VersionCheckListener versionCheckListener,
                                   String str) {
            this.listener = versionCheckListener;
            this.message = str;
        }
        @Override
        public void run() {
            showCheckFailed(listener, message);
        }
    }
}
