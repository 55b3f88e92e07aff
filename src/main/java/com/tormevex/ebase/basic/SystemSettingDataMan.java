package com.tormevex.ebase.basic;

import com.tormevex.base.http.SuperDataMan;

/**
 * System settings kept in the app's preferences.
 */
public class SystemSettingDataMan extends SuperDataMan {
    private static SystemSettingDataMan dataMan;

    private SystemSettingDataMan() {
    }

    public static SystemSettingDataMan getDataMan() {
        synchronized (SystemSettingDataMan.class) {
            if (dataMan == null) {
                dataMan = new SystemSettingDataMan();
            }
            return dataMan;
        }
    }

    /**
     * The timed-close setting as shown to the user, or null when none is stored.
     */
    public String getSettingCloseTime() {
        return getPref("setting_close_time", (String) null);
    }
}
