/*
 * Binds the views of the activity_main_screen_map layout to typed final fields, so callers reach
 * them without their own findViewById calls. Both inflate overloads inflate the layout and then
 * hand its root to bind. bind looks up each required child ID in a fixed order and, on the first
 * one not found, throws a NullPointerException naming that ID's resource. The root itself is a
 * CoordinatorLayout and is stored twice, as the value getRoot returns and as drawerLayout. The
 * msa_search_layout child is wrapped in its own MainScreenSearchHeaderMapBinding rather than
 * stored as a plain View.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.NonScrollRecyclerView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityMainScreenMapBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as drawerLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a looked-up child: bind fills it by casting the root view itself, so it is the same
   * instance as rootView.
   */
  @NonNull
  public final CoordinatorLayout drawerLayout;

  @NonNull
  public final EditText etSearchAddress;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackChoosingFromMap;

  @NonNull
  public final ImageView ivBackToMain;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivIconChooseFromMap;

  @NonNull
  public final ImageView ivIconYourLocation;

  @NonNull
  public final ConstraintLayout layoutChooseFromMap;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ConstraintLayout layoutLocations;

  @NonNull
  public final ConstraintLayout layoutSearchAddress;

  @NonNull
  public final ConstraintLayout layoutYourLocation;

  @NonNull
  public final LinearLayout llCenterLayout;

  @NonNull
  public final LinearLayout llTapLayout;

  /**
   * Holds a nested binding for the msa_search_layout view, so the header's own children are
   * reached through this object rather than through this class.
   */
  @NonNull
  public final MainScreenSearchHeaderMapBinding msaSearchLayout;

  @NonNull
  public final MaterialTextView msaTvAddStops;

  @NonNull
  public final MaterialTextView msaTvPickupSearchDetails;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared with the custom NonScrollRecyclerView type, so the view with this ID in the layout
   * must be of that class or a subclass, or the typed assignment in bind fails.
   */
  @NonNull
  public final NonScrollRecyclerView recyclerViewStopPoints;

  @NonNull
  public final ListView searchResultLV;

  @NonNull
  public final ConstraintLayout topHeaderLayout;

  @NonNull
  public final TextView tvCenterText;

  @NonNull
  public final MaterialTextView tvChooseFromMap;

  @NonNull
  public final MaterialTextView tvSubmitLocations;

  @NonNull
  public final TextView tvTaphereText;

  @NonNull
  public final MaterialTextView tvTotalDistance;

  @NonNull
  public final MaterialTextView tvYourLocation;

  @NonNull
  public final View vCFM;

  @NonNull
  public final View vDYL;

  /**
   * Private, and bind is its only caller, so every instance has all fields set to views that bind
   * actually found.
   */
  private ActivityMainScreenMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout drawerLayout, @NonNull EditText etSearchAddress,
      @NonNull ImageView imgMyLocation, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackChoosingFromMap, @NonNull ImageView ivBackToMain,
      @NonNull ImageView ivClear, @NonNull ImageView ivIconChooseFromMap,
      @NonNull ImageView ivIconYourLocation, @NonNull ConstraintLayout layoutChooseFromMap,
      @NonNull LinearLayout layoutInternetError, @NonNull ConstraintLayout layoutLocations,
      @NonNull ConstraintLayout layoutSearchAddress, @NonNull ConstraintLayout layoutYourLocation,
      @NonNull LinearLayout llCenterLayout, @NonNull LinearLayout llTapLayout,
      @NonNull MainScreenSearchHeaderMapBinding msaSearchLayout,
      @NonNull MaterialTextView msaTvAddStops, @NonNull MaterialTextView msaTvPickupSearchDetails,
      @NonNull RecyclerView recyclerView, @NonNull NonScrollRecyclerView recyclerViewStopPoints,
      @NonNull ListView searchResultLV, @NonNull ConstraintLayout topHeaderLayout,
      @NonNull TextView tvCenterText, @NonNull MaterialTextView tvChooseFromMap,
      @NonNull MaterialTextView tvSubmitLocations, @NonNull TextView tvTaphereText,
      @NonNull MaterialTextView tvTotalDistance, @NonNull MaterialTextView tvYourLocation,
      @NonNull View vCFM, @NonNull View vDYL) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.etSearchAddress = etSearchAddress;
    this.imgMyLocation = imgMyLocation;
    this.ivBack = ivBack;
    this.ivBackChoosingFromMap = ivBackChoosingFromMap;
    this.ivBackToMain = ivBackToMain;
    this.ivClear = ivClear;
    this.ivIconChooseFromMap = ivIconChooseFromMap;
    this.ivIconYourLocation = ivIconYourLocation;
    this.layoutChooseFromMap = layoutChooseFromMap;
    this.layoutInternetError = layoutInternetError;
    this.layoutLocations = layoutLocations;
    this.layoutSearchAddress = layoutSearchAddress;
    this.layoutYourLocation = layoutYourLocation;
    this.llCenterLayout = llCenterLayout;
    this.llTapLayout = llTapLayout;
    this.msaSearchLayout = msaSearchLayout;
    this.msaTvAddStops = msaTvAddStops;
    this.msaTvPickupSearchDetails = msaTvPickupSearchDetails;
    this.recyclerView = recyclerView;
    this.recyclerViewStopPoints = recyclerViewStopPoints;
    this.searchResultLV = searchResultLV;
    this.topHeaderLayout = topHeaderLayout;
    this.tvCenterText = tvCenterText;
    this.tvChooseFromMap = tvChooseFromMap;
    this.tvSubmitLocations = tvSubmitLocations;
    this.tvTaphereText = tvTaphereText;
    this.tvTotalDistance = tvTotalDistance;
    this.tvYourLocation = tvYourLocation;
    this.vCFM = vCFM;
    this.vDYL = vDYL;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use the root without
   * a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until someone adds it to one.
   */
  @NonNull
  public static ActivityMainScreenMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainScreenMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot is
    // always false here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main_screen_map, parent, false);
    // When attachToParent is true, the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not fill any fields; bind does the lookups and can throw if the
    // inflated layout lacks a required ID.
    return bind(root);
  }

  @NonNull
  public static ActivityMainScreenMapBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given root is not a CoordinatorLayout, before any child
    // lookup runs.
    CoordinatorLayout drawerLayout = (CoordinatorLayout) rootView;

    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed and can be turned into a name below.
    int id;
    // Each lookup sets id first and breaks out of this block on null, so the return at the end of
    // the block is reached only when every required view was found.
    missingId: {
      id = R.id.etSearchAddress;
      // findChildViewById returns null when no view below rootView has the ID. The generic result
      // is cast to the declared local type, so a view of the wrong class throws ClassCastException
      // here rather than breaking out.
      EditText etSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAddress == null) {
        break missingId;
      }

      id = R.id.imgMyLocation;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackChoosingFromMap;
      ImageView ivBackChoosingFromMap = ViewBindings.findChildViewById(rootView, id);
      if (ivBackChoosingFromMap == null) {
        break missingId;
      }

      id = R.id.ivBackToMain;
      ImageView ivBackToMain = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToMain == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivIconChooseFromMap;
      ImageView ivIconChooseFromMap = ViewBindings.findChildViewById(rootView, id);
      if (ivIconChooseFromMap == null) {
        break missingId;
      }

      id = R.id.ivIconYourLocation;
      ImageView ivIconYourLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivIconYourLocation == null) {
        break missingId;
      }

      id = R.id.layoutChooseFromMap;
      ConstraintLayout layoutChooseFromMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseFromMap == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutLocations;
      ConstraintLayout layoutLocations = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocations == null) {
        break missingId;
      }

      id = R.id.layoutSearchAddress;
      ConstraintLayout layoutSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchAddress == null) {
        break missingId;
      }

      id = R.id.layoutYourLocation;
      ConstraintLayout layoutYourLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourLocation == null) {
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
      // Looked up as a plain View first, because the header's fields come from its own binding
      // rather than from this class.
      View msaSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (msaSearchLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view. The
      // local holds the nested binding that fills the msaSearchLayout field.
      MainScreenSearchHeaderMapBinding binding_msaSearchLayout = MainScreenSearchHeaderMapBinding.bind(msaSearchLayout);

      id = R.id.msa_tv_add_stops;
      MaterialTextView msaTvAddStops = ViewBindings.findChildViewById(rootView, id);
      if (msaTvAddStops == null) {
        break missingId;
      }

      id = R.id.msa_tv_pickup_search_details;
      MaterialTextView msaTvPickupSearchDetails = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickupSearchDetails == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewStopPoints;
      // Same null-check pattern as the other lookups, but typed to the custom class so the field
      // can expose NonScrollRecyclerView members.
      NonScrollRecyclerView recyclerViewStopPoints = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStopPoints == null) {
        break missingId;
      }

      id = R.id.searchResultLV;
      ListView searchResultLV = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLV == null) {
        break missingId;
      }

      id = R.id.topHeaderLayout;
      ConstraintLayout topHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderLayout == null) {
        break missingId;
      }

      id = R.id.tv_center_text;
      TextView tvCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tvChooseFromMap;
      MaterialTextView tvChooseFromMap = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseFromMap == null) {
        break missingId;
      }

      id = R.id.tvSubmitLocations;
      MaterialTextView tvSubmitLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitLocations == null) {
        break missingId;
      }

      id = R.id.tv_taphere_text;
      TextView tvTaphereText = ViewBindings.findChildViewById(rootView, id);
      if (tvTaphereText == null) {
        break missingId;
      }

      id = R.id.tvTotalDistance;
      MaterialTextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tvYourLocation;
      MaterialTextView tvYourLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvYourLocation == null) {
        break missingId;
      }

      id = R.id.vCFM;
      View vCFM = ViewBindings.findChildViewById(rootView, id);
      if (vCFM == null) {
        break missingId;
      }

      id = R.id.vDYL;
      View vDYL = ViewBindings.findChildViewById(rootView, id);
      if (vDYL == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as drawerLayout, which
      // is why both fields always refer to one object.
      return new ActivityMainScreenMapBinding((CoordinatorLayout) rootView, drawerLayout,
          etSearchAddress, imgMyLocation, ivBack, ivBackChoosingFromMap, ivBackToMain, ivClear,
          ivIconChooseFromMap, ivIconYourLocation, layoutChooseFromMap, layoutInternetError,
          layoutLocations, layoutSearchAddress, layoutYourLocation, llCenterLayout, llTapLayout,
          binding_msaSearchLayout, msaTvAddStops, msaTvPickupSearchDetails, recyclerView,
          recyclerViewStopPoints, searchResultLV, topHeaderLayout, tvCenterText, tvChooseFromMap,
          tvSubmitLocations, tvTaphereText, tvTotalDistance, tvYourLocation, vCFM, vDYL);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name. For example, if ivClear was missing, id is R.id.ivClear and the name ends in
    // "id/ivClear".
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so callers that inflate or bind a layout missing any of
    // these IDs fail at bind time, before using any field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
