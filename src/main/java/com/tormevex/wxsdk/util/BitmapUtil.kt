/*
 * Re-encodes a bitmap as JPEG at falling quality until it fits a size limit, then decodes those
 * bytes into a new bitmap.
 */
package com.tormevex.wxsdk.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

fun Bitmap.compressBitmap(maxSizeKb: Long = 1024, shouldRecycle: Boolean = false): Bitmap? {
    val maxSizeBytes = maxSizeKb * 1024
    var quality = 95
    val byteArrayOutputStream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
    // Quality falls by 5 from 95, and at 0 the loop stops even if the data is still oversized.
    while (byteArrayOutputStream.size() > maxSizeBytes && quality > 0) {
        byteArrayOutputStream.reset()
        quality -= 5
        this.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
    }
    val byteArray = byteArrayOutputStream.toByteArray()
    // The source is recycled only after decoding, and the result is null if decoding fails.
    return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size).also {
        if (shouldRecycle) this.recycle()
    }
}
