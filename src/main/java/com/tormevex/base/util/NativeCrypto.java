/*
 * Wraps four native routines from the subcrypto library in guarded static methods. The static
 * initializer tries to load the library once and records the outcome in sLoaded. Each public
 * method checks that flag and its arguments before calling the matching native method with the
 * application context. On a missing library, bad arguments, a null result or any Throwable, each
 * method returns a fallback instead of throwing: an empty string for sign and getDesKey, the input
 * for decrypt, and null for getVideoKey.
 */
package com.tormevex.base.util;

import android.content.Context;
import android.util.Log;

/**
 * 原生加密库：对应 libsubcrypto.so
 *
 * 提供签名、des 密钥、视频密钥及解密等能力。
 * 若 so 未加载，相关方法返回默认值。
 */
public final class NativeCrypto {

    /**
     * Final and set once in the static block, so every call sees the same load result.
     */
    private static final boolean sLoaded;

    static {
        boolean ok;
        // Catching Throwable covers the UnsatisfiedLinkError raised when the library is absent, so
        // class initialisation still succeeds and the methods fall back.
        try {
            System.loadLibrary("subcrypto");
            ok = true;
        } catch (Throwable t) {
            ok = false;
        }
        sLoaded = ok;
    }

    private NativeCrypto() {
    }

    /**
     * 对字符串进行签名。
     *
     * @param context 用于获取 ApplicationContext
     * @param content 待签名的字符串
     * @return 签名串，若 so 未加载或签名失败则返回空字符串
     */
    public static String sign(Context context, String content) {
        // Null or empty content and a null context also return an empty string, without calling
        // native code.
        if (content == null || content.length() == 0 || !sLoaded || context == null) {
            return "";
        }
        try {
            String r = nativeSign(context.getApplicationContext(), content);
            return r != null ? r : "";
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * 解密密文字符串。
     *
     * @param context 用于获取 ApplicationContext
     * @param encrypted 密文
     * @return 解密后的明文；so 未加载或解密失败时返回原串
     */
    public static String decrypt(Context context, String encrypted) {
        // A null input comes back as null.
        if (encrypted == null || encrypted.length() == 0 || !sLoaded || context == null) {
            return encrypted;
        }
        try {
            String r = nativeDecrypt(context.getApplicationContext(), encrypted);
            return r != null ? r : encrypted;
        } catch (Throwable ignored) {
            return encrypted;
        }
    }

    /**
     * 获取用于 DES 加解密的密钥。
     *
     * @param context 用于获取 ApplicationContext
     * @return DES 密钥字符串，so 未加载或获取失败时返回空字符串
     */
    public static String getDesKey(Context context) {
        if (!sLoaded || context == null) {
            return "";
        }
        try {
            String k = nativeGetDesKey(context.getApplicationContext());
            return k != null ? k : "";
        } catch (Throwable t) {
            // Only this method logs its failure; the other wrappers drop theirs silently.
            Log.e("NativeCrypto", "getDesKey error", t);
            return "";
        }
    }

    /**
     * Returns the native byte array as it is, or null when the library is missing, the context is
     * null or the call throws.
     */
    public static byte[] getVideoKey(Context context) {
        if (!sLoaded || context == null) return null;
        try {
            return nativeGetVideoKey(context.getApplicationContext());
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Each native method is bound from the loaded library, and calling one without it throws
     * UnsatisfiedLinkError, so every wrapper checks sLoaded first.
     */
    private static native String nativeSign(Context context, String content);

    private static native String nativeDecrypt(Context context, String encrypted);

    private static native String nativeGetDesKey(Context context);

    private static native byte[] nativeGetVideoKey(Context context);
}
