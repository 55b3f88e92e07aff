/*
 * Registers the app with UPush and, after a success, answers later calls from the cached device
 * token. A call checks the registered flag, then configures the PushAgent with any given handlers
 * and starts asynchronous registration. On success the callback stores the token, sets the flag,
 * registers the vendor channels and notifies the listener. On failure it clears the flag and
 * passes the error code and description on.
 */
package com.tormevex.umeng.push

import android.content.Context
import com.tormevex.umeng.application
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import kotlin.jvm.JvmStatic
import org.android.agoo.honor.HonorRegister
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

internal object UMPushInitializer {
    @Volatile
    private var deviceToken: String = ""
    private var appChannel: String = ""
    @Volatile
    private var registered = false

    /**
     * 注册 UPush；已注册时直接回调已有的 deviceToken。
     */
    @JvmStatic
    fun register(
        appChannel: String = "unknown",
        handler: UmengMessageHandler? = null,
        clickHandler: UmengNotificationClickHandler? = null,
        resultListener: OnPushRegisterResultListener? = null
    ) {
        // Short-circuits with the cached token; a failed attempt leaves this false, so the next
        // call registers again.
        if (registered) {
            resultListener?.onSuccess(deviceToken)
            return
        }
        this.appChannel = appChannel

        // Reads the shared application, which throws UninitializedPropertyAccessException if the
        // provider has not set it yet.
        val pa = PushAgent.getInstance(application)
        handler?.let { pa.setMessageHandler(it) }
        clickHandler?.let { pa.setNotificationClickHandler(it) }

        pa.register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                // The token is stored before the volatile flag is set, so a caller that sees
                // registered as true also reads this token.
                UMPushInitializer.deviceToken = deviceToken
                registered = true
                // 厂商通道注册
                registerVendors(application)
                resultListener?.onSuccess(deviceToken)
            }
            override fun onFailure(errCode: String, errDesc: String) {
                registered = false
                resultListener?.onFailure(errCode, errDesc)
            }
        })

        pa.setThirdTokenCallback { token, uid -> forward(token, uid) }
    }

    /**
     * Called only from the success callback, so vendor channels are registered only after UPush
     * has returned a token.
     */
    private fun registerVendors(ctx: android.content.Context) {
        HuaWeiRegister.register(ctx)
        MiPushRegistar.register(ctx,
            "YOUR_XIAOMI_APP_ID",
            "YOUR_XIAOMI_APP_KEY",
            false)
        OppoRegister.register(ctx,
            "YOUR_OPPO_APP_KEY",
            "YOUR_OPPO_APP_SECRET")
        VivoRegister.register(ctx)
        MeizuRegister.register(ctx,
            "YOUR_MEIZU_APP_ID",
            "YOUR_MEIZU_APP_KEY")
        HonorRegister.register(ctx)
    }

    // Third-party vendor tokens are ignored.
    @JvmStatic
    private fun forward(token: String, uid: String) {
    }
}
