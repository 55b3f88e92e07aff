/*
 * Pager tab title that switches in one step between the selected look (selected color, bold, 20sp)
 * and the normal look (normal color, regular, 16sp) once the scroll fraction passes
 * mChangePercent, with no gradual blend. onEnter and onLeave mirror each other, so the tab being
 * scrolled into and the tab being left swap looks at the same threshold.
 */
package com.tormevex.base.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFontFlipPagerTitleView extends SimplePagerTitleView {

    /**
     * Threshold in the 0..1 scroll fraction at which the style flips; the default 0.5 flips at the
     * halfway point of a swipe.
     */
    private float mChangePercent = 0.5f;//变化百分比

    public ColorFontFlipPagerTitleView(Context context) {
        super(context);
    }

    public float getChangePercent() {
        return mChangePercent;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // With the default 0.5, enterPercent 0.6 gives bold 20sp in the selected color, while 0.4
        // keeps the normal 16sp look.
        if (enterPercent >= mChangePercent) {
            setTextColor(mSelectedColor);
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            setTextSize(20);

        } else {
            setTextColor(mNormalColor);

            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            setTextSize(16);

        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The tab being left keeps its selected look until leavePercent reaches the threshold,
        // then drops to normal.
        if (leavePercent >= mChangePercent) {
            setTextColor(mNormalColor);
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            setTextSize(16);

        } else {
            setTextColor(mSelectedColor);

            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            setTextSize(20);

        }
    }

    public void setChangePercent(float changePercent) {
        this.mChangePercent = changePercent;
    }

    /**
     * Left empty so the style comes only from the last onEnter or onLeave call.
     */
    @Override
    public void onDeselected(int index, int totalCount) {

    }

    @Override
    public void onSelected(int index, int totalCount) {

    }
}
