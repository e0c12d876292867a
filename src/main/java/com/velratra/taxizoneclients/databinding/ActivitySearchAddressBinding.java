/*
 * Gives typed access to the fourteen views of the address-search screen, built from the
 * activity_search_address layout. Both inflate methods inflate that layout and hand the root to
 * bind. bind resolves each child by id in a fixed order and builds an instance only when all are
 * present. The first absent view instead ends the search with a NullPointerException that carries
 * its resource name. The layout root is cast to LinearLayout, which is the type getRoot returns.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BEditText;
import com.velratra.taxizoneclients.utils.custom.BTextView;

public final class ActivitySearchAddressBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot. It is the same object that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final LinearLayout llCenterLayout;

  @NonNull
  public final LinearLayout llTapLayout;

  @NonNull
  public final ImageView locSearchCancel;

  /**
   * Holds only the container view. Any fragment placed in it is reached through a FragmentManager,
   * not through this field.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final BEditText msaEdPickup;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ListView searchResultLV;

  @NonNull
  public final BTextView searchTitle;

  @NonNull
  public final BTextView select;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvCenterText;

  @NonNull
  public final TextView tvTaphereText;

  /**
   * Only bind calls this, after checking each view against null, so none of the public fields is
   * ever null.
   */
  private ActivitySearchAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout layoutInternetError, @NonNull LinearLayout llCenterLayout,
      @NonNull LinearLayout llTapLayout, @NonNull ImageView locSearchCancel,
      @NonNull FragmentContainerView map, @NonNull BEditText msaEdPickup,
      @NonNull RelativeLayout searchLayout, @NonNull ListView searchResultLV,
      @NonNull BTextView searchTitle, @NonNull BTextView select, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvCenterText, @NonNull TextView tvTaphereText) {
    this.rootView = rootView;
    this.back = back;
    this.layoutInternetError = layoutInternetError;
    this.llCenterLayout = llCenterLayout;
    this.llTapLayout = llTapLayout;
    this.locSearchCancel = locSearchCancel;
    this.map = map;
    this.msaEdPickup = msaEdPickup;
    this.searchLayout = searchLayout;
    this.searchResultLV = searchResultLV;
    this.searchTitle = searchTitle;
    this.select = select;
    this.topLayout = topLayout;
    this.tvCenterText = tvCenterText;
    this.tvTaphereText = tvTaphereText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent LayoutParams and is not attached; the
    // caller is left to add it to a window or view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent. The parent only provides LayoutParams for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_search_address, parent, false);
    if (attachToParent) {
      // Attachment happens here instead. attachToParent set to true with a null parent fails with
      // a NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break out of this labeled block leaves it on the
    // view that was not found. The order of the steps fixes which id is reported when more than
    // one view is absent.
    missingId: {
      id = R.id.back;
      // The lookup covers children of rootView and their descendants, not rootView itself. A view
      // that has this id but is not an ImageView causes a ClassCastException on assignment rather
      // than a break.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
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

      id = R.id.loc_search_cancel;
      ImageView locSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (locSearchCancel == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.msa_ed_pickup;
      BEditText msaEdPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaEdPickup == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchResultLV;
      ListView searchResultLV = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLV == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      BTextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.select;
      BTextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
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

      // Reached only when all fourteen lookups returned a view. A root that is not a LinearLayout
      // makes this cast throw ClassCastException.
      return new ActivitySearchAddressBinding((LinearLayout) rootView, back, layoutInternetError,
          llCenterLayout, llTapLayout, locSearchCancel, map, msaEdPickup, searchLayout,
          searchResultLV, searchTitle, select, topLayout, tvCenterText, tvTaphereText);
    }
    // Converts the failing id into its resource name for the message. For example, a missing
    // searchResultLV gives a name ending in id/searchResultLV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
