/*
 * Paints a soft background of three circular glows, each a radial gradient centred on or beyond an
 * edge of the view so only part of each circle shows. Positions and radii are fractions of the
 * current width and height, recomputed on every draw.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class SplashBlobView extends View {

    public static final int BLOB_TOP_LEFT_START_COLOR = 0x55A8EDCC;
    public static final int BLOB_TOP_LEFT_END_COLOR = 0x00A8EDCC;
    public static final int BLOB_TOP_RIGHT_START_COLOR = 0x44C8F5A0;
    public static final int BLOB_TOP_RIGHT_END_COLOR = 0x00C8F5A0;
    public static final int BLOB_BOTTOM_START_COLOR = 0x33B2F0E0;
    public static final int BLOB_BOTTOM_END_COLOR = 0x00B2F0E0;

    /**
     * One paint is reused; drawBlob swaps its shader before each circle.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SplashBlobView(Context context) {
        super(context);
    }

    public SplashBlobView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashBlobView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // For a 1000 by 2000 view this centre is (-100, -100) with radius 550, so only the
        // lower-right part of the glow is on screen.
        drawBlob(canvas, -width * 0.10f, -height * 0.05f, width * 0.55f, BLOB_TOP_LEFT_START_COLOR, BLOB_TOP_LEFT_END_COLOR);
        drawBlob(canvas, width * 1.10f, height * 0.08f, width * 0.48f, BLOB_TOP_RIGHT_START_COLOR, BLOB_TOP_RIGHT_END_COLOR);
        drawBlob(canvas, width * 1.05f, height * 0.78f, width * 0.45f, BLOB_BOTTOM_START_COLOR, BLOB_BOTTOM_END_COLOR);
    }

    public final void drawBlob(Canvas canvas, float cx, float cy, float radius, int startColor, int endColor) {
        // Each end color shares its start color's RGB with alpha 0, so the glow fades to
        // transparent at the circle's edge.
        paint.setShader(new RadialGradient(cx, cy, radius, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
