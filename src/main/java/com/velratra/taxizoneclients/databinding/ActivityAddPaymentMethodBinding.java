/*
 * Binds the add-payment-method screen, whose layout embeds a second layout under the id included.
 * bind finds the root of that embedded layout and passes it to
 * ContentAddPaymentMethodBinding.bind, storing the resulting nested binding next to the error
 * LinearLayout, an ImageView and a BTextView. If any of the direct ids is absent, bind throws a
 * NullPointerException naming the first one it misses.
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

public final class ActivityAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a whole nested binding rather than a view, so the embedded layout's children
   * are reached through included's own fields.
   */
  @NonNull
  public final ContentAddPaymentMethodBinding included;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final BTextView title;

  private ActivityAddPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ContentAddPaymentMethodBinding included,
      @NonNull LinearLayout layoutInternetError, @NonNull ImageView recancel,
      @NonNull BTextView title) {
    this.rootView = rootView;
    this.included = included;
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
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root and not parent; a non-null
    // parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.included;
      // The embedded root is fetched as a plain View, so no cast is applied to it here; the method
      // only checks that a view with this id exists.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if it throws, its exception leaves
      // this method directly, and layoutInternetError, recancel and title are never checked.
      ContentAddPaymentMethodBinding binding_included = ContentAddPaymentMethodBinding.bind(included);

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

      // The cast requires the layout's root element to be a LinearLayout, matching the declared
      // return type of getRoot.
      return new ActivityAddPaymentMethodBinding((LinearLayout) rootView, binding_included,
          layoutInternetError, recancel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
