/*
 * Binds the layout_internet_error resource, a LinearLayout root with one required TextView.
 * inflate builds the tree, and bind checks that this one child exists before constructing the
 * instance.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;

public final class LayoutInternetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInternetError;

  private LayoutInternetErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInternetError) {
    this.rootView = rootView;
    this.tvInternetError = tvInternetError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInternetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInternetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating, so with attachToParent true the root is
    // already in parent before bind looks for the TextView.
    View root = inflater.inflate(R.layout.layout_internet_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInternetErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure reports tv_internet_error, and the message is the fixed
      // prefix plus that resource's full name from getResourceName.
      id = R.id.tv_internet_error;
      TextView tvInternetError = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetError == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and any other type throws ClassCastException after
      // the TextView has been found.
      return new LayoutInternetErrorBinding((LinearLayout) rootView, tvInternetError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
