/*
 * Binds the SOS screen layout to typed view fields, so callers reach its buttons, header and error
 * panel without repeated lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind resolves every child by ID and only then calls the private constructor, so each
 * public field holds a found view. A missing view ends in an exception instead of a half-filled
 * binding.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ActivitySosBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as the layout's top-level
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final BButton sosAlertViaEmail;

  @NonNull
  public final BButton sosAlertViaFacebook;

  @NonNull
  public final BButton sosAlertViaSms;

  @NonNull
  public final BButton sosSettings;

  @NonNull
  public final BTextView textView14;

  /**
   * Only bind calls this, after every lookup has succeeded, so all ten references passed here are
   * non-null.
   */
  private ActivitySosBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstLayout,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout layoutInternetError,
      @NonNull ImageButton recancel, @NonNull BButton sosAlertViaEmail,
      @NonNull BButton sosAlertViaFacebook, @NonNull BButton sosAlertViaSms,
      @NonNull BButton sosSettings, @NonNull BTextView textView14) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.headerLayout = headerLayout;
    this.layoutInternetError = layoutInternetError;
    this.recancel = recancel;
    this.sosAlertViaEmail = sosAlertViaEmail;
    this.sosAlertViaFacebook = sosAlertViaFacebook;
    this.sosAlertViaSms = sosAlertViaSms;
    this.sosSettings = sosSettings;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root's layout parameters are
   * not resolved against any container.
   */
  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters. Attaching is
    // then done by hand, so bind always gets the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_sos, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in field order, so when several views are absent only the first is reported. For
    // example, with header_layout and recancel both missing, id still holds R.id.header_layout at
    // the break.
    missingId: {
      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.sos_alert_via_email;
      BButton sosAlertViaEmail = ViewBindings.findChildViewById(rootView, id);
      if (sosAlertViaEmail == null) {
        break missingId;
      }

      id = R.id.sos_alert_via_facebook;
      BButton sosAlertViaFacebook = ViewBindings.findChildViewById(rootView, id);
      if (sosAlertViaFacebook == null) {
        break missingId;
      }

      id = R.id.sos_alert_via_sms;
      BButton sosAlertViaSms = ViewBindings.findChildViewById(rootView, id);
      if (sosAlertViaSms == null) {
        break missingId;
      }

      id = R.id.sos_settings;
      BButton sosSettings = ViewBindings.findChildViewById(rootView, id);
      if (sosSettings == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivitySosBinding((RelativeLayout) rootView, firstLayout, headerLayout,
          layoutInternetError, recancel, sosAlertViaEmail, sosAlertViaFacebook, sosAlertViaSms,
          sosSettings, textView14);
    }
    // getResourceName yields the full package:type/entry name, so the message ends with id/ and
    // the entry of the failed lookup, such as id/sos_settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
