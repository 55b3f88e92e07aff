/*
 * Sets offsets for items in a three-column grid, chosen by adapter position modulo 3. startMargin
 * is used for every top and bottom and for the inner sides, while endMargin goes on the outer side
 * of the first and last columns. Margins are turned into pixels when the decoration is built.
 */
package com.privolia.ciguo.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VariableMarginDecoration3 extends RecyclerView.ItemDecoration {
    public int startMargin;
    public int endMargin;

    public VariableMarginDecoration3(Context context, int startMargin, int endMargin) {
        this.startMargin = dpToPx(context, startMargin);
        this.endMargin = dpToPx(context, endMargin);
    }

    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Column index in a three-column grid
        int k = position % 3;

        // Column 0 puts endMargin on its left. Column 1 uses startMargin on all four sides. Column
        // 2 puts endMargin on its right. Neighbouring cells therefore end up 2 × startMargin
        // apart.
        if (k == 0) {
            outRect.set(endMargin, startMargin, startMargin, startMargin);
        } else if (k == 1) {
            outRect.set(startMargin, startMargin, startMargin, startMargin);
        } else {
            outRect.set(startMargin, startMargin, endMargin, startMargin);
        }
    }
}
