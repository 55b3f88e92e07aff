/*
 * Behaves like LoadUriSizeListener for requests built from URL strings. It reports the success
 * flag together with the drawable's intrinsic size, and it fills the view itself on success. It
 * returns true on success so Glide skips its own set, and false on failure so the target still
 * handles the error.
 */
package com.tormevex.wxsdk.util

import android.graphics.drawable.Drawable
import android.util.SizeF
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class LoadUrlSizeListener(
    private val callback: (success: Boolean, size: SizeF) -> Unit,
    private val view: ImageView
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // The zero size carries no meaning on failure; only the flag tells a failed load apart
        // from a real result.
        callback(false, SizeF(0f, 0f))
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        view.setImageDrawable(resource)
        // The ints from intrinsicWidth and intrinsicHeight are converted to floats as they are; a
        // drawable with no intrinsic size yields SizeF(-1f, -1f).
        callback(true, SizeF(resource.intrinsicWidth.toFloat(), resource.intrinsicHeight.toFloat()))
        return true
    }
}
