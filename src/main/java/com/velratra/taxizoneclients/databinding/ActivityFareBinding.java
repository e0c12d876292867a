/*
 * Turns an inflated activity_fare layout, whose root is a DrawerLayout, into one object holding a
 * typed, final reference to each required child view, plus a nested TripPaymentPopupBinding for
 * the included payment popup. Both inflate overloads lead into bind. bind fetches every child by
 * resource ID in a fixed order, casts each one to its field's type and passes them all to the
 * private constructor. The result is all-or-nothing: bind either returns a complete object or
 * throws, so a caller never sees a half-filled binding. The object holds no state beyond these
 * references, and getRoot returns the same DrawerLayout that bind received.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BEditText;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

/**
 * Final, and built only through bind, so every instance holds references that were all checked as
 * non-null before construction. The fields never change afterwards, so an instance stays tied to
 * the one view tree that was passed to bind.
 */
public final class ActivityFareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very object passed to bind, cast to
   * DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BButton addToFavorite;

  @NonNull
  public final BTextView addToFavoriteMsg;

  @NonNull
  public final BTextView addedTipText;

  @NonNull
  public final CardView addressDetails;

  @NonNull
  public final BTextView alreadyPaid;

  /**
   * Declared as plain View, so bind accepts a widget of any class under the belowDetails ID, and
   * callers must cast it themselves to reach subclass methods. costView and headerView are held
   * the same way.
   */
  @NonNull
  public final View belowDetails;

  @NonNull
  public final BButton btnAddTip;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final ImageView carLine;

  @NonNull
  public final ImageView carRoute;

  /**
   * Bound as found; bind adds no chips and sets no selection, so the group holds only what the
   * layout declares until a caller changes it.
   */
  @NonNull
  public final ChipGroup cgFeedbackOptions;

  @NonNull
  public final BTextView comment;

  @NonNull
  public final BTextView costValue;

  @NonNull
  public final View costView;

  @NonNull
  public final LinearLayout deliveryCommon;

  @NonNull
  public final LinearLayout deliveryLayout;

  /**
   * Only the RecyclerView itself is bound, here and for listSlidermenu. This class sets no adapter
   * or layout manager on either list, so both stay empty until a caller supplies them.
   */
  @NonNull
  public final RecyclerView deliveryList;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final BTextView distance;

  /**
   * Refers to the same DrawerLayout as rootView, not to a separate child. bind fills it by casting
   * the root rather than by an ID lookup, so getRoot() and drawerLayout always return one object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final BTextView driverNameDelivery;

  @NonNull
  public final LinearLayout driverProfileLayout;

  @NonNull
  public final BTextView dropLocation;

  @NonNull
  public final LinearLayout droplay;

  @NonNull
  public final BTextView duration;

  @NonNull
  public final BEditText etTipAmount;

  @NonNull
  public final BButton fareApplyPromo;

  @NonNull
  public final BEditText fareEtPromocode;

  @NonNull
  public final BButton fareGoFareReview;

  @NonNull
  public final BTextView fareGoHome;

  @NonNull
  public final RelativeLayout farePromoLayout;

  @NonNull
  public final BTextView farePromocode;

  @NonNull
  public final BButton fareRatingDone;

  @NonNull
  public final BButton fareRatingSkip;

  @NonNull
  public final RelativeLayout fareRatingView1;

  @NonNull
  public final RatingBar fareRatingbar;

  @NonNull
  public final BButton fareSubmitButton;

  @NonNull
  public final BEditText feedbackRating;

  @NonNull
  public final LinearLayout frameRating;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView ivFareDetails;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutAddTip;

  @NonNull
  public final LinearLayout layoutAddToFavourite;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final LinearLayout layoutPaymentAmount;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final ConstraintLayout layoutTip;

  /**
   * Field names follow the view IDs. snake_case IDs such as add_to_favorite become camelCase names
   * such as addToFavorite, while IDs already in camelCase, such as lin and lin1, keep their
   * spelling.
   */
  @NonNull
  public final BTextView lin;

  @NonNull
  public final BTextView lin1;

  @NonNull
  public final RecyclerView listSlidermenu;

  @NonNull
  public final BTextView msaTvDrop;

  @NonNull
  public final BTextView msaTvPickup;

  @NonNull
  public final LinearLayout pView;

  @NonNull
  public final BTextView payableText;

  @NonNull
  public final BTextView pickupLocation;

  @NonNull
  public final BTextView pickupNameDelivery;

  @NonNull
  public final LinearLayout pickuplay;

  @NonNull
  public final BTextView promoCodeDescription;

  @NonNull
  public final RatingBar ratingBarDriver;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final BTextView ridername;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final BTextView senderNameDelivery;

  @NonNull
  public final BTextView serviceNameDelivery;

  /**
   * Typed SimpleDraweeView, so the view under side_m_profile_mage must be of that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final SimpleDraweeView sideMProfileMage;

  @NonNull
  public final BTextView textView14;

  /**
   * Holds a binding, not a View. bind finds the included view by trip_payment_popup_include_id and
   * wraps it with TripPaymentPopupBinding.bind, so the popup's own children are reached through
   * the fields of this nested object.
   */
  @NonNull
  public final TripPaymentPopupBinding tripPaymentPopupIncludeId;

  @NonNull
  public final BTextView tvAddTip;

  @NonNull
  public final BTextView tvCategoryLabel;

  @NonNull
  public final BTextView tvDriverNameLabel;

  /**
   * Typed MaterialTextView rather than the BTextView used by most text fields here;
   * tvPaymentInitiated below is a plain TextView. Code that treats every text field in this
   * binding as a BTextView must leave these two out.
   */
  @NonNull
  public final MaterialTextView tvEditProfile;

  @NonNull
  public final BTextView tvFareDistance;

  @NonNull
  public final BTextView tvFareDuration;

  @NonNull
  public final BTextView tvFareRateDriver;

  @NonNull
  public final BTextView tvMobileNumber;

  @NonNull
  public final TextView tvPaymentInitiated;

  @NonNull
  public final BTextView tvPickupDeliveryLabel;

  @NonNull
  public final BTextView tvSenderNameLabel;

  @NonNull
  public final BTextView tvVersion;

  /**
   * Private, so bind is the only way to build an instance. The parameters are positional, and many
   * neighbours share a type (long runs of BTextView and LinearLayout), so the compiler cannot
   * catch two swapped arguments. Adding a view takes a new field, a parameter, an assignment and a
   * lookup in bind, all at matching positions.
   */
  private ActivityFareBinding(@NonNull DrawerLayout rootView, @NonNull BButton addToFavorite,
      @NonNull BTextView addToFavoriteMsg, @NonNull BTextView addedTipText,
      @NonNull CardView addressDetails, @NonNull BTextView alreadyPaid, @NonNull View belowDetails,
      @NonNull BButton btnAddTip, @NonNull ImageView carDest, @NonNull ImageView carLine,
      @NonNull ImageView carRoute, @NonNull ChipGroup cgFeedbackOptions, @NonNull BTextView comment,
      @NonNull BTextView costValue, @NonNull View costView, @NonNull LinearLayout deliveryCommon,
      @NonNull LinearLayout deliveryLayout, @NonNull RecyclerView deliveryList,
      @NonNull LinearLayout detailsLayout, @NonNull BTextView distance,
      @NonNull DrawerLayout drawerLayout, @NonNull BTextView driverNameDelivery,
      @NonNull LinearLayout driverProfileLayout, @NonNull BTextView dropLocation,
      @NonNull LinearLayout droplay, @NonNull BTextView duration, @NonNull BEditText etTipAmount,
      @NonNull BButton fareApplyPromo, @NonNull BEditText fareEtPromocode,
      @NonNull BButton fareGoFareReview, @NonNull BTextView fareGoHome,
      @NonNull RelativeLayout farePromoLayout, @NonNull BTextView farePromocode,
      @NonNull BButton fareRatingDone, @NonNull BButton fareRatingSkip,
      @NonNull RelativeLayout fareRatingView1, @NonNull RatingBar fareRatingbar,
      @NonNull BButton fareSubmitButton, @NonNull BEditText feedbackRating,
      @NonNull LinearLayout frameRating, @NonNull View headerView, @NonNull ImageView ivFareDetails,
      @NonNull LinearLayout layoutAbout, @NonNull LinearLayout layoutAddTip,
      @NonNull LinearLayout layoutAddToFavourite, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutInternetError, @NonNull LinearLayout layoutPaymentAmount,
      @NonNull LinearLayout layoutPromo, @NonNull ConstraintLayout layoutTip, @NonNull BTextView lin,
      @NonNull BTextView lin1, @NonNull RecyclerView listSlidermenu, @NonNull BTextView msaTvDrop,
      @NonNull BTextView msaTvPickup, @NonNull LinearLayout pView, @NonNull BTextView payableText,
      @NonNull BTextView pickupLocation, @NonNull BTextView pickupNameDelivery,
      @NonNull LinearLayout pickuplay, @NonNull BTextView promoCodeDescription,
      @NonNull RatingBar ratingBarDriver, @NonNull ImageButton recancel,
      @NonNull BTextView ridername, @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rv,
      @NonNull BTextView senderNameDelivery, @NonNull BTextView serviceNameDelivery,
      @NonNull SimpleDraweeView sideMProfileMage, @NonNull BTextView textView14,
      @NonNull TripPaymentPopupBinding tripPaymentPopupIncludeId, @NonNull BTextView tvAddTip,
      @NonNull BTextView tvCategoryLabel, @NonNull BTextView tvDriverNameLabel,
      @NonNull MaterialTextView tvEditProfile, @NonNull BTextView tvFareDistance,
      @NonNull BTextView tvFareDuration, @NonNull BTextView tvFareRateDriver,
      @NonNull BTextView tvMobileNumber, @NonNull TextView tvPaymentInitiated,
      @NonNull BTextView tvPickupDeliveryLabel, @NonNull BTextView tvSenderNameLabel,
      @NonNull BTextView tvVersion) {
    // Plain assignments with no checks: the non-null guarantee comes from bind, which never
    // reaches this constructor if any lookup yields null.
    this.rootView = rootView;
    this.addToFavorite = addToFavorite;
    this.addToFavoriteMsg = addToFavoriteMsg;
    this.addedTipText = addedTipText;
    this.addressDetails = addressDetails;
    this.alreadyPaid = alreadyPaid;
    this.belowDetails = belowDetails;
    this.btnAddTip = btnAddTip;
    this.carDest = carDest;
    this.carLine = carLine;
    this.carRoute = carRoute;
    this.cgFeedbackOptions = cgFeedbackOptions;
    this.comment = comment;
    this.costValue = costValue;
    this.costView = costView;
    this.deliveryCommon = deliveryCommon;
    this.deliveryLayout = deliveryLayout;
    this.deliveryList = deliveryList;
    this.detailsLayout = detailsLayout;
    this.distance = distance;
    this.drawerLayout = drawerLayout;
    this.driverNameDelivery = driverNameDelivery;
    this.driverProfileLayout = driverProfileLayout;
    this.dropLocation = dropLocation;
    this.droplay = droplay;
    this.duration = duration;
    this.etTipAmount = etTipAmount;
    this.fareApplyPromo = fareApplyPromo;
    this.fareEtPromocode = fareEtPromocode;
    this.fareGoFareReview = fareGoFareReview;
    this.fareGoHome = fareGoHome;
    this.farePromoLayout = farePromoLayout;
    this.farePromocode = farePromocode;
    this.fareRatingDone = fareRatingDone;
    this.fareRatingSkip = fareRatingSkip;
    this.fareRatingView1 = fareRatingView1;
    this.fareRatingbar = fareRatingbar;
    this.fareSubmitButton = fareSubmitButton;
    this.feedbackRating = feedbackRating;
    this.frameRating = frameRating;
    this.headerView = headerView;
    this.ivFareDetails = ivFareDetails;
    this.layoutAbout = layoutAbout;
    this.layoutAddTip = layoutAddTip;
    this.layoutAddToFavourite = layoutAddToFavourite;
    this.layoutButtons = layoutButtons;
    this.layoutInternetError = layoutInternetError;
    this.layoutPaymentAmount = layoutPaymentAmount;
    this.layoutPromo = layoutPromo;
    this.layoutTip = layoutTip;
    this.lin = lin;
    this.lin1 = lin1;
    this.listSlidermenu = listSlidermenu;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.pView = pView;
    this.payableText = payableText;
    this.pickupLocation = pickupLocation;
    this.pickupNameDelivery = pickupNameDelivery;
    this.pickuplay = pickuplay;
    this.promoCodeDescription = promoCodeDescription;
    this.ratingBarDriver = ratingBarDriver;
    this.recancel = recancel;
    this.ridername = ridername;
    this.rlTop = rlTop;
    this.rv = rv;
    this.senderNameDelivery = senderNameDelivery;
    this.serviceNameDelivery = serviceNameDelivery;
    this.sideMProfileMage = sideMProfileMage;
    this.textView14 = textView14;
    this.tripPaymentPopupIncludeId = tripPaymentPopupIncludeId;
    this.tvAddTip = tvAddTip;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvDriverNameLabel = tvDriverNameLabel;
    this.tvEditProfile = tvEditProfile;
    this.tvFareDistance = tvFareDistance;
    this.tvFareDuration = tvFareDuration;
    this.tvFareRateDriver = tvFareRateDriver;
    this.tvMobileNumber = tvMobileNumber;
    this.tvPaymentInitiated = tvPaymentInitiated;
    this.tvPickupDeliveryLabel = tvPickupDeliveryLabel;
    this.tvSenderNameLabel = tvSenderNameLabel;
    this.tvVersion = tvVersion;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type DrawerLayout, so callers get
   * drawer methods without a cast. It returns the same object on every call.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. With a null parent, LayoutInflater ignores the
   * layout_ attributes on the layout's root element, so the root has no layout params until
   * whatever it is later added to assigns some.
   */
  @NonNull
  public static ActivityFareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater and attaches by hand. Inflating with true would return
   * the parent instead of the new root, and bind would then search the wrong tree. When
   * attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly; when it is false, parent only supplies layout params for the root.
   */
  @NonNull
  public static ActivityFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fare, parent, false);
    // Attaching happens before bind runs, so if bind then throws, the inflated tree is already a
    // child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree. The root must be a DrawerLayout, since it is cast twice,
   * and each listed ID must occur under it with a compatible class.
   */
  @NonNull
  public static ActivityFareBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends in an exception naming its ID.
    int id;
    // The labeled block lets each failed lookup leave with break missingId, skipping the return
    // and falling through to the throw below. id is set before each lookup, so on leaving it holds
    // exactly the ID that was not found. Example: if every view through cost_value exists but
    // cost_view is absent, id ends as R.id.cost_view and the message names that entry.
    missingId: {
      id = R.id.add_to_favorite;
      // findChildViewById returns null when no view with the ID exists under the root. Its generic
      // result is cast to the variable's type at assignment, so a view of the wrong class throws
      // ClassCastException here instead of taking the missing-ID path.
      BButton addToFavorite = ViewBindings.findChildViewById(rootView, id);
      if (addToFavorite == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names. When several views are missing,
      // the exception names the first missing one in that order, not the first one in the layout.
      id = R.id.add_to_favorite_msg;
      BTextView addToFavoriteMsg = ViewBindings.findChildViewById(rootView, id);
      if (addToFavoriteMsg == null) {
        break missingId;
      }

      id = R.id.added_tip_text;
      BTextView addedTipText = ViewBindings.findChildViewById(rootView, id);
      if (addedTipText == null) {
        break missingId;
      }

      id = R.id.address_details;
      CardView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.alreadyPaid;
      BTextView alreadyPaid = ViewBindings.findChildViewById(rootView, id);
      if (alreadyPaid == null) {
        break missingId;
      }

      // Fetched as a plain View, so no cast can fail for it; only its absence ends the method.
      id = R.id.belowDetails;
      View belowDetails = ViewBindings.findChildViewById(rootView, id);
      if (belowDetails == null) {
        break missingId;
      }

      id = R.id.btnAddTip;
      BButton btnAddTip = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTip == null) {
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

      id = R.id.cgFeedbackOptions;
      ChipGroup cgFeedbackOptions = ViewBindings.findChildViewById(rootView, id);
      if (cgFeedbackOptions == null) {
        break missingId;
      }

      id = R.id.comment;
      BTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.cost_value;
      BTextView costValue = ViewBindings.findChildViewById(rootView, id);
      if (costValue == null) {
        break missingId;
      }

      id = R.id.cost_view;
      View costView = ViewBindings.findChildViewById(rootView, id);
      if (costView == null) {
        break missingId;
      }

      id = R.id.delivery_common;
      LinearLayout deliveryCommon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCommon == null) {
        break missingId;
      }

      id = R.id.deliveryLayout;
      LinearLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.deliveryList;
      RecyclerView deliveryList = ViewBindings.findChildViewById(rootView, id);
      if (deliveryList == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.distance;
      BTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // The drawer is the root itself, so there is no lookup and no null check here. The cast
      // throws ClassCastException if the root is not a DrawerLayout, before any of the later
      // lookups run. It sits at this point only to keep the alphabetical order.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.driver_name_delivery;
      BTextView driverNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (driverNameDelivery == null) {
        break missingId;
      }

      id = R.id.driver_profile_layout;
      LinearLayout driverProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverProfileLayout == null) {
        break missingId;
      }

      id = R.id.drop_location;
      BTextView dropLocation = ViewBindings.findChildViewById(rootView, id);
      if (dropLocation == null) {
        break missingId;
      }

      id = R.id.droplay;
      LinearLayout droplay = ViewBindings.findChildViewById(rootView, id);
      if (droplay == null) {
        break missingId;
      }

      id = R.id.duration;
      BTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // EditText fields such as etTipAmount are bound as found. bind reads no text and sets no
      // listeners, so all input handling stays with the caller.
      id = R.id.etTipAmount;
      BEditText etTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTipAmount == null) {
        break missingId;
      }

      id = R.id.fare_apply_promo;
      BButton fareApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (fareApplyPromo == null) {
        break missingId;
      }

      id = R.id.fare_et_promocode;
      BEditText fareEtPromocode = ViewBindings.findChildViewById(rootView, id);
      if (fareEtPromocode == null) {
        break missingId;
      }

      id = R.id.fare_go_fare_review;
      BButton fareGoFareReview = ViewBindings.findChildViewById(rootView, id);
      if (fareGoFareReview == null) {
        break missingId;
      }

      id = R.id.fare_go_home;
      BTextView fareGoHome = ViewBindings.findChildViewById(rootView, id);
      if (fareGoHome == null) {
        break missingId;
      }

      id = R.id.fare_promo_layout;
      RelativeLayout farePromoLayout = ViewBindings.findChildViewById(rootView, id);
      if (farePromoLayout == null) {
        break missingId;
      }

      id = R.id.fare_promocode;
      BTextView farePromocode = ViewBindings.findChildViewById(rootView, id);
      if (farePromocode == null) {
        break missingId;
      }

      id = R.id.fare_rating_done;
      BButton fareRatingDone = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingDone == null) {
        break missingId;
      }

      id = R.id.fare_rating_skip;
      BButton fareRatingSkip = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingSkip == null) {
        break missingId;
      }

      id = R.id.fare_rating_view1;
      RelativeLayout fareRatingView1 = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingView1 == null) {
        break missingId;
      }

      // bind reads and changes no widget state, so this rating bar and ratingBarDriver start with
      // whatever rating and step size the layout declares.
      id = R.id.fare_ratingbar;
      RatingBar fareRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingbar == null) {
        break missingId;
      }

      id = R.id.fare_submit_button;
      BButton fareSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (fareSubmitButton == null) {
        break missingId;
      }

      id = R.id.feedbackRating;
      BEditText feedbackRating = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRating == null) {
        break missingId;
      }

      id = R.id.frameRating;
      LinearLayout frameRating = ViewBindings.findChildViewById(rootView, id);
      if (frameRating == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivFareDetails;
      ImageView ivFareDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivFareDetails == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutAddTip;
      LinearLayout layoutAddTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddTip == null) {
        break missingId;
      }

      id = R.id.layoutAddToFavourite;
      LinearLayout layoutAddToFavourite = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToFavourite == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutPaymentAmount;
      LinearLayout layoutPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentAmount == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      // layoutTip is the only ConstraintLayout bound here. If its class changes in the layout, the
      // field type must change with it, or this assignment throws ClassCastException.
      id = R.id.layoutTip;
      ConstraintLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.lin;
      BTextView lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin1;
      BTextView lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.list_slidermenu;
      RecyclerView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.msa_tv_drop;
      BTextView msaTvDrop = ViewBindings.findChildViewById(rootView, id);
      if (msaTvDrop == null) {
        break missingId;
      }

      id = R.id.msa_tv_pickup;
      BTextView msaTvPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickup == null) {
        break missingId;
      }

      id = R.id.p_view;
      LinearLayout pView = ViewBindings.findChildViewById(rootView, id);
      if (pView == null) {
        break missingId;
      }

      id = R.id.payableText;
      BTextView payableText = ViewBindings.findChildViewById(rootView, id);
      if (payableText == null) {
        break missingId;
      }

      id = R.id.pickup_location;
      BTextView pickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocation == null) {
        break missingId;
      }

      id = R.id.pickup_name_delivery;
      BTextView pickupNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (pickupNameDelivery == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      id = R.id.promo_code_description;
      BTextView promoCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDescription == null) {
        break missingId;
      }

      id = R.id.ratingBarDriver;
      RatingBar ratingBarDriver = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarDriver == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.ridername;
      BTextView ridername = ViewBindings.findChildViewById(rootView, id);
      if (ridername == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // Bound as a RelativeLayout; the cast at assignment enforces that class for the view under
      // this ID.
      id = R.id.rv;
      RelativeLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sender_name_delivery;
      BTextView senderNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (senderNameDelivery == null) {
        break missingId;
      }

      id = R.id.service_name_delivery;
      BTextView serviceNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameDelivery == null) {
        break missingId;
      }

      id = R.id.side_m_profile_mage;
      SimpleDraweeView sideMProfileMage = ViewBindings.findChildViewById(rootView, id);
      if (sideMProfileMage == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The included popup is first fetched as a plain View and null-checked like the others, so a
      // missing include puts trip_payment_popup_include_id in the exception message.
      id = R.id.trip_payment_popup_include_id;
      View tripPaymentPopupIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (tripPaymentPopupIncludeId == null) {
        break missingId;
      }
      // The nested bind runs on the included view, not on this root, so the popup's children are
      // searched only inside the include. Anything it throws propagates unchanged, and id is not
      // updated for it, so such a failure is not reported through the missing-ID message below.
      TripPaymentPopupBinding binding_tripPaymentPopupIncludeId = TripPaymentPopupBinding.bind(tripPaymentPopupIncludeId);

      id = R.id.tvAddTip;
      BTextView tvAddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTip == null) {
        break missingId;
      }

      id = R.id.tvCategoryLabel;
      BTextView tvCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tvDriverNameLabel;
      BTextView tvDriverNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNameLabel == null) {
        break missingId;
      }

      // Cast to MaterialTextView, so the view under tv_edit_profile must be of that class or a
      // subclass.
      id = R.id.tv_edit_profile;
      MaterialTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvFareDistance;
      BTextView tvFareDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDistance == null) {
        break missingId;
      }

      id = R.id.tvFareDuration;
      BTextView tvFareDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDuration == null) {
        break missingId;
      }

      id = R.id.tvFareRateDriver;
      BTextView tvFareRateDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvFareRateDriver == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      BTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      // Fetched as a plain TextView, so a view of any TextView subclass under this ID passes the
      // cast.
      id = R.id.tvPaymentInitiated;
      TextView tvPaymentInitiated = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInitiated == null) {
        break missingId;
      }

      id = R.id.tvPickupDeliveryLabel;
      BTextView tvPickupDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.tvSenderNameLabel;
      BTextView tvSenderNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderNameLabel == null) {
        break missingId;
      }

      // Last lookup: getting past it means every lookup and the nested popup binding succeeded,
      // and the return below runs.
      id = R.id.tvVersion;
      BTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root is cast again for the
      // first parameter and also passed as drawerLayout, so both fields name one object.
      return new ActivityFareBinding((DrawerLayout) rootView, addToFavorite, addToFavoriteMsg,
          addedTipText, addressDetails, alreadyPaid, belowDetails, btnAddTip, carDest, carLine,
          carRoute, cgFeedbackOptions, comment, costValue, costView, deliveryCommon, deliveryLayout,
          deliveryList, detailsLayout, distance, drawerLayout, driverNameDelivery,
          driverProfileLayout, dropLocation, droplay, duration, etTipAmount, fareApplyPromo,
          fareEtPromocode, fareGoFareReview, fareGoHome, farePromoLayout, farePromocode,
          fareRatingDone, fareRatingSkip, fareRatingView1, fareRatingbar, fareSubmitButton,
          feedbackRating, frameRating, headerView, ivFareDetails, layoutAbout, layoutAddTip,
          layoutAddToFavourite, layoutButtons, layoutInternetError, layoutPaymentAmount, layoutPromo,
          layoutTip, lin, lin1, listSlidermenu, msaTvDrop, msaTvPickup, pView, payableText,
          pickupLocation, pickupNameDelivery, pickuplay, promoCodeDescription, ratingBarDriver,
          recancel, ridername, rlTop, rv, senderNameDelivery, serviceNameDelivery, sideMProfileMage,
          textView14, binding_tripPaymentPopupIncludeId, tvAddTip, tvCategoryLabel,
          tvDriverNameLabel, tvEditProfile, tvFareDistance, tvFareDuration, tvFareRateDriver,
          tvMobileNumber, tvPaymentInitiated, tvPickupDeliveryLabel, tvSenderNameLabel, tvVersion);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message shows a readable ID rather than a raw integer.
    // Resources throws NotFoundException instead if it does not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the failure even though nothing was dereferenced, so callers
    // that want to handle a missing view must catch this type. Example: when only the recancel
    // view is absent, the message ends in id/recancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
