/*
 * Binds the content_payment_methods layout, a screen with an add button, a continue button, a
 * payment method list and a pull-to-refresh container, to typed fields. inflate builds the layout
 * and passes its root to bind; bind finds all four views in order and either returns a complete
 * binding or throws naming the first missing ID. Callers use getRoot as the content view and the
 * fields to wire the list and the buttons.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ContentPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BTextView btnAdd;

  @NonNull
  public final BTextView btnContinue;

  /**
   * The RecyclerView is only found here; its adapter and layout manager must be set by the caller
   * before it shows items.
   */
  @NonNull
  public final RecyclerView listPaymentMethods;

  /**
   * Pull-to-refresh container whose refresh listener and spinner state are left to the caller.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private ContentPaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BTextView btnAdd, @NonNull BTextView btnContinue,
      @NonNull RecyclerView listPaymentMethods, @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnContinue = btnContinue;
    this.listPaymentMethods = listPaymentMethods;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here gives the root its layout parameters without attaching it; attaching
    // happens only in the next step.
    View root = inflater.inflate(R.layout.content_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the four lookups so that after a break it names the view
    // that was not found.
    missingId: {
      id = R.id.btnAdd;
      BTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      BTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.listPaymentMethods;
      RecyclerView listPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (listPaymentMethods == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding works only on a tree whose top view
      // has that type.
      return new ContentPaymentMethodsBinding((ConstraintLayout) rootView, btnAdd, btnContinue,
          listPaymentMethods, srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
