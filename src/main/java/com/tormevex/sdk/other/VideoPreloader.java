package com.tormevex.sdk.other;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tormevex.sdk.nativeads.NativeErrorCode;
import com.tormevex.sdk.video.NativeVideoAd;
import com.tormevex.sdk.video.VideoEventBroadcastReceiver;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

/**
 * Downloads ad videos into the app's cache folder ahead of playback. The outcome is broadcast as
 * "com.tormevex.action.video.preload.success" / ".fail" followed by the ad unit id.
 */
public class VideoPreloader {
    public static final String ACTION_PRELOAD_SUCCESS = "com.tormevex.action.video.preload.success";
    public static final String ACTION_PRELOAD_FAIL = "com.tormevex.action.video.preload.fail";

    private static File sCacheDir;

    private static File cacheDir(Context context) {
        if (sCacheDir == null) {
            sCacheDir = new File(context.getApplicationContext().getCacheDir(), "tata_video");
        }
        return sCacheDir;
    }

    private static File cacheFile(File dir, String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return new File(dir, sb + ".video");
        } catch (Exception e) {
            return new File(dir, String.valueOf(url.hashCode()) + ".video");
        }
    }

    public static boolean isCached(String url) {
        return sCacheDir != null && !TextUtils.isEmpty(url) && cacheFile(sCacheDir, url).isFile();
    }

    /**
     * The local file of a preloaded video, or null when it is not cached.
     */
    public static String getCachedPath(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = cacheFile(cacheDir(context), url);
        return file.isFile() ? file.getPath() : null;
    }

    public static void preload(final NativeVideoAd videoAd, Context context) {
        final Context appContext = context.getApplicationContext();
        final String url = videoAd.getVideoUrl();
        final String unitId = videoAd.getNativeResponse().getAdUnitId();
        final File dir = cacheDir(appContext);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                File target = cacheFile(dir, url);
                if (target.isFile()) {
                    return true;
                }
                try {
                    HttpResponse response = HttpRequestTask.execute(new HttpGet(url));
                    if (response.getStatusLine().getStatusCode() != 200) {
                        return false;
                    }
                    byte[] data = HttpRequestTask.readAll(response.getEntity().getContent());
                    dir.mkdirs();
                    File temp = new File(dir, target.getName() + ".temp");
                    FileOutputStream out = new FileOutputStream(temp);
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                    return temp.renameTo(target);
                } catch (Exception e) {
                    AdLogger.log("Video preload failed: " + url, e);
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
                if (success) {
                    videoAd.recordpreLoadSuccess(appContext);
                    VideoEventBroadcastReceiver.broadcast(appContext, ACTION_PRELOAD_SUCCESS + unitId, 0);
                } else {
                    VideoEventBroadcastReceiver.broadcast(appContext, ACTION_PRELOAD_FAIL + unitId, NativeErrorCode.CONNECTION_ERROR.getCode());
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
