/*
 * Holds typed references to the views of the trip details screen, so callers can use them without
 * looking each one up by id. The two inflate methods build the layout and hand its root to bind,
 * and bind finds every required child by id. Only when all of them are found does bind pass them
 * to the private constructor, which stores them in final fields. The view that has the id
 * layout_dervice_details_include_id is wrapped in its own binding rather than kept as a plain
 * view. If any required view is missing, bind throws instead of returning a partial object.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each instance is tied to one inflated view tree. Its fields are set once in the constructor and
 * never reassigned, so they keep pointing at the same views for as long as the instance lives.
 */
public final class ActivityTripDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed RelativeLayout because bind casts
   * the view it receives to that class before calling the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field from here on is final and marked non-null. That holds because bind only
   * calls the constructor after each lookup has returned a view.
   */
  @NonNull
  public final BTextView addedTipText;

  @NonNull
  public final LinearLayout addressDetails;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final BTextView carName;

  @NonNull
  public final ImageView carRoute;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout costDetails;

  @NonNull
  public final BTextView costLabel;

  @NonNull
  public final LinearLayout designView;

  @NonNull
  public final BTextView detaildate;

  @NonNull
  public final BTextView detaildrop1;

  @NonNull
  public final BTextView detailpickup1;

  @NonNull
  public final BTextView disLine;

  @NonNull
  public final BTextView distance;

  @NonNull
  public final SimpleDraweeView driverProfile;

  @NonNull
  public final RelativeLayout driverProfileLayout;

  @NonNull
  public final BTextView driverid;

  @NonNull
  public final BTextView driveridtext;

  @NonNull
  public final LinearLayout droplay;

  @NonNull
  public final LinearLayout idDetails;

  @NonNull
  public final ImageView ivFareDetails;

  /**
   * A nested binding object, not a view. bind creates it by passing the included layout's root
   * view to LayoutDerviceDetailsBinding.bind, so that layout's children are reached through this
   * field.
   */
  @NonNull
  public final LayoutDerviceDetailsBinding layoutDerviceDetailsIncludeId;

  @NonNull
  public final LinearLayout layoutEarned;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final LinearLayout layoutTax;

  @NonNull
  public final LinearLayout layoutToll;

  @NonNull
  public final LinearLayout layoutTripDate;

  @NonNull
  public final LinearLayout layoutWaitTime;

  @NonNull
  public final BTextView lin;

  @NonNull
  public final BTextView lin1;

  @NonNull
  public final BTextView msaTvDrop;

  @NonNull
  public final BTextView msaTvPickup;

  @NonNull
  public final LinearLayout oldFareInfo;

  @NonNull
  public final BTextView passengerDetails;

  /**
   * The field types must match the classes used in the layout. bind assigns each lookup result to
   * a local of the field's type, and Java's generic cast at that assignment throws
   * ClassCastException if a view with the id has a different class.
   */
  @NonNull
  public final ConstraintLayout payableLayout;

  @NonNull
  public final ProgressBar pbPayMode;

  @NonNull
  public final LinearLayout pickuplay;

  @NonNull
  public final BTextView promoAmount;

  @NonNull
  public final BTextView promoLabel;

  @NonNull
  public final RatingBar ratingBar1;

  @NonNull
  public final BTextView taxAmount1;

  @NonNull
  public final BTextView taxLayout;

  @NonNull
  public final BTextView tip;

  @NonNull
  public final BTextView tipLabel;

  @NonNull
  public final BTextView toll;

  @NonNull
  public final BTextView tollLabel;

  @NonNull
  public final BTextView totalAmount;

  @NonNull
  public final BTextView tripStatus;

  @NonNull
  public final BTextView tripid;

  @NonNull
  public final BTextView tripidtext;

  /**
   * These four fields use MaterialTextView, while most other text fields use BTextView. The
   * declared class has to match each view's actual class in the layout, as noted for
   * payableLayout.
   */
  @NonNull
  public final MaterialTextView tvEarnedAmt;

  @NonNull
  public final MaterialTextView tvEarnedText;

  @NonNull
  public final BTextView tvPayAmount;

  @NonNull
  public final BTextView tvPayAmountLabel;

  @NonNull
  public final MaterialTextView tvPayMode;

  @NonNull
  public final MaterialTextView tvPayModeLbl;

  @NonNull
  public final BTextView tvWaitingTime;

  @NonNull
  public final BTextView userAverageRating;

  @NonNull
  public final BTextView userName;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View viewSaprator;

  @NonNull
  public final BTextView waitingLabel;

  /**
   * Private, so bind is the only way to get an instance. That is what guarantees that every
   * argument has already been checked for null.
   */
  private ActivityTripDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView addedTipText, @NonNull LinearLayout addressDetails,
      @NonNull ImageView carDest, @NonNull BTextView carName, @NonNull ImageView carRoute,
      @NonNull ImageView close, @NonNull LinearLayout costDetails, @NonNull BTextView costLabel,
      @NonNull LinearLayout designView, @NonNull BTextView detaildate,
      @NonNull BTextView detaildrop1, @NonNull BTextView detailpickup1, @NonNull BTextView disLine,
      @NonNull BTextView distance, @NonNull SimpleDraweeView driverProfile,
      @NonNull RelativeLayout driverProfileLayout, @NonNull BTextView driverid,
      @NonNull BTextView driveridtext, @NonNull LinearLayout droplay,
      @NonNull LinearLayout idDetails, @NonNull ImageView ivFareDetails,
      @NonNull LayoutDerviceDetailsBinding layoutDerviceDetailsIncludeId,
      @NonNull LinearLayout layoutEarned, @NonNull LinearLayout layoutPromo,
      @NonNull LinearLayout layoutTax, @NonNull LinearLayout layoutToll,
      @NonNull LinearLayout layoutTripDate, @NonNull LinearLayout layoutWaitTime,
      @NonNull BTextView lin, @NonNull BTextView lin1, @NonNull BTextView msaTvDrop,
      @NonNull BTextView msaTvPickup, @NonNull LinearLayout oldFareInfo,
      @NonNull BTextView passengerDetails, @NonNull ConstraintLayout payableLayout,
      @NonNull ProgressBar pbPayMode, @NonNull LinearLayout pickuplay,
      @NonNull BTextView promoAmount, @NonNull BTextView promoLabel, @NonNull RatingBar ratingBar1,
      @NonNull BTextView taxAmount1, @NonNull BTextView taxLayout, @NonNull BTextView tip,
      @NonNull BTextView tipLabel, @NonNull BTextView toll, @NonNull BTextView tollLabel,
      @NonNull BTextView totalAmount, @NonNull BTextView tripStatus, @NonNull BTextView tripid,
      @NonNull BTextView tripidtext, @NonNull MaterialTextView tvEarnedAmt,
      @NonNull MaterialTextView tvEarnedText, @NonNull BTextView tvPayAmount,
      @NonNull BTextView tvPayAmountLabel, @NonNull MaterialTextView tvPayMode,
      @NonNull MaterialTextView tvPayModeLbl, @NonNull BTextView tvWaitingTime,
      @NonNull BTextView userAverageRating, @NonNull BTextView userName, @NonNull View viewSaprator,
      @NonNull BTextView waitingLabel) {
    // Each assignment stores the reference it was given. The binding reads and writes the same
    // view objects that sit in the view tree, not copies of them.
    this.rootView = rootView;
    this.addedTipText = addedTipText;
    this.addressDetails = addressDetails;
    this.carDest = carDest;
    this.carName = carName;
    this.carRoute = carRoute;
    this.close = close;
    this.costDetails = costDetails;
    this.costLabel = costLabel;
    this.designView = designView;
    this.detaildate = detaildate;
    this.detaildrop1 = detaildrop1;
    this.detailpickup1 = detailpickup1;
    this.disLine = disLine;
    this.distance = distance;
    this.driverProfile = driverProfile;
    this.driverProfileLayout = driverProfileLayout;
    this.driverid = driverid;
    this.driveridtext = driveridtext;
    this.droplay = droplay;
    this.idDetails = idDetails;
    this.ivFareDetails = ivFareDetails;
    this.layoutDerviceDetailsIncludeId = layoutDerviceDetailsIncludeId;
    this.layoutEarned = layoutEarned;
    this.layoutPromo = layoutPromo;
    this.layoutTax = layoutTax;
    this.layoutToll = layoutToll;
    this.layoutTripDate = layoutTripDate;
    this.layoutWaitTime = layoutWaitTime;
    this.lin = lin;
    this.lin1 = lin1;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.oldFareInfo = oldFareInfo;
    this.passengerDetails = passengerDetails;
    this.payableLayout = payableLayout;
    this.pbPayMode = pbPayMode;
    this.pickuplay = pickuplay;
    this.promoAmount = promoAmount;
    this.promoLabel = promoLabel;
    this.ratingBar1 = ratingBar1;
    this.taxAmount1 = taxAmount1;
    this.taxLayout = taxLayout;
    this.tip = tip;
    this.tipLabel = tipLabel;
    this.toll = toll;
    this.tollLabel = tollLabel;
    this.totalAmount = totalAmount;
    this.tripStatus = tripStatus;
    this.tripid = tripid;
    this.tripidtext = tripidtext;
    this.tvEarnedAmt = tvEarnedAmt;
    this.tvEarnedText = tvEarnedText;
    this.tvPayAmount = tvPayAmount;
    this.tvPayAmountLabel = tvPayAmountLabel;
    this.tvPayMode = tvPayMode;
    this.tvPayModeLbl = tvPayModeLbl;
    this.tvWaitingTime = tvWaitingTime;
    this.userAverageRating = userAverageRating;
    this.userName = userName;
    this.viewSaprator = viewSaprator;
    this.waitingLabel = waitingLabel;
  }

  /**
   * Returns the view that bind was given, already cast to RelativeLayout. After inflate, this is
   * the top of the freshly inflated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater then has no parent to build
   * layout parameters from, so the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so that the root's layout
    // parameters are built for that parent's type, and adding the root is left to the step below.
    View root = inflater.inflate(R.layout.activity_trip_details, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to the parent. If a required view is missing, the
    // exception is thrown while the root is already attached.
    return bind(root);
  }

  /**
   * Checks the required ids one at a time, in a fixed order, and stops at the first one not found.
   * When several views are missing, only the first id in this sequence is reported.
   */
  @NonNull
  public static ActivityTripDetailsBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that the code after the block can still read the id of
    // the lookup that failed.
    int id;
    // Every null check leaves this block with break. That skips the return at its end and goes
    // straight to the code that builds the exception.
    missingId: {
      // id is updated before each lookup, so it always names the view currently being searched
      // for. That is the value the error message will use if the search fails.
      id = R.id.added_tip_text;
      // ViewBindings.findChildViewById walks the children of rootView and searches below them, not
      // rootView itself. A view here must sit inside the root, and a root that is not a ViewGroup
      // makes this return null.
      BTextView addedTipText = ViewBindings.findChildViewById(rootView, id);
      if (addedTipText == null) {
        break missingId;
      }

      id = R.id.address_details;
      LinearLayout addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.car_dest;
      ImageView carDest = ViewBindings.findChildViewById(rootView, id);
      if (carDest == null) {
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

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cost_Details;
      LinearLayout costDetails = ViewBindings.findChildViewById(rootView, id);
      if (costDetails == null) {
        break missingId;
      }

      id = R.id.cost_label;
      BTextView costLabel = ViewBindings.findChildViewById(rootView, id);
      if (costLabel == null) {
        break missingId;
      }

      id = R.id.design_view;
      LinearLayout designView = ViewBindings.findChildViewById(rootView, id);
      if (designView == null) {
        break missingId;
      }

      id = R.id.detaildate;
      BTextView detaildate = ViewBindings.findChildViewById(rootView, id);
      if (detaildate == null) {
        break missingId;
      }

      id = R.id.detaildrop1;
      BTextView detaildrop1 = ViewBindings.findChildViewById(rootView, id);
      if (detaildrop1 == null) {
        break missingId;
      }

      id = R.id.detailpickup1;
      BTextView detailpickup1 = ViewBindings.findChildViewById(rootView, id);
      if (detailpickup1 == null) {
        break missingId;
      }

      id = R.id.disLine;
      BTextView disLine = ViewBindings.findChildViewById(rootView, id);
      if (disLine == null) {
        break missingId;
      }

      id = R.id.distance;
      BTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.driver_profile;
      SimpleDraweeView driverProfile = ViewBindings.findChildViewById(rootView, id);
      if (driverProfile == null) {
        break missingId;
      }

      id = R.id.driver_profile_layout;
      RelativeLayout driverProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverProfileLayout == null) {
        break missingId;
      }

      id = R.id.driverid;
      BTextView driverid = ViewBindings.findChildViewById(rootView, id);
      if (driverid == null) {
        break missingId;
      }

      id = R.id.driveridtext;
      BTextView driveridtext = ViewBindings.findChildViewById(rootView, id);
      if (driveridtext == null) {
        break missingId;
      }

      id = R.id.droplay;
      LinearLayout droplay = ViewBindings.findChildViewById(rootView, id);
      if (droplay == null) {
        break missingId;
      }

      id = R.id.id_details;
      LinearLayout idDetails = ViewBindings.findChildViewById(rootView, id);
      if (idDetails == null) {
        break missingId;
      }

      id = R.id.ivFareDetails;
      ImageView ivFareDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivFareDetails == null) {
        break missingId;
      }

      id = R.id.layout_dervice_details_include_id;
      // Looked up as a plain View because only its id matters here. Its children are bound by the
      // nested binding in the next step.
      View layoutDerviceDetailsIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (layoutDerviceDetailsIncludeId == null) {
        break missingId;
      }
      // This nested bind does its own checks for the views inside the included layout. It can
      // throw before any of the lookups that follow here run, and then the message names an id
      // from the included layout.
      LayoutDerviceDetailsBinding binding_layoutDerviceDetailsIncludeId = LayoutDerviceDetailsBinding.bind(layoutDerviceDetailsIncludeId);

      id = R.id.layoutEarned;
      LinearLayout layoutEarned = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarned == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.layoutTax;
      LinearLayout layoutTax = ViewBindings.findChildViewById(rootView, id);
      if (layoutTax == null) {
        break missingId;
      }

      id = R.id.layoutToll;
      LinearLayout layoutToll = ViewBindings.findChildViewById(rootView, id);
      if (layoutToll == null) {
        break missingId;
      }

      id = R.id.layoutTripDate;
      LinearLayout layoutTripDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripDate == null) {
        break missingId;
      }

      id = R.id.layoutWaitTime;
      LinearLayout layoutWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitTime == null) {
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

      id = R.id.oldFareInfo;
      LinearLayout oldFareInfo = ViewBindings.findChildViewById(rootView, id);
      if (oldFareInfo == null) {
        break missingId;
      }

      id = R.id.passenger_details;
      BTextView passengerDetails = ViewBindings.findChildViewById(rootView, id);
      if (passengerDetails == null) {
        break missingId;
      }

      // Looked up as ConstraintLayout. A view with this id of any other layout class fails the
      // cast at this assignment.
      id = R.id.payableLayout;
      ConstraintLayout payableLayout = ViewBindings.findChildViewById(rootView, id);
      if (payableLayout == null) {
        break missingId;
      }

      id = R.id.pbPayMode;
      ProgressBar pbPayMode = ViewBindings.findChildViewById(rootView, id);
      if (pbPayMode == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      id = R.id.promo_amount;
      BTextView promoAmount = ViewBindings.findChildViewById(rootView, id);
      if (promoAmount == null) {
        break missingId;
      }

      id = R.id.promo_label;
      BTextView promoLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoLabel == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.tax_amount1;
      BTextView taxAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (taxAmount1 == null) {
        break missingId;
      }

      id = R.id.tax_layout;
      BTextView taxLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxLayout == null) {
        break missingId;
      }

      id = R.id.tip;
      BTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip_label;
      BTextView tipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipLabel == null) {
        break missingId;
      }

      id = R.id.toll;
      BTextView toll = ViewBindings.findChildViewById(rootView, id);
      if (toll == null) {
        break missingId;
      }

      id = R.id.toll_label;
      BTextView tollLabel = ViewBindings.findChildViewById(rootView, id);
      if (tollLabel == null) {
        break missingId;
      }

      id = R.id.total_amount;
      BTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.tripStatus;
      BTextView tripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tripStatus == null) {
        break missingId;
      }

      id = R.id.tripid;
      BTextView tripid = ViewBindings.findChildViewById(rootView, id);
      if (tripid == null) {
        break missingId;
      }

      id = R.id.tripidtext;
      BTextView tripidtext = ViewBindings.findChildViewById(rootView, id);
      if (tripidtext == null) {
        break missingId;
      }

      id = R.id.tvEarnedAmt;
      MaterialTextView tvEarnedAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnedAmt == null) {
        break missingId;
      }

      id = R.id.tvEarnedText;
      MaterialTextView tvEarnedText = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnedText == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      BTextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvPayAmountLabel;
      BTextView tvPayAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvPayMode;
      MaterialTextView tvPayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMode == null) {
        break missingId;
      }

      id = R.id.tvPayModeLbl;
      MaterialTextView tvPayModeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPayModeLbl == null) {
        break missingId;
      }

      id = R.id.tvWaitingTime;
      BTextView tvWaitingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingTime == null) {
        break missingId;
      }

      id = R.id.user_average_rating;
      BTextView userAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (userAverageRating == null) {
        break missingId;
      }

      id = R.id.user_name;
      BTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewSaprator;
      // Declared as View, so no cast can fail here. Only its absence makes bind throw.
      View viewSaprator = ViewBindings.findChildViewById(rootView, id);
      if (viewSaprator == null) {
        break missingId;
      }

      id = R.id.waiting_label;
      BTextView waitingLabel = ViewBindings.findChildViewById(rootView, id);
      if (waitingLabel == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded. The cast of rootView to
      // RelativeLayout happens only now, so a root of another class causes ClassCastException, not
      // a NullPointerException.
      return new ActivityTripDetailsBinding((RelativeLayout) rootView, addedTipText, addressDetails,
          carDest, carName, carRoute, close, costDetails, costLabel, designView, detaildate,
          detaildrop1, detailpickup1, disLine, distance, driverProfile, driverProfileLayout,
          driverid, driveridtext, droplay, idDetails, ivFareDetails,
          binding_layoutDerviceDetailsIncludeId, layoutEarned, layoutPromo, layoutTax, layoutToll,
          layoutTripDate, layoutWaitTime, lin, lin1, msaTvDrop, msaTvPickup, oldFareInfo,
          passengerDetails, payableLayout, pbPayMode, pickuplay, promoAmount, promoLabel,
          ratingBar1, taxAmount1, taxLayout, tip, tipLabel, toll, tollLabel, totalAmount, tripStatus,
          tripid, tripidtext, tvEarnedAmt, tvEarnedText, tvPayAmount, tvPayAmountLabel, tvPayMode,
          tvPayModeLbl, tvWaitingTime, userAverageRating, userName, viewSaprator, waitingLabel);
    }
    // This is reached only by a break, so id always holds a resource from R. getResourceName
    // returns the full "package:type/entry" form, for example
    // "com.velratra.taxizoneclients:id/tip" when the tip view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of bind and inflate never have to check for
    // null. Building the name first means the message shows the readable resource name, not the
    // raw numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
