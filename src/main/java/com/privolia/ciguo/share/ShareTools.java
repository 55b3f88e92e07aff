/*
 * Wraps WeChat sharing for one item: it holds the item's id, title, subtitle, link and image URL
 * together with the activity, and offers methods that share a webpage or a bitmap to a chat or to
 * the timeline, each followed by a behaviour log event. The full constructor starts an
 * asynchronous image load that resizes the downloaded image and stores it through setShareBitMap;
 * the short constructor keeps only the activity. Webpage shares use the launcher icon as their
 * thumbnail, and the boolean passed to WXShareUtil picks timeline (true) or chat (false).
 */
package com.privolia.ciguo.share;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.ImageUtils;
import com.tormevex.wxsdk.data.WXShareResult;
import com.tormevex.wxsdk.util.WXShareUtil;
import com.privolia.ciguo.R;

import java.io.ByteArrayOutputStream;

public class ShareTools {
    /**
     * Boxed so it can stay null when the short constructor is used; the logs then record the text
     * "null" for it.
     */
    private Long id;
    private String title;
    private String subtitle = "";
    private String url;
    private String imgUrl;
    private Bitmap shareBitMap;
    private String type;
    private FragmentActivity context;
    View tata;
    View tataText;

    /**
     * Set only through setSupportImageTransfer; defaults to false.
     */
    private boolean isSupportImageTransfer = false;

    /**
     * Starts loading the share image at once, so the bitmap may arrive after the constructor has
     * returned.
     */
    public ShareTools(FragmentActivity context, long id, String title, String subtitle, String imgUrl, String url){
        this.context = context;
        this.url = url;
        this.imgUrl = imgUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.id = id;
        initData();
        loadShareImage();
    }
    public ShareTools(FragmentActivity context){
        this.context = context;
        initData();
    }

    private void initData() {
    }

    public void loadShareImage(){
        // Only URLs starting with "http" in any letter case, which also covers https, are loaded;
        // null or local paths skip loading and leave shareBitMap null.
        if(imgUrl != null && imgUrl.toLowerCase().startsWith("http")){
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .build();
            // ImageLoader calls back asynchronously; failure and cancellation callbacks do
            // nothing, so the stored bitmap stays as it was.
            ImageLoader.getInstance().loadImage(imgUrl, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    try {
                        // The image is resized by ImageUtils.ratio with 100 and 100; a null result
                        // or any exception leaves the stored bitmap unchanged.
                        Bitmap r = ImageUtils.ratio(bitmap, 100, 100);
                        if(r != null){
                            setShareBitMap(ShareTools.this, r);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
    }
    /**
     * Shares the webpage to a chat, then logs "-share-wx" with id and type as soon as the share is
     * handed off, whatever its outcome.
     */
    public void shareWx(){
        WXShareUtil.shareWebpageWithCallback (context, url, title, subtitle, R.drawable.ic_launcher, false, new ShareWxCallback());
        BehaviourLogUtils.sendBehaviourLog(context, "-share-wx", BehaviourLogUtils.getValueMap().putValue("id", id+"").putValue("type", type));
    }
    /**
     * Any exception from the logging call is caught and printed so it cannot break the share flow.
     */
    public void shareWxBitmap(String name, Bitmap bitmap){
        WXShareUtil.shareBitmapWithCallback (context, bitmap, false, new WxBitmapShareCallback());
        try {
            BehaviourLogUtils.sendBehaviourLog(context, "-share-wx-bitmap");
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public void shareWxBitmap(String title, String name, String imgUrl){
        // Loads the bitmap from a local file path through ImageUtils.readBitMapByFile before
        // sharing it to a chat.
        Bitmap bitmap = ImageUtils.readBitMapByFile(context, imgUrl);
        WXShareUtil.shareBitmapWithCallback (context, bitmap, false, new WxFileShareCallback());
        BehaviourLogUtils.sendBehaviourLog(context, "-share-wx-bitmap", BehaviourLogUtils.getValueMap().putValue("id", id+"").putValue("type", type));
    }
    /**
     * Timeline bitmap share; unlike the file-based overload, its log event carries no id or type.
     */
    public void shareCircleBitmap(String name, Bitmap bitmap){
        WXShareUtil.shareBitmapWithCallback (context, bitmap, true, new TimelineBitmapShareCallback());
        BehaviourLogUtils.sendBehaviourLog(context, "-share-wx-timeline-bitmap");
    }
    public void shareCircleBitmap(String title, String name, String imgUrl){
        // Same file loading as the chat overload, but shares to the timeline and logs with id and
        // type.
        Bitmap bitmap = ImageUtils.readBitMapByFile(context, imgUrl);
        WXShareUtil.shareBitmapWithCallback (context, bitmap, true, new TimelineFileShareCallback());
        BehaviourLogUtils.sendBehaviourLog(context, "-share-wx-timeline-bitmap", BehaviourLogUtils.getValueMap().putValue("id", id+"").putValue("type", type));
    }
    /**
     * Webpage share to the timeline, logged under its own event name with id and type.
     */
    public void shareWxTimeLine(){
        WXShareUtil.shareWebpageWithCallback (context, url, title, subtitle, R.drawable.ic_launcher, true, new ShareTimelineCallback());
        BehaviourLogUtils.sendBehaviourLog(context, "-share-wx-time=line", BehaviourLogUtils.getValueMap().putValue("id", id+"").putValue("type", type));
    }

    public void shareSinaBitmap(){

    }

    public static void onShareError(WXShareResult error) {

    }

    public static void onShareFailed(WXShareResult error) {

    }

    public static void onShareCancel(WXShareResult error) {

    }
    public static void onShareFinish(WXShareResult error) {

    }

    public static void onShareRetry(WXShareResult error) {

    }

    public static void onShareStart(WXShareResult error) {

    }


    /**
     * PNG is lossless, so the quality of 100 has no effect. When needRecycle is true the source is
     * recycled after compressing and must not be used afterwards; an error while closing the
     * stream is only printed.
     */
    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Static so the anonymous image listener can write the private field on the given instance.
     */
    public static void setShareBitMap(ShareTools instance, Bitmap r) {
        instance.shareBitMap = r;
    }

    public void setSupportImageTransfer(boolean supportImageTransfer) {
        isSupportImageTransfer = supportImageTransfer;
    }
}
