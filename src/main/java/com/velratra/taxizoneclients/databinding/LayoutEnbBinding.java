/*
 * Binds the layout_enb resource, whose RelativeLayout root contains a CardView and three
 * TextViews, all required. inflate feeds its fresh root into bind, which resolves each child by id
 * and builds the instance or throws for the first one missing.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;

public final class LayoutEnbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBtn;

  /**
   * A CardView found by id, held apart from the RelativeLayout root that getRoot() returns.
   */
  @NonNull
  public final CardView layout;

  @NonNull
  public final TextView numberCounter;

  @NonNull
  public final TextView subtractBtn;

  private LayoutEnbBinding(@NonNull RelativeLayout rootView, @NonNull TextView addBtn,
      @NonNull CardView layout, @NonNull TextView numberCounter, @NonNull TextView subtractBtn) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.layout = layout;
    this.numberCounter = numberCounter;
    this.subtractBtn = subtractBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_enb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids use underscores (add_btn, number_counter, subtract_btn) while the fields
      // are camel case, so a missing view is reported by its underscore resource name, not by its
      // field name.
      id = R.id.add_btn;
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.layout;
      CardView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.number_counter;
      TextView numberCounter = ViewBindings.findChildViewById(rootView, id);
      if (numberCounter == null) {
        break missingId;
      }

      id = R.id.subtract_btn;
      TextView subtractBtn = ViewBindings.findChildViewById(rootView, id);
      if (subtractBtn == null) {
        break missingId;
      }

      // addBtn, numberCounter and subtractBtn are all TextViews, so swapping them here would still
      // compile but would bind the wrong views.
      return new LayoutEnbBinding((RelativeLayout) rootView, addBtn, layout, numberCounter,
          subtractBtn);
    }
    // For instance, if add_btn and layout resolve but number_counter does not, id holds
    // R.id.number_counter and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
