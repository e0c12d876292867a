/*
 * Books a recurring taxi trip: the user picks pickup and drop points from Google Places
 * suggestions, a service city is resolved from the pickup point, and that city's vehicle
 * categories are loaded and priced from a route-based fare estimate. The user then sets start
 * date, time, end date, weekdays, passengers, promo code and payment mode, and submits. A pickup
 * choice runs getCurrentCityCategories, which feeds getCategories or getCategory, then
 * getRouteData, then onDirectionFinderSuccess, then checkValidate and finally fareEstimate.
 * Submitting runs validDetails and a wallet check, then either the favourite driver screen or
 * callTripApi, which stores the route and notifies drivers. Pickup, drop and route live in the
 * PickDropSelectionModel held by the Controller, while city, categoryAdapter and several busy
 * flags are activity fields.
 */
package com.velratra.taxizoneclients.modules.recurringModule;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseActivity;
import com.velratra.taxizoneclients.activities.FairPolicyActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityBookingRecurringBinding;
import com.velratra.taxizoneclients.databinding.DialogLayoutBinding;
import com.velratra.taxizoneclients.databinding.FragActionsheetBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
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
import com.velratra.taxizoneclients.modules.recurringModule.adapter.PassengersAdapter;
import com.velratra.taxizoneclients.modules.recurringModule.adapter.TripTypeAdapter;
import com.velratra.taxizoneclients.modules.recurringModule.adapter.WeekDaysAdapter;
import com.velratra.taxizoneclients.modules.recurringModule.model.Passenger;
import com.velratra.taxizoneclients.modules.recurringModule.model.TripType;
import com.velratra.taxizoneclients.modules.recurringModule.model.WeekDay;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.CategoryChangeListener;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Route lookups started by getRouteData report back through the DirectionFinderListener methods
 * near the end of the class. Location and provider callbacks also arrive there.
 */
public class TripBookingRecurringActivity extends BaseActivity implements DirectionFinderListener {
    private static final String TAG = TripBookingRecurringActivity.class.getSimpleName();
    /**
     * Static, so other classes can read it. It is true only between onResume and onPause of an
     * instance of this screen.
     */
    public static boolean isActivityOpened = false;
    public Controller controller;
    /**
     * Replaced as a whole by the list returned from PassengersActivity, and never left null. Its
     * size is the booking's seat count, and validDetails checks that size against the selected
     * category's capacity.
     */
    ArrayList<Passenger> selectedPassengersList = new ArrayList<>();
    private ActivityBookingRecurringBinding binding;
    private CategoriesAdapter categoryAdapter;
    private TripTypeAdapter tripTypeAdapter;
    private WeekDaysAdapter weekDaysAdapter;
    private static final int REQUEST_CODE_PASSENGERS_SELECTION = 724;
    private static final int REQUEST_CODE_FAV_DRIVER_SELECTION = 734;
    private TextView tvTripDate, tvTripTime, tvTripEndDate, tvPassengers, apply_coupon;
    public TextView tvPayMethod;
    public ImageView ivPayMethod;
    ImageView ivClearPickUp, ivClearDrop;
    private ImageView ivClearPromo;
    private EditText etPickupAddress, etDropAddress, etAddDetails;
    EditText fare_et_promocode;
    private RecyclerView rvCategories, rvTripType, rvWeekDays, rvPickupAddress, rvDropAddress;
    private Button btnContinue;
    private Pattern pattern = Pattern.compile("\\d+");
    /**
     * scheduledDate and scheduledEndDate carry the chosen days. scheduledTime carries a full date,
     * but getDateWithTime uses only its hour, minute and second, copying them onto both days
     * before they are sent.
     */
    private Date scheduledDate, scheduledEndDate, scheduledTime;
    private ScrollView parentScrollLayout;
    /**
     * Taken from the Controller in onCreate. It holds the pickup and drop flags, addresses,
     * coordinates and route that the estimate and the booking request read, and it is cleared
     * after a successful booking.
     */
    private PickDropSelectionModel pickDropModel = null;
    /**
     * flag true means the next text change came from typing and may query suggestions. It is set
     * false before text is set from code, and each watcher sets it back to true after every
     * change. isEstimateLoading stops overlapping estimate requests. isCalling stops a second
     * booking request until the first one answers.
     */
    private boolean flag = false, isEstimateLoading, isCalling = false;
    private boolean isKeyboardListenerAdded = false;
    /**
     * Resolved only by getCurrentCityCategories. Null means the pickup is outside every service
     * area or inside a red zone. While it is null, estimates, payment options and booking are all
     * refused.
     */
    private City city = null;
    private View layoutEndDate, layoutPassengers, layoutCategory, layoutApplyPromo, promo_frame;
    public View layoutPayMethod;
    private SingleDateAndTimePickerDialog singleDateTimePickerStartDate, singleDateTimePickerTime, singleDateTimePickerEndDate;

    /**
     * Shared by both suggestion lists. The tapped row's tag holds the suggestion, and rows without
     * one are ignored. The first tap adds a keyboard listener that hides both lists whenever the
     * keyboard reappears.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AutoCompleteAddress autoCompleteAddress = (AutoCompleteAddress) view.getTag();
            if (autoCompleteAddress != null) {
                showProgress();
                if (!isKeyboardListenerAdded) {
                    isKeyboardListenerAdded = true;
                    KeyboardUtils.addKeyboardToggleListener(TripBookingRecurringActivity.this, new KeyboardUtils.SoftKeyboardToggleListener() {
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
                callPlaceDetailsApi(autoCompleteAddress);
            }
        }
    };
    /**
     * One-shot skip for the next afterTextChanged of either address field. onPickUpCencelClicked
     * sets it before clearing the pickup text, so the watcher does not repeat the reset. When the
     * skip is taken, the watcher also leaves the icon and flag untouched.
     */
    private boolean isFromBackend = false;
    /**
     * Last value passed to onLocationChanged. When present, it adds a location bias to the
     * autocomplete request.
     */
    private Location location = null;
    private AlertDialog negaviteBalancePopup = null;
    AlertDialog incompleteProfilePopupDialog = null;
    /**
     * Starts as cash. setPayMode keeps payMode and paymentMethod in step: paymentMethod is
     * non-null only for a card choice that returned card data.
     */
    public String payMode = "Cash";
    public Data paymentMethod = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before getAllView and setLocalizeData, and pickDropModel must be
        // set before the watchers below can fire.
        binding = ActivityBookingRecurringBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();
        pickDropModel = controller.getPickDropSelectionModelObserver();

        binding.notiBack.setOnClickListener(view -> onBackPressed());

        // getAllView ends with getCategory on an empty list, so categoryAdapter is never null once
        // onCreate finishes. Listeners it wires that use weekDaysAdapter only run on later taps,
        // after that adapter has been created further down.
        getAllView();
        setLocalizeData();

        // Trip type presets drive the weekday selection: type 0 clears all days, type 1 selects
        // daily and type 2 selects weekdays. Any other type, or null, changes nothing.
        tripTypeAdapter = new TripTypeAdapter(Utils.getTripTypes(), this, new TripTypeChangeListener() {
            @Override
            public void onTripTypeChange(TripType tripType) {
                if (tripType != null) {
                    if (tripType.getType() == 0) {
                        weekDaysAdapter.clearAllDays();
                    } else if (tripType.getType() == 1) {
                        weekDaysAdapter.setDaily();
                    } else if (tripType.getType() == 2) {
                        weekDaysAdapter.setWeekdays();
                    }
                }
            }
        });

        binding.rvTripType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvTripType.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.rvTripType.setItemAnimator(new DefaultItemAnimator());
        binding.rvTripType.setAdapter(tripTypeAdapter);

        // Any manual weekday change calls setSelectedTripType(0) on the trip type list, moving the
        // selection off the daily or weekdays preset.
        weekDaysAdapter = new WeekDaysAdapter(Utils.getWeekDays(), this, true ,new WeekDayChangeListener() {
            @Override
            public void onWeekDayChange(WeekDay day) {
                tripTypeAdapter.setSelectedTripType(0);
            }
        });
        binding.rvWeekDays.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvWeekDays.setItemAnimator(new DefaultItemAnimator());
        binding.rvWeekDays.setAdapter(weekDaysAdapter);

        // Tapping the field shows the cursor and sets flag, so the typing that follows queries
        // suggestions.
        binding.etDropAddress.setOnClickListener(v -> {
            binding.etDropAddress.setCursorVisible(true);
            flag = true;
        });

        binding.etPickupAddress.setOnClickListener(v -> {
            binding.etPickupAddress.setCursorVisible(true);
            flag = true;
        });

        binding.etPickupAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Text set right after a pickup cancel is skipped here once, and the skip flag
                // clears itself.
                if (isFromBackend) {
                    isFromBackend = false;
                    return;
                }

                Log.e("afterTextChanged=", e.toString());
                // Non-blank text starts a pickup suggestion query, but only while flag is true.
                // Blank text, for example "   ", which trims to length 0, hides both lists, marks
                // the pickup as unselected and re-runs checkValidate. checkValidate then rebuilds
                // the categories without a route.
                if (e != null && !e.equals(":") && e.toString().trim().length() != 0) {
                    if (flag) {
                        fetchAddress(getPlaceAutoCompleteUrl(e.toString().trim()), true);
                    }
                } else {
                    binding.rvPickupAddress.setVisibility(View.GONE);
                    binding.rvDropAddress.setVisibility(View.GONE);
                    pickDropModel.setPickData(false, null, null);
                    checkValidate();
                }
                // The remove icon shows whenever the raw text is non-empty, spaces included. Only
                // an empty field restores the add icon.
                manageButton(true, !e.toString().isEmpty());
                flag = true;
            }
        });

        binding.etDropAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Same one-shot skip as the pickup watcher. Only onPickUpCencelClicked sets it, so
                // a drop cancel still runs the empty branch below.
                if (isFromBackend) {
                    isFromBackend = false;
                    return;
                }
                Log.e("afterTextChanged=", e.toString());
                // Mirrors the pickup watcher, but queries drop suggestions and clears only the
                // drop selection on blank text.
                if (e != null && !e.equals(":") && e.toString().trim().length() != 0) {
                    if (flag) {
                        fetchAddress(getPlaceAutoCompleteUrl(e.toString().trim()), false);
                    }
                } else {
                    binding.rvPickupAddress.setVisibility(View.GONE);
                    binding.rvDropAddress.setVisibility(View.GONE);
                    pickDropModel.setDropData(false, null, null);
                    checkValidate();
                }
                manageButton(false, !e.toString().isEmpty());
                flag = true;
            }
        });

        // Restores selections already held in the shared model. flag is set false first, so the
        // restored text does not query suggestions. Only the pickup starts the city and category
        // lookup, which leads on to the route and estimate.
        if (pickDropModel.isPickUpSelected) {
            flag = false;
            binding.etPickupAddress.setText(pickDropModel.pickUpAddress);
            getCurrentCityCategories(pickDropModel.pickUpLatLng);
        }
        if (pickDropModel.isDropSelected) {
            flag = false;
            binding.etDropAddress.setText(pickDropModel.dropAddress);
        }

        // Sets each clear icon from the model's selection state. This runs after the restores, so
        // these values are the ones that stay.
        manageButton(true, pickDropModel.isPickUpSelected);
        manageButton(false, pickDropModel.isDropSelected);
    }

    /**
     * Clears the drop selection: icon, model, text and stored route. Because isFromBackend is not
     * set, the drop watcher's empty branch also runs. checkValidate then rebuilds the categories,
     * from the cached response when a city is set, or empty when none is.
     */
    void onDropCancelClicked() {
        Utils.hideKeyboard(this);
        manageButton(false, false);
        pickDropModel.setDropData(false, "", null);
        binding.etDropAddress.setText("");
        pickDropModel.setRoutePolyline(null);
        checkValidate();

        Log.d("MainScreenSearch", "onCancelTrip: onDropCancelClicked: ");
    }

    /**
     * Clears the pickup selection. isFromBackend makes the watcher skip the cleared text. city is
     * left unchanged. The first getCategory uses the cached categories, and its route lookup only
     * hides progress because the pickup is now unselected. checkValidate then rebuilds the list
     * once more.
     */
    void onPickUpCencelClicked() {
        Utils.hideKeyboard(this);
        manageButton(true, false);
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        pickDropSelectionModel.setPickData(false, "", null);
        isFromBackend = true;
        binding.etPickupAddress.setText("");
        List<CategoryActor> categoriesList = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
        pickDropSelectionModel.setRoutePolyline(null);
        getCategory(categoriesList);
        checkValidate();

        Log.d("MainScreenSearch", "onCancelTrip: onPickUpCencelClicked: ");
    }

    /**
     * Needs both points and a city. Origin and destination go to DirectionFinder as
     * "latitude,longitude" strings, such as "12.97,77.59". The route arrives in
     * onDirectionFinderSuccess(RouteNew). Progress shown here is hidden by onDirectionFinderStart,
     * or at once when the lookup cannot start.
     */
    private void getRouteData() {
        if (pickDropModel.isPickUpSelected && pickDropModel.isDropSelected && city != null) {
            try {
                showProgress();
                new DirectionFinder(this, this, pickDropModel.pickUpLatLng.latitude + "," + pickDropModel.pickUpLatLng.longitude, pickDropModel.dropUpLatLng.latitude + "," + pickDropModel.dropUpLatLng.longitude).execute();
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
        // When the promo input panel is open, back closes it and shows the apply link again,
        // instead of leaving the screen.
        if (binding.promoLayoutIncludeId.farePromoLayout.getVisibility() == View.VISIBLE) {
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns early, leaving city as it was, until constants and cities are loaded. With several
     * cities, the first whose geofence holds the point wins. A single city with no geofence points
     * accepts any location; otherwise it must contain the point. A red-zone point clears the
     * match.
     */
    public void getCurrentCityCategories(LatLng latLng) {
        try {
            if (controller.getConstantsList() == null || controller.getConstantsList().size() <= 0 || controller.getCities() == null) {
                return;
            }

            // The previous city decides whether categories are fetched again. The same city id
            // reuses the cached response. A first match, or a different id, calls the server.
            City oldCity = city;
            city = null;

            List<City> cities = controller.getCities();
            if (cities.size() > 0) {
                if (cities.size() > 1) {
                    for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).isPoint(latLng)) {
                            city = cities.get(i);
                            Log.d(TAG, "getCurrentCityCategories: containsLocation");
                            break;
                        }
                    }
                } else {
                    if (cities.get(0).getGeoFenceCords() == null || cities.get(0).getGeoFenceCords().size() == 0) {
                        city = controller.getCities().get(0);
                    } else if (cities.get(0).isPoint(latLng)) {
                        city = cities.get(0);
                        Log.d(TAG, "getCurrentCityCategories: containsLocation");
                    }
                }
            }

            if (city != null && Utils.isInRedZone(latLng)) {
                city = null;
            }

            // Example: old city id "5" and new id "5" use the cache. Old city null, or new id "7",
            // fetch again. A new city with a null id, after a non-null old city, also falls
            // through to the cache.
            if (city == null) {
                getCategory(new ArrayList<>());
            } else if (oldCity == null || (city.getCity_id() != null && !city.getCity_id().equals(oldCity.getCity_id()))) {
                getCategories();
            } else {
                getCategory(ParseJson.getCatgory(controller.pref.getCatagoryResponce()));
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentCityCategories: " + e.getMessage(), e);
        }
    }

    /**
     * Central re-check after any change to addresses, dates or route. With both points and a route
     * it asks for a fare estimate. Otherwise it rebuilds the category list, from the cached
     * category response when a city is resolved, or empty when none is. getCategory with a
     * non-empty list calls getRouteData, and the route callback comes back here, but a rebuild
     * from that callback starts no new lookup, so a missing route does not repeat without end.
     */
    private void checkValidate() {
        if (pickDropModel.isPickUpSelected && pickDropModel.isDropSelected && pickDropModel.isShortestRouteAvailable()) {
            fareEstimate();
        } else if (city != null) {
            getCategory(ParseJson.getCatgory(controller.pref.getCatagoryResponce()));
        } else {
            getCategory(new ArrayList<>());
        }
    }

    /**
     * Skips the estimate when one is already in flight, when no route is stored or when city is
     * null. The route duration value is divided by 60 into minutes. The distance value is
     * multiplied by 0.001 and passed as kilometres to the city's unit conversion. Example: 12400
     * gives 12.4 km.
     */
    protected void fareEstimate() {
        if (isEstimateLoading || !pickDropModel.isShortestRouteAvailable() || city == null) {
            return;
        } else {
            final RouteNew route = pickDropModel.getShortestRoute();
            double timeValue = ((double) route.getDuration().getValue()) / 60.0d;
            double distanceValueInKm = route.getDistance().getValue() * .001;
            double distanceValue = controller.convertDistanceKmToUnit(distanceValueInKm, city.getCity_id());
            showProgress();
            final Map<String, String> params = new HashMap<>();
            // The user's key and id are sent only when someone is logged in. The remaining fields
            // go in either way.
            if (controller.getLoggedUser() != null) {
                params.put("api_key", controller.getLoggedUser().getApiKey());
                params.put("user_id", controller.getLoggedUser().getUserId());
            }
            params.put("trip_distance", controller.formatDistanceValueForServer(distanceValue));
            params.put("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
            params.put("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
            params.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
            params.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
            params.put("trip_to_loc", pickDropModel.dropAddress);
            params.put("trip_from_loc", pickDropModel.pickUpAddress);
            // The estimate's trip_date is always the current time in server format, not the chosen
            // start date, so date choices do not change this field.
            params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());

            // The polyline is sent only when present, non-empty and not the literal text "null".
            if (route.getPolyline() != null && !route.getPolyline().isEmpty() && !route.getPolyline().equalsIgnoreCase("null")) {
                params.put("polyline", route.getPolyline());
            }

            // round the trip time up to a whole number
            int timeHour = (int) timeValue;
            // Example: 1530 seconds give 25.5 minutes; timeHour is 25 and the remainder 0.5 is
            // above zero, so 26 is sent. An exact 25.0 stays 25.
            if (timeValue - timeHour > 0) {
                timeValue = timeHour + 1;
            } else {
                timeValue = timeHour;
            }

            params.put("trip_hrs", controller.formatTimeValueForServer(timeValue));
            // Whatever is in the promo field is sent, if not blank. That is how the apply and
            // clear buttons in setupPromo change the price, since both simply call this method
            // again.
            String promo = binding.promoLayoutIncludeId.fareEtPromocode.getText().toString();
            if (promo != null && !promo.trim().isEmpty()) {
                params.put("promo_code", promo);
            }

            params.put("city_id", city.getCity_id());
            params.put("is_share", pickDropModel.getIsRideSharing());
            // The estimate always asks for one seat, while callTripApi sends the selected
            // passenger count.
            params.put("seats", "1");


            // Set just before the request and cleared first thing in the callback, whether it
            // succeeded or failed, so a new estimate can follow.
            isEstimateLoading = true;
            WebService.executeRequest(this, params, "https://app.ridebooking.example/api/v1/tripapi/estimatetripfare?", (response, successFlag, error) -> {
                hideProgress();

                isEstimateLoading = false;
                if (successFlag) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        jsonObject = jsonObject.getJSONObject("response");
                        // The response object is keyed by category_id. Each category in the
                        // adapter current when the answer arrives reads its own entry. A missing
                        // key throws, which ends the loop in the catch below, so later categories
                        // in the list get no new estimate.
                        for (int i = 0; i < categoryAdapter.getCatagories().size(); i++) {
                            String jsonEstimateVal = jsonObject.getString(categoryAdapter.getCatagories().get(i).getCategory_id());
                            EstimateFareModel estimateFareModel = new Gson().fromJson(jsonEstimateVal, EstimateFareModel.class);

                            if (estimateFareModel != null) {
                                // The rider amount is the trip pay amount converted with the
                                // city's exchange rate. The currency labels come from the logged
                                // user's city. ExcDt is filled by serialising these values to JSON
                                // and reading them back with Gson.
                                double exchangeRateAmt = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimateFareModel.getTripPayAmount()), city.getCityId());

                                estimateFareModel.setrCurr(controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                                estimateFareModel.setRiderAmt(exchangeRateAmt + "");
                                estimateFareModel.setCurrMultiplier(controller.getExchangeRate(city.getCityId()) + "");

                                try {
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("u_pg_currency", controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                                    jsonObject1.put("u_currency", controller.currencyUnit(controller.getLoggedUser().getCity_id()));
                                    jsonObject1.put("u_city_id", controller.getLoggedUser().getCity_id());
                                    jsonObject1.put("pg_currency", controller.currencyPGUnit(city.getCityId()));
                                    jsonObject1.put("city_id", city.getCityId());
                                    jsonObject1.put("currency", controller.currencyUnit(city.getCityId()));
                                    jsonObject1.put("exchange_rate", controller.getExchangeRate(city.getCityId()));
                                    jsonObject1.put("rider_amt", exchangeRateAmt);
                                    estimateFareModel.setExcDt(new Gson().fromJson(jsonObject1.toString(), ExcDt.class));
                                } catch (Exception e) {
                                    Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
                                }
                            }

                            // Stored even when Gson returned null, which clears any earlier
                            // estimate on that category.
                            categoryAdapter.getCatagories().get(i).setEstimateFareModel(estimateFareModel);
                        }
                        categoryAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        hideProgress();
                        e.printStackTrace();
                    }
                }
                // The coupon link shows whenever the adapter has categories, and the promo panel
                // is collapsed after every answer, success or not.
                binding.promoLayoutIncludeId.applyCoupon.setVisibility(categoryAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
                binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
                // On success with a code typed in, the adapter takes the code and the link shows
                // the applied label in bold. Otherwise the field is reset to the adapter's own
                // code, so a failed request reverts the typed code.
                if (successFlag && !binding.promoLayoutIncludeId.fareEtPromocode.getText().toString().isEmpty()) {
                    categoryAdapter.setPromo(binding.promoLayoutIncludeId.fareEtPromocode.getText().toString());

                    binding.promoLayoutIncludeId.ivClearPromo.setVisibility(View.VISIBLE);
                    binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r25_s3_coupon_applied"));
                    Typeface fontAssets = Typeface.createFromAsset(getAssets(), "Karla-Bold.ttf");
                    binding.promoLayoutIncludeId.applyCoupon.setTypeface(fontAssets);

                } else {
                    binding.promoLayoutIncludeId.fareEtPromocode.setText(categoryAdapter.getPromoCode());
                    binding.promoLayoutIncludeId.ivClearPromo.setVisibility(View.GONE);
                    binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
                    Typeface fontAssets = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
                    binding.promoLayoutIncludeId.applyCoupon.setTypeface(fontAssets);
                }
            });
        }
    }

    /**
     * Shows a fare breakdown dialog for one category. With no city or no category, it only shows a
     * "not available" toast. Without an estimate on the category, nothing is shown.
     */
    public void showEstimateData(CategoryActor catagory) {
        if (city == null || catagory == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
            return;
        }

        if (catagory != null && catagory.getEstimateFareModel() != null) {
            final Dialog dialog = new Dialog(TripBookingRecurringActivity.this);
            DialogLayoutBinding dialogLayoutBinding = DialogLayoutBinding.inflate(getLayoutInflater());
            dialog.setContentView(dialogLayoutBinding.getRoot());

            double disValue = 0;
            try {
                dialogLayoutBinding.estFare.setText(controller.formatAmmountWithCurrencyUnit(catagory.getEstimateFareModel().getTripPayAmountWithoutShareDiscountWithoutPromo(), city.getCity_id()));
                // A shared fare applies only when ride sharing is on in the model and the
                // category's is_share is "1". The full fare is then struck through in small red
                // text above the discounted one, and a link opens the fare policy screen.
                boolean isShareRide = controller.getPickDropSelectionModelObserver().isRideSharing && catagory.getIs_share().equalsIgnoreCase("1");

                if (isShareRide) {
                    dialogLayoutBinding.estFareShare.setText(controller.formatAmmountWithCurrencyUnit(catagory.getEstimateFareModel().getTripPayAmount(), city.getCity_id()));
                    dialogLayoutBinding.estFare.setPaintFlags(dialogLayoutBinding.estFare.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    dialogLayoutBinding.estFare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    dialogLayoutBinding.estFare.setTextColor(getResources().getColor(R.color.red));
                    dialogLayoutBinding.estFareShare.setVisibility(View.VISIBLE);
                    dialogLayoutBinding.tvFarePolicy.setVisibility(View.VISIBLE);
                    dialogLayoutBinding.tvFarePolicy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TripBookingRecurringActivity.this, FairPolicyActivity.class);
                            startActivity(intent);
                        }
                    });
                }

                dialogLayoutBinding.estFarePerKm.setText(controller.formatAmmountWithCurrencyUnit(catagory.getCat_fare_per_km(), city.getCity_id()));
                dialogLayoutBinding.estFarePerMin.setText(controller.formatAmmountWithCurrencyUnit(catagory.getCat_fare_per_min(), city.getCity_id()));

                RouteNew route = pickDropModel.getShortestRoute();
                // Without a route, disValue stays 0, so the dialog shows a zero distance and
                // leaves the traffic row as laid out.
                if (pickDropModel != null && route != null) {
                    disValue = route.getDistance().getValue() * .001;
                    getTrafficStatus(route, dialogLayoutBinding.ivTraffic, dialogLayoutBinding.traffic);
                }

                // Any exception while filling the dialog is logged and the dialog still shows,
                // possibly with some rows unfilled.
                String distanceUnit = controller.convertAndFormatDistanceKmToUnit(disValue, city.getCity_id());
                dialogLayoutBinding.dis.setText(distanceUnit);
                setFareDetailsLocalizeData(dialogLayoutBinding, controller.isDistanceUnitKm(city.getCity_id()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialogLayoutBinding.dialogButtonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * The average speed is distance value over duration value, times 3.6. Example: 12400 over 1530
     * gives 8.1, times 3.6 gives 29.2 km/h, which is moderate. 40 or more is normal, 20 or more is
     * moderate and anything lower is high. A zero duration gives speed 0, which is high.
     */
    private void getTrafficStatus(RouteNew route, ImageView trafficIcon, TextView trafficTextView) {
        double estimatedTime = route.getDuration().getValue();
        double distance = route.getDistance().getValue();

        double speedInMetersPerSec = estimatedTime != 0 ? distance / estimatedTime : 0;
        double speedInKmPerHr = speedInMetersPerSec * 3.6;

        if (speedInKmPerHr >= 40) {
            trafficIcon.setImageResource(R.drawable.traffic_normal);
            trafficTextView.setText(Localizer.getLocalizerString("k_s1_323_normal"));
        } else if (speedInKmPerHr >= 20) {
            trafficIcon.setImageResource(R.drawable.traffic_moderate);
            trafficTextView.setText(Localizer.getLocalizerString("k_s1_323_moderate"));
        } else {
            trafficIcon.setImageResource(R.drawable.traffic_high);
            trafficTextView.setText(Localizer.getLocalizerString("k_s1_323_high"));
        }
    }

    private void setFareDetailsLocalizeData(DialogLayoutBinding dialogLayoutBinding, boolean isKm) {
        dialogLayoutBinding.text1.setText(Localizer.getLocalizerString("k_r64_s3_ur_trip"));
        dialogLayoutBinding.text.setText(Localizer.getLocalizerString("k_r70_s3_fare_details"));
        dialogLayoutBinding.text4.setText(Localizer.getLocalizerString("k_r66_s3_fare_per_min"));
        dialogLayoutBinding.text5.setText(Localizer.getLocalizerString("k_4_s11_est_distance"));
        dialogLayoutBinding.text2.setText(Localizer.getLocalizerString("k_r68_s3_total_fare_chnge_if_change"));
        dialogLayoutBinding.text7.setText(Localizer.getLocalizerString("k_r67_s3_traffic"));
        dialogLayoutBinding.tvFarePolicy.setText(Localizer.getLocalizerString("k_s3_show_fare_policy"));
        dialogLayoutBinding.text3.setText(Localizer.getLocalizerString("k_r65_s3_fare_per_km"));
        dialogLayoutBinding.dialogButtonOK.setText(Localizer.getLocalizerString("k_r69_s3_got_it"));
    }

    /**
     * Builds a Google Places autocomplete request. The input is URL-encoded as UTF-8; if encoding
     * throws, the input stays empty. A location bias is added only when a location is known, but
     * radius 500 is always appended. The language comes from the saved preference, defaulting to
     * "en", and the key is added last.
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
            urlString.append(location.getLatitude());
            urlString.append(",");
            urlString.append(location.getLongitude());
        }

        final String languageLocale = Controller.getInstance().pref.getSelectedLanguage("en");

        urlString.append("&radius=500");
        urlString.append("&language=");
        urlString.append(languageLocale);// language
        // the logged URL leaves out the API key
        String urlWithoutKey = urlString.toString();
        urlString.append("&key=" + controller.getConstantsValueForKey("gkey"));
        Log.d("FINAL URL:::   ", urlWithoutKey);
        return urlString.toString();
    }

    /**
     * Turns a chosen suggestion into coordinates through a Google geocode request by place_id.
     * Only an OK status with at least one result is used, and only the first result's geometry is
     * read. OVER_QUERY_LIMIT shows the service's error_message. Other statuses and failures change
     * nothing.
     */
    private void callPlaceDetailsApi(final AutoCompleteAddress autoCompleteAddress) {
        if (autoCompleteAddress != null) {
            if (autoCompleteAddress.getAddress() != null) {
                showProgress();
                String loc = autoCompleteAddress.getAddress().getPlaceID();

                String final_url = "https://maps.googleapis.com/maps/api/geocode/json?place_id=" + loc + "&key=" + controller.getConstantsValueForKey("gkey") + "&language=" + Controller.getInstance().pref.getSelectedLanguage("en");
                WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap(), final_url, 60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                        hideProgress();
                        if (isSuccess) {
                            try {
                                JSONObject jObject = new JSONObject(response.toString());
                                String Status = jObject.getString("status");

                                if (Status.equalsIgnoreCase("OK")) {
                                    if (jObject.has("results")) {
                                        JSONArray results = jObject.getJSONArray("results");
                                        if (results.length() > 0) {
                                            JSONObject resultObj = results.getJSONObject(0);
                                            String formatedAddress = resultObj
                                                    .optString("formatted_address");

                                            JSONObject geometryObj = resultObj
                                                    .getJSONObject("geometry");
                                            GooglePlaceDetailsGeometry placeDetailsGeometry = new Gson().fromJson(geometryObj.toString(), GooglePlaceDetailsGeometry.class);

                                            LatLng pickupLatLng = new LatLng(placeDetailsGeometry.getLocation().getLat(), placeDetailsGeometry.getLocation().getLng());

                                            // Both lists are hidden and flag is cleared before
                                            // setText, so the new text does not start another
                                            // suggestion query.
                                            binding.rvPickupAddress.setVisibility(View.GONE);
                                            binding.rvDropAddress.setVisibility(View.GONE);
                                            flag = false;
                                            if (autoCompleteAddress.getAddress() != null) {
                                                // The field shows the suggestion's description. A
                                                // pickup runs the city lookup, which rebuilds
                                                // categories and leads to a route. A drop goes
                                                // straight to getRouteData.
                                                if (autoCompleteAddress.isPickup()) {
                                                    binding.etPickupAddress.setText(autoCompleteAddress.getAddress().getPlaceDesc());
                                                    pickDropModel.setPickData(true, autoCompleteAddress.getAddress().getPlaceDesc(), pickupLatLng);
                                                    getCurrentCityCategories(pickDropModel.pickUpLatLng);
                                                } else {
                                                    binding.etDropAddress.setText(autoCompleteAddress.getAddress().getPlaceDesc());
                                                    pickDropModel.setDropData(true, autoCompleteAddress.getAddress().getPlaceDesc(), pickupLatLng);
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
                                } else if (Status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                    Toast.makeText(TripBookingRecurringActivity.this, jObject.getString("error_message"), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Synchronous Geocoder lookup that asks for up to five matches and uses the first. It returns
     * null when the list is null or any exception is thrown.
     */
    public LatLng getLocationFromAddress(String strAddress) {
        showProgress();
        Geocoder coder = new Geocoder(this);
        try {

            List<Address> addresses = coder.getFromLocationName(strAddress, 5);

            if (addresses == null) {
                return null;
            }
            Address location = addresses.get(0);
            location.getLatitude();
            location.getLongitude();

            LatLng p1 = new LatLng(location.getLatitude(), location.getLongitude());

            return p1;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches suggestions for one field and shows them in that field's list with a new adapter.
     * Each adapter shares onClickListener, so a tap resolves the place. The list shows only when
     * there is at least one prediction and the field still has text, because it may have been
     * cleared while the request ran. Failures are ignored.
     */
    private void fetchAddress(String url, boolean isPickup) {
        WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<String, String>(), url.trim(),
                60000, "tag", true, false, null, (response, isSuccess, error) -> {
                    if (isSuccess) {
                        try {
                            PlacePredictions predictions = new Gson().fromJson(response.toString(), PlacePredictions.class);
                            if (predictions != null) {
                                if (isPickup) {
                                    if (predictions.getPlaces().size() >= 1 && binding.etPickupAddress.getText().toString().trim().length() != 0) {

                                        binding.rvPickupAddress.setVisibility(View.VISIBLE);
                                        AutoCompleteLocationAdapter autoCompleteLocationAdapter = new AutoCompleteLocationAdapter(TripBookingRecurringActivity.this, predictions.getPlaces(), isPickup);
                                        autoCompleteLocationAdapter.setOnClickListener(onClickListener);
                                        binding.rvPickupAddress.setAdapter(autoCompleteLocationAdapter);
                                        autoCompleteLocationAdapter.notifyDataSetChanged();

                                        // Hides the keyboard when the typed text matches a
                                        // prediction's toString() exactly, ignoring case.
                                        for (int i = 0; i < predictions.getPlaces().size(); i++) {
                                            if (binding.etPickupAddress.getText().toString().equalsIgnoreCase(predictions.getPlaces().get(i).toString())) {
                                                Utils.hideKeyboard(TripBookingRecurringActivity.this);
                                            }
                                        }
                                    } else {
                                        binding.rvPickupAddress.setVisibility(View.GONE);
                                        binding.rvDropAddress.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Same handling for the drop list. The adapter is built with
                                    // isPickup false, so its taps set the drop point.
                                    if (predictions.getPlaces().size() >= 1 && binding.etDropAddress.getText().toString().trim().length() != 0) {
                                        binding.rvDropAddress.setVisibility(View.VISIBLE);
                                        AutoCompleteLocationAdapter autoCompleteLocationAdapterDrop = new AutoCompleteLocationAdapter(TripBookingRecurringActivity.this, predictions.getPlaces(), isPickup);
                                        autoCompleteLocationAdapterDrop.setOnClickListener(onClickListener);
                                        binding.rvDropAddress.setAdapter(autoCompleteLocationAdapterDrop);
                                        autoCompleteLocationAdapterDrop.notifyDataSetChanged();

                                        for (int i = 0; i < predictions.getPlaces().size(); i++) {
                                            if (binding.etDropAddress.getText().toString().equalsIgnoreCase(predictions.getPlaces().get(i).toString())) {
                                                Utils.hideKeyboard(TripBookingRecurringActivity.this);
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
                });
    }

    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_9_s40_recurring"));
        binding.btnContinue.setText(Localizer.getLocalizerString("k_11_s40_submit"));

        // Labels get a ": " suffix, while placeholder texts such as the date prompts are set
        // without one.
        binding.tvPickupAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_1_s11_pickup_n_loc")));
        binding.tvDropAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_11_s8_search_drop_location")));
        binding.tvTripDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_date")));
        binding.etTripDate.setText(String.format("%s", Localizer.getLocalizerString("k_3_s40_slct_start_date")));
        binding.tvTripTimeLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_time")));
        binding.etTripTime.setText(String.format("%s", Localizer.getLocalizerString("k_3_s40_slct_start_time")));
        binding.tvTripEndDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_4_s40_end_date")));
        binding.etTripEndDate.setText(String.format("%s", Localizer.getLocalizerString("k_5_s40_slct_end_date")));

        binding.tvWeekDaysLabel.setText(String.format("%s", Localizer.getLocalizerString("k_333_wk_dys")));
        // Locale.ENGLISH keeps the count in Western digits whatever the device locale. Example:
        // two passengers show as the label followed by ": 2".
        binding.tvPassengers.setText(String.format(Locale.ENGLISH, "%s: %d", Localizer.getLocalizerString("k_5_s40_psngrs"), selectedPassengersList.size()));

        binding.etPickupAddress.setHint(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
        binding.etDropAddress.setHint(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));

        binding.tvAddDetailsLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_4_s40_add_dtls")));
    }

    /**
     * Needs a city and a logged user; otherwise nothing happens. On success, the raw response is
     * saved in preferences before parsing. checkValidate, onPickUpCencelClicked and same-city
     * reselection rebuild from that cache. A failure leaves the current adapter in place.
     */
    private void getCategories() {
        if ((controller != null) && (city != null) && (controller.getLoggedUser() != null)) {
            showProgress();
            User user = controller.getLoggedUser();
            Map<String, String> params = new HashMap<>();
            params.put("api_key", user.getApiKey());
            params.put("city_id", city.getCity_id());
            controller.getCategories(TripBookingRecurringActivity.this, params, true, (response, successFlag, error) -> {
                hideProgress();
                if (successFlag) {
                    String res = response.toString();
                    controller.pref.setCatagoryResponce(res);
                    List<CategoryActor> categories = CategoryActor.parseResponseModelList(res, CategoryActor.class);
                    getCategory(categories);
                }
            });
        }
    }

    /**
     * Replaces the category adapter on every call, so any selected category, estimate and promo
     * held by the old adapter is dropped. An empty list hides the category and payment rows. A
     * non-empty list starts a route lookup, which leads on to a fresh estimate, unless the rebuild
     * came from a route result.
     */
    private void getCategory(List<CategoryActor> categories) {
        if (categories.size() > 0) {
            // Sorting uses CategoryActor.comparator and sorts the passed list in place.
            Collections.sort(categories, CategoryActor.comparator);
        }

        // The listener reads the categoryAdapter field, not a captured value. After a rebuild, it
        // therefore refers to the newest adapter.
        categoryAdapter = new CategoriesAdapter(categories, this, city, 3, true, new CategoryChangeListener() {
            @Override
            public void onCategoryChange(CategoryActor modelSelected) {
                // The coupon link shows only once the selected category carries an estimate.
                binding.promoLayoutIncludeId.applyCoupon.setVisibility(categoryAdapter.getCatagoriesSelected() != null && categoryAdapter.getCatagoriesSelected().getEstimateFareModel() != null ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCategoryEstimateClick(CategoryActor modelSelected) {
                showEstimateData(modelSelected);
            }
        }, 0);

        binding.rvCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvCategories.setItemAnimator(new DefaultItemAnimator());
        binding.rvCategories.setAdapter(categoryAdapter);

        if (categories.size() == 0) {
            binding.layoutCategory.setVisibility(View.GONE);
            binding.layoutPayMethod.setVisibility(View.GONE);
        } else {
            binding.layoutCategory.setVisibility(View.VISIBLE);
            binding.layoutPayMethod.setVisibility(View.VISIBLE);
            if (!isRouteRebuild) {
                getRouteData();
            }
        }
    }

    /**
     * The search icon doubles as a clear button. It shows the remove image and is enabled only
     * when the field has content. Otherwise it shows the add image and ignores taps.
     */
    public void manageButton(boolean isPickup, boolean isShowClose) {
        if (isPickup) {
            binding.msaIvPickupSearch.setImageResource(isShowClose ? R.drawable.remove_loc : R.drawable.add_loc);
            binding.msaIvPickupSearch.setEnabled(isShowClose);
        } else {
            binding.msaIvDropSearch.setImageResource(isShowClose ? R.drawable.remove_loc : R.drawable.add_loc);
            binding.msaIvDropSearch.setEnabled(isShowClose);
        }
    }

    /**
     * Wires every tap handler on the screen, including the three date and time pickers. It ends by
     * installing an empty category list, which hides the category and payment rows until a city is
     * found.
     */
    private void getAllView() {
        binding.layoutPayMethod.setOnClickListener(v -> {
            showPaymentOptions();
        });

        binding.msaIvPickupSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickUpCencelClicked();
            }
        });

        binding.msaIvDropSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDropCancelClicked();
            }
        });


        binding.rvPickupAddress.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPickupAddress.setItemAnimator(new DefaultItemAnimator());

        binding.rvDropAddress.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDropAddress.setItemAnimator(new DefaultItemAnimator());

        setupPromo();

        binding.layoutPassengers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPassengersPage();
            }
        });

        // Unless WebService.check("endemo") is true, a missing phone or an empty email opens the
        // profile prompt instead of booking. Next come validDetails and the wallet check, where
        // only one negative-balance alert shows at a time.
        binding.btnContinue.setOnClickListener(v -> {
            if (!WebService.check("endemo") && (controller.getLoggedUser().getUPhone() == null || Utils.isNullOrEmpty(controller.getLoggedUser().getUEmail()))) {
                showIncompleteProfilePopup();
            } else if (validDetails()) {
                if (controller.isUserWalletNegative()) {
                    if (negaviteBalancePopup != null) {
                        if (negaviteBalancePopup.isShowing()) {
                            return;
                        }
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(TripBookingRecurringActivity.this);
                    builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
                    builder.setMessage(Localizer.getLocalizerString("com_msg_wallet_outstanding"));
                    builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            negaviteBalancePopup = null;
                        }
                    });

                    negaviteBalancePopup = builder.create();
                    negaviteBalancePopup.show();
                    return;
                }

                // The button is disabled before any request so it cannot be tapped twice. Each
                // failure path below, and in callTripApi, showFavDriverSelectionPage and the
                // network callback, enables it again.
                binding.btnContinue.setEnabled(false);
                String pickupAddress = binding.etPickupAddress.getText().toString();
                String dropAddress = binding.etDropAddress.getText().toString();
                CategoryActor selectedCategory = categoryAdapter.getCatagoriesSelected();
                if (city != null) {
                    String catID = categoryAdapter.getCatagoriesSelected().getCategory_id();
                    // Favourite drivers stored for the selected category send the user to the
                    // selection screen. With none, the trip is requested with no chosen driver.
                    List<FavDriverModel> favDrivers = controller.getFavDriversResponse(catID);

                    if (favDrivers.size() > 0) {
                        showFavDriverSelectionPage(catID);
                    } else {
                        callTripApi(null);
                    }
                } else {
                    binding.btnContinue.setEnabled(true);
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Date and Time Selection
        binding.etTripDate.setOnClickListener(v -> {
            if (singleDateTimePickerStartDate != null) {
                singleDateTimePickerStartDate.dismiss();
                singleDateTimePickerStartDate = null;
            }

            // The earliest start is now plus the out_time constant, in minutes. Example: an
            // out_time of 60 at 10:00 gives 11:00. This earliest date is set as the picker's
            // minimum and as its default when no start date is chosen yet.
            int minDate = Integer.parseInt(controller.getConstantsValueForKey("out_time"));
            final Calendar dateNow = Calendar.getInstance();
            dateNow.add(Calendar.MINUTE, minDate);

            SingleDateAndTimePickerDialog.Builder singleBuilder = new SingleDateAndTimePickerDialog
                    .Builder(TripBookingRecurringActivity.this)
                    .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(final SingleDateAndTimePicker picker) {
                            // The default and minimum dates are applied again 500 ms after the
                            // picker is shown.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    picker.setDefaultDate(scheduledDate != null ? scheduledDate : dateNow.getTime());
                                    picker.setMinDate(dateNow.getTime());
                                }
                            }, 500);
                        }
                    }).curved()
                    .displayDays(false)
                    .displayYears(true)
                    .displayMonth(true)
                    .displayDaysOfMonth(true)
                    .displayMinutes(false)
                    .displayHours(false)
                    .displayAmPm(false)
                    .mustBeOnFuture(true)
                    .title(Localizer.getLocalizerString("k_3_s40_slct_start_date"))
                    .mainColor(getResources().getColor(R.color.text_color_black_new))
                    .minDateRange(dateNow.getTime());

            singleDateTimePickerStartDate = singleBuilder.defaultDate(scheduledDate == null ? dateNow.getTime() : scheduledDate)
                    .listener(date -> {
                        Calendar currentDate = Calendar.getInstance();

                        // The listener itself only rejects dates before the current moment. The
                        // out_time lead is enforced by the picker's minimum date.
                        if (date.getTime() >= currentDate.getTimeInMillis()) {
                            scheduledDate = date;
                            binding.etTripDate.setText(Utils.dateOnlyToString(scheduledDate));

                            Calendar cal = Calendar.getInstance();
                            cal.setTime(scheduledDate);
                            cal.add(Calendar.DAY_OF_YEAR, 1);

                            // The end date follows the start: when unset or earlier than the start
                            // plus one day, it moves to the start plus one day. Example: start on
                            // day D with end on D becomes D+1; an end of D+9 is kept.
                            if ((scheduledEndDate == null) || ((scheduledEndDate != null) && scheduledEndDate.before(cal.getTime()))) {
                                scheduledEndDate = cal.getTime();
                                binding.etTripEndDate.setText(Utils.dateOnlyToString(scheduledEndDate));
                            }
                            // Re-runs validation so the estimate can refresh. The same call
                            // follows the time and end date choices.
                            checkValidate();
                        } else {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_r31_s8_select_future_date"), Toast.LENGTH_SHORT).show();
                        }
                    }).build();
            singleDateTimePickerStartDate.display();
        });

        // Time Selection
        binding.etTripTime.setOnClickListener(v -> {
            if (singleDateTimePickerTime != null) {
                singleDateTimePickerTime.dismiss();
                singleDateTimePickerTime = null;
            }

            // A time needs a start date, because getPickTime places the picked clock time on that
            // date.
            if (scheduledDate == null) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_7_s40_plz_slct_start_date_fst"), Toast.LENGTH_SHORT).show();
                return;
            }

            final Calendar dateNow = Calendar.getInstance();
            // The picker opens at now plus five minutes. It sets no minimum, so the check in the
            // listener decides.
            dateNow.add(Calendar.MINUTE, 5);

            SingleDateAndTimePickerDialog.Builder singleBuilder = new SingleDateAndTimePickerDialog
                    .Builder(TripBookingRecurringActivity.this)
                    .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(final SingleDateAndTimePicker picker) {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    picker.setDefaultDate(dateNow.getTime());
                                }
                            }, 500);
                        }
                    })
                    .minutesStep(1)
                    .curved()
                    .displayDays(false)
                    .displayYears(false)
                    .displayMonth(false)
                    .displayDaysOfMonth(false)
                    .displayMinutes(true)
                    .displayHours(true)
                    .displayAmPm(true)
                    .mustBeOnFuture(false)
                    .title(Localizer.getLocalizerString("k_3_s40_slct_start_time"))
                    .mainColor(getResources().getColor(R.color.text_color_black_new))
                    .defaultDate(dateNow.getTime())
                    .listener(date -> {
                        // The picked time is moved onto the start date before being compared with
                        // now. Example: with a start date of tomorrow, 08:00 is accepted even
                        // though 08:00 today has passed.
                        Calendar newDateSelected = getPickTime(date);
                        Calendar currentDate = Calendar.getInstance();

                        if (newDateSelected.getTimeInMillis() >= currentDate.getTimeInMillis()) {
                            scheduledTime = newDateSelected.getTime();
                            binding.etTripTime.setText(Utils.timeToString(scheduledTime));
                            checkValidate();
                        } else {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_r31_s8_select_future_date"), Toast.LENGTH_SHORT).show();
                        }
                    });

            singleDateTimePickerTime = singleBuilder.build();
            singleDateTimePickerTime.display();
        });


        // The end date picker. It opens on the saved end date, or on the start plus one day.
        binding.etTripEndDate.setOnClickListener(v -> {
            if (singleDateTimePickerEndDate != null) {
                singleDateTimePickerEndDate.dismiss();
                singleDateTimePickerEndDate = null;
            }

            if (scheduledDate == null) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_7_s40_plz_slct_start_date_fst"), Toast.LENGTH_SHORT).show();
                return;
            }

            // the end date must be at least one day after the start date
            final Calendar calEndDate = Calendar.getInstance();
            calEndDate.setTime(scheduledDate);
            calEndDate.add(Calendar.DAY_OF_YEAR, 1);


            SingleDateAndTimePickerDialog.Builder singleBuilder = new SingleDateAndTimePickerDialog
                    .Builder(TripBookingRecurringActivity.this)
                    .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(final SingleDateAndTimePicker picker) {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    picker.setMinDate(calEndDate.getTime());
                                    picker.setDefaultDate(scheduledEndDate != null ? scheduledEndDate : calEndDate.getTime());
                                }
                            }, 500);
                        }
                    }).curved()
                    .displayDays(false)
                    .displayYears(true)
                    .displayMonth(true)
                    .displayDaysOfMonth(true)
                    .displayMinutes(false)
                    .displayHours(false)
                    .displayAmPm(false)
                    .mustBeOnFuture(true)
                    .title(Localizer.getLocalizerString("k_5_s40_slct_end_date"))
                    .mainColor(getResources().getColor(R.color.text_color_black_new))
                    .minDateRange(calEndDate.getTime());

            singleDateTimePickerEndDate = singleBuilder.defaultDate(scheduledEndDate == null ? calEndDate.getTime() : scheduledEndDate)
                    .listener(date -> {
                        Calendar currentDate = Calendar.getInstance();
                        // The listener compares against the start plus one day, not against today.
                        // Example: with a start on day D, picking D is refused and D+1 is
                        // accepted.
                        currentDate.setTime(calEndDate.getTime());

                        if (date.getTime() >= currentDate.getTimeInMillis()) {
                            scheduledEndDate = date;
                            binding.etTripEndDate.setText(Utils.dateOnlyToString(scheduledEndDate));
                            checkValidate();
                        } else {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_8_s40_plz_slct_ftr_start_date"), Toast.LENGTH_SHORT).show();
                        }
                    }).build();
            singleDateTimePickerEndDate.display();
        });

        // Creates the first category adapter, so categoryAdapter is never null in the handlers
        // above.
        getCategory(new ArrayList<>());

        // Runs against the empty adapter just built, so the coupon link starts hidden unless that
        // adapter reports a selection with an estimate.
        binding.promoLayoutIncludeId.applyCoupon.setVisibility(categoryAdapter.getCatagoriesSelected() != null && categoryAdapter.getCatagoriesSelected().getEstimateFareModel() != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows at most one prompt at a time. It cannot be dismissed by back or by tapping outside; OK
     * opens the profile screen and leaves this screen open.
     */
    private void showIncompleteProfilePopup() {
        if ((incompleteProfilePopupDialog != null) && incompleteProfilePopupDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));

        builder.setMessage(Localizer.getLocalizerString("k_s4_ncmplt_prfl"));

        builder.setCancelable(false);

        builder.setPositiveButton(
                Localizer.getLocalizerString("k_18_s4_Ok"),
                (dialog, which) -> {
                    dialog.dismiss();

                    Intent intent = new Intent(TripBookingRecurringActivity.this, ProfileActivity.class);
                    startActivity(intent);
                });
        builder.setCancelable(false);

        incompleteProfilePopupDialog = builder.create();
        incompleteProfilePopupDialog.show();
    }

    /**
     * Keeps the picked hour, minute, second and millisecond, and copies year, month and day of
     * year from scheduledDate. Example: a pick of 08:30 becomes 08:30 on the start day. Without a
     * start date, the picked value comes back unchanged.
     */
    private Calendar getPickTime(Date date) {
        Calendar selectedTime = Calendar.getInstance();
        selectedTime.setTime(date);

        Calendar selectedDate = Calendar.getInstance();

        if (scheduledDate != null) {
            selectedDate.setTime(scheduledDate);
            selectedTime.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR));
            selectedTime.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH));
            selectedTime.set(Calendar.DAY_OF_YEAR, selectedDate.get(Calendar.DAY_OF_YEAR));
        }

        return selectedTime;
    }

    /**
     * Sets up the promo panel. The apply link opens the input and asks for the soft keyboard.
     * Clearing resets the adapter's promo and the field, then re-estimates. Apply with an empty
     * field shows a toast and collapses the panel; otherwise it hides the keyboard and
     * re-estimates, which sends the code.
     */
    private void setupPromo() {
        binding.promoLayoutIncludeId.fareApplyPromo.setText(Localizer.getLocalizerString("k_r45_s3_apply"));
        binding.promoLayoutIncludeId.fareEtPromocode.setHint(Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code"));
        binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));

        Typeface fontAssets = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
        binding.promoLayoutIncludeId.applyCoupon.setTypeface(fontAssets);

        binding.promoLayoutIncludeId.applyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.GONE);
                binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.VISIBLE);
                binding.promoLayoutIncludeId.fareEtPromocode.requestFocus();
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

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
            public void onClick(View v) {
                if (binding.promoLayoutIncludeId.fareEtPromocode.getText().toString().length() == 0) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"), Toast.LENGTH_SHORT).show();
                    binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
                    binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
                } else {
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hiding the keyboard may throw, for example when nothing has focus; that
                        // is ignored so the estimate still runs.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {

                    }
                    fareEstimate();
                }
            }
        });
    }

    /**
     * Builds and sends the recurring trip request. It passes null for a normal booking, or the
     * driver chosen on the favourite screen. Offline or without a model, the button is enabled
     * again before isCalling is set. validDetails has already ensured the selected category, its
     * estimate, the route and the dates exist, and this method reads them without further checks.
     */
    private void callTripApi(Driver favDriverModel) {
        if (pickDropModel == null) {
            binding.btnContinue.setEnabled(true);
            return;
        } else if (!controller.myHelper.isOnline(TripBookingRecurringActivity.this)) {
            binding.btnContinue.setEnabled(true);
            Toast.makeText(TripBookingRecurringActivity.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            return;
        }

        if (isCalling) {
            return;
        }

        isCalling = true;
        Map<String, String> params = new HashMap<>();
        CategoryActor selectedCat = categoryAdapter.getCatagoriesSelected();
        EstimateFareModel estimateFareModel = selectedCat.getEstimateFareModel();

        final RouteNew route = pickDropModel.getShortestRoute();
        double timeValue = ((double) route.getDuration().getValue()) / 60.0d;
        // Distance is converted from kilometres to the city's unit as in fareEstimate. The time is
        // sent in unrounded minutes; for example, 1530 seconds become 25.5.
        double distanceValue = controller.convertDistanceKmToUnit((route.getDistance().getValue() * 0.001), city.getCity_id());
        String distanceUnit = controller.checkCityDistanceUnit(city.getCity_id());

        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id",  controller.getLoggedUser().getUserId());

        if ((favDriverModel != null) && (favDriverModel.getDriverId() != null)) {
            params.put("driver_id", favDriverModel.getDriverId());
        }

        params.put("city_id", city.getCity_id());
        params.put("category_id", selectedCat.getCategory_id());
        params.put("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
        params.put("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
        params.put("trip_search_result_addr", pickDropModel.dropAddress);
        params.put("trip_searched_addr", pickDropModel.dropAddress);
        params.put("trip_to_loc", pickDropModel.dropAddress);
        params.put("trip_status", "request");
        params.put("is_ride_later", "1");
        params.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
        params.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
        // Start and end dates each get scheduledTime's clock time and are then converted to the
        // server's GMT format.
        params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat(getDateWithTime(scheduledDate)));
        params.put("trip_end_date", AppUtil.getCurrentDateInGMTZeroInServerFormat(getDateWithTime(scheduledEndDate)));
        params.put("trip_from_loc", pickDropModel.pickUpAddress);
        params.put("trip_distance", controller.formatDistanceValueForServer(distanceValue));
        params.put("trip_dunit", distanceUnit);
        params.put("trip_currency", city.getCity_cur());

        // Tax, base fare, commissions and pay amount are copied from the selected category's
        // estimate, so the booking carries the same figures the user saw.
        params.put("tax_amt", estimateFareModel.getTaxAmt());
        params.put("trip_base_fare", estimateFareModel.getTripBaseFare());
        params.put("trip_comp_commision", estimateFareModel.getTripCompCommission());
        params.put("trip_driver_commision", estimateFareModel.getTripDriverCommission());
        params.put("trip_total_time", controller.formatTimeValueForServer(timeValue));

        // The three promo fields are sent only when the estimate returned a promo code.
        if (estimateFareModel.getPromoCode() != null) {
            params.put("promo_id", estimateFareModel.getPromoId());
            params.put("trip_promo_code", estimateFareModel.getPromoCode());
            params.put("trip_promo_amt", estimateFareModel.getTripPromoAmt());
        }

        params.put("trip_pay_amount", estimateFareModel.getTripPayAmount());

        // Pickup notes are sent only when the model marks them as entered and they are not null.
        if ((pickDropModel.isPickUpDetailsEntered) && (pickDropModel.pickUpAddressDetails != null)) {
            params.put("pickup_notes", pickDropModel.pickUpAddressDetails);
        }

        String estFareStr = "";
        try {
            Gson gson = new Gson();
            estFareStr = gson.toJson(estimateFareModel);
        } catch (Exception e) {
            Log.e(TAG, "callTripApi: " + e.getMessage(), e);
        }
        // The whole estimate is also sent as JSON. If serialisation throws, an empty string is
        // sent.
        params.put("est_data", estFareStr);
        params.put("trip_type", "recurring");
        params.put("is_share", pickDropModel.getIsRideSharing());
        params.put("cat_name", selectedCat.getCat_name());

        // Seats equal the number of chosen passengers, with 1 only for an empty list. Example:
        // three passengers send "3".
        params.put("seats", "" + (selectedPassengersList.size() != 0 ? selectedPassengersList.size() : 1));

        String passengersList = PassengersAdapter.getSelectedPassengersString(selectedPassengersList);
        if (passengersList != null) {
            params.put("trip_members", passengersList);
        }

        params.put("trip_add_details", binding.etAddDetails.getText().toString());
        // The selected weekdays come from the adapter as the string that validDetails required to
        // be non-empty.
        params.put("no_of_days", weekDaysAdapter.getSelectedWeekDays());
        params.put("trip_pay_mode", payMode);

        // Card data is added only when setPayMode stored a card method.
        if (paymentMethod != null) {
            params.put("pay_card", paymentMethod.getId());
        }

        showProgress();
        WebService.executeRequest(this, params, "https://app.ridebooking.example/api/v1/recurringapi/addrecurringtrip?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                // Cleared before anything else in the callback, so after a failure the user can
                // submit again.
                isCalling = false;

                hideProgress();
                if (isSuccess) {
                    ParseJson parseJson = new ParseJson();
                    // Without a parsed trip, the chat reference, driver notices and route upload
                    // are all skipped, but the success alert still shows.
                    TripHistory tripModel = ParseJson.getTripDetails(response.toString());
                    if (tripModel != null) {
                        controller.createReferenceForTripChat(tripModel);


                        // With no chosen driver, nearby drivers are searched by expanding radius.
                        // A chosen favourite is notified directly.
                        if (favDriverModel == null) {
                            getNearbyDriversForTripAfterTripCreated(tripModel);
                        } else {
                            sendDriverPushNotificationToDriver(tripModel, favDriverModel);
                        }
                        addTripRoute(tripModel.getTripId(), route.getPolyline());
                    }

                    try {
                        String message1 = Localizer.getLocalizerString("k_r41_s3_rd_rcrng_crtd");
                        AlertDialog.Builder alert = new AlertDialog.Builder(TripBookingRecurringActivity.this);
                        final String message = message1 + "";

                        alert.setMessage(message);
                        alert.setCancelable(false);
                        alert.setInverseBackgroundForced(false);

                        alert.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"),
                                (dialog, whichButton) -> {
                                    dialog.dismiss();
                                    // OK clears the shared pick and drop data, then opens the home
                                    // screen as a new task with the old task cleared, ending this
                                    // screen.
                                    pickDropModel.clearPickAndDropInfo();
                                    Intent intent = new Intent(TripBookingRecurringActivity.this, Utils.getHomeScreenActivityClass());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                });

                        alert.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    binding.btnContinue.setEnabled(true);
                }
            }
        });
    }

    /**
     * Returns the given day with the hour, minute and second of scheduledTime; milliseconds stay
     * as they were. Example: day D at midnight with a time of 07:45:10 gives D at 07:45:10.
     * scheduledTime must not be null, which validDetails checks before booking.
     */
    private Date getDateWithTime(Date date) {
        // create Calendar instance
        Calendar now = Calendar.getInstance();
        Calendar myDate = Calendar.getInstance();
        myDate.setTime(date);
        now.setTime(scheduledTime);

        myDate.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        myDate.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        myDate.set(Calendar.SECOND, now.get(Calendar.SECOND));

        return myDate.getTime();
    }

    /**
     * Stores the route polyline against the new trip, sending an empty string for null. The answer
     * is only logged.
     */
    public void addTripRoute(String tripId, String pathPoints) {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", tripId);
        params.put("req_route_data", pathPoints == null ? "" : pathPoints);
        WebService.executeRequest(this, params, "https://app.ridebooking.example/api/v1/tripdataapi/addupdatedata", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                if (isSuccess) {
                    Log.d("TripRoute", response.toString());
                }
            }
        });
    }

    /**
     * Chooses the radius list: the driver_radius constant, unless the trip's category gives a
     * non-empty, non-zero radius for the trip's local date. Index 0 and the list are saved in
     * preferences, and the record of drivers already notified is cleared before the first search.
     */
    private void getNearbyDriversForTripAfterTripCreated(TripHistory trip) {
        if (trip == null) {
            return;
        }

        CategoryActor categoryObj = controller.getCategoryById(trip.getCategory_id());
        String radiusJson = controller.getConstantsValueForKey("driver_radius");
        String catRadius = categoryObj.getRadius(Utils.convertServerDateToAppLocalDateType(trip.getTripDate()));

        if (!Utils.isNullOrEmptyOrZero(catRadius)) {
            radiusJson = catRadius;
        }

        int loop_iteration = 0;
        controller.pref.setRadiusIndex(loop_iteration);
        controller.pref.setRadiusJson(radiusJson);

        //First clear all driver id from sent driverid list
        controller.clearDriverListNotificationSent();
        searchNearbyDriversForTripAfterTripCreated(loop_iteration, radiusJson, trip);
    }

    /**
     * Searches at the radius for radiusIndex. When filtered drivers are found, they are notified.
     * When none are found, the next index is tried, until getRadiusForIndex returns null. A failed
     * request ends the search. Only the parameter advances; the saved index stays 0.
     */
    private void searchNearbyDriversForTripAfterTripCreated(int radiusIndex, String radiusJson, final TripHistory model) {
        if ((controller == null) || (controller.getLoggedUser() == null) || (model == null)) {
            return;
        }

        User user = controller.getLoggedUser();
        String radius = Utils.getRadiusForIndex(radiusIndex, radiusJson);

        if (radius != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", user.getApiKey());
            params.put("category_id", model.getCategory_id());
            params.put("lat", "" + model.getTripScheduledPickLat());
            params.put("lng", "" + model.getTripScheduledPickLng());
            params.put("miles", radius);
            params.put("city_id", model.getCity_id());
            WebService.executeRequest(this, params, "https://app.ridebooking.example/api/v1/driverapi/getnearbydriverlistsver1", false, "searchNearbyDriversForTripBeforeTripCreated", (response, successFlag, error) -> {
                if (successFlag) {
                    List<Driver> driverModels = Driver.parseResponseModelList(response.toString(), Driver.class);
                    List<Driver> filteredList = controller.getFilteredDrivers(driverModels);
                    if (filteredList.size() > 0) {
                        sendDriverPushNotificationToAllDriver(filteredList, model);
                    } else {
                        int newRadiusIndex = radiusIndex + 1;
                        String newRadius = Utils.getRadiusForIndex(newRadiusIndex, radiusJson);
                        if (newRadius != null) {
                            searchNearbyDriversForTripAfterTripCreated(newRadiusIndex, radiusJson, model);
                        }
                    }
                }
            });
        }
    }

    /**
     * Collects ids and environment flags for every driver. A token goes to the Android list only
     * when the device type is exactly "Android"; any other type, null included, goes to the iOS
     * list. Empty or null tokens are skipped. Each list is joined with commas and sent only when
     * non-empty, and the answer is ignored.
     */
    private void sendDriverPushNotificationToAllDriver(List<Driver> filteredList, TripHistory model) {
        if ((filteredList != null) && (filteredList.size() > 0) && (model != null) && (model.getTripId() != null)) {
            List<String> mainEvnIds = new ArrayList<>();
            List<String> driverIds = new ArrayList<>();
            List<String> androidIds = new ArrayList<>();
            List<String> iosIds = new ArrayList<>();

            for (Driver model2 : filteredList) {
                driverIds.add(model2.getDriver_id());
                mainEvnIds.add(model2.is_evn());

                if ((model2.getD_device_type() != null) && (model2.getD_device_type().equals("Android"))) {
                    if ((model2.getD_device_token() != null) && (!model2.getD_device_token().equals(""))) {
                        androidIds.add(model2.getD_device_token());
                    }
                } else {
                    if ((model2.getD_device_token() != null) && (!model2.getD_device_token().equals(""))) {
                        iosIds.add(model2.getD_device_token());
                        Log.d("driverTockenIDIos", "" + model2.getD_device_token());
                    }
                }
            }

            Map<String, String> params = new HashMap<>();
            params.put("content-available", "1");
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
            params.put("trip_id", model.getTripId());
            params.put("trip_status", "request");
            params.put("sound", Utils.getSoundFileFromStatus("request"));
            params.put("is_share", model.getIs_share());

            if (driverIds.size() > 0) {
                params.put("drivers", TextUtils.join(",", driverIds));
            }

            if (mainEvnIds.size() > 0) {
                params.put("driver_evn", TextUtils.join(",", mainEvnIds));
            }

            if (iosIds.size() > 0) {
                params.put("ios", TextUtils.join(",", iosIds));
            }

            if (androidIds.size() > 0) {
                params.put("android", TextUtils.join(",", androidIds));
            }

            params.put("data", Utils.prepareRequestData(model));
            WebService.executeRequest(this, params, "https://app.ridebooking.example/api/v1/tripapi/sendnotificationontripsave?", false, (response, successFlag, error) -> {
            });
        }
    }

    /**
     * Same notice for one chosen driver. Its id and environment flag are always sent, while its
     * token is sent only when present, under the device type rule above.
     */
    private void sendDriverPushNotificationToDriver(TripHistory trip, Driver driver) {
        if ((driver == null) || (trip == null) || (trip.getTripId() == null)) {
            return;
        }

        List<String> androidIds = new ArrayList<>();
        List<String> driverIds = new ArrayList<>();
        List<String> iosIds = new ArrayList<>();
        List<String> masterEvnIds = new ArrayList<>();

        //Add into list
        if ((driver.getD_device_type() != null) && (driver.getD_device_type().equals("Android"))) {
            if ((driver.getD_device_token() != null) && (!driver.getD_device_token().equals(""))) {
                androidIds.add(driver.getD_device_token());
            }
        } else {
            if ((driver != null) && (driver.getD_device_token() != null) && (!driver.getD_device_token().equals(""))) {
                iosIds.add(driver.getD_device_token());
                Log.d("driverTockenIDIos", "" + driver.getD_device_token());
            }
        }

        driverIds.add(driver.getDriver_id());
        masterEvnIds.add(driver.is_evn());

        Map<String, String> params = new HashMap<>();
        params.put("content-available", "1");
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
        params.put("trip_id", trip.getTripId());
        params.put("trip_status", "request");
        params.put("sound", Utils.getSoundFileFromStatus("request"));
        params.put("is_share", trip.getIs_share());

        if (driverIds.size() > 0) {
            params.put("drivers", TextUtils.join(",", driverIds));
        }

        if (masterEvnIds.size() > 0) {
            params.put("driver_evn", TextUtils.join(",", masterEvnIds));
        }

        if (iosIds.size() > 0) {
            params.put("ios", TextUtils.join(",", iosIds));
        }

        if (androidIds.size() > 0) {
            params.put("android", TextUtils.join(",", androidIds));
        }

        params.put("data", Utils.prepareRequestData(trip));
        WebService.executeRequest(this, params, "https://app.ridebooking.example/api/v1/tripapi/sendnotificationontripsave?", false, (response, successFlag, error) -> {
        });
    }

    /**
     * Checks run in a fixed order and the first failure stops with a focus error or a toast. The
     * order is addresses, passengers, weekdays, start date, end date, end at least one day after
     * start, time, category, estimate with route, and seat capacity.
     */
    private boolean validDetails() {
        String pickupAddress = binding.etPickupAddress.getText().toString();
        String dropAddress = binding.etDropAddress.getText().toString();

        if (pickupAddress.isEmpty()) {
            binding.etPickupAddress.requestFocus();
            binding.etPickupAddress.setError(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
            return false;
        }

        if (dropAddress.isEmpty()) {
            binding.etDropAddress.requestFocus();
            binding.etDropAddress.setError(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));
            return false;
        }

        if (selectedPassengersList.isEmpty()) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_slct_psngr"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (weekDaysAdapter.getSelectedWeekDays() == null || weekDaysAdapter.getSelectedWeekDays().isEmpty()) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_slct_dys"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (scheduledDate == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (scheduledEndDate == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_5_s40_plz_slct_end_date"), Toast.LENGTH_SHORT).show();
            return false;
        }

        final Calendar calEndDate = Calendar.getInstance();
        calEndDate.setTime(scheduledDate);
        calEndDate.add(Calendar.DAY_OF_YEAR, 1);

        // Example: a start on day D needs an end of D+1 or later. An end on D fails here, even
        // though the end picker cannot produce it.
        if (((scheduledEndDate != null) && scheduledEndDate.before(calEndDate.getTime()))) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_6_s40_plz_slct_bfr_end_date"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (scheduledTime == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_slct_start_time"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (categoryAdapter.getCatagoriesSelected() == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_17_s7_please_select_car_category"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (categoryAdapter.getCatagoriesSelected().getEstimateFareModel() == null || !pickDropModel.isShortestRouteAvailable()) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_fill_all_fields"), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Example: a category with a maximum of 4 and 5 selected passengers fails.
        if (categoryAdapter.getCatagoriesSelected() != null && categoryAdapter.getCatagoriesSelected().getCat_max_sizeInt() < selectedPassengersList.size()) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_5_s40_psngrs_mx_seat_cpcty_vldtn"), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Disables submit while the passenger screen is open. The selected category is passed only
     * while the category row is visible. Any result enables the button again, but only an OK
     * result with data replaces the list, and a null list becomes empty.
     */
    private void openPassengersPage() {
        binding.btnContinue.setEnabled(false);

        Intent intent = new Intent(this, PassengersActivity.class);

        if (binding.layoutCategory.getVisibility() == View.VISIBLE) {
            intent.putExtra("category", categoryAdapter.getCatagoriesSelected());
        }

        intent.putExtra("selectedPassengers", selectedPassengersList);
        intent.putExtra("isSelectable", true);
        activityLauncher.launch(intent, result -> {
            if ((result.getResultCode() == RESULT_OK) && (result.getData() != null)) {
                selectedPassengersList = (ArrayList<Passenger>) result.getData().getSerializableExtra("selectedPassengers");

                if (selectedPassengersList == null) {
                    selectedPassengersList = new ArrayList<>();
                }

                binding.tvPassengers.setText(String.format(Locale.ENGLISH, "%s: %d", Localizer.getLocalizerString("k_5_s40_psngrs"), selectedPassengersList.size()));
            }
            binding.btnContinue.setEnabled(true);
        });
    }

    /**
     * Opens the favourite driver screen for one category. An OK result books with the returned
     * driver. Anything else enables the button again without booking.
     */
    private void showFavDriverSelectionPage(String categoryId) {
        Intent intent = new Intent(TripBookingRecurringActivity.this, FavouriteDriverSelectionActivity.class);
        intent.putExtra("categoryId", categoryId);
        activityLauncher.launch(intent, result -> {
            if ((result.getResultCode() == RESULT_OK) && (result.getData() != null)) {
                callTripApi((Driver) result.getData().getSerializableExtra("driver"));
            } else {
                binding.btnContinue.setEnabled(true);
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Status changes only hide the progress indicator.
        hideProgress();
    }

    @Override
    public void onDirectionFinderSuccess(RouteNew routeNew, int routeNumber) {

    }

    @Override
    public void onDirectionFinderStart() {
        // Hides the progress that getRouteData shows, so the route lookup itself runs without a
        // visible indicator.
        hideProgress();
    }

    /**
     * True while categories are rebuilt after a route arrives, so no new route lookup starts.
     */
    private boolean isRouteRebuild = false;

    /**
     * The route must be stored before checkValidate, so isShortestRouteAvailable sees it and the
     * estimate runs. The flag is cleared afterwards so later rebuilds can start a route lookup
     * again.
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
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }

    /**
     * Resets payment to cash with no card.
     */
    public void clearPayMode() {
        payMode = "Cash";
        paymentMethod = null;
        setPayMode("Cash");
    }

    /**
     * The sheet reads the city's payment options, so without a city only a toast shows.
     */
    private void showPaymentOptions() {
        if (city != null) {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, city);
            actionSheetDialog.show(getSupportFragmentManager().beginTransaction(), "Action");
            actionSheetDialog.setCancelable(false);
        } else {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the payment methods screen. Only an OK result that carries a card object switches to
     * card payment; anything else leaves the current mode.
     */
    private void setPaymentMethod() {
        Intent intent = new Intent(this, PaymentMethodsActivity.class);
        intent.putExtra("isFromRide", true);
        activityLauncher.launch(intent, result -> {
            if ((result.getResultCode() == RESULT_OK) && (result.getData() != null)) {
                String mPayMode = result.getData().getStringExtra("paymentMethod");
                Data paymentMethod = (Data) result.getData().getSerializableExtra("paymentMethodObj");

                if (paymentMethod != null) {
                    setPayMode("Card", paymentMethod);
                }
            }
        });
    }

    private void setPayMode(String pay) {
        setPayMode(pay, null);
    }

    /**
     * A card choice without card data falls back to cash. Example: setPayMode("Card") gives Cash,
     * and setPayMode("Wallet") gives Wallet. The label shows the masked card for a card; otherwise
     * it shows Utils.getPayMode's text for the mode.
     */
    private void setPayMode(String pay, Data data) {
        this.payMode = pay.equalsIgnoreCase("Card") && (data == null) ? "Cash" : pay;
        this.paymentMethod = data;
        binding.tvPayMethod.setText(this.payMode.equalsIgnoreCase("Card") ? getPaymentMethodCardLast4() : Utils.getPayMode(this.payMode));
        binding.ivPayMethod.setImageResource(Utils.getPayModeIcon(this.payMode));
    }

    /**
     * Example: card digits "4242" give "****4242". With no card, the result is empty.
     */
    private String getPaymentMethodCardLast4() {
        if ((paymentMethod != null) && (paymentMethod.getCard() != null)) {
            return String.format("****%s", paymentMethod.getCard().getLast4());
        }

        return "";
    }

    /**
     * Frameless, translucent sheet listing the payment options of one city. Its buttons call the
     * activity's private setPayMode and setPaymentMethod, which this nested class can reach.
     */
    public static class ActionSheetDialog extends DialogFragment {

        private FragActionsheetBinding actionsheetBinding;
        private TripBookingRecurringActivity activity;
        private final Controller controller;
        private City city;

        /** Used when the system re-creates the sheet; onCreateView then takes the activity and the saved city. */
        public ActionSheetDialog() {
            this.controller = Controller.getInstance();
        }

        public ActionSheetDialog(TripBookingRecurringActivity tripBookingRecurringActivity, City city) {
            super();
            this.activity = tripBookingRecurringActivity;
            this.city = city;
            this.controller = Controller.getInstance();
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
            // onCreateView expects a non-null saved state when the activity was not passed in.
            actionsheetBinding = FragActionsheetBinding.inflate(inflater, container, false);
            if (activity == null) {
                activity = (TripBookingRecurringActivity) getActivity();
                city = (City) savedInstanceState.getSerializable("city");
            }
            handleView();
            return actionsheetBinding.getRoot();
        }

        /**
         * Options come from substring checks on the city's pay options string. Example:
         * "cash,stripe" shows the card and cash rows. The wallet row is hidden when
         * WebService.check("ewl") is false or the string lacks "wallet".
         */
        public void handleView() {
            String cityPayList = city.getCity_pay_options();

            if (WebService.check("ewl")) {
                if (cityPayList.contains("wallet")) {
                    actionsheetBinding.actionCancel.setVisibility(View.VISIBLE);
                } else {
                    actionsheetBinding.actionWallet.setVisibility(View.GONE);
                }
            } else {
                actionsheetBinding.actionWallet.setVisibility(View.GONE);
            }

            if (cityPayList.contains("stripe")) {
                actionsheetBinding.actionCard.setVisibility(View.VISIBLE);
            } else {
                actionsheetBinding.actionCard.setVisibility(View.GONE);
            }

            if (cityPayList.contains("cash")) {
                actionsheetBinding.actionCash.setVisibility(View.VISIBLE);
            } else {
                actionsheetBinding.actionCash.setVisibility(View.GONE);
            }

            // Cancel and taps on the background only dismiss. Cash and wallet set the mode
            // directly, while card opens the payment methods screen to choose a card.
            actionsheetBinding.actionCancel.setOnClickListener(view -> dismiss());
            actionsheetBinding.actionCash.setOnClickListener(view -> {
                dismiss();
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
            // Saves the city so a re-created sheet can rebuild its options.
            outState.putSerializable("city", city);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // No frame and a translucent theme let the layout draw its own background.
            setStyle(
                    DialogFragment.STYLE_NO_FRAME,
                    android.R.style.Theme_Translucent);
            setCancelable(true);
        }
    }
}
