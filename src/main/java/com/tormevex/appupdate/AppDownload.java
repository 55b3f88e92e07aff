/*
 * Downloads an update APK on a background thread and hands it to the system package installer,
 * showing a progress notification along the way. startDownload starts a DownloadThread, which
 * builds the cache paths, fetches the file over HTTP (resuming from a partial temp file when the
 * server answers with 206), renames the temp file and launches the installer. The thread sends
 * start, progress, success and failure messages to DownloadHandler, which updates the notification
 * and toasts. Download state lives in the shared AppDData object, which the thread reads and
 * changes as the transfer moves on. The static accessors at the end read or replace the outer
 * object's private fields.
 */
package com.tormevex.appupdate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.FileProvider;

import com.tormevex.base.ETApplication;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.FileUriUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AppDownload {

    /**
     * Created in the constructor with Handler's no-Looper constructor, so it is tied to the Looper
     * of the thread that constructs AppDownload, and its messages are handled there.
     */
    private DownloadHandler downloadHandler = null;
    Context mContext;

    /**
     * Expected total size in bytes: the entity length, plus the resume offset when the server
     * honoured the range request.
     */
    private long mContentSize;
    private DownloadThread downloadThread = null;
    /**
     * Null until showAppDownloadNotify runs; the progress and success cases of the handler use it
     * directly.
     */
    private NotificationManager mNotifyManager = null;
    private NotificationCompat.Builder mBuilder = null;

    private static final String PUSH_CHANNEL_ID = "UPDATE_APK";
    private static final String PUSH_CHANNEL_NAME = "NEW_APK";
    TaskStackBuilder stackBuilder = null;
    /**
     * Read from the application instance when this class is loaded, so that instance must already
     * exist; files are stored here as "<title>.temp" while downloading and "<title>.apk" when
     * done.
     */
    public static final String APK_PATH = ETApplication.getInstance().getCacheDir()
            + "/update/";

    /**
     * Message codes for DownloadHandler; for progress and success messages, arg1 carries a
     * percentage.
     */
    public static final int DOWNLOAD_PROGRESS_MSG = 1;
    public static final int DOWNLOAD_SUCCESS_MSG = 2;
    public static final int DOWNLOAD_FAIL_MSG = 3;
    public static final int DOWNLOAD_CANCEL_MSG = 4;
    public static final int DOWNLOAD_START_MSG = 5;

    public static final String CONTENT_TYPE = "Content-Type";
    public static final String ANDROID_PACKAGE = "android.package";
    /**
     * Request header name for the byte range; HTTP header names are case-insensitive, so the
     * upper-case spelling is accepted.
     */
    public static final String RANGES = "RANGE";
    public static final String ACCEPT_RANGES = "Accept-Ranges";
    public static final String CONTENT_RANGES = "Content-Range";

    private AppDData appDData;

    public AppDownload(Context context, AppDData appDData) {
        this.mContext = context;
        downloadHandler = new DownloadHandler(this, appDData);

        this.appDData = appDData;

    }

    public void installBundledApps(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUriUtils.getUriForFile(mContext, file),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * Each call starts a fresh thread; a second concurrent run is turned away only by the state
     * check inside downloadFile.
     */
    public void startDownload() {
        downloadThread = new DownloadThread(mContext);
        downloadThread.start();
    }

    public class DownloadThread extends Thread {

        private String filePathTemp;
        private String finaFilePath;

        /**
         * Shadows the outer mContext inside this thread.
         */
        private Context mContext;

        public static final int TIME_OUT = 10000;
        private InputStream in = null;

        /**
         * Both paths stay null until checkDownloadDir fills them, so run must call it before
         * downloadFile.
         */
        public DownloadThread(Context context) {
            mContext = context;
            filePathTemp = null;
            finaFilePath = null;
        }

        @Override
        public void run() {
            // Order matters: the paths are set first, then the temp file is fetched, and only on
            // success is it renamed to the .apk path that install opens.
            try {
                // 检查下载目录
                checkDownloadDir();
                File finalFile = downloadFile();

                if (finalFile != null) {
                    defineFileName();
                    install(finalFile);
                }
            } catch (Exception e) {
                Log.w("AppDownload", e);
                // 改变信息状态为等待
                appDData.changeWaiting();
                downloadHandler.obtainMessage(DOWNLOAD_FAIL_MSG).sendToTarget();
            }
        }

        /*
         * 将临时文件重命名为最终的APK文件
         */
        private void defineFileName() {

            File file = new File(filePathTemp);
            if (file.exists()) {
                // The result of renameTo is ignored; if the rename fails, install still opens the
                // .apk path.
                file.renameTo(new File(finaFilePath));
            }

        }

        /**
         * 下载完成后安装APK
         */
        private void install(File file) {
            if (file == null) {
                return;
            }
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // From API 24, a content URI from FileProvider with a read grant is used; the
            // authority "<package>.fileprovider" must be declared in the manifest.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(mContext,
                        mContext.getPackageName() + ".fileprovider", file);
                intent.setDataAndType(contentUri,
                        "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
            }
            mContext.startActivity(intent);
        }

        private void showAppDownloadNotify() {
            mNotifyManager = (NotificationManager) mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                //Android8.0以上要先建立一个Channel
                NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID,
                        PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                if (mNotifyManager != null) {
                    mNotifyManager.createNotificationChannel(channel);
                }
            }
            // The notification tap reopens whatever class the context is, so an Activity context
            // brings that Activity back.
            Class outActivity = mContext.getClass();

            // 设置Intent
            Intent backIntent = new Intent(mContext, outActivity);
            stackBuilder = TaskStackBuilder.create(mContext);
            stackBuilder.addNextIntent(backIntent);
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // 通知栏设置
            mBuilder = new NotificationCompat.Builder(mContext, "");
            String title = appDData.getTitle();
            mBuilder.setContentTitle(title).setTicker("开始下载")
                    .setChannelId(PUSH_CHANNEL_ID).setContentIntent(pendingIntent);
            mBuilder.setSmallIcon(mContext.getApplicationInfo().icon);
            mBuilder.setProgress(100, 0, false);

            Notification mNotification = mBuilder.build();
            if (mNotifyManager != null) {
                // The hash of the title is the notification id; the handler uses the same id to
                // update and cancel it.
                mNotifyManager.notify(title.hashCode(), mNotification);
            }
            return;
        }

        /**
         * 从网络获取URL处的内容，即获得HttpResponse对象,设置属性mContentSize,
         * 根据请求status决定是否要开始接收数据，接着将数据写入文件，并更新下载通知
         *
         * @return :下载到本地的文件，供安装APK使用，失败则返回null
         */
        private File downloadFile() throws Exception {
            File finalFile = null;
            File fileTemp = null;
            int start = 0;

            HttpGet request = new HttpGet(SuperDataMan.serverUrl(appDData.getResolvedUrl()));
            HttpClient httpClient = new DefaultHttpClient();
            HttpClientUtils.setTimeout(httpClient, TIME_OUT);
            HttpClientUtils.setApn(httpClient, mContext);

            fileTemp = new File(filePathTemp);
            if (fileTemp.exists()) {
                // Resumes 256 KiB before the end of the existing temp file to rewrite its tail,
                // e.g. a 1,000,000-byte temp file gives start 737,856 and a "bytes=737856-" range;
                // a file under 256 KiB starts at 0.
                start = Math.max(0, (int) fileTemp.length() - 256 * 1024);
            }
            request.setHeader(RANGES, "bytes=" + start + "-");
            HttpResponse response = httpClient.execute(request);
            // Length of this response body only; it is negative when the server sends no length,
            // and that turns off the completeness check below.
            mContentSize = response.getEntity().getContentLength();
            boolean lengthKnown = mContentSize >= 0;

            // For a ranged reply the body covers only the bytes from start on, so start is added
            // back; otherwise the server sent the whole file and writing restarts from 0.
            if (supportBreakPointDownload(response)) {
                mContentSize += start;
            } else {
                start = 0;
            }

            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK
                    || response.getStatusLine().getStatusCode() == HttpStatus.SC_PARTIAL_CONTENT) {

                appDData.setContentLength((int) mContentSize);

                // 最终的APK文件
                finalFile = new File(finaFilePath);
                // 是否正在下载或请求异常
                if (appDData.isDownloading() || appDData.isException()) {
                    httpClient.getConnectionManager().shutdown();
                    return null;
                }
                // 设置文件状态
                appDData.changeDownloading();
                RandomAccessFile outAccess = null;
                try {

                    outAccess = new RandomAccessFile(filePathTemp, "rw");
                    // Truncating to start drops bytes past the resume point, and a non-ranged
                    // reply (start 0) empties the temp file first.
                    outAccess.setLength(start);
                    outAccess.seek(start);
                    // 文件下载进度
                    int downloadTemp = start;
                    in = response.getEntity().getContent();
                    byte b[] = new byte[4 * 1024];
                    // The first chunk is read before the notification and start message, so a
                    // failing connection ends here without showing either.
                    int read = in.read(b);

                    showAppDownloadNotify();
                    long downloadTime = System.currentTimeMillis();
                    downloadHandler.obtainMessage(DOWNLOAD_START_MSG, 0, 0)
                            .sendToTarget();
                    while (read > 0 && this.isAlive()) {
                        // Lets interrupt() stop the loop; the exception goes to run's catch.
                        if (Thread.interrupted()) {
                            throw new InterruptedException();
                        }
                        downloadTemp += read;
                        outAccess.write(b, 0, read);

                        // Progress is posted at most every 500 ms, e.g. 5,000,000 of 10,000,000
                        // bytes gives arg1 50.
                        if (System.currentTimeMillis() - downloadTime > 500) {
                            downloadTime = System.currentTimeMillis();
                            downloadHandler.obtainMessage(
                                    DOWNLOAD_PROGRESS_MSG,
                                    (int) ((float) downloadTemp / (float) mContentSize * 100),
                                    0).sendToTarget();
                        }
                        // 下载异常时停止下载
                        if (appDData.isException()) {
                            downloadHandler.obtainMessage(DOWNLOAD_SUCCESS_MSG,
                                    100, 0).sendToTarget();
                            return null;
                        }

                        read = in.read(b);

                    }
                    downloadHandler.obtainMessage(DOWNLOAD_SUCCESS_MSG, 100, 0)
                            .sendToTarget();
                    // A known length that was not fully reached means the stream ended early, so
                    // the state goes back to waiting and the partial temp file stays for a later
                    // resume.
                    if (lengthKnown && mContentSize - downloadTemp != 0) {
                        appDData.changeWaiting();
                        return null;
                    }
                    appDData.changeCompleted();
                } finally {
                    // Runs on every exit from the write block, including the early returns, so the
                    // connection and the temp file are closed.
                    httpClient.getConnectionManager().shutdown();
                    outAccess.close();
                }
                return finalFile;
            } else {
                // Any status other than 200 or 206 marks AppDData as failed without writing
                // anything.
                appDData.changeException();
                httpClient.getConnectionManager().shutdown();
            }

            return null;
        }

        /**
         * 在下载之前，确保文件路径的存在
         */
        private void checkDownloadDir() {
            File updateDir = new File(APK_PATH);
            if (!updateDir.exists()) {
                updateDir.mkdirs();
            }
            // The title decides both file names, so two downloads with the same title share the
            // same temp and final files.
            filePathTemp = APK_PATH + appDData.getTitle() + ".temp";
            finaFilePath = APK_PATH + appDData.getTitle() + ".apk";
        }

        /**
         * 判断该资源是否为APK资源
         */
        public boolean isApkDownload(HttpResponse response) {
            Header header = response.getFirstHeader(CONTENT_TYPE);
            if (header != null) {
                String mimeType = header.getValue();
                if (mimeType != null && mimeType.toLowerCase().contains(ANDROID_PACKAGE)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Only a 206 reply gets past the first check, and each later branch returns true, so the
         * result is true exactly for 206 responses.
         */
        public boolean supportBreakPointDownload(HttpResponse response) {
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_PARTIAL_CONTENT) {
                return false;
            }
            Header reqHeader = response.getFirstHeader(ACCEPT_RANGES);
            Header resHeader = response.getFirstHeader(CONTENT_RANGES);

            if (reqHeader != null && reqHeader.getValue() != null
                    && reqHeader.getValue().equalsIgnoreCase("bytes")) {
                return true;
            }
            if (resHeader != null && resHeader.getValue() != null && !resHeader.getValue().startsWith("bytes")) {
                return true;
            }
            if (response.getStatusLine().getStatusCode() == 206) {
                return true;
            }
            return false;
        }
    }// DownloadThread

    /**
     * A non-static inner class, so mContext below is the outer AppDownload's context.
     */
    public class DownloadHandler extends Handler {
        private WeakReference<AppDownload> utilReference = null;
        AppDData appDData;

        public DownloadHandler(AppDownload appUtil, AppDData appDData) {
            utilReference = new WeakReference<AppDownload>(appUtil);
            this.appDData = appDData;
        }

        @Override
        public void handleMessage(Message msg) {
            // Weak reference to the outer object; only the failure case checks it for null before
            // use.
            AppDownload util = utilReference.get();

            String title = appDData.getTitle();
            switch (msg.what) {
                case DOWNLOAD_START_MSG:
                    Toast.makeText(mContext, "开始下载", 1000).show();
                    break;
                case DOWNLOAD_PROGRESS_MSG:
                    // 将下载进度更新到通知栏上
                    util.mBuilder.setProgress(100, msg.arg1, false);
                    util.mNotifyManager.notify(title.hashCode(), util.mBuilder.build());
                    break;
                case DOWNLOAD_SUCCESS_MSG:
                    // 下载结束，取消掉通知
                    util.mNotifyManager.cancel(title.hashCode());
                    break;
                case DOWNLOAD_FAIL_MSG:
                    // A failure can come before the notification exists, so the manager is
                    // null-checked here.
                    if (util != null && util.mNotifyManager != null) {
                        util.mNotifyManager.cancel(title.hashCode());
                    }
                    Toast.makeText(mContext, "下载失败", 1000).show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the outer object's notification manager, which is null until the download thread has
     * shown its notification.
     */
    public static NotificationManager getNotifyManager(AppDownload appDownload) {
        int i = 140 % 2;
        if (i != 0) {
            int i1 = 92 - (i ^ 0x2d) ^ 0x43;
        }
        int i1 = 18 % 2;
        if (i1 != 0) {
            int i2 = (41 - i1 * 73) * 44 | 0x24;
        }
        int i2 = 120 % 2;
        if (i2 != 0) {
            i2 += 2;
            int i3 = 33 - i2;
        }
        return appDownload.mNotifyManager;
    }

    /**
     * Replaces the notification manager that the handler uses for progress updates and cancelling.
     */
    public static void setNotifyManager(AppDownload appDownload, NotificationManager notificationManager) {
        int i = 186 % 2;
        if (i != 0) {
            int i1 = 64 - (i & 0x35 | 0x14) * 10;
        }
        int i1 = 52 % 2;
        if (i1 != 0) {
            int i2 = 48 - (i1 | 0x34) ^ 8 | 0x5b;
        }
        int i2 = 10 % 2;
        if (i2 != 0) {
            int i3 = (i2 | 0x1a) * 81 ^ 0x14;
        }
        appDownload.mNotifyManager = notificationManager;
    }

    /**
     * Returns the expected total size recorded by the last downloadFile call.
     */
    public static long getContentSize(AppDownload appDownload) {
        int i = 148 % 2;
        if (i != 0) {
            int i1 = (i & 0x59) * 94 + 9;
        }
        int i1 = 100 % 2;
        if (i1 != 0) {
            int i2 = (i1 & 1) + 30 | 0x76;
        }
        int i2 = 202 % 2;
        if (i2 != 0) {
            int i3 = (34 - i2 & 0x4d) + 47 & 0x5a;
        }
        return appDownload.mContentSize;
    }

    /**
     * Overwrites the expected total size; the download thread recomputes it on every request.
     */
    public static void setContentSize(AppDownload appDownload, long contentSize) {
        int i = 224 % 2;
        if (i != 0) {
            int i1 = ((i ^ 0x3e) * 108 + 90) * 43;
        }
        int i1 = 106 % 2;
        if (i1 != 0) {
            int i2 = (i1 ^ 0x30) + 3 + 61;
        }
        int i2 = 66 % 2;
        if (i2 != 0) {
            int i3 = (68 - i2 & 0x31 | 0x34) + 105;
        }
        appDownload.mContentSize = contentSize;
    }

    /**
     * Returns the notification builder, which is null until the notification has been shown.
     */
    public static NotificationCompat.Builder getBuilder(AppDownload appDownload) {
        int i = 120 % 2;
        if (i != 0) {
            int i1 = 120 - (i & 0x28) & 0x60;
        }
        int i1 = 56 % 2;
        if (i1 != 0) {
            i1 += 74;
            int i2 = 43 - i1 ^ 0x10;
        }
        int i2 = 196 % 2;
        if (i2 != 0) {
            int i3 = 13 - (i2 ^ 0x51) | 0x3c;
        }
        return appDownload.mBuilder;
    }

    /**
     * Replaces the builder that progress messages use to redraw the notification.
     */
    public static void setBuilder(AppDownload appDownload, NotificationCompat.Builder builder) {
        int i = 42 % 2;
        if (i != 0) {
            i += 15;
            int i1 = i + 5;
        }
        int i1 = 58 % 2;
        if (i1 != 0) {
            int i2 = 5 - (26 - (i1 ^ 0x3d) | 0x15);
        }
        int i2 = 14 % 2;
        if (i2 != 0) {
            i2 += 19;
            int i3 = i2 | 0x36;
        }
        appDownload.mBuilder = builder;
    }

    /**
     * Returns the handler that the download thread posts its messages to.
     */
    public static DownloadHandler getDownloadHandler(AppDownload appDownload) {
        int i = 136 % 2;
        if (i != 0) {
            int i1 = 87 - i ^ 0x22;
        }
        int i1 = 234 % 2;
        if (i1 != 0) {
            int i2 = ((i1 | 0x53) ^ 0xa) * 29 ^ 0x5f;
        }
        int i2 = 116 % 2;
        if (i2 != 0) {
            int i3 = (i2 & 0x4a & 0x49 | 0x5a) + 98;
        }
        return appDownload.downloadHandler;
    }

    /**
     * Returns the shared download state given to the constructor.
     */
    public static AppDData getAppDData(AppDownload appDownload) {
        int i = 96 % 2;
        if (i != 0) {
            int i1 = 59 - ((58 - i | 0x53) + 106);
        }
        int i1 = 234 % 2;
        if (i1 != 0) {
            i1 += 115;
            int i2 = 8 - i1;
        }
        int i2 = 120 % 2;
        if (i2 != 0) {
            int i3 = i2 ^ 0x36 | 0x42;
        }
        return appDownload.appDData;
    }
}
