/*
 * Binds the past_trips layout, whose root is a RelativeLayout holding an XListView, an
 * ImageButton, a nested RelativeLayout, a BTextView and a TextView. inflate builds the layout and
 * passes it to bind. bind resolves all five children by ID and builds the binding only when every
 * one is found; otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.velratra.taxizoneclients.utils.custom.view.XListView;

public final class PastTripsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XListView listhistory;

  @NonNull
  public final ImageButton recancel;

  /**
   * A nested RelativeLayout found by its own ID, a separate object from rootView.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final TextView tvNoItems;

  private PastTripsBinding(@NonNull RelativeLayout rootView, @NonNull XListView listhistory,
      @NonNull ImageButton recancel, @NonNull RelativeLayout rlTop, @NonNull BTextView textView14,
      @NonNull TextView tvNoItems) {
    this.rootView = rootView;
    this.listhistory = listhistory;
    this.recancel = recancel;
    this.rlTop = rlTop;
    this.textView14 = textView14;
    this.tvNoItems = tvNoItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while addView below attaches the root
    // only on request.
    View root = inflater.inflate(R.layout.past_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastTripsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // Children are searched in field order, listhistory first. If listhistory and recancel are
      // found but rl_top is not, the search stops there and textView14 and tv_no_items are never
      // looked up.
      id = R.id.listhistory;
      XListView listhistory = ViewBindings.findChildViewById(rootView, id);
      if (listhistory == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      // The lookup uses the underscored XML ID, rl_top, while the field name is rlTop.
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tv_no_items;
      TextView tvNoItems = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItems == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or the cast throws ClassCastException.
      return new PastTripsBinding((RelativeLayout) rootView, listhistory, recancel, rlTop,
          textView14, tvNoItems);
    }
    // The name comes from whichever ID was assigned last, so it identifies exactly the child that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
