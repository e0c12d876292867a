/*
 * Gives typed access to the fragment_referrals layout's list view and empty-result text view. The
 * inflate overloads create the layout and pass its root to bind. bind requires both views to be
 * present and otherwise throws a NullPointerException that names the first missing id.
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
import com.velratra.taxizoneclients.utils.custom.view.XListView;

public final class FragmentReferralsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's XListView, so the layout must declare that class or a subclass under
   * this id.
   */
  @NonNull
  public final XListView lvReferrals;

  @NonNull
  public final BTextView tvNoResult;

  private FragmentReferralsBinding(@NonNull ConstraintLayout rootView,
      @NonNull XListView lvReferrals, @NonNull BTextView tvNoResult) {
    this.rootView = rootView;
    this.lvReferrals = lvReferrals;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the layout's own root, not the parent, reaches bind. A
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_referrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block to the error code below. Success returns from
    // inside it.
    missingId: {
      id = R.id.lvReferrals;
      XListView lvReferrals = ViewBindings.findChildViewById(rootView, id);
      if (lvReferrals == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      BTextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a ConstraintLayout for the cast.
      return new FragmentReferralsBinding((ConstraintLayout) rootView, lvReferrals, tvNoResult);
    }
    // For example, if lvReferrals is missing, the message names lvReferrals and tvNoResult is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
