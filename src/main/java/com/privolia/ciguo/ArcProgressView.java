/*
 * Draws a round progress ring. A faint full oval is the track, and a coloured arc starts at the
 * top and sweeps clockwise in proportion to a 0 to 1 fraction. Stroke width and drawing bounds are
 * only set in onSizeChanged, so onDraw relies on layout having run first.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形弧形进度条
 */
public class ArcProgressView extends View {
    public final Paint trackPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds        = new RectF();
    /**
     * Fraction from 0 to 1. Writing this field directly skips the clamping and the redraw that
     * setProgress does.
     */
    public float progress = 0f;

    public ArcProgressView(Context context) {
        super(context);
        initPaints();
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        trackPaint.setStyle(Paint.Style.STROKE);
        // The track is white with a low alpha of 0x33, so it shows as a faint ring on any
        // background.
        trackPaint.setColor(0x33FFFFFF);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(0xFF4CEBA8);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(float value) {
        // Out-of-range input is clamped, so 1.4 becomes 1 and -0.2 becomes 0. invalidate then
        // schedules a redraw with the new sweep.
        this.progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 2.5dp 描边
        float strokeWidth = 2.5f * getResources().getDisplayMetrics().density;
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        // 内缩一个描边半径，避免被裁切
        float inset = strokeWidth / 2f;
        // At density 2 the stroke is 5px and the inset is 2.5px, so a 100×100 view draws inside
        // 2.5..97.5 on both axes.
        bounds.set(inset, inset, w - inset, h - inset);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The track is drawn first so the progress arc paints over it; a progress of 0.25 sweeps
        // 90° from the top to the right side.
        canvas.drawOval(bounds, trackPaint);
        if (progress > 0f) {
            // 从正上方（-90°）顺时针绘制
            canvas.drawArc(bounds, -90f, 360f * progress, false, progressPaint);
        }
    }
}
