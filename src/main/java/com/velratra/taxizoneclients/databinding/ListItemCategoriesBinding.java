/*
 * Binds a category list row: an icon, a name, price and promo texts in FontFitTextView, an info
 * image, a fare ConstraintLayout, a nested parentLayout and two gap views. The inflate overloads
 * inflate the row detached and hand its root to bind. bind resolves all nine children by id in the
 * listed order and throws NullPointerException naming the first one missing. Otherwise it casts
 * the root to LinearLayout and fills the final fields.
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
import com.velratra.taxizoneclients.utils.custom.FontFitTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ListItemCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like startGap, so any view with this id passes the lookup.
   */
  @NonNull
  public final View endGap;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final SimpleDraweeView ivCarCategoryIcon1;

  @NonNull
  public final ConstraintLayout layoutFare;

  /**
   * Obtained by an id lookup beneath the root, not from the root cast used for rootView.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final View startGap;

  @NonNull
  public final FontFitTextView tvCarCategoryPrice;

  @NonNull
  public final FontFitTextView tvCarCategoryPromo;

  @NonNull
  public final TextView tvCategoryName;

  private ListItemCategoriesBinding(@NonNull LinearLayout rootView, @NonNull View endGap,
      @NonNull ImageView infoImg, @NonNull SimpleDraweeView ivCarCategoryIcon1,
      @NonNull ConstraintLayout layoutFare, @NonNull LinearLayout parentLayout,
      @NonNull View startGap, @NonNull FontFitTextView tvCarCategoryPrice,
      @NonNull FontFitTextView tvCarCategoryPromo, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.endGap = endGap;
    this.infoImg = infoImg;
    this.ivCarCategoryIcon1 = ivCarCategoryIcon1;
    this.layoutFare = layoutFare;
    this.parentLayout = parentLayout;
    this.startGap = startGap;
    this.tvCarCategoryPrice = tvCarCategoryPrice;
    this.tvCarCategoryPromo = tvCarCategoryPromo;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no attachment and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives the row parent-based layout params while returning the
    // row's own root for bind.
    View root = inflater.inflate(R.layout.list_item_categories, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoriesBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by its id below.
    int id;
    // The lookups run from endGap to tvCategoryName. For example, if both layoutFare and
    // tvCategoryName are missing, the message names layoutFare because it is checked fourth.
    missingId: {
      id = R.id.endGap;
      View endGap = ViewBindings.findChildViewById(rootView, id);
      if (endGap == null) {
        break missingId;
      }

      id = R.id.infoImg;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.iv_car_category_icon1;
      SimpleDraweeView ivCarCategoryIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarCategoryIcon1 == null) {
        break missingId;
      }

      id = R.id.layoutFare;
      ConstraintLayout layoutFare = ViewBindings.findChildViewById(rootView, id);
      if (layoutFare == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // Both gap views are required, so a row layout that lacks either one fails the whole bind.
      id = R.id.startGap;
      View startGap = ViewBindings.findChildViewById(rootView, id);
      if (startGap == null) {
        break missingId;
      }

      // Price and promo are two separate FontFitTextView lookups, and each must exist for binding
      // to succeed.
      id = R.id.tv_car_category_price;
      FontFitTextView tvCarCategoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryPrice == null) {
        break missingId;
      }

      id = R.id.tv_car_category_promo;
      FontFitTextView tvCarCategoryPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryPromo == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is then cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new ListItemCategoriesBinding((LinearLayout) rootView, endGap, infoImg,
          ivCarCategoryIcon1, layoutFare, parentLayout, startGap, tvCarCategoryPrice,
          tvCarCategoryPromo, tvCategoryName);
    }
    // id holds the last attempted lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
