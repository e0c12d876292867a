/*
 * Wraps an inflated payment-screen layout in an object with typed, non-null fields for its
 * required views. There are two ways in: inflate builds the view tree from the layout resource and
 * passes it to bind, or a caller passes an existing tree to bind directly. bind looks up every
 * required id under the root and only then calls the private constructor, so a binding either has
 * all its fields set or is never created. The object keeps no state beyond these references, and
 * getRoot gives back the same root view that bind received.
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

public final class ActivityHubtelPaymentBinding implements ViewBinding {
  /**
   * This is the layout's top view, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose root is of another class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type is the app's own BTextView. The generic lookup in bind assigns to this type, so a
   * view of a different class under this id fails at that assignment with a ClassCastException.
   */
  @NonNull
  public final BTextView btnPay;

  @NonNull
  public final CountryCodePicker ccp;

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

  /**
   * The type is LinearLayoutCompat, not LinearLayout. The view under this id must be that class or
   * a subclass, or the typed assignment in bind fails.
   */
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
   * The type is plain View, so any widget class under this id passes bind's lookup; only the
   * view's presence is checked.
   */
  @NonNull
  public final View separatorHeader;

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
   * The constructor is private, so an instance comes only from bind, directly or through inflate.
   * bind has already rejected every null before it calls here.
   */
  private ActivityHubtelPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BTextView btnPay, @NonNull CountryCodePicker ccp,
      @NonNull ShapeableImageView ivAirtel, @NonNull ImageView ivAirtelBg,
      @NonNull ShapeableImageView ivCash, @NonNull ImageView ivCashBg,
      @NonNull ImageView ivHubtelIcon, @NonNull ShapeableImageView ivMTN,
      @NonNull ImageView ivMTNBg, @NonNull RelativeLayout layoutHeader,
      @NonNull ConstraintLayout layoutHubtelPayment,
      @NonNull LinearLayoutCompat layoutHubtelPaymentProcess,
      @NonNull LinearLayout layoutInternetError, @NonNull ConstraintLayout layoutPayOptions,
      @NonNull ConstraintLayout layoutPaymentDetails, @NonNull LinearLayout layoutPhone,
      @NonNull ConstraintLayout layoutPhoneNumber, @NonNull ProgressBar progressBar1,
      @NonNull ImageView recancel, @NonNull View separatorHeader,
      @NonNull TextInputLayout tilMobile, @NonNull BTextView title, @NonNull TextView tvPayAmount,
      @NonNull BTextView tvPayOptionLabel, @NonNull TextView tvPaymentInProgress,
      @NonNull BTextView tvPhoneLabel, @NonNull TextView tvPleaseWait,
      @NonNull TextView tvRequestBy) {
    // These are plain stores in parameter order. Many neighbouring parameters share a type, such
    // as several ImageView and ConstraintLayout ones, so a swapped argument in bind's call would
    // still compile but wire the wrong view.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the exact view that bind received, not a copy and not the parent used for
    // inflation.
    return rootView;
  }

  @NonNull
  public static ActivityHubtelPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attach. With no container, the root's layout_
    // attributes are not resolved into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubtelPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the returned view is the layout's own root
    // rather than the parent, which is what bind needs. parent is still passed so the root gets
    // layout params generated by it.
    View root = inflater.inflate(R.layout.activity_hubtel_payment, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declaration order, and findChildViewById searches rootView's descendants by
   * id. Lookup stops at the first absent view, so later ids are never checked and only that first
   * one is reported.
   */
  @NonNull
  public static ActivityHubtelPaymentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it holds the id that failed. For
      // example, if btnPay and ccp are found but ivAirtel is not, the error names ivAirtel's
      // resource.
      id = R.id.btnPay;
      BTextView btnPay = ViewBindings.findChildViewById(rootView, id);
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

      // This is reached only when every lookup succeeded. The argument order mirrors the
      // constructor's parameter list, and the cast of rootView is where a root that is not a
      // ConstraintLayout throws.
      return new ActivityHubtelPaymentBinding((ConstraintLayout) rootView, btnPay, ccp, ivAirtel,
          ivAirtelBg, ivCash, ivCashBg, ivHubtelIcon, ivMTN, ivMTNBg, layoutHeader,
          layoutHubtelPayment, layoutHubtelPaymentProcess, layoutInternetError, layoutPayOptions,
          layoutPaymentDetails, layoutPhone, layoutPhoneNumber, progressBar1, recancel,
          separatorHeader, tilMobile, title, tvPayAmount, tvPayOptionLabel, tvPaymentInProgress,
          tvPhoneLabel, tvPleaseWait, tvRequestBy);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception replaces a null return, so any binding that exists has every field populated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
