/*
 * Holds typed references to the list_item_rcrng_type layout: a ConstraintLayout root, also exposed
 * as parentLayout, with an ImageView and a BTextView below it. inflate builds the tree and hands
 * its root to bind. bind looks up the two children by id and casts the root for parentLayout. It
 * throws a NullPointerException naming the first id it cannot find.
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

public final class ListItemRcrngTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckMark;

  /**
   * Same object as rootView; bind fills it by casting the root, never by a lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final BTextView tvTripType;

  private ListItemRcrngTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckMark, @NonNull ConstraintLayout parentLayout,
      @NonNull BTextView tvTripType) {
    this.rootView = rootView;
    this.ivCheckMark = ivCheckMark;
    this.parentLayout = parentLayout;
    this.tvTripType = tvTripType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRcrngTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRcrngTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind always gets the layout root because the inflater is told not to attach; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_rcrng_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRcrngTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ivCheckMark;
      ImageView ivCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMark == null) {
        break missingId;
      }

      // The root itself stands for parentLayout, so this id cannot be reported missing; a root of
      // another type throws ClassCastException after ivCheckMark was found.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tvTripType;
      BTextView tvTripType = ViewBindings.findChildViewById(rootView, id);
      if (tvTripType == null) {
        break missingId;
      }

      // The same root object fills both rootView and parentLayout.
      return new ListItemRcrngTypeBinding((ConstraintLayout) rootView, ivCheckMark, parentLayout,
          tvTripType);
    }
    // Example: if tvTripType is absent, ivCheckMark is found and the cast passes, then id holds
    // R.id.tvTripType and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
