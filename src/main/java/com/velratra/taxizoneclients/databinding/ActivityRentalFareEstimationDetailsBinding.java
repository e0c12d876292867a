/*
 * Holds final, typed references to four child views of the activity_rental_fare_estimation_details
 * layout, under a ConstraintLayout root. The inflate methods inflate that layout and pass its root
 * to bind, which looks up each id in order and constructs the binding only when every view exists.
 * Any missing view raises an exception that names its id.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ActivityRentalFareEstimationDetailsBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot and cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as BTextView in this layout, although another layout in the same package binds a
   * btnContinue id as a BButton; the type is checked per binding.
   */
  @NonNull
  public final BTextView btnContinue;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final BTextView tvDetails;

  @NonNull
  public final BTextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityRentalFareEstimationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BTextView btnContinue, @NonNull LinearLayout layoutInternetError,
      @NonNull BTextView tvDetails, @NonNull BTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.layoutInternetError = layoutInternetError;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRentalFareEstimationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentalFareEstimationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false so that inflate returns the layout root, which bind needs; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_rental_fare_estimation_details, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentalFareEstimationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it pointing at the first missing view.
    missingId: {
      id = R.id.btnContinue;
      // The result is cast to BTextView, so a view of another class at this id fails with
      // ClassCastException.
      BTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      BTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws if rootView is not a
      // ConstraintLayout.
      return new ActivityRentalFareEstimationDetailsBinding((ConstraintLayout) rootView, btnContinue,
          layoutInternetError, tvDetails, tvTitle);
    }
    // For example, a root missing only tvDetails gives a message ending in id/tvDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
