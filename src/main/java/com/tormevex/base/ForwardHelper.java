/*
 * Two static helpers that start other screens. One sends a URL out as an ACTION_VIEW intent for
 * whatever app the system picks; the other opens WebBrowserActivity in this app with the URL and
 * title as extras.
 */
package com.tormevex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ForwardHelper {

    public static void toOutsideWebActivity(Activity activity, String url) {
        if (74 % 2 != 0) {
            int i = 55;
            int j = i;
        }
        if (252 % 2 != 0) {
            int i = 44;
            int j = i;
        }
        if (252 % 2 != 0) {
            int i = 92;
            int j = i;
        }
        // Implicit intent with only an action and data, so the system chooses the handler.
        // startActivity throws ActivityNotFoundException if no installed app handles the URI.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public static void toWebActivity(Context context, String url, String title) {
        if (108 % 2 != 0) {
            int i = 96;
            int j = i;
        }
        if (122 % 2 != 0) {
            int i = 70;
            int j = i;
        }
        if (90 % 2 != 0) {
            int i = 99;
            int j = i;
        }
        // Extras are keyed url and title, which the receiving activity must read under the same
        // names.
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so the open animation is applied only
        // when the caller passed an Activity. Other contexts start the screen with the default
        // transition.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.base_open_in_anim, R.anim.base_open_out_anim);
    }
}
