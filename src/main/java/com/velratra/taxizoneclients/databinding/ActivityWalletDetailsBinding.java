/*
 * Turns the transaction-detail layout into one object of typed, final view references. inflate
 * builds the view tree and hands its root to bind. bind resolves ten required children in a fixed
 * order: seven are text views or a button, and three are LinearLayout sections. It throws on the
 * first child that is absent, so an instance only exists once every reference is filled.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

/**
 * Views of activity_wallet_details: one transaction of the older wallet.
 */
public final class ActivityWalletDetailsBinding implements ViewBinding {
  /**
   * Holds what getRoot returns. bind casts its argument to LinearLayout, so a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BTextView addTxnId;

  @NonNull
  public final BTextView amt;

  @NonNull
  public final BTextView date;

  /**
   * A container, not a text view. It is found by ID like the others, so code that shows or hides
   * this section acts on the whole group.
   */
  @NonNull
  public final LinearLayout driverLayout;

  @NonNull
  public final BTextView orderId;

  @NonNull
  public final BTextView paidText;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final LinearLayout rechargeLayout;

  @NonNull
  public final BTextView txnId;

  @NonNull
  public final LinearLayout userLayout;

  private ActivityWalletDetailsBinding(@NonNull LinearLayout rootView, @NonNull BTextView addTxnId,
      @NonNull BTextView amt, @NonNull BTextView date, @NonNull LinearLayout driverLayout,
      @NonNull BTextView orderId, @NonNull BTextView paidText, @NonNull ImageButton recancel,
      @NonNull LinearLayout rechargeLayout, @NonNull BTextView txnId,
      @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.addTxnId = addTxnId;
    this.amt = amt;
    this.date = date;
    this.driverLayout = driverLayout;
    this.orderId = orderId;
    this.paidText = paidText;
    this.recancel = recancel;
    this.rechargeLayout = rechargeLayout;
    this.txnId = txnId;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The root is then free to be passed to
    // setContentView or added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so attaching happens only through the explicit addView below and never
    // twice.
    View root = inflater.inflate(R.layout.activity_wallet_details, parent, false);
    // parent may be null only when this flag is false. A null parent with true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of ID name. When several views are absent, the one
    // reported is the first in that order. For example, if date and txn_id are both missing, the
    // message names date.
    missingId: {
      id = R.id.add_txn_id;
      BTextView addTxnId = ViewBindings.findChildViewById(rootView, id);
      if (addTxnId == null) {
        break missingId;
      }

      id = R.id.amt;
      BTextView amt = ViewBindings.findChildViewById(rootView, id);
      if (amt == null) {
        break missingId;
      }

      id = R.id.date;
      BTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.driver_layout;
      // findChildViewById is generic, and the cast to LinearLayout happens at this assignment. If
      // a view with this ID exists but is not a LinearLayout, ClassCastException is thrown here
      // rather than the missing-view error.
      LinearLayout driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }

      id = R.id.order_id;
      BTextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.paid_text;
      BTextView paidText = ViewBindings.findChildViewById(rootView, id);
      if (paidText == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.recharge_layout;
      LinearLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.txn_id;
      BTextView txnId = ViewBindings.findChildViewById(rootView, id);
      if (txnId == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new ActivityWalletDetailsBinding((LinearLayout) rootView, addTxnId, amt, date,
          driverLayout, orderId, paidText, recancel, rechargeLayout, txnId, userLayout);
    }
    // id still holds the ID of the lookup that failed, and getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
