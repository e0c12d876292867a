/*
 * Binds the fragment_login tree and exposes sixteen required children through final fields under a
 * ConstraintLayout root: four buttons, two images, four text input layouts and six text views.
 * Both inflate methods build the tree detached from any parent during inflation and hand it to
 * bind. bind walks the children in alphabetical order of field name, breaks out at the first id it
 * cannot find and throws with that resource's name. Only when all sixteen are present does it call
 * the private constructor, so every field of a returned instance refers to a real view.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of fragment_login, shared by both login steps.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The root view; getRoot returns it typed as ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * A separate view from btnContinue, found through its own id R.id.btnContinue1; both must exist
   * in the layout.
   */
  @NonNull
  public final MaterialButton btnContinue1;

  @NonNull
  public final MaterialButton btnContinueWithOtp;

  @NonNull
  public final MaterialButton btnContinueWithPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContactUs;

  @NonNull
  public final TextInputLayout tilCountryCode;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilMobileNo;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final MaterialTextView tvEditEmail;

  @NonNull
  public final MaterialTextView tvEditPhone;

  @NonNull
  public final MaterialTextView tvForgotPassword;

  @NonNull
  public final MaterialTextView tvOr;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  /**
   * Parameter order mirrors the field order and the argument list in bind. Adding a view to the
   * layout means adding a field, a parameter here and a lookup in bind.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnContinue1,
      @NonNull MaterialButton btnContinueWithOtp, @NonNull MaterialButton btnContinueWithPassword,
      @NonNull ImageView ivBack, @NonNull ImageView ivContactUs,
      @NonNull TextInputLayout tilCountryCode, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilMobileNo, @NonNull TextInputLayout tilPassword,
      @NonNull MaterialTextView tvEditEmail, @NonNull MaterialTextView tvEditPhone,
      @NonNull MaterialTextView tvForgotPassword, @NonNull MaterialTextView tvOr,
      @NonNull MaterialTextView tvPageHeader, @NonNull MaterialTextView tvPageSubHeader) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnContinue1 = btnContinue1;
    this.btnContinueWithOtp = btnContinueWithOtp;
    this.btnContinueWithPassword = btnContinueWithPassword;
    this.ivBack = ivBack;
    this.ivContactUs = ivContactUs;
    this.tilCountryCode = tilCountryCode;
    this.tilEmail = tilEmail;
    this.tilMobileNo = tilMobileNo;
    this.tilPassword = tilPassword;
    this.tvEditEmail = tvEditEmail;
    this.tvEditPhone = tvEditPhone;
    this.tvForgotPassword = tvForgotPassword;
    this.tvOr = tvOr;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a tree with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns the layout root itself; passing parent
    // still lets it create layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Manual attach; attachToParent true needs a non-null parent, since this call would throw on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so whichever check breaks out leaves id pointing at exactly the
    // absent view, which the code after the block reports.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnContinue1;
      MaterialButton btnContinue1 = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue1 == null) {
        break missingId;
      }

      id = R.id.btnContinueWithOtp;
      MaterialButton btnContinueWithOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWithOtp == null) {
        break missingId;
      }

      id = R.id.btnContinueWithPassword;
      MaterialButton btnContinueWithPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWithPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivContactUs;
      ImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.tilCountryCode;
      TextInputLayout tilCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCountryCode == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilMobileNo;
      TextInputLayout tilMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (tilMobileNo == null) {
        break missingId;
      }

      // tilPassword is required like every other child; a layout variant without a view at this id
      // cannot be bound by this class.
      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvEditEmail;
      MaterialTextView tvEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEditEmail == null) {
        break missingId;
      }

      id = R.id.tvEditPhone;
      MaterialTextView tvEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhone == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      MaterialTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvOr;
      MaterialTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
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

      // Reached only after all sixteen lookups returned views; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnContinue, btnContinue1,
          btnContinueWithOtp, btnContinueWithPassword, ivBack, ivContactUs, tilCountryCode,
          tilEmail, tilMobileNo, tilPassword, tvEditEmail, tvEditPhone, tvForgotPassword, tvOr,
          tvPageHeader, tvPageSubHeader);
    }
    // Worked case: if tvOr is absent, the first thirteen lookups succeed, id is R.id.tvOr when the
    // break fires, and getResourceName yields a name ending in :id/tvOr.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name rather than a null return, so
    // callers never see a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
