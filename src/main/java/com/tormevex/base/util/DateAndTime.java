/*
 * Routes the current time and default time zone through a replaceable static instance, so passing
 * a subclass to setInstance changes what now() and localTimeZone() return for every caller.
 */
package com.tormevex.base.util;

import java.util.Date;
import java.util.TimeZone;

public class DateAndTime {
    protected static DateAndTime instance = new DateAndTime();

    public static TimeZone localTimeZone() {

        return instance.internalLocalTimeZone();
    }

    public static Date now() {

        return instance.internalNow();
    }

    @Deprecated
    public static void setInstance(DateAndTime instance_) {

        instance = instance_;
    }

    public TimeZone internalLocalTimeZone() {

        return TimeZone.getDefault();
    }

    public Date internalNow() {

        return new Date();
    }
}
