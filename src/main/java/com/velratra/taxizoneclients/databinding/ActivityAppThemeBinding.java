/*
 * Binds the app theme layout to typed fields. An inflate method inflates the layout and hands the
 * root to bind, or a caller passes an existing root to bind directly. bind searches for each of
 * the twenty-one required views by id in a fixed order. It either returns an instance holding all
 * of them or throws NullPointerException naming the first id not found. All view fields are final
 * and public, set once in the private constructor, and getRoot returns the same root that was
 * bound.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.toggle.widget.LabeledSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAppThemeBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout: bind casts the root before constructing, and any other class
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the cast in bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fmImageView;

  @NonNull
  public final ImageView ivCloseImage;

  @NonNull
  public final ImageView ivDark;

  @NonNull
  public final ImageView ivFullDark;

  @NonNull
  public final ImageView ivFullImage;

  @NonNull
  public final ImageView ivFullLight;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ConstraintLayout layoutDark;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ConstraintLayout layoutLight;

  @NonNull
  public final ImageView rbDark;

  @NonNull
  public final ImageView rbLight;

  @NonNull
  public final ImageView recancel;

  /**
   * LabeledSwitch comes from the app's own package. bind requires the view with id switchAuto to
   * be that class or a subclass of it.
   */
  @NonNull
  public final LabeledSwitch switchAuto;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvAppearance;

  @NonNull
  public final MaterialTextView tvAutomatic;

  /**
   * Typed as TextView rather than MaterialTextView, so a MaterialTextView or any other TextView
   * subclass with this id is accepted.
   */
  @NonNull
  public final TextView tvDark;

  @NonNull
  public final TextView tvLight;

  /**
   * Private so that only bind, after all twenty-one lookups succeed, can create an instance.
   */
  private ActivityAppThemeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout fmImageView, @NonNull ImageView ivCloseImage, @NonNull ImageView ivDark,
      @NonNull ImageView ivFullDark, @NonNull ImageView ivFullImage, @NonNull ImageView ivFullLight,
      @NonNull ImageView ivLight, @NonNull ConstraintLayout layoutDark,
      @NonNull RelativeLayout layoutHeader, @NonNull LinearLayout layoutInternetError,
      @NonNull ConstraintLayout layoutLight, @NonNull ImageView rbDark, @NonNull ImageView rbLight,
      @NonNull ImageView recancel, @NonNull LabeledSwitch switchAuto,
      @NonNull MaterialTextView title, @NonNull MaterialTextView tvAppearance,
      @NonNull MaterialTextView tvAutomatic, @NonNull TextView tvDark, @NonNull TextView tvLight) {
    this.rootView = rootView;
    this.divider = divider;
    this.fmImageView = fmImageView;
    this.ivCloseImage = ivCloseImage;
    this.ivDark = ivDark;
    this.ivFullDark = ivFullDark;
    this.ivFullImage = ivFullImage;
    this.ivFullLight = ivFullLight;
    this.ivLight = ivLight;
    this.layoutDark = layoutDark;
    this.layoutHeader = layoutHeader;
    this.layoutInternetError = layoutInternetError;
    this.layoutLight = layoutLight;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.recancel = recancel;
    this.switchAuto = switchAuto;
    this.title = title;
    this.tvAppearance = tvAppearance;
    this.tvAutomatic = tvAutomatic;
    this.tvDark = tvDark;
    this.tvLight = tvLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Passing
    // false makes inflate return the new root rather than the parent, so bind receives the right
    // view.
    View root = inflater.inflate(R.layout.activity_app_theme, parent, false);
    // addView is called on parent here, so true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search and read after the block. Leaving through break
    // therefore keeps the id of the search that failed, while falling through to the return never
    // reaches the throw.
    missingId: {
      id = R.id.divider;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no view has the id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fmImageView;
      FrameLayout fmImageView = ViewBindings.findChildViewById(rootView, id);
      if (fmImageView == null) {
        break missingId;
      }

      id = R.id.ivCloseImage;
      ImageView ivCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseImage == null) {
        break missingId;
      }

      id = R.id.ivDark;
      ImageView ivDark = ViewBindings.findChildViewById(rootView, id);
      if (ivDark == null) {
        break missingId;
      }

      id = R.id.ivFullDark;
      ImageView ivFullDark = ViewBindings.findChildViewById(rootView, id);
      if (ivFullDark == null) {
        break missingId;
      }

      id = R.id.ivFullImage;
      ImageView ivFullImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFullImage == null) {
        break missingId;
      }

      id = R.id.ivFullLight;
      ImageView ivFullLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFullLight == null) {
        break missingId;
      }

      id = R.id.ivLight;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.layoutDark;
      ConstraintLayout layoutDark = ViewBindings.findChildViewById(rootView, id);
      if (layoutDark == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutLight;
      ConstraintLayout layoutLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = R.id.rbDark;
      ImageView rbDark = ViewBindings.findChildViewById(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rbLight;
      ImageView rbLight = ViewBindings.findChildViewById(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.switchAuto;
      // A view with this id that is not a LabeledSwitch fails the cast at this assignment with
      // ClassCastException, instead of taking the missing-view path.
      LabeledSwitch switchAuto = ViewBindings.findChildViewById(rootView, id);
      if (switchAuto == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAppearance;
      MaterialTextView tvAppearance = ViewBindings.findChildViewById(rootView, id);
      if (tvAppearance == null) {
        break missingId;
      }

      id = R.id.tvAutomatic;
      MaterialTextView tvAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomatic == null) {
        break missingId;
      }

      id = R.id.tvDark;
      TextView tvDark = ViewBindings.findChildViewById(rootView, id);
      if (tvDark == null) {
        break missingId;
      }

      id = R.id.tvLight;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbouring
      // parameters share a type, so a swap would still compile.
      return new ActivityAppThemeBinding((ConstraintLayout) rootView, divider, fmImageView,
          ivCloseImage, ivDark, ivFullDark, ivFullImage, ivFullLight, ivLight, layoutDark,
          layoutHeader, layoutInternetError, layoutLight, rbDark, rbLight, recancel, switchAuto,
          title, tvAppearance, tvAutomatic, tvDark, tvLight);
    }
    // Example: if the layout lacks switchAuto, the first fifteen searches succeed and the
    // sixteenth returns null. The message then names a resource of the form package:id/switchAuto,
    // since getResourceName turns the numeric id into that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
