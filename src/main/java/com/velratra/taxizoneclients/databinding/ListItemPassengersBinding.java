/*
 * Holds typed references to the list_item_passengers layout. Its ConstraintLayout root is exposed
 * both as the root and as parentLayout, alongside a CheckBox, an ImageView, a BTextView and a
 * plain View. inflate builds the tree and passes its root to bind. bind resolves the children by
 * id in field order and casts the root for parentLayout between the lookups. The first absent
 * child causes a NullPointerException naming its id.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ListItemPassengersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelectPsngr;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Same object as rootView, since bind casts the root for this field.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final BTextView tvPsngrName;

  /**
   * Only required to be a View; bind makes no further type demand on it.
   */
  @NonNull
  public final View vCoverForCheckBox;

  private ListItemPassengersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelectPsngr, @NonNull ImageView ivRightArrow,
      @NonNull ConstraintLayout parentLayout, @NonNull BTextView tvPsngrName,
      @NonNull View vCoverForCheckBox) {
    this.rootView = rootView;
    this.cbSelectPsngr = cbSelectPsngr;
    this.ivRightArrow = ivRightArrow;
    this.parentLayout = parentLayout;
    this.tvPsngrName = tvPsngrName;
    this.vCoverForCheckBox = vCoverForCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_passengers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPassengersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after a break id always names the view that
      // failed, never an earlier one.
      id = R.id.cbSelectPsngr;
      CheckBox cbSelectPsngr = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectPsngr == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // The root stands for parentLayout and is not looked up; a root that is not a
      // ConstraintLayout throws ClassCastException only after cbSelectPsngr and ivRightArrow were
      // found.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tvPsngrName;
      BTextView tvPsngrName = ViewBindings.findChildViewById(rootView, id);
      if (tvPsngrName == null) {
        break missingId;
      }

      id = R.id.vCoverForCheckBox;
      View vCoverForCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (vCoverForCheckBox == null) {
        break missingId;
      }

      // The root is cast again here, so it is passed both as rootView and as parentLayout.
      return new ListItemPassengersBinding((ConstraintLayout) rootView, cbSelectPsngr, ivRightArrow,
          parentLayout, tvPsngrName, vCoverForCheckBox);
    }
    // Example: a layout lacking vCoverForCheckBox passes the first three lookups and the cast,
    // then id holds R.id.vCoverForCheckBox and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
