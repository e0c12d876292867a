/*
 * Year wheel fixed at construction to the current year plus or minus 100; it doesn't wrap.
 */
package com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/** Years from a hundred years back to a hundred ahead. */
public class WheelYearPicker extends WheelPicker {

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        setRange(year - 100, year + 100, 1);
        // setRange first selects the lowest year, so the current year is selected here.
        setCurrentValue(year);
        setWrapSelectorWheel(false);
    }

    @Override
    protected String label(int value) {
        return String.valueOf(value);
    }
}
