/*
 * Holds typed references to the fare info item's views: a drawee icon, the fare and label text
 * views, and the linear layouts that group them. Both inflate overloads end in bind. bind resolves
 * thirteen children by ID in a fixed order and builds the binding only when all of them are found.
 * A single missing view aborts the whole bind with an exception that names it.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FareInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BTextView estFare;

  @NonNull
  public final BTextView estFarePerKm;

  @NonNull
  public final BTextView estFarePerMin;

  /**
   * Typed as a Fresco SimpleDraweeView, so the view with this ID must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final BTextView text1;

  @NonNull
  public final BTextView text3;

  @NonNull
  public final BTextView text4;

  @NonNull
  public final BTextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FareInfoItemBinding(@NonNull LinearLayout rootView, @NonNull BTextView estFare,
      @NonNull BTextView estFarePerKm, @NonNull BTextView estFarePerMin,
      @NonNull SimpleDraweeView icon, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layoutCategory,
      @NonNull LinearLayout layoutInfo, @NonNull BTextView text1, @NonNull BTextView text3,
      @NonNull BTextView text4, @NonNull BTextView title) {
    this.rootView = rootView;
    this.estFare = estFare;
    this.estFarePerKm = estFarePerKm;
    this.estFarePerMin = estFarePerMin;
    this.icon = icon;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutCategory = layoutCategory;
    this.layoutInfo = layoutInfo;
    this.text1 = text1;
    this.text3 = text3;
    this.text4 = text4;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent layout params and stays unattached until the caller
   * adds it.
   */
  @NonNull
  public static FareInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, is returned. A non-null
    // parent still supplies layout params, and attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fare_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, and only the first missing view is reported. For example, a
   * layout lacking both layout2 and title reports layout2, because the block breaks before title
   * is searched.
   */
  @NonNull
  public static FareInfoItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.est_fare;
      BTextView estFare = ViewBindings.findChildViewById(rootView, id);
      if (estFare == null) {
        break missingId;
      }

      id = R.id.est_fare_per_km;
      BTextView estFarePerKm = ViewBindings.findChildViewById(rootView, id);
      if (estFarePerKm == null) {
        break missingId;
      }

      id = R.id.est_fare_per_min;
      BTextView estFarePerMin = ViewBindings.findChildViewById(rootView, id);
      if (estFarePerMin == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.text1;
      BTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text3;
      BTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      BTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.title;
      BTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top view must be a LinearLayout.
      // ViewBindings.findChildViewById searches only the root's descendants, never the root
      // itself.
      return new FareInfoItemBinding((LinearLayout) rootView, estFare, estFarePerKm, estFarePerMin,
          icon, layout1, layout2, layout3, layoutCategory, layoutInfo, text1, text3, text4, title);
    }
    // getResourceName turns the failed ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
