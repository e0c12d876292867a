/*
 * Turns the about-screen layout into an object that holds typed references to its root
 * LinearLayout and five descendant views. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each required id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Because of this, any binding that bind
 * returns has a non-null value in every field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final BTextView tvTitle;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutInternetError, @NonNull RecyclerView rvList,
      @NonNull RelativeLayout topLayout, @NonNull BTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutInternetError = layoutInternetError;
    this.rvList = rvList;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and the attach
    // flag must stay false because there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes the call return this layout's own root rather than
    // parent, which is what bind needs; a non-null parent still supplies layout params. When
    // attachToParent is true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup just failed; its first assignment here also makes it definitely assigned where
    // the message is built.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order, so only the first absent view is reported: if both ivBack
      // and tvTitle are missing, the message names ivBack and tvTitle is never searched.
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root class
      // ends in a ClassCastException instead of the missing-id message.
      return new ActivityAboutBinding((LinearLayout) rootView, ivBack, layoutInternetError, rvList,
          topLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
