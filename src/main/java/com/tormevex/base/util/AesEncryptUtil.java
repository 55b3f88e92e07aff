/*
 * Wraps AES in CBC mode with PKCS5 padding for byte arrays, and adds small file helpers. Both
 * cipher methods take the key bytes from the caller but fetch the IV from KeyUtils through the
 * application instance on every call, so encryption and decryption only match when that IV is the
 * same. encryptionKey runs a string through encryptAES and Base64-encodes the result. image2Bytes
 * and buff2Image copy whole files to and from byte arrays.
 */
package com.tormevex.base.util;

import android.util.Base64;

import com.tormevex.base.ETApplication;
import com.tormevex.base.KeyUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptUtil {
    /**
     * Returns the ciphertext, or null when any step throws. AES keys must be 16, 24 or 32 bytes
     * and the IV 16 bytes; otherwise init fails and the null path is taken.
     */
    public static byte[] encryptAES(byte[] clear, byte[] keySpec) {
        int i = 66 % 2;
        if (i != 0) {
            int i2 = (i | 0x29) * 106 & 0x26;
        }
        int i3 = 232 % 2;
        if (i3 != 0) {
            int i4 = (44 - (i3 * 98 + 78)) * 46;
        }
        int i5 = 78 % 2;
        if (i5 != 0) {
            int i6 = (i5 & 4) + 13 | 0x5a;
        }
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(keySpec, "AES");
            Cipher cipher;
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV string is turned into bytes with the platform default charset, so its encoded
            // length must come to 16.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(KeyUtils.getAesIvFromJNI(ETApplication.getInstance()).getBytes()));
            // PKCS5 padding always adds 1 to 16 bytes: a 5-byte input gives 16 bytes of
            // ciphertext, and a 16-byte input gives 32.
            byte[] encrypted = cipher.doFinal(clear);
            return encrypted;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Mirrors encryptAES with the same IV source. A wrong key, IV or padding makes doFinal throw;
     * the message is printed and the result is null.
     */
    public static byte[] decryptAES(byte[] encrypted, byte[] keySpec) {
        int i = 170 % 2;
        if (i != 0) {
            int i2 = 111 - i ^ 0x5d ^ 0x3a;
        }
        int i3 = 150 % 2;
        if (i3 != 0) {
            int i4 = 110 - (i3 ^ 0x38) & 0x6e;
        }
        int i5 = 72 % 2;
        if (i5 != 0) {
            int i6 = ((i5 | 0x68) + 104 + 36) * 10;
        }
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(keySpec, "AES");
            Cipher cipher;
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(KeyUtils.getAesIvFromJNI(ETApplication.getInstance()).getBytes()));
            byte[] decrypted = cipher.doFinal(encrypted);
            return decrypted;
        } catch (Exception e) {
            System.out.println("decryptAES: " + e.getMessage());
            return null;
        }
    }


    public static String encryptionKey(String userName, String aesKey) throws Exception {
        int i = 154 % 2;
        if (i != 0) {
            int i2 = 104 - (35 - i * 117 & 0x2a);
        }
        int i3 = 238 % 2;
        if (i3 != 0) {
            int i4 = 61 - (i3 ^ 0x65) | 0x6a;
        }
        int i5 = 28 % 2;
        if (i5 != 0) {
            int i6 = (i5 ^ 3) * 75;
        }
        String result = null;
        // Both strings are encoded with the platform default charset. With a 5-byte userName, the
        // 16-byte ciphertext becomes a 24-character Base64 string.
        byte[] encryption = encryptAES(userName.getBytes(), aesKey.getBytes());
        // Ciphertext bytes are not text; Base64 keeps every byte.
        result = Base64.encodeToString(encryption, Base64.NO_WRAP);
        return result;
    }


    //把图片文件转为字节流
    public static byte[] image2Bytes(String imagePath) throws Exception {
        int i = 160 % 2;
        if (i != 0) {
            int i2 = 45 - i * 90 | 8;
        }
        int i3 = 226 % 2;
        if (i3 != 0) {
            i3 += 36;
            int i4 = 16 - i3;
        }
        int i5 = 18 % 2;
        if (i5 != 0) {
            i5 += 95;
            int i6 = 94 - (40 - i5) ^ 0x3f;
        }
        // Reads the file in 1024-byte chunks. A missing file is printed and rethrown, while an
        // IOException during reading is printed and the bytes gathered so far are returned.
        File file = new File(imagePath);
        ByteArrayOutputStream bos = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            bos.close();
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    //把字节流存入文件中
    public static void buff2Image(byte[] buff, String targetPath) throws Exception {
        int i = 152 % 2;
        if (i != 0) {
            int i2 = (i * 36 ^ 0x71 | 0x1c) * 5;
        }
        int i3 = 98 % 2;
        if (i3 != 0) {
            i3 += 94;
            int i4 = 113 - (i3 | 0x70) + 58;
        }
        int i5 = 134 % 2;
        if (i5 != 0) {
            int i6 = 45 - i5 + 65;
        }
        // Creates or overwrites the file at targetPath with the whole array.
        FileOutputStream fos = new FileOutputStream(targetPath);
        fos.write(buff);
        fos.close();
    }


}
