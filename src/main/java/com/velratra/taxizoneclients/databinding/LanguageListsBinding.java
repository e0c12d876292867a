/*
 * Binds the language_lists layout to a typed MaterialTextView and to its RelativeLayout root. bind
 * looks up the text view once and throws if it is absent. The relativeLayout field needs no
 * lookup, because it is the root.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textview.MaterialTextView;

public final class LanguageListsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView languagesTv;

  /**
   * Same object as rootView, exposed as a public field so callers can reach the root by this name
   * as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  private LanguageListsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView languagesTv, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.languagesTv = languagesTv;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.language_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageListsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The text view is the only id searched, so any failure message names languagesTv.
      id = R.id.languagesTv;
      MaterialTextView languagesTv = ViewBindings.findChildViewById(rootView, id);
      if (languagesTv == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      return new LanguageListsBinding((RelativeLayout) rootView, languagesTv, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
