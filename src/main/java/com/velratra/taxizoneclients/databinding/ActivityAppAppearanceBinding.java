/*
 * Binds the app-appearance layout to its ConstraintLayout root and 26 public final view
 * references. These are ImageViews, a FrameLayout, a RelativeLayout, nested ConstraintLayouts, a
 * LinearLayout, three LabeledSwitch widgets, MaterialTextViews and one plain View. Both inflate
 * overloads build the tree and delegate to bind, which checks each id in the same order as the
 * constructor parameters. bind stops at the first absent id and throws a NullPointerException that
 * names it. Only a fully resolved tree reaches the private constructor, so code holding a binding
 * can read every field without a null check.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.toggle.widget.LabeledSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAppAppearanceBinding implements ViewBinding {
  /**
   * rootView is private and is returned by getRoot with the narrower ConstraintLayout type, so
   * callers get the container without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is declared as a plain View, so the lookup accepts whatever class the layout uses
   * for this id; each of the other fields requires its declared class or a subclass.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fmImageView;

  @NonNull
  public final ImageView ivCloseImage;

  @NonNull
  public final ImageView ivFullHorizontal;

  @NonNull
  public final ImageView ivFullImage;

  @NonNull
  public final ImageView ivFullVertical;

  @NonNull
  public final ImageView ivHorizontal;

  @NonNull
  public final ImageView ivVertical;

  @NonNull
  public final RelativeLayout layoutHeader;

  /**
   * Nested containers such as this one are found even though they sit below the root, because each
   * lookup searches the whole subtree under every child of rootView.
   */
  @NonNull
  public final ConstraintLayout layoutHorizontal;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ConstraintLayout layoutVertical;

  @NonNull
  public final ImageView rbHorizontal;

  @NonNull
  public final ImageView rbVertical;

  @NonNull
  public final ImageView recancel;

  /**
   * The three LabeledSwitch fields use the class imported from the project's toggle widget
   * package; if a layout declares a different class under these ids, bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LabeledSwitch switchDaily;

  @NonNull
  public final LabeledSwitch switchOutstation;

  @NonNull
  public final LabeledSwitch switchRental;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvAppFeatures;

  @NonNull
  public final MaterialTextView tvAppHomeStyle;

  @NonNull
  public final MaterialTextView tvDaily;

  @NonNull
  public final MaterialTextView tvHorizontal;

  @NonNull
  public final MaterialTextView tvOutstation;

  @NonNull
  public final MaterialTextView tvRental;

  @NonNull
  public final MaterialTextView tvVertical;

  /**
   * The constructor only copies references. Because it is private, a binding can be created only
   * through bind, after all 26 non-null checks have passed.
   */
  private ActivityAppAppearanceBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout fmImageView, @NonNull ImageView ivCloseImage,
      @NonNull ImageView ivFullHorizontal, @NonNull ImageView ivFullImage,
      @NonNull ImageView ivFullVertical, @NonNull ImageView ivHorizontal,
      @NonNull ImageView ivVertical, @NonNull RelativeLayout layoutHeader,
      @NonNull ConstraintLayout layoutHorizontal, @NonNull LinearLayout layoutInternetError,
      @NonNull ConstraintLayout layoutVertical, @NonNull ImageView rbHorizontal,
      @NonNull ImageView rbVertical, @NonNull ImageView recancel,
      @NonNull LabeledSwitch switchDaily, @NonNull LabeledSwitch switchOutstation,
      @NonNull LabeledSwitch switchRental, @NonNull MaterialTextView title,
      @NonNull MaterialTextView tvAppFeatures, @NonNull MaterialTextView tvAppHomeStyle,
      @NonNull MaterialTextView tvDaily, @NonNull MaterialTextView tvHorizontal,
      @NonNull MaterialTextView tvOutstation, @NonNull MaterialTextView tvRental,
      @NonNull MaterialTextView tvVertical) {
    this.rootView = rootView;
    this.divider = divider;
    this.fmImageView = fmImageView;
    this.ivCloseImage = ivCloseImage;
    this.ivFullHorizontal = ivFullHorizontal;
    this.ivFullImage = ivFullImage;
    this.ivFullVertical = ivFullVertical;
    this.ivHorizontal = ivHorizontal;
    this.ivVertical = ivVertical;
    this.layoutHeader = layoutHeader;
    this.layoutHorizontal = layoutHorizontal;
    this.layoutInternetError = layoutInternetError;
    this.layoutVertical = layoutVertical;
    this.rbHorizontal = rbHorizontal;
    this.rbVertical = rbVertical;
    this.recancel = recancel;
    this.switchDaily = switchDaily;
    this.switchOutstation = switchOutstation;
    this.switchRental = switchRental;
    this.title = title;
    this.tvAppFeatures = tvAppFeatures;
    this.tvAppHomeStyle = tvAppHomeStyle;
    this.tvDaily = tvDaily;
    this.tvHorizontal = tvHorizontal;
    this.tvOutstation = tvOutstation;
    this.tvRental = tvRental;
    this.tvVertical = tvVertical;
  }

  /**
   * The covariant return type narrows the ViewBinding contract from View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and never attaches, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root rather than parent. The
    // optional addView below then performs the attachment; with attachToParent true, parent must
    // not be null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_app_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppAppearanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so when a check breaks out, id names exactly the view
    // that was absent. With 26 checks in sequence only the first missing one is reported: if both
    // ivVertical and tvVertical are absent, the message names ivVertical.
    missingId: {
      id = R.id.divider;
      // No cast happens here because the target type is View, so only a missing divider can stop
      // the bind at this step.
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

      id = R.id.ivFullHorizontal;
      ImageView ivFullHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivFullHorizontal == null) {
        break missingId;
      }

      id = R.id.ivFullImage;
      ImageView ivFullImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFullImage == null) {
        break missingId;
      }

      id = R.id.ivFullVertical;
      ImageView ivFullVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivFullVertical == null) {
        break missingId;
      }

      id = R.id.ivHorizontal;
      ImageView ivHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontal == null) {
        break missingId;
      }

      id = R.id.ivVertical;
      ImageView ivVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivVertical == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutHorizontal;
      // The result is cast to ConstraintLayout on assignment, so another container class under
      // layoutHorizontal gives a ClassCastException rather than the missing-id message.
      ConstraintLayout layoutHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorizontal == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutVertical;
      ConstraintLayout layoutVertical = ViewBindings.findChildViewById(rootView, id);
      if (layoutVertical == null) {
        break missingId;
      }

      id = R.id.rbHorizontal;
      ImageView rbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rbHorizontal == null) {
        break missingId;
      }

      id = R.id.rbVertical;
      ImageView rbVertical = ViewBindings.findChildViewById(rootView, id);
      if (rbVertical == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.switchDaily;
      // The generic result is cast to LabeledSwitch on assignment; the same holds for
      // switchOutstation and switchRental below.
      LabeledSwitch switchDaily = ViewBindings.findChildViewById(rootView, id);
      if (switchDaily == null) {
        break missingId;
      }

      id = R.id.switchOutstation;
      LabeledSwitch switchOutstation = ViewBindings.findChildViewById(rootView, id);
      if (switchOutstation == null) {
        break missingId;
      }

      id = R.id.switchRental;
      LabeledSwitch switchRental = ViewBindings.findChildViewById(rootView, id);
      if (switchRental == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAppFeatures;
      MaterialTextView tvAppFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvAppFeatures == null) {
        break missingId;
      }

      id = R.id.tvAppHomeStyle;
      MaterialTextView tvAppHomeStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppHomeStyle == null) {
        break missingId;
      }

      id = R.id.tvDaily;
      MaterialTextView tvDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvDaily == null) {
        break missingId;
      }

      id = R.id.tvHorizontal;
      MaterialTextView tvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontal == null) {
        break missingId;
      }

      id = R.id.tvOutstation;
      MaterialTextView tvOutstation = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstation == null) {
        break missingId;
      }

      id = R.id.tvRental;
      MaterialTextView tvRental = ViewBindings.findChildViewById(rootView, id);
      if (tvRental == null) {
        break missingId;
      }

      id = R.id.tvVertical;
      MaterialTextView tvVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvVertical == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other class
      // throws a ClassCastException even after all 26 lookups have succeeded.
      return new ActivityAppAppearanceBinding((ConstraintLayout) rootView, divider, fmImageView,
          ivCloseImage, ivFullHorizontal, ivFullImage, ivFullVertical, ivHorizontal, ivVertical,
          layoutHeader, layoutHorizontal, layoutInternetError, layoutVertical, rbHorizontal,
          rbVertical, recancel, switchDaily, switchOutstation, switchRental, title, tvAppFeatures,
          tvAppHomeStyle, tvDaily, tvHorizontal, tvOutstation, tvRental, tvVertical);
    }
    // If switchRental were the first missing id, the message would read "Missing required view
    // with ID: com.velratra.taxizoneclients:id/switchRental".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its readable "package:id/name" form, so the
    // message identifies the view without the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
