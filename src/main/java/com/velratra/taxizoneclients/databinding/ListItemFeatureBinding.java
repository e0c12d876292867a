/*
 * Binds the list_item_feature layout: a ConstraintLayout root exposed both as the root and as
 * parentLayout, plus a LabeledSwitch and a MaterialTextView. inflate builds the views and calls
 * bind. bind takes parentLayout from the root itself and resolves the two children by id. It
 * throws with the id's resource name when one of them is absent.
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
import com.velratra.taxizoneclients.utils.custom.toggle.widget.LabeledSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final LabeledSwitch switchFeature;

  @NonNull
  public final MaterialTextView tvFeature;

  private ListItemFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull LabeledSwitch switchFeature,
      @NonNull MaterialTextView tvFeature) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.switchFeature = switchFeature;
    this.tvFeature = tvFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so bind receives the layout root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root itself stands for parentLayout, so it is cast rather than looked up and can never
      // be reported missing; a root that is not a ConstraintLayout throws ClassCastException here,
      // before any lookup.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.switchFeature;
      LabeledSwitch switchFeature = ViewBindings.findChildViewById(rootView, id);
      if (switchFeature == null) {
        break missingId;
      }

      id = R.id.tvFeature;
      MaterialTextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      return new ListItemFeatureBinding((ConstraintLayout) rootView, parentLayout, switchFeature,
          tvFeature);
    }
    // Example: if tvFeature is absent, switchFeature is found first, then id holds R.id.tvFeature
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
