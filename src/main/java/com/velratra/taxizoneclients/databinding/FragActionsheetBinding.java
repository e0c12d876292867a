/*
 * Binds the payment action sheet's views: a title, cash, card, PayPal, wallet and cancel buttons,
 * and an inner main container. The inflate overloads create the view tree and hand its root to
 * bind. bind fetches seven children by ID in a fixed order and throws, naming the first one
 * absent. Because the constructor is private and bind checks every lookup, a returned instance
 * never has a null field.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class FragActionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BButton actionCancel;

  @NonNull
  public final BButton actionCard;

  @NonNull
  public final BButton actionCash;

  /**
   * Found by ID among the root's descendants, so it is a separate RelativeLayout nested inside the
   * root, not the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final BButton actionPaypal;

  @NonNull
  public final BTextView actionSheetTitle;

  @NonNull
  public final BButton actionWallet;

  /**
   * Reachable only through bind, which guarantees that every argument here is non-null.
   */
  private FragActionsheetBinding(@NonNull RelativeLayout rootView, @NonNull BButton actionCancel,
      @NonNull BButton actionCard, @NonNull BButton actionCash,
      @NonNull RelativeLayout actionMainView, @NonNull BButton actionPaypal,
      @NonNull BTextView actionSheetTitle, @NonNull BButton actionWallet) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionCard = actionCard;
    this.actionCash = actionCash;
    this.actionMainView = actionMainView;
    this.actionPaypal = actionPaypal;
    this.actionSheetTitle = actionSheetTitle;
    this.actionWallet = actionWallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent layout params and stays unattached.
   */
  @NonNull
  public static FragActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflated root as the return value while a non-null parent
    // still supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When several views are missing, only the first in this order is reported. For example, a
   * layout lacking action_card and action_wallet reports action_card, since id is left at that
   * value when the block breaks.
   */
  @NonNull
  public static FragActionsheetBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.action_cancel;
      BButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_card;
      BButton actionCard = ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }

      id = R.id.action_cash;
      BButton actionCash = ViewBindings.findChildViewById(rootView, id);
      if (actionCash == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      id = R.id.action_paypal;
      BButton actionPaypal = ViewBindings.findChildViewById(rootView, id);
      if (actionPaypal == null) {
        break missingId;
      }

      id = R.id.action_sheet_title;
      BTextView actionSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetTitle == null) {
        break missingId;
      }

      id = R.id.action_wallet;
      BButton actionWallet = ViewBindings.findChildViewById(rootView, id);
      if (actionWallet == null) {
        break missingId;
      }

      // The root is cast, not searched for, so the layout's top view must be a RelativeLayout or
      // this throws ClassCastException.
      return new FragActionsheetBinding((RelativeLayout) rootView, actionCancel, actionCard,
          actionCash, actionMainView, actionPaypal, actionSheetTitle, actionWallet);
    }
    // Converts the ID of the failed lookup into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
