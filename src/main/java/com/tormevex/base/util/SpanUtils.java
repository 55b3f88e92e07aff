/*
 * Helpers that style a TextView and return {start, end} index pairs, end exclusive, for "((...))"
 * markers or whole-word matches. Word matching lower-cases both strings and treats characters
 * accepted by isSplit as boundaries; getQueryMarker splits content into words and searches each
 * one in the query through getQueryMarkerByWord.
 */
package com.tormevex.base.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class SpanUtils {
    public SpanUtils() {
    }

    /**
     * The size span covers preSize up to endSize, with textSize converted from dip to pixels; the
     * colour span covers the two characters after endSize, so msg needs at least endSize + 2
     * characters or setSpan throws.
     */
    public static void changeTextSize(TextView tv, String msg, int preSize, int endSize, int textSize, int textColor) {
        SpannableString sp = new SpannableString(msg);
        sp.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(tv.getContext(), textSize)), preSize, endSize, 33);
        sp.setSpan(new ForegroundColorSpan(textColor), endSize, endSize + 2, 33);
        tv.setText(sp);
    }

    /**
     * Example: "a((b))c((d" gives {1, 6}; the next "((" at 7 has no closing "))", so the loop
     * stops.
     */
    public static int[][] getMarkerNews(String str) {
        if(str.length() == 0) {
            return new int[0][];
        } else {
            int strlen = str.length();
            List<int[]> ranges = new ArrayList();

            for(int i = 0; i < strlen; ++i) {
                int start = str.indexOf("((", i);
                int end = start < 0 ? -1 : str.indexOf("))", start);
                // The next search starts one past the found "))"; a -1 here ends the loop at the
                // break below.
                i = end;
                if(start <= -1 || end <= 0) {
                    break;
                }
                int[] item = new int[]{start, end + 2};
                ranges.add(item);
            }

            int[][] result = new int[ranges.size()][2];
            ranges.toArray(result);
            return result;
        }
    }

    private static List<int[]> getQueryMarker(String content, String query) {
        List<int[]> ret = new ArrayList();
        String newScpt = content.toLowerCase();
        String wd = query.toLowerCase();
        List<String> words = new ArrayList();
        int pos = -1;

        for(int i = 0; i < newScpt.length(); ++i) {
            if(isSplit(newScpt.charAt(i))) {
                // Only runs of two or more characters become words: with pos -1 and a separator at
                // 1, "a" is skipped.
                if(i > pos + 2) {
                    String item = newScpt.substring(pos + 1, i);
                    if(!words.contains(item)) {
                        words.add(item);
                    }
                }

                pos = i;
            }
        }

        // The run after the last separator follows the same two-character rule.
        if(newScpt.length() > pos + 2) {
            String item = newScpt.substring(pos + 1, newScpt.length());
            if(!words.contains(item)) {
                words.add(item);
            }
        }

        for(String word : words) {
            ret.addAll(getQueryMarkerByWord(word, wd));
        }

        return ret;
    }

    private static List<int[]> getQueryMarkerByWord(String word, String query) {
        query = query.toLowerCase();
        word = word.toLowerCase();
        List<int[]> ret = new ArrayList();
        int qlen = word.length();
        int start = 0;

        while(true) {
            // An empty word would match everywhere, so it yields nothing.
            if(qlen == 0 || (start = query.indexOf(word, start)) < 0) {
                return ret;
            }
            // a match must start and end at a word boundary, also at position 0
            if(start != 0 && !isSplit(query.charAt(start - 1))) {
                ++start;
                continue;
            }
            if(start + qlen <= query.length() - 1 && !isSplit(query.charAt(start + qlen))) {
                ++start;
                continue;
            }

            // The end is the next separator after start, or the query's length, and searching
            // resumes there, so matches never overlap.
            int[] marker = new int[]{start, getWordEnd(query, start)};
            ret.add(marker);
            start = marker[1];
        }
    }

    /**
     * Returns the start of the first whole-word match of query inside word, or -1.
     */
    public static int getStartPos(String query, String word) {
        int index = -1;
        List<int[]> ret;
        if((ret = getQueryMarkerByWord(query, word)).size() > 0) {
            int[] marker = ret.get(0);
            if(marker.length > 0) {
                index = marker[0];
            }
        }

        return index;
    }

    private static int getWordEnd(String str, int start) {
        while(true) {
            ++start;
            if(start < str.length()) {
                if(!isSplit(str.charAt(start))) {
                    continue;
                }

                return start;
            }

            return str.length();
        }
    }

    private static boolean isSplit(char c) {
        return c == 32 || c == 40 || c == 41 || c == '（' || c == '）' || c == 44 || c == ' ' || c == 9 || c == 10 || c == '\'' || c == '‘' || c == '’' || c == 46 || c == '。' || c == 34;
    }

    /**
     * Scans back from pos - 2 for a space and returns the index after it, or 0 if none.
     */
    public static int getLastStart(int pos, String content) {
        int start = 0;

        for(int i = pos - 2; i >= 0; --i) {
            char c = content.charAt(i);
            if(c == 32 || c == ' ') {
                start = i + 1;
                break;
            }
        }

        return start;
    }
}
