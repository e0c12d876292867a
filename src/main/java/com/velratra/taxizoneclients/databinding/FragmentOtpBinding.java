/*
 * Binds the fragment_otp tree: a ConstraintLayout root plus nine required children, among them the
 * custom OtpView and several text views. The inflate overloads create the tree and delegate to
 * bind, which resolves each child by id. bind aborts at the first missing child with an exception
 * that names it, and otherwise passes all views to the private constructor. Fields are final and
 * never reassigned after construction.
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
import com.google.android.material.textview.MaterialTextView;
import com.velratra.taxizoneclients.utils.custom.otpView.OtpView;

/**
 * Views of fragment_otp.
 */
public final class FragmentOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView ivBack;

  /**
   * The custom OtpView from utils.custom.otpView; bind assigns the view found at R.id.otpView to
   * this type, so the layout must use that class there.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final MaterialTextView tvContactUs;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  @NonNull
  public final MaterialTextView tvResendOtp;

  @NonNull
  public final MaterialTextView tvResendTimer;

  @NonNull
  public final MaterialTextView tvSmsIssue;

  private FragmentOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ImageView ivBack, @NonNull OtpView otpView,
      @NonNull MaterialTextView tvContactUs, @NonNull MaterialTextView tvPageHeader,
      @NonNull MaterialTextView tvPageSubHeader, @NonNull MaterialTextView tvResendOtp,
      @NonNull MaterialTextView tvResendTimer, @NonNull MaterialTextView tvSmsIssue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivBack = ivBack;
    this.otpView = otpView;
    this.tvContactUs = tvContactUs;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
    this.tvResendOtp = tvResendOtp;
    this.tvResendTimer = tvResendTimer;
    this.tvSmsIssue = tvSmsIssue;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the ConstraintLayout without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the layout's own top view, which bind
    // expects; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    // With attachToParent true the view is added at the end of parent's children; parent must then
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the constructor takes its arguments, btnContinue first and
    // tvSmsIssue last; the first null breaks to the error path.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      MaterialTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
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

      id = R.id.tvResendOtp;
      MaterialTextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.tvResendTimer;
      MaterialTextView tvResendTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvResendTimer == null) {
        break missingId;
      }

      id = R.id.tvSmsIssue;
      MaterialTextView tvSmsIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsIssue == null) {
        break missingId;
      }

      // Only reached with all nine views found; the cast on rootView depends on the layout's root
      // being a ConstraintLayout.
      return new FragmentOtpBinding((ConstraintLayout) rootView, btnContinue, ivBack, otpView,
          tvContactUs, tvPageHeader, tvPageSubHeader, tvResendOtp, tvResendTimer, tvSmsIssue);
    }
    // A layout with no tvResendTimer passes the first seven lookups and breaks with id equal to
    // R.id.tvResendTimer. The thrown message then ends with that resource's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
