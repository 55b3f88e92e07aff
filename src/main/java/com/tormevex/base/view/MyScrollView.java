/*
 * A ScrollView that reports each vertical scroll offset change to one optional listener.
 * setOnScrollListener replaces any earlier listener, and onScrollChanged passes the new y to it
 * only after the superclass has handled the change.
 */
package com.tormevex.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    /**
     * 滚动的回调接口
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    /**
     * 滚动监听接口
     */
    private OnScrollListener onScrollListener;

    /**
     * Both shorter constructors chain to the three-argument one, with null attributes and a zero
     * default style.
     */
    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * 当滚动时调用
     */
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Only the new y is reported, and x and the old offsets are dropped. With no listener set,
        // the change is simply ignored.
        if (onScrollListener != null) {
            onScrollListener.onScroll(y);
        }
    }

    /**
     * 设置滚动接口
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
