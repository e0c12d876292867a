package com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A NumberPicker wheel over a list of int values, each shown through label().
 */
public abstract class WheelPicker extends NumberPicker {
    private final List<Integer> values = new ArrayList<>();

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    protected String label(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }

    /**
     * Shows from, from + step, ... up to to, keeping the current value (or the next one above it).
     */
    protected void setRange(int from, int to, int step) {
        int keep = values.isEmpty() ? from : getCurrentValue();
        values.clear();
        for (int v = from; v <= to; v += step) values.add(v);
        String[] labels = new String[values.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = label(values.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setCurrentValue(keep);
    }

    public int getCurrentValue() {
        return values.get(getValue());
    }

    /**
     * Selects value, or the first one above it, or the last.
     */
    public void setCurrentValue(int value) {
        int i = 0;
        while (i < values.size() - 1 && values.get(i) < value) i++;
        setValue(i);
    }
}
