package com.tormevex.sdk.other;

import com.tormevex.sdk.video.NativeVideoAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Video ads handed to the video player screen, keyed by creative id plus response time.
 */
public class VideoCacheManager {
    private static final VideoCacheManager INSTANCE = new VideoCacheManager();

    private final Map<String, NativeVideoAd> videos = new HashMap<String, NativeVideoAd>();

    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, NativeVideoAd videoAd) {
        videos.put(key, videoAd);
    }

    public synchronized NativeVideoAd get(String key) {
        return videos.get(key);
    }

    public synchronized void remove(String key) {
        videos.remove(key);
    }
}
