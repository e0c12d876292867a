/*
 * Minute wheel of multiples of the step up to 59, e.g. step 15 gives 0, 15, 30, 45; a step below 1
 * becomes 1.
 */
package com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Minutes 0-59 in steps of minutesStep (5 unless set). */
public class WheelMinutePicker extends WheelPicker {

    public WheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStepMinutes(5);
    }

    public void setStepMinutes(int step) {
        setRange(0, 59, Math.max(1, step));
    }
}
