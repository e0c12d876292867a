/*
 * Wraps the layout_dervice_details resource, a LinearLayout root with four required children: a
 * nested LinearLayout and three BTextViews. inflate produces the view tree, and bind resolves the
 * children by id, then returns the populated instance or throws for the first one missing.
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
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class LayoutDerviceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSeats;

  @NonNull
  public final BTextView tvMTripId;

  @NonNull
  public final BTextView tvSeats;

  @NonNull
  public final BTextView tvTripHistoryServiceName;

  /**
   * Private, and bind is its only caller, passing the children in lookup order. tvMTripId, tvSeats
   * and tvTripHistoryServiceName share one type, so their order here must match.
   */
  private LayoutDerviceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSeats, @NonNull BTextView tvMTripId, @NonNull BTextView tvSeats,
      @NonNull BTextView tvTripHistoryServiceName) {
    this.rootView = rootView;
    this.layoutSeats = layoutSeats;
    this.tvMTripId = tvMTripId;
    this.tvSeats = tvSeats;
    this.tvTripHistoryServiceName = tvTripHistoryServiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDerviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDerviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with attachToParent true, the root is added to parent before bind runs, so if a child
    // is missing, the exception is thrown with the root already inside parent.
    View root = inflater.inflate(R.layout.layout_dervice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDerviceDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order layoutSeats, tvMTripId, tvSeats, tvTripHistoryServiceName, and
    // the first null exits the block.
    missingId: {
      id = R.id.layoutSeats;
      LinearLayout layoutSeats = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeats == null) {
        break missingId;
      }

      id = R.id.tvMTripId;
      BTextView tvMTripId = ViewBindings.findChildViewById(rootView, id);
      if (tvMTripId == null) {
        break missingId;
      }

      id = R.id.tvSeats;
      BTextView tvSeats = ViewBindings.findChildViewById(rootView, id);
      if (tvSeats == null) {
        break missingId;
      }

      id = R.id.tvTripHistoryServiceName;
      BTextView tvTripHistoryServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvTripHistoryServiceName == null) {
        break missingId;
      }

      return new LayoutDerviceDetailsBinding((LinearLayout) rootView, layoutSeats, tvMTripId,
          tvSeats, tvTripHistoryServiceName);
    }
    // Example: if layoutSeats and tvMTripId resolve but tvSeats is null, id is R.id.tvSeats and
    // the message names that resource, and tvTripHistoryServiceName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
