package com.tormevex.sdk.other;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * The device's UTC offset, e.g. "+0800".
     */
    public static String getTimezone() {
        return new SimpleDateFormat("Z", Locale.US).format(new Date());
    }
}
