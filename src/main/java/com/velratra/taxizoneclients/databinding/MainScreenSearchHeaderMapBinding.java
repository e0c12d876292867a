/*
 * Turns the main_screen_search_header_map layout into one object holding typed, final references
 * to fourteen required views under a LinearLayout root. It follows the same inflate-then-bind flow
 * as MainScreenSearchHeaderBinding and reuses many of its ids. It has no lookups for
 * address_layout_map, destination_layout, pickup_layout, searchResultLV or the msa_tv views, and
 * adds a ConstraintLayout found under layoutMainScreenHeader. bind finds each view by id in a
 * fixed order and builds the object only once all are present. Otherwise it throws
 * NullPointerException naming the first one missing.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.google.android.material.textview.MaterialTextView;

public final class MainScreenSearchHeaderMapBinding implements ViewBinding {
    /**
     * This private root backs getRoot. It is a LinearLayout, unlike layoutMainScreenHeader, which
     * is a separate ConstraintLayout found by lookup.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView currentCity;

    @NonNull
    public final ImageView destLoc;

    @NonNull
    public final LinearLayout errorNoGps;

    @NonNull
    public final LinearLayout errorNoInternet;

    /**
     * This view is found below the root, not taken from it, so this layout must contain a
     * ConstraintLayout carrying this id for bind to succeed.
     */
    @NonNull
    public final ConstraintLayout layoutMainScreenHeader;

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
    public final ImageView picLoc;

    @NonNull
    public final MaterialTextView toastText;

    @NonNull
    public final MaterialTextView tvCompleteProfile;

    @NonNull
    public final MaterialTextView tvNoInternetMsg;

    /**
     * Only bind calls this constructor. Its fifteen positional arguments include five ImageViews,
     * four MaterialTextViews and two EditTexts, so arguments swapped within those groups would
     * still compile but bind the wrong views.
     */
    private MainScreenSearchHeaderMapBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView currentCity, @NonNull ImageView destLoc,
            @NonNull LinearLayout errorNoGps, @NonNull LinearLayout errorNoInternet,
            @NonNull ConstraintLayout layoutMainScreenHeader, @NonNull ImageView linePic,
            @NonNull EditText msaEdDrop, @NonNull EditText msaEdPickup,
            @NonNull ImageView msaIvDropSearch, @NonNull ImageView msaIvPickupSearch,
            @NonNull ImageView picLoc, @NonNull MaterialTextView toastText,
            @NonNull MaterialTextView tvCompleteProfile, @NonNull MaterialTextView tvNoInternetMsg) {
        this.rootView = rootView;
        this.currentCity = currentCity;
        this.destLoc = destLoc;
        this.errorNoGps = errorNoGps;
        this.errorNoInternet = errorNoInternet;
        this.layoutMainScreenHeader = layoutMainScreenHeader;
        this.linePic = linePic;
        this.msaEdDrop = msaEdDrop;
        this.msaEdPickup = msaEdPickup;
        this.msaIvDropSearch = msaIvDropSearch;
        this.msaIvPickupSearch = msaIvPickupSearch;
        this.picLoc = picLoc;
        this.toastText = toastText;
        this.tvCompleteProfile = tvCompleteProfile;
        this.tvNoInternetMsg = tvNoInternetMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The narrowed LinearLayout return type spares callers a cast when they need the root's
        // own layout API.
        return rootView;
    }

    @NonNull
    public static MainScreenSearchHeaderMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no parent to resolve its
        // layout parameters against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenSearchHeaderMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is passed false and never attaches the root itself. A given parent only
        // shapes the root's layout parameters until the addView call below.
        View root = inflater.inflate(R.layout.main_screen_search_header_map, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws NullPointerException at this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenSearchHeaderMapBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block with id still set to that view's id, skipping
        // construction. Lookups after the first failure never run.
        missingId: {
            id = R.id.currentCity;
            // If a view with this id exists but is not a MaterialTextView, the typed assignment
            // throws ClassCastException instead of taking the missing-view path.
            MaterialTextView currentCity = ViewBindings.findChildViewById(rootView, id);
            if (currentCity == null) {
                break missingId;
            }

            id = R.id.dest_loc;
            ImageView destLoc = ViewBindings.findChildViewById(rootView, id);
            if (destLoc == null) {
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

            id = R.id.layoutMainScreenHeader;
            // This is the only ConstraintLayout lookup in this binding. A view with this id of
            // another layout type fails with ClassCastException.
            ConstraintLayout layoutMainScreenHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutMainScreenHeader == null) {
                break missingId;
            }

            id = R.id.line_pic;
            ImageView linePic = ViewBindings.findChildViewById(rootView, id);
            if (linePic == null) {
                break missingId;
            }

            id = R.id.msa_ed_drop;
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

            id = R.id.pic_loc;
            ImageView picLoc = ViewBindings.findChildViewById(rootView, id);
            if (picLoc == null) {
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
            MaterialTextView tvNoInternetMsg = ViewBindings.findChildViewById(rootView, id);
            // This is the final lookup. Passing it means all fourteen views were found.
            if (tvNoInternetMsg == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only at this point, so a root of another type
            // throws ClassCastException even when every lookup has succeeded.
            return new MainScreenSearchHeaderMapBinding((LinearLayout) rootView, currentCity,
                    destLoc, errorNoGps, errorNoInternet, layoutMainScreenHeader, linePic, msaEdDrop,
                    msaEdPickup, msaIvDropSearch, msaIvPickupSearch, picLoc, toastText,
                    tvCompleteProfile, tvNoInternetMsg);
        }
        // For example, if currentCity and dest_loc are found but error_no_gps is not, id holds
        // R.id.error_no_gps and the message ends with package:id/error_no_gps.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
