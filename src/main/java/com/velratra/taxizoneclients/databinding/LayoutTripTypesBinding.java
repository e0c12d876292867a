/*
 * Binds a card holding three text options labelled for booking now, outstation and rental. bind
 * treats the root card itself as layoutTypes, then looks up the three texts by id and throws on
 * the first one missing. The inflate overloads produce the root and route it through bind.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;

public final class LayoutTripTypesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same view as the root, set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CardView layoutTypes;

  @NonNull
  public final TextView tvBookingNow;

  @NonNull
  public final TextView tvBookingOutstation;

  @NonNull
  public final TextView tvBookingRental;

  private LayoutTripTypesBinding(@NonNull CardView rootView,
      @NonNull CardView layoutTypes, @NonNull TextView tvBookingNow,
      @NonNull TextView tvBookingOutstation, @NonNull TextView tvBookingRental) {
    this.rootView = rootView;
    this.layoutTypes = layoutTypes;
    this.tvBookingNow = tvBookingNow;
    this.tvBookingOutstation = tvBookingOutstation;
    this.tvBookingRental = tvBookingRental;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the card, not parent, reaches bind, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_trip_types, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripTypesBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by its id below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CardView fails with ClassCastException
      // before id has been assigned.
      CardView layoutTypes = (CardView) rootView;

      // Checked in the order tvBookingNow, tvBookingOutstation, tvBookingRental.
      id = R.id.tvBookingNow;
      TextView tvBookingNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingNow == null) {
        break missingId;
      }

      id = R.id.tvBookingOutstation;
      TextView tvBookingOutstation = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingOutstation == null) {
        break missingId;
      }

      id = R.id.tvBookingRental;
      TextView tvBookingRental = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingRental == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutTypes.
      return new LayoutTripTypesBinding((CardView) rootView, layoutTypes, tvBookingNow,
          tvBookingOutstation, tvBookingRental);
    }
    // id names the text view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
