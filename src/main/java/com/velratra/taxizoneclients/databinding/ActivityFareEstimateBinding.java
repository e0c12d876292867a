/*
 * Holds typed references to the views of the activity_fare_estimate layout so callers can reach
 * them without repeated lookups. A caller starts at one of the inflate methods, which inflate the
 * layout and pass its root to bind. bind looks up every required child ID in a fixed order and
 * hands the results to the private constructor, which stores them in final fields. If any child is
 * missing, no instance is built and a NullPointerException names the first missing ID. The fields
 * are set once and never reassigned, so a binding stays tied to the one view tree it was built
 * from.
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
import com.velratra.taxizoneclients.utils.custom.BTextView;

/**
 * Implements ViewBinding so generic code can reach the top-level view through getRoot; an instance
 * exists only when bind has found every child listed below.
 */
public final class ActivityFareEstimateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the incoming view to LinearLayout,
   * so the layout's root must be that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.back_fare; the field name drops the underscore, so searches in the XML need
   * the snake_case form.
   */
  @NonNull
  public final ImageView backFare;

  @NonNull
  public final LinearLayout layoutDriverAllowances;

  @NonNull
  public final LinearLayout layoutExtraDay;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final LinearLayout layoutNightCharges;

  @NonNull
  public final LinearLayout layoutPromo;

  /**
   * Found under R.id.relative_root_one_id; despite its name it is a child of the tree, and the
   * binding's root is rootView.
   */
  @NonNull
  public final RelativeLayout relativeRootOneId;

  @NonNull
  public final BTextView textCategory;

  @NonNull
  public final BTextView textDescLast;

  @NonNull
  public final BTextView textDescStart;

  /**
   * Most tv fields come in value and Label pairs, such as tvBaseFare with tvBaseFareLabel, while
   * tvFarePerKm, tvFarePerMin, tvKmFare, tvMinFare and tvTitle have no Label partner.
   */
  @NonNull
  public final BTextView tvBaseFare;

  @NonNull
  public final BTextView tvBaseFareLabel;

  @NonNull
  public final BTextView tvDriverAllowances;

  @NonNull
  public final BTextView tvDriverAllowancesLabel;

  @NonNull
  public final BTextView tvEstimateFare;

  @NonNull
  public final BTextView tvEstimateFareLabel;

  @NonNull
  public final BTextView tvExtraDay;

  @NonNull
  public final BTextView tvExtraDayLabel;

  @NonNull
  public final BTextView tvFarePerKm;

  @NonNull
  public final BTextView tvFarePerMin;

  @NonNull
  public final BTextView tvKmFare;

  @NonNull
  public final BTextView tvMinFare;

  @NonNull
  public final BTextView tvNightCharges;

  @NonNull
  public final BTextView tvNightChargesLabel;

  @NonNull
  public final BTextView tvPromo;

  @NonNull
  public final BTextView tvPromoLabel;

  @NonNull
  public final BTextView tvTax;

  @NonNull
  public final BTextView tvTaxLabel;

  /**
   * Found under R.id.tv_title, so the XML ID and the field name differ.
   */
  @NonNull
  public final BTextView tvTitle;

  /**
   * Typed only as View and found under R.id.view, so callers must cast it before using methods of
   * a subclass.
   */
  @NonNull
  public final View view;

  /**
   * Private so the only way to get an instance is through bind, which passes a non-null view for
   * every argument; arguments follow the order of the fields.
   */
  private ActivityFareEstimateBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFare,
      @NonNull LinearLayout layoutDriverAllowances, @NonNull LinearLayout layoutExtraDay,
      @NonNull LinearLayout layoutInternetError, @NonNull LinearLayout layoutNightCharges,
      @NonNull LinearLayout layoutPromo, @NonNull RelativeLayout relativeRootOneId,
      @NonNull BTextView textCategory, @NonNull BTextView textDescLast,
      @NonNull BTextView textDescStart, @NonNull BTextView tvBaseFare,
      @NonNull BTextView tvBaseFareLabel, @NonNull BTextView tvDriverAllowances,
      @NonNull BTextView tvDriverAllowancesLabel, @NonNull BTextView tvEstimateFare,
      @NonNull BTextView tvEstimateFareLabel, @NonNull BTextView tvExtraDay,
      @NonNull BTextView tvExtraDayLabel, @NonNull BTextView tvFarePerKm,
      @NonNull BTextView tvFarePerMin, @NonNull BTextView tvKmFare, @NonNull BTextView tvMinFare,
      @NonNull BTextView tvNightCharges, @NonNull BTextView tvNightChargesLabel,
      @NonNull BTextView tvPromo, @NonNull BTextView tvPromoLabel, @NonNull BTextView tvTax,
      @NonNull BTextView tvTaxLabel, @NonNull BTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.backFare = backFare;
    this.layoutDriverAllowances = layoutDriverAllowances;
    this.layoutExtraDay = layoutExtraDay;
    this.layoutInternetError = layoutInternetError;
    this.layoutNightCharges = layoutNightCharges;
    this.layoutPromo = layoutPromo;
    this.relativeRootOneId = relativeRootOneId;
    this.textCategory = textCategory;
    this.textDescLast = textDescLast;
    this.textDescStart = textDescStart;
    this.tvBaseFare = tvBaseFare;
    this.tvBaseFareLabel = tvBaseFareLabel;
    this.tvDriverAllowances = tvDriverAllowances;
    this.tvDriverAllowancesLabel = tvDriverAllowancesLabel;
    this.tvEstimateFare = tvEstimateFare;
    this.tvEstimateFareLabel = tvEstimateFareLabel;
    this.tvExtraDay = tvExtraDay;
    this.tvExtraDayLabel = tvExtraDayLabel;
    this.tvFarePerKm = tvFarePerKm;
    this.tvFarePerMin = tvFarePerMin;
    this.tvKmFare = tvKmFare;
    this.tvMinFare = tvMinFare;
    this.tvNightCharges = tvNightCharges;
    this.tvNightChargesLabel = tvNightChargesLabel;
    this.tvPromo = tvPromo;
    this.tvPromoLabel = tvPromoLabel;
    this.tvTax = tvTax;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Returns the same LinearLayout that bind received on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityFareEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFareEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true: the parent only supplies
    // layout params, and the view is added by hand below, which keeps root pointing at the
    // inflated layout instead of the parent that bind would otherwise search.
    View root = inflater.inflate(R.layout.activity_fare_estimate, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Can throw the missing-view NullPointerException from bind, in which case the view may
    // already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFareEstimateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps out of this labeled block to the error code below with id still
    // holding the failing ID; reaching the return inside the block means all 30 children were
    // found.
    missingId: {
      // Assigning id before each lookup is what lets the error path report the absent child;
      // because the checks run in this order, only the first missing ID is reported even when
      // several are absent.
      id = R.id.back_fare;
      // findChildViewById searches beneath rootView, and the assignment casts its generic result,
      // so a view of another class under this ID fails here with ClassCastException rather than
      // returning null.
      ImageView backFare = ViewBindings.findChildViewById(rootView, id);
      if (backFare == null) {
        break missingId;
      }

      id = R.id.layoutDriverAllowances;
      LinearLayout layoutDriverAllowances = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriverAllowances == null) {
        break missingId;
      }

      id = R.id.layoutExtraDay;
      LinearLayout layoutExtraDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraDay == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutNightCharges;
      LinearLayout layoutNightCharges = ViewBindings.findChildViewById(rootView, id);
      if (layoutNightCharges == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.relative_root_one_id;
      RelativeLayout relativeRootOneId = ViewBindings.findChildViewById(rootView, id);
      if (relativeRootOneId == null) {
        break missingId;
      }

      id = R.id.textCategory;
      BTextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.textDescLast;
      BTextView textDescLast = ViewBindings.findChildViewById(rootView, id);
      if (textDescLast == null) {
        break missingId;
      }

      id = R.id.textDescStart;
      BTextView textDescStart = ViewBindings.findChildViewById(rootView, id);
      if (textDescStart == null) {
        break missingId;
      }

      id = R.id.tvBaseFare;
      BTextView tvBaseFare = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseFare == null) {
        break missingId;
      }

      id = R.id.tvBaseFareLabel;
      BTextView tvBaseFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseFareLabel == null) {
        break missingId;
      }

      id = R.id.tvDriverAllowances;
      BTextView tvDriverAllowances = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverAllowances == null) {
        break missingId;
      }

      id = R.id.tvDriverAllowancesLabel;
      BTextView tvDriverAllowancesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverAllowancesLabel == null) {
        break missingId;
      }

      id = R.id.tvEstimateFare;
      BTextView tvEstimateFare = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateFare == null) {
        break missingId;
      }

      id = R.id.tvEstimateFareLabel;
      BTextView tvEstimateFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateFareLabel == null) {
        break missingId;
      }

      id = R.id.tvExtraDay;
      BTextView tvExtraDay = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraDay == null) {
        break missingId;
      }

      id = R.id.tvExtraDayLabel;
      BTextView tvExtraDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraDayLabel == null) {
        break missingId;
      }

      id = R.id.tvFarePerKm;
      BTextView tvFarePerKm = ViewBindings.findChildViewById(rootView, id);
      if (tvFarePerKm == null) {
        break missingId;
      }

      id = R.id.tvFarePerMin;
      BTextView tvFarePerMin = ViewBindings.findChildViewById(rootView, id);
      if (tvFarePerMin == null) {
        break missingId;
      }

      id = R.id.tvKmFare;
      BTextView tvKmFare = ViewBindings.findChildViewById(rootView, id);
      if (tvKmFare == null) {
        break missingId;
      }

      id = R.id.tvMinFare;
      BTextView tvMinFare = ViewBindings.findChildViewById(rootView, id);
      if (tvMinFare == null) {
        break missingId;
      }

      id = R.id.tvNightCharges;
      BTextView tvNightCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvNightCharges == null) {
        break missingId;
      }

      id = R.id.tvNightChargesLabel;
      BTextView tvNightChargesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNightChargesLabel == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      BTextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tvPromoLabel;
      BTextView tvPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoLabel == null) {
        break missingId;
      }

      id = R.id.tvTax;
      BTextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvTaxLabel;
      BTextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child is found, so a root of another class
      // fails here with ClassCastException instead of the missing-ID error.
      return new ActivityFareEstimateBinding((LinearLayout) rootView, backFare,
          layoutDriverAllowances, layoutExtraDay, layoutInternetError, layoutNightCharges,
          layoutPromo, relativeRootOneId, textCategory, textDescLast, textDescStart, tvBaseFare,
          tvBaseFareLabel, tvDriverAllowances, tvDriverAllowancesLabel, tvEstimateFare,
          tvEstimateFareLabel, tvExtraDay, tvExtraDayLabel, tvFarePerKm, tvFarePerMin, tvKmFare,
          tvMinFare, tvNightCharges, tvNightChargesLabel, tvPromo, tvPromoLabel, tvTax, tvTaxLabel,
          tvTitle, view);
    }
    // Example: if the layout has no layoutPromo, id still equals R.id.layoutPromo, getResourceName
    // gives a string of the form <package>:id/layoutPromo, and the message is "Missing required
    // view with ID: " followed by that string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
