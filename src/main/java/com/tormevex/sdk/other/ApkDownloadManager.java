package com.tormevex.sdk.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.tormevex.sdk.common.SdkConfig;
import com.tormevex.sdk.common.TataAd;
import com.tormevex.sdk.nativeads.NativeResponse;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads the APK of a download ad (one at a time) into the folder of the ad's download options,
 * reports the download trackers of the ad and opens the installer when the file is complete.
 */
public class ApkDownloadManager {
    private static final ApkDownloadManager INSTANCE = new ApkDownloadManager();

    private final Map<String, NativeResponse> detailPageAds = new HashMap<String, NativeResponse>();
    private DownloadTask runningTask;

    public static ApkDownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(Context context, String url, NativeResponse ad) {
        download(context, url, ad == null ? null : ad.getDownloadTitle(), url,
                ad == null ? null : ad.getCreativeId(), ad == null ? null : ad.getAdUnitId(),
                ad == null ? null : ad.getTataBid(), ad);
    }

    /**
     * The ad's link is a download detail page; the APK download will start from that page, for
     * this ad.
     */
    public synchronized void downloadDetail(Context context, String url, NativeResponse ad) {
        detailPageAds.put(url, ad);
    }

    public synchronized void download(Context context, String url, String title, String rawUrl, String creativeId,
                                      String adUnitId, String bidId, NativeResponse ad) {
        if (ad == null && rawUrl != null) {
            ad = detailPageAds.get(rawUrl);
        }
        DownloadOptions options = ad != null ? ad.getIDownloadOptions() : TataAd.getNativeDownloadOptions();
        Context appContext = context.getApplicationContext();
        if (runningTask != null) {
            Toast.makeText(appContext, TataAd.getNativeDownloadOptions().getTaskDownloading(), Toast.LENGTH_SHORT).show();
            return;
        }
        AdLogger.log("Download apk " + url + " (" + title + ", creative " + creativeId + ", unit " + adUnitId + ", bid " + bidId + ")");
        Toast.makeText(appContext, options.getStartTips(), Toast.LENGTH_SHORT).show();
        if (ad != null) {
            ad.recordStartDownload();
        }
        runningTask = new DownloadTask(appContext, url, options, ad);
        runningTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public synchronized void stop() {
        if (runningTask != null) {
            runningTask.cancel(true);
            runningTask = null;
        }
    }

    private synchronized void finished(DownloadTask task) {
        if (runningTask == task) {
            runningTask = null;
        }
    }

    private static String hash(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    private class DownloadTask extends AsyncTask<Void, Void, File> {
        private final Context context;
        private final String url;
        private final DownloadOptions options;
        private final NativeResponse ad;

        DownloadTask(Context context, String url, DownloadOptions options, NativeResponse ad) {
            this.context = context;
            this.url = url;
            this.options = options;
            this.ad = ad;
        }

        @Override
        protected File doInBackground(Void... voids) {
            String name = hash(url);
            File target = new File(options.getApkFilePath(name));
            File temp = new File(options.getApkTempPath(name));
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs() && !TextUtils.isEmpty(SdkConfig.FILE_PATH)) {
                target = new File(SdkConfig.FILE_PATH + name + ".apk");
                temp = new File(SdkConfig.FILE_PATH + name + ".temp");
                target.getParentFile().mkdirs();
            }
            if (target.isFile()) {
                return target;
            }
            try {
                HttpResponse response = HttpRequestTask.execute(new HttpGet(url));
                if (response.getStatusLine().getStatusCode() != 200 || isCancelled()) {
                    return null;
                }
                byte[] data = HttpRequestTask.readAll(response.getEntity().getContent());
                FileOutputStream out = new FileOutputStream(temp);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
                return temp.renameTo(target) ? target : null;
            } catch (Exception e) {
                AdLogger.log("Apk download failed: " + url, e);
                return null;
            }
        }

        @Override
        protected void onCancelled(File file) {
            finished(this);
        }

        @Override
        protected void onPostExecute(File file) {
            finished(this);
            if (file == null) {
                Toast.makeText(context, options.getFailTips(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (ad != null) {
                ad.recordEndDownload();
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (ad != null) {
                    ad.recordStartInstall();
                }
            } catch (Exception e) {
                AdLogger.log("Cannot open installer for " + file, e);
            }
        }
    }
}
