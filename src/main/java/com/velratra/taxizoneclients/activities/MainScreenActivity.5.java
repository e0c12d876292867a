package com.velratra.taxizoneclients.activities;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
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

public class MainScreenActivity extends BaseActivity
        implements OnMapReadyCallback,
        NotifyCarTypeChangeCallback,
        GoogleMap.OnCameraChangeListener,
        DirectionFinderListener {

    private static final String TAG = MainScreenActivity.class.getSimpleName();
    public static Controller controller;
    public static String catagorySt;
    public static boolean isActivityOpened;
    public GoogleMap mMap;
    public LinearLayout layout_confirm_booking;
    public CheckBox cbShareRide;
    int confirmFlag;
    boolean isRideLater;
    public boolean isDeliveryChecked;
    Dialog dialogEstimatedData;
    boolean isNightMode;
    private View layoutHorizontalCategories;
    private RelativeLayout layoutVerticalCategories;
    private View layoutRideButtons;
    private View layoutRideButtonsPlaceHolder;
    private DrawerLayout mDrawerLayout;
    private TripHistory createdTrip;
    private boolean isCalling;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    public TextView apply_coupon, pickLocationTag;
    public View lin;

    public View droplay;
    public TextView dropLocationTag;
    public RelativeLayout promo_frame;
    public EditText fare_et_promocode;
    private int promoFlag;
    public LinearLayout rideLaout;
    private RepeatTimerManager repeatTimerManagerNearByDriver;
    private TextView tripProgressText;
    private ProgressBar tripProgrss;
    private RelativeLayout trip_progress_layout;
    private RelativeLayout navrl;
    public City city;
    private boolean ishowingUpdateDailog;

    public View layoutPayMethodPlaceHolder;
    public View layoutPayMethod;
    private boolean isLocationUdated;
    private boolean isWaitingForActivityResult;

    private SingleDateAndTimePickerDialog singleDateTimePicker;

    /**
     * Back is handled in priority order: close the date picker, then the drawer. While a trip
     * exists, go to the home screen instead of finishing, so the trip screen stays alive. On the
     * confirm or promo step, step back to category selection. Only otherwise clear the pick/drop
     * selection and leave.
     */
    @Override
    public void onBackPressed() {
        SingleDateAndTimePickerDialog dateAndTimePickerDialog = this.singleDateTimePicker;
        if (dateAndTimePickerDialog != null && dateAndTimePickerDialog.isDisplaying()) {
            this.singleDateTimePicker.dismiss();
        } else {
            if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(navrl)) {
                mDrawerLayout.closeDrawer(navrl);
            } else {
                if (createdTrip != null && createdTrip.getTripId() != null) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    if (promoFlag == 1 || confirmFlag == 1) {
                        removePromo();
                    } else {
                        mainScreenSearchingHelper.onPickUpCencelClicked();
                        mainScreenSearchingHelper.onDropCancelClicked();
                        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                        super.onBackPressed();
                    }
                }
            }
        }
    }
    /**
     * Leaves the confirm/promo step: resets both flags and ride-later, restores the ride buttons
     * and coupon label, and fetches the fare estimate again without a promo code.
     */
    private void removePromo() {
        layout_confirm_booking.setVisibility(View.GONE);
        rideLaout.setVisibility(View.VISIBLE);
        isRideLater = false;
        confirmFlag = 0;
        promoFlag = 0;
        promo_frame.setVisibility(View.GONE);
        apply_coupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
        Typeface font = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
        apply_coupon.setTypeface(font);
        mainScreenSearchingHelper.showBottomSlider();
        fare_et_promocode.setText(R.string.blank);
        fareEstimate(null);
    }

    /**
     * Hides every booking control and shows the trip progress panel. Before a trip exists, the
     * addresses come from the current pick/drop selection. Afterwards they come from the created
     * trip.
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

        if (createdTrip == null) { // before trip created

            PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
            tripProgressText.setText(Localizer.getLocalizerString("k_r28_s3_searching_driver"));

            String pickTxt = Utils.getFromLocationText(
                    model.pickUpAddress,
                    model.pickUpAddressDetails
            );

            pickLocationTag.setText(pickTxt);

            // Deliveries never show a drop row, even when a drop point was picked.
            if (!isDeliveryChecked && model.isDropSelected && model.dropAddress != null) { // no delivery and drop address known
                droplay.setVisibility(View.VISIBLE);
                lin.setVisibility(View.VISIBLE);
                dropLocationTag.setText(model.dropAddress.trim());
            } else {
                droplay.setVisibility(View.GONE);
                lin.setVisibility(View.GONE);
            }
        } else {
            tripProgressText.setText(Localizer.getLocalizerString("k_r29_s3_wait_driver_resp"));
            String pickTxt = Utils.getFromLocationText(createdTrip);
            pickLocationTag.setText(pickTxt);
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
     * Returns to category selection. The notified-driver list and the share-ride choice are reset
     * so the next search starts fresh.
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
     * The category's radius for the current time replaces the "driver_radius" constant unless it
     * is null, empty or zero. Index 0 and the chosen list are stored so a later search for the
     * created trip can continue from them.
     */
    private void processRideNow() {
        controller.clearDriverListNotificationSent();
        CategoryActor categoryActor = getSelectedCategory();
        String defaultRadius = controller.getConstantsValueForKey("driver_radius");
        String radiusJson = categoryActor.getRadius(Calendar.getInstance().getTime());
        if (!Utils.isNullOrEmptyOrZero(radiusJson)) {
            defaultRadius = radiusJson;
        }

        controller.pref.setRadiusIndex(0);
        controller.pref.setRadiusJson(defaultRadius);

        searchNearbyDriversForTripBeforeTripCreated(0, defaultRadius);
    }

    /**
     * The pickup label reads "details, address", or just the address when there are no details.
     * Users with favourite drivers for this category choose one first. Otherwise the trip is
     * created with no chosen driver.
     */
    public void startTripApiForRideLater(PickDropSelectionModel model) {
        tripProgressText.setText(Localizer.getLocalizerString("k_r16_s3_plz_wait"));
        String pickTxt = String.format("%s%s",
                Utils.isNullOrEmpty(model.pickUpAddressDetails) ? "" : model.pickUpAddressDetails + ", ",
                model.pickUpAddress.trim());
        pickLocationTag.setText(pickTxt);
        if (controller.getFavDriversResponse(catagorySt).size() > 0) {
            showFavDriverSelectionPage();
        } else {
            callTripApiForRIdeLater(model, null);
        }
    }

    /**
     * Picks the radius list and starting index for a search after the trip exists. Scheduled trips
     * take the radius for the trip's own date and restart at index 0. Immediate trips resume one
     * ring past the stored index: stored 0 gives 1, and the initial -1 gives 0.
     */
    private void getNearbyDriversForTripAfterTripCreated(TripHistory model) {
        int index = 0;
        if (model == null) {
            isCalling = false;
            onCancelTrip();
            return;
        }

        CategoryActor categoryActor = controller.getCategoryById(model.getCategory_id());

        String defaultRadius = controller.getConstantsValueForKey("driver_radius");
        int radiusIndex = controller.pref.getRadiusIndex();
        String radiusJson = controller.pref.getRadiusJson();
        if (model.getIs_ride_later().equalsIgnoreCase("1")) {
            // scheduled trips always search from the first radius
            String radiusTemp = categoryActor.getRadius(Utils.convertServerDateToAppLocalDateType(model.getTripDate()));
            if (!Utils.isNullOrEmptyOrZero(radiusTemp)) {
                defaultRadius = radiusTemp;
            }
            controller.clearDriverListNotificationSent();
        } else {
            // A stored index of -1 or an empty stored list means no earlier search, so the
            // category's current radius is used instead.
            if (radiusIndex != -1 && !Utils.isNullOrEmpty(radiusJson)) {
                defaultRadius = radiusJson;
            } else {
                String radiusTemp = categoryActor.getRadius(Calendar.getInstance().getTime());
                if (!Utils.isNullOrEmptyOrZero(radiusTemp)) {
                    defaultRadius = radiusTemp;
                }
            }
            index = radiusIndex + 1;
        }

        // Saved before the request so the next call continues from this ring.
        controller.pref.setRadiusIndex(index);
        controller.pref.setRadiusJson(defaultRadius);
        searchNearbyDriversForTripAfterTripCreated(index, defaultRadius, model);
    }

    /**
     * Searches ring by ring for drivers before any trip exists. If the radius list has no entry
     * for radiusIndexxx, nothing is sent and the searching popup is never shown. Each empty result
     * retries at the next index with the same json, so the popup stays up until drivers are found,
     * the radii run out or the request fails.
     */
    private void searchNearbyDriversForTripBeforeTripCreated(int radiusIndexxx, String json) {
        PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
        User user = controller.getLoggedUser();

        String radius = Utils.getRadiusForIndex(radiusIndexxx, json);
        if (radius != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", user.getApiKey());
            params.put("category_id", catagorySt);
            params.put("lat", "" + model.pickUpLatLng.latitude);
            params.put("lng", "" + model.pickUpLatLng.longitude);
            params.put("miles", radius);
            params.put("is_share", controller.getPickDropSelectionModelObserver().isRideSharing ? "1" : "0");
            params.put("seats", "" + controller.getPickDropSelectionModelObserver().seats);
            params.put("city_id", city.getCity_id());
            showSearchingDriverPopup();

            WebService.executeRequest(
                    this,
                    params,
                    "https://api.ridehub.example/api/v1/driverapi/getnearbydriverlistsver1",
                    false,
                    "searchNearbyDriversForTripBeforeTripCreated",
                    (response, isSuccess, error) -> {
                        // The popup is hidden only when the search ends here. When callTripApi
                        // takes over or a wider ring is tried, it must stay visible.
                        boolean needHideSearchingDriver = true;
                        if (isSuccess) {
                            List<Driver> list = Driver.parseResponseModelList(response.toString(), Driver.class);
                            List<Driver> filterdList = controller.getFilteredDrivers(list);
                            if (filterdList.size() > 0) {
                                callTripApi(filterdList);
                                needHideSearchingDriver = false;
                            } else {
                                int index = radiusIndexxx + 1;
                                String radiusX = Utils.getRadiusForIndex(index, json);
                                if (radiusX == null) {
                                    Toast.makeText(this, Localizer.getLocalizerString("k_r43_s3_no_driver_found"),
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    searchNearbyDriversForTripBeforeTripCreated(index, json);
                                    needHideSearchingDriver = false;
                                }
                            }
                        } else {
                            Toast.makeText(
                                    MainScreenActivity.this,
                                    Localizer.getLocalizerString("k_2_s16_internet_unavailable"),
                                    Toast.LENGTH_LONG
                            ).show();
                        }

                        if (needHideSearchingDriver) {
                            hideSearchingDriverPopup();
                        }
                    }
            );
        }
    }


    /**
     * Same ring-widening search as before trip creation, but for an existing trip. Found drivers
     * are notified instead of a trip being created. Scheduled trips run in the background with no
     * popup and just hide it on failure. Immediate trips show the not-found alert.
     */
    private void searchNearbyDriversForTripAfterTripCreated(
            int radiusIndex,
            String json,
            TripHistory tripModel) {

        if (tripModel == null) {
            isCalling = false;
            onCancelTrip();
            return;
        }

        boolean isRideLater = tripModel.getIs_ride_later().equalsIgnoreCase("1");

        User user = controller.getLoggedUser();

        String radius = Utils.getRadiusForIndex(radiusIndex, json);
        if (radius != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", user.getApiKey());
            params.put("category_id", catagorySt);
            params.put("lat", "" + tripModel.getTripScheduledPickLat());
            params.put("lng", "" + tripModel.getTripScheduledPickLng());
            params.put("miles", radius);
            params.put("is_share", controller.getPickDropSelectionModelObserver().isRideSharing ? "1" : "0");
            params.put("seats", "" + controller.getPickDropSelectionModelObserver().seats);
            params.put("city_id", city.getCity_id());

            if (!isRideLater) {
                showSearchingDriverPopup();
            }

            WebService.executeRequest(
                    this,
                    params,
                    "https://api.ridehub.example/api/v1/driverapi/getnearbydriverlistsver1",
                    false,
                    "searchNearbyDriversForTripBeforeTripCreated",
                    (response, isSuccess, error) -> {
                        if (isSuccess) {
                            List<Driver> list = Driver.parseResponseModelList(response.toString(), Driver.class);
                            List<Driver> filterdList = controller.getFilteredDrivers(list);
                            if (filterdList.size() > 0) {
                                sendDriverPushNotificationToAllDriver(filterdList, isRideLater, tripModel);
                            } else {
                                int index = radiusIndex + 1;
                                String radiusX = Utils.getRadiusForIndex(index, json);
                                if (radiusX == null) {
                                    if (isRideLater) {
                                        hideSearchingDriverPopup();
                                    } else {
                                        showDriverNotFountAlert(true);
                                    }
                                } else {
                                    searchNearbyDriversForTripAfterTripCreated(index, json, tripModel);
                                }
                            }
                        } else {
                            if (isRideLater) {
                                hideSearchingDriverPopup();
                            } else {
                                showDriverNotFountAlert(true);
                            }
                        }
                    }
            );
        } else {
            if (isRideLater) {
                hideSearchingDriverPopup();
            } else {
                showDriverNotFountAlert(true);
            }
        }
    }

    /**
     * Any trip broadcast reruns the running-trip check.
     */
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            processRunningTrip();
        }
    };

    private DialogFragment notificationPopuDialog;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, before onResume reads trip state.
        reSignIn();
    }

    /**
     * A push counts only if it carries a status and a non-zero trip id. Otherwise the stored trip
     * state decides what to show. Exceptions are swallowed, so a malformed payload leaves the
     * screen unchanged.
     */
    private void processRunningTrip() {
        if (controller.isPush()) {
            try {
                Map<String, String> data = controller.getRemoteMessageData();
                if (data == null || Utils.isNullOrEmpty(data.get("trip_status")) || Utils.isNullOrEmptyOrZero(data.get("trip_id"))) {
                    checkForRunningTrip();
                } else {
                    String status = data.get("trip_status");
                    if (status != null) {
                        // These statuses end the trip flow and go straight to route navigation.
                        // Any other status gets the notification dialog.
                        if (status.equalsIgnoreCase("paid") ||
                                status.equalsIgnoreCase("completed") ||
                                status.equalsIgnoreCase("Cash") ||
                                status.equalsIgnoreCase("declined_payment")) {
                            startFragmentRouteNavigation();
                        } else {
                            // At most one notification dialog is shown; a visible earlier one is
                            // dismissed first.
                            if (notificationPopuDialog != null && notificationPopuDialog.isVisible()) {
                                notificationPopuDialog.dismiss();
                            }
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            notificationPopuDialog = NotificationDialog.newInstance(this);
                            notificationPopuDialog.show(ft, "dsads");
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        } else {
            checkForRunningTrip();
        }
    }

    /**
     * Clears the push flag first, so later resumes read stored state rather than the same push
     * again.
     */
    private void checkForRunningTrip() {
        controller.setPush(false);

        TripHistory model = ParseJson.getTripDetails(controller.pref.getTripResponce());
        String status = controller.pref.getTripStatus();

        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();

        if (status != null && status.equals("request")) {
            callTrip(!pickDropModel.isShortestRouteAvailable());
        } else if (checkStatusForNoTrip()) {
            // No trip: all stored trip state is wiped, with the log reset to an empty JSON array,
            // before pending trips are fetched.
            controller.pref.setTripRunningStatus(false);
            controller.pref.setTripStatus("");
            controller.pref.setTripResponce("");
            controller.pref.setLogData("[]");
            getPendingTrip();
        } else if (status != null && status.equals("expired")) {
            showDriverNotFountAlert(false);
        } else {
            // A running trip: nearby-driver polling and trip broadcasts stop here, since this
            // screen hands over to route navigation.
            try {
                repeatTimerManagerNearByDriver.stopRepeatCall();
            } catch (Exception ignored) { }

            if (mNotificationReceiver != null)
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
            if (model != null && model.getTripId() != null) {
                startFragmentRouteNavigation();
            } else {
                getTripByID();
            }
        }
    }


    /**
     * Resume order matters. Polling and animation restart before trip state is checked, and the
     * trip checks then decide whether to navigate away.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isActivityOpened = true;
        // The map style is reapplied only when night mode changed while paused.
        if (controller.isNightModeOn() != isNightMode) {
            isNightMode = controller.isNightModeOn();
            setMapStyle();
        }

        startRouteAnimation();
        repeatTimerManagerNearByDriver.startRepeatCall();

        if (!ishowingUpdateDailog)
            checkVersionUpdateRequired();

        setupTripTypes();

        // Keeps isWaitingForActivityResult set for half a second after resuming, so a quick
        // onPause in that window does not hide the searching popup.
        new Handler().postDelayed(() -> this.isWaitingForActivityResult = false, 500L);

        setUserProfile();

        String status = controller.pref.getTripStatus();
        // "dddd" is treated the same as no stored status.
        if (Utils.isNullOrEmpty(status) || status.equals("dddd")) {
            if (controller.getPickDropSelectionModelObserver() != null) {
                if (!controller.getPickDropSelectionModelObserver().isPickUpSelected) {
                    mainScreenSearchingHelper.onPickUpCencelClicked();
                }

                if (!controller.getPickDropSelectionModelObserver().isDropSelected) {
                    mainScreenSearchingHelper.onDropCancelClicked();
                }

                // Markers are wiped only when neither pickup nor drop is selected, so a
                // half-finished selection keeps its map state.
                if (mMap != null &&
                        !controller.getPickDropSelectionModelObserver().isPickUpSelected &&
                        !controller.getPickDropSelectionModelObserver().isDropSelected) {
                    clearDriverMarker();
                    mMap.clear();
                    mainScreenSearchingHelper.manageUiAfterSearching();
                }

                showCategoriesLayout();
            }
            processRunningTrip();
        } else {
            if (controller.isPush()) {
                processRunningTrip();
            } else {
                PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
                // A trip still in "request" is resent. Any other stored status reloads the saved
                // trip and polls its status.
                if (status.equals("request")) {
                    callTrip(!pickDropModel.isShortestRouteAvailable());
                } else {
                    TripHistory model = ParseJson.getTripDetails(controller.pref.getTripResponce());
                    if (model != null) {
                        createdTrip = model;
                        controller.setCurrentTrip(model);
                        callTripStatusApi();
                    }
                }
            }
        }
    }


    /**
     * Stops polling, animation and searches when leaving. The searching popup is hidden only
     * before a trip exists and when no activity result is awaited.
     */
    @Override
    public void onPause() {
        isActivityOpened = false;
        repeatTimerManagerNearByDriver.stopRepeatCall();
        clearRouteAnimation(false);
        if (singleDateTimePicker != null && singleDateTimePicker.isDisplaying()) {
            singleDateTimePicker.dismiss();
        }

        WebService.cancelRequestInQueue(this, "searchNearbyDriversForTripBeforeTripCreated");
        if (createdTrip == null && !isWaitingForActivityResult) {
            hideSearchingDriverPopup();
        }
        super.onPause();
        try {
            if (dialogEstimatedData != null)
                dialogEstimatedData.dismiss();
        } catch (Exception ignored) {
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
     * Sends the user's position at most once at a time. isLocationUdated blocks new calls until
     * the previous request answers, whether it succeeds or fails.
     */
    private void updateUserLatLng(double latitude, double longitude) {

        if (isLocationUdated) {
            return;
        }

        if (controller.getLoggedUser() == null) {
            return;
        }

        // 0,0 is treated as no fix and not sent.
        if (latitude == 0 && longitude == 0) {
            return;
        }

        isLocationUdated = true;

        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        // The float cast keeps about 7 significant digits. For example, 12.345678901 is sent as
        // 12.345679.
        params.put("u_lat", String.valueOf((float) latitude));
        params.put("u_lng", String.valueOf((float) longitude));
        params.put("user_id", controller.getLoggedUser().getUserId());

        WebService.executeRequest(
                this,
                params,
                "https://api.ridehub.example/api/v1/userapi/updateuserprofile?",
                false,
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                        // Cleared on failure too, so the next location update can retry.
                        isLocationUdated = false;
                    }
                }
        );
    }
}
