/*
 * Binds the views of the activity_flex_payment layout to typed final fields, so callers can reach
 * them without their own findViewById calls. Callers get an instance from either inflate overload,
 * which inflates the layout and hands its root to bind, or by calling bind directly on a tree
 * already inflated from that layout. bind looks up every required child id in a fixed order and
 * builds the object only once all of them are found. Otherwise it throws, naming the first id it
 * could not find. The instance holds no other state, and its fields never change after
 * construction.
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
import com.velratra.taxizoneclients.utils.custom.ccp.CountryCodePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityFlexPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it was given to
   * ConstraintLayout to fill this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final MaterialTextView btnPay;

  /**
   * Typed as the app's own picker class from the utils package, so the layout must declare that
   * exact class under id ccp or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView ivHubtelIcon;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutHubtelPayment;

  @NonNull
  public final LinearLayoutCompat layoutHubtelPaymentProcess;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ConstraintLayout layoutPaymentDetails;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final ConstraintLayout layoutPhoneNumber;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final View separatorHeader;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPaymentInProgress;

  @NonNull
  public final MaterialTextView tvPhoneLabel;

  @NonNull
  public final TextView tvPleaseWait;

  @NonNull
  public final TextView tvRequestBy;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the tree before it gets here.
   */
  private ActivityFlexPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnCancel, @NonNull MaterialTextView btnPay,
      @NonNull CountryCodePicker ccp, @NonNull ImageView ivHubtelIcon,
      @NonNull RelativeLayout layoutHeader, @NonNull ConstraintLayout layoutHubtelPayment,
      @NonNull LinearLayoutCompat layoutHubtelPaymentProcess,
      @NonNull LinearLayout layoutInternetError, @NonNull ConstraintLayout layoutPaymentDetails,
      @NonNull LinearLayout layoutPhone, @NonNull ConstraintLayout layoutPhoneNumber,
      @NonNull ProgressBar progressBar1, @NonNull ImageView recancel,
      @NonNull View separatorHeader, @NonNull TextInputLayout tilMobile,
      @NonNull MaterialTextView title, @NonNull TextView tvPayAmount,
      @NonNull TextView tvPaymentInProgress, @NonNull MaterialTextView tvPhoneLabel,
      @NonNull TextView tvPleaseWait, @NonNull TextView tvRequestBy) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.ccp = ccp;
    this.ivHubtelIcon = ivHubtelIcon;
    this.layoutHeader = layoutHeader;
    this.layoutHubtelPayment = layoutHubtelPayment;
    this.layoutHubtelPaymentProcess = layoutHubtelPaymentProcess;
    this.layoutInternetError = layoutInternetError;
    this.layoutPaymentDetails = layoutPaymentDetails;
    this.layoutPhone = layoutPhone;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.progressBar1 = progressBar1;
    this.recancel = recancel;
    this.separatorHeader = separatorHeader;
    this.tilMobile = tilMobile;
    this.title = title;
    this.tvPayAmount = tvPayAmount;
    this.tvPaymentInProgress = tvPaymentInProgress;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPleaseWait = tvPleaseWait;
    this.tvRequestBy = tvRequestBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ActivityFlexPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlexPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left false here and done separately below.
    View root = inflater.inflate(R.layout.activity_flex_payment, parent, false);
    // With attachToParent true the parent must be non-null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks the inflated tree, so a layout missing any required id throws here rather
    // than returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityFlexPaymentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Labeled block: a successful pass returns from inside it, so control reaches the code after
    // it only through a break.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById is generic, so the cast to MaterialTextView happens at this assignment;
      // a view of another type under this id throws ClassCastException instead of reaching the
      // null check.
      MaterialTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Example: if btnCancel is found but btnPay is not, id now holds R.id.btnPay when the break
      // fires, and that is the name put in the exception message.
      id = R.id.btnPay;
      MaterialTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.ivHubtelIcon;
      ImageView ivHubtelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHubtelIcon == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutHubtelPayment;
      ConstraintLayout layoutHubtelPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutHubtelPayment == null) {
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

      id = R.id.layoutPaymentDetails;
      ConstraintLayout layoutPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentDetails == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutPhoneNumber;
      ConstraintLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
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

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentInProgress;
      TextView tvPaymentInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInProgress == null) {
        break missingId;
      }

      id = R.id.tvPhoneLabel;
      MaterialTextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tvPleaseWait;
      TextView tvPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      id = R.id.tvRequestBy;
      TextView tvRequestBy = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestBy == null) {
        break missingId;
      }

      // All 21 child lookups passed; the root is cast only here, after the lookups, so a root of
      // the wrong type surfaces only when every child was found.
      return new ActivityFlexPaymentBinding((ConstraintLayout) rootView, btnCancel, btnPay, ccp,
          ivHubtelIcon, layoutHeader, layoutHubtelPayment, layoutHubtelPaymentProcess,
          layoutInternetError, layoutPaymentDetails, layoutPhone, layoutPhoneNumber, progressBar1,
          recancel, separatorHeader, tilMobile, title, tvPayAmount, tvPaymentInProgress,
          tvPhoneLabel, tvPleaseWait, tvRequestBy);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
