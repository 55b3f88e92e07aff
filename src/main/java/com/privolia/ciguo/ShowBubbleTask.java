package com.privolia.ciguo;

import android.view.View;

/**
 * Posted to the tip bubble once it is measured: points its arrow at the third progress dot, shows it
 * and hides it again after 3 s.
 */
class ShowBubbleTask implements Runnable {

    public final WordStudyNewActivity activity;

    public ShowBubbleTask(WordStudyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        View tip = activity.countTipLayout;
        View dot = activity.progressDot3;
        if (tip == null || dot == null) return;
        int[] dotLoc = new int[2];
        int[] tipLoc = new int[2];
        dot.getLocationOnScreen(dotLoc);
        tip.getLocationOnScreen(tipLoc);
        float dotCenter = dotLoc[0] + dot.getWidth() / 2.0F;
        float tipCenter = tipLoc[0] - tip.getTranslationX() + tip.getWidth() / 2.0F;
        // The bubble stays inside its end-aligned place on screen; its arrow moves on to the dot.
        float shift = Math.min(0F, dotCenter - tipCenter);
        tip.setTranslationX(shift);
        activity.bubbleArrow.setTranslationX(dotCenter - tipCenter - shift);
        tip.setVisibility(View.VISIBLE);
        activity.mainHandler.postDelayed(activity.hideBubbleTask, 3000L);
    }
}
