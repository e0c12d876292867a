/*
 * Binds the alert_popup_layout tree, a RelativeLayout root with two AppCompatButtons, a
 * MaterialTextView, a BTextView and a plain View, to final fields so callers look each child up
 * once. Both inflate overloads end in bind, which can also take a root inflated elsewhere. bind
 * yields an instance only when all five children are found, and the fields never change
 * afterwards.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.google.android.material.textview.MaterialTextView;

public final class AlertPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton noBtn;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final BTextView tvNotification;

  @NonNull
  public final View viewSaprator;

  @NonNull
  public final AppCompatButton yesBtn;

  private AlertPopupLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton noBtn,
      @NonNull MaterialTextView tvMessage, @NonNull BTextView tvNotification,
      @NonNull View viewSaprator, @NonNull AppCompatButton yesBtn) {
    this.rootView = rootView;
    this.noBtn = noBtn;
    this.tvMessage = tvMessage;
    this.tvNotification = tvNotification;
    this.viewSaprator = viewSaprator;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the root. Attaching is done
    // below, so parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.alert_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.no_btn;
      AppCompatButton noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      BTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.viewSaprator;
      View viewSaprator = ViewBindings.findChildViewById(rootView, id);
      if (viewSaprator == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      AppCompatButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // five children were found.
      return new AlertPopupLayoutBinding((RelativeLayout) rootView, noBtn, tvMessage, tvNotification,
          viewSaprator, yesBtn);
    }
    // id still holds the lookup that failed, so the message names the first absent view in lookup
    // order. With both no_btn and yes_btn missing, it reports no_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
