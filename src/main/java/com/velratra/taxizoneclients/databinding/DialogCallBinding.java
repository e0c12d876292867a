/*
 * Gives typed access to the call dialog layout's editable contact field and its hint text, under a
 * LinearLayout root. Both inflate overloads end in bind, which looks up contact first and
 * tvCallHint second. It throws on the first one not found, so a returned binding always holds both
 * views.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BEditText;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class DialogCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BEditText contact;

  @NonNull
  public final BTextView tvCallHint;

  private DialogCallBinding(@NonNull LinearLayout rootView, @NonNull BEditText contact,
      @NonNull BTextView tvCallHint) {
    this.rootView = rootView;
    this.contact = contact;
    this.tvCallHint = tvCallHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; the root is attached afterwards and only when
    // asked, so bind sees the layout root itself.
    View root = inflater.inflate(R.layout.dialog_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contact;
      // contact must be a BEditText; a view with this id but another class fails the cast instead
      // of returning null.
      BEditText contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.tvCallHint;
      BTextView tvCallHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCallHint == null) {
        break missingId;
      }

      return new DialogCallBinding((LinearLayout) rootView, contact, tvCallHint);
    }
    // id holds whichever lookup failed: R.id.contact if the first did, otherwise R.id.tvCallHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
