/*
 * Binds the pickup_details_layout layout, a LinearLayout root with one BEditText child exposed as
 * etDetails. inflate builds the layout and passes it to bind. bind builds the binding only if
 * etDetails is found, and throws otherwise.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BEditText;

public final class PickupDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BEditText etDetails;

  private PickupDetailsLayoutBinding(@NonNull LinearLayout rootView, @NonNull BEditText etDetails) {
    this.rootView = rootView;
    this.etDetails = etDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView below attaches only when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.pickup_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupDetailsLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // This is the only required child, so an absent etDetails is the only way to reach the
      // exception.
      id = R.id.etDetails;
      BEditText etDetails = ViewBindings.findChildViewById(rootView, id);
      if (etDetails == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PickupDetailsLayoutBinding((LinearLayout) rootView, etDetails);
    }
    // Turns R.id.etDetails back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
