/*
 * Binds the layout_delivery resource: a LinearLayout root with fourteen required child views,
 * namely a CountryCodePicker, two ImageViews, seven BTextViews, three BEditTexts and a nested
 * LinearLayout. inflate builds the tree from the resource and passes its root to bind. bind
 * resolves the children one by one in field order, then returns a fully populated instance or
 * throws with the name of the first view it could not find. Every field is final, so one instance
 * keeps pointing at the same views for its whole life.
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
import com.velratra.taxizoneclients.utils.custom.BEditText;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.velratra.taxizoneclients.utils.custom.ccp.CountryCodePicker;

public final class LayoutDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView deleteDelevery;

  @NonNull
  public final ImageView deliveryImageView;

  @NonNull
  public final BTextView destinationLat;

  @NonNull
  public final BTextView destinationLong;

  @NonNull
  public final BTextView distanceView;

  @NonNull
  public final BTextView durationView;

  @NonNull
  public final BEditText etDescription;

  /**
   * Typed as BTextView, unlike the BEditText fields etName, etMobile and etDescription, so code
   * reaching it through this field gets only BTextView's API.
   */
  @NonNull
  public final BTextView etDestination;

  @NonNull
  public final BEditText etMobile;

  @NonNull
  public final BEditText etName;

  /**
   * Looked up by id on its own, apart from the LinearLayout root that getRoot() returns.
   */
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final BTextView tvPriceLabel;

  @NonNull
  public final BTextView tvPriceValue;

  /**
   * Parameter order mirrors the field order and the lookup order in bind. Ten parameters share the
   * BTextView or BEditText types, so swapped arguments would still compile, and bind's call must
   * keep this exact order.
   */
  private LayoutDeliveryBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker ccp,
      @NonNull ImageView deleteDelevery, @NonNull ImageView deliveryImageView,
      @NonNull BTextView destinationLat, @NonNull BTextView destinationLong,
      @NonNull BTextView distanceView, @NonNull BTextView durationView,
      @NonNull BEditText etDescription, @NonNull BTextView etDestination,
      @NonNull BEditText etMobile, @NonNull BEditText etName, @NonNull LinearLayout priceLayout,
      @NonNull BTextView tvPriceLabel, @NonNull BTextView tvPriceValue) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.deleteDelevery = deleteDelevery;
    this.deliveryImageView = deliveryImageView;
    this.destinationLat = destinationLat;
    this.destinationLong = destinationLong;
    this.distanceView = distanceView;
    this.durationView = durationView;
    this.etDescription = etDescription;
    this.etDestination = etDestination;
    this.etMobile = etMobile;
    this.etName = etName;
    this.priceLayout = priceLayout;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceValue = tvPriceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. Attaching is done by addView on request, which
    // needs a non-null parent and puts the root into parent before bind checks any child.
    View root = inflater.inflate(R.layout.layout_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Fourteen lookups follow in field order, and the first null exits the block with id still
      // set to that view's id.
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.deleteDelevery;
      ImageView deleteDelevery = ViewBindings.findChildViewById(rootView, id);
      if (deleteDelevery == null) {
        break missingId;
      }

      id = R.id.deliveryImageView;
      ImageView deliveryImageView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryImageView == null) {
        break missingId;
      }

      id = R.id.destinationLat;
      BTextView destinationLat = ViewBindings.findChildViewById(rootView, id);
      if (destinationLat == null) {
        break missingId;
      }

      id = R.id.destinationLong;
      BTextView destinationLong = ViewBindings.findChildViewById(rootView, id);
      if (destinationLong == null) {
        break missingId;
      }

      id = R.id.distanceView;
      BTextView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.durationView;
      BTextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.etDescription;
      BEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etDestination;
      BTextView etDestination = ViewBindings.findChildViewById(rootView, id);
      if (etDestination == null) {
        break missingId;
      }

      id = R.id.etMobile;
      BEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etName;
      BEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      BTextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvPriceValue;
      BTextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all fourteen lookups, so a root of another
      // type surfaces as ClassCastException, not as the missing-view error.
      return new LayoutDeliveryBinding((LinearLayout) rootView, ccp, deleteDelevery,
          deliveryImageView, destinationLat, destinationLong, distanceView, durationView,
          etDescription, etDestination, etMobile, etName, priceLayout, tvPriceLabel, tvPriceValue);
    }
    // Worked case: if every view up to etName resolves but priceLayout does not, id holds
    // R.id.priceLayout, and the message is the fixed prefix followed by that resource's full name.
    // tvPriceLabel and tvPriceValue are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
