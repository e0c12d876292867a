/*
 * Wraps the category_divider layout, a LinearLayout with no bound children, so bind only checks
 * the root and casts it.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velratra.taxizoneclients.R;

public final class CategoryDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CategoryDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only false is passed, so attaching happens through addView below.
    View root = inflater.inflate(R.layout.category_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDividerBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so this explicit check is the only missing-view report.
    // A null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new CategoryDividerBinding((LinearLayout) rootView);
  }
}
