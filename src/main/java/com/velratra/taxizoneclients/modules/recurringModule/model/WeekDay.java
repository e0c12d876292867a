package com.velratra.taxizoneclients.modules.recurringModule.model;

/**
 * A day of the week by name and index (0 Sunday .. 6 Saturday), checked when chosen.
 */
public class WeekDay {
    private final String name;
    private final int index;
    private boolean check;

    public WeekDay(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() { return name; }
    public int getIndex() { return index; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
