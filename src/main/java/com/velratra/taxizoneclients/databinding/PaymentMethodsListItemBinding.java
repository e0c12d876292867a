/*
 * Binds the payment_methods_list_item layout, whose root is a SwipeRevealLayout. The root holds a
 * FrameLayout, a ConstraintLayout, three card text views, a RadioButton and a delete TextView.
 * bind looks up seven children by ID and takes swipeLayout straight from the root, so that field
 * and getRoot() return the same object. If any lookup fails, bind throws rather than returning a
 * binding, so every public field is non-null on success.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.swipereveallayout.SwipeRevealLayout;

public final class PaymentMethodsListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * A FrameLayout child found by the ID back_layout, separate from the root.
   */
  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final TextView cardExpDate;

  @NonNull
  public final TextView cardLastDigits;

  @NonNull
  public final TextView cardType;

  /**
   * A ConstraintLayout child found by the ID front_layout.
   */
  @NonNull
  public final ConstraintLayout frontLayout;

  @NonNull
  public final RadioButton radio1;

  /**
   * The same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvDeleteCard;

  private PaymentMethodsListItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull TextView cardExpDate,
      @NonNull TextView cardLastDigits, @NonNull TextView cardType,
      @NonNull ConstraintLayout frontLayout, @NonNull RadioButton radio1,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView tvDeleteCard) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.cardExpDate = cardExpDate;
    this.cardLastDigits = cardLastDigits;
    this.cardType = cardType;
    this.frontLayout = frontLayout;
    this.radio1 = radio1;
    this.swipeLayout = swipeLayout;
    this.tvDeleteCard = tvDeleteCard;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the item stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets its layout params shape the root, while addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.payment_methods_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsListItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // Lookups follow field order. If back_layout through cardLastDigits are found but cardType
      // is not, id is R.id.cardType and front_layout, radio1 and tvDeleteCard are never searched
      // for.
      id = R.id.back_layout;
      FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.cardExpDate;
      TextView cardExpDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpDate == null) {
        break missingId;
      }

      id = R.id.cardLastDigits;
      TextView cardLastDigits = ViewBindings.findChildViewById(rootView, id);
      if (cardLastDigits == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.front_layout;
      ConstraintLayout frontLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      // The root is reused here with no lookup, so id keeps R.id.radio1 until it is reassigned
      // below. A missing tvDeleteCard is still reported as tvDeleteCard.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.tvDeleteCard;
      TextView tvDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCard == null) {
        break missingId;
      }

      // rootView is cast twice to the same type, once for the root field and once above for
      // swipeLayout. A non-SwipeRevealLayout root already fails at the earlier cast.
      return new PaymentMethodsListItemBinding((SwipeRevealLayout) rootView, backLayout, cardExpDate,
          cardLastDigits, cardType, frontLayout, radio1, swipeLayout, tvDeleteCard);
    }
    // id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
