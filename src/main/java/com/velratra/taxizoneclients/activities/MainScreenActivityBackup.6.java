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

/**
 * Screen that creates trips: either an immediate request broadcast to a list of drivers, or a
 * scheduled ride sent to one favourite driver or to nearby drivers. The four interfaces are the
 * map, car-type, camera and route callbacks.
 */
public class MainScreenActivityBackup extends BaseActivity implements
        OnMapReadyCallback
        , NotifyCarTypeChangeCallback
        , GoogleMap.OnCameraChangeListener
        , DirectionFinderListener {

    private final static String TAG = BaseActivity.TAG;

    public LinearLayout rideLaout;
    public static Controller controller;
    public static String catagorySt = "";
    public City city;
    private List<RouteNew> routes;
    public static AlertDialog alertDialog;
    public double latitude;
    public double longitude;
    /**
     * Guards against saving the same trip twice. Both trip methods share this flag, so an
     * immediate and a scheduled save cannot overlap. It is cleared only in the save response
     * callback.
     */
    private boolean isCalling;

    boolean isRideLater = false;

    private Date scheduledDate;
    private TripHistory createdTrip;
    private String customerDetails;
    /**
     * distanceCover is in metres (scaled by 0.001 to km before sending). minuts is rounded up in
     * place when a trip is saved.
     */
    public double minuts, distanceCover;
    private String tripdate;
    private MainScreenSearchingHelper mainScreenSearchingHelper;
    public String payMode;
    public float tipAmount;
    public Data paymentMethod;
    int i;

    /**
     * Checks pickup, then drop-off, route and fare, then posts the trip save. On success it stores
     * the trip as current, persists it to prefs and notifies the given drivers. Every early exit
     * hides the searching popup.
     */
    private void callTripApi(final List<Driver> drivers) {
        final  PickDropSelectionModel pickDropSelectionModelObserver = controller.getPickDropSelectionModelObserver();
        CategoryActor selectedCategory = getSelectedCategory();
        boolean networkConnected = isNetworkConnected();
        if (!networkConnected && pickDropSelectionModelObserver != null && selectedCategory != null) {
                // Pickup needs the selected flag, coordinates and a non-empty address. If any is
                // missing, the pickup selection is reset.
                if ( !pickDropSelectionModelObserver.isPickUpSelected || pickDropSelectionModelObserver.pickUpLatLng == null || Utils.isNullOrEmpty(pickDropSelectionModelObserver.pickUpAddress)) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
                    hideSearchingDriverPopup();
                    mainScreenSearchingHelper.onPickUpCencelClicked();
                }  else if ( !WebService.check("eod") && ( !pickDropSelectionModelObserver.isDropSelected || pickDropSelectionModelObserver.dropUpLatLng == null || Utils.isNullOrEmpty(pickDropSelectionModelObserver.dropAddress)
                        ||  routes==null || routes.size()==0 || Utils.isNullOrEmpty(routes.get(0).getPolyline()) || (selectedCategory.getEstimateFareModel()==null) || Utils.isNullOrEmptyOrZero(selectedCategory.getEstimateFareModel().getTripBaseFare()) ) ) {
                    // Reached only while WebService.check("eod") is false and any of these is
                    // missing: drop-off, a route with a polyline, an estimate, or a nonzero base
                    // fare. When the check is true, these are not required.
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                    hideSearchingDriverPopup();
                    mainScreenSearchingHelper.onDropCancelClicked();
                } else{
                    // A repeated call while a save is in flight returns here without hiding the
                    // popup; the pending response does that.
                    if (isCalling)
                        return;
                    isCalling = true;
                    Map<String, String> params = new HashMap<>();
                    params.put("api_key", controller.getLoggedUser().getApiKey());
                    params.put("user_id", controller.getLoggedUser().getUserId());
                    params.put("city_id", city.getCity_id());
                    params.put("category_id", catagorySt);

                    if (customerDetails != null && !customerDetails.equalsIgnoreCase("") && !customerDetails.isEmpty()) {
                        params.put("trip_customer_details", customerDetails);
                    }

                    // Drop fields are sent only with both the flag and coordinates. In "eod" mode
                    // the request may go out with no drop-off.
                    if (pickDropSelectionModelObserver.isDropSelected && pickDropSelectionModelObserver.dropUpLatLng!=null) {
                        params.put("trip_scheduled_drop_lat", "" + pickDropSelectionModelObserver.dropUpLatLng.latitude);
                        params.put("trip_scheduled_drop_lng", "" + pickDropSelectionModelObserver.dropUpLatLng.longitude);
                        params.put("trip_search_result_addr", pickDropSelectionModelObserver.dropAddress);
                        params.put("trip_searched_addr", pickDropSelectionModelObserver.dropAddress);
                        params.put("trip_to_loc", pickDropSelectionModelObserver.dropAddress);
                    }
                    params.put("trip_status", "request");
                    // pickUpLatLng is non-null here because the pickup check above rejects null.
                    params.put("trip_scheduled_pick_lat", "" + pickDropSelectionModelObserver.pickUpLatLng.latitude);
                    params.put("trip_scheduled_pick_lng", "" + pickDropSelectionModelObserver.pickUpLatLng.longitude);
                    // An immediate ride is dated at the current GMT time in server format.
                    params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
                    params.put("trip_from_loc", pickDropSelectionModelObserver.pickUpAddress);
                    if(pickDropSelectionModelObserver.isPickUpDetailsEntered && pickDropSelectionModelObserver.pickUpAddressDetails!=null){
                        params.put("pickup_notes", pickDropSelectionModelObserver.pickUpAddressDetails);
                    }

                    // Taken before the estimate branch because trip_dunit is sent in both
                    // branches.
                    String unit = controller.checkCityDistanceUnit(city.getCity_id());

                    if(selectedCategory.getEstimateFareModel()!=null) {
                        // Promo fields are sent only when a promo code is present. The id and
                        // amount are not checked separately.
                        if(selectedCategory.getEstimateFareModel().getPromoCode() != null){
                            params.put("promo_id", selectedCategory.getEstimateFareModel().getPromoId());
                            params.put("trip_promo_code", selectedCategory.getEstimateFareModel().getPromoCode());
                            params.put("trip_promo_amt", selectedCategory.getEstimateFareModel().getTripPromoAmt());
                        }
                        params.put("tax_amt", selectedCategory.getEstimateFareModel().getTaxAmt());
                        params.put("trip_base_fare", selectedCategory.getEstimateFareModel().getTripBaseFare());

                        params.put("trip_comp_commision", selectedCategory.getEstimateFareModel().getTripCompCommission());
                        params.put("trip_driver_commision", selectedCategory.getEstimateFareModel().getTripDriverCommission());
                        params.put("trip_pay_amount", selectedCategory.getEstimateFareModel().getTripPayAmount());
                        // Rounds fractional minutes up: 12.3 becomes 13, 12.0 stays 12. This
                        // overwrites the field, so later reads see the rounded value.
                        if (minuts - (int) minuts > 0)
                            minuts = (int) minuts + 1;
                        params.put("trip_total_time", controller.formatTimeValueForServer(minuts));

                        // Metres to km, then to the city's unit: 2500 m gives 2.5 km before
                        // conversion.
                        double temp_dist = distanceCover * 0.001;
                        temp_dist = controller.convertDistanceKmToUnit(temp_dist, city.getCity_id());
                        params.put("trip_distance", controller.formatDistanceValueForServer(temp_dist));


                        // The estimate is updated in place before serialising, so est_data carries
                        // the same distance, time, unit and currency as the plain fields.
                        selectedCategory.getEstimateFareModel().setCityDistUnit(unit);
                        selectedCategory.getEstimateFareModel().setTripDistance(controller.formatDistanceValueForServer(temp_dist));
                        selectedCategory.getEstimateFareModel().setTripTotalTime(controller.formatTimeValueForServer(minuts));
                        selectedCategory.getEstimateFareModel().setTripCurrency(city.getCity_cur());
                        // Sent as an empty JSON object if Gson throws.
                        String estDate="{}";
                        try {
                            estDate = new Gson().toJson(selectedCategory.getEstimateFareModel());
                        }catch (Exception e){
                            Log.e(TAG, "callTripApi: "+e.getMessage(),e);
                        }
                        params.put("est_data", estDate);
                    }else{
                        // Only reachable in "eod" mode, because otherwise the check above demands
                        // an estimate. The trip is sent with zero fare, distance and time.
                        params.put("trip_base_fare", "0.0");
                        params.put("trip_pay_amount", "0.0");
                        params.put("trip_distance", controller.formatDistanceValueForServer(0.0));
                        params.put("trip_total_time", controller.formatTimeValueForServer(0.0));
                    }

                    params.put("trip_dunit", unit);
                    params.put("trip_currency", city.getCity_cur());
                    params.put("is_delivery", "0");
                    // "1" only when the user chose sharing and the category allows it.
                    // getIs_share() must not be null.
                    params.put("is_share", pickDropSelectionModelObserver.isRideSharing && selectedCategory.getIs_share().equalsIgnoreCase("1") ? "1" : "0");
                    params.put("seats", ""+pickDropSelectionModelObserver.getSeats());
                    params.put("trip_type","normal");
                    params.put("trip_pay_mode",payMode);


                    if(paymentMethod != null) {
                        params.put("pay_card", paymentMethod.getId());
                    }
                    // A tip is sent only when positive; zero or negative is omitted.
                    if (tipAmount > 0) {
                        params.put("trip_tip", tipAmount+"");
                    }

                    String catName = selectedCategory.getCat_name();
                    if(catName!=null){
                        params.put("cat_name",catName);
                    }
                    WebService.executeRequest(this, params, "https://backend.example/api/v1/tripapi/save?", new WebService.WebRequestResponseListener() {
                        @Override
                        public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                            // Cleared first, so a failed or unparsable response still lets the
                            // user retry.
                            isCalling = false;
                            rideLaout.setVisibility(View.VISIBLE);
                            isRideLater=false;
                            if (isSuccess) {
                                createdTrip = ParseJson.getTripDetails(response.toString());
                                if (createdTrip != null) {
                                    // The route is attached only when one was computed; its result
                                    // does not affect this flow.
                                    if(routes != null && routes.size()>0) {
                                        addTripRoute(createdTrip.getTripId(), routes.get(0).getPolyline());
                                    }
                                    // The trip is made current and persisted before drivers are
                                    // notified.
                                    controller.setCurrentTrip(createdTrip);
                                    controller.createReferenceForTripChat(createdTrip);
                                    controller.pref.setTripResponce(response.toString());
                                    controller.pref.setTripId(createdTrip.getTripId());
                                    controller.pref.setTripStatus("request");
                                    sendDriverPushNotificationToAllDriver(drivers,false,createdTrip);
                                }else{
                                    hideSearchingDriverPopup();
                                }
                            } else {
                                // A null error alongside a failure shows the internet settings
                                // dialog. A Volley error only hides the popup.
                                if (error == null) {
                                    GrepixUtils.dialogcalling(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                                }
                                hideSearchingDriverPopup();
                            }
                        }
                    });
                }

        } else {

            if (networkConnected) {
                Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            }
            hideSearchingDriverPopup();
        }
    }

    /**
     * Stores the requested route polyline against a trip. A null polyline is sent as an empty
     * string. Only a successful response is logged; failures are dropped.
     */
    public void addTripRoute(final String tripId,final String routePolyline) {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", tripId);
        params.put("req_route_data", routePolyline==null?"":routePolyline);
        WebService.executeRequest(this, params, "https://backend.example/api/v1/tripdataapi/addupdatedata", false,new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                if (isSuccess){
                    Log.d("TripRoute",response.toString());
                }
            }
        });
    }

    /**
     * Scheduled-ride variant. It always requires drop-off, a route with a polyline and a nonzero
     * base fare; there is no "eod" bypass. With favDriver the trip goes to that driver only,
     * otherwise nearby drivers are looked up after creation.
     */
    private void callTripApiForRIdeLater(final PickDropSelectionModel pickDropModel, final Driver favDriver) {
        CategoryActor selectedCategory = getSelectedCategory();
        boolean networkConnected = isNetworkConnected();
        if (!networkConnected && pickDropModel != null && selectedCategory != null) {
                if ( !pickDropModel.isDropSelected || Utils.isNullOrEmpty(pickDropModel.dropAddress)
                        ||  routes==null || routes.size()==0 || Utils.isNullOrEmpty(routes.get(0).getPolyline()) || (selectedCategory.getEstimateFareModel()==null) || Utils.isNullOrEmptyOrZero(selectedCategory.getEstimateFareModel().getTripBaseFare()) ) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"), Toast.LENGTH_SHORT).show();
                    hideSearchingDriverPopup();
                    mainScreenSearchingHelper.onDropCancelClicked();
                } else {
                    if (isCalling)
                        return;
                    isCalling = true;
                    Map<String, String> params = new HashMap<>();
                    params.put("api_key", controller.getLoggedUser().getApiKey());
                    params.put("user_id", controller.getLoggedUser().getUserId());
                    // Without a favourite driver, no driver_id is sent.
                    if (favDriver != null)
                        params.put("driver_id", favDriver.getDriverId());


                    params.put("city_id", city.getCity_id());
                    params.put("category_id", catagorySt);
                    if (customerDetails != null && !customerDetails.equalsIgnoreCase("") && !customerDetails.isEmpty()) {
                        params.put("trip_customer_details", customerDetails);
                    }

                    if (pickDropModel.isDropSelected) {
                        params.put("trip_scheduled_drop_lat", "" + pickDropModel.dropUpLatLng.latitude);
                        params.put("trip_scheduled_drop_lng", "" + pickDropModel.dropUpLatLng.longitude);
                        params.put("trip_search_result_addr", pickDropModel.dropAddress);
                        params.put("trip_searched_addr", pickDropModel.dropAddress);
                        params.put("trip_to_loc", pickDropModel.dropAddress);
                    }

                    params.put("trip_status", "request");
                    // Marks the trip as scheduled. trip_date comes from tripdate rather than the
                    // current time.
                    params.put("is_ride_later", "1");
                    params.put("trip_scheduled_pick_lat", "" + pickDropModel.pickUpLatLng.latitude);
                    params.put("trip_scheduled_pick_lng", "" + pickDropModel.pickUpLatLng.longitude);
                    params.put("trip_date", tripdate);
                    params.put("trip_from_loc", pickDropModel.pickUpAddress);
                    params.put("is_share", pickDropModel.isRideSharing && selectedCategory.getIs_share().equalsIgnoreCase("1") ? "1" : "0");
                    params.put("seats", ""+pickDropModel.getSeats());

                    String unit = controller.checkCityDistanceUnit(city.getCity_id());
                    params.put("trip_dunit", unit);
                    params.put("trip_currency", city.getCity_cur());

                    if(selectedCategory.getEstimateFareModel()!=null) {
                        if(selectedCategory.getEstimateFareModel().getPromoCode() != null){
                            params.put("promo_id", selectedCategory.getEstimateFareModel().getPromoId());
                            params.put("trip_promo_code", selectedCategory.getEstimateFareModel().getPromoCode());
                            params.put("trip_promo_amt", selectedCategory.getEstimateFareModel().getTripPromoAmt());
                        }
                        params.put("tax_amt", selectedCategory.getEstimateFareModel().getTaxAmt());
                        params.put("trip_base_fare", selectedCategory.getEstimateFareModel().getTripBaseFare());

                        params.put("trip_comp_commision", selectedCategory.getEstimateFareModel().getTripCompCommission());
                        params.put("trip_driver_commision", selectedCategory.getEstimateFareModel().getTripDriverCommission());
                        params.put("trip_pay_amount", selectedCategory.getEstimateFareModel().getTripPayAmount());
                        if (minuts - (int) minuts > 0)
                            minuts = (int) minuts + 1;
                        params.put("trip_total_time", controller.formatTimeValueForServer(minuts));

                        double temp_dist = distanceCover * 0.001;
                        temp_dist = controller.convertDistanceKmToUnit(temp_dist, city.getCity_id());
                        params.put("trip_distance", controller.formatDistanceValueForServer(temp_dist));

                        selectedCategory.getEstimateFareModel().setCityDistUnit(unit);
                        selectedCategory.getEstimateFareModel().setTripDistance(controller.formatDistanceValueForServer(temp_dist));
                        selectedCategory.getEstimateFareModel().setTripTotalTime(controller.formatTimeValueForServer(minuts));
                        selectedCategory.getEstimateFareModel().setTripCurrency(city.getCity_cur());
                        String estDate="{}";
                        try {
                            estDate = new Gson().toJson(selectedCategory.getEstimateFareModel());
                        }catch (Exception e){
                            Log.e(TAG, "callTripApi: "+e.getMessage(),e);
                        }
                        params.put("est_data", estDate);
                    }else{
                        params.put("trip_base_fare", "0.0");
                        params.put("trip_pay_amount", "0.0");
                        params.put("trip_distance", controller.formatDistanceValueForServer(0.0));
                        params.put("trip_total_time", controller.formatTimeValueForServer(0.0));
                    }

                    if(pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails!=null){
                        params.put("pickup_notes", pickDropModel.pickUpAddressDetails);
                    }

                    params.put("trip_type","normal");
                    params.put("trip_pay_mode",payMode);

                    if(paymentMethod != null) {
                        params.put("pay_card", paymentMethod.getId());
                    }
                    if (tipAmount > 0) {
                        params.put("trip_tip", tipAmount+"");
                    }

                    String catName = selectedCategory.getCat_name();
                    if(catName!=null){
                        params.put("cat_name",catName);
                    }
                    WebService.executeRequest(this, params, "https://backend.example/api/v1/tripapi/save?", new WebService.WebRequestResponseListener() {
                        @Override
                        public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                            isCalling = false;
                            // The popup is hidden on any response, before the result is checked.
                            hideSearchingDriverPopup();
                            if (isSuccess) {
                                // This local shadows the createdTrip field. A scheduled trip is
                                // not made current or saved to prefs.
                                TripHistory createdTrip = ParseJson.getTripDetails(response.toString());
                                if (createdTrip != null) {
                                    controller.createReferenceForTripChat(createdTrip);

                                    if(favDriver==null)
                                        getNearbyDriversForTripAfterTripCreated(createdTrip);
                                    else
                                        sendDriverPushNotificationToDriver(createdTrip,favDriver);
                                    // The route comes from the model's shortest route, not from
                                    // routes.
                                    if(pickDropModel.isShortestRouteAvailable()){
                                        MainScreenActivityBackup.this.addTripRoute(createdTrip.getTripId(),pickDropModel.getShortestRoute().getPolyline());
                                    }
                                    // The trip is already created, so a failure building the
                                    // confirmation dialog is only printed.
                                    try {
                                        // The scheduled date goes to GMT server format and then to
                                        // local display format.
                                        final String msg = Localizer.getLocalizerString("k_r41_s3_ride_scheduled")+" "+Utils.convertServerDateToAppLocalDate(AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate));
                                        AlertDialog.Builder builder = new AlertDialog.Builder(MainScreenActivityBackup.this);
                                        builder.setMessage(msg + "");
                                        // The dialog cannot be dismissed without the button, which
                                        // clears both pickup and drop selections.
                                        builder.setCancelable(false);
                                        builder.setInverseBackgroundForced(false);
                                        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_otp_apply"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                mainScreenSearchingHelper.onPickUpCencelClicked();
                                                mainScreenSearchingHelper.onDropCancelClicked();
                                            }
                                        });
                                        // Showing a dialog on a finishing activity would fail with
                                        // a bad window token.
                                        if (!isFinishing()) {
                                            alertDialog = builder.create();
                                            alertDialog.show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if(error == null){
                                    GrepixUtils.dialogcalling(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                                }
                            }
                        }
                    });
                }

        } else {

            if (networkConnected) {
                Toast.makeText(MainScreenActivityBackup.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            }
            hideSearchingDriverPopup();
        }
    }
}
