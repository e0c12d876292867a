/*
 * Binds the promo_layout_rental_outstation layout, a LinearLayout root, to six typed children: a
 * BTextView, a BButton, a BEditText, a RelativeLayout, an ImageView and a nested LinearLayout.
 * inflate builds the layout and passes the root to bind. bind looks up each child in field order
 * and returns a binding only when all six exist, so callers can use every field without null
 * checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BEditText;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class PromoLayoutRentalOutstationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BTextView applyCoupon;

  @NonNull
  public final BButton fareApplyPromo;

  @NonNull
  public final BEditText fareEtPromocode;

  /**
   * A nested RelativeLayout found by the ID fare_promo_layout, distinct from the root.
   */
  @NonNull
  public final RelativeLayout farePromoLayout;

  @NonNull
  public final ImageView ivClearPromo;

  /**
   * A nested LinearLayout found by its own ID, a separate object from the LinearLayout root.
   */
  @NonNull
  public final LinearLayout layoutApplyPromo;

  private PromoLayoutRentalOutstationBinding(@NonNull LinearLayout rootView,
      @NonNull BTextView applyCoupon, @NonNull BButton fareApplyPromo,
      @NonNull BEditText fareEtPromocode, @NonNull RelativeLayout farePromoLayout,
      @NonNull ImageView ivClearPromo, @NonNull LinearLayout layoutApplyPromo) {
    this.rootView = rootView;
    this.applyCoupon = applyCoupon;
    this.fareApplyPromo = fareApplyPromo;
    this.fareEtPromocode = fareEtPromocode;
    this.farePromoLayout = farePromoLayout;
    this.ivClearPromo = ivClearPromo;
    this.layoutApplyPromo = layoutApplyPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoLayoutRentalOutstationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoLayoutRentalOutstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.promo_layout_rental_outstation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoLayoutRentalOutstationBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // Six lookups run in order, from applyCoupon to layoutApplyPromo. If applyCoupon and
      // fare_apply_promo exist but fare_et_promocode does not, the search stops there and reports
      // fare_et_promocode.
      id = R.id.applyCoupon;
      BTextView applyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (applyCoupon == null) {
        break missingId;
      }

      // The three fare IDs use underscores in XML, while their fields use camelCase.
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

      id = R.id.fare_promo_layout;
      RelativeLayout farePromoLayout = ViewBindings.findChildViewById(rootView, id);
      if (farePromoLayout == null) {
        break missingId;
      }

      id = R.id.ivClearPromo;
      ImageView ivClearPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPromo == null) {
        break missingId;
      }

      id = R.id.layoutApplyPromo;
      LinearLayout layoutApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyPromo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new PromoLayoutRentalOutstationBinding((LinearLayout) rootView, applyCoupon,
          fareApplyPromo, fareEtPromocode, farePromoLayout, ivClearPromo, layoutApplyPromo);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
