/*
 * Turns the wallet screen layout into one object of typed, final view references, so callers reach
 * its views without their own lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up seven required children by ID and stops at the first one that is
 * absent. It constructs the object only when all seven are found, so a caller can read any field
 * without a null check for as long as it holds the same inflated tree.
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
import com.velratra.taxizoneclients.utils.custom.view.XListView;

/**
 * Views of activity_wallet: balance and transaction list of the older wallet.
 */
public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Root of the tree that bind received. bind casts it to LinearLayout, so a layout whose top
   * element is some other type throws ClassCastException there, before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BTextView addMoney;

  @NonNull
  public final XListView listtransaction;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final BTextView text;

  @NonNull
  public final BTextView text1;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView walletBalance;

  /**
   * Private, so bind is the only way to get an instance, and bind passes in only views it has
   * already checked for null.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull BTextView addMoney,
      @NonNull XListView listtransaction, @NonNull ImageButton recancel, @NonNull BTextView text,
      @NonNull BTextView text1, @NonNull BTextView textView14, @NonNull BTextView walletBalance) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.listtransaction = listtransaction;
    this.recancel = recancel;
    this.text = text;
    this.text1 = text1;
    this.textView14 = textView14;
    this.walletBalance = walletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no container-specific layout params for the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false. The inflater can then size layout params for that
    // parent, and the decision to add the view is left to the check below.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. If add_money and listtransaction resolve but recancel does not, id ends as
    // R.id.recancel and no later lookup runs.
    missingId: {
      id = R.id.add_money;
      BTextView addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.listtransaction;
      XListView listtransaction = ViewBindings.findChildViewById(rootView, id);
      if (listtransaction == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.text;
      BTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      BTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      BTextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      return new ActivityWalletBinding((LinearLayout) rootView, addMoney, listtransaction, recancel,
          text, text1, textView14, walletBalance);
    }
    // getResourceName turns the numeric ID into its package:type/name text for the message. This
    // line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
