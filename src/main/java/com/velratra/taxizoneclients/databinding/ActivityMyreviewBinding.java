/*
 * Binds a layout holding a tab strip, a ViewPager2, a header text view, an image view and a nested
 * LinearLayout to typed, non-null references. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up the five children by id and either builds the binding or throws naming
 * the first missing id. The root must be a LinearLayout, as the final cast in bind requires.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMyreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ImageView recancel;

  /**
   * Only stores tabs and viewpager; nothing here connects the two, so any syncing of tabs to pages
   * has to be set up by code that uses this binding.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final BTextView tvYourRidesHeader;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityMyreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInternetError, @NonNull ImageView recancel,
      @NonNull TabLayout tabs, @NonNull BTextView tvYourRidesHeader,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.layoutInternetError = layoutInternetError;
    this.recancel = recancel;
    this.tabs = tabs;
    this.tvYourRidesHeader = tvYourRidesHeader;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attachToRoot stays false; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_myreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // If tabs is missing but viewpager is present, the break fires at the tabs check and the
    // message names tabs; the later viewpager lookup never runs.
    missingId: {
      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvYourRidesHeader;
      BTextView tvYourRidesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvYourRidesHeader == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind was handed a root of another type,
      // even though every child was found.
      return new ActivityMyreviewBinding((LinearLayout) rootView, layoutInternetError, recancel,
          tabs, tvYourRidesHeader, viewpager);
    }
    // Reached only through a break, with id set to the lookup that returned null; its resource
    // name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
