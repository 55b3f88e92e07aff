/*
 * Relays changes from the playback settings sheet into the enclosing fragment, storing each new
 * value there and, for speed and loop, applying it to playback at once.
 */
package com.privolia.ciguo;

class PlayerPageFragment$5 implements PlaybackSettingsSheet.OnSettingsChangedListener {
    public final PlayerPageFragment this$0;

    public PlayerPageFragment$5(PlayerPageFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSpeedChanged(float speed) {
        PlayerPageFragment.setPlaybackSpeed(this.this$0, speed);
        PlayerPageFragment.getPlayer(this.this$0).setPlaybackSpeed(speed);
    }

    @Override
    public void onLoopChanged(int index) {
        // The index is stored first, then the same index is turned into the player's repeat mode.
        PlayerPageFragment.assignLoopMode(this.this$0, index);
        PlayerPageFragment.applyRepeatMode(this.this$0, index);
    }

    @Override
    public void onAutoPlayChanged(boolean autoPlay, int loopMode) {
    }

    @Override
    public void onHighlightChanged(boolean highlight) {
        PlayerPageFragment.setHighlightEnabled(this.this$0, highlight);
    }
}
