/*
 * Inflates or wraps the layout_delete_profile_confirm resource and exposes its RelativeLayout root
 * and five required child views as final, non-null fields. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order, then either builds the object through the
 * private constructor or throws with the name of the first missing view.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.otpView.OtpView;

public final class LayoutDeleteProfileConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnVerifyOtp;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView tvOtpLabel;

  @NonNull
  public final TextView tvTPPTitle;

  /**
   * Private, so instances come only from bind once every lookup has succeeded, which is what backs
   * the non-null markings.
   */
  private LayoutDeleteProfileConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnVerifyOtp, @NonNull ImageView ivClose,
      @NonNull OtpView otpView, @NonNull TextView tvOtpLabel, @NonNull TextView tvTPPTitle) {
    this.rootView = rootView;
    this.btnVerifyOtp = btnVerifyOtp;
    this.ivClose = ivClose;
    this.otpView = otpView;
    this.tvOtpLabel = tvOtpLabel;
    this.tvTPPTitle = tvTPPTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteProfileConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteProfileConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so parent only shapes the root's layout
    // params. Attaching is done by the addView below, which needs a non-null parent when
    // attachToParent is true and runs before bind checks the children.
    View root = inflater.inflate(R.layout.layout_delete_profile_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteProfileConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnVerifyOtp;
      // The first null lookup leaves the labelled block, with id still holding the id that was
      // just searched for.
      AppCompatButton btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvOtpLabel;
      TextView tvOtpLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpLabel == null) {
        break missingId;
      }

      id = R.id.tvTPPTitle;
      TextView tvTPPTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTPPTitle == null) {
        break missingId;
      }

      return new LayoutDeleteProfileConfirmBinding((RelativeLayout) rootView, btnVerifyOtp, ivClose,
          otpView, tvOtpLabel, tvTPPTitle);
    }
    // Only the first missing view is reported: if btnVerifyOtp is found but ivClose is not, id
    // equals R.id.ivClose here and the message ends with that resource name, even when later views
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
