/*
 * Wraps the view tree of the activity_booking_rental layout in one object whose fields point at
 * its named views, so callers need no further lookups. Control enters through inflate, which
 * builds the tree from the layout resource and passes its root to bind; bind may also be called
 * directly on a tree built elsewhere. bind looks up each required view in a fixed order and stops
 * at the first one absent, throwing an exception that names it; only when all are present does it
 * call the private constructor. Three included sub-layouts are stored as their own binding objects
 * rather than as plain views.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BButton;
import com.velratra.taxizoneclients.utils.custom.BEditText;
import com.velratra.taxizoneclients.utils.custom.BTextView;

/**
 * Every field is final and assigned once in the private constructor, and bind is the only caller
 * of that constructor, so an instance exists only when every view it references was found.
 */
public final class ActivityBookingRentalBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BButton btnContinue;

  @NonNull
  public final BEditText etPickupAddress;

  @NonNull
  public final BTextView etTripDate;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final LinearLayout layoutPackage;

  @NonNull
  public final RelativeLayout layoutPickupAddress;

  @NonNull
  public final RelativeLayout layoutTripDate;

  @NonNull
  public final ImageView msaIvPickupSearch;

  @NonNull
  public final ImageButton notiBack;

  @NonNull
  public final ScrollView parentScrollLayout;

  /**
   * Binding of an included layout, built in bind by wrapping the view found under
   * pay_mode_layout_include_id; the views inside the include are reached through this object.
   */
  @NonNull
  public final PayModeLayoutRentalOutstationBinding payModeLayoutIncludeId;

  @NonNull
  public final PromoLayoutRentalOutstationBinding promoLayoutIncludeId;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final RecyclerView rvPickupAddress;

  @NonNull
  public final View seprator;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LayoutTripTypesBinding tripTypesIncludeId;

  @NonNull
  public final BTextView tvCategoryLable;

  @NonNull
  public final BTextView tvFareNote;

  @NonNull
  public final BTextView tvPackageLable;

  @NonNull
  public final BTextView tvPickupAddress;

  @NonNull
  public final BTextView tvTripDateLabel;

  /**
   * Private, so instances come only from bind; it stores its arguments unchanged and makes no
   * checks, relying on bind having rejected any null.
   */
  private ActivityBookingRentalBinding(@NonNull ConstraintLayout rootView,
      @NonNull BButton btnContinue, @NonNull BEditText etPickupAddress,
      @NonNull BTextView etTripDate, @NonNull LinearLayout layoutCategory,
      @NonNull LinearLayout layoutInternetError, @NonNull LinearLayout layoutPackage,
      @NonNull RelativeLayout layoutPickupAddress, @NonNull RelativeLayout layoutTripDate,
      @NonNull ImageView msaIvPickupSearch, @NonNull ImageButton notiBack,
      @NonNull ScrollView parentScrollLayout,
      @NonNull PayModeLayoutRentalOutstationBinding payModeLayoutIncludeId,
      @NonNull PromoLayoutRentalOutstationBinding promoLayoutIncludeId,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvPackages,
      @NonNull RecyclerView rvPickupAddress, @NonNull View seprator, @NonNull BTextView textView14,
      @NonNull RelativeLayout topLayout, @NonNull LayoutTripTypesBinding tripTypesIncludeId,
      @NonNull BTextView tvCategoryLable, @NonNull BTextView tvFareNote,
      @NonNull BTextView tvPackageLable, @NonNull BTextView tvPickupAddress,
      @NonNull BTextView tvTripDateLabel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etPickupAddress = etPickupAddress;
    this.etTripDate = etTripDate;
    this.layoutCategory = layoutCategory;
    this.layoutInternetError = layoutInternetError;
    this.layoutPackage = layoutPackage;
    this.layoutPickupAddress = layoutPickupAddress;
    this.layoutTripDate = layoutTripDate;
    this.msaIvPickupSearch = msaIvPickupSearch;
    this.notiBack = notiBack;
    this.parentScrollLayout = parentScrollLayout;
    this.payModeLayoutIncludeId = payModeLayoutIncludeId;
    this.promoLayoutIncludeId = promoLayoutIncludeId;
    this.rvCategories = rvCategories;
    this.rvPackages = rvPackages;
    this.rvPickupAddress = rvPickupAddress;
    this.seprator = seprator;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tripTypesIncludeId = tripTypesIncludeId;
    this.tvCategoryLable = tvCategoryLable;
    this.tvFareNote = tvFareNote;
    this.tvPackageLable = tvPackageLable;
    this.tvPickupAddress = tvPickupAddress;
    this.tvTripDateLabel = tvTripDateLabel;
  }

  /**
   * Returns the outermost view of the tree, narrowed to ConstraintLayout; this is the view that
   * inflate adds to a parent when attachToParent is true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching, so the root gets no
   * layout params from a parent and the caller must attach it.
   */
  @NonNull
  public static ActivityBookingRentalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingRentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs; parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_booking_rental, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true while parent is null,
    // addView throws a NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingRentalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each break jumps past the return to the error code below, so the block ends either with a
    // complete binding or with the id of the first missing view. Lookups run in the written order;
    // for example, if both btnContinue and tvFareNote were absent, only btnContinue would be
    // reported.
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id.
      BButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etPickupAddress;
      BEditText etPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (etPickupAddress == null) {
        break missingId;
      }

      id = R.id.etTripDate;
      BTextView etTripDate = ViewBindings.findChildViewById(rootView, id);
      if (etTripDate == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutPackage;
      LinearLayout layoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackage == null) {
        break missingId;
      }

      id = R.id.layoutPickupAddress;
      RelativeLayout layoutPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickupAddress == null) {
        break missingId;
      }

      id = R.id.layoutTripDate;
      RelativeLayout layoutTripDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripDate == null) {
        break missingId;
      }

      id = R.id.msa_iv_pickup_search;
      ImageView msaIvPickupSearch = ViewBindings.findChildViewById(rootView, id);
      if (msaIvPickupSearch == null) {
        break missingId;
      }

      id = R.id.noti_Back;
      ImageButton notiBack = ViewBindings.findChildViewById(rootView, id);
      if (notiBack == null) {
        break missingId;
      }

      id = R.id.parentScrollLayout;
      ScrollView parentScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollLayout == null) {
        break missingId;
      }

      id = R.id.pay_mode_layout_include_id;
      View payModeLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (payModeLayoutIncludeId == null) {
        break missingId;
      }
      // The include is first found as a plain View, so the null check covers the include itself;
      // only then is it wrapped by its own binding, and that binding is what gets stored.
      PayModeLayoutRentalOutstationBinding binding_payModeLayoutIncludeId = PayModeLayoutRentalOutstationBinding.bind(payModeLayoutIncludeId);

      id = R.id.promo_layout_include_id;
      View promoLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (promoLayoutIncludeId == null) {
        break missingId;
      }
      PromoLayoutRentalOutstationBinding binding_promoLayoutIncludeId = PromoLayoutRentalOutstationBinding.bind(promoLayoutIncludeId);

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvPackages;
      RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvPackages == null) {
        break missingId;
      }

      id = R.id.rvPickupAddress;
      RecyclerView rvPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvPickupAddress == null) {
        break missingId;
      }

      id = R.id.seprator;
      View seprator = ViewBindings.findChildViewById(rootView, id);
      if (seprator == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.trip_types_include_id;
      // trip_types_include_id goes through the same find, check, then wrap steps as the other two
      // includes before LayoutTripTypesBinding.bind wraps it.
      View tripTypesIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (tripTypesIncludeId == null) {
        break missingId;
      }
      LayoutTripTypesBinding binding_tripTypesIncludeId = LayoutTripTypesBinding.bind(tripTypesIncludeId);

      id = R.id.tvCategoryLable;
      BTextView tvCategoryLable = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLable == null) {
        break missingId;
      }

      id = R.id.tvFareNote;
      BTextView tvFareNote = ViewBindings.findChildViewById(rootView, id);
      if (tvFareNote == null) {
        break missingId;
      }

      id = R.id.tvPackageLable;
      BTextView tvPackageLable = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageLable == null) {
        break missingId;
      }

      id = R.id.tvPickupAddress;
      BTextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      id = R.id.tvTripDateLabel;
      BTextView tvTripDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDateLabel == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The cast to ConstraintLayout happens here, after
      // all lookups, so a root of another type throws ClassCastException rather than the
      // missing-view exception.
      return new ActivityBookingRentalBinding((ConstraintLayout) rootView, btnContinue,
          etPickupAddress, etTripDate, layoutCategory, layoutInternetError, layoutPackage,
          layoutPickupAddress, layoutTripDate, msaIvPickupSearch, notiBack, parentScrollLayout,
          binding_payModeLayoutIncludeId, binding_promoLayoutIncludeId, rvCategories, rvPackages,
          rvPickupAddress, seprator, textView14, topLayout, binding_tripTypesIncludeId,
          tvCategoryLable, tvFareNote, tvPackageLable, tvPickupAddress, tvTripDateLabel);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, for
    // example "com.velratra.taxizoneclients:id/btnContinue". If id is not a known resource, it
    // throws Resources.NotFoundException instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
