/*
 * Passes the outcome of a Glide drawable request to a callback that takes a success flag. On
 * success it sets the drawable on the view itself and returns true, which tells Glide the result
 * is handled, so the target does not set it again. On failure it returns false, so the target
 * still runs its own failure handling.
 */
package com.tormevex.wxsdk.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class LoadUriDrawableListener(
    private val callback: (success: Boolean) -> Unit,
    private val view: ImageView,
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        callback(false)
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
        callback(true)
        return true
    }
}
