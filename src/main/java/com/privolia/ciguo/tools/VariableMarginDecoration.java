/*
 * Sets left and right offsets for items in a two-column GridLayoutManager. Items spanning two
 * columns get none. The other items swap their margins by position parity. Margins are given in dp
 * and turned into pixels once, in the constructor.
 */
package com.privolia.ciguo.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VariableMarginDecoration extends RecyclerView.ItemDecoration {
    public int startMargin;
    public int endMargin;
    public GridLayoutManager layoutManager;

    public VariableMarginDecoration(Context context, GridLayoutManager layoutManager, int startMargin, int endMargin) {
        this.layoutManager = layoutManager;
        this.startMargin = dpToPx(context, startMargin);
        this.endMargin = dpToPx(context, endMargin);
    }

    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        // The cast truncates, so 10 dp at density 2.75 gives 27.5, stored as 27 px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Items spanning the full row get no margins
        if (layoutManager.getSpanSizeLookup().getSpanSize(position) == 2) {
            outRect.set(0, 0, 0, 0);
        } else if (position % 2 != 0) {
            outRect.set(endMargin, 0, startMargin, 0);
        } else {
            outRect.set(startMargin, 0, endMargin, 0);
        }
    }
}
