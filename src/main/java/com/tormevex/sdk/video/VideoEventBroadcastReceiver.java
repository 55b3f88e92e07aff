package com.tormevex.sdk.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.tormevex.sdk.nativeads.NativeErrorCode;
import com.tormevex.sdk.other.VideoPreloader;

/**
 * Passes the video events of one ad unit (in-app broadcasts whose action ends with the unit id) to
 * the TataVideo's event listener.
 */
public class VideoEventBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_PLAY_START = "com.tormevex.action.video.play.start";
    public static final String ACTION_PLAY_STOP = "com.tormevex.action.video.play.stop";
    public static final String ACTION_PLAY_END = "com.tormevex.action.video.play.end";
    public static final String ACTION_CLOSE = "com.tormevex.action.video.close";
    static final String EXTRA_CODE = "code";

    private final TataVideo video;
    private Context context;

    public VideoEventBroadcastReceiver(TataVideo video) {
        this.video = video;
    }

    public static void broadcast(Context context, String action, int code) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_CODE, code);
        context.sendBroadcast(intent);
    }

    public void register(Context context) {
        this.context = context.getApplicationContext();
        String unit = video.getAdUnitId();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VideoPreloader.ACTION_PRELOAD_SUCCESS + unit);
        filter.addAction(VideoPreloader.ACTION_PRELOAD_FAIL + unit);
        filter.addAction(ACTION_PLAY_START + unit);
        filter.addAction(ACTION_PLAY_STOP + unit);
        filter.addAction(ACTION_PLAY_END + unit);
        filter.addAction(ACTION_CLOSE + unit);
        ContextCompat.registerReceiver(this.context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregister() {
        if (context != null) {
            try {
                context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                // not registered any more
            }
            context = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String unit = video.getAdUnitId();
        VideoAd videoAd = video.getVideoAd();
        TataVideo.TataVideoEventListener listener = video.getmTataVideoEventListener();
        if ((VideoPreloader.ACTION_PRELOAD_SUCCESS + unit).equals(action)) {
            if (!video.isHasonReadyalled()) {
                video.setHasonReadyalled(true);
                listener.onReady(videoAd);
            }
        } else if ((VideoPreloader.ACTION_PRELOAD_FAIL + unit).equals(action)) {
            int code = intent.getIntExtra(EXTRA_CODE, NativeErrorCode.UNSPECIFIED.getCode());
            NativeErrorCode errorCode = NativeErrorCode.UNSPECIFIED;
            for (NativeErrorCode value : NativeErrorCode.values()) {
                if (value.getCode() == code) {
                    errorCode = value;
                }
            }
            listener.onError(videoAd, errorCode);
        } else if ((ACTION_PLAY_START + unit).equals(action)) {
            listener.onPlayStart(videoAd);
        } else if ((ACTION_PLAY_STOP + unit).equals(action)) {
            listener.onPlayStop(videoAd);
        } else if ((ACTION_PLAY_END + unit).equals(action)) {
            listener.onPlayEnd(videoAd, "complete");
        } else if ((ACTION_CLOSE + unit).equals(action)) {
            listener.onClosed(videoAd);
        }
    }
}
