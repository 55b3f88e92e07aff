package com.privolia.ciguo.share;

import android.content.Context;

/** Background job of WechatShareHelper.shareWebpage: loads the thumbnail and sends the webpage share. */
class WebpageShareTask implements Runnable {

    public final String thumbUrl;
    public final Context context;
    public final String webpageUrl;
    public final String title;
    public final String description;
    public final int scene;

    public WebpageShareTask(String thumbUrl, Context context, String webpageUrl, String title, String description, int scene) {
        this.thumbUrl = thumbUrl;
        this.context = context;
        this.webpageUrl = webpageUrl;
        this.title = title;
        this.description = description;
        this.scene = scene;
    }

    @Override
    public void run() {
        WechatShareHelper.shareWithThumbUrl(thumbUrl, context, webpageUrl, title, description, scene);
    }
}
