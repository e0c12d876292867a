/*
 * Holds options in a Builder and applies them only when display() runs: a fresh sheet is inflated,
 * its picker set up in a fixed order, OK wired, the dialog shown, and the display listener called
 * last. Each display() builds a new Dialog and replaces the stored one, so dismiss and
 * isDisplaying act on the latest. The dialog keeps a reference to its Builder, so builder changes
 * made after build() show up in later display() calls.
 */
package com.velratra.taxizoneclients.utils.custom.dateTimePicker.dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.velratra.taxizoneclients.databinding.BottomSheetPickerBinding;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.SingleDateAndTimePicker;

import java.util.Date;

/**
 * A bottom sheet with a title, a SingleDateAndTimePicker set up by the Builder, and an OK button
 * that hands the picked date to the listener and closes the sheet.
 */
public class SingleDateAndTimePickerDialog {

    public interface Listener {
        /**
         * Gets picker.getDate() as it stands when OK is pressed.
         */
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        /**
         * Called after show() with the live picker, for changes the Builder has no option for.
         */
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    private final Builder builder;
    /**
     * Null until display(); replaced on every display().
     */
    private Dialog dialog;

    private SingleDateAndTimePickerDialog(Builder builder) {
        this.builder = builder;
    }

    public void display() {
        BottomSheetPickerBinding v = BottomSheetPickerBinding.inflate(LayoutInflater.from(builder.context));
        SingleDateAndTimePicker picker = v.picker;
        // Step first, so the default date set below is snapped to it.
        picker.setMinutesStep(builder.minutesStep);
        picker.setDisplay(builder.displayDays, builder.displayMonth, builder.displayYears, builder.displayDaysOfMonth,
                builder.displayHours, builder.displayMinutes, builder.displayAmPm != null ? builder.displayAmPm
                        : !android.text.format.DateFormat.is24HourFormat(builder.context));
        // Limits go in before the default date, so setDefaultDate checks against both; a default
        // earlier than them shows as the limit.
        picker.setMustBeOnFuture(builder.mustBeOnFuture);
        if (builder.minDate != null) picker.setMinDate(builder.minDate);
        if (builder.defaultDate != null) picker.setDefaultDate(builder.defaultDate);
        if (builder.title != null) v.sheetTitle.setText(builder.title);
        // Without mainColor the layout's own colors stay.
        if (builder.mainColor != null) {
            v.pickerTitleHeader.setBackgroundColor(builder.mainColor);
            v.buttonOk.setTextColor(builder.mainColor);
        }
        v.buttonOk.setOnClickListener(view -> {
            if (builder.listener != null) builder.listener.onDateSelected(picker.getDate());
            // Closes whether or not a listener was set.
            dismiss();
        });
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v.getRoot());
        Window window = dialog.getWindow();
        // With no window the sheet shows with the default window styling.
        if (window != null) {
            // Transparent window background, full width and bottom gravity make the dialog sit as
            // a sheet along the screen's bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        if (builder.displayListener != null) builder.displayListener.onDisplayed(picker);
    }

    public void dismiss() {
        // Does nothing before display() or once closed.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isDisplaying() {
        return dialog != null && dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * Boxed so null can mean not set, keeping the layout's colors and the device's clock
         * format.
         */
        private Integer mainColor;
        private Boolean displayAmPm;
        /**
         * Defaults: a days wheel with hours and minutes; month, years and day-of-month off.
         */
        private boolean displayDays = true, displayMonth, displayYears, displayDaysOfMonth, displayHours = true, displayMinutes = true;
        private boolean mustBeOnFuture;
        /**
         * Passed on to setMinutesStep, which raises values below 1 to 1.
         */
        private int minutesStep = 5;
        private Date minDate, defaultDate;
        private Listener listener;
        private DisplayListener displayListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder mainColor(int mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        /** The wheels are flat NumberPickers; kept for the callers' chains. */
        public Builder curved() {
            return this;
        }

        public Builder mustBeOnFuture() {
            return mustBeOnFuture(true);
        }

        public Builder mustBeOnFuture(boolean mustBeOnFuture) {
            this.mustBeOnFuture = mustBeOnFuture;
            return this;
        }

        public Builder minutesStep(int minutesStep) {
            this.minutesStep = minutesStep;
            return this;
        }

        /**
         * Stored as minDate and passed to the picker only when not null.
         */
        public Builder minDateRange(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder defaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public Builder displayDays(boolean display) {
            displayDays = display;
            return this;
        }

        public Builder displayMonth(boolean display) {
            displayMonth = display;
            return this;
        }

        public Builder displayYears(boolean display) {
            displayYears = display;
            return this;
        }

        public Builder displayDaysOfMonth(boolean display) {
            displayDaysOfMonth = display;
            return this;
        }

        public Builder displayHours(boolean display) {
            displayHours = display;
            return this;
        }

        public Builder displayMinutes(boolean display) {
            displayMinutes = display;
            return this;
        }

        public Builder displayAmPm(boolean display) {
            displayAmPm = display;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        /**
         * Shows nothing by itself; display() does.
         */
        public SingleDateAndTimePickerDialog build() {
            return new SingleDateAndTimePickerDialog(this);
        }
    }
}
