/*
 * Wraps the view tree of the single_day_and_time_picker layout and exposes each child as a typed
 * final field. The root is a FrameLayout holding seven wheel pickers, a dtSelector view and two
 * divider views. inflate builds the layout and hands the root to bind, and bind can also be called
 * on a tree that already exists. bind finds every child before the private constructor runs, so a
 * binding either holds all ten references or is never created, and a NullPointerException names
 * the first id that could not be found.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget.WheelAmPmPicker;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget.WheelDayOfMonthPicker;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget.WheelDayPicker;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget.WheelHourPicker;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget.WheelMinutePicker;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget.WheelMonthPicker;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.widget.WheelYearPicker;

public final class SingleDayAndTimePickerBinding implements ViewBinding {
  /**
   * bind casts whatever root it receives to FrameLayout, so a tree with another root type fails
   * with a ClassCastException before any binding exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelAmPmPicker amPmPicker;

  @NonNull
  public final WheelDayOfMonthPicker daysOfMonthPicker;

  @NonNull
  public final WheelDayPicker daysPicker;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup; the same holds
   * for both divider fields.
   */
  @NonNull
  public final View dtSelector;

  @NonNull
  public final WheelHourPicker hoursPicker;

  @NonNull
  public final WheelMinutePicker minutesPicker;

  @NonNull
  public final WheelMonthPicker monthPicker;

  @NonNull
  public final View pickerDivider1;

  @NonNull
  public final View pickerDivider2;

  @NonNull
  public final WheelYearPicker yearPicker;

  private SingleDayAndTimePickerBinding(@NonNull FrameLayout rootView,
      @NonNull WheelAmPmPicker amPmPicker, @NonNull WheelDayOfMonthPicker daysOfMonthPicker,
      @NonNull WheelDayPicker daysPicker, @NonNull View dtSelector,
      @NonNull WheelHourPicker hoursPicker, @NonNull WheelMinutePicker minutesPicker,
      @NonNull WheelMonthPicker monthPicker, @NonNull View pickerDivider1,
      @NonNull View pickerDivider2, @NonNull WheelYearPicker yearPicker) {
    this.rootView = rootView;
    this.amPmPicker = amPmPicker;
    this.daysOfMonthPicker = daysOfMonthPicker;
    this.daysPicker = daysPicker;
    this.dtSelector = dtSelector;
    this.hoursPicker = hoursPicker;
    this.minutesPicker = minutesPicker;
    this.monthPicker = monthPicker;
    this.pickerDivider1 = pickerDivider1;
    this.pickerDivider2 = pickerDivider2;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleDayAndTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleDayAndTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than the
    // parent. The parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.single_day_and_time_picker, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static SingleDayAndTimePickerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id" for the error message.
    int id;
    // Lookups run in this fixed order and stop at the first null, so with both amPmPicker and
    // yearPicker absent, only amPmPicker is reported.
    missingId: {
      id = R.id.amPmPicker;
      // findChildViewById searches the root's children, not the root itself, and the result is
      // cast to the declared type. A child with this id but another class throws a
      // ClassCastException rather than breaking out.
      WheelAmPmPicker amPmPicker = ViewBindings.findChildViewById(rootView, id);
      if (amPmPicker == null) {
        break missingId;
      }

      id = R.id.daysOfMonthPicker;
      WheelDayOfMonthPicker daysOfMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (daysOfMonthPicker == null) {
        break missingId;
      }

      id = R.id.daysPicker;
      WheelDayPicker daysPicker = ViewBindings.findChildViewById(rootView, id);
      if (daysPicker == null) {
        break missingId;
      }

      id = R.id.dtSelector;
      View dtSelector = ViewBindings.findChildViewById(rootView, id);
      if (dtSelector == null) {
        break missingId;
      }

      id = R.id.hoursPicker;
      WheelHourPicker hoursPicker = ViewBindings.findChildViewById(rootView, id);
      if (hoursPicker == null) {
        break missingId;
      }

      id = R.id.minutesPicker;
      WheelMinutePicker minutesPicker = ViewBindings.findChildViewById(rootView, id);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      WheelMonthPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.picker_divider_1;
      View pickerDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (pickerDivider1 == null) {
        break missingId;
      }

      id = R.id.picker_divider_2;
      View pickerDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (pickerDivider2 == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      WheelYearPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what lets every field be
      // marked @NonNull.
      return new SingleDayAndTimePickerBinding((FrameLayout) rootView, amPmPicker,
          daysOfMonthPicker, daysPicker, dtSelector, hoursPicker, minutesPicker, monthPicker,
          pickerDivider1, pickerDivider2, yearPicker);
    }
    // Reached only through a break, with id holding the first unresolved id; getResourceName turns
    // it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
