/*
 * Holds typed references to the list_item_packages layout: a LinearLayout root with two plain
 * Views (endGap, startGap), a ConstraintLayout, a BTextView and a TextView. inflate builds the
 * tree and passes its root to bind. bind finds each child by id in field order. At the first
 * absent one it throws a NullPointerException naming that id. Here parentLayout is a view searched
 * for below the root, not the root itself.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ListItemPackagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup; startGap works
   * the same way.
   */
  @NonNull
  public final View endGap;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final View startGap;

  @NonNull
  public final BTextView tvDistance;

  @NonNull
  public final TextView tvTime;

  private ListItemPackagesBinding(@NonNull LinearLayout rootView, @NonNull View endGap,
      @NonNull ConstraintLayout parentLayout, @NonNull View startGap,
      @NonNull BTextView tvDistance, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.endGap = endGap;
    this.parentLayout = parentLayout;
    this.startGap = startGap;
    this.tvDistance = tvDistance;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.list_item_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPackagesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.endGap;
      View endGap = ViewBindings.findChildViewById(rootView, id);
      if (endGap == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      // Searched for below the root rather than cast from it, so the layout needs a descendant
      // with this id; a missing one ends binding here after endGap was found.
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.startGap;
      View startGap = ViewBindings.findChildViewById(rootView, id);
      if (startGap == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      BTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // was found.
      return new ListItemPackagesBinding((LinearLayout) rootView, endGap, parentLayout, startGap,
          tvDistance, tvTime);
    }
    // Example: if tvTime alone is absent, the four earlier lookups succeed and id holds
    // R.id.tvTime, whose resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
