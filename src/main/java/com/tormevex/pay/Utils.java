/*
 * Returns a string of the given length, each character picked at random from 36 lowercase letters
 * and digits; a length of zero or less returns an empty string.
 */
package com.tormevex.pay;

import java.util.Random;

public class Utils {

    public static String randomString(int length) {
        Random random = new Random();
        StringBuffer sBuffer = new StringBuffer();
        String enu = "abcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < length; i++) {
            sBuffer.append(enu.charAt(random.nextInt(enu.length())));
        }
        return sBuffer.toString();
    }

}
