/*
 * Handles taps on Umeng push notifications, and logs dismissals. A custom-action tap parses the
 * action type from the extras and passes it, with the extras, to the injected PushMsgActionHandler
 * on the main thread. Launch-app and open-activity taps instead read the id and type extras and
 * route them through ForwardHelper.dispatchOpenTarget. That routing uses the live
 * HomeIndexActivity instance as its context when one exists. The remaining overrides call the base
 * handler and log.
 */
package com.privolia.ciguo.push

import android.app.Application
import android.content.Context
import android.util.Log
import com.tormevex.base.util.toJson
import com.privolia.ciguo.ForwardHelper
import com.privolia.ciguo.HomeIndexActivity
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AppNotificationClickHandler @Inject constructor(private val application: Application, private val pushMsgActionHandler: PushMsgActionHandler) : UmengNotificationClickHandler() {
    private val tag = "tttt"

    override fun dealWithCustomAction(context: Context, msg: UMessage) {
        super.dealWithCustomAction(context, msg)
        // The type is parsed on the calling thread; only the dispatch moves to the main scope,
        // because dispatchMsgAction starts activities.
        val actionType = UMessageParserUtil.parseActionType(msg.extra)
        MainScope().launch{
            pushMsgActionHandler.dispatchMsgAction(actionType, msg.extra)
        }

        Log.i(tag, "dealWithCustomAction: msg=${msg.toJson()}")
    }

    override fun launchApp(context: Context, msg: UMessage) {
        Log.i(tag, "launchApp: msg=${msg.toJson()}")

        Log.i(tag, "========= 通知被点击了 openActivity =========")
        // Missing id or type become empty strings, so dispatchOpenTarget always gets non-null
        // values.
        val id = msg.extra["id"] ?: ""
        val type = msg.extra["type"] ?: ""
        Log.i(tag, "id=$id, type=$type")

        // Falls back to the Application when HomeIndexActivity.instance is null.
        ForwardHelper.dispatchOpenTarget(id, type, HomeIndexActivity.instance ?: application)
    }

    override fun openActivity(context: Context, msg: UMessage) {
        // This path runs the base handler before routing.
        super.openActivity(context, msg)
        Log.i(tag, "openActivity: msg=${msg.toJson()}")

        Log.i(tag, "launchApp: msg=${msg.toJson()}")

        Log.i(tag, "========= 通知被点击了 openActivity =========")
        val id = msg.extra["id"] ?: ""
        val type = msg.extra["type"] ?: ""
        Log.i(tag, "id=$id, type=$type")

        // Here the fallback is the callback's context rather than the Application.
        ForwardHelper.dispatchOpenTarget(id, type, HomeIndexActivity.instance ?: context)
    }

    override fun handleMessage(context: Context, msg: UMessage) {
        super.handleMessage(context, msg)
        Log.i(tag, "handleMessage: msg=${msg.toJson()}")
    }

    override fun dismissNotification(context: Context, msg: UMessage) {
        super.dismissNotification(context, msg)
        Log.i(tag, "dismissNotification: msg=${msg.toJson()}")
    }
}
