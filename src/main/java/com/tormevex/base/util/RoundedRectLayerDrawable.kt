package com.tormevex.base.util

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/**
 * Draws its layers clipped to a rounded rectangle; radii holds x and y for the corners top-left,
 * top-right, bottom-right, bottom-left.
 */
class RoundedRectLayerDrawable(private val radii: FloatArray, layers: Array<Drawable>) : LayerDrawable(layers) {

    private val path = Path()

    override fun draw(canvas: Canvas) {
        path.reset()
        path.addRoundRect(RectF(bounds), radii, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }
}
