package com.sy277.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** A time in milliseconds written with pattern, in the device's time zone. */
    public static String formatTimeStamp(long ms, String pattern) {
        // A new SimpleDateFormat is made on each call, since instances are not thread-safe. Times
        // kept in seconds must be multiplied by 1000 first.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }
}
