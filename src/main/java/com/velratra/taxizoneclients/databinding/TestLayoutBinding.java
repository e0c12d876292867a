/*
 * Binds the test_layout layout, whose root is a CoordinatorLayout, onto fifteen typed public
 * fields. One field, msaSearchLayout, is not a view but a nested MainScreenSearchHeaderBinding
 * built from an included child. Both inflate overloads delegate to bind. bind looks up the ids in
 * a fixed order, builds the nested binding as soon as its container view is found, and throws
 * naming the first id that is absent. A built binding therefore has every field set, and none of
 * its fields change afterwards.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textview.MaterialTextView;

public final class TestLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox cbShareRide;

  @NonNull
  public final ImageView drawicon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final LinearLayout layoutLocationRideShareButtons;

  /**
   * layoutPayMethodPlaceHolder and layoutRideButtonsPlaceHolder are typed as plain View, so
   * callers must cast to use anything beyond View methods.
   */
  @NonNull
  public final View layoutPayMethodPlaceHolder;

  @NonNull
  public final View layoutRideButtonsPlaceHolder;

  @NonNull
  public final LinearLayout layoutRideSharing;

  @NonNull
  public final LinearLayout llCenterLayout;

  @NonNull
  public final LinearLayout llTapLayout;

  /**
   * Holds the binding of the included search header rather than its root view. The root view is
   * reached through this binding's getRoot, assuming the nested class follows the same ViewBinding
   * contract.
   */
  @NonNull
  public final MainScreenSearchHeaderBinding msaSearchLayout;

  /**
   * Assigned from a lookup typed as MaterialTextView, so the view with the textView4 id must be
   * that class or a subclass.
   */
  @NonNull
  public final MaterialTextView textView4;

  @NonNull
  public final TextView tvCenterText;

  @NonNull
  public final TextView tvTaphereText;

  /**
   * Private, and called only from bind after every lookup has succeeded. msaSearchLayout arrives
   * as the nested binding, not as the raw view.
   */
  private TestLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull CheckBox cbShareRide,
      @NonNull ImageView drawicon, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView imgMyLocation, @NonNull LinearLayout layoutInternetError,
      @NonNull LinearLayout layoutLocationRideShareButtons, @NonNull View layoutPayMethodPlaceHolder,
      @NonNull View layoutRideButtonsPlaceHolder, @NonNull LinearLayout layoutRideSharing,
      @NonNull LinearLayout llCenterLayout, @NonNull LinearLayout llTapLayout,
      @NonNull MainScreenSearchHeaderBinding msaSearchLayout, @NonNull MaterialTextView textView4,
      @NonNull TextView tvCenterText, @NonNull TextView tvTaphereText) {
    this.rootView = rootView;
    this.cbShareRide = cbShareRide;
    this.drawicon = drawicon;
    this.headerLayout = headerLayout;
    this.imgMyLocation = imgMyLocation;
    this.layoutInternetError = layoutInternetError;
    this.layoutLocationRideShareButtons = layoutLocationRideShareButtons;
    this.layoutPayMethodPlaceHolder = layoutPayMethodPlaceHolder;
    this.layoutRideButtonsPlaceHolder = layoutRideButtonsPlaceHolder;
    this.layoutRideSharing = layoutRideSharing;
    this.llCenterLayout = llCenterLayout;
    this.llTapLayout = llTapLayout;
    this.msaSearchLayout = msaSearchLayout;
    this.textView4 = textView4;
    this.tvCenterText = tvCenterText;
    this.tvTaphereText = tvTaphereText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the CoordinatorLayout root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for that container.
    // Attaching is done manually just below, and only when asked for.
    View root = inflater.inflate(R.layout.test_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id set to that lookup. If layoutRideSharing and
    // tv_taphere_text were both missing, for example, only layoutRideSharing would be reported.
    missingId: {
      id = R.id.cbShareRide;
      CheckBox cbShareRide = ViewBindings.findChildViewById(rootView, id);
      if (cbShareRide == null) {
        break missingId;
      }

      id = R.id.drawicon;
      ImageView drawicon = ViewBindings.findChildViewById(rootView, id);
      if (drawicon == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgMyLocation;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutLocationRideShareButtons;
      LinearLayout layoutLocationRideShareButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationRideShareButtons == null) {
        break missingId;
      }

      id = R.id.layoutPayMethodPlaceHolder;
      View layoutPayMethodPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayMethodPlaceHolder == null) {
        break missingId;
      }

      id = R.id.layoutRideButtonsPlaceHolder;
      View layoutRideButtonsPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutRideButtonsPlaceHolder == null) {
        break missingId;
      }

      id = R.id.layoutRideSharing;
      LinearLayout layoutRideSharing = ViewBindings.findChildViewById(rootView, id);
      if (layoutRideSharing == null) {
        break missingId;
      }

      id = R.id.ll_center_layout;
      LinearLayout llCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCenterLayout == null) {
        break missingId;
      }

      id = R.id.ll_tap_layout;
      LinearLayout llTapLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTapLayout == null) {
        break missingId;
      }

      id = R.id.msa_search_layout;
      // The included layout's container is first found as a plain View and checked for null like
      // the other ids.
      View msaSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (msaSearchLayout == null) {
        break missingId;
      }
      // The nested bind runs before textView4, tv_center_text and tv_taphere_text are looked up.
      // The nested header is therefore bound first, and any failure it raises comes before those
      // three are checked.
      MainScreenSearchHeaderBinding binding_msaSearchLayout = MainScreenSearchHeaderBinding.bind(msaSearchLayout);

      id = R.id.textView4;
      MaterialTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_center_text;
      TextView tvCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tv_taphere_text;
      TextView tvTaphereText = ViewBindings.findChildViewById(rootView, id);
      if (tvTaphereText == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout. The nested binding, not the
      // msaSearchLayout view, is passed to the constructor.
      return new TestLayoutBinding((CoordinatorLayout) rootView, cbShareRide, drawicon, headerLayout,
          imgMyLocation, layoutInternetError, layoutLocationRideShareButtons,
          layoutPayMethodPlaceHolder, layoutRideButtonsPlaceHolder, layoutRideSharing, llCenterLayout,
          llTapLayout, binding_msaSearchLayout, textView4, tvCenterText, tvTaphereText);
    }
    // id holds the lookup that broke out of the block, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
