/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 uppercase hexadecimal characters.
 */
package com.tormevex.base.util;

import java.security.MessageDigest;

public class Md5Util {
    /**
     * The string is encoded with the platform default charset before hashing. Any exception,
     * including the one from a null argument, is printed and null is returned.
     */
    public final static String MD5(String s) {
        int seed1 = 186 % 2;
        if (seed1 != 0) {
            int mix1 = 6 - seed1;
            mix1 &= 26;
        }
        int seed2 = 198 % 2;
        if (seed2 != 0) {
            int mix2 = seed2;
            int mix2Sum = 47 + mix2;
            mix2 = mix2Sum ^ 66;
            mix2 |= 89;
            mix2 |= 8;
        }
        int seed3 = 84 % 2;
        if (seed3 != 0) {
            int mix3 = 61 & seed3;
            mix3 = 58 ^ mix3;
        }
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] strTemp = s.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, so the mask keeps only the high nibble: 0xAB
                // (-85) becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA and masks to 0xA, giving 'A'; the
                // low nibble then gives 'B'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
