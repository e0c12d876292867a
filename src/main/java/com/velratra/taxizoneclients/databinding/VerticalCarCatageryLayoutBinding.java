/*
 * Binds the vertical car-category layout, rooted at a ConstraintLayout, to typed fields: nested
 * layouts for details, fare and seats, fare and promo-fare texts, a SimpleDraweeView icon, an info
 * image, and texts for the category name, nearest driver and seats. Both inflate methods build the
 * tree and hand its root to bind. bind resolves each child by id in a fixed order and stops at the
 * first one that is missing. The returned object holds the views; it does not change them.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class VerticalCarCatageryLayoutBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot. bind stores the same object in parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout categoryDetails;

  @NonNull
  public final ConstraintLayout fareLayout;

  @NonNull
  public final TextView fareView;

  @NonNull
  public final TextView fareViewPromo;

  @NonNull
  public final SimpleDraweeView ivCarCategoryIcon1;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout layoutSeats;

  /**
   * Always the same instance as rootView. bind takes it from the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView tvCarCategoryName;

  @NonNull
  public final TextView tvNearestDriver;

  @NonNull
  public final TextView tvSeats;

  private VerticalCarCatageryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout categoryDetails, @NonNull ConstraintLayout fareLayout,
      @NonNull TextView fareView, @NonNull TextView fareViewPromo,
      @NonNull SimpleDraweeView ivCarCategoryIcon1, @NonNull ImageView ivInfo,
      @NonNull LinearLayout layoutSeats, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView tvCarCategoryName, @NonNull TextView tvNearestDriver,
      @NonNull TextView tvSeats) {
    this.rootView = rootView;
    this.categoryDetails = categoryDetails;
    this.fareLayout = fareLayout;
    this.fareView = fareView;
    this.fareViewPromo = fareViewPromo;
    this.ivCarCategoryIcon1 = ivCarCategoryIcon1;
    this.ivInfo = ivInfo;
    this.layoutSeats = layoutSeats;
    this.parentLayout = parentLayout;
    this.tvCarCategoryName = tvCarCategoryName;
    this.tvNearestDriver = tvNearestDriver;
    this.tvSeats = tvSeats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root view gets no layout parameters from a
    // container until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the manual addView below is the only attach path. When
    // attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.vertical_car_catagery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalCarCatageryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: categoryDetails, fareLayout, fare_view, fare_view_promo,
    // iv_car_category_icon1, ivInfo, layoutSeats, then the three texts. The first null result
    // breaks out with id set to that entry. For example, if fare_view is missing, id is
    // R.id.fare_view and the later ids are never checked.
    missingId: {
      id = R.id.categoryDetails;
      ConstraintLayout categoryDetails = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetails == null) {
        break missingId;
      }

      id = R.id.fareLayout;
      ConstraintLayout fareLayout = ViewBindings.findChildViewById(rootView, id);
      if (fareLayout == null) {
        break missingId;
      }

      id = R.id.fare_view;
      TextView fareView = ViewBindings.findChildViewById(rootView, id);
      if (fareView == null) {
        break missingId;
      }

      id = R.id.fare_view_promo;
      TextView fareViewPromo = ViewBindings.findChildViewById(rootView, id);
      if (fareViewPromo == null) {
        break missingId;
      }

      id = R.id.iv_car_category_icon1;
      SimpleDraweeView ivCarCategoryIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarCategoryIcon1 == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.layoutSeats;
      LinearLayout layoutSeats = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeats == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the children of rootView, so an id on the
      // root itself would never match. That is why the root is cast directly here instead of being
      // looked up. It throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_car_category_name;
      TextView tvCarCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryName == null) {
        break missingId;
      }

      id = R.id.tvNearestDriver;
      TextView tvNearestDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvNearestDriver == null) {
        break missingId;
      }

      id = R.id.tvSeats;
      TextView tvSeats = ViewBindings.findChildViewById(rootView, id);
      if (tvSeats == null) {
        break missingId;
      }

      return new VerticalCarCatageryLayoutBinding((ConstraintLayout) rootView, categoryDetails,
          fareLayout, fareView, fareViewPromo, ivCarCategoryIcon1, ivInfo, layoutSeats, parentLayout,
          tvCarCategoryName, tvNearestDriver, tvSeats);
    }
    // id holds the first id not found. getResourceName gives its readable form, for example
    // package:id/fare_view, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
