/*
 * Binds the notification dialog layout, rooted in a LinearLayout. It exposes a header and a
 * message as MaterialTextViews, two AppCompatButtons and a separator View. The inflate overloads
 * inflate the layout detached, attach it only when asked, and pass the root to bind. bind looks up
 * the five children in order and either builds the binding or throws, naming the first one not
 * found.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView notiDialogMessage;

  @NonNull
  public final AppCompatButton notiDialogOk;

  @NonNull
  public final AppCompatButton notiDialogViewChat;

  @NonNull
  public final MaterialTextView tvDialogNotificationHeader;

  @NonNull
  public final View viewSaprator;

  /**
   * Private so instances come only from bind, once all five children are known to be non-null.
   */
  private DialogNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView notiDialogMessage, @NonNull AppCompatButton notiDialogOk,
      @NonNull AppCompatButton notiDialogViewChat, @NonNull MaterialTextView tvDialogNotificationHeader,
      @NonNull View viewSaprator) {
    this.rootView = rootView;
    this.notiDialogMessage = notiDialogMessage;
    this.notiDialogOk = notiDialogOk;
    this.notiDialogViewChat = notiDialogViewChat;
    this.tvDialogNotificationHeader = tvDialogNotificationHeader;
    this.viewSaprator = viewSaprator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so breaking out carries the failing view's id to the error after
    // the block.
    missingId: {
      id = R.id.noti_dialog_message;
      // The assignment casts to MaterialTextView; a view with this id of another class throws
      // ClassCastException instead of being reported as missing.
      MaterialTextView notiDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (notiDialogMessage == null) {
        break missingId;
      }

      id = R.id.noti_dialog_ok;
      AppCompatButton notiDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (notiDialogOk == null) {
        break missingId;
      }

      id = R.id.noti_dialog_view_chat;
      AppCompatButton notiDialogViewChat = ViewBindings.findChildViewById(rootView, id);
      if (notiDialogViewChat == null) {
        break missingId;
      }

      id = R.id.tvDialogNotificationHeader;
      MaterialTextView tvDialogNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNotificationHeader == null) {
        break missingId;
      }

      id = R.id.viewSaprator;
      // Typed as plain View, so any view class with this id satisfies the lookup.
      View viewSaprator = ViewBindings.findChildViewById(rootView, id);
      if (viewSaprator == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogNotificationBinding((LinearLayout) rootView, notiDialogMessage, notiDialogOk,
          notiDialogViewChat, tvDialogNotificationHeader, viewSaprator);
    }
    // For example, if both buttons exist but tvDialogNotificationHeader does not, the fourth
    // lookup breaks out and the message names tvDialogNotificationHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
