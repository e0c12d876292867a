package com.velratra.taxizoneclients.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriverSelectionActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.MainScreenSearchingHelper;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.RepeatTimerManager;
import com.velratra.taxizoneclients.utils.Utils;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainScreenActivityBackup extends BaseActivity implements OnMapReadyCallback,
        NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    private static final String TAG;
    public static Controller controller;
    public static String catagorySt;
    public static List<Driver> driverList;
    public CheckBox cbShareRide;
    public City city;
    public LinearLayout layout_confirm_booking;
    public TextView btnRideSharingSeats, btnRideSharingSeats1;
    public RelativeLayout promo_frame;
    public EditText fare_et_promocode;
    public GoogleMap mMap;
    public TextView serviceNotAvailable;
    public TextView serviceNotAvailable1;
    int flag;
    int i;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private boolean isCalling;
    private RepeatTimerManager repeatTimerManagerNearByDriver;
    private List<RouteNew> routes;
    private TripHistory createdTrip;
    private boolean isWaitingForActivityResult;
    private boolean isCallingGetTripByID;
    private boolean isCancelingTrip;
    private final BroadcastReceiver mNotificationReceiver;

    /**
     * Returns true only for a stored status that is empty, the literal "null", "eeee" or
     * "assigned". A null preference and every other status return false.
     */
    private boolean checkStatusForNoTrip() {
        String tripStatus = controller.pref.getTripStatus();
        if (tripStatus != null) {
            if (tripStatus.equals("") || tripStatus.equals("null") || tripStatus.equals("eeee") || tripStatus.equals("") || tripStatus.equals("assigned")) {
                return true;
            }
        }
        return false;
    }

    private void setLocalizeData() {
        TextView tvBookRide = findViewById(R.id.textView4);
        TextView tvPickup = findViewById(R.id.msa_tv_pickup);
        TextView tvDrop = findViewById(R.id.msa_tv_drop);
        EditText etPickup = findViewById(R.id.msa_ed_pickup);
        EditText etDrop = findViewById(R.id.msa_ed_drop);
        TextView tvPickupDetails = findViewById(R.id.msa_tv_pickup_search_details);
        TextView tvCancelTrip = findViewById(R.id.cancel_trip);
        TextView tvRideLater = findViewById(R.id.rideLater);
        TextView tvConfirmBooking = findViewById(R.id.tv_confirm_booking);
        TextView tvApplyCoupon = findViewById(R.id.applyCoupon);
        Button btnApplyPromo = findViewById(R.id.fare_apply_promo);
        EditText etPromoCode = findViewById(R.id.fare_et_promocode);
        TextView tvServiceNotAvailable = findViewById(R.id.serviceNotAvailable);
        TextView tvServiceNotAvailable1 = findViewById(R.id.serviceNotAvailable1);
        TextView tvNoInternet = findViewById(R.id.tvNoInternetMsg);
        TextView tvToastText = findViewById(R.id.toast_text);
        etPickup.setHint(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
        etDrop.setHint(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));
        etPromoCode.setHint(Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code"));
        tvBookRide.setText(Localizer.getLocalizerString("k_r4_s3_book_rride"));
        tvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
        // The drop label key depends on WebService.check("eod").
        tvDrop.setText(Localizer.getLocalizerString(WebService.check("eod") ? "k_11_s8_serch_drop_loc_opt" : "k_11_s8_search_drop_location"));
        tvPickupDetails.setText(Localizer.getLocalizerString("k_r9_s3_details"));
        tvCancelTrip.setText(Localizer.getLocalizerString("k_r31_s3_cancel_req"));
        tvRideLater.setText(Localizer.getLocalizerString("k_r34_s3_ride_later"));
        tvConfirmBooking.setText(Localizer.getLocalizerString("k_r71_s3_confirm_booking"));
        tvApplyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
        btnApplyPromo.setText(Localizer.getLocalizerString("k_r45_s3_apply"));
        tvServiceNotAvailable.setText(Localizer.getLocalizerString("k_r51_s3_service_nt_avail"));
        tvServiceNotAvailable1.setText(Localizer.getLocalizerString("k_r51_s3_service_nt_avail"));
        tvNoInternet.setText(Localizer.getLocalizerString("k_38_s4_internet_connection_failed"));
        tvToastText.setText(Localizer.getLocalizerString("k_57_s4_gps_disabled"));
        ((TextView) findViewById(R.id.tvVersion)).setText(String.format(Locale.ENGLISH, "v%s", "2.1.3"));
        cbShareRide.setText(Localizer.getLocalizerString("k_96_s4_share_ride"));
        // This shows the label followed by the seat count in parentheses, for example a count of 2
        // gives "<label> (2)".
        btnRideSharingSeats.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), controller.getPickDropSelectionModelObserver().getSeats() + ""));
        btnRideSharingSeats1.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), controller.getPickDropSelectionModelObserver().getSeats() + ""));


        TextView tvBookingNow = findViewById(R.id.tvBookingNow);
        TextView tvBookingRental = findViewById(R.id.tvBookingRental);
        TextView tvBookingOutstation = findViewById(R.id.tvBookingOutstation);
        tvBookingNow.setBackgroundResource(R.color.transparent);
        tvBookingNow.setTextColor(getResources().getColor(R.color.white_new));
        tvBookingNow.setText(Localizer.getLocalizerString("k_10_s40_booking"));
        tvBookingRental.setText(Localizer.getLocalizerString("k_9_s40_rental"));
        tvBookingOutstation.setText(Localizer.getLocalizerString("k_9_s40_outstation"));
        setupTripTypes();
    }

    private void getTripByID() {
        if (controller.getLoggedUser() == null) {
            return;
        }
        // This flag is shared with getPendingTrip, so while either request is in flight a call to
        // the other is dropped, not queued.
        if (!isCallingGetTripByID) {
            isCallingGetTripByID = true;
            Map<String, String> map = new HashMap<>();
            map.put("api_key", controller.getLoggedUser().getApiKey());
            map.put("trip_id", controller.pref.getTripid());
            System.out.println("GetTripByID : " + map);
            WebService.executeRequest(this, map, "https://app.ridehail.example/api/v1/tripapi/gettrips?", false, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                    // The flag is cleared before the success check, so a failed request still
                    // allows the next call to go out.
                    isCallingGetTripByID = false;
                    if (isSuccess) {
                        createdTrip = ParseJson.getTripDetails(response.toString());
                        controller.setCurrentTrip(createdTrip);
                        controller.pref.setTripResponce(response.toString());
                        controller.setAccepted(true);
                        // startFragmentRouteNavigation re-reads the trip from preferences, so
                        // setTripResponce must run before it.
                        startFragmentRouteNavigation();
                    }
                }
            });
        }
    }

    /**
     * Get pending Trip
     */
    private void getPendingTrip() {
        if (controller.getLoggedUser() == null) {
            return;
        }
        // This uses the same in-flight flag as getTripByID, so only one of the two requests runs
        // at a time.
        if (!isCallingGetTripByID) {
            isCallingGetTripByID = true;
            Map<String, String> map = new HashMap<>();
            map.put("api_key", controller.getLoggedUser().getApiKey());
            map.put("user_id", controller.getLoggedUser().getUserId());
            // Only the first pending trip returned is used.
            map.put("limit", "1");
            System.out.println("getPendingTrip : " + map);
            WebService.executeRequest(this, map, "https://app.ridehail.example/api/v1/tripapi/getpendingtrips?", false, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                    isCallingGetTripByID = false;
                    if (isSuccess) {
                        ArrayList<TripHistory> tripHistoryList = ParseJson.getTripHistory(response.toString(), controller.getLoggedUser().getUserId());
                        if (tripHistoryList != null && tripHistoryList.size() > 0) {
                            createdTrip = tripHistoryList.get(0);
                            // A "paid_cancel" trip goes straight to FareActivity and this screen
                            // finishes. Every other status is marked accepted and handed to route
                            // navigation.
                            if (createdTrip.getTripStatus() != null && createdTrip.getTripStatus().equalsIgnoreCase("paid_cancel")) {
                                controller.setCurrentTrip(createdTrip);
                                controller.createReferenceForTripChat(createdTrip);
                                controller.pref.setTripResponce(response.toString());
                                controller.pref.setTripStatus(createdTrip.getTripStatus());
                                controller.pref.setTripRunningStatus(true);
                                controller.pref.setTripId(createdTrip.getTripId());
                                Intent intent = new Intent(MainScreenActivityBackup.this, FareActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                controller.setCurrentTrip(createdTrip);
                                controller.createReferenceForTripChat(createdTrip);
                                controller.pref.setTripResponce(response.toString());
                                controller.setAccepted(true);
                                controller.pref.setTripStatus(createdTrip.getTripStatus());
                                controller.pref.setTripId(createdTrip.getTripId());
                                controller.pref.setTripRunningStatus(true);
                                // This must follow setTripResponce, because the navigation step
                                // parses the stored response, not createdTrip.
                                startFragmentRouteNavigation();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Get the rider's latest trip with status "paid_cancel"
     */
    private void getRiderCanceledTrips() {
        // This requires a logged-in user, because getLoggedUser() is dereferenced without a check.
        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("api_key", controller.getLoggedUser().getApiKey());
        map.put("user_id", controller.getLoggedUser().getUserId());
        map.put("trip_status", "paid_cancel");
        // With limit 1 and offset 0, at most one matching trip is requested.
        map.put("limit", String.valueOf(1));
        map.put("offset", String.valueOf(0));
        WebService.executeRequest(this, map, "https://app.ridehail.example/api/v1/tripapi/getusertrips?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                hideProgress();
                if (isSuccess) {
                    TripHistory trip = ParseJson.getTripDetails(response.toString());
                    if (trip != null && trip.getTripId() != null) {
                        controller.setCurrentTrip(trip);
                        controller.createReferenceForTripChat(createdTrip);
                        controller.pref.setTripResponce(response.toString());
                        controller.pref.setTripStatus(trip.getTripStatus());
                        controller.pref.setTripRunningStatus(true);
                        controller.pref.setTripId(trip.getTripId());
                        Intent intent = new Intent(MainScreenActivityBackup.this, FareActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        // The error body is expected to be JSON with a "message" field, and that
                        // value is passed to the localizer as a key. A body that is not JSON only
                        // logs a stack trace and shows no toast. Errors other than no-connection
                        // and server errors show nothing.
                        String errorResponse = new String(error.networkResponse.data);
                        try {
                            JSONObject message = new JSONObject(errorResponse);
                            Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("" + message.getString("message")), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Nearby-driver polling is stopped and the receiver unregistered before the trip is checked,
     * so both stay off even when no navigation happens. Failures here are ignored so the trip
     * check still runs.
     */
    private void startFragmentRouteNavigation() {
        try {
            this.repeatTimerManagerNearByDriver.stopRepeatCall();
            if (mNotificationReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
            }
        } catch (Exception ignore) {
        }
        String data = controller.pref.getTripResponce();
        // A null stored response does nothing. A stored response without a trip id wipes every
        // stored trip key, so a stale trip is not resumed later.
        if (data != null) {
            TripHistory trip = ParseJson.getTripDetails(data);
            if (trip != null && trip.getTripId() != null) {
                Intent intent = new Intent(this, FragmentRouteNavigation.class);
                startActivity(intent);
                finish();
            } else {
                controller.pref.setTripStatus("");
                controller.pref.setTripResponce("");
                controller.pref.setLogData("[]");
                controller.pref.setTripId("");
                controller.pref.setDELIVERY_ID("");
                controller.pref.setEstimatedDetails("");
                controller.pref.setTripRunningStatus(false);
            }
        }
    }

    /**
     * This resolves the service city for a point and refreshes categories. If the constants list
     * is empty or the cities are null, nothing changes and the previous city is kept. Exceptions
     * are only logged, which can leave city null after the reset below.
     */
    public void getCurrentCityCategories(LatLng point) {
        try {
            if (controller.getConstantsList() != null && controller.getConstantsList().size() > 0 && controller.getCities() != null) {
                // The previous city is kept only to decide later whether categories must be
                // fetched again.
                City tempCity = this.city;
                this.city = null;
                clearDriverMarker();
                List<City> geoCityGeofence = controller.getCities();
                if (geoCityGeofence.size() > 0) {
                    if (geoCityGeofence.size() > 1) {
                        // With several cities, the first one whose geofence contains the point
                        // wins, so list order matters when geofences overlap.
                        for (int i = 0; i < geoCityGeofence.size(); i++) {
                            if (geoCityGeofence.get(i).isPoint(point)) {
                                city = geoCityGeofence.get(i);
                                Log.d(TAG, "getCurrentCityCategories: containsLocation");
                                break;
                            }
                        }
                    } else {
                        // A single city with null or empty geofence coordinates accepts any point.
                        if (geoCityGeofence.get(0).getGeoFenceCords() != null && geoCityGeofence.get(0).getGeoFenceCords().size() != 0) {
                            boolean containsLocation = geoCityGeofence.get(0).isPoint(point);
                            if (containsLocation) {
                                city = geoCityGeofence.get(0);
                                Log.d(TAG, "getCurrentCityCategories: containsLocation");
                            }
                        } else {
                            city = controller.getCities().get(0);
                        }
                    }
                }
                // The red-zone check runs after matching, so a point inside a city's geofence can
                // still end up with no service.
                if (city != null && Utils.isInRedZone(point)) {
                    city = null;
                }
                if (city == null) {
                    // With no city, the driver list is emptied and an empty category list is shown
                    // along with both service banners.
                    driverList.clear();
                    serviceNotAvailable.setVisibility(View.VISIBLE);
                    serviceNotAvailable1.setVisibility(View.VISIBLE);
                    displayCategoriesData(new ArrayList<>());
                } else {
                    serviceNotAvailable.setVisibility(View.GONE);
                    serviceNotAvailable1.setVisibility(View.GONE);
                    // Categories are fetched again only when there was no previous city or the
                    // city id changed. Moving within the same city triggers no request. A city
                    // with a null id is never refetched once a previous city exists.
                    if (tempCity == null || (city.getCity_id() != null && !city.getCity_id().equals(tempCity.getCity_id()))) {
                        getcategory(city.getCity_id());
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentCityCategories: " + e.getMessage(), e);
        }
    }

    /**
     * A trip with a server id is cancelled on the server first. Otherwise only local state is
     * reset.
     */
    public void onCancelTrip() {
        if (!isCalling) {
            if (createdTrip != null && createdTrip.getTripId() != null) {
                Log.d(TAG, "onCancelTrip: updateTripAsCancelledOnRequest");
                updateTripAsCancelledOnRequest();
            } else {
                updateOnCancel();
                Log.d(TAG, "onCancelTrip: updateOnCancel");
            }
        }
    }

    /**
     * This resets every stored trip key, the map, markers, pay mode and tip, then rebuilds the
     * search UI.
     */
    public void updateOnCancel() {
        controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
        hideSearchingDriverPopup();
        controller.pref.setTripStatus("");
        controller.pref.setTripId("");
        controller.pref.setTripResponce("");
        controller.pref.setLogData("[]");
        controller.pref.setTripRunningStatus(false);
        controller.setCurrentTrip(null);
        createdTrip = null;
        routes = null;
        if (mMap != null) {
            mMap.clear();
            // flag is set only when a map exists.
            flag = 1;
        }
        clearDriverMarker();
        clearPayMode();
        clearTip();
        showCategoriesLayout();
        // isDropSelect must be cleared before manageUiAfterSearching, so the UI is rebuilt with no
        // drop selected.
        mainScreenSearchingHelper.isDropSelect = false;
        mainScreenSearchingHelper.manageUiAfterSearching();
    }

    public void fareApplyPromoCode(View view) {
        // An empty code returns the user to the confirm-booking layout instead of requesting an
        // estimate.
        if (fare_et_promocode.getText().toString().length() == 0) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"), Toast.LENGTH_SHORT).show();
            layout_confirm_booking.setVisibility(View.VISIBLE);
            promo_frame.setVisibility(View.GONE);
        } else {
            // getCurrentFocus() can be null when no view has focus, so hiding the keyboard is
            // wrapped and its failure does not block the estimate.
            try {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fareEstimate(fare_et_promocode.getText().toString());
        }
    }

    /**
     * Cancels the created trip on the server; without one, only resets the local trip state.
     */
    private void updateTripAsCancelledOnRequest() {
        // A cancel already in flight, a null controller or a trip without an id falls back to a
        // local reset right away, without a server call.
        if (isCancelingTrip || controller == null || createdTrip == null || createdTrip.getTripId() == null) {
            updateOnCancel();
            return;
        }
        isCancelingTrip = true;
        Map<String, String> map = new HashMap<>();
        map.put("api_key", controller.getLoggedUser().getApiKey());
        map.put("user_id", controller.getLoggedUser().getUserId());
        map.put("trip_id", createdTrip.getTripId());
        map.put("trip_status", "cancel");
        System.out.println("UPDATE_TRIP  Expired Params : " + map);
        WebService.executeRequest(this, map, "https://app.ridehail.example/api/v1/tripapi/updatetrip?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                // On failure the trip stays as it is, and the flag is still cleared below so the
                // cancel can be retried.
                if (isSuccess) {
                    updateOnCancel();
                    // Nearby-driver polling resumes only after the server has confirmed the
                    // cancel.
                    repeatTimerManagerNearByDriver.startRepeatCall();
                    cancelCountDownTimer();
                }
                isCancelingTrip = false;
            }
        });
    }

    private void showFavDriverSelectionPage() {
        // This is set before launching and is not cleared in the result callback.
        isWaitingForActivityResult = true;
        Intent i = new Intent(MainScreenActivityBackup.this, FavouriteDriverSelectionActivity.class);
        i.putExtra("categoryId", catagorySt);
        // Only RESULT_OK with data books a ride-later trip. The "driver" extra may be absent, and
        // it is passed on as null.
        activityLauncher.launch(i, result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                Intent data = result.getData();
                Driver driver = (Driver) data.getSerializableExtra("driver");
                callTripApiForRIdeLater(controller.getPickDropSelectionModelObserver(), driver);
            }
        });
    }
}
