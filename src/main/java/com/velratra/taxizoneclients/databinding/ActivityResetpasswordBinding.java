/*
 * Holds typed references to the reset-password screen's views so callers can use them without
 * repeated lookups. A caller either inflates the activity_resetpassword layout with one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind looks up eleven child views in a fixed order and builds an instance only when every one is
 * found. Otherwise it throws a NullPointerException that names the first missing id. The layout
 * root must be a LinearLayout, because bind casts it to one.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.velratra.taxizoneclients.utils.custom.ccp.CountryCodePicker;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityResetpasswordBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it with the LinearLayout type
   * that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CardView layoutEmail;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final CardView layoutPhone;

  @NonNull
  public final BButton rpBtResetPassword;

  @NonNull
  public final ImageView rpGoBack;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityResetpasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull RelativeLayout headerLayout,
      @NonNull CardView layoutEmail, @NonNull LinearLayout layoutInternetError,
      @NonNull CardView layoutPhone, @NonNull BButton rpBtResetPassword,
      @NonNull ImageView rpGoBack, @NonNull BTextView textView14,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilMobile, @NonNull View view) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.headerLayout = headerLayout;
    this.layoutEmail = layoutEmail;
    this.layoutInternetError = layoutInternetError;
    this.layoutPhone = layoutPhone;
    this.rpBtResetPassword = rpBtResetPassword;
    this.rpGoBack = rpGoBack;
    this.textView14 = textView14;
    this.tilEmail = tilEmail;
    this.tilMobile = tilMobile;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams and the
    // root is left unattached; the caller adds it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, if any, only supplies LayoutParams. Attaching
    // is done below so that the returned root is the inflated layout itself, not the parent.
    View root = inflater.inflate(R.layout.activity_resetpassword, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException,
      // so attaching needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetpasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a break leaves this labeled block, id
    // still holds the id that was not found and the code after the block can name it. Lookups stop
    // at the first miss, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.ccp;
      // findChildViewById searches the descendants of rootView but not rootView itself. Its
      // generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      CardView layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      CardView layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.rp_bt_reset_password;
      BButton rpBtResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (rpBtResetPassword == null) {
        break missingId;
      }

      id = R.id.rp_go_back;
      ImageView rpGoBack = ViewBindings.findChildViewById(rootView, id);
      if (rpGoBack == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // bound layout's root is not a LinearLayout.
      return new ActivityResetpasswordBinding((LinearLayout) rootView, ccp, headerLayout, layoutEmail,
          layoutInternetError, layoutPhone, rpBtResetPassword, rpGoBack, textView14, tilEmail,
          tilMobile, view);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // tilMobile gives a name ending in id/tilMobile, and that name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
