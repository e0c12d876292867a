package com.velratra.taxizoneclients.activities;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.GrepixUtils;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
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
import com.android.volley.VolleyError;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainScreenActivity extends BaseActivity implements
        OnMapReadyCallback,
        NotifyCarTypeChangeCallback,
        GoogleMap.OnCameraChangeListener,
        DirectionFinderListener {

    public static Controller controller;
    public static AlertDialog alertDialog;
    public CheckBox cbShareRide;
    private static final String TAG;

    private static int DURATION_FOR_TRIP_STATUS_TIMER;
    private boolean isCalling;
    private Timer timerForTripStatus;
    private TextView tripProgressText;
    boolean isTimerStarted;
    private TripHistory createdTrip;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private RepeatTimerManager repeatTimerManagerNearByDriver;
    private final BroadcastReceiver mNotificationReceiver;

    /**
     * Single-driver variant. It sends the same payload as sendDriverPushNotificationToAllDriver,
     * but closes the searching popup only when the request succeeds.
     */
    private void sendDriverPushNotificationToDriver(TripHistory tripHistory, Driver driver) {
        if (tripHistory == null || tripHistory.getTripId() == null || driver == null)
            return;
        ArrayList<String> drivers_evn = new ArrayList<>();
        ArrayList<String> drivers_id = new ArrayList<>();
        ArrayList<String> android_tokens = new ArrayList<>();
        ArrayList<String> ios_tokens = new ArrayList<>();
        drivers_evn.add(driver.is_evn());
        drivers_id.add(driver.getDriver_id());
        if (driver.getD_device_type() != null && driver.getD_device_type().equals("Android")) {
            if (driver.getD_device_token() != null && !driver.getD_device_token().equals(""))
                android_tokens.add(driver.getD_device_token());
        } else {
            if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                Log.d("driverTockenIDIos", "" + driver.getD_device_token());
                ios_tokens.add(driver.getD_device_token());
            }

        }
        Map<String, String> params = new HashMap<>();
        params.put("content-available", "1");
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
        params.put("trip_id", tripHistory.getTripId());
        params.put("trip_status", "request");
        params.put("sound", Utils.getSoundFileFromStatus("request"));
        params.put("is_share", tripHistory.getIs_share());
        if (drivers_id.size() > 0) {
            params.put("drivers", TextUtils.join(",", drivers_id));
        }
        if (drivers_evn.size() > 0) {
            params.put("driver_evn", TextUtils.join(",", drivers_evn));
        }
        if (ios_tokens.size() > 0) {
            params.put("ios", TextUtils.join(",", ios_tokens));
        }
        if (android_tokens.size() > 0) {
            params.put("android", TextUtils.join(",", android_tokens));
        }
        params.put("data", Utils.prepareRequestData(tripHistory));
        showProgress();
        WebService.executeRequest(this, params, "https://app.ride-service.example/api/v1/tripapi/sendnotificationontripsave?", false, (Object response, boolean success, VolleyError error) -> {
            hideProgress();
            if (success) {
                hideSearchingDriverPopup();
            }
        });
    }

    /**
     * Clearing isTimerStarted along with the timer lets setTimerForTripStatusApi schedule again.
     * cancel() discards a task that has not yet run.
     */
    private void cancelCountDownTimer() {
        if (this.timerForTripStatus != null) {
            this.timerForTripStatus.cancel();
            isTimerStarted = false;
            this.timerForTripStatus = null;
        }
    }

    /**
     * The trip is rebuilt from the response saved in preferences. Searching only starts when both
     * scheduled pickup coordinates are non-empty; otherwise the not-found alert marks the trip
     * expired.
     */
    public void callTrip(boolean updateSearchUi) {
        String tripResponce = controller.pref.getTripResponce();
        cbShareRide.setChecked(false);
        setRideLaterButton();
        createdTrip = ParseJson.getTripDetails(tripResponce);
        controller.setCurrentTrip(createdTrip);
        PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
        if (createdTrip != null && !Utils.isNullOrEmpty(createdTrip.getTripScheduledPickLat()) && !Utils.isNullOrEmpty(createdTrip.getTripScheduledPickLng())) {
            // Double.parseDouble throws NumberFormatException if a stored coordinate is not
            // numeric.
            pickDropSelectionModelObserver.setPickData(true, createdTrip.getTripFromLoc(), new LatLng(Double.parseDouble(createdTrip.getTripScheduledPickLat()), Double.parseDouble(createdTrip.getTripScheduledPickLng())));
            if (createdTrip.getTripToLocNull() != null) {
                pickDropSelectionModelObserver.setDropData(true, createdTrip.getTripToLoc(), new LatLng(Double.parseDouble(createdTrip.getTripScheduledDropLat()), Double.parseDouble(createdTrip.getTripScheduledDropLng())));
            } else {
                pickDropSelectionModelObserver.setDropData(false, null, null);
            }
            if (updateSearchUi) {
                mainScreenSearchingHelper.manageUiAfterSearching();
                if (pickDropSelectionModelObserver.pickUpAddress != null && !pickDropSelectionModelObserver.pickUpAddress.isEmpty()) {
                    if (pickDropSelectionModelObserver.dropAddress != null && !pickDropSelectionModelObserver.dropAddress.trim().isEmpty()) {
                        mainScreenSearchingHelper.isFromUpdateTextFromCallTrip = true;
                        mainScreenSearchingHelper.edDropSearch.setText(pickDropSelectionModelObserver.dropAddress);
                        mainScreenSearchingHelper.manageButton(false, true);
                    }
                }
                mainScreenSearchingHelper.isFromUpdateTextFromCallTrip = true;
                mainScreenSearchingHelper.edPickUpSearch.setText(pickDropSelectionModelObserver.pickUpAddress);
                mainScreenSearchingHelper.manageButton(true, true);
            }
            // Markers and categories are refreshed, and the popup is shown, before the status
            // timer starts. The first status check therefore lands on a screen that is already in
            // the searching state.
            clearDriverMarker();
            notifyCategoryAdapterDataSetChanged();
            showSearchingDriverPopup();
            setTimerForTripStatusApi();
        } else {
            showDriverNotFountAlert(true);

        }
    }

    /**
     * Only one status check is ever pending: the isTimerStarted guard drops calls while a timer is
     * armed. The task runs once after DURATION_FOR_TRIP_STATUS_TIMER ms and does not repeat.
     */
    private void setTimerForTripStatusApi() {
        try {
            if (!isTimerStarted) {
                isTimerStarted = true;
                this.timerForTripStatus = new Timer();
                this.timerForTripStatus.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The flag is cleared before the status call is posted, so
                        // callTripStatusApi can arm a new timer. The call is posted to the UI
                        // thread because the Timer thread must not touch views.
                        isTimerStarted = false;
                        MainScreenActivity.this.runOnUiThread(() -> {
                            callTripStatusApi();
                        });
                    }
                }, (long) DURATION_FOR_TRIP_STATUS_TIMER);
            }
        } catch (Exception e) {
            isTimerStarted = false;
            e.printStackTrace();
        }
    }

    private void sendDriverPushNotificationToAllDriver(List<Driver> driverList, boolean shouldHideDialog, TripHistory tripHistory) {
        if (tripHistory == null) {
            isCalling = false;
            onCancelTrip();
            return;
        }

        // With no drivers, shouldHideDialog decides between quietly closing the searching popup
        // and the not-found alert, which also marks the trip expired.
        if (driverList == null || driverList.size() <= 0) {
            if (shouldHideDialog) {
                hideSearchingDriverPopup();
            } else {
                showDriverNotFountAlert(true);
            }
            return;
        }
        ArrayList<String> drivers_evn = new ArrayList<>();
        ArrayList<String> android_tokens = new ArrayList<>();
        ArrayList<String> ios_tokens = new ArrayList<>();
        ArrayList<String> drivers_id = new ArrayList<>();
        // drivers_id and drivers_evn get one entry per driver, in list order, so they stay aligned
        // by index. The token lists skip null or empty tokens and can be shorter. Any device type
        // other than exactly "Android", null included, is sent as iOS.
        for (Driver driver : driverList) {
            drivers_id.add(driver.getDriver_id());
            drivers_evn.add(driver.is_evn());
            if (driver.getD_device_type() != null && driver.getD_device_type().equals("Android")) {
                if (driver.getD_device_token() != null && !driver.getD_device_token().equals(""))
                    android_tokens.add(driver.getD_device_token());
            } else {
                if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                    Log.d("driverTockenIDIos", "" + driver.getD_device_token());
                    ios_tokens.add(driver.getD_device_token());
                }
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("content-available", "1");
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
        params.put("trip_id", tripHistory.getTripId());
        params.put("trip_status", "request");
        params.put("sound", Utils.getSoundFileFromStatus("request"));
        params.put("is_share", tripHistory.getIs_share());
        if (drivers_id.size() > 0) {
            params.put("drivers", TextUtils.join(",", drivers_id));
        }
        if (drivers_evn.size() > 0) {
            params.put("driver_evn", TextUtils.join(",", drivers_evn));
        }
        if (ios_tokens.size() > 0) {
            params.put("ios", TextUtils.join(",", ios_tokens));
        }
        if (android_tokens.size() > 0) {
            params.put("android", TextUtils.join(",", android_tokens));
        }
        params.put("data", Utils.prepareRequestData(tripHistory));
        isCalling = true;
        // The callback ignores the success flag, so the same follow-up runs whether or not the
        // notification request succeeded.
        WebService.executeRequest(this, params, "https://app.ride-service.example/api/v1/tripapi/sendnotificationontripsave?", false, (Object response, boolean success, VolleyError error) -> {
            this.isCalling = false;
            if (shouldHideDialog) {
                hideSearchingDriverPopup();
            } else {
                // Records the drivers just notified, then re-reads the stored trip through
                // callTrip(false). That shows the searching popup and arms the status timer
                // without touching the search fields.
                controller.setDriverListNotificationSent(driverList);
                callTrip(false);
            }
        });
    }

    /**
     * The order of the status checks matters. A null status is handled first so the
     * equalsIgnoreCase calls below cannot throw.
     */
    private void callTripStatusApi() {
        if (controller.getLoggedUser() == null || this.createdTrip == null || this.createdTrip.getTripId() == null) {
            return;
        }
        this.tripProgressText.setText(Localizer.getLocalizerString("k_r30_s3_loading"));
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("api_key", controller.getLoggedUser().getApiKey());
        hashMap.put("trip_id", this.createdTrip.getTripId());
        hashMap.put("user_id", controller.getLoggedUser().getUserId());
        WebService.executeRequest(this, hashMap, "https://app.ride-service.example/api/v1/tripapi/gettrips?", new WebService.WebRequestResponseListener() {
            public void onApiResponseListener(Object obj, boolean z, VolleyError volleyError) {
                isCalling = false;
                if (z) {
                    TripHistory tripDetails = ParseJson.getTripDetails(obj.toString());
                    if (tripDetails != null) {
                        // createdTrip is replaced before isTripStarted() runs, so that check sees
                        // the fresh status.
                        createdTrip = tripDetails;
                        controller.setCurrentTrip(tripDetails);
                        if (tripDetails.getTripStatus() == null) {
                            showDriverNotFountAlert(true);
                        } else if (isTripStarted()) {
                            controller.pref.setTripResponce(obj.toString());
                            controller.setAccepted(true);
                            startFragmentRouteNavigation();
                        } else if (tripDetails.getTripStatus().equalsIgnoreCase("cancel")) {
                            updateOnCancel();
                        } else if (tripDetails.getTripStatus().equalsIgnoreCase("request")) {
                            getNearbyDriversForTripAfterTripCreated(createdTrip);
                        } else if (tripDetails.getTripStatus().equalsIgnoreCase("expired")) {
                            showDriverNotFountAlert(false);
                        } else if (tripDetails.getTripStatus().equalsIgnoreCase("p_cancel_pickup")) {
                            showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_5_s14_trip_cancelled_by_driver"), Localizer.getLocalizerString("k_18_s4_Ok"), true);
                        } else if (tripDetails.getTripStatus().equalsIgnoreCase("paid_cancel")
                                || tripDetails.getTripStatus().equalsIgnoreCase("p_cancel_drop")
                                || tripDetails.getTripStatus().equalsIgnoreCase("completed")) {
                            showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_2_s14_trip_conplete"), Localizer.getLocalizerString("k_18_s4_Ok"), false);
                        } else {
                            controller.pref.setTripStatus(tripDetails.getTripStatus());
                            if (controller.isAccepted()) {
                                controller.setAccepted(false);
                            } else {
                                controller.setAccepted(true);
                                controller.pref.setTripRunningStatus(true);
                                repeatTimerManagerNearByDriver.stopRepeatCall();
                                LocalBroadcastManager.getInstance(MainScreenActivity.this).unregisterReceiver(mNotificationReceiver);
                                showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_r39_s3_taxi_cnfrmd"), Localizer.getLocalizerString("k_18_s4_otp_apply"), false);
                            }
                        }
                    }
                } else {
                    // Only a failed request re-arms the timer here. A successful response ends the
                    // polling loop unless a branch above starts it again.
                    setTimerForTripStatusApi();
                    // The internet dialog is shown only when no VolleyError came back. Failures
                    // that do carry an error just retry silently.
                    if (volleyError == null) {
                        GrepixUtils.dialogcalling(MainScreenActivity.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                    }
                }
            }
        });
    }

    /**
     * Returns false when there is no trip or its status is null or empty. Matching is
     * case-sensitive.
     */
    private boolean isTripStarted() {
        TripHistory tripHistory = this.createdTrip;
        String status = (tripHistory == null || Utils.isNullOrEmpty(tripHistory.getTripStatus())) ? null : this.createdTrip.getTripStatus();
        return status != null && (status.equals("accept") || status.equals("arrive") ||
                status.equals("begin") || status.equals("completed") || status.equals("paid_cancel"));
    }

    /**
     * The dialog cannot be dismissed without pressing its button, so one of the two navigation
     * paths always follows.
     */
    private void showDriverAcceptedRequestFountAlert(String message, String button, boolean isCancelled) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("" + message);
            builder.setCancelable(false);
            builder.setInverseBackgroundForced(false);
            builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (controller.isAccepted()) {
                        controller.setAccepted(false);
                    }
                    controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
                    // A cancelled trip wipes every stored trip field, including the log data reset
                    // to an empty JSON array. It then restarts this activity so the main screen
                    // opens with no trip.
                    if (isCancelled) {
                        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                        cbShareRide.setChecked(false);
                        controller.pref.setTripStatus("");
                        controller.pref.setTripId("");
                        controller.pref.setDELIVERY_ID("");
                        controller.pref.setTripResponce("");
                        controller.pref.setLogData("[]");
                        controller.pref.setTripRunningStatus(false);
                        controller.setCurrentTrip(null);
                        createdTrip = null;
                        Intent intent = new Intent(MainScreenActivity.this, MainScreenActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(MainScreenActivity.this, FragmentRouteNavigation.class);
                        // The "receiver" extra is added whenever DELIVERY_ID is non-null, even
                        // when it holds an empty string.
                        if (controller.pref.getDELIVERY_ID() != null) {
                            intent.putExtra("receiver", "true");
                        }
                        startActivity(intent);
                        finish();
                    }
                }
            });

            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored trip status is cleared before the dialog is built. true marks the trip expired on
     * the server and then cancels locally. false skips the server update, as used when the server
     * already reported "expired".
     */
    private void showDriverNotFountAlert(boolean isUpdateOnCancel) {
        try {
            controller.pref.setTripStatus("");
            hideSearchingDriverPopup();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(Localizer.getLocalizerString("k_r37_s3_driver_busy"));
            builder.setCancelable(false);
            builder.setInverseBackgroundForced(false);
            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.cancel();
                }
            });
            isCalling = false;
            alertDialog = builder.create();
            alertDialog.show();

            if (!isUpdateOnCancel) {
                updateOnCancel();
            } else {
                updateTripAsExpired();
            }
        } catch (Exception e) {
            Log.e(TAG, "showDriverNotFountAlert: " + e.getMessage(), e);
        }
    }

    /**
     * updateOnCancel runs once the request returns, whatever its outcome.
     */
    private void updateTripAsExpired() {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", MainScreenActivity.controller.getLoggedUser().getApiKey());
        params.put("user_id", MainScreenActivity.controller.getLoggedUser().getUserId());
        params.put("trip_id", MainScreenActivity.controller.getCurrentTrip().getTripId());
        params.put("trip_status", "expired");
        // the api key is left out of the printed parameters
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("api_key");
        System.out.println("UPDATE_TRIP  Expired Params : " + logParams);
        WebService.executeRequest(this, params, "https://app.ride-service.example/api/v1/tripapi/updatetrip?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean success, VolleyError error) {
                Log.d(TAG, "onApiResponseListener: " + response);
                updateOnCancel();
            }
        });
    }

    private void getcategory(String city_id) {
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("city_id", city_id);
        controller.getCategories(this, params, false, (Object response, boolean success, VolleyError error) -> {
            if (success) {
                String cat_response = response.toString();
                // The raw response is cached before parsing. A failed request leaves both the
                // cache and the displayed categories unchanged.
                controller.pref.setCatagoryResponce(cat_response);
                displayCategoriesData(CategoryActor.parseResponseModelList(cat_response, CategoryActor.class));
            }
        });
    }

}
