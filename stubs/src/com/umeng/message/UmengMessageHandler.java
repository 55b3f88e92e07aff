// Stand-in for the Umeng push SDK (com.umeng.umsdk:push; not served in the needed version): handler of arriving
// messages. No push server reaches this host, so messages only arrive if something hands them to handleMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** Every message arriving here is treated as a notification message. */
    public void handleMessage(Context context, UMessage msg) {
        dealWithNotificationMessage(context, msg);
    }

    /** Custom (silent) messages: nothing to do by default. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** There is no notification service behind this stand-in, so nothing is shown by default. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
