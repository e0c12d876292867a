/*
 * Connects the inflated upcoming layout to typed fields: a list view, a cancel image button, a top
 * RelativeLayout, a BTextView and a no-items TextView. Both inflate methods create the view tree
 * and pass its root to bind. bind looks up each required child by id and throws at the first one
 * that is absent, so any binding it returns has every field set. Callers reach the views through
 * the public final fields and the root through getRoot.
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

public final class UpcomingLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it with the inflated view cast to RelativeLayout, so a layout
   * whose top element is some other type fails with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XListView listupcoming;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final TextView tvNoItems;

  private UpcomingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull XListView listupcoming,
      @NonNull ImageButton recancel, @NonNull RelativeLayout rlTop, @NonNull BTextView textView14,
      @NonNull TextView tvNoItems) {
    this.rootView = rootView;
    this.listupcoming = listupcoming;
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
  public static UpcomingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so parent only supplies layout parameters and
    // attaching is left to the next step. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.upcoming_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block, and id still holds the id that was
    // just tried. If listupcoming is found but recancel is not, id equals R.id.recancel when the
    // code below runs, and later ids are never looked up.
    missingId: {
      id = R.id.listupcoming;
      XListView listupcoming = ViewBindings.findChildViewById(rootView, id);
      if (listupcoming == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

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

      return new UpcomingLayoutBinding((RelativeLayout) rootView, listupcoming, recancel, rlTop,
          textView14, tvNoItems);
    }
    // getResourceName turns the numeric id into a name of the form package:id/recancel. Only the
    // first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
