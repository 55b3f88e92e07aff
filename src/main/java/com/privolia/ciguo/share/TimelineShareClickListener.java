package com.privolia.ciguo.share;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** "到朋友圈" button of the share dialog: shares the video link to WeChat Moments. */
class TimelineShareClickListener implements View.OnClickListener {

    public final String id;
    public final Context context;
    public final String title;
    public final String detail;
    public final String bgUrl;
    public final Dialog dialog;

    public TimelineShareClickListener(String id, Context context, String title, String detail, String bgUrl, Dialog dialog) {
        this.id = id;
        this.context = context;
        this.title = title;
        this.detail = detail;
        this.bgUrl = bgUrl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareDialogHelper.shareLinkTimeline(id, context, title, detail, bgUrl, dialog, v);
    }
}
