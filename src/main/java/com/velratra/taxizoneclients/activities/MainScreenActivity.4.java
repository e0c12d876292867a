package com.velratra.taxizoneclients.activities;
import android.content.BroadcastReceiver;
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
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriverSelectionActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.MainScreenSearchingHelper;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.RepeatTimerManager;
import com.velratra.taxizoneclients.utils.Utils;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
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

public class MainScreenActivity extends BaseActivity
        implements OnMapReadyCallback, NotifyCarTypeChangeCallback,
        GoogleMap.OnCameraChangeListener, DirectionFinderListener {
    private static final String TAG;
    public static String catagorySt;
    public static List<Driver> driverList;
    private boolean isWaitingForActivityResult;
    public static Controller controller;
    public City city;
    public GoogleMap mMap;
    int i;
    int flag;
    public CheckBox cbShareRide;
    public TextView btnRideSharingSeats, btnRideSharingSeats1;

    public RelativeLayout promo_frame;
    public LinearLayout layout_confirm_booking;

    public EditText fare_et_promocode;

    private TripHistory createdTrip;

    private MainScreenSearchingHelper mainScreenSearchingHelper;

    private RepeatTimerManager repeatTimerManagerNearByDriver;

    private final BroadcastReceiver mNotificationReceiver;

    private boolean isCalling;
    private boolean isCancelingTrip;
    private boolean isCallingGetTripByID;

    /**
     * Reports whether the stored trip status counts as "no trip". A missing (null) status returns
     * false, while an empty string, "null" or "assigned" returns true.
     */
    private boolean checkStatusForNoTrip() {
        String tripStatus = controller.pref.getTripStatus();

        if (tripStatus != null) {

            return tripStatus.equals("") ||
                    tripStatus.equals("null") ||
                    tripStatus.equals("eeee") ||
                    tripStatus.equals("") ||
                    tripStatus.equals("assigned");
        } else {
            return false;
        }
    }

    public TextView serviceNotAvailable, serviceNotAvailable1;

    private void setLocalizeData() {

        TextView tvTitle = findViewById(R.id.textView4);

        TextView msa_tv_pickup = findViewById(R.id.msa_tv_pickup);
        TextView msa_tv_drop = findViewById(R.id.msa_tv_drop);
        EditText pickup = findViewById(R.id.msa_ed_pickup);
        EditText drop_loc = findViewById(R.id.msa_ed_drop);
        TextView msa_tv_pickup_search_details = findViewById(R.id.msa_tv_pickup_search_details);

        TextView cancel_trip = findViewById(R.id.cancel_trip);
        TextView rideLater = findViewById(R.id.rideLater);
        TextView tv_confirm_booking = findViewById(R.id.tv_confirm_booking);
        TextView applyCoupon = findViewById(R.id.applyCoupon);
        Button fare_apply_promo = (Button) findViewById(R.id.fare_apply_promo);
        EditText fare_et_promocode = (EditText) findViewById(R.id.fare_et_promocode);

        TextView tvServiceNotAvailable = findViewById(R.id.serviceNotAvailable);
        TextView tvServiceNotAvailable1 = findViewById(R.id.serviceNotAvailable1);

        TextView tvNoInternetMsg =  findViewById(R.id.tvNoInternetMsg);
        TextView toast_text =  findViewById(R.id.toast_text);

        String pickupNloc = Localizer.getLocalizerString("k_1_s11_pickup_n_loc");
        // When WebService.check("eod") is true, the drop label uses the "optional" wording.
        String searchDrop = WebService.check("eod") ?
                Localizer.getLocalizerString("k_11_s8_serch_drop_loc_opt") :
                Localizer.getLocalizerString("k_11_s8_search_drop_location");


        pickup.setHint(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
        drop_loc.setHint(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));
        fare_et_promocode.setHint(Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code"));

        tvTitle.setText(Localizer.getLocalizerString("k_r4_s3_book_rride"));
        msa_tv_pickup.setText(pickupNloc);
        msa_tv_drop.setText(searchDrop);

        msa_tv_pickup_search_details.setText(Localizer.getLocalizerString("k_r9_s3_details"));
        cancel_trip.setText(Localizer.getLocalizerString("k_r31_s3_cancel_req"));
        rideLater.setText(Localizer.getLocalizerString("k_r34_s3_ride_later"));
        tv_confirm_booking.setText(Localizer.getLocalizerString("k_r71_s3_confirm_booking"));
        applyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
        fare_apply_promo.setText(Localizer.getLocalizerString("k_r45_s3_apply"));
        tvServiceNotAvailable.setText(Localizer.getLocalizerString("k_r51_s3_service_nt_avail"));
        tvServiceNotAvailable1.setText(Localizer.getLocalizerString("k_r51_s3_service_nt_avail"));
        tvNoInternetMsg.setText(Localizer.getLocalizerString("k_38_s4_internet_connection_failed"));
        toast_text.setText(Localizer.getLocalizerString("k_57_s4_gps_disabled"));

        TextView tvVersion =  findViewById(R.id.tvVersion);
        tvVersion.setText(String.format(Locale.ENGLISH,"v%s","2.1.3"));

        cbShareRide.setText(Localizer.getLocalizerString("k_96_s4_share_ride"));
        // The seat count is appended to the localized label. For example, a label of "Seats" with
        // 2 seats gives "Seats (2)".
        btnRideSharingSeats.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), controller.getPickDropSelectionModelObserver().getSeats() + ""));
        btnRideSharingSeats1.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), controller.getPickDropSelectionModelObserver().getSeats() + ""));

        TextView tvBookingNow =  findViewById(R.id.tvBookingNow);
        TextView tvBookingRental =  findViewById(R.id.tvBookingRental);
        TextView tvBookingOutstation =  findViewById(R.id.tvBookingOutstation);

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
        // This flag is shared with getPendingTrip, so only one of the two lookups can be in flight
        // at a time. It is cleared as soon as any response arrives, whether or not it succeeded.
        if (!isCallingGetTripByID) {
            isCallingGetTripByID = true;
            Map<String, String> params = new HashMap<>();
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("trip_id", controller.pref.getTripid());
            System.out.println("GetTripByID : " + params);

            WebService.executeRequest(this, params, "https://api.ridebook.example/api/v1/tripapi/gettrips?", false, (data, isSuccess, error) -> {
                isCallingGetTripByID = false;
                if (isSuccess) {
                    // The raw response is saved to prefs before navigating, because
                    // startFragmentRouteNavigation reads the trip back from getTripResponce, not
                    // from createdTrip.
                    createdTrip = ParseJson.getTripDetails(data.toString());
                    controller.setCurrentTrip(createdTrip);
                    controller.pref.setTripResponce(data.toString());
                    controller.setAccepted(true);
                    startFragmentRouteNavigation();
                }
            });
        }


    }

    private void getPendingTrip() {
        if (controller.getLoggedUser() == null) {
            return;
        }
        if (!isCallingGetTripByID) {
            isCallingGetTripByID = true;
            Map<String, String> params = new HashMap<>();
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("user_id", controller.getLoggedUser().getUserId());
            // Only the first trip in the returned list is used.
            params.put("limit", "1");
            System.out.println("getPendingTrip : " + params);
            WebService.executeRequest(this, params, "https://api.ridebook.example/api/v1/tripapi/getpendingtrips?", false, (data, isSuccess, error) -> {
                isCallingGetTripByID = false;
                if (isSuccess) {
                    ArrayList<TripHistory> tripHistory = ParseJson.getTripHistory(data.toString(), controller.getLoggedUser().getUserId());
                    if (tripHistory != null && tripHistory.size() > 0) {
                        createdTrip = tripHistory.get(0);
                        // A "paid_cancel" trip goes to FareActivity, and every other status goes
                        // to route navigation. In both branches the trip prefs are written first
                        // so the next screen can read them.
                        if (createdTrip.getTripStatus() != null && createdTrip.getTripStatus().equalsIgnoreCase("paid_cancel")) {
                            controller.setCurrentTrip(createdTrip);
                            controller.createReferenceForTripChat(createdTrip);
                            controller.pref.setTripResponce(data.toString());
                            controller.pref.setTripStatus(createdTrip.getTripStatus());
                            controller.pref.setTripRunningStatus(true);
                            controller.pref.setTripId(createdTrip.getTripId());
                            Intent intent = new Intent(MainScreenActivity.this, FareActivity.class);
                            // CLEAR_TOP plus finish() keeps this screen off the back stack once
                            // the fare screen is open.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            controller.setCurrentTrip(createdTrip);
                            controller.createReferenceForTripChat(createdTrip);
                            controller.pref.setTripResponce(data.toString());
                            controller.setAccepted(true);
                            controller.pref.setTripStatus(createdTrip.getTripStatus());
                            controller.pref.setTripId(createdTrip.getTripId());
                            controller.pref.setTripRunningStatus(true);

                            startFragmentRouteNavigation();
                        }
                    }
                }

            });
        }


    }

    /**
     * Asks for at most one trip with status "paid_cancel", starting at offset 0. The progress
     * indicator is hidden on every response, success or failure.
     */
    private void getRiderCanceledTrips() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_status", "paid_cancel");
        params.put("limit", String.valueOf(1));
        params.put("offset", String.valueOf(0));

        WebService.executeRequest(this, params, "https://api.ridebook.example/api/v1/tripapi/getusertrips?", false, (data, isSuccess, error) -> {
            hideProgress();
            if (isSuccess) {
                TripHistory trip = ParseJson.getTripDetails(data.toString());
                // A parsed trip without an id is treated as no result, and the user stays on this
                // screen.
                if (trip != null && trip.getTripId() != null) {
                    controller.setCurrentTrip(trip);
                    controller.createReferenceForTripChat(trip);
                    controller.pref.setTripResponce(data.toString());
                    controller.pref.setTripStatus(trip.getTripStatus());
                    controller.pref.setTripRunningStatus(true);
                    controller.pref.setTripId(trip.getTripId());

                    Intent intent = new Intent(MainScreenActivity.this, FareActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

            } else {
                if (error instanceof NoConnectionError) {
                    Toast.makeText(MainScreenActivity.this,
                            Localizer.getLocalizerString("k_38_s4_internet_connection_failed"),
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    // The server error body is parsed as JSON, and its "message" field is used as
                    // a localizer key. If the body is not valid JSON, it is only logged and no
                    // toast is shown.
                    String response = new String(error.networkResponse.data);
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(response);
                        Toast.makeText(MainScreenActivity.this,
                                Localizer.getLocalizerString(obj.getString("message") + ""),
                                Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }


        });
    }

    /**
     * Stops nearby-driver polling and unregisters the receiver before leaving. Exceptions here are
     * ignored so that navigation still happens. If no trip response is stored, nothing else
     * happens.
     */
    private void startFragmentRouteNavigation() {
        try {
            repeatTimerManagerNearByDriver.stopRepeatCall();
            if (mNotificationReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(
                        mNotificationReceiver);
            }
        } catch (Exception ignore) {
        }
        String response = controller.pref.getTripResponce();
        if (response != null) {
            TripHistory history = ParseJson.getTripDetails(response);
            // Only a stored response that parses to a trip with an id opens navigation. Anything
            // else clears all trip prefs, so the same unusable response is not acted on again.
            if (history != null && history.getTripId() != null) {
                startActivity(new Intent(this, FragmentRouteNavigation.class));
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
     * Returns without changes until constants and cities are loaded. The previous city is kept in
     * cityTemp so categories are refetched only when the matched city changes.
     */
    public void getCurrentCityCategories(LatLng latLng) {
        try{
            if (controller.getConstantsList() == null || controller.getConstantsList().size() <= 0 || controller.getCities() == null) {
                return;
            }
            City cityTemp = city;
            city = null;
            clearDriverMarker();
            List<City> cities = controller.getCities();

            if (cities.size() > 0) {
                // With several cities, the first one whose fence contains the point wins, so list
                // order decides overlaps.
                if (cities.size() > 1) {
                    for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).isPoint(latLng)) {
                            city = cities.get(i);
                            Log.d(TAG, "getCurrentCityCategories: containsLocation");
                            break;
                        }
                    }
                } else {
                    // A single city with no geofence coordinates serves every location. With
                    // coordinates, the point must lie inside them.
                    if (cities.get(0).getGeoFenceCords() != null && cities.get(0).getGeoFenceCords().size() != 0) {
                        if (cities.get(0).isPoint(latLng)) {
                            city = cities.get(0);
                            Log.d(TAG, "getCurrentCityCategories: containsLocation");
                        }
                    } else {
                        city = controller.getCities().get(0);
                    }
                }
            }

            // A red-zone location overrides any city match and is treated as outside service.
            if (city != null && Utils.isInRedZone(latLng)) {
                city = null;
            }
            // With no city, the driver list is emptied and an empty category list is shown, so no
            // stale cars remain visible.
            if (city == null) {
                driverList.clear();
                serviceNotAvailable.setVisibility(View.VISIBLE);
                serviceNotAvailable1.setVisibility(View.VISIBLE);
                displayCategoriesData(new ArrayList<>());
            } else {
                serviceNotAvailable.setVisibility(View.GONE);
                serviceNotAvailable1.setVisibility(View.GONE);
                // Categories are fetched on the first match or when the city id changes. If the
                // new city id is null and a previous city existed, no fetch is made.
                if (cityTemp == null || (city.getCity_id() != null && !city.getCity_id().equals(cityTemp.getCity_id()))) {
                    getcategory(city.getCity_id());
                }

            }
        }catch (Exception e){
            Log.e(TAG, "getCurrentCityCategories: "+e.getMessage(),e);
        }

    }
    /**
     * A trip that already has a server id is cancelled through the API. Otherwise only local state
     * is reset.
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
     * Resets every piece of local trip state: prefs, the current trip, map overlays, payment mode,
     * tip and the search UI. Afterwards the category picker is shown again.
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
        if (mMap != null) {
            mMap.clear();
            // flag is set only when a map exists and was cleared.
            flag = 1;
        }
        clearDriverMarker();
        clearPayMode();
        clearTip();
        showCategoriesLayout();
        mainScreenSearchingHelper.isDropSelect = false;

        mainScreenSearchingHelper.manageUiAfterSearching();
    }


    public void fareApplyPromoCode(View view) {

        // An empty promo code shows a toast and returns to the confirm-booking layout without
        // requesting a fare estimate.
        if (fare_et_promocode.getText().toString().length() == 0) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"), Toast.LENGTH_SHORT).show();
            layout_confirm_booking.setVisibility(View.VISIBLE);
            promo_frame.setVisibility(View.GONE);

        } else {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hiding the keyboard throws when no view has focus. That is caught so the fare
                // estimate still runs.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fareEstimate(fare_et_promocode.getText().toString());

        }

    }




    private void updateTripAsCancelledOnRequest() {

        // isCancelingTrip blocks a second cancel request while one is pending. When a request is
        // already pending, or there is no trip id, the local reset runs immediately instead.
        if (!isCancelingTrip && controller != null) {
            if (createdTrip != null && createdTrip.getTripId() != null) {
                isCancelingTrip = true;
                Map<String, String> params = new HashMap<>();
                params.put("api_key", controller.getLoggedUser().getApiKey());
                params.put("user_id", controller.getLoggedUser().getUserId());
                params.put("trip_id", createdTrip.getTripId());
                params.put("trip_status", "cancel");
                System.out.println("UPDATE_TRIP  Expired Params : " + params);
                WebService.executeRequest(this, params, "https://api.ridebook.example/api/v1/tripapi/updatetrip?", false, (data, isSuccess, error) -> {
                    // On success the local state is reset, nearby-driver polling restarts and the
                    // countdown stops. On failure nothing is reset, but the flag is cleared so
                    // cancelling can be retried.
                    if (isSuccess) {
                        updateOnCancel();
                        repeatTimerManagerNearByDriver.startRepeatCall();
                        cancelCountDownTimer();

                    }
                    isCancelingTrip = false;
                });

            } else {
                updateOnCancel();
            }
        } else {
            updateOnCancel();
        }
    }


    private void showFavDriverSelectionPage() {
        // Set before launching, so the rest of the activity can tell that a result is pending.
        isWaitingForActivityResult = true;
        Intent intent = new Intent(this, FavouriteDriverSelectionActivity.class).putExtra("categoryId", catagorySt);
        activityLauncher.launch(intent, result -> {
            // Only an OK result that carries data books the ride-later trip with the chosen
            // driver. A cancelled selection does nothing.
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                Driver driver = (Driver) result.getData().getSerializableExtra("driver");
                callTripApiForRIdeLater(controller.getPickDropSelectionModelObserver(), driver);
            }
        });
    }

}
