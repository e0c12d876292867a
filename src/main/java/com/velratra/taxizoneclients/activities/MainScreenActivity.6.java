package com.velratra.taxizoneclients.activities;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.GrepixUtils;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule.Data;
import com.velratra.taxizoneclients.utils.AppUtil;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.MainScreenSearchingHelper;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainScreenActivity extends BaseActivity implements OnMapReadyCallback, NotifyCarTypeChangeCallback, GoogleMap.OnCameraChangeListener, DirectionFinderListener {

    private static final String TAG;
    public static String catagorySt;
    public City city;
    public LinearLayout rideLaout;
    public double minuts;
    public double distanceCover;
    public double latitude;
    public double longitude;
    public float tipAmount;
    public Data paymentMethod;
    public String payMode;
    public static Controller controller;

    boolean isRideLater;
    int i;
    public static AlertDialog alertDialog;
    private TripHistory createdTrip;
    private Date scheduledDate;
    private String customerDetails;
    private String tripdate;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    private boolean isCalling;

    /**
     * Books an immediate trip for the selected category and, on success, notifies the given
     * drivers. Checks run in this order: network and model, pickup, drop and fare, then the
     * in-flight guard. A failed check hides the searching popup before returning.
     */
    private void callTripApi(final List<Driver> driverList) {
        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
        CategoryActor category = getSelectedCategory();
        final RouteNew shortestRoute = pickDropModel.getShortestRoute();
        final boolean shortestRouteAvailable = pickDropModel.isShortestRouteAvailable();
        boolean networkConnected = isNetworkConnected();
        if (networkConnected || pickDropModel == null || category == null) {
            if (networkConnected) {
                Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            }
            hideSearchingDriverPopup();
            return;
        }
        // Pickup needs the selected flag, coordinates and a non-empty address. If any is missing,
        // the pickup selection is cleared.
        boolean isPickUpValid = pickDropModel.isPickUpSelected && pickDropModel.pickUpLatLng != null &&
                !Utils.isNullOrEmpty(pickDropModel.pickUpAddress);
        if (!isPickUpValid) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
            hideSearchingDriverPopup();
            mainScreenSearchingHelper.onPickUpCencelClicked();
            return;
        }
        // When the "eod" check passes, no drop location or fare estimate is required
        boolean isValidData = WebService.check("eod") || (pickDropModel.isDropSelected && pickDropModel.dropUpLatLng != null &&
                !Utils.isNullOrEmpty(pickDropModel.dropAddress) &&
                shortestRouteAvailable && category.getEstimateFareModel() != null
                && !Utils.isNullOrEmptyOrZero(category.getEstimateFareModel().getTripBaseFare()));
        // A failure clears the drop selection so the user has to pick it again.
        if (!isValidData) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
            hideSearchingDriverPopup();
            mainScreenSearchingHelper.onDropCancelClicked();
            return;
        }
        // The guard sits after validation, so rejected input still hides the popup and clears the
        // selection. It is cleared only inside the response listener.
        if (isCalling) {
            return;
        }
        isCalling = true;

        Map<String, String> requestData = new HashMap<>();
        requestData.put("api_key", controller.getLoggedUser().getApiKey());
        requestData.put("user_id", controller.getLoggedUser().getUserId());
        requestData.put("city_id", city.getCity_id());
        requestData.put("category_id", catagorySt);
        if (customerDetails != null && !customerDetails.equalsIgnoreCase("") && !customerDetails.isEmpty()) {
            requestData.put("trip_customer_details", customerDetails);
        }



        // Drop fields are sent only with both the flag and coordinates. Under the "eod" path they
        // may be absent altogether.
        if (pickDropModel.isDropSelected && pickDropModel.dropUpLatLng != null) {
            requestData.put("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
            requestData.put("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
            requestData.put("trip_search_result_addr", pickDropModel.dropAddress);
            requestData.put("trip_searched_addr", pickDropModel.dropAddress);
            requestData.put("trip_to_loc", pickDropModel.dropAddress);
        }
        requestData.put("trip_status", "request");
        requestData.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
        requestData.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
        // An immediate trip is stamped with the current time in GMT server format.
        requestData.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        requestData.put("trip_from_loc", pickDropModel.pickUpAddress);

        if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
            requestData.put("pickup_notes", pickDropModel.pickUpAddressDetails);
        }
        String cityDistUnit = controller.checkCityDistanceUnit(city.getCity_id());
        if (category.getEstimateFareModel() != null) {
            if (category.getEstimateFareModel().getPromoCode() != null) {
                requestData.put("promo_id", category.getEstimateFareModel().getPromoId());
                requestData.put("trip_promo_code", category.getEstimateFareModel().getPromoCode());
                requestData.put("trip_promo_amt", category.getEstimateFareModel().getTripPromoAmt());
            }
            requestData.put("tax_amt", category.getEstimateFareModel().getTaxAmt());
            requestData.put("trip_base_fare", category.getEstimateFareModel().getTripBaseFare());

            requestData.put("trip_comp_commision", category.getEstimateFareModel().getTripCompCommission());
            requestData.put("trip_driver_commision", category.getEstimateFareModel().getTripDriverCommission());
            requestData.put("trip_pay_amount", category.getEstimateFareModel().getTripPayAmount());
            // Rounds partial minutes up to the next whole minute, so 12.3 becomes 13 and 12.0
            // stays 12. This overwrites the field, so a later call sees the rounded value.
            if (minuts - (int) minuts > 0.0) {
                minuts = (int) minuts + 1;
            }
            requestData.put("trip_total_time", controller.formatTimeValueForServer(minuts));
            // Scales by 0.001 into kilometres before converting to the city's unit, so 5400
            // becomes 5.4 km.
            double distInKM = (distanceCover) * 0.001;
            double totalDist = controller.convertDistanceKmToUnit(distInKM, city.getCity_id());
            requestData.put("trip_distance", controller.formatDistanceValueForServer(totalDist));

            // Writes the same formatted distance, time, unit and currency that were sent above
            // into the estimate. It must run before the Gson call so that est_data matches the
            // top-level fields.
            category.getEstimateFareModel().setCityDistUnit(cityDistUnit);
            category.getEstimateFareModel().setTripDistance(controller.formatDistanceValueForServer(totalDist));
            category.getEstimateFareModel().setTripTotalTime(controller.formatTimeValueForServer(minuts));
            category.getEstimateFareModel().setTripCurrency(city.getCity_cur());
            // Falls back to an empty JSON object if serialization throws, so est_data is always
            // present in this branch.
            String estDataJson = "{}";
            try {
                estDataJson = new Gson().toJson(category.getEstimateFareModel());
            } catch (Exception e) {
                Log.e(TAG, "callTripApi: " + e.getMessage(), e);
            }
            requestData.put("est_data", estDataJson);
        } else {
            // Here there is no fare estimate, which passes validation only when the "eod" check
            // succeeds. Fare, distance and time are sent as zero.
            requestData.put("trip_base_fare", "0.0");
            requestData.put("trip_pay_amount", "0.0");
            requestData.put("trip_distance", controller.formatDistanceValueForServer(0));
            requestData.put("trip_total_time", controller.formatTimeValueForServer(0));
        }
        requestData.put("trip_dunit", cityDistUnit);
        requestData.put("trip_currency", city.getCity_cur());
        requestData.put("is_delivery", "0");
        // Shared only when the user asked for sharing and the category allows it ("1").
        requestData.put("is_share", (pickDropModel.isRideSharing && category.getIs_share().equalsIgnoreCase("1")) ? "1" : "0");
        requestData.put("seats", "" + pickDropModel.getSeats());
        requestData.put("trip_type", "normal");
        requestData.put("trip_pay_mode", payMode);
        if (paymentMethod != null) {
            requestData.put("pay_card", paymentMethod.getId());
        }

        // Tip is sent only when positive. Zero or a negative amount omits the key.
        if (tipAmount > 0) {
            requestData.put("trip_tip", "" + tipAmount);
        }
        String catName = category.getCat_name();
        if (catName != null) {
            requestData.put("cat_name", catName);
        }
        // Final copies captured by the listener, so the route uploaded is the one present when the
        // request was sent.
        final boolean finalShortestRouteAvailable = shortestRouteAvailable;
        final RouteNew finalShortestRoute = shortestRoute;
        WebService.executeRequest(this, requestData, "https://api.rideservice.example/api/v1/tripapi/save?", new WebService.WebRequestResponseListener() {
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                // Cleared first so every outcome allows another booking attempt.
                isCalling = false;
                rideLaout.setVisibility(View.VISIBLE);
                isRideLater = false;
                boolean isFailed = false;
                if (isSuccess) {
                    createdTrip = ParseJson.getTripDetails(response.toString());
                    if (createdTrip != null) {
                        // The route is uploaded only after the trip exists, because it is keyed by
                        // the new trip id.
                        if (finalShortestRoute != null && finalShortestRouteAvailable) {
                            addTripRoute(createdTrip.getTripId(), finalShortestRoute.getPolyline());
                        }
                        // Records the trip as current and stores its id with status "request",
                        // matching the status sent in the request.
                        controller.setCurrentTrip(createdTrip);
                        controller.createReferenceForTripChat(createdTrip);
                        controller.pref.setTripResponce(response.toString());
                        controller.pref.setTripId(createdTrip.getTripId());
                        controller.pref.setTripStatus("request");
                        // Drivers are notified only once a trip object exists to reference.
                        sendDriverPushNotificationToAllDriver(driverList, false, createdTrip);
                    } else {
                        isFailed = true;
                    }
                } else {
                    // A failure without a VolleyError shows the internet-settings dialog. A
                    // failure with a VolleyError only hides the popup.
                    if (error == null) {
                        GrepixUtils.dialogcalling(MainScreenActivity.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                    }
                    isFailed = true;
                }
                // On success the searching popup stays up while drivers are notified. It is hidden
                // only when the request failed or the response did not parse into a trip.
                if (isFailed) {
                    hideSearchingDriverPopup();
                }
            }
        });

    }

    /**
     * Stores a trip's route data. A null polyline is sent as an empty string. Only success is
     * logged, and failures are ignored.
     */
    public void addTripRoute(String tripID, String routeData) {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("api_key", controller.getLoggedUser().getApiKey());
        requestData.put("trip_id", tripID);
        requestData.put("req_route_data", routeData == null ? "" : routeData);
        WebService.executeRequest(this, requestData, "https://api.rideservice.example/api/v1/tripdataapi/addupdatedata", false, new WebService.WebRequestResponseListener() {
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                if (isSuccess) {
                    Log.d("TripRoute", response.toString());
                }
            }
        });
    }

    /**
     * Books a scheduled trip using tripdate and is_ride_later "1". It adds driver_id when a
     * favourite driver is given. Unlike the immediate flow, it has no "eod" bypass: a drop
     * address, a shortest route and a non-zero base fare are required.
     */
    private void callTripApiForRIdeLater(final PickDropSelectionModel pickDropModel, final Driver favDriver) {
        CategoryActor category = getSelectedCategory();
        final RouteNew shortestRoute = pickDropModel.getShortestRoute();
        final boolean shortestRouteAvailable = pickDropModel.isShortestRouteAvailable();
        boolean networkConnected = isNetworkConnected();
        if (networkConnected || pickDropModel == null || category == null) {
            if (networkConnected) {
                Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            }
            hideSearchingDriverPopup();
            return;
        }
        boolean isValidData = pickDropModel.isDropSelected && !Utils.isNullOrEmpty(pickDropModel.dropAddress) &&
                shortestRoute != null && shortestRouteAvailable && category.getEstimateFareModel() != null
                && !Utils.isNullOrEmptyOrZero(category.getEstimateFareModel().getTripBaseFare());
        if (!isValidData) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
            hideSearchingDriverPopup();
            mainScreenSearchingHelper.onDropCancelClicked();
            return;
        }
        if (isCalling) {
            return;
        }
        isCalling = true;

        Map<String, String> requestData = new HashMap<>();
        requestData.put("api_key", controller.getLoggedUser().getApiKey());
        requestData.put("user_id", controller.getLoggedUser().getUserId());
        if (favDriver!=null) {
            requestData.put("driver_id", favDriver.getDriverId());
        }
        requestData.put("city_id", city.getCity_id());
        requestData.put("category_id", catagorySt);
        if (customerDetails != null && !customerDetails.equalsIgnoreCase("") &&
                !customerDetails.isEmpty()) {
            requestData.put("trip_customer_details", customerDetails);
        }



        if (pickDropModel.isDropSelected) {
            requestData.put("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
            requestData.put("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
            requestData.put("trip_search_result_addr", pickDropModel.dropAddress);
            requestData.put("trip_searched_addr", pickDropModel.dropAddress);
            requestData.put("trip_to_loc", pickDropModel.dropAddress);
        }
        requestData.put("trip_status", "request");
        requestData.put("is_ride_later", "1");
        requestData.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
        requestData.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
        requestData.put("trip_date", tripdate);
        requestData.put("trip_from_loc", pickDropModel.pickUpAddress);
        requestData.put("is_share", (pickDropModel.isRideSharing && category.getIs_share().equalsIgnoreCase("1")) ? "1" : "0");
        requestData.put("seats", "" + pickDropModel.getSeats());

        String cityDistUnit = controller.checkCityDistanceUnit(city.getCity_id());
        requestData.put("trip_dunit", cityDistUnit);
        requestData.put("trip_currency", city.getCity_cur());

        if (category.getEstimateFareModel() != null) {
            if (category.getEstimateFareModel().getPromoCode() != null) {
                requestData.put("promo_id", category.getEstimateFareModel().getPromoId());
                requestData.put("trip_promo_code", category.getEstimateFareModel().getPromoCode());
                requestData.put("trip_promo_amt", category.getEstimateFareModel().getTripPromoAmt());
            }
            requestData.put("tax_amt", category.getEstimateFareModel().getTaxAmt());
            requestData.put("trip_base_fare", category.getEstimateFareModel().getTripBaseFare());

            requestData.put("trip_comp_commision", category.getEstimateFareModel().getTripCompCommission());
            requestData.put("trip_driver_commision", category.getEstimateFareModel().getTripDriverCommission());
            requestData.put("trip_pay_amount", category.getEstimateFareModel().getTripPayAmount());
            if (minuts - (int) minuts > 0.0) {
                minuts = (int) minuts + 1;
            }
            requestData.put("trip_total_time", controller.formatTimeValueForServer(minuts));
            double distInKM = (distanceCover) * 0.001;
            double totalDist = controller.convertDistanceKmToUnit(distInKM, city.getCity_id());
            requestData.put("trip_distance", controller.formatDistanceValueForServer(totalDist));

            category.getEstimateFareModel().setCityDistUnit(cityDistUnit);
            category.getEstimateFareModel().setTripDistance(controller.formatDistanceValueForServer(totalDist));
            category.getEstimateFareModel().setTripTotalTime(controller.formatTimeValueForServer(minuts));
            category.getEstimateFareModel().setTripCurrency(city.getCity_cur());
            String estDataJson = "{}";
            try {
                estDataJson = new Gson().toJson(category.getEstimateFareModel());
            } catch (Exception e) {
                Log.e(TAG, "callTripApi: " + e.getMessage(), e);
            }
            requestData.put("est_data", estDataJson);
        } else {
            requestData.put("trip_base_fare", "0.0");
            requestData.put("trip_pay_amount", "0.0");
            requestData.put("trip_distance", controller.formatDistanceValueForServer(0));
            requestData.put("trip_total_time", controller.formatTimeValueForServer(0));
        }
        if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
            requestData.put("pickup_notes", pickDropModel.pickUpAddressDetails);
        }

        requestData.put("trip_type", "normal");
        requestData.put("trip_pay_mode", payMode);
        if (paymentMethod != null) {
            requestData.put("pay_card", paymentMethod.getId());
        }
        if (tipAmount > 0) {
            requestData.put("trip_tip", "" + tipAmount);
        }
        String catName = category.getCat_name();
        if (catName != null) {
            requestData.put("cat_name", catName);
        }

        WebService.executeRequest(this, requestData, "https://api.rideservice.example/api/v1/tripapi/save?", new WebService.WebRequestResponseListener() {
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                isCalling = false;
                // For scheduled trips the popup is hidden on every outcome, because no live driver
                // search follows here.
                hideSearchingDriverPopup();
                if (isSuccess) {
                    TripHistory responseTrip = ParseJson.getTripDetails(response.toString());
                    if (responseTrip != null) {
                        controller.createReferenceForTripChat(responseTrip);
                        // Without a favourite driver, nearby drivers are looked up for the new
                        // trip. Otherwise only that driver is notified.
                        if (favDriver == null) {
                            getNearbyDriversForTripAfterTripCreated(responseTrip);
                        } else {
                            sendDriverPushNotificationToDriver(responseTrip, favDriver);
                        }
                        // Reads the route from the model at response time, not as it was when the
                        // request was sent.
                        if (pickDropModel.isShortestRouteAvailable()) {
                            addTripRoute(responseTrip.getTripId(), pickDropModel.getShortestRoute().getPolyline());
                        }
                        try {
                            String text = null;
                            // Formats the scheduled date in GMT server format, then converts it
                            // back to local app time for display.
                            String currentDate = AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate);
                            currentDate = Utils.convertServerDateToAppLocalDate(currentDate);
                            text = Localizer.getLocalizerString("k_r41_s3_ride_scheduled") + " " + currentDate;
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivity.this);
                            builder.setMessage("" + text);
                            // Not cancelable, so the selection is cleared only through the
                            // positive button.
                            builder.setCancelable(false);
                            builder.setInverseBackgroundForced(false);
                            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_otp_apply"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int but) {
                                    // Confirming clears both pickup and drop so the screen is
                                    // ready for a new booking.
                                    mainScreenSearchingHelper.onPickUpCencelClicked();
                                    mainScreenSearchingHelper.onDropCancelClicked();
                                }
                            });
                            // Skipped while the activity is finishing. The dialog is kept in the
                            // static field.
                            if (!isFinishing()) {
                                alertDialog = builder.create();
                                alertDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Same handling as the immediate flow: the settings dialog appears only when
                    // no VolleyError is given.
                    if (error == null) {
                        GrepixUtils.dialogcalling(MainScreenActivity.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                    }
                }
            }
        });

    }

}
