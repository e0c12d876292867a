/*
 * Hour wheel whose range and labels switch with setAmPm; the 12-hour form keeps 0-11 and leaves
 * the half of the day to a separate wheel.
 */
package com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Hours 0-23, or 0-11 shown as 12, 1, ... 11 on a 12-hour clock (with WheelAmPmPicker). */
public class WheelHourPicker extends WheelPicker {
    private boolean amPm;

    public WheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAmPm(false);
    }

    public void setAmPm(boolean amPm) {
        this.amPm = amPm;
        setRange(0, amPm ? 11 : 23, 1);
    }

    @Override
    protected String label(int value) {
        // 0 reads 12, so midnight and noon both show as 12.
        return amPm ? String.valueOf(value == 0 ? 12 : value) : super.label(value);
    }
}
