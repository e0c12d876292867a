/*
 * Gives typed access to the children of a LinearLayout-rooted layout: eleven views located by
 * resource ID and held in final public fields. Both inflate overloads end in bind, which looks up
 * every child and only then calls the private constructor, so a returned instance has all fields
 * set. If a required child is absent, no instance is created, and a NullPointerException names the
 * first missing ID in lookup order. Nothing is looked up again after binding.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.velratra.taxizoneclients.utils.custom.view.XListView;

public final class ActivityWalletNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as R.id.add_money. The IDs header_layout, second_layout, transfer_money and
   * wallet_balance are also snake_case in the layout while their fields are camelCase, so search
   * the layout by ID rather than by field name.
   */
  @NonNull
  public final BTextView addMoney;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final XListView listtransaction;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final BTextView text;

  @NonNull
  public final BTextView text1;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView transferMoney;

  @NonNull
  public final BTextView walletBalance;

  /**
   * Arguments are matched to fields by position, and several share the type BTextView, so
   * reordering them would still compile yet put the wrong view in a field. Only bind calls this,
   * after every lookup has returned non-null.
   */
  private ActivityWalletNewBinding(@NonNull LinearLayout rootView, @NonNull BTextView addMoney,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout layoutInternetError,
      @NonNull XListView listtransaction, @NonNull ImageButton recancel,
      @NonNull LinearLayout secondLayout, @NonNull BTextView text, @NonNull BTextView text1,
      @NonNull BTextView textView14, @NonNull BTextView transferMoney,
      @NonNull BTextView walletBalance) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.headerLayout = headerLayout;
    this.layoutInternetError = layoutInternetError;
    this.listtransaction = listtransaction;
    this.recancel = recancel;
    this.secondLayout = secondLayout;
    this.text = text;
    this.text1 = text1;
    this.textView14 = textView14;
    this.transferMoney = transferMoney;
    this.walletBalance = walletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand afterwards. A non-null parent
    // still lets LayoutInflater build the root's layout params for that parent's type. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_wallet_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletNewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the ID that failed. Lookups run in
      // alphabetical ID order, so if add_money and header_layout are both missing, only add_money
      // is reported.
      id = R.id.add_money;
      BTextView addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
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

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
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

      id = R.id.transfer_money;
      BTextView transferMoney = ViewBindings.findChildViewById(rootView, id);
      if (transferMoney == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      BTextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityWalletNewBinding((LinearLayout) rootView, addMoney, headerLayout,
          layoutInternetError, listtransaction, recancel, secondLayout, text, text1, textView14,
          transferMoney, walletBalance);
    }
    // getResourceName gives the ID's full package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
