/*
 * Wraps an inflated delivery screen layout and exposes twelve of its child views, plus one nested
 * binding for the included payment popup, as final fields, so callers avoid repeated findViewById
 * calls. Callers either use one of the two inflate overloads, which both end in bind, or call bind
 * directly on a view tree inflated elsewhere. bind looks up every child by ID, stops at the first
 * absent one and throws. A returned instance therefore holds non-null references to all of them.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

/**
 * Instances never change: every field is final and set once in the private constructor, which only
 * bind calls, so binding a new view tree means calling bind again.
 */
public final class ActivityDeliveryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so the layout's outermost
   * element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BTextView addMoreDelivery;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CheckBox cbReceiver;

  @NonNull
  public final CheckBox cbSender;

  @NonNull
  public final BTextView confirmDelivery;

  @NonNull
  public final LinearLayout deliveryLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ScrollView parentScrollLayout;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView totalAmount;

  /**
   * Binding for the included payment popup, built by TripPaymentPopupBinding.bind on the include's
   * root view; the popup's inner views are reached through this object rather than as fields here.
   */
  @NonNull
  public final TripPaymentPopupBinding tripPaymentPopupIncludeId;

  @NonNull
  public final BTextView tvPaidBy;

  private ActivityDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView addMoreDelivery, @NonNull ImageView back, @NonNull CheckBox cbReceiver,
      @NonNull CheckBox cbSender, @NonNull BTextView confirmDelivery,
      @NonNull LinearLayout deliveryLayout, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError, @NonNull ScrollView parentScrollLayout,
      @NonNull BTextView textView14, @NonNull BTextView totalAmount,
      @NonNull TripPaymentPopupBinding tripPaymentPopupIncludeId, @NonNull BTextView tvPaidBy) {
    this.rootView = rootView;
    this.addMoreDelivery = addMoreDelivery;
    this.back = back;
    this.cbReceiver = cbReceiver;
    this.cbSender = cbSender;
    this.confirmDelivery = confirmDelivery;
    this.deliveryLayout = deliveryLayout;
    this.headerLayout = headerLayout;
    this.layoutInternetError = layoutInternetError;
    this.parentScrollLayout = parentScrollLayout;
    this.textView14 = textView14;
    this.totalAmount = totalAmount;
    this.tripPaymentPopupIncludeId = tripPaymentPopupIncludeId;
    this.tvPaidBy = tvPaidBy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller places it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated from it, but attach is always
    // false here and done by addView below instead; attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each break skips the return and lands after the block, with id still holding
    // the resource ID whose lookup returned null.
    missingId: {
      id = R.id.add_more_Delivery;
      BTextView addMoreDelivery = ViewBindings.findChildViewById(rootView, id);
      if (addMoreDelivery == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cbReceiver;
      CheckBox cbReceiver = ViewBindings.findChildViewById(rootView, id);
      if (cbReceiver == null) {
        break missingId;
      }

      id = R.id.cbSender;
      CheckBox cbSender = ViewBindings.findChildViewById(rootView, id);
      if (cbSender == null) {
        break missingId;
      }

      id = R.id.confirm_delivery;
      BTextView confirmDelivery = ViewBindings.findChildViewById(rootView, id);
      if (confirmDelivery == null) {
        break missingId;
      }

      id = R.id.deliveryLayout;
      LinearLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.parentScrollLayout;
      ScrollView parentScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollLayout == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.total_amount;
      BTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.trip_payment_popup_include_id;
      View tripPaymentPopupIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (tripPaymentPopupIncludeId == null) {
        break missingId;
      }
      // The include's root is bound separately; any exception from the nested bind propagates out
      // of this method before tvPaidBy is looked up.
      TripPaymentPopupBinding binding_tripPaymentPopupIncludeId = TripPaymentPopupBinding.bind(tripPaymentPopupIncludeId);

      id = R.id.tvPaidBy;
      BTextView tvPaidBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidBy == null) {
        break missingId;
      }

      // Only reached once every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ActivityDeliveryBinding((RelativeLayout) rootView, addMoreDelivery, back,
          cbReceiver, cbSender, confirmDelivery, deliveryLayout, headerLayout,
          layoutInternetError, parentScrollLayout, textView14, totalAmount,
          binding_tripPaymentPopupIncludeId, tvPaidBy);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // reads like the missing view's ID instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
