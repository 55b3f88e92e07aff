package com.tormevex.base;

import android.content.Context;

/**
 * Every native method here needs its native library loaded in the process before the first call.
 * Otherwise the JVM throws UnsatisfiedLinkError.
 */
public class KeyUtils {

    /****************************
     * <p>
     * 网络请求签名key
     *
     * @param ctx
     * @return
     ****************
     */
    public static native String getSignStrFromJNI(Context ctx);

    /**********************************
     * <p>
     * 课程学习密码密钥
     *
     * @param ctx
     * @return
     ******************
     */
    public static native String getCourseStrFromJNI(Context ctx);


    /********************************
     * <p>
     * 默认秘钥串
     *
     * @param ctx
     * @return
     **********************
     */
    public static native String getDefaultStrFromJNI(Context ctx);


    public static String getDefaultStrFromJNI() {
        return "";
    }


    /**
     * 获取AesKey
     *
     * @param ctx
     * @return
     */
    public static native String getAesKeyFromJNI(Context ctx);

    /**
     * 获取AesIv
     *
     * @param ctx
     * @return
     */
    public static native String getAesIvFromJNI(Context ctx);
}
