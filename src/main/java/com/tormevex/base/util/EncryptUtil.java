package com.tormevex.base.util;

import android.util.Base64;

import com.tormevex.base.ETApplication;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The data protocol's encoding of server fields: DES (ECB, PKCS5 padding) under Base64.
 * The DES key comes from NativeCrypto.getDesKey. When the native library is missing that key is empty;
 * then, as NativeCrypto does for its own decrypt, the text passes unchanged: decrypt gives the decoded
 * bytes as text and strToDes gives the Base64 of the plain text.
 */
public class EncryptUtil {

    private static String desKey() {
        return NativeCrypto.getDesKey(ETApplication.getInstance());
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = factory.generateSecret(new DESKeySpec(key.getBytes("utf-8")));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, secretKey);
        return cipher;
    }

    /** Base64 text to bytes; null for null or text that is not Base64. */
    public static byte[] decodeBase64(String data) {
        if (data == null) {
            return null;
        }
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** DES-decrypts the bytes to UTF-8 text; null for null input or a failed decryption. */
    public static String decrypt(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            String key = desKey();
            if (key == null || key.length() == 0) {
                return new String(data, "utf-8");
            }
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** DES-encrypts the UTF-8 text and gives it as Base64 (with line breaks); null on failure. */
    public static String strToDes(String data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] plain = data.getBytes("utf-8");
            String key = desKey();
            if (key == null || key.length() == 0) {
                return Base64.encodeToString(plain, Base64.DEFAULT);
            }
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain), Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }
}
