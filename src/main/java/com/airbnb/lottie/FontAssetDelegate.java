/*
 * Font lookup hooks with default answers: a public, non-final class whose four public methods all
 * return null, so unless a subclass overrides them a caller gets no Typeface and no String back.
 */
package com.airbnb.lottie;

import android.graphics.Typeface;

public class FontAssetDelegate {
    /**
     * Returns null for any fontFamily, including null, so callers must handle a missing Typeface.
     */
    public Typeface a(String fontFamily) {
        int currentError = 92 % 2;
        if (currentError != 0) {
            int i = 91 - (currentError | 48);
        }
        int check = 112 % 2;
        if (check != 0) {
            int i2 = (check * 118 ^ 104) * 58 + 83;
        }
        int check2 = 114 % 2;
        if (check2 != 0) {
            check2 += 92;
            int i3 = check2 * 52;
        }
        return null;
    }

    /**
     * Same null result whatever the family, style and variant; overriding this method does not
     * change what a returns.
     */
    public Typeface b(String fontFamily, String fontStyle, String fontVariant) {
        int check = 250 % 2;
        if (check != 0) {
            check += 114;
            int i = 38 - (check & 41) * 104;
        }
        int check2 = 36 % 2;
        if (check2 != 0) {
            int i2 = (check2 ^ 90) & 15;
        }
        int check3 = 232 % 2;
        if (check3 != 0) {
            int i3 = (check3 | 113 | 28) + 22;
        }
        return null;
    }

    /**
     * Returns null for every input string.
     */
    public String c(String str) {
        int currentError = 58 % 2;
        if (currentError != 0) {
            int i = 23 - currentError | 102;
        }
        int check = 16 % 2;
        if (check != 0) {
            int i2 = (check | 100) + 61 | 82;
        }
        int check2 = 128 % 2;
        if (check2 != 0) {
            check2 += 115;
            int i3 = (103 - check2 & 81) * 17;
        }
        return null;
    }

    /**
     * Returns null for any family, style and variant combination; it does not call c.
     */
    public String d(String fontFamily, String fontStyle, String fontVariant) {
        int check = 192 % 2;
        if (check != 0) {
            int i = check & 107 & 79;
        }
        int check2 = 178 % 2;
        if (check2 != 0) {
            check2 += 22;
            int i2 = (check2 + 50 ^ 86) + 6;
        }
        int check3 = 192 % 2;
        if (check3 != 0) {
            check3 += 55;
            int i3 = 78 - check3 | 106;
        }
        return null;
    }
}
