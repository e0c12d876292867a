/*
 * Wraps the share_dialog_layout so callers reach its OK button, estimate texts, row layouts and
 * divider views through typed final fields. Inflating always ends in bind on the new root; bind
 * can also be called on an existing root. bind looks up each of the nineteen children in a fixed
 * order, stops at the first missing one and throws with its resource name. Only a complete set of
 * views reaches the private constructor, so no field of a built object is null.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BTextView;

/**
 * All fields are final and set once, so the object reflects the view tree as it stood when bind
 * ran.
 */
public final class ShareDialogLayoutBinding implements ViewBinding {
  /**
   * Unlike the other layouts here, this root is a RelativeLayout; bind casts to that type, so a
   * root of another class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BButton dialogButtonOK;

  @NonNull
  public final BTextView dis;

  @NonNull
  public final BTextView estFare;

  @NonNull
  public final BTextView estFarePerKm;

  @NonNull
  public final BTextView estFarePerMin;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final BTextView text;

  @NonNull
  public final BTextView text1;

  @NonNull
  public final BTextView text2;

  @NonNull
  public final BTextView text3;

  @NonNull
  public final BTextView text4;

  @NonNull
  public final BTextView text5;

  /**
   * The four view fields are typed only as View, so any subclass method needs a cast by the
   * caller.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private ShareDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BButton dialogButtonOK, @NonNull BTextView dis, @NonNull BTextView estFare,
      @NonNull BTextView estFarePerKm, @NonNull BTextView estFarePerMin,
      @NonNull LinearLayout layout, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull BTextView text, @NonNull BTextView text1,
      @NonNull BTextView text2, @NonNull BTextView text3, @NonNull BTextView text4,
      @NonNull BTextView text5, @NonNull View view, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.dialogButtonOK = dialogButtonOK;
    this.dis = dis;
    this.estFare = estFare;
    this.estFarePerKm = estFarePerKm;
    this.estFarePerMin = estFarePerMin;
    this.layout = layout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.text = text;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Returns the narrowed RelativeLayout type so callers can use its layout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes are not resolved, so the caller must give the
   * root layout parameters when placing it.
   */
  @NonNull
  public static ShareDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout parameters for that container, with
   * attach always false; the root is then added by hand when attachToParent is true, which needs a
   * non-null parent in that case.
   */
  @NonNull
  public static ShareDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root's children and their descendants, not the root itself, and casts
   * the result to the declared type of its local.
   */
  @NonNull
  public static ShareDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its ID in id before searching, so a break leaves id naming the first view
    // not found; for example, if text3 is absent, id holds R.id.text3 and text4 onward are never
    // searched.
    missingId: {
      id = R.id.dialogButtonOK;
      BButton dialogButtonOK = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonOK == null) {
        break missingId;
      }

      id = R.id.dis;
      BTextView dis = ViewBindings.findChildViewById(rootView, id);
      if (dis == null) {
        break missingId;
      }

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

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      id = R.id.text;
      BTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      BTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      BTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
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

      id = R.id.text5;
      BTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root is cast here to fill the
      // rootView slot.
      return new ShareDialogLayoutBinding((RelativeLayout) rootView, dialogButtonOK, dis, estFare,
          estFarePerKm, estFarePerMin, layout, layout1, layout2, layout3, text, text1, text2, text3,
          text4, text5, view, view1, view2, view3);
    }
    // Only reached through a break. getResourceName turns the saved integer ID into its full name,
    // such as one ending in id/est_fare, and that name is appended to the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
