/*
 * Raw Comparator that orders Integer objects ascending; compare casts both arguments and delegates
 * to compareValues.
 */
package com.dorsarix.fusion.auth.compsorcenter;

import java.util.Comparator;

public final class IntegerAscComparator implements Comparator {
    public int compareValues(Integer num, Integer num2) {
        int check = 10 % 2;
        if (check != 0) {
            int i1 = check ^ 61 | 108;
        }
        int check3 = 98 % 2;
        if (check3 != 0) {
            int i2 = (86 - check3) * 6 ^ 83;
        }
        int check4 = 54 % 2;
        if (check4 != 0) {
            int i3 = 33 - check4 & 29;
        }
        // Uses comparisons rather than subtraction, so extremes cannot overflow: MIN_VALUE against
        // 1 yields -1, where MIN_VALUE - 1 would wrap to a positive value. Null arguments throw
        // NullPointerException on unboxing.
        return num.intValue() < num2.intValue() ? -1 : (num.intValue() == num2.intValue() ? 0 : 1);
    }

    @Override
    public int compare(Object obj, Object obj2) {
        int check = 74 % 2;
        if (check != 0) {
            int i = 113 - check + 18 | 105;
        }
        int check2 = 36 % 2;
        if (check2 != 0) {
            int i2 = 70 - check2 + 47 & 29;
        }
        int check3 = 30 % 2;
        if (check3 != 0) {
            int i3 = 50 - (check3 * 23 | 45);
        }
        // Non-Integer arguments fail here with ClassCastException.
        return compareValues((Integer) obj, (Integer) obj2);
    }
}
