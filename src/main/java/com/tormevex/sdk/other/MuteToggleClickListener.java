/*
 * Toggles the device music stream between silent and a stored volume. It also swaps the mute
 * button's icon, records the change through the shared video controller and clears the view's
 * restore flags.
 */
package com.tormevex.sdk.other;

import android.media.AudioManager;
import android.view.View;

import com.tormevex.sdk.video.MediaView;

public class MuteToggleClickListener implements View.OnClickListener {
    final MediaView mediaView;

    public MuteToggleClickListener(final MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onClick(final View view) {
        // A nonzero music volume counts as unmuted, so the click mutes; a volume of zero counts as
        // muted, so the click restores the saved volume.
        if (mediaView.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
            mediaView.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            MediaView.videoController.setMute(false);
            mediaView.muteButton.setBackgroundDrawable(ImageAsset.VIDEO_MUTE.decodeImage(mediaView.getContext()));
            MediaView.videoController.recordMute(mediaView.getContext());
            mediaView.restoreMuteState = false;
            mediaView.restoreVolumeState = false;
        } else {
            String v = PreferenceHelper.getString(mediaView.getContext(), "originalVolume", "");
            // The preference must hold an integer string; with the empty default, parseInt throws
            // NumberFormatException.
            int volume = Integer.parseInt(v);
            // A saved volume of zero would leave the stream silent after unmuting, so it is raised
            // to 2.
            if (volume == 0) {
                volume = 2;
            }

            mediaView.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            mediaView.muteButton.setBackgroundDrawable(ImageAsset.VIDEO_UNMUTE.decodeImage(mediaView.getContext()));
            MediaView.videoController.recordUnmute(mediaView.getContext());
            // Both restore flags are cleared in either branch after a manual toggle.
            mediaView.restoreMuteState = false;
            mediaView.restoreVolumeState = false;
            MediaView.videoController.setMute(true);
        }
    }
}
