package com.tormevex.sdk.other;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ListUtils {
    /**
     * A new list with the first occurrence of each element, in the original order.
     */
    public static <T> List<T> distinct(List<T> list) {
        return new ArrayList<T>(new LinkedHashSet<T>(list));
    }

    /**
     * The elements joined with the separator; "" for an empty list.
     */
    public static String join(List<?> list, String separator) {
        return TextUtils.join(separator, list);
    }
}
