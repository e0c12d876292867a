/*
 * Binds the spinner_text_cc layout, a LinearLayout root with three TextView children:
 * spinnerCountryCode, spinnerCountryName and spinnerSeprator. inflate builds the tree and passes
 * it to bind. bind looks the three ids up in order and constructs the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;

public final class SpinnerTextCcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerCountryCode;

  @NonNull
  public final TextView spinnerCountryName;

  @NonNull
  public final TextView spinnerSeprator;

  private SpinnerTextCcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerCountryCode, @NonNull TextView spinnerCountryName,
      @NonNull TextView spinnerSeprator) {
    this.rootView = rootView;
    this.spinnerCountryCode = spinnerCountryCode;
    this.spinnerCountryName = spinnerCountryName;
    this.spinnerSeprator = spinnerSeprator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextCcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextCcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the LinearLayout root, not the parent. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_text_cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextCcBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id" for the error message.
    int id;
    // The order is code, then name, then separator. With name and separator both absent, only
    // spinner_country_name is reported.
    missingId: {
      id = R.id.spinner_country_code;
      // Cast to TextView on assignment, so a view of an unrelated class under this id throws a
      // ClassCastException.
      TextView spinnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.spinner_country_name;
      TextView spinnerCountryName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryName == null) {
        break missingId;
      }

      id = R.id.spinner_seprator;
      TextView spinnerSeprator = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSeprator == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws a
      // ClassCastException.
      return new SpinnerTextCcBinding((LinearLayout) rootView, spinnerCountryCode,
          spinnerCountryName, spinnerSeprator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
