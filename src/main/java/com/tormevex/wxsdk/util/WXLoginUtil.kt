/*
 * Turns the listener-based login flow started through WXAuthorizeLoginActivity into a suspending
 * call that returns its result.
 */
package com.tormevex.wxsdk.util

import androidx.fragment.app.FragmentActivity
import com.tormevex.wxsdk.ui.activity.WXAuthorizeLoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic

object WXLoginUtil {

    suspend fun login(activity: FragmentActivity): WXAuthorizeLoginActivity.LoginResult =
        withContext(Dispatchers.Main) {
            // This is not cancellable: the coroutine waits until the listener fires, and a second
            // callback would throw.
            suspendCoroutine { continuation ->
                loginWithListener(activity, object : OnWXLoginResultListener {
                    override fun onLoginResult(loginResult: WXAuthorizeLoginActivity.LoginResult) {
                        continuation.resume(loginResult)
                    }
                })
            }
        }

    /**
     * Lets Java callers use WXLoginUtil.loginWithListener without going through INSTANCE.
     */
    @JvmStatic
    fun loginWithListener(activity: FragmentActivity, listener: OnWXLoginResultListener) {
        WXAuthorizeLoginActivity.startLogin(activity, listener)
    }

    fun interface OnWXLoginResultListener {
        fun onLoginResult(loginResult: WXAuthorizeLoginActivity.LoginResult)
    }
}
