/*
 * Draws seven rounded vertical bars centred on the view's middle line and animates their heights
 * with a Handler loop. While running is true, updateTask picks a random target height for every
 * bar, moves each current height 40% of the way toward it, invalidates so onDraw repaints, and
 * reposts itself 120 ms later. start() and stop() set the flag and manage the pending posts, and
 * stop() also drops the bars back to a short resting height.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 波形图动画 View。
 *
 * <p>特性：
 * <ul>
 *   <li>多根竖条，高度随机平滑波动</li>
 * </ul>
 *
 */
public class WaveformView extends View {

    // ===== 默认配置 =====
    private static final int DEFAULT_BAR_COUNT = 7;

    // ===== State =====
    public final int barCount = DEFAULT_BAR_COUNT;
    public final float[] barHeights = new float[barCount];
    public final float[] targetHeights = new float[barCount];

    // ===== Paint =====
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // ===== Animation =====
    public final Random random = new Random();
    public boolean running = false;
    public final Handler handler = new Handler();
    public final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once stop() has cleared the flag, so the task does not post itself
            // again.
            if (!running) return;
            // 每根条随机目标高度
            for (int i = 0; i < barCount; i++) {
                // Targets run from 10 to 10 + 0.7 × view height, for example 10 to 80 for a 100 px
                // tall view; before layout the height is 0, so every target is 10.
                targetHeights[i] = 10 + random.nextFloat() * (getHeight() * 0.7f);
            }
            // 平滑过渡
            for (int i = 0; i < barCount; i++) {
                // Easing step: a bar at 0 moving toward 50 goes to 20, then 32, then 39.2, so it
                // approaches the target without jumping.
                barHeights[i] += (targetHeights[i] - barHeights[i]) * 0.4f;
            }
            invalidate();
            handler.postDelayed(this, 120);
        }
    };

    // ===== 构造方法 =====
    public WaveformView(Context context) {
        super(context);
        init();
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    // ===== 初始化 =====
    public final void init() {
        paint.setColor(0xFF4CAF50);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }
    // ===== 动画控制 =====
    public void start() {
        running = true;
        // Removing any queued run first means a second start() call does not start a second loop
        // and double the tick rate.
        handler.removeCallbacks(updateTask);
        handler.post(updateTask);
    }
    public void stop() {
        running = false;
        handler.removeCallbacks(updateTask);
        // 归零
        for (int i = 0; i < barCount; i++) {
            barHeights[i] = 4;
        }
        invalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int centerY = h / 2;
        // Bar width equals the gap between bars: for w = 140, barWidth = 10, totalWidth = 70 + 60
        // = 130, startX = 5, so bar centres fall at 10, 30, … 130.
        float barWidth = w / (barCount * 2f);  // 条宽 = 间隔
        float totalWidth = barWidth * barCount + barWidth * (barCount - 1);
        float startX = (w - totalWidth) / 2f;

        for (int i = 0; i < barCount; i++) {
            float x = startX + barWidth / 2f + i * barWidth * 2;
            // Half-height is clamped to at least 4 px, so a bar is never shorter than an 8 px line
            // plus its round caps.
            float barH = Math.max(barHeights[i] / 2f, 4);
            paint.setStrokeWidth(barWidth);
            canvas.drawLine(x, centerY - barH, x, centerY + barH, paint);
        }
    }
}
