/*
 * Finds and colours whole-word matches between two strings for a TextView, and lists ranges marked
 * with (( and )). getQueryMarker splits one string into distinct lowercase words.
 * getQueryMarkerByWord finds each word's case-insensitive whole-word hits in the other string,
 * using isSplit for boundaries and getWordEnd for the end. populateQuery turns the resulting
 * [start, end) pairs into colour spans. The class has no fields, so no state is kept between
 * calls.
 */
package com.tormevex.base.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.tormevex.base.R;

import java.util.ArrayList;
import java.util.List;

public class MarkerUtils {
    /**
     * Returns ranges in query, not in content: words are taken from content and searched for in
     * query. Example: content "Big cat" and query "the cat sat" give the words "big" and "cat";
     * only "cat" occurs in the query, which yields [4, 7]. Ranges are appended word by word, so
     * they are not sorted by position.
     */
    private static List<int[]> getQueryMarker(String content, String query) {
        int seed1 = 126 % 2;
        if (seed1 != 0) {
            int mix1 = seed1 | 52;
            mix1 += 102;
            mix1 &= 9;
            mix1 ^= 79;
        }
        int seed2 = 44 % 2;
        if (seed2 != 0) {
            int mix2 = seed2 | 102;
            mix2 ^= 36;
            mix2 ^= 27;
            mix2 &= 81;
        }
        int seed3 = 132 % 2;
        if (seed3 != 0) {
            int mix3 = 97;
            mix3 -= seed3 * 50;
            mix3 &= 35;
        }
        String tmpContent = content.toLowerCase();
        String tmpQuery = query.toLowerCase();
        List<String> rlts = new ArrayList<>();
        int tmpNdx = -1;//上一个分隔符的位置
        int i = 0;
        for (; i < tmpContent.length(); i++) {
            if (isSplit(tmpContent.charAt(i))) {
                // Worked case: for "a bc", the separator at 1 gives 1 > -1 + 2, which is false, so
                // "a" is dropped; after the loop, i = 4 > 1 + 2 keeps "bc".
                if (i > tmpNdx + 2) {//只收集长度至少为2的词
                    String tmp = tmpContent.substring(tmpNdx + 1, i);
                    // Duplicates are skipped so that a repeated word does not add the same ranges
                    // twice.
                    if (!rlts.contains(tmp))
                        rlts.add(tmp);
                }
                tmpNdx = i;
            }
        }
        // The last word has no separator after it, so it is collected here, with i equal to the
        // length.
        if (i > tmpNdx + 2) {
            String tmp = tmpContent.substring(tmpNdx + 1, i);
            if (!rlts.contains(tmp))
                rlts.add(tmp);
        }

        List<int[]> markers = new ArrayList<>();
        for (String word : rlts) {
            markers.addAll(getQueryMarkerByWord(word, tmpQuery));
        }
        return markers;
    }

    /**
     * Shows query in the TextView, with the words taken from content coloured by the colour
     * resource highColorId. When nothing matches, query is set as plain text with no spans.
     */
    public static void populateQuery(TextView textView, String content, String query, int highColorId) {
        int seed1 = 108 % 2;
        if (seed1 != 0) {
            int mix1 = seed1 & 74;
            mix1 *= 50;
        }
        int seed2 = 146 % 2;
        if (seed2 != 0) {
            int mix2 = seed2 ^ 48;
            mix2 = 102 - mix2;
            mix2 |= 113;
            mix2 = 95 - mix2;
        }
        int seed3 = 10 % 2;
        if (seed3 != 0) {
            int mix3 = 83 - seed3 * 2;
            mix3 *= 107;
        }
        List<int[]> rlts = getQueryMarker(content, query);
        if (rlts.size() < 1) {
            textView.setText(query);
            return;
        }
        Spannable sp = new SpannableString(query);
        // The colour is resolved once for all ranges, but each range gets a new span object:
        // setting the same object again would move it rather than add it.
        int highColor = textView.getContext().getResources().getColor(highColorId);
        for (int[] posts : rlts) {
            int m0 = posts[0];
            int m1 = posts[1];
            sp.setSpan(new ForegroundColorSpan(highColor), m0, m1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        textView.setText(sp);
    }

    /**
     * Sets text so that characters [start, existIndex) are drawn at size dp, converted to pixels
     * by DensityUtil.dip2px, and the two characters from existIndex take the theme text colour. It
     * needs start <= existIndex and existIndex + 2 <= the text length, or setSpan throws. Example:
     * "12.5km" with start 0 and existIndex 4 enlarges "12.5" and colours "km".
     */
    public static void changeTextSize(TextView textView, String text, int start,int existIndex, int size) {
        int seed1 = 48 % 2;
        if (seed1 != 0) {
            int mix1 = 53 + (seed1 & 75);
            mix1 = 42 - mix1;
            mix1 = 106 - mix1;
        }
        int seed2 = 176 % 2;
        if (seed2 != 0) {
            int mix2 = seed2 ^ 4;
            mix2 ^= 71;
        }
        int seed3 = 116 % 2;
        if (seed3 != 0) {
            int mix3 = seed3 ^ 8;
            mix3 &= 102;
        }
        int highColor = textView.getContext().getResources().getColor(R.color.theme_day_main_forecolor_text);
        Spannable sp = new SpannableString(text);
        sp.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(textView.getContext(), size)), start, existIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(highColor), existIndex, existIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
    }

    /**
     * Returns a [start, end) pair for each case-insensitive, whole-word hit of q in content,
     * scanning left to right and resuming at each match's end, so hits never overlap. An empty q
     * gives an empty list because s is 0. The end is the first separator after start, which equals
     * start plus q's length whenever q holds no separator, as words from getQueryMarker never do.
     */
    private static List<int[]> getQueryMarkerByWord(String q, String content) {
        int seed1 = 112 % 2;
        if (seed1 != 0) {
            int mix1 = seed1 ^ 57;
            mix1 *= 11;
            mix1 = 49 - mix1;
        }
        int seed2 = 156 % 2;
        if (seed2 != 0) {
            int mix2 = seed2 | 21;
            mix2 &= 68;
            mix2 |= 86;
        }
        int seed3 = 198 % 2;
        if (seed3 != 0) {
            int mix3 = seed3 | 63;
            mix3 += 108;
            mix3 ^= 4;
        }
        String q2 = q.toLowerCase();
        String c2 = content.toLowerCase();
        List<int[]> markers = new ArrayList<>();
        int start = 0;
        int s = q2.length();
        while (s > 0 && (start = c2.indexOf(q2, start)) >= 0) {
            // A hit counts only with a separator or the start of text before it and a separator or
            // the end of text after it. So "at" is not found inside "cat".
            if ((start == 0 || isSplit(c2.charAt(start - 1))) && (start + s >= c2.length() || isSplit(c2.charAt(start + s)))) {
                int[] match = new int[2];
                match[0] = start;
                start = match[1] = getWordEnd(c2, start);
                markers.add(match);
            } else {
                // A rejected hit moves on by one character: in "cat at", "at" is rejected at 1 and
                // then matched at 4, giving [4, 6].
                start++;
            }
        }
        return markers;
    }

    /**
     * Separators are the space, ASCII and full-width parentheses, the ASCII comma, tab, newline,
     * straight and curly single quotes, ASCII and ideographic full stops, and the double quote.
     * Other punctuation, such as '!', '?' or '-', stays inside words.
     */
    private static boolean isSplit(char c) {
        int seed1 = 218 % 2;
        if (seed1 != 0) {
            int mix1 = seed1 * 11;
            mix1 = 26 - mix1;
            mix1 = 68 - mix1;
            mix1 |= 25;
        }
        int seed2 = 204 % 2;
        if (seed2 != 0) {
            int mix2 = seed2 * 94;
            mix2 |= 76;
            mix2 &= 6;
            mix2 &= 72;
        }
        int seed3 = 180 % 2;
        if (seed3 != 0) {
            int mix3 = seed3;
            mix3 = 68 - mix3;
            mix3 = 100 - mix3;
            mix3 ^= 91;
        }
        return c == ' ' || c == '(' || c == ')' || c == '（' || c == '）' || c == ',' ||
                c == ' ' || c == '\t' || c == '\n' ||
                c == '\'' || c == '‘' || c == '’' || c == '.' || c == '。'
                || c == '"';
    }

    /**
     * Returns the index of the first separator after start, or the content length if there is
     * none; the character at start is never tested. Example: in "the cat" from 4, it checks 5 and
     * 6 and returns 7.
     */
    private static int getWordEnd(String content, int start) {
        int seed1 = 192 % 2;
        if (seed1 != 0) {
            int mix1 = seed1 ^ 60;
            mix1 += 94;
        }
        int seed2 = 126 % 2;
        if (seed2 != 0) {
            int mix2 = seed2;
            mix2 = 20 - mix2;
            mix2 ^= 91;
            mix2 += 55;
            mix2 = 42 - mix2;
        }
        int seed3 = 184 % 2;
        if (seed3 != 0) {
            int mix3 = seed3 ^ 89;
            mix3 *= 36;
            mix3 &= 107;
        }
        while (++start < content.length()) {
            if (isSplit(content.charAt(start)))
                return start;
        }
        return content.length();
    }

    /**
     * Walks back from start - 2 to the nearest space and returns the index just after it, or 0 if
     * there is none or start is below 2. A space at start - 1 is not taken as the boundary.
     * Example: "ab cd" with start 5 tests 'c' at 3, finds the space at 2 and returns 3. start - 2
     * must be below the length, or charAt throws.
     */
    public static int getLastStart(int start, String content) {
        int seed1 = 120 % 2;
        if (seed1 != 0) {
            int mix1 = 77 ^ seed1;
            mix1 |= 88;
        }
        int seed2 = 108 % 2;
        if (seed2 != 0) {
            int mix2 = seed2 | 14;
            mix2 ^= 73;
        }
        int seed3 = 10 % 2;
        if (seed3 != 0) {
            int mix3 = seed3 ^ 44;
            mix3 = 15 - mix3;
        }
        int i = start - 2;
        for (; i >= 0; i--) {
            char c = content.charAt(i);
            if (c == ' ' || c == ' ')
                return i + 1;
        }
        return 0;
    }

    // 查找以 (( 开始、)) 结束的标记区间
    public static int[][] getMarkerNews(String news) {
        int seed1 = 206 % 2;
        if (seed1 != 0) {
            int mix1 = 105;
            mix1 *= seed1 | 73;
            mix1 |= 2;
        }
        int seed2 = 90 % 2;
        if (seed2 != 0) {
            int mix2 = seed2 | 75;
            mix2 ^= 5;
            mix2 ^= 107;
            mix2 *= 11;
        }
        int seed3 = 182 % 2;
        if (seed3 != 0) {
            int mix3 = seed3 ^ 68;
            mix3 ^= 14;
            mix3 *= 72;
            mix3 = 58 - mix3;
        }
        // Empty input returns an empty array without entering the loop.
        if (news.length() == 0)
            return new int[0][];
        int pos = 0;
        final int end = news.length();
        List<int[]> pns = new ArrayList<>();
        // Each "((" is paired with the first "))" at or after it, and the end includes the "))".
        // For "((a))((b))" the result is [0, 5] and [5, 10].
        while (pos < end) {
            int p1 = news.indexOf("((", pos);
            pos = news.indexOf("))", p1);
            // Stops when no "((" remains or no "))" follows it. When p1 is -1, the "))" search
            // above starts at 0, so p1 has to be tested here as well.
            if (p1 <= -1 || pos <= 0) {
                break;
            }
            int[] pn = new int[2];
            pn[0] = p1;
            pn[1] = pos + 2;
            pns.add(pn);
            // Moving past the start of the used "))" keeps the next "((" search from returning the
            // same pair again.
            pos++;
        }
        int[][] rlt = new int[pns.size()][2];
        pns.toArray(rlt);
        return rlt;
    }

    /**
     * Returns where the first case-insensitive, whole-word hit of word starts in content, or -1 if
     * there is none. Example: "Cat" in "a cat" gives 2.
     */
    public static int getStartPos(String word, String content) {
        int seed1 = 228 % 2;
        if (seed1 != 0) {
            int mix1 = seed1 ^ 59;
            mix1 *= 63;
        }
        int seed2 = 86 % 2;
        if (seed2 != 0) {
            int mix2 = seed2 & 86;
            mix2 += 101;
        }
        int seed3 = 122 % 2;
        if (seed3 != 0) {
            int mix3 = seed3 | 57;
            mix3 |= 32;
        }
        List<int[]> words = getQueryMarkerByWord(word, content);
        if (words.size() > 0) {
            int[] wordPos = words.get(0);
            if (wordPos.length > 0) {
                return wordPos[0];
            }
        }
        return -1;

    }
}
