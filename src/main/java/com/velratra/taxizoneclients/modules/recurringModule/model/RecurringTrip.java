/*
 * Holds one recurring trip as plain text fields with getters and setters, and only the day-count
 * getter changes what it returns.
 */
package com.velratra.taxizoneclients.modules.recurringModule.model;

import com.velratra.taxizoneclients.model.BaseModel;

/**
 * Every field stays as raw text, so no date, time or number is parsed or checked here.
 */
public class RecurringTrip extends BaseModel {
    private String recurring_trip_id;
    private String no_of_days;
    private String user_id;
    private String trip_time;
    private String start_date;
    private String end_date;

    public String getRecurring_trip_id() {
        return recurring_trip_id;
    }

    public void setRecurring_trip_id(String recurring_trip_id) {
        this.recurring_trip_id = recurring_trip_id;
    }

    public String getNo_of_days() {
        // Empty text and the literal word null in any letter case count as missing, so callers get
        // Java null for all three. For example, a stored "NULL" returns null, while "3" comes back
        // as it is.
        if (this.no_of_days == null || this.no_of_days.isEmpty() || this.no_of_days.equalsIgnoreCase("null")) {
            return null;
        }
        return no_of_days;
    }

    /**
     * The setter stores the value as given, so the filtering happens only on read.
     */
    public void setNo_of_days(String no_of_days) {
        this.no_of_days = no_of_days;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTrip_time() {
        return trip_time;
    }

    public void setTrip_time(String trip_time) {
        this.trip_time = trip_time;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
