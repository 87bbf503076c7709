package com.lorsavel.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the epoch-millisecond times of the server's beans for display.
 */
public class TimeUtil {

    /** Date and time to the minute; seconds are not shown. */
    public static final String DEFAULT_DATE_FORMAT_WITHOUT_SECOND = "yyyy-MM-dd HH:mm";

    /** Date only. */
    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";

    public static String getTime(long timeInMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeInMillis));
    }
}
