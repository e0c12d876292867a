/*
 * Starts with 31 days; setDaysInMonth shrinks or grows the range, and a selected day past the new
 * end falls to the last day, e.g. 31 becomes 30.
 */
package com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Days 1 to the length of the chosen month. */
public class WheelDayOfMonthPicker extends WheelPicker {

    public WheelDayOfMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRange(1, 31, 1);
    }

    public void setDaysInMonth(int days) {
        setRange(1, days, 1);
    }

    @Override
    protected String label(int value) {
        return String.valueOf(value);
    }
}
