/*
 * Month wheel over 0-11; setDisplayMonthNumbers rebuilds the same range only so the labels are
 * redrawn, keeping the selected month.
 */
package com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.text.DateFormatSymbols;

/** Months as Calendar.MONTH values (0 = January), shown by name or, if asked, by number. */
public class WheelMonthPicker extends WheelPicker {
    private boolean displayMonthNumbers;

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRange(0, 11, 1);
    }

    public void setDisplayMonthNumbers(boolean displayMonthNumbers) {
        this.displayMonthNumbers = displayMonthNumbers;
        setRange(0, 11, 1);
    }

    @Override
    protected String label(int value) {
        // Numbers are one-based and two digits, e.g. value 0 reads 01; names come from the default
        // locale.
        return displayMonthNumbers ? super.label(value + 1) : DateFormatSymbols.getInstance().getMonths()[value];
    }
}
