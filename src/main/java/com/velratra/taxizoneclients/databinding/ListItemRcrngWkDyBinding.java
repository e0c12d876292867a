/*
 * Holds typed references to the list_item_rcrng_wk_dy layout: a ConstraintLayout root, also
 * exposed as parentLayout, with an ImageView and a BTextView below it. inflate creates the tree
 * and passes its root to bind. bind resolves the two children by id and casts the root for
 * parentLayout. An absent child yields a NullPointerException that names its id.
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

public final class ListItemRcrngWkDyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final BTextView tvDay;

  private ListItemRcrngWkDyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull ConstraintLayout parentLayout,
      @NonNull BTextView tvDay) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.parentLayout = parentLayout;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRcrngWkDyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRcrngWkDyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.list_item_rcrng_wk_dy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRcrngWkDyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // parentLayout is the root itself rather than a found child; a root that is not a
      // ConstraintLayout throws ClassCastException once ivSelected was found.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tvDay;
      BTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as parentLayout.
      return new ListItemRcrngWkDyBinding((ConstraintLayout) rootView, ivSelected, parentLayout,
          tvDay);
    }
    // Example: if tvDay is absent, id holds R.id.tvDay after ivSelected was found, and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
