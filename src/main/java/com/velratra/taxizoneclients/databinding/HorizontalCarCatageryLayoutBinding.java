/*
 * Binds the horizontal_car_catagery_layout item to typed fields for its ten tracked views. These
 * are three plain View fields, an ImageView, a Fresco SimpleDraweeView, a nested ConstraintLayout,
 * a LinearLayout, a TextView and two FontFitTextViews. The inflate overloads produce the tree and
 * defer to bind, which searches for each id in a fixed order and stops at the first one that is
 * missing. Every lookup must succeed before the constructor runs, so a binding's fields are never
 * null and callers can read them repeatedly without searching the tree again.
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

public final class HorizontalCarCatageryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods are available without a cast; the same holds for
   * startGap and vSelected.
   */
  @NonNull
  public final View endGap;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final SimpleDraweeView ivCarCategoryIcon1;

  /**
   * layoutFare is a nested ConstraintLayout separate from rootView; it is found by id rather than
   * being the root.
   */
  @NonNull
  public final ConstraintLayout layoutFare;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final View startGap;

  @NonNull
  public final TextView tvCarCategoryName;

  @NonNull
  public final FontFitTextView tvCarCategoryPrice;

  @NonNull
  public final FontFitTextView tvCarCategoryPromo;

  @NonNull
  public final View vSelected;

  private HorizontalCarCatageryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View endGap, @NonNull ImageView infoImg,
      @NonNull SimpleDraweeView ivCarCategoryIcon1, @NonNull ConstraintLayout layoutFare,
      @NonNull LinearLayout parentLayout, @NonNull View startGap,
      @NonNull TextView tvCarCategoryName, @NonNull FontFitTextView tvCarCategoryPrice,
      @NonNull FontFitTextView tvCarCategoryPromo, @NonNull View vSelected) {
    this.rootView = rootView;
    this.endGap = endGap;
    this.infoImg = infoImg;
    this.ivCarCategoryIcon1 = ivCarCategoryIcon1;
    this.layoutFare = layoutFare;
    this.parentLayout = parentLayout;
    this.startGap = startGap;
    this.tvCarCategoryName = tvCarCategoryName;
    this.tvCarCategoryPrice = tvCarCategoryPrice;
    this.tvCarCategoryPromo = tvCarCategoryPromo;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied, so the caller must supply
    // layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.horizontal_car_catagery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalCarCatageryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // The resource id is snake_case while the field is camelCase; renaming the id in the layout
      // changes which R.id constant this line needs.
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

      id = R.id.startGap;
      View startGap = ViewBindings.findChildViewById(rootView, id);
      if (startGap == null) {
        break missingId;
      }

      id = R.id.tv_car_category_name;
      TextView tvCarCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryName == null) {
        break missingId;
      }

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

      // vSelected is checked last, so its absence is reported only when the nine earlier views are
      // all present.
      id = R.id.vSelected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after all ten lookups, so a different root type throws
      // ClassCastException.
      return new HorizontalCarCatageryLayoutBinding((ConstraintLayout) rootView, endGap, infoImg,
          ivCarCategoryIcon1, layoutFare, parentLayout, startGap, tvCarCategoryName,
          tvCarCategoryPrice, tvCarCategoryPromo, vSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
