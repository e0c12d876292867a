/*
 * Binds the activity_trip_tracker layout to typed, final references for its twenty-one id-bearing
 * views plus the root, so callers reach views without findViewById. The three-argument inflate
 * builds the view tree from the layout resource and hands it to bind, and the one-argument inflate
 * delegates to it with no parent. bind looks up each view by id in a fixed order and only then
 * calls the private constructor. A tree lacking any of these views makes bind throw, so every
 * public field is non-null once an instance exists.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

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

public final class ActivityTripTrackerBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot; bind casts the passed
   * view to ConstraintLayout, so this type must match the layout's top element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BButton btnViewDetails;

  @NonNull
  public final BTextView comment;

  @NonNull
  public final BButton fareRatingDone;

  @NonNull
  public final RatingBar fareRatingPopup;

  @NonNull
  public final BButton fareRatingSkip;

  @NonNull
  public final RelativeLayout fareRatingView;

  @NonNull
  public final BEditText feedbackRating;

  @NonNull
  public final LinearLayout frameRating;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final ConstraintLayout layoutShippingTo;

  @NonNull
  public final ImageView notiBack;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final RecyclerView rvStepperForm;

  @NonNull
  public final View separator;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final BTextView tvFareRateDriver;

  @NonNull
  public final BTextView tvShippingAddress;

  @NonNull
  public final BTextView tvShippingAddressName;

  @NonNull
  public final BTextView tvShippingAddressTitle;

  /**
   * Private, so instances come only from bind, which passes each argument after confirming it is
   * non-null; the constructor stores references without further checks.
   */
  private ActivityTripTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BButton btnViewDetails, @NonNull BTextView comment, @NonNull BButton fareRatingDone,
      @NonNull RatingBar fareRatingPopup, @NonNull BButton fareRatingSkip,
      @NonNull RelativeLayout fareRatingView, @NonNull BEditText feedbackRating,
      @NonNull LinearLayout frameRating, @NonNull LinearLayout layoutInternetError,
      @NonNull ConstraintLayout layoutShippingTo, @NonNull ImageView notiBack,
      @NonNull RatingBar ratingBar, @NonNull LinearLayout ratingLayout,
      @NonNull RecyclerView rvStepperForm, @NonNull View separator, @NonNull BTextView textView14,
      @NonNull RelativeLayout topLayout, @NonNull BTextView tvFareRateDriver,
      @NonNull BTextView tvShippingAddress, @NonNull BTextView tvShippingAddressName,
      @NonNull BTextView tvShippingAddressTitle) {
    this.rootView = rootView;
    this.btnViewDetails = btnViewDetails;
    this.comment = comment;
    this.fareRatingDone = fareRatingDone;
    this.fareRatingPopup = fareRatingPopup;
    this.fareRatingSkip = fareRatingSkip;
    this.fareRatingView = fareRatingView;
    this.feedbackRating = feedbackRating;
    this.frameRating = frameRating;
    this.layoutInternetError = layoutInternetError;
    this.layoutShippingTo = layoutShippingTo;
    this.notiBack = notiBack;
    this.ratingBar = ratingBar;
    this.ratingLayout = ratingLayout;
    this.rvStepperForm = rvStepperForm;
    this.separator = separator;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tvFareRateDriver = tvFareRateDriver;
    this.tvShippingAddress = tvShippingAddress;
    this.tvShippingAddressName = tvShippingAddressName;
    this.tvShippingAddressTitle = tvShippingAddressTitle;
  }

  /**
   * Returns the same object that was passed to bind, already narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams from, so the root keeps
   * none from a parent; use the three-argument form when the parent is known.
   */
  @NonNull
  public static ActivityTripTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityTripTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own top view rather than parent, which
    // is what bind needs; a non-null parent still supplies LayoutParams for that view.
    View root = inflater.inflate(R.layout.activity_trip_tracker, parent, false);
    // Adding the view here gives the same tree as inflating with attach set to true, while root
    // keeps pointing at the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws when root is already inside parent.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout, and a ConstraintLayout, or the cast before the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityTripTrackerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so at a break it names the view that failed. For
    // example, if btnViewDetails is found but comment is not, id equals R.id.comment and no later
    // lookup runs.
    missingId: {
      id = R.id.btnViewDetails;
      // findChildViewById returns null when no view below rootView carries the id; its result type
      // is inferred from the variable, so a view of another class under this id fails with
      // ClassCastException instead.
      BButton btnViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetails == null) {
        break missingId;
      }

      id = R.id.comment;
      BTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.fare_rating_done;
      BButton fareRatingDone = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingDone == null) {
        break missingId;
      }

      id = R.id.fare_rating_popup;
      RatingBar fareRatingPopup = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingPopup == null) {
        break missingId;
      }

      id = R.id.fare_rating_skip;
      BButton fareRatingSkip = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingSkip == null) {
        break missingId;
      }

      id = R.id.fare_rating_view;
      RelativeLayout fareRatingView = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingView == null) {
        break missingId;
      }

      id = R.id.feedbackRating;
      BEditText feedbackRating = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRating == null) {
        break missingId;
      }

      id = R.id.frameRating;
      LinearLayout frameRating = ViewBindings.findChildViewById(rootView, id);
      if (frameRating == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutShippingTo;
      ConstraintLayout layoutShippingTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutShippingTo == null) {
        break missingId;
      }

      id = R.id.noti_Back;
      ImageView notiBack = ViewBindings.findChildViewById(rootView, id);
      if (notiBack == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.rv_stepper_form;
      RecyclerView rvStepperForm = ViewBindings.findChildViewById(rootView, id);
      if (rvStepperForm == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      id = R.id.tvFareRateDriver;
      BTextView tvFareRateDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvFareRateDriver == null) {
        break missingId;
      }

      id = R.id.tvShippingAddress;
      BTextView tvShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddress == null) {
        break missingId;
      }

      id = R.id.tvShippingAddressName;
      BTextView tvShippingAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddressName == null) {
        break missingId;
      }

      id = R.id.tvShippingAddressTitle;
      BTextView tvShippingAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddressTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded, so no constructor argument is null.
      return new ActivityTripTrackerBinding((ConstraintLayout) rootView, btnViewDetails, comment,
          fareRatingDone, fareRatingPopup, fareRatingSkip, fareRatingView, feedbackRating,
          frameRating, layoutInternetError, layoutShippingTo, notiBack, ratingBar, ratingLayout,
          rvStepperForm, separator, textView14, topLayout, tvFareRateDriver, tvShippingAddress,
          tvShippingAddressName, tvShippingAddressTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so in the example
    // above the message ends in id/comment instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
