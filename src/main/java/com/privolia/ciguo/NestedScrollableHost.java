/*
 * Wraps one scrollable child inside a ViewPager2 and decides, gesture by gesture, whether the
 * child or the pager gets a drag. On each intercept pass it finds the nearest ViewPager2 ancestor
 * and checks whether the first child can scroll along the pager's orientation. It records where
 * the touch went down. On move events it weighs the drag distance against the pager's axis,
 * compares it with the system touch slop, and then asks its parent to block or allow interception.
 * Every constructor sets touchSlop.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;


public class NestedScrollableHost extends FrameLayout {

    public int touchSlop = 0;
    public float initialX = 0.0f;
    public float initialY = 0.0f;

    /**
     * Only the first child is considered; any further children are ignored, and null means there
     * is nothing that could scroll.
     */
    private View getChildView() {

        if (getChildCount() > 0) {
            return getChildAt(0);
        } else {
            return null;
        }
    }

    /**
     * Walks up from the direct parent until it reaches a ViewPager2 or a parent that is not a
     * View, and returns null in the latter case.
     */
    private ViewPager2 getParentViewPager() {
        View v = (View) getParent();
        while (v != null && !(v instanceof ViewPager2)) {
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return v instanceof ViewPager2 ? (ViewPager2) v : null;
    }

    // Orientation 0 is horizontal; anything else is treated as vertical.
    public final boolean canChildScroll(int orientation, float delta) {

        // The sign is negated because a positive delta (finger moving right or down) scrolls
        // content toward the start, e.g. delta 12.0 gives direction -1.
        int direction = -(int)Math.signum(delta);
        View child = getChildView();
        if (child == null) {
            return false;
        }
        switch (orientation) {
            case 0:
                return child.canScrollHorizontally(direction);
            default:
                return child.canScrollVertically(direction);
        }
    }

    // Lets the parent ViewPager2 intercept only when the child cannot scroll in the drag direction.
    public final void handleTouchEvent(MotionEvent ev) {

        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager == null) {
            return;
        }

        int orientation = parentViewPager.getOrientation();
        // Arbitration only happens when the child can scroll at least one way along the pager
        // axis; otherwise nothing is requested and interception stays as it was.
        if (canChildScroll(orientation, -1.0f) || canChildScroll(orientation, 1.0f)) {
            // Action 0 is ACTION_DOWN: the start point is stored and ancestors are blocked from
            // intercepting until the drag direction is known.
            if (ev.getAction() == 0) {
                this.initialX = ev.getX();
                this.initialY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return;
            }
            // Action 2 is ACTION_MOVE; deltas are measured from the stored down position.
            if (ev.getAction() == 2) {
                float dx = ev.getX() - this.initialX;
                float dy = ev.getY() - this.initialY;
                boolean isVpHorizontal = orientation == 0;
                // The delta along the pager's axis is halved, e.g. horizontal pager, dx=20, dy=15
                // gives scaleX=10, scaleY=15, so the drag counts as vertical.
                float scaleX = Math.abs(dx) * (isVpHorizontal ? 0.5f : 1.0f);
                float scaleY = Math.abs(dy) * (isVpHorizontal ? 1.0f : 0.5f);
                if (scaleX > this.touchSlop || scaleY > this.touchSlop) {
                    // A drag mainly across the pager's axis releases the block, letting ancestors
                    // intercept.
                    if (isVpHorizontal == (scaleY > scaleX)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return;
                    } else if (canChildScroll(orientation, isVpHorizontal ? dx : dy)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return;
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return;
                    }
                }
                // Below the slop, the request made on the down event stays in force.
                return;
            }
            return;
        }
    }

    public final void initTouchSlop(Context context) {
        // Scaled touch slop in pixels for this display, compared against the weighted deltas in
        // handleTouchEvent.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public NestedScrollableHost(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTouchSlop(context);
    }



    public NestedScrollableHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTouchSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs on intercept so it sees ACTION_DOWN before the child consumes events, while the
        // return value stays FrameLayout's default.
        handleTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }
}
