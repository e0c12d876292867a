/*
 * Keeps the date only in its wheels: getDate builds a Date from them and setDate writes one back,
 * so setDisplay and setMinutesStep read getDate before changing a wheel's range and restore it
 * with setDate after. A user change on any wheel resizes the day-of-month wheel if the year or
 * month moved, then checkMinDate pushes the wheels forward when the result is before the limit.
 * The limit is worked out again at each check, so with mustBeOnFuture it follows the clock.
 */
package com.velratra.taxizoneclients.utils.custom.dateTimePicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.databinding.SingleDayAndTimePickerBinding;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget.WheelPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Wheels for a date and time: a day wheel (today and the days around it) or year / month / day of
 * month wheels, then hour, minute (in steps of minutesStep) and AM/PM. Hidden wheels keep the
 * default date's values. The date shown never falls before the minimum date, nor before now when it
 * must be on the future: the wheels are moved up to it (to the next minute step) when it does.
 */
public class SingleDateAndTimePicker extends LinearLayout {
    private final SingleDayAndTimePickerBinding b;
    private boolean displayDays, displayMonth, displayYears, displayDaysOfMonth, displayHours, displayMinutes, amPm;
    private boolean mustBeOnFuture;
    private int minutesStep = 5;
    private Date minDate;

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = SingleDayAndTimePickerBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleDateAndTimePicker);
        String today = a.getString(R.styleable.SingleDateAndTimePicker_picker_todayText);
        if (today != null) b.daysPicker.setTodayText(today);
        b.monthPicker.setDisplayMonthNumbers(a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayMonthNumbers, false));
        // Runs while every display flag is still false, so its getDate reads the year, month and
        // day wheels at their start values; setDefaultDate below replaces that.
        setDisplay(a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayDays, true),
                a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayMonth, false),
                a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayYears, false),
                a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayDaysOfMonth, false),
                a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayHours, true),
                a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_displayMinutes, true),
                !DateFormat.is24HourFormat(context));
        setMustBeOnFuture(a.getBoolean(R.styleable.SingleDateAndTimePicker_picker_mustBeOnFuture, false));
        a.recycle();
        for (WheelPicker wheel : new WheelPicker[]{b.daysPicker, b.yearPicker, b.monthPicker, b.daysOfMonthPicker,
                b.hoursPicker, b.minutesPicker, b.amPmPicker}) {
            // Setting a value in code goes through NumberPicker.setValue, which doesn't fire this
            // listener, so only user scrolls reach it.
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                // Resized first: e.g. day 31 and a switch to February 2023 leaves 1-28, and the
                // kept 31 falls to 28.
                if (picker == b.yearPicker || picker == b.monthPicker) updateDaysOfMonth();
                checkMinDate(getDate());
            });
        }
        setDefaultDate(new Date());
    }

    public void setDisplay(boolean days, boolean month, boolean years, boolean daysOfMonth, boolean hours, boolean minutes, boolean amPm) {
        // Read before the flags change, since getDate depends on displayDays and amPm. E.g.
        // switching to 12-hour at 15:30: the hour wheel shrinks to 0-11 and 15 falls to 11, but
        // the saved date puts back 3 with PM.
        Date date = getDate();
        displayDays = days;
        displayMonth = month;
        displayYears = years;
        displayDaysOfMonth = daysOfMonth;
        displayHours = hours;
        displayMinutes = minutes;
        this.amPm = amPm;
        b.daysPicker.setVisibility(days ? VISIBLE : GONE);
        b.monthPicker.setVisibility(month ? VISIBLE : GONE);
        b.yearPicker.setVisibility(years ? VISIBLE : GONE);
        b.daysOfMonthPicker.setVisibility(daysOfMonth ? VISIBLE : GONE);
        b.hoursPicker.setVisibility(hours ? VISIBLE : GONE);
        b.minutesPicker.setVisibility(minutes ? VISIBLE : GONE);
        b.amPmPicker.setVisibility(amPm && hours ? VISIBLE : GONE);
        b.hoursPicker.setAmPm(amPm);
        setDate(date);
    }

    public void setMustBeOnFuture(boolean mustBeOnFuture) {
        this.mustBeOnFuture = mustBeOnFuture;
        b.daysPicker.setOnlyFuture(mustBeOnFuture);
        checkMinDate(getDate());
    }

    public void setMinutesStep(int minutesStep) {
        // Steps below 1 become 1, so the modulo in setDate never divides by zero.
        this.minutesStep = Math.max(1, minutesStep);
        Date date = getDate();
        b.minutesPicker.setStepMinutes(this.minutesStep);
        // E.g. 10:05 with a new step of 15: the wheel's kept 5 moves to 15, and setDate rounds
        // 10:05 up to 10:15 as well.
        setDate(date);
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        checkMinDate(getDate());
    }

    public void setDefaultDate(Date date) {
        setDate(date);
        checkMinDate(date);
    }

    /**
     * The date on the wheels, at whole minutes.
     */
    public Date getDate() {
        Calendar c = Calendar.getInstance();
        if (displayDays) {
            c.add(Calendar.DAY_OF_YEAR, b.daysPicker.getCurrentValue());
        } else {
            // Day 1 goes in before the month, so a current day such as the 31st can't roll
            // February into March; min then clamps e.g. 31 to 30 in a 30-day month.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.YEAR, b.yearPicker.getCurrentValue());
            c.set(Calendar.MONTH, b.monthPicker.getCurrentValue());
            c.set(Calendar.DAY_OF_MONTH, Math.min(b.daysOfMonthPicker.getCurrentValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        int hour = b.hoursPicker.getCurrentValue();
        // Wheel 0 stands for 12: e.g. 0 with AM is 0:00, 0 with PM is 12:00, 3 with PM is 15:00.
        c.set(Calendar.HOUR_OF_DAY, amPm ? hour % 12 + 12 * b.amPmPicker.getCurrentValue() : hour);
        c.set(Calendar.MINUTE, b.minutesPicker.getCurrentValue());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Puts the wheels on date, moved up to the next minute step when between steps.
     */
    private void setDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // E.g. 10:07:30 with step 5 becomes 10:08:00, then adds (5 - 3) % 5 = 2 to reach 10:10;
        // the outer modulo gives 0 when the minute is already on a step.
        if (c.get(Calendar.SECOND) > 0 || c.get(Calendar.MILLISECOND) > 0) c.add(Calendar.MINUTE, 1);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MINUTE, (minutesStep - c.get(Calendar.MINUTE) % minutesStep) % minutesStep);
        Calendar today = Calendar.getInstance();
        Calendar day = (Calendar) c.clone();
        // Both at noon, so a daylight-saving day of 23 or 25 hours still rounds to a whole day
        // count.
        today.set(Calendar.HOUR_OF_DAY, 12);
        day.set(Calendar.HOUR_OF_DAY, 12);
        b.daysPicker.setCurrentValue(Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000f));
        b.yearPicker.setCurrentValue(c.get(Calendar.YEAR));
        b.monthPicker.setCurrentValue(c.get(Calendar.MONTH));
        // Resized before the day is set, or a 31st would be cut to the end of a shorter previous
        // month.
        updateDaysOfMonth();
        b.daysOfMonthPicker.setCurrentValue(c.get(Calendar.DAY_OF_MONTH));
        int hour = c.get(Calendar.HOUR_OF_DAY);
        b.hoursPicker.setCurrentValue(amPm ? hour % 12 : hour);
        b.amPmPicker.setCurrentValue(hour >= 12 ? 1 : 0);
        b.minutesPicker.setCurrentValue(c.get(Calendar.MINUTE));
    }

    private void updateDaysOfMonth() {
        Calendar c = Calendar.getInstance();
        c.set(b.yearPicker.getCurrentValue(), b.monthPicker.getCurrentValue(), 1);
        b.daysOfMonthPicker.setDaysInMonth(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Puts the wheels on the earliest allowed date when date is before it. The date asked for is
     * compared, not the wheels: a past day shows as today on a days wheel that holds only the future.
     */
    private void checkMinDate(Date date) {
        Date min = minDate;
        Date now = new Date();
        // Now replaces a minDate that is earlier or absent; a later minDate stays the limit.
        if (mustBeOnFuture && (min == null || min.before(now))) min = now;
        // setDate rounds the limit up to the next step, so the wheels land at or after it, e.g.
        // now 10:07:30 gives 10:10.
        if (min != null && date.before(min)) setDate(min);
    }
}
