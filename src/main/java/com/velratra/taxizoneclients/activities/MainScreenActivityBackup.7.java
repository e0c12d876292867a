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

public class MainScreenActivityBackup extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {

    private static final String TAG = MainScreenActivityBackup.class.getSimpleName();


    private TextView tripProgressText;

    public static AlertDialog alertDialog;
    public static Controller controller;


    public CheckBox cbShareRide;


    private TripHistory createdTrip;
    private boolean isCalling;


    private RepeatTimerManager repeatTimerManagerNearByDriver;

    private final BroadcastReceiver mNotificationReceiver;

    private Timer timerForTripStatus;
    private static int DURATION_FOR_TRIP_STATUS_TIMER;
    boolean isTimerStarted;


    private MainScreenSearchingHelper mainScreenSearchingHelper;


    /**
     * Single-driver variant of sendDriverPushNotificationToAllDriver. It returns silently without
     * a trip id or driver, and hides the searching popup only on success.
     */
    private void sendDriverPushNotificationToDriver(TripHistory tripObj, final Driver driverObj) {

        if (tripObj == null || tripObj.getTripId() == null || driverObj == null) {
            return;
        }

        List<String> driverEvnList = new ArrayList<>();
        List<String> driverList = new ArrayList<>();
        List<String> androidList = new ArrayList<>();
        List<String> iosList = new ArrayList<>();


        driverEvnList.add(driverObj.is_evn());
        driverList.add(driverObj.getDriver_id());


        if (driverObj.getD_device_type() != null && driverObj.getD_device_type().equals("Android")) {
            if (driverObj.getD_device_token() != null && !driverObj.getD_device_token().equals("")) {
                androidList.add(driverObj.getD_device_token());
            }
        } else {
            if (driverObj.getD_device_token() != null && !driverObj.getD_device_token().equals("")) {
                Log.d("driverTockenIDIos", "" + driverObj.getD_device_token());
                iosList.add(driverObj.getD_device_token());
            }
        }


        Map<String, String> params = new HashMap<>();
        params.put("content-available", "1");
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
        params.put("trip_id", tripObj.getTripId());
        params.put("trip_status", "request");
        params.put("sound", Utils.getSoundFileFromStatus("request"));
        params.put("is_share", tripObj.getIs_share());

        // Always true here, since one driver is added above. The iOS and Android lists may still
        // be empty.
        if (driverList.size() > 0) {
            params.put("drivers", TextUtils.join(",", driverList));
        }
        if (driverEvnList.size() > 0) {
            params.put("driver_evn", TextUtils.join(",", driverEvnList));
        }
        if (iosList.size() > 0) {
            params.put("ios", TextUtils.join(",", iosList));
        }
        if (androidList.size() > 0) {
            params.put("android", TextUtils.join(",", androidList));
        }

        params.put("data", Utils.prepareRequestData(tripObj));


        showProgress();
        WebService.executeRequest(this, params, "https://app.example/api/v1/tripapi/sendnotificationontripsave?", false,
                (response, isSuccess, error) -> {
                    hideProgress();
                    if (isSuccess) {
                        hideSearchingDriverPopup();
                    }
                });
    }


    private void cancelCountDownTimer() {
        if (timerForTripStatus != null) {
            timerForTripStatus.cancel();
            isTimerStarted = false;
            // A cancelled java.util.Timer cannot schedule again. Dropping the reference makes the
            // next setTimerForTripStatusApi create a fresh one.
            timerForTripStatus = null;
        }
    }


    /**
     * Rebuilds the searching state from the trip response saved in prefs. The pickup and drop
     * coordinates must parse as doubles, or Double.parseDouble throws.
     */
    public void callTrip(boolean updateUI) {
        String tripResponce = controller.pref.getTripResponce();
        cbShareRide.setChecked(false);
        setRideLaterButton();

        TripHistory tripObj = ParseJson.getTripDetails(tripResponce);
        createdTrip = tripObj;
        controller.setCurrentTrip(createdTrip);

        PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();

        // A missing trip or pickup coordinate ends the search with the "driver busy" alert instead
        // of polling.
        if (createdTrip == null || Utils.isNullOrEmpty(tripObj.getTripScheduledPickLat()) || Utils.isNullOrEmpty(tripObj.getTripScheduledPickLng())) {
            showDriverNotFountAlert(true);
            return;
        }

        pickDropSelectionModelObserver.setPickData(true, tripObj.getTripFromLoc(), new LatLng(Double.parseDouble(tripObj.getTripScheduledPickLat()), Double.parseDouble(tripObj.getTripScheduledPickLng())));

        // The drop point is set only when the trip has a destination. Otherwise it is cleared so
        // an earlier drop does not linger.
        if (tripObj.getTripToLocNull() != null) {
            pickDropSelectionModelObserver.setDropData(true, tripObj.getTripToLoc(), new LatLng(Double.parseDouble(tripObj.getTripScheduledDropLat()), Double.parseDouble(tripObj.getTripScheduledDropLng())));
        } else {
            pickDropSelectionModelObserver.setDropData(false, null, null);
        }

        if (updateUI) {
            mainScreenSearchingHelper.manageUiAfterSearching();
            if (pickDropSelectionModelObserver.pickUpAddress != null && !pickDropSelectionModelObserver.pickUpAddress.isEmpty()
                    && pickDropSelectionModelObserver.dropAddress != null && !pickDropSelectionModelObserver.dropAddress.trim().isEmpty()) {
                // The flag is raised before each setText, since every text change here comes from
                // the loaded trip rather than the user.
                mainScreenSearchingHelper.isFromUpdateTextFromCallTrip = true;
                mainScreenSearchingHelper.edDropSearch.setText(pickDropSelectionModelObserver.dropAddress);
                mainScreenSearchingHelper.manageButton(false, true);
            }

            mainScreenSearchingHelper.isFromUpdateTextFromCallTrip = true;
            mainScreenSearchingHelper.edPickUpSearch.setText(pickDropSelectionModelObserver.pickUpAddress);
            mainScreenSearchingHelper.manageButton(true, true);
        }


        // Order matters: markers are cleared and categories refreshed before the searching popup
        // shows, and polling starts last.
        clearDriverMarker();
        notifyCategoryAdapterDataSetChanged();

        showSearchingDriverPopup();

        setTimerForTripStatusApi();
    }

    // Schedules a single trip status check after the polling delay
    private void setTimerForTripStatusApi() {
        try {
            // The flag keeps at most one check pending, so repeated calls while a check is waiting
            // do not stack extra timers.
            if (!isTimerStarted) {
                isTimerStarted = true;
                timerForTripStatus = new Timer();
                timerForTripStatus.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The flag is cleared on the timer thread before the check is posted, so
                        // the failure path of callTripStatusApi can schedule the next check.
                        isTimerStarted = false;
                        // TimerTask runs on the Timer's background thread. The status call updates
                        // views, so it is posted to the UI thread.
                        runOnUiThread(() -> callTripStatusApi());
                    }
                }, DURATION_FOR_TRIP_STATUS_TIMER);
            }
        } catch (Exception e) {
            // If scheduling throws, for example on a Timer that was already cancelled, the flag is
            // reset so a later call can try again.
            isTimerStarted = false;
            e.printStackTrace();
        }
    }

    /**
     * A null trip cancels locally and sends nothing. An empty or null driver list skips the
     * request. It then either hides the popup or shows the "driver busy" alert.
     */
    private void sendDriverPushNotificationToAllDriver(final List<Driver> driversList, final boolean hidePopupAfterServiceCall, TripHistory tripObj) {
        if (tripObj == null) {
            isCalling = false;
            onCancelTrip();
            return;
        }

        if (driversList != null && driversList.size() > 0) {
            List<String> driverEvnList = new ArrayList<>();
            List<String> driverList = new ArrayList<>();
            List<String> iosList = new ArrayList<>();
            List<String> androidList = new ArrayList<>();


            // Every driver id and flag is sent. A token is added only when it is present and
            // non-empty, so the token lists can be shorter than the driver list.
            for (Driver driver : driversList) {
                driverList.add(driver.getDriver_id());
                driverEvnList.add(driver.is_evn());


                // Any device type other than exactly "Android", including null, is routed to the
                // iOS list.
                if (driver.getD_device_type() != null && driver.getD_device_type().equals("Android")) {
                    if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                        androidList.add(driver.getD_device_token());
                    }
                } else {
                    if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                        Log.d("driverTockenIDIos", "" + driver.getD_device_token());
                        iosList.add(driver.getD_device_token());
                    }
                }
            }


            Map<String, String> params = new HashMap<>();
            params.put("content-available", "1");
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
            params.put("trip_id", tripObj.getTripId());
            params.put("trip_status", "request");
            params.put("sound", Utils.getSoundFileFromStatus("request"));
            params.put("is_share", tripObj.getIs_share());

            // Each list is sent as one comma-separated value. Empty lists are left out of the
            // request rather than sent blank.
            if (driverList.size() > 0) {
                params.put("drivers", TextUtils.join(",", driverList));
            }
            if (driverEvnList.size() > 0) {
                params.put("driver_evn", TextUtils.join(",", driverEvnList));
            }

            if (iosList.size() > 0) {
                params.put("ios", TextUtils.join(",", iosList));
            }
            if (androidList.size() > 0) {
                params.put("android", TextUtils.join(",", androidList));
            }
            params.put("data", Utils.prepareRequestData(tripObj));


            isCalling = true;
            WebService.executeRequest(this, params, "https://app.example/api/v1/tripapi/sendnotificationontripsave?", false,
                    (response, isSuccess, error) -> {
                        isCalling = false;
                        // When the popup is not hidden, the notified drivers are recorded and
                        // callTrip(false) reloads the saved trip and restarts status polling.
                        if (hidePopupAfterServiceCall) {
                            hideSearchingDriverPopup();
                        } else {
                            controller.setDriverListNotificationSent(driversList);
                            callTrip(false);
                        }
                    });
        } else {
            if (hidePopupAfterServiceCall) {
                hideSearchingDriverPopup();
            } else {
                showDriverNotFountAlert(true);
            }
        }
    }


    private void callTripStatusApi() {
        // With no user or no trip id, this returns without rescheduling, so polling stops here.
        if (controller.getLoggedUser() == null || createdTrip == null || createdTrip.getTripId() == null) {
            return;
        }

        tripProgressText.setText(Localizer.getLocalizerString("k_r30_s3_loading"));

        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", createdTrip.getTripId());
        params.put("user_id", controller.getLoggedUser().getUserId());


        WebService.executeRequest(this, params, "https://app.example/api/v1/tripapi/gettrips?", new WebService.WebRequestResponseListener() {

            @Override
            public void onApiResponseListener(Object response,
                                              boolean isSuccess, VolleyError error) {
                isCalling = false;
                if (isSuccess) {
                    TripHistory tripObj = ParseJson.getTripDetails(response.toString());
                    if (tripObj != null) {
                        createdTrip = tripObj;
                        controller.setCurrentTrip(tripObj);

                        if (tripObj.getTripStatus() != null) {
                            // isTripStarted reads createdTrip, so it must run after createdTrip is
                            // replaced above. It compares case-sensitively, so only a differently
                            // cased "completed" or "paid_cancel" reaches the later branches.
                            if (isTripStarted()) {
                                controller.pref.setTripResponce(response.toString());
                                controller.setAccepted(true);
                                startFragmentRouteNavigation();
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("cancel")) {
                                updateOnCancel();
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("request")) {
                                // The trip is still unassigned, so nearby drivers are fetched for
                                // it again.
                                getNearbyDriversForTripAfterTripCreated(createdTrip);
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("expired")) {
                                showDriverNotFountAlert(false);
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("p_cancel_pickup")) {
                                showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_5_s14_trip_cancelled_by_driver"), Localizer.getLocalizerString("k_18_s4_Ok"), true);
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("paid_cancel")) {

                                showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_2_s14_trip_conplete"), Localizer.getLocalizerString("k_18_s4_Ok"), false);
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("p_cancel_drop")) {

                                showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_2_s14_trip_conplete"), Localizer.getLocalizerString("k_18_s4_Ok"), false);
                            } else if (tripObj.getTripStatus().equalsIgnoreCase("completed")) {

                                showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_2_s14_trip_conplete"), Localizer.getLocalizerString("k_18_s4_Ok"), false);
                            } else {
                                // Any status not listed above is stored and treated as an assigned
                                // trip. On the first such response, polling for nearby drivers
                                // stops, the notification receiver is unregistered and the
                                // confirmation dialog is shown. A later response only flips the
                                // accepted flag back to false.
                                controller.pref.setTripStatus(tripObj.getTripStatus());

                                if (!controller.isAccepted()) {
                                    controller.setAccepted(true);
                                    controller.pref.setTripRunningStatus(true);
                                    repeatTimerManagerNearByDriver.stopRepeatCall();
                                    LocalBroadcastManager.getInstance(MainScreenActivityBackup.this).unregisterReceiver(mNotificationReceiver);

                                    showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_r39_s3_taxi_cnfrmd"), Localizer.getLocalizerString("k_18_s4_otp_apply"), false);
                                } else {
                                    controller.setAccepted(false);
                                }
                            }
                        } else {
                            showDriverNotFountAlert(true);
                        }
                    }
                } else {
                    // A failed call schedules another check. The internet dialog appears only when
                    // Volley gives no error object.
                    setTimerForTripStatusApi();
                    if (error == null)
                        GrepixUtils.dialogcalling(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));


                }
            }
        });


    }


    /**
     * Returns true only for statuses after a driver has taken the trip. A null or empty status
     * gives false.
     */
    private boolean isTripStarted() {
        String status = null;
        if (createdTrip != null && !Utils.isNullOrEmpty(createdTrip.getTripStatus())) {
            status = createdTrip.getTripStatus();
        }
        return status != null && (status.equals("accept") || status.equals("arrive") ||
                status.equals("begin") || status.equals("completed") || status.equals("paid_cancel"));
    }


    /**
     * The dialog cannot be dismissed without pressing its button, so one of the two navigation
     * paths always runs. The driver push after acceptance is sent in both cases.
     */
    private void showDriverAcceptedRequestFountAlert(String msgStatus, String positiveButtonText, final boolean isCancelledTrip) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivityBackup.this);
            builder.setMessage("" + msgStatus);
            builder.setCancelable(false);
            builder.setInverseBackgroundForced(false);
            builder.setPositiveButton(positiveButtonText,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (controller.isAccepted()) {
                                controller.setAccepted(false);
                            }
                            controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
                            if (isCancelledTrip) {
                                // Every persisted trip field is reset before this screen restarts,
                                // so the new instance finds no trip to resume.
                                MainScreenActivityBackup.controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                                cbShareRide.setChecked(false);
                                MainScreenActivityBackup.controller.pref.setTripStatus("");
                                MainScreenActivityBackup.controller.pref.setTripId("");
                                MainScreenActivityBackup.controller.pref.setDELIVERY_ID("");
                                MainScreenActivityBackup.controller.pref.setTripResponce("");
                                MainScreenActivityBackup.controller.pref.setLogData("[]");
                                MainScreenActivityBackup.controller.pref.setTripRunningStatus(false);
                                MainScreenActivityBackup.controller.setCurrentTrip(null);
                                createdTrip = null;
                                Intent mainActivity = new Intent(MainScreenActivityBackup.this, MainScreenActivityBackup.class);
                                startActivity(mainActivity);
                                finish();
                            } else {
                                Intent mainActivity = new Intent(MainScreenActivityBackup.this, FragmentRouteNavigation.class);
                                // The "receiver" extra is added whenever a delivery id is stored,
                                // even an empty one.
                                if (controller.pref.getDELIVERY_ID() != null)
                                    mainActivity.putExtra("receiver", "true");
                                startActivity(mainActivity);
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


    private void showDriverNotFountAlert(boolean updateStatusAsCancel) {
        try {


                // The stored trip status is cleared before the dialog shows, whichever branch runs
                // below.
                controller.pref.setTripStatus("");


            hideSearchingDriverPopup();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(Localizer.getLocalizerString("k_r37_s3_driver_busy"));
            builder.setCancelable(false);
            builder.setInverseBackgroundForced(false);
            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // This cancels the static dialog assigned just below, which by then is
                            // the dialog this button belongs to.
                            alertDialog.cancel();
                        }
                    });

            isCalling = false;
            alertDialog = builder.create();
            alertDialog.show();
            // true marks the trip expired on the server before updateOnCancel. false only calls
            // updateOnCancel.
            if (!updateStatusAsCancel) {
                updateOnCancel();
            } else {
                updateTripAsExpired();
            }

        } catch (Exception e) {
            Log.e(TAG, "showDriverNotFountAlert: " + e.getMessage(), e);
        }
    }

    /**
     * Needs a logged-in user and a current trip. updateOnCancel runs whether or not the update
     * succeeds.
     */
    private void updateTripAsExpired() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_id", controller.getCurrentTrip().getTripId());
        params.put("trip_status", "expired");


        System.out.println("UPDATE_TRIP  Expired Params : trip_id=" + params.get("trip_id") + ", trip_status=" + params.get("trip_status"));
        WebService.executeRequest(this, params, "https://app.example/api/v1/tripapi/updatetrip?", false,
                new WebService.WebRequestResponseListener() {

                    @Override
                    public void onApiResponseListener(Object response,
                                                      boolean isSuccess, VolleyError error) {
                        Log.d(TAG, "onApiResponseListener: " + response);
                        updateOnCancel();
                    }
                });

    }


    private void getcategory(String cityid) {
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("city_id", cityid);

        // The raw response is cached in prefs before parsing. A failed request leaves the
        // categories and the cache untouched.
        controller.getCategories(MainScreenActivityBackup.this, params, false, (response, isSuccess, error) -> {
            if (isSuccess) {
                String jsonResponce = response.toString();
                controller.pref.setCatagoryResponce(jsonResponce);
                List<CategoryActor> categoryActors = CategoryActor.parseResponseModelList(jsonResponce, CategoryActor.class);
                displayCategoriesData(categoryActors);
            }
        });
    }


}
