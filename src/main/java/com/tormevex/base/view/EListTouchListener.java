/*
 * Callback that receives the MotionEvent of a touch-down.
 */
package com.tormevex.base.view;

import android.view.MotionEvent;

public interface EListTouchListener {
    public void touchDown(MotionEvent event);
}
