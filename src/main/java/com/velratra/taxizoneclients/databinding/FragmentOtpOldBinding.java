/*
 * Binds the fragment_otp_old tree, exposing a ConstraintLayout root and nine required children
 * through final fields. Control runs from either inflate overload to bind, or straight to bind for
 * a tree inflated elsewhere. bind looks every child up by id, gives up at the first that is absent
 * and throws with its resource name; otherwise it builds the instance in one step. Several id
 * names match those in FragmentOtpBinding, and since R.id values are shared across the app,
 * matching names resolve to the same ids.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textview.MaterialTextView;
import com.velratra.taxizoneclients.utils.custom.otpView.OtpView;

/**
 * Views of fragment_otp_old, the code page of the older phone sign-in.
 */
public final class FragmentOtpOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as AppCompatButton although named with an iv prefix; the view at R.id.ivForward must be
   * such a button for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatButton ivForward;

  @NonNull
  public final OtpView otpView;

  /**
   * Bound from R.id.reSendOtp, whose spelling differs from the tvResendOtp id in
   * FragmentOtpBinding, so code written against one binding does not carry over by name.
   */
  @NonNull
  public final MaterialTextView reSendOtp;

  @NonNull
  public final MaterialTextView tvContactUs;

  @NonNull
  public final MaterialTextView tvPageHeader;

  @NonNull
  public final MaterialTextView tvPageSubHeader;

  @NonNull
  public final MaterialTextView tvResendTimer;

  @NonNull
  public final MaterialTextView tvSmsIssue;

  /**
   * Private; its only caller is bind, which supplies views it has already checked for null.
   */
  private FragmentOtpOldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull AppCompatButton ivForward, @NonNull OtpView otpView,
      @NonNull MaterialTextView reSendOtp, @NonNull MaterialTextView tvContactUs,
      @NonNull MaterialTextView tvPageHeader, @NonNull MaterialTextView tvPageSubHeader,
      @NonNull MaterialTextView tvResendTimer, @NonNull MaterialTextView tvSmsIssue) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.otpView = otpView;
    this.reSendOtp = reSendOtp;
    this.tvContactUs = tvContactUs;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
    this.tvResendTimer = tvResendTimer;
    this.tvSmsIssue = tvSmsIssue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpOldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back standalone for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the inflated root; passing parent lets its layout params
    // be resolved against that container.
    View root = inflater.inflate(R.layout.fragment_otp_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpOldBinding bind(@NonNull View rootView) {
    int id;
    // The label names the shared failure exit; since id is updated before each lookup, breaking
    // out reports exactly the view that failed.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivForward;
      AppCompatButton ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.reSendOtp;
      MaterialTextView reSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (reSendOtp == null) {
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

      // Reached only once all nine lookups succeeded; the cast assumes a ConstraintLayout root.
      return new FragmentOtpOldBinding((ConstraintLayout) rootView, ivBack, ivForward, otpView,
          reSendOtp, tvContactUs, tvPageHeader, tvPageSubHeader, tvResendTimer, tvSmsIssue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If reSendOtp is absent, ivBack, ivForward and otpView were found first, id equals
    // R.id.reSendOtp, and the message names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
