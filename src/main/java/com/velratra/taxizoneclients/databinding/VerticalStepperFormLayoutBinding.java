/*
 * Binds the vertical stepper form layout, rooted at a LinearLayout, to a bottom navigation bar, a
 * content container, next and previous AppCompatImageButtons, a ProgressBar and the scroll view
 * for the steps. Both inflate methods create the tree and delegate to bind. bind checks the six
 * children in order and throws a NullPointerException naming the first one it cannot find. A
 * returned binding therefore has all fields non-null.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;

public final class VerticalStepperFormLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the inflated view cast to LinearLayout, and it is not looked up by
   * id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomNavigation;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatImageButton downNext;

  @NonNull
  public final AppCompatImageButton downPrevious;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView stepsScroll;

  private VerticalStepperFormLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomNavigation, @NonNull LinearLayout content,
      @NonNull AppCompatImageButton downNext, @NonNull AppCompatImageButton downPrevious,
      @NonNull ProgressBar progressBar, @NonNull ScrollView stepsScroll) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.content = content;
    this.downNext = downNext;
    this.downPrevious = downPrevious;
    this.progressBar = progressBar;
    this.stepsScroll = stepsScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalStepperFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalStepperFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so parent only supplies layout parameters.
    // The attach is done just below when requested. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.vertical_stepper_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalStepperFormLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the error path with id set to the
    // lookup that failed. If content and bottom_navigation are found but down_next is not, the
    // message names down_next.
    missingId: {
      id = R.id.bottom_navigation;
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.down_next;
      AppCompatImageButton downNext = ViewBindings.findChildViewById(rootView, id);
      if (downNext == null) {
        break missingId;
      }

      id = R.id.down_previous;
      AppCompatImageButton downPrevious = ViewBindings.findChildViewById(rootView, id);
      if (downPrevious == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.steps_scroll;
      ScrollView stepsScroll = ViewBindings.findChildViewById(rootView, id);
      if (stepsScroll == null) {
        break missingId;
      }

      // The cast repeats the assumption that the layout's top element is a LinearLayout. Any other
      // root type throws ClassCastException here, after all six children were found.
      return new VerticalStepperFormLayoutBinding((LinearLayout) rootView, bottomNavigation,
          content, downNext, downPrevious, progressBar, stepsScroll);
    }
    // Resolves the failing numeric id to its resource name, so the message reads as "Missing
    // required view with ID: " followed by a name such as package:id/down_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
