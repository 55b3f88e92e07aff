/*
 * Provides list helpers that join strings in reverse order and remove duplicates.
 */
package com.tormevex.stat.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionUtil {

    /**
     * 将List中的内容倒插成一个字符串，成为一个新的字符串。
     */
    public static String toReverseString(List<String> l, String split) {
        // An empty list gives "", and otherwise ["a", "b", "c"] with "-" gives "c-b-a".
        if (l.size() < 1) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int len = l.size();
        sb.append(l.get(len - 1));
        for (int i = len - 2; i >= 0; i--) {
            sb.append(split);
            sb.append(l.get(i));
        }
        return sb.toString();
    }

    public static List<String> uniqueByOrder(List<String> originList) {
        List<String> result = new ArrayList<String>(10);
        Map<String, Object> tmp = new HashMap<String, Object>();
        Object o = new Object();
        // Scanning from the end keeps the last occurrence of each item, and the final reverse
        // restores forward order, so [a, b, a, c] collects c, a, b and returns [b, a, c].
        for (int i = originList.size() - 1; i >= 0; i--) {
            String item = originList.get(i);
            if (tmp.get(item) == null) {
                result.add(item);
                tmp.put(item, o);//the value is not important
            }
        }
        Collections.reverse(result);//reverse order
        return result;
    }

}
