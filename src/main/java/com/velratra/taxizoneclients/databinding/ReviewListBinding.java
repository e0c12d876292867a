/*
 * Wraps the review_list layout so callers reach each of its views through typed final fields
 * instead of repeated lookups. Callers either inflate the layout, which always ends in bind on the
 * new root, or call bind on a root they already hold. bind looks up each required child by ID in a
 * fixed order and stops at the first one absent, throwing with that ID's resource name. Only when
 * every lookup succeeds does it call the private constructor, so a built object never holds a null
 * view. One included section is exposed as its own nested binding rather than as a view.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the root plus one reference per looked-up view; every field is final and set once in the
 * constructor, so the object reflects the view tree as it stood when bind ran.
 */
public final class ReviewListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; for this layout it is the same object as the
   * public revi field, since bind passes the cast root into both slots.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLayoutMap;

  @NonNull
  public final BTextView amount;

  @NonNull
  public final BTextView amount2;

  @NonNull
  public final BTextView callMe;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final ImageView carLine;

  @NonNull
  public final BTextView carName;

  @NonNull
  public final ImageView carRoute;

  @NonNull
  public final BTextView dropLocation;

  @NonNull
  public final LinearLayout droplay;

  /**
   * A drawee view from the imported image library; it extends ImageView, but images are normally
   * set through its setImageURI or controller methods.
   */
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final LinearLayout layoutDriver;

  /**
   * Not a view but a binding for the included section, built by handing the included root to
   * LayoutDerviceDetailsBinding.bind; reach that section's children through this object.
   */
  @NonNull
  public final LayoutDerviceDetailsBinding layoutServiceDetailsIncludeId;

  @NonNull
  public final LinearLayout layoutTripDetails;

  @NonNull
  public final LinearLayout layoutTripPayment;

  @NonNull
  public final BTextView lin;

  @NonNull
  public final BTextView lin1;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final BTextView msaTvDrop;

  @NonNull
  public final BTextView msaTvPickup;

  @NonNull
  public final BTextView name;

  @NonNull
  public final BTextView pickupLocation;

  @NonNull
  public final LinearLayout pickuplay;

  /**
   * Declared as the platform TextView while most text fields here are BTextView; the view in the
   * layout must be an instance of this declared type.
   */
  @NonNull
  public final TextView requestCancel;

  /**
   * Same object as the root; bind takes it by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout revi;

  @NonNull
  public final BTextView rideType;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout route;

  @NonNull
  public final BTextView timestamp;

  @NonNull
  public final LinearLayout tripDetailsLayout;

  @NonNull
  public final BTextView tripPayAmount;

  @NonNull
  public final BTextView tripPayMode;

  @NonNull
  public final BTextView tripStatus;

  @NonNull
  public final BTextView tvInstructions;

  /**
   * Typed only as View, so any subclass method needs a cast by the caller.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind, which null-checks every argument first; the
   * constructor itself just stores the references.
   */
  private ReviewListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayoutMap, @NonNull BTextView amount, @NonNull BTextView amount2,
      @NonNull BTextView callMe, @NonNull ImageView carDest, @NonNull ImageView carIcon,
      @NonNull ImageView carLine, @NonNull BTextView carName, @NonNull ImageView carRoute,
      @NonNull BTextView dropLocation, @NonNull LinearLayout droplay,
      @NonNull SimpleDraweeView icon, @NonNull LinearLayout layoutDriver,
      @NonNull LayoutDerviceDetailsBinding layoutServiceDetailsIncludeId,
      @NonNull LinearLayout layoutTripDetails, @NonNull LinearLayout layoutTripPayment,
      @NonNull BTextView lin, @NonNull BTextView lin1, @NonNull LinearLayout linearHeader,
      @NonNull BTextView msaTvDrop, @NonNull BTextView msaTvPickup, @NonNull BTextView name,
      @NonNull BTextView pickupLocation, @NonNull LinearLayout pickuplay,
      @NonNull TextView requestCancel, @NonNull LinearLayout revi, @NonNull BTextView rideType,
      @NonNull LinearLayout rightLayout, @NonNull RelativeLayout route,
      @NonNull BTextView timestamp, @NonNull LinearLayout tripDetailsLayout,
      @NonNull BTextView tripPayAmount, @NonNull BTextView tripPayMode,
      @NonNull BTextView tripStatus, @NonNull BTextView tvInstructions, @NonNull View view1) {
    this.rootView = rootView;
    this.addressLayoutMap = addressLayoutMap;
    this.amount = amount;
    this.amount2 = amount2;
    this.callMe = callMe;
    this.carDest = carDest;
    this.carIcon = carIcon;
    this.carLine = carLine;
    this.carName = carName;
    this.carRoute = carRoute;
    this.dropLocation = dropLocation;
    this.droplay = droplay;
    this.icon = icon;
    this.layoutDriver = layoutDriver;
    this.layoutServiceDetailsIncludeId = layoutServiceDetailsIncludeId;
    this.layoutTripDetails = layoutTripDetails;
    this.layoutTripPayment = layoutTripPayment;
    this.lin = lin;
    this.lin1 = lin1;
    this.linearHeader = linearHeader;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.name = name;
    this.pickupLocation = pickupLocation;
    this.pickuplay = pickuplay;
    this.requestCancel = requestCancel;
    this.revi = revi;
    this.rideType = rideType;
    this.rightLayout = rightLayout;
    this.route = route;
    this.timestamp = timestamp;
    this.tripDetailsLayout = tripDetailsLayout;
    this.tripPayAmount = tripPayAmount;
    this.tripPayMode = tripPayMode;
    this.tripStatus = tripStatus;
    this.tvInstructions = tvInstructions;
    this.view1 = view1;
  }

  /**
   * Returns the narrowed LinearLayout type rather than View, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container; the caller places the root later.
   */
  @NonNull
  public static ReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout parameters generated for that
   * container, always with attach set to false; it then adds the root itself when attachToParent
   * is true, which needs a non-null parent in that case.
   */
  @NonNull
  public static ReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from review_list by any means; the root must be a LinearLayout, since
   * it is cast to one, and each looked-up ID must exist below it.
   */
  @NonNull
  public static ReviewListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before searching, so a break leaves id naming
    // exactly the view that failed. The code after the block runs only through a break, because
    // the success path returns inside it.
    missingId: {
      id = R.id.address_layout_map;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // which is why the root is taken by cast further down.
      LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (addressLayoutMap == null) {
        break missingId;
      }

      id = R.id.amount;
      // The lookup's result is cast to the declared type of the local, so a view of another class
      // under this ID throws ClassCastException here instead of breaking out.
      BTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount2;
      BTextView amount2 = ViewBindings.findChildViewById(rootView, id);
      if (amount2 == null) {
        break missingId;
      }

      id = R.id.callMe;
      BTextView callMe = ViewBindings.findChildViewById(rootView, id);
      if (callMe == null) {
        break missingId;
      }

      id = R.id.car_dest;
      ImageView carDest = ViewBindings.findChildViewById(rootView, id);
      if (carDest == null) {
        break missingId;
      }

      id = R.id.car_icon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.car_line;
      ImageView carLine = ViewBindings.findChildViewById(rootView, id);
      if (carLine == null) {
        break missingId;
      }

      id = R.id.car_name;
      BTextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_route;
      ImageView carRoute = ViewBindings.findChildViewById(rootView, id);
      if (carRoute == null) {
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

      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutDriver;
      LinearLayout layoutDriver = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriver == null) {
        break missingId;
      }

      id = R.id.layout_service_details_include_id;
      // Looked up as a plain View; its typed children are resolved by the nested binding, which is
      // built only after this null check passes.
      View layoutServiceDetailsIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceDetailsIncludeId == null) {
        break missingId;
      }
      // Wraps the included root in its own binding before the remaining lookups continue, so later
      // IDs are still checked in order afterwards.
      LayoutDerviceDetailsBinding binding_layoutServiceDetailsIncludeId = LayoutDerviceDetailsBinding.bind(layoutServiceDetailsIncludeId);

      id = R.id.layoutTripDetails;
      LinearLayout layoutTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripDetails == null) {
        break missingId;
      }

      id = R.id.layoutTripPayment;
      LinearLayout layoutTripPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripPayment == null) {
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

      id = R.id.linear_header;
      LinearLayout linearHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearHeader == null) {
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

      id = R.id.name;
      BTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pickup_location;
      BTextView pickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocation == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      id = R.id.request_cancel;
      TextView requestCancel = ViewBindings.findChildViewById(rootView, id);
      if (requestCancel == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself fills the revi slot, so this step can never
      // break out of the block.
      LinearLayout revi = (LinearLayout) rootView;

      id = R.id.rideType;
      BTextView rideType = ViewBindings.findChildViewById(rootView, id);
      if (rideType == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.route;
      RelativeLayout route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.timestamp;
      BTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.trip_details_layout;
      LinearLayout tripDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsLayout == null) {
        break missingId;
      }

      id = R.id.trip_pay_amount;
      BTextView tripPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tripPayAmount == null) {
        break missingId;
      }

      id = R.id.trip_pay_mode;
      BTextView tripPayMode = ViewBindings.findChildViewById(rootView, id);
      if (tripPayMode == null) {
        break missingId;
      }

      id = R.id.tripStatus;
      BTextView tripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tripStatus == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      BTextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast here and passed both as
      // rootView and, through revi, as a second field.
      return new ReviewListBinding((LinearLayout) rootView, addressLayoutMap, amount, amount2,
          callMe, carDest, carIcon, carLine, carName, carRoute, dropLocation, droplay, icon,
          layoutDriver, binding_layoutServiceDetailsIncludeId, layoutTripDetails,
          layoutTripPayment, lin, lin1, linearHeader, msaTvDrop, msaTvPickup, name, pickupLocation,
          pickuplay, requestCancel, revi, rideType, rightLayout, route, timestamp,
          tripDetailsLayout, tripPayAmount, tripPayMode, tripStatus, tvInstructions, view1);
    }
    // Only reached through a break. getResourceName turns the saved integer ID into its full name,
    // for example one ending in id/car_line when carLine was the first view not found; views later
    // in the order are not checked, so several missing views surface one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended to the fixed prefix, so the
    // message names the layout ID to look for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
