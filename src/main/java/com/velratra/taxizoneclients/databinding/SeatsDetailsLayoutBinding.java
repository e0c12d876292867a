/*
 * Wraps the seats_details_layout so callers get its single ElegantNumberButton as a typed field.
 * Inflating ends in bind, which looks that view up below the root and throws with its resource
 * name if absent.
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
import com.velratra.taxizoneclients.utils.custom.ElegantNumberButton;

public final class SeatsDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ElegantNumberButton enbSeats;

  private SeatsDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ElegantNumberButton enbSeats) {
    this.rootView = rootView;
    this.enbSeats = enbSeats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatsDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatsDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root is added by hand below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.seats_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, because it is cast to one before the constructor runs.
   */
  @NonNull
  public static SeatsDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enbSeats;
      ElegantNumberButton enbSeats = ViewBindings.findChildViewById(rootView, id);
      if (enbSeats == null) {
        break missingId;
      }

      return new SeatsDetailsLayoutBinding((LinearLayout) rootView, enbSeats);
    }
    // Only reached through the break above, so id still holds R.id.enbSeats and the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
