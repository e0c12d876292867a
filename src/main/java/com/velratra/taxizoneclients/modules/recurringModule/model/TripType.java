package com.velratra.taxizoneclients.modules.recurringModule.model;

/**
 * A recurrence choice: its label and type (0 custom days, 1 daily, 2 every weekday).
 */
public class TripType {
    private final String tripType;
    private final int type;

    public TripType(String tripType, int type) {
        this.tripType = tripType;
        this.type = type;
    }

    public String getTripType() { return tripType; }
    public int getType() { return type; }
}
