package com.tormevex.wxsdk

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tormevex.umeng.application

/**
 * WeChat open platform app id and secret of this app. Placeholders: the real values are not kept
 * in the repository.
 */
const val WX_APP_ID = "YOUR_WX_APP_ID"
const val WX_APP_SECRET = "YOUR_WX_APP_SECRET"

/**
 * Built on first use with the application set by InitProvider, and registered with WeChat once.
 */
private val wxApiHolder = lazy {
    WXAPIFactory.createWXAPI(application, WX_APP_ID, true).apply {
        registerApp(WX_APP_ID)
    }
}

/**
 * The shared WeChat API used to send share/auth requests and to handle WeChat's callback intents.
 */
fun getWXApi(): IWXAPI = wxApiHolder.value
