/*
 * Exposes eleven children of a ConstraintLayout-rooted layout as final typed fields, among them
 * three MaterialTextViews, a ProgressBar, a LinearLayoutCompat and a plain View. inflate inflates
 * the layout, optionally adds it to a parent, and passes the root to bind. bind resolves each
 * child by ID in alphabetical order of ID name and constructs the binding only if none is missing.
 * Otherwise it throws a NullPointerException carrying the first missing ID's resource name.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.textview.MaterialTextView;

public final class ActvityPaywayBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it as that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final MaterialTextView btnPay;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayoutCompat layoutHubtelPaymentProcess;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ImageView recancel;

  /**
   * Declared as plain View, so any widget with ID separatorHeader satisfies the lookup.
   */
  @NonNull
  public final View separatorHeader;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final TextView tvPaymentInProgress;

  @NonNull
  public final TextView tvPleaseWait;

  /**
   * Parameters are positional. btnCancel, btnPay and title share MaterialTextView, and
   * tvPaymentInProgress and tvPleaseWait share TextView, so swapping any such pair would compile
   * but bind the wrong view. Only bind calls this.
   */
  private ActvityPaywayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnCancel, @NonNull MaterialTextView btnPay,
      @NonNull RelativeLayout layoutHeader, @NonNull LinearLayoutCompat layoutHubtelPaymentProcess,
      @NonNull LinearLayout layoutInternetError, @NonNull ProgressBar progressBar1,
      @NonNull ImageView recancel, @NonNull View separatorHeader, @NonNull MaterialTextView title,
      @NonNull TextView tvPaymentInProgress, @NonNull TextView tvPleaseWait) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.layoutHeader = layoutHeader;
    this.layoutHubtelPaymentProcess = layoutHubtelPaymentProcess;
    this.layoutInternetError = layoutInternetError;
    this.progressBar1 = progressBar1;
    this.recancel = recancel;
    this.separatorHeader = separatorHeader;
    this.title = title;
    this.tvPaymentInProgress = tvPaymentInProgress;
    this.tvPleaseWait = tvPleaseWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActvityPaywayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvityPaywayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the method can return the binding over the inflated root.
    // parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.actvity_payway, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvityPaywayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Each step sets id first and then looks it up, so a break leaves id naming the missing view.
    // For example, with progressBar1 absent, btnCancel through layoutInternetError are found and
    // the message names progressBar1.
    missingId: {
      id = R.id.btnCancel;
      // If the layout's view under this ID is not a MaterialTextView, bind fails here with
      // ClassCastException rather than a NullPointerException.
      MaterialTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MaterialTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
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

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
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
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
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

      // All eleven were found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActvityPaywayBinding((ConstraintLayout) rootView, btnCancel, btnPay, layoutHeader,
          layoutHubtelPaymentProcess, layoutInternetError, progressBar1, recancel, separatorHeader,
          title, tvPaymentInProgress, tvPleaseWait);
    }
    // Converts the numeric ID to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
