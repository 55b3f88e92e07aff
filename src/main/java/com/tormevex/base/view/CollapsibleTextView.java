/*
 * A two-part text block: a description text view plus a clickable toggle text view, both inflated
 * into this LinearLayout from one layout resource. setDesc shows the text collapsed to
 * DEFAULT_MAX_LINE_COUNT lines with the toggle reading the spread label. A click on the toggle
 * clears flag and requests layout. The next onLayout then either hides the toggle, when the text
 * fits, or posts InnerRunnable, which flips mState between collapsed and expanded and swaps the
 * toggle label to match.
 */
package com.tormevex.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevex.base.R;

/**
 * 可收缩TextView
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    // 默认最多显示行数
    private final static int DEFAULT_MAX_LINE_COUNT = 3;

    /**
     * mState holds one of these: NONE means no toggle, SHRINKUP means collapsed to
     * DEFAULT_MAX_LINE_COUNT lines, SPREAD means fully expanded.
     */
    private final static int COLLAPSIBLE_STATE_NONE = 0;
    private final static int COLLAPSIBLE_STATE_SHRINKUP = 1;
    private final static int COLLAPSIBLE_STATE_SPREAD = 2;
    /**
     * Passed to setMaxLines to lift the line limit.
     */
    private final static int EXPAND_ALL = Integer.MAX_VALUE;

    private TextView desc;
    private TextView descOp;

    private String shrinkup;
    private String spread;

    /**
     * Gate for onLayout: it starts true, so layouts from setDesc or resizing return early, and
     * only the first layout after a click clears it does any work.
     */
    private boolean flag = true;
    private int mState;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shrinkup = context.getString(R.string.desc_shrinkup);
        spread = context.getString(R.string.desc_spread);

        View contentDesc = View.inflate(context, R.layout.base_collapsible_textview, this);
        contentDesc.setPadding(0, -1, 0, 0);
        desc = (TextView) contentDesc.findViewById(R.id.desc_tv);
        descOp = (TextView) contentDesc.findViewById(R.id.desc_op_tv);
        descOp.setOnClickListener(this);
    }

    /**
     * Resets to the collapsed state with the spread label regardless of the previous state.
     */
    public final void setDesc(CharSequence desc, TextView.BufferType bufferType) {
        this.desc.setText(desc, bufferType);
        mState = COLLAPSIBLE_STATE_SHRINKUP;
        this.desc.setMaxLines(DEFAULT_MAX_LINE_COUNT);
        // A description equal to this fixed literal gets no toggle at all.
        if (desc.equals("\u6682\u65e0\u7b80\u4ecb")) {
            descOp.setVisibility(GONE);
        } else {
            descOp.setVisibility(VISIBLE);
            descOp.setText(spread);
        }
        requestLayout();
    }

    public final void setDescTextColor(String color) {
        desc.setTextColor(Color.parseColor(color));
    }

    public final void setDescOpTextColor(String color) {
        descOp.setTextColor(Color.parseColor(color));
    }

    @Override
    public void onClick(View v) {
        flag = false;
        // The layout is requested only so that onLayout runs with flag cleared.
        requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (flag) {
            return;
        }
        // Set back first so that later layouts, including the one triggered by the runnable's
        // changes, do nothing until the next click.
        flag = true;
        // text short enough to show in full needs no toggle
        if (desc.getLineCount() <= DEFAULT_MAX_LINE_COUNT) {
            // For example, two-line text gives 2 <= 3, so mState becomes NONE and the toggle is
            // hidden.
            mState = COLLAPSIBLE_STATE_NONE;
            descOp.setVisibility(View.GONE);
            desc.setMaxLines(DEFAULT_MAX_LINE_COUNT + 1);
        } else {
            // Posting runs the max-lines change after this layout pass rather than inside it.
            post(new InnerRunnable());
        }
    }

    public class InnerRunnable implements Runnable {

        @Override
        public void run() {
            // For example, a click while SHRINKUP lifts the limit, relabels the toggle with the
            // shrinkup text and stores SPREAD, and the next click reverses this; the state NONE
            // matches neither branch.
            if (mState == COLLAPSIBLE_STATE_SPREAD) {
                getDesc(CollapsibleTextView.this).setMaxLines(DEFAULT_MAX_LINE_COUNT);
                getDescOp(CollapsibleTextView.this).setVisibility(View.VISIBLE);
                getDescOp(CollapsibleTextView.this).setText(getSpread(CollapsibleTextView.this));
                setState(CollapsibleTextView.this, COLLAPSIBLE_STATE_SHRINKUP);
            } else if (mState == COLLAPSIBLE_STATE_SHRINKUP) {
                getDesc(CollapsibleTextView.this).setMaxLines(EXPAND_ALL);
                getDescOp(CollapsibleTextView.this).setVisibility(View.VISIBLE);
                getDescOp(CollapsibleTextView.this).setText(getShrinkup(CollapsibleTextView.this));
                setState(CollapsibleTextView.this, COLLAPSIBLE_STATE_SPREAD);
            }
        }

    }

    /**
     * These static accessors, used by InnerRunnable, return the live fields rather than copies.
     */
    public static TextView getDesc(CollapsibleTextView ctv) {
        return ctv.desc;
    }

    public static TextView getDescOp(CollapsibleTextView ctv) {
        return ctv.descOp;
    }

    public static int getState(CollapsibleTextView ctv) {
        return ctv.mState;
    }

    public static String getShrinkup(CollapsibleTextView ctv) {
        return ctv.shrinkup;
    }

    public static String getSpread(CollapsibleTextView ctv) {
        return ctv.spread;
    }

    /**
     * Only writes mState; the views are not updated to match.
     */
    public static void setState(CollapsibleTextView ctv, int state) {
        ctv.mState = state;
    }
}
