/*
 * Binds the contact action sheet's views: call and chat entries, a cancel button, a contact label
 * and an inner main container. Either inflate overload inflates the layout and passes its root to
 * bind. bind finds five children by ID in order, and if any is missing it throws with that view's
 * resource name. Otherwise the private constructor stores them all, so each public field of a
 * returned binding is set.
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
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class FragCallactionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A BTextView, not a button, like actionChat and btvContact. Only actionCancel is a BButton, and
   * the layout's views must match these classes or bind throws ClassCastException.
   */
  @NonNull
  public final BTextView actionCall;

  @NonNull
  public final BButton actionCancel;

  @NonNull
  public final BTextView actionChat;

  /**
   * Looked up among the root's descendants, so it is a nested container distinct from the root
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final BTextView btvContact;

  /**
   * Only bind calls this, after checking every view for null.
   */
  private FragCallactionsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView actionCall, @NonNull BButton actionCancel, @NonNull BTextView actionChat,
      @NonNull RelativeLayout actionMainView, @NonNull BTextView btvContact) {
    this.rootView = rootView;
    this.actionCall = actionCall;
    this.actionCancel = actionCancel;
    this.actionChat = actionChat;
    this.actionMainView = actionMainView;
    this.btvContact = btvContact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallactionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallactionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root is returned while a non-null parent still
    // provides layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_callactionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view in this order ends the search. For example, if action_chat is absent,
   * btvContact is never looked up and action_chat is the one reported.
   */
  @NonNull
  public static FragCallactionsheetBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.action_call;
      BTextView actionCall = ViewBindings.findChildViewById(rootView, id);
      if (actionCall == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      BButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_chat;
      BTextView actionChat = ViewBindings.findChildViewById(rootView, id);
      if (actionChat == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      id = R.id.btvContact;
      BTextView btvContact = ViewBindings.findChildViewById(rootView, id);
      if (btvContact == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a RelativeLayout.
      return new FragCallactionsheetBinding((RelativeLayout) rootView, actionCall, actionCancel,
          actionChat, actionMainView, btvContact);
    }
    // id still holds the lookup that failed, and getResourceName expands it to its full
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
