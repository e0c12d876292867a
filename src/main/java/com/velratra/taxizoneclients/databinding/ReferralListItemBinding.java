/*
 * Binds the referral_list_item layout, a ConstraintLayout root holding five BTextView children:
 * tvDate, tvName, tvStatus, tvStatusText and tvType. inflate builds the layout and hands its root
 * to bind. bind searches for each child in field order and throws on the first absent one, so a
 * returned binding always holds all five views.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ReferralListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BTextView tvDate;

  @NonNull
  public final BTextView tvName;

  @NonNull
  public final BTextView tvStatus;

  @NonNull
  public final BTextView tvStatusText;

  @NonNull
  public final BTextView tvType;

  private ReferralListItemBinding(@NonNull ConstraintLayout rootView, @NonNull BTextView tvDate,
      @NonNull BTextView tvName, @NonNull BTextView tvStatus, @NonNull BTextView tvStatusText,
      @NonNull BTextView tvType) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvStatusText = tvStatusText;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation; addView below attaches the row only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.referral_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralListItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // Because all five children share one type, only the ID in id tells them apart when one is
      // missing. If tvDate and tvName exist but tvStatus does not, the error names tvStatus, and
      // tvStatusText and tvType are never searched for.
      id = R.id.tvDate;
      BTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      BTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      BTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      BTextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tvType;
      BTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ReferralListItemBinding((ConstraintLayout) rootView, tvDate, tvName, tvStatus,
          tvStatusText, tvType);
    }
    // Converts the failing int ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
