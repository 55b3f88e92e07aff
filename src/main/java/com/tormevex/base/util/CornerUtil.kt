/*
 * Rounds a view's corners in two ways. A single radius clips the whole view to a rounded outline.
 * Per-corner radii instead wrap the existing background in a RoundedRectLayerDrawable. The dp
 * overloads convert with the system display metrics before calling the px versions.
 */
package com.tormevex.base.util

import android.content.res.Resources
import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider

/**
 * dp转px
 */
private fun dpToPx(dp: Int): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics
    )

fun View.setRectCornerDp(radiusDp: Int) = setRectCornerPx(dpToPx(radiusDp))

fun View.setRectCornerPx(radiusPx: Float) {
    this.apply {
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rectangle is taken from the view's width and height at the moment the
                // outline is queried.
                outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
            }
        }
    }
}

/**
 * dp转px
 */
private fun Double.dpToPx(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

fun View.setRectCornerDp(topLeft: Int = 0, topRight: Int = 0, bottomRight: Int = 0, bottomLeft: Int = 0) = setRectCornerPx(dpToPx(topLeft), dpToPx(topRight), dpToPx(bottomRight), dpToPx(bottomLeft))

/**
 * dp转px
 */
private fun Float.dpToPx(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

fun View.setRectCornerPx(topLeft: Float = 0f, topRight: Float = 0f, bottomRight: Float = 0f, bottomLeft: Float = 0f) {
    // A view without a background is left unchanged.
    if (this.background == null) return
    // Each corner gives equal x and y radii, in the order top-left, top-right, bottom-right,
    // bottom-left. Calling this again wraps the previous wrapper.
    this.background = RoundedRectLayerDrawable(
        floatArrayOf(
            topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
        ), arrayOf(this.background)
    )
}
