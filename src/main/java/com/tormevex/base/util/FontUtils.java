/*
 * Applies the typeface from ETApplication.getRobotTypeFace to a TextView in normal style, doing
 * nothing when either the typeface or the view is null.
 */
package com.tormevex.base.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.tormevex.base.ETApplication;

public class FontUtils {

    public static void populateRobotLight(TextView target) {
        Typeface typeface = ETApplication.getRobotTypeFace();
        if (typeface != null && target != null) {
            target.setTypeface(typeface, Typeface.NORMAL);
        }
    }

}
