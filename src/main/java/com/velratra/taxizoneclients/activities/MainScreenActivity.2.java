package com.velratra.taxizoneclients.activities;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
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
import androidx.annotation.NonNull;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback,
        NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {

    private static final String TAG;
    public static Controller controller;
    public LinearLayout layout_confirm_booking,llGpsError;
    public TextView apply_coupon,pickupLayout;
    public CheckBox cbShareRide;
    ImageView imgbut;
    TextView rideLater;
    TextView tvConfirmBooking;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout navrl;
    private NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;
    private final BroadcastReceiver mNotificationReceiver;
    private int timeForSkipSameLocation;
    View.OnClickListener layout_confirm_bookingListner;
    public boolean isDeliveryChecked;
    public boolean isRouteNotDraw;
    public RelativeLayout promo_frame;
    public LinearLayout rideLaout;
    public double latitude, longitude;
    private boolean isZoomSet;
    private Location prevLocation;
    private TextView tvCompleteProfile;
    private ProgressBar tripProgrss;
    private RecyclerView rvCategories,rvCategoriesHorizontal;
    public City city;
    private static int DURATION_FOR_TRIP_STATUS_TIMER;
    int i;
    public GoogleMap mMap;
    View mapView;
    private String isPickup;
    boolean isRideLater;
    AlertDialog rideSharingPopupDialog;
    AlertDialog incompleteProfilePopupDialog;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    boolean isNightMode ;

    private void showRideSharingPopup(){
        // Repeated taps return here instead of stacking a second dialog. The dialog is not
        // cancelable, so one of the two buttons must close it.
        if(rideSharingPopupDialog!=null && rideSharingPopupDialog.isShowing()){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setTitle(Localizer.getLocalizerString("k_s4_shre_valid_msg"));
        builder.setMessage(Localizer.getLocalizerString("k_s4_shre_cfm_msg"));

        builder.setCancelable(false);
        // Accepting share ride cancels any ride-later choice and removes the applied promo.
        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
            dialog.dismiss();
            isRideLater = false;
            removePromo();
        });


        // Declining reverts the checkbox, so its state always matches the answer.
        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> {
            dialog.dismiss();
            cbShareRide.setChecked(false);
        });

        builder.setCancelable(false);
        rideSharingPopupDialog = builder.create();
        rideSharingPopupDialog.show();

    }

    private void showIncompleteProfilePopup(){
        // Repeated taps return here while the dialog is already showing.
        if(incompleteProfilePopupDialog!=null && incompleteProfilePopupDialog.isShowing()){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        builder.setMessage(Localizer.getLocalizerString("k_s4_ncmplt_prfl"));

        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
            dialog.dismiss();
            startActivity(new Intent(this, ProfileActivity.class));
        });


        builder.setCancelable(false);
        incompleteProfilePopupDialog = builder.create();
        incompleteProfilePopupDialog.show();

    }

    public void onGPSErrorClick() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

    }

    public void onInternetErrorClick() {
        activityLauncher.launch(new Intent(Settings.ACTION_SETTINGS), new BetterActivityResult.OnActivityResult<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
            }
        });
    }

    @Override
    public void updatedGpsStatus(boolean isGpsOn){
        super.updatedGpsStatus(isGpsOn);

        try {
            // The error bar may not be inflated yet when GPS status arrives, hence the null check.
            if(llGpsError!=null){

                if (isGpsOn) {
                    llGpsError.setVisibility(View.GONE);
                } else {
                    llGpsError.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Throttles location-driven API calls, with distances in metres from Location.distanceTo. The
     * first fix is always accepted. A move of more than 15 m is accepted at once and resets the
     * skip counter to 40. Moves of 15 m or less decrement the counter and are rejected until it
     * drops below zero. After a reset, 40 near-identical fixes return false and the 41st returns
     * true.
     */
    private boolean isCanMakeApiCall(Location location){
        if(prevLocation==null){
            prevLocation=location;
            return true;
        }else{
            float distance=prevLocation.distanceTo(location);
            if(distance<=15){
                timeForSkipSameLocation--;
                if(timeForSkipSameLocation<0){
                    timeForSkipSameLocation=40;
                    // prevLocation changes only when a call is accepted, so small drifts are
                    // measured against the last accepted fix, not the previous one.
                    prevLocation=location;
                    return true;
                }else{
                    return false;
                }
            }else{
                timeForSkipSameLocation=40;
                prevLocation=location;
                return true;
            }
        }
    }

    private Location lastLoctionNearBy;
    private boolean isLocationUdated;
    private double addressLat, addressLng;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_main_screen);
        // The static field is overwritten on each onCreate. Code reading it before then sees the
        // value from an earlier instance, or null.
        controller = (Controller) getApplication();
        notifyCarTypeChangeCallback = this;

        isDeliveryChecked=getIntent().hasExtra("delivery");
        // This throws NumberFormatException and aborts onCreate if the constant is missing or not
        // an integer. The field is static, so every instance shares the last parsed value.
        DURATION_FOR_TRIP_STATUS_TIMER  = Integer.parseInt(controller.getConstantsValueForKey("u_ride_request_timer"));

        isNightMode = controller.isNightModeOn();
        getAllView();
        ImageView imgMyLocation = findViewById(R.id.imgMyLocation);
        TextView tvEditProfile = findViewById(R.id.tv_edit_profile);
        tvEditProfile.setText(Localizer.getLocalizerString("k_15_s6_edit_profile"));
        final View parent =  ((View)imgbut.getParent());
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);


        // Posting defers the hit-rect read until after layout, when imgbut has real bounds. Before
        // layout the rect would be empty.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                imgbut.getHitRect(rect);
                // Each side grows by 100 px. A parent holds only one TouchDelegate, so this
                // replaces any earlier one.
                rect.top -= 100;    // increase top hit area
                rect.left -= 100;   // increase left hit area
                rect.bottom += 100; // increase bottom hit area
                rect.right += 100;  // increase right hit area
                parent.setTouchDelegate(new TouchDelegate(rect, imgbut));
            }
        });
        tvConfirmBooking.setOnClickListener(layout_confirm_bookingListner);
        ((TextView) findViewById(R.id.msa_tv_drop)).setText(Localizer.getLocalizerString(WebService.check("eod") ? "k_11_s8_serch_drop_loc_opt" : "k_11_s8_search_drop_location"));
        imgbut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick( View arg0) {
                // With no drawer layout, taps do nothing.
                if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(navrl)) {
                    mDrawerLayout.closeDrawer(navrl);
                } else {
                    if (mDrawerLayout != null) {
                        mDrawerLayout.openDrawer(navrl);
                    }
                }
            }
        });

        TextView tvBookingRental = findViewById(R.id.tvBookingRental);
        TextView tvBookingOutstation = findViewById(R.id.tvBookingOutstation);
        tvBookingRental.setOnClickListener(v ->{
            Intent goToRental = new Intent(MainScreenActivity.this, TripBookingRentalActivity.class);

            // If building the transition options throws, the activity still starts without the
            // animation.
            try {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(MainScreenActivity.this,
                        new Pair[]{null});
                startActivity(goToRental, options.toBundle());
            }catch (Exception e){
                startActivity(goToRental);
            }

        });

        tvBookingOutstation.setOnClickListener(v ->{
            Intent goToOutstation = new Intent(MainScreenActivity.this, TripBookingOutstationActivity.class);

            // If building the transition options throws, the activity still starts without the
            // animation.
            try {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(MainScreenActivity.this,
                        new Pair[]{null});
                startActivity(goToOutstation, options.toBundle());
            }catch (Exception e){
                startActivity(goToOutstation);
            }

        });

        if(mapFragment!=null){
            mapView = mapFragment.getView();
            mapFragment.getMapAsync(this);
        }
        
        tvEditProfile.setOnClickListener(view->{
            Intent intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);
        });

        tvCompleteProfile = findViewById(R.id.tvCompleteProfile);
        tvCompleteProfile.setText(Localizer.getLocalizerString("k_78_s4_tap_cmpt_profile"));
        tvCompleteProfile.setOnClickListener(view->{
            Intent intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);
        });

        tripProgrss.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.theme), PorterDuff.Mode.SRC_ATOP);

        rvCategories.addOnItemTouchListener(getItemTouchListener(rvCategories));
        rvCategoriesHorizontal.addOnItemTouchListener(getItemTouchListener(rvCategoriesHorizontal));



        apply_coupon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick( View arg0) {
                // The promo panel opens only when the selected category has a fare estimate with
                // no promo code yet. It replaces the confirm and ride layouts.
                CategoryActor selectedCategory = getSelectedCategory();
                if(selectedCategory!=null && selectedCategory.getEstimateFareModel() !=null) {
                    if(selectedCategory.getEstimateFareModel().getPromoCode() == null) {
                        layout_confirm_booking.setVisibility(View.GONE);
                        rideLaout.setVisibility(View.GONE);
                        promo_frame.setVisibility(View.VISIBLE);
                        DrawerLayout.LayoutParams linear = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
                        linear.setMargins(20, 0, 20, 50);
                        // getCurrentFocus can be null, so the keyboard is hidden only when some
                        // view has focus.
                        if(getCurrentFocus()!=null){
                            InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                    }
                }
            }
        });
        MarkerOptions markerOptions = new MarkerOptions();

        // Only intents with this exact action reach mNotificationReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationReceiver,
                new IntentFilter("some_custom_id"));

        rideLater.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v) {

                // The profile check is skipped when "endemo" is set. Otherwise a null phone, or a
                // null or empty email, blocks booking. The same rule guards ride now below.
                if(!WebService.check("endemo") && ( controller.getLoggedUser().getUPhone()==null|| Utils.isNullOrEmpty(controller.getLoggedUser().getUEmail()))){

                    showIncompleteProfilePopup();
                    return;
                }

                // Ride later always unticks share ride before the process starts.
                isRideLater = true;
                cbShareRide.setChecked(false);
                rideLaterProcess();
            }
        });

        if(isDeliveryChecked){
            pickupLayout.setText(Localizer.getLocalizerString("k_r16_s3_a1_delivery"));
        }else{
            pickupLayout.setText(Localizer.getLocalizerString("k_r18_s3_a1_ride_now"));
        }
        pickupLayout.setVisibility(View.VISIBLE);

        pickupLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick( View arg0) {

                if(!WebService.check("endemo") && ( controller.getLoggedUser().getUPhone()==null|| Utils.isNullOrEmpty(controller.getLoggedUser().getUEmail()))){

                    showIncompleteProfilePopup();
                    return;
                }
                isRideLater = false;
                showBookinConfirmation();


            }
        });


        rideLaout.setVisibility(View.VISIBLE);
        mainScreenSearchingHelper = new MainScreenSearchingHelper(this);
        imgMyLocation.setOnClickListener(view -> {
            try {
                getMyLocation();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        if(getIntent().hasExtra("isPickup")){
            isPickup = getIntent().getStringExtra("isPickup");
        }
        if(getIntent().hasExtra("locationPlace")){
            String locationPlace =getIntent().getStringExtra("locationPlace");
            // Boolean.valueOf returns false for null, so without an "isPickup" extra the place
            // always goes into the drop field.
            if(Boolean.valueOf(isPickup)){
                mainScreenSearchingHelper.manageButton(true,false);
                mainScreenSearchingHelper.manageUiAfterSearching();
                mainScreenSearchingHelper.edPickUpSearch.setText(locationPlace);
            }else {
                mainScreenSearchingHelper.manageButton(false,false);
                mainScreenSearchingHelper.manageUiAfterSearching();
                mainScreenSearchingHelper.edDropSearch.setText(locationPlace);
            }

        }

        setLocalizeData();
        Log.d(TAG, "onCreate: end");

        FirebaseMessaging.getInstance().getToken()
        .addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // On failure the token is only logged and nothing is sent to the server.
                if (!task.isSuccessful()) {
                    Log.e(TAG, "onComplete: "+ task.getException().getMessage(), task.getException() );
                    return ;
                }

                String newToken = task.getResult();
                Log.d(TAG, "onComplete: NewToken received");
                DeviceTokenService.sendDeviceTokenToServer((Controller) getApplication(), newToken);
            }
        });
        
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        MainScreenActivity.this.mMap = googleMap;
        if (MainScreenActivity.this.mMap != null) {

            setMapStyle();

            MainScreenActivity.this.mMap.getUiSettings().setMapToolbarEnabled(false);
            MainScreenActivity.this.mMap.getUiSettings().setTiltGesturesEnabled(false);
            // The check for the view with id 1 guards only the first lookup. The chain still
            // assumes its parent holds a view with id 2 whose params are RelativeLayout params.
            // Otherwise it throws.
            if (!(mapView == null || mapView.findViewById(Integer.parseInt("1")) == null)) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();
                rlp.addRule(10, 0);
                rlp.addRule(12, -1);
                // Margins are in pixels: 50 on the right and 240 at the bottom.
                rlp.setMargins(0, 0, 50, 240);
            }
            PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
            // This loads categories for the initial camera target unless a pickup is already
            // pinned. Later updates come from the idle listener.
            if (model == null || !model.isPickUpSelected) {
                getCurrentCityCategories(mMap.getCameraPosition().target);
            }

            MainScreenActivity.this.mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    LatLng centerLatLng = MainScreenActivity.this.mMap.getCameraPosition().target;
                    PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
                    double centerLat=centerLatLng.latitude,centerLng=centerLatLng.longitude;
                    LatLng latlng = new LatLng(centerLat,centerLng);
                    Location dest= new Location("Current Loc");
                    dest.setLatitude(centerLat);
                    dest.setLongitude(centerLng);

                    dest.setLatitude(centerLat);
                    dest.setLongitude(centerLng);
                    // Categories follow the camera only while no pickup is pinned. A pinned pickup
                    // keeps the current city's categories.
                    if (model == null || !model.isPickUpSelected) {
                        getCurrentCityCategories(centerLatLng);
                    }
                    if (city != null) {
                        if (model != null && model.isPickUpSelected) {
                            addressLat = model.pickUpLatLng.latitude;
                            addressLng = model.pickUpLatLng.longitude;
                        } else {
                            addressLat = centerLat;
                            addressLng = centerLng;
                        }
                        try {
                            // The isLocationUdated flag latches, so updateUserLatLng runs at most
                            // once while it stays true. Any exception here, including
                            // lastLoctionNearBy not yet being set, falls through to the catch
                            // below.
                            if (lastLoctionNearBy.distanceTo(dest) >= 50 && !isLocationUdated) {
                                isLocationUdated = true;

                                if (isRouteNotDraw) {

                                    if(latitude != 0.0 && longitude != 0.0)
                                        updateUserLatLng(latitude, longitude);
                                }
                            }
                        } catch (Exception e1) {
                            // This fallback uses the camera centre even when a pickup was
                            // selected, overriding the pickup coordinates set above.
                            addressLat = centerLat;
                            addressLng = centerLng;
                        }
                        // This is stored after the distance check so the next idle event compares
                        // against this camera position.
                        MainScreenActivity.this.lastLoctionNearBy = new Location(dest);

                        // A centre of exactly 0,0 counts as no position and re-arms the one-time
                        // zoom. Otherwise the camera zooms to 16 once, and only while no route is
                        // drawn.
                        if (centerLat != 0.0 && centerLng != 0.0) {
                            if (!isZoomSet) {
                                if (isRouteNotDraw) {
                                    MainScreenActivity.this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16.0f));
                                    isZoomSet = true;
                                    addressLat = centerLat;
                                    addressLng = centerLng;
                                }
                            }
                        } else {
                            isZoomSet = false;
                        }

                        callNearbyDrivers(true);

                    } else {
                        addressLat = centerLat;
                        addressLng = centerLng;
                        clearDriverMarker();
                        callNearbyDrivers(true);
                    }
                }
            });


            // The map's own location button stays off because imgMyLocation handles recentring.
            MainScreenActivity.this.mMap.getUiSettings().setMyLocationButtonEnabled(false);
            // Without location permission only the blue-dot layer is skipped. Everything above is
            // already set up.
            if (!UtilsKt.hasLocationPermission(MainScreenActivity.this)) {
                return;
            }
            MainScreenActivity.this.mMap.setMyLocationEnabled(true);
        }
    }

    private void setMapStyle(){
        if(mMap !=null) {
            try {
                // Customise the styling of the base map using a JSON object defined
                // in a raw resource file.
                boolean success = mMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                this, isNightMode ? R.raw.map_dark_style : R.raw.uberstyle));

                // setMapStyle returns false when the JSON parses but the style is rejected. A
                // missing resource throws instead, which the catch handles.
                Log.e(TAG, "Style parsing " + (success ? "Passed" : "Failed"));
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Can't find style. Error: ", e);
            }
        }
    }

}
