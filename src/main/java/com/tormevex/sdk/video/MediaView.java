package com.tormevex.sdk.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tormevex.base.R;
import com.tormevex.sdk.other.CtaClickListener;
import com.tormevex.sdk.other.ImageAsset;
import com.tormevex.sdk.other.MuteToggleClickListener;
import com.tormevex.sdk.other.PreferenceHelper;

import java.lang.ref.WeakReference;

/**
 * Plays a video ad with a mute toggle and a call-to-action button, and reports its play progress
 * (the ad's percentage trackers) while it plays. Only one MediaView plays at a time; its ad is
 * videoController.
 */
public class MediaView extends FrameLayout {
    private static final float[] CHECKPOINTS = {0.25f, 0.5f, 0.75f};
    private static final int PROGRESS_INTERVAL_MS = 250;

    public static NativeVideoAd videoController;
    public static int savedVideoPosition;
    private static WeakReference<VideoPlayView> sPlayer = new WeakReference<VideoPlayView>(null);

    public final AudioManager audioManager;
    public final View muteButton;
    public boolean restoreMuteState;
    public boolean restoreVolumeState;

    private final VideoPlayView playView;
    private final int originalVolume;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public MediaView(Context context, final NativeVideoAd ad, final Runnable onEnd) {
        super(context);
        videoController = ad;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        PreferenceHelper.putString(context, "originalVolume", String.valueOf(originalVolume));

        playView = new VideoPlayView(context);
        addView(playView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        sPlayer = new WeakReference<VideoPlayView>(playView);

        if (!ad.getStrategy().isPlayVoice() && originalVolume != 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            restoreMuteState = true;
            restoreVolumeState = true;
        }
        muteButton = new View(context);
        muteButton.setId(R.id.sdk_video_mute);
        muteButton.setBackgroundDrawable((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
                ? ImageAsset.VIDEO_MUTE : ImageAsset.VIDEO_UNMUTE).decodeImage(context));
        muteButton.setOnClickListener(new MuteToggleClickListener(this));
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(muteButton, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));

        Button cta = new Button(context);
        cta.setId(R.id.sdk_video_cta);
        String callToAction = ad.getNativeResponse().getCallToAction();
        if (TextUtils.isEmpty(callToAction)) {
            cta.setText(R.string.sdk_video_cta);
        } else {
            cta.setText(callToAction);
        }
        cta.setOnClickListener(new CtaClickListener(this));
        addView(cta, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));

        playView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressTask);
                ad.recordPlayPercentage(getContext(), 1.0f);
                ad.setVideoPosition(0);
                VideoEventBroadcastReceiver.broadcast(getContext(), VideoEventBroadcastReceiver.ACTION_PLAY_END + ad.getNativeResponse().getAdUnitId(), 0);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        ad.getStrategy().loadVideo(ad, playView, context);
        VideoEventBroadcastReceiver.broadcast(context, VideoEventBroadcastReceiver.ACTION_PLAY_START + ad.getNativeResponse().getAdUnitId(), 0);
        handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }

    private void reportProgress() {
        NativeVideoAd ad = videoController;
        if (ad == null || !playView.isPlaying() || playView.getDuration() <= 0) {
            return;
        }
        int position = playView.getCurrentPosition();
        ad.setVideoPosition(position);
        float played = position / (float) playView.getDuration();
        for (int i = CHECKPOINTS.length - 1; i >= 0; i--) {
            if (played >= CHECKPOINTS[i]) {
                ad.recordPlayPercentage(getContext(), CHECKPOINTS[i]);
                break;
            }
        }
    }

    /**
     * Stops the video that is playing, keeping its position in savedVideoPosition.
     */
    public static void stopPlayback(Context context) {
        VideoPlayView player = sPlayer.get();
        if (player == null) {
            return;
        }
        savedVideoPosition = player.getCurrentPosition();
        player.stopPlayback();
        if (videoController != null && videoController.getNativeResponse() != null) {
            VideoEventBroadcastReceiver.broadcast(context, VideoEventBroadcastReceiver.ACTION_PLAY_STOP + videoController.getNativeResponse().getAdUnitId(), 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressTask);
        if (restoreVolumeState) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        }
        super.onDetachedFromWindow();
    }
}
