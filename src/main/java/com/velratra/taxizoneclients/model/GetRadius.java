/*
 * Holds one time-of-day slot with a radius value for a weekday and tests whether a given moment
 * falls inside it. setTime splits a range such as "09:00AM-05:30PM" and parses each end with the
 * pattern hh:mma. isbetween reduces the moment to its clock time by formatting and reparsing it
 * with the same pattern. All three dates then compare on the same reference day, whatever the
 * moment's actual date.
 */
package com.velratra.taxizoneclients.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GetRadius {

    private String day;
    private String time;
    private String radius;
    private Date startDate, endDate;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
        if (time != null && time.length() > 0) {
            // The text must contain a "-" with both parts present; otherwise times[1] is out of
            // range.
            String[] times = time.split("-");
            startDate = dateToString(times[0]);
            endDate = dateToString(times[1]);
        }
    }

    private Date dateToString(String time) {
        if (time != null && time.length() > 0) {
            Date date = null;
            time = time.trim();

            SimpleDateFormat parser = new SimpleDateFormat("hh:mma", Locale.ENGLISH);

            try {
                date = parser.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }
        return null;
    }


    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
    public boolean isbetween(Date currentDate) {
        Date date = dateToString(stringTodATE(currentDate));
        if (startDate == null || endDate == null)
            return false;
        // Both ends are inclusive. A slot whose end is earlier than its start crosses midnight.
        if (startDate.getTime() == date.getTime() || endDate.getTime() == date.getTime()) {
            return true;
        }
        // For example, with slot 10:00PM-02:00AM the end is before the start, so 11:30PM matches
        // because it is after the start. 01:00AM matches because it is before the end, and 03:00PM
        // matches neither.
        if (endDate.before(startDate)) {
            return startDate.before(date) || endDate.after(date);
        }
        return startDate.before(date) && endDate.after(date);
    }

    private String stringTodATE(Date date) {
        SimpleDateFormat parser = new SimpleDateFormat("hh:mma", Locale.ENGLISH);
        return parser.format(date);
    }

}
