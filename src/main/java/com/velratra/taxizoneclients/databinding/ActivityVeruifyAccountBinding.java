/*
 * Binds the activity_veruify_account layout to typed references for twenty-two views plus its
 * RelativeLayout root. These include text inputs, a CountryCodePicker, a Spinner and several
 * LinearLayout containers. inflate creates the tree from the layout resource and hands it to bind.
 * bind resolves every view by id in a fixed order and aborts on the first one absent. Only a fully
 * resolved set reaches the private constructor, so every field is non-null on any instance.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BEditText;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.velratra.taxizoneclients.utils.custom.ccp.CountryCodePicker;

public final class ActivityVeruifyAccountBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type must match the layout's top element, since bind casts
   * the passed view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the layout ids, with underscored ids turned into camelCase (edit_last_name
   * becomes editLastName) and all-capital ids kept as they are.
   */
  @NonNull
  public final BTextView CREATEANACCOUNT;

  @NonNull
  public final ImageButton cancel;

  /**
   * Declared as the project's CountryCodePicker, so the view under this id must be that class or a
   * subclass, or bind fails on assignment.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final BEditText editLastName;

  @NonNull
  public final BEditText email;

  @NonNull
  public final BTextView fName;

  @NonNull
  public final BTextView facebookbns;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final BTextView lName;

  @NonNull
  public final LinearLayout layoutCurrency;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final LinearLayout layoutPhoneNumber;

  @NonNull
  public final LinearLayout layoutReferral;

  @NonNull
  public final BEditText mobileNo;

  @NonNull
  public final BEditText name;

  @NonNull
  public final BEditText refId;

  @NonNull
  public final View separatorCurrency;

  /**
   * A Spinner rather than a text view; bind accepts only a Spinner or subclass under this id.
   */
  @NonNull
  public final Spinner spCurrency;

  @NonNull
  public final BTextView tvCurrency;

  @NonNull
  public final BTextView tvEmail;

  @NonNull
  public final BTextView tvMobile;

  @NonNull
  public final BTextView tvRefID;

  /**
   * Private; bind is the only caller and passes arguments it has already checked for null.
   */
  private ActivityVeruifyAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView CREATEANACCOUNT, @NonNull ImageButton cancel, @NonNull CountryCodePicker ccp,
      @NonNull BEditText editLastName, @NonNull BEditText email, @NonNull BTextView fName,
      @NonNull BTextView facebookbns, @NonNull RelativeLayout headerLayout, @NonNull BTextView lName,
      @NonNull LinearLayout layoutCurrency, @NonNull LinearLayout layoutInternetError,
      @NonNull LinearLayout layoutPhoneNumber, @NonNull LinearLayout layoutReferral,
      @NonNull BEditText mobileNo, @NonNull BEditText name, @NonNull BEditText refId,
      @NonNull View separatorCurrency, @NonNull Spinner spCurrency, @NonNull BTextView tvCurrency,
      @NonNull BTextView tvEmail, @NonNull BTextView tvMobile, @NonNull BTextView tvRefID) {
    this.rootView = rootView;
    this.CREATEANACCOUNT = CREATEANACCOUNT;
    this.cancel = cancel;
    this.ccp = ccp;
    this.editLastName = editLastName;
    this.email = email;
    this.fName = fName;
    this.facebookbns = facebookbns;
    this.headerLayout = headerLayout;
    this.lName = lName;
    this.layoutCurrency = layoutCurrency;
    this.layoutInternetError = layoutInternetError;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.layoutReferral = layoutReferral;
    this.mobileNo = mobileNo;
    this.name = name;
    this.refId = refId;
    this.separatorCurrency = separatorCurrency;
    this.spCurrency = spCurrency;
    this.tvCurrency = tvCurrency;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
    this.tvRefID = tvRefID;
  }

  /**
   * Returns the exact view given to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the inflated root gets no LayoutParams from a container.
   */
  @NonNull
  public static ActivityVeruifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is invoked on it.
   */
  @NonNull
  public static ActivityVeruifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own top view instead of parent, which bind
    // requires; a given parent still provides LayoutParams.
    View root = inflater.inflate(R.layout.activity_veruify_account, parent, false);
    // Attaching manually after inflation keeps root pointing at the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after attaching, so a missing view throws with root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's top view and a RelativeLayout, or the cast before the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityVeruifyAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in the same order as the fields, and only the first missing view is
    // reported. For example, if ccp is absent, id ends as R.id.ccp and editLastName onward are
    // never searched.
    missingId: {
      id = R.id.CREATEANACCOUNT;
      // findChildViewById searches below rootView and yields null for an unknown id; its result
      // type is inferred from this variable.
      BTextView CREATEANACCOUNT = ViewBindings.findChildViewById(rootView, id);
      if (CREATEANACCOUNT == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      BEditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.email;
      BEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fName;
      BTextView fName = ViewBindings.findChildViewById(rootView, id);
      if (fName == null) {
        break missingId;
      }

      id = R.id.facebookbns;
      BTextView facebookbns = ViewBindings.findChildViewById(rootView, id);
      if (facebookbns == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.lName;
      BTextView lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      id = R.id.layoutCurrency;
      LinearLayout layoutCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrency == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutPhoneNumber;
      LinearLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.layoutReferral;
      LinearLayout layoutReferral = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferral == null) {
        break missingId;
      }

      id = R.id.mobile_no;
      BEditText mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.name;
      BEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.refId;
      BEditText refId = ViewBindings.findChildViewById(rootView, id);
      if (refId == null) {
        break missingId;
      }

      id = R.id.separatorCurrency;
      View separatorCurrency = ViewBindings.findChildViewById(rootView, id);
      if (separatorCurrency == null) {
        break missingId;
      }

      id = R.id.spCurrency;
      Spinner spCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spCurrency == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      BTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      BTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      BTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvRefID;
      BTextView tvRefID = ViewBindings.findChildViewById(rootView, id);
      if (tvRefID == null) {
        break missingId;
      }

      // All twenty-two lookups succeeded to get here, so no argument is null.
      return new ActivityVeruifyAccountBinding((RelativeLayout) rootView, CREATEANACCOUNT, cancel,
          ccp, editLastName, email, fName, facebookbns, headerLayout, lName, layoutCurrency,
          layoutInternetError, layoutPhoneNumber, layoutReferral, mobileNo, name, refId,
          separatorCurrency, spCurrency, tvCurrency, tvEmail, tvMobile, tvRefID);
    }
    // getResourceName makes the message carry the id's package:type/entry name; in the ccp example
    // it ends in id/ccp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
