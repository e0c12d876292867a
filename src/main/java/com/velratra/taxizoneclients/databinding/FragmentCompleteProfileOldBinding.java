/*
 * Turns the older profile-form layout into one object of typed, final references to twelve
 * children and a NestedScrollView root. inflate creates the tree from
 * fragment_complete_profile_old and passes the root to bind. bind resolves each child by ID in
 * alphabetical order, stops at the first one absent with a NullPointerException naming it, and
 * otherwise constructs the object. Callers read the form's input wrappers, checkbox and headers
 * through the public fields after construction.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_complete_profile_old: the profile page of the older phone sign-in.
 */
public final class FragmentCompleteProfileOldBinding implements ViewBinding {
  /**
   * bind casts the view it receives to NestedScrollView, so any other root type throws
   * ClassCastException before construction.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbTermsConditions;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as AppCompatButton, so click handling and enabled state are set on it directly.
   */
  @NonNull
  public final AppCompatButton ivForward;

  @NonNull
  public final LinearLayout layoutTermsConditions;

  /**
   * The five TextInputLayout fields are wrappers. Their text comes from getEditText, which can
   * return null when no EditText is nested inside, and errors are set on the wrapper.
   */
  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilRefId;

  /**
   * The two header text views are plain MaterialTextView references, and their text is set by
   * whatever code holds this binding.
   */
  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  @NonNull
  public final MaterialTextView tvTermsConditions;

  /**
   * Private. bind is its only caller and checks every argument for null first, so all thirteen
   * fields are set once and never change.
   */
  private FragmentCompleteProfileOldBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cbTermsConditions, @NonNull ImageView ivBack,
      @NonNull AppCompatButton ivForward, @NonNull LinearLayout layoutTermsConditions,
      @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilRefId, @NonNull MaterialTextView tvPageHeader,
      @NonNull MaterialTextView tvPageSubHeader, @NonNull MaterialTextView tvTermsConditions) {
    this.rootView = rootView;
    this.cbTermsConditions = cbTermsConditions;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.layoutTermsConditions = layoutTermsConditions;
    this.tilCity = tilCity;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilRefId = tilRefId;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
    this.tvTermsConditions = tvTermsConditions;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteProfileOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteProfileOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached regardless of the flag, so the root is added at most once, by the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_complete_profile_old, parent, false);
    // When this flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteProfileOldBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the break leave it naming the missing view. If ivForward
    // is absent, id is R.id.ivForward, even when later IDs such as tilCity are also missing.
    missingId: {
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

      id = R.id.ivForward;
      // The result is cast to AppCompatButton at this assignment. A view with this ID but another
      // class throws ClassCastException instead of the missing-view error.
      AppCompatButton ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.layoutTermsConditions;
      LinearLayout layoutTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsConditions == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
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

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilRefId;
      TextInputLayout tilRefId = ViewBindings.findChildViewById(rootView, id);
      if (tilRefId == null) {
        break missingId;
      }

      id = R.id.tvPageHeader;
      MaterialTextView tvPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHeader == null) {
        break missingId;
      }

      id = R.id.tvPageSubHeader;
      MaterialTextView tvPageSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSubHeader == null) {
        break missingId;
      }

      id = R.id.tvTermsConditions;
      MaterialTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // Runs only after all twelve lookups found their views.
      return new FragmentCompleteProfileOldBinding((NestedScrollView) rootView, cbTermsConditions,
          ivBack, ivForward, layoutTermsConditions, tilCity, tilEmail, tilFirstName, tilLastName,
          tilRefId, tvPageHeader, tvPageSubHeader, tvTermsConditions);
    }
    // The message uses getResourceName, so it shows the package:type/name of the first ID that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
