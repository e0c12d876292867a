/*
 * Holds final, typed references to seventeen child views of the activity_otp layout, whose root is
 * a ScrollView, so callers can reach the views without looking up ids themselves. Both inflate
 * methods inflate the layout and then hand its root to bind; a caller that already has an inflated
 * root can call bind directly. bind looks up every view by id in a fixed order and builds the
 * binding only after all of them are found, otherwise it throws. A returned binding therefore
 * never holds a null view, and its references stay fixed for its whole lifetime.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.velratra.taxizoneclients.utils.custom.otpView.OtpView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityOtpBinding implements ViewBinding {
  /**
   * Layout root that bind received and cast, exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final BTextView backPress;

  @NonNull
  public final BTextView enterCode;

  @NonNull
  public final BTextView enterSmsMessage;

  @NonNull
  public final ImageView groupD;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final BTextView nverification;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final BTextView reSendOtp;

  @NonNull
  public final LinearLayout resendCode;

  @NonNull
  public final BTextView termsnconditions;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ProgressBar tripProgressbar;

  @NonNull
  public final MaterialTextView tvContactUs;

  @NonNull
  public final MaterialTextView tvResendTimer;

  @NonNull
  public final MaterialTextView tvSmsIssue;

  @NonNull
  public final BTextView weHave;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor only stores references and checks nothing itself.
   */
  private ActivityOtpBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
      @NonNull BTextView backPress, @NonNull BTextView enterCode,
      @NonNull BTextView enterSmsMessage, @NonNull ImageView groupD,
      @NonNull LinearLayout layoutInternetError, @NonNull BTextView nverification,
      @NonNull OtpView otpView, @NonNull BTextView reSendOtp, @NonNull LinearLayout resendCode,
      @NonNull BTextView termsnconditions, @NonNull RelativeLayout title,
      @NonNull ProgressBar tripProgressbar, @NonNull MaterialTextView tvContactUs,
      @NonNull MaterialTextView tvResendTimer, @NonNull MaterialTextView tvSmsIssue,
      @NonNull BTextView weHave) {
    this.rootView = rootView;
    this.back = back;
    this.backPress = backPress;
    this.enterCode = enterCode;
    this.enterSmsMessage = enterSmsMessage;
    this.groupD = groupD;
    this.layoutInternetError = layoutInternetError;
    this.nverification = nverification;
    this.otpView = otpView;
    this.reSendOtp = reSendOtp;
    this.resendCode = resendCode;
    this.termsnconditions = termsnconditions;
    this.title = title;
    this.tripProgressbar = tripProgressbar;
    this.tvContactUs = tvContactUs;
    this.tvResendTimer = tvResendTimer;
    this.tvSmsIssue = tvSmsIssue;
    this.weHave = weHave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The covariant ScrollView return type lets callers use the root without casting.
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root from its layout_width
    // and layout_height attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // kept false because, when attaching, inflate returns the parent instead of the layout root,
    // and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      // Attached by hand after inflating; passing attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes the id into id before the lookup, so after a break id names exactly the
    // view that was missing; the first miss ends the search, and later ids are never checked.
    missingId: {
      id = R.id.back;
      // findChildViewById returns null instead of throwing when nothing under rootView has this
      // id. The result is cast to the variable's type, so a view of another class at this id fails
      // with ClassCastException.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_press;
      BTextView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.enterCode;
      BTextView enterCode = ViewBindings.findChildViewById(rootView, id);
      if (enterCode == null) {
        break missingId;
      }

      id = R.id.enter_sms_message;
      BTextView enterSmsMessage = ViewBindings.findChildViewById(rootView, id);
      if (enterSmsMessage == null) {
        break missingId;
      }

      id = R.id.group_d;
      ImageView groupD = ViewBindings.findChildViewById(rootView, id);
      if (groupD == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.nverification;
      BTextView nverification = ViewBindings.findChildViewById(rootView, id);
      if (nverification == null) {
        break missingId;
      }

      id = R.id.otpView;
      // The custom OtpView is resolved like any other view; the lookup only requires that the view
      // at this id is an OtpView.
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.reSendOtp;
      BTextView reSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (reSendOtp == null) {
        break missingId;
      }

      id = R.id.resendCode;
      LinearLayout resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.termsnconditions;
      BTextView termsnconditions = ViewBindings.findChildViewById(rootView, id);
      if (termsnconditions == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trip_progressbar;
      ProgressBar tripProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressbar == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      MaterialTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvResendTimer;
      MaterialTextView tvResendTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvResendTimer == null) {
        break missingId;
      }

      id = R.id.tvSmsIssue;
      MaterialTextView tvSmsIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsIssue == null) {
        break missingId;
      }

      id = R.id.we_have;
      BTextView weHave = ViewBindings.findChildViewById(rootView, id);
      if (weHave == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new ActivityOtpBinding((ScrollView) rootView, back, backPress, enterCode,
          enterSmsMessage, groupD, layoutInternetError, nverification, otpView, reSendOtp,
          resendCode, termsnconditions, title, tripProgressbar, tvContactUs, tvResendTimer,
          tvSmsIssue, weHave);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, if every view except weHave is present, id still holds R.id.we_have and the message
    // ends in id/we_have.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view is reported at bind time, not later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
