/*
 * Collects typed references to the views of the delivery booking layout so screen code reaches
 * them through fields. The two inflate methods inflate the layout and pass its root to bind, which
 * can also be called on a root inflated elsewhere. bind checks eighteen required views in a fixed
 * order and returns an instance only when all are present. Otherwise it throws
 * NullPointerException naming the first absent id.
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

public final class ActivityBookingDeliveryBinding implements ViewBinding {
  /**
   * Bound root returned by getRoot. bind casts it to ConstraintLayout before construction, so the
   * layout's top element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BButton btnContinue;

  @NonNull
  public final BEditText etPickupAddress;

  /**
   * Typed as BTextView, so the view with id etTripDate must be a BTextView or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final BTextView etTripDate;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final RelativeLayout layoutPickupAddress;

  @NonNull
  public final RelativeLayout layoutTripDate;

  /**
   * The field name differs from the resource id it is looked up by, msa_iv_pickup_search, so
   * renaming the field does not change the lookup.
   */
  @NonNull
  public final ImageView msaIvPickupSearch;

  /**
   * Looked up by id noti_Back, so a missing view is reported under that id, not the field name.
   */
  @NonNull
  public final ImageButton notiBack;

  @NonNull
  public final ScrollView parentScrollLayout;

  /**
   * Only the RecyclerView itself is bound here; nothing in this class sets an adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvPickupAddress;

  @NonNull
  public final View seprator;

  @NonNull
  public final BTextView textView14;

  /**
   * Looked up by id top_layout rather than by the field name.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final BTextView tvCategoryLable;

  @NonNull
  public final BTextView tvPickupAddress;

  @NonNull
  public final BTextView tvTripDateLabel;

  /**
   * Private so that instances come only from bind, once none of the eighteen lookups returned
   * null.
   */
  private ActivityBookingDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BButton btnContinue, @NonNull BEditText etPickupAddress,
      @NonNull BTextView etTripDate, @NonNull LinearLayout layoutCategory,
      @NonNull LinearLayout layoutInternetError, @NonNull RelativeLayout layoutPickupAddress,
      @NonNull RelativeLayout layoutTripDate, @NonNull ImageView msaIvPickupSearch,
      @NonNull ImageButton notiBack, @NonNull ScrollView parentScrollLayout,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvPickupAddress,
      @NonNull View seprator, @NonNull BTextView textView14, @NonNull RelativeLayout topLayout,
      @NonNull BTextView tvCategoryLable, @NonNull BTextView tvPickupAddress,
      @NonNull BTextView tvTripDateLabel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etPickupAddress = etPickupAddress;
    this.etTripDate = etTripDate;
    this.layoutCategory = layoutCategory;
    this.layoutInternetError = layoutInternetError;
    this.layoutPickupAddress = layoutPickupAddress;
    this.layoutTripDate = layoutTripDate;
    this.msaIvPickupSearch = msaIvPickupSearch;
    this.notiBack = notiBack;
    this.parentScrollLayout = parentScrollLayout;
    this.rvCategories = rvCategories;
    this.rvPickupAddress = rvPickupAddress;
    this.seprator = seprator;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tvCategoryLable = tvCategoryLable;
    this.tvPickupAddress = tvPickupAddress;
    this.tvTripDateLabel = tvTripDateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attaching, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. Passing false keeps inflate returning the new root
    // instead of the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_booking_delivery, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingDeliveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search and break jumps straight past the return. The code after
    // this block therefore always sees the id of the first search that came back null.
    missingId: {
      id = R.id.btnContinue;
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
      // Searches reach any depth under rootView, so a view nested inside this ScrollView is found
      // the same way as a direct child.
      ScrollView parentScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollLayout == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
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

      id = R.id.tvCategoryLable;
      BTextView tvCategoryLable = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLable == null) {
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

      // Reached only when all eighteen views were found; the cast of rootView here is the last
      // step that can fail.
      return new ActivityBookingDeliveryBinding((ConstraintLayout) rootView, btnContinue,
          etPickupAddress, etTripDate, layoutCategory, layoutInternetError, layoutPickupAddress,
          layoutTripDate, msaIvPickupSearch, notiBack, parentScrollLayout, rvCategories,
          rvPickupAddress, seprator, textView14, topLayout, tvCategoryLable, tvPickupAddress,
          tvTripDateLabel);
    }
    // Example: if noti_Back is missing, the first eight searches succeed and the ninth returns
    // null. The message then ends with a resource name of the form package:id/noti_Back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
