/*
 * Binds the contact-us action sheet's views: chat, email and navigation entries, a cancel entry
 * and an inner main container. The inflate overloads inflate the layout and delegate to bind. bind
 * finds five children by ID in a fixed order and throws, naming the first missing one. Only bind
 * calls the private constructor, so every field of a returned binding is non-null.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class FragContactUsActionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the other action sheets' cancel buttons, this one is a BTextView, so the layout's view
   * with this ID must be that class or bind throws ClassCastException.
   */
  @NonNull
  public final BTextView actionCancel;

  @NonNull
  public final BTextView actionChat;

  @NonNull
  public final BTextView actionEmail;

  /**
   * Found by ID below the root, so it is a nested RelativeLayout and not the root itself.
   */
  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final BTextView btvNavigation;

  private FragContactUsActionsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView actionCancel, @NonNull BTextView actionChat, @NonNull BTextView actionEmail,
      @NonNull RelativeLayout actionMainView, @NonNull BTextView btvNavigation) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionChat = actionChat;
    this.actionEmail = actionEmail;
    this.actionMainView = actionMainView;
    this.btvNavigation = btvNavigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static FragContactUsActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragContactUsActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes LayoutInflater return the inflated root rather than the parent. A
    // non-null parent still sets layout params, and attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.frag_contact_us_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing view in this order is reported. For example, if action_email and
   * btvNavigation are both absent, the exception names action_email.
   */
  @NonNull
  public static FragContactUsActionsheetBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.action_cancel;
      BTextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_chat;
      BTextView actionChat = ViewBindings.findChildViewById(rootView, id);
      if (actionChat == null) {
        break missingId;
      }

      id = R.id.action_email;
      BTextView actionEmail = ViewBindings.findChildViewById(rootView, id);
      if (actionEmail == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      id = R.id.btvNavigation;
      BTextView btvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btvNavigation == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top view must be a RelativeLayout
      // or this throws ClassCastException.
      return new FragContactUsActionsheetBinding((RelativeLayout) rootView, actionCancel, actionChat,
          actionEmail, actionMainView, btvNavigation);
    }
    // Turns the ID of the failed lookup into its package:id/name form so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
