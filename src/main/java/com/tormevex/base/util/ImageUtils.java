/*
 * Bitmap utilities with no shared state: decode from a raw resource or a file into RGB_565, scale
 * down to fit a box, save as JPEG under the app cache, and clip to a rounded rectangle or a
 * circle. The clipping methods draw an opaque shape onto a fresh ARGB_8888 bitmap, then paint the
 * source with SRC_IN, so only pixels inside the shape survive and the rest stay transparent. isUrl
 * is a plain prefix test on a string.
 */
package com.tormevex.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.tormevex.base.ETApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

    public static Bitmap createRoundCornerImage(Bitmap source) {
        // The default radius is 20 pixels, used for both the x and the y radius.
        return  createRoundCornerImage(source, 20);
    }
    public static boolean isUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("http")) {
            return true;
        } else {
            return false;
        }
    }
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 keeps no alpha and halves memory compared with ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;

        // 获取资源图片
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // The stream is closed in finally even if decoding throws, and a failed close is ignored.
        // decodeStream returns null for data it cannot decode.
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    /** Scales the bitmap down to fit in maxWidth x maxHeight, keeping its aspect ratio (ShareTools' share thumbnail). */
    public static Bitmap ratio(Bitmap source, int maxWidth, int maxHeight) {
        if (source == null) {
            return null;
        }
        // The min with 1 means the bitmap is never enlarged. For example, 1000x500 into 200x200
        // gives min(0.2, 0.4) = 0.2 and a 200x100 result, while 100x50 keeps scale 1.
        float scale = Math.min(1f, Math.min((float) maxWidth / source.getWidth(), (float) maxHeight / source.getHeight()));
        // Math.max keeps each side at least 1 pixel. For example, 1000x2 at 0.2 rounds the height
        // to 0 and is raised to 1.
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)), Math.max(1, Math.round(source.getHeight() * scale)), true);
    }

    public static Bitmap readBitMapByFile(Context context, String filePath) {

        Log.w("filePath", filePath + "------------------");
        File file = new File(filePath);
        // A missing file returns null without opening a stream.
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;

        // 获取资源图片
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = new FileInputStream(file);
            // Any exception is swallowed, so both a read error and undecodable data end in a null
            // return.
            bitmap = BitmapFactory.decodeStream(is, null, opt);
            Log.w("filePath", filePath + "------------------==" + bitmap);
        } catch (Exception e) {
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }

        return bitmap;

    }
    /**
     * 将图片保存到本地， 目录为context.getCacheDir()+"/update/" ,文件名以当前系统时间的毫秒为准。
     *
     * @param bitmap
     * @return 文件全路径 。
     */
    public static String savePicToSdcard(Bitmap bitmap) {

        String dirPath = ETApplication.getInstance().getCacheDir() + "/update/";
        if (bitmap == null) {
            return null;
        }

        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {

            // mkdir creates only the last folder, under the existing cache dir. If it fails,
            // opening the output stream throws, the error is logged, and null is returned.
            dirFile.mkdir();
        }

        // The name is the current millisecond, so two saves in the same millisecond use the same
        // file and the second overwrites the first.
        String filePath = dirPath + System.currentTimeMillis() + ".jpeg";
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.w("imageutils", e);
            }
        }
        OutputStream out;
        try {
            out = new FileOutputStream(file);
            // A JPEG quality of 10 on the 0–100 scale gives a small but heavily compressed file;
            // any alpha is dropped.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out);
            out.flush();
            out.close();

            return filePath;
        } catch (IOException e) {
            Log.w("imageutils", e);
        }

        return null;

    }
    /**
     * 将图片按照某个角度圆角化
     *
     *
     * @param bitmap
     * @return
     */
    public static Bitmap createRoundCornerImage(Bitmap bitmap, int roundPixels) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // ARGB_8888 is needed so the clipped corners can be transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);

        // SRC_IN keeps the source pixels only where the rounded rect was already drawn; outside it
        // the output stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;

    }

    /**
     * 将图片裁切为圆形，直径取宽高中的较小值
     * @param source
     * @return
     */
    public static Bitmap toRoundBitmap(Bitmap source) {
        int length = 0;
        //获取图片的宽和高
        int width = source.getWidth();
        int height = source.getHeight();
        //取最小值
        boolean b = width > height;
        // length is the shorter side, which becomes the circle's diameter and the output's width
        // and height.
        length = b ? height : width;
        //创建和初始化内存图像
        Bitmap output = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        // Anti-aliasing smooths the circle's edge, which the SRC_IN pass then keeps.
        paint.setAntiAlias(true);

        //通过画布的方式实现bitmap的圆转
        RectF rectF = new RectF(0, 0, length, length);
        // A radius of length/2 turns the square output into a circle. The centre square of the
        // source is drawn into it unscaled: a 200x100 image gives its middle 100x100 as a circle.
        canvas.drawRoundRect(rectF, length / 2, length / 2, paint);

        //设置图片的交集模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //进行画画布
        canvas.drawBitmap(source, new Rect((width - length) / 2, (height - length) / 2,
                (width + length) / 2, (height + length) / 2), rectF, paint);

        return output;
    }
}
