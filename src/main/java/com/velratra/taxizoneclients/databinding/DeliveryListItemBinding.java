/*
 * Holds typed references to the views of the delivery list item layout, whose root is a CardView.
 * Callers either inflate the layout through one of the inflate overloads or pass an existing root
 * to bind, and both paths end in bind. bind looks up each required child by id and builds the
 * binding only when every one is found. The fields are set once in the private constructor and
 * never reassigned, so a binding stays tied to the one view tree it was built from. A tree lacking
 * any required id makes bind throw instead of returning a partial binding.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class DeliveryListItemBinding implements ViewBinding {
  /**
   * Root of the view tree the binding was built from; getRoot returns it, and layoutParent refers
   * to the same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BTextView deliveryStatus;

  @NonNull
  public final BTextView descriptionDelicvcery;

  @NonNull
  public final BTextView dropLocation;

  @NonNull
  public final SimpleDraweeView ivDeliveryImage;

  @NonNull
  public final LinearLayout layoutDeliveryImage;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is the same CardView as
   * rootView.
   */
  @NonNull
  public final CardView layoutParent;

  /**
   * Typed as plain View, so bind accepts a view of any class carrying this id.
   */
  @NonNull
  public final View lineDelivery;

  @NonNull
  public final BTextView msaTvDrop;

  @NonNull
  public final BTextView msaTvPickup;

  @NonNull
  public final BTextView paidBy;

  @NonNull
  public final BTextView pickupLocation;

  @NonNull
  public final BTextView priceDelivery;

  @NonNull
  public final BTextView receiverName;

  @NonNull
  public final BTextView tvDescriptionLabel;

  @NonNull
  public final BTextView tvPaidByLabel;

  @NonNull
  public final BTextView tvPriceLabel;

  @NonNull
  public final BTextView tvReceiverNameLabel;

  @NonNull
  public final BTextView tvStatusLabel;

  @NonNull
  public final BTextView tvViewImage;

  /**
   * Private so instances come only from bind, after every view has been checked non-null; the
   * arguments are stored as given with no further checks.
   */
  private DeliveryListItemBinding(@NonNull CardView rootView, @NonNull BTextView deliveryStatus,
      @NonNull BTextView descriptionDelicvcery, @NonNull BTextView dropLocation,
      @NonNull SimpleDraweeView ivDeliveryImage, @NonNull LinearLayout layoutDeliveryImage,
      @NonNull CardView layoutParent, @NonNull View lineDelivery, @NonNull BTextView msaTvDrop,
      @NonNull BTextView msaTvPickup, @NonNull BTextView paidBy, @NonNull BTextView pickupLocation,
      @NonNull BTextView priceDelivery, @NonNull BTextView receiverName,
      @NonNull BTextView tvDescriptionLabel, @NonNull BTextView tvPaidByLabel,
      @NonNull BTextView tvPriceLabel, @NonNull BTextView tvReceiverNameLabel,
      @NonNull BTextView tvStatusLabel, @NonNull BTextView tvViewImage) {
    this.rootView = rootView;
    this.deliveryStatus = deliveryStatus;
    this.descriptionDelicvcery = descriptionDelicvcery;
    this.dropLocation = dropLocation;
    this.ivDeliveryImage = ivDeliveryImage;
    this.layoutDeliveryImage = layoutDeliveryImage;
    this.layoutParent = layoutParent;
    this.lineDelivery = lineDelivery;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.paidBy = paidBy;
    this.pickupLocation = pickupLocation;
    this.priceDelivery = priceDelivery;
    this.receiverName = receiverName;
    this.tvDescriptionLabel = tvDescriptionLabel;
    this.tvPaidByLabel = tvPaidByLabel;
    this.tvPriceLabel = tvPriceLabel;
    this.tvReceiverNameLabel = tvReceiverNameLabel;
    this.tvStatusLabel = tvStatusLabel;
    this.tvViewImage = tvViewImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params while the root stays detached, so
    // bind receives the layout root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.delivery_list_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a null result breaks out with id naming
    // that view; the return inside the block is reached only when all eighteen lookups succeed.
    missingId: {
      id = R.id.deliveryStatus;
      // The generic result is cast to BTextView at this assignment, so a view with this id but
      // another class throws ClassCastException here instead of yielding null.
      BTextView deliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatus == null) {
        break missingId;
      }

      id = R.id.description_Delicvcery;
      BTextView descriptionDelicvcery = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDelicvcery == null) {
        break missingId;
      }

      id = R.id.drop_location;
      BTextView dropLocation = ViewBindings.findChildViewById(rootView, id);
      if (dropLocation == null) {
        break missingId;
      }

      id = R.id.ivDeliveryImage;
      SimpleDraweeView ivDeliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryImage == null) {
        break missingId;
      }

      id = R.id.layoutDeliveryImage;
      LinearLayout layoutDeliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryImage == null) {
        break missingId;
      }

      // Taken from the root itself instead of a lookup; the cast throws ClassCastException if bind
      // is given a root that is not a CardView.
      CardView layoutParent = (CardView) rootView;

      id = R.id.lineDelivery;
      View lineDelivery = ViewBindings.findChildViewById(rootView, id);
      if (lineDelivery == null) {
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

      id = R.id.paid_by;
      BTextView paidBy = ViewBindings.findChildViewById(rootView, id);
      if (paidBy == null) {
        break missingId;
      }

      id = R.id.pickup_location;
      BTextView pickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocation == null) {
        break missingId;
      }

      id = R.id.price_Delivery;
      BTextView priceDelivery = ViewBindings.findChildViewById(rootView, id);
      if (priceDelivery == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      BTextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.tvDescriptionLabel;
      BTextView tvDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.tvPaidByLabel;
      BTextView tvPaidByLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidByLabel == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      BTextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvReceiverNameLabel;
      BTextView tvReceiverNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverNameLabel == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      BTextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvViewImage;
      BTextView tvViewImage = ViewBindings.findChildViewById(rootView, id);
      if (tvViewImage == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and layoutParent end up holding
      // the same object.
      return new DeliveryListItemBinding((CardView) rootView, deliveryStatus, descriptionDelicvcery,
          dropLocation, ivDeliveryImage, layoutDeliveryImage, layoutParent, lineDelivery, msaTvDrop,
          msaTvPickup, paidBy, pickupLocation, priceDelivery, receiverName, tvDescriptionLabel,
          tvPaidByLabel, tvPriceLabel, tvReceiverNameLabel, tvStatusLabel, tvViewImage);
    }
    // Only reached through a break, with id holding the first view not found: if drop_location is
    // absent, the lookups for deliveryStatus and description_Delicvcery succeed, the third fails,
    // and the message names drop_location.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time with the resource name means a tree lacking a required view is reported
    // at once rather than when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
