/*
 * Binds the chat_item_right layout to fields for the same three text views as the left-hand chat
 * item: body, time and user name. Only the layout resource differs, so both bindings can fill one
 * message view the same way. inflate builds the layout and delegates to bind, which finds every
 * view or throws before any instance exists.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;

public final class ChatItemRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  private ChatItemRightBinding(@NonNull RelativeLayout rootView, @NonNull TextView messageBody,
      @NonNull TextView time, @NonNull TextView userName) {
    this.rootView = rootView;
    this.messageBody = messageBody;
    this.time = time;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false keeps addView as the only attach path; it needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemRightBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for a failed lookup; the label and the later String
    // share a name but live in separate Java namespaces.
    missingId: {
      id = R.id.message_body;
      TextView messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reaching here means all three views were found, so every field of the new instance is
      // non-null.
      return new ChatItemRightBinding((RelativeLayout) rootView, messageBody, time, userName);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
