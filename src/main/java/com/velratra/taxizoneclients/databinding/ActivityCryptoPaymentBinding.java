/*
 * Wraps the view tree of the activity_crypto_payment layout in an object holding a WebView, a
 * progress bar, text views, cancel controls, a header and two payment-process containers, one a
 * LinearLayoutCompat and one a ConstraintLayout inside the root. inflate creates the tree without
 * attaching it and passes the root to bind, which looks up each required view in a fixed order.
 * The first missing view stops the lookups and produces an exception naming it; only a fully found
 * set reaches the private constructor.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

/**
 * All fields are final and set only by the private constructor, which bind calls after every
 * lookup has returned a view.
 */
public final class ActivityCryptoPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BTextView btnCancel;

  @NonNull
  public final BTextView btnCancelTouchCash;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayoutCompat layoutHubtelPaymentProcess;

  /**
   * A ConstraintLayout below the root ConstraintLayout; it is found by id like any other child and
   * is not the root.
   */
  @NonNull
  public final ConstraintLayout layoutHubtelTouchCashPaymentProcess;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final View separatorHeader;

  @NonNull
  public final BTextView title;

  @NonNull
  public final TextView tvPaymentInProgress;

  @NonNull
  public final TextView tvPleaseWait;

  @NonNull
  public final WebView webView;

  /**
   * Stores each argument as given with no checks; bind is the only caller.
   */
  private ActivityCryptoPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BTextView btnCancel, @NonNull BTextView btnCancelTouchCash,
      @NonNull RelativeLayout layoutHeader, @NonNull LinearLayoutCompat layoutHubtelPaymentProcess,
      @NonNull ConstraintLayout layoutHubtelTouchCashPaymentProcess,
      @NonNull ProgressBar progressBar1, @NonNull ImageView recancel,
      @NonNull View separatorHeader, @NonNull BTextView title,
      @NonNull TextView tvPaymentInProgress, @NonNull TextView tvPleaseWait,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCancelTouchCash = btnCancelTouchCash;
    this.layoutHeader = layoutHeader;
    this.layoutHubtelPaymentProcess = layoutHubtelPaymentProcess;
    this.layoutHubtelTouchCashPaymentProcess = layoutHubtelTouchCashPaymentProcess;
    this.progressBar1 = progressBar1;
    this.recancel = recancel;
    this.separatorHeader = separatorHeader;
    this.title = title;
    this.tvPaymentInProgress = tvPaymentInProgress;
    this.tvPleaseWait = tvPleaseWait;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCryptoPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCryptoPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; parent only lends layout params,
    // and attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_crypto_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCryptoPaymentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups below run in the order written and the first null breaks out, so when several
    // views are absent only the earliest, such as btnCancel before webView, is reported.
    missingId: {
      id = R.id.btnCancel;
      BTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCancelTouchCash;
      BTextView btnCancelTouchCash = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTouchCash == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutHubtelPaymentProcess;
      LinearLayoutCompat layoutHubtelPaymentProcess = ViewBindings.findChildViewById(rootView, id);
      if (layoutHubtelPaymentProcess == null) {
        break missingId;
      }

      id = R.id.layoutHubtelTouchCashPaymentProcess;
      ConstraintLayout layoutHubtelTouchCashPaymentProcess = ViewBindings.findChildViewById(rootView, id);
      if (layoutHubtelTouchCashPaymentProcess == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.separatorHeader;
      View separatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (separatorHeader == null) {
        break missingId;
      }

      id = R.id.title;
      BTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvPaymentInProgress;
      TextView tvPaymentInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInProgress == null) {
        break missingId;
      }

      id = R.id.tvPleaseWait;
      TextView tvPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      id = R.id.webView;
      // webView is the last lookup, so reaching the return below means every earlier view was also
      // found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens last, so a root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new ActivityCryptoPaymentBinding((ConstraintLayout) rootView, btnCancel,
          btnCancelTouchCash, layoutHeader, layoutHubtelPaymentProcess,
          layoutHubtelTouchCashPaymentProcess, progressBar1, recancel, separatorHeader, title,
          tvPaymentInProgress, tvPleaseWait, webView);
    }
    // Reached only after a break. An id unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead. For example, a missing tvPleaseWait reads "Missing
    // required view with ID: com.velratra.taxizoneclients:id/tvPleaseWait".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
