/*
 * Uploads a push device token over HTTP by wrapping the callback-based request of the base class
 * in a suspending function that runs on the IO dispatcher. The request carries the URI-encoded
 * token. A converter turns the JSON reply into true when its code field is in the 2xx range. The
 * listener then resumes the coroutine with that Boolean, or with false on failure.
 */
package com.privolia.ciguo.db

import android.net.Uri
import android.util.Log
import com.tormevex.base.http.HttpModuleHandleListener
import com.tormevex.base.http.IHttpJsonConvert
import com.tormevex.base.http.SuperDataMan
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

class RemotePushDeviceTokenDataSource @Inject constructor() : SuperDataMan() {


    suspend fun sendPushDeviceToken(openId: String, deviceToken: String): Boolean = withContext(Dispatchers.IO) {
        Log.d("deviceToken", "RemotePushDeviceTokenDataSource: uploading openId=$openId, deviceToken=$deviceToken")
        // Suspends until one of the listener callbacks resumes it with the upload result.
        suspendCoroutine { continuation ->
            val urlParams: ArrayList<BasicNameValuePair> = ArrayList<BasicNameValuePair>()
            urlParams.add(BasicNameValuePair("deviceToken", Uri.encode(deviceToken)))
            val listener = object : HttpModuleHandleListener {
                override fun onComplete(p0: Any?, p1: Any?) {
                    Log.d("deviceToken", "RemotePushDeviceTokenDataSource: upload success, datas=$p1")
                    // Anything other than a Boolean in the second argument, including null, yields
                    // false.
                    val result = (p1 as? Boolean) ?: false
                    continuation.resume(result)
                }

                override fun onFail(p0: Any?, p1: String?) {
                    Log.e("deviceToken", "RemotePushDeviceTokenDataSource: upload failed, msg=$p1")
                    continuation.resume(false)
                }
            }
            handle("https://service.example/quguoapi/api.s?h=EngDeviceTokenSyncHandler", urlParams, listener, IHttpJsonConvert { jsonStr ->
                try {
                    val json = JSONObject(jsonStr)
                    val code = json.getInt("code")
                    // For example, a reply of {"code":200} gives true, while code 404 gives false,
                    // and a missing code field throws and is caught as false.
                    code in 200..299
                } catch (e: Throwable) {
                    false
                }
            })
        }
    }
}
