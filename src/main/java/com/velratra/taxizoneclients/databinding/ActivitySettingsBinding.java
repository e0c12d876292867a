/*
 * Binds the settings screen's activity_settings layout to typed fields so that its twenty-three
 * views can be used without repeated lookups. Either inflate method inflates the layout and passes
 * the root to bind. Callers holding an inflated root can also call bind directly. bind resolves
 * every view by id, one after another, and constructs the object only if none is missing. If one
 * is missing, it throws a NullPointerException naming that view's resource id. Unlike most
 * screens' roots, this root is a RelativeLayout, and bind casts to that type.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BEditText;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.velratra.taxizoneclients.utils.custom.ccp.CountryCodePicker;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. It is the same view object that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field holds one view found by its own id. Nothing in this class links fields that share a
   * numeric suffix; any grouping of them is up to the caller.
   */
  @NonNull
  public final CountryCodePicker ccpMobile1;

  @NonNull
  public final CountryCodePicker ccpMobile2;

  @NonNull
  public final CountryCodePicker ccpMobile3;

  @NonNull
  public final BEditText etMobile1;

  @NonNull
  public final BEditText etMobile2;

  @NonNull
  public final BEditText etMobile3;

  @NonNull
  public final BEditText etName1;

  @NonNull
  public final BEditText etName2;

  @NonNull
  public final BEditText etName3;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Typed as a plain View, so callers can use only View methods on it without a cast. The matching
   * lookup accepts a view of any class.
   */
  @NonNull
  public final View headerLine;

  @NonNull
  public final ImageView imgContact1;

  @NonNull
  public final ImageView imgContact2;

  @NonNull
  public final ImageView imgContact3;

  @NonNull
  public final LinearLayout layoutContact1;

  @NonNull
  public final LinearLayout layoutContact3;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ImageButton settgBack;

  @NonNull
  public final BButton settgBtUpdateContact;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView tvContact1;

  @NonNull
  public final BTextView tvContact2;

  @NonNull
  public final BTextView tvContact3;

  /**
   * Private. Only bind creates instances, and it passes a view only after confirming it is not
   * null.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull CountryCodePicker ccpMobile1, @NonNull CountryCodePicker ccpMobile2,
      @NonNull CountryCodePicker ccpMobile3, @NonNull BEditText etMobile1,
      @NonNull BEditText etMobile2, @NonNull BEditText etMobile3, @NonNull BEditText etName1,
      @NonNull BEditText etName2, @NonNull BEditText etName3,
      @NonNull RelativeLayout headerLayout, @NonNull View headerLine,
      @NonNull ImageView imgContact1, @NonNull ImageView imgContact2, @NonNull ImageView imgContact3,
      @NonNull LinearLayout layoutContact1, @NonNull LinearLayout layoutContact3,
      @NonNull LinearLayout layoutInternetError, @NonNull ImageButton settgBack,
      @NonNull BButton settgBtUpdateContact, @NonNull BTextView textView14,
      @NonNull BTextView tvContact1, @NonNull BTextView tvContact2, @NonNull BTextView tvContact3) {
    this.rootView = rootView;
    this.ccpMobile1 = ccpMobile1;
    this.ccpMobile2 = ccpMobile2;
    this.ccpMobile3 = ccpMobile3;
    this.etMobile1 = etMobile1;
    this.etMobile2 = etMobile2;
    this.etMobile3 = etMobile3;
    this.etName1 = etName1;
    this.etName2 = etName2;
    this.etName3 = etName3;
    this.headerLayout = headerLayout;
    this.headerLine = headerLine;
    this.imgContact1 = imgContact1;
    this.imgContact2 = imgContact2;
    this.imgContact3 = imgContact3;
    this.layoutContact1 = layoutContact1;
    this.layoutContact3 = layoutContact3;
    this.layoutInternetError = layoutInternetError;
    this.settgBack = settgBack;
    this.settgBtUpdateContact = settgBtUpdateContact;
    this.textView14 = textView14;
    this.tvContact1 = tvContact1;
    this.tvContact2 = tvContact2;
    this.tvContact3 = tvContact3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds with no parent: the root gets no parent LayoutParams and stays detached until the
    // caller adds it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout's own root, which bind
    // expects. The parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Manual attachment happens after inflation. It throws a NullPointerException if
      // attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being looked up. A break therefore leaves it on the
    // first view that could not be found, and the code after this block reports that id. Because
    // the search stops at the first miss, views later in the order are never checked once an
    // earlier one is absent.
    missingId: {
      id = R.id.ccpMobile1;
      // findChildViewById looks through the descendants of rootView, not rootView itself. Its
      // result is cast to the declared type on assignment, so a view with this id but a different
      // class throws ClassCastException here instead of breaking to the missing-id path.
      CountryCodePicker ccpMobile1 = ViewBindings.findChildViewById(rootView, id);
      if (ccpMobile1 == null) {
        break missingId;
      }

      id = R.id.ccpMobile2;
      CountryCodePicker ccpMobile2 = ViewBindings.findChildViewById(rootView, id);
      if (ccpMobile2 == null) {
        break missingId;
      }

      id = R.id.ccpMobile3;
      CountryCodePicker ccpMobile3 = ViewBindings.findChildViewById(rootView, id);
      if (ccpMobile3 == null) {
        break missingId;
      }

      id = R.id.etMobile1;
      BEditText etMobile1 = ViewBindings.findChildViewById(rootView, id);
      if (etMobile1 == null) {
        break missingId;
      }

      id = R.id.etMobile2;
      BEditText etMobile2 = ViewBindings.findChildViewById(rootView, id);
      if (etMobile2 == null) {
        break missingId;
      }

      id = R.id.etMobile3;
      BEditText etMobile3 = ViewBindings.findChildViewById(rootView, id);
      if (etMobile3 == null) {
        break missingId;
      }

      id = R.id.etName1;
      BEditText etName1 = ViewBindings.findChildViewById(rootView, id);
      if (etName1 == null) {
        break missingId;
      }

      id = R.id.etName2;
      BEditText etName2 = ViewBindings.findChildViewById(rootView, id);
      if (etName2 == null) {
        break missingId;
      }

      id = R.id.etName3;
      BEditText etName3 = ViewBindings.findChildViewById(rootView, id);
      if (etName3 == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerLine;
      // Any view class satisfies this step, since the variable is typed as View. Only a view with
      // no headerLine id at all leads to the exception.
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = R.id.imgContact1;
      ImageView imgContact1 = ViewBindings.findChildViewById(rootView, id);
      if (imgContact1 == null) {
        break missingId;
      }

      id = R.id.imgContact2;
      ImageView imgContact2 = ViewBindings.findChildViewById(rootView, id);
      if (imgContact2 == null) {
        break missingId;
      }

      id = R.id.imgContact3;
      ImageView imgContact3 = ViewBindings.findChildViewById(rootView, id);
      if (imgContact3 == null) {
        break missingId;
      }

      id = R.id.layout_contact1;
      LinearLayout layoutContact1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact1 == null) {
        break missingId;
      }

      id = R.id.layout_contact3;
      LinearLayout layoutContact3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact3 == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.settg_back;
      ImageButton settgBack = ViewBindings.findChildViewById(rootView, id);
      if (settgBack == null) {
        break missingId;
      }

      id = R.id.settg_bt_update_contact;
      BButton settgBtUpdateContact = ViewBindings.findChildViewById(rootView, id);
      if (settgBtUpdateContact == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvContact1;
      BTextView tvContact1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContact1 == null) {
        break missingId;
      }

      id = R.id.tvContact2;
      BTextView tvContact2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContact2 == null) {
        break missingId;
      }

      id = R.id.tvContact3;
      BTextView tvContact3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContact3 == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeeded. If the bound layout's root is not a
      // RelativeLayout, this cast throws ClassCastException.
      return new ActivitySettingsBinding((RelativeLayout) rootView, ccpMobile1, ccpMobile2,
          ccpMobile3, etMobile1, etMobile2, etMobile3, etName1, etName2, etName3, headerLayout,
          headerLine, imgContact1, imgContact2, imgContact3, layoutContact1, layoutContact3,
          layoutInternetError, settgBack, settgBtUpdateContact, textView14, tvContact1, tvContact2,
          tvContact3);
    }
    // getResourceName maps the integer id to its full name. For example, a missing etName2 yields
    // a name ending in id/etName2, and that name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
