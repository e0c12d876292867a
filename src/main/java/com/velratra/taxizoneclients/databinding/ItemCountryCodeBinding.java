/*
 * Binds one item_country_code row, rooted at a RelativeLayout, to typed fields for an ImageView, a
 * LinearLayout, a plain View and two MaterialTextViews. inflate builds the row and passes it to
 * bind, which finds each id once in field order and throws at the first absent one. A returned
 * binding therefore has five non-null views, which callers read directly rather than searching the
 * tree on each use.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemCountryCodeBinding implements ViewBinding {
  /**
   * The root type here is RelativeLayout, and getRoot returns that type, so callers get
   * RelativeLayout methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final LinearLayout linearFlagHolder;

  @NonNull
  public final View preferenceDivider;

  @NonNull
  public final MaterialTextView textViewCode;

  @NonNull
  public final MaterialTextView textViewCountryName;

  private ItemCountryCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageFlag,
      @NonNull LinearLayout linearFlagHolder, @NonNull View preferenceDivider,
      @NonNull MaterialTextView textViewCode, @NonNull MaterialTextView textViewCountryName) {
    this.rootView = rootView;
    this.imageFlag = imageFlag;
    this.linearFlagHolder = linearFlagHolder;
    this.preferenceDivider = preferenceDivider;
    this.textViewCode = textViewCode;
    this.textViewCountryName = textViewCountryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; the row is added to it below
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If imageFlag and textViewCode are both absent, the message names image_flag, since lookups
      // stop at the first failure.
      id = R.id.image_flag;
      ImageView imageFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.linear_flag_holder;
      LinearLayout linearFlagHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearFlagHolder == null) {
        break missingId;
      }

      id = R.id.preferenceDivider;
      View preferenceDivider = ViewBindings.findChildViewById(rootView, id);
      if (preferenceDivider == null) {
        break missingId;
      }

      id = R.id.textView_code;
      MaterialTextView textViewCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode == null) {
        break missingId;
      }

      id = R.id.textView_countryName;
      MaterialTextView textViewCountryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryName == null) {
        break missingId;
      }

      // All five lookups succeeded here; a root that is not a RelativeLayout still throws
      // ClassCastException at this cast.
      return new ItemCountryCodeBinding((RelativeLayout) rootView, imageFlag, linearFlagHolder,
          preferenceDivider, textViewCode, textViewCountryName);
    }
    // The numeric id is turned into its resource name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
