// Stand-in for the GuideView library (com.binioter.guideview), which no Maven registry serves.
// A piece of the guide overlay (a hint view) placed next to the highlighted target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    /** Values of getAnchor(): the side of the target the view is put on. */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    /** Values of getFitPosition(): how the view lines up with the target along that side. */
    int FIT_CENTER = 16;
    int FIT_START = 32;
    int FIT_END = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /** Extra shift in pixels. */
    int getXOffset();

    int getYOffset();
}
