/*
 * Runs the outstation trip booking screen, where the rider sets pickup and drop addresses, a start
 * date (plus an end date for a round trip), a vehicle category and a payment mode, and then saves
 * the trip. Typed address text goes to Places autocomplete, and a tapped suggestion is geocoded
 * into coordinates stored in the pick/drop model that the application controller hands out. Pickup
 * coordinates select the served city and its categories; showing categories starts a directions
 * lookup, whose result runs checkValidate, which requests per-category fare estimates once every
 * input is set. Booking posts the trip, then notifies either a chosen favourite driver or nearby
 * drivers found by widening the search radius, and returns to the home screen. The flags flag,
 * isFromBackend, isEstimateLoading, isCalling and isRouteRebuild keep these callbacks from
 * retriggering one another.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule;

import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityBookingOutstationBinding;
import com.velratra.taxizoneclients.databinding.FragActionsheetBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.CategoryResponse;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.modules.favDriverModule.FavDriverModel;
import com.velratra.taxizoneclients.model.EstimateFareModel;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinder;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import com.velratra.taxizoneclients.model.mapHelper.google_place_details.GooglePlaceDetailsGeometry;
import com.velratra.taxizoneclients.model.mapHelper.model.PlacePredictions;
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriverSelectionActivity;
import com.velratra.taxizoneclients.modules.newAuthModule.main.ProfileActivity;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule.Data;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.adapter.AutoCompleteLocationAdapter;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.adapter.CategoriesAdapter;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.model.AutoCompleteAddress;
import com.velratra.taxizoneclients.modules.walletNewModule.model.ExcDt;
import com.velratra.taxizoneclients.utils.AppUtil;
import com.velratra.taxizoneclients.utils.KeyboardUtils;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.SingleDateAndTimePicker;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements DirectionFinderListener so the route lookup started in getRouteData reports back
 * through onDirectionFinderStart and onDirectionFinderSuccess on this activity.
 */
public class TripBookingOutstationActivity extends BaseActivity implements DirectionFinderListener {

    /**
     * The pick/drop model obtained from the controller in onCreate; it holds the selected
     * addresses, their coordinates and the route, may already hold a selection when the screen
     * opens, and is cleared after a trip is created.
     */
    private PickDropSelectionModel pickDropModel = null;
    private static final String TAG = TripBookingOutstationActivity.class.getSimpleName();
    /**
     * Base address for every backend call made here: fare estimate, trip save, route data, nearby
     * drivers and driver notifications.
     */
    private static final String ROOT_URL = "https://api.cabservice.example/api/v1/";
    /**
     * True when a text change comes from the rider typing and should trigger an autocomplete
     * lookup. Code sets it to false just before filling a field itself; the watcher then skips the
     * lookup for that one change and sets it back to true.
     */
    private boolean flag = false;
    /**
     * Makes sure the soft keyboard listener is registered just once, on the first suggestion tap,
     * instead of once per tap.
     */
    private boolean isKeyboardListenerAdded = false;
    private ActivityBookingOutstationBinding binding;
    public Controller controller;
    private final static int REQUEST_CODE_FAV_DRIVER_SELECTION = 734;
    /**
     * Blocks a second save request while one is in flight; it is set in callTripApi and reset at
     * the start of the response callback.
     */
    private boolean isCalling = false;
    private CategoriesAdapter categoryAdapter;
    /**
     * Start and end dates as GMT server-format strings, built when a date is picked; they go into
     * the save request and validDetails checks them for null.
     */
    private String tripdate = null, tripEndDate = null;
    /**
     * The same picked dates as Date objects; checkValidate tests them and the end date picker uses
     * the start date as its minimum.
     */
    private Date scheduledEndDate, scheduledDate;
    /**
     * Only one date picker is held; opening either date field dismisses and drops the previous
     * dialog before building a new one.
     */
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    /**
     * Served city resolved from the pickup coordinates. Null means no city contains the pickup or
     * it lies in a red zone, which empties the category list and blocks estimates, payment options
     * and booking.
     */
    private City city = null;

    /**
     * Click handler shared by both suggestion adapters; the tapped row's tag carries the
     * AutoCompleteAddress, including whether it belongs to the pickup or the drop list.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            // A row without a tag casts to null and the click is ignored below.
            AutoCompleteAddress autoCompleteAddress = (AutoCompleteAddress) object;

            if (autoCompleteAddress != null) {
                // Progress shown here is hidden in the place details response callback.
                showProgress();
                if (!isKeyboardListenerAdded) {
                    isKeyboardListenerAdded = true;
                    // Once registered, every reappearance of the keyboard hides both suggestion
                    // lists, so stale suggestions do not stay over the form after a choice was
                    // made.
                    KeyboardUtils.addKeyboardToggleListener(TripBookingOutstationActivity.this, new KeyboardUtils.SoftKeyboardToggleListener() {
                        @Override
                        public void onToggleSoftKeyboard(boolean isVisible) {
                            Log.d("keyboard", "keyboard visible: " + isVisible);

                            if (isVisible) {
                                binding.rvPickupAddress.setVisibility(View.GONE);
                                binding.rvDropAddress.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                // Geocodes the chosen place id; the response fills the field, stores the
                // coordinates in the model and moves on to city or route resolution.
                callPlaceDetailsApi(autoCompleteAddress);
            }
        }
    };
    /**
     * Set only by the pickup clear action before it empties the field; whichever text watcher
     * fires next consumes it, resets it and skips all of its work for that change.
     */
    private boolean isFromBackend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBookingOutstationBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        controller = (Controller) getApplication();
        // The model may hold a pickup or drop chosen on an earlier screen; both are restored into
        // the fields near the end of onCreate.
        pickDropModel = controller.getPickDropSelectionModelObserver();

        //COMMON VIEWS
        binding.notiBack.setOnClickListener(view1 -> onBackPressed());
        // getAllView wires every listener and installs an empty category adapter, so
        // categoryAdapter is never null when later callbacks read it.
        getAllView();
        setLocalizeData();
        // Called while both dates are still null, so this takes the branch that resets fareAmount
        // and baseFare to zero.
        setBookingPrice();

        // Tapping either field shows the cursor and re-enables autocomplete for the text typed
        // next.
        binding.etDropAddress.setOnClickListener(v -> {
            binding.etDropAddress.setCursorVisible(true);
            flag = true;
        });

        binding.etPickupAddress.setOnClickListener(v -> {
            binding.etPickupAddress.setCursorVisible(true);
            flag = true;
        });
        // Pickup watcher: only afterTextChanged does work; the other two callbacks are required by
        // TextWatcher.
        binding.etPickupAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Consumes the single change caused by the pickup clear action, with no lookup and
                // no icon update.
                if (isFromBackend) {
                    isFromBackend = false;
                } else {
                    Log.e("afterTextChanged=", s.toString());
                    // Non-blank text starts a suggestion lookup only if it was typed; blank text
                    // unselects the pickup in the model and runs checkValidate, which rebuilds
                    // categories without estimates.
                    if (s != null && !s.equals(":") && s.toString().trim().length() != 0) {
                        if (flag) {
                            fetchAddress(getPlaceAutoCompleteUrl(s.toString().trim()), true);
                        }
                    } else {
                        binding.rvPickupAddress.setVisibility(View.GONE);
                        binding.rvDropAddress.setVisibility(View.GONE);
                        pickDropModel.setPickData(false, null, null);
                        checkValidate();
                    }
                    // The icon tests the untrimmed text, so even whitespace turns it into the
                    // enabled remove button.
                    manageButton(true, !s.toString().isEmpty());
                    // Restores typing mode so the next keystroke looks up suggestions again.
                    flag = true;
                }
            }
        });

        // Drop watcher, the same as the pickup one except that blank text unselects the drop data
        // and lookups are made for the drop list.
        binding.etDropAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFromBackend) {
                    isFromBackend = false;
                } else {
                    Log.e("afterTextChanged=", s.toString());
                    if (s != null && !s.equals(":") && s.toString().trim().length() != 0) {
                        if (flag) {
                            fetchAddress(getPlaceAutoCompleteUrl(s.toString().trim()), false);
                        }
                    } else {
                        binding.rvPickupAddress.setVisibility(View.GONE);
                        binding.rvDropAddress.setVisibility(View.GONE);
                        // Unselecting the drop makes checkValidate skip the estimate and rebuild
                        // the categories.
                        pickDropModel.setDropData(false, null, null);
                        checkValidate();
                    }
                    manageButton(false, !s.toString().isEmpty());
                    flag = true;
                }
            }
        });

        // Fills a pickup that was already selected: flag is lowered so the setText does not start
        // an autocomplete lookup, then categories are resolved for the stored coordinates.
        if (pickDropModel.isPickUpSelected) {
            flag = false;
            binding.etPickupAddress.setText(pickDropModel.pickUpAddress);
            getCurrentCityCategories(pickDropModel.pickUpLatLng);
        }
        // A restored drop needs no category lookup because the city depends on the pickup alone;
        // its route is requested once categories appear.
        if (pickDropModel.isDropSelected) {
            flag = false;
            binding.etDropAddress.setText(pickDropModel.dropAddress);
        }
        // Syncs both icons with the restored state: remove and enabled when selected, add and
        // disabled otherwise.
        manageButton(true, pickDropModel.isPickUpSelected);
        manageButton(false, pickDropModel.isDropSelected);
    }

    /**
     * Clears the drop selection, its text and the route; with no route isShortestRouteAvailable
     * fails, so checkValidate shows categories without estimates.
     */
    void onDropCancelClicked() {
        Utils.hideKeyboard(TripBookingOutstationActivity.this);
        manageButton(false, false);
        pickDropModel.setDropData(false, "", null);
        // Emptying the field also fires the drop watcher, which again clears the drop data and
        // revalidates.
        binding.etDropAddress.setText("");
        pickDropModel.setRoutePolyline(null);
        checkValidate();
        Log.d("MainScreenSearch", "onCancelTrip: onDropCancelClicked: ");
    }

    /**
     * Clears the pickup; isFromBackend makes the pickup watcher ignore the resulting empty text,
     * and clearing city makes checkValidate show an empty category list, hiding categories and
     * payment.
     */
    void onPickUpCencelClicked() {
        Utils.hideKeyboard(TripBookingOutstationActivity.this);
        manageButton(true, false);
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        pickDropSelectionModel.setPickData(false, "", null);
        isFromBackend = true;
        binding.etPickupAddress.setText("");
        city = null;
        pickDropSelectionModel.setRoutePolyline(null);
        checkValidate();
        Log.d("MainScreenSearch", "onCancelTrip: onPickUpCencelClicked: ");
    }

    /**
     * A route is requested only when pickup, drop and city are all set; the result arrives in
     * onDirectionFinderSuccess. In every other case the progress shown by callers is hidden here.
     */
    private void getRouteData() {

        if (pickDropModel.isPickUpSelected && pickDropModel.isDropSelected && city != null) {
            try {
                showProgress();
                LatLng pickUpLatLng = pickDropModel.pickUpLatLng;
                LatLng dropLatLng = pickDropModel.dropUpLatLng;

                // Origin and destination are passed as "lat,lng" strings, for example
                // "12.97,77.59".
                new DirectionFinder(this, TripBookingOutstationActivity.this, pickUpLatLng.latitude + "," + pickUpLatLng.longitude, dropLatLng.latitude + "," + dropLatLng.longitude).execute();
            } catch (Exception e) {
                hideProgress();
                Log.e(TAG, "getRouteData: " + e.getMessage(), e);
            }
        } else {
            hideProgress();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open promo entry box and brings back the apply button; only a back
        // press with the box closed finishes the screen.
        if (binding.promoLayoutIncludeId.farePromoLayout.getVisibility() == View.VISIBLE) {
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Resolves the served city for a pickup point and fills the category list to match. Nothing
     * changes until the controller has loaded both its constants and its city list.
     */
    public void getCurrentCityCategories(LatLng pickUpLatLng) {
        try {
            if (controller.getConstantsList() != null && controller.getConstantsList().size() > 0) {
                if (controller.getCities() != null) {

                    // The previous city is kept so the code can tell whether the categories must
                    // be fetched again.
                    City oldCity = city;
                    city = null;
                    List<City> cities = controller.getCities();
                    if (cities.size() > 0) {
                        // With several cities the first whose geofence contains the pickup wins;
                        // when none does, city stays null.
                        if (cities.size() > 1) {
                            for (int i = 0; i < cities.size(); i++) {
                                if (cities.get(i).isPoint(pickUpLatLng)) {
                                    city = (cities.get(i));
                                    Log.d(TAG, "getCurrentCityCategories: containsLocation");
                                    break;
                                }
                            }
                        } else {
                            // A single city is tested against its geofence only when it has fence
                            // coordinates; a single city without them accepts any pickup.
                            if (cities.get(0).getGeoFenceCords() != null && cities.get(0).getGeoFenceCords().size() != 0) {
                                if (cities.get(0).isPoint(pickUpLatLng)) {
                                    city = (cities.get(0));
                                    Log.d(TAG, "getCurrentCityCategories: containsLocation");
                                }
                            } else {
                                city = (controller.getCities().get(0));
                            }
                        }
                    }

                    //Red Zone Check
                    if (city != null && Utils.isInRedZone(pickUpLatLng)) {
                        city = null;
                    }

                    // Three outcomes: no city gives an empty list; a new city, or none before,
                    // fetches categories from the server; the same city reuses the cached
                    // response, filtered to outstation categories. For example, moving the pickup
                    // within one city reuses the cache.
                    if (city == null) {
                        getCategory(new ArrayList<>());
                    } else if (oldCity == null || (city.getCity_id() != null && !city.getCity_id().equals(oldCity.getCity_id()))) {
                        getCategories();
                    } else {
                        getCategory(CategoryResponse.getOutstationCatagories(ParseJson.getCatgory(controller.pref.getCatagoryResponce())));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentCityCategories: " + e.getMessage(), e);
        }
    }

    /**
     * A round trip needs both start and end dates; a single trip needs only the start. With a
     * served city, pickup, drop, route and dates all set, a fare estimate is requested. Otherwise the category
     * list is rebuilt, from cache when a city is known, which drops any earlier estimates.
     */
    private void checkValidate() {
        boolean isScheduled = false;
        int checkedId = binding.rgTripType.getCheckedRadioButtonId();
        if (checkedId == R.id.rbRound) {
            isScheduled = (scheduledDate != null && scheduledEndDate != null);
        } else {
            isScheduled = scheduledDate != null;
        }
        if (city != null && pickDropModel.isPickUpSelected && pickDropModel.isDropSelected && pickDropModel.isShortestRouteAvailable() && isScheduled) {
            fareEstimate();
        } else {
            if (city != null) {
                getCategory(CategoryResponse.getOutstationCatagories(ParseJson.getCatgory(controller.pref.getCatagoryResponce())));
            }else{
                getCategory(new ArrayList<>());
            }
        }
    }


    /**
     * Drops further estimate calls while one is pending; cleared at the start of the response
     * callback.
     */
    private boolean isEstimateLoading;

    /**
     * Requests per-category fares for the current route and stores each result on its category;
     * the response also updates the promo UI.
     */
    protected void fareEstimate() {
        // Without a drop point or a route the drop is cleared as well, with a toast asking for a
        // destination.
        if (!pickDropModel.isDropSelected || pickDropModel.dropUpLatLng == null || !pickDropModel.isShortestRouteAvailable()) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"), Toast.LENGTH_SHORT).show();

            onDropCancelClicked();
            return;
        }

        if (isEstimateLoading) {
            return;
        }

        // Route duration is read in seconds and distance in metres: for example 5400 s gives 90
        // minutes, and 152300 m gives 152.3 km before the controller converts it to the city's
        // distance unit.
        RouteNew route = pickDropModel.getShortestRoute();
        double routeMinutes = (double) route.getDuration().getValue() / 60;
        double routeDistance = controller.convertDistanceKmToUnit((double) route.getDistance().getValue() * 0.001, city.getCity_id());

        showProgress();


        // Create body parameters
        Map<String, String> params = new HashMap<>();
        // Without a logged-in user the request is sent with no api_key or user_id.
        if (controller.getLoggedUser() != null) {
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("user_id", controller.getLoggedUser().getUserId());
        }

        params.put("trip_distance", controller.formatDistanceValueForServer(routeDistance));
        params.put("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
        params.put("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
        params.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
        params.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
        params.put("trip_to_loc", pickDropModel.dropAddress);
        params.put("trip_from_loc", pickDropModel.pickUpAddress);
        // trip_date here is the current time in server format, not the picked start date.
        params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        // The polyline is sent only when it is non-empty and not the literal text "null".
        if (route.getPolyline() != null && !route.getPolyline().isEmpty() && !route.getPolyline().equalsIgnoreCase("null")) {
            params.put("polyline", route.getPolyline());
        }

        // Round a partial minute up
        int theTimeInInt = (int) routeMinutes;
        double fraction = routeMinutes - theTimeInInt;
        // For example 90.25 minutes becomes 91, while exactly 90.0 stays 90.
        if (fraction > 0) {
            routeMinutes = theTimeInInt + 1;
        }

        params.put("trip_hrs", controller.formatTimeValueForServer(routeMinutes));
        String promoCode = binding.promoLayoutIncludeId.fareEtPromocode.getText().toString();
        if (promoCode != null && !promoCode.trim().isEmpty()) {
            params.put("promo_code", promoCode);
        }
        // "1" marks a round trip; switching the trip type runs checkValidate, which re-estimates
        // with the new value.
        params.put("is_round", (binding.rgTripType.getCheckedRadioButtonId() == R.id.rbRound) ? "1" : "0");
        params.put("city_id", city.getCity_id());

        // Set just before sending so a second tap on apply, clear or a revalidation cannot overlap
        // this request.
        isEstimateLoading = true;
        String url = ROOT_URL + "tripapi/estimateoutstationtripfare?";
        WebService.executeRequest(this, params, url, (response, isSuccess, error) -> {

            hideProgress();
            isEstimateLoading = false;
            if (isSuccess) {
                try {
                    JSONObject jsobj = new JSONObject(response.toString());
                    JSONObject responseObject = jsobj.getJSONObject("response");

                    // The response object is keyed by category id; each listed category with a
                    // non-null entry gets its parsed estimate, and categories missing from it keep
                    // whatever estimate they already had.
                    for (int i = 0; i < categoryAdapter.getCatagories().size(); i++) {

                        String category_id = categoryAdapter.getCatagories().get(i).getCategory_id();
                        if (responseObject.has(category_id)) {
                            if (!responseObject.isNull(category_id)) {
                                try {
                                    String estimateFare = responseObject.getString(categoryAdapter.getCatagories().get(i).getCategory_id());

                                    Gson gson = new Gson();

                                    EstimateFareModel estimateFareModel = gson.fromJson(estimateFare, EstimateFareModel.class);
                                    if(estimateFareModel!=null){
                                        // The rider amount is trip_pay_amount converted with the
                                        // city's exchange rate, and the rider currency comes from
                                        // the logged-in user's city.
                                        double riderAmount = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimateFareModel.getTripPayAmount()), city.getCityId());
                                        estimateFareModel.setrCurr(controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                                        estimateFareModel.setRiderAmt(""+riderAmount);
                                        estimateFareModel.setCurrMultiplier(""+controller.getExchangeRate(city.getCityId()));

                                        //ADD EXCHANGE INFO
                                        try {
                                            // A snapshot of both cities' currencies, the exchange
                                            // rate and the rider amount is attached to the
                                            // estimate, so it travels to the save request inside
                                            // est_data; a failure here only logs and leaves it
                                            // unset.
                                            JSONObject exchangeJson = new JSONObject();
                                            exchangeJson.put("u_pg_currency", controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                                            exchangeJson.put("u_currency", controller.currencyUnit(controller.getLoggedUser().getCity_id()));
                                            exchangeJson.put("u_city_id", controller.getLoggedUser().getCity_id());
                                            exchangeJson.put("pg_currency", controller.currencyPGUnit(city.getCityId()));
                                            exchangeJson.put("city_id", city.getCityId());
                                            exchangeJson.put("currency", controller.currencyUnit(city.getCityId()));
                                            exchangeJson.put("exchange_rate",controller.getExchangeRate(city.getCityId()));
                                            exchangeJson.put("rider_amt",riderAmount);
                                            estimateFareModel.setExcDt(new Gson().fromJson(exchangeJson.toString(), ExcDt.class));
                                        } catch (Exception e) {
                                            Log.e(TAG, "cardPaymentAfterProcess: "+e.getMessage(), e);
                                        }
                                    }


                                    // A parse failure for one category is swallowed so the
                                    // remaining categories are still processed.
                                    categoryAdapter.getCatagories().get(i).setEstimateFareModel(estimateFareModel);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    if (categoryAdapter != null) {
                        categoryAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                }
            }
            // Runs after success and failure alike: closes the promo box and shows the apply
            // button again.
            setupApplyCouponButton();
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
            if (isSuccess) {
                // After a successful estimate, any promo text in the box is handed to the adapter
                // and shown as applied in bold with a clear button; an empty box is refilled from
                // the adapter's current code.
                if (!binding.promoLayoutIncludeId.fareEtPromocode.getText().toString().isEmpty()) {
                    categoryAdapter.setPromo(binding.promoLayoutIncludeId.fareEtPromocode.getText().toString());

                    binding.promoLayoutIncludeId.ivClearPromo.setVisibility(View.VISIBLE);

                    binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r25_s3_coupon_applied"));
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "Karla-Bold.ttf");
                    binding.promoLayoutIncludeId.applyCoupon.setTypeface(typeface);
                } else {
                    binding.promoLayoutIncludeId.fareEtPromocode.setText(categoryAdapter.getPromoCode());

                    binding.promoLayoutIncludeId.ivClearPromo.setVisibility(View.GONE);

                    binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
                    binding.promoLayoutIncludeId.applyCoupon.setTypeface(typeface);
                }
            } else {
                // After a failed estimate the box shows the adapter's stored code again and the
                // apply label returns to its regular style.
                binding.promoLayoutIncludeId.fareEtPromocode.setText(categoryAdapter.getPromoCode());

                binding.promoLayoutIncludeId.ivClearPromo.setVisibility(View.GONE);

                binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
                Typeface typeface = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
                binding.promoLayoutIncludeId.applyCoupon.setTypeface(typeface);
            }
        });
    }

    /**
     * Builds the Places autocomplete request: the input is URL encoded (so "MG Road" becomes
     * "MG+Road"), a location bias is added only once onLocationChanged has supplied a fix, and the
     * radius and language follow.
     */
    private String getPlaceAutoCompleteUrl(String input) {
        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            urlString.append(URLEncoder.encode(input.trim(), "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (location != null) {
            urlString.append("&location=");
            urlString.append(location.getLatitude()).append(",").append(location.getLongitude());
        }
        // Language comes from the saved preference, with "en" as the default.
        String language = Controller.getInstance().pref.getSelectedLanguage("en");
        urlString.append("&radius=500");
        urlString.append("&language=" + language);
        // The API key is kept out of the logged URL
        String loggableUrl = urlString.toString();
        urlString.append("&key=" + controller.getConstantsValueForKey("gkey"));
        Log.d("FINAL URL:::   ", loggableUrl);
        return urlString.toString();
    }

    /**
     * Geocodes a chosen suggestion by place id and uses the first result's geometry location as
     * the point for the pickup or the drop.
     */
    private void callPlaceDetailsApi(AutoCompleteAddress autoCompleteAddress) {
        if (autoCompleteAddress != null && autoCompleteAddress.getAddress() != null) {
            showProgress();
            String url = "https://maps.googleapis.com/maps/api/geocode/json?place_id=" + autoCompleteAddress.getAddress().getPlaceID()
                    + "&key=" + controller.getConstantsValueForKey("gkey")
                    + "&language=" + Controller.getInstance().pref.getSelectedLanguage("en");

            // GET request with a 60-second timeout; progress is hidden in the callback whatever
            // the outcome.
            WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<>(),
                    url, 60000, "tag",
                    true, false,
                    null,
                    new WebService.WebRequestResponseListener() {
                        @Override
                        public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                            hideProgress();
                            if (isSuccess) {
                                try {
                                    JSONObject jsobj = new JSONObject(response.toString());
                                    String status = jsobj.getString("status");
                                    // Only status OK is processed; OVER_QUERY_LIMIT shows the
                                    // service's error message, and any other status leaves the
                                    // form unchanged.
                                    if (status.equalsIgnoreCase("OK")) {
                                        if (jsobj.has("results")) {
                                            JSONArray resultsArray = jsobj.getJSONArray("results");
                                            if (resultsArray.length() > 0) {
                                                JSONObject resultObject = resultsArray.getJSONObject(0);
                                                String formatted_address = resultObject.optString("formatted_address");
                                                GooglePlaceDetailsGeometry place = new Gson().fromJson(resultObject.getJSONObject("geometry").toString(), GooglePlaceDetailsGeometry.class);

                                                LatLng latLng = new LatLng(place.getLocation().getLat(), place.getLocation().getLng());

                                                binding.rvPickupAddress.setVisibility(View.GONE);
                                                binding.rvDropAddress.setVisibility(View.GONE);

                                                // Lowered before setText so the watcher does not
                                                // start a new autocomplete lookup for the chosen
                                                // text.
                                                flag = false;

                                                if (autoCompleteAddress.getAddress() != null) {
                                                    // A pickup choice stores the point and resolves the
                                                    // city, which can fetch categories and from there
                                                    // start the route lookup; a drop choice stores the
                                                    // point and asks for the route directly.
                                                    if (autoCompleteAddress.isPickup()) {
                                                        binding.etPickupAddress.setText(autoCompleteAddress.getAddress().getPlaceDesc());

                                                        pickDropModel.setPickData(true, autoCompleteAddress.getAddress().getPlaceDesc(), latLng);
                                                        getCurrentCityCategories(pickDropModel.pickUpLatLng);
                                                    } else {
                                                        binding.etDropAddress.setText(autoCompleteAddress.getAddress().getPlaceDesc());

                                                        pickDropModel.setDropData(true, autoCompleteAddress.getAddress().getPlaceDesc(), latLng);
                                                        getRouteData();
                                                    }
                                                } else {
                                                    if (autoCompleteAddress.isPickup()) {
                                                        binding.etPickupAddress.setText(pickDropModel.pickUpAddress);
                                                    } else {
                                                        binding.etDropAddress.setText(pickDropModel.dropAddress);
                                                    }
                                                }
                                            }
                                        }
                                    } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                        String error_message = jsobj.getString("error_message");
                                        Toast.makeText(TripBookingOutstationActivity.this, error_message, Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Looks up up to five matches for an address with the platform Geocoder and returns the first
     * one's coordinates; a null or empty result, or any exception, yields null.
     */
    public LatLng getLocationFromAddress(String strAddress) {

        showProgress();
        Geocoder coder = new Geocoder(this);
        List<Address> address;

        try {
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();

            return new LatLng(location.getLatitude(), location.getLongitude());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Parses an autocomplete response and shows it in the pickup or drop list. Suggestions appear
     * only when there is at least one and the field is still non-blank, since the rider may have
     * cleared it while the request was pending.
     */
    private void fetchAddress(String url, boolean isPickup) {
        WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<>(),
                url.trim(), 60000, "tag",
                true, false,
                null,
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                        if (isSuccess) {
                            try {
                                Gson gson = new Gson();
                                PlacePredictions responseModel = gson.fromJson(response.toString(), PlacePredictions.class);

                                if (responseModel != null) {
                                    if (isPickup) {
                                        if (responseModel.getPlaces().size() >= 1 && binding.etPickupAddress.getText().toString().trim().length() != 0) {
                                            binding.rvPickupAddress.setVisibility(View.VISIBLE);
                                            // A new adapter is built for every response and shares
                                            // the click handler, so a tap goes to
                                            // callPlaceDetailsApi.
                                            AutoCompleteLocationAdapter autoCompleteLocationAdapter = new AutoCompleteLocationAdapter(TripBookingOutstationActivity.this, responseModel.getPlaces(), isPickup);
                                            autoCompleteLocationAdapter.setOnClickListener(onClickListener);
                                            binding.rvPickupAddress.setAdapter(autoCompleteLocationAdapter);
                                            autoCompleteLocationAdapter.notifyDataSetChanged();

                                            // The keyboard is hidden when the typed text equals a
                                            // prediction's string form, ignoring case.
                                            for (int i = 0; i < responseModel.getPlaces().size(); i++) {
                                                if (binding.etPickupAddress.getText().toString().equalsIgnoreCase(responseModel.getPlaces().get(i).toString())) {
                                                    Utils.hideKeyboard(TripBookingOutstationActivity.this);
                                                }
                                            }
                                        } else {
                                            binding.rvPickupAddress.setVisibility(View.GONE);
                                            binding.rvDropAddress.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (responseModel.getPlaces().size() >= 1 && binding.etDropAddress.getText().toString().trim().length() != 0) {
                                            binding.rvDropAddress.setVisibility(View.VISIBLE);
                                            AutoCompleteLocationAdapter autoCompleteLocationAdapter = new AutoCompleteLocationAdapter(TripBookingOutstationActivity.this, responseModel.getPlaces(), isPickup);
                                            autoCompleteLocationAdapter.setOnClickListener(onClickListener);
                                            binding.rvDropAddress.setAdapter(autoCompleteLocationAdapter);
                                            autoCompleteLocationAdapter.notifyDataSetChanged();

                                            for (int i = 0; i < responseModel.getPlaces().size(); i++) {
                                                if (binding.etDropAddress.getText().toString().equalsIgnoreCase(responseModel.getPlaces().get(i).toString())) {
                                                    Utils.hideKeyboard(TripBookingOutstationActivity.this);
                                                }
                                            }
                                        } else {
                                            binding.rvPickupAddress.setVisibility(View.GONE);
                                            binding.rvDropAddress.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Sets every label, hint and trip type tab from the localizer, then decides which trip type
     * tabs are shown.
     */
    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_9_s40_rental"));
        binding.btnContinue.setText(Localizer.getLocalizerString("k_r4_s3_book_rride"));
        binding.tvPickupAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_1_s11_pickup_n_loc")));
        binding.tvDropAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_11_s8_search_drop_location")));
        binding.tvTripDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_date")));
        binding.etTripDate.setText(Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"));
        binding.rbSingle.setText(Localizer.getLocalizerString("k_1_s40_sngl_trp"));
        binding.rbRound.setText(Localizer.getLocalizerString("k_1_s40_rnd_trp"));
        binding.tvTripEndDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_4_s40_end_date")));
        binding.etTripEndDate.setText(Localizer.getLocalizerString("k_5_s40_plz_slct_end_date"));
        binding.etPickupAddress.setHint(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
        binding.etDropAddress.setHint(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));


        //OUTSTATION
        binding.tripTypesIncludeId.tvBookingOutstation.setBackgroundResource(R.color.transparent);
        // The outstation tab is drawn as the current one, with a transparent background and white
        // text.
        binding.tripTypesIncludeId.tvBookingOutstation.setTextColor(getResources().getColor(R.color.white_new));
        binding.tripTypesIncludeId.tvBookingNow.setText(Localizer.getLocalizerString("k_10_s40_booking"));
        binding.tripTypesIncludeId.tvBookingRental.setText(Localizer.getLocalizerString("k_9_s40_rental"));
        binding.tripTypesIncludeId.tvBookingOutstation.setText(Localizer.getLocalizerString("k_9_s40_outstation"));

        setupTripTypes();
    }

    /**
     * The rental tab is shown only when both the "er" check and the "app_er" feature flag pass.
     */
    private void setupTripTypes() {
        binding.tripTypesIncludeId.layoutTypes.setVisibility(View.VISIBLE);
        boolean isInAppRental = (WebService.check("er") && controller.pref.isFeatureEnabled("app_er"));

        //RENTAL
        binding.tripTypesIncludeId.tvBookingRental.setVisibility(isInAppRental ? View.VISIBLE : View.GONE);

    }

    /**
     * Fetches categories for the current city and caches the raw response in preferences, so a
     * later lookup for the same city can rebuild the list without a request.
     */
    private void getCategories() {

        if (controller != null && city != null) {
            if (controller.getLoggedUser() != null) {
                User user = controller.getLoggedUser();

                Map<String, String> params = new HashMap<>();
                params.put("api_key", user.getApiKey());
                params.put("city_id", city.getCity_id());

                showProgress();
                controller.getCategories(this, params, true, (response, isSuccess, error) -> {

                    hideProgress();
                    if (isSuccess) {
                        String catagorytemkry = response.toString();

                        controller.pref.setCatagoryResponce(catagorytemkry);
                        //Setup Category Adapter
                        getCategory(CategoryActor.parseResponseModelList(catagorytemkry, CategoryActor.class));
                    }
                });
            }
        }
    }

    /**
     * Builds a fresh adapter on every call, so earlier estimates and the category selection are
     * discarded; a non-empty list is first sorted with CategoryActor.comparator.
     */
    private void getCategory(List<CategoryActor> activityClassList) {

        if (activityClassList.size() > 0) {
            Collections.sort(activityClassList, CategoryActor.comparator);
        }

        // Both category change callbacks are left empty, so selecting a category or tapping its
        // estimate triggers no action here.
        categoryAdapter = new CategoriesAdapter(activityClassList, TripBookingOutstationActivity.this, city, 2, true, new CategoryChangeListener() {
            @Override
            public void onCategoryChange(CategoryActor categoryActor) {
            }

            @Override
            public void onCategoryEstimateClick(CategoryActor categoryActor) {
            }
        }, 0);

        binding.rvCategories.setLayoutManager(new LinearLayoutManager(TripBookingOutstationActivity.this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvCategories.setItemAnimator(new DefaultItemAnimator());
        binding.rvCategories.setAdapter(categoryAdapter);

        // The apply coupon button is shown only when the new adapter holds at least one category.
        setupApplyCouponButton();

        // An empty list hides categories and payment. A non-empty list starts a route request,
        // whose result runs checkValidate, unless this rebuild was itself caused by a route result.
        if (activityClassList.size() == 0) {
            binding.layoutCategory.setVisibility(View.GONE);
            binding.tripPayModeLayoutIncludeId.layoutPayMethod.setVisibility(View.GONE);
        } else {
            binding.layoutCategory.setVisibility(View.VISIBLE);
            binding.tripPayModeLayoutIncludeId.layoutPayMethod.setVisibility(View.VISIBLE);
            if (!isRouteRebuild) {
                getRouteData();
            }
        }
    }

    private void setupApplyCouponButton() {
        binding.promoLayoutIncludeId.applyCoupon.setVisibility((categoryAdapter != null && categoryAdapter.getItemCount() > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * With search true the icon becomes the enabled remove button; with false it becomes the add
     * icon and is disabled, so clearing works only when the field has text.
     */
    public void manageButton(boolean isPickUp, boolean search) {

        (isPickUp ? binding.msaIvPickupSearch : binding.msaIvDropSearch).setImageResource(search ?
                R.drawable.remove_loc :
                R.drawable.add_loc);
        (isPickUp ? binding.msaIvPickupSearch : binding.msaIvDropSearch).setEnabled(search);
    }

    /**
     * Wires all listeners, the suggestion list layouts, the promo box, the trip type and the date
     * pickers, then installs an empty category list.
     */
    private void getAllView() {
        binding.tripPayModeLayoutIncludeId.layoutPayMethod.setOnClickListener(view -> showPaymentOptions());

        binding.msaIvPickupSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPickUpCencelClicked();
            }
        });
        binding.msaIvDropSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDropCancelClicked();
            }
        });

        //PICK UP
        binding.rvPickupAddress.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPickupAddress.setItemAnimator(new DefaultItemAnimator());
        //DROP UP
        binding.rvDropAddress.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDropAddress.setItemAnimator(new DefaultItemAnimator());

        setupPromo();

        // The booking now tab closes the promo box first, so the back press that follows finishes
        // this screen.
        binding.tripTypesIncludeId.tvBookingNow.setOnClickListener(v -> {
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
            onBackPressed();
        });

        binding.tripTypesIncludeId.tvBookingRental.setOnClickListener(v -> {
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);

            Intent intent = new Intent(TripBookingOutstationActivity.this, TripBookingRentalActivity.class);
            try {
                // Tries a scene transition with a single null pair and falls back to a plain start
                // if it throws; this screen finishes either way.
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(TripBookingOutstationActivity.this, new Pair[]{null}).toBundle());
            } catch (Exception e) {
                startActivity(intent);
            }
            finish();
        });

        // Picking single trip hides the end date and clears its value and label; either choice
        // runs checkValidate, which requests fresh estimates when everything is set.
        binding.rgTripType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbRound) {
                    binding.layoutEndDate.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutEndDate.setVisibility(View.GONE);
                    scheduledEndDate = null;
                    binding.etTripEndDate.setText(String.format("%s: ", Localizer.getLocalizerString("k_5_s40_plz_slct_end_date")));
                }
                checkValidate();
            }
        });

        binding.btnContinue.setOnClickListener(v -> {
            // Unless the "endemo" check passes, a missing phone or an empty email opens the
            // incomplete profile popup instead of booking.
            if (!(WebService.check("endemo")) && (controller.getLoggedUser().getUPhone() == null || Utils.isNullOrEmpty(controller.getLoggedUser().getUEmail()))) {
                showIncompleteProfilePopup();
            } else {
                if (validDetails()) {
                    // With a negative wallet the outstanding balance alert is shown, at most one
                    // at a time, and nothing is booked.
                    if (controller.isUserWalletNegative()) {
                        if (negaviteBalancePopup == null || !negaviteBalancePopup.isShowing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(TripBookingOutstationActivity.this);
                            builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
                            builder.setMessage(Localizer.getLocalizerString("com_msg_wallet_outstanding"));
                            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    negaviteBalancePopup = null;
                                    return;
                                }
                            });
                            negaviteBalancePopup = builder.create();
                            negaviteBalancePopup.show();
                        }
                        return;
                    } else {
                        // Disabled against double taps; it is re-enabled when the rider is
                        // offline, leaves the favourite driver screen without a choice, or the
                        // save fails.
                        binding.btnContinue.setEnabled(false);

                        String pickup = binding.etPickupAddress.getText().toString();
                        String drop = binding.etDropAddress.getText().toString();

                        CategoryActor categoryActor = categoryAdapter.getCatagoriesSelected();
                        if (city != null) {

                            String category_id = categoryAdapter.getCatagoriesSelected().getCategory_id();
                            // If the selected category has favourite drivers, the rider first
                            // picks one and the save request names that driver; otherwise the trip
                            // is saved and nearby drivers are searched afterwards.
                            List<FavDriverModel> attachedDrivers = controller.getFavDriversResponse(category_id);
                            if (attachedDrivers.size() > 0) {
                                showFavDriverSelectionPage(category_id);
                            } else {
                                callTripApi(null);
                            }

                        } else {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        binding.etTripDate.setOnClickListener(v -> {
            if (singleDateTimePicker != null) {
                singleDateTimePicker.dismiss();
                singleDateTimePicker = null;
            }
            // The earliest start is now plus the "out_time" constant in minutes; for example "120"
            // at 10:00 gives 12:00 as the minimum and default.
            int adminHeadWay = Integer.parseInt(controller.getConstantsValueForKey("out_time"));
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.add(Calendar.MINUTE, adminHeadWay);

            singleDateTimePicker = new SingleDateAndTimePickerDialog.Builder(this)
                    .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(final SingleDateAndTimePicker picker) {
                            // Minimum and default are set again 500 ms after the picker is shown,
                            // on the main thread.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    picker.setMinDate(dateCalendar.getTime());
                                    picker.setDefaultDate(dateCalendar.getTime());
                                }
                            }, 500);
                        }
                    })
                    .curved().mustBeOnFuture()
                    .title(Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"))
                    .mainColor(getResources().getColor(R.color.text_color_black_new))
                    .minDateRange(dateCalendar.getTime())
                    .defaultDate(dateCalendar.getTime())
                    .listener(date -> {
                                Calendar c = Calendar.getInstance();
                                // A start after an already chosen end is rejected, as is one
                                // earlier than now; an accepted date is stored both as a Date and
                                // as a server string, and the label shows its local form.
                                if (scheduledEndDate != null && scheduledEndDate.before(date)) {
                                    Toast.makeText(controller, Localizer.getLocalizerString("k_6_s40_plz_slct_bfr_end_date"), Toast.LENGTH_SHORT).show();
                                } else if (date.getTime() >= c.getTimeInMillis()) {
                                    scheduledDate = date;
                                    tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat(date);

                                    String displayDate = Utils.convertServerDateToAppLocalDate(tripdate);

                                    binding.etTripDate.setText(displayDate);
                                    checkValidate();
                                } else {
                                    Toast.makeText(controller, Localizer.getLocalizerString("k_r31_s8_select_future_date"), Toast.LENGTH_SHORT).show();
                                }
                            }
                    ).build();
            singleDateTimePicker.display();
        });

        binding.etTripEndDate.setOnClickListener(v -> {
            if (singleDateTimePicker != null) {
                singleDateTimePicker.dismiss();
                singleDateTimePicker = null;
            }
            // The end picker needs a start date and uses it as both minimum and default.
            if (scheduledDate == null) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_7_s40_plz_slct_start_date_fst"), Toast.LENGTH_SHORT).show();
                return;
            }

            singleDateTimePicker = new SingleDateAndTimePickerDialog.Builder(this)
                    .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(final SingleDateAndTimePicker picker) {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    picker.setMinDate(scheduledDate);
                                    picker.setDefaultDate(scheduledDate);
                                }
                            }, 500);
                        }
                    })
                    .curved().mustBeOnFuture()
                    .title(Localizer.getLocalizerString("k_5_s40_plz_slct_end_date"))
                    .mainColor(getResources().getColor(R.color.text_color_black_new))
                    .minDateRange(scheduledDate)
                    .defaultDate(scheduledDate)
                    .listener(date -> {
                                Calendar c = Calendar.getInstance();
                                c.setTime(scheduledDate);

                                // An end equal to or after the start is accepted, for example a
                                // start and end both at 5 Mar 09:00.
                                if (date.getTime() >= c.getTimeInMillis()) {
                                    scheduledEndDate = date;
                                    tripEndDate = AppUtil.getCurrentDateInGMTZeroInServerFormat(date);

                                    String displayDate = Utils.convertServerDateToAppLocalDate(tripEndDate);

                                    binding.etTripEndDate.setText(displayDate);
                                    checkValidate();
                                } else {
                                    Toast.makeText(controller, Localizer.getLocalizerString("k_8_s40_plz_slct_ftr_start_date"), Toast.LENGTH_SHORT).show();
                                }
                            }
                    ).build();
            singleDateTimePicker.display();
        });

        // Installs an empty category list at start-up so categoryAdapter and the layout state
        // exist before any lookup returns.
        getCategory(new ArrayList<>());
        setupApplyCouponButton();
    }


    /**
     * Kept so that repeated booking taps do not stack a second profile popup on a visible one.
     */
    AlertDialog incompleteProfilePopupDialog = null;

    private void showIncompleteProfilePopup() {
        if (incompleteProfilePopupDialog != null) {
            if (incompleteProfilePopupDialog.isShowing()) {
                return;
            }
        }
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(TripBookingOutstationActivity.this);
        aBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        aBuilder.setMessage(Localizer.getLocalizerString("k_s4_ncmplt_prfl"));
        aBuilder.setCancelable(false);
        // The dialog cannot be cancelled, so it can be left only through OK, which opens the
        // profile screen.
        aBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(TripBookingOutstationActivity.this, ProfileActivity.class);
            startActivity(intent);
        });
        aBuilder.setCancelable(false);
        incompleteProfilePopupDialog = aBuilder.create();
        incompleteProfilePopupDialog.show();
    }

    /**
     * Sets the promo texts and wires the three promo controls: open the entry box, clear the code,
     * and apply the code.
     */
    private void setupPromo() {
        binding.promoLayoutIncludeId.fareApplyPromo.setText(Localizer.getLocalizerString("k_r45_s3_apply"));
        binding.promoLayoutIncludeId.fareEtPromocode.setHint(Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code"));
        binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
        binding.promoLayoutIncludeId.applyCoupon.setTypeface(typeface);

        // Swaps the apply button for the entry box, focuses the code field and asks for the soft
        // keyboard.
        binding.promoLayoutIncludeId.applyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.GONE);
                binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.VISIBLE);
                binding.promoLayoutIncludeId.fareEtPromocode.requestFocus();
                if (getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(getCurrentFocus(), 0);
                }
            }
        });

        // Removes the code from the adapter and the box, then estimates again without a promo.
        binding.promoLayoutIncludeId.ivClearPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryAdapter.setPromo("");
                binding.promoLayoutIncludeId.fareEtPromocode.setText("");
                fareEstimate();
            }
        });

        binding.promoLayoutIncludeId.fareApplyPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code shows a toast and closes the box without sending a request.
                if (binding.promoLayoutIncludeId.fareEtPromocode.getText().toString().length() == 0) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"), Toast.LENGTH_SHORT).show();
                    binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
                    binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
                    return;
                }
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    // Throws when nothing has focus; that case is ignored and the estimate still
                    // runs.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }

                fareEstimate();
            }
        });
    }

    /**
     * Set only by setBookingPrice.
     */
    private double fareAmount = 0, baseFare;

    /**
     * Computes a day-based price from the selected category's per-day rate plus the city tax; it
     * needs both dates, a city and a selected category, and otherwise resets both amounts to zero.
     */
    private void setBookingPrice() {

        if (scheduledDate != null && scheduledEndDate != null && city != null && categoryAdapter.getCatagoriesSelected() != null) {

            Calendar start = Calendar.getInstance(); start.setTime(scheduledDate);
            Calendar end = Calendar.getInstance(); end.setTime(scheduledEndDate);

            // Calendar months are zero-based, so 1 is added to build the LocalDate; the time of
            // day is dropped.
            LocalDate date1 = LocalDate.of(start.get(Calendar.YEAR), start.get(Calendar.MONTH)+1, start.get(Calendar.DAY_OF_MONTH));
            LocalDate date2 = LocalDate.of(end.get(Calendar.YEAR), end.get(Calendar.MONTH)+1, end.get(Calendar.DAY_OF_MONTH));

            long diffDays = ChronoUnit.DAYS.between(date1, date2);

            // Days are counted inclusively: a start on the 3rd and an end on the 5th gives 2 + 1 =
            // 3 days; with cat_ppd "1500" the base fare is 4500, and a city tax of "5" adds 225
            // for a total of 4725.
            baseFare = (diffDays+1) * Double.parseDouble(categoryAdapter.getCatagoriesSelected().getCat_ppd());

            double taxAmount = (baseFare * Float.parseFloat(city.getCity_tax())) / 100;
            fareAmount = (baseFare + taxAmount);
        }else{
            fareAmount = 0; baseFare = 0;
        }
    }

    /**
     * Saves the trip with the selected category's server estimate; driverToRequest is the chosen
     * favourite driver, or null to search nearby drivers afterwards.
     */
    private void callTripApi(Driver driverToRequest) {

        if (pickDropModel == null) {
            binding.btnContinue.setEnabled(true);
            return;
        }
        // When offline, a toast is shown and the button is enabled again.
        if (!controller.myHelper.isOnline(this)) {
            binding.btnContinue.setEnabled(true);
            Toast.makeText(TripBookingOutstationActivity.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
        } else {
            // A second call while a save is pending returns at once and leaves the button
            // disabled.
            if (isCalling) {
                return;
            }
            isCalling = true;
            Map<String, String> params = new HashMap<>();

            CategoryActor currentCategors = categoryAdapter.getCatagoriesSelected();

            // validDetails has already required an estimate on the selected category before either
            // booking path calls this.
            EstimateFareModel estimateFareModel = currentCategors.getEstimateFareModel();

            RouteNew shortestRoute = pickDropModel.getShortestRoute();

            // Same conversions as in fareEstimate, but without rounding the minutes up: 5430 s is
            // sent as 90.5 minutes.
            double routeMinutes = (double) shortestRoute.getDuration().getValue() / 60;
            double routeDistance = controller.convertDistanceKmToUnit((double) shortestRoute.getDistance().getValue() * 0.001, city.getCity_id());
            String distanceUnit = controller.checkCityDistanceUnit(city.getCity_id());

            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("user_id", controller.getLoggedUser().getUserId());

            // driver_id is sent only when a favourite driver was chosen.
            if (driverToRequest != null && driverToRequest.getDriverId() != null) {
                params.put("driver_id", driverToRequest.getDriverId());
            }

            params.put("city_id", city.getCity_id());
            params.put("category_id", currentCategors.getCategory_id());

            params.put("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
            params.put("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
            // The drop address is sent under three keys.
            params.put("trip_search_result_addr", pickDropModel.dropAddress);
            params.put("trip_searched_addr", pickDropModel.dropAddress);
            params.put("trip_to_loc", pickDropModel.dropAddress);

            params.put("trip_status", "request");
            // Trips are saved as ride-later requests for the picked start date.
            params.put("is_ride_later", "1");
            params.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
            params.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
            params.put("trip_date", tripdate);
            // The end date is sent only for a round trip.
            if (binding.rgTripType.getCheckedRadioButtonId() == R.id.rbRound) {
                params.put("trip_end_date", tripEndDate);
            }

            params.put("trip_from_loc", pickDropModel.pickUpAddress);

            params.put("is_share", pickDropModel.getIsRideSharing());

            params.put("trip_distance", controller.formatDistanceValueForServer(routeDistance));
            params.put("trip_dunit", distanceUnit);
            params.put("trip_currency", city.getCity_cur());

            String newJson = "";
            // Fare fields come from the server estimate, not from local arithmetic.
            params.put("tax_amt", estimateFareModel.getTaxAmt());
            params.put("trip_base_fare", estimateFareModel.getTripBaseFare());

            params.put("trip_comp_commision", estimateFareModel.getTripCompCommission());
            params.put("trip_driver_commision", estimateFareModel.getTripDriverCommission());

            params.put("trip_total_time", controller.formatTimeValueForServer(routeMinutes));

            // Promo fields are sent only when the estimate carried a promo code.
            if (estimateFareModel.getPromoCode() != null) {
                params.put("promo_id", estimateFareModel.getPromoId());
                params.put("trip_promo_code", estimateFareModel.getPromoCode());
                params.put("trip_promo_amt", estimateFareModel.getTripPromoAmt());
            }

            params.put("trip_pay_amount", estimateFareModel.getTripPayAmount());
            if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
                params.put("pickup_notes", pickDropModel.pickUpAddressDetails);
            }
            params.put("seats", "1");
            // The whole estimate, including any exchange snapshot, is serialised into est_data; if
            // serialisation fails an empty string is sent.
            try {
                Gson gson = new Gson();
                newJson = gson.toJson(estimateFareModel);
            } catch (Exception e) {
                Log.e(TAG, "callTripApi: " + e.getMessage(), e);
            }
            params.put("est_data", newJson);

            // is_oneway is the inverse of the is_round value used for the estimate.
            params.put("is_oneway", (binding.rgTripType.getCheckedRadioButtonId() == R.id.rbRound) ? "0" : "1");
            params.put("trip_type", "outstation");
            params.put("cat_name", currentCategors.getCat_name());

            // payMode starts as "Cash"; pay_card is added only when a card has been chosen.
            params.put("trip_pay_mode", payMode);
            if (paymentMethod != null) {
                params.put("pay_card", paymentMethod.getId());
            }

            showProgress();
            String url = ROOT_URL + "tripapi/save?";
            WebService.executeRequest(this, params, url, (response, isSuccess, error) -> {
                // The guard is reset first so the rider can retry after a failure.
                isCalling = false;
                hideProgress();
                if (isSuccess) {

                    TripHistory trip = null;
                    ParseJson parseJson = new ParseJson();
                    trip = parseJson.getTripDetails(response.toString());

                    // When the trip cannot be parsed no driver is notified and no route is stored,
                    // but the success dialog still appears.
                    if (trip != null) {
                        controller.createReferenceForTripChat(trip);
                        // Without a favourite driver a nearby search is run; with one, only that
                        // driver is notified. The planned polyline is stored either way.
                        if (driverToRequest == null) {
                            getNearbyDriversForTripAfterTripCreated(trip);
                        } else {
                            sendDriverPushNotificationToDriver(trip, driverToRequest);
                        }
                        addTripRoute(trip.getTripId(), shortestRoute.getPolyline());
                    }

                    try {
                        // The message ends with the scheduled start converted to local display
                        // form.
                        String tripMsg = Localizer.getLocalizerString("k_r41_s3_ride_scheduled_1");
                        String formattedDate = AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate);
                        String appFormattedDate = Utils.convertServerDateToAppLocalDate(formattedDate);
                        tripMsg = tripMsg + " " + appFormattedDate;
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(TripBookingOutstationActivity.this);
                        builder1.setMessage("" + tripMsg);
                        builder1.setCancelable(false);
                        builder1.setInverseBackgroundForced(false);
                        builder1.setPositiveButton(
                                Localizer.getLocalizerString("k_18_s4_Ok"),
                                (dialog1, id) -> {
                                    dialog1.dismiss();
                                    processAfterTripCreated();
                                });
                        // Dismissal clears successPopup, which tells the delayed task below that
                        // the rider has already moved on.
                        builder1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                successPopup = null;
                            }
                        });

                        successPopup = builder1.create();
                        successPopup.show();

                        // If the dialog is still showing after 10 seconds the app continues on its
                        // own; tapping OK dismisses it first, so the delayed task finds null and
                        // does nothing, and home is not opened twice.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (successPopup == null) return;

                                processAfterTripCreated();
                            }
                        }, 10000);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    binding.btnContinue.setEnabled(true);
                }
            });
        }
    }

    /**
     * Clears the selection and opens the home screen as a new, cleared task so the booking screens
     * are removed; any exception is swallowed.
     */
    private void processAfterTripCreated() {
        try {
            if (successPopup != null) {
                successPopup.dismiss();
                successPopup = null;
            }

            //CLEAR THE ACTIVITY STACK AND MOVE TO HOME SCREEN
            if (pickDropModel != null) {
                pickDropModel.clearPickAndDropInfo();
            }
            Intent home = new Intent(TripBookingOutstationActivity.this, Utils.getHomeScreenClass());
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(home);
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Stores the planned route polyline for the new trip; a null polyline is sent as an empty
     * string and the response is only logged.
     */
    public void addTripRoute(String tripId, String polyline) {

        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", tripId);
        if (polyline == null) {
            polyline = "";
        }
        params.put("req_route_data", polyline);

        WebService.executeRequest(this, params, ROOT_URL + "tripdataapi/addupdatedata", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                if (isSuccess) {
                    Log.d("TripRoute", response.toString());
                }
            }
        });
    }

    /**
     * Prepares the radius search: the "driver_radius" constant is used unless the category gives a
     * non-empty, non-zero radius for the trip date; index 0 and the radius setting are stored in
     * preferences, and the list of drivers already notified is cleared.
     */
    private void getNearbyDriversForTripAfterTripCreated(TripHistory trip) {
        if (trip == null) {
            return;
        }

        CategoryActor catagories = controller.getCategoryById(trip.getCategory_id());
        String driverRadius = controller.getConstantsValueForKey("driver_radius");

        String otherRadii = catagories.getRadius(Utils.convertServerDateToAppLocalDateType(trip.getTripDate()));
        driverRadius = Utils.isNullOrEmptyOrZero(otherRadii) ? driverRadius : otherRadii;

        controller.pref.setRadiusIndex(0);
        controller.pref.setRadiusJson(driverRadius);
        controller.clearDriverListNotificationSent();

        searchNearbyDriversForTripAfterTripCreated(0, driverRadius, trip);
    }

    // Searches nearby drivers, widening the radius step by step until drivers are found
    private void searchNearbyDriversForTripAfterTripCreated(int radiusIndex, String driverRadius, TripHistory trip) {

        if (controller == null || controller.getLoggedUser() == null || trip == null) {
            return;
        }

        User user = controller.getLoggedUser();

        // A null radius means the steps are exhausted, so the search stops.
        String maxRadius = Utils.getRadiusForIndex(radiusIndex, driverRadius);
        if (maxRadius == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("category_id", trip.getCategory_id());
        params.put("lat", "" + trip.getTripScheduledPickLat());
        params.put("lng", "" + trip.getTripScheduledPickLng());
        params.put("miles", maxRadius);
        params.put("city_id", trip.getCity_id());
        String url = ROOT_URL + "driverapi/getnearbydriverlistsver1";

        WebService.executeRequest(TripBookingOutstationActivity.this, params, url, false, "searchNearbyDriversForTripBeforeTripCreated", (response, isSuccess, error) -> {
            if (isSuccess) {

                List<Driver> driverList = Driver.parseResponseModelList(response.toString(), Driver.class);

                List<Driver> filteredDriverList = controller.getFilteredDrivers(driverList);

                // Any filtered drivers are all notified at once; with none, the next radius index
                // is tried if it exists. For example, a setting with three steps tries indexes 0,
                // 1 and 2 and then stops without notifying anyone.
                if (filteredDriverList.size() > 0) {
                    sendDriverPushNotificationToAllDriver(filteredDriverList, trip);
                } else {
                    int nextRadiusIndex = radiusIndex + 1;
                    String maxRadius2 = Utils.getRadiusForIndex(nextRadiusIndex, driverRadius);
                    if (maxRadius2 != null) {
                        searchNearbyDriversForTripAfterTripCreated(nextRadiusIndex, driverRadius, trip);
                    }
                }
            }
        });
    }

    /**
     * Notifies a list of drivers about a new trip request; driver ids and their evn flags are
     * joined in the same order, and device tokens are split into android and ios lists.
     */
    private void sendDriverPushNotificationToAllDriver(List<Driver> driverList, TripHistory trip) {

        if (driverList != null && driverList.size() > 0 && trip != null && trip.getTripId() != null) {
            ArrayList<String> drivers = new ArrayList<>();
            ArrayList<Object> driver_evn = new ArrayList<>();
            ArrayList<String> tokenAndroid = new ArrayList<>();
            ArrayList<String> tokenIos = new ArrayList<>();

            for (Driver driver : driverList) {
                drivers.add(driver.getDriver_id());
                driver_evn.add(driver.is_evn());
                // Only device type "Android" goes to the android list; any other type, null
                // included, goes to the ios list, and empty tokens are skipped.
                if (driver.getD_device_type() != null && driver.getD_device_type().equals("Android")) {
                    if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                        tokenAndroid.add(driver.getD_device_token());
                    }
                } else {
                    if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                        Log.d("driverTockenIDIos", driver.getD_device_token() + "");
                        tokenIos.add(driver.getD_device_token());
                    }
                }
            }
            Map<String, String> sendNotificationParams = new HashMap<>();

            sendNotificationParams.put("content-available", "1");

            sendNotificationParams.put("api_key", controller.getLoggedUser().getApiKey());
            sendNotificationParams.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
            sendNotificationParams.put("trip_id", trip.getTripId());
            sendNotificationParams.put("trip_status", "request");
            sendNotificationParams.put("sound", Utils.getSoundFileFromStatus("request"));
            sendNotificationParams.put("is_share", trip.getIs_share());

            // Each list is sent only when non-empty.
            if (drivers.size() > 0) {
                sendNotificationParams.put("drivers", TextUtils.join(",", drivers));
            }
            if (driver_evn.size() > 0) {
                sendNotificationParams.put("driver_evn", TextUtils.join(",", driver_evn));
            }
            if (tokenIos.size() > 0) {
                sendNotificationParams.put("ios", TextUtils.join(",", tokenIos));
            }
            if (tokenAndroid.size() > 0) {
                sendNotificationParams.put("android", TextUtils.join(",", tokenAndroid));
            }
            // The full trip is serialised into the data field of the notification.
            String tripDataString = Utils.prepareRequestData(trip);
            sendNotificationParams.put("data", tripDataString);
            String sendNotificationUrl = ROOT_URL + "tripapi/sendnotificationontripsave?";

            // The response is ignored.
            WebService.executeRequest(TripBookingOutstationActivity.this, sendNotificationParams, sendNotificationUrl, false, (response, isSuccess, error) -> {
            });
        }
    }

    /**
     * Same notification as above, built for the single chosen favourite driver.
     */
    private void sendDriverPushNotificationToDriver(TripHistory trip, Driver driverToRequest) {

        if (driverToRequest != null && trip != null && trip.getTripId() != null) {
            ArrayList<String> drivers = new ArrayList<>();
            ArrayList<Object> driver_evn = new ArrayList<>();
            ArrayList<String> tokenAndroid = new ArrayList<>();
            ArrayList<String> tokenIos = new ArrayList<>();

            drivers.add(driverToRequest.getDriver_id());
            driver_evn.add(driverToRequest.is_evn());

            if (driverToRequest.getD_device_type() != null && driverToRequest.getD_device_type().equals("Android")) {
                if (driverToRequest.getD_device_token() != null && !driverToRequest.getD_device_token().equals("")) {
                    tokenAndroid.add(driverToRequest.getD_device_token());
                }
            } else {
                if (driverToRequest != null && driverToRequest.getD_device_token() != null && !driverToRequest.getD_device_token().equals("")) {
                    Log.d("driverTockenIDIos", driverToRequest.getD_device_token() + "");
                    tokenIos.add(driverToRequest.getD_device_token());
                }
            }
            Map<String, String> sendNotificationParams = new HashMap<>();

            sendNotificationParams.put("content-available", "1");

            sendNotificationParams.put("api_key", controller.getLoggedUser().getApiKey());
            sendNotificationParams.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
            sendNotificationParams.put("trip_id", trip.getTripId());
            sendNotificationParams.put("trip_status", "request");
            sendNotificationParams.put("sound", Utils.getSoundFileFromStatus("request"));
            sendNotificationParams.put("is_share", trip.getIs_share());

            if (drivers.size() > 0) {
                sendNotificationParams.put("drivers", TextUtils.join(",", drivers));
            }
            if (driver_evn.size() > 0) {
                sendNotificationParams.put("driver_evn", TextUtils.join(",", driver_evn));
            }
            if (tokenIos.size() > 0) {
                sendNotificationParams.put("ios", TextUtils.join(",", tokenIos));
            }
            if (tokenAndroid.size() > 0) {
                sendNotificationParams.put("android", TextUtils.join(",", tokenAndroid));
            }
            String tripDataString = Utils.prepareRequestData(trip);
            sendNotificationParams.put("data", tripDataString);
            String sendNotificationUrl = ROOT_URL + "tripapi/sendnotificationontripsave?";

            WebService.executeRequest(TripBookingOutstationActivity.this, sendNotificationParams, sendNotificationUrl, false, (response, isSuccess, error) -> {
            });
        }
    }


    /**
     * Checks in order, and the first failure shows a toast and returns false: pickup text, drop
     * text, start date, end date for round trips, a selected category, and an estimate on that
     * category with a route available.
     */
    private boolean validDetails() {
        String pickup = binding.etPickupAddress.getText().toString();
        String drop = binding.etDropAddress.getText().toString();

        if (pickup.isEmpty()) {
            binding.etPickupAddress.requestFocus();
            Toast.makeText(controller, Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (drop.isEmpty()) {
            binding.etDropAddress.requestFocus();
            Toast.makeText(controller, Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (tripdate == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (tripEndDate == null && binding.rgTripType.getCheckedRadioButtonId() == R.id.rbRound) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_5_s40_plz_slct_end_date"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (categoryAdapter.getCatagoriesSelected() == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_31_s7_select_category"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (categoryAdapter.getCatagoriesSelected().getEstimateFareModel() == null || !pickDropModel.isShortestRouteAvailable()) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_fill_all_fields"), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens the favourite driver list for the category; a returned driver leads straight to the
     * save request, and any other result re-enables the book button.
     */
    private void showFavDriverSelectionPage(String categoryId) {
        Intent intent = new Intent(TripBookingOutstationActivity.this, FavouriteDriverSelectionActivity.class);
        intent.putExtra("categoryId", categoryId);
        activityLauncher.launch(intent, activityResult -> {
            if (activityResult.getResultCode() == RESULT_OK && activityResult.getData() != null) {
                Intent data = activityResult.getData();

                Driver driver = (Driver) data.getSerializableExtra("driver");

                callTripApi(driver);
            } else {
                binding.btnContinue.setEnabled(true);
            }
        });
    }

    /**
     * successPopup is read by the 10-second task after a save; negaviteBalancePopup keeps the
     * wallet alert from stacking.
     */
    private AlertDialog successPopup = null, negaviteBalancePopup = null;
    /**
     * One of "Cash", "Wallet" or "Card"; setPayMode turns "Card" without a card back into "Cash".
     */
    public String payMode = "Cash";
    public Data paymentMethod = null;

    /**
     * Bottom sheet of payment choices for a city; it shows only the methods named in the city's
     * pay options and reports the choice back to the activity.
     */
    public static class ActionSheetDialog extends DialogFragment {
        private City city;
        private TripBookingOutstationActivity activity;
        private final Controller controller;

        /** Used when the system re-creates the sheet; onCreateView then takes the activity and the saved city. */
        public ActionSheetDialog() {
            this.controller = Controller.getInstance();
        }

        public ActionSheetDialog(TripBookingOutstationActivity activity, City city) {
            this.activity = activity;
            this.city = city;
            this.controller = Controller.getInstance();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            actionsheetBinding = FragActionsheetBinding.inflate(inflater, container, false);
            // After the system re-creates the sheet, the activity comes from the host and the city
            // from the state saved in onSaveInstanceState.
            if (activity == null) {
                activity = (TripBookingOutstationActivity) getActivity();
                city = (City) savedInstanceState.getSerializable("city");
            }
            handleView();
            return actionsheetBinding.getRoot();
        }

        public void handleView() {

            // Options are matched as substrings: "cash,stripe" shows cash and card but not wallet,
            // and wallet additionally needs the "ewl" check.
            String city_pay_options = city.getCity_pay_options();

            if (WebService.check("ewl")) {
                if (city_pay_options.contains("wallet")) {
                    actionsheetBinding.actionWallet.setVisibility(View.VISIBLE);
                } else {
                    actionsheetBinding.actionWallet.setVisibility(View.GONE);
                }
            } else {
                actionsheetBinding.actionWallet.setVisibility(View.GONE);
            }


            if (city_pay_options.contains("stripe")) {
                actionsheetBinding.actionCard.setVisibility(View.VISIBLE);
            } else {
                actionsheetBinding.actionCard.setVisibility(View.GONE);
            }


            if (city_pay_options.contains("cash")) {
                actionsheetBinding.actionCash.setVisibility(View.VISIBLE);
            } else {
                actionsheetBinding.actionCash.setVisibility(View.GONE);
            }

            actionsheetBinding.actionCancel.setOnClickListener(view -> dismiss());
            actionsheetBinding.actionCash.setOnClickListener(view -> {
                dismiss();
                // Cash and wallet set the mode directly; card goes through the payment method
                // picker.
                activity.setPayMode("Cash");
            });
            actionsheetBinding.actionWallet.setOnClickListener(view -> {
                dismiss();
                activity.setPayMode("Wallet");
            });
            actionsheetBinding.actionCard.setOnClickListener(view -> {
                dismiss();
                activity.setPaymentMethod();
            });
            actionsheetBinding.actionMainView.setOnClickListener(view -> dismiss());

            setPayWithDialogLocalizeData();
        }

        private FragActionsheetBinding actionsheetBinding;

        private void setPayWithDialogLocalizeData() {
            actionsheetBinding.actionSheetTitle.setText(Localizer.getLocalizerString("k_r38_s9_pay_with"));
            actionsheetBinding.actionCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
            actionsheetBinding.actionCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));
            actionsheetBinding.actionWallet.setText(Localizer.getLocalizerString("k_r39_s9_wallet"));
            actionsheetBinding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The city is saved so a re-created sheet can rebuild its options.
            outState.putSerializable("city", city);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Frameless, translucent style, so the sheet's own layout draws its backdrop; tapping
            // that backdrop dismisses the sheet.
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }
    }

    /**
     * Opens the payment method list; a returned method object switches to card mode, and any other
     * result leaves the current mode unchanged.
     */
    private void setPaymentMethod() {
        Intent i = new Intent(TripBookingOutstationActivity.this, PaymentMethodsActivity.class);
        i.putExtra("isFromRide", true);
        activityLauncher.launch(i, activityResult -> {
            if (activityResult.getResultCode() == RESULT_OK && activityResult.getData() != null) {
                String paymentMethodJson = activityResult.getData().getStringExtra("paymentMethod");
                Data paymentMethod = (Data) activityResult.getData().getSerializableExtra("paymentMethodObj");

                if (paymentMethod != null) {
                    setPayMode("Card", paymentMethod);
                }
            }
        });
    }

    /**
     * Payment options need a served city; without one a service unavailable toast is shown.
     */
    private void showPaymentOptions() {

        if (city != null) {
            ActionSheetDialog sheetbottom = new ActionSheetDialog(TripBookingOutstationActivity.this, city);
            sheetbottom.show(getSupportFragmentManager().beginTransaction(), "Action");
            sheetbottom.setCancelable(false);
        } else {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets to cash with no card and refreshes the pay mode label and icon.
     */
    public void clearPayMode() {
        this.payMode = "Cash";
        this.paymentMethod = null;
        setPayMode(payMode);
    }

    private void setPayMode(String payMode) {
        setPayMode(payMode, null);
    }

    /**
     * Stores the mode and card and updates the label: a card shows "****" plus its last four
     * digits, for example "****4242", and other modes use Utils.getPayMode.
     */
    private void setPayMode(String payMode, Data paymentMethod) {
        if (payMode.equalsIgnoreCase("Card") && paymentMethod == null) {
            payMode = "Cash";
        }
        this.payMode = payMode;
        this.paymentMethod = paymentMethod;
        binding.tripPayModeLayoutIncludeId.tvPayMethod.setText(this.payMode.equalsIgnoreCase("Card") ? getPaymentMethodCardLast4() : Utils.getPayMode(this.payMode));
        binding.tripPayModeLayoutIncludeId.ivPayMethod.setImageResource(Utils.getPayModeIcon(this.payMode));
    }

    private String getPaymentMethodCardLast4() {
        if (this.paymentMethod != null && this.paymentMethod.getCard() != null) {
            return String.format("****%s", this.paymentMethod.getCard().getLast4());
        }
        return "";
    }

    /**
     * Latest fix from onLocationChanged, used only to bias autocomplete results.
     */
    private Location location = null;

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        hideProgress();
    }

    @Override
    public void onDirectionFinderStart() {
        hideProgress();
    }

    /**
     * True while categories are rebuilt after a route arrives, so no new route lookup starts.
     */
    private boolean isRouteRebuild = false;

    /**
     * Stores the route, then runs checkValidate with isRouteRebuild raised for that synchronous
     * call, so a category rebuild inside it does not start another route lookup and loop back
     * here.
     */
    @Override
    public void onDirectionFinderSuccess(RouteNew route) {
        hideProgress();
        pickDropModel.setRoutePolyline(route);
        isRouteRebuild = true;
        checkValidate();
        isRouteRebuild = false;
    }

    @Override
    public void onDirectionFinderSuccess(RouteNew route, int i) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
