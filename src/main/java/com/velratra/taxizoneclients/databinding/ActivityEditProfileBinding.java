/*
 * Gives typed access to the views of the edit-profile layout so callers need no per-view lookups.
 * Either `inflate` overload builds the view tree and hands its root to `bind`. `bind` looks up
 * every required child by ID, and `inflate` passes the two included sub-layouts to their own
 * binding classes. Only once all lookups succeed does `bind` call the private constructor, so a
 * returned binding never holds a null field. If any child is absent, `bind` throws instead of
 * returning a partial object.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the layout's root plus 27 public final references: 25 of them are direct child views and 2
 * are nested bindings for included sub-layouts. All are fixed at construction and read by callers
 * as plain fields.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * The same view passed to `bind`, narrowed to `RelativeLayout`. It is exposed only through
   * `getRoot` so the activity can hand it to `setContentView` or a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BButton btnDeleteAccount;

  /**
   * This is a binding object, not a `View`. To reach the included layout's own children, use this
   * object's fields rather than searching the root again.
   */
  @NonNull
  public final LayoutDeleteProfileConfirmBinding deleteProfileConfirmIncludeId;

  /**
   * Like the field above, this wraps a second included sub-layout in its own binding class. Its
   * views are reached through this object's fields.
   */
  @NonNull
  public final LayoutDeleteProfileWopConfirmBinding deleteProfileWopConfirmIncludeId;

  @NonNull
  public final BButton editBtSave;

  @NonNull
  public final LinearLayout editChangePasswordLayout;

  @NonNull
  public final BTextView editEmail;

  @NonNull
  public final Switch editSwitch;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FrameLayout layoutCity;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout linearRootId;

  @NonNull
  public final BTextView mobileTitle;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final RatingBar ratingBar1;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final BTextView refId;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilCurrentPassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final BTextView tvEditProfileUpdatePass;

  private ActivityEditProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull BButton btnDeleteAccount,
      @NonNull LayoutDeleteProfileConfirmBinding deleteProfileConfirmIncludeId,
      @NonNull LayoutDeleteProfileWopConfirmBinding deleteProfileWopConfirmIncludeId,
      @NonNull BButton editBtSave, @NonNull LinearLayout editChangePasswordLayout,
      @NonNull BTextView editEmail, @NonNull Switch editSwitch,
      @NonNull RelativeLayout headerLayout, @NonNull FrameLayout layoutCity,
      @NonNull LinearLayout layoutInternetError, @NonNull LinearLayout layoutPassword,
      @NonNull LinearLayout linearRootId, @NonNull BTextView mobileTitle,
      @NonNull SimpleDraweeView profileImg, @NonNull RatingBar ratingBar1,
      @NonNull ImageButton recancel, @NonNull BTextView refId, @NonNull BTextView textView14,
      @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilConfirmPassword,
      @NonNull TextInputLayout tilCurrentPassword, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilMobile, @NonNull TextInputLayout tilNewPassword,
      @NonNull BTextView tvEditProfileUpdatePass) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.deleteProfileConfirmIncludeId = deleteProfileConfirmIncludeId;
    this.deleteProfileWopConfirmIncludeId = deleteProfileWopConfirmIncludeId;
    this.editBtSave = editBtSave;
    this.editChangePasswordLayout = editChangePasswordLayout;
    this.editEmail = editEmail;
    this.editSwitch = editSwitch;
    this.headerLayout = headerLayout;
    this.layoutCity = layoutCity;
    this.layoutInternetError = layoutInternetError;
    this.layoutPassword = layoutPassword;
    this.linearRootId = linearRootId;
    this.mobileTitle = mobileTitle;
    this.profileImg = profileImg;
    this.ratingBar1 = ratingBar1;
    this.recancel = recancel;
    this.refId = refId;
    this.textView14 = textView14;
    this.tilCity = tilCity;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilCurrentPassword = tilCurrentPassword;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilMobile = tilMobile;
    this.tilNewPassword = tilNewPassword;
    this.tvEditProfileUpdatePass = tvEditProfileUpdatePass;
  }

  /**
   * Satisfies the `ViewBinding` contract with a narrower return type, so callers get a
   * `RelativeLayout` without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is detached. With no parent, the layout root's own
   * layout parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * `parent` may be null only when `attachToParent` is false. When it is true, `parent.addView` is
   * called on it directly.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes `false` for attach, and attaching is done by hand below.
    // `LayoutInflater` returns the parent rather than the inflated root when it attaches. Doing it
    // this way keeps `root` pointing at the layout's own top view, which is what `bind` must
    // receive.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through the full check in `bind`. A layout variant lacking
    // one of the IDs therefore fails here with a named ID rather than later with a null field.
    return bind(root);
  }

  /**
   * Accepts any view already holding this layout, such as one from `setContentView` or a
   * fragment's `onCreateView`. That view must be the layout's top-level `RelativeLayout`, because
   * it is cast to that type when the binding is built.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // A labeled block instead of repeated throw statements: each failed lookup breaks out here and
    // skips the return. `id` is written before every lookup, so after a break it still holds the
    // ID that failed. For example, a missing `edit_switch` leaves `id` equal to
    // `R.id.edit_switch`.
    missingId: {
      id = R.id.btnDeleteAccount;
      BButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.delete_profile_confirm_include_id;
      View deleteProfileConfirmIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileConfirmIncludeId == null) {
        break missingId;
      }
      // The found include root is wrapped by that layout's binding class. The outer binding then
      // stores the wrapper, not the raw view.
      LayoutDeleteProfileConfirmBinding binding_deleteProfileConfirmIncludeId = LayoutDeleteProfileConfirmBinding.bind(deleteProfileConfirmIncludeId);

      id = R.id.delete_profile_wop_confirm_include_id;
      View deleteProfileWopConfirmIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileWopConfirmIncludeId == null) {
        break missingId;
      }
      // Handled the same way as the include above: a missing root breaks to the throw before any
      // wrapping happens.
      LayoutDeleteProfileWopConfirmBinding binding_deleteProfileWopConfirmIncludeId = LayoutDeleteProfileWopConfirmBinding.bind(deleteProfileWopConfirmIncludeId);

      id = R.id.edit_bt_save;
      BButton editBtSave = ViewBindings.findChildViewById(rootView, id);
      if (editBtSave == null) {
        break missingId;
      }

      id = R.id.edit_change_password_layout;
      LinearLayout editChangePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (editChangePasswordLayout == null) {
        break missingId;
      }

      id = R.id.edit_email;
      BTextView editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_switch;
      Switch editSwitch = ViewBindings.findChildViewById(rootView, id);
      if (editSwitch == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutCity;
      FrameLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.linear_root_id;
      LinearLayout linearRootId = ViewBindings.findChildViewById(rootView, id);
      if (linearRootId == null) {
        break missingId;
      }

      id = R.id.mobile_title;
      BTextView mobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobileTitle == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.refId;
      BTextView refId = ViewBindings.findChildViewById(rootView, id);
      if (refId == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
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

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tvEditProfileUpdatePass;
      BTextView tvEditProfileUpdatePass = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileUpdatePass == null) {
        break missingId;
      }

      // Reached only when all lookups have passed. The cast throws `ClassCastException` if
      // `rootView` is not a `RelativeLayout`, for instance when a child of the layout is passed in
      // by mistake.
      return new ActivityEditProfileBinding((RelativeLayout) rootView, btnDeleteAccount,
          binding_deleteProfileConfirmIncludeId, binding_deleteProfileWopConfirmIncludeId,
          editBtSave, editChangePasswordLayout, editEmail, editSwitch, headerLayout, layoutCity,
          layoutInternetError, layoutPassword, linearRootId, mobileTitle, profileImg, ratingBar1,
          recancel, refId, textView14, tilCity, tilConfirmPassword, tilCurrentPassword, tilEmail,
          tilFirstName, tilLastName, tilMobile, tilNewPassword, tvEditProfileUpdatePass);
    }
    // `getResourceName` turns the numeric ID into its full resource name, of the form
    // `package:type/entry`. This makes the message readable, for example naming the `edit_switch`
    // ID instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // `NullPointerException` is the exception type for a missing view. Callers catching binding
    // failures should expect it here, not a custom exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
