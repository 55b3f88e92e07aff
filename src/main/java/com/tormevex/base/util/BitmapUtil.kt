/*
 * Extension helpers that convert bitmaps to and from camera images, views and files, and reshape
 * them by scaling, cropping, rotating, merging and JPEG recompression. Camera frames in JPEG,
 * RGBA_8888 or YUV_420_888 become bitmaps by copying plane bytes row by row through the row
 * stride; YUV is first repacked as NV21 and round-tripped through JPEG. Files are written by
 * saveToJPEG or saveToPNG, which stamp an EXIF orientation tag after writing, and the cache, DCIM
 * and MediaStore helpers build paths or rows around them. No state is shared between the
 * functions; the suspend ones switch to the IO dispatcher themselves.
 */
package com.tormevex.base.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import android.view.View
import androidx.annotation.RequiresApi
import androidx.exifinterface.media.ExifInterface
import com.tormevex.base.Constant
import com.tormevex.base.UserConfig
import com.tormevex.base.application
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.URL
import java.nio.ByteBuffer
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.sqrt

/**
 * bitmap缓存到指定路径
 */
suspend fun Bitmap.cacheToDir(dir: String = Constant.INSTANCE.getEXTERNAL_CLEAN_ON_EXIT_DIR(), name: String = UUID.randomUUID().toString(), hasAlpha: Boolean = false): Uri = withContext(
    Dispatchers.IO){
    // jpg 无透明 png 有透明
    val ext = if (hasAlpha) "png" else "jpg"
    // With the defaults the path is the clean-on-exit directory, a random UUID and the extension
    // chosen above; for example dir "/x" and name "a" without alpha give "/x/a.jpg".
    val path = "${dir}${File.separator}${name}.$ext"
    // The file must be fully written before the URI is built, because the returned URI points
    // straight at that path and callers may read it at once.
    if(hasAlpha) saveToPNG(path) else saveToJPEG(path)
    // Saving errors are printed and rethrown, so no URI is returned for a failed save.
    return@withContext Uri.parse("file://${path}")
}

/**
 * 压缩bitmap并输出
 * @param targetSizeKB 图片大小KB
 */
suspend fun Bitmap.compressBitmap(targetSizeKB: Long = 5*1024): Uri = withContext(Dispatchers.IO){
    // The URI names a file in the clean-on-exit directory with a random UUID and a "-compress.jpg"
    // suffix, so repeated calls never overwrite each other.
    val uri = Uri.parse("file://${Constant.INSTANCE.getEXTERNAL_CLEAN_ON_EXIT_DIR()}${File.separator}${UUID.randomUUID()}-compress.jpg")
    var os:OutputStream? = null
    try {
        os = application.contentResolver.openOutputStream(uri)
        val baos = ByteArrayOutputStream()
        var options = 95
        compress(Bitmap.CompressFormat.JPEG, options, baos)
        var data = baos.toByteArray()
        // Quality drops from 95 in steps of 5 and stops at 10 even if the target is still
        // exceeded. The size check uses whole kilobytes, so 5,243,800 bytes counts as 5120 KB and
        // passes the 5120 KB default.
        while (data.size / 1024 > targetSizeKB && options > 10) {
            options -= 5
            val temp = ByteArrayOutputStream()
            compress(Bitmap.CompressFormat.JPEG, options, temp)
            data = temp.toByteArray()
        }
        // Only the final attempt is written. If opening or writing fails, the error is printed
        // and rethrown.
        os?.write(data)
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    } finally {
        os?.flush()
        os?.close()
    }
    uri
}

/**
 * 在内存中压缩bitmap
 * @param maxSizeKB 图片大小KB
 */
fun Bitmap.compressBitmapInMemory(maxSizeKB: Long = 5 * 1024L): Bitmap? {
    // The limit is converted to bytes; the default 5 * 1024 KB gives 5,242,880 bytes.
    val maxFileSize = maxSizeKB * 1024
    val outStream = ByteArrayOutputStream()
    var quality = 95
    compress(Bitmap.CompressFormat.JPEG, quality, outStream)
    // The same stream is reset and reused for each attempt, so its size always reflects only the
    // latest quality. The last attempt runs at quality 0, after which the loop stops whatever the
    // size.
    while (outStream.size() > maxFileSize && quality > 0) {
        outStream.reset()
        quality -= 5
        compress(Bitmap.CompressFormat.JPEG, quality, outStream)
    }
    val bytes = outStream.toByteArray()
    // Decoding gives back a bitmap of the same dimensions carrying the JPEG loss; it can be null
    // if the bytes cannot be decoded, hence the nullable return.
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/**
 * 将bitmap缩放到目标尺寸srcBitmap并按srcCropRect进行crop
 * @param srcCropRegion 指定{srcBitmap}的裁剪区域
 * @param srcBitmap 指定裁剪范围
 * @return 返回目标bitmap
 */
fun Bitmap.cropBitmap(srcCropRegion: Rect, srcBitmap: Bitmap) = cropBitmap(srcCropRegion, srcBitmap.width, srcBitmap.height)

/**
 * 将当前bitmap缩放到目标尺寸srcBitmap并按srcCropRect进行crop
 * @param srcCropRegion 指定当前bitmap的裁剪区域
 * @param targetWidth 目标尺寸宽
 * @param targetHeight 目标尺寸高
 * @return 返回目标bitmap
 */
fun Bitmap.cropBitmap(srcCropRegion: Rect, targetWidth: Int, targetHeight: Int): Bitmap {
    // w and h map the crop rectangle from the target coordinate space into this bitmap's pixels.
    // Example: a 2000-pixel-wide bitmap, targetWidth 1000 and left 100, right 600 give l 200, r
    // 1200, a 1000-pixel-wide crop.
    val w = width * 1f / targetWidth
    val h = height * 1f / targetHeight
    val l = srcCropRegion.left * w
    val t = srcCropRegion.top * h
    val r = srcCropRegion.right * w
    val b = srcCropRegion.bottom * h

    // No copy is made when the scaled rectangle starts at the origin and its scaled right and
    // bottom equal targetWidth and targetHeight; the receiver itself is returned then.
    return if (l != 0f || t != 0f || r != targetWidth.toFloat() || b != targetHeight.toFloat()) {
        Bitmap.createBitmap(this, l.toInt(), t.toInt(), (r - l).toInt(), (b - t).toInt())
    } else {
        this
    }
}

/**
 * Uses the reference bitmap's size as the coordinate space of the four points.
 */
fun Bitmap.cropRectFromQuadrangle(referencedPoints: Array<Point>, referencedBitmap: Bitmap) = cropRectFromQuadrangle(referencedPoints, referencedBitmap.width, referencedBitmap.height)

/**
 * 从四边形中裁剪出矩形（拉直）
 * @param referencedPoints 四边形四个顶点 依次为：左下角->右下角->右上角->左上角
 * @param targetWidth 参考图片的宽
 * @param targetHeight 参考图片的高
 */
fun Bitmap.cropRectFromQuadrangle(referencedPoints: Array<Point>, targetWidth: Int, targetHeight: Int): Bitmap {
    // Any other point count skips the transform and returns the receiver unchanged.
    if (referencedPoints.size == 4) {
        val pointDistance = { p1: PointF, p2: PointF -> sqrt(((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y)).toDouble()) }
        // 目标（特征）顶点 左下角->右下角->右上角->左上角
        val targetFloatArray = floatArrayOf(
            referencedPoints[0].x.toFloat(), referencedPoints[0].y.toFloat(),
            referencedPoints[1].x.toFloat(), referencedPoints[1].y.toFloat(),
            referencedPoints[2].x.toFloat(), referencedPoints[2].y.toFloat(),
            referencedPoints[3].x.toFloat(), referencedPoints[3].y.toFloat()
        )
        // Even indices are x values and odd ones y values, scaled by width and height ratios.
        // Example: reference 1000x1000, this bitmap 2000x2000, point (100, 200) becomes (200,
        // 400).
        for (i in targetFloatArray.indices) targetFloatArray[i] *= if (i % 2 == 0) width * 1f / targetWidth else height * 1f / targetHeight
        // The output width is the longer of edge 0-1 and edge 2-3, so a trapezoid is never
        // squeezed below its wider side.
        val rectWidth = max(
            pointDistance(PointF(targetFloatArray[0], targetFloatArray[1]), PointF(targetFloatArray[2], targetFloatArray[3])),
            pointDistance(PointF(targetFloatArray[4], targetFloatArray[5]), PointF(targetFloatArray[6], targetFloatArray[7]))
        )
        // The height is the longer of edges 0-3 and 1-2, widened by sqrt(2) as the inline note
        // explains.
        val rectHeight = max(
            pointDistance(PointF(targetFloatArray[0], targetFloatArray[1]), PointF(targetFloatArray[6], targetFloatArray[7])),
            pointDistance(PointF(targetFloatArray[2], targetFloatArray[3]), PointF(targetFloatArray[4], targetFloatArray[5]))
        ) * sqrt(2.0) // 此处乘以sqrt是为了避免旋转裁剪时损失像素

        // Sizes are truncated to whole pixels; a degenerate quadrangle with zero-length edges
        // gives a zero size, which createBitmap rejects.
        val outBitmap = Bitmap.createBitmap(rectWidth.toInt(), rectHeight.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outBitmap)
        val matrix = Matrix()

        // Point 0 maps to (0, 0), point 1 to (width, 0), point 2 to (width, height) and point 3 to
        // (0, height).
        val outFloatArray = floatArrayOf(
            0f, 0f, // 左下角
            rectWidth.toFloat(), 0f, // 右下角
            rectWidth.toFloat(), rectHeight.toFloat(), // 右上角
            0f, rectHeight.toFloat() // 左上角
        )

        // setPolyToPoly returns false when no transform maps the four points onto the rectangle;
        // then the empty output is dropped and the receiver returned.
        if (matrix.setPolyToPoly(targetFloatArray, 0, outFloatArray, 0, 4)) {
            canvas.drawBitmap(this, matrix, null)
            return outBitmap
        }
    }
    // Reached both for a wrong point count and for a failed mapping.
    return this
}

/**
 * 获取互联网图片尺寸
 */
suspend fun getInternetImgSize(url: String): Size {
    // inJustDecodeBounds reads only the header, filling outWidth and outHeight without allocating
    // pixels.
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    // Network and decode errors are swallowed, so the function never throws for a bad URL; the
    // returned size is whatever the options held when decoding stopped.
    runCatching {
        withContext(Dispatchers.IO) {
            URL(url).openConnection().apply {
                setRequestProperty("User-Agent", "Mozilla/5.0")
                connect()
                getInputStream().use {
                    BitmapFactory.decodeStream(it, null, options)
                }
            }
        }
    }

    // Callers should check for non-positive dimensions rather than catch exceptions.
    return Size(options.outWidth, options.outHeight)
}

/**
 * 根据ImageFormat.JPEG格式的Image来获取Bitmap
 */
fun Image.jpegToBitmap(): Bitmap {
    // Only JPEG images are accepted; any other format throws before the planes are read.
    if (format != ImageFormat.JPEG)
        throw IllegalArgumentException("Format is not ImageFormat.JPEG")
    // A JPEG image carries its whole compressed stream in the first plane.
    val plane = this.planes.first()
    val buffer: ByteBuffer = plane.buffer
    // remaining() covers the bytes from the buffer's current position to its limit; get advances
    // the position, so a second call on the same image would read nothing.
    val bytes = ByteArray(buffer.remaining())
    buffer.get(bytes)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/**
 * 融合两个bitmap，当前bitmap可变时直接在其上绘制，否则生成新的
 */
fun Bitmap.mergeBitmap(otherBitmap: Bitmap): Bitmap {
    // A mutable receiver is drawn on directly and returned, so the caller's own bitmap changes.
    // Both branches draw otherBitmap at the origin, and any part beyond the receiver's size is
    // clipped.
    if (isMutable) {
        Canvas(this).drawBitmap(otherBitmap, 0f, 0f, null)
        return this
    }
    // The copy always uses ARGB_8888 and the receiver's size, whatever the receiver's config.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
        drawBitmap(this@mergeBitmap, 0f, 0f, null)
        drawBitmap(otherBitmap, 0f, 0f, null)
    }
    return bitmap
}

/**
 * 根据PixelFormat.RGBA_8888格式的Image来获取Bitmap
 */
fun Image.rgba_8888ToBitmap(): Bitmap {
    // Only RGBA_8888 images are accepted; any other format throws before the planes are read.
    if (format != PixelFormat.RGBA_8888) throw IllegalArgumentException("Format is not PixelFormat.RGBA_8888")
    val plane = planes.first()
    val planeBuffer = plane.buffer
    // The array is tightly packed at 4 bytes per pixel, which is the exact byte count
    // copyPixelsFromBuffer needs for an ARGB_8888 bitmap of this size.
    val bytes = ByteArray(width * height * 4)
    // Each row starts at row * rowStride in the plane, and rowStride can exceed width * 4.
    // Example: width 1080, rowStride 4352 copies 4320 bytes per row and skips 32 padding bytes.
    for (row in 0 until height) {
        planeBuffer.position(row * plane.rowStride)
        planeBuffer.get(bytes, row * width * 4, width * 4)
    }
    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val buffer = ByteBuffer.wrap(bytes)
    bmp.copyPixelsFromBuffer(buffer)
    return bmp
}

/**
 * bitmap旋转
 */
fun Bitmap.rotation(degrees: Float): Bitmap {
    val matrix = Matrix()
    matrix.setRotate(degrees)
    // The result is the bounding box of the rotated image, so non-multiples of 90 degrees grow it;
    // filtering is off, so pixels are not smoothed.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
}

/**
 * 将bitmap存入DCIM目录
 * @param fileName 图片名称
 */
fun Bitmap.saveToDCIM(fileName: String? = null) {
    // mkdir creates only the last path level and its result is not checked.
    val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    if (!dcim.exists()) dcim.mkdir()
    // Without a name the file is IMG_ plus the current millisecond time, with a .jpg extension.
    val path = dcim.path + File.separator + (fileName ?: "IMG_${System.currentTimeMillis()}.jpg")
    saveToJPEG(path)
    // The scan broadcast asks the media scanner to index the new file so it appears in galleries.
    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    intent.data = Uri.parse("file://$path")
    application.sendBroadcast(intent)
}

/**
 * 保存jpeg格式
 */
fun Bitmap.saveToJPEG(path: String, orientation: Int = 0) {
    // Compression errors are printed and rethrown; errors on close are ignored. If the stream
    // never opened, fos is null and the !! throws inside the inner try, where it is dropped, so
    // the original error is what propagates.
    File(path).apply {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(this)
            compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (e: Throwable) {
            e.printStackTrace()
            throw e
        } finally {
            try {
                fos!!.close()
            } catch (e: Throwable) {
                // 关闭失败时忽略
            }
        }
        // Degrees map to EXIF orientation values in ranges: 45 becomes 6, like 90. Zero, negatives
        // and anything above 270 give ORIENTATION_NORMAL.
        val imageOrientation = when (orientation) {
            in 1..90 -> 6 // 顺时针旋转90度
            in 91..180 -> 3 // 顺时针旋转180度
            in 181..270 -> 8 // 顺时针旋转270度
            else -> ExifInterface.ORIENTATION_NORMAL
        }
        // The tag is written after the image is closed, by reopening the file by path; a failure
        // here is only printed and leaves the image saved without the tag.
        try {
            val exifInterface = ExifInterface(this.path)
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, imageOrientation.toString())
            exifInterface.saveAttributes()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/**
 * 保存png格式
 */
fun Bitmap.saveToPNG(path: String, orientation: Int = 0) {
    // Same steps as saveToJPEG but with lossless PNG output; the quality value 100 has no effect
    // on PNG.
    File(path).apply {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(this)
            compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Throwable) {
            e.printStackTrace()
            throw e
        } finally {
            try {
                fos!!.close()
            } catch (e: Throwable) {
                // 关闭失败时忽略
            }
        }
        val imageOrientation = when (orientation) {
            in 1..90 -> 6 // 顺时针旋转90度
            in 91..180 -> 3 // 顺时针旋转180度
            in 181..270 -> 8 // 顺时针旋转270度
            else -> ExifInterface.ORIENTATION_NORMAL
        }
        // As in saveToJPEG, a failure to write the orientation tag is printed and the saved file
        // is kept.
        try {
            val exifInterface = ExifInterface(this.path)
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, imageOrientation.toString())
            exifInterface.saveAttributes()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/**
 * 根据MediaStore保存图片
 */
@RequiresApi(Build.VERSION_CODES.Q)
@Throws(FileNotFoundException::class)
fun Bitmap.saveToPictures(displayName: String? = null) {
    // Without a display name a random UUID is used, so repeated calls never clash on name.
    val mDisplayName = displayName ?: UUID.randomUUID().toString()
    val contentResolver = application.contentResolver
    // The row is placed under Pictures plus the app name folder through RELATIVE_PATH, which is
    // why API level Q is required.
    contentResolver.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, mDisplayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + UserConfig.APP_NAME
            )
        }
    )?.run {
        // If no stream can be opened, nothing is written but the update below still runs.
        contentResolver.openOutputStream(this)?.use {
            compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        // The elvis throw applies only when insert returns null, since update returns a non-null
        // count.
        contentResolver.update(this,
            ContentValues().apply {
                put(MediaStore.Video.Media.IS_PENDING, 0)
            },
            null,
            null)
    } ?: throw IllegalArgumentException("insert image media error")

}

/**
 * Measures the view at exactly the requested size and lays it out at the origin before drawing;
 * without this a detached view has zero size and draws nothing.
 */
fun View.viewToBitmap(bitmapWidth: Int, bitmapHeight: Int): Bitmap {
    measure(
        View.MeasureSpec.makeMeasureSpec(bitmapWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(bitmapHeight, View.MeasureSpec.EXACTLY)
    )
    layout(0, 0, bitmapWidth, bitmapHeight)
    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    this.draw(canvas)
    return bitmap
}

/**
 * View 转 Bitmap（wrap_content）
 * @param maxWidth 如果宽度大于这个值则等比例缩小
 * @param maxHeight 如果高度大于这个值则等比例缩小
 */
fun View.viewWrapContentToBitmap(maxWidth: Int = 2000, maxHeight: Int = 2000): Bitmap {
    // UNSPECIFIED lets the view pick its own wrap-content size; the 1 shl 29 value is only a hint
    // in that mode.
    measure(
        View.MeasureSpec.makeMeasureSpec(1 shl 29, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(1 shl 29, View.MeasureSpec.UNSPECIFIED)
    )
    layout(0, 0, measuredWidth, measuredHeight)
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    // The width ratio is tried first; the height check uses the height already scaled by it.
    // Example: 4000x1000 with limits 2000 gives 0.5 and a 2000x500 result.
    val p1 = if (measuredWidth > maxWidth) maxWidth / measuredWidth.toFloat() else 1f
    // When the height still exceeds its limit, its own ratio replaces the width ratio. Example:
    // 1000x5000 gives 0.4, a 400x2000 result.
    val p2 = if (measuredHeight * p1 > maxHeight) maxHeight / measuredHeight.toFloat() else p1
    if (p2 == 1f) {
        return bitmap
    }
    val scaledBmp = Bitmap.createScaledBitmap(
        bitmap,
        (measuredWidth * p2).toInt(),
        (measuredHeight * p2).toInt(), false
    )
    // The full-size bitmap is recycled once the scaled copy exists, so it must not be reused.
    bitmap.recycle()
    return scaledBmp
}

/**
 * 将ImageFormat.YUV_420_888格式的Image转换为bitmap图像
 */
fun Image.yuv420_888ToBitmap(): Bitmap {
    // Only YUV_420_888 images are accepted; any other format throws before the planes are read.
    if (format != ImageFormat.YUV_420_888) throw IllegalArgumentException("Format is not ImageFormat.YUV_420_888")

    System.currentTimeMillis()

    val planes: Array<Image.Plane> = planes

    // Planes 0, 1 and 2 hold Y, U and V respectively.
    val yBuffer: ByteBuffer = planes[0].buffer
    val uBuffer: ByteBuffer = planes[1].buffer
    val vBuffer: ByteBuffer = planes[2].buffer

    // NV21 stores the full Y plane followed by chroma in V,U order. Each plane is read through
    // its row and pixel strides, as a row may be longer than the width.
    val nv21 = ByteArray(width * height * 3 / 2)
    var pos = 0
    // The full Y plane fills the first width * height bytes; 640x480 gives 307200 bytes, followed
    // by 153600 chroma bytes.
    for (row in 0 until height) {
        yBuffer.position(row * planes[0].rowStride)
        yBuffer.get(nv21, pos, width)
        pos += width
    }
    //U V数据交错
    for (row in 0 until height / 2) {
        // Chroma is subsampled two by two, so each half-size position contributes one V and one U
        // byte. Absolute get(index) is used, which leaves the buffer positions untouched.
        for (col in 0 until width / 2) {
            nv21[pos++] = vBuffer.get(row * planes[2].rowStride + col * planes[2].pixelStride)
            nv21[pos++] = uBuffer.get(row * planes[1].rowStride + col * planes[1].pixelStride)
        }
    }

    // NV21 is the layout YuvImage can compress, so the data is rebuilt in that order first.
    val yuvImage = YuvImage(nv21, ImageFormat.NV21, width, height, null)
    val out = ByteArrayOutputStream()
    // The whole frame is encoded to JPEG at quality 100 and then decoded back.
    yuvImage.compressToJpeg(
        Rect(0, 0, yuvImage.width, yuvImage.height),
        100, out
    )

    val imageBytes = out.toByteArray()
    // The decoded bitmap has the image's full width and height.
    val bitmap: Bitmap = BitmapFactory.decodeByteArray(
        imageBytes, 0,
        imageBytes.size
    )

    return bitmap
}

/**
 * 保存至DCIM
 */
fun Bitmap.saveToDCIM(context: Context, fileName: String? = null){
    // Same as the other saveToDCIM, except that the given context sends the scan broadcast.
    val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    if (!dcim.exists()) dcim.mkdir()
    // Without a name the file is IMG_ plus the current millisecond time, with a .jpg extension.
    val path = dcim.path + File.separator + (fileName ?: "IMG_${System.currentTimeMillis()}.jpg")
    saveToJPEG(path)
    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    intent.data = Uri.parse("file://$path")
    // The scan broadcast makes the new file visible to the media scanner.
    context.sendBroadcast(intent)
}

/**
 * Same as the other saveToPictures, except that the given context's content resolver is used.
 */
@RequiresApi(Build.VERSION_CODES.Q)
@Throws(FileNotFoundException::class)
fun Bitmap.saveToPictures(context: Context, displayName: String? = null){
    val mDisplayName = displayName ?: UUID.randomUUID().toString()
    val contentResolver = context.contentResolver
    contentResolver.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, mDisplayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + UserConfig.APP_NAME
            )
        }
    )?.run {
        contentResolver.openOutputStream(this)?.use {
            compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        contentResolver.update(this,
            ContentValues().apply {
                put(MediaStore.Video.Media.IS_PENDING, 0)
            },
            null,
            null)
    } ?: throw IllegalArgumentException("insert image media error")
}
