/*
 * Gives typed access to the views of the fragment_profile layout, including two included
 * sub-layouts. Each included sub-layout is wrapped in its own binding instead of being exposed as
 * a raw View. Both inflate overloads create the layout and hand its root to bind. bind looks up 37
 * ids one after another and returns an instance only if none is missing. The first id that finds
 * nothing stops the search, and its resource name goes into a NullPointerException, so later ids
 * are never examined. Instances are immutable holders whose ConstraintLayout root is reachable
 * through getRoot and whose child views are public final fields.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to ConstraintLayout, so the layout's root
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDeleteAccount;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Exposes the views of an included layout through that layout's own binding, so its children are
   * reached as fields of this object rather than by searching the include.
   */
  @NonNull
  public final LayoutDeleteProfileConfirmBinding deleteProfileConfirmIncludeId;

  /**
   * Same pattern as the field above, for a second included layout with its own binding class.
   */
  @NonNull
  public final LayoutDeleteProfileWopConfirmBinding deleteProfileWopConfirmIncludeId;

  @NonNull
  public final ConstraintLayout editChangePasswordLayout;

  @NonNull
  public final Switch editSwitch;

  /**
   * The seven Guideline fields are layout anchors. bind treats them like any other view, so
   * removing one from the layout makes bind fail even though no caller may use it.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final Guideline guidelineActionBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPickProfile;

  /**
   * Typed as SimpleDraweeView, so code loading an image into it uses that class's API rather than
   * plain ImageView methods.
   */
  @NonNull
  public final SimpleDraweeView ivProfileImage;

  @NonNull
  public final ConstraintLayout layoutInputFields;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final RatingBar ratingBar1;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilCountryCode;

  @NonNull
  public final TextInputLayout tilCurrentPassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilMobileNo;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final BTextView tvEditProfileUpdatePass;

  @NonNull
  public final MaterialTextView tvPhoneEmail;

  @NonNull
  public final MaterialTextView tvRefId;

  @NonNull
  public final MaterialTextView tvVerifyEmail;

  @NonNull
  public final MaterialTextView tvVerifyPhone;

  /**
   * Typed only as View, so callers get the base View methods unless they cast it.
   */
  @NonNull
  public final View viewBGProfileHeader;

  @NonNull
  public final View viewSeparatorProfileHeader;

  /**
   * Private and takes all 38 references in the fixed order bind passes them. Adding a view means
   * changing the fields, this parameter list, the assignments and the final call in bind together.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDeleteAccount, @NonNull MaterialButton btnLogout,
      @NonNull MaterialButton btnSave,
      @NonNull LayoutDeleteProfileConfirmBinding deleteProfileConfirmIncludeId,
      @NonNull LayoutDeleteProfileWopConfirmBinding deleteProfileWopConfirmIncludeId,
      @NonNull ConstraintLayout editChangePasswordLayout, @NonNull Switch editSwitch,
      @NonNull Guideline guideline10, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline7, @NonNull Guideline guideline8, @NonNull Guideline guideline9,
      @NonNull Guideline guidelineActionBar, @NonNull ImageView ivBack,
      @NonNull ImageView ivPickProfile, @NonNull SimpleDraweeView ivProfileImage,
      @NonNull ConstraintLayout layoutInputFields, @NonNull RelativeLayout layoutPassword,
      @NonNull RatingBar ratingBar1, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilCountryCode,
      @NonNull TextInputLayout tilCurrentPassword, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilGender,
      @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilMobileNo,
      @NonNull TextInputLayout tilNewPassword, @NonNull BTextView tvEditProfileUpdatePass,
      @NonNull MaterialTextView tvPhoneEmail, @NonNull MaterialTextView tvRefId,
      @NonNull MaterialTextView tvVerifyEmail, @NonNull MaterialTextView tvVerifyPhone,
      @NonNull View viewBGProfileHeader, @NonNull View viewSeparatorProfileHeader) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnLogout = btnLogout;
    this.btnSave = btnSave;
    this.deleteProfileConfirmIncludeId = deleteProfileConfirmIncludeId;
    this.deleteProfileWopConfirmIncludeId = deleteProfileWopConfirmIncludeId;
    this.editChangePasswordLayout = editChangePasswordLayout;
    this.editSwitch = editSwitch;
    this.guideline10 = guideline10;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.guidelineActionBar = guidelineActionBar;
    this.ivBack = ivBack;
    this.ivPickProfile = ivPickProfile;
    this.ivProfileImage = ivProfileImage;
    this.layoutInputFields = layoutInputFields;
    this.layoutPassword = layoutPassword;
    this.ratingBar1 = ratingBar1;
    this.tilCity = tilCity;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilCountryCode = tilCountryCode;
    this.tilCurrentPassword = tilCurrentPassword;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilGender = tilGender;
    this.tilLastName = tilLastName;
    this.tilMobileNo = tilMobileNo;
    this.tilNewPassword = tilNewPassword;
    this.tvEditProfileUpdatePass = tvEditProfileUpdatePass;
    this.tvPhoneEmail = tvPhoneEmail;
    this.tvRefId = tvRefId;
    this.tvVerifyEmail = tvVerifyEmail;
    this.tvVerifyPhone = tvVerifyPhone;
    this.viewBGProfileHeader = viewBGProfileHeader;
    this.viewSeparatorProfileHeader = viewSeparatorProfileHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object bind received, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root. LayoutInflater would return the
    // parent instead when attaching, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every null check breaks out of this labeled block to the error code below it. Only a full
    // run reaches the return inside, so the code after the block handles exclusively the
    // missing-view case.
    missingId: {
      // Lookups run in alphabetical order of id name, which is why guideline10 is checked before
      // guideline4 further down.
      id = R.id.btnDeleteAccount;
      // findChildViewById searches only rootView's children and returns null when the id is
      // absent, which is what drives every break here.
      MaterialButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The id is written in snake_case while the field is camelCase. When renaming, the R.id name
      // here and the field name must be changed independently.
      id = R.id.delete_profile_confirm_include_id;
      View deleteProfileConfirmIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileConfirmIncludeId == null) {
        break missingId;
      }
      // The found include root is wrapped right away, so this binding is built before any later id
      // is looked up.
      LayoutDeleteProfileConfirmBinding binding_deleteProfileConfirmIncludeId = LayoutDeleteProfileConfirmBinding.bind(deleteProfileConfirmIncludeId);

      id = R.id.delete_profile_wop_confirm_include_id;
      View deleteProfileWopConfirmIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileWopConfirmIncludeId == null) {
        break missingId;
      }
      // Wrapped the same way as the first include, before the lookups that follow.
      LayoutDeleteProfileWopConfirmBinding binding_deleteProfileWopConfirmIncludeId = LayoutDeleteProfileWopConfirmBinding.bind(deleteProfileWopConfirmIncludeId);

      id = R.id.edit_change_password_layout;
      ConstraintLayout editChangePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (editChangePasswordLayout == null) {
        break missingId;
      }

      id = R.id.edit_switch;
      // Typed as the platform Switch, so the layout must declare a view compatible with that
      // class.
      Switch editSwitch = ViewBindings.findChildViewById(rootView, id);
      if (editSwitch == null) {
        break missingId;
      }

      // A Guideline is still a child view, so it must be found like the others for bind to
      // succeed.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.guidelineActionBar;
      Guideline guidelineActionBar = ViewBindings.findChildViewById(rootView, id);
      if (guidelineActionBar == null) {
        break missingId;
      }

      // The same id name appears in other layouts. Lookups are scoped to this rootView, so the
      // match here comes only from the fragment_profile hierarchy.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPickProfile;
      ImageView ivPickProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivPickProfile == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      SimpleDraweeView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.layoutInputFields;
      ConstraintLayout layoutInputFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputFields == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      RelativeLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.tilCity;
      // The ten TextInputLayout lookups return the layout containers, not the inner edit fields,
      // so callers reach the text through each container.
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tilCountryCode;
      TextInputLayout tilCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCountryCode == null) {
        break missingId;
      }

      id = R.id.tilCurrentPassword;
      TextInputLayout tilCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrentPassword == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilGender;
      TextInputLayout tilGender = ViewBindings.findChildViewById(rootView, id);
      if (tilGender == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilMobileNo;
      TextInputLayout tilMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (tilMobileNo == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tvEditProfileUpdatePass;
      // BTextView is a project class, so the layout must declare a view of that class or a
      // subclass for the assignment to type-check at run time.
      BTextView tvEditProfileUpdatePass = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileUpdatePass == null) {
        break missingId;
      }

      id = R.id.tvPhoneEmail;
      MaterialTextView tvPhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneEmail == null) {
        break missingId;
      }

      id = R.id.tvRefId;
      MaterialTextView tvRefId = ViewBindings.findChildViewById(rootView, id);
      if (tvRefId == null) {
        break missingId;
      }

      id = R.id.tvVerifyEmail;
      MaterialTextView tvVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyEmail == null) {
        break missingId;
      }

      id = R.id.tvVerifyPhone;
      MaterialTextView tvVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyPhone == null) {
        break missingId;
      }

      id = R.id.viewBGProfileHeader;
      // Looked up as plain View, so any view type with this id satisfies the check.
      View viewBGProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewBGProfileHeader == null) {
        break missingId;
      }

      id = R.id.viewSeparatorProfileHeader;
      View viewSeparatorProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorProfileHeader == null) {
        break missingId;
      }

      // Reached only after all 37 lookups found a view. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnDeleteAccount, btnLogout,
          btnSave, binding_deleteProfileConfirmIncludeId, binding_deleteProfileWopConfirmIncludeId,
          editChangePasswordLayout, editSwitch, guideline10, guideline4, guideline5, guideline7,
          guideline8, guideline9, guidelineActionBar, ivBack, ivPickProfile, ivProfileImage,
          layoutInputFields, layoutPassword, ratingBar1, tilCity, tilConfirmPassword,
          tilCountryCode, tilCurrentPassword, tilEmail, tilFirstName, tilGender, tilLastName,
          tilMobileNo, tilNewPassword, tvEditProfileUpdatePass, tvPhoneEmail, tvRefId,
          tvVerifyEmail, tvVerifyPhone, viewBGProfileHeader, viewSeparatorProfileHeader);
    }
    // id holds the last value assigned before the break. For example, if tvRefId is absent, every
    // id before it was found, the message ends in "id/tvRefId", and the five ids after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
