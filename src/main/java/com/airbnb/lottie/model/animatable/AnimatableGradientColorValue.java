/*
 * Normalizes gradient keyframes before building their animation. The constructor runs the list
 * through e, which replaces each keyframe by d; d merges the d() arrays of keyframe.b and
 * keyframe.c via f when their lengths differ and rebuilds both through a(f), so the paired values
 * share one array. a() then wraps the stored list, this.a, in a GradientColorKeyframeAnimation.
 */
package com.airbnb.lottie.model.animatable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.List;

public class AnimatableGradientColorValue extends BaseAnimatableValue<GradientColor, GradientColor> {
    public AnimatableGradientColorValue(List<Keyframe<GradientColor>> list) {
        // e runs before the superclass constructor receives the list, so the stored keyframes are
        // already normalized.
        super(e(list));
    }

    public static Keyframe<GradientColor> d(Keyframe<GradientColor> keyframe) {
        int check = 178 % 2;
        if (check != 0) {
            int i = check ^ 89 ^ 79 | 38;
        }
        int check2 = 124 % 2;
        if (check2 != 0) {
            int i2 = check2 * 63 & 66;
        }
        int check3 = 70 % 2;
        if (check3 != 0) {
            int i3 = (check3 ^ 86) * 14;
        }
        GradientColor gradientColor = keyframe.b;
        GradientColor gradientColor2 = keyframe.c;
        // Only lengths are compared: equal-length arrays with different values are kept as they
        // are, and a keyframe with a null b or c is returned unchanged.
        if (gradientColor != null && gradientColor2 != null && gradientColor.d().length != gradientColor2.d().length) {
            float[] f = f(gradientColor.d(), gradientColor2.d());
            return keyframe.b(gradientColor.a(f), gradientColor2.a(f));
        }
        return keyframe;
    }

    public static List<Keyframe<GradientColor>> e(List<Keyframe<GradientColor>> list) {
        int check = 116 % 2;
        if (check != 0) {
            int i = (38 - check) * 7;
        }
        int check2 = 54 % 2;
        if (check2 != 0) {
            int i2 = (30 - check2 | 39) + 99 & 53;
        }
        int check3 = 6 % 2;
        if (check3 != 0) {
            int i3 = 74 - (3 - check3);
        }
        // Replaces entries in place and returns the same list, so the caller's list must support
        // set; an unmodifiable list throws UnsupportedOperationException.
        for (int i = 0; i < list.size(); i++) {
            list.set(i, d(list.get(i)));
        }
        return list;
    }

    public static float[] f(float[] fArr, float[] fArr2) {
        int check = 16 % 2;
        if (check != 0) {
            check += 63;
            int i1 = check & 24 & 40;
        }
        int check2 = 118 % 2;
        if (check2 != 0) {
            check2 += 28;
            int i2 = check2 | 67;
        }
        int check3 = 178 % 2;
        if (check3 != 0) {
            int i3 = 22 - check3 & 103;
        }
        // Merges two arrays into sorted distinct values: {0, 0.5, 1} and {0, 0.3, 1} combine to
        // {0, 0, 0.3, 0.5, 1, 1} and compact to {0, 0.3, 0.5, 1}.
        float[] fArr3 = new float[fArr.length + fArr2.length];
        System.arraycopy(fArr, 0, fArr3, 0, fArr.length);
        System.arraycopy(fArr2, 0, fArr3, fArr.length, fArr2.length);
        Arrays.sort(fArr3);
        // NaN as the previous value makes the first element always kept, since NaN compares
        // unequal to everything; for the same reason each NaN in the input is kept.
        float f = Float.NaN;
        int i = 0;
        for (float f2 : fArr3) {
            if (f2 != f) {
                fArr3[i] = f2;
                i++;
                f = f2;
            }
        }
        // i counts the distinct values written to the front of fArr3, so this drops the leftover
        // tail.
        return Arrays.copyOfRange(fArr3, 0, i);
    }

    @Override
    public BaseKeyframeAnimation<GradientColor, GradientColor> a() {
        int i = 222 % 2;
        if (i != 0) {
            int i2 = (2 - i) * 36;
        }
        int check = 34 % 2;
        if (check != 0) {
            int i4 = 56 - check * 44 ^ 93;
        }
        int i3 = 46 % 2;
        if (i3 != 0) {
            int i5 = 23 - (i3 * 114 ^ 56);
        }
        // Each call builds a new animation over the stored keyframe list.
        return new GradientColorKeyframeAnimation(this.a);
    }

    @Override
    public List b() {
        int check = 150 % 2;
        if (check != 0) {
            int i1 = 70 - (check & 88);
        }
        int check2 = 118 % 2;
        if (check2 != 0) {
            int i2 = (check2 & 116) + 41;
        }
        int check3 = 214 % 2;
        if (check3 != 0) {
            int i3 = (91 - check3 | 120) & 86;
        }
        return super.b();
    }

    @Override
    public boolean c() {
        int i = 76 % 2;
        if (i != 0) {
            i += 31;
            int i2 = i ^ 64 | 24;
        }
        int check = 208 % 2;
        if (check != 0) {
            int i5 = (check | 71) * 13;
        }
        boolean c = super.c();
        int i3 = 190 % 2;
        if (i3 != 0) {
            int i4 = 97 - ((i3 | 26) & 3) & 101;
        }
        return c;
    }

    @Override
    public String toString() {
        int check = 228 % 2;
        if (check != 0) {
            int i1 = check & 43 | 115;
        }
        int check2 = 118 % 2;
        if (check2 != 0) {
            int i2 = (check2 * 70 & 23) * 82;
        }
        int check3 = 20 % 2;
        if (check3 != 0) {
            int i3 = 75 - ((check3 | 58) ^ 56) | 74;
        }
        String superString = super.toString();
        return superString;
    }
}
