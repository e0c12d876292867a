/*
 * Binds the fragment_register_old tree, whose root is a NestedScrollView, and exposes its twelve
 * required children: a CountryCodePicker, two BButtons, eight text input layouts and a BTextView.
 * inflate builds the tree detached during inflation and hands it to bind. bind resolves the
 * children one by one, breaks out at the first id it cannot find and throws with that resource's
 * name; otherwise it creates the instance through the private constructor. The fields are final
 * and set once, so the same view objects are returned for the life of the binding.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textfield.TextInputLayout;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.velratra.taxizoneclients.utils.custom.ccp.CountryCodePicker;

/**
 * Views of fragment_register_old, the older sign-up form.
 */
public final class FragmentRegisterOldBinding implements ViewBinding {
  /**
   * The scroll container itself; bind casts the root to NestedScrollView, so the layout's top
   * element must be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The custom CountryCodePicker from utils.custom.ccp, found at R.id.ccp.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final BButton facebookbn;

  /**
   * Bound from the snake_case id reg_bt_join, with the field named in its camel-case form;
   * renaming the id means changing the R.id reference in bind as well.
   */
  @NonNull
  public final BButton regBtJoin;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilRefId;

  @NonNull
  public final BTextView tvTermsConditions;

  private FragmentRegisterOldBinding(@NonNull NestedScrollView rootView,
      @NonNull CountryCodePicker ccp, @NonNull BButton facebookbn, @NonNull BButton regBtJoin,
      @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilConfirmPassword,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilMobile,
      @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilRefId,
      @NonNull BTextView tvTermsConditions) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.facebookbn = facebookbn;
    this.regBtJoin = regBtJoin;
    this.tilCity = tilCity;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilMobile = tilMobile;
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
  public static FragmentRegisterOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false); the result has no parent and no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the scroll view itself instead of parent, which the
    // cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_register_old, parent, false);
    if (attachToParent) {
      // Attached after inflation; a true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterOldBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break carries the missing view's id to the
    // error code after the block.
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.facebookbn;
      BButton facebookbn = ViewBindings.findChildViewById(rootView, id);
      if (facebookbn == null) {
        break missingId;
      }

      id = R.id.reg_bt_join;
      BButton regBtJoin = ViewBindings.findChildViewById(rootView, id);
      if (regBtJoin == null) {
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
      BTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeeded; arguments follow the constructor order.
      return new FragmentRegisterOldBinding((NestedScrollView) rootView, ccp, facebookbn, regBtJoin,
          tilCity, tilConfirmPassword, tilEmail, tilFirstName, tilLastName, tilMobile, tilPassword,
          tilRefId, tvTermsConditions);
    }
    // If tilMobile is missing, the eight lookups from ccp to tilLastName succeed, id is
    // R.id.tilMobile, and getResourceName yields a name ending in :id/tilMobile.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a null binding, so a partly filled instance
    // never reaches callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
