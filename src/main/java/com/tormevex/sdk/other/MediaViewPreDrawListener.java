/*
 * Pre-draw hook that refreshes the media layout before each frame and returns true so drawing goes
 * ahead.
 */
package com.tormevex.sdk.other;

import android.view.ViewTreeObserver;

class MediaViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MediaLayoutRefresher layoutRefresher;

    public MediaViewPreDrawListener(final MediaLayoutRefresher layoutRefresher) {
        this.layoutRefresher = layoutRefresher;
    }

    @Override
    public boolean onPreDraw() {
        layoutRefresher.refresh();
        return true;
    }
}
