/*
 * Sends one piece of content to WeChat through the open SDK and hands back a WXShareResult to the
 * caller. A ShareType arrives in the launch intent; onCreate registers an event handler in
 * BaseWXEntryActivity.handlerMap under this activity, then a lifecycleScope coroutine builds a
 * SendMessageToWX.Req for the variant and passes it to getWXApi().sendReq. The activity ends
 * through finishWithResult, either when the handler gets a response or when a later onResume finds
 * none has come. The companion starts the activity and turns its activity result back into a
 * listener call.
 */
package com.tormevex.wxsdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.tormevex.wxsdk.data.WXShareResult
import com.tormevex.wxsdk.ui.base.activity.BaseWXEntryActivity
import com.tormevex.wxsdk.util.WXShareUtil
import com.tormevex.wxsdk.util.compressBitmap
import com.tormevex.wxsdk.util.launchActivityForResult
import com.tormevex.wxsdk.getWXApi
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import java.io.ByteArrayOutputStream

internal class ShareToWXActivity : AppCompatActivity() {

    /**
     * Parcelable so the chosen variant travels whole as the EXTRA_SHARE_TYPE extra; each variant
     * carries its own flag choosing timeline versus chat scene.
     */
    @Parcelize
    sealed class ShareType : Parcelable {
        /**
         * 分享图片
         */
        @Parcelize
        data class ShareImage(
            @DrawableRes val imgResId: Int,
            val shareToWXMoment: Boolean = false,
        ) : ShareType()

        /**
         * 分享图片（使用Bundle）
         */
        @Parcelize
        data class ShareImage2(
            val wxApiBundle: Bundle,
            val shareToWXMoment: Boolean = false,
        ) : ShareType()

        /**
         * 分享文本
         */
        @Parcelize
        data class ShareText(
            val text: String,
            val shareToWXMoment: Boolean = false,
        ) : ShareType()

        /**
         * 分享网页
         */
        @Parcelize
        data class ShareWebpage(
            val url: String,
            val title: String,
            val description: String,
            @DrawableRes val bitmapResId: Int, // 缩略图
            val shareToWXMoment: Boolean = false,
        ) : ShareType()

        /**
         * 分享网页（图片是通过 Url）
         */
        @Parcelize
        data class ShareWebpage2(
            val url: String,
            val title: String,
            val description: String,
            val imgUrl: String, // 缩略图
            val shareToWXMoment: Boolean = false,
        ) : ShareType()
    }

    private val tag = "tttt"

    /**
     * Nulled in onDestroy, so getWxApiEventHandler may only be called while the activity is alive,
     * as onCreate does.
     */
    private var wxApiEventHandler: IWXAPIEventHandler? = IWXAPIEventHandlerImpl()

    /**
     * Set by onResp so that onResume does not also finish with Cancel after a real response.
     */
    private var responded = false
    /**
     * Starts true so the first onResume after launch, which comes before WeChat is opened, is
     * ignored; the next onResume is taken as the user coming back.
     */
    private var skipNextResume = true

    private fun getWxApiEventHandler(): IWXAPIEventHandler = wxApiEventHandler!!

    private inner class IWXAPIEventHandlerImpl : IWXAPIEventHandler {
        override fun onResp(resp: BaseResp) {
            responded = true
            // Success only for a response whose type is 2 and errCode is 0; every other response,
            // including other types, maps to Cancel.
            if (resp.type == 2 && resp.errCode == 0) {
                finishWithResult(WXShareResult.Success)
            } else {
                finishWithResult(WXShareResult.Cancel)
            }
        }

        override fun onReq(req: BaseReq) = Unit // ignore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val shareType = IntentCompat.getParcelableExtra(intent, EXTRA_SHARE_TYPE, ShareType::class.java)
        // Without a share type there is nothing to send, so the activity finishes as Cancel before
        // any handler is registered.
        if (shareType == null) {
            finishWithResult(WXShareResult.Cancel)
            return
        }

        // 监听微信回调
        BaseWXEntryActivity.handlerMap[this] = getWxApiEventHandler()

        handleShare(shareType)
    }

    override fun onDestroy() {
        super.onDestroy()
        wxApiEventHandler = null
    }

    override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        // 如果已经回调了就不再处理
        if (responded) return

        // Reached on returning to this activity with no response recorded, for example after
        // leaving WeChat without sharing, so the share is reported as cancelled.
        finishWithResult(WXShareResult.Cancel)
    }

    // 分享传进来的内容
    private fun handleShare(shareType: ShareType): Job = lifecycleScope.launch {
        when (shareType) {
            is ShareType.ShareImage -> shareImage(shareType)
            is ShareType.ShareWebpage -> shareWebpage(shareType)
            is ShareType.ShareText -> shareText(shareType)
            is ShareType.ShareWebpage2 -> shareWebpage2(shareType)
            is ShareType.ShareImage2 -> shareImage2(shareType)
        }
    }

    /**
     * Starts its own child coroutine in lifecycleScope, so the returned Job is not awaited by
     * handleShare.
     */
    private suspend fun shareWebpage2(shareType: ShareType.ShareWebpage2): Job = lifecycleScope.launch {
        //图片
        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
            // Glide's submit().get() blocks, hence Dispatchers.IO; any load failure yields null,
            // which scaleBitmapToPng turns into an empty thumbnail instead of aborting the share.
            runCatching {
                Glide.with(this@ShareToWXActivity)
                    .asBitmap()
                    .load(shareType.imgUrl)
                    .submit()
                    .get()
            }.getOrNull()
        }

        val webpageObject = WXWebpageObject().apply {
            webpageUrl = shareType.url
        }

        val msg = WXMediaMessage(webpageObject).apply {
            title = shareType.title
            description = shareType.description
            // A missing bitmap gives ByteArray(0), so the webpage is still sent, just without a
            // thumbnail.
            thumbData = scaleBitmapToPng(bitmap)
        }

        val req = SendMessageToWX.Req().apply {
            transaction = createTransactionId("webpage2")
            message = msg
            scene = if (shareType.shareToWXMoment) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
        }

        getWXApi().sendReq(req)
    }

    // 分享文字内容
    private suspend fun shareText(shareType: ShareType.ShareText) {
        val req = WXTextObject().apply {
            text = shareType.text
        }

        val msg = WXMediaMessage().apply {
            mediaObject = req
            // The same text is used as the message description as well as the object's text.
            description = shareType.text
        }

        SendMessageToWX.Req().apply {
            transaction = createTransactionId("text")
            message = msg
            scene = if (shareType.shareToWXMoment) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
        }.also { getWXApi().sendReq(it) }
    }

    /**
     * Current milliseconds appended to the type, e.g. "text" with a clock of 123 gives "text123";
     * two calls in the same millisecond with one type give the same id.
     */
    private fun createTransactionId(type: String): String = "$type${System.currentTimeMillis()}"

    // 分享网页
    private suspend fun shareWebpage(shareType: ShareType.ShareWebpage) {
        val webpageObject = WXWebpageObject().apply {
            webpageUrl = shareType.url
        }

        val msg = WXMediaMessage(webpageObject).apply {
            title = shareType.title
            description = shareType.description
            // Decoded on the coroutine's dispatcher, which for lifecycleScope is the main thread,
            // unlike the IO decoding in shareImage.
            thumbData = BitmapFactory.decodeResource(resources, shareType.bitmapResId)
                .let(::scaleBitmapToPng)
        }

        val req = SendMessageToWX.Req().apply {
            transaction = createTransactionId("webpage")
            message = msg
            scene = if (shareType.shareToWXMoment) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
        }

        getWXApi().sendReq(req)
    }

    // 分享图片
    private suspend fun shareImage(shareType: ShareType.ShareImage) {
        // Resource decoding and compressBitmap run off the main thread; the same result feeds both
        // the full image object and the thumbnail.
        val bitmap = withContext(Dispatchers.IO) {
            BitmapFactory
                .decodeResource(resources, shareType.imgResId)
                .compressBitmap(600)
        }

        val imgObj = WXImageObject(bitmap)

        val msg = WXMediaMessage().apply {
            mediaObject = imgObj
            thumbData = scaleBitmapToPng(bitmap)
        }

        val req = SendMessageToWX.Req().apply {
            transaction = createTransactionId("img")
            message = msg
            scene = if (shareType.shareToWXMoment) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
        }

        getWXApi().sendReq(req)
    }

    // 分享图片 2
    private suspend fun shareImage2(shareType: ShareType.ShareImage2) {
        // Scene, transaction and message all come from the supplied Bundle through fromBundle, so
        // nothing here sets them.
        SendMessageToWX.Req().apply {
            fromBundle(shareType.wxApiBundle)
        }.also { getWXApi().sendReq(it) }
    }

    //返回分享执行结果
    private fun finishWithResult(result: WXShareResult) {
        val resultIntent = Intent().apply {
            putExtra(RESULT_SHARE_RESULT, result)
        }
        // RESULT_OK is set even for Cancel; the outcome is carried only in the RESULT_SHARE_RESULT
        // extra that handleActivityResult reads.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * 创建缩略图
     */
    private fun scaleBitmapToPng(bitmap: Bitmap?, maxDimension: Int = 200): ByteArray {
        // Null or recycled bitmaps give an empty array rather than throwing.
        if (bitmap == null || bitmap.isRecycled) return ByteArray(0)

        val originalWidth = bitmap.width.toFloat()
        val originalHeight = bitmap.height.toFloat()
        // Scales the longer side to maxDimension, keeping aspect ratio: 800x400 gives scale
        // 200/800 = 0.25 and a 200x100 thumbnail; a 100x50 image gets scale 2 and is enlarged to
        // 200x100; a square uses the width branch.
        val scale = when {
            originalHeight > originalWidth -> maxDimension / originalHeight
            else -> maxDimension / originalWidth
        }
        val scaleWidth = originalWidth * scale
        val scaleHeight = originalHeight * scale
        return Bitmap.createScaledBitmap(
            bitmap,
            scaleWidth.toInt(),
            scaleHeight.toInt(),
            false
        ).run {
            ByteArrayOutputStream().let {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                compress(Bitmap.CompressFormat.PNG, 100, it)
                it.toByteArray()
            }
        }
    }

    /**
     * Unlike scaleBitmapToPng, forces exactly 200x200 whatever the source shape, so a 400x100
     * image is stretched vertically.
     */
    private fun scaleImageBytes(byteArray: ByteArray): ByteArray {
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            .run {
                val targetWidth = 200
                val targetHeight = 200

                Bitmap.createScaledBitmap(
                    this@run,
                    targetWidth,
                    targetHeight,
                    false
                ).run {
                    ByteArrayOutputStream().let {
                        compress(Bitmap.CompressFormat.PNG, 100, it)
                        it.toByteArray()
                    }
                }
            }
    }

    companion object {
        const val EXTRA_SHARE_TYPE = "extra_share_type"

        const val RESULT_SHARE_RESULT = "result_share_result"

        @JvmStatic
        fun startForResult(
            activity: FragmentActivity,
            shareType: ShareType,
            onShareResult: WXShareUtil.OnWXShareResultListener,
        ) {
            val intent = Intent(activity, ShareToWXActivity::class.java).apply {
                putExtra(EXTRA_SHARE_TYPE, shareType)
            }

            // The callback runs with the finished activity's result and is translated by
            // handleActivityResult.
            activity.launchActivityForResult(intent) { result ->
                handleActivityResult(onShareResult, result)
            }
        }

        internal fun handleActivityResult(
            onWxShareResultListener: WXShareUtil.OnWXShareResultListener,
            result: ActivityResult,
        ) {
            // Any result code but RESULT_OK, as when the activity ends without calling
            // finishWithResult, is reported as Cancel.
            if (result.resultCode != Activity.RESULT_OK) {
                onWxShareResultListener.onShareResult(WXShareResult.Cancel)
                return
            }

            val shareResult: WXShareResult? = result.data?.let {
                IntentCompat.getParcelableExtra(
                    it,
                    RESULT_SHARE_RESULT,
                    WXShareResult::class.java
                )
            }
            // An OK result without a readable WXShareResult extra is also treated as Cancel, so
            // the listener is called exactly once per result.
            if (shareResult == null) {
                onWxShareResultListener.onShareResult(WXShareResult.Cancel)
                return
            }
            onWxShareResultListener.onShareResult(shareResult)
        }
    }
}
