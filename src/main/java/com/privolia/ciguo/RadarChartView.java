/*
 * Draws a six-axis radar chart. Each draw recomputes its geometry from the current view size and
 * renders, in order, three concentric grid polygons, spokes from the centre, a filled and outlined
 * data polygon, and the axis labels outside the outer ring. Each vertex of the data polygon lies
 * at values[i] times the radius along its axis. The paints are configured once in init, and
 * setValues swaps the data array and requests a redraw.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 六维词汇能力雷达图视图
 * 多层蜘蛛网格 + 填充区域 + 顶点标签
 */
public class RadarChartView extends View {

    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final String[] labels = {"词汇", "语法", "听力", "阅读", "拼写", "口语"};
    /**
     * Indexed by label position, so it needs at least as many entries as labels; values from 0 to
     * 1 stay inside the outer ring.
     */
    public float[] values = {0.85f, 0.70f, 0.60f, 0.55f, 0.75f, 0.65f};

    public RadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadarChartView(Context context) {
        super(context);
        init();
    }

    public final void init() {
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0xFFDDDDDD);
        gridPaint.setStrokeWidth(1f);

        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setColor(0x99F5C842);

        labelPaint.setColor(0xFF666666);
        labelPaint.setTextSize(28f);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = labels.length;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The outer ring takes 62% of half the smaller side; for example a 600×400 view gives
        // cx=300, cy=200, radius=0.62×200=124 and a label offset of 160.
        float radius = Math.min(cx, cy) * 0.62f;
        float labelOffset = radius + 36f;

        // Starting at −π/2 puts the first axis straight up, because screen y grows downward; with
        // six labels step is π/3, so the axes run clockwise every 60°.
        double startAngle = -Math.PI / 2;
        double step = 2 * Math.PI / n;

        // 1. 绘制 3 层蜘蛛网格
        for (int level = 1; level <= 3; level++) {
            // Levels 1 to 3 give rings at one third, two thirds and the full radius, for example
            // about 41, 83 and 124 when the radius is 124.
            float r = radius * level / 3f;
            Path gridPath = new Path();
            for (int i = 0; i < n; i++) {
                double angle = startAngle + i * step;
                float x = cx + (float) Math.cos(angle) * r;
                float y = cy + (float) Math.sin(angle) * r;
                if (i == 0) gridPath.moveTo(x, y);
                else gridPath.lineTo(x, y);
            }
            gridPath.close();
            canvas.drawPath(gridPath, gridPaint);
        }

        // 2. 绘制轴线
        for (int i = 0; i < n; i++) {
            double angle = startAngle + i * step;
            float ex = cx + (float) Math.cos(angle) * radius;
            float ey = cy + (float) Math.sin(angle) * radius;
            canvas.drawLine(cx, cy, ex, ey, gridPaint);
        }

        // 3. 绘制数据填充区域
        Path areaPath = new Path();
        for (int i = 0; i < n; i++) {
            double angle = startAngle + i * step;
            // For example, a value of 0.85 with radius 124 puts the vertex about 105 pixels from
            // the centre; a value above 1 reaches past the outer ring.
            float r = radius * values[i];
            float px = cx + (float) Math.cos(angle) * r;
            float py = cy + (float) Math.sin(angle) * r;
            if (i == 0) areaPath.moveTo(px, py);
            else areaPath.lineTo(px, py);
        }
        areaPath.close();
        canvas.drawPath(areaPath, areaPaint);

        // A new stroke Paint is created on every draw to outline the same data path.
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFE5A800);
        strokePaint.setStrokeWidth(2f);
        canvas.drawPath(areaPath, strokePaint);

        // 4. 绘制顶点标签
        for (int i = 0; i < n; i++) {
            double angle = startAngle + i * step;
            float lx = cx + labelOffset * (float) Math.cos(angle);
            // drawText places text by its baseline, so adding a third of the text size (about 9.3
            // for size 28) pushes the label down toward being vertically centred on its point.
            float ly = cy + labelOffset * (float) Math.sin(angle) + labelPaint.getTextSize() / 3f;
            canvas.drawText(labels[i], lx, ly, labelPaint);
        }
    }

    /**
     * The given array reference is kept rather than copied, so later changes to it show up on the
     * next redraw.
     */
    public void setValues(float[] values) {
        this.values = values;
        invalidate();
    }
}
