/*
 * Holds video playback options as bits of one int, plus an abstract loadVideo that subclasses
 * implement to play a NativeVideoAd in a VideoPlayView. Each is/set pair reads or flips its own
 * bit, so the options are independent of each other.
 */
package com.tormevex.sdk.video;

import android.content.Context;

public abstract class VideoStrategy {
    /**
     * Bit map used by the accessors: 1 wifi remind, 2 visible play, 4 cycle play, 8 voice, 16 back
     * play, 32 load cache, 64 visible cache, 128 clear screen. Starting at 0 means every option is
     * off until set.
     */
    protected int videoFlag = 0x00;

    /**
     * 加载视频的方法
     */
    public abstract void loadVideo(NativeVideoAd ad, final VideoPlayView totalVideoView, Context context);

    /**
     * 是否支持后台播放模式
     */
    public boolean isBackPlay() {
        return (videoFlag & 16) == 16;
    }

    /**
     * 获取wifi环境直接播放标记
     */
    public boolean isWifiRemind() {
        return (videoFlag & 1) == 1;
    }

    /**
     * 设置wifi环境直接播放标记
     */
    public void setWifiRemind(boolean b) {
        // Setting ORs the bit in and clearing ANDs with its complement, which leaves other bits
        // alone: from 0x11, setWifiRemind(false) gives 0x10.
        videoFlag = b ? videoFlag | 1 : videoFlag & ~1;
    }

    /**
     * 设置后台播放
     */
    public void setBackPlay(boolean b) {
        videoFlag = b ? videoFlag | 16 : videoFlag & ~16;
    }

    /**
     * 获取是否开起了声音
     */
    public boolean isPlayVoice() {
        return (videoFlag & 8) == 8;
    }

    /**
     * 设置播放声音
     */
    public void setPlayVoice(boolean b) {
        videoFlag = b ? videoFlag | 8 : videoFlag & ~8;
    }

    public boolean isCyclePlay() {
        return (videoFlag & 4) == 4;
    }

    public void setCyclePlay(boolean b) {
        // clearing keeps only the low 16 bits, without bit 4
        videoFlag = b ? videoFlag | 4 : videoFlag & 0xfffb;
    }

    public boolean isVisiblePlay() {
        return (videoFlag & 2) == 2;
    }

    public void setVisiblePlay(boolean b) {
        videoFlag = b ? videoFlag | 2 : videoFlag & ~2;
    }

    public boolean isLoadCache() {
        return (videoFlag & 32) == 32;
    }

    public void setLoadCache(boolean b) {
        videoFlag = b ? videoFlag | 32 : videoFlag & ~32;
    }

    public boolean isVisibleCache() {
        return (videoFlag & 64) == 64;
    }

    public void setVisibleCache(boolean b) {
        videoFlag = b ? videoFlag | 64 : videoFlag & ~64;
    }

    public boolean isClearScreen() {
        return (videoFlag & 128) == 128;
    }

    public void setClearScreen(boolean b) {
        videoFlag = b ? videoFlag | 128 : videoFlag & ~128;
    }

}
