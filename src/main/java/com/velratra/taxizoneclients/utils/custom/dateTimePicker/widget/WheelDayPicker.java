package com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Days as offsets from today (0 = today, shown as the today text), a year either way, or from
 * today on when only the future may be picked.
 */
public class WheelDayPicker extends WheelPicker {
    private final SimpleDateFormat format = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
    private String todayText = "Today";
    private boolean onlyFuture;

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnlyFuture(false);
        setCurrentValue(0);
        setWrapSelectorWheel(false);
    }

    public void setOnlyFuture(boolean onlyFuture) {
        this.onlyFuture = onlyFuture;
        setRange(onlyFuture ? 0 : -365, 365, 1);
    }

    public void setTodayText(String todayText) {
        this.todayText = todayText;
        setOnlyFuture(onlyFuture);
    }

    @Override
    protected String label(int value) {
        if (value == 0) return todayText;
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, value);
        return format.format(day.getTime());
    }
}
