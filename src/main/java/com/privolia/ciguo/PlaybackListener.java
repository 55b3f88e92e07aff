package com.privolia.ciguo;

/**
 * Listener for the playback settings sheet as the player page uses it: speed, highlight and loop
 * changes. Auto-play changes are ignored.
 */
public interface PlaybackListener extends PlaybackSettingsSheet.OnSettingsChangedListener {

    @Override
    default void onAutoPlayChanged(boolean autoPlay, int netMode) {
    }
}
