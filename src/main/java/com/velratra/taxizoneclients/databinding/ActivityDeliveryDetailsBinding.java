/*
 * Holds typed references to twenty-seven child views of the delivery details layout, plus a nested
 * binding for its included payment popup, so screen code reads them as fields. Construction runs
 * one way only: the inflate overloads inflate the layout and pass its root to bind, while bind can
 * also be given a tree inflated elsewhere. bind resolves IDs in a fixed order, and the first one
 * not found under the root ends the search and raises an exception naming that ID, so no partly
 * filled instance is ever returned. The root itself has to be a ConstraintLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

/**
 * All fields are final and assigned once by the private constructor, so a binding never switches
 * to other views; to bind a different tree, call bind again and use the new instance.
 */
public final class ActivityDeliveryDetailsBinding implements ViewBinding {
  /**
   * Exposed by getRoot with the ConstraintLayout type, so callers can use constraint-specific APIs
   * on it without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addressDetails;

  @NonNull
  public final BTextView btnCall;

  @NonNull
  public final BTextView btnCancel;

  @NonNull
  public final BTextView btnChat;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final BTextView confirmDelivery;

  @NonNull
  public final BTextView costValue;

  @NonNull
  public final LinearLayout deliveryCommon;

  /**
   * Only the list view is bound here; this class sets no adapter or layout manager, and the
   * RecyclerView shows no items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView deliveryList;

  @NonNull
  public final BTextView driverNameDelivery;

  @NonNull
  public final LinearLayout driverProfileLayout;

  @NonNull
  public final LinearLayout layoutContactDriver;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final BTextView pickupNameDelivery;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final RelativeLayout rlCall;

  @NonNull
  public final RelativeLayout rlChat;

  @NonNull
  public final BTextView senderNameDelivery;

  @NonNull
  public final BTextView serviceNameDelivery;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout tooolbar;

  /**
   * Nested binding for the included payment popup; its inner views are reached through this
   * object, which bind builds from the include's root view.
   */
  @NonNull
  public final TripPaymentPopupBinding tripPaymentPopupIncludeId;

  @NonNull
  public final BTextView tvCategoryLabel;

  @NonNull
  public final BTextView tvDriverNameLabel;

  @NonNull
  public final BTextView tvPickupdeliveryLabel;

  @NonNull
  public final BTextView tvSenderNameLabel;

  /**
   * Parameters arrive in the order bind passes them; adding a view means extending this signature,
   * the field list and the constructor call in bind together, or the types will not line up.
   */
  private ActivityDeliveryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addressDetails, @NonNull BTextView btnCall, @NonNull BTextView btnCancel,
      @NonNull BTextView btnChat, @NonNull ImageView callIcon, @NonNull ImageView chatIcon,
      @NonNull BTextView confirmDelivery, @NonNull BTextView costValue,
      @NonNull LinearLayout deliveryCommon, @NonNull RecyclerView deliveryList,
      @NonNull BTextView driverNameDelivery, @NonNull LinearLayout driverProfileLayout,
      @NonNull LinearLayout layoutContactDriver, @NonNull LinearLayout layoutDetails,
      @NonNull LinearLayout layoutInternetError, @NonNull BTextView pickupNameDelivery,
      @NonNull ImageView recancel, @NonNull RelativeLayout rlCall, @NonNull RelativeLayout rlChat,
      @NonNull BTextView senderNameDelivery, @NonNull BTextView serviceNameDelivery,
      @NonNull BTextView textView14, @NonNull RelativeLayout tooolbar,
      @NonNull TripPaymentPopupBinding tripPaymentPopupIncludeId, @NonNull BTextView tvCategoryLabel,
      @NonNull BTextView tvDriverNameLabel, @NonNull BTextView tvPickupdeliveryLabel,
      @NonNull BTextView tvSenderNameLabel) {
    this.rootView = rootView;
    this.addressDetails = addressDetails;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.btnChat = btnChat;
    this.callIcon = callIcon;
    this.chatIcon = chatIcon;
    this.confirmDelivery = confirmDelivery;
    this.costValue = costValue;
    this.deliveryCommon = deliveryCommon;
    this.deliveryList = deliveryList;
    this.driverNameDelivery = driverNameDelivery;
    this.driverProfileLayout = driverProfileLayout;
    this.layoutContactDriver = layoutContactDriver;
    this.layoutDetails = layoutDetails;
    this.layoutInternetError = layoutInternetError;
    this.pickupNameDelivery = pickupNameDelivery;
    this.recancel = recancel;
    this.rlCall = rlCall;
    this.rlChat = rlChat;
    this.senderNameDelivery = senderNameDelivery;
    this.serviceNameDelivery = serviceNameDelivery;
    this.textView14 = textView14;
    this.tooolbar = tooolbar;
    this.tripPaymentPopupIncludeId = tripPaymentPopupIncludeId;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvDriverNameLabel = tvDriverNameLabel;
    this.tvPickupdeliveryLabel = tvPickupdeliveryLabel;
    this.tvSenderNameLabel = tvSenderNameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and is attached
    // nowhere; the caller adds it, for example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it; attach is
    // always false here and handled by addView below.
    View root = inflater.inflate(R.layout.activity_delivery_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent in that case throws
      // NullPointerException here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: any break skips the return and falls to the code after the block, where id
    // still holds the resource ID whose lookup came back null.
    missingId: {
      id = R.id.address_details;
      CardView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.btnCall;
      BTextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      BTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChat;
      BTextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.call_icon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.chat_icon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      // The same confirm_delivery ID also appears in the delivery screen's binding; IDs are shared
      // across layouts, but the search covers only rootView's subtree, so it finds this layout's
      // view alone.
      id = R.id.confirm_delivery;
      BTextView confirmDelivery = ViewBindings.findChildViewById(rootView, id);
      if (confirmDelivery == null) {
        break missingId;
      }

      id = R.id.cost_value;
      BTextView costValue = ViewBindings.findChildViewById(rootView, id);
      if (costValue == null) {
        break missingId;
      }

      id = R.id.delivery_common;
      LinearLayout deliveryCommon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCommon == null) {
        break missingId;
      }

      id = R.id.deliveryList;
      RecyclerView deliveryList = ViewBindings.findChildViewById(rootView, id);
      if (deliveryList == null) {
        break missingId;
      }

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

      id = R.id.layoutContactDriver;
      LinearLayout layoutContactDriver = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactDriver == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      // layoutInternetError is likewise an ID shared with the delivery screen's binding, and is
      // resolved here only within this root.
      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.pickup_name_delivery;
      BTextView pickupNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (pickupNameDelivery == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.rl_call;
      RelativeLayout rlCall = ViewBindings.findChildViewById(rootView, id);
      if (rlCall == null) {
        break missingId;
      }

      id = R.id.rl_chat;
      RelativeLayout rlChat = ViewBindings.findChildViewById(rootView, id);
      if (rlChat == null) {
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

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tooolbar;
      RelativeLayout tooolbar = ViewBindings.findChildViewById(rootView, id);
      if (tooolbar == null) {
        break missingId;
      }

      id = R.id.trip_payment_popup_include_id;
      View tripPaymentPopupIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (tripPaymentPopupIncludeId == null) {
        break missingId;
      }
      // The include's root view is bound on its own; any exception thrown by the nested bind
      // propagates straight out of this method, so the four label lookups after it never run.
      TripPaymentPopupBinding binding_tripPaymentPopupIncludeId = TripPaymentPopupBinding.bind(tripPaymentPopupIncludeId);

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

      id = R.id.tvPickupdeliveryLabel;
      BTextView tvPickupdeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupdeliveryLabel == null) {
        break missingId;
      }

      id = R.id.tvSenderNameLabel;
      BTextView tvSenderNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderNameLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups and the nested bind succeeded; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityDeliveryDetailsBinding((ConstraintLayout) rootView, addressDetails, btnCall,
          btnCancel, btnChat, callIcon, chatIcon, confirmDelivery, costValue, deliveryCommon,
          deliveryList, driverNameDelivery, driverProfileLayout, layoutContactDriver, layoutDetails,
          layoutInternetError, pickupNameDelivery, recancel, rlCall, rlChat, senderNameDelivery,
          serviceNameDelivery, textView14, tooolbar, binding_tripPaymentPopupIncludeId,
          tvCategoryLabel, tvDriverNameLabel, tvPickupdeliveryLabel, tvSenderNameLabel);
    }
    // getResourceName maps the numeric ID to its full package:type/entry name, so the message
    // names the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout variant lacking any one of these IDs fails here on every bind call, rather than
    // later when a null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
