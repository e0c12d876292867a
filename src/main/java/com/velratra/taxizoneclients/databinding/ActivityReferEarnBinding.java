/*
 * Holds final, typed references to five child views of the activity_refer_earn layout, including a
 * TabLayout and a ViewPager2, under a LinearLayout root. The inflate methods inflate the layout
 * and delegate to bind, which looks up the views by id in declaration order. It builds the binding
 * only when all five are present, so every field is non-null. The binding only exposes views; any
 * link between tabs and viewpager is left to the caller.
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

public final class ActivityReferEarnBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final BTextView tvYourRidesHeader;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so every instance passes through the lookups in bind first.
   */
  private ActivityReferEarnBinding(@NonNull LinearLayout rootView,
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
  public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches while inflating, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_refer_earn, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferEarnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id first, so after a break id names the view that was not found; later views
    // are not checked.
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
      // Declared as TabLayout, so a view of another class at this id fails with ClassCastException
      // rather than returning null.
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

      // Reached only when all five views were found; the cast fails if rootView is not a
      // LinearLayout.
      return new ActivityReferEarnBinding((LinearLayout) rootView, layoutInternetError, recancel,
          tabs, tvYourRidesHeader, viewpager);
    }
    // For example, a root missing only tabs produces a message ending in id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
