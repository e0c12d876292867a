/*
 * Builds typed references to the views of the recurring-booking screen layout from an inflated
 * view tree. Callers either use inflate, which inflates R.layout.activity_booking_recurring and
 * passes the resulting root to bind, or call bind directly with a root they inflated themselves.
 * bind looks up each of the 42 child ids under that root, in the same order as the constructor
 * parameters. It then returns a binding holding all of them, or throws as soon as one id is not
 * found. Apart from these final references there is no state, so each instance stays tied to the
 * single tree it was built from.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * This class provides access to the views within the layout file.
 * The layout file is {@code activity_booking_recurring.xml}.
 */
public final class ActivityBookingRecurringBinding implements ViewBinding {
    /**
     * Root of the inflated layout, handed out by getRoot. bind casts the view it receives to
     * ConstraintLayout before storing it here, so a root of any other type fails with
     * ClassCastException and never reaches this field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BButton btnContinue;

    @NonNull
    public final BEditText etAddDetails;

    @NonNull
    public final BEditText etDropAddress;

    @NonNull
    public final BEditText etPickupAddress;

    /**
     * Declared as BTextView rather than BEditText, unlike etAddDetails, etDropAddress and
     * etPickupAddress. The same holds for etTripEndDate and etTripTime, so code using these three
     * gets TextView behaviour only.
     */
    @NonNull
    public final BTextView etTripDate;

    @NonNull
    public final BTextView etTripEndDate;

    @NonNull
    public final BTextView etTripTime;

    @NonNull
    public final ImageView ivPayMethod;

    @NonNull
    public final RelativeLayout layoutAddDetails;

    @NonNull
    public final LinearLayout layoutCategory;

    @NonNull
    public final RelativeLayout layoutDropAddress;

    @NonNull
    public final ConstraintLayout layoutEndDate;

    @NonNull
    public final LinearLayout layoutInternetError;

    @NonNull
    public final LinearLayout layoutPassengers;

    @NonNull
    public final ConstraintLayout layoutPayMethod;

    @NonNull
    public final RelativeLayout layoutPickupAddress;

    @NonNull
    public final RelativeLayout layoutTripDate;

    @NonNull
    public final RelativeLayout layoutTripEndDate;

    @NonNull
    public final RelativeLayout layoutTripTime;

    @NonNull
    public final ImageView msaIvDropSearch;

    @NonNull
    public final ImageView msaIvPickupSearch;

    /**
     * The only ImageButton in the layout; bind requires it like every other field, so a layout
     * variant without it cannot be bound.
     */
    @NonNull
    public final ImageButton notiBack;

    @NonNull
    public final ScrollView parentScrollLayout;

    /**
     * Holds the nested binding for the included promo layout, not the raw include view. Views
     * inside that include are reached through this object's own fields, not through this class.
     */
    @NonNull
    public final PromoLayoutRentalOutstationBinding promoLayoutIncludeId;

    /**
     * One of five RecyclerViews held here; this class sets no adapter or layout manager on any of
     * them, so the screen code must do that before they show items.
     */
    @NonNull
    public final RecyclerView rvCategories;

    @NonNull
    public final RecyclerView rvDropAddress;

    @NonNull
    public final RecyclerView rvPickupAddress;

    @NonNull
    public final RecyclerView rvTripType;

    @NonNull
    public final RecyclerView rvWeekDays;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View seprator;

    @NonNull
    public final BTextView textView14;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final BTextView tvAddDetailsLabel;

    @NonNull
    public final BTextView tvCategoryLable;

    @NonNull
    public final BTextView tvDropAddress;

    @NonNull
    public final BTextView tvPassengers;

    /**
     * The only MaterialTextView among the fields; the other text fields are BTextView, so code
     * moving between them must not assume one shared subtype.
     */
    @NonNull
    public final MaterialTextView tvPayMethod;

    @NonNull
    public final BTextView tvPickupAddress;

    @NonNull
    public final BTextView tvTripDateLabel;

    @NonNull
    public final BTextView tvTripEndDateLabel;

    @NonNull
    public final BTextView tvTripTimeLabel;

    @NonNull
    public final BTextView tvWeekDaysLabel;

    /**
     * Private, so bind is the only way to create an instance. It receives each view already
     * checked for null and stores each reference as given, with parameters in the same order bind
     * looks them up.
     */
    private ActivityBookingRecurringBinding(@NonNull ConstraintLayout rootView,
            @NonNull BButton btnContinue, @NonNull BEditText etAddDetails,
            @NonNull BEditText etDropAddress, @NonNull BEditText etPickupAddress,
            @NonNull BTextView etTripDate, @NonNull BTextView etTripEndDate,
            @NonNull BTextView etTripTime, @NonNull ImageView ivPayMethod,
            @NonNull RelativeLayout layoutAddDetails, @NonNull LinearLayout layoutCategory,
            @NonNull RelativeLayout layoutDropAddress, @NonNull ConstraintLayout layoutEndDate,
            @NonNull LinearLayout layoutInternetError, @NonNull LinearLayout layoutPassengers,
            @NonNull ConstraintLayout layoutPayMethod, @NonNull RelativeLayout layoutPickupAddress,
            @NonNull RelativeLayout layoutTripDate, @NonNull RelativeLayout layoutTripEndDate,
            @NonNull RelativeLayout layoutTripTime, @NonNull ImageView msaIvDropSearch,
            @NonNull ImageView msaIvPickupSearch, @NonNull ImageButton notiBack,
            @NonNull ScrollView parentScrollLayout,
            @NonNull PromoLayoutRentalOutstationBinding promoLayoutIncludeId,
            @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvDropAddress,
            @NonNull RecyclerView rvPickupAddress, @NonNull RecyclerView rvTripType,
            @NonNull RecyclerView rvWeekDays, @NonNull View seprator,
            @NonNull BTextView textView14, @NonNull RelativeLayout topLayout,
            @NonNull BTextView tvAddDetailsLabel, @NonNull BTextView tvCategoryLable,
            @NonNull BTextView tvDropAddress, @NonNull BTextView tvPassengers,
            @NonNull MaterialTextView tvPayMethod, @NonNull BTextView tvPickupAddress,
            @NonNull BTextView tvTripDateLabel, @NonNull BTextView tvTripEndDateLabel,
            @NonNull BTextView tvTripTimeLabel, @NonNull BTextView tvWeekDaysLabel) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.etAddDetails = etAddDetails;
        this.etDropAddress = etDropAddress;
        this.etPickupAddress = etPickupAddress;
        this.etTripDate = etTripDate;
        this.etTripEndDate = etTripEndDate;
        this.etTripTime = etTripTime;
        this.ivPayMethod = ivPayMethod;
        this.layoutAddDetails = layoutAddDetails;
        this.layoutCategory = layoutCategory;
        this.layoutDropAddress = layoutDropAddress;
        this.layoutEndDate = layoutEndDate;
        this.layoutInternetError = layoutInternetError;
        this.layoutPassengers = layoutPassengers;
        this.layoutPayMethod = layoutPayMethod;
        this.layoutPickupAddress = layoutPickupAddress;
        this.layoutTripDate = layoutTripDate;
        this.layoutTripEndDate = layoutTripEndDate;
        this.layoutTripTime = layoutTripTime;
        this.msaIvDropSearch = msaIvDropSearch;
        this.msaIvPickupSearch = msaIvPickupSearch;
        this.notiBack = notiBack;
        this.parentScrollLayout = parentScrollLayout;
        // The nested binding object is stored here, so the include's inner views were already
        // resolved by the time this constructor runs.
        this.promoLayoutIncludeId = promoLayoutIncludeId;
        this.rvCategories = rvCategories;
        this.rvDropAddress = rvDropAddress;
        this.rvPickupAddress = rvPickupAddress;
        this.rvTripType = rvTripType;
        this.rvWeekDays = rvWeekDays;
        this.seprator = seprator;
        this.textView14 = textView14;
        this.topLayout = topLayout;
        this.tvAddDetailsLabel = tvAddDetailsLabel;
        this.tvCategoryLable = tvCategoryLable;
        this.tvDropAddress = tvDropAddress;
        this.tvPassengers = tvPassengers;
        this.tvPayMethod = tvPayMethod;
        this.tvPickupAddress = tvPickupAddress;
        this.tvTripDateLabel = tvTripDateLabel;
        this.tvTripEndDateLabel = tvTripEndDateLabel;
        this.tvTripTimeLabel = tvTripTimeLabel;
        this.tvWeekDaysLabel = tvWeekDaysLabel;
    }

    /**
     * Returns the same ConstraintLayout on every call. Narrowing the return type from the
     * interface's View lets callers use ConstraintLayout methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container and stays
     * detached; the caller has to attach getRoot() itself, for example as a content view.
     */
    @NonNull
    public static ActivityBookingRecurringBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent together with false keeps the attach branch below from running, so the
        // null parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookingRecurringBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root, which
        // bind needs, rather than parent. When parent is non-null it is still used to build
        // LayoutParams for that root.
        View root = inflater.inflate(R.layout.activity_booking_recurring, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so if bind throws, the root stays inside parent even
        // though no binding is returned.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout and a ConstraintLayout. If it is not, either a
     * lookup fails or the cast in the return throws ClassCastException even after all ids are
     * found.
     */
    @NonNull
    public static ActivityBookingRecurringBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one ends the lookup
        // and its id is reported in the exception below.
        int id;
        // The label has the same name as the String local declared after the block. Labels and
        // variables live in separate namespaces in Java, so the two do not clash. Any break lands
        // just after the block with id still holding the value assigned last.
        missingId: {
            id = R.id.btnContinue;
            // findChildViewById returns null when no view under rootView has this id. Its generic
            // result is cast at this assignment, so a view with the id but of another type throws
            // ClassCastException here rather than NullPointerException.
            BButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.etAddDetails;
            BEditText etAddDetails = ViewBindings.findChildViewById(rootView, id);
            if (etAddDetails == null) {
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

            // Looked up as BTextView, so the layout must declare this id on a view of that class;
            // a BEditText there would fail the cast.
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

            id = R.id.ivPayMethod;
            ImageView ivPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (ivPayMethod == null) {
                break missingId;
            }

            id = R.id.layoutAddDetails;
            RelativeLayout layoutAddDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddDetails == null) {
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

            id = R.id.layoutPassengers;
            LinearLayout layoutPassengers = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassengers == null) {
                break missingId;
            }

            id = R.id.layoutPayMethod;
            ConstraintLayout layoutPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayMethod == null) {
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

            id = R.id.layoutTripTime;
            RelativeLayout layoutTripTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutTripTime == null) {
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
            // Fetched as a plain View, since only its presence is checked here; the typed lookups
            // inside the included subtree are left to the nested binding's bind.
            View promoLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (promoLayoutIncludeId == null) {
                break missingId;
            }
            // Binding the include at this point means its own lookups run before any of the ids
            // from rvCategories onward are checked.
            PromoLayoutRentalOutstationBinding binding_promoLayoutIncludeId = PromoLayoutRentalOutstationBinding.bind(promoLayoutIncludeId);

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

            id = R.id.rvTripType;
            RecyclerView rvTripType = ViewBindings.findChildViewById(rootView, id);
            if (rvTripType == null) {
                break missingId;
            }

            id = R.id.rvWeekDays;
            RecyclerView rvWeekDays = ViewBindings.findChildViewById(rootView, id);
            if (rvWeekDays == null) {
                break missingId;
            }

            id = R.id.seprator;
            // Only existence is required; the local stays a plain View, matching the field type.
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

            id = R.id.tvAddDetailsLabel;
            BTextView tvAddDetailsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAddDetailsLabel == null) {
                break missingId;
            }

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

            id = R.id.tvPassengers;
            BTextView tvPassengers = ViewBindings.findChildViewById(rootView, id);
            if (tvPassengers == null) {
                break missingId;
            }

            id = R.id.tvPayMethod;
            // Must be a MaterialTextView in the layout; a BTextView under this id would throw
            // ClassCastException at this assignment.
            MaterialTextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvPayMethod == null) {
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

            // Reached only when all 42 lookups returned non-null. The cast is what ties the
            // binding to a ConstraintLayout root, matching the rootView field's type.
            return new ActivityBookingRecurringBinding((ConstraintLayout) rootView, btnContinue,
                    etAddDetails, etDropAddress, etPickupAddress, etTripDate, etTripEndDate,
                    etTripTime, ivPayMethod, layoutAddDetails, layoutCategory, layoutDropAddress,
                    layoutEndDate, layoutInternetError, layoutPassengers, layoutPayMethod,
                    layoutPickupAddress, layoutTripDate, layoutTripEndDate, layoutTripTime,
                    msaIvDropSearch, msaIvPickupSearch, notiBack, parentScrollLayout,
                    binding_promoLayoutIncludeId, rvCategories, rvDropAddress, rvPickupAddress,
                    rvTripType, rvWeekDays, seprator, textView14, topLayout, tvAddDetailsLabel,
                    tvCategoryLable, tvDropAddress, tvPassengers, tvPayMethod, tvPickupAddress,
                    tvTripDateLabel, tvTripEndDateLabel, tvTripTimeLabel, tvWeekDaysLabel);
        }
        // getResourceName turns the numeric id into its full name in the form package:type/entry.
        // For example, if etDropAddress was the first missing view, the name ends in
        // id/etDropAddress. If the id is unknown to these resources, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the layout and binding mismatch as NullPointerException with the resource name
        // appended. inflate ends in bind, so callers of inflate see this same exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
