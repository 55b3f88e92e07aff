/*
 * Finds the subtitle item covering a playback time by scanning the list in order.
 */
package com.privolia.ciguo;

import com.privolia.ciguo.expose.EngVideoItem;

import java.util.List;

public class SubtitleManager {
    public final List<EngVideoItem> items;
    public SubtitleManager(List<EngVideoItem> items) {
        this.items = items;
    }
    public EngVideoItem getItemAtTime(long timestamp) {
        for (EngVideoItem item : items) {
            // Both ends are inclusive; among overlapping items the first listed wins, and null
            // means none covers the time.
            if (timestamp >= item.getStartTime() && timestamp <= item.getEndTime()) {
                return item;
            }
        }
        return null;
    }
}
