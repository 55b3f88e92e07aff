/*
 * Hands out one shared AppDataMan, created on first request under a class lock, since the private
 * constructor blocks other instantiation.
 */
package com.tormevex.appupdate;

import com.tormevex.base.http.SuperDataMan;

public class AppDataMan extends SuperDataMan {
    private static AppDataMan appDataMan = null;

    private AppDataMan() {
    }

    public static AppDataMan getAppDataMan() {
        synchronized (AppDataMan.class) {
            if (appDataMan == null) appDataMan = new AppDataMan();
            return appDataMan;
        }
    }

}
