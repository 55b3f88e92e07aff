package com.tormevex.base.util;

/**
 * The text encodings BytesEncodingDetect tells apart; javaname[i] is the Java charset name of index i.
 */
public class Encoding {
    public static final int GB2312 = 0;
    public static final int GBK = 1;
    public static final int BIG5 = 2;
    public static final int UTF8 = 3;
    public static final int UTF16LE = 4;
    public static final int UTF16BE = 5;
    public static final int ASCII = 6;
    public static final int OTHER = 7;

    public static final String[] javaname = {
            "GB2312", "GBK", "Big5", "UTF-8", "UTF-16LE", "UTF-16BE", "ASCII", "ISO-8859-1"
    };
}
