/*
 * Text keyframe animation that picks whole DocumentData values and never blends them. i forwards
 * to p, which hands the keyframe data to a value callback when field e is set and otherwise
 * switches from keyframe.b to keyframe.c only at progress 1.0. q adapts a String callback into a
 * DocumentData callback registered through super.n, reusing one LottieFrameInfo and one
 * DocumentData across calls.
 */
package com.airbnb.lottie.animation.keyframe;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class TextKeyframeAnimation extends KeyframeAnimation {
    public TextKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public Object i(Keyframe keyframe, float f) {
        int check = 8 % 2;
        if (check != 0) {
            int i = (check & 31) * 84 & 67;
        }
        int check2 = 248 % 2;
        if (check2 != 0) {
            int i2 = (check2 ^ 32) & 107;
        }
        int check3 = 220 % 2;
        if (check3 != 0) {
            int i3 = 75 - (33 - (check3 & 107));
        }
        return p(keyframe, f);
    }

    public DocumentData p(Keyframe<DocumentData> keyframe, float f) {
        int check = 42 % 2;
        if (check != 0) {
            int i = (check | 17) & 100;
        }
        int check2 = 236 % 2;
        if (check2 != 0) {
            int i2 = 7 - ((check2 ^ 37) & 75);
        }
        int check3 = 144 % 2;
        if (check3 != 0) {
            int i3 = (116 - check3) * 77 & 85;
        }
        // With a callback set, a null keyframe.h is passed as Float.MAX_VALUE and a null
        // keyframe.c is replaced by keyframe.b, so the callback never receives null for those two
        // arguments.
        LottieValueCallback<DocumentData> lottieValueCallback = this.e;
        if (lottieValueCallback != null) {
            float f2 = keyframe.g;
            Float f3 = keyframe.h;
            return lottieValueCallback.b(f2, f3 == null ? Float.MAX_VALUE : f3.floatValue(), keyframe.b, keyframe.c == null ? keyframe.b : keyframe.c, f, d(), f());
        }
        // Without a callback only exactly 1.0 selects keyframe.c: f = 0.99 returns b, f = 1.0 with
        // c set returns c, and f = 1.0 with c null falls back to b.
        if (f == 1.0f) {
            DocumentData t = keyframe.c;
            if (t != null) {
                return t;
            }
        }
        return keyframe.b;
    }

    public void q(final LottieValueCallback<String> lottieValueCallback) {
        int check = 176 % 2;
        if (check != 0) {
            int i = ((check | 84) ^ 51) & 11 ^ 19;
        }
        int check2 = 208 % 2;
        if (check2 != 0) {
            int i2 = ((check2 | 104) & 97) * 48;
        }
        int check3 = 36 % 2;
        if (check3 != 0) {
            int i3 = ((check3 ^ 77) + 76 + 53) * 57;
        }
        // Created once per q call and shared by every later frame, so each result is the same
        // DocumentData instance, overwritten on the next call.
        final LottieFrameInfo lottieFrameInfo = new LottieFrameInfo();
        final DocumentData documentData = new DocumentData();
        super.n(new LottieValueCallback() {
            @Override
            public Object a(LottieFrameInfo lottieFrameInfo2) {
                int check = 184 % 2;
                if (check != 0) {
                    int i = (check & 95) * 9;
                }
                int check2 = 136 % 2;
                if (check2 != 0) {
                    int i2 = (check2 ^ 13) & 6;
                }
                int check3 = 114 % 2;
                if (check3 != 0) {
                    check3 += 54;
                    int i3 = check3 | 85;
                }
                return e(lottieFrameInfo2);
            }

            public DocumentData e(LottieFrameInfo lottieFrameInfo2) {
                lottieFrameInfo.h(lottieFrameInfo2.f(), lottieFrameInfo2.a(), ((DocumentData) lottieFrameInfo2.g()).a, ((DocumentData) lottieFrameInfo2.b()).a, lottieFrameInfo2.d(), lottieFrameInfo2.c(), lottieFrameInfo2.e());
                String str = (String) lottieValueCallback.a(lottieFrameInfo);
                // Mirrors p: the b() document is used only when c() is exactly 1.0, otherwise the
                // g() document supplies the fields copied below.
                DocumentData documentData2 = lottieFrameInfo2.c() == 1.0f ? (DocumentData) lottieFrameInfo2.b() : (DocumentData) lottieFrameInfo2.g();
                // Only the text comes from the String callback; the remaining fields b through m
                // are copied from the chosen document.
                documentData.a(str, documentData2.b, documentData2.c, documentData2.d, documentData2.e, documentData2.f, documentData2.g, documentData2.h, documentData2.i, documentData2.j, documentData2.k, documentData2.l, documentData2.m);
                return documentData;
            }
        });
    }
}
