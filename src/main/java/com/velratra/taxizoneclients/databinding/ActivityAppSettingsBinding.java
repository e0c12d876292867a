/*
 * Holds typed references to the views of the app settings layout, so screen code reads fields
 * instead of searching the view tree each time. Callers use an inflate method, which inflates the
 * layout and passes its root to bind, or they call bind on a root they already have. bind looks up
 * each required view by id and either builds a fully populated instance or throws naming the first
 * id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAppSettingsBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot. bind casts it to ConstraintLayout, so a layout
   * whose top element is another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayDefault;

  @NonNull
  public final ImageView ivPlayVoice;

  @NonNull
  public final ConstraintLayout layoutDefault;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ConstraintLayout layoutVoice;

  @NonNull
  public final ImageView rbDefault;

  @NonNull
  public final ImageView rbVoice;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvAppHomeStyle;

  @NonNull
  public final MaterialTextView tvDefault;

  @NonNull
  public final MaterialTextView tvVoice;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ActivityAppSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayDefault, @NonNull ImageView ivPlayVoice,
      @NonNull ConstraintLayout layoutDefault, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout layoutInternetError, @NonNull ConstraintLayout layoutVoice,
      @NonNull ImageView rbDefault, @NonNull ImageView rbVoice, @NonNull ImageView recancel,
      @NonNull MaterialTextView title, @NonNull MaterialTextView tvAppHomeStyle,
      @NonNull MaterialTextView tvDefault, @NonNull MaterialTextView tvVoice) {
    this.rootView = rootView;
    this.ivPlayDefault = ivPlayDefault;
    this.ivPlayVoice = ivPlayVoice;
    this.layoutDefault = layoutDefault;
    this.layoutHeader = layoutHeader;
    this.layoutInternetError = layoutInternetError;
    this.layoutVoice = layoutVoice;
    this.rbDefault = rbDefault;
    this.rbVoice = rbVoice;
    this.recancel = recancel;
    this.title = title;
    this.tvAppHomeStyle = tvAppHomeStyle;
    this.tvDefault = tvDefault;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build layout params for the root. Passing false makes
    // inflate return the new root itself rather than the parent, which is what bind needs, so
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before searching, so when a search returns null and break leaves this
    // block, id still holds the failing id for the message after it. Searches run in field order,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.ivPlayDefault;
      // The result is cast to the declared type at this assignment, so a view with this id but of
      // another class throws ClassCastException instead of being reported as missing.
      ImageView ivPlayDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayDefault == null) {
        break missingId;
      }

      id = R.id.ivPlayVoice;
      ImageView ivPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVoice == null) {
        break missingId;
      }

      id = R.id.layoutDefault;
      ConstraintLayout layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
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

      id = R.id.layoutVoice;
      ConstraintLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.rbDefault;
      ImageView rbDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rbVoice;
      ImageView rbVoice = ViewBindings.findChildViewById(rootView, id);
      if (rbVoice == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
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

      id = R.id.tvDefault;
      MaterialTextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      MaterialTextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Reached only when all thirteen searches found a view.
      return new ActivityAppSettingsBinding((ConstraintLayout) rootView, ivPlayDefault, ivPlayVoice,
          layoutDefault, layoutHeader, layoutInternetError, layoutVoice, rbDefault, rbVoice,
          recancel, title, tvAppHomeStyle, tvDefault, tvVoice);
    }
    // Example: if the layout has no view with id tvDefault, the first eleven searches succeed, id
    // holds R.id.tvDefault, and the message ends with a resource name of the form
    // package:id/tvDefault.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
