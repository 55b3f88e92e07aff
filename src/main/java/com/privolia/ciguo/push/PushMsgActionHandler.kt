/*
 * Turns a parsed push action type and its string extras into navigation. dispatchMsgAction
 * resolves one context per call, using the current activity if there is one and otherwise the
 * application instance. It then branches on the action type. Only the H5, VIP, simple-message and
 * video types start a screen, each through a private helper that reads the fields it needs from
 * the extras.
 */
package com.privolia.ciguo.push

import android.content.Context
import android.content.Intent
import android.util.Log
import com.tormevex.base.ETApplication
import com.tormevex.base.ForwardHelper
import com.tormevex.base.util.toJson
import com.privolia.ciguo.LoadingActivity
import com.privolia.ciguo.ui.activity.pushmessagedetail.PushMessageDetailActivity
import javax.inject.Inject
import com.privolia.ciguo.push.MsgActionType

class PushMsgActionHandler @Inject constructor() {


    private val tag = "tttt"

    /**
     * Called from the notification click handler inside the main scope, so the helpers start
     * activities on the main thread.
     */
    fun dispatchMsgAction(msgActionType: MsgActionType, extra: Map<String, String>) {
        Log.i(tag, "dispatchMsgAction: actionType=${msgActionType}, extra=${extra.toJson()}")

        // Read once per dispatch. With no current activity (a tap that started the process), the
        // VIP, simple-message and video branches start from the application, which they support;
        // the H5 branch needs an activity.
        val currentActivity = ETApplication.currentActivity
        // The elvis chain returns from the whole method when both are null, so no branch runs.
        val context: Context = currentActivity ?: ETApplication.getInstance() ?: return

        when (msgActionType) {
            MsgActionType.UNKNOWN -> {
                // ignore
            }
            MsgActionType.H5 -> {
                if (currentActivity != null) openWebPage(currentActivity, extra)
            }
            MsgActionType.TO_BOOK_DETAIL -> {

            }
            MsgActionType.TO_BOOK_MENU -> {

            }
            MsgActionType.TO_WORD_BOOK_HOME -> {

            }
            MsgActionType.TO_VIP -> {
                openVip(context, extra)
            }

            MsgActionType.TO_ARTICLE_DETAIL -> {

            }
            MsgActionType.SIMPLE_MESSAGE_DETAIL -> {
                showSimpleMessageDetail(context, extra)
            }

            MsgActionType.TO_FOREIGN_PUBLICATIONS_MENU -> {

            }
            MsgActionType.TO_FOREIGN_PUBLICATIONS_HOME -> {

            }

            MsgActionType.JOIN_GROUP -> {

            }
            MsgActionType.TO_VIDEO -> {
                openVideo(context, extra)
            }

        }
    }

    //显示文本页
    private fun openWebPage(context: Context, extra: Map<String, String>) {
        // Title and url may be null if the extras lack them; they are passed as-is to the base
        // ForwardHelper.
        val title = extra["title"]
        val url: String? = extra["url"]
        ForwardHelper.toWebActivity(context, url, title)
    }

    //显示简单消息详情
    private fun showSimpleMessageDetail(context: Context, extra: Map<String, String>) {
        // Missing title or content default to empty strings instead of stopping, so the detail
        // screen still opens.
        val title = extra["title"] ?: ""
        val content = extra["content"] ?: ""
        PushMessageDetailActivity.start(context, title, content)
    }

    //播放视频
    private fun openVideo(context: Context, extra: Map<String, String>) {
        // The id extra is sent as LoadingActivity's digest extra; with no id this branch returns
        // without starting anything.
        val digest = extra["id"] ?: return
        val intent = Intent(context, LoadingActivity::class.java)
        intent.putExtra("digest", digest)
        // NEW_TASK is needed because the context may be the application, which can start
        // activities only in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    //VIP页面
    private fun openVip(context: Context, extra: Map<String, String>) {
        // The extras are not read; the VIP screen opens through the app-level ForwardHelper, not
        // the base one imported above.
        com.privolia.ciguo.ForwardHelper.openSvipFromContext(context)
    }
}
