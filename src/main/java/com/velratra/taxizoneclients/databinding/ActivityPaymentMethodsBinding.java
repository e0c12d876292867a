/*
 * Holds final, typed references to three child views of the activity_payment_methods layout, under
 * a LinearLayout root. The inflate methods inflate that layout and delegate to bind, which finds
 * the views by id and refuses to build a binding unless all three exist.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ActivityPaymentMethodsBinding implements ViewBinding {
  /**
   * Root of the layout; layoutInternetError is also a LinearLayout but a separate descendant, not
   * this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final BTextView title;

  /**
   * Only bind calls this, after confirming all three views exist.
   */
  private ActivityPaymentMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInternetError, @NonNull ImageView recancel,
      @NonNull BTextView title) {
    this.rootView = rootView;
    this.layoutInternetError = layoutInternetError;
    this.recancel = recancel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false here so that inflate returns the layout root, which bind expects,
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_payment_methods, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is set before each lookup, a break leaves it naming the missing view; the search
    // stops at the first miss.
    missingId: {
      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.title;
      BTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityPaymentMethodsBinding((LinearLayout) rootView, layoutInternetError,
          recancel, title);
    }
    // For example, if only title is absent, the message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
