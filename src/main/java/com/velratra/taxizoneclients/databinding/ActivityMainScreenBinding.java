/*
 * Gives the main-screen activity typed, non-null references to the views with IDs in the
 * activity_main_screen layout, whose root must be a DrawerLayout. An instance comes either from
 * inflate, which inflates that layout and passes the new root to bind, or from bind called
 * directly on a tree that is already inflated. bind looks up each required view by resource ID in
 * a fixed order. It stops at the first absent view and throws a NullPointerException naming it,
 * and the private constructor runs only after every lookup succeeds. The view with ID
 * msa_search_layout is wrapped in its own MainScreenSearchHeaderBinding, built during the same
 * lookup pass.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BEditText;
import com.velratra.taxizoneclients.utils.custom.MyCustomButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each public field is final and set once from the tree passed to bind, so the binding keeps
 * pointing at those view objects even if they are later removed or replaced; a new tree needs a
 * new bind. The constructor is private, so the static inflate and bind methods are the only ways
 * to create an instance.
 */
public final class ActivityMainScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind passes the same DrawerLayout object here and to
   * the public drawerLayout field, so the two always refer to one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialTextView applyCoupon;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as the custom MyCustomButton class rather than a plain button, so its own members are
   * reachable without casting; if the layout puts a view of another class under this ID, bind
   * throws ClassCastException instead of treating it as missing.
   */
  @NonNull
  public final MyCustomButton btnAddRemoveTip;

  @NonNull
  public final MaterialTextView btnAddTip;

  @NonNull
  public final MaterialTextView btnRideSharingSeats;

  /**
   * A separate view with its own ID, looked up and checked on its own; nothing in the binding ties
   * it to btnRideSharingSeats.
   */
  @NonNull
  public final MaterialTextView btnRideSharingSeats1;

  @NonNull
  public final MaterialTextView cancelTrip;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final ImageView carLine;

  @NonNull
  public final ImageView carRoute;

  @NonNull
  public final CheckBox cbShareRide;

  @NonNull
  public final RelativeLayout circle2;

  @NonNull
  public final TextView deliveryNow;

  /**
   * Not found by ID: bind uses the root view itself for this field, so it is the very object
   * getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView drawicon;

  @NonNull
  public final LinearLayout dropLocationLine;

  @NonNull
  public final MaterialTextView dropLocationTag;

  @NonNull
  public final LinearLayout droplay;

  /**
   * Declared with the custom BEditText type so its own methods are reachable directly; the binding
   * sets no text, hint or listener on it.
   */
  @NonNull
  public final BEditText etTipAmount;

  /**
   * An AppCompatButton rather than a plain Button, so AppCompat-specific methods are available on
   * it without a cast.
   */
  @NonNull
  public final AppCompatButton fareApplyPromo;

  @NonNull
  public final EditText fareEtPromocode;

  @NonNull
  public final RelativeLayout farePromoLayout;

  @NonNull
  public final RelativeLayout fullExpandedLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final ImageView ivPayMethod;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final ConstraintLayout layoutAddTip;

  @NonNull
  public final FrameLayout layoutCategories;

  @NonNull
  public final FrameLayout layoutCategoriesHorizontal;

  @NonNull
  public final LinearLayout layoutConfirmBooking;

  @NonNull
  public final LinearLayout layoutHorizontalCateogries;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final LinearLayout layoutLocationRideShareButtons;

  @NonNull
  public final ConstraintLayout layoutPayMethod;

  /**
   * A plain View, found and null-checked like the others; only View methods such as visibility and
   * layout params are available on it without a cast.
   */
  @NonNull
  public final View layoutPayMethodPlaceHolder;

  @NonNull
  public final LinearLayout layoutRideButtons;

  @NonNull
  public final View layoutRideButtonsPlaceHolder;

  @NonNull
  public final LinearLayout layoutRideSharing;

  @NonNull
  public final LinearLayout layoutSeats;

  @NonNull
  public final LinearLayout layoutSeats1;

  @NonNull
  public final LinearLayout layoutTripTip;

  @NonNull
  public final RelativeLayout layoutVerticalCategories;

  @NonNull
  public final ConstraintLayout layoutVerticalCategoriesHeader;

  @NonNull
  public final MaterialTextView lin;

  @NonNull
  public final MaterialTextView lin1;

  /**
   * The binding only hands over this RecyclerView; an adapter and a layout manager must be
   * attached before it shows any items.
   */
  @NonNull
  public final RecyclerView listSlidermenu;

  @NonNull
  public final LinearLayout llCenterLayout;

  @NonNull
  public final LinearLayout llTapLayout;

  @NonNull
  public final MaterialTextView locationMarkerHad;

  @NonNull
  public final MaterialTextView locationMarkertext;

  /**
   * Unlike the other fields this is a nested binding, not a view: the search header's own views
   * are reached through it, and it was built by MainScreenSearchHeaderBinding.bind on the view
   * with ID msa_search_layout.
   */
  @NonNull
  public final MainScreenSearchHeaderBinding msaSearchLayout;

  @NonNull
  public final LinearLayout pView;

  @NonNull
  public final MaterialTextView pickLocationTag;

  @NonNull
  public final ConstraintLayout pickupLayoutBottom;

  /**
   * Like the placeholder fields, this is declared as a plain View, so any View subclass the layout
   * uses under this ID binds to it.
   */
  @NonNull
  public final View pickupbottom;

  @NonNull
  public final LinearLayout pickuplay;

  @NonNull
  public final View pickuptop;

  @NonNull
  public final TextView picupButton;

  @NonNull
  public final MaterialTextView progressText;

  /**
   * Both progress bars are handed over as they are in the layout; the binding sets no progress
   * value, visibility or indeterminate state on them.
   */
  @NonNull
  public final ProgressBar refresshDriverProgressbar;

  @NonNull
  public final LinearLayout rideLaout;

  @NonNull
  public final TextView rideLater;

  @NonNull
  public final MaterialTextView ridername;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvCategoriesHorizontal;

  @NonNull
  public final MaterialTextView serviceNotAvailable;

  @NonNull
  public final MaterialTextView serviceNotAvailable1;

  /**
   * Fresco's image view; loading an image into it, for example with setImageURI, is left to the
   * code using the binding.
   */
  @NonNull
  public final SimpleDraweeView sideMProfileMage;

  @NonNull
  public final MaterialTextView textView4;

  @NonNull
  public final LinearLayout timerButton;

  @NonNull
  public final RelativeLayout timerCircle;

  @NonNull
  public final LinearLayout togglePanelView;

  @NonNull
  public final RelativeLayout tripProgressLayout;

  @NonNull
  public final ProgressBar tripProgressbar;

  @NonNull
  public final TextView tvCenterText;

  @NonNull
  public final MaterialTextView tvConfirmBooking;

  @NonNull
  public final MaterialTextView tvDurationText;

  @NonNull
  public final MaterialTextView tvEditProfile;

  @NonNull
  public final MaterialTextView tvMobileNumber;

  @NonNull
  public final MaterialTextView tvPayMethod;

  @NonNull
  public final TextView tvTaphereText;

  @NonNull
  public final MaterialTextView tvVersion;

  /**
   * Only bind calls this, and only after all lookups have returned non-null views, so no field is
   * ever null. Arguments are matched by position. Pairs such as lin and lin1, or
   * serviceNotAvailable and serviceNotAvailable1, share a type, so swapping them in the call from
   * bind would still compile and would silently bind each field to the other view.
   */
  private ActivityMainScreenBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialTextView applyCoupon, @NonNull LinearLayout bottomLayout,
      @NonNull MyCustomButton btnAddRemoveTip, @NonNull MaterialTextView btnAddTip,
      @NonNull MaterialTextView btnRideSharingSeats, @NonNull MaterialTextView btnRideSharingSeats1,
      @NonNull MaterialTextView cancelTrip, @NonNull ImageView carDest, @NonNull ImageView carLine,
      @NonNull ImageView carRoute, @NonNull CheckBox cbShareRide, @NonNull RelativeLayout circle2,
      @NonNull TextView deliveryNow, @NonNull DrawerLayout drawerLayout, @NonNull ImageView drawicon,
      @NonNull LinearLayout dropLocationLine, @NonNull MaterialTextView dropLocationTag,
      @NonNull LinearLayout droplay, @NonNull BEditText etTipAmount,
      @NonNull AppCompatButton fareApplyPromo, @NonNull EditText fareEtPromocode,
      @NonNull RelativeLayout farePromoLayout, @NonNull RelativeLayout fullExpandedLayout,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView imgMyLocation,
      @NonNull ImageView ivPayMethod, @NonNull LinearLayout layoutAbout,
      @NonNull ConstraintLayout layoutAddTip, @NonNull FrameLayout layoutCategories,
      @NonNull FrameLayout layoutCategoriesHorizontal, @NonNull LinearLayout layoutConfirmBooking,
      @NonNull LinearLayout layoutHorizontalCateogries, @NonNull LinearLayout layoutInternetError,
      @NonNull LinearLayout layoutLocationRideShareButtons,
      @NonNull ConstraintLayout layoutPayMethod, @NonNull View layoutPayMethodPlaceHolder,
      @NonNull LinearLayout layoutRideButtons, @NonNull View layoutRideButtonsPlaceHolder,
      @NonNull LinearLayout layoutRideSharing, @NonNull LinearLayout layoutSeats,
      @NonNull LinearLayout layoutSeats1, @NonNull LinearLayout layoutTripTip,
      @NonNull RelativeLayout layoutVerticalCategories,
      @NonNull ConstraintLayout layoutVerticalCategoriesHeader, @NonNull MaterialTextView lin,
      @NonNull MaterialTextView lin1, @NonNull RecyclerView listSlidermenu,
      @NonNull LinearLayout llCenterLayout, @NonNull LinearLayout llTapLayout,
      @NonNull MaterialTextView locationMarkerHad, @NonNull MaterialTextView locationMarkertext,
      @NonNull MainScreenSearchHeaderBinding msaSearchLayout, @NonNull LinearLayout pView,
      @NonNull MaterialTextView pickLocationTag, @NonNull ConstraintLayout pickupLayoutBottom,
      @NonNull View pickupbottom, @NonNull LinearLayout pickuplay, @NonNull View pickuptop,
      @NonNull TextView picupButton, @NonNull MaterialTextView progressText,
      @NonNull ProgressBar refresshDriverProgressbar, @NonNull LinearLayout rideLaout,
      @NonNull TextView rideLater, @NonNull MaterialTextView ridername, @NonNull RelativeLayout rv,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvCategoriesHorizontal,
      @NonNull MaterialTextView serviceNotAvailable,
      @NonNull MaterialTextView serviceNotAvailable1, @NonNull SimpleDraweeView sideMProfileMage,
      @NonNull MaterialTextView textView4, @NonNull LinearLayout timerButton,
      @NonNull RelativeLayout timerCircle, @NonNull LinearLayout togglePanelView,
      @NonNull RelativeLayout tripProgressLayout, @NonNull ProgressBar tripProgressbar,
      @NonNull TextView tvCenterText, @NonNull MaterialTextView tvConfirmBooking,
      @NonNull MaterialTextView tvDurationText, @NonNull MaterialTextView tvEditProfile,
      @NonNull MaterialTextView tvMobileNumber, @NonNull MaterialTextView tvPayMethod,
      @NonNull TextView tvTaphereText, @NonNull MaterialTextView tvVersion) {
    // Plain assignments with no side effects; their order does not matter, but every parameter
    // must land in the field of the same name.
    this.rootView = rootView;
    this.applyCoupon = applyCoupon;
    this.bottomLayout = bottomLayout;
    this.btnAddRemoveTip = btnAddRemoveTip;
    this.btnAddTip = btnAddTip;
    this.btnRideSharingSeats = btnRideSharingSeats;
    this.btnRideSharingSeats1 = btnRideSharingSeats1;
    this.cancelTrip = cancelTrip;
    this.carDest = carDest;
    this.carLine = carLine;
    this.carRoute = carRoute;
    this.cbShareRide = cbShareRide;
    this.circle2 = circle2;
    this.deliveryNow = deliveryNow;
    this.drawerLayout = drawerLayout;
    this.drawicon = drawicon;
    this.dropLocationLine = dropLocationLine;
    this.dropLocationTag = dropLocationTag;
    this.droplay = droplay;
    this.etTipAmount = etTipAmount;
    this.fareApplyPromo = fareApplyPromo;
    this.fareEtPromocode = fareEtPromocode;
    this.farePromoLayout = farePromoLayout;
    this.fullExpandedLayout = fullExpandedLayout;
    this.headerLayout = headerLayout;
    this.imgMyLocation = imgMyLocation;
    this.ivPayMethod = ivPayMethod;
    this.layoutAbout = layoutAbout;
    this.layoutAddTip = layoutAddTip;
    this.layoutCategories = layoutCategories;
    this.layoutCategoriesHorizontal = layoutCategoriesHorizontal;
    this.layoutConfirmBooking = layoutConfirmBooking;
    this.layoutHorizontalCateogries = layoutHorizontalCateogries;
    this.layoutInternetError = layoutInternetError;
    this.layoutLocationRideShareButtons = layoutLocationRideShareButtons;
    this.layoutPayMethod = layoutPayMethod;
    this.layoutPayMethodPlaceHolder = layoutPayMethodPlaceHolder;
    this.layoutRideButtons = layoutRideButtons;
    this.layoutRideButtonsPlaceHolder = layoutRideButtonsPlaceHolder;
    this.layoutRideSharing = layoutRideSharing;
    this.layoutSeats = layoutSeats;
    this.layoutSeats1 = layoutSeats1;
    this.layoutTripTip = layoutTripTip;
    this.layoutVerticalCategories = layoutVerticalCategories;
    this.layoutVerticalCategoriesHeader = layoutVerticalCategoriesHeader;
    this.lin = lin;
    this.lin1 = lin1;
    this.listSlidermenu = listSlidermenu;
    this.llCenterLayout = llCenterLayout;
    this.llTapLayout = llTapLayout;
    this.locationMarkerHad = locationMarkerHad;
    this.locationMarkertext = locationMarkertext;
    this.msaSearchLayout = msaSearchLayout;
    this.pView = pView;
    this.pickLocationTag = pickLocationTag;
    this.pickupLayoutBottom = pickupLayoutBottom;
    this.pickupbottom = pickupbottom;
    this.pickuplay = pickuplay;
    this.pickuptop = pickuptop;
    this.picupButton = picupButton;
    this.progressText = progressText;
    this.refresshDriverProgressbar = refresshDriverProgressbar;
    this.rideLaout = rideLaout;
    this.rideLater = rideLater;
    this.ridername = ridername;
    this.rv = rv;
    this.rvCategories = rvCategories;
    this.rvCategoriesHorizontal = rvCategoriesHorizontal;
    this.serviceNotAvailable = serviceNotAvailable;
    this.serviceNotAvailable1 = serviceNotAvailable1;
    this.sideMProfileMage = sideMProfileMage;
    this.textView4 = textView4;
    this.timerButton = timerButton;
    this.timerCircle = timerCircle;
    this.togglePanelView = togglePanelView;
    this.tripProgressLayout = tripProgressLayout;
    this.tripProgressbar = tripProgressbar;
    this.tvCenterText = tvCenterText;
    this.tvConfirmBooking = tvConfirmBooking;
    this.tvDurationText = tvDurationText;
    this.tvEditProfile = tvEditProfile;
    this.tvMobileNumber = tvMobileNumber;
    this.tvPayMethod = tvPayMethod;
    this.tvTaphereText = tvTaphereText;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows the ViewBinding return type from View to DrawerLayout, so drawer methods can be called
   * on the root without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root is created detached, and without a parent the inflater has
   * no parent type from which to build layout params for the root's own layout_ attributes.
   */
  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly to add the
   * new root. When it is false, parent only supplies layout params and may be null.
   */
  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because with true the inflater would return the
    // parent rather than the new root, and bind needs the DrawerLayout itself. Passing parent
    // still lets the inflater build layout params of the parent's type from the root's XML
    // attributes.
    View root = inflater.inflate(R.layout.activity_main_screen, parent, false);
    // Attaching by hand after inflation has the same effect as letting the inflater attach, while
    // root keeps pointing at the layout's own root view.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here; when attachToParent was true, the new root
    // has already been added to parent by then and stays there.
    return bind(root);
  }

  /**
   * rootView must be the root of an activity_main_screen tree, a DrawerLayout containing every
   * required ID. A missing ID leads to NullPointerException. A root of another class leads to
   * ClassCastException, raised only once the thirteen lookups before the cast have succeeded.
   */
  @NonNull
  public static ActivityMainScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before every lookup, so after a break it still
    // holds the ID that was not found.
    int id;
    // A break out of this labeled block jumps straight to the error path after it. The block's
    // only normal exit is the return at its end, so the error code never runs after a successful
    // bind.
    missingId: {
      id = R.id.applyCoupon;
      // findChildViewById returns null when no view with this ID is under rootView. The result is
      // cast to the variable's type on assignment, so a view of the wrong class with this ID
      // throws ClassCastException here rather than counting as missing.
      MaterialTextView applyCoupon = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and the first null ends the search: if both applyCoupon and
      // bottomLayout are absent, only applyCoupon is reported.
      if (applyCoupon == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnAddRemoveTip;
      MyCustomButton btnAddRemoveTip = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRemoveTip == null) {
        break missingId;
      }

      id = R.id.btnAddTip;
      MaterialTextView btnAddTip = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTip == null) {
        break missingId;
      }

      id = R.id.btnRideSharingSeats;
      MaterialTextView btnRideSharingSeats = ViewBindings.findChildViewById(rootView, id);
      if (btnRideSharingSeats == null) {
        break missingId;
      }

      id = R.id.btnRideSharingSeats1;
      MaterialTextView btnRideSharingSeats1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRideSharingSeats1 == null) {
        break missingId;
      }

      // The resource name and the field name differ here, cancel_trip versus cancelTrip. The
      // exception message uses the resource name, so a missing view shows up as id/cancel_trip,
      // not as the field name.
      id = R.id.cancel_trip;
      MaterialTextView cancelTrip = ViewBindings.findChildViewById(rootView, id);
      if (cancelTrip == null) {
        break missingId;
      }

      id = R.id.car_dest;
      ImageView carDest = ViewBindings.findChildViewById(rootView, id);
      if (carDest == null) {
        break missingId;
      }

      id = R.id.car_line;
      ImageView carLine = ViewBindings.findChildViewById(rootView, id);
      if (carLine == null) {
        break missingId;
      }

      id = R.id.car_route;
      ImageView carRoute = ViewBindings.findChildViewById(rootView, id);
      if (carRoute == null) {
        break missingId;
      }

      id = R.id.cbShareRide;
      CheckBox cbShareRide = ViewBindings.findChildViewById(rootView, id);
      if (cbShareRide == null) {
        break missingId;
      }

      id = R.id.circle2;
      RelativeLayout circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.deliveryNow;
      TextView deliveryNow = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNow == null) {
        break missingId;
      }

      // The drawer is the root itself, so there is no lookup or null check; a root that is not a
      // DrawerLayout throws ClassCastException at this cast.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawicon;
      ImageView drawicon = ViewBindings.findChildViewById(rootView, id);
      if (drawicon == null) {
        break missingId;
      }

      id = R.id.drop_location_line;
      LinearLayout dropLocationLine = ViewBindings.findChildViewById(rootView, id);
      if (dropLocationLine == null) {
        break missingId;
      }

      id = R.id.drop_LocationTag;
      MaterialTextView dropLocationTag = ViewBindings.findChildViewById(rootView, id);
      if (dropLocationTag == null) {
        break missingId;
      }

      id = R.id.droplay;
      LinearLayout droplay = ViewBindings.findChildViewById(rootView, id);
      if (droplay == null) {
        break missingId;
      }

      id = R.id.etTipAmount;
      BEditText etTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTipAmount == null) {
        break missingId;
      }

      id = R.id.fare_apply_promo;
      AppCompatButton fareApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (fareApplyPromo == null) {
        break missingId;
      }

      id = R.id.fare_et_promocode;
      EditText fareEtPromocode = ViewBindings.findChildViewById(rootView, id);
      if (fareEtPromocode == null) {
        break missingId;
      }

      id = R.id.fare_promo_layout;
      RelativeLayout farePromoLayout = ViewBindings.findChildViewById(rootView, id);
      if (farePromoLayout == null) {
        break missingId;
      }

      id = R.id.fullExpandedLayout;
      RelativeLayout fullExpandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullExpandedLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgMyLocation;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.ivPayMethod;
      ImageView ivPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPayMethod == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutAddTip;
      ConstraintLayout layoutAddTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddTip == null) {
        break missingId;
      }

      id = R.id.layoutCategories;
      FrameLayout layoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategories == null) {
        break missingId;
      }

      id = R.id.layoutCategoriesHorizontal;
      FrameLayout layoutCategoriesHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoriesHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_confirm_booking;
      LinearLayout layoutConfirmBooking = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmBooking == null) {
        break missingId;
      }

      id = R.id.layoutHorizontalCateogries;
      LinearLayout layoutHorizontalCateogries = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorizontalCateogries == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutLocationRideShareButtons;
      LinearLayout layoutLocationRideShareButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationRideShareButtons == null) {
        break missingId;
      }

      id = R.id.layoutPayMethod;
      ConstraintLayout layoutPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayMethod == null) {
        break missingId;
      }

      // Only presence is checked here: since the declared type is View, any view class under this
      // ID passes, and no ClassCastException can occur.
      id = R.id.layoutPayMethodPlaceHolder;
      View layoutPayMethodPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayMethodPlaceHolder == null) {
        break missingId;
      }

      id = R.id.layoutRideButtons;
      LinearLayout layoutRideButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutRideButtons == null) {
        break missingId;
      }

      id = R.id.layoutRideButtonsPlaceHolder;
      View layoutRideButtonsPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutRideButtonsPlaceHolder == null) {
        break missingId;
      }

      id = R.id.layoutRideSharing;
      LinearLayout layoutRideSharing = ViewBindings.findChildViewById(rootView, id);
      if (layoutRideSharing == null) {
        break missingId;
      }

      id = R.id.layoutSeats;
      LinearLayout layoutSeats = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeats == null) {
        break missingId;
      }

      id = R.id.layoutSeats1;
      LinearLayout layoutSeats1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeats1 == null) {
        break missingId;
      }

      id = R.id.layoutTripTip;
      LinearLayout layoutTripTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripTip == null) {
        break missingId;
      }

      id = R.id.layoutVerticalCategories;
      RelativeLayout layoutVerticalCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerticalCategories == null) {
        break missingId;
      }

      id = R.id.layoutVerticalCategoriesHeader;
      ConstraintLayout layoutVerticalCategoriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerticalCategoriesHeader == null) {
        break missingId;
      }

      id = R.id.lin;
      MaterialTextView lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin1;
      MaterialTextView lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.list_slidermenu;
      RecyclerView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.ll_center_layout;
      LinearLayout llCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCenterLayout == null) {
        break missingId;
      }

      id = R.id.ll_tap_layout;
      LinearLayout llTapLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTapLayout == null) {
        break missingId;
      }

      id = R.id.locationMarkerHad;
      MaterialTextView locationMarkerHad = ViewBindings.findChildViewById(rootView, id);
      if (locationMarkerHad == null) {
        break missingId;
      }

      id = R.id.locationMarkertext;
      MaterialTextView locationMarkertext = ViewBindings.findChildViewById(rootView, id);
      if (locationMarkertext == null) {
        break missingId;
      }

      // Found as a plain View because it is only needed as the starting point for the nested
      // binding built next.
      id = R.id.msa_search_layout;
      View msaSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (msaSearchLayout == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind passes straight out of this method and does not
      // go through the missingId path here. It runs before the remaining lookups, so if a later
      // view such as p_view is missing, the nested binding just created is discarded with
      // everything else.
      MainScreenSearchHeaderBinding binding_msaSearchLayout = MainScreenSearchHeaderBinding.bind(msaSearchLayout);

      id = R.id.p_view;
      LinearLayout pView = ViewBindings.findChildViewById(rootView, id);
      if (pView == null) {
        break missingId;
      }

      id = R.id.pick_locationTag;
      MaterialTextView pickLocationTag = ViewBindings.findChildViewById(rootView, id);
      if (pickLocationTag == null) {
        break missingId;
      }

      id = R.id.pickup_layout_bottom;
      ConstraintLayout pickupLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayoutBottom == null) {
        break missingId;
      }

      id = R.id.pickupbottom;
      View pickupbottom = ViewBindings.findChildViewById(rootView, id);
      if (pickupbottom == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      id = R.id.pickuptop;
      View pickuptop = ViewBindings.findChildViewById(rootView, id);
      if (pickuptop == null) {
        break missingId;
      }

      id = R.id.picup_button;
      TextView picupButton = ViewBindings.findChildViewById(rootView, id);
      if (picupButton == null) {
        break missingId;
      }

      id = R.id.progressText;
      MaterialTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.refressh_driver_progressbar;
      ProgressBar refresshDriverProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (refresshDriverProgressbar == null) {
        break missingId;
      }

      id = R.id.rideLaout;
      LinearLayout rideLaout = ViewBindings.findChildViewById(rootView, id);
      if (rideLaout == null) {
        break missingId;
      }

      id = R.id.rideLater;
      TextView rideLater = ViewBindings.findChildViewById(rootView, id);
      if (rideLater == null) {
        break missingId;
      }

      id = R.id.ridername;
      MaterialTextView ridername = ViewBindings.findChildViewById(rootView, id);
      if (ridername == null) {
        break missingId;
      }

      id = R.id.rv;
      RelativeLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvCategoriesHorizontal;
      RecyclerView rvCategoriesHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesHorizontal == null) {
        break missingId;
      }

      id = R.id.serviceNotAvailable;
      MaterialTextView serviceNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotAvailable == null) {
        break missingId;
      }

      id = R.id.serviceNotAvailable1;
      MaterialTextView serviceNotAvailable1 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotAvailable1 == null) {
        break missingId;
      }

      id = R.id.side_m_profile_mage;
      SimpleDraweeView sideMProfileMage = ViewBindings.findChildViewById(rootView, id);
      if (sideMProfileMage == null) {
        break missingId;
      }

      id = R.id.textView4;
      MaterialTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.timer_button;
      LinearLayout timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.timer_circle;
      RelativeLayout timerCircle = ViewBindings.findChildViewById(rootView, id);
      if (timerCircle == null) {
        break missingId;
      }

      id = R.id.togglePanelView;
      LinearLayout togglePanelView = ViewBindings.findChildViewById(rootView, id);
      if (togglePanelView == null) {
        break missingId;
      }

      id = R.id.trip_progress_layout;
      RelativeLayout tripProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressLayout == null) {
        break missingId;
      }

      // Found separately from trip_progress_layout. The binding checks only that each ID exists,
      // not that one view sits inside the other.
      id = R.id.trip_progressbar;
      ProgressBar tripProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_center_text;
      TextView tvCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tv_confirm_booking;
      MaterialTextView tvConfirmBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBooking == null) {
        break missingId;
      }

      id = R.id.tv_duration_text;
      MaterialTextView tvDurationText = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationText == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      MaterialTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      MaterialTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvPayMethod;
      MaterialTextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_taphere_text;
      TextView tvTaphereText = ViewBindings.findChildViewById(rootView, id);
      if (tvTaphereText == null) {
        break missingId;
      }

      // The last required lookup; passing it is the only way control reaches the constructor call
      // below.
      id = R.id.tvVersion;
      MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast a second time to fill rootView; it is the same object already held in
      // drawerLayout. The argument order must match the constructor's parameter order exactly.
      return new ActivityMainScreenBinding((DrawerLayout) rootView, applyCoupon, bottomLayout,
          btnAddRemoveTip, btnAddTip, btnRideSharingSeats, btnRideSharingSeats1, cancelTrip,
          carDest, carLine, carRoute, cbShareRide, circle2, deliveryNow, drawerLayout, drawicon,
          dropLocationLine, dropLocationTag, droplay, etTipAmount, fareApplyPromo, fareEtPromocode,
          farePromoLayout, fullExpandedLayout, headerLayout, imgMyLocation, ivPayMethod, layoutAbout,
          layoutAddTip, layoutCategories, layoutCategoriesHorizontal, layoutConfirmBooking,
          layoutHorizontalCateogries, layoutInternetError, layoutLocationRideShareButtons,
          layoutPayMethod, layoutPayMethodPlaceHolder, layoutRideButtons,
          layoutRideButtonsPlaceHolder, layoutRideSharing, layoutSeats, layoutSeats1, layoutTripTip,
          layoutVerticalCategories, layoutVerticalCategoriesHeader, lin, lin1, listSlidermenu,
          llCenterLayout, llTapLayout, locationMarkerHad, locationMarkertext, binding_msaSearchLayout,
          pView, pickLocationTag, pickupLayoutBottom, pickupbottom, pickuplay, pickuptop, picupButton,
          progressText, refresshDriverProgressbar, rideLaout, rideLater, ridername, rv, rvCategories,
          rvCategoriesHorizontal, serviceNotAvailable, serviceNotAvailable1, sideMProfileMage,
          textView4, timerButton, timerCircle, togglePanelView, tripProgressLayout, tripProgressbar,
          tvCenterText, tvConfirmBooking, tvDurationText, tvEditProfile, tvMobileNumber, tvPayMethod,
          tvTaphereText, tvVersion);
    }
    // Reached only through a break, with id still holding the ID that failed. getResourceName
    // turns it into the full package:type/entry form, for example
    // com.velratra.taxizoneclients:id/cancel_trip.
    String missingId = rootView.getResources().getResourceName(id);
    // The whole bind fails instead of returning a binding with a null field, so the public fields
    // need no null checks. The message reads, for example, Missing required view with ID:
    // com.velratra.taxizoneclients:id/cancel_trip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
