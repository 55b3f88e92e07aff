package com.tormevex.base.util

import android.util.Size
import com.tormevex.base.getApplication

/**
 * The size at which an image is shown full width on this screen, keeping its aspect ratio.
 */
object DisplayMetricsHelper {

    fun getWidthAndHeight(imageWidth: Int, imageHeight: Int): Size {
        val screenWidth = getApplication().resources.displayMetrics.widthPixels
        if (imageWidth <= 0) return Size(screenWidth, 0)
        return Size(screenWidth, (imageHeight.toLong() * screenWidth / imageWidth).toInt())
    }
}
