package com.tormevex.wxsdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tormevex.wxsdk.WX_APP_ID
import com.tormevex.wxsdk.WX_APP_SECRET
import com.tormevex.wxsdk.data.WXUserInfo
import com.tormevex.wxsdk.data.getOpenApi
import com.tormevex.wxsdk.getWXApi
import com.tormevex.wxsdk.ui.base.activity.BaseWXEntryActivity
import com.tormevex.wxsdk.util.WXLoginUtil
import com.tormevex.wxsdk.util.launchActivityForResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

/**
 * Host that asks WeChat for an authorization code, trades it for an access token and the user's
 * info through WXOpenApi, and always finishes with one LoginResult extra per launch.
 */
class WXAuthorizeLoginActivity : AppCompatActivity() {

    /**
     * Outcome of one WeChat login, carried back as the RESULT_LOGIN_RESULT parcelable.
     */
    @Parcelize
    sealed class LoginResult : Parcelable {
        @Parcelize
        data class Success(val userInfo: WXUserInfo) : LoginResult()

        @Parcelize
        object Cancel : LoginResult()

        @Parcelize
        data class Failed(val code: Int, val msg: String) : LoginResult()
    }

    private var wxApiEventHandler: IWXAPIEventHandler? = IWXAPIEventHandlerImpl()

    private var responded = false

    /**
     * The first onResume follows onCreate while the request is still being sent.
     */
    private var skipNextResume = true

    private inner class IWXAPIEventHandlerImpl : IWXAPIEventHandler {
        override fun onResp(resp: BaseResp) {
            responded = true
            when {
                resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK -> fetchUserInfo(resp.code)
                resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL -> finishWithResult(LoginResult.Cancel)
                else -> finishWithResult(LoginResult.Failed(resp.errCode, resp.errStr ?: ""))
            }
        }

        override fun onReq(req: BaseReq) = Unit // ignore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val api = getWXApi()
        if (!api.isWXAppInstalled) {
            finishWithResult(LoginResult.Failed(BaseResp.ErrCode.ERR_UNSUPPORT, "WeChat is not installed."))
            return
        }

        // 监听微信回调
        BaseWXEntryActivity.handlerMap[this] = wxApiEventHandler!!

        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "login${System.currentTimeMillis()}"
        }
        if (!api.sendReq(req)) {
            finishWithResult(LoginResult.Failed(BaseResp.ErrCode.ERR_SENT_FAILED, "send auth request failed."))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        wxApiEventHandler = null
    }

    /**
     * A later resume without a response means the user came back from WeChat without answering.
     */
    override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        if (responded) return

        finishWithResult(LoginResult.Cancel)
    }

    // 用授权码换取 access_token，再取用户信息
    private fun fetchUserInfo(code: String) = lifecycleScope.launch {
        val result = runCatching {
            withContext(Dispatchers.IO) {
                val openApi = getOpenApi()
                val token = openApi.getAccessToken(WX_APP_ID, WX_APP_SECRET, code, "authorization_code")
                val accessToken = token?.accessToken
                val openId = token?.openId
                val userInfo = if (accessToken != null && openId != null) openApi.getUserInfo(accessToken, openId) else null
                if (userInfo == null) {
                    LoginResult.Failed(token?.errCode ?: BaseResp.ErrCode.ERR_COMM, token?.errMsg ?: "")
                } else {
                    LoginResult.Success(userInfo)
                }
            }
        }.getOrElse { LoginResult.Failed(BaseResp.ErrCode.ERR_COMM, it.message ?: "") }
        finishWithResult(result)
    }

    //返回登录结果
    private fun finishWithResult(result: LoginResult) {
        setResult(Activity.RESULT_OK, Intent().apply { putExtra(RESULT_LOGIN_RESULT, result) })
        finish()
    }

    companion object {
        const val RESULT_LOGIN_RESULT = "result_login_result"

        @JvmStatic
        fun startLogin(activity: FragmentActivity, listener: WXLoginUtil.OnWXLoginResultListener) {
            val intent = Intent(activity, WXAuthorizeLoginActivity::class.java)
            activity.launchActivityForResult(intent) { result ->
                listener.onLoginResult(readLoginResult(result))
            }
        }

        /**
         * A non-OK code or a missing extra counts as Cancel, so the listener is always called once.
         */
        private fun readLoginResult(result: ActivityResult): LoginResult {
            if (result.resultCode != Activity.RESULT_OK) return LoginResult.Cancel
            return result.data?.let {
                IntentCompat.getParcelableExtra(it, RESULT_LOGIN_RESULT, LoginResult::class.java)
            } ?: LoginResult.Cancel
        }
    }
}
