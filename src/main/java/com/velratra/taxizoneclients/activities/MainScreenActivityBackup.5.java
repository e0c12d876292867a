package com.velratra.taxizoneclients.activities;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.MainScreenSearchingHelper;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.RepeatTimerManager;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainScreenActivityBackup extends BaseActivity
        implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    public static boolean isActivityOpened;
    private static final String TAG;
    public static String catagorySt;
    public static Controller controller;
    public TextView apply_coupon;
    public EditText fare_et_promocode;
    public RelativeLayout promo_frame;
    public LinearLayout rideLaout;
    public LinearLayout layout_confirm_booking;
    public CheckBox cbShareRide;
    public View layoutPayMethod;
    public View layoutPayMethodPlaceHolder;
    public TextView pickLocationTag;
    public TextView dropLocationTag;
    public View droplay;
    public View lin;
    public boolean isDeliveryChecked;
    public GoogleMap mMap;
    public City city;

    private final BroadcastReceiver mNotificationReceiver;
    int confirmFlag;
    boolean isRideLater;
    Dialog dialogEstimatedData;
    boolean isNightMode;
    private DrawerLayout mDrawerLayout;
    private boolean ishowingUpdateDailog;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    private int promoFlag;
    private boolean isCalling;
    private DialogFragment notificationPopuDialog;
    private RelativeLayout navrl;
    private RepeatTimerManager repeatTimerManagerNearByDriver;
    private RelativeLayout layoutVerticalCategories;
    private View layoutHorizontalCategories;
    private ProgressBar tripProgrss;
    private RelativeLayout trip_progress_layout;
    private TextView tripProgressText;
    private View layoutRideButtons;
    private View layoutRideButtonsPlaceHolder;
    private boolean isWaitingForActivityResult;
    private List<RouteNew> routes;
    private TripHistory createdTrip;
    private boolean isLocationUdated = false;

    @Override
    public void onBackPressed() {
        // Back presses are handled in priority order: the date picker, then the drawer, then an
        // existing trip, then the booking confirmation, and only then leaving the screen.
        if (singleDateTimePicker != null && singleDateTimePicker.isDisplaying()) {
            singleDateTimePicker.dismiss();
        } else if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(navrl)) {
            mDrawerLayout.closeDrawer(navrl);
        } else if (createdTrip != null && createdTrip.getTripId() != null) {
            // After trip has been created , user try to pressed back .
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Once a trip exists, back sends the user to the home screen rather than finishing
            // this activity, so the trip screen stays in place.
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if (promoFlag == 1 || confirmFlag == 1)
            removePromo();
        else {
            // Clearing the pick-up and drop selection before finishing means a later launch starts
            // with an empty search.
            mainScreenSearchingHelper.onPickUpCencelClicked();
            mainScreenSearchingHelper.onDropCancelClicked();
            controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
            super.onBackPressed();
        }
    }

    /**
     * Returns from the promo or confirmation step to the ride selection step. Both flags are reset
     * so the next back press leaves the screen.
     */
    private void removePromo() {
        layout_confirm_booking.setVisibility(View.GONE);
        rideLaout.setVisibility(View.VISIBLE);

        isRideLater = false;
        confirmFlag = 0;
        promoFlag = 0;

        promo_frame.setVisibility(View.GONE);

        apply_coupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));

        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
        apply_coupon.setTypeface(myCustomFont);

        mainScreenSearchingHelper.showBottomSlider();
        fare_et_promocode.setText(R.string.blank);
        // The fare is estimated again without a promo code, because the code field has just been
        // cleared.
        fareEstimate(null);
    }

    /**
     * Hides the booking controls and shows the progress view. Before a trip is created, the
     * addresses come from the current selection; afterwards, they come from the created trip.
     */
    private void showSearchingDriverPopup() {
        layout_confirm_booking.setVisibility(View.GONE);
        rideLaout.setVisibility(View.GONE);

        layoutVerticalCategories.setVisibility(View.GONE);
        layoutHorizontalCategories.setVisibility(View.GONE);

        layoutRideButtons.setVisibility(View.GONE);
        layoutRideButtonsPlaceHolder.setVisibility(View.GONE);

        layoutPayMethod.setVisibility(View.GONE);
        layoutPayMethodPlaceHolder.setVisibility(View.GONE);

        tripProgrss.setVisibility(View.VISIBLE);
        if (createdTrip == null) {
            PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
            tripProgressText.setText(Localizer.getLocalizerString("k_r28_s3_searching_driver"));

            pickLocationTag.setText(Utils.getFromLocationText(pickDropSelectionModel.pickUpAddress, pickDropSelectionModel.pickUpAddressDetails));

            // The drop row is shown only for a non-delivery ride with a selected, non-null drop
            // address.
            if (!isDeliveryChecked && pickDropSelectionModel.isDropSelected && pickDropSelectionModel.dropAddress != null) {
                droplay.setVisibility(View.VISIBLE);
                lin.setVisibility(View.VISIBLE);
                dropLocationTag.setText(pickDropSelectionModel.dropAddress.trim());
            } else {
                droplay.setVisibility(View.GONE);
                lin.setVisibility(View.GONE);

            }
        } else {
            tripProgressText.setText(Localizer.getLocalizerString("k_r29_s3_wait_driver_resp"));
            pickLocationTag.setText(Utils.getFromLocationText(createdTrip));
            if (Utils.isNullOrEmpty(createdTrip.getTripToLocNull())) {
                droplay.setVisibility(View.GONE);
                lin.setVisibility(View.GONE);
            } else {
                droplay.setVisibility(View.VISIBLE);
                lin.setVisibility(View.VISIBLE);
                dropLocationTag.setText(Utils.getToLocationText(createdTrip));
            }
        }

        trip_progress_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Any exception here is logged and swallowed, so a failed reset never crashes the screen.
     */
    private void hideSearchingDriverPopup() {
        try {
            controller.clearDriverListNotificationSent();

            cbShareRide.setChecked(false);

            layout_confirm_booking.setVisibility(View.GONE);
            trip_progress_layout.setVisibility(View.GONE);
            rideLaout.setVisibility(View.VISIBLE);
            isRideLater = false;

            showCategoriesLayout();

        } catch (Exception e) {
            Log.e(TAG, "hideSearchingDriverPopup: " + e.getMessage(), e);
        }
    }

    /**
     * Starts the nearby-driver search at the first radius step. The index and the radius list are
     * stored so a search after the trip is created can continue from here.
     */
    private void processRideNow() {
        controller.clearDriverListNotificationSent();

        CategoryActor selectedCategory = getSelectedCategory();
        String radius = controller.getConstantsValueForKey("driver_radius");
        String radiusJson = selectedCategory.getRadius(Calendar.getInstance().getTime());

        // The category's radius for the current time overrides the "driver_radius" constant unless
        // it is null, empty or zero.
        if (!Utils.isNullOrEmptyOrZero(radiusJson)) {
            radius = radiusJson;
        }
        controller.pref.setRadiusIndex(0);
        controller.pref.setRadiusJson(radius);
        searchNearbyDriversForTripBeforeTripCreated(0, radius);
    }

    /**
     * If the category has favourite drivers, the user picks one first. Otherwise the ride-later
     * trip is created with no driver chosen.
     */
    public void startTripApiForRideLater(PickDropSelectionModel pickDropSelectionModel) {
        tripProgressText.setText(Localizer.getLocalizerString("k_r16_s3_plz_wait"));

        // Example: details "Gate 2" and address " Main St " give "Gate 2, Main St". Empty details
        // give only the trimmed address.
        pickLocationTag.setText(String.format("%s%s", (Utils.isNullOrEmpty(pickDropSelectionModel.pickUpAddressDetails) ? "" : pickDropSelectionModel.pickUpAddressDetails + ", "), pickDropSelectionModel.pickUpAddress.trim()));

        List<Driver> favDriversResponse = controller.getFavDriversResponse(catagorySt);
        if (favDriversResponse.size() > 0) {
            showFavDriverSelectionPage();

        } else {
            callTripApiForRIdeLater(pickDropSelectionModel, null);

        }
    }

    /**
     * Finds the radius steps for a trip that already exists. A null trip cancels instead.
     */
    private void getNearbyDriversForTripAfterTripCreated(TripHistory trip) {

        if (trip == null) {
            isCalling = false;
            onCancelTrip();
            return;
        }
        CategoryActor categoryActor = controller.getCategoryById(trip.getCategory_id());
        String radius = controller.getConstantsValueForKey("driver_radius");
        int currIndex = 0;
        int processingIndex = 0;
        int radiusIndex = controller.pref.getRadiusIndex();
        String radiusJSon = controller.pref.getRadiusJson();
        // Any value of is_ride_later other than "1" counts as ride now.
        boolean isRideNow = !trip.getIs_ride_later().equalsIgnoreCase("1");
        if (isRideNow) {
            // Ride now continues from the step after the stored one. For example, a stored index
            // of 0 searches step 1, and a stored -1 restarts at step 0.
            currIndex = radiusIndex + 1;

            // The stored radius list is used unless the index is -1 or the list is empty. In that
            // case it is recomputed from the category for the current time.
            if (radiusIndex == -1 || Utils.isNullOrEmpty(radiusJSon)) {
                String radiusJson = categoryActor.getRadius(Calendar.getInstance().getTime());
                if (!Utils.isNullOrEmptyOrZero(radiusJson)) {
                    radius = radiusJson;
                }

            } else
                radius = radiusJSon;
            processingIndex = currIndex;
        } else {
            // Ride later takes the radius for the trip's scheduled date, always starts at step 0,
            // and resets the list of drivers already notified.
            String radiusJson = categoryActor.getRadius(Utils.convertServerDateToAppLocalDateType(trip.getTripDate()));
            if (!Utils.isNullOrEmptyOrZero(radiusJson)) {
                radius = radiusJson;
            }
            controller.clearDriverListNotificationSent();
        }
        controller.pref.setRadiusIndex(processingIndex);
        controller.pref.setRadiusJson(radius);

        searchNearbyDriversForTripAfterTripCreated(processingIndex, radius, trip);
    }

    /**
     * Widens the search one radius step per call. It stops when drivers are found or when the step
     * after the current one does not exist.
     */
    private void searchNearbyDriversForTripBeforeTripCreated(int radiusIndex, String radiusJson) {

        int currIndex = 0;

        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        User loggedUser = controller.getLoggedUser();

        currIndex = radiusIndex;


        String spaceInMeters = Utils.getRadiusForIndex(currIndex, radiusJson);

        // A null radius at this index means nothing is requested and the searching view is never
        // shown.
        if (spaceInMeters != null) {

            Map<String, String> params = new HashMap<>();
            params.put("api_key", loggedUser.getApiKey());
            params.put("category_id", catagorySt);
            params.put("lat", "" + pickDropSelectionModel.pickUpLatLng.latitude);
            params.put("lng", "" + pickDropSelectionModel.pickUpLatLng.longitude);
            params.put("miles", spaceInMeters);
            params.put("is_share", controller.getPickDropSelectionModelObserver().isRideSharing
                    ? "1" : "0");
            params.put("seats", "" + controller.getPickDropSelectionModelObserver().seats);
            params.put("city_id", city.getCity_id());


            showSearchingDriverPopup();

            // The request tag is the one onPause cancels, so leaving the screen stops the search.
            WebService.executeRequest(MainScreenActivityBackup.this, params, "https://app.rides.example/api/v1/driverapi/getnearbydriverlistsver1", false,
                    "searchNearbyDriversForTripBeforeTripCreated", (response, isSuccess, error) -> {
                boolean isShowPopup = true;
                if (isSuccess) {
                    List<Driver> driverList = Driver.parseResponseModelList(response.toString(), Driver.class);
                    List<Driver> filteredDrivers = controller.getFilteredDrivers(driverList);
                    if (filteredDrivers.size() > 0) {
                        isShowPopup = false;
                        callTripApi(filteredDrivers);
                    } else {
                        // The "no driver" toast appears only after the last radius step comes back
                        // empty.
                        if (Utils.getRadiusForIndex(radiusIndex + 1, radiusJson) == null) {
                            Toast.makeText(this, Localizer.getLocalizerString("k_r43_s3_no_driver_found"), Toast.LENGTH_LONG).show();
                        } else {
                            isShowPopup = false;
                            searchNearbyDriversForTripBeforeTripCreated(radiusIndex + 1, radiusJson);
                        }
                    }
                } else {
                    Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
                }
                // The searching view is hidden on a network failure or after the last radius step.
                // It stays up while the search goes on or a trip is being created.
                if (isShowPopup)
                    hideSearchingDriverPopup();
            });
        }
    }

    /**
     * The same step search, but for a created trip. When it runs out, a ride-later trip just hides
     * the searching view, and a ride-now trip shows the driver-not-found alert.
     */
    private void searchNearbyDriversForTripAfterTripCreated(int radiusIndex, String radiusJson, TripHistory trip) {

        if (trip == null) {
            isCalling = false;
            onCancelTrip();
            return;
        }
        boolean isRideNow = !trip.getIs_ride_later().equalsIgnoreCase("1");

        User loggedUser = controller.getLoggedUser();
        String spaceInMeters = Utils.getRadiusForIndex(radiusIndex, radiusJson);
        if (spaceInMeters == null) {
            if (!isRideNow)
                hideSearchingDriverPopup();
            else
                showDriverNotFountAlert(true);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("category_id", catagorySt);
        // Uses the trip's scheduled pick-up point, not the current map selection.
        params.put("lat", "" + trip.getTripScheduledPickLat());
        params.put("lng", "" + trip.getTripScheduledPickLng());
        params.put("miles", spaceInMeters);
        params.put("is_share", controller.getPickDropSelectionModelObserver().isRideSharing ? "1" : "0");
        params.put("seats", "" + controller.getPickDropSelectionModelObserver().seats);
        params.put("city_id", city.getCity_id());

        if (isRideNow)
            showSearchingDriverPopup();

        // Shares its tag with the pre-trip search, so onPause cancels this request too.
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/driverapi/getnearbydriverlistsver1", false,
                "searchNearbyDriversForTripBeforeTripCreated", (response, isSuccess, error) -> {
            if (isSuccess) {
                List<Driver> driverList = Driver.parseResponseModelList(response.toString(), Driver.class);
                List<Driver> filteredDrivers = controller.getFilteredDrivers(driverList);
                if (filteredDrivers.size() > 0) {
                    sendDriverPushNotificationToAllDriver(filteredDrivers, !isRideNow, trip);
                } else {

                    if (Utils.getRadiusForIndex(radiusIndex + 1, radiusJson) != null)
                        searchNearbyDriversForTripAfterTripCreated(radiusIndex + 1, radiusJson, trip);
                    else {
                        if (!isRideNow)
                            hideSearchingDriverPopup();
                        else
                            showDriverNotFountAlert(true);
                    }
                }
            } else {
                if (!isRideNow)
                    hideSearchingDriverPopup();
                else
                    showDriverNotFountAlert(true);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // reSignIn runs on every start, not only on first creation.
        reSignIn();
    }

    private void processRunningTrip() {
        // Push data takes precedence. If the push has no status or trip id, the stored trip state
        // is used instead.
        if (controller.isPush()) {
            try {
                Map<String, String> remoteMessageData = controller.getRemoteMessageData();
                if (remoteMessageData == null || Utils.isNullOrEmpty(remoteMessageData.get("trip_status")) || Utils.isNullOrEmptyOrZero(remoteMessageData.get("trip_id"))) {
                    checkForRunningTrip();

                } else {
                    String status = remoteMessageData.get("trip_status");
                    if (status != null) {
                        // These statuses open the route screen. Any other status shows the
                        // notification dialog.
                        if ((status.equalsIgnoreCase("paid")) || (status.equalsIgnoreCase("completed")) || (status
                                .equalsIgnoreCase("Cash")) || (status.equalsIgnoreCase("declined_payment"))) {
                            startFragmentRouteNavigation();
                        } else {
                            // Any dialog still showing is dismissed first, so only one
                            // notification dialog is visible.
                            if (notificationPopuDialog != null && notificationPopuDialog.isVisible())
                                notificationPopuDialog.dismiss();

                            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                            notificationPopuDialog = NotificationDialog.newInstance(MainScreenActivityBackup.this);
                            notificationPopuDialog.show(mFragmentTransaction, "dsads");
                        }
                    }
                }
            } catch (Exception e) {

            }
        } else {
            checkForRunningTrip();
        }
    }

    private void checkForRunningTrip() {
        // The push flag is cleared first, so later resumes do not handle the same push again.
        controller.setPush(false);
        TripHistory trip = ParseJson.getTripDetails(controller.pref.getTripResponce());

        String tripStatus = controller.pref.getTripStatus();
        PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();

        if (tripStatus != null && tripStatus.equals("request")) {
            callTrip(!pickDropSelectionModelObserver.isShortestRouteAvailable());

        } else if (checkStatusForNoTrip()) {
            controller.pref.setTripRunningStatus(false);
            controller.pref.setTripStatus("");
            controller.pref.setTripResponce("");
            controller.pref.setLogData("[]");
            getPendingTrip();

        } else if (tripStatus != null && tripStatus.equals("expired")) {
            showDriverNotFountAlert(false);

        } else {
            try {
                // A trip is in progress, so nearby-driver polling and the notification receiver
                // are no longer needed here.
                repeatTimerManagerNearByDriver.stopRepeatCall();
            } catch (Exception e) {

            }
            if (mNotificationReceiver != null)
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);

            // A trip already stored opens navigation directly. Otherwise the trip is fetched by
            // id.
            if (trip != null && trip.getTripId() != null)
                startFragmentRouteNavigation();
            else
                getTripByID();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;

        // The map style is reapplied only when the night mode setting changed while away.
        if (controller.isNightModeOn() != isNightMode) {
            isNightMode = controller.isNightModeOn();
            setMapStyle();
        }

        startRouteAnimation();
        repeatTimerManagerNearByDriver.startRepeatCall();

        if (!ishowingUpdateDailog)
            checkVersionUpdateRequired();
        setupTripTypes();
        // The flag stays set for 500 ms after resuming, so a pause in that window does not hide
        // the searching view.
        new Handler().postDelayed(() -> isWaitingForActivityResult = false, 500);
        setUserProfile();
        String tripStatus = controller.pref.getTripStatus();
        // A status of "dddd" is handled the same as no status.
        if (!Utils.isNullOrEmpty(tripStatus) && !tripStatus.equals("dddd")) {
            if (controller.isPush()) {
                processRunningTrip();
            } else {
                PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
                if (tripStatus.equals("request")) {
                    callTrip(!pickDropSelectionModelObserver.isShortestRouteAvailable());
                } else {
                    TripHistory trip = ParseJson.getTripDetails(controller.pref.getTripResponce());

                    if (trip != null) {
                        // The stored trip becomes the current trip before its status is queried.
                        createdTrip = trip;
                        controller.setCurrentTrip(createdTrip);
                        callTripStatusApi();
                    }
                }
            }
        } else {
            if (controller.getPickDropSelectionModelObserver() != null) {
                if (!controller.getPickDropSelectionModelObserver().isPickUpSelected) {
                    mainScreenSearchingHelper.onPickUpCencelClicked();
                }

                if (!controller.getPickDropSelectionModelObserver().isDropSelected) {
                    mainScreenSearchingHelper.onDropCancelClicked();
                }

                // The map is cleared only when neither a pick-up nor a drop point is selected.
                if (mMap != null && !controller.getPickDropSelectionModelObserver().isPickUpSelected
                        && !controller.getPickDropSelectionModelObserver().isDropSelected) {
                    clearDriverMarker();
                    routes = null;
                    mMap.clear();

                    mainScreenSearchingHelper.manageUiAfterSearching();
                }
                showCategoriesLayout();
            }
            processRunningTrip();
        }
    }

    @Override
    public void onPause() {
        isActivityOpened = false;
        repeatTimerManagerNearByDriver.stopRepeatCall();

        clearRouteAnimation(false);

        if (singleDateTimePicker != null && singleDateTimePicker.isDisplaying()) {
            singleDateTimePicker.dismiss();
        }
        WebService.cancelRequestInQueue(this, "searchNearbyDriversForTripBeforeTripCreated");
        // Before a trip exists, the searching view is hidden on pause unless the screen is waiting
        // for an activity result.
        if (createdTrip == null && !isWaitingForActivityResult)
            hideSearchingDriverPopup();
        super.onPause();
        try {
            if (dialogEstimatedData != null) {
                dialogEstimatedData.dismiss();
            }

        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);

        super.onDestroy();
    }

    @Override
    public void onStop() {
        cancelCountDownTimer();
        super.onStop();
    }

    /**
     * Sends the user's position to the profile API. Only one request can be pending at a time.
     */
    private void updateUserLatLng(double latitude, double longitude) {
        if (isLocationUdated) return;

        if (controller.getLoggedUser() == null) return;

        // A position of exactly 0,0 is treated as having no location fix.
        if (latitude == 0.0 && longitude == 0.0) return;

        isLocationUdated = true;

        Map<String, String> map = new HashMap<>();
        map.put("api_key", controller.getLoggedUser().getApiKey());
        // The coordinates are sent as floats, about 7 significant digits. For example, 12.3456789
        // is sent as "12.345679".
        map.put("u_lat", String.valueOf((float) latitude));
        map.put("u_lng", String.valueOf((float) longitude));
        map.put("user_id", controller.getLoggedUser().getUserId());
        System.out.print("updateUserLatLng Params : u_lat=" + map.get("u_lat") + ", u_lng=" + map.get("u_lng"));

        WebService.executeRequest(this, map, "https://app.rides.example/api/v1/userapi/updateuserprofile?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {

                // The flag is cleared whether the request succeeded or failed, so the next
                // location update sends again.
                isLocationUdated = false;

            }
        });

    }
}
