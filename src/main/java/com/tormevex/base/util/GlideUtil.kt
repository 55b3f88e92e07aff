/*
 * Wraps Glide image loading in two forms: suspend functions that turn Glide's callback targets
 * into one coroutine result, and ImageView extensions that start a load into the view. The suspend
 * functions build their requests from getApplication(). They resume once with the decoded bitmap
 * or size when the load is ready, and with null or a 0x0 size when it fails. The ImageView
 * extensions run their request inside the activity's lifecycleScope when the view's context is a
 * ComponentActivity, and otherwise run it directly inside runCatching. The callback variants
 * attach a RequestListener that measures the loaded drawable, passes its intrinsic size through
 * DisplayMetricsHelper.getWidthAndHeight, and reports whether the resulting aspect ratio falls
 * outside 0.8 to 1.25.
 */
package com.tormevex.base.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import android.util.SizeF
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.tormevex.base.getApplication
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Parses the string with Uri.parse and delegates to the Uri overload, so the bitmap is decoded at
 * the source's original pixel size rather than fitted into a box.
 */
suspend fun asRawBitmap(url: String): Bitmap? = asRawBitmap(Uri.parse(url))

/**
 * override plus fitCenter scales the image to fit inside a width by height box (1080 by 1920 by
 * default) while keeping its aspect ratio. For example, a 2160 by 2160 source is fitted to 1080 by
 * 1080, because the width limit binds first. The result is null when the load fails.
 */
suspend fun asBitmap(url: String, width: Int = 1080, height: Int = 1920) =
    suspendCoroutine<Bitmap?> { continuation ->
        try{
            Glide.with(getApplication())
                .asBitmap()
                .override(width, height)
                .fitCenter()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    // Left empty so that clearing the target adds no resume; only the ready and
                    // failed callbacks finish the coroutine.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        continuation.resume(null)
                    }
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        continuation.resume(resource)
                    }
                })
        } catch (e: Throwable){
            // Any Throwable thrown while building or starting the request resumes with null
            // instead of escaping the suspend function.
            continuation.resume(null)
        }
    }

/**
 * SIZE_ORIGINAL in both dimensions asks Glide to decode at the source's own pixel size, so
 * fitCenter has no smaller box to shrink into.
 */
suspend fun asRawBitmap(uri: Uri) = suspendCoroutine<Bitmap?> { continuation ->
    try{
        Glide.with(getApplication())
            .asBitmap()
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .fitCenter()
            .load(uri)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    continuation.resume(null)
                }
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    continuation.resume(resource)
                }
            })
    } catch (e: Throwable){
        continuation.resume(null)
    }
}

/**
 * Unlike the String overload, this one also builds the CustomTarget with width and height, so the
 * target reports the same size that the override requests.
 */
suspend fun asBitmap(uri: Uri, width: Int = 1080, height: Int = 1920) = suspendCoroutine<Bitmap?> { continuation ->
    try{
        Glide.with(getApplication())
            .asBitmap()
            .override(width, height)
            .fitCenter()
            .load(uri)
            .into(object : CustomTarget<Bitmap>(width, height) {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    continuation.resume(null)
                }
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    continuation.resume(resource)
                }
            })
    } catch (e: Throwable){
        continuation.resume(null)
    }
}


/**
 * Loads the default drawable type into a CustomTarget built without a size, and resumes with that
 * drawable's intrinsic width and height. Size(0, 0) marks a failed load, so callers should check
 * for zero before dividing by either dimension.
 */
suspend fun getImageResolution(url: String): Size {
    return suspendCoroutine { continuation ->
        Glide.with(getApplication())
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                // Only ready or failed resumes the continuation, because a second resume throws.
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    continuation.resume(Size(0, 0))
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    continuation.resume(Size(resource.intrinsicWidth, resource.intrinsicHeight))
                }
            })
    }
}

/**
 * With original false, no override is set and Glide sizes the request to the ImageView. With
 * original true, SIZE_ORIGINAL keeps the source's full resolution.
 */
fun ImageView.loadUri(uri: Uri, original: Boolean = false) {
    fun task(){
        Glide.with(context)
            .load(uri).apply {
                if (original) override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            }
            .into(this)
    }
    // In an activity, launching in lifecycleScope runs the request on the main dispatcher and does
    // not start it once that lifecycle has been destroyed. Other contexts run the request
    // immediately.
    if (context is ComponentActivity) {
        (context as ComponentActivity).lifecycleScope.launch {
            task()
        }
    } else {
        // runCatching discards any exception from Glide.with or into, so this path never throws to
        // the caller, and a failed start leaves the view unchanged.
        runCatching { task() }
    }
}

fun ImageView.loadUrl(url: String, original: Boolean = false) {
    fun task() {
        // toUri turns the string into a Uri first, so this behaves like loadUri on the parsed
        // value.
        Glide.with(context).load(url.toUri()).also {
            if (original) {
                it.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            }
        }.into(this)
    }
    if (context is ComponentActivity) {
        (context as ComponentActivity).lifecycleScope.launch {
            task()
        }
    } else {
        runCatching { task() }
    }
}

/**
 * Loads like the plain loadUri, and also reports through callback whether the image is far from
 * square. The callback runs only when a non-null resource is ready; a failed load never calls it.
 */
fun ImageView.loadUri(uri: Uri, original: Boolean = false, callback: (cover: Boolean) -> Unit) {
    fun task(){
        Glide.with(context).load(uri).apply {
            if (original) override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        }
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves Glide's normal failure handling in place, so the
                    // target still receives any error drawable.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A null resource skips the callback entirely, and returning false still lets
                    // Glide continue.
                    if (resource == null) return false

                    val block = {
                        resource.run {
                            val imageWidth = intrinsicWidth
                            val imageHeight = intrinsicHeight
                            // An exactly square intrinsic size reports false straight away,
                            // without calling getWidthAndHeight.
                            if (imageWidth == imageHeight) {
                                callback(false)
                            } else {
                                val pictureWidth: Float
                                val pictureHeight: Float
                                DisplayMetricsHelper.getWidthAndHeight(imageWidth, imageHeight).also {
                                    pictureWidth = it.width.toFloat()
                                    pictureHeight = it.height.toFloat()
                                }

                                // Cover is true when either ratio is below 0.8, that is, when the
                                // width-to-height ratio lies outside 0.8 to 1.25. For example, if
                                // getWidthAndHeight returns 540 by 1080, then 0.5 is below 0.8 and
                                // the result is true. For 900 by 1000, the ratios 0.9 and about
                                // 1.11 are both at least 0.8, so the result is false.
                                callback(pictureWidth / pictureHeight < 0.8f || pictureHeight / pictureWidth < 0.8f)
                            }
                        }
                    }
                    // The callback is dispatched the same way as the request: inside
                    // lifecycleScope for an activity, otherwise directly, with exceptions from the
                    // callback discarded by runCatching.
                    if (context is ComponentActivity) {
                        (context as ComponentActivity).lifecycleScope.launch {
                            block()
                        }
                    } else {
                        runCatching { block() }
                    }
                    // Returning false tells Glide the event was not consumed, so it still sets the
                    // drawable into this ImageView after the listener runs.
                    return false
                }
            })
            .into(this)
    }
    if (context is ComponentActivity) {
        (context as ComponentActivity).lifecycleScope.launch {
            task()
        }
    } else {
        runCatching { task() }
    }
}

/**
 * Same flow as the cover-only loadUri, but it also passes the width and height that come back from
 * getWidthAndHeight as a SizeF.
 */
fun ImageView.loadUri(uri: Uri, original: Boolean = false, callback: (cover: Boolean, size: SizeF) -> Unit) {
    fun task(){
        Glide.with(context).load(uri).apply {
            if (original) override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        }
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource == null) return false

                    fun block() = resource.run {
                        val imageWidth = intrinsicWidth
                        val imageHeight = intrinsicHeight
                        if (imageWidth == imageHeight) {
                            // For a square image the reported size is SizeF(0, 0), not the real
                            // dimensions, so callers cannot take the size from this branch.
                            callback(false, SizeF(0f,0f))
                        } else {
                            val pictureWidth: Float
                            val pictureHeight: Float
                            DisplayMetricsHelper.getWidthAndHeight(imageWidth, imageHeight).also {
                                pictureWidth = it.width.toFloat()
                                pictureHeight = it.height.toFloat()
                            }

                            // The SizeF carries the values from getWidthAndHeight, not the
                            // drawable's intrinsic size.
                            callback(pictureWidth / pictureHeight < 0.8f || pictureHeight / pictureWidth < 0.8f, SizeF(pictureWidth,pictureHeight))
                        }
                    }
                    if (context is ComponentActivity) {
                        (context as ComponentActivity).lifecycleScope.launch {
                            block()
                        }
                    } else {
                        runCatching { block() }
                    }

                    return false
                }
            })
            .into(this)
    }
    if (context is ComponentActivity) {
        (context as ComponentActivity).lifecycleScope.launch {
            task()
        }
    } else {
        runCatching { task() }
    }
}

/**
 * Converts the string with toUri and then follows the same steps as the loadUri overload that
 * reports cover and size: the listener, the 0.8 threshold, SizeF(0, 0) for square images, and the
 * same dispatch.
 */
fun ImageView.loadUrl(url: String, original: Boolean = false, callback: (cover: Boolean, size: SizeF) -> Unit) {
    fun task(){
        Glide.with(context).load(url.toUri()).also {
            if (original) {
                it.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            }
        }
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource == null) return false
                    val block = {
                        resource.run {
                            val imageWidth = intrinsicWidth
                            val imageHeight = intrinsicHeight
                            if (imageWidth == imageHeight) {
                                // A square image again reports SizeF(0, 0) together with false.
                                callback(false, SizeF(0f,0f))
                            } else {
                                val pictureWidth: Float
                                val pictureHeight: Float
                                DisplayMetricsHelper.getWidthAndHeight(imageWidth, imageHeight).also {
                                    pictureWidth = it.width.toFloat()
                                    pictureHeight = it.height.toFloat()
                                }

                                callback(pictureWidth / pictureHeight < 0.8f || pictureHeight / pictureWidth < 0.8f, SizeF(pictureWidth,pictureHeight))
                            }
                        }
                    }
                    if (context is ComponentActivity) {
                        (context as ComponentActivity).lifecycleScope.launch {
                            block()
                        }
                    } else {
                        runCatching { block() }
                    }

                    return false
                }
            })
            .into(this)
    }
    if (context is ComponentActivity) {
        (context as ComponentActivity).lifecycleScope.launch {
            task()
        }
    } else {
        runCatching { task() }
    }
}

/**
 * String counterpart of the cover-only loadUri: it reports only whether the image's ratio lies
 * outside 0.8 to 1.25, and never calls the callback on failure or on a null resource.
 */
fun ImageView.loadUrl(url: String, original: Boolean = false, callback: (cover: Boolean) -> Unit) {
    fun task(){
        Glide.with(context).load(url.toUri()).also {
            if (original) {
                it.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            }
        }
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource == null) return false
                    val block = {
                        resource.run {
                            val imageWidth = intrinsicWidth
                            val imageHeight = intrinsicHeight
                            if (imageWidth == imageHeight) {
                                callback(false)
                            } else {
                                val pictureWidth: Float
                                val pictureHeight: Float
                                DisplayMetricsHelper.getWidthAndHeight(imageWidth, imageHeight).also {
                                    pictureWidth = it.width.toFloat()
                                    pictureHeight = it.height.toFloat()
                                }

                                callback(pictureWidth / pictureHeight < 0.8f || pictureHeight / pictureWidth < 0.8f)
                            }
                        }
                    }
                    if (context is ComponentActivity) {
                        (context as ComponentActivity).lifecycleScope.launch {
                            block()
                        }
                    } else {
                        runCatching { block() }
                    }

                    return false
                }
            })
            .into(this)
    }
    if (context is ComponentActivity) {
        (context as ComponentActivity).lifecycleScope.launch {
            task()
        }
    } else {
        runCatching { task() }
    }
}

/**
 * Glide loads an Int as a drawable resource id. It uses the same dispatch as the other extensions,
 * with no size override and no callback.
 */
fun ImageView.loadResId(resId: Int){
    fun task(){
        Glide.with(context).load(resId).into(this)
    }
    if (context is ComponentActivity) {
        (context as ComponentActivity).lifecycleScope.launch {
            task()
        }
    } else {
        runCatching { task() }
    }
}
