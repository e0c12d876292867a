/*
 * Binds the autocomplete_row tree, a ConstraintLayout root holding an ImageView and two
 * BTextViews, to final fields. inflate builds the tree and hands it to bind. bind looks up ivIcon,
 * place_detail and place_name in that order and builds the binding only when all three exist.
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
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class AutocompleteRowBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ConstraintLayout that was given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final BTextView placeDetail;

  @NonNull
  public final BTextView placeName;

  private AutocompleteRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull BTextView placeDetail, @NonNull BTextView placeName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.placeDetail = placeDetail;
    this.placeName = placeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it never attaches the root. When attachToParent is true the root
    // is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.autocomplete_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.place_detail;
      BTextView placeDetail = ViewBindings.findChildViewById(rootView, id);
      if (placeDetail == null) {
        break missingId;
      }

      id = R.id.place_name;
      BTextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new AutocompleteRowBinding((ConstraintLayout) rootView, ivIcon, placeDetail,
          placeName);
    }
    // Reached only by a break, with id naming the failed lookup. For example, it names
    // place_detail when the icon was found but the detail text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
