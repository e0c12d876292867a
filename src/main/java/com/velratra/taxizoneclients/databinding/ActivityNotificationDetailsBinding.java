/*
 * Binds a detail layout holding a WebView, a title BTextView, a back ImageButton, a header
 * RelativeLayout and a nested LinearLayout to typed, non-null references. Either inflate overload
 * builds the tree and calls bind, or a caller passes an existing root to bind directly. bind
 * checks the five ids in order and builds the binding only if all are found. Otherwise it throws
 * with the first missing id's resource name.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ActivityNotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ImageButton notiDetailBack;

  @NonNull
  public final BTextView titleNot;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Stored exactly as found; no WebView settings or content are applied here, so configuration and
   * loading are left to code using the binding.
   */
  @NonNull
  public final WebView webView;

  private ActivityNotificationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInternetError, @NonNull ImageButton notiDetailBack,
      @NonNull BTextView titleNot, @NonNull RelativeLayout topLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutInternetError = layoutInternetError;
    this.notiDetailBack = notiDetailBack;
    this.titleNot = titleNot;
    this.topLayout = topLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.noti_detail_Back;
      ImageButton notiDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (notiDetailBack == null) {
        break missingId;
      }

      id = R.id.title_not;
      BTextView titleNot = ViewBindings.findChildViewById(rootView, id);
      if (titleNot == null) {
        break missingId;
      }

      // R.id.top_layout is the same app-wide constant used by ActivityNotificationBinding, so a
      // message naming top_layout does not by itself say which of the two layouts lacked it.
      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded; the root must be a LinearLayout, or this
      // cast throws.
      return new ActivityNotificationDetailsBinding((LinearLayout) rootView, layoutInternetError,
          notiDetailBack, titleNot, topLayout, webView);
    }
    // Resolves the id left by the failing check into its resource name, for example title_not when
    // the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
