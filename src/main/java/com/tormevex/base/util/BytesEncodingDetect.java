package com.tormevex.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Guesses the encoding of a text file from its first bytes: a byte-order mark, then plain ASCII,
 * valid UTF-8, GB2312/GBK and Big5 byte patterns. Gives an index into Encoding.javaname.
 */
public class BytesEncodingDetect {
    private static final int SAMPLE = 64 * 1024;

    public int detectEncoding(File file) {
        byte[] data;
        try {
            data = read(file);
        } catch (IOException e) {
            return Encoding.OTHER;
        }
        return detectEncoding(data);
    }

    public int detectEncoding(byte[] data) {
        int n = data.length;
        if (n >= 3 && (data[0] & 0xff) == 0xEF && (data[1] & 0xff) == 0xBB && (data[2] & 0xff) == 0xBF) {
            return Encoding.UTF8;
        }
        if (n >= 2 && (data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xFE) {
            return Encoding.UTF16LE;
        }
        if (n >= 2 && (data[0] & 0xff) == 0xFE && (data[1] & 0xff) == 0xFF) {
            return Encoding.UTF16BE;
        }
        boolean ascii = true;
        for (byte b : data) {
            if ((b & 0x80) != 0) {
                ascii = false;
                break;
            }
        }
        if (ascii) {
            return Encoding.ASCII;
        }
        if (isUtf8(data)) {
            return Encoding.UTF8;
        }
        int gb = doubleByteScore(data, 0xA1, 0xF7, 0xA1, 0xFE);
        int gbk = doubleByteScore(data, 0x81, 0xFE, 0x40, 0xFE);
        int big5 = doubleByteScore(data, 0xA1, 0xF9, 0x40, 0xFE);
        if (gb >= 0) {
            return Encoding.GB2312;
        }
        if (gbk >= 0) {
            return Encoding.GBK;
        }
        if (big5 >= 0) {
            return Encoding.BIG5;
        }
        return Encoding.OTHER;
    }

    /** Whether every multi-byte sequence is well-formed UTF-8 (a cut last sequence is allowed). */
    private static boolean isUtf8(byte[] data) {
        int i = 0;
        while (i < data.length) {
            int b = data[i] & 0xff;
            int follow;
            if (b < 0x80) {
                follow = 0;
            } else if (b >= 0xC2 && b <= 0xDF) {
                follow = 1;
            } else if (b >= 0xE0 && b <= 0xEF) {
                follow = 2;
            } else if (b >= 0xF0 && b <= 0xF4) {
                follow = 3;
            } else {
                return false;
            }
            for (int k = 1; k <= follow; k++) {
                if (i + k >= data.length) {
                    return true;
                }
                if ((data[i + k] & 0xC0) != 0x80) {
                    return false;
                }
            }
            i += follow + 1;
        }
        return true;
    }

    /**
     * Number of double-byte characters when every high byte starts a pair in the given lead/trail
     * ranges; -1 when one does not.
     */
    private static int doubleByteScore(byte[] data, int leadLow, int leadHigh, int trailLow, int trailHigh) {
        int count = 0;
        int i = 0;
        while (i < data.length) {
            int b = data[i] & 0xff;
            if (b < 0x80) {
                i++;
                continue;
            }
            if (i + 1 >= data.length) {
                break;
            }
            int t = data[i + 1] & 0xff;
            if (b < leadLow || b > leadHigh || t < trailLow || t > trailHigh || t == 0x7F) {
                return -1;
            }
            count++;
            i += 2;
        }
        return count;
    }

    private static byte[] read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[(int) Math.min(SAMPLE, Math.max(0, file.length()))];
            int total = 0;
            while (total < buffer.length) {
                int r = in.read(buffer, total, buffer.length - total);
                if (r < 0) {
                    break;
                }
                total += r;
            }
            if (total == buffer.length) {
                return buffer;
            }
            byte[] out = new byte[total];
            System.arraycopy(buffer, 0, out, 0, total);
            return out;
        } finally {
            in.close();
        }
    }
}
