package com.garvino.popmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

/**
 * Background of a popup: a rounded box with an arrow on its bottom edge pointing at the anchor.
 * Building one installs it as the content view's background (taking over a plain colour background
 * as fill) and pads the view so its children stay inside the box.
 */
public class ArrowDrawable extends Drawable {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();

    private int arrowSize;
    private int fillColor = Color.WHITE;
    private int fillPadding;
    private int strokeWidth;
    private int cornerRadius;
    private int shadowSize;
    private int shadowColor = 0x40000000;
    private int arrowOffset;
    private int backgroundInset;

    private final Rect basePadding = new Rect();

    public ArrowDrawable(View contentView) {
        Context context = contentView.getContext();
        arrowSize = dpToPx(context, 8);
        cornerRadius = dpToPx(context, 6);
        Drawable old = contentView.getBackground();
        if (old instanceof ColorDrawable) {
            fillColor = ((ColorDrawable) old).getColor();
        }
        basePadding.set(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                contentView.getPaddingRight(), contentView.getPaddingBottom());
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.LTGRAY);
        contentView.setBackground(this);
        refresh(contentView);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public void setArrowSize(int size) {
        arrowSize = size;
        invalidateSelf();
    }

    public void setArrowFillColor(int color) {
        fillColor = color;
        invalidateSelf();
    }

    /** Extra inner padding between the box edge and the content, in px. */
    public void setArrowFill(int px) {
        fillPadding = px;
        invalidateSelf();
    }

    /** Width of the outline, in px; 0 draws none. */
    public void setArrowStroke(int px) {
        strokeWidth = px;
        invalidateSelf();
    }

    /** Corner radius of the box, in px. */
    public void setArrowBorder(int px) {
        cornerRadius = px;
        invalidateSelf();
    }

    /** Shadow radius under the box, in px; 0 draws none. */
    public void setArrowShadow(int size) {
        shadowSize = size;
        invalidateSelf();
    }

    /** Colour of the shadow under the box. */
    public void setArrowShadowColor(int color) {
        shadowColor = color;
        invalidateSelf();
    }

    /** Horizontal shift of the arrow from the box centre, in px. */
    public void setArrowOffset(int px) {
        arrowOffset = px;
        invalidateSelf();
    }

    /** Inset of the box from the drawable bounds, in px. */
    public void setArrowBackground(int px) {
        backgroundInset = px;
        invalidateSelf();
    }

    /**
     * Pads the content view so its children sit inside the box, above the arrow.
     */
    public void refresh(View contentView) {
        int edge = backgroundInset + shadowSize + strokeWidth + fillPadding;
        contentView.setPadding(basePadding.left + edge, basePadding.top + edge,
                basePadding.right + edge, basePadding.bottom + edge + arrowSize);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float inset = backgroundInset + shadowSize + strokeWidth / 2f;
        box.set(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset - arrowSize);
        if (box.width() <= 0 || box.height() <= 0) {
            return;
        }
        float cx = box.centerX() + arrowOffset;
        cx = Math.max(box.left + cornerRadius + arrowSize, Math.min(box.right - cornerRadius - arrowSize, cx));
        path.reset();
        path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
        Path arrow = new Path();
        arrow.moveTo(cx - arrowSize, box.bottom - 1);
        arrow.lineTo(cx, box.bottom + arrowSize);
        arrow.lineTo(cx + arrowSize, box.bottom - 1);
        arrow.close();
        path.op(arrow, Path.Op.UNION);

        fillPaint.setColor(fillColor);
        if (shadowSize > 0) {
            fillPaint.setShadowLayer(shadowSize, 0, shadowSize / 2f, shadowColor);
        } else {
            fillPaint.clearShadowLayer();
        }
        canvas.drawPath(path, fillPaint);
        if (strokeWidth > 0) {
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
