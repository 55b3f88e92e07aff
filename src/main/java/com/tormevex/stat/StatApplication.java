package com.tormevex.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tormevex.stat.util.StatUserInfoProvider;

import java.util.UUID;

/**
 * Holds what the statistics module needs process-wide: the application context, the app key sent
 * with every upload, the user info provider and the one StatisticsManager that stores and uploads
 * the logs. Until init has run, events are dropped.
 */
public class StatApplication {

    public static String mAppKey;

    private static final String PREF_NAME = "tormevex_stat";
    private static final String KEY_CLIENT_ID = "stat_client_id";
    private static final String DB_NAME = "tormevex_stat.db";

    private static Context sContext;
    private static StatisticsManager sManager;
    private static StatUserInfoProvider sUserInfoProvider;
    private static String sClientId;

    public static synchronized void init(Context context, String appKey, StatUserInfoProvider provider) {
        if (context == null) {
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAppKey = appKey;
        sUserInfoProvider = provider;
        if (sManager == null) {
            sManager = new StatisticsManager(sContext, DB_NAME);
        }
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    public static StatisticsManager getStatisticsManager() {
        return sManager;
    }

    public static StatUserInfoProvider getUserInfoProvider() {
        return sUserInfoProvider;
    }

    /**
     * A random id made once per install and kept in the module's preferences; "" before init.
     */
    public static synchronized String getClientId() {
        if (sClientId != null) {
            return sClientId;
        }
        if (sContext == null) {
            return "";
        }
        SharedPreferences sp = sContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_CLIENT_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        sClientId = id;
        return id;
    }
}
