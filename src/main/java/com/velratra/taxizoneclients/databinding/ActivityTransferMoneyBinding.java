/*
 * Binds the money transfer screen to typed fields rooted at a LinearLayout: its amount,
 * description and recipient reference inputs and its transfer button. The inflate overloads build
 * the view tree and hand it to bind. bind checks all eight children in a fixed order and builds
 * the binding only when each is present. Otherwise it throws with the missing view's resource
 * name.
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
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BEditText;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ActivityTransferMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BEditText amount;

  @NonNull
  public final BEditText desc;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BEditText toRefId;

  @NonNull
  public final BButton transferMoney;

  /**
   * Private, so instances come only from bind, which upholds the non-null contract on every public
   * field.
   */
  private ActivityTransferMoneyBinding(@NonNull LinearLayout rootView, @NonNull BEditText amount,
      @NonNull BEditText desc, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError, @NonNull ImageButton recancel,
      @NonNull BTextView textView14, @NonNull BEditText toRefId, @NonNull BButton transferMoney) {
    this.rootView = rootView;
    this.amount = amount;
    this.desc = desc;
    this.headerLayout = headerLayout;
    this.layoutInternetError = layoutInternetError;
    this.recancel = recancel;
    this.textView14 = textView14;
    this.toRefId = toRefId;
    this.transferMoney = transferMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); the root is returned detached, and the caller
   * must place it in a window or container.
   */
  @NonNull
  public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while attachToRoot is false lets the root's layout attributes be
    // resolved against it without adding the root yet.
    View root = inflater.inflate(R.layout.activity_transfer_money, parent, false);
    if (attachToParent) {
      // Added only after inflation, so this method binds the inflated root rather than the parent.
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferMoneyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Checks run amount, desc, header_layout, layoutInternetError, recancel, textView14, toRefId,
    // transfer_money. The first null ends the block, and later views are not examined.
    missingId: {
      id = R.id.amount;
      BEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.desc;
      BEditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.toRefId;
      BEditText toRefId = ViewBindings.findChildViewById(rootView, id);
      if (toRefId == null) {
        break missingId;
      }

      id = R.id.transfer_money;
      BButton transferMoney = ViewBindings.findChildViewById(rootView, id);
      if (transferMoney == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error below.
      return new ActivityTransferMoneyBinding((LinearLayout) rootView, amount, desc, headerLayout,
          layoutInternetError, recancel, textView14, toRefId, transferMoney);
    }
    // Only reached via a break, so id names the failed lookup. For example, when toRefId is absent
    // the message carries a name of the form package:id/toRefId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
