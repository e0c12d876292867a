/*
 * Turns the newer wallet-transaction detail layout into one object of eighteen typed, final child
 * references plus the root. The static inflate methods create the view tree from
 * activity_wallet_details_new and pass its root to bind. bind resolves every child by ID in a
 * fixed order and builds the object only when none is missing. A missing child ends the lookup
 * with a NullPointerException naming its ID. Callers then drive the screen through the public
 * fields. These cover text views, plain images, one image from the com.facebook.drawee package,
 * and three LinearLayout sections whose visibility can be set as a whole.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of activity_wallet_details_new: one wallet transaction with its refund action.
 */
public final class ActivityWalletDetailsNewBinding implements ViewBinding {
  /**
   * The tree root. bind casts the view it is given to LinearLayout, so a layout rooted in another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a MaterialTextView, not a button class. Code that handles taps on it attaches a
   * listener as it would to any view.
   */
  @NonNull
  public final MaterialTextView btnRefund;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCash;

  /**
   * Typed as the com.facebook.drawee SimpleDraweeView, not ImageView. Images for it go through
   * that library's calls rather than the plain ImageView setters used for the other image fields.
   */
  @NonNull
  public final SimpleDraweeView ivOpsProfile;

  @NonNull
  public final ImageView ivTransDirection;

  @NonNull
  public final ImageView ivWallet;

  /**
   * The three LinearLayout fields are containers found by ID like any other child. Toggling one of
   * them affects every view nested inside it.
   */
  @NonNull
  public final LinearLayout layoutRefund;

  @NonNull
  public final LinearLayout layoutTransfer;

  @NonNull
  public final LinearLayout layoutTrip;

  @NonNull
  public final MaterialTextView tvFare;

  @NonNull
  public final MaterialTextView tvOpsName;

  @NonNull
  public final MaterialTextView tvRefundText;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTransDesc;

  @NonNull
  public final MaterialTextView tvTransId;

  @NonNull
  public final MaterialTextView tvTransTime;

  @NonNull
  public final MaterialTextView tvTransType;

  @NonNull
  public final MaterialTextView tvTripId;

  /**
   * Private and reached only from bind. By then each of the nineteen arguments has been checked
   * for null, so no field is ever null.
   */
  private ActivityWalletDetailsNewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView btnRefund, @NonNull ImageView ivCard, @NonNull ImageView ivCash,
      @NonNull SimpleDraweeView ivOpsProfile, @NonNull ImageView ivTransDirection,
      @NonNull ImageView ivWallet, @NonNull LinearLayout layoutRefund,
      @NonNull LinearLayout layoutTransfer, @NonNull LinearLayout layoutTrip,
      @NonNull MaterialTextView tvFare, @NonNull MaterialTextView tvOpsName,
      @NonNull MaterialTextView tvRefundText, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvTransDesc, @NonNull MaterialTextView tvTransId,
      @NonNull MaterialTextView tvTransTime, @NonNull MaterialTextView tvTransType,
      @NonNull MaterialTextView tvTripId) {
    this.rootView = rootView;
    this.btnRefund = btnRefund;
    this.ivCard = ivCard;
    this.ivCash = ivCash;
    this.ivOpsProfile = ivOpsProfile;
    this.ivTransDirection = ivTransDirection;
    this.ivWallet = ivWallet;
    this.layoutRefund = layoutRefund;
    this.layoutTransfer = layoutTransfer;
    this.layoutTrip = layoutTrip;
    this.tvFare = tvFare;
    this.tvOpsName = tvOpsName;
    this.tvRefundText = tvRefundText;
    this.tvTitle = tvTitle;
    this.tvTransDesc = tvTransDesc;
    this.tvTransId = tvTransId;
    this.tvTransTime = tvTransTime;
    this.tvTransType = tvTransType;
    this.tvTripId = tvTripId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout params from a container and is not
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given. The parent only informs the layout params,
    // and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_wallet_details_new, parent, false);
    // A true flag with a null parent throws NullPointerException at addView. Callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletDetailsNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so the break leaves id pointing at the
    // first absent view. The order is alphabetical by ID name: if ivCash and tvFare are both
    // absent, the lookup stops at ivCash and tvFare is never searched.
    missingId: {
      id = R.id.btnRefund;
      // findChildViewById returns its result through a generic type, so the cast to
      // MaterialTextView happens at this assignment. A view with this ID but another class throws
      // ClassCastException here instead of being reported as missing.
      MaterialTextView btnRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivCash;
      ImageView ivCash = ViewBindings.findChildViewById(rootView, id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.ivOpsProfile;
      SimpleDraweeView ivOpsProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivOpsProfile == null) {
        break missingId;
      }

      id = R.id.ivTransDirection;
      ImageView ivTransDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivTransDirection == null) {
        break missingId;
      }

      id = R.id.ivWallet;
      ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.layoutRefund;
      LinearLayout layoutRefund = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefund == null) {
        break missingId;
      }

      id = R.id.layoutTransfer;
      LinearLayout layoutTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfer == null) {
        break missingId;
      }

      id = R.id.layoutTrip;
      LinearLayout layoutTrip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrip == null) {
        break missingId;
      }

      id = R.id.tvFare;
      MaterialTextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvOpsName;
      MaterialTextView tvOpsName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpsName == null) {
        break missingId;
      }

      id = R.id.tvRefundText;
      MaterialTextView tvRefundText = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTransDesc;
      MaterialTextView tvTransDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransDesc == null) {
        break missingId;
      }

      id = R.id.tvTransId;
      MaterialTextView tvTransId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransId == null) {
        break missingId;
      }

      id = R.id.tvTransTime;
      MaterialTextView tvTransTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransTime == null) {
        break missingId;
      }

      id = R.id.tvTransType;
      MaterialTextView tvTransType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransType == null) {
        break missingId;
      }

      id = R.id.tvTripId;
      MaterialTextView tvTripId = ViewBindings.findChildViewById(rootView, id);
      if (tvTripId == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups found their views, in the same order as the
      // constructor's parameters.
      return new ActivityWalletDetailsNewBinding((LinearLayout) rootView, btnRefund, ivCard, ivCash,
          ivOpsProfile, ivTransDirection, ivWallet, layoutRefund, layoutTransfer, layoutTrip,
          tvFare, tvOpsName, tvRefundText, tvTitle, tvTransDesc, tvTransId, tvTransTime,
          tvTransType, tvTripId);
    }
    // getResourceName maps the numeric ID to its package:type/name text. The message therefore
    // names the layout entry that has to be restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
