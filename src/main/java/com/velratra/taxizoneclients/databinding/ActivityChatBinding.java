/*
 * Wraps the view tree of the activity_chat layout, whose root is a LinearLayout, in an object
 * holding its header, message list, input and send views. inflate builds the tree and hands its
 * root to bind, which looks up each required view in order and throws naming the first one absent;
 * the private constructor runs only after every lookup succeeds.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;

/**
 * Instances are immutable: all fields are final and filled once by bind through the private
 * constructor.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final View headerView;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final LinearLayout layoutSendChat;

  @NonNull
  public final EditText messageArea;

  @NonNull
  public final RecyclerView messagesView;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final BTextView tvTitle;

  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout,
      @NonNull View headerView, @NonNull LinearLayout layoutInternetError,
      @NonNull LinearLayout layoutSendChat, @NonNull EditText messageArea,
      @NonNull RecyclerView messagesView, @NonNull ImageView recancel, @NonNull ImageView sendButton,
      @NonNull BTextView tvTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerView = headerView;
    this.layoutInternetError = layoutInternetError;
    this.layoutSendChat = layoutSendChat;
    this.messageArea = messageArea;
    this.messagesView = messagesView;
    this.recancel = recancel;
    this.sendButton = sendButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; attaching, if asked,
    // happens on the next lines and fails with a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the failing lookup; for example, a missing
    // sendButton skips the tvTitle lookup and the return, and the code below reports sendButton.
    missingId: {
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutSendChat;
      LinearLayout layoutSendChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendChat == null) {
        break missingId;
      }

      id = R.id.messageArea;
      EditText messageArea = ViewBindings.findChildViewById(rootView, id);
      if (messageArea == null) {
        break missingId;
      }

      id = R.id.messages_view;
      RecyclerView messagesView = ViewBindings.findChildViewById(rootView, id);
      if (messagesView == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed; a root of another type
      // throws ClassCastException here.
      return new ActivityChatBinding((LinearLayout) rootView, headerLayout, headerView,
          layoutInternetError, layoutSendChat, messageArea, messagesView, recancel, sendButton,
          tvTitle);
    }
    // Converts the failing id into its resource name so the exception message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
