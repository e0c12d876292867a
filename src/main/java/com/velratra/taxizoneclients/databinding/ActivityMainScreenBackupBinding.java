/*
 * Binds the views of the activity_main_screen_backup layout, whose root is a DrawerLayout, to
 * typed final fields, so callers reach them without their own findViewById calls. A caller either
 * inflates the layout through one of the inflate methods or hands an already inflated root to
 * bind. Both paths end in bind, which looks up each required child by its R.id, checks it for null
 * and passes the results to the private constructor. One nested view is wrapped in its own
 * MainScreenSearchHeaderBinding instead of being stored directly. An instance exists only after
 * every lookup has succeeded, so none of its fields is null; a missing view raises a
 * NullPointerException naming the resource instead.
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
 * Holds only references to views owned by the inflated hierarchy and keeps those views reachable
 * for as long as the binding itself is referenced. The fields are public and final, so callers
 * read them directly and cannot replace a view after bind has built the instance.
 */
public final class ActivityMainScreenBackupBinding implements ViewBinding {
  /**
   * Same object as drawerLayout. It is kept private and exposed through getRoot, so the
   * ViewBinding contract hands back the root with its DrawerLayout type.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialTextView applyCoupon;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as the app's MyCustomButton, so the layout must declare that class or a subclass under
   * btnAddRemoveTip. Any other view class fails the cast when bind assigns the lookup result.
   */
  @NonNull
  public final MyCustomButton btnAddRemoveTip;

  @NonNull
  public final MaterialTextView btnAddTip;

  @NonNull
  public final MaterialTextView btnRideSharingSeats;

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

  /**
   * A platform CheckBox, so its checked state comes from the widget itself; bind reads nothing
   * from it and sets nothing on it.
   */
  @NonNull
  public final CheckBox cbShareRide;

  @NonNull
  public final RelativeLayout circle2;

  @NonNull
  public final TextView deliveryNow;

  /**
   * Not found by id. bind casts the root view itself into this field, so it always refers to the
   * same object as rootView.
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
   * Uses the app's BEditText class, while fareEtPromocode below is a platform EditText. The layout
   * entry for etTipAmount must be of BEditText or a subclass for bind to succeed.
   */
  @NonNull
  public final BEditText etTipAmount;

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
   * Declared as a plain View, so bind accepts any view class under this id. Callers get only View
   * methods here unless they cast.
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
   * bind only finds this RecyclerView and stores it. Its adapter and layout manager are left for
   * the caller to set, and the same holds for rvCategories and rvCategoriesHorizontal.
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
   * Not a view but the binding of a nested layout. bind finds the msa_search_layout view and
   * passes it to MainScreenSearchHeaderBinding.bind, so the header's own children are reached
   * through this object rather than through fields here.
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
   * Like pickuptop and the two placeholder fields, this is typed only as View, so it must exist in
   * the layout but may be of any view class.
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
   * SimpleDraweeView comes from the image library the layout uses. bind casts the
   * side_m_profile_mage lookup to that class, so the layout must declare it there.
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
   * Private, so instances come only from bind, which supplies every argument after its null check.
   * The parameter order must match the argument list in bind. Many neighbouring parameters share a
   * type, such as the runs of MaterialTextView and LinearLayout, so a swapped pair would still
   * compile and bind views to the wrong fields.
   */
  private ActivityMainScreenBackupBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialTextView applyCoupon, @NonNull LinearLayout bottomLayout,
      @NonNull MyCustomButton btnAddRemoveTip, @NonNull MaterialTextView btnAddTip,
      @NonNull MaterialTextView btnRideSharingSeats, @NonNull MaterialTextView btnRideSharingSeats1,
      @NonNull MaterialTextView cancelTrip, @NonNull ImageView carDest, @NonNull ImageView carLine,
      @NonNull ImageView carRoute, @NonNull CheckBox cbShareRide,
      @NonNull RelativeLayout circle2, @NonNull TextView deliveryNow,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView drawicon,
      @NonNull LinearLayout dropLocationLine, @NonNull MaterialTextView dropLocationTag,
      @NonNull LinearLayout droplay, @NonNull BEditText etTipAmount,
      @NonNull AppCompatButton fareApplyPromo, @NonNull EditText fareEtPromocode,
      @NonNull RelativeLayout farePromoLayout, @NonNull RelativeLayout fullExpandedLayout,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView imgMyLocation,
      @NonNull ImageView ivPayMethod, @NonNull LinearLayout layoutAbout,
      @NonNull ConstraintLayout layoutAddTip, @NonNull FrameLayout layoutCategories,
      @NonNull FrameLayout layoutCategoriesHorizontal,
      @NonNull LinearLayout layoutConfirmBooking,
      @NonNull LinearLayout layoutHorizontalCateogries,
      @NonNull LinearLayout layoutInternetError,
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
      @NonNull MaterialTextView pickLocationTag,
      @NonNull ConstraintLayout pickupLayoutBottom, @NonNull View pickupbottom,
      @NonNull LinearLayout pickuplay, @NonNull View pickuptop, @NonNull TextView picupButton,
      @NonNull MaterialTextView progressText, @NonNull ProgressBar refresshDriverProgressbar,
      @NonNull LinearLayout rideLaout, @NonNull TextView rideLater,
      @NonNull MaterialTextView ridername, @NonNull RelativeLayout rv,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvCategoriesHorizontal,
      @NonNull MaterialTextView serviceNotAvailable,
      @NonNull MaterialTextView serviceNotAvailable1,
      @NonNull SimpleDraweeView sideMProfileMage, @NonNull MaterialTextView textView4,
      @NonNull LinearLayout timerButton, @NonNull RelativeLayout timerCircle,
      @NonNull LinearLayout togglePanelView, @NonNull RelativeLayout tripProgressLayout,
      @NonNull ProgressBar tripProgressbar, @NonNull TextView tvCenterText,
      @NonNull MaterialTextView tvConfirmBooking, @NonNull MaterialTextView tvDurationText,
      @NonNull MaterialTextView tvEditProfile, @NonNull MaterialTextView tvMobileNumber,
      @NonNull MaterialTextView tvPayMethod, @NonNull TextView tvTaphereText,
      @NonNull MaterialTextView tvVersion) {
    // Each assignment stores one argument in the field of the same name. No view is altered, so
    // each view keeps whatever state the layout or the caller gave it.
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
    // Receives the same root object already stored in rootView above, so the two fields can be
    // used interchangeably.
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
    // Stores the nested header binding exactly as bind built it; nothing here reaches into that
    // binding's views.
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
   * Narrows the ViewBinding return type from View to DrawerLayout, so a caller can work with the
   * drawer on the root without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the object that was passed to bind. No lookup happens here, so repeated calls are
    // cheap and always yield that same instance.
    return rootView;
  }

  /**
   * Inflates without a parent. The root gets no layout parameters from a container and is not
   * attached anywhere, so the caller must add it itself, for instance as an activity's content
   * view.
   */
  @NonNull
  public static ActivityMainScreenBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false. That is the only combination
    // the three-argument form accepts with a null parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ActivityMainScreenBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach, so the inflater
    // returns the layout's own DrawerLayout rather than the parent. Passing parent still lets the
    // inflater create layout parameters that suit that parent's type.
    View root = inflater.inflate(R.layout.activity_main_screen_backup, parent, false);
    // Attaching is done by hand after inflation, and bind runs only afterwards. If a required view
    // is then missing, the root is already inside parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so freshly inflated layouts go through the same checks as roots
    // handed in from outside.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example by setContentView or as part of another layout.
   * The root must be a DrawerLayout, or the cast further down throws ClassCastException. A
   * required view missing before that cast still raises the NullPointerException first, because
   * those lookups run earlier.
   */
  @NonNull
  public static ActivityMainScreenBackupBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the lookup
    // and its id is reported in the exception below.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error code after the
    // block; only a complete run reaches the constructor call. Java keeps labels and variables
    // apart, so the String declared later under the same name does not clash with this label.
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns the first match in child order. The generic result is cast to the
      // declared local type on assignment, so a view of the wrong class fails with
      // ClassCastException rather than yielding null.
      id = R.id.applyCoupon;
      MaterialTextView applyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (applyCoupon == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Here the cast is to MyCustomButton. A layout that declares a plain button under
      // btnAddRemoveTip passes the null check only to fail that cast.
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

      // The id constant and the variable are spelled differently here (cancel_trip against
      // cancelTrip), so searching for one of the names alone does not find the other. The same
      // split occurs for many later ids.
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

      // The root is cast rather than looked up, because findChildViewById never returns the root
      // itself. Placed between the deliveryNow and drawicon lookups, the cast runs only once every
      // view before it has been found.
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

      // The constant keeps the layout's mixed spelling drop_LocationTag. R field names are
      // case-sensitive Java identifiers, so this reference must match the layout entry exactly.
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

      // The cast target is BEditText, the same class as the field, so the layout's etTipAmount
      // entry cannot be a plain EditText.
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

      // The placeholder is checked like any other view. Removing it from the layout makes bind
      // fail even though callers see it only as a View.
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

      // Found as a plain View because it is the root of a nested layout; typed access to its
      // children comes from the binding built right after the null check.
      id = R.id.msa_search_layout;
      View msaSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (msaSearchLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups.
      // Any exception thrown inside MainScreenSearchHeaderBinding.bind is not caught here, so it
      // propagates out of this method and out of both inflate methods.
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

      // Last lookup. Reaching the return below means every id from applyCoupon through tvVersion
      // resolved to a view of the expected class.
      id = R.id.tvVersion;
      MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter. The arguments must follow the
      // constructor's parameter order, and the nested header binding goes in as
      // binding_msaSearchLayout, not as the raw view found for it.
      return new ActivityMainScreenBackupBinding((DrawerLayout) rootView, applyCoupon, bottomLayout,
          btnAddRemoveTip, btnAddTip, btnRideSharingSeats, btnRideSharingSeats1, cancelTrip,
          carDest, carLine, carRoute, cbShareRide, circle2, deliveryNow, drawerLayout, drawicon,
          dropLocationLine, dropLocationTag, droplay, etTipAmount, fareApplyPromo, fareEtPromocode,
          farePromoLayout, fullExpandedLayout, headerLayout, imgMyLocation, ivPayMethod,
          layoutAbout, layoutAddTip, layoutCategories, layoutCategoriesHorizontal,
          layoutConfirmBooking, layoutHorizontalCateogries, layoutInternetError,
          layoutLocationRideShareButtons, layoutPayMethod, layoutPayMethodPlaceHolder,
          layoutRideButtons, layoutRideButtonsPlaceHolder, layoutRideSharing, layoutSeats,
          layoutSeats1, layoutTripTip, layoutVerticalCategories, layoutVerticalCategoriesHeader,
          lin, lin1, listSlidermenu, llCenterLayout, llTapLayout, locationMarkerHad,
          locationMarkertext, binding_msaSearchLayout, pView, pickLocationTag, pickupLayoutBottom,
          pickupbottom, pickuplay, pickuptop, picupButton, progressText, refresshDriverProgressbar,
          rideLaout, rideLater, ridername, rv, rvCategories, rvCategoriesHorizontal,
          serviceNotAvailable, serviceNotAvailable1, sideMProfileMage, textView4, timerButton,
          timerCircle, togglePanelView, tripProgressLayout, tripProgressbar, tvCenterText,
          tvConfirmBooking, tvDurationText, tvEditProfile, tvMobileNumber, tvPayMethod,
          tvTaphereText, tvVersion);
    }
    // id still holds the value set just before the failed lookup, because every lookup assigns id
    // first. A lookup added without assigning id would report the name of the previous view
    // instead. getResourceName gives package, type and entry, e.g.
    // "com.velratra.taxizoneclients:id/cancel_trip" when cancel_trip is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The message joins the fixed prefix with the resource name, so
    // a missing cancel_trip gives "Missing required view with ID:
    // com.velratra.taxizoneclients:id/cancel_trip". The exception is unchecked, so neither bind
    // nor the inflate methods declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
