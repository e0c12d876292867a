package com.velratra.taxizoneclients.activities;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.DeviceTokenService;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.modules.newAuthModule.main.ProfileActivity;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.TripBookingOutstationActivity;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.TripBookingRentalActivity;
import com.velratra.taxizoneclients.utils.BetterActivityResult;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.MainScreenSearchingHelper;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Main booking screen: map, car categories, pickup and drop search, and ride-now, ride-later and
 * share-ride choices.
 */
public class MainScreenActivityBackup extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    private static final String TAG;
    public static Controller controller;
    public double latitude;
    public double longitude;
    public GoogleMap mMap;
    public City city;
    public LinearLayout layout_confirm_booking;
    public TextView apply_coupon;
    public RelativeLayout promo_frame;
    public LinearLayout rideLaout;
    public CheckBox cbShareRide;
    public TextView pickupLayout;
    public LinearLayout llGpsError;
    public boolean isDeliveryChecked;
    public boolean isRouteNotDraw;
    View mapView;
    TextView rideLater;
    TextView tvConfirmBooking;
    boolean isNightMode;
    private NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;
    private TextView tvCompleteProfile;
    private RelativeLayout navrl;
    private RecyclerView rvCategories, rvCategoriesHorizontal;
    private ProgressBar tripProgrss;
    AlertDialog rideSharingPopupDialog;
    AlertDialog incompleteProfilePopupDialog;
    private static int DURATION_FOR_TRIP_STATUS_TIMER;
    private double addressLat;
    private double addressLng;
    private String isPickup;
    private boolean isZoomSet;
    private boolean isLocationUdated;
    private int timeForSkipSameLocation;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private Location lastLoctionNearBy;
    private DrawerLayout mDrawerLayout;
    private Location prevLocation;
    boolean isRideLater;
    ImageView imgbut;
    int i;
    View.OnClickListener layout_confirm_bookingListner;

    private final BroadcastReceiver mNotificationReceiver;

    private void showRideSharingPopup() {
        // Returning while the dialog is open stops repeated checkbox taps from stacking dialogs.
        if (rideSharingPopupDialog != null && rideSharingPopupDialog.isShowing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivityBackup.this);
        builder.setTitle(Localizer.getLocalizerString("k_s4_shre_valid_msg"));
        builder.setMessage(Localizer.getLocalizerString("k_s4_shre_cfm_msg"));
        // Not cancelable, so the user must pick Yes or No. Back or an outside tap won't leave the
        // checkbox state undecided.
        builder.setCancelable(false);

        // Confirming a shared ride cancels ride-later mode and drops any applied promo.
        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
            dialog.dismiss();
            isRideLater = false;
            removePromo();
        });
        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> {
            // Declining only unticks the box, leaving ride-later and promo as they were.
            dialog.dismiss();
            cbShareRide.setChecked(false);
        });

        builder.setCancelable(false);
        rideSharingPopupDialog = builder.create();
        rideSharingPopupDialog.show();
    }

    private void showIncompleteProfilePopup() {
        // Same guard as the ride-sharing dialog. Both booking buttons can trigger it.
        if (incompleteProfilePopupDialog != null && incompleteProfilePopupDialog.isShowing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivityBackup.this);
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        builder.setMessage(Localizer.getLocalizerString("k_s4_ncmplt_prfl"));
        builder.setCancelable(false);

        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
            dialog.dismiss();
            startActivity(new Intent(MainScreenActivityBackup.this, ProfileActivity.class));
        });

        builder.setCancelable(false);
        incompleteProfilePopupDialog = builder.create();
        incompleteProfilePopupDialog.show();
    }

    public void onGPSErrorClick() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public void onInternetErrorClick() {
        // The settings screen is opened for the user to fix connectivity. Its result is ignored.
        activityLauncher.launch(new Intent(android.provider.Settings.ACTION_SETTINGS), new BetterActivityResult.OnActivityResult<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {

            }
        });
    }

    @Override
    public void updatedGpsStatus(boolean isEnabled) {
        super.updatedGpsStatus(isEnabled);
        try {
            // May run before the views are bound, so a null banner is skipped.
            if (llGpsError != null) {
                if (isEnabled) {
                    llGpsError.setVisibility(View.GONE);
                } else {
                    llGpsError.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throttles location-driven API calls. The first call always passes and stores the point.
     * After that, a point more than 15 m from the last accepted one passes and restarts the
     * counter at 40. Points within 15 m pass only when the counter drops below zero. Starting from
     * 40, that is one pass every 41 calls.
     */
    private boolean isCanMakeApiCall(Location currLoc) {
        if (prevLocation == null) {
            prevLocation = currLoc;
            return true;
        }

        // Distance is measured from the last accepted point, not the last seen one, so small steps
        // that each stay under 15 m still add up until they cross the limit.
        float distance = prevLocation.distanceTo(currLoc);
        if (distance <= 15) {
            timeForSkipSameLocation--;
            // The counter starts at the field default of 0, so the first near-identical fix
            // already goes to -1 and passes.
            if (timeForSkipSameLocation < 0) {
                timeForSkipSameLocation = 40;
                prevLocation = currLoc;
                return true;
            } else {
                return false;
            }
        } else {
            timeForSkipSameLocation = 40;
            prevLocation = currLoc;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen_backup);
        controller = (Controller) getApplication();
        notifyCarTypeChangeCallback = this;
        isDeliveryChecked = getIntent().hasExtra("delivery");
        // The constant must be integer text, or parseInt throws and onCreate fails. The field is
        // static, so every instance shares the last value read.
        DURATION_FOR_TRIP_STATUS_TIMER = Integer.parseInt(controller.getConstantsValueForKey("u_ride_request_timer"));
        isNightMode = controller.isNightModeOn();
        getAllView();

        ImageView iv = findViewById(R.id.imgMyLocation);
        TextView tv = findViewById(R.id.tv_edit_profile);
        tv.setText(Localizer.getLocalizerString("k_15_s6_edit_profile"));
        final View parent = (View) imgbut.getParent();  // button: the view you want to enlarge hit area
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Posted so the hit rect is read after layout. Read earlier, it would still be empty. A
        // parent holds a single TouchDelegate, so this one replaces any other.
        parent.post(new Runnable() {
            public void run() {
                final Rect rect = new Rect();
                imgbut.getHitRect(rect);
                rect.top -= 100;    // increase top hit area
                rect.left -= 100;   // increase left hit area
                rect.bottom += 100; // increase bottom hit area
                rect.right += 100;  // increase right hit area
                parent.setTouchDelegate(new TouchDelegate(rect, imgbut));
            }
        });

        tvConfirmBooking.setOnClickListener(layout_confirm_bookingListner);

        TextView tvDrop = findViewById(R.id.msa_tv_drop);
        tvDrop.setText(Localizer.getLocalizerString(WebService.check("eod") ? "k_11_s8_serch_drop_loc_opt" : "k_11_s8_search_drop_location"));
        imgbut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(navrl)) {
                    mDrawerLayout.closeDrawer(navrl);
                } else if (mDrawerLayout != null) {
                    mDrawerLayout.openDrawer(navrl);
                }
            }
        });

        TextView tvBookingRental = findViewById(R.id.tvBookingRental);
        TextView tvBookingOutstation = findViewById(R.id.tvBookingOutstation);

        tvBookingRental.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainScreenActivityBackup.this, TripBookingRentalActivity.class);
                // The scene transition gets a single null pair. If building or starting it throws,
                // the same intent starts without animation.
                try {
                    ActivityOptions option = ActivityOptions
                            .makeSceneTransitionAnimation(MainScreenActivityBackup.this, new Pair[]{null});
                    startActivity(intent, option.toBundle());
                } catch (Exception e) {
                    startActivity(intent);
                }
            }
        });

        tvBookingOutstation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainScreenActivityBackup.this, TripBookingOutstationActivity.class);
                try {
                    ActivityOptions option = ActivityOptions
                            .makeSceneTransitionAnimation(MainScreenActivityBackup.this, new Pair[]{null});
                    startActivity(intent, option.toBundle());
                } catch (Exception e) {
                    startActivity(intent);
                }
            }
        });

        if (mapFragment != null) {
            mapView = mapFragment.getView();
            mapFragment.getMapAsync(this);
        }
        tv.setOnClickListener(view -> {
            Intent intent = new Intent(MainScreenActivityBackup.this, ProfileActivity.class);
            startActivity(intent);
        });

        tvCompleteProfile = findViewById(R.id.tvCompleteProfile);
        tvCompleteProfile.setText(Localizer.getLocalizerString("k_78_s4_tap_cmpt_profile"));
        tvCompleteProfile.setOnClickListener(view -> {
            Intent intent = new Intent(MainScreenActivityBackup.this, ProfileActivity.class);
            startActivity(intent);
        });

        tripProgrss.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.theme), PorterDuff.Mode.SRC_ATOP);
        rvCategories.addOnItemTouchListener(getItemTouchListener(rvCategories));
        rvCategoriesHorizontal.addOnItemTouchListener(getItemTouchListener(rvCategoriesHorizontal));

        apply_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CategoryActor categoryActor = getSelectedCategory();
                // The promo panel opens only for a selected category with a fare estimate and no
                // promo code applied yet.
                if (categoryActor != null && categoryActor.getEstimateFareModel() != null && categoryActor.getEstimateFareModel().getPromoCode() == null) {
                    layout_confirm_booking.setVisibility(View.GONE);
                    rideLaout.setVisibility(View.GONE);
                    promo_frame.setVisibility(View.VISIBLE);
                    DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(20, 0, 20, 50);

                    // Hiding the keyboard needs the focused view's window token, so it is skipped
                    // when nothing has focus.
                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }
        });

        MarkerOptions markerOptions = new MarkerOptions();

        LocalBroadcastManager.getInstance(this).
                registerReceiver(mNotificationReceiver, new IntentFilter("some_custom_id"));


        rideLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking is blocked until the profile has a phone and a non-empty email, except
                // when the "endemo" flag is on.
                if (!WebService.check("endemo") && (controller.getLoggedUser().getUPhone() == null || Utils.isNullOrEmpty(controller.getLoggedUser().getUEmail()))) {
                    showIncompleteProfilePopup();
                    return;
                }

                // Ride-later and shared rides exclude each other, so the share box is unchecked
                // here.
                isRideLater = true;
                cbShareRide.setChecked(false);
                rideLaterProcess();
            }
        });

        if (isDeliveryChecked) {
            pickupLayout.setText(Localizer.getLocalizerString("k_r16_s3_a1_delivery"));
        } else {
            pickupLayout.setText(Localizer.getLocalizerString("k_r18_s3_a1_ride_now"));
        }
        pickupLayout.setVisibility(View.VISIBLE);
        pickupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!WebService.check("endemo") && (controller.getLoggedUser().getUPhone() == null || Utils.isNullOrEmpty(controller.getLoggedUser().getUEmail()))) {
                    showIncompleteProfilePopup();
                    return;
                }

                isRideLater = false;
                showBookinConfirmation();
            }
        });
        rideLaout.setVisibility(View.VISIBLE);

        mainScreenSearchingHelper = new MainScreenSearchingHelper(this);
        iv.setOnClickListener((view) -> {
            try {
                getMyLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        if (getIntent().hasExtra("isPickup")) {
            isPickup = getIntent().getStringExtra("isPickup");
        }
        if (getIntent().hasExtra("locationPlace")) {
            String pickup = getIntent().getStringExtra("locationPlace");
            // Boolean.valueOf is true only for "true", ignoring case. A missing or other isPickup
            // value puts the passed place into the drop field instead.
            if (Boolean.valueOf(isPickup)) {
                mainScreenSearchingHelper.manageButton(true, false);
                mainScreenSearchingHelper.manageUiAfterSearching();
                mainScreenSearchingHelper.edPickUpSearch.setText(pickup);
            } else {
                mainScreenSearchingHelper.manageButton(false, false);
                mainScreenSearchingHelper.manageUiAfterSearching();
                mainScreenSearchingHelper.edDropSearch.setText(pickup);
            }
        }

        setLocalizeData();
        Log.d(TAG, "onCreate: end");
        // Runs on every creation, so the current push token is sent to the server each time the
        // screen opens.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d(TAG, "onComplete: NewToken: " + task.getResult());
                String pushToken = task.getResult();
                DeviceTokenService.sendDeviceTokenToServer((Controller) getApplication(), pushToken);
            } else {
                // Logs the failure only. No token is sent on this path.
                Log.e(TAG, "onComplete: " + task.getException().getMessage(), task.getException());
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Returns before any map setup if no map instance was provided.
        if (mMap == null) {
            return;
        }

        setMapStyle();

        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);

        // The cast assumes the button's parent gives it RelativeLayout params. Dropping the top
        // rule and adding the bottom rule moves it down, 50 px from the right and 240 px from the
        // bottom.
        if (mapView != null &&
                mapView.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view
            View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // position on right bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rlp.setMargins(0, 0, 50, 240);

        }

        PickDropSelectionModel pdm = controller.getPickDropSelectionModelObserver();
        // Categories are fetched once for the initial camera target, unless a pickup is already
        // selected.
        if (pdm == null || !pdm.isPickUpSelected) {
            getCurrentCityCategories(mMap.getCameraPosition().target);
        }

        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                LatLng center = mMap.getCameraPosition().target;

                PickDropSelectionModel pdm = controller.getPickDropSelectionModelObserver();
                LatLng currLoc = new LatLng(center.latitude, center.longitude);
                Location prevLoc = new Location("Current Loc");
                prevLoc.setLatitude(center.latitude);
                prevLoc.setLongitude(center.longitude);

                prevLoc.setLatitude(center.latitude);
                prevLoc.setLongitude(center.longitude);

                // City categories follow the camera only until a pickup has been chosen.
                if (pdm == null || !pdm.isPickUpSelected) {
                    getCurrentCityCategories(center);
                }

                if (city != null) {

                    // A chosen pickup takes priority over the camera centre as the address point.
                    if (pdm != null && pdm.isPickUpSelected) {
                        addressLat = pdm.pickUpLatLng.latitude;
                        addressLng = pdm.pickUpLatLng.longitude;
                    } else {
                        addressLat = center.latitude;
                        addressLng = center.longitude;
                    }

                    try {
                        // On the first idle, lastLoctionNearBy is still null. The call then throws
                        // and the catch sets the address to the camera centre, even when a pickup
                        // is selected.
                        if (lastLoctionNearBy.distanceTo(prevLoc) >= 50 && !isLocationUdated) {
                            // The flag is never cleared in this class, so updateUserLatLng runs at
                            // most once per activity instance, after the first move of 50 m or
                            // more.
                            isLocationUdated = true;
                            // A latitude or longitude of exactly 0.0 counts as "no position yet",
                            // so no update is sent.
                            if (isRouteNotDraw && (latitude != 0.0 && longitude != 0.0)) {
                                updateUserLatLng(latitude, longitude);
                            }
                        }
                    } catch (Exception e) {
                        addressLat = center.latitude;
                        addressLng = center.longitude;
                    }
                    // Taken as a copy, so later changes to prevLoc cannot move the reference
                    // point.
                    lastLoctionNearBy = new Location(prevLoc);

                    // A zero coordinate counts as no fix. Clearing isZoomSet lets the next valid
                    // idle zoom in again.
                    if (center.latitude != 0 && center.longitude != 0) {

                        // Zooms to level 16 once per valid fix while no route is drawn. The flag
                        // stops the move from repeating on later idle events.
                        if (!isZoomSet && isRouteNotDraw) {
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currLoc, 16));
                            isZoomSet = true;
                            addressLat = center.latitude;
                            addressLng = center.longitude;
                        }

                    } else {
                        isZoomSet = false;
                    }

                    callNearbyDrivers(true);
                } else {
                    addressLat = center.latitude;
                    addressLng = center.longitude;
                    clearDriverMarker();
                    callNearbyDrivers(true);
                }
            }
        });

        // The map's own location button is hidden. The imgMyLocation view calls getMyLocation
        // instead.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);

        // setMyLocationEnabled needs the location permission, so without it the layer stays off
        // and the method stops here.
        if (!UtilsKt.Companion.hasLocationPermission(this)) {
            return;
        }
        mMap.setMyLocationEnabled(true);
    }

    private void setMapStyle() {
        if (mMap != null) {
            try {
                // Customise the styling of the base map using a JSON object defined
                // in a raw resource file.
                boolean success = mMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                this, isNightMode ? R.raw.map_dark_style : R.raw.uberstyle));
                Log.e(TAG, "Style parsing " + (success ? "Passed" : "Failed"));
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Can't find style. Error: ", e);
            }
        }
    }
}
