/*
 * Binds a LinearLayout-rooted layout to eighteen final fields: three BEditTexts, a Spinner, three
 * BButtons, seven BTextViews, two RelativeLayouts, an ImageButton and a LinearLayout. inflate
 * creates the hierarchy from the layout resource and always routes the root through bind, which
 * can also take a root inflated elsewhere. bind finds each child by ID in alphabetical ID order
 * and constructs the binding only when all eighteen are present, so every field of a returned
 * instance is non-null. A missing child stops binding with a NullPointerException that names the
 * first missing ID.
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
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BEditText;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class AddPassengerActivityBinding implements ViewBinding {
  /**
   * Root view given to bind, held as LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three BButtons, addMember, removeMember and updateMember, are required: a layout that
   * omits any of them cannot be bound.
   */
  @NonNull
  public final BButton addMember;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final BEditText etFirstName;

  @NonNull
  public final BEditText etLastName;

  @NonNull
  public final BEditText etSpecialRequirement;

  /**
   * Looked up as R.id.header_layout, the only snake_case ID here; every other field name matches
   * its ID exactly.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final BButton removeMember;

  /**
   * Typed as plain Spinner. bind only locates the view and sets up no adapter or selection.
   */
  @NonNull
  public final Spinner spGender;

  @NonNull
  public final RelativeLayout spinnerLayoutCat;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView tvDOB;

  @NonNull
  public final BTextView tvDOBLabel;

  @NonNull
  public final BTextView tvGenderLabel;

  @NonNull
  public final BTextView tvLastNameLabel;

  @NonNull
  public final BTextView tvNameLabel;

  @NonNull
  public final BTextView tvSpcReqLabel;

  @NonNull
  public final BButton updateMember;

  /**
   * Eighteen positional parameters, seven of them BTextView and three BEditText. The order must
   * match the field assignments below and the call in bind, because swapping two of the same type
   * compiles and binds the wrong view.
   */
  private AddPassengerActivityBinding(@NonNull LinearLayout rootView, @NonNull BButton addMember,
      @NonNull ImageButton cancel, @NonNull BEditText etFirstName, @NonNull BEditText etLastName,
      @NonNull BEditText etSpecialRequirement, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError, @NonNull BButton removeMember,
      @NonNull Spinner spGender, @NonNull RelativeLayout spinnerLayoutCat,
      @NonNull BTextView textView14, @NonNull BTextView tvDOB, @NonNull BTextView tvDOBLabel,
      @NonNull BTextView tvGenderLabel, @NonNull BTextView tvLastNameLabel,
      @NonNull BTextView tvNameLabel, @NonNull BTextView tvSpcReqLabel,
      @NonNull BButton updateMember) {
    this.rootView = rootView;
    this.addMember = addMember;
    this.cancel = cancel;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etSpecialRequirement = etSpecialRequirement;
    this.headerLayout = headerLayout;
    this.layoutInternetError = layoutInternetError;
    this.removeMember = removeMember;
    this.spGender = spGender;
    this.spinnerLayoutCat = spinnerLayoutCat;
    this.textView14 = textView14;
    this.tvDOB = tvDOB;
    this.tvDOBLabel = tvDOBLabel;
    this.tvGenderLabel = tvGenderLabel;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvNameLabel = tvNameLabel;
    this.tvSpcReqLabel = tvSpcReqLabel;
    this.updateMember = updateMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPassengerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes have no parent to build
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPassengerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned root is the layout's own view, then attaches by
    // hand. A supplied parent still decides the type of the root's layout params.
    View root = inflater.inflate(R.layout.add_passenger_activity, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPassengerActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Breaking out of this label skips the constructor and falls through to the throw.
    missingId: {
      // id is updated before each lookup so that, after a break, it names the view that was not
      // found. For example, a layout lacking both spGender and tvDOB reports spGender, since sp
      // sorts before tv.
      id = R.id.addMember;
      BButton addMember = ViewBindings.findChildViewById(rootView, id);
      if (addMember == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      BEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      BEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etSpecialRequirement;
      BEditText etSpecialRequirement = ViewBindings.findChildViewById(rootView, id);
      if (etSpecialRequirement == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.removeMember;
      BButton removeMember = ViewBindings.findChildViewById(rootView, id);
      if (removeMember == null) {
        break missingId;
      }

      id = R.id.spGender;
      // A view with this ID but of another type fails at the assignment with ClassCastException
      // rather than at the null check.
      Spinner spGender = ViewBindings.findChildViewById(rootView, id);
      if (spGender == null) {
        break missingId;
      }

      id = R.id.spinnerLayoutCat;
      RelativeLayout spinnerLayoutCat = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayoutCat == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvDOB;
      BTextView tvDOB = ViewBindings.findChildViewById(rootView, id);
      if (tvDOB == null) {
        break missingId;
      }

      id = R.id.tvDOBLabel;
      BTextView tvDOBLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDOBLabel == null) {
        break missingId;
      }

      id = R.id.tvGenderLabel;
      BTextView tvGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderLabel == null) {
        break missingId;
      }

      id = R.id.tvLastNameLabel;
      BTextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      BTextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvSpcReqLabel;
      BTextView tvSpcReqLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpcReqLabel == null) {
        break missingId;
      }

      id = R.id.updateMember;
      BButton updateMember = ViewBindings.findChildViewById(rootView, id);
      if (updateMember == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. Casting rootView throws ClassCastException
      // if it is not a LinearLayout.
      return new AddPassengerActivityBinding((LinearLayout) rootView, addMember, cancel, etFirstName,
          etLastName, etSpecialRequirement, headerLayout, layoutInternetError, removeMember,
          spGender, spinnerLayoutCat, textView14, tvDOB, tvDOBLabel, tvGenderLabel, tvLastNameLabel,
          tvNameLabel, tvSpcReqLabel, updateMember);
    }
    // Resolves the failed numeric ID to its package:id/name text so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
