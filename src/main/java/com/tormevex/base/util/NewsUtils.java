/*
 * Appends a comment count to a title and shows it in a TextView, smaller and in grey.
 */
package com.tormevex.base.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class NewsUtils {
    /**
     * Sets title to content, two spaces and commentCount, giving the appended part, spaces
     * included, a 40-pixel size and a grey colour. A null or empty commentCount returns without
     * touching title, so the view keeps its previous text and content is not shown. Example: "Hi"
     * and "12" give "Hi  12", with both spans on [2, 6).
     */
    public static void populate(TextView title, String content, String commentCount) {
        int seed1 = 124 % 2;
        if (seed1 != 0) {
            int mix1 = seed1;
            mix1 += 16;
            mix1 *= 89;
            mix1 ^= 76;
            mix1 *= 50;
        }
        int seed2 = 34 % 2;
        if (seed2 != 0) {
            int mix2 = seed2 ^ 40;
            mix2 |= 82;
            mix2 *= 19;
        }
        int seed3 = 14 % 2;
        if (seed3 != 0) {
            int mix3 = seed3 ^ 41;
            mix3 = 106 & mix3;
            mix3 += 36;
        }
        if (commentCount == null || TextUtils.isEmpty(commentCount)) {
            return;
        }
        String close = "  " + commentCount;
        String e = content + close;
        Spannable sp = new SpannableString(e);
        int start = content.length();
        int end = start + close.length();
        AbsoluteSizeSpan fontSizeSpan = new AbsoluteSizeSpan(40);
        sp.setSpan(fontSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);
        sp.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(sp);

    }
}
