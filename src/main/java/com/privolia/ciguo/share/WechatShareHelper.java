/*
 * Shares a web page to WeChat through the OpenSDK. A page URL, title, description and optional
 * thumbnail become a WXWebpageObject inside a WXMediaMessage, which is sent as a SendMessageToWX
 * request to the chat or timeline scene. Every send goes through one IWXAPI, created lazily in a
 * static field and registered with WX_APP_ID on first use. Thumbnails are fetched over HTTP,
 * scaled to 150x150 and JPEG-compressed toward 32KB; a failed download only drops the thumbnail.
 */
package com.privolia.ciguo.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WechatShareHelper {

    /** 微信开放平台申请的 AppID */
    public static final String WX_APP_ID = "wxXXXXXXXXXXXXXXXX";

    /**
     * These values are copied straight into req.scene by doShare.
     */
    public static final int SCENE_SESSION = SendMessageToWX.Req.WXSceneSession;
    public static final int SCENE_TIMELINE = SendMessageToWX.Req.WXSceneTimeline;

    /**
     * Created once by getApi and reused afterwards; access goes through getApi's class lock.
     */
    private static IWXAPI api;

    /**
     * 分享网页
     *
     * @param webpageUrl     网页链接（必填）
     * @param title          消息标题
     * @param description    消息描述
     * @param thumbUrl       缩略图地址，会在后台线程加载；为 null 则不带缩略图
     * @param scene          SCENE_SESSION（聊天）或 SCENE_TIMELINE（朋友圈）
     */
    public static void shareWebpage(Context context,
                                    final String webpageUrl,
                                    final String title,
                                    final String description,
                                    final String thumbUrl,
                                    final int scene) {
        // A new thread is started for each call, so this method returns before the share happens.
        new Thread(new WebpageShareTask(thumbUrl, context, webpageUrl, title, description, scene)).start();
    }

    public static void shareWithThumbUrl(String thumbUrl, Context context, String webpageUrl, String title, String description, int scene) {
        // 会同步下载缩略图，需在后台线程调用
        Bitmap thumb = loadThumb(thumbUrl);
        doShare(context, webpageUrl, title, description, thumb, scene);

    }

    private static void doShare(Context context,
                                final String webpageUrl,
                                final String title,
                                final String description,
                                Bitmap thumb,
                                int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        // A null title or description is sent as empty text.
        msg.title = title == null ? "" : title;
        msg.description = description == null ? "" : description;

        if (thumb != null) {
            // 缩略图尽量压缩到 32KB 以内
            msg.thumbData = bmpToBytes(thumb, 32 * 1024);
            // The bitmap is recycled here, so callers must not touch it after doShare.
            thumb.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp keeps transaction ids distinct for calls made in different milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        getApi(context).sendReq(req);
    }




    public static synchronized IWXAPI getApi(Context context) {
        if (api == null) {
            // The application context keeps an Activity out of the static field.
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
            api.registerApp(WX_APP_ID);
        }
        return api;
    }

    /** 检查是否安装了微信 */
    public static boolean isWxInstalled(Context context) {
        return getApi(context).isWXAppInstalled();
    }

    private static Bitmap loadThumb(String thumbUrl) {
        if (thumbUrl == null || thumbUrl.trim().isEmpty()) return null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(thumbUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Connecting and reading each give up after 8 seconds, which ends in the catch with a
            // null result.
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            conn.connect();
            Bitmap bmp = BitmapFactory.decodeStream(conn.getInputStream());
            if (bmp == null) return null;
            // 缩小到 150x150，节省体积
            Bitmap scaled = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            if (scaled != bmp) bmp.recycle();
            return scaled;
        } catch (Exception e) {
            // Any failure, including a malformed URL or a non-HTTP connection, yields null instead
            // of throwing.
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static byte[] bmpToBytes(Bitmap bmp, int maxBytes) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        // Quality runs 100, 90, down to 10, so there are at most ten encodings; if quality 10
        // still exceeds maxBytes, that larger result is returned.
        while (bos.toByteArray().length > maxBytes && quality > 10) {
            bos.reset();
            quality -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        return bos.toByteArray();
    }
}
