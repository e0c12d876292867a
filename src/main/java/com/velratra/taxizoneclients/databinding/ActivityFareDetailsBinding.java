/*
 * Holds typed references to the 21 views of the fare details layout, looked up once when the
 * binding is built. inflate inflates the layout without attaching it, adds it to the parent only
 * on request, and hands the root to bind. bind looks up each id in a fixed order and builds the
 * binding only when all are found; otherwise it throws, naming the first id that is missing.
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

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

/**
 * Views of activity_fare_details: the fare breakdown of one trip.
 */
public final class ActivityFareDetailsBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to LinearLayout, so a root of another type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once by the constructor; since only bind creates
   * instances, and only after every lookup succeeded, none is null.
   */
  @NonNull
  public final ImageView backFare;

  @NonNull
  public final LinearLayout layoutFarePolicy;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final BTextView tvBaseFare;

  @NonNull
  public final BTextView tvBaseFareLabel;

  @NonNull
  public final BTextView tvBookingFee;

  @NonNull
  public final BTextView tvBookingFeeLabel;

  @NonNull
  public final BTextView tvBookingFeeMLabel;

  @NonNull
  public final BTextView tvCTP;

  @NonNull
  public final BTextView tvCTPLabel;

  @NonNull
  public final BTextView tvCTPMLabel;

  @NonNull
  public final BTextView tvCurrency;

  @NonNull
  public final BTextView tvFare;

  @NonNull
  public final BTextView tvFarePolicy;

  @NonNull
  public final BTextView tvGTL;

  @NonNull
  public final BTextView tvGTLLabel;

  @NonNull
  public final BTextView tvGTLMLabel;

  @NonNull
  public final BTextView tvPromo;

  @NonNull
  public final BTextView tvPromoLabel;

  @NonNull
  public final BTextView tvServicesFeeLabel;

  @NonNull
  public final BTextView tvTitle;

  /**
   * Private, so bind is the only path to an instance and every field is non-null.
   */
  private ActivityFareDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFare,
      @NonNull LinearLayout layoutFarePolicy, @NonNull LinearLayout layoutPromo,
      @NonNull BTextView tvBaseFare, @NonNull BTextView tvBaseFareLabel,
      @NonNull BTextView tvBookingFee, @NonNull BTextView tvBookingFeeLabel,
      @NonNull BTextView tvBookingFeeMLabel, @NonNull BTextView tvCTP,
      @NonNull BTextView tvCTPLabel, @NonNull BTextView tvCTPMLabel, @NonNull BTextView tvCurrency,
      @NonNull BTextView tvFare, @NonNull BTextView tvFarePolicy, @NonNull BTextView tvGTL,
      @NonNull BTextView tvGTLLabel, @NonNull BTextView tvGTLMLabel, @NonNull BTextView tvPromo,
      @NonNull BTextView tvPromoLabel, @NonNull BTextView tvServicesFeeLabel,
      @NonNull BTextView tvTitle) {
    this.rootView = rootView;
    this.backFare = backFare;
    this.layoutFarePolicy = layoutFarePolicy;
    this.layoutPromo = layoutPromo;
    this.tvBaseFare = tvBaseFare;
    this.tvBaseFareLabel = tvBaseFareLabel;
    this.tvBookingFee = tvBookingFee;
    this.tvBookingFeeLabel = tvBookingFeeLabel;
    this.tvBookingFeeMLabel = tvBookingFeeMLabel;
    this.tvCTP = tvCTP;
    this.tvCTPLabel = tvCTPLabel;
    this.tvCTPMLabel = tvCTPMLabel;
    this.tvCurrency = tvCurrency;
    this.tvFare = tvFare;
    this.tvFarePolicy = tvFarePolicy;
    this.tvGTL = tvGTL;
    this.tvGTLLabel = tvGTLLabel;
    this.tvGTLMLabel = tvGTLMLabel;
    this.tvPromo = tvPromo;
    this.tvPromoLabel = tvPromoLabel;
    this.tvServicesFeeLabel = tvServicesFeeLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have nothing to resolve against until the
    // caller attaches the root, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout root; attaching through inflate would
    // return the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.activity_fare_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFareDetailsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Any lookup that returns null breaks out of this labeled block to the throw below; reaching
    // the return means all 21 views were found.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // sequence is reported.
      id = R.id.back_fare;
      // findChildViewById searches the descendants of the root; its result is cast to the declared
      // type, so a view with this id but a different class throws ClassCastException.
      ImageView backFare = ViewBindings.findChildViewById(rootView, id);
      if (backFare == null) {
        break missingId;
      }

      id = R.id.layoutFarePolicy;
      LinearLayout layoutFarePolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutFarePolicy == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.tvBaseFare;
      BTextView tvBaseFare = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseFare == null) {
        break missingId;
      }

      id = R.id.tvBaseFareLabel;
      BTextView tvBaseFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseFareLabel == null) {
        break missingId;
      }

      id = R.id.tvBookingFee;
      BTextView tvBookingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFee == null) {
        break missingId;
      }

      id = R.id.tvBookingFeeLabel;
      BTextView tvBookingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvBookingFeeMLabel;
      BTextView tvBookingFeeMLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFeeMLabel == null) {
        break missingId;
      }

      id = R.id.tvCTP;
      BTextView tvCTP = ViewBindings.findChildViewById(rootView, id);
      if (tvCTP == null) {
        break missingId;
      }

      id = R.id.tvCTPLabel;
      BTextView tvCTPLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCTPLabel == null) {
        break missingId;
      }

      id = R.id.tvCTPMLabel;
      BTextView tvCTPMLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCTPMLabel == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      BTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvFare;
      BTextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvFarePolicy;
      BTextView tvFarePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvFarePolicy == null) {
        break missingId;
      }

      id = R.id.tvGTL;
      BTextView tvGTL = ViewBindings.findChildViewById(rootView, id);
      if (tvGTL == null) {
        break missingId;
      }

      id = R.id.tvGTLLabel;
      BTextView tvGTLLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGTLLabel == null) {
        break missingId;
      }

      id = R.id.tvGTLMLabel;
      BTextView tvGTLMLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGTLMLabel == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      BTextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tvPromoLabel;
      BTextView tvPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoLabel == null) {
        break missingId;
      }

      id = R.id.tvServicesFeeLabel;
      BTextView tvServicesFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if bind is given a root of
      // another type.
      return new ActivityFareDetailsBinding((LinearLayout) rootView, backFare, layoutFarePolicy,
          layoutPromo, tvBaseFare, tvBaseFareLabel, tvBookingFee, tvBookingFeeLabel,
          tvBookingFeeMLabel, tvCTP, tvCTPLabel, tvCTPMLabel, tvCurrency, tvFare, tvFarePolicy,
          tvGTL, tvGTLLabel, tvGTLMLabel, tvPromo, tvPromoLabel, tvServicesFeeLabel, tvTitle);
    }
    // getResourceName returns "package:type/entry", so a missing title gives a message like
    // "Missing required view with ID: com.velratra.taxizoneclients:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
