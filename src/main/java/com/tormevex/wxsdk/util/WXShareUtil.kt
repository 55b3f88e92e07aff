package com.tormevex.wxsdk.util

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.tormevex.umeng.application
import com.tormevex.wxsdk.data.WXShareResult
import com.tormevex.wxsdk.ui.activity.ShareToWXActivity
import com.tormevex.wxsdk.ui.activity.ShareToWXActivity.ShareType
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

object WXShareUtil {
    val tag = "tttt"

    /**
     * Because this is a fun interface, Kotlin callers can pass a lambda, as the suspend wrappers
     * below do.
     */
    fun interface OnWXShareResultListener {
        /**
         * 接收分享结果
         */
        fun onShareResult(result: WXShareResult)
    }

    /**
     * 分享文本
     * @param activity Activity
     * @param text 文本内容
     * @param scene 发送的目标场景，可以选择发送到会话 [BaseReq.WXSceneSession] 或者朋友圈 [BaseReq.WXSceneTimeline]
     * @param onShareResult 分享结果回调监听
     */
    @JvmStatic
    fun shareTextWithCallback(
            activity: FragmentActivity,
            text: String,
            scene: Boolean = false,
            onShareResult: OnWXShareResultListener
    ) {
        ShareToWXActivity.startForResult(activity, ShareType.ShareText(text, scene), onShareResult)
    }

    /**
     * 分享图片：使用本地图片资源ID
     * @param activity Activity
     * @param resId 图片资源ID
     * @param scene 发送的目标场景，可以选择发送到会话 [BaseReq.WXSceneSession] 或者朋友圈 [BaseReq.WXSceneTimeline]
     * @param onShareResult 分享结果回调监听
     */
    @JvmStatic
    fun shareImageWithCallback(
            activity: FragmentActivity,
            resId: Int,
            scene: Boolean = false,
            onShareResult: OnWXShareResultListener
    ) {
        ShareToWXActivity.startForResult(activity, ShareType.ShareImage(resId, scene), onShareResult)
    }

    /**
     * 分享图片：使用 [Bitmap]
     * @param activity Activity
     * @param imgBitmap 图片数据
     * @param scene 发送的目标场景，可以选择发送到会话 [BaseReq.WXSceneSession] 或者朋友圈 [BaseReq.WXSceneTimeline]
     * @param onShareResult 分享结果回调监听
     */
    @JvmStatic
    fun shareBitmapWithCallback(
            activity: FragmentActivity,
            imgBitmap: Bitmap,
            scene: Boolean = false,
            onShareResult: OnWXShareResultListener
    ) {
        // When compressToSize returns null, the listener gets Failed with code 0, and no request
        // is built and no activity is started.
        val compressData = imgBitmap.compressBitmap(600L) ?: run {
            onShareResult.onShareResult(WXShareResult.Failed(0, "compress bitmap failed."))
            return
        }
        // 初始化一个 WXImageObject 对象
        val imgObj = WXImageObject(compressData)

        // 初始化一个 WXMediaMessage 对象
        val msg = WXMediaMessage().apply {
            mediaObject = imgObj
            // 设置缩略图
            thumbData = compressBitmap(compressData)
        }

        // 构造一个 Req
        val req = SendMessageToWX.Req().apply {
            // The transaction is based on the current time, so two calls in the same millisecond
            // share the same transaction string.
            transaction = "img${System.currentTimeMillis()}"
            message = msg
            // true sends to Timeline and false, the default, sends to Session.
            this.scene = (if (scene) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession)
        }

        // The Req is written into a Bundle so it can travel to ShareToWXActivity as plain data.
        val bundle = bundleOf()
        req.toBundle(bundle)
        ShareToWXActivity.startForResult(activity, ShareType.ShareImage2(bundle, scene), onShareResult)
    }

    /**
     * 分享文件：使用 Intent 分享单个文件
     * @param activity Activity
     * @param uri 文件寻址 URI
     * @param fileType 文件类型
     * @param onShareResult 分享结果回调监听
     */
    @JvmStatic
    fun shareFileByIntentWithCallback(
            activity: FragmentActivity,
            uri: Uri,
            fileType: String,
            onShareResult: OnWXShareResultListener
    ) {
        // A one-element list always takes the ACTION_SEND branch.
        shareFilesByIntentWithCallback(activity, listOf(uri), fileType, onShareResult)
    }

    /**
     * 分享文件：使用 Intent 分享多个文件
     * @param activity Activity
     * @param fileUris 文件寻址 URI 队列
     * @param fileType 文件类型
     * @param onShareResult 分享结果回调监听
     */
    @JvmStatic
    fun shareFilesByIntentWithCallback(
            activity: FragmentActivity,
            fileUris: List<Uri>,
            fileType: String,
            onShareResult: OnWXShareResultListener
    ) {
        // An empty list fails at once with code 0. No URI permission is granted and no activity is
        // started.
        if (fileUris.isEmpty()) {
            onShareResult.onShareResult(WXShareResult.Failed(0, "file uri list is empty."))
            return
        }
        // toFile() accepts only "file" scheme URIs and throws IllegalArgumentException otherwise.
        // getUriForFile also throws if the file lies outside the paths configured for this
        // authority.
        val intentFileUris = fileUris.map {
            val fileUri = it.toFile()
            val intentFileUri = FileProvider.getUriForFile(
                    application,
                    "com.privolia.ciguo.fileprovider",
                    fileUri
            )
            // The intent carries no grant flags, so read and write access to each content URI is
            // granted to the WeChat package directly, before it is launched.
            application.grantUriPermission(
                    "com.tencent.mm",
                    intentFileUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            intentFileUri
        }
        // A single URI goes out as ACTION_SEND with one EXTRA_STREAM. Two or more use
        // ACTION_SEND_MULTIPLE, whose extra must be an ArrayList, hence the copy.
        val intent = if (intentFileUris.size == 1) {
            Intent(Intent.ACTION_SEND).apply {
                type = fileType
                putExtra(Intent.EXTRA_STREAM, intentFileUris.first())
                // Restricting the intent to WeChat's package skips the system chooser.
                setPackage("com.tencent.mm")
            }
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = fileType
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(intentFileUris))
                setPackage("com.tencent.mm")
            }
        }

        // 微信返回后统一视为分享成功
        activity.launchActivityForResult(intent) {
            onShareResult.onShareResult(WXShareResult.Success)
        }
    }

    /**
     * 分享图片：使用 Intent 分享单张图片
     * @param activity Activity
     * @param uri 图片寻址 URI
     * @param onShareResult 分享结果回调监听
     */
    @JvmStatic
    fun shareImgByIntentWithCallback(
            activity: FragmentActivity,
            uri: Uri,
            onShareResult: OnWXShareResultListener
    ) {
        shareImgsByIntentWithCallback(activity, listOf(uri), onShareResult)
    }

    /**
     * 分享图片：使用 Intent 分享多张图片
     * @param activity Activity
     * @param imgUris 图片寻址 URI 队列
     * @param onShareResult 分享结果回调监听
     */
    @JvmStatic
    fun shareImgsByIntentWithCallback(
            activity: FragmentActivity,
            imgUris: List<Uri>,
            onShareResult: OnWXShareResultListener
    ) {
        shareFilesByIntentWithCallback(activity, imgUris, "image/*", onShareResult)
    }

    /**
     * 分享卡片
     * @param activity Activity
     * @param url 目标URL
     * @param title 卡片标题
     * @param description 卡片描述
     * @param scene 发送的目标场景，可以选择发送到会话 [BaseReq.WXSceneSession] 或者朋友圈 [BaseReq.WXSceneTimeline]
     * @param onShareResult 分享结果回调监听
     */
    @JvmStatic
    fun shareWebpageWithCallback(
            activity: FragmentActivity,
            url: String,
            title: String,
            description: String,
            scene: Int,
            flag: Boolean = false,
            onShareResult: OnWXShareResultListener
    ) {
        // Unlike the text and image variants, scene is an Int here and is passed through
        // unchanged.
        ShareToWXActivity.startForResult(activity, ShareType.ShareWebpage(url, title, description, scene, flag), onShareResult)
    }

    /**
     * 分享卡片
     * @param activity Activity
     * @param url 目标URL
     * @param title 卡片标题
     * @param description 卡片描述
     * @param imgUrl 卡片配图
     * @param onShareResult 分享结果回调监听
     */
    @JvmStatic
    fun shareWebpageWithImgUrlCallback(
            activity: FragmentActivity,
            url: String,
            title: String,
            description: String,
            imgUrl: String,
            flag: Boolean = false,
            onShareResult: OnWXShareResultListener
    ) {
        // There is no scene parameter here. The choice of target is left to ShareToWXActivity and
        // flag.
        ShareToWXActivity.startForResult(activity, ShareType.ShareWebpage2(url, title, description, imgUrl, flag), onShareResult)
    }

    /**
     * 压缩Bitmap：按最长边缩放到 [size] 并转为 PNG 数据，之后回收 [image] 的内存
     * @param image Bitmap
     * @param size 最长边的目标尺寸
     */
    fun compressBitmap(
            image: Bitmap,
            size: Int = 200
    ): ByteArray {
        val width = image.width
        val height = image.height
        // Scales so the longer side becomes size, keeping the aspect ratio. With size 200: 800x400
        // gives scale 0.25 and 200x100, 300x300 takes the else branch and gives 200x200, and
        // 100x50 is enlarged to 200x100. The toInt() calls truncate fractional pixels.
        val scale = if (width > height) {
            size.toFloat() / width
        } else {
            size.toFloat() / height
        }
        val createScaledBitmap = Bitmap.createScaledBitmap(
                image,
                (width * scale).toInt(),
                (height * scale).toInt(),
                false
        )
        // Recycles the caller's bitmap once the scaled copy exists, so the Bitmap passed in cannot
        // be drawn or compressed again after this call.
        image.recycle()
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output size.
        createScaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * 协程异步接口
     */

    /**
     * 分享文本
     * @param activity Activity
     * @param text 文本内容
     * @param scene 发送的目标场景，可以选择发送到会话 [BaseReq.WXSceneSession] 或者朋友圈 [BaseReq.WXSceneTimeline]
     * @return 一个异步结果
     */
    suspend fun shareText(
            activity: FragmentActivity,
            text: String,
            scene: Boolean = false
    ) = withContext(Dispatchers.IO) {
        // Suspends until the listener fires. If the listener never fires, the coroutine stays
        // suspended. A second call to the listener throws IllegalStateException, because a
        // continuation resumes only once.
        suspendCoroutine<WXShareResult> { cont ->
            shareTextWithCallback(activity, text, scene) { shareResult ->
                cont.resumeWith(kotlin.Result.success(shareResult))
            }
        }
    }

    /**
     * 分享图片：使用本地图片资源ID
     * @param activity Activity
     * @param resId 图片资源ID
     * @param scene 发送的目标场景，可以选择发送到会话 [BaseReq.WXSceneSession] 或者朋友圈 [BaseReq.WXSceneTimeline]
     * @return 一个异步结果
     */
    suspend fun shareImage(
            activity: FragmentActivity,
            resId: Int,
            scene: Boolean = false
    ) = withContext(Dispatchers.IO) {
        // The share is started from a Dispatchers.IO thread, and the caller resumes on its own
        // dispatcher once withContext returns.
        suspendCoroutine<WXShareResult> { cont ->
            shareImageWithCallback(activity, resId, scene) { shareResult ->
                cont.resumeWith(kotlin.Result.success(shareResult))
            }
        }
    }

    /**
     * 分享图片：使用 [Bitmap]
     * @param activity Activity
     * @param bitmap 图片数据
     * @param scene 发送的目标场景，可以选择发送到会话 [BaseReq.WXSceneSession] 或者朋友圈 [BaseReq.WXSceneTimeline]
     * @return 一个异步结果
     */
    suspend fun shareBitmap(
            activity: FragmentActivity,
            bitmap: Bitmap,
            scene: Boolean = false
    ) = withContext(Dispatchers.IO) {
        suspendCoroutine<WXShareResult> { cont ->
            shareBitmapWithCallback(activity, bitmap, scene) { shareResult ->
                cont.resumeWith(kotlin.Result.success(shareResult))
            }
        }
    }

    /**
     * 分享文件：使用 Intent 分享单个文件
     * @param activity Activity
     * @param uri 文件寻址 URI
     * @param fileType 文件类型
     * @return 一个异步结果
     */
    suspend fun shareFileByIntent(
            activity: FragmentActivity,
            uri: Uri,
            fileType: String
    ) = suspendCoroutine<WXShareResult> { cont ->
        shareFileByIntentWithCallback(activity, uri, fileType) { shareResult ->
            cont.resumeWith(kotlin.Result.success(shareResult))
        }
    }

    /**
     * 分享文件：使用 Intent 分享多个文件
     * @param activity Activity
     * @param fileUris 文件寻址 URI 队列
     * @param fileType 文件类型
     * @return 一个异步结果
     */
    suspend fun shareFilesByIntent(
            activity: FragmentActivity,
            fileUris: List<Uri>,
            fileType: String
    ) = suspendCoroutine<WXShareResult> { cont ->
        shareFilesByIntentWithCallback(activity, fileUris, fileType) { shareResult ->
            cont.resumeWith(kotlin.Result.success(shareResult))
        }
    }

    /**
     * 分享图片：使用 Intent 分享单张图片
     * @param activity Activity
     * @param uri 图片寻址 URI
     * @return 一个异步结果
     */
    suspend fun shareImgByIntent(
            activity: FragmentActivity,
            uri: Uri
    ) = suspendCoroutine<WXShareResult> { cont ->
        shareImgByIntentWithCallback(activity, uri) { shareResult ->
            cont.resumeWith(kotlin.Result.success(shareResult))
        }
    }

    /**
     * 分享图片：使用 Intent 分享多张图片
     * @param activity Activity
     * @param imgUris 图片寻址 URI 队列
     * @return 一个异步结果
     */
    suspend fun shareImgsByIntent(
            activity: FragmentActivity,
            imgUris: List<Uri>
    ) = suspendCoroutine<WXShareResult> { cont ->
        shareImgsByIntentWithCallback(activity, imgUris) { shareResult ->
            cont.resumeWith(kotlin.Result.success(shareResult))
        }
    }

    /**
     * 分享卡片
     * @param activity Activity
     * @param url 目标URL
     * @param title 卡片标题
     * @param description 卡片描述
     * @param scene 发送的目标场景，可以选择发送到会话 [BaseReq.WXSceneSession] 或者朋友圈 [BaseReq.WXSceneTimeline]
     * @return 一个异步结果
     */
    suspend fun shareWebpage(
            activity: FragmentActivity,
            url: String,
            title: String,
            description: String,
            scene: Int,
            flag: Boolean = false,
    ) = withContext(Dispatchers.IO) {
        suspendCoroutine<WXShareResult> { cont ->
            shareWebpageWithCallback(activity, url, title, description, scene, flag) { shareResult ->
                cont.resumeWith(kotlin.Result.success(shareResult))
            }
        }
    }

    /**
     * 分享卡片
     * @param activity Activity
     * @param url 目标URL
     * @param title 卡片标题
     * @param description 卡片描述
     * @param imgUrl 卡片配图
     * @return 一个异步结果
     */
    suspend fun shareWebpageWithImgUrl(
            activity: FragmentActivity,
            url: String,
            title: String,
            description: String,
            imgUrl: String,
            flag: Boolean = false,
    ) = withContext(Dispatchers.IO) {
        suspendCoroutine<WXShareResult> { cont ->
            shareWebpageWithImgUrlCallback(activity, url, title, description, imgUrl, flag) { shareResult ->
                cont.resumeWith(kotlin.Result.success(shareResult))
            }
        }
    }
}
