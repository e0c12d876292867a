/*
 * Wraps an inflated LinearLayout-rooted layout and exposes five of its children, including a
 * WebView, as final typed fields. Either inflate overload inflates the layout and passes its root
 * to bind, and bind can also be called directly on a root inflated elsewhere. bind looks the
 * children up one by one and returns an instance only when every one is present. Otherwise it
 * throws a NullPointerException with the name of the first missing ID.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ActivityWompiPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final TextView tvDataText;

  @NonNull
  public final WebView webView;

  /**
   * Called only from bind, after all lookups succeed. Arguments are matched to fields by position,
   * not by name.
   */
  private ActivityWompiPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInternetError, @NonNull ImageView recancel,
      @NonNull BTextView textView14, @NonNull TextView tvDataText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutInternetError = layoutInternetError;
    this.recancel = recancel;
    this.textView14 = textView14;
    this.tvDataText = tvDataText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWompiPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWompiPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wompi_payment, parent, false);
    // parent must be non-null when attachToParent is true. Attaching here, rather than through
    // inflate, keeps the return value of inflate the inflated root instead of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWompiPaymentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // Lookup order is layoutInternetError, recancel, textView14, tvDataText, webView. With both
      // recancel and webView missing, the exception names recancel.
      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvDataText;
      TextView tvDataText = ViewBindings.findChildViewById(rootView, id);
      if (tvDataText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWompiPaymentBinding((LinearLayout) rootView, layoutInternetError, recancel,
          textView14, tvDataText, webView);
    }
    // id here is the last one assigned before the break, that is, the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
