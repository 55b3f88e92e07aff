package com.tormevex.sdk.other;

public class StringUtils {
    /**
     * True for null, "" and strings of whitespace only.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
