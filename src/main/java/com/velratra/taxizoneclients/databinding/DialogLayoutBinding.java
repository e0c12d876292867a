/*
 * Collects typed references to the views of the fare dialog layout, rooted in a RelativeLayout: a
 * button, fourteen text views, an image view, five LinearLayouts and six plain Views. Callers
 * inflate through one of the two inflate overloads or hand an existing root to bind, and every
 * path ends in bind. bind looks up all twenty-seven views by id in a fixed order. A binding is
 * built only if every lookup succeeds; otherwise bind throws, naming the first view it could not
 * find. The fields are final and set once by the private constructor.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class DialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout.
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
  public final BTextView estFareShare;

  /**
   * Declared as a plain ImageView, so bind accepts an ImageView or any subclass carrying this id.
   */
  @NonNull
  public final ImageView ivTraffic;

  /**
   * The container views are held like any other child; the binding only stores them and sets
   * nothing on them.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout layout6;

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

  @NonNull
  public final BTextView text7;

  @NonNull
  public final BTextView traffic;

  @NonNull
  public final BTextView tvFarePolicy;

  /**
   * These six are typed as plain View, so their lookups accept a view of any class with the
   * matching id; only absence makes bind fail.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Private so the only way to get an instance is through bind, after all twenty-seven views have
   * been found; the arguments are stored as passed.
   */
  private DialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull BButton dialogButtonOK,
      @NonNull BTextView dis, @NonNull BTextView estFare, @NonNull BTextView estFarePerKm,
      @NonNull BTextView estFarePerMin, @NonNull BTextView estFareShare,
      @NonNull ImageView ivTraffic, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layout5, @NonNull LinearLayout layout6,
      @NonNull BTextView text, @NonNull BTextView text1, @NonNull BTextView text2,
      @NonNull BTextView text3, @NonNull BTextView text4, @NonNull BTextView text5,
      @NonNull BTextView text7, @NonNull BTextView traffic, @NonNull BTextView tvFarePolicy,
      @NonNull View view, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.dialogButtonOK = dialogButtonOK;
    this.dis = dis;
    this.estFare = estFare;
    this.estFarePerKm = estFarePerKm;
    this.estFarePerMin = estFarePerMin;
    this.estFareShare = estFareShare;
    this.ivTraffic = ivTraffic;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.text = text;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text7 = text7;
    this.traffic = traffic;
    this.tvFarePolicy = tvFarePolicy;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached so bind is handed the layout root; the parent still supplies
    // layout params when given.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break carries the id of the failing lookup out of the
    // block to the error below.
    missingId: {
      id = R.id.dialogButtonOK;
      // dialogButtonOK is looked up first, so a tree lacking it reports that id even if other
      // views are absent too.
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

      id = R.id.est_fare_share;
      BTextView estFareShare = ViewBindings.findChildViewById(rootView, id);
      if (estFareShare == null) {
        break missingId;
      }

      id = R.id.ivTraffic;
      // The result is cast to ImageView at this assignment; a view with this id of an unrelated
      // class throws ClassCastException rather than being reported as missing.
      ImageView ivTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivTraffic == null) {
        break missingId;
      }

      id = R.id.layout1;
      // The LinearLayout lookups follow the same pattern; a view with one of these ids that is not
      // a LinearLayout fails the cast rather than the null check.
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

      id = R.id.layout5;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layout6;
      LinearLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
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

      id = R.id.text7;
      BTextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.traffic;
      BTextView traffic = ViewBindings.findChildViewById(rootView, id);
      if (traffic == null) {
        break missingId;
      }

      id = R.id.tvFarePolicy;
      BTextView tvFarePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvFarePolicy == null) {
        break missingId;
      }

      id = R.id.view;
      // view through view5 use the plain View type, so only absence of the id stops bind at these
      // steps.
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

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root is cast to RelativeLayout here, which
      // throws ClassCastException for a root of another type.
      return new DialogLayoutBinding((RelativeLayout) rootView, dialogButtonOK, dis, estFare,
          estFarePerKm, estFarePerMin, estFareShare, ivTraffic, layout1, layout2, layout3, layout5,
          layout6, text, text1, text2, text3, text4, text5, text7, traffic, tvFarePolicy, view,
          view1, view2, view3, view4, view5);
    }
    // id names the first failing lookup in the order above; for example, if est_fare is absent
    // while dialogButtonOK and dis are found, the message names est_fare.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing with the resource name surfaces a layout mismatch at bind time instead of later
    // when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
