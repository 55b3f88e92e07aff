/*
 * Sets left and right offsets for alternating items by adapter position, with no check on span
 * size. Margins are turned from dp into truncated pixels in the constructor.
 */
package com.privolia.ciguo.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VariableMarginDecoration2 extends RecyclerView.ItemDecoration {
    public int startMargin;
    public int endMargin;
    public GridLayoutManager layoutManager;

    public VariableMarginDecoration2(Context context, GridLayoutManager layoutManager, int startMargin, int endMargin) {
        this.layoutManager = layoutManager;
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

        // Even positions put endMargin on the left. With start 4 dp and end 12 dp, position 0 gets
        // 12 dp on the left and 4 dp on the right, and position 1 gets the reverse.
        if (position % 2 == 0) {
            outRect.set(endMargin, 0, startMargin, 0);

        } else {
            outRect.set(startMargin, 0, endMargin, 0);

        }
    }
}
