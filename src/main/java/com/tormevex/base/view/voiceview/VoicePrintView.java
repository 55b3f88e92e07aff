/*
 * Drives a four-line voiceprint animation on top of the wave view. Each volume sample can push a
 * line's amplitude up, and every drawn frame lowers it again. The lines jump with loud input and
 * settle back while the parent keeps redrawing.
 */
package com.tormevex.base.view.voiceview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.tormevex.base.R;

import java.util.List;

public class VoicePrintView extends VoiceWaveView {
    public VoicePrintView(Context context) {
        super(context);
        init();
    }

    public VoicePrintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoicePrintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init(){
        // Builds exactly four lines, which setVolume depends on because it reads indexes 3 down to
        // 0. Amplitude goes 1, 6, 11, 16, alpha goes 102, 153, 204, 255, and stroke goes 4 to 4.9,
        // all rising with the index.
        for (int i = 0; i < 4; i++) {
            Wave wave = new Wave();
            wave.getWavePaint().setColor(getResources().getColor(R.color.main_color));
            wave.setA(1 + i * 5);
            wave.getWavePaint().setAlpha((int) ((0.4 + 0.2 * i) * 255));
            wave.getWavePaint().setStrokeWidth((float) (4 + 0.3 * i));
            addWave(wave);
        }
        setStyle(STYLE_SHRINK);
        setSpeed(0.8f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for(Wave wave : getWaves()){
            // Decays by 10 per frame only while the result stays positive, so an amplitude of 10
            // or less is left as it is.
            if(wave.getA() - 10 > 0)
                wave.setA(wave.getA() - 10);
        }
    }

    /**
     * 设置音量
     */
    public void setVolume(int volume) {
        volume = volume * 10;
        if (volume > getHeight() / 2)
            volume = getHeight() / 2;
        // Spreads the capped volume evenly over the lines: volume 4 becomes 40, the step is (40 -
        // 10) / 3 = 10, and the targets are 10, 20, 30, 40.
        float volume_avg = (volume - 10) * 1.0f / (4 - 1);
        List<Wave> waves = getWaves();
        int index = 3;
        for (; index >= 0; index--) {
            Wave wave = waves.get(index);
            float amplitude = (index * volume_avg + 10);
            // Amplitude is only raised here, so a quieter sample never cuts a line short; onDraw
            // brings it down over the following frames.
            if (amplitude > wave.getA()) {
                wave.setA(amplitude);
            }
        }
    }

    /**
     * 设置声纹颜色
     */
    public void setWaveColor(@ColorInt int intColor) {
        for (Wave wave : getWaves()) {
            wave.getWavePaint().setColor(intColor);
        }
    }

}
