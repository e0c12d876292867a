/*
 * Binds the activity_update_password layout to typed references for eight views plus its
 * RelativeLayout root. inflate builds the tree from the layout resource and passes it to bind.
 * bind resolves each view by id in field order and throws on the first one missing, so all fields
 * are non-null once an instance exists. The private constructor only stores what bind found.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BTextView editBtSave;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * Reachable only from bind, so every argument has already been checked for null.
   */
  private ActivityUpdatePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView editBtSave, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError, @NonNull ImageView profileImg,
      @NonNull ImageButton recancel, @NonNull BTextView textView14,
      @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.editBtSave = editBtSave;
    this.headerLayout = headerLayout;
    this.layoutInternetError = layoutInternetError;
    this.profileImg = profileImg;
    this.recancel = recancel;
    this.textView14 = textView14;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own top view for bind; parent, if present, only
    // supplies LayoutParams here.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's top view and a RelativeLayout, because the final cast assumes
   * it.
   */
  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, with every view present except tilPassword, the seven earlier lookups succeed
    // and id ends as R.id.tilPassword.
    missingId: {
      id = R.id.edit_bt_save;
      // Returns null when no descendant has this id; a view of a different class under the id
      // throws ClassCastException on assignment.
      BTextView editBtSave = ViewBindings.findChildViewById(rootView, id);
      if (editBtSave == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // Reached only after all eight lookups found their views.
      return new ActivityUpdatePasswordBinding((RelativeLayout) rootView, editBtSave, headerLayout,
          layoutInternetError, profileImg, recancel, textView14, tilConfirmPassword, tilPassword);
    }
    // Converting the id to its resource name lets the exception message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
