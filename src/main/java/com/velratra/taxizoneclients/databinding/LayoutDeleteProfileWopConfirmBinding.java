/*
 * Wraps the layout_delete_profile_wop_confirm resource, whose RelativeLayout root holds five
 * required children, among them a plain EditText, etInput. inflate creates the view tree and hands
 * its root to bind. bind resolves the children by id and constructs the object, or throws on the
 * first child it cannot find.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;

public final class LayoutDeleteProfileWopConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnVerifyOtp;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOtpLabel;

  @NonNull
  public final TextView tvTPPTitle;

  /**
   * Reached only from bind, after each of the five references has been found non-null.
   */
  private LayoutDeleteProfileWopConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnVerifyOtp, @NonNull EditText etInput,
      @NonNull ImageView ivClose, @NonNull TextView tvOtpLabel, @NonNull TextView tvTPPTitle) {
    this.rootView = rootView;
    this.btnVerifyOtp = btnVerifyOtp;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.tvOtpLabel = tvOtpLabel;
    this.tvTPPTitle = tvTPPTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteProfileWopConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached, and the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteProfileWopConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_delete_profile_wop_confirm, parent, false);
    // addView runs only on request and dereferences parent, so attachToParent true needs a
    // non-null parent. With false, placing the root is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteProfileWopConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnVerifyOtp;
      AppCompatButton btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // The root is cast only after all five lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException rather than the missing-view error.
      return new LayoutDeleteProfileWopConfirmBinding((RelativeLayout) rootView, btnVerifyOtp,
          etInput, ivClose, tvOtpLabel, tvTPPTitle);
    }
    // getResourceName turns the int id of the failed lookup into its full resource name for the
    // exception text; for example, it gives the name of R.id.etInput when btnVerifyOtp was found
    // but etInput was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
