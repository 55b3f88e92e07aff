/*
 * Hands each intent this activity receives to the API object from getWXApi, passing an inner
 * handler that forwards every request or response to all handlers in the shared companion map and
 * then finishes the activity. Other code registers handlers in handlerMap, keyed by an Activity.
 * The map has weak keys, so an entry can disappear once its activity is garbage collected.
 * Destroying any instance of this activity empties the map for every registrant.
 */
package com.tormevex.wxsdk.ui.base.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tormevex.wxsdk.getWXApi
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import java.util.WeakHashMap

open class BaseWXEntryActivity : Activity() {

    /**
     * Nullable so onDestroy can release it; reading handler after onDestroy throws, because the
     * getter asserts non-null.
     */
    private var _handlerImpl: IWXAPIEventHandler? = IWXAPIEventHandlerImpl()

    @Suppress("PropertyName")
    val handler: IWXAPIEventHandler
        get() = _handlerImpl!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The API parses the intent and reports the request or response through handler's onReq or
        // onResp.
        getWXApi().handleIntent(intent, handler)
    }

    override fun onDestroy() {
        super.onDestroy()
        _handlerImpl = null
        // Clears the shared map, removing every registered handler, not only those tied to this
        // activity.
        handlerMap.clear()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance receives later intents here and routes them through the same handler.
        getWXApi().handleIntent(intent, handler)
    }


    inner class IWXAPIEventHandlerImpl : IWXAPIEventHandler {

        override fun onReq(req: BaseReq) {
            for (handler in handlerMap.values) {
                handler.onReq(req)
            }
            // Finishing after dispatch closes the activity after a single request.
            finish()
        }

        override fun onResp(resp: BaseResp) {
            for (handler in handlerMap.values) {
                handler.onResp(resp)
            }
            // As with requests, one response both notifies every handler and closes the activity.
            finish()
        }
    }

    companion object {

        private val wxApiEventHandlerMap = WeakHashMap<Activity, IWXAPIEventHandler>()

        val handlerMap: WeakHashMap<Activity, IWXAPIEventHandler>
            get() = wxApiEventHandlerMap
    }
}
