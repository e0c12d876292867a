/*
 * Binds a custom button layout whose root is a CardView to its clickable ConstraintLayout, an icon
 * ImageView, a plain spacer View and two TextViews for the button text and its description. Both
 * inflate methods create the tree and then call bind. bind first takes the card from the root and
 * then resolves the five children in order, throwing at the first one that is missing.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;

public final class ViewMyCustomButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView. bind assigns both from the root rather than through a child
   * search.
   */
  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final ConstraintLayout clickableContainer;

  @NonNull
  public final ImageView ivButtonIcon;

  /**
   * Typed as a plain View, so only the found view's id matters, not its widget class.
   */
  @NonNull
  public final View startSpace;

  @NonNull
  public final TextView tvButtonDesc;

  @NonNull
  public final TextView tvButtonText;

  private ViewMyCustomButtonBinding(@NonNull CardView rootView, @NonNull CardView cardViewContainer,
      @NonNull ConstraintLayout clickableContainer, @NonNull ImageView ivButtonIcon,
      @NonNull View startSpace, @NonNull TextView tvButtonDesc, @NonNull TextView tvButtonText) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.clickableContainer = clickableContainer;
    this.ivButtonIcon = ivButtonIcon;
    this.startSpace = startSpace;
    this.tvButtonDesc = tvButtonDesc;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only supplies layout parameters. addView below performs any
    // requested attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_my_custom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCustomButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id lookup. A non-CardView root therefore throws
      // ClassCastException before a missing child could be reported. The cast is needed because
      // ViewBindings.findChildViewById looks only below rootView and would never return the root.
      CardView cardViewContainer = (CardView) rootView;

      id = R.id.clickableContainer;
      ConstraintLayout clickableContainer = ViewBindings.findChildViewById(rootView, id);
      if (clickableContainer == null) {
        break missingId;
      }

      id = R.id.ivButtonIcon;
      ImageView ivButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonIcon == null) {
        break missingId;
      }

      id = R.id.startSpace;
      View startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.tvButtonDesc;
      TextView tvButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonDesc == null) {
        break missingId;
      }

      id = R.id.tvButtonText;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      return new ViewMyCustomButtonBinding((CardView) rootView, cardViewContainer,
          clickableContainer, ivButtonIcon, startSpace, tvButtonDesc, tvButtonText);
    }
    // id is the first child id that was not found. For example, if ivButtonIcon is absent, the
    // message ends with a name of the form package:id/ivButtonIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
