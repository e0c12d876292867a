/*
 * setTime parses the range text into two times of day, and isbetween tests a moment against them.
 */
package com.velratra.taxizoneclients.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One special-fare slot: a day, a time range "hh:mma-hh:mma" and a percentage (price_per_km).
 */
public class GetPriceBeanClass {
    private String day;
    private String price_per_km;
    private Date startDate, endDate;

    public void setDay(String day) {
        this.day = day;
    }

    public String getPrice_per_km() {
        return price_per_km;
    }

    public void setPrice_per_km(String price_per_km) {
        this.price_per_km = price_per_km;
    }

    public void setTime(String time) {
        // Text without "-" leaves any bounds from an earlier call in place.
        if (time != null && time.contains("-")) {
            String[] times = time.split("-");
            startDate = parseTime(times[0]);
            endDate = parseTime(times[1]);
        }
    }

    private static Date parseTime(String time) {
        try {
            // Parsing only hours, minutes and AM/PM puts every value on the same reference day, so
            // comparisons go by time of day alone; unparsable text gives null.
            return new SimpleDateFormat("hh:mma", Locale.ENGLISH).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whether the time of day of currentDate lies in the slot, ends included. */
    public boolean isbetween(Date currentDate) {
        // Formatting and parsing again drops the date and seconds: 3:45:20 PM on any day becomes
        // 03:45PM.
        Date date = parseTime(new SimpleDateFormat("hh:mma", Locale.ENGLISH).format(currentDate));
        if (startDate == null || endDate == null || date == null) return false;
        // A start later than the end means the slot crosses midnight; for 10:00PM-02:00AM, 11:30PM
        // passes the first test and 01:00AM passes the second.
        if (startDate.after(endDate)) return !date.before(startDate) || !date.after(endDate);
        return !date.before(startDate) && !date.after(endDate);
    }
}
