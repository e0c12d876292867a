/*
 * Holds typed references to six child views of the list_item_fav_driver layout under a
 * ConstraintLayout root: three BTextView fields, a SimpleDraweeView, an ImageView and a RatingBar.
 * inflate creates the tree from the layout and hands its root to bind. bind can also wrap a view
 * inflated elsewhere. bind resolves the children one id at a time and stops at the first absent
 * one, throwing with that id's resource name. A binding therefore has every field set or is never
 * created.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ListItemFavDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BTextView btnRemove;

  @NonNull
  public final SimpleDraweeView ivProfile;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RatingBar ratingBar1;

  @NonNull
  public final BTextView tvCategory;

  @NonNull
  public final BTextView tvName;

  private ListItemFavDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull BTextView btnRemove, @NonNull SimpleDraweeView ivProfile,
      @NonNull ImageView ivSelected, @NonNull RatingBar ratingBar1,
      @NonNull BTextView tvCategory, @NonNull BTextView tvName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivProfile = ivProfile;
    this.ivSelected = ivSelected;
    this.ratingBar1 = ratingBar1;
    this.tvCategory = tvCategory;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind always gets the layout root; if
    // attachToParent is true the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_fav_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavDriverBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btnRemove;
      // Lookups run in field order and the first null leaves the block with id still naming that
      // view, so only one missing view is reported even when several are absent.
      BTextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      SimpleDraweeView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      BTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvName;
      BTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass; the constructor stores
      // references, so the binding points at the live views of the tree.
      return new ListItemFavDriverBinding((ConstraintLayout) rootView, btnRemove, ivProfile,
          ivSelected, ratingBar1, tvCategory, tvName);
    }
    // Example: if ivSelected is absent, btnRemove and ivProfile are found first, then id holds
    // R.id.ivSelected and its resource name is appended to the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
