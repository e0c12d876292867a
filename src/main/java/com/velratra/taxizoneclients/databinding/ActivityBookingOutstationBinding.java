/*
 * Holds typed references to the views of the outstation booking screen so callers can reach them
 * without repeated lookups. Instances come only from bind, which both inflate overloads call after
 * inflating R.layout.activity_booking_outstation. bind looks up every required ID under the given
 * root and wraps the three included sub-layouts in their own binding objects. It then hands
 * everything to the private constructor. Every field is final and set once, so a binding stays
 * tied to the view tree it was built from. A missing ID stops binding with a NullPointerException
 * naming that ID, so a partially filled object is never returned.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BEditText;
import com.velratra.taxizoneclients.utils.custom.BTextView;

/**
 * Implementing ViewBinding lets generic code obtain the screen's top view through getRoot without
 * knowing the concrete field list below.
 */
public final class ActivityBookingOutstationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BTextView btnContinue;

  @NonNull
  public final BEditText etDropAddress;

  @NonNull
  public final BEditText etPickupAddress;

  @NonNull
  public final BTextView etTripDate;

  @NonNull
  public final BTextView etTripEndDate;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final RelativeLayout layoutDropAddress;

  @NonNull
  public final ConstraintLayout layoutEndDate;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final RelativeLayout layoutPickupAddress;

  @NonNull
  public final RelativeLayout layoutTripDate;

  @NonNull
  public final RelativeLayout layoutTripEndDate;

  @NonNull
  public final ImageView msaIvDropSearch;

  @NonNull
  public final ImageView msaIvPickupSearch;

  @NonNull
  public final ImageButton notiBack;

  @NonNull
  public final ScrollView parentScrollLayout;

  /**
   * This is a nested binding, not a View, so the promo sub-layout's own views are reached through
   * its fields. Its root is the view found under R.id.promo_layout_include_id.
   */
  @NonNull
  public final PromoLayoutRentalOutstationBinding promoLayoutIncludeId;

  @NonNull
  public final RadioButton rbRound;

  @NonNull
  public final RadioButton rbSingle;

  @NonNull
  public final RadioGroup rgTripType;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvDropAddress;

  @NonNull
  public final RecyclerView rvPickupAddress;

  @NonNull
  public final View seprator;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Also a nested binding; the views inside the included payment-mode layout are reached through
   * it rather than directly from this class.
   */
  @NonNull
  public final PayModeLayoutRentalOutstationBinding tripPayModeLayoutIncludeId;

  /**
   * Nested binding for the included trip-types layout, built from the view carrying
   * R.id.trip_types_include_id.
   */
  @NonNull
  public final LayoutTripTypesBinding tripTypesIncludeId;

  @NonNull
  public final BTextView tvCategoryLable;

  @NonNull
  public final BTextView tvDropAddress;

  @NonNull
  public final BTextView tvPickupAddress;

  @NonNull
  public final BTextView tvTripDateLabel;

  @NonNull
  public final BTextView tvTripEndDateLabel;

  /**
   * Private so that bind, which has already rejected every null lookup, is the only way to build
   * one. Arguments are positional and many share a type (eleven BTextView parameters, for
   * example). Swapping two of the same type would still compile but would wire the wrong view to a
   * field, so the order must match the call in bind exactly.
   */
  private ActivityBookingOutstationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BTextView btnContinue, @NonNull BEditText etDropAddress,
      @NonNull BEditText etPickupAddress, @NonNull BTextView etTripDate,
      @NonNull BTextView etTripEndDate, @NonNull LinearLayout layoutCategory,
      @NonNull RelativeLayout layoutDropAddress, @NonNull ConstraintLayout layoutEndDate,
      @NonNull LinearLayout layoutInternetError, @NonNull RelativeLayout layoutPickupAddress,
      @NonNull RelativeLayout layoutTripDate, @NonNull RelativeLayout layoutTripEndDate,
      @NonNull ImageView msaIvDropSearch, @NonNull ImageView msaIvPickupSearch,
      @NonNull ImageButton notiBack, @NonNull ScrollView parentScrollLayout,
      @NonNull PromoLayoutRentalOutstationBinding promoLayoutIncludeId, @NonNull RadioButton rbRound,
      @NonNull RadioButton rbSingle, @NonNull RadioGroup rgTripType,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvDropAddress,
      @NonNull RecyclerView rvPickupAddress, @NonNull View seprator, @NonNull BTextView textView14,
      @NonNull RelativeLayout topLayout,
      @NonNull PayModeLayoutRentalOutstationBinding tripPayModeLayoutIncludeId,
      @NonNull LayoutTripTypesBinding tripTypesIncludeId, @NonNull BTextView tvCategoryLable,
      @NonNull BTextView tvDropAddress, @NonNull BTextView tvPickupAddress,
      @NonNull BTextView tvTripDateLabel, @NonNull BTextView tvTripEndDateLabel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etDropAddress = etDropAddress;
    this.etPickupAddress = etPickupAddress;
    this.etTripDate = etTripDate;
    this.etTripEndDate = etTripEndDate;
    this.layoutCategory = layoutCategory;
    this.layoutDropAddress = layoutDropAddress;
    this.layoutEndDate = layoutEndDate;
    this.layoutInternetError = layoutInternetError;
    this.layoutPickupAddress = layoutPickupAddress;
    this.layoutTripDate = layoutTripDate;
    this.layoutTripEndDate = layoutTripEndDate;
    this.msaIvDropSearch = msaIvDropSearch;
    this.msaIvPickupSearch = msaIvPickupSearch;
    this.notiBack = notiBack;
    this.parentScrollLayout = parentScrollLayout;
    this.promoLayoutIncludeId = promoLayoutIncludeId;
    this.rbRound = rbRound;
    this.rbSingle = rbSingle;
    this.rgTripType = rgTripType;
    this.rvCategories = rvCategories;
    this.rvDropAddress = rvDropAddress;
    this.rvPickupAddress = rvPickupAddress;
    this.seprator = seprator;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tripPayModeLayoutIncludeId = tripPayModeLayoutIncludeId;
    this.tripTypesIncludeId = tripTypesIncludeId;
    this.tvCategoryLable = tvCategoryLable;
    this.tvDropAddress = tvDropAddress;
    this.tvPickupAddress = tvPickupAddress;
    this.tvTripDateLabel = tvTripDateLabel;
    this.tvTripEndDateLabel = tvTripEndDateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, not a copy. Changes made through it show up in every
    // field's view tree.
    return rootView;
  }

  @NonNull
  public static ActivityBookingOutstationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // container. The caller must attach it, for example as the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingOutstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps LayoutInflater returning the inflated root instead of the parent.
    // When a parent is given it is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_booking_outstation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With a null parent this line throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks any required ID, bind throws. In that case the caller gets no
    // binding, even though the root may already have been added to the parent above.
    return bind(root);
  }

  @NonNull
  public static ActivityBookingOutstationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the error code,
    // with id still holding the failing ID. For example, if etTripDate is absent, id equals
    // R.id.etTripDate at the break, and every lookup after it is skipped. The code after the block
    // runs only on such a failure.
    missingId: {
      id = R.id.btnContinue;
      BTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etDropAddress;
      BEditText etDropAddress = ViewBindings.findChildViewById(rootView, id);
      if (etDropAddress == null) {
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

      id = R.id.etTripEndDate;
      BTextView etTripEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etTripEndDate == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutDropAddress;
      RelativeLayout layoutDropAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDropAddress == null) {
        break missingId;
      }

      id = R.id.layoutEndDate;
      ConstraintLayout layoutEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndDate == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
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

      id = R.id.layoutTripEndDate;
      RelativeLayout layoutTripEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripEndDate == null) {
        break missingId;
      }

      id = R.id.msa_iv_drop_search;
      ImageView msaIvDropSearch = ViewBindings.findChildViewById(rootView, id);
      if (msaIvDropSearch == null) {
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

      id = R.id.promo_layout_include_id;
      // The include's root is fetched as a plain View, since only the nested binding needs to know
      // its inner structure.
      View promoLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (promoLayoutIncludeId == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children. If one is missing, it throws
      // its own NullPointerException here, before any later ID in this method is checked.
      PromoLayoutRentalOutstationBinding binding_promoLayoutIncludeId = PromoLayoutRentalOutstationBinding.bind(promoLayoutIncludeId);

      id = R.id.rbRound;
      RadioButton rbRound = ViewBindings.findChildViewById(rootView, id);
      if (rbRound == null) {
        break missingId;
      }

      id = R.id.rbSingle;
      RadioButton rbSingle = ViewBindings.findChildViewById(rootView, id);
      if (rbSingle == null) {
        break missingId;
      }

      id = R.id.rgTripType;
      RadioGroup rgTripType = ViewBindings.findChildViewById(rootView, id);
      if (rgTripType == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvDropAddress;
      RecyclerView rvDropAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvDropAddress == null) {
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

      id = R.id.trip_pay_mode_layout_include_id;
      View tripPayModeLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (tripPayModeLayoutIncludeId == null) {
        break missingId;
      }
      // As with the promo include, a missing child inside the payment-mode layout surfaces as an
      // exception from this nested bind call.
      PayModeLayoutRentalOutstationBinding binding_tripPayModeLayoutIncludeId = PayModeLayoutRentalOutstationBinding.bind(tripPayModeLayoutIncludeId);

      id = R.id.trip_types_include_id;
      View tripTypesIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (tripTypesIncludeId == null) {
        break missingId;
      }
      // Last of the three nested bindings. All three are built before the constructor runs, so the
      // constructor never sees a null binding.
      LayoutTripTypesBinding binding_tripTypesIncludeId = LayoutTripTypesBinding.bind(tripTypesIncludeId);

      id = R.id.tvCategoryLable;
      BTextView tvCategoryLable = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLable == null) {
        break missingId;
      }

      id = R.id.tvDropAddress;
      BTextView tvDropAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDropAddress == null) {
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

      id = R.id.tvTripEndDateLabel;
      BTextView tvTripEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTripEndDateLabel == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout. Any other view type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new ActivityBookingOutstationBinding((ConstraintLayout) rootView, btnContinue,
          etDropAddress, etPickupAddress, etTripDate, etTripEndDate, layoutCategory,
          layoutDropAddress, layoutEndDate, layoutInternetError, layoutPickupAddress, layoutTripDate,
          layoutTripEndDate, msaIvDropSearch, msaIvPickupSearch, notiBack, parentScrollLayout,
          binding_promoLayoutIncludeId, rbRound, rbSingle, rgTripType, rvCategories, rvDropAddress,
          rvPickupAddress, seprator, textView14, topLayout, binding_tripPayModeLayoutIncludeId,
          binding_tripTypesIncludeId, tvCategoryLable, tvDropAddress, tvPickupAddress,
          tvTripDateLabel, tvTripEndDateLabel);
    }
    // getResourceName turns the numeric ID into its readable package:id/entry form, such as one
    // ending in id/etTripDate. The message therefore names the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null upholds the NonNull contract on bind. Callers never need
    // a null check, but must ensure the layout holds every required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
