/*
 * Animates a set of sine lines across the view's width. Callers add Wave objects, each with its
 * own amplitude, frequency, phase, offset, reusable path and paint. On every frame, onDraw
 * advances each wave's phase by the shared speed and rebuilds its path point by point. start sets
 * the play flag and asks for a redraw, and each frame then schedules the next one until stop
 * clears the flag. The style decides whether lines keep full height or taper to zero at both
 * edges.
 */
package com.tormevex.base.view.voiceview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class VoiceWaveView extends View {
    private static final String TAG = "WaveView";
    /**平常样式*/
    public static final int STYLE_NORMAL = 0;
    /**缩小样式*/
    public static final int STYLE_SHRINK = 1;

    /**波形集合*/
    private List<Wave> waves;
    /**波动样式*/
    private int style = STYLE_NORMAL;
    /**波动速度*/
    private float speed;
    /**是否在播放*/
    private boolean play;

    public VoiceWaveView(Context context) {
        super(context);
        init();
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 2.75 gives 8.25
     * + 0.5, which truncates to 8.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void init(){
        // Phase advance in radians per frame; VoicePrintView replaces it with 0.8 after this
        // constructor runs.
        speed = 0.2f;
        waves = new ArrayList<>();
    }

    public void addWave(Wave wave) {
        waves.add(wave);
    }
    public void removeWave(Wave wave) {
        waves.remove(wave);
    }
    public void removeWave(int position) {
        waves.remove(position);
    }
    /**
     * Returns the live list, so changes made through it appear on the next frame.
     */
    public List<Wave> getWaves() {
        return waves;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 当前像素宽
        int pixels = getWidth();
        // Moves y = 0 to the vertical middle so sine values swing above and below the centre line.
        canvas.translate(0, getHeight() * 1.0f / 2);
        for (Wave wave : waves) {
            // The path object is reused across frames, so it is cleared first; otherwise earlier
            // frames' points would stay in the drawing.
            Wave.pathOf(wave).reset();
            float originX;
            // Phase grows by speed on each frame, which makes the line travel sideways; the value
            // only accumulates and is never wrapped.
            Wave.setPhaseOf(wave, Wave.phaseOf(wave) + speed);
            // 坐标系绘制
            for (int i = 0; i <= pixels; i++) {
                // 波的实时Y坐标
                float kperY = Wave.amplitudeOf(wave) * (float) Math.sin(Wave.frequencyOf(wave) * i + Wave.phaseOf(wave));
                // Offset is added before the taper below, so in the shrink style it is scaled as
                // well.
                originX = kperY + Wave.offsetOf(wave);
                // 动态波形效果
                float per = 1f;
                if (style != STYLE_NORMAL) {
                    float center = pixels * 1.0f / 2;
                    // Yields 0 at the middle and 1 at both edges: with width 200, x = 50 gives
                    // 0.5, which halves that point's height.
                    per = Math.abs(i - center) / center;
                }
                // 通过Y坐标的偏移可以对波形进行风格设置（该风格为两边低中间高的波形）
                originX *= 1 - per;
                // The first point starts the path and every later one joins it, giving one segment
                // per pixel column up to and including the width.
                if (i == 0) {
                    Wave.pathOf(wave).moveTo(i, originX);
                } else {
                    Wave.pathOf(wave).lineTo(i, originX);
                }
            }
            // 画线
            canvas.drawPath(Wave.pathOf(wave), Wave.paintOf(wave));
        }
        // 播放，延迟刷新
        if(play)
            postInvalidateDelayed(10);
    }

    /**
     * Holds one line's shape and drawing state; onDraw reads it through the static accessors,
     * which return the same fields as the getters.
     */
    public static class Wave {
        /** 波形振幅 */
        private float amplitude;
        /** 波形频率 */
        private float omega;
        /** 波形初始相位 */
        private float phi;
        /** 位置偏移量 */
        private float offset;
        /** 波形线条 */
        private Path wavePath;
        /** 波形画笔 */
        private Paint wavePaint;

        public Wave() {
            // Defaults give a 30-pixel swing and 0.015 radians per pixel, so one full cycle spans
            // about 419 pixels. The paint draws black outlines 5 pixels wide.
            amplitude = 30;
            omega = 0.015f;
            phi = 0;
            offset = 0;
            wavePath = new Path();
            wavePaint = new Paint();
            wavePaint.setColor(Color.BLACK);
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setAntiAlias(true);
            wavePaint.setStrokeWidth(5);
        }

        /** 获取 波形振幅 */
        public float getA() {
            return amplitude;
        }

        /** 设置 波形频率 */
        public void setOmega(float omega) {
            this.omega = omega;
        }

        /** 获取 波形初始相位 */
        public float getPhi() {
            return phi;
        }

        /** 设置 位置偏移量 */
        public void setK(float k) {
            this.offset = k;
        }

        /** 获取 波形线条 */
        public Path getWavePath() {
            return wavePath;
        }

        /** 获取 波形画笔 */
        public Paint getWavePaint() {
            return wavePaint;
        }

        /** 获取 波形频率 */
        public float getOmega() {
            return omega;
        }

        /** 获取 位置偏移量 */
        public float getK() {
            return offset;
        }

        /** 设置 波形振幅 */
        public void setA(float a) {
            this.amplitude = a;
        }

        /** 设置 波形初始相位 */
        public void setPhi(float phi) {
            this.phi = phi;
        }

        public static float amplitudeOf(Wave wave) {
            return wave.amplitude;
        }

        public static float offsetOf(Wave wave) {
            return wave.offset;
        }

        public static float frequencyOf(Wave wave) {
            return wave.omega;
        }

        public static float phaseOf(Wave wave) {
            return wave.phi;
        }

        public static Paint paintOf(Wave wave) {
            return wave.wavePaint;
        }

        public static Path pathOf(Wave wave) {
            return wave.wavePath;
        }

        public static void setPhaseOf(Wave wave, float phase) {
            wave.phi = phase;
        }
    }

    /**
     * 设置波动效果风格, 传入styleType 即可
     *
     * @param styleType 模式为两类<br>
     *                  0、平常样式<br>
     *                  1、两边低中间高
     */
    public void setStyle(int styleType) {
        style = styleType;
    }

    /**
     * 开始播放
     */
    public void start(){
        // The invalidate triggers the first onDraw, which then keeps requesting frames while play
        // stays true.
        play = true;
        // 执行重绘
        invalidate();
    }

    /**
     * 停止播放
     */
    public void stop(){
        // Only clears the flag; the frame already scheduled still draws, then no further frame is
        // requested.
        play = false;
    }

    /**
     * 设置波动速率
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
