/*
 * Receives incoming Umeng push messages, passing each to the base handler first and then logging
 * it as JSON. The UI type is parsed from the message extras, and only custom-dialog and
 * notification types get their own branch. A private helper builds an alert dialog from the
 * extras' title and content on the main thread, attached to the current activity.
 */
package com.privolia.ciguo.push

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.tormevex.base.ETApplication
import com.tormevex.base.util.toJson
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AppMsgHandler @Inject constructor(private val application: Application) : UmengMessageHandler() {
    private val tag = "tttt"
    override fun dealWithCustomMessage(context: Context, msg: UMessage) {
        super.dealWithCustomMessage(context, msg)
        Log.i(tag, "dealWithCustomMessage: msg=${msg.toJson()}")
        // parseUiType reads the extras map; only CUSTOM_DIALOG is matched here, and other types go
        // to the else branch.
        when (UMessageParserUtil.parseUiType(msg.extra)) {
            MsgUiType.CUSTOM_DIALOG -> {
            }
            else -> {
                // ignored
            }
        }
    }

    override fun handleMessage(context: Context, msg: UMessage) {
        super.handleMessage(context, msg)
        Log.i(tag, "handleMessage0: msg=${msg.toJson()}")
        when (UMessageParserUtil.parseUiType(msg.extra)) {
            MsgUiType.NOTIFICATION -> {
                Log.i(tag, "handleMessage: alert==============================")
            }
            else -> {

            }
        }
    }

    //显示对话框
    private fun showAlertDialog(msg: UMessage) {
        // MainScope runs on the main thread, which creating and showing a dialog requires; a new
        // scope is made on each call.
        MainScope().launch {
            val title = msg.extra["title"]
            val content = msg.extra["content"]
            // The dialog uses ETApplication.currentActivity rather than a passed context, since an
            // AlertDialog needs an activity window.
            val dialog = AlertDialog.Builder(ETApplication.currentActivity)
                    .setTitle(title)
                    .setMessage(content)
                    .create()
            dialog.show()
        }
    }

    /**
     * Context and message are nullable here, unlike the other overrides, and go to the base
     * handler unchanged.
     */
    override fun dealWithNotificationMessage(context: Context?, msg: UMessage?) {
        super.dealWithNotificationMessage(context, msg)
        Log.i(tag, "dealWithNotificationMessage: ")
    }
}
