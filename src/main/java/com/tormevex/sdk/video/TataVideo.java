/*
 * Loads and shows a video ad by wrapping a TataNative request whose load and event listeners
 * receive this instance. loadAd drops any previous ad and starts a request. The public videoAd
 * field is read by isReady and play. play opens TataVideoActivity with the ad's video URL.
 * clearVideoAd and destroy release the ad, the ready flag and the broadcast receiver, and destroy
 * also releases the native loader.
 */
package com.tormevex.sdk.video;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tormevex.sdk.nativeads.NativeErrorCode;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.RequestParameters;
import com.tormevex.sdk.nativeads.TataNative;
import com.tormevex.sdk.other.NoOpVideoEventListener;
import com.tormevex.sdk.other.VideoNativeLoadListener;
import com.tormevex.sdk.other.VideoNativeEventListener;

public class TataVideo {
    public static String NATIVE = "NATIVE";
    public static String REWARD_VIDEO = "REWARD_VIDEO";
    private TataNative tataNative;
    public VideoAd videoAd;

    /**
     * The static no-op listener is initialised when the class loads, before any instance exists,
     * so this field starts non-null.
     */
    public TataVideoEventListener eventListener = defaultEventListener;
    static final TataVideoEventListener defaultEventListener = new NoOpVideoEventListener();

    private Context context;
    private String userId;
    private String adUnitId;

    public VideoEventBroadcastReceiver broadcastReceiver;

    private boolean readyCalled;

    /**
     * Resetting the ready flag here lets a later ad be reported as ready again.
     */
    public void clearVideoAd() {
        if (videoAd != null) {
            videoAd.destroy();
            videoAd = null;
        }
        setHasonReadyalled(false);
        if (broadcastReceiver != null) {
            broadcastReceiver.unregister();
        }
    }

    public void destroy() {
        clearVideoAd();
        // Clearing first destroys the ad's response before the loader that produced it.
        tataNative.destroy();
    }


    public TataVideo(String adunitid, String userId, Context context, TataVideoListener listener) {
        adUnitId = adunitid;
        this.context = context;
        this.userId = userId;
        // Both listeners get this instance so they can reach videoAd and eventListener.
        tataNative = new TataNative(context, adunitid, new VideoNativeLoadListener(this, listener, context));
        tataNative.setNativeEventListener(new VideoNativeEventListener(this));
    }


    public void loadAd(RequestParameters requestParameters) {
        // Clearing before the request makes isReady return false until a new ad is stored.
        clearVideoAd();
        tataNative.makeRequest(requestParameters);
    }


    public void openVideo(String videoUrl) {
        Intent intent = new Intent(context, TataVideoActivity.class);
        // The context may not be an Activity, so starting the activity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("videourl", videoUrl);
        // Needs a non-null videoAd and response; the extra is a string concatenation, so creative
        // id "c1" and time 100 give "c1100".
        intent.putExtra("creativeid", videoAd.getNativeResponse().getCreativeId() + videoAd.getNativeResponse().getTime());
        context.startActivity(intent);
    }


    public boolean isHasonReadyalled() {
        return readyCalled;
    }

    public void setHasonReadyalled(boolean readyCalled) {
        this.readyCalled = readyCalled;
    }

    public boolean isReady() {
        return videoAd != null && videoAd.isReady();
    }


    public void play() {
        // Only the presence of a video part is checked here, not whether the file is cached as in
        // isReady.
        if (videoAd != null && videoAd.getNativeVideoAd() != null) {
            String url = videoAd.getVideoUrl();
            videoAd.getNativeResponse().putVideoCache();
            openVideo(url);
        } else {
            // Shows a long toast instead of opening the player.
            Toast.makeText(context, "广告加载失败", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Load-stage callbacks passed into the VideoNativeLoadListener.
     */
    public interface TataVideoListener {
        void onLoad(NativeResponse response);

        void onFail(NativeErrorCode code);

        void onSuccess(VideoAd videoAd);

    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public VideoAd getVideoAd() {
        return videoAd;
    }


    public TataVideoEventListener getmTataVideoEventListener() {
        return eventListener;
    }

    public void setmTataVideoEventListener(TataVideoEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Playback-stage callbacks; the default is a no-op implementation.
     */
    public interface TataVideoEventListener {
        void onReady(VideoAd videoAd);

        void onClick(VideoAd videoAd);

        void onImpression(VideoAd videoAd);

        void onError(VideoAd videoAd, NativeErrorCode code);

        void onClosed(VideoAd videoAd);

        void onPlayStart(VideoAd videoAd);

        void onPlayStop(VideoAd videoAd);

        void onPlayEnd(VideoAd videoAd, String reason);

    }


}
