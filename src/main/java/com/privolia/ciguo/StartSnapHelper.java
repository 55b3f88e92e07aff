/*
 * Snaps a horizontal RecyclerView so that an item's start edge lines up with the list's padded
 * start edge, instead of centring it the way LinearSnapHelper does. findSnapView and
 * findTargetSnapPosition choose the item, and calculateDistanceToFinalSnap turns the chosen view
 * into a scroll offset. Measurements go through one cached horizontal OrientationHelper, which
 * getOrientationHelper rebuilds when a different layout manager is passed.
 */
package com.privolia.ciguo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

class StartSnapHelper extends LinearSnapHelper {

    public OrientationHelper orientationHelper;

    public StartSnapHelper() {}

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        // Returns {dx, dy} with dy always 0, so only horizontal scrolling happens; dx is the
        // view's decorated start minus the padded start, e.g. a view starting at 140 with 16 px
        // padding needs a 124 px scroll.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getOrientationHelper(layoutManager);
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        } else {
            out[0] = 0;
        }
        out[1] = 0;
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Only LinearLayoutManager offers the visibility queries below, so other managers get the
        // parent's behaviour.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }

        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        int lastPos = llm.findLastCompletelyVisibleItemPosition();
        // A fully visible last item means the list cannot scroll further, so that view is returned
        // instead of pulling an earlier one to the start; with no items both sides are -1 and
        // findViewByPosition(-1) yields null, so nothing snaps.
        if (lastPos == layoutManager.getItemCount() - 1) {
            return layoutManager.findViewByPosition(layoutManager.getItemCount() - 1);
        }

        int firstPos = llm.findFirstVisibleItemPosition();
        if (firstPos == RecyclerView.NO_POSITION) {
            return null;
        }

        OrientationHelper helper = getOrientationHelper(layoutManager);
        View first = layoutManager.findViewByPosition(firstPos);
        if (first == null) {
            return null;
        }

        // Compares how far the first view still reaches past the padded start with half its width:
        // with size 200 and start edge 0, an end at 80 is under 100, so the next view is chosen,
        // while an end at 120 keeps the first.
        int start = helper.getDecoratedEnd(first);
        int startEdge = helper.getStartAfterPadding();
        int size = helper.getDecoratedMeasurement(first);
        if (start - startEdge < size / 2) {
            int nextPos = firstPos + 1;
            View next = layoutManager.findViewByPosition(nextPos);
            // The next view may not be laid out; in that case the first view is kept.
            if (next != null) {
                return next;
            }
        }
        return first;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }

        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        int firstPos = llm.findFirstVisibleItemPosition();
        if (firstPos == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        int itemCount = layoutManager.getItemCount();
        // velocityY is ignored, and a zero or backward fling snaps to the first visible item,
        // which may be partly scrolled off.
        int target = firstPos;
        // A forward fling moves one item past the first visible one
        if (velocityX > 0) {
            target = firstPos + 1;
        }
        if (target < 0) {
            target = 0;
        }
        // Keeps the target within 0..itemCount-1, so a forward fling while the last item is first
        // visible stays on it.
        if (target > itemCount - 1) {
            target = itemCount - 1;
        }
        return target;
    }

    /**
     * Rebuilt when nothing is cached or the cache belongs to another layout manager, so reusing
     * the helper on a different RecyclerView does not measure with stale geometry.
     */
    public final OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null || orientationHelper.getLayoutManager() != layoutManager) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return orientationHelper;
    }
}
