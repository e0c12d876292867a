/*
 * Gives typed, non-null references to the views of the navigation_activity layout, whose root must
 * be a DrawerLayout. Callers either call inflate, which builds the view tree from the layout
 * resource and hands its root to bind, or call bind directly on a tree they already have. bind
 * looks up each required view by id beneath the root, in a fixed order. It stops at the first
 * absent view and throws a NullPointerException naming that view. Otherwise it passes every view
 * to the private constructor, and the object it returns stays tied to that one tree, with getRoot
 * returning the tree's top view.
 */
package com.velratra.taxizoneclients.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.utils.custom.BTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and
 * assigned once there, so a binding cannot be pointed at another tree. Getting views for a freshly
 * inflated layout means calling inflate or bind again and dropping the old object.
 */
public final class NavigationActivityBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed through getRoot for the ViewBinding contract.
   * It is the same object as drawerLayout, because bind uses the root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Each public field from here on holds the view found under the root by its matching R.id. None
   * can be null on a returned binding, because bind throws before construction whenever a lookup
   * comes back empty.
   */
  @NonNull
  public final CardView addressDetails;

  @NonNull
  public final LinearLayout addressLayoutMap;

  @NonNull
  public final BTextView cancelTripButton;

  @NonNull
  public final SimpleDraweeView civCarImage;

  @NonNull
  public final LinearLayout costDetails;

  @NonNull
  public final BTextView costLabel;

  @NonNull
  public final CardView cvDriverDetail;

  @NonNull
  public final ImageView destLoc;

  @NonNull
  public final BTextView detaildrop;

  @NonNull
  public final BTextView detailpickup;

  @NonNull
  public final BTextView distanceLabel;

  /**
   * Not looked up by id: bind assigns the root itself here. This field and getRoot therefore
   * always give the same DrawerLayout, and a call made through either reference acts on that one
   * view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView drawicon;

  @NonNull
  public final TextView driverAverageRating;

  @NonNull
  public final RelativeLayout driverProfileLayout;

  @NonNull
  public final FrameLayout fmImageView;

  @NonNull
  public final ImageView imgCurrentLocation;

  @NonNull
  public final ImageView ivChangeDestination;

  @NonNull
  public final ImageView ivCloseImage;

  @NonNull
  public final ImageView ivDriverCallNumber;

  @NonNull
  public final SimpleDraweeView ivDriverProfile;

  @NonNull
  public final ImageView ivShareTrip;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final RelativeLayout layoutRecentMessage;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. bind finds the
   * included layout's top view by id and wraps it with LayoutRecentMessageBinding.bind, so code
   * reaches the included layout through that binding instead of through a view field here.
   */
  @NonNull
  public final LayoutRecentMessageBinding layoutRecentMessageIncludeId;

  @NonNull
  public final ImageView linePic;

  @NonNull
  public final RecyclerView listSlidermenu;

  @NonNull
  public final LinearLayout locationAddressLayoutId;

  @NonNull
  public final RelativeLayout locationHeader;

  @NonNull
  public final RelativeLayout mapLay;

  @NonNull
  public final BTextView msaTvDrop;

  @NonNull
  public final BTextView msaTvPickup;

  @NonNull
  public final LinearLayout pView;

  @NonNull
  public final ImageView picLoc;

  @NonNull
  public final RatingBar rbReview;

  @NonNull
  public final BTextView ridername;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final ScrollView scrollView34;

  @NonNull
  public final SimpleDraweeView sideMProfileMage;

  @NonNull
  public final SimpleDraweeView sosFragmentRoute;

  @NonNull
  public final SimpleDraweeView subSamIV;

  @NonNull
  public final BTextView timeLabel;

  @NonNull
  public final BTextView timestamp;

  @NonNull
  public final RelativeLayout trip;

  @NonNull
  public final BTextView tripDiatance;

  @NonNull
  public final BTextView tripOtp;

  @NonNull
  public final BTextView tripPrice;

  @NonNull
  public final BTextView tripStatus;

  @NonNull
  public final MaterialTextView tripStatusMessage;

  @NonNull
  public final BTextView tripTime;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final BTextView tvCarModel;

  @NonNull
  public final BTextView tvCarName;

  @NonNull
  public final BTextView tvCarNumber;

  @NonNull
  public final BTextView tvDistCal;

  @NonNull
  public final BTextView tvDriverName;

  @NonNull
  public final MaterialTextView tvEditProfile;

  @NonNull
  public final BTextView tvMessages;

  @NonNull
  public final BTextView tvMobileNumber;

  @NonNull
  public final BTextView tvRegistrationNumber;

  @NonNull
  public final BTextView tvVersion;

  @NonNull
  public final BTextView tvViewDriverLicence;

  /**
   * Called only from bind, with arguments in the same order as the fields. Most parameters share a
   * type, many of them BTextView, so swapping two arguments still compiles but binds each field to
   * the other's view. When adding or removing a view, keep the field list, this parameter list and
   * the call in bind in step.
   */
  private NavigationActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull CardView addressDetails, @NonNull LinearLayout addressLayoutMap,
      @NonNull BTextView cancelTripButton, @NonNull SimpleDraweeView civCarImage,
      @NonNull LinearLayout costDetails, @NonNull BTextView costLabel,
      @NonNull CardView cvDriverDetail, @NonNull ImageView destLoc, @NonNull BTextView detaildrop,
      @NonNull BTextView detailpickup, @NonNull BTextView distanceLabel,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView drawicon,
      @NonNull TextView driverAverageRating, @NonNull RelativeLayout driverProfileLayout,
      @NonNull FrameLayout fmImageView, @NonNull ImageView imgCurrentLocation,
      @NonNull ImageView ivChangeDestination, @NonNull ImageView ivCloseImage,
      @NonNull ImageView ivDriverCallNumber, @NonNull SimpleDraweeView ivDriverProfile,
      @NonNull ImageView ivShareTrip, @NonNull LinearLayout layoutAbout,
      @NonNull LinearLayout layoutInternetError, @NonNull RelativeLayout layoutRecentMessage,
      @NonNull LayoutRecentMessageBinding layoutRecentMessageIncludeId, @NonNull ImageView linePic,
      @NonNull RecyclerView listSlidermenu, @NonNull LinearLayout locationAddressLayoutId,
      @NonNull RelativeLayout locationHeader, @NonNull RelativeLayout mapLay,
      @NonNull BTextView msaTvDrop, @NonNull BTextView msaTvPickup, @NonNull LinearLayout pView,
      @NonNull ImageView picLoc, @NonNull RatingBar rbReview, @NonNull BTextView ridername,
      @NonNull RelativeLayout rv, @NonNull ScrollView scrollView34,
      @NonNull SimpleDraweeView sideMProfileMage, @NonNull SimpleDraweeView sosFragmentRoute,
      @NonNull SimpleDraweeView subSamIV, @NonNull BTextView timeLabel,
      @NonNull BTextView timestamp, @NonNull RelativeLayout trip, @NonNull BTextView tripDiatance,
      @NonNull BTextView tripOtp, @NonNull BTextView tripPrice, @NonNull BTextView tripStatus,
      @NonNull MaterialTextView tripStatusMessage, @NonNull BTextView tripTime,
      @NonNull MaterialTextView tvAddress, @NonNull BTextView tvCarModel,
      @NonNull BTextView tvCarName, @NonNull BTextView tvCarNumber, @NonNull BTextView tvDistCal,
      @NonNull BTextView tvDriverName, @NonNull MaterialTextView tvEditProfile,
      @NonNull BTextView tvMessages, @NonNull BTextView tvMobileNumber,
      @NonNull BTextView tvRegistrationNumber, @NonNull BTextView tvVersion,
      @NonNull BTextView tvViewDriverLicence) {
    // Plain assignments with no checks of their own; the non-null guarantee rests on bind having
    // rejected every missing view before calling here.
    this.rootView = rootView;
    this.addressDetails = addressDetails;
    this.addressLayoutMap = addressLayoutMap;
    this.cancelTripButton = cancelTripButton;
    this.civCarImage = civCarImage;
    this.costDetails = costDetails;
    this.costLabel = costLabel;
    this.cvDriverDetail = cvDriverDetail;
    this.destLoc = destLoc;
    this.detaildrop = detaildrop;
    this.detailpickup = detailpickup;
    this.distanceLabel = distanceLabel;
    this.drawerLayout = drawerLayout;
    this.drawicon = drawicon;
    this.driverAverageRating = driverAverageRating;
    this.driverProfileLayout = driverProfileLayout;
    this.fmImageView = fmImageView;
    this.imgCurrentLocation = imgCurrentLocation;
    this.ivChangeDestination = ivChangeDestination;
    this.ivCloseImage = ivCloseImage;
    this.ivDriverCallNumber = ivDriverCallNumber;
    this.ivDriverProfile = ivDriverProfile;
    this.ivShareTrip = ivShareTrip;
    this.layoutAbout = layoutAbout;
    this.layoutInternetError = layoutInternetError;
    this.layoutRecentMessage = layoutRecentMessage;
    this.layoutRecentMessageIncludeId = layoutRecentMessageIncludeId;
    this.linePic = linePic;
    this.listSlidermenu = listSlidermenu;
    this.locationAddressLayoutId = locationAddressLayoutId;
    this.locationHeader = locationHeader;
    this.mapLay = mapLay;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.pView = pView;
    this.picLoc = picLoc;
    this.rbReview = rbReview;
    this.ridername = ridername;
    this.rv = rv;
    this.scrollView34 = scrollView34;
    this.sideMProfileMage = sideMProfileMage;
    this.sosFragmentRoute = sosFragmentRoute;
    this.subSamIV = subSamIV;
    this.timeLabel = timeLabel;
    this.timestamp = timestamp;
    this.trip = trip;
    this.tripDiatance = tripDiatance;
    this.tripOtp = tripOtp;
    this.tripPrice = tripPrice;
    this.tripStatus = tripStatus;
    this.tripStatusMessage = tripStatusMessage;
    this.tripTime = tripTime;
    this.tvAddress = tvAddress;
    this.tvCarModel = tvCarModel;
    this.tvCarName = tvCarName;
    this.tvCarNumber = tvCarNumber;
    this.tvDistCal = tvDistCal;
    this.tvDriverName = tvDriverName;
    this.tvEditProfile = tvEditProfile;
    this.tvMessages = tvMessages;
    this.tvMobileNumber = tvMobileNumber;
    this.tvRegistrationNumber = tvRegistrationNumber;
    this.tvVersion = tvVersion;
    this.tvViewDriverLicence = tvViewDriverLicence;
  }

  /**
   * Returns the root stored at construction. The DrawerLayout return type narrows the View that
   * ViewBinding declares, so callers can use drawer methods without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for when there is no parent yet. With a null parent the inflater has no container to
   * build layout parameters from, so the root element's layout_ attributes take effect only once
   * the view is added to a parent that honours them.
   */
  @NonNull
  public static NavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Always passes false for attaching. Passing true with the null parent would fail, because the
    // three-argument form calls addView on the parent.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls parent.addView directly. When attachToParent is false, a parent may still be given so
   * the inflater can create the root's layout parameters from it without adding the view.
   */
  @NonNull
  public static NavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With false, the
    // inflater returns the layout's own root rather than the parent, and bind needs that root,
    // which must be the DrawerLayout.
    View root = inflater.inflate(R.layout.navigation_activity, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation but before bind. If bind then throws for a missing view,
      // the root has already been added to the parent and stays there.
      parent.addView(root);
    }
    // All lookups and the missing-view check happen in bind; inflate only creates the tree and
    // optionally attaches it.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one produced by inflate, as long as its root is a
   * DrawerLayout. It does one id lookup per required view, so its cost grows with the number of
   * bound views. Callers usually bind once per tree and keep the result.
   */
  @NonNull
  public static NavigationActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, so the error can name it.
    int id;
    // The labeled block and the id variable declared before it stand in for a chain of nested ifs.
    // Normal completion leaves through the return at the end of the block, so execution reaches
    // the code after the block only through a break.
    missingId: {
      // Each id is set before its lookup, not after. Moving an assignment below its null check
      // would make a failure report the previous view's id instead of the absent one.
      id = R.id.address_details;
      // findChildViewById is generic, so the result is cast to CardView by the assignment. A view
      // of another class under this id throws ClassCastException here rather than breaking out
      // with a missing-view error.
      CardView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.address_layout_map;
      LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (addressLayoutMap == null) {
        break missingId;
      }

      id = R.id.cancel_trip_button;
      BTextView cancelTripButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelTripButton == null) {
        break missingId;
      }

      id = R.id.civCarImage;
      SimpleDraweeView civCarImage = ViewBindings.findChildViewById(rootView, id);
      if (civCarImage == null) {
        break missingId;
      }

      id = R.id.cost_Details;
      LinearLayout costDetails = ViewBindings.findChildViewById(rootView, id);
      if (costDetails == null) {
        break missingId;
      }

      id = R.id.cost_label;
      BTextView costLabel = ViewBindings.findChildViewById(rootView, id);
      if (costLabel == null) {
        break missingId;
      }

      id = R.id.cvDriverDetail;
      CardView cvDriverDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvDriverDetail == null) {
        break missingId;
      }

      id = R.id.dest_loc;
      ImageView destLoc = ViewBindings.findChildViewById(rootView, id);
      if (destLoc == null) {
        break missingId;
      }

      id = R.id.detaildrop;
      BTextView detaildrop = ViewBindings.findChildViewById(rootView, id);
      if (detaildrop == null) {
        break missingId;
      }

      id = R.id.detailpickup;
      BTextView detailpickup = ViewBindings.findChildViewById(rootView, id);
      if (detailpickup == null) {
        break missingId;
      }

      id = R.id.distance_label;
      BTextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      // No lookup here, because the root is the drawer and cannot be absent from its own tree. The
      // cast throws ClassCastException if bind is handed a root that is not a DrawerLayout. It
      // runs only after the first eleven lookups succeed, so a non-drawer root that also lacks one
      // of those views fails with the missing-view error instead.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawicon;
      ImageView drawicon = ViewBindings.findChildViewById(rootView, id);
      if (drawicon == null) {
        break missingId;
      }

      id = R.id.driver_average_rating;
      TextView driverAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (driverAverageRating == null) {
        break missingId;
      }

      id = R.id.driver_profile_layout;
      RelativeLayout driverProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverProfileLayout == null) {
        break missingId;
      }

      id = R.id.fmImageView;
      FrameLayout fmImageView = ViewBindings.findChildViewById(rootView, id);
      if (fmImageView == null) {
        break missingId;
      }

      id = R.id.imgCurrentLocation;
      ImageView imgCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentLocation == null) {
        break missingId;
      }

      id = R.id.ivChangeDestination;
      ImageView ivChangeDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeDestination == null) {
        break missingId;
      }

      id = R.id.ivCloseImage;
      ImageView ivCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseImage == null) {
        break missingId;
      }

      id = R.id.iv_driver_call_number;
      ImageView ivDriverCallNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverCallNumber == null) {
        break missingId;
      }

      id = R.id.iv_driver_profile;
      SimpleDraweeView ivDriverProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverProfile == null) {
        break missingId;
      }

      id = R.id.ivShareTrip;
      ImageView ivShareTrip = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTrip == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.layoutRecentMessage;
      RelativeLayout layoutRecentMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentMessage == null) {
        break missingId;
      }

      id = R.id.layout_recent_message_include_id;
      // Looked up as a plain View, since here only its presence is checked. The views inside the
      // included layout are resolved by the nested binding below.
      View layoutRecentMessageIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentMessageIncludeId == null) {
        break missingId;
      }
      // Hands the included layout's top view to its own binding class. Anything that call throws
      // propagates straight out of bind, outside the missingId path, so such an error is not the
      // message built after this block.
      LayoutRecentMessageBinding binding_layoutRecentMessageIncludeId = LayoutRecentMessageBinding.bind(layoutRecentMessageIncludeId);

      id = R.id.line_pic;
      ImageView linePic = ViewBindings.findChildViewById(rootView, id);
      if (linePic == null) {
        break missingId;
      }

      id = R.id.list_slidermenu;
      RecyclerView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.location_address_layout_id;
      LinearLayout locationAddressLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressLayoutId == null) {
        break missingId;
      }

      id = R.id.locationHeader;
      RelativeLayout locationHeader = ViewBindings.findChildViewById(rootView, id);
      if (locationHeader == null) {
        break missingId;
      }

      id = R.id.map_lay;
      RelativeLayout mapLay = ViewBindings.findChildViewById(rootView, id);
      if (mapLay == null) {
        break missingId;
      }

      id = R.id.msa_tv_drop;
      BTextView msaTvDrop = ViewBindings.findChildViewById(rootView, id);
      if (msaTvDrop == null) {
        break missingId;
      }

      id = R.id.msa_tv_pickup;
      BTextView msaTvPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickup == null) {
        break missingId;
      }

      id = R.id.p_view;
      LinearLayout pView = ViewBindings.findChildViewById(rootView, id);
      if (pView == null) {
        break missingId;
      }

      id = R.id.pic_loc;
      ImageView picLoc = ViewBindings.findChildViewById(rootView, id);
      if (picLoc == null) {
        break missingId;
      }

      id = R.id.rb_review;
      RatingBar rbReview = ViewBindings.findChildViewById(rootView, id);
      if (rbReview == null) {
        break missingId;
      }

      id = R.id.ridername;
      BTextView ridername = ViewBindings.findChildViewById(rootView, id);
      if (ridername == null) {
        break missingId;
      }

      id = R.id.rv;
      RelativeLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scrollView34;
      ScrollView scrollView34 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView34 == null) {
        break missingId;
      }

      id = R.id.side_m_profile_mage;
      SimpleDraweeView sideMProfileMage = ViewBindings.findChildViewById(rootView, id);
      if (sideMProfileMage == null) {
        break missingId;
      }

      id = R.id.sosFragmentRoute;
      SimpleDraweeView sosFragmentRoute = ViewBindings.findChildViewById(rootView, id);
      if (sosFragmentRoute == null) {
        break missingId;
      }

      id = R.id.subSamIV;
      SimpleDraweeView subSamIV = ViewBindings.findChildViewById(rootView, id);
      if (subSamIV == null) {
        break missingId;
      }

      id = R.id.time_label;
      BTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timestamp;
      BTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.trip;
      RelativeLayout trip = ViewBindings.findChildViewById(rootView, id);
      if (trip == null) {
        break missingId;
      }

      id = R.id.trip_diatance;
      BTextView tripDiatance = ViewBindings.findChildViewById(rootView, id);
      if (tripDiatance == null) {
        break missingId;
      }

      id = R.id.trip_otp;
      BTextView tripOtp = ViewBindings.findChildViewById(rootView, id);
      if (tripOtp == null) {
        break missingId;
      }

      id = R.id.trip_price;
      BTextView tripPrice = ViewBindings.findChildViewById(rootView, id);
      if (tripPrice == null) {
        break missingId;
      }

      id = R.id.tripStatus;
      BTextView tripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tripStatus == null) {
        break missingId;
      }

      id = R.id.tripStatusMessage;
      MaterialTextView tripStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tripStatusMessage == null) {
        break missingId;
      }

      id = R.id.trip_time;
      BTextView tripTime = ViewBindings.findChildViewById(rootView, id);
      if (tripTime == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_car_model;
      BTextView tvCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModel == null) {
        break missingId;
      }

      id = R.id.tvCarName;
      BTextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      BTextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tvDistCal;
      BTextView tvDistCal = ViewBindings.findChildViewById(rootView, id);
      if (tvDistCal == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      BTextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      MaterialTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_messages;
      BTextView tvMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvMessages == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      BTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvRegistrationNumber;
      BTextView tvRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      BTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvViewDriverLicence;
      BTextView tvViewDriverLicence = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDriverLicence == null) {
        // Last of the checks; past it, every required view and the nested binding are in hand.
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root goes in twice, once cast
      // here as rootView and once as the drawerLayout local, which is the same object. This cast
      // cannot fail at this point, because the identical cast earlier already succeeded.
      return new NavigationActivityBinding((DrawerLayout) rootView, addressDetails,
          addressLayoutMap, cancelTripButton, civCarImage, costDetails, costLabel, cvDriverDetail,
          destLoc, detaildrop, detailpickup, distanceLabel, drawerLayout, drawicon,
          driverAverageRating, driverProfileLayout, fmImageView, imgCurrentLocation,
          ivChangeDestination, ivCloseImage, ivDriverCallNumber, ivDriverProfile, ivShareTrip,
          layoutAbout, layoutInternetError, layoutRecentMessage, binding_layoutRecentMessageIncludeId,
          linePic, listSlidermenu, locationAddressLayoutId, locationHeader, mapLay, msaTvDrop,
          msaTvPickup, pView, picLoc, rbReview, ridername, rv, scrollView34, sideMProfileMage,
          sosFragmentRoute, subSamIV, timeLabel, timestamp, trip, tripDiatance, tripOtp, tripPrice,
          tripStatus, tripStatusMessage, tripTime, tvAddress, tvCarModel, tvCarName, tvCarNumber,
          tvDistCal, tvDriverName, tvEditProfile, tvMessages, tvMobileNumber, tvRegistrationNumber,
          tvVersion, tvViewDriverLicence);
    }
    // Only the first missing view is reported, in the order the checks run above. Several missing
    // views therefore take several runs to find. id always holds the last id tried, which is the
    // one that failed. getResourceName gives the full "package:type/entry" form. For example, a
    // missing tvVersion yields "Missing required view with ID:
    // com.velratra.taxizoneclients:id/tvVersion".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for any absent required view. Callers that want to
    // survive a mismatched layout must catch it around inflate or bind. A tree that contains every
    // required id never reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
