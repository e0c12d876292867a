/*
 * Binds the views of the activity_view_recurring_trip layout to typed fields, so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind finds each child by its R.id constant and hands all of them to the private
 * constructor. Callers that already hold an inflated tree can call bind directly. The constructor
 * is reached only after every lookup has returned a view, so each public field of an instance is
 * non-null, and getRoot returns the outermost layout.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityViewRecurringTripBinding implements ViewBinding {
    /**
     * Outermost view of the layout. It is the same object that was passed to bind, cast to
     * ConstraintLayout, and it is private so callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field below, this is set once in the constructor and never reassigned, so
     * it keeps pointing at the view found by bind.
     */
    @NonNull
    public final BButton btnContinue;

    @NonNull
    public final BTextView etAddDetails;

    @NonNull
    public final BTextView etDropAddress;

    @NonNull
    public final BTextView etPickupAddress;

    @NonNull
    public final BTextView etTripDate;

    @NonNull
    public final BTextView etTripEndDate;

    @NonNull
    public final BTextView etTripTime;

    @NonNull
    public final SimpleDraweeView ivDriverProfile;

    @NonNull
    public final RelativeLayout layoutAddDetails;

    @NonNull
    public final RelativeLayout layoutCategory;

    @NonNull
    public final RelativeLayout layoutDropAddress;

    /**
     * Declared as ConstraintLayout, while the other layout fields are RelativeLayout or
     * LinearLayout. The view under this ID must be a ConstraintLayout or a subclass, or bind fails
     * at the assignment.
     */
    @NonNull
    public final ConstraintLayout layoutEndDate;

    @NonNull
    public final RelativeLayout layoutEstimate;

    @NonNull
    public final LinearLayout layoutInternetError;

    @NonNull
    public final RelativeLayout layoutPickupAddress;

    @NonNull
    public final LinearLayout layoutProfile;

    @NonNull
    public final RelativeLayout layoutTripDate;

    @NonNull
    public final RelativeLayout layoutTripEndDate;

    @NonNull
    public final RelativeLayout layoutTripTime;

    /**
     * Filled from R.id.noti_Back, so searching the layout for the field's own spelling will not
     * find the view.
     */
    @NonNull
    public final ImageButton notiBack;

    @NonNull
    public final ScrollView parentScrollLayout;

    @NonNull
    public final RecyclerView rvWeekDays;

    /**
     * Typed as plain View, so a view of any class under R.id.seprator satisfies bind; only its
     * presence is checked.
     */
    @NonNull
    public final View seprator;

    @NonNull
    public final BTextView textView14;

    /**
     * Filled from R.id.top_layout, whose spelling differs from the field name.
     */
    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final BTextView tvAddDetailsLabel;

    @NonNull
    public final BTextView tvCategory;

    @NonNull
    public final BTextView tvCategoryLabel;

    @NonNull
    public final BTextView tvDriverName;

    @NonNull
    public final BTextView tvDropAddress;

    @NonNull
    public final BTextView tvEstFare;

    @NonNull
    public final BTextView tvEstFareLabel;

    @NonNull
    public final BTextView tvPassengers;

    @NonNull
    public final BTextView tvPickupAddress;

    @NonNull
    public final BTextView tvRecurringText;

    @NonNull
    public final BTextView tvTripDateLabel;

    @NonNull
    public final BTextView tvTripEndDateLabel;

    @NonNull
    public final BTextView tvTripId;

    @NonNull
    public final BTextView tvTripTimeLabel;

    @NonNull
    public final BTextView tvWeekDaysLabel;

    /**
     * Private, so the only way to get an instance is through bind, either directly or via inflate.
     * It stores each argument unchanged and checks nothing itself, so it depends on bind passing
     * non-null views in the exact parameter order.
     */
    private ActivityViewRecurringTripBinding(@NonNull ConstraintLayout rootView,
            @NonNull BButton btnContinue, @NonNull BTextView etAddDetails,
            @NonNull BTextView etDropAddress, @NonNull BTextView etPickupAddress,
            @NonNull BTextView etTripDate, @NonNull BTextView etTripEndDate,
            @NonNull BTextView etTripTime, @NonNull SimpleDraweeView ivDriverProfile,
            @NonNull RelativeLayout layoutAddDetails, @NonNull RelativeLayout layoutCategory,
            @NonNull RelativeLayout layoutDropAddress, @NonNull ConstraintLayout layoutEndDate,
            @NonNull RelativeLayout layoutEstimate, @NonNull LinearLayout layoutInternetError,
            @NonNull RelativeLayout layoutPickupAddress, @NonNull LinearLayout layoutProfile,
            @NonNull RelativeLayout layoutTripDate, @NonNull RelativeLayout layoutTripEndDate,
            @NonNull RelativeLayout layoutTripTime, @NonNull ImageButton notiBack,
            @NonNull ScrollView parentScrollLayout, @NonNull RecyclerView rvWeekDays,
            @NonNull View seprator, @NonNull BTextView textView14,
            @NonNull RelativeLayout topLayout, @NonNull BTextView tvAddDetailsLabel,
            @NonNull BTextView tvCategory, @NonNull BTextView tvCategoryLabel,
            @NonNull BTextView tvDriverName, @NonNull BTextView tvDropAddress,
            @NonNull BTextView tvEstFare, @NonNull BTextView tvEstFareLabel,
            @NonNull BTextView tvPassengers, @NonNull BTextView tvPickupAddress,
            @NonNull BTextView tvRecurringText, @NonNull BTextView tvTripDateLabel,
            @NonNull BTextView tvTripEndDateLabel, @NonNull BTextView tvTripId,
            @NonNull BTextView tvTripTimeLabel, @NonNull BTextView tvWeekDaysLabel) {
        // Every field is final, so a binding keeps referring to the same view objects for its
        // whole lifetime, even if the tree is later changed.
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.etAddDetails = etAddDetails;
        this.etDropAddress = etDropAddress;
        this.etPickupAddress = etPickupAddress;
        this.etTripDate = etTripDate;
        this.etTripEndDate = etTripEndDate;
        this.etTripTime = etTripTime;
        this.ivDriverProfile = ivDriverProfile;
        this.layoutAddDetails = layoutAddDetails;
        this.layoutCategory = layoutCategory;
        this.layoutDropAddress = layoutDropAddress;
        this.layoutEndDate = layoutEndDate;
        this.layoutEstimate = layoutEstimate;
        this.layoutInternetError = layoutInternetError;
        this.layoutPickupAddress = layoutPickupAddress;
        this.layoutProfile = layoutProfile;
        this.layoutTripDate = layoutTripDate;
        this.layoutTripEndDate = layoutTripEndDate;
        this.layoutTripTime = layoutTripTime;
        this.notiBack = notiBack;
        this.parentScrollLayout = parentScrollLayout;
        this.rvWeekDays = rvWeekDays;
        this.seprator = seprator;
        this.textView14 = textView14;
        this.topLayout = topLayout;
        this.tvAddDetailsLabel = tvAddDetailsLabel;
        this.tvCategory = tvCategory;
        this.tvCategoryLabel = tvCategoryLabel;
        this.tvDriverName = tvDriverName;
        this.tvDropAddress = tvDropAddress;
        this.tvEstFare = tvEstFare;
        this.tvEstFareLabel = tvEstFareLabel;
        this.tvPassengers = tvPassengers;
        this.tvPickupAddress = tvPickupAddress;
        this.tvRecurringText = tvRecurringText;
        this.tvTripDateLabel = tvTripDateLabel;
        this.tvTripEndDateLabel = tvTripEndDateLabel;
        this.tvTripId = tvTripId;
        this.tvTripTimeLabel = tvTripTimeLabel;
        this.tvWeekDaysLabel = tvWeekDaysLabel;
    }

    /**
     * Implements ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers
     * get layout-specific methods without a cast. It returns the same object on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false). With no parent, the root's layout_ attributes
     * produce no LayoutParams, and nothing is attached.
     */
    @NonNull
    public static ActivityViewRecurringTripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on
     * it. When attachToParent is false, parent may be null and serves only to build the root's
     * layout params.
     */
    @NonNull
    public static ActivityViewRecurringTripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes the inflater return the layout's own root instead
        // of parent, which is the view bind expects. parent is still passed, so the root's layout_
        // attributes become LayoutParams that suit that parent.
        View root = inflater.inflate(R.layout.activity_view_recurring_trip, parent, false);
        // Adding the view by hand after inflation keeps root pointing at the layout while still
        // appending it as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach. If a view is missing, the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * rootView should be the root of this layout. Its descendants are searched for each of the
     * forty IDs, and rootView itself is cast to ConstraintLayout only after every lookup has
     * succeeded; a root of another class throws ClassCastException at that point.
     */
    @NonNull
    public static ActivityViewRecurringTripBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its ID.
        int id;
        // The labeled block gives every failed lookup a single exit. break missingId skips the
        // return and falls through to the throw below, while id still holds the ID that failed. id
        // is assigned before each lookup so that its value is right at the throw.
        missingId: {
            // Lookups run in the order below, and that order only decides which ID is reported
            // when several are absent. For example, if both btnContinue and tvTripId are missing,
            // the error names btnContinue.
            id = R.id.btnContinue;
            // findChildViewById is generic, so its result takes the declared type at this
            // assignment. A view of an unrelated class under this ID throws ClassCastException
            // here instead of taking the missing-view path.
            BButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.etAddDetails;
            BTextView etAddDetails = ViewBindings.findChildViewById(rootView, id);
            if (etAddDetails == null) {
                break missingId;
            }

            id = R.id.etDropAddress;
            BTextView etDropAddress = ViewBindings.findChildViewById(rootView, id);
            if (etDropAddress == null) {
                break missingId;
            }

            id = R.id.etPickupAddress;
            BTextView etPickupAddress = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.etTripTime;
            BTextView etTripTime = ViewBindings.findChildViewById(rootView, id);
            if (etTripTime == null) {
                break missingId;
            }

            id = R.id.ivDriverProfile;
            SimpleDraweeView ivDriverProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivDriverProfile == null) {
                break missingId;
            }

            id = R.id.layoutAddDetails;
            RelativeLayout layoutAddDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddDetails == null) {
                break missingId;
            }

            id = R.id.layoutCategory;
            RelativeLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
            if (layoutCategory == null) {
                break missingId;
            }

            id = R.id.layoutDropAddress;
            RelativeLayout layoutDropAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutDropAddress == null) {
                break missingId;
            }

            id = R.id.layoutEndDate;
            // This assignment requires a ConstraintLayout, unlike the RelativeLayout and
            // LinearLayout lookups around it. Changing the container type in the layout means
            // changing this line, the field and the constructor parameter together.
            ConstraintLayout layoutEndDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutEndDate == null) {
                break missingId;
            }

            id = R.id.layoutEstimate;
            RelativeLayout layoutEstimate = ViewBindings.findChildViewById(rootView, id);
            if (layoutEstimate == null) {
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

            id = R.id.layoutProfile;
            LinearLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
            if (layoutProfile == null) {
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

            id = R.id.layoutTripTime;
            RelativeLayout layoutTripTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutTripTime == null) {
                break missingId;
            }

            // The resource ID is noti_Back, while the variable and field are named notiBack.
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

            id = R.id.rvWeekDays;
            RecyclerView rvWeekDays = ViewBindings.findChildViewById(rootView, id);
            if (rvWeekDays == null) {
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

            // The resource ID is top_layout, while the variable and field are named topLayout.
            id = R.id.top_layout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvAddDetailsLabel;
            BTextView tvAddDetailsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAddDetailsLabel == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            BTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tvCategoryLabel;
            BTextView tvCategoryLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryLabel == null) {
                break missingId;
            }

            id = R.id.tvDriverName;
            BTextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverName == null) {
                break missingId;
            }

            id = R.id.tvDropAddress;
            BTextView tvDropAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvDropAddress == null) {
                break missingId;
            }

            id = R.id.tvEstFare;
            BTextView tvEstFare = ViewBindings.findChildViewById(rootView, id);
            if (tvEstFare == null) {
                break missingId;
            }

            id = R.id.tvEstFareLabel;
            BTextView tvEstFareLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvEstFareLabel == null) {
                break missingId;
            }

            id = R.id.tvPassengers;
            BTextView tvPassengers = ViewBindings.findChildViewById(rootView, id);
            if (tvPassengers == null) {
                break missingId;
            }

            id = R.id.tvPickupAddress;
            BTextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvPickupAddress == null) {
                break missingId;
            }

            id = R.id.tvRecurringText;
            BTextView tvRecurringText = ViewBindings.findChildViewById(rootView, id);
            if (tvRecurringText == null) {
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

            id = R.id.tvTripId;
            BTextView tvTripId = ViewBindings.findChildViewById(rootView, id);
            if (tvTripId == null) {
                break missingId;
            }

            id = R.id.tvTripTimeLabel;
            BTextView tvTripTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTripTimeLabel == null) {
                break missingId;
            }

            id = R.id.tvWeekDaysLabel;
            BTextView tvWeekDaysLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekDaysLabel == null) {
                break missingId;
            }

            // Reached only when all forty lookups returned views. The argument order must match
            // the constructor's parameter list: many adjacent parameters share the type BTextView,
            // so swapping two of them would compile but bind the wrong views.
            return new ActivityViewRecurringTripBinding((ConstraintLayout) rootView, btnContinue,
                    etAddDetails, etDropAddress, etPickupAddress, etTripDate, etTripEndDate,
                    etTripTime, ivDriverProfile, layoutAddDetails, layoutCategory,
                    layoutDropAddress, layoutEndDate, layoutEstimate, layoutInternetError,
                    layoutPickupAddress, layoutProfile, layoutTripDate, layoutTripEndDate,
                    layoutTripTime, notiBack, parentScrollLayout, rvWeekDays, seprator, textView14,
                    topLayout, tvAddDetailsLabel, tvCategory, tvCategoryLabel, tvDriverName,
                    tvDropAddress, tvEstFare, tvEstFareLabel, tvPassengers, tvPickupAddress,
                    tvRecurringText, tvTripDateLabel, tvTripEndDateLabel, tvTripId, tvTripTimeLabel,
                    tvWeekDaysLabel);
        }
        // getResourceName turns the numeric ID into its full resource name. If tvTripId failed,
        // for example, the name ends in :id/tvTripId, so the message names the view rather than a
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown here although nothing was dereferenced, so callers who
        // want to handle a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
