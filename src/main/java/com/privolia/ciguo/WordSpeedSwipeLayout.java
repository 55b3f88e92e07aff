/*
 * Swipe-to-reveal container: the content view given to setViews slides left over the menu view, by
 * at most the menu's measured width. On each touch, the down point is recorded first. Once
 * movement passes the touch slop, the gesture is classed as horizontal or vertical, and only
 * horizontal gestures are intercepted and dragged. On release, the content settles open or closed
 * by a half-width rule. open and close animate translationX for 200 ms and report state changes to
 * an optional listener. Until setViews has been called, these methods do nothing and touch falls
 * through to FrameLayout.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WordSpeedSwipeLayout extends FrameLayout {

    public static final long ANIMATION_DURATION = 200L;
    /**
     * Gesture class. detectDirection sets it at most once per gesture, and onDown and resetGesture
     * clear it.
     */
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_HORIZONTAL = 1;
    public static final int DIRECTION_VERTICAL = 2;

    public View contentView;
    public View menuView;
    public OnSwipeStateChangeListener swipeListener;
    /**
     * This logical state changes before the slide animation runs, so mid-animation it can differ
     * from the content's translation.
     */
    public boolean isOpen;
    /**
     * The value of isOpen at ACTION_DOWN. It decides where a tap or a cancelled drag returns the
     * content.
     */
    public boolean wasOpenAtDown;
    public float downX;
    public float downY;
    /**
     * The content translation at ACTION_DOWN, so a drag continues from where the content was; for
     * example, -120 for an open 120 px menu.
     */
    public float startTranslationX;
    public int gestureDirection = DIRECTION_NONE;
    public boolean isDragging;
    /**
     * Minimum movement in pixels before a gesture is given a direction.
     */
    public final int touchSlop;

    public interface OnSwipeStateChangeListener {
        void onOpen(@NonNull WordSpeedSwipeLayout layout);
        void onClose(@NonNull WordSpeedSwipeLayout layout);
    }

    public WordSpeedSwipeLayout(@NonNull Context context) {
        this(context, null);
    }

    public WordSpeedSwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordSpeedSwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeStateChangeListener(@Nullable OnSwipeStateChangeListener listener) {
        swipeListener = listener;
    }

    /**
     * Resets to closed without notifying the listener, because isOpen is set directly rather than
     * through setOpenState.
     */
    public void setViews(@NonNull View content, @NonNull View menu) {
        contentView = content;
        menuView = menu;
        contentView.animate().cancel();
        contentView.setTranslationX(0f);
        menuView.setVisibility(INVISIBLE);
        isOpen = false;
        resetGesture();
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void open() {
        if (contentView == null || menuView == null) {
            return;
        }
        menuView.setVisibility(VISIBLE);
        // The state change is reported before the width check, so the listener hears about the
        // open even when the slide is deferred.
        setOpenState(true);
        final int revealWidth = getRevealWidth();
        if (revealWidth <= 0) {
            // Menu not measured yet: retry once it has been laid out
            menuView.post(new RevealOpenRunnable(this));
            return;
        }
        // Slides the content left by the full menu width; the menu stays visible at the end.
        animateContentTo(-revealWidth, false);
    }

    public void close() {
        if (contentView == null || menuView == null) {
            return;
        }
        // The menu stays visible during the slide; onSettleEnd hides it afterwards.
        setOpenState(false);
        animateContentTo(0f, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null || menuView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // DOWN is recorded but not consumed, so children still get taps; the stream is taken only
        // on the first horizontal MOVE.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                detectDirection(ev);
                if (gestureDirection == DIRECTION_HORIZONTAL) {
                    beginDrag();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reaching UP or CANCEL here means children kept the gesture, so only content left
                // off its resting place is snapped back.
                settleAfterTap();
                resetGesture();
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView == null || menuView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                detectDirection(event);
                if (gestureDirection == DIRECTION_HORIZONTAL) {
                    beginDrag();
                    // The offset is measured from the down point, so successive moves do not add
                    // up.
                    moveContent(event.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    settleAfterDrag();
                } else {
                    settleAfterTap();
                    // A tap without a drag settles the content and then counts as a click on this
                    // layout.
                    performClick();
                }
                resetGesture();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // A cancelled drag returns to the state held at DOWN instead of using the
                    // half-width rule.
                    if (wasOpenAtDown) {
                        open();
                    } else {
                        close();
                    }
                }
                resetGesture();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public final void onDown(MotionEvent event) {
        // If the layout is closed but the content is off zero, for example after an interrupted
        // close animation, the content snaps to 0 and the menu hides. Otherwise the running
        // animation simply stops where it is.
        if (!isOpen && contentView.getTranslationX() != 0f) {
            contentView.animate().cancel();
            contentView.setTranslationX(0f);
            menuView.setVisibility(INVISIBLE);
        } else {
            contentView.animate().cancel();
        }
        downX = event.getX();
        downY = event.getY();
        startTranslationX = contentView.getTranslationX();
        gestureDirection = DIRECTION_NONE;
        isDragging = false;
        wasOpenAtDown = isOpen;
    }

    public final void detectDirection(MotionEvent event) {
        if (gestureDirection != DIRECTION_NONE) {
            return;
        }
        final float deltaX = event.getX() - downX;
        final float deltaY = event.getY() - downY;
        final float absDeltaX = Math.abs(deltaX);
        final float absDeltaY = Math.abs(deltaY);
        // While both deltas are within the slop, the direction stays undecided and the next MOVE
        // is checked again. With a slop of 8, a move of (5, 3) stays undecided, while (12, 10)
        // becomes horizontal.
        if (absDeltaX <= touchSlop && absDeltaY <= touchSlop) {
            return;
        }
        // Ties count as vertical, so a (10, 10) diagonal is never dragged.
        gestureDirection = absDeltaX > absDeltaY ? DIRECTION_HORIZONTAL : DIRECTION_VERTICAL;
    }

    public final void beginDrag() {
        if (isDragging) {
            return;
        }
        isDragging = true;
        menuView.setVisibility(VISIBLE);
        final ViewParent parent = getParent();
        if (parent != null) {
            // Keeps ancestors from intercepting while the drag lasts; resetGesture releases this.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    public final void moveContent(float deltaX) {
        final int revealWidth = getRevealWidth();
        if (revealWidth <= 0) {
            return;
        }
        float targetX = startTranslationX + deltaX;
        // Clamped to the range [-revealWidth, 0]. With a 120 px menu, starting closed and moving
        // +30 stays at 0, and moving -200 stops at -120.
        targetX = Math.max(-revealWidth, Math.min(0f, targetX));
        contentView.setTranslationX(targetX);
    }

    public final void settleAfterDrag() {
        final int revealWidth = getRevealWidth();
        if (revealWidth <= 0) {
            close();
            return;
        }
        final float currentX = contentView.getTranslationX();
        // With a 120 px menu, -70 opens and -50 closes; exactly -60 opens.
        if (currentX <= -revealWidth / 2f) {
            open();
        } else {
            close();
        }
    }

    public final void settleAfterTap() {
        if (wasOpenAtDown) {
            final int revealWidth = getRevealWidth();
            // The 0.5 px tolerance avoids restarting an animation when the content already rests
            // in place.
            if (revealWidth > 0 && Math.abs(contentView.getTranslationX() + revealWidth) > 0.5f) {
                open();
            }
            return;
        }
        if (Math.abs(contentView.getTranslationX()) > 0.5f) {
            close();
        }
    }

    /**
     * The menu's width is the reveal distance. It is 0 before layout, and every caller treats 0 as
     * not ready.
     */
    private int getRevealWidth() {
        if (menuView == null) {
            return 0;
        }
        return menuView.getWidth();
    }

    public final void animateContentTo(float targetX, final boolean hideMenuAtEnd) {
        // Cancelling first means a new target replaces any slide still running.
        contentView.animate().cancel();
        contentView.animate()
                .translationX(targetX)
                .setDuration(ANIMATION_DURATION)
                .withEndAction(new SettleEndRunnable(this, hideMenuAtEnd))
                .start();
    }

    public final void resetGesture() {
        gestureDirection = DIRECTION_NONE;
        isDragging = false;
        final ViewParent parent = getParent();
        if (parent != null) {
            // Hands interception back to ancestors for the next gesture.
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    private void setOpenState(boolean opened) {
        // Repeated calls with the same value notify the listener only once.
        if (isOpen == opened) {
            return;
        }
        isOpen = opened;
        if (swipeListener != null) {
            if (opened) {
                swipeListener.onOpen(this);
            } else {
                swipeListener.onClose(this);
            }
        }
    }

    public static void openAfterLayout(WordSpeedSwipeLayout swipeLayout) {
        int revealWidth = swipeLayout.getRevealWidth();
        // Does nothing if the layout was closed in the meantime or the menu still has no width.
        if (!swipeLayout.isOpen || revealWidth <= 0) {
            return;
        }
        swipeLayout.animateContentTo(-revealWidth, false);
    }

    public static void onSettleEnd(WordSpeedSwipeLayout swipeLayout, boolean hideMenuWhenDone) {
        if (!hideMenuWhenDone) {
            return;
        }
        // Checked again at the end, because an open or a new drag may have moved the content after
        // this close animation began.
        if (!swipeLayout.isOpen && swipeLayout.contentView.getTranslationX() == 0f) {
            swipeLayout.menuView.setVisibility(INVISIBLE);
        }
    }
}
