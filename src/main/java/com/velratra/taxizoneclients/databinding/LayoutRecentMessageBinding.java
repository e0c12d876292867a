/*
 * Binds a card showing a recent chat entry: a SimpleDraweeView for the user image and BTextView
 * fields for the username, message and reply. The inflate overloads build the layout and pass its
 * root to bind. bind resolves the four children by id in order and throws on the first one absent.
 * The root must be a CardView for the final cast to succeed.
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
import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutRecentMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SimpleDraweeView ivChatUser;

  @NonNull
  public final BTextView tvChatMessage;

  @NonNull
  public final BTextView tvChatReply;

  @NonNull
  public final BTextView tvChatUsername;

  private LayoutRecentMessageBinding(@NonNull CardView rootView,
      @NonNull SimpleDraweeView ivChatUser, @NonNull BTextView tvChatMessage,
      @NonNull BTextView tvChatReply, @NonNull BTextView tvChatUsername) {
    this.rootView = rootView;
    this.ivChatUser = ivChatUser;
    this.tvChatMessage = tvChatMessage;
    this.tvChatReply = tvChatReply;
    this.tvChatUsername = tvChatUsername;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the card is neither attached nor given layout params from a container.
   */
  @NonNull
  public static LayoutRecentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the card itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_recent_message, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentMessageBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by its id below.
    int id;
    // The checks run in the order ivChatUser, tvChatMessage, tvChatReply, tvChatUsername, so if
    // the last two are both missing the error names tvChatReply.
    missingId: {
      id = R.id.ivChatUser;
      SimpleDraweeView ivChatUser = ViewBindings.findChildViewById(rootView, id);
      if (ivChatUser == null) {
        break missingId;
      }

      id = R.id.tvChatMessage;
      BTextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      id = R.id.tvChatReply;
      BTextView tvChatReply = ViewBindings.findChildViewById(rootView, id);
      if (tvChatReply == null) {
        break missingId;
      }

      id = R.id.tvChatUsername;
      BTextView tvChatUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUsername == null) {
        break missingId;
      }

      // The CardView cast happens only here, after all four lookups, so a missing id is reported
      // before a wrong root type.
      return new LayoutRecentMessageBinding((CardView) rootView, ivChatUser, tvChatMessage,
          tvChatReply, tvChatUsername);
    }
    // Turns the id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
