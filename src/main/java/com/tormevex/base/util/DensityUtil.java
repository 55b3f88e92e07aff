/*
 * Converts between pixels and density-independent pixels using the context's display density,
 * rounding to the nearest int; a null context yields 0.
 */
package com.tormevex.base.util;

import android.content.Context;

public class DensityUtil {

    public static int px2dip(Context context, float pxValue) {

        if (context == null)
            return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values half up, e.g. 3 px at density 2.0
        // gives 1.5 + 0.5, which becomes 2.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {

        if (context == null)
            return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
