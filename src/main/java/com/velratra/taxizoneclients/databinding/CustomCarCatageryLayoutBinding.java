/*
 * Binds the custom_car_catagery_layout item, an icon image, a category name and a selection
 * marker, to typed fields. An instance comes from inflate, which builds the layout and then calls
 * bind, or from bind on an existing tree; bind returns only when all three views are found and
 * otherwise throws naming the first missing ID. The vSelected view is typed as a plain View, so
 * any widget with that ID satisfies the lookup.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class CustomCarCatageryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Fresco SimpleDraweeView, so the icon can be set from an image URI rather than a local
   * drawable.
   */
  @NonNull
  public final SimpleDraweeView ivCarCategoryIcon1;

  @NonNull
  public final TextView tvCarCategoryName;

  /**
   * Held as a plain View, so callers can change its visibility or background but not type-specific
   * properties.
   */
  @NonNull
  public final View vSelected;

  private CustomCarCatageryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivCarCategoryIcon1, @NonNull TextView tvCarCategoryName,
      @NonNull View vSelected) {
    this.rootView = rootView;
    this.ivCarCategoryIcon1 = ivCarCategoryIcon1;
    this.tvCarCategoryName = tvCarCategoryName;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves addView below as the only attach step; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_car_catagery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCarCatageryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, name, then marker; if the icon is absent, the loop stops there and the
    // exception names it even if the others are missing too.
    missingId: {
      id = R.id.iv_car_category_icon1;
      SimpleDraweeView ivCarCategoryIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarCategoryIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_car_category_name;
      TextView tvCarCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryName == null) {
        break missingId;
      }

      id = R.id.vSelected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new CustomCarCatageryLayoutBinding((ConstraintLayout) rootView, ivCarCategoryIcon1,
          tvCarCategoryName, vSelected);
    }
    // Converts the ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
