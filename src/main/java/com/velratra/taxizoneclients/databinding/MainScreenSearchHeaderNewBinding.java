/*
 * Binds the views of the main_screen_search_header_new layout to typed fields, so callers reach
 * two LinearLayout panels and three MaterialTextView children without doing their own lookups. An
 * instance comes from inflate, which builds the layout and hands its root to bind, or from bind
 * directly on a view that is already inflated. bind finds every child by ID before the private
 * constructor runs, so a returned binding holds no null fields.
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
import com.google.android.material.textview.MaterialTextView;

public final class MainScreenSearchHeaderNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorNoGps;

  @NonNull
  public final LinearLayout errorNoInternet;

  @NonNull
  public final MaterialTextView toastText;

  @NonNull
  public final MaterialTextView tvCompleteProfile;

  @NonNull
  public final MaterialTextView tvNoInternetMsg;

  /**
   * Private, so instances exist only after bind has found every child view.
   */
  private MainScreenSearchHeaderNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorNoGps, @NonNull LinearLayout errorNoInternet,
      @NonNull MaterialTextView toastText, @NonNull MaterialTextView tvCompleteProfile,
      @NonNull MaterialTextView tvNoInternetMsg) {
    this.rootView = rootView;
    this.errorNoGps = errorNoGps;
    this.errorNoInternet = errorNoInternet;
    this.toastText = toastText;
    this.tvCompleteProfile = tvCompleteProfile;
    this.tvNoInternetMsg = tvNoInternetMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenSearchHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenSearchHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from it without
    // adding the view. The add happens only on the line below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_screen_search_header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenSearchHeaderNewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in field order, error_no_gps first, and id is reassigned before each one so it
      // always names the view being searched for.
      id = R.id.error_no_gps;
      LinearLayout errorNoGps = ViewBindings.findChildViewById(rootView, id);
      if (errorNoGps == null) {
        break missingId;
      }

      id = R.id.error_no_internet;
      LinearLayout errorNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (errorNoInternet == null) {
        break missingId;
      }

      id = R.id.toast_text;
      MaterialTextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      id = R.id.tvCompleteProfile;
      MaterialTextView tvCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteProfile == null) {
        break missingId;
      }

      id = R.id.tvNoInternetMsg;
      MaterialTextView tvNoInternetMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternetMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException, not the missing-view error.
      return new MainScreenSearchHeaderNewBinding((LinearLayout) rootView, errorNoGps,
          errorNoInternet, toastText, tvCompleteProfile, tvNoInternetMsg);
    }
    // id still holds the ID that failed: if error_no_gps was found but error_no_internet was not,
    // the message names error_no_internet in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
