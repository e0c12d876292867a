package com.velratra.taxizoneclients.modules.recurringModule;

import com.velratra.taxizoneclients.modules.recurringModule.model.WeekDay;

/**
 * Called with the day whose check was just toggled.
 */
public interface WeekDayChangeListener {
    void onWeekDayChange(WeekDay day);
}
