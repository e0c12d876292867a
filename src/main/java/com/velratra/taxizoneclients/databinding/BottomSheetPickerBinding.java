/*
 * Binds the bottom_sheet_picker tree to final fields: a FrameLayout root holding one
 * SingleDateAndTimePicker, a title header frame, a title TextView, an OK TextView and a content
 * LinearLayout. inflate creates the tree and passes it to bind, which checks five children in
 * order and returns a binding only if every one is found. The root doubles as
 * bottomSheetBackground.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.SingleDateAndTimePicker;

public final class BottomSheetPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root, because bind assigns it from the cast rootView instead of an id
   * lookup.
   */
  @NonNull
  public final FrameLayout bottomSheetBackground;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final SingleDateAndTimePicker picker;

  /**
   * The FrameLayout found under pickerTitleHeader. sheetTitle is looked up separately, so both
   * must exist in the layout.
   */
  @NonNull
  public final FrameLayout pickerTitleHeader;

  @NonNull
  public final LinearLayout sheetContentLayout;

  @NonNull
  public final TextView sheetTitle;

  private BottomSheetPickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetBackground, @NonNull TextView buttonOk,
      @NonNull SingleDateAndTimePicker picker, @NonNull FrameLayout pickerTitleHeader,
      @NonNull LinearLayout sheetContentLayout, @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.bottomSheetBackground = bottomSheetBackground;
    this.buttonOk = buttonOk;
    this.picker = picker;
    this.pickerTitleHeader = pickerTitleHeader;
    this.sheetContentLayout = sheetContentLayout;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    missingId: {
      // A root other than a FrameLayout throws ClassCastException here, before any lookup.
      FrameLayout bottomSheetBackground = (FrameLayout) rootView;

      id = R.id.buttonOk;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.picker;
      // If the view under picker is not a SingleDateAndTimePicker, this assignment throws
      // ClassCastException instead of reaching the missing-view report.
      SingleDateAndTimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.pickerTitleHeader;
      FrameLayout pickerTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitleHeader == null) {
        break missingId;
      }

      id = R.id.sheetContentLayout;
      LinearLayout sheetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetContentLayout == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      return new BottomSheetPickerBinding((FrameLayout) rootView, bottomSheetBackground, buttonOk,
          picker, pickerTitleHeader, sheetContentLayout, sheetTitle);
    }
    // id names the failed lookup. If picker and sheetTitle are both absent, the message reports
    // picker, because it is checked second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
