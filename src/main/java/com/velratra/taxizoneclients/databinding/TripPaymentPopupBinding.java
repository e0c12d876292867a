/*
 * Binds the trip_payment_popup layout, a RelativeLayout root, onto thirteen typed public fields.
 * Among them are a complete-payment button, a wallet checkbox, card and cash radio buttons with
 * their frames and icons, a close icon, two separators and a title. Both inflate overloads
 * delegate to bind. bind resolves each id in turn and either returns a fully populated, unchanging
 * holder or throws naming the first id it could not find. The binding only exposes these views; it
 * sets no listeners and no checked state.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;

public final class TripPaymentPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCompletePayment;

  @NonNull
  public final CheckBox cbUseWallet;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final ImageView ivCashIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWalletIcon;

  @NonNull
  public final FrameLayout layoutCard;

  @NonNull
  public final FrameLayout layoutCash;

  /**
   * rbCard and rbCash are exposed as separate RadioButton fields. Any grouping between them is up
   * to the layout or the caller, since bind sets none.
   */
  @NonNull
  public final RadioButton rbCard;

  @NonNull
  public final RadioButton rbCash;

  /**
   * separator2 and separator3 are typed as plain View, so only View methods are available without
   * a cast.
   */
  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final TextView tvTPPTitle;

  /**
   * Private, and reached only from bind once every one of the thirteen lookups has returned a
   * view.
   */
  private TripPaymentPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCompletePayment, @NonNull CheckBox cbUseWallet,
      @NonNull ImageView ivCardIcon, @NonNull ImageView ivCashIcon, @NonNull ImageView ivClose,
      @NonNull ImageView ivWalletIcon, @NonNull FrameLayout layoutCard,
      @NonNull FrameLayout layoutCash, @NonNull RadioButton rbCard, @NonNull RadioButton rbCash,
      @NonNull View separator2, @NonNull View separator3, @NonNull TextView tvTPPTitle) {
    this.rootView = rootView;
    this.btnCompletePayment = btnCompletePayment;
    this.cbUseWallet = cbUseWallet;
    this.ivCardIcon = ivCardIcon;
    this.ivCashIcon = ivCashIcon;
    this.ivClose = ivClose;
    this.ivWalletIcon = ivWalletIcon;
    this.layoutCard = layoutCard;
    this.layoutCash = layoutCash;
    this.rbCard = rbCard;
    this.rbCash = rbCash;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.tvTPPTitle = tvTPPTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripPaymentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the popup root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripPaymentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, since attaching is done below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.trip_payment_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripPaymentPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in the order below, so the first missing id in that order is the one
    // reported. If ivClose and tvTPPTitle were both absent, for example, the message would name
    // ivClose.
    missingId: {
      id = R.id.btnCompletePayment;
      AppCompatButton btnCompletePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCompletePayment == null) {
        break missingId;
      }

      id = R.id.cbUseWallet;
      CheckBox cbUseWallet = ViewBindings.findChildViewById(rootView, id);
      if (cbUseWallet == null) {
        break missingId;
      }

      id = R.id.ivCardIcon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.ivCashIcon;
      ImageView ivCashIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCashIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivWalletIcon;
      ImageView ivWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletIcon == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      FrameLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutCash;
      FrameLayout layoutCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutCash == null) {
        break missingId;
      }

      id = R.id.rbCard;
      RadioButton rbCard = ViewBindings.findChildViewById(rootView, id);
      if (rbCard == null) {
        break missingId;
      }

      id = R.id.rbCash;
      RadioButton rbCash = ViewBindings.findChildViewById(rootView, id);
      if (rbCash == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      // This is the last check. Once it passes, every field of the holder is known to be non-null.
      id = R.id.tvTPPTitle;
      TextView tvTPPTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTPPTitle == null) {
        break missingId;
      }

      // The cast requires the popup root to be a RelativeLayout; any other root type fails with a
      // ClassCastException.
      return new TripPaymentPopupBinding((RelativeLayout) rootView, btnCompletePayment, cbUseWallet,
          ivCardIcon, ivCashIcon, ivClose, ivWalletIcon, layoutCard, layoutCash, rbCard, rbCash,
          separator2, separator3, tvTPPTitle);
    }
    // Converts the id of the failed lookup into its full resource name of the form
    // package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
