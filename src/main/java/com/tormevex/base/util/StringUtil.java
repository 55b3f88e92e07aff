/*
 * Small string helpers: one swaps ASCII apostrophes for a typographic right quote, the other
 * splits text, mapping null or empty input to an empty array.
 */
package com.tormevex.base.util;

import android.text.TextUtils;

public class StringUtil {

    /**
     * 单引号转义
     *
     * @return 转义后的。如果不存在单引号，则原字符串返回
     */
    public static String fixSingleQuote(String message) {
        boolean changed = false;
        char[] chars = message.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\'') {
                chars[i] = '’';
                changed = true;
            }
        }
        if (changed) {
            return new String(chars);
        }
        return message;
    }

    public static String[] getArrays(String str, String split) {
        if (TextUtils.isEmpty(str)) {
            return new String[]{};
        }

        // The separator is a regular expression, and trailing empty pieces are dropped.
        String[] results = str.split(split);
        return results;
    }
}
