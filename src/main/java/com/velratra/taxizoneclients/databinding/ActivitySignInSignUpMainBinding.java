/*
 * Gives typed access to the five views of the sign-in and sign-up entry screen, from the
 * activity_sign_in_sign_up_main layout. Inflating with either inflate method ends in bind, which
 * finds each view by id in turn. bind builds the object only if all of them exist and otherwise
 * throws a NullPointerException naming the first one missing. The root is cast to LinearLayout.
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

public final class ActivitySignInSignUpMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final TabLayout mainTabs;

  @NonNull
  public final BTextView tvAppName;

  @NonNull
  public final ViewPager2 vpPager;

  /**
   * Private. bind passes it views it has already checked for null.
   */
  private ActivitySignInSignUpMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMain, @NonNull LinearLayout layoutInternetError,
      @NonNull TabLayout mainTabs, @NonNull BTextView tvAppName, @NonNull ViewPager2 vpPager) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.layoutInternetError = layoutInternetError;
    this.mainTabs = mainTabs;
    this.tvAppName = tvAppName;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind needs. The parent only
    // provides LayoutParams, and attaching is done on the next lines, which throw if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_sign_in_sign_up_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. After a break it names the view that was
    // not found.
    missingId: {
      id = R.id.img_main;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.main_tabs;
      TabLayout mainTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainTabs == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      BTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.vpPager;
      // Must be a ViewPager2 with this id somewhere below the root; a view of another class throws
      // ClassCastException on assignment.
      ViewPager2 vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a LinearLayout makes the
      // cast fail.
      return new ActivitySignInSignUpMainBinding((LinearLayout) rootView, imgMain,
          layoutInternetError, mainTabs, tvAppName, vpPager);
    }
    // The message holds the resource name of the first missing view, for example one ending in
    // id/vpPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
