/*
 * Turns the main_screen_search_header layout into one object holding typed, final references to
 * twenty required views under a LinearLayout root. inflate builds the tree from that layout,
 * attaches it to a parent only on request, and passes the root to bind. bind resolves each view by
 * id in a fixed order, recording each id before its lookup, and calls the private constructor only
 * after every one is found. If any view is missing, bind throws NullPointerException naming the
 * first missing one, so callers never receive a partly bound object.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textview.MaterialTextView;

public final class MainScreenSearchHeaderBinding implements ViewBinding {
    /**
     * This private root backs getRoot and is the view originally passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addressLayoutMap;

    @NonNull
    public final MaterialTextView currentCity;

    @NonNull
    public final ImageView destLoc;

    @NonNull
    public final RelativeLayout destinationLayout;

    @NonNull
    public final LinearLayout errorNoGps;

    @NonNull
    public final LinearLayout errorNoInternet;

    @NonNull
    public final ImageView linePic;

    @NonNull
    public final EditText msaEdDrop;

    @NonNull
    public final EditText msaEdPickup;

    @NonNull
    public final ImageView msaIvDropSearch;

    @NonNull
    public final ImageView msaIvPickupSearch;

    @NonNull
    public final MaterialTextView msaTvDrop;

    @NonNull
    public final MaterialTextView msaTvPickup;

    @NonNull
    public final MaterialTextView msaTvPickupSearchDetails;

    @NonNull
    public final ImageView picLoc;

    @NonNull
    public final RelativeLayout pickupLayout;

    /**
     * The field is typed as ListView, so a view with this id of any other type makes bind fail
     * with ClassCastException.
     */
    @NonNull
    public final ListView searchResultLV;

    @NonNull
    public final MaterialTextView toastText;

    @NonNull
    public final MaterialTextView tvCompleteProfile;

    @NonNull
    public final MaterialTextView tvNoInternetMsg;

    /**
     * Only bind calls this constructor, once all twenty lookups have succeeded. Many parameters
     * share a type: seven MaterialTextViews, five ImageViews, three LinearLayouts, two EditTexts
     * and two RelativeLayouts. A reordered call could therefore compile but assign views to the
     * wrong fields, with msaEdDrop and msaEdPickup as one such pair.
     */
    private MainScreenSearchHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addressLayoutMap, @NonNull MaterialTextView currentCity,
            @NonNull ImageView destLoc, @NonNull RelativeLayout destinationLayout,
            @NonNull LinearLayout errorNoGps, @NonNull LinearLayout errorNoInternet,
            @NonNull ImageView linePic, @NonNull EditText msaEdDrop, @NonNull EditText msaEdPickup,
            @NonNull ImageView msaIvDropSearch, @NonNull ImageView msaIvPickupSearch,
            @NonNull MaterialTextView msaTvDrop, @NonNull MaterialTextView msaTvPickup,
            @NonNull MaterialTextView msaTvPickupSearchDetails, @NonNull ImageView picLoc,
            @NonNull RelativeLayout pickupLayout, @NonNull ListView searchResultLV,
            @NonNull MaterialTextView toastText, @NonNull MaterialTextView tvCompleteProfile,
            @NonNull MaterialTextView tvNoInternetMsg) {
        this.rootView = rootView;
        this.addressLayoutMap = addressLayoutMap;
        this.currentCity = currentCity;
        this.destLoc = destLoc;
        this.destinationLayout = destinationLayout;
        this.errorNoGps = errorNoGps;
        this.errorNoInternet = errorNoInternet;
        this.linePic = linePic;
        this.msaEdDrop = msaEdDrop;
        this.msaEdPickup = msaEdPickup;
        this.msaIvDropSearch = msaIvDropSearch;
        this.msaIvPickupSearch = msaIvPickupSearch;
        this.msaTvDrop = msaTvDrop;
        this.msaTvPickup = msaTvPickup;
        this.msaTvPickupSearchDetails = msaTvPickupSearchDetails;
        this.picLoc = picLoc;
        this.pickupLayout = pickupLayout;
        this.searchResultLV = searchResultLV;
        this.toastText = toastText;
        this.tvCompleteProfile = tvCompleteProfile;
        this.tvNoInternetMsg = tvNoInternetMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The return type is narrowed to LinearLayout, so callers can use the root's LinearLayout
        // API without casting.
        return rootView;
    }

    @NonNull
    public static MainScreenSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent without attaching, so the root's layout parameters are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is passed false so it never attaches the root itself. The parent, when
        // given, still supplies layout parameters, and attaching is handled below.
        View root = inflater.inflate(R.layout.main_screen_search_header, parent, false);
        if (attachToParent) {
            // Reaching this line with a null parent throws NullPointerException, so attachToParent
            // set to true requires a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenSearchHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block with id naming the view just searched for.
        // Later lookups are skipped, so a layout missing several views reports only the earliest
        // one in this order.
        missingId: {
            id = R.id.address_layout_map;
            // findChildViewById searches the views below rootView. If a view with this id exists
            // but is not a LinearLayout, the assignment throws ClassCastException instead of
            // breaking to the missing-view report.
            LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
            if (addressLayoutMap == null) {
                break missingId;
            }

            id = R.id.currentCity;
            MaterialTextView currentCity = ViewBindings.findChildViewById(rootView, id);
            if (currentCity == null) {
                break missingId;
            }

            id = R.id.dest_loc;
            ImageView destLoc = ViewBindings.findChildViewById(rootView, id);
            if (destLoc == null) {
                break missingId;
            }

            id = R.id.destination_layout;
            RelativeLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
            if (destinationLayout == null) {
                break missingId;
            }

            id = R.id.error_no_gps;
            LinearLayout errorNoGps = ViewBindings.findChildViewById(rootView, id);
            if (errorNoGps == null) {
                break missingId;
            }

            id = R.id.error_no_internet;
            LinearLayout errorNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (errorNoInternet == null) {
                break missingId;
            }

            id = R.id.line_pic;
            ImageView linePic = ViewBindings.findChildViewById(rootView, id);
            if (linePic == null) {
                break missingId;
            }

            id = R.id.msa_ed_drop;
            // The two EditText lookups come in drop-then-pickup order. If both are missing, only
            // msa_ed_drop is named.
            EditText msaEdDrop = ViewBindings.findChildViewById(rootView, id);
            if (msaEdDrop == null) {
                break missingId;
            }

            id = R.id.msa_ed_pickup;
            EditText msaEdPickup = ViewBindings.findChildViewById(rootView, id);
            if (msaEdPickup == null) {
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

            id = R.id.msa_tv_drop;
            MaterialTextView msaTvDrop = ViewBindings.findChildViewById(rootView, id);
            if (msaTvDrop == null) {
                break missingId;
            }

            id = R.id.msa_tv_pickup;
            MaterialTextView msaTvPickup = ViewBindings.findChildViewById(rootView, id);
            if (msaTvPickup == null) {
                break missingId;
            }

            id = R.id.msa_tv_pickup_search_details;
            // Each id here is a separate required lookup, so msa_tv_pickup being found says
            // nothing about this view. Both must be present for bind to succeed.
            MaterialTextView msaTvPickupSearchDetails = ViewBindings.findChildViewById(rootView, id);
            if (msaTvPickupSearchDetails == null) {
                break missingId;
            }

            id = R.id.pic_loc;
            ImageView picLoc = ViewBindings.findChildViewById(rootView, id);
            if (picLoc == null) {
                break missingId;
            }

            id = R.id.pickup_layout;
            RelativeLayout pickupLayout = ViewBindings.findChildViewById(rootView, id);
            if (pickupLayout == null) {
                break missingId;
            }

            id = R.id.searchResultLV;
            ListView searchResultLV = ViewBindings.findChildViewById(rootView, id);
            if (searchResultLV == null) {
                break missingId;
            }

            id = R.id.toast_text;
            MaterialTextView toastText = ViewBindings.findChildViewById(rootView, id);
            if (toastText == null) {
                break missingId;
            }

            id = R.id.tvCompleteProfile;
            MaterialTextView tvCompleteProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteProfile == null) {
                break missingId;
            }

            id = R.id.tvNoInternetMsg;
            // This is the last lookup. Getting past it means all twenty views were found and the
            // constructor below runs.
            MaterialTextView tvNoInternetMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvNoInternetMsg == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only after every lookup has passed, so a root of
            // another type fails here with ClassCastException rather than with the missing-view
            // message.
            return new MainScreenSearchHeaderBinding((LinearLayout) rootView, addressLayoutMap,
                    currentCity, destLoc, destinationLayout, errorNoGps, errorNoInternet, linePic,
                    msaEdDrop, msaEdPickup, msaIvDropSearch, msaIvPickupSearch, msaTvDrop,
                    msaTvPickup, msaTvPickupSearchDetails, picLoc, pickupLayout, searchResultLV,
                    toastText, tvCompleteProfile, tvNoInternetMsg);
        }
        // For example, if the first nineteen views are found but tvNoInternetMsg is not, id still
        // holds R.id.tvNoInternetMsg and the message ends with package:id/tvNoInternetMsg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
