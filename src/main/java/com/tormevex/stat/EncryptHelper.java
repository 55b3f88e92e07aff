/*
 * Encrypts a string with a fixed key through EncrytCompatibleWithiOSUtil and returns Base64 text
 * without line breaks.
 */
package com.tormevex.stat;

import android.util.Base64;

import com.tormevex.stat.util.EncrytCompatibleWithiOSUtil;

public class EncryptHelper {
    /**
     * Returns {payload, flag}. Flag "0" means the payload is the encrypted bytes; flag "1" means
     * encryption threw and the payload is the plain content in the default charset.
     */
    public static String[] generateEncryptV1(String content) {
        try {
            byte[] datas = EncrytCompatibleWithiOSUtil.encode(getKey(), content);

            return new String[]{getBase64(datas), "0"};
        } catch (Exception e) {
            return new String[]{getBase64(content.getBytes()), "1"};
        }
    }

    public static String getKey() {
        return "t1234567";
    }

    public static String getBase64(byte[] data) {
        String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
        return new StringBuffer(base64).toString();
    }

    /**
     * Reverses the Base64 text, so "QUJD" becomes "DJUQ".
     */
    public static String getReverseBase64(byte[] data) {
        String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
        return new StringBuffer(base64).reverse().toString();
    }
}
