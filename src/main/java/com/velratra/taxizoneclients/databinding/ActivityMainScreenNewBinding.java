/*
 * Holds typed references to the views of the activity_main_screen_new layout, whose top view is a
 * DrawerLayout, so callers read fields instead of calling findViewById themselves. The two inflate
 * overloads build the view tree from that layout resource and pass its root to bind, and bind can
 * also be called directly on a tree inflated elsewhere. bind resolves each required ID in a fixed
 * order, wraps the two included sub-layouts in their own binding classes, and calls the private
 * constructor once every lookup has succeeded. If any lookup returns null, no binding is built and
 * a NullPointerException names the first missing ID. After construction every field is final and
 * refers into the one tree returned by getRoot.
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

public final class ActivityMainScreenNewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it holds the same object as drawerLayout, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * First ID checked in bind, so a tree lacking it fails before any other lookup runs.
   */
  @NonNull
  public final MaterialTextView applyCoupon;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Declared as the app's own MyCustomButton class, so the layout must put that class under the
   * btnAddRemoveTip ID.
   */
  @NonNull
  public final MyCustomButton btnAddRemoveTip;

  @NonNull
  public final MaterialTextView btnAddTip;

  /**
   * Looked up independently of btnRideSharingSeats1; either one missing aborts bind on its own.
   */
  @NonNull
  public final MaterialTextView btnRideSharingSeats;

  @NonNull
  public final MaterialTextView btnRideSharingSeats1;

  /**
   * Bound from the view with ID cancel_trip; the field name drops the underscore.
   */
  @NonNull
  public final MaterialTextView cancelTrip;

  /**
   * Bound from ID car_dest.
   */
  @NonNull
  public final ImageView carDest;

  /**
   * Bound from ID car_line.
   */
  @NonNull
  public final ImageView carLine;

  /**
   * Bound from ID car_route.
   */
  @NonNull
  public final ImageView carRoute;

  @NonNull
  public final CheckBox cbShareRide;

  @NonNull
  public final RelativeLayout circle2;

  /**
   * Not found by lookup: bind casts the root view itself, so this field and getRoot() give the
   * same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView drawicon;

  /**
   * Bound from ID drop_location_line.
   */
  @NonNull
  public final LinearLayout dropLocationLine;

  /**
   * Bound from ID drop_LocationTag, whose mixed case and underscore are kept in the layout but not
   * in this field name.
   */
  @NonNull
  public final MaterialTextView dropLocationTag;

  @NonNull
  public final LinearLayout droplay;

  /**
   * Declared as the app's BEditText class, so the layout must place that class under ID
   * etTipAmount.
   */
  @NonNull
  public final BEditText etTipAmount;

  /**
   * Bound from ID fare_apply_promo.
   */
  @NonNull
  public final AppCompatButton fareApplyPromo;

  /**
   * Bound from ID fare_et_promocode.
   */
  @NonNull
  public final EditText fareEtPromocode;

  /**
   * Bound from ID fare_promo_layout.
   */
  @NonNull
  public final RelativeLayout farePromoLayout;

  @NonNull
  public final RelativeLayout fullExpandedLayout;

  /**
   * Bound from ID header_layout.
   */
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

  /**
   * Bound from ID layout_confirm_booking.
   */
  @NonNull
  public final LinearLayout layoutConfirmBooking;

  @NonNull
  public final LinearLayout layoutHorizontalCategories;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final LinearLayout layoutLocationRideShareButtons;

  @NonNull
  public final ConstraintLayout layoutLocations;

  @NonNull
  public final ConstraintLayout layoutPayMethod;

  /**
   * Held as a plain View, so only View methods are available without a cast; bind still requires
   * the ID to exist.
   */
  @NonNull
  public final View layoutPayMethodPlaceHolder;

  @NonNull
  public final LinearLayout layoutRideButtons;

  /**
   * Plain View like layoutPayMethodPlaceHolder, and equally required by bind.
   */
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

  /**
   * Nested binding for the included trip-types layout; bind builds it by handing the view with ID
   * layoutTripTypes to LayoutTripTypesBinding.bind, so views inside that include are reached
   * through this object rather than through fields here.
   */
  @NonNull
  public final LayoutTripTypesBinding layoutTripTypes;

  @NonNull
  public final RelativeLayout layoutVerticalCategories;

  @NonNull
  public final ConstraintLayout layoutVerticalCategoriesHeader;

  @NonNull
  public final MaterialTextView lin;

  @NonNull
  public final MaterialTextView lin1;

  /**
   * Bound from ID list_slidermenu.
   */
  @NonNull
  public final RecyclerView listSlidermenu;

  @NonNull
  public final MaterialTextView locationMarkerHad;

  @NonNull
  public final MaterialTextView locationMarkertext;

  /**
   * Nested binding built by MainScreenSearchHeaderNewBinding.bind from the view with ID
   * msa_search_layout; views inside that include are reached through it.
   */
  @NonNull
  public final MainScreenSearchHeaderNewBinding msaSearchLayout;

  /**
   * Bound from ID msa_tv_add_stops.
   */
  @NonNull
  public final MaterialTextView msaTvAddStops;

  /**
   * Bound from ID msa_tv_pickup_search_details.
   */
  @NonNull
  public final MaterialTextView msaTvPickupSearchDetails;

  /**
   * Bound from ID p_view.
   */
  @NonNull
  public final LinearLayout pView;

  /**
   * Bound from ID pick_locationTag, with the mixed case kept in the layout.
   */
  @NonNull
  public final MaterialTextView pickLocationTag;

  /**
   * Bound from ID pickup_layout_bottom.
   */
  @NonNull
  public final ConstraintLayout pickupLayoutBottom;

  /**
   * Held as a plain View, like pickuptop.
   */
  @NonNull
  public final View pickupbottom;

  @NonNull
  public final LinearLayout pickuplay;

  @NonNull
  public final View pickuptop;

  /**
   * Bound from ID picup_button and declared as a plain TextView, unlike most text fields here,
   * which are MaterialTextView.
   */
  @NonNull
  public final TextView picupButton;

  @NonNull
  public final MaterialTextView progressText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from ID refressh_driver_progressbar, spelled the same way in both places.
   */
  @NonNull
  public final ProgressBar refresshDriverProgressbar;

  @NonNull
  public final LinearLayout rideLaout;

  /**
   * Declared as a plain TextView, so MaterialTextView-specific calls need a cast.
   */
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
   * Bound from ID side_m_profile_mage and declared as the com.facebook.drawee SimpleDraweeView
   * class, which the layout must use under that ID.
   */
  @NonNull
  public final SimpleDraweeView sideMProfileMage;

  @NonNull
  public final MaterialTextView textView4;

  /**
   * Bound from ID timer_button; despite the name, it is declared as a LinearLayout.
   */
  @NonNull
  public final LinearLayout timerButton;

  /**
   * Bound from ID timer_circle.
   */
  @NonNull
  public final RelativeLayout timerCircle;

  @NonNull
  public final LinearLayout togglePanelView;

  @NonNull
  public final ConstraintLayout topHeaderLayout;

  /**
   * Bound from ID trip_progress_layout.
   */
  @NonNull
  public final RelativeLayout tripProgressLayout;

  /**
   * Bound from ID trip_progressbar.
   */
  @NonNull
  public final ProgressBar tripProgressbar;

  /**
   * Bound from ID tv_confirm_booking.
   */
  @NonNull
  public final MaterialTextView tvConfirmBooking;

  /**
   * Bound from ID tv_duration_text.
   */
  @NonNull
  public final MaterialTextView tvDurationText;

  /**
   * Bound from ID tv_edit_profile.
   */
  @NonNull
  public final MaterialTextView tvEditProfile;

  /**
   * Bound from ID tv_mobile_number.
   */
  @NonNull
  public final MaterialTextView tvMobileNumber;

  @NonNull
  public final MaterialTextView tvPayMethod;

  @NonNull
  public final MaterialTextView tvVersion;

  /**
   * Private, and bind is its one caller, so every argument has already passed a null check by the
   * time it arrives. The parameters are positional and many share a type (dozens of
   * MaterialTextView and LinearLayout), so reordering parameters here without reordering the call
   * in bind would still compile and silently swap views between fields.
   */
  private ActivityMainScreenNewBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialTextView applyCoupon, @NonNull LinearLayout bottomLayout,
      @NonNull MyCustomButton btnAddRemoveTip, @NonNull MaterialTextView btnAddTip,
      @NonNull MaterialTextView btnRideSharingSeats, @NonNull MaterialTextView btnRideSharingSeats1,
      @NonNull MaterialTextView cancelTrip, @NonNull ImageView carDest, @NonNull ImageView carLine,
      @NonNull ImageView carRoute, @NonNull CheckBox cbShareRide, @NonNull RelativeLayout circle2,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView drawicon,
      @NonNull LinearLayout dropLocationLine, @NonNull MaterialTextView dropLocationTag,
      @NonNull LinearLayout droplay, @NonNull BEditText etTipAmount,
      @NonNull AppCompatButton fareApplyPromo, @NonNull EditText fareEtPromocode,
      @NonNull RelativeLayout farePromoLayout, @NonNull RelativeLayout fullExpandedLayout,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView imgMyLocation,
      @NonNull ImageView ivPayMethod, @NonNull LinearLayout layoutAbout,
      @NonNull ConstraintLayout layoutAddTip, @NonNull FrameLayout layoutCategories,
      @NonNull FrameLayout layoutCategoriesHorizontal,
      @NonNull LinearLayout layoutConfirmBooking, @NonNull LinearLayout layoutHorizontalCategories,
      @NonNull LinearLayout layoutInternetError,
      @NonNull LinearLayout layoutLocationRideShareButtons,
      @NonNull ConstraintLayout layoutLocations, @NonNull ConstraintLayout layoutPayMethod,
      @NonNull View layoutPayMethodPlaceHolder, @NonNull LinearLayout layoutRideButtons,
      @NonNull View layoutRideButtonsPlaceHolder, @NonNull LinearLayout layoutRideSharing,
      @NonNull LinearLayout layoutSeats, @NonNull LinearLayout layoutSeats1,
      @NonNull LinearLayout layoutTripTip, @NonNull LayoutTripTypesBinding layoutTripTypes,
      @NonNull RelativeLayout layoutVerticalCategories,
      @NonNull ConstraintLayout layoutVerticalCategoriesHeader, @NonNull MaterialTextView lin,
      @NonNull MaterialTextView lin1, @NonNull RecyclerView listSlidermenu,
      @NonNull MaterialTextView locationMarkerHad, @NonNull MaterialTextView locationMarkertext,
      @NonNull MainScreenSearchHeaderNewBinding msaSearchLayout,
      @NonNull MaterialTextView msaTvAddStops, @NonNull MaterialTextView msaTvPickupSearchDetails,
      @NonNull LinearLayout pView, @NonNull MaterialTextView pickLocationTag,
      @NonNull ConstraintLayout pickupLayoutBottom, @NonNull View pickupbottom,
      @NonNull LinearLayout pickuplay, @NonNull View pickuptop, @NonNull TextView picupButton,
      @NonNull MaterialTextView progressText, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar refresshDriverProgressbar, @NonNull LinearLayout rideLaout,
      @NonNull TextView rideLater, @NonNull MaterialTextView ridername,
      @NonNull RelativeLayout rv, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvCategoriesHorizontal, @NonNull MaterialTextView serviceNotAvailable,
      @NonNull MaterialTextView serviceNotAvailable1, @NonNull SimpleDraweeView sideMProfileMage,
      @NonNull MaterialTextView textView4, @NonNull LinearLayout timerButton,
      @NonNull RelativeLayout timerCircle, @NonNull LinearLayout togglePanelView,
      @NonNull ConstraintLayout topHeaderLayout, @NonNull RelativeLayout tripProgressLayout,
      @NonNull ProgressBar tripProgressbar, @NonNull MaterialTextView tvConfirmBooking,
      @NonNull MaterialTextView tvDurationText, @NonNull MaterialTextView tvEditProfile,
      @NonNull MaterialTextView tvMobileNumber, @NonNull MaterialTextView tvPayMethod,
      @NonNull MaterialTextView tvVersion) {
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
    this.layoutHorizontalCategories = layoutHorizontalCategories;
    this.layoutInternetError = layoutInternetError;
    this.layoutLocationRideShareButtons = layoutLocationRideShareButtons;
    this.layoutLocations = layoutLocations;
    this.layoutPayMethod = layoutPayMethod;
    this.layoutPayMethodPlaceHolder = layoutPayMethodPlaceHolder;
    this.layoutRideButtons = layoutRideButtons;
    this.layoutRideButtonsPlaceHolder = layoutRideButtonsPlaceHolder;
    this.layoutRideSharing = layoutRideSharing;
    this.layoutSeats = layoutSeats;
    this.layoutSeats1 = layoutSeats1;
    this.layoutTripTip = layoutTripTip;
    this.layoutTripTypes = layoutTripTypes;
    this.layoutVerticalCategories = layoutVerticalCategories;
    this.layoutVerticalCategoriesHeader = layoutVerticalCategoriesHeader;
    this.lin = lin;
    this.lin1 = lin1;
    this.listSlidermenu = listSlidermenu;
    this.locationMarkerHad = locationMarkerHad;
    this.locationMarkertext = locationMarkertext;
    this.msaSearchLayout = msaSearchLayout;
    this.msaTvAddStops = msaTvAddStops;
    this.msaTvPickupSearchDetails = msaTvPickupSearchDetails;
    this.pView = pView;
    this.pickLocationTag = pickLocationTag;
    this.pickupLayoutBottom = pickupLayoutBottom;
    this.pickupbottom = pickupbottom;
    this.pickuplay = pickuplay;
    this.pickuptop = pickuptop;
    this.picupButton = picupButton;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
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
    this.topHeaderLayout = topHeaderLayout;
    this.tripProgressLayout = tripProgressLayout;
    this.tripProgressbar = tripProgressbar;
    this.tvConfirmBooking = tvConfirmBooking;
    this.tvDurationText = tvDurationText;
    this.tvEditProfile = tvEditProfile;
    this.tvMobileNumber = tvMobileNumber;
    this.tvPayMethod = tvPayMethod;
    this.tvVersion = tvVersion;
  }

  /**
   * Meets the ViewBinding contract with the narrower DrawerLayout return type, so callers can use
   * drawer methods without a cast; it returns the object bind received, which is the freshly
   * inflated root when reached through inflate.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; with a null parent the inflater does not apply the
   * layout root's own layout parameters, so the caller must place the returned root itself, for
   * example by passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityMainScreenNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static ActivityMainScreenNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attaching is requested, because
    // LayoutInflater.inflate returns the parent rather than the new view when it attaches, and
    // bind needs the new view; a non-null parent still lets the inflater build layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.activity_main_screen_new, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same end state as inflating with attach, while keeping
      // the inflated root in hand.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a DrawerLayout and which contains every ID checked below, not
   * just trees made by inflate.
   */
  @NonNull
  public static ActivityMainScreenNewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each break missingId skips the remaining lookups and the constructor call and lands on the
    // error path after this block. Because id is reassigned just before every lookup, its value
    // after a break is always the ID whose lookup returned null.
    missingId: {
      id = R.id.applyCoupon;
      // findChildViewById returns null when no view under the root has the ID. Its result is cast
      // to the declared type on assignment, so a view of another class under this ID shows up as a
      // ClassCastException here, not as the missing-view error.
      MaterialTextView applyCoupon = ViewBindings.findChildViewById(rootView, id);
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

      // Example: if the first three lookups succeed and this one returns null, id is
      // R.id.btnAddTip when the block is left, the message ends with id/btnAddTip, and the checks
      // from btnRideSharingSeats onward never run.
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

      // No lookup: the root itself is the drawer. A root of another class throws
      // ClassCastException here, but only after the twelve lookups above, so such a tree that is
      // also missing applyCoupon reports the missing view instead of the class mismatch.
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

      // The ID keeps the mixed case used in the layout, so search the layout for drop_LocationTag,
      // not dropLocationTag.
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

      id = R.id.layoutHorizontalCategories;
      LinearLayout layoutHorizontalCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorizontalCategories == null) {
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

      id = R.id.layoutLocations;
      ConstraintLayout layoutLocations = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocations == null) {
        break missingId;
      }

      id = R.id.layoutPayMethod;
      ConstraintLayout layoutPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayMethod == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view class satisfies this check as long as the ID is
      // present.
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

      // Included layout: this step checks only that the include's root view is present before
      // handing it to the nested binding below.
      id = R.id.layoutTripTypes;
      View layoutTripTypes = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripTypes == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates straight out of this method and does not go
      // through the missingId error path; it runs before layoutVerticalCategories is checked, so
      // it pre-empts reporting of any later missing ID.
      LayoutTripTypesBinding layoutTripTypesBinding = LayoutTripTypesBinding.bind(layoutTripTypes);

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

      // Second included layout, handled the same way as layoutTripTypes.
      id = R.id.msa_search_layout;
      View msaSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (msaSearchLayout == null) {
        break missingId;
      }
      // Runs between the locationMarkertext and msa_tv_add_stops checks, so a failure inside it
      // hides any missing ID that comes later in this method.
      MainScreenSearchHeaderNewBinding msaSearchLayoutBinding = MainScreenSearchHeaderNewBinding.bind(msaSearchLayout);

      id = R.id.msa_tv_add_stops;
      MaterialTextView msaTvAddStops = ViewBindings.findChildViewById(rootView, id);
      if (msaTvAddStops == null) {
        break missingId;
      }

      id = R.id.msa_tv_pickup_search_details;
      MaterialTextView msaTvPickupSearchDetails = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickupSearchDetails == null) {
        break missingId;
      }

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ID keeps the doubled s as written in the layout.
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

      // The ID keeps the spelling used in the layout, side_m_profile_mage.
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

      id = R.id.topHeaderLayout;
      ConstraintLayout topHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderLayout == null) {
        break missingId;
      }

      id = R.id.trip_progress_layout;
      RelativeLayout tripProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressLayout == null) {
        break missingId;
      }

      id = R.id.trip_progressbar;
      ProgressBar tripProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressbar == null) {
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

      // Last of the 84 lookups; reaching the return below means every required view was found.
      id = R.id.tvVersion;
      MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it already passed the same cast above,
      // so this cast cannot fail. The two nested bindings are passed where the raw included views
      // would otherwise go, and each argument must sit at the same position as its constructor
      // parameter.
      return new ActivityMainScreenNewBinding((DrawerLayout) rootView, applyCoupon, bottomLayout,
          btnAddRemoveTip, btnAddTip, btnRideSharingSeats, btnRideSharingSeats1, cancelTrip,
          carDest, carLine, carRoute, cbShareRide, circle2, drawerLayout, drawicon,
          dropLocationLine, dropLocationTag, droplay, etTipAmount, fareApplyPromo, fareEtPromocode,
          farePromoLayout, fullExpandedLayout, headerLayout, imgMyLocation, ivPayMethod,
          layoutAbout, layoutAddTip, layoutCategories, layoutCategoriesHorizontal,
          layoutConfirmBooking, layoutHorizontalCategories, layoutInternetError,
          layoutLocationRideShareButtons, layoutLocations, layoutPayMethod,
          layoutPayMethodPlaceHolder, layoutRideButtons, layoutRideButtonsPlaceHolder,
          layoutRideSharing, layoutSeats, layoutSeats1, layoutTripTip, layoutTripTypesBinding,
          layoutVerticalCategories, layoutVerticalCategoriesHeader, lin, lin1, listSlidermenu,
          locationMarkerHad, locationMarkertext, msaSearchLayoutBinding, msaTvAddStops,
          msaTvPickupSearchDetails, pView, pickLocationTag, pickupLayoutBottom, pickupbottom,
          pickuplay, pickuptop, picupButton, progressText, recyclerView, refresshDriverProgressbar,
          rideLaout, rideLater, ridername, rv, rvCategories, rvCategoriesHorizontal,
          serviceNotAvailable, serviceNotAvailable1, sideMProfileMage, textView4, timerButton,
          timerCircle, togglePanelView, topHeaderLayout, tripProgressLayout, tripProgressbar,
          tvConfirmBooking, tvDurationText, tvEditProfile, tvMobileNumber, tvPayMethod, tvVersion);
    }
    // Reached only by a break, because the block otherwise ends in a return. getResourceName turns
    // the numeric ID into its package:type/entry name so the message is readable; for example, a
    // missing tvVersion gives a message ending in id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to catch it, and no
    // binding with unset fields is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
