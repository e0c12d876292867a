/*
 * Turns the sign-up form layout into one object of typed, final references to its eighteen
 * children and the scrolling root. inflate creates the tree from fragment_complete_profile and
 * hands the root to bind. bind finds each child by ID in a fixed order, throws on the first that
 * is absent, and otherwise builds the object with every field set. Most input fields are held as
 * TextInputLayout wrappers, so callers reach the typed text through each wrapper's edit text. The
 * checkbox, images, button and terms row are exposed as fields for callers to wire.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_complete_profile: the sign-up form.
 */
public final class FragmentCompleteProfileBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView. bind casts the incoming view to that type, so a layout with
   * another top element fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * The checkbox state is read with isChecked. This binding holds no listener or state of its own.
   */
  @NonNull
  public final CheckBox cbTermsConditions;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPickProfile;

  /**
   * Typed as the com.facebook.drawee SimpleDraweeView. Images reach it through that library's
   * calls rather than the ImageView setters used for ivBack and ivPickProfile.
   */
  @NonNull
  public final SimpleDraweeView ivProfileImage;

  @NonNull
  public final LinearLayout layoutTermsConditions;

  /**
   * Each TextInputLayout field is the wrapper, not the text box. Text is reached through
   * getEditText, which returns null if the wrapper holds no EditText, and error text is set on the
   * wrapper itself.
   */
  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilCountryCode;

  @NonNull
  public final TextInputLayout tilDateOfBirth;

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
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilRefId;

  @NonNull
  public final MaterialTextView tvTermsConditions;

  /**
   * Private, so instances come only from bind, which passes nineteen references it has already
   * checked for null.
   */
  private FragmentCompleteProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnContinue, @NonNull CheckBox cbTermsConditions,
      @NonNull ImageView ivBack, @NonNull ImageView ivPickProfile,
      @NonNull SimpleDraweeView ivProfileImage, @NonNull LinearLayout layoutTermsConditions,
      @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilConfirmPassword,
      @NonNull TextInputLayout tilCountryCode, @NonNull TextInputLayout tilDateOfBirth,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputLayout tilGender, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilMobileNo, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilRefId, @NonNull MaterialTextView tvTermsConditions) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbTermsConditions = cbTermsConditions;
    this.ivBack = ivBack;
    this.ivPickProfile = ivPickProfile;
    this.ivProfileImage = ivProfileImage;
    this.layoutTermsConditions = layoutTermsConditions;
    this.tilCity = tilCity;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilCountryCode = tilCountryCode;
    this.tilDateOfBirth = tilDateOfBirth;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilGender = tilGender;
    this.tilLastName = tilLastName;
    this.tilMobileNo = tilMobileNo;
    this.tilPassword = tilPassword;
    this.tilRefId = tilRefId;
    this.tvTermsConditions = tvTermsConditions;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The caller places the returned root itself, for
    // example as a fragment's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. The parent shapes the layout params, and attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_complete_profile, parent, false);
    // A null parent with this flag true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteProfileBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of ID name, and the first failure ends the block. If
    // tilEmail and tilPassword are both absent, id is left as R.id.tilEmail and tilPassword is
    // never searched.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cbTermsConditions;
      CheckBox cbTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsConditions == null) {
        break missingId;
      }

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

      id = R.id.layoutTermsConditions;
      LinearLayout layoutTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsConditions == null) {
        break missingId;
      }

      id = R.id.tilCity;
      // findChildViewById returns a generic type, so the TextInputLayout cast happens at this
      // assignment. A view with this ID but another class throws ClassCastException here rather
      // than the missing-view error.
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

      id = R.id.tilDateOfBirth;
      TextInputLayout tilDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tilDateOfBirth == null) {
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

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilRefId;
      TextInputLayout tilRefId = ViewBindings.findChildViewById(rootView, id);
      if (tilRefId == null) {
        break missingId;
      }

      id = R.id.tvTermsConditions;
      MaterialTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // Reached only when all eighteen children were found. The cast to NestedScrollView throws if
      // the root is of another type.
      return new FragmentCompleteProfileBinding((NestedScrollView) rootView, btnContinue,
          cbTermsConditions, ivBack, ivPickProfile, ivProfileImage, layoutTermsConditions, tilCity,
          tilConfirmPassword, tilCountryCode, tilDateOfBirth, tilEmail, tilFirstName, tilGender,
          tilLastName, tilMobileNo, tilPassword, tilRefId, tvTermsConditions);
    }
    // id still holds the failed lookup's ID, and getResourceName gives its package:type/name text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
