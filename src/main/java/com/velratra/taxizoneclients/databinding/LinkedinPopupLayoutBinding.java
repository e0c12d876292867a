/*
 * Wraps a LinearLayout root whose single required child is a WebView. bind finds the WebView by id
 * and throws NullPointerException with its resource name if it is absent. Otherwise it casts the
 * root and stores both views.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;

public final class LinkedinPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView linkedInWebView;

  private LinkedinPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WebView linkedInWebView) {
    this.rootView = rootView;
    this.linkedInWebView = linkedInWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedinPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedinPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so that the layout's own root, not parent, is passed to bind.
    View root = inflater.inflate(R.layout.linkedin_popup_layout, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedinPopupLayoutBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by its id below.
    int id;
    missingId: {
      // This is the only required child, so it is the only id that can appear in the error
      // message.
      id = R.id.linkedInWebView;
      WebView linkedInWebView = ViewBindings.findChildViewById(rootView, id);
      if (linkedInWebView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new LinkedinPopupLayoutBinding((LinearLayout) rootView, linkedInWebView);
    }
    // getResourceName expands the id to a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
