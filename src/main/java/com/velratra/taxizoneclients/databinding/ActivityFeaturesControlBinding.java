/*
 * Binds the activity_features_control layout, whose root is a ConstraintLayout, to typed fields.
 * inflate builds the tree and calls bind, which resolves seven required children in a fixed order
 * and passes them to the private constructor. The first child not found aborts construction with a
 * NullPointerException carrying its resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityFeaturesControlBinding implements ViewBinding {
  /**
   * Returned as ConstraintLayout by getRoot; bind casts the incoming view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialTextView rather than a button class, so the layout must declare that class or
   * a subclass under R.id.btnUpdate or the cast in bind fails.
   */
  @NonNull
  public final MaterialTextView btnUpdate;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInternetError;

  /**
   * Found under R.id.recancel.
   */
  @NonNull
  public final ImageView recancel;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvAppHomeStyle;

  private ActivityFeaturesControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnUpdate, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout layoutInternetError, @NonNull ImageView recancel,
      @NonNull RecyclerView rvFeatures, @NonNull MaterialTextView title,
      @NonNull MaterialTextView tvAppHomeStyle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.layoutHeader = layoutHeader;
    this.layoutInternetError = layoutInternetError;
    this.recancel = recancel;
    this.rvFeatures = rvFeatures;
    this.title = title;
    this.tvAppHomeStyle = tvAppHomeStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturesControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturesControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because the inflater would otherwise return parent, and bind would
    // then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_features_control, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeaturesControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so the break after a null leaves the failing ID for the error
    // message below.
    missingId: {
      id = R.id.btnUpdate;
      MaterialTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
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

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.rvFeatures;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAppHomeStyle;
      MaterialTextView tvAppHomeStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppHomeStyle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrongly typed root surfaces as
      // ClassCastException only when every child exists.
      return new ActivityFeaturesControlBinding((ConstraintLayout) rootView, btnUpdate, layoutHeader,
          layoutInternetError, recancel, rvFeatures, title, tvAppHomeStyle);
    }
    // Example: with no tvAppHomeStyle in the tree, id equals R.id.tvAppHomeStyle and the message
    // ends with <package>:id/tvAppHomeStyle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
