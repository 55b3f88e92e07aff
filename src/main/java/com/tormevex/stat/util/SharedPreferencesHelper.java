/*
 * Static helpers that open the app's SharedPreferences files: a default settings file, any named
 * file, and a separate shared file. put and get store and read plain strings, always in the file
 * named by AD_CACHE_NAME.
 */
package com.tormevex.stat.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesHelper {

    public static final String PREFERENCE_NAME = "youdaoSettings";
    
    public static final String AD_CACHE_NAME = "youdaoBrandAd";
    public static final String ADSHARE_CACHE_NAME = "shareadsdk";

    public static SharedPreferences getSharedPreferences(Context context) {
         // Mode 0 is Context.MODE_PRIVATE, the same mode named explicitly below.
         return context.getSharedPreferences(PREFERENCE_NAME, 0);
    }

    public static SharedPreferences getSharedPreferences(Context context, String name) {
         return context.getSharedPreferences(name, 0);
    }
    
    public static void put(Context context, String key, String value){
         SharedPreferences mSP = getSharedPreferences(context,AD_CACHE_NAME);
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(key, value);
        // commit writes to disk synchronously before returning.
        editor.commit();
    }
    
    public static String get(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context,AD_CACHE_NAME);
        // Returns null when the key was never stored.
        return sharedPreferences.getString(key, null);
    }

    public static SharedPreferences getSharedAdSdkPreferences(Context mContext) {
         return mContext.getSharedPreferences(ADSHARE_CACHE_NAME, Context.MODE_PRIVATE);
    }
    
}
