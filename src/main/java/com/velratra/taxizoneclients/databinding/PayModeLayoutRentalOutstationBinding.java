/*
 * Binds the pay_mode_layout_rental_outstation layout to an ImageView, a MaterialTextView and the
 * ConstraintLayout root. The root is exposed twice, as getRoot() and as layoutPayMethod, because
 * bind casts rootView instead of searching for that view. Only the image and text children are
 * looked up by ID. A missing one makes bind throw instead of returning a partial binding.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textview.MaterialTextView;

public final class PayModeLayoutRentalOutstationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPayMethod;

  /**
   * Holds the same object as rootView, so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout layoutPayMethod;

  @NonNull
  public final MaterialTextView tvPayMethod;

  private PayModeLayoutRentalOutstationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPayMethod, @NonNull ConstraintLayout layoutPayMethod,
      @NonNull MaterialTextView tvPayMethod) {
    this.rootView = rootView;
    this.ivPayMethod = ivPayMethod;
    this.layoutPayMethod = layoutPayMethod;
    this.tvPayMethod = tvPayMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayModeLayoutRentalOutstationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayModeLayoutRentalOutstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView below attaches the root only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_mode_layout_rental_outstation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayModeLayoutRentalOutstationBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.ivPayMethod;
      ImageView ivPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPayMethod == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it can never be the missing view and id is
      // left unchanged. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutPayMethod = (ConstraintLayout) rootView;

      // If ivPayMethod was found but tvPayMethod is absent, id is R.id.tvPayMethod when the block
      // is left, and the message names it.
      id = R.id.tvPayMethod;
      MaterialTextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      return new PayModeLayoutRentalOutstationBinding((ConstraintLayout) rootView, ivPayMethod,
          layoutPayMethod, tvPayMethod);
    }
    // Resolves the int ID that failed to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
