package com.tormevex.base.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class Strings {

    /**
     * 流 转 string
     * @param is stream
     * @return str
     * @throws IOException exception
     */
    public static String fromStream(InputStream is) throws IOException {
        StringBuffer sb = new StringBuffer();

        int size = 1024 * 4;
        byte[] buffer = new byte[size];

        int readed = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The first pass appends zero bytes. All bytes are decoded once at the end with the platform
        // default charset.
        try {
            while (readed != -1) {
                bos.write(buffer, 0, readed);
                readed = is.read(buffer);
            }
        } finally {
            is.close();
        }
        sb.append(bos.toString());

        return sb.toString();
    }

    /**
     * 判断字符串是否为空。null和“”  都是为 true
     */
    public static boolean isEmpty(String str) {
        if (str == null) {
            return true;
        } else if (str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sizes under 1 MiB are given in KB, larger ones in M, with up to two decimals. For example,
     * 1536 gives "1.5KB" and 3145728 gives "3M".
     */
    public static String setFileSize(long f) {
        DecimalFormat df = new DecimalFormat("###.##");

        float f_temp = (float) f / (1024 * 1024);
        if (f_temp < 1) {
            f_temp = (float) f / 1024;
            return df.format(Double.valueOf(f_temp).doubleValue()) + "KB";
        } else {
            return df.format(Double.valueOf(f_temp).doubleValue()) + "M";
        }
    }
}
