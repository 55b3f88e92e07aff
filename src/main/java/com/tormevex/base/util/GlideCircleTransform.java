/*
 * Glide transformation that first center-crops the image to the requested size through CenterCrop,
 * then paints the largest centered circle of that result onto a square ARGB_8888 bitmap, leaving
 * the corners transparent. equals, hashCode and updateDiskCacheKey depend only on the fixed ID, so
 * every instance counts as the same transformation for Glide's memory and disk caches.
 */
package com.tormevex.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class GlideCircleTransform extends CenterCrop {

    private static final String ID = "com.tormevex.base.util.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public GlideCircleTransform(Context context) {
        super();
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // For a 300x200 source, size is 200, x is 50 and y is 0, so the middle 200x200 square is
        // kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // Takes a bitmap of the right size from the pool when one is there, allocating a new one
        // only otherwise.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // With size 200 the circle is centered at (100,100) with radius 100 and touches all four
        // edges, so CLAMP tiling never shows.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // If outWidth and outHeight differ, the center-cropped result is not square, and
        // circleCrop then trims it to the shorter side.
        Bitmap s = super.transform(pool, toTransform, outWidth, outHeight);
        return circleCrop(pool, s);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    
}
