/*
 * Collects up to ten delivery orders on one screen, each held in its own DeliveryLayout form, and
 * turns them into a master trip on the server. Choosing a destination runs an address search, then
 * DirectionFinder, then a fare estimate whose result is stored on the form, and calculateFare sums
 * all forms into finalTtoa and the total label. Confirming validates every form and checks for a
 * negative wallet. If the sender pays it opens a DeliveryPaymentView, otherwise it creates the
 * deliveries as Cash. Creation posts all deliveries, reloads the master trip, uploads per-order
 * images, makes the first trip current, runs payment when prepaid, then notifies nearby drivers
 * and shows a popup that leads to the details screen. Most callbacks act on the shared field
 * deliveryLayout1, so whichever form was last added or tapped receives picker, address, route and
 * estimate results.
 */
package com.velratra.taxizoneclients.modules.deliveryModule;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityDeliveryBinding;
import com.velratra.taxizoneclients.databinding.FragActionsheetBinding;
import com.velratra.taxizoneclients.databinding.LayoutDeliveryBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.EstimateFareModel;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.TripMaster;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinder;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriverSelectionActivity;
import com.velratra.taxizoneclients.modules.paymentModule.BasePaymentActivity;
import com.velratra.taxizoneclients.modules.paymentModule.PreTrans;
import com.velratra.taxizoneclients.modules.walletNewModule.model.ExcDt;
import com.velratra.taxizoneclients.utils.AppUtil;
import com.velratra.taxizoneclients.utils.BetterActivityResult;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.imagePicker.FilePickerHelper;
import com.velratra.taxizoneclients.views.DeliveryPaymentView;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliveryActivity extends BasePaymentActivity implements DirectionFinderListener,
        DeliveryPaymentView.TripPaymentViewCallBack, FilePickerHelper.FilePickerHelperCallBack {
    private ActivityDeliveryBinding binding;
    private LinearLayout linearLayout;
    private ScrollView parentScrollLayout;
    private TextView addMoreLayout;
    /**
     * Read by addMultipleDeliveries, which copies each non-null entry into deliveryImagesPerOrder
     * under its index.
     */
    private ArrayList<String> deliveryImages = new ArrayList<>();
    /**
     * Keys are the delivery index as a decimal string ("0", "1", ...), the same value sent as
     * delivery_order, so getDeliveries can match each image to the trip whose getDeliveryOrder()
     * returns that key.
     */
    private HashMap<String,String> deliveryImagesPerOrder = new HashMap<>();
    /**
     * Sum of the raw trip pay amounts of every form that has an estimate and a route. It is set by
     * calculateFare and by the delete handler, shown to DeliveryPaymentView, charged by
     * processTripOnlinePayment and checked against the wallet for Wallet payments.
     */
    private double finalTtoa =0;
    private CheckBox cbSender;
    private  CheckBox cbReceiver;
    /**
     * The current form. addView, the image and destination taps set it, and the picker, address,
     * route and estimate callbacks all write into whichever form it points at when they run.
     */
    private DeliveryLayout deliveryLayout1;
    private boolean flag=false;
    public Controller controller;
    private CategoryActor selectedCategory;
    private ArrayList<Driver> driverList;
    private List<DeliveryLayout> deliveryLayouts;
    private  TextView total_amountView;

    /**
     * True while the addmultipledelivery request is in flight; the response listener resets it
     * whether the call succeeded or failed.
     */
    private boolean isCalling = false;
    private FilePickerHelper filePickerHelper;
    /**
     * Number of forms on screen, from 1 to 10. addView and the delete handler keep it equal to
     * deliveryLayouts.size(), and it bounds the loops in isValidDelivery, images and
     * addMultipleDeliveries.
     */
    private int isManyDeliv=1;
    /**
     * Slot i holds the JSON string of form i, written by validateAndCreateDelivery. Only the first
     * isManyDeliv slots are read, and ten slots match the form limit enforced in onCreate.
     */
    private String [] deliveries= new String[10];
    private boolean isPayingWithCard = false;
    /**
     * "1" once the sender box was clicked; copied into every delivery JSON and used to choose
     * between the payment view and direct Cash creation, and again after creation to decide
     * whether payment runs.
     */
    private String is_prepaid = "0";//No,money by receiver
    /**
     * Static, so other code can ask whether this screen is in front; it is true only between
     * onResume and onPause.
     */
    public static boolean isActivityOpened = false;

    private String city_id = null;
    private String scheduledDate = null;
    private PickDropSelectionModel pickDropModel = null;
    /**
     * First trip of the created master trip. While it is non-null, back navigation is blocked and
     * payment handlers pay for the existing trips instead of creating new ones.
     */
    private TripHistory createdTrip = null;
    /**
     * Set from the addmultipledelivery response, then replaced by the full getmtrips parse;
     * processDeliveryPayment joins the ids of its trips.
     */
    private TripMaster tripMaster = null;
    /**
     * Also acts as the flag for the ten-second auto-continue: null means the popup was already
     * handled.
     */
    private AlertDialog completePopup = null;
    /**
     * Kept so a second confirm tap while the alert is visible does not stack another dialog.
     */
    private AlertDialog negaviteBalancePopup = null;

    private static final int REQUEST_CODE_FAV_DRIVER_SELECTION = 734;
    private static final int REQUEST_SEARCH_ADDRESS = 142; // Unique int to identify the request
    private TextView btnContinue;

    private final static String TAG = DeliveryActivity.class.getSimpleName();
    /**
     * Blocks concurrent estimates; a call made while one is loading returns at once and is not
     * queued, so that form gets no estimate until checkValidate runs for it again.
     */
    private boolean isEstimateLoading;
    /**
     * Built on the first sender-paid confirm and reused afterwards; its completion arrives in
     * onTripCompleted.
     */
    private DeliveryPaymentView tripPaymentView;

    /**
     * Reads the three required extras, wires the payer checkboxes and the add-form button, and
     * creates the first form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeliveryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Picker results come back through onStorageImageResult and onCameraImageResult, which
        // store the image on deliveryLayout1.
        filePickerHelper = new FilePickerHelper(this,
                this, activityLauncher, newPickerWrapper);
        controller = (Controller)getApplication();
        // The shared pick and drop model from Controller is passed into every new DeliveryLayout.
        pickDropModel = controller.getPickDropSelectionModelObserver();

        if(getIntent().hasExtra("city_id")){
            city_id = getIntent().getStringExtra("city_id");
        }
        if(getIntent().hasExtra("category")){
            selectedCategory = (CategoryActor) getIntent().getSerializableExtra("category");
        }
        if(getIntent().hasExtra("scheduledDate")){
            scheduledDate = getIntent().getStringExtra("scheduledDate");
        }
        // All three extras are required; if any is missing the screen closes and the return skips
        // wiring, so no listener refers to a null city or category.
        if(city_id==null || selectedCategory==null || scheduledDate==null){
            finish();
            return;
        }

        binding.back.setOnClickListener(view -> {
            onBackPressed();
        });

        getAllView();
        setLocalizeData();
        pickDropModel = controller.getPickDropSelectionModelObserver();

        // The two boxes behave as a radio pair: a click always checks the clicked box and unchecks
        // the other, so clicking the checked one again leaves it checked.
        binding.cbSender.setOnClickListener(view -> {
                    is_prepaid = "1";//yes
                    binding.cbSender.setChecked(true);
                    binding.cbReceiver.setChecked(false);
                });

        binding.cbReceiver.setOnClickListener(view ->{
            is_prepaid = "0";//no
            binding.cbReceiver.setChecked(true);
            binding.cbSender.setChecked(false);

                });

        // Must exist before addView, which appends the new form to it.
        deliveryLayouts = new ArrayList<>();

        // Creates the first form; since the list then has one entry, its delete button stays
        // hidden.
        addView();

        // Shows a zero total in the city's currency until the first estimate arrives.
        binding.totalAmount.setText(String.format(Locale.ENGLISH, "%s: %s%s",
                Localizer.getLocalizerString("k_4_s21_total"),
                controller.currencyUnit(city_id), controller.formatAmountValue(0)));
        binding.addMoreDelivery.setOnClickListener(view -> {
            // At 10 forms the toast shows and nothing is added, which keeps indices within the ten
            // slots of deliveries.
            if (isManyDeliv  < 10) {
                isManyDeliv= isManyDeliv+1;
                addView();
            }else{
                Toast.makeText(DeliveryActivity.this, "you can request for maximum 10 deliveries at one time", Toast.LENGTH_LONG).show();

            }
        });


    }


    /**
     * Once createdTrip is set, back does nothing; leaving goes through the popup and
     * processAfterTripCreated.
     */
    @Override
    public void onBackPressed() {
        if (createdTrip == null) {//If trip not created then only allow go back
            super.onBackPressed();
        }
    }

    /**
     * Checks only deliveryLayout1, the form whose route just arrived. An estimate is requested
     * only when pickup, drop and a shortest route are all present.
     */
    private void checkValidate() {
        PickDropSelectionModel pickDropSelectionModel = deliveryLayout1.getPickDropModel();
        boolean isValidate = false;
        if (pickDropSelectionModel.isPickUpSelected &&
                pickDropSelectionModel.isDropSelected && pickDropSelectionModel.isShortestRouteAvailable()) {
            isValidate = true;
        }

        if (isValidate) {
            fareEstimate(pickDropSelectionModel);
        }
    }

    /**
     * Requests a fare for one form's route and stores it on deliveryLayout1 when the response
     * arrives. It returns silently if an estimate is loading, no route exists or city_id is null.
     */
    protected void fareEstimate(PickDropSelectionModel pickDropSelectionModel) {
        if (isEstimateLoading)
            return;

        if (!pickDropSelectionModel.isShortestRouteAvailable())
            return;

        if (city_id == null)
            return;

        RouteNew shortestRoute = pickDropSelectionModel.getShortestRoute();

        // Route duration is in seconds and distance in metres. For example, 1250 s becomes 20.83
        // minutes and 3000 m becomes 3.0 km before conversion to the city's distance unit.
        Integer duration = shortestRoute.getDuration().getValue();
        double mdur = duration / 60.0;
        double distance = shortestRoute.getDistance().getValue()*0.001;
        double convertedDistance = controller.convertDistanceKmToUnit(distance,city_id);
        showProgress();
        Map<String, String> requestNameValuePair = new HashMap<>();
        if (controller.getLoggedUser() != null) {
            requestNameValuePair.put("api_key", controller.getLoggedUser().getApiKey());
            requestNameValuePair.put("user_id", controller.getLoggedUser().getUserId());
        }
        requestNameValuePair.put("trip_distance", controller.formatDistanceValueForServer(convertedDistance));
        requestNameValuePair.put("trip_scheduled_drop_lat", String.valueOf(pickDropSelectionModel.dropUpLatLng.latitude));
        requestNameValuePair.put("trip_scheduled_drop_lng", String.valueOf(pickDropSelectionModel.dropUpLatLng.longitude));
        requestNameValuePair.put("trip_scheduled_pick_lat", String.valueOf(pickDropSelectionModel.pickUpLatLng.latitude));
        requestNameValuePair.put("trip_scheduled_pick_lng", String.valueOf(pickDropSelectionModel.pickUpLatLng.longitude));
        requestNameValuePair.put("trip_to_loc", pickDropSelectionModel.dropAddress);
        requestNameValuePair.put("trip_from_loc", pickDropSelectionModel.pickUpAddress);

        requestNameValuePair.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        // The polyline is sent only when it is non-empty and not the literal text "null".
        if (shortestRoute.getPolyline() != null && !shortestRoute.getPolyline().isEmpty() && !shortestRoute.getPolyline().equalsIgnoreCase("null")) {
            String routePolyline = shortestRoute.getPolyline();
            requestNameValuePair.put("polyline", routePolyline);
        }

        // Fractional minutes round up and whole minutes stay as they are: 20.83 becomes 21, and
        // 20.0 stays 20.
        if (mdur - (int) mdur > 0)
            mdur = (int) mdur + 1;

        requestNameValuePair.put("trip_hrs", controller.formatTimeValueForServer(mdur));
        requestNameValuePair.put("city_id", city_id);
        requestNameValuePair.put("is_share", pickDropSelectionModel.getIsRideSharing());
        requestNameValuePair.put("seats", "1");



        // Set just before sending and cleared first thing in the callback, so a failed request
        // does not leave estimates blocked.
        isEstimateLoading = true;
        WebService.executeRequest(this, requestNameValuePair, "https://app.rideservice.example/api/v1/tripapi/estimatetripfare?", (response, isSucceeded, volleyError) -> {
            hideProgress();
            isEstimateLoading = false;

            if (isSucceeded) {

                try {

                    JSONObject responseObject = new JSONObject(response.toString());

                    JSONObject j =  responseObject.getJSONObject("response");

                    // The response object is keyed by category id and only the selected category
                    // is read. A missing key leaves the form's previous estimate and the total
                    // unchanged.
                    if (j.has(selectedCategory.getCategory_id())) {

                        String jstr = j.getString(selectedCategory.getCategory_id());
                        EstimateFareModel fareModel = new Gson().fromJson(jstr, EstimateFareModel.class);

                        // deliveryLayout1 is read when the response arrives, so the estimate goes
                        // to whichever form is current at that moment.
                        deliveryLayout1.setEstimateFareModel(fareModel);

                        if (deliveryLayout1.getEstimateFareModel() != null) {
                            // The amount is converted with the trip city's rate, while the rider
                            // currency below comes from the logged user's city.
                            double priceAfterCurrencyApplied = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(fareModel.getTripPayAmount()), city_id);

                            // Set estimated fare with currency rate applied
                            deliveryLayout1.getEstimateFareModel().setrCurr(controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                            deliveryLayout1.getEstimateFareModel().setRiderAmt("" + priceAfterCurrencyApplied);
                            deliveryLayout1.getEstimateFareModel().setCurrMultiplier("" + controller.getExchangeRate(city_id));



                            // Set exchange data to creating trip
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("u_pg_currency", controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                                jsonObject.put("u_currency", controller.currencyUnit(controller.getLoggedUser().getCity_id()));
                                jsonObject.put("u_city_id", controller.getLoggedUser().getCity_id());
                                jsonObject.put("pg_currency", controller.currencyPGUnit(city_id));
                                jsonObject.put("city_id", city_id);
                                jsonObject.put("currency", controller.currencyUnit(city_id));
                                jsonObject.put("exchange_rate", controller.getExchangeRate(city_id));
                                jsonObject.put("rider_amt", priceAfterCurrencyApplied);

                                deliveryLayout1.getEstimateFareModel().setExcDt(new Gson().fromJson(jsonObject.toString(), ExcDt.class));
                            } catch (Exception e) {
                                Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
                            }
                        }
                        // Recomputes the total across all forms, not only the one just estimated.
                        calculateFare();
                    }
                } catch (Exception exp) {
                    hideProgress();
                    exp.printStackTrace();
                }
            }


        });
    }


    /**
     * Fills static labels from Localizer keys once, during onCreate.
     */
    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_1_s40_rcpnt_dtls"));
        binding.confirmDelivery.setText(Localizer.getLocalizerString("k_11_s40_submit"));
        binding.tvPaidBy.setText(Localizer.getLocalizerString("k_14_s8_pyd_by"));
        binding.cbSender.setText(Localizer.getLocalizerString("k_r11_s9_sender"));
        binding.cbReceiver.setText(Localizer.getLocalizerString("k_r12_s9_receiver"));
    }

    /**
     * Wires the confirm button: every form must validate, a negative wallet stops the flow, and
     * the payer choice picks the next step.
     */
    private void getAllView(){
        binding.confirmDelivery.setOnClickListener(view -> {
            // Stops at the first form whose validateData fails; that form is expected to show its
            // own error.
            for (int i = 0; i < deliveryLayouts.size(); i++) {
                if (!deliveryLayouts.get(i).validateData())
                    return;
            }

            // A negative wallet blocks any new delivery, whoever pays. The alert clears its field
            // on OK so it can be shown again later.
            if (controller.isUserWalletNegative()) {
                if (negaviteBalancePopup != null && negaviteBalancePopup.isShowing())
                    return;

                negaviteBalancePopup = new AlertDialog.Builder(this).setTitle(Localizer.getLocalizerString("k_33_s7_alert")).setMessage(Localizer.getLocalizerString("com_msg_wallet_outstanding")).setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        negaviteBalancePopup = null;
                    }
                }).create();

                negaviteBalancePopup.show();

                return;
            }

            // Sender pays, so DeliveryPaymentView collects the mode and onTripCompleted continues.
            // Receiver pays, so the deliveries are created directly as Cash with the current
            // wallet balance.
            if(is_prepaid.equalsIgnoreCase("1")) {// Sender is paying
                // Start of trip processing
                if (tripPaymentView == null)
                    tripPaymentView = new DeliveryPaymentView(this, this, city_id,
                            finalTtoa, binding.tripPaymentPopupIncludeId);

                tripPaymentView.show(city_id, finalTtoa);
            }
            else{ // No, Money by receiver
                validateAndCreateDelivery("Cash", Controller.getInstance().getWalletBalance());
            }
        });

    }

    /**
     * Inflates a new form, makes it current, and adds it to both deliveryLayouts and the container
     * before wiring its image, delete and destination listeners.
     */
    public   void  addView() {
        LayoutDeliveryBinding deliveryLayoutBinding = LayoutDeliveryBinding.inflate(getLayoutInflater());
        deliveryLayout1 =new DeliveryLayout(this, deliveryLayoutBinding, controller, city_id, scheduledDate,
                selectedCategory, pickDropModel);
        deliveryLayouts.add(deliveryLayout1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the top gap is 20 px whatever the screen density.
        params.setMargins(0, 20, 0, 0);
        View deliveryView = deliveryLayout1.getView();
        // Only a form created while it is the sole entry hides its delete button; forms added
        // later keep theirs visible.
        if(deliveryLayouts.size()==1) {

            deliveryLayout1.layoutDeliveryBinding.deleteDelevery.setVisibility(View.INVISIBLE);
        }else{
            deliveryLayout1.layoutDeliveryBinding.deleteDelevery.setVisibility(View.VISIBLE);
        }
        deliveryView.setLayoutParams(params);
        binding.deliveryLayout.addView(deliveryView);
        // The tapped view's tag is cast to its DeliveryLayout, which becomes current so the picked
        // image lands on that form.
        deliveryLayout1.layoutDeliveryBinding.deliveryImageView.setOnClickListener(view -> {
            deliveryLayout1 = (DeliveryLayout) view.getTag();
            filePickerHelper.selectImage();
        });

        // Deletes the tagged form and recomputes the total, but never drops below one form.
        deliveryLayout1.layoutDeliveryBinding.deleteDelevery.setOnClickListener(view -> {
          DeliveryLayout deliveryLayout_2 = (DeliveryLayout) view.getTag();
            String[] price = deliveryLayout_2.layoutDeliveryBinding.tvPriceValue.getText().toString().split(" ");
            if (isManyDeliv > 1) {
                isManyDeliv= isManyDeliv-1;
                for(int i=0;i<deliveryLayouts.size();i++){
                    if(deliveryLayouts.get(i).equals(deliveryLayout_2)){
                        deliveryLayouts.remove(deliveryLayout_2);
                        break;
                    }
                }
                // Removal by view and list keeps screen order and list order in step, which
                // images() and the delivery indices depend on.
                binding.deliveryLayout.removeView(deliveryLayout_2.getView());
                // Images are rebuilt by position, so with three forms, deleting the second moves
                // the third form's image to index 1.
                images();
                float finallyPrice=0;
                // Same sum as calculateFare but without calling setEstimatedPrice; forms with pay
                // amounts 12.5 and 7.5 give a total of 20.0, and a form without an estimate adds
                // nothing.
                for (int i = 0; i < deliveryLayouts.size(); i++) {
                    DeliveryLayout deliveryLayout3 = deliveryLayouts.get(i);
                    if (deliveryLayout3 != null) {
                        if (deliveryLayout3.getEstimateFareModel() != null &&
                                deliveryLayout3.getPickDropModel().isShortestRouteAvailable()) {

                            EstimateFareModel fareModel = deliveryLayout3.getEstimateFareModel();
                            RouteNew shortestRoute = deliveryLayout3.getPickDropModel().getShortestRoute();
                            double rawFare = Double.parseDouble(fareModel.getTripPayAmount());

                            finallyPrice +=rawFare;
                        }
                    }
                }

                finalTtoa =finallyPrice;
                binding.totalAmount.setText(String.format(Locale.ENGLISH, "%s: %s%s",
                        Localizer.getLocalizerString("k_4_s21_total"),
                        controller.currencyUnit(city_id), controller.formatAmountValue(finallyPrice)));
            } else {
                Toast.makeText(DeliveryActivity.this, "There should be at least one delivery ", Toast.LENGTH_LONG).show();
            }

        });

        // Makes the tapped form current and disables its field so a second tap cannot launch
        // another search before the result is handled.
        deliveryLayout1.layoutDeliveryBinding.etDestination.setOnClickListener(v -> {

            deliveryLayout1 = (DeliveryLayout) v.getTag();
            deliveryLayout1.layoutDeliveryBinding.etDestination.setEnabled(false);
            Intent intent = new Intent(this, SearchAddress.class);
            // "position" carries the number of forms, not the index of the tapped form.
            intent.putExtra("position","" + deliveryLayouts.size());
            activityLauncher.launch(intent, new BetterActivityResult.OnActivityResult<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    processSearchAddressRequest(result);
                }
            });
        });
    }

    /**
     * Re-enables the field whatever the result. On OK with data it sets the drop point on the
     * current form and starts DirectionFinder, whose success leads to checkValidate and the fare
     * estimate; a cancelled search leaves the form unchanged.
     */
    private void processSearchAddressRequest(ActivityResult result) {
        deliveryLayout1.layoutDeliveryBinding.etDestination.setEnabled(true);
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                String strAddress = result.getData().getStringExtra("destination");
                String sLatitude = result.getData().getStringExtra("latitude");
                String sLongitude = result.getData().getStringExtra("longitude");

                // Latitude and longitude arrive as strings in the result extras and are parsed
                // with Utils.stringToDouble.
                double latitude = Utils.stringToDouble(sLatitude);
                double longitude = Utils.stringToDouble(sLongitude);
                deliveryLayout1.getPickDropModel().setDropData(true, strAddress, new LatLng(latitude, longitude));
                deliveryLayout1.layoutDeliveryBinding.etDestination.setText(strAddress);
                deliveryLayout1.layoutDeliveryBinding.etDestination.setError(null);
                try {
                    PickDropSelectionModel pickDropSelectionModel1=deliveryLayout1.getPickDropModel();
                    Log.d("pickup", "" + pickDropSelectionModel1.pickUpAddress);
                    Log.d("dropLocation", "" + pickDropSelectionModel1.dropAddress);
                    showProgress();
                    // The route is requested with the two address strings, not the coordinates.
                    new DirectionFinder(this, this, pickDropSelectionModel1.pickUpAddress, pickDropSelectionModel1.dropAddress).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts route data for a trip; a null value is sent as an empty string and the response is
     * only logged on success.
     */
    public void addTripRoute(String tripId, String data) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("api_key", controller.getLoggedUser().getApiKey());
        paramsMap.put("trip_id", tripId);
        paramsMap.put("req_route_data", data == null ? "" : data);

        WebService.executeRequest(this, paramsMap, "https://app.rideservice.example/api/v1/tripdataapi/addupdatedata", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSucceeded, VolleyError volleyError) {
                if (isSucceeded)
                    Log.d("TripRoute", response.toString());
            }
        });
    }

    /**
     * Chooses the search radius for the new trip and starts the driver search at radius index 0.
     * The category's radius for the trip date replaces the driver_radius constant unless it is
     * null, empty or zero.
     */
    private void getNearbyDriversForTripAfterTripCreated() {
        if (createdTrip == null) return;

        CategoryActor categoryActor = controller.getCategoryById(createdTrip.getCategory_id());

        String defaultRadius = controller.getConstantsValueForKey("driver_radius");
        String radius = categoryActor.getRadius(Utils.convertServerDateToAppLocalDateType(createdTrip.getTripDate()));

        if (!Utils.isNullOrEmptyOrZero(radius))
            defaultRadius = radius;


        // Resets the stored radius index and the list of drivers already notified before a new
        // search begins.
        controller.pref.setRadiusIndex(0);
        controller.pref.setRadiusJson(defaultRadius);
        controller.clearDriverListNotificationSent();

        searchNearbyDriversForTripAfterTripCreated(0, defaultRadius);
    }

    /**
     * Searches for drivers with the radius at position index of json. If filtered drivers are
     * found, all of them are notified; if none are found, the search repeats with the next radius
     * until getRadiusForIndex returns null. For example, if index 0 finds nobody and index 1 finds
     * two drivers, those two are notified and the search stops. A failed request ends the chain.
     */
    private void searchNearbyDriversForTripAfterTripCreated(int index, String json) {

        if(controller == null || controller.getLoggedUser() == null || createdTrip == null)
            return;

        User user = controller.getLoggedUser();
        String radius = Utils.getRadiusForIndex(index, json);

        if(radius == null)
            return;

        Map<String, String> nameValuePair = new HashMap<>();
        nameValuePair.put("api_key", user.getApiKey());
        nameValuePair.put("category_id", createdTrip.getCategory_id());
        nameValuePair.put("lat", "" + createdTrip.getTripScheduledPickLat());
        nameValuePair.put("lng", "" + createdTrip.getTripScheduledPickLng());
        nameValuePair.put("miles", radius);
        nameValuePair.put("city_id", createdTrip.getCity_id());

        WebService.executeRequest(this, nameValuePair, "https://app.rideservice.example/api/v1/driverapi/getnearbydriverlistsver1", false, "searchNearbyDriversForTripBeforeTripCreated",
                (response, isSucceeded, volleyError) -> {
                    if (isSucceeded) {
                        List<Driver> drivers = Driver.parseResponseModelList(response.toString(), Driver.class);
                        // Controller's filter is applied before the count check, so drivers
                        // removed by it do not stop the widening search.
                        List<Driver> filteredDriverList = controller.getFilteredDrivers(drivers);

                        if (filteredDriverList.size() > 0) {
                            sendDriverPushNotificationToAllDriver(filteredDriverList, false);
                        }
                        else {
                            int newIndex = index + 1;
                            String radiusForNewIndex = Utils.getRadiusForIndex(newIndex, json);

                            if (radiusForNewIndex != null)
                                searchNearbyDriversForTripAfterTripCreated(newIndex, json);
                        }

                    }
                });
    }

    /**
     * Sends one request-notification call for the created trip, with driver ids and EVN flags
     * joined by commas and device tokens split into android and ios lists.
     */
    private void sendDriverPushNotificationToAllDriver(List<Driver> drivers, boolean isFavourite) {
        if (drivers == null || drivers.size() <= 0)
            return;

        if (createdTrip == null || createdTrip.getTripId() == null)
            return;

        List<String> callerIsEVNList = new ArrayList<>();
        List<String> drivers_list_all = new ArrayList<>();
        ArrayList<String> drivers_list_ios = new ArrayList<>();
        ArrayList<String> drivers_list_android = new ArrayList<>();

        for (Driver driverModel : drivers) {
            drivers_list_all.add(driverModel.getDriver_id());
            callerIsEVNList.add(driverModel.is_evn());

            // Only the exact type "Android" goes to the android list; any other type, including
            // null, goes to ios. Empty or null tokens are skipped, but the driver's id and EVN
            // flag are still sent.
            if (driverModel.getD_device_type() != null && (driverModel.getD_device_type().equals("Android"))) {
                if (driverModel.getD_device_token() != null && !driverModel.getD_device_token().equals("")) {
                    drivers_list_android.add(driverModel.getD_device_token());
                }
            } else {
                if (driverModel.getD_device_token() != null && !driverModel.getD_device_token().equals("")) {
                    Log.d("driverTockenIDIos", "" + driverModel.getD_device_token());
                    drivers_list_ios.add(driverModel.getD_device_token());
                }
            }
        }

        final Map<String, String> mNameValuePair = new HashMap<>();
        mNameValuePair.put("content-available", "1");
        mNameValuePair.put("api_key", controller.getLoggedUser().getApiKey());
        mNameValuePair.put("message", Localizer.getLocalizerString("trip_noti_msg_request_dlvry"));
        mNameValuePair.put("trip_id", createdTrip.getTripId());
        mNameValuePair.put("trip_status", "request");
        mNameValuePair.put("sound", Utils.getSoundFileFromStatus("request_delivery"));
        mNameValuePair.put("is_share",createdTrip.getIs_share());

        // Lists that stay empty are left out of the request instead of being sent as empty
        // strings.
        if (drivers_list_all.size() > 0)
            mNameValuePair.put("drivers", android.text.TextUtils.join(",", drivers_list_all));

        if (callerIsEVNList.size() > 0)
            mNameValuePair.put("driver_evn", android.text.TextUtils.join(",", callerIsEVNList));

        if (drivers_list_ios.size() > 0)
            mNameValuePair.put("ios", android.text.TextUtils.join(",", drivers_list_ios));

        if (drivers_list_android.size() > 0)
            mNameValuePair.put("android", android.text.TextUtils.join(",", drivers_list_android));

        mNameValuePair.put("data", Utils.prepareRequestData(createdTrip));

        // Send common api to notify the driver
        WebService.executeRequest(this, mNameValuePair, "https://app.rideservice.example/api/v1/tripapi/sendnotificationontripsave?", false, (response, isSucceeded, volleyError) -> {});
    }

    /**
     * Same payload as sendDriverPushNotificationToAllDriver but for a single driver and an
     * explicit trip.
     */
    private void sendDriverPushNotificationToDriver(TripHistory trip, Driver driver) {
        if (driver == null || trip == null || trip.getTripId() == null)
            return;

        List<String> callerIsEVNList = new ArrayList<>();
        List<String> drivers_list_all = new ArrayList<>();
        ArrayList<String> drivers_list_ios = new ArrayList<>();
        ArrayList<String> drivers_list_android = new ArrayList<>();

        drivers_list_all.add(driver.getDriver_id());
        callerIsEVNList.add(driver.is_evn());

        if (driver.getD_device_type() != null && (driver.getD_device_type().equals("Android"))) {
            if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                drivers_list_android.add(driver.getD_device_token());
            }
        }
        else if (driver != null && driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
            Log.d("driverTockenIDIos", "" + driver.getD_device_token());
            drivers_list_ios.add(driver.getD_device_token());
        }

        final Map<String, String> mNameValuePair = new HashMap<>();
        mNameValuePair.put("content-available", "1");
        mNameValuePair.put("api_key", controller.getLoggedUser().getApiKey());
        mNameValuePair.put("message", Localizer.getLocalizerString("trip_noti_msg_request_dlvry"));
        mNameValuePair.put("trip_id", trip.getTripId());
        mNameValuePair.put("trip_status", "request");
        mNameValuePair.put("sound", Utils.getSoundFileFromStatus("request_delivery"));
        mNameValuePair.put("is_share",trip.getIs_share());

        if (drivers_list_all.size() > 0)
            mNameValuePair.put("drivers", TextUtils.join(",", drivers_list_all));

        if (callerIsEVNList.size() > 0)
            mNameValuePair.put("driver_evn", TextUtils.join(",", callerIsEVNList));

        if (drivers_list_ios.size() > 0)
            mNameValuePair.put("ios", TextUtils.join(",", drivers_list_ios));

        if (drivers_list_android.size() > 0)
            mNameValuePair.put("android", TextUtils.join(",", drivers_list_android));

        mNameValuePair.put("data", Utils.prepareRequestData(trip));

        // Send common api to notify the driver
        WebService.executeRequest(this, mNameValuePair, "https://app.rideservice.example/api/v1/tripapi/sendnotificationontripsave?", false, (response, isSucceeded, volleyError) -> {});
    }

    /**
     * Opens favourite-driver selection for a category through the shared activityLauncher.
     */
    private void showFavDriverSelectionPage(String categoryId) {
        Intent intent = new Intent(this, FavouriteDriverSelectionActivity.class).putExtra("categoryId", categoryId);

        activityLauncher.launch(intent,  result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                result.getData();
            }
        });
    }


    /**
     * Stores the route on the current form, then checkValidate may start a fare estimate for it.
     */
    @Override
    public void onDirectionFinderSuccess(RouteNew route) {
        hideProgress();
        if (deliveryLayout1 != null) {
            deliveryLayout1.getPickDropModel().setRoutePolyline(route);
        }
        checkValidate();
    }

    /**
     * Confirm is enabled again on every resume, even if a creation request had disabled it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;
        binding.confirmDelivery.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }


    /**
     * Turns each form into JSON with its delivery_order index and is_prepaid value in
     * deliveries[index], then starts creation once all slots are filled and a payer box is
     * checked. It returns silently at the first form that fails validation or yields no data.
     */
    private void validateAndCreateDelivery(String pay_mode, double walletBalance) {
        for (int index = 0; index < deliveryLayouts.size(); index++) {
            DeliveryLayout deliveryLayout = deliveryLayouts.get(index);

            if (!deliveryLayout.validateData()) {
                return;
            }
            if (deliveryLayout.getData(is_prepaid) == null) {
                return;
            }

            JsonObject jsonObject = deliveryLayout.getData(is_prepaid);
            jsonObject.addProperty("delivery_order", index);
            jsonObject.addProperty("is_prepaid", is_prepaid);

            deliveries[index] = jsonObject.toString();

        }

        // deliveries always has ten slots, so this length check never returns.
        if (deliveries.length == 0) {

            return;
        }
        // Checks that the first isManyDeliv slots are non-null.
        if(!isValidDelivery(deliveries)){
            Toast.makeText(DeliveryActivity.this,
                    Localizer.getLocalizerString("k_3_s40_plz_fill_all_fields"),
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Both conditions are needed to create; since invalid data has already returned above,
        // reaching the else branch means neither payer box is checked.
        if (isValidDelivery(deliveries) && (binding.cbSender.isChecked() || binding.cbReceiver.isChecked())) {
            binding.confirmDelivery.setEnabled(false);
            showProgress();
            addMultipleDeliveries(pay_mode, walletBalance);
        } else {
            if(!isValidDelivery(deliveries))
            {
                Toast.makeText(DeliveryActivity.this,
                        Localizer.getLocalizerString("k_3_s40_plz_fill_all_fields"),
                        Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(DeliveryActivity.this,
                        Localizer.getLocalizerString("k_14_s8_pyd_by_vldtn"),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Lets every form refresh its own price label, then sums the raw unconverted pay amounts of
     * forms that have an estimate and a route. The sum uses a float accumulator, and any exception
     * is logged and leaves the previous total in place.
     */
    private void calculateFare(){
        try {
            float finallyPrice = 0;
            for (int i = 0; i < deliveryLayouts.size(); i++) {
                DeliveryLayout deliveryLayout = deliveryLayouts.get(i);
                if (deliveryLayout != null) {
                    deliveryLayout.setEstimatedPrice();
                    if (deliveryLayout.getEstimateFareModel() != null &&
                            deliveryLayout.getPickDropModel().isShortestRouteAvailable()) {

                        EstimateFareModel fareModel = deliveryLayout.getEstimateFareModel();
                        RouteNew shortestRoute = deliveryLayout.getPickDropModel().getShortestRoute();
                        double rawFare = Double.parseDouble(fareModel.getTripPayAmount());

                        finallyPrice += rawFare;
                    }
                }
            }
            finalTtoa = finallyPrice;
            binding.totalAmount.setText(String.format(Locale.ENGLISH, "%s: %s%s",
                    Localizer.getLocalizerString("k_4_s21_total"),
                    controller.currencyUnit(city_id),
                    controller.formatAmountValue(finallyPrice)));
        }catch (Exception e){
            Log.d("Exception : ",""+e);
        }
    }
    /**
     * Reads only the first isManyDeliv entries, so stale slots beyond the current count do not
     * matter.
     */
    private boolean isValidDelivery(String[] tripdata ) {
        for (int index = 0; index < isManyDeliv; index++) {
            if (tripdata[index] == null) return false;
        }
        return true;
    }

    /**
     * Posts all deliveries in one request and, if it succeeds, loads the resulting master trip. A
     * call made while one is pending only disables confirm and shows progress.
     */
    private void addMultipleDeliveries(String pay_mode, double walletBalance) {

        if(isCalling) {
            binding.confirmDelivery.setEnabled(false);
            showProgress();

            return;
        }

        isCalling = true;

        binding.confirmDelivery.setEnabled(false);


        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("api_key", controller.getLoggedUser().getApiKey());
        nameValuePairs.put("user_id", controller.getLoggedUser().getUserId());


        JSONArray deliveriesArray = new JSONArray();
        for (int index = 0; index < isManyDeliv; index++) {
            String deliverieJson = deliveries[index];

           // Copies form images into deliveryImagesPerOrder by index, guarding against
           // deliveryImages being shorter than the form count.
           if(deliveryImages != null && deliveryImages.size()!=0 && deliveryImages.size() > index)
            if( deliveryImages.get(index) != null ){
                deliveryImagesPerOrder.put(String.valueOf(index),deliveryImages.get(index));
            }

            JsonObject jsonObject;

            // Skips empty slots, the literal "null" and blank strings.
            if (deliverieJson != null && !deliverieJson.equals("null") && deliverieJson.trim().length() != 0) {
                jsonObject = JsonParser.parseString(deliverieJson).getAsJsonObject();

                try {
                    // Each element is added as a JSON string, so the array holds strings rather
                    // than nested objects.
                    deliveriesArray.put(String.valueOf(jsonObject));
                } catch (Exception e) {
                    Log.e(TAG, "addMultipleDeliveries: " + e.getMessage(), e);
                }
            }
        }

        nameValuePairs.put("deliveries", deliveriesArray.toString());

        WebService.executeRequest(this, nameValuePairs, "https://app.rideservice.example/api/v1/deliveryapi/addmultipledelivery",
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean isSucceeded, VolleyError volleyError) {

                        // Runs on success and failure alike, so confirm is usable again even when
                        // creation failed.
                        isCalling = false;
                        binding.confirmDelivery.setEnabled(true);
                        hideProgress();

                        if (isSucceeded) {

                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // Continues only when a non-null "response" object exists;
                                // otherwise nothing more happens and no trip is set.
                                if (jsonObject.has("response") && !jsonObject.isNull("response")) {
                                    tripMaster = new Gson().fromJson(jsonObject.getJSONObject("response").toString(), TripMaster.class);
                                    controller.setCurrentMasterTrip(tripMaster);
                                    getDeliveries(pay_mode, walletBalance);
                                }
                            } catch (Exception exp) {
                                Log.e(TAG, "addMultipleDeliveries: " + exp.getMessage(), exp);
                            }
                        }
                    }

                });
    }
    /**
     * Uploads one Base64 image; the response is ignored, so a failed upload does not affect the
     * trip flow.
     */
    private void updateImages(Map<String,String> nameValuePairs){
        WebService.executeRequest(DeliveryActivity.this, nameValuePairs, "https://app.rideservice.example/api/v1/imageapi/addimage",
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean isSucceeded, VolleyError volleyError) {

                    }
                });
    }
    /**
     * Loads the full master trip, uploads each trip's image, makes the first trip current and then
     * either runs payment or goes straight to the confirmation popup. If the call fails or there
     * are no trips, nothing more happens.
     */
    private void getDeliveries(String pay_mode, double walletBalance) {
        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("api_key", controller.getLoggedUser().getApiKey());
        nameValuePairs.put("m_trip_id", tripMaster.getmTripId());
        nameValuePairs.put("user_id", controller.getLoggedUser().getUserId());

        WebService.executeRequest(this, nameValuePairs, "https://app.rideservice.example/api/v1/mtripapi/getmtrips",
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean isSucceeded, VolleyError volleyError) {

                        if (isSucceeded) {
                            try {
                                tripMaster = TripMaster.parseTripMaster(response.toString());
                                if (tripMaster != null && tripMaster.getTrips() != null && tripMaster.getTrips().size() > 0) {
                                    controller.pref.setDeliveryList(response.toString());
                                    controller.setCurrentMasterTrip(tripMaster);
                                    for (int i = 0; i < tripMaster.getTrips().size(); i++) {
                                        TripHistory trip = tripMaster.getTrips().get(i);

                                        String order = trip.getDeliveryOrder();

                                        // getDeliveryOrder() must return the same decimal string
                                        // used as the key in deliveryImagesPerOrder, for example
                                        // "0" for the first form.
                                        if (deliveryImagesPerOrder != null && deliveryImagesPerOrder.containsKey(order)) {
                                            String image64bit = deliveryImagesPerOrder.get(order);
                                            // Forms without a picture store null or blank, so no
                                            // upload is made for them.
                                            if (image64bit == null || image64bit.trim().length() == 0)
                                                continue;

                                            Map<String, String> imageNameValuePair = new HashMap<>();
                                            imageNameValuePair.put("image_type", "jpg");
                                            imageNameValuePair.put("ref_type", "Delivery");
                                            imageNameValuePair.put("ref_id", trip.getTripId());
                                            imageNameValuePair.put("api_key", controller.getLoggedUser().getApi_key());
                                            imageNameValuePair.put("upload_image", image64bit);

                                            updateImages(imageNameValuePair);
                                        }
                                    }

                                    // Create reference for message chat to work immediately
                                    controller.createReferenceForTripChat(tripMaster);

                                    // Update trip as current trip
                                    createdTrip = tripMaster.getTrips().get(0);

                                    controller.setCurrentTrip(createdTrip);

                                    controller.pref.setTripResponce(new Gson().toJson(createdTrip));
                                    controller.pref.setTripId(createdTrip.getTripId());
                                    controller.pref.setTripStatus(createdTrip.getTripStatus());

                                    // Prepaid Cash and Wallet go to processTripPaymentNew and Card
                                    // goes to online payment; any other mode stops here.
                                    // Receiver-paid deliveries skip payment entirely.
                                    if(is_prepaid.equalsIgnoreCase("1")) {
                                        if(pay_mode.equalsIgnoreCase("Cash")) {
                                            processTripPaymentNew(pay_mode, walletBalance);
                                        }else if(pay_mode.equalsIgnoreCase("Card")) {
                                            processTripOnlinePayment();
                                        }else if(pay_mode.equalsIgnoreCase("Wallet")) {
                                            processTripPaymentNew(pay_mode, walletBalance);
                                        }
                                    }else{
                                        updateDeliveryTrip(createdTrip);
                                    }
                                }
                            } catch (Exception exp) {
                                Log.e(TAG, "onApiResponseListener: " + exp.getMessage(), exp);
                            }
                        }
                    }
                });
    }

    //Update Dialog
    private void updateDeliveryTrip(TripHistory trip) {
        // Starts the driver search before showing the non-cancelable popup, which appears only if
        // one is not already visible.
        getNearbyDriversForTripAfterTripCreated();

        binding.confirmDelivery.setEnabled(true);
        hideProgress();

        try {
            if (completePopup == null || !completePopup.isShowing()) {
                String dialogMessage = Localizer.getLocalizerString("k_r41_s3_dlvry_schduld");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("" + dialogMessage);
                builder.setCancelable(false);
                builder.setInverseBackgroundForced(false);
                builder.setPositiveButton(
                        Localizer.getLocalizerString("k_18_s4_Ok"),
                        (dialog, id) -> {
                            dialog.dismiss();
                            processAfterTripCreated();
                        });

                // Clearing the field on dismiss tells the delayed runnable that the user already
                // pressed OK.
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        completePopup = null;
                    }
                });

                completePopup = builder.create();
                completePopup.show();

                // Proceed automatically after 10 seconds if the popup is still open
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once the user has pressed OK, completePopup is null, so the timer does
                        // nothing and the navigation runs only once.
                        if (completePopup == null)
                            return;

                        processAfterTripCreated();
                    }
                }, 10 * 1000);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Dismisses the popup, clears the shared pick and drop selection, the current trips and the
     * stored trip prefs, then opens DeliveryDetailsActivity for createdTrip, or the home screen if
     * there is none, in a fresh task. Exceptions are swallowed.
     */
    private void processAfterTripCreated() {
        try {
            if (completePopup != null) {
                completePopup.dismiss();
                completePopup = null;
            }

            // Clear Map and other selected in view
            controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();

            controller.setCurrentMasterTrip(null);
            controller.setCurrentTrip(null);
            controller.pref.setTripResponce(null);
            controller.pref.setTripId("");
            controller.pref.setDELIVERY_ID("");
            controller.pref.setTripStatus("");

            Class<?> homeClass = Utils.getHomeScreenClass();
            Intent intent = new Intent(this, homeClass);
            if(createdTrip != null) {
                intent = new Intent(this, DeliveryDetailsActivity.class);
                intent.putExtra("trip_id", createdTrip.getTripId());
            }
            // The new task with a cleared stack, together with finishAffinity, means back cannot
            // return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finishAffinity();
        } catch (Exception ignored) {}
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Hides the progress shown before DirectionFinder starts.
        hideProgress();
    }

    @Override
    public void onDirectionFinderStart() {
        // Hides the progress shown in processSearchAddressRequest as soon as the route request
        // begins.
        hideProgress();
    }

    /**
     * No-op; only the single-argument overload stores routes.
     */
    @Override
    public void onDirectionFinderSuccess(RouteNew route, int mapType) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }



    /**
     * Puts the picked bitmap and its Base64 encoding on the form whose image was tapped, then
     * rebuilds deliveryImages. If there is no bitmap, nothing changes.
     */
    @Override
    public void onStorageImageResult(Uri imageUri) {
        if (filePickerHelper.getPictureBitmap() != null) {
            deliveryLayout1.pictureBitmap = filePickerHelper.getPictureBitmap();
            deliveryLayout1.layoutDeliveryBinding.deliveryImageView.setImageBitmap(deliveryLayout1.pictureBitmap);

            deliveryLayout1.bitmapDataBase64 = Utils.getEncoded64ImageStringFromBitmap(deliveryLayout1.pictureBitmap);
        images();
        }
    }


    /**
     * No-op.
     */
    @Override
    public void onCropImageResult() {

    }

    /**
     * Same as onStorageImageResult, but it also needs the temporary camera file path.
     */
    @Override
    public void onCameraImageResult() {
        if (filePickerHelper.getPictureBitmap() != null && filePickerHelper.getTempCameraImagePath() != null) {
            deliveryLayout1.pictureBitmap = filePickerHelper.getPictureBitmap();
            deliveryLayout1.layoutDeliveryBinding.deliveryImageView.setImageBitmap(deliveryLayout1.pictureBitmap);
            deliveryLayout1.bitmapDataBase64 = Utils.getEncoded64ImageStringFromBitmap(deliveryLayout1.pictureBitmap);
            images();
        }
    }
    /**
     * Rebuilds deliveryImages from the first isManyDeliv forms, so index i belongs to form i. A
     * form without an image adds null.
     */
    public void  images(){
        deliveryImages.clear();
        deliveryImages = new ArrayList<>();
        for(int i =0;i<isManyDeliv;i++) {
            // Relies on deliveryLayouts having at least isManyDeliv entries, which addView and the
            // delete handler maintain.
            String image64 = deliveryLayouts.get(i).bitmapDataBase64;
            deliveryImages.add(image64);
        }
    }

    /**
     * No-op: this screen asks the picker only for single images.
     */
    @Override
    public void onPdfResult(Uri pdfUri, String docType) {

    }

    @Override
    public void onMultiImageResult(Map<Uri, Bitmap> imageBitmaps) {

    }

    @Override
    public void onMultiPdfResult(Map<Uri, String> pdfUris) {

    }

    /**
     * Needs a logged user and a created trip, then hands finalTtoa in the trip's city, the wallet
     * balance and the "Del" type to the base class tripPayment.
     */
    private void processTripOnlinePayment() {
        if(controller == null || controller.getLoggedUser() == null)
            return;
        if(createdTrip == null)
            return;

        tripPayment(finalTtoa, createdTrip.getCity_id(), Controller.getInstance().getWalletBalance(),
                "Del");
    }


    /**
     * No-op.
     */
    @Override
    protected void onPreTransPaymentSuccess(String responseJsonString, double chargedAmount, final PreTrans preTrans) {

    }

    /**
     * Uses the base class wallet state rather than the walletAdjusted argument, and passes
     * additionalAmount as the card-charged part.
     */
    @Override
    public void onAppPaymentSuccess(String paymentResponse, double additionalAmount, boolean walletAdjusted) {
        cardPaymentAfterProcessNew(isWalletAdjusted(), getWalletAmount(), getWalletOutstandingBalance(),
                additionalAmount, paymentResponse);
    }

    @Override
    public void onAppPaymentError(String errorMessage) {
        // The payment failure message is shown with a localized title; createdTrip stays set, so
        // another attempt pays for the same trips.
        hideProgress();

        showMessage(errorMessage, Localizer.getLocalizerString("k_r35_s1_payment_failed"));
    }

    /**
     * With a created trip it pays for all trips; without one it creates the deliveries first, and
     * getDeliveries calls back here afterwards. For Wallet the balance must cover the converted
     * finalTtoa; for example, if conversion gives 30, a balance of 25 shows the toast and stops.
     */
    @Override
    public void processTripPaymentNew(String pay_mode, double walletBalance) {
        if (createdTrip != null)
        {
            controller.getLoggedUser();

            if(pay_mode.equalsIgnoreCase("Wallet")) {
                if (walletBalance < controller.getPriceAfterCurrencyRateApplied(finalTtoa, createdTrip.getCity_id())) {
                    Toast.makeText(this, Localizer.getLocalizerString("k_r16_s7_nt_engh_wallet"),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Cash and Wallet send no extra fields, zero outstanding and an empty transaction
            // detail.
            processDeliveryPayment(null, pay_mode, 0, "");
        } else {
            validateAndCreateDelivery(pay_mode, walletBalance);
        }
    }

    /**
     * For a hybrid payment, both parts are formatted to two decimals with the English locale, so 5
     * becomes "5.00". Without wallet adjustment only the common fields are sent.
     */
    private void cardPaymentAfterProcessNew(boolean isWalletAdjusted, double adjustedAmount, double walletOutstandingBalance, double chargedAmount, String json) {
        HashMap<String, String> requestNameValuePair = new HashMap<String, String>();

        if (isWalletAdjusted) {
            requestNameValuePair.put("user_wallet_amt", "" + String.format(Locale.ENGLISH, "%.02f", adjustedAmount));
            requestNameValuePair.put("user_card_amt", "" + String.format(Locale.ENGLISH, "%.02f", chargedAmount));
            requestNameValuePair.put("is_hybrid", "1");
        }

        processDeliveryPayment(requestNameValuePair, "Card", walletOutstandingBalance, json);
    }

    /**
     * Records one transaction for every trip of the master trip, for example trip_ids "101,102".
     * On failure it hides progress and stops; on success it settles any negative wallet and shows
     * the confirmation popup.
     */
    private void processDeliveryPayment(Map<String, String> requestNameValuePairs, String payMode, double walletOutstandingBalance, String transactionDetailJsonStr) {
        if (requestNameValuePairs == null)
            requestNameValuePairs = new HashMap<>();

        requestNameValuePairs.put("api_key", controller.getLoggedUser().getApiKey());
        requestNameValuePairs.put("user_id", controller.getLoggedUser().getUserId());

        String tripIds = "";
        // Commas are inserted only between ids, so a single trip gives "101" with no separator.
        for (TripHistory trip : tripMaster.getTrips()) {
            if (!tripIds.isEmpty())
                tripIds += ",";

            tripIds += trip.getTripId();
        }
        requestNameValuePairs.put("trip_ids", tripIds);
        requestNameValuePairs.put("pay_mode", payMode);
        requestNameValuePairs.put("driver_id", "0");
        requestNameValuePairs.put("trans_desc", "Delivery Payment");
        requestNameValuePairs.put("trip_status", "request");

        // Invoke the service
        WebService.executeRequest(this, requestNameValuePairs, "https://app.rideservice.example/api/v1/tronsactionapi/addmultitriptrans",
                new WebService.WebRequestResponseListener(){
                    @Override
                    public void onApiResponseListener(Object response, boolean isSucceeded, VolleyError volleyError) {
                        // Stop Progress
                        if (!isSucceeded) {
                            hideProgress();
                            return;
                        }

                        addOutstandingAmountNew(walletOutstandingBalance, transactionDetailJsonStr);

                        updateDeliveryTrip(createdTrip);
                    }
                });
    }

    /**
     * Runs only for a negative outstanding balance: -4.5 becomes total_amt 4.5, and rider_amt is
     * that value converted for the user's city.
     */
    private void addOutstandingAmountNew(double walletOutstanding, String transactionDetail) {
        if(walletOutstanding >= 0)
            return;

        User user = controller.getLoggedUser();
        Map<String, String> nameValuePair = new HashMap<>();
        nameValuePair.put("trans_desc", "Trip Payment");
        nameValuePair.put("api_key", user.getApiKey());
        nameValuePair.put("user_id", user.getUserId());
        nameValuePair.put("city_id", user.getCity_id());
        nameValuePair.put("pay_response", transactionDetail);

        // Do fare calculations
        double finalToaInLocalCurrency = walletOutstanding * -1;
        double priceAfterApply = controller.getPriceAfterCurrencyRateApplied(finalToaInLocalCurrency, user.getCity_id());

        nameValuePair.put("total_amt", "" +  finalToaInLocalCurrency);
        nameValuePair.put("rider_amt", "" + priceAfterApply);
        nameValuePair.put("curr_multiplier", "" + controller.getExchangeRate(user.getCity_id()));
        nameValuePair.put("r_curr", "" + controller.currencyUnit(user.getCity_id()));

        // Show Progress
        showProgress();

        // Call the service to add
        WebService.executeRequest(this, nameValuePair, "https://app.rideservice.example/api/v1/tronsactionapi/addtranswithouttrip", (response, isSucceeded, volleyError) -> {
            hideProgress();
            // The internet toast shows only for a failure that carries no VolleyError.
            if(!isSucceeded && volleyError == null){
                Toast.makeText(this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Callback from DeliveryPaymentView. It needs a network, hides the view and records the wallet
     * choice; then it pays for an existing trip or creates the deliveries with the chosen mode.
     * Modes other than Cash, Wallet and Card do nothing.
     */
    @Override
    public void onTripCompleted(String payment_mode, boolean isWalletAdjusted) {
        if (!controller.net_connection_check())
            return;

        if (tripPaymentView != null) {
            tripPaymentView.hide();
        }

        setUseWalletBalance(isWalletAdjusted);
        if (createdTrip != null) {
            if (payment_mode.equalsIgnoreCase("Cash")) {
                processTripPaymentNew(payment_mode, Controller.getInstance().getWalletBalance());
            } else if (payment_mode.equalsIgnoreCase("Wallet")) {
                processTripPaymentNew(payment_mode, Controller.getInstance().getWalletBalance());
            } else if (payment_mode.equalsIgnoreCase("Card")) {
                processTripOnlinePayment();
            }
        } else {//If trip not created then do process after trip creation

            if (payment_mode.equalsIgnoreCase("Cash")) {
                validateAndCreateDelivery("Cash",Controller.getInstance().getWalletBalance());
            } else if (payment_mode.equalsIgnoreCase("Wallet")) {
                validateAndCreateDelivery("Wallet",Controller.getInstance().getWalletBalance());
            } else if (payment_mode.equalsIgnoreCase("Card")) {
                validateAndCreateDelivery("Card",Controller.getInstance().getWalletBalance());
            }

        }

    }


    /**
     * Bottom sheet of payment choices that routes back into the host's creation or payment
     * methods.
     */
    public static class ActionSheetDialog extends DialogFragment {
        private FragActionsheetBinding actionsheetBinding;

        /**
         * Set by the one-argument constructor or, after re-creation, taken from the host activity
         * in onCreateView.
         */
        DeliveryActivity deliveryActivity;

        /** Used when the system re-creates the sheet; onCreateView then takes the activity. */
        public ActionSheetDialog() {
        }

        public ActionSheetDialog(DeliveryActivity deliveryActivity) {
            this.deliveryActivity = deliveryActivity;
        }

        /**
         * The cast requires the host to be a DeliveryActivity.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            actionsheetBinding =FragActionsheetBinding.inflate(getLayoutInflater());
            if (deliveryActivity == null) {
                deliveryActivity = (DeliveryActivity) getActivity();
            }
            handleView(deliveryActivity.city_id);
            return actionsheetBinding.getRoot();
        }

        /**
         * Shows Wallet only when WebService.check("ewl") passes and the city options contain
         * "wallet", shows Card when they contain "stripe", and always hides Cash. Matching is by
         * substring on the city options string.
         */
        public void handleView(String city_id) {
            //wallet,card,cash etc from server
            String payment_option_city = deliveryActivity.controller.getCityPaymentOptions(city_id);
            // Read once when the sheet is built; each handler passes this value, not a fresh
            // balance.
            double walletBalance = Controller.getInstance().getWalletBalance();
            /*  --------------------- Wallet   ------------------ */
            if(!WebService.check("ewl")) {
                actionsheetBinding.actionWallet.setVisibility(View.GONE);
            }else {
                if (payment_option_city.contains("wallet")) {
                    actionsheetBinding.actionWallet.setVisibility(View.VISIBLE);
                } else {
                    actionsheetBinding.actionWallet.setVisibility(View.GONE);
                }
            }
            if (payment_option_city.contains("stripe")) {
                actionsheetBinding.actionCard.setVisibility(View.VISIBLE);
            } else {
                actionsheetBinding.actionCard.setVisibility(View.GONE);
            }
            actionsheetBinding.actionCash.setVisibility(View.GONE);

            actionsheetBinding.actionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CANCEL
                    ActionSheetDialog.this.dismiss();
                }
            });
            actionsheetBinding.actionCash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionSheetDialog.this.dismiss();
                    if(deliveryActivity.createdTrip != null) {
                        // With a trip already created, Cash passes a zero balance, which
                        // processTripPaymentNew does not check for Cash.
                        deliveryActivity.processTripPaymentNew("Cash", 0);
                    }else {
                        deliveryActivity.validateAndCreateDelivery("Cash", walletBalance);
                    }
                }
            });

            actionsheetBinding.actionWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionSheetDialog.this.dismiss();
                    if(deliveryActivity.createdTrip != null) {
                        deliveryActivity.processTripPaymentNew("Wallet", walletBalance);
                    }else {
                            deliveryActivity.validateAndCreateDelivery("Wallet", walletBalance);
                        }
                }
            });

            actionsheetBinding.actionCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionSheetDialog.this.dismiss();
                    if(deliveryActivity.createdTrip != null) {
                        deliveryActivity.processTripOnlinePayment();
                    }else {
                            deliveryActivity.validateAndCreateDelivery("Card", walletBalance);
                    }
                }
            });
            // Tapping the translucent background closes the sheet like Cancel.
            actionsheetBinding.actionMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionSheetDialog.this.dismiss();
                }
            });

            setPayWithDialogLocalizeData();
        }



        private void setPayWithDialogLocalizeData() {
            actionsheetBinding.actionSheetTitle.setText(Localizer.getLocalizerString("k_r38_s9_pay_with"));
            actionsheetBinding.actionCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
            actionsheetBinding.actionCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));
            actionsheetBinding.actionWallet.setText(Localizer.getLocalizerString("k_r39_s9_wallet"));
            actionsheetBinding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        }

        /**
         * No frame and a translucent theme let the sheet fill the screen over the activity; it can
         * be cancelled with back.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }


    }
}
