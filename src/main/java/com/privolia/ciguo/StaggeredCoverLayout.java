/*
 * Lays out up to ten equally sized children in two staggered rows of five, scaling a fixed dp
 * design down, never up, to the available width. onMeasure computes the scale field from the
 * resolved width and gives each of the first ten children an exact item size; onLayout reuses that
 * scale, so it depends on measure having run first. Children past the tenth get zero size and a
 * zero rectangle.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public final class StaggeredCoverLayout extends ViewGroup {

    // 期望的测量宽度（dp）
    public static final float DESIGN_WIDTH = 351f;
    // 错位排布后内容的总宽度（dp）：36 + 4 × 79 + 73，布局时按此宽度居中
    public static final float DESIGN_HEIGHT = 425f;
    // 内容区高度（dp）：99 + 85
    public static final float DESIGN_BOTTOM_PADDING = 184f;

    // 每个 item 的尺寸（dp）
    public static final float DESIGN_ITEM_WIDTH = 73f;
    public static final float DESIGN_ITEM_HEIGHT = 85f;
    // 横向间距（列步长）
    public static final float DESIGN_COLUMN_STEP = 79f;
    // 第二行相对第一行的横向偏移
    public static final float DESIGN_ODD_COLUMN_OFFSET = 36f;
    // 行间距
    public static final float DESIGN_ROW_STEP = 99f;

    /**
     * Five columns and at most ten items give exactly two rows, the only rows onLayout offsets.
     */
    public static final int COLUMN_COUNT = 5;
    public static final int MAX_ITEM_COUNT = 10;
    public final float density;
    /**
     * Available content width divided by the 351 dp design width, capped at 1; written in
     * onMeasure and read in onLayout.
     */
    public float scale = 1f;

    public StaggeredCoverLayout(Context context) {
        this(context, null);
    }

    public StaggeredCoverLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaggeredCoverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        // The 425 dp span centred in onLayout is wider than the 351 dp design width, so at scale 1
        // items start 37 dp left of the padding edge and overhang both sides; clipping is off so
        // they still draw.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public final float dp(float value) {
        return value * density;
    }

    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        // Any non-null params are accepted because children only use the size this group imposes.
        return p != null;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算期望宽度，解析最终宽度
        int desiredWidth = Math.round(dp(DESIGN_WIDTH)) + getPaddingLeft() + getPaddingRight();
        int measuredWidth = resolveSize(desiredWidth, widthMeasureSpec);

        int contentAvailableWidth = Math.max(0, measuredWidth - getPaddingLeft() - getPaddingRight());

        // Example: density 2 and 351 px of content width give dp(351) = 702 and scale 0.5, so
        // items measure 73 × 85 px. Zero width keeps scale 1 rather than shrinking items to
        // nothing.
        scale = contentAvailableWidth == 0 ? 1f : Math.min(1f, contentAvailableWidth / dp(DESIGN_WIDTH));

        int itemWidth = Math.max(1, Math.round(dp(DESIGN_ITEM_WIDTH) * scale));
        int itemHeight = Math.max(1, Math.round(dp(DESIGN_ITEM_HEIGHT) * scale));

        int childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children past MAX_ITEM_COUNT are measured at zero so they take no space.
            if (i < MAX_ITEM_COUNT) {
                child.measure(childWidthSpec, childHeightSpec);
            } else {
                child.measure(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
                );
            }
        }

        // Height comes only from the 184 dp design value and padding, not from the children; 184
        // px plus padding in the example above.
        int desiredHeight = getPaddingTop() + getPaddingBottom() + Math.round(dp(DESIGN_BOTTOM_PADDING) * scale);
        setMeasuredDimension(measuredWidth, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentWidth = dp(DESIGN_HEIGHT) * scale;
        float startX = getPaddingLeft() + (availableWidth - contentWidth) / 2f;

        // Index i also counts GONE children, so a gone child leaves its slot empty instead of
        // shifting later children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            if (i >= MAX_ITEM_COUNT) {
                child.layout(0, 0, 0, 0);
                continue;
            }

            int column = i % COLUMN_COUNT;
            int row = i / COLUMN_COUNT;
            // 第一行不偏移，第二行整体向右偏移 DESIGN_ODD_COLUMN_OFFSET
            float xOffset = (row == 0) ? 0f : DESIGN_ODD_COLUMN_OFFSET;
            // Example: i = 7 is column 2, row 1, so its left is (36 + 2 × 79) = 194 dp × scale
            // past startX, and its top is 99 dp × scale below the top padding.
            int childLeft = Math.round(dp(xOffset + column * DESIGN_COLUMN_STEP) * scale + startX);
            int childTop = getPaddingTop() + Math.round(dp(row * DESIGN_ROW_STEP) * scale);

            child.layout(
                    childLeft,
                    childTop,
                    childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight()
            );
        }
    }
}
