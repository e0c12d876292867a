/*
 * Wraps the list_item_lang_drop_down layout, whose root is itself a MaterialTextView with no bound
 * children, so the binding holds only that root. inflate creates the view and bind casts it; no id
 * lookups happen.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemLangDropDownBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ListItemLangDropDownBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLangDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLangDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_lang_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLangDropDownBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null would succeed and leave a binding with
    // a null root, so null is rejected here with a NullPointerException carrying the text
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a MaterialTextView throws ClassCastException here.
    return new ListItemLangDropDownBinding((MaterialTextView) rootView);
  }
}
