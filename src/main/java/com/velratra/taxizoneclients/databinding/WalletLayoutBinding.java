/*
 * Binds the wallet transaction layout, rooted at a LinearLayout, to typed views: FontFitTextViews
 * for card, remaining and wallet amounts, transaction id and time, a BTextView for the
 * description, and two inner LinearLayouts. Both inflate methods inflate the layout and pass its
 * root to bind. bind resolves all eight children by id, in a fixed order, before it builds the
 * object. A missing child becomes a NullPointerException that names its id.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.velratra.taxizoneclients.utils.custom.FontFitTextView;

public final class WalletLayoutBinding implements ViewBinding {
  /**
   * The top-level LinearLayout returned by getRoot. It is a different object from the public root
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontFitTextView cardAmount;

  @NonNull
  public final FontFitTextView remAmount;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Unlike rootView, this comes from a lookup of R.id.root among the descendants of the root view.
   * It can never be the root view itself, because the child search does not match the root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BTextView transDesc;

  @NonNull
  public final FontFitTextView transId;

  @NonNull
  public final FontFitTextView transTime;

  @NonNull
  public final FontFitTextView walletAmount;

  private WalletLayoutBinding(@NonNull LinearLayout rootView, @NonNull FontFitTextView cardAmount,
      @NonNull FontFitTextView remAmount, @NonNull LinearLayout rightLayout,
      @NonNull LinearLayout root, @NonNull BTextView transDesc, @NonNull FontFitTextView transId,
      @NonNull FontFitTextView transTime, @NonNull FontFitTextView walletAmount) {
    this.rootView = rootView;
    this.cardAmount = cardAmount;
    this.remAmount = remAmount;
    this.rightLayout = rightLayout;
    this.root = root;
    this.transDesc = transDesc;
    this.transId = transId;
    this.transTime = transTime;
    this.walletAmount = walletAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. Attaching happens
    // below through addView, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id equal to the failing entry.
    // With card_amount and rem_amount present but right_layout missing, id is R.id.right_layout
    // and the five later lookups are skipped.
    missingId: {
      id = R.id.card_amount;
      FontFitTextView cardAmount = ViewBindings.findChildViewById(rootView, id);
      if (cardAmount == null) {
        break missingId;
      }

      id = R.id.rem_amount;
      FontFitTextView remAmount = ViewBindings.findChildViewById(rootView, id);
      if (remAmount == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // This fails with "Missing required view" if the only view with this id is the root itself.
      // ViewBindings.findChildViewById searches only the root's children and their subtrees.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.trans_desc;
      BTextView transDesc = ViewBindings.findChildViewById(rootView, id);
      if (transDesc == null) {
        break missingId;
      }

      id = R.id.trans_id;
      FontFitTextView transId = ViewBindings.findChildViewById(rootView, id);
      if (transId == null) {
        break missingId;
      }

      id = R.id.trans_time;
      FontFitTextView transTime = ViewBindings.findChildViewById(rootView, id);
      if (transTime == null) {
        break missingId;
      }

      id = R.id.wallet_amount;
      FontFitTextView walletAmount = ViewBindings.findChildViewById(rootView, id);
      if (walletAmount == null) {
        break missingId;
      }

      return new WalletLayoutBinding((LinearLayout) rootView, cardAmount, remAmount, rightLayout,
          root, transDesc, transId, transTime, walletAmount);
    }
    // getResourceName converts the failing id into the readable name used in the message, for
    // example package:id/trans_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
