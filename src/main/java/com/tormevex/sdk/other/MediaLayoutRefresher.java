package com.tormevex.sdk.other;

/**
 * Re-lays out a media view before it is drawn.
 */
public interface MediaLayoutRefresher {
    void refresh();
}
