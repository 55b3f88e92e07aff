/*
 * Static helpers that show images in an ImageView through Glide, plus one that rasterizes a
 * Drawable. Each Glide method builds a RequestOptions (circle crop, GlideRoundTransform, dp-based
 * RoundedCorners, CenterCrop, blur with colour filter, error or placeholder drawable) and runs
 * load, apply, into on the view. All of them take the context from ETApplication's application
 * context rather than from the view, so requests are bound to the application's lifecycle, not to
 * a screen's. No state is kept between calls.
 */
package com.tormevex.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tormevex.base.ETApplication;

public class ImageManager {
    /**
     * 头像图像
     * @param imageView
     * @param url
     */
    public static void bindAnchorImage(ImageView imageView, String url){
        // Loads the url with no transformation or placeholder.
        bindImage(imageView, url);
    }

    public static void bindImage(ImageView imageView, String url){
        // A null view or url leaves the view untouched and starts no request.
        if(null != imageView && null != url) {
            Glide.with(ETApplication.getInstance().getApplicationContext())
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * circleCrop scales and centre-crops the image into a circle that fits the view.
     */
    public static void bindCircleImageCenterCrop(ImageView imageView, String url){
        if(null != imageView && null != url) {
            Glide.with(ETApplication.getInstance().getApplicationContext()).load(url).apply(new RequestOptions().circleCrop()).into(imageView);
        }
    }

    public static void bindCircleCenterCropImage(ImageView imageView, String url, int size){
        if(null != imageView && null != url) {
            Glide.with(ETApplication.getInstance().getApplicationContext()).load(url).apply(new RequestOptions().circleCrop()).into(imageView);
        }
    }

    /**
     * 图片地址加载并进行圆形裁切和中心裁剪
     * @param imageView
     * @param url
     * @param defaultRes 加载失败时显示的图片
     */
    public static void bindCircleImageCenterCrop(ImageView imageView, String url,int defaultRes){
        // The early return happens before any options are built, so a null url leaves the view as
        // it was and defaultRes is not shown; defaultRes appears only when a non-null url fails to
        // load.
        if(imageView == null || url == null){
            return;
        }
        Context context = ETApplication.getInstance().getApplicationContext();
        RequestOptions loadOps = new RequestOptions().circleCrop()
                .error(defaultRes);

        Glide.with(context)
                .load(url)
                .apply(loadOps)
                .into(imageView);

    }

    /**
     * @param imageView
     * @param url
     * @param radius 弧度
     */
    public static void bindCircleImage(ImageView imageView, String url, int radius){
        if(imageView == null || url == null){
            return;
        }
        Context context = ETApplication.getInstance().getApplicationContext();
        // The image is shaped by the GlideRoundTransform built from radius and 0 rather than by
        // Glide's circle crop.
        RequestOptions loadOps = new RequestOptions().bitmapTransform(new GlideRoundTransform(radius, 0));

        Glide.with(context)
                .load(url)
                .apply(loadOps)
                .into(imageView);

    }
    /**
     * @param imageView
     * @param bitmap
     * @param radius 弧度
     */
    public static void bindCircleImage(ImageView imageView, Bitmap bitmap, int radius){
        if(imageView == null || bitmap == null){
            return;
        }
        Context context = ETApplication.getInstance().getApplicationContext();
        // Same as the String overload, but the model is an in-memory Bitmap, so nothing is
        // fetched.
        RequestOptions loadOps = new RequestOptions().bitmapTransform(new GlideRoundTransform(radius, 0));

        Glide.with(context)
                .load(bitmap)
                .apply(loadOps)
                .into(imageView);

    }

    /**
     * @param imageView
     * @param resId
     * @param radius 弧度
     * @param cornerType 圆角哪些位置
     */
    public static void bindSpecialCircleImage(ImageView imageView, int resId, int radius, GlideRoundTransform.CornerType cornerType){
        // A resId of 0 is never a valid Android resource id, so it is treated as nothing to load.
        if(imageView == null || resId == 0){
            return;
        }
        Context context = ETApplication.getInstance().getApplicationContext();
        // cornerType is handed to GlideRoundTransform to choose which corners take the radius.
        RequestOptions loadOps = new RequestOptions().bitmapTransform(new GlideRoundTransform(radius, 0, cornerType));
        Glide.with(context)
                .load(resId)
                .apply(loadOps)
                .into(imageView);
    }

    /**
     * @param imageView
     * @param url
     * @param radius 弧度
     * @param cornerType 圆角哪些位置
     */
    public static void bindSpecialCircleImage(ImageView imageView, String url, int radius, GlideRoundTransform.CornerType cornerType){
        if(imageView == null || url == null){
            return;
        }
        Context context = ETApplication.getInstance().getApplicationContext();
        RequestOptions loadOps = new RequestOptions().bitmapTransform(new GlideRoundTransform(radius, 0, cornerType));
        Glide.with(context)
                .load(url)
                .apply(loadOps)
                .into(imageView);
    }

    /**
     *
     * @param imageView
     * @param url
     * @param radius 弧度
     */
    public static void bindCircleImageCenterCrop(ImageView imageView, String url, int radius, float f){
        if(imageView == null || url == null){
            return;
        }
        Context context = ETApplication.getInstance().getApplicationContext();
        // No CenterCrop is added here; the result matches bindCircleImage with the same url and
        // radius.
        RequestOptions loadOps = new RequestOptions().bitmapTransform(new GlideRoundTransform(radius, 0));

        Glide.with(context)
                .load(url)
                .apply(loadOps)
                .into(imageView);

    }

    /**
     * 图片地址加载并进行圆角处理
     * @param imageView
     * @param url
     * @param corners 圆角
     */
    public static void bindRoundedCornersImage(ImageView imageView, String url, int corners){
        if(imageView == null || url == null){
            return;
        }
        Context context = ETApplication.getInstance().getApplicationContext();
        // corners goes through DensityUtil.dip2px with the context before RoundedCorners gets it,
        // and RoundedCorners takes its radius in pixels.
        RequestOptions loadOps = new RequestOptions()
                .transform(new RoundedCorners(DensityUtil.dip2px(context, corners)));

        Glide.with(context)
                .load(url)
                .apply(loadOps)
                .into(imageView);

    }

    public static void bindRoundedCornersImageCenterCrop(ImageView imageView, String url, int corners){
        if(imageView == null || url == null){
            return;
        }
        Context context = ETApplication.getInstance().getApplicationContext();
        // The transforms run in order: cropping first makes the rounded corners land on the
        // cropped, view-shaped image. Rounding first would put them on the source's corners, which
        // the crop could then cut away.
        RequestOptions loadOps = new RequestOptions()
                .transform(new CenterCrop(),new RoundedCorners(DensityUtil.dip2px(context, corners)));

        Glide.with(context)
                .load(url)
                .apply(loadOps)
                .into(imageView);

    }

    public static void bindRoundedCornersImageCenterCrop(ImageView imageView, String url, int errorResId, int corners){
        // Unlike the other url overloads, only the view is checked, so a null url still goes to
        // Glide. With no fallback set, Glide shows errorResId for it.
        if(imageView == null){
            return;
        }
        Context context = ETApplication.getInstance().getApplicationContext();
        RequestOptions loadOps = new RequestOptions()
                .transform(new CenterCrop(),new RoundedCorners(DensityUtil.dip2px(context, corners)))
                .error(errorResId);

        Glide.with(context)
                .load(url)
                .apply(loadOps)
                .into(imageView);

    }

    public static void bindRoundedCornersImageCenterCrop(ImageView imageView, int resId, int corners){
        // Resource-id variant; 0 means no resource, as above.
        if(imageView == null || resId == 0){
            return;
        }
        Context context = ETApplication.getInstance().getApplicationContext();
        RequestOptions loadOps = new RequestOptions()
                .transform(new CenterCrop(),new RoundedCorners(DensityUtil.dip2px(context, corners)));

        Glide.with(context)
                .load(resId)
                .apply(loadOps)
                .into(imageView);

    }
    public static void bindImageWithDefault(ImageView imageView, String url, int resId){
        Context context = ETApplication.getInstance().getApplicationContext();
        // The placeholder is shown while the request runs. This method has no null checks and
        // returns nothing early.
        RequestOptions loadOps = new RequestOptions().placeholder(resId);
        Glide.with(context)
                .load(url)
                .apply(loadOps)
                .into(imageView);
    }

    public static void bindBlurImageCenterCrop(ImageView imageView, String url, int radius, @ColorInt final int filterColor){

        if(imageView == null){
            return;
        }
        Context context = ETApplication.getInstance().getApplicationContext();

        // CenterCrop runs first, then BlurTransformation, then ColorFilterTransformation with
        // filterColor over the blurred result.
        RequestOptions loadOps = new RequestOptions().transform(new CenterCrop(),new BlurTransformation(radius, 1),new ColorFilterTransformation(context, filterColor));

        Glide.with(context)
                .load(url)
                .apply(loadOps)
                .into(imageView);

    }


    /**
     * Size comes from the drawable's intrinsic size. Drawables without one, such as a plain
     * ColorDrawable, report -1, and Bitmap.createBitmap throws for sizes of 0 or less.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables that are not fully opaque get ARGB_8888 so alpha is kept. Opaque ones use
        // RGB_565, which takes 2 bytes per pixel instead of 4.
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The drawable paints only inside its bounds, so it must be stretched to the full bitmap
        // before drawing.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
