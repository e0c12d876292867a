/*
 * Binds the payment screen's layout to typed, non-null view references, so callers reach each
 * widget without repeated id lookups. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already-inflated root to bind. Both paths end in bind, which
 * resolves every required child by id and hands them all to the private constructor. The resulting
 * object holds the root plus twenty-eight child views in final fields that never change
 * afterwards. If any child is absent, no object is built and bind throws instead, so a returned
 * binding never carries a null field.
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
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.velratra.taxizoneclients.utils.custom.ccp.CountryCodePicker;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot; the root's static
 * type here is ConstraintLayout, which matches the cast made at the end of bind.
 */
public final class ActivityMpesaPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; every public field below was found by searching
   * beneath this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPay;

  /**
   * The field's type is the project's own CountryCodePicker, and findChildViewById's generic
   * result is cast on assignment, so a different widget class under this id fails with
   * ClassCastException inside bind rather than returning null.
   */
  @NonNull
  public final CountryCodePicker ccp;

  /**
   * Each ShapeableImageView field here has a plain ImageView partner declared right after it, and
   * both members of every pair are required, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final ShapeableImageView ivAirtel;

  @NonNull
  public final ImageView ivAirtelBg;

  @NonNull
  public final ShapeableImageView ivCash;

  @NonNull
  public final ImageView ivCashBg;

  @NonNull
  public final ImageView ivHubtelIcon;

  @NonNull
  public final ShapeableImageView ivMTN;

  @NonNull
  public final ImageView ivMTNBg;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutHubtelPayment;

  @NonNull
  public final LinearLayoutCompat layoutHubtelPaymentProcess;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ConstraintLayout layoutPayOptions;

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

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separatorHeader;

  /**
   * No EditText field is bound in this class, so any entered text has to be reached through this
   * container or its children.
   */
  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final BTextView title;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final BTextView tvPayOptionLabel;

  @NonNull
  public final TextView tvPaymentInProgress;

  @NonNull
  public final BTextView tvPhoneLabel;

  @NonNull
  public final TextView tvPleaseWait;

  @NonNull
  public final TextView tvRequestBy;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null;
   * the constructor itself stores the references without checking them.
   */
  private ActivityMpesaPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPay,
      @NonNull CountryCodePicker ccp, @NonNull ShapeableImageView ivAirtel,
      @NonNull ImageView ivAirtelBg, @NonNull ShapeableImageView ivCash,
      @NonNull ImageView ivCashBg, @NonNull ImageView ivHubtelIcon,
      @NonNull ShapeableImageView ivMTN, @NonNull ImageView ivMTNBg,
      @NonNull RelativeLayout layoutHeader, @NonNull ConstraintLayout layoutHubtelPayment,
      @NonNull LinearLayoutCompat layoutHubtelPaymentProcess,
      @NonNull LinearLayout layoutInternetError, @NonNull ConstraintLayout layoutPayOptions,
      @NonNull ConstraintLayout layoutPaymentDetails, @NonNull LinearLayout layoutPhone,
      @NonNull ConstraintLayout layoutPhoneNumber, @NonNull ProgressBar progressBar1,
      @NonNull ImageView recancel, @NonNull View separatorHeader,
      @NonNull TextInputLayout tilMobile, @NonNull BTextView title, @NonNull TextView tvPayAmount,
      @NonNull BTextView tvPayOptionLabel, @NonNull TextView tvPaymentInProgress,
      @NonNull BTextView tvPhoneLabel, @NonNull TextView tvPleaseWait,
      @NonNull TextView tvRequestBy) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ccp = ccp;
    this.ivAirtel = ivAirtel;
    this.ivAirtelBg = ivAirtelBg;
    this.ivCash = ivCash;
    this.ivCashBg = ivCashBg;
    this.ivHubtelIcon = ivHubtelIcon;
    this.ivMTN = ivMTN;
    this.ivMTNBg = ivMTNBg;
    this.layoutHeader = layoutHeader;
    this.layoutHubtelPayment = layoutHubtelPayment;
    this.layoutHubtelPaymentProcess = layoutHubtelPaymentProcess;
    this.layoutInternetError = layoutInternetError;
    this.layoutPayOptions = layoutPayOptions;
    this.layoutPaymentDetails = layoutPaymentDetails;
    this.layoutPhone = layoutPhone;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.progressBar1 = progressBar1;
    this.recancel = recancel;
    this.separatorHeader = separatorHeader;
    this.tilMobile = tilMobile;
    this.title = title;
    this.tvPayAmount = tvPayAmount;
    this.tvPayOptionLabel = tvPayOptionLabel;
    this.tvPaymentInProgress = tvPaymentInProgress;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPleaseWait = tvPleaseWait;
    this.tvRequestBy = tvRequestBy;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so any layout_ attributes on the root are ignored
   * because no parent supplies layout params.
   */
  @NonNull
  public static ActivityMpesaPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpesaPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; parent is still passed
    // so the root gets layout params generated by it, and the attaching happens separately on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_mpesa_payment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish here, so a freshly inflated tree and a hand-supplied root go
    // through the same checks.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy contains the required ids, but the root itself must be a
   * ConstraintLayout, or the cast in the final return throws ClassCastException after all lookups
   * have succeeded.
   */
  @NonNull
  public static ActivityMpesaPaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labeled block gives every failed check one exit: a break leaves id holding the value
    // just looked up and skips the constructor call, so control falls to the error lines after the
    // block.
    missingId: {
      // The order of these checks fixes which id is reported when several are missing. If both
      // btnPay and tvRequestBy are absent, the first check breaks and only btnPay's name appears
      // in the message.
      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.ivAirtel;
      ShapeableImageView ivAirtel = ViewBindings.findChildViewById(rootView, id);
      if (ivAirtel == null) {
        break missingId;
      }

      id = R.id.ivAirtelBg;
      ImageView ivAirtelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAirtelBg == null) {
        break missingId;
      }

      id = R.id.ivCash;
      ShapeableImageView ivCash = ViewBindings.findChildViewById(rootView, id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.ivCashBg;
      ImageView ivCashBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCashBg == null) {
        break missingId;
      }

      id = R.id.ivHubtelIcon;
      ImageView ivHubtelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHubtelIcon == null) {
        break missingId;
      }

      id = R.id.ivMTN;
      ShapeableImageView ivMTN = ViewBindings.findChildViewById(rootView, id);
      if (ivMTN == null) {
        break missingId;
      }

      id = R.id.ivMTNBg;
      ImageView ivMTNBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMTNBg == null) {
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

      id = R.id.layoutPayOptions;
      ConstraintLayout layoutPayOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayOptions == null) {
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
      BTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvPayOptionLabel;
      BTextView tvPayOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOptionLabel == null) {
        break missingId;
      }

      id = R.id.tvPaymentInProgress;
      TextView tvPaymentInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInProgress == null) {
        break missingId;
      }

      id = R.id.tvPhoneLabel;
      BTextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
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

      // Every local is non-null by this point, which is what lets the constructor's @NonNull
      // fields hold.
      return new ActivityMpesaPaymentBinding((ConstraintLayout) rootView, btnPay, ccp, ivAirtel,
          ivAirtelBg, ivCash, ivCashBg, ivHubtelIcon, ivMTN, ivMTNBg, layoutHeader,
          layoutHubtelPayment, layoutHubtelPaymentProcess, layoutInternetError, layoutPayOptions,
          layoutPaymentDetails, layoutPhone, layoutPhoneNumber, progressBar1, recancel,
          separatorHeader, tilMobile, title, tvPayAmount, tvPayOptionLabel, tvPaymentInProgress,
          tvPhoneLabel, tvPleaseWait, tvRequestBy);
    }
    // Turns the numeric id into its resource name so the message is readable; a missing
    // tvPayAmount yields a message ending in that entry's full resource name rather than an
    // integer. getResourceName throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers of bind and inflate never need a null
    // check, but they must expect this exception whenever the layout and the binding disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
