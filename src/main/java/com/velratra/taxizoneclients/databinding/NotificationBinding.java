/*
 * Maps the notification layout, a CardView root holding three BTextView children, onto the fields
 * createdTime, desc and heading. Instances come only through inflate or bind. bind checks all
 * three children before the private constructor runs, so none of the fields is ever null.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BTextView createdTime;

  @NonNull
  public final BTextView desc;

  @NonNull
  public final BTextView heading;

  private NotificationBinding(@NonNull CardView rootView, @NonNull BTextView createdTime,
      @NonNull BTextView desc, @NonNull BTextView heading) {
    this.rootView = rootView;
    this.createdTime = createdTime;
    this.desc = desc;
    this.heading = heading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; addView then attaches it only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // Checks run in the order createdTime, desc, heading. The first absent child stops the
      // search, so later ones are not looked up.
      id = R.id.createdTime;
      BTextView createdTime = ViewBindings.findChildViewById(rootView, id);
      if (createdTime == null) {
        break missingId;
      }

      id = R.id.desc;
      BTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.heading;
      BTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // The root itself must be a CardView, or this cast throws ClassCastException.
      return new NotificationBinding((CardView) rootView, createdTime, desc, heading);
    }
    // If desc is the missing child, id still equals R.id.desc here, and the message ends in
    // id/desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
