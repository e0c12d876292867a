/*
 * Two-value wheel for the half of the day that stops at AM and PM instead of wrapping round.
 */
package com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.text.DateFormatSymbols;

/** 0 = AM, 1 = PM, in the locale's words. */
public class WheelAmPmPicker extends WheelPicker {

    public WheelAmPmPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRange(0, 1, 1);
        setWrapSelectorWheel(false);
    }

    @Override
    protected String label(int value) {
        // Labels come from the default locale's symbols, index 0 then 1.
        return DateFormatSymbols.getInstance().getAmPmStrings()[value];
    }
}
