/*
 * Formats a Date as server text using a fresh SimpleDateFormat built from
 * Utils.SERVER_DATE_FORMAT, the English locale and the GMT zone. The output therefore never
 * follows the device's zone or language. The no-argument form formats the current time.
 */
package com.velratra.taxizoneclients.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates in the server's format: GMT, yyyy-MM-dd HH:mm:ss.
 */
public class AppUtil {

    public static String getCurrentDateInGMTZeroInServerFormat() {
        return getCurrentDateInGMTZeroInServerFormat(new Date());
    }

    public static String getCurrentDateInGMTZeroInServerFormat(Date date) {
        SimpleDateFormat fmt = new SimpleDateFormat(Utils.SERVER_DATE_FORMAT, Locale.ENGLISH);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        return fmt.format(date);
    }
}
