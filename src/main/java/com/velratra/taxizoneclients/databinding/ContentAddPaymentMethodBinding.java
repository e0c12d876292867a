/*
 * Binds the content_add_payment_method layout, which holds a card entry widget, an add button,
 * expiry, CVV and pincode text rows, and a test card section, to typed fields. A caller obtains an
 * instance through inflate or bind, reaches the views through the public final fields, and puts
 * getRoot into its own hierarchy. bind looks up fourteen views in a fixed order and builds the
 * binding only when all are present; otherwise it throws naming the first one missing, so a layout
 * change that drops or renames any of these IDs fails on first use rather than later at the field.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.stripe.android.view.CardInputWidget;

public final class ContentAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BTextView btnAdd;

  /**
   * Card entry view from the Stripe Android library, held as its concrete type so callers can use
   * its card methods directly.
   */
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final LinearLayout layoutCVV;

  @NonNull
  public final LinearLayout layoutExpiry;

  /**
   * A ConstraintLayout nested inside the root, distinct from the root itself, that groups the test
   * card title, label and value views.
   */
  @NonNull
  public final ConstraintLayout layoutTestCard;

  @NonNull
  public final BTextView tvCVV;

  @NonNull
  public final BTextView tvCVVLabel;

  @NonNull
  public final BTextView tvExpiry;

  @NonNull
  public final BTextView tvExpiryLabel;

  @NonNull
  public final BTextView tvPincode;

  @NonNull
  public final BTextView tvPincodeLabel;

  @NonNull
  public final BTextView tvTestCard;

  @NonNull
  public final BTextView tvTestCardLabel;

  @NonNull
  public final BTextView tvTestCardTitle;

  /**
   * Private so the only way to get an instance is through bind, which guarantees every argument
   * was found.
   */
  private ContentAddPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull BTextView btnAdd, @NonNull CardInputWidget cardInputWidget,
      @NonNull LinearLayout layoutCVV, @NonNull LinearLayout layoutExpiry,
      @NonNull ConstraintLayout layoutTestCard, @NonNull BTextView tvCVV,
      @NonNull BTextView tvCVVLabel, @NonNull BTextView tvExpiry, @NonNull BTextView tvExpiryLabel,
      @NonNull BTextView tvPincode, @NonNull BTextView tvPincodeLabel, @NonNull BTextView tvTestCard,
      @NonNull BTextView tvTestCardLabel, @NonNull BTextView tvTestCardTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.cardInputWidget = cardInputWidget;
    this.layoutCVV = layoutCVV;
    this.layoutExpiry = layoutExpiry;
    this.layoutTestCard = layoutTestCard;
    this.tvCVV = tvCVV;
    this.tvCVVLabel = tvCVVLabel;
    this.tvExpiry = tvExpiry;
    this.tvExpiryLabel = tvExpiryLabel;
    this.tvPincode = tvPincode;
    this.tvPincodeLabel = tvPincodeLabel;
    this.tvTestCard = tvTestCard;
    this.tvTestCardLabel = tvTestCardLabel;
    this.tvTestCardTitle = tvTestCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which keeps addView below as the only attach
    // step and means a null parent is fine only while attachToParent is false.
    View root = inflater.inflate(R.layout.content_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in declaration order and stop at the first null; for example, if
    // both tvExpiry and tvPincode are absent, the loop breaks at tvExpiry and the exception names
    // only tvExpiry.
    missingId: {
      id = R.id.btnAdd;
      BTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.layoutCVV;
      LinearLayout layoutCVV = ViewBindings.findChildViewById(rootView, id);
      if (layoutCVV == null) {
        break missingId;
      }

      id = R.id.layoutExpiry;
      LinearLayout layoutExpiry = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpiry == null) {
        break missingId;
      }

      id = R.id.layoutTestCard;
      // Typed lookups rely on the view with this ID being of the declared class; a mismatch
      // surfaces as a ClassCastException, not through the missing-ID path.
      ConstraintLayout layoutTestCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTestCard == null) {
        break missingId;
      }

      id = R.id.tvCVV;
      BTextView tvCVV = ViewBindings.findChildViewById(rootView, id);
      if (tvCVV == null) {
        break missingId;
      }

      id = R.id.tvCVVLabel;
      BTextView tvCVVLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCVVLabel == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      BTextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvExpiryLabel;
      BTextView tvExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryLabel == null) {
        break missingId;
      }

      id = R.id.tvPincode;
      BTextView tvPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.tvPincodeLabel;
      BTextView tvPincodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPincodeLabel == null) {
        break missingId;
      }

      id = R.id.tvTestCard;
      BTextView tvTestCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCard == null) {
        break missingId;
      }

      id = R.id.tvTestCardLabel;
      BTextView tvTestCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCardLabel == null) {
        break missingId;
      }

      id = R.id.tvTestCardTitle;
      BTextView tvTestCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCardTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ContentAddPaymentMethodBinding((ConstraintLayout) rootView, btnAdd, cardInputWidget,
          layoutCVV, layoutExpiry, layoutTestCard, tvCVV, tvCVVLabel, tvExpiry, tvExpiryLabel,
          tvPincode, tvPincodeLabel, tvTestCard, tvTestCardLabel, tvTestCardTitle);
    }
    // id still holds the ID whose lookup just failed, because each step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
