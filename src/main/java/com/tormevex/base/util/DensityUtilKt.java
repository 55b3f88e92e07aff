/*
 * Converts dp to px and px to dp using the system-wide display metrics instead of a context,
 * returning unrounded floats; the int and double overloads narrow to float and delegate.
 */
package com.tormevex.base.util;

import android.content.res.Resources;
import android.util.TypedValue;

public final class DensityUtilKt {
    public static final float getDp2px(int dp) {

        return getDp2px((float) dp);
    }


    public static final float getDp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static final float getDp2px(double dp) {

        return getDp2px((float) dp);
    }

    public static final float getPx2dp(int px) {

        return getPx2dp((float) px);
    }

    public static final float getPx2dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }


}
