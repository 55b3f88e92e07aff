/*
 * Makes a RecyclerView measure itself to the full height of its content. It does this by replacing
 * the parent's height constraint with a very large AT_MOST limit. The constructors only pass their
 * arguments through.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按内容高度完整测量的 RecyclerView，不限制自身高度。
 */
public final class ExpandedHeightRecyclerView extends RecyclerView {

    public ExpandedHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ExpandedHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // 使用极大的 AT_MOST 高度让 RecyclerView 按内容完整测量高度
        int expandedHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits inside the size bits of a MeasureSpec, while the full
        // MAX_VALUE would spill into the mode bits.
        super.onMeasure(widthSpec, expandedHeight);
    }
}
