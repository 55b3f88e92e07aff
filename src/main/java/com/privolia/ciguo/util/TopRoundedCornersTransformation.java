package com.privolia.ciguo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 圆角变换：仅顶部圆角，底部直角。
 */
public class TopRoundedCornersTransformation extends BitmapTransformation {

    public final float radius;

    public TopRoundedCornersTransformation(float radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.getDirty(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // A pooled bitmap may hold old pixels, so it is cleared to transparent; this leaves the
        // area outside the corners empty.
        result.eraseColor(0);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        RectF rect = new RectF(0, 0, outWidth, outHeight);
        // The whole rectangle is drawn rounded first.
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Repainting the lower half square removes the bottom rounding, so only the top corners
        // stay round.
        RectF bottomHalf = new RectF(0, outHeight / 2f, outWidth, outHeight);
        canvas.drawRect(bottomHalf, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the cache key, so different radii cache separately; this must stay
        // in step with equals and hashCode.
        messageDigest.update(("TopRoundedCornersTransformation_" + radius).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopRoundedCornersTransformation)) {
            return false;
        }
        TopRoundedCornersTransformation that = (TopRoundedCornersTransformation) o;
        return that.radius == radius;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(radius);
    }
}
