/*
 * Binds the second wallet transaction row layout, rooted at a ConstraintLayout, to typed views:
 * card, cash, wallet, right and direction ImageViews, a SimpleDraweeView profile image, a transfer
 * LinearLayout, and TextViews for name, amount, description, transaction id, time, type and trip
 * id. Both inflate methods create the tree and call bind. bind looks up each child in a fixed
 * order, stopping at the first missing one. It also exposes the root under a second field.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class WalletLayoutNew2Binding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same instance that bind also stores in root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCash;

  @NonNull
  public final SimpleDraweeView ivOpsProfile;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final ImageView ivTransDirection;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final LinearLayout layoutTransfer;

  /**
   * The same object as rootView, taken directly from the root view rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvOpsName;

  @NonNull
  public final TextView tvTransAmount;

  @NonNull
  public final TextView tvTransDesc;

  @NonNull
  public final TextView tvTransId;

  @NonNull
  public final TextView tvTransTime;

  @NonNull
  public final TextView tvTransType;

  @NonNull
  public final TextView tvTripId;

  private WalletLayoutNew2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCard,
      @NonNull ImageView ivCash, @NonNull SimpleDraweeView ivOpsProfile,
      @NonNull ImageView ivRightIcon, @NonNull ImageView ivTransDirection,
      @NonNull ImageView ivWallet, @NonNull LinearLayout layoutTransfer,
      @NonNull ConstraintLayout root, @NonNull TextView tvOpsName, @NonNull TextView tvTransAmount,
      @NonNull TextView tvTransDesc, @NonNull TextView tvTransId, @NonNull TextView tvTransTime,
      @NonNull TextView tvTransType, @NonNull TextView tvTripId) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivCash = ivCash;
    this.ivOpsProfile = ivOpsProfile;
    this.ivRightIcon = ivRightIcon;
    this.ivTransDirection = ivTransDirection;
    this.ivWallet = ivWallet;
    this.layoutTransfer = layoutTransfer;
    this.root = root;
    this.tvOpsName = tvOpsName;
    this.tvTransAmount = tvTransAmount;
    this.tvTransDesc = tvTransDesc;
    this.tvTransId = tvTransId;
    this.tvTransTime = tvTransTime;
    this.tvTransType = tvTransType;
    this.tvTripId = tvTripId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletLayoutNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the returned root has no layout parameters from a
    // container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletLayoutNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attaching is controlled only by the branch below. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.wallet_layout_new_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletLayoutNew2Binding bind(@NonNull View rootView) {
    int id;
    // Fourteen children are checked one by one, in the order below. The first null breaks to the
    // error path with id still set to that entry. For example, if ivOpsProfile is missing, ivCard
    // and ivCash were found, id equals R.id.ivOpsProfile, and the remaining lookups never run.
    missingId: {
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

      id = R.id.ivRightIcon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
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

      id = R.id.layoutTransfer;
      LinearLayout layoutTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfer == null) {
        break missingId;
      }

      // The root is taken by casting, because ViewBindings.findChildViewById searches only below
      // rootView and would not return it. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first seven children were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvOpsName;
      TextView tvOpsName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpsName == null) {
        break missingId;
      }

      id = R.id.tvTransAmount;
      TextView tvTransAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransAmount == null) {
        break missingId;
      }

      id = R.id.tvTransDesc;
      TextView tvTransDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransDesc == null) {
        break missingId;
      }

      id = R.id.tvTransId;
      TextView tvTransId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransId == null) {
        break missingId;
      }

      id = R.id.tvTransTime;
      TextView tvTransTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransTime == null) {
        break missingId;
      }

      id = R.id.tvTransType;
      TextView tvTransType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransType == null) {
        break missingId;
      }

      id = R.id.tvTripId;
      TextView tvTripId = ViewBindings.findChildViewById(rootView, id);
      if (tvTripId == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as root, so getRoot and the root field
      // return the same view.
      return new WalletLayoutNew2Binding((ConstraintLayout) rootView, ivCard, ivCash, ivOpsProfile,
          ivRightIcon, ivTransDirection, ivWallet, layoutTransfer, root, tvOpsName, tvTransAmount,
          tvTransDesc, tvTransId, tvTransTime, tvTransType, tvTripId);
    }
    // id is the first child id that could not be found. Its resource name, for example
    // package:id/tvTripId, completes the NullPointerException message, and only this one missing
    // view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
