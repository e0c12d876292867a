/*
 * Binds the views of the activity_home_screen layout, whose root is a DrawerLayout, to typed final
 * fields for the home screen code to use. Either inflate overload inflates that layout and passes
 * its root to bind, and bind can also be called on a tree inflated elsewhere. bind casts the root
 * first, then looks up 29 child ids one after another. It constructs the object only when all of
 * them are present; otherwise it throws with the resource name of the first absent id. The root
 * appears in two fields, and nothing changes after construction.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityHomeScreenBinding implements ViewBinding {
  /**
   * rootView and drawerLayout are filled from the same object in bind, so both fields refer to one
   * DrawerLayout; getRoot returns this one.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Not looked up by id: bind takes it from the root view itself, so the layout needs no child
   * with a drawer id for this field to be set.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView drawicon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutDelivery;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final LinearLayout layoutRecurring;

  @NonNull
  public final LinearLayout layoutStandard;

  @NonNull
  public final LinearLayout layoutWallet;

  @NonNull
  public final RecyclerView listSlidermenu;

  @NonNull
  public final LinearLayout pView;

  /**
   * Several fields use the app's BTextView type; the layout must declare that class for each of
   * these ids, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BTextView ridername;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final SimpleDraweeView sideMProfileMage;

  @NonNull
  public final BTextView textView4;

  @NonNull
  public final BTextView tvCompleteProfile;

  @NonNull
  public final BTextView tvDelivery;

  @NonNull
  public final MaterialTextView tvEditProfile;

  @NonNull
  public final BTextView tvHistory;

  @NonNull
  public final BTextView tvHomeHello;

  @NonNull
  public final BTextView tvHomeText;

  @NonNull
  public final BTextView tvMobileNumber;

  @NonNull
  public final BTextView tvRecurring;

  @NonNull
  public final BTextView tvStandard;

  @NonNull
  public final BTextView tvVersion;

  @NonNull
  public final BTextView tvWalletBalance;

  @NonNull
  public final BTextView tvWalletBalanceLabel;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * drawerLayout.
   */
  private ActivityHomeScreenBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView drawicon,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView ivBackground,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layoutAbout,
      @NonNull LinearLayout layoutDelivery, @NonNull LinearLayout layoutHistory,
      @NonNull LinearLayout layoutInternetError, @NonNull LinearLayout layoutRecurring,
      @NonNull LinearLayout layoutStandard, @NonNull LinearLayout layoutWallet,
      @NonNull RecyclerView listSlidermenu, @NonNull LinearLayout pView,
      @NonNull BTextView ridername, @NonNull RelativeLayout rv,
      @NonNull SimpleDraweeView sideMProfileMage, @NonNull BTextView textView4,
      @NonNull BTextView tvCompleteProfile, @NonNull BTextView tvDelivery,
      @NonNull MaterialTextView tvEditProfile, @NonNull BTextView tvHistory,
      @NonNull BTextView tvHomeHello, @NonNull BTextView tvHomeText,
      @NonNull BTextView tvMobileNumber, @NonNull BTextView tvRecurring,
      @NonNull BTextView tvStandard, @NonNull BTextView tvVersion,
      @NonNull BTextView tvWalletBalance, @NonNull BTextView tvWalletBalanceLabel) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.drawicon = drawicon;
    this.headerLayout = headerLayout;
    this.ivBackground = ivBackground;
    this.ivLogo = ivLogo;
    this.layoutAbout = layoutAbout;
    this.layoutDelivery = layoutDelivery;
    this.layoutHistory = layoutHistory;
    this.layoutInternetError = layoutInternetError;
    this.layoutRecurring = layoutRecurring;
    this.layoutStandard = layoutStandard;
    this.layoutWallet = layoutWallet;
    this.listSlidermenu = listSlidermenu;
    this.pView = pView;
    this.ridername = ridername;
    this.rv = rv;
    this.sideMProfileMage = sideMProfileMage;
    this.textView4 = textView4;
    this.tvCompleteProfile = tvCompleteProfile;
    this.tvDelivery = tvDelivery;
    this.tvEditProfile = tvEditProfile;
    this.tvHistory = tvHistory;
    this.tvHomeHello = tvHomeHello;
    this.tvHomeText = tvHomeText;
    this.tvMobileNumber = tvMobileNumber;
    this.tvRecurring = tvRecurring;
    this.tvStandard = tvStandard;
    this.tvVersion = tvVersion;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWalletBalanceLabel = tvWalletBalanceLabel;
  }

  /**
   * Returns the same DrawerLayout object as the public drawerLayout field.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root
    // carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it, while this
    // method keeps the decision to add the view.
    View root = inflater.inflate(R.layout.activity_home_screen, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeScreenBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup and outside the id tracking, so a root that is not a
      // DrawerLayout throws ClassCastException at once instead of the missing-view error below.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawicon;
      // Lookups go through rootView's descendants in field order; the first one that comes back
      // null stops the scan, so later ids are never checked in that call.
      ImageView drawicon = ViewBindings.findChildViewById(rootView, id);
      if (drawicon == null) {
        break missingId;
      }

      // Layout ids written with underscores, such as header_layout, list_slidermenu and
      // tv_mobile_number, map to camelCase field names; the R.id name here is the one to match in
      // the layout file.
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutDelivery;
      LinearLayout layoutDelivery = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelivery == null) {
        break missingId;
      }

      id = R.id.layoutHistory;
      LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutRecurring;
      LinearLayout layoutRecurring = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecurring == null) {
        break missingId;
      }

      id = R.id.layoutStandard;
      LinearLayout layoutStandard = ViewBindings.findChildViewById(rootView, id);
      if (layoutStandard == null) {
        break missingId;
      }

      id = R.id.layoutWallet;
      LinearLayout layoutWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallet == null) {
        break missingId;
      }

      id = R.id.list_slidermenu;
      RecyclerView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.p_view;
      LinearLayout pView = ViewBindings.findChildViewById(rootView, id);
      if (pView == null) {
        break missingId;
      }

      id = R.id.ridername;
      BTextView ridername = ViewBindings.findChildViewById(rootView, id);
      if (ridername == null) {
        break missingId;
      }

      id = R.id.rv;
      RelativeLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.side_m_profile_mage;
      SimpleDraweeView sideMProfileMage = ViewBindings.findChildViewById(rootView, id);
      if (sideMProfileMage == null) {
        break missingId;
      }

      id = R.id.textView4;
      BTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvCompleteProfile;
      BTextView tvCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteProfile == null) {
        break missingId;
      }

      id = R.id.tvDelivery;
      BTextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      // tv_edit_profile is the only text field typed MaterialTextView rather than BTextView, so
      // changing its view class in the layout means changing this type too.
      id = R.id.tv_edit_profile;
      MaterialTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      BTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvHomeHello;
      BTextView tvHomeHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHello == null) {
        break missingId;
      }

      id = R.id.tvHomeText;
      BTextView tvHomeText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeText == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      BTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvRecurring;
      BTextView tvRecurring = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurring == null) {
        break missingId;
      }

      id = R.id.tvStandard;
      BTextView tvStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvStandard == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      BTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      BTextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // Example: with every earlier view found but tvWalletBalanceLabel absent, id stays
      // R.id.tvWalletBalanceLabel and the exception reports that name.
      id = R.id.tvWalletBalanceLabel;
      BTextView tvWalletBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalanceLabel == null) {
        break missingId;
      }

      // All 29 child lookups succeeded; the root is cast again here and passed twice, once for
      // getRoot and once for the drawerLayout field.
      return new ActivityHomeScreenBinding((DrawerLayout) rootView, drawerLayout, drawicon,
          headerLayout, ivBackground, ivLogo, layoutAbout, layoutDelivery, layoutHistory,
          layoutInternetError, layoutRecurring, layoutStandard, layoutWallet, listSlidermenu,
          pView, ridername, rv, sideMProfileMage, textView4, tvCompleteProfile, tvDelivery,
          tvEditProfile, tvHistory, tvHomeHello, tvHomeText, tvMobileNumber, tvRecurring,
          tvStandard, tvVersion, tvWalletBalance, tvWalletBalanceLabel);
    }
    // Reached only by a break, with id holding the first missing view's id; getResourceName gives
    // its full package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so bind never returns null, matching its @NonNull annotation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
