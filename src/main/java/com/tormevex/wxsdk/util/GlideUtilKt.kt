/*
 * Loads images through Glide from a Uri or a URL string, either into an ImageView or as a suspend
 * result. The suspend fetchers turn Glide's CustomTarget callbacks into a coroutine result with
 * suspendCoroutine, and they use the application context. The ImageView extensions wrap a private
 * request builder in a lambda. When the view's context is a ComponentActivity, the lambda runs on
 * that activity's lifecycleScope; otherwise it runs at once, and any Throwable is discarded.
 * Callers who pass a callback get their result through the listener classes, which also put the
 * drawable into the view.
 */
package com.tormevex.wxsdk.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import android.util.SizeF
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.tormevex.umeng.application
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Resumes with the decoded bitmap, requested at width by height pixels through override. It
 * resumes with null when Glide reports a failure or when building the request throws.
 */
suspend fun fetchBitmapFromUri(uri: Uri, width: Int = 1080, height: Int = 1920): Bitmap? {
    return suspendCoroutine { continuation ->
        try {
            // The application context keeps this request apart from any activity lifecycle, so
            // closing a screen does not stop it.
            Glide.with(application)
                .asBitmap()
                .override(width, height)
                .clone()
                .load(uri)
                .into(object : CustomTarget<Bitmap>(width, height) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        continuation.resume(null)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        continuation.resume(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (throwable: Throwable) {
            // Exceptions thrown while building or starting the request become a null result
            // instead of reaching the caller.
            continuation.resume(null)
        }
    }
}

/**
 * Shows the image at uri in this view. On success the callback gets true and the image's intrinsic
 * size; on failure it gets false and SizeF(0f, 0f).
 */
fun ImageView.loadUriWithSize(
    uri: Uri,
    callback: (success: Boolean, size: SizeF) -> Unit
) {
    // The request is held in a lambda so the same call can run either inside the coroutine or
    // directly.
    val provider = { loadUriTargetWithSize(this, uri, callback) }
    val context = this.context
    // Inside an activity the load runs on its lifecycle scope
    if (context is ComponentActivity) {
        // Coroutines on lifecycleScope are cancelled when the activity is destroyed, so a load
        // launched after that point does not start.
        context.lifecycleScope.launch {
            provider()
        }
    } else {
        // Outside an activity any exception is dropped, and then the callback is never called.
        try {
            provider()
        } catch (t: Throwable) {
        }
    }
}

/**
 * Uses the same dispatch as loadUriWithSize, but the callback only learns whether the load
 * succeeded.
 */
fun ImageView.loadUriWithCallback(
    uri: Uri,
    callback: (success: Boolean) -> Unit,
) {
    val provider = { loadUriTargetWithCallback(this, uri, callback) }
    val context = this.context
    if (context is ComponentActivity) {
        context.lifecycleScope.launch {
            provider()
        }
    } else {
        try {
            provider()
        } catch (t: Throwable) {
        }
    }
}

/**
 * Glide.with(view.context) ties the request to the lifecycle of the view's host. The listener
 * takes over a successful result and sets the drawable itself.
 */
private fun loadUriTargetWithSize(
    view: ImageView,
    uri: Uri,
    callback: (success: Boolean, size: SizeF) -> Unit
): ViewTarget<ImageView, Drawable> {
    return Glide.with(view.context)
        .load(uri)
        .listener(LoadUriSizeListener(callback, view))
        .into(view)
}

private fun loadUriTargetWithCallback(
    view: ImageView,
    uri: Uri,
    callback: (success: Boolean) -> Unit,
): ViewTarget<ImageView, Drawable> {
    return Glide.with(view.context)
        .load(uri)
        .listener(LoadUriDrawableListener(callback, view))
        .into(view)
}

/**
 * There is no listener, so Glide's view target places the drawable, and nothing reports a failure.
 */
private fun loadUriTarget(view: ImageView, uri: Uri): ViewTarget<ImageView, Drawable> {
    return Glide.with(view.context)
        .load(uri)
        .into(view)
}

/**
 * Fire-and-forget variant with the same activity check and the same exception handling as the
 * callback versions.
 */
fun ImageView.loadUriInto(uri: Uri) {
    val provider = { loadUriTarget(this, uri) }
    val context = this.context
    if (context is ComponentActivity) {
        context.lifecycleScope.launch {
            provider()
        }
    } else {
        try {
            provider()
        } catch (t: Throwable) {
        }
    }
}

/**
 * Works like fetchBitmapFromUri but loads the raw string as the model. The decode size comes from
 * override, so the target can be built without dimensions.
 */
suspend fun fetchBitmapFromUrl(url: String, width: Int = 1080, height: Int = 1920): Bitmap? {
    return suspendCoroutine { continuation ->
        try {
            Glide.with(application)
                .asBitmap()
                .override(width, height)
                .clone()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        continuation.resume(null)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        continuation.resume(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (throwable: Throwable) {
            continuation.resume(null)
        }
    }
}

/**
 * Resumes with the loaded drawable's intrinsic width and height. A failure, or a clear before any
 * result, gives Size(0, 0), so the result is never null. Unlike the bitmap fetchers, there is no
 * try/catch, so an exception while starting the request reaches the caller.
 */
suspend fun fetchImageSize(url: String): Size? {
    return suspendCoroutine { continuation ->
        Glide.with(application)
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                // Makes sure the continuation resumes only once. Resuming a suspendCoroutine
                // continuation twice throws IllegalStateException, and more than one of these
                // callbacks can fire for the same request.
                private var resumed = false

                override fun onLoadCleared(placeholder: Drawable?) {
                    if (resumed) return
                    resumed = true
                    continuation.resume(Size(0, 0))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (resumed) return
                    resumed = true
                    continuation.resume(Size(0, 0))
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (resumed) return
                    resumed = true
                    continuation.resume(
                        Size(
                            resource.intrinsicWidth,
                            resource.intrinsicHeight
                        )
                    )
                }
            })
    }
}

/**
 * URL version of loadUriWithSize; the string is parsed into a Uri before loading.
 */
fun ImageView.loadUrlWithSize(
    url: String,
    callback: (success: Boolean, size: SizeF) -> Unit
) {
    val provider = { loadUrlTargetWithSize(this, url, callback) }
    val context = this.context
    if (context is ComponentActivity) {
        context.lifecycleScope.launch {
            provider()
        }
    } else {
        try {
            provider()
        } catch (t: Throwable) {
        }
    }
}

fun ImageView.loadUrlWithCallback(
    url: String,
    callback: (success: Boolean) -> Unit,
) {
    val provider = { loadUrlTargetWithCallback(this, url, callback) }
    val context = this.context
    if (context is ComponentActivity) {
        context.lifecycleScope.launch {
            provider()
        }
    } else {
        try {
            provider()
        } catch (t: Throwable) {
        }
    }
}

/**
 * Uri.parse does not validate its input, so a malformed string is not rejected here and goes to
 * Glide unchanged.
 */
private fun loadUrlTargetWithSize(
    view: ImageView,
    url: String,
    callback: (success: Boolean, size: SizeF) -> Unit
): ViewTarget<ImageView, Drawable> {
    return Glide.with(view.context)
        .load(Uri.parse(url))
        .listener(LoadUrlSizeListener(callback, view))
        .into(view)
}

private fun loadUrlTarget(view: ImageView, url: String): ViewTarget<ImageView, Drawable> {
    return Glide.with(view.context)
        .load(Uri.parse(url))
        .into(view)
}

/**
 * Parses the string into a Uri like the other URL builders, and reports success through
 * LoadUrlDrawableListener.
 */
private fun loadUrlTargetWithCallback(
    view: ImageView,
    url: String,
    callback: (success: Boolean) -> Unit,
): ViewTarget<ImageView, Drawable> {
    return Glide.with(view.context)
        .load(Uri.parse(url))
        .listener(LoadUrlDrawableListener(callback, view))
        .into(view)
}

/**
 * Fire-and-forget URL variant; failures are not reported anywhere.
 */
fun ImageView.loadUrlInto(url: String) {
    val provider = { loadUrlTarget(this, url) }
    val context = this.context
    if (context is ComponentActivity) {
        context.lifecycleScope.launch {
            provider()
        }
    } else {
        try {
            provider()
        } catch (t: Throwable) {
        }
    }
}
