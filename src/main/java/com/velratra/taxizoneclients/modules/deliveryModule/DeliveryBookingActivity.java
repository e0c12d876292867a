/*
 * Lets a user pick a delivery pickup address and a vehicle category, then opens DeliveryActivity
 * with the chosen city, category and start date. Typing in the pickup field queries Google Places
 * autocomplete. A tapped suggestion is resolved to coordinates through the Geocoding API by
 * place_id and stored in the PickDropSelectionModel held by Controller, so other screens see the
 * same pickup and drop data. The pickup point is matched to a service city by geofence, and that
 * city's delivery categories come from the cached response or the server. When pickup, drop and
 * city are all known a route is requested, and its arrival rebuilds the category list under the
 * isRouteRebuild guard so no new route lookup starts.
 */
package com.velratra.taxizoneclients.modules.deliveryModule;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityBookingDeliveryBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.CategoryResponse;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinder;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import com.velratra.taxizoneclients.model.mapHelper.google_place_details.GooglePlaceDetailsGeometry;
import com.velratra.taxizoneclients.model.mapHelper.model.PlacePredictions;
import com.velratra.taxizoneclients.modules.newAuthModule.main.ProfileActivity;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.CategoryChangeListener;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.adapter.AutoCompleteLocationAdapter;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.adapter.CategoriesAdapter;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.model.AutoCompleteAddress;
import com.velratra.taxizoneclients.utils.AppUtil;
import com.velratra.taxizoneclients.utils.KeyboardUtils;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Works as the DirectionFinderListener for its own route requests; getRouteData passes this
 * activity as both context and listener.
 */
public class DeliveryBookingActivity extends BaseActivity implements DirectionFinderListener {

    private static final String TAG = DeliveryBookingActivity.class.getSimpleName();
    /**
     * Static, so other classes can read it without an instance; it is true only between onResume
     * and onPause.
     */
    public static boolean isActivityOpened = false;
    public Controller controller;
    /**
     * Shared selection object taken from Controller in onCreate, so pickup, drop and route written
     * here are seen by any other holder of the same model.
     */
    private PickDropSelectionModel pickDropModel = null;

    private ActivityBookingDeliveryBinding binding;
    /**
     * Defaults to the current time in setLocalizeData and is sent to DeliveryActivity in server
     * GMT format.
     */
    private Date scheduledDate;
    private CategoriesAdapter categoryAdapter;

    /**
     * When false, the next text change in the pickup field does not start an autocomplete request;
     * afterTextChanged sets it back to true, so only one change is skipped after each programmatic
     * setText.
     */
    private boolean flag = false;
    private boolean isKeyboardListenerAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBookingDeliveryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();
        // Read before the text watcher is attached and before the prefill below, which both depend
        // on it.
        pickDropModel = controller.getPickDropSelectionModelObserver();

        binding.notiBack.setOnClickListener(v -> onBackPressed());

        // Runs before the watcher is added; it wires the clear icon and the Continue button, and
        // installs an empty category list that hides the category row until a city is known.
        getAllView();

        setLocalizeData();

        binding.etPickupAddress.setOnClickListener(v -> {
            binding.etPickupAddress.setCursorVisible(true);
            flag = true;
        });

        binding.etPickupAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Returning early here skips manageButton and the flag reset below.
                if (s == null) {
                    return;
                }

                // Text set programmatically is not searched
                if (isFromBackend) {
                    isFromBackend = false;
                    return;
                }

                Log.e("afterTextChanged=", s.toString());
                // Blank text clears the pickup in the shared model, and checkValidate then empties
                // the category list because pickup is no longer selected.
                if (s.equals(":") || s.toString().trim().length() == 0) {
                    binding.rvPickupAddress.setVisibility(View.GONE);
                    pickDropModel.setPickData(false, null, null);
                    checkValidate();
                } else {
                    // False only right after a programmatic setText (the prefill below or a
                    // resolved suggestion), so the chosen address is not searched again.
                    if (flag) {
                        fetchAddress(getPlaceAutoCompleteUrl(s.toString().trim()));
                    }
                }
                // The clear icon is enabled only while the field has text.
                manageButton(!s.toString().isEmpty());
                flag = true;
            }
        });

        // Prefills from a pickup already held in the shared model. flag is cleared first, so the
        // watcher does not search this text, and the city and categories are then resolved for the
        // stored coordinates.
        if (pickDropModel.isPickUpSelected) {
            flag = false;
            binding.etPickupAddress.setText(pickDropModel.pickUpAddress);

            getCurrentCityCategories(pickDropModel.pickUpLatLng);

        }

        // Sets the icon even when nothing was prefilled, so an empty field starts with the icon
        // disabled.
        manageButton(pickDropModel.isPickUpSelected);

    }

    /**
     * Clears the pickup in the shared model, drops the stored route and empties the field.
     * isFromBackend makes the watcher ignore the setText, so the button state and categories are
     * handled here. The cached delivery categories are installed first; with pickup now
     * unselected, their getRouteData call only hides progress, and checkValidate, run last,
     * replaces them with an empty list that hides the category row.
     */
    void onPickUpCencelClicked() {
        Utils.hideKeyboard(this);

        manageButton(false);

        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
        pickDropModel.setPickData(false, "", null);


        isFromBackend = true;
        binding.etPickupAddress.setText("");

        List<CategoryActor> allCatgory = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
        List<CategoryActor> showCatList = CategoryResponse.getDeliveryCatagories(allCatgory);

        pickDropModel.setRoutePolyline(null);

        getCategory(showCatList);

        checkValidate();

        Log.d("MainScreenSearch", "onCancelTrip: onPickUpCencelClicked: ");
    }


    /**
     * A route needs both ends and a resolved city; if any is missing only the progress indicator
     * is hidden. Coordinates are passed as "lat,lng" strings, for example 12.9,77.6, and the
     * result comes back through onDirectionFinderSuccess.
     */
    private void getRouteData() {
        if (pickDropModel.isPickUpSelected && pickDropModel.isDropSelected && city != null) {
            try {
                showProgress();
                new DirectionFinder(this, this,
                        pickDropModel.pickUpLatLng.latitude + "," + pickDropModel.pickUpLatLng.longitude,
                        pickDropModel.dropUpLatLng.latitude + "," + pickDropModel.dropUpLatLng.longitude).execute();

            } catch (Exception e) {
                hideProgress();
                Log.e(TAG, "getRouteData: " + e.getMessage(), e);
            }
        } else {
            hideProgress();
        }

    }


    /**
     * Service city containing the pickup point, or null when none matched, the pickup is in a red
     * zone, or no pickup is set. A null city empties the categories and blocks route lookups.
     */
    private City city = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Does nothing when the constants list is empty or the city list is null, and city keeps its
     * value in that case. With several cities the first whose isPoint accepts the pickup wins. A
     * single city with no geofence accepts any point; otherwise it must contain the point. A match
     * is dropped when Utils.isInRedZone reports true for the pickup.
     */
    public void getCurrentCityCategories(LatLng pickUpLatLng) {
        try {
            if (controller.getConstantsList() != null && controller.getConstantsList().size() > 0 && controller.getCities() != null) {

                // Kept to decide whether categories must be fetched again: if the new city has the
                // same id as the previous one (say both "5"), the cached delivery categories are
                // reused; a change from "5" to "7", or no previous city, calls getCategories.
                City previousCity = city;
                city = null;

                List<City> citiesList = controller.getCities();
                if (citiesList.size() > 0) {
                    if (citiesList.size() > 1) {
                        for (int i = 0; i < citiesList.size(); i++) {
                            if (citiesList.get(i).isPoint(pickUpLatLng)) {
                                city = citiesList.get(i);
                                Log.d(TAG, "getCurrentCityCategories: containsLocation");
                                break;
                            }
                        }
                    } else {
                        // A single city without a geofence covers every location
                        if (citiesList.get(0).getGeoFenceCords() == null || citiesList.get(0).getGeoFenceCords().size() == 0) {
                            city = controller.getCities().get(0);
                        } else if (citiesList.get(0).isPoint(pickUpLatLng)) {
                            city = citiesList.get(0);
                            Log.d(TAG, "getCurrentCityCategories: containsLocation");
                        }
                    }
                }

                if (city != null) {
                    boolean isRedZone = Utils.isInRedZone(pickUpLatLng);
                    if (isRedZone) {
                        city = null;
                    }
                }

                // No city means an empty list, which hides the category row.
                if (city == null) {
                    getCategory(new ArrayList<>());
                } else if (previousCity != null
                        && (city.getCity_id() == null || city.getCity_id().equals(previousCity.getCity_id()))) {

                    List<CategoryActor> allCatgory = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
                    List<CategoryActor> showCatList = CategoryResponse.getDeliveryCatagories(allCatgory);

                    getCategory(showCatList);
                } else {
                    getCategories();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentCityCategories: " + e.getMessage(), e);
        }
    }

    /**
     * Rebuilds the category list from the cached response, filtered to delivery categories, or an
     * empty list when there is no city or no pickup.
     */
    private void checkValidate() {
        if (city == null || !pickDropModel.isPickUpSelected) {
            getCategory(new ArrayList<>());
        } else {
            List<CategoryActor> allCatgory = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
            List<CategoryActor> showCatList = CategoryResponse.getDeliveryCatagories(allCatgory);

            getCategory(showCatList);
        }
    }

    /**
     * Builds the Places autocomplete URL. The trimmed input is URL-encoded, so " main st " becomes
     * "main+st"; if encoding throws, nothing is appended after "input=". Results are biased to the
     * last known location only when onLocationChanged has supplied one. The radius is 500 metres,
     * the language comes from the saved preference (default "en") and the key from the "gkey"
     * constant.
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
            urlString.append(location.getLatitude()).append(",")
                    .append(location.getLongitude());
        }

        String language = Controller.getInstance().pref.getSelectedLanguage("en");

        urlString.append("&radius=500");
        urlString.append("&language=" + language);
        urlString.append("&key=" + controller.getConstantsValueForKey("gkey"));
        Log.d("FINAL URL:::   ", urlString.toString());
        return urlString.toString();
    }


    /**
     * Resolves a tapped suggestion to coordinates by calling the Geocoding API with its place_id,
     * then reads the first result's geometry.location. Only status "OK" with a non-empty results
     * array is applied; "OVER_QUERY_LIMIT" shows the API's error_message in a toast, and any other
     * status is ignored. The progress indicator shown here is hidden as soon as the response
     * arrives, whether it succeeds or not.
     */
    private void callPlaceDetailsApi(final AutoCompleteAddress address) {
        if (address != null && address.getAddress() != null) {
            showProgress();

            String url = "https://maps.googleapis.com/maps/api/geocode/json?place_id=" + address.getAddress().getPlaceID() + "&key=" + controller.getConstantsValueForKey("gkey") + "&language=" + Controller.getInstance().pref.getSelectedLanguage("en");
            WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<>(), url, 60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {

                    hideProgress();

                    if (isSuccess) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("OK")) {
                                if (jsonObject.has("results")) {
                                    JSONArray resultJsonArray = jsonObject.getJSONArray("results");
                                    if (resultJsonArray.length() > 0) {

                                        JSONObject jObjec = resultJsonArray.getJSONObject(0);
                                        jObjec.optString("formatted_address");
                                        JSONObject geometry = jObjec.getJSONObject("geometry");
                                        GooglePlaceDetailsGeometry geometryRoot = new Gson()
                                                .fromJson(geometry.toString(), GooglePlaceDetailsGeometry.class);

                                        LatLng pickUpLatLng =
                                                new LatLng(geometryRoot.getLocation().getLat(), geometryRoot.getLocation().getLng());

                                        binding.rvPickupAddress.setVisibility(View.GONE);

                                        // Cleared before setText so the watcher does not start a
                                        // new autocomplete search for the address just chosen.
                                        flag = false;

                                        if (address.getAddress() != null) {
                                            // A pickup updates the field and the shared model,
                                            // then resolves the city and categories; any other
                                            // address becomes the drop point and triggers a route
                                            // lookup.
                                            if (address.isPickup()) {
                                                binding.etPickupAddress.setText(address.getAddress().getPlaceDesc());
                                                pickDropModel.setPickData(true, address.getAddress().getPlaceDesc(), pickUpLatLng);

                                                getCurrentCityCategories(pickDropModel.pickUpLatLng);

                                            } else {
                                                pickDropModel.setDropData(true, address.getAddress().getPlaceDesc(), pickUpLatLng);
                                                getRouteData();
                                            }
                                        } else {
                                            if (address.isPickup()) {
                                                binding.etPickupAddress.setText(pickDropModel.pickUpAddress);
                                            }
                                        }
                                    }
                                }
                            } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                Toast.makeText(DeliveryBookingActivity.this, jsonObject.getString("error_message"), Toast.LENGTH_LONG).show();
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
     * Set just before a programmatic setText that should skip the watcher entirely; the watcher
     * resets it on the next change.
     */
    private boolean isFromBackend = false;

    /**
     * Geocodes free text with the platform Geocoder, asking for up to five matches and using the
     * first. Returns null when the list is null, when it is empty (get(0) throws and the catch
     * returns null) or when the lookup fails.
     */
    public LatLng getLocationFromAddress(String strAddress) {
        showProgress();
        //Create coder with Activity context - this
        Geocoder coder = new Geocoder(this);
        List<Address> address;
        LatLng p1 = null;
        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();
            p1 = new LatLng(location.getLatitude(), location.getLongitude());
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return p1;
    }


    /**
     * Handles taps on suggestion rows; each row's tag carries its AutoCompleteAddress, and rows
     * without a tag are ignored.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AutoCompleteAddress address = (AutoCompleteAddress) v.getTag();
            if (address != null) {
                showProgress();
                // The keyboard listener is registered on the first tap only; afterwards it hides
                // the suggestion list whenever the keyboard opens.
                if (!isKeyboardListenerAdded) {
                    isKeyboardListenerAdded = true;
                    KeyboardUtils.addKeyboardToggleListener(DeliveryBookingActivity.this, isVisible -> {
                        Log.d("keyboard", "keyboard visible: " + isVisible);
                        if (isVisible) {
                            binding.rvPickupAddress.setVisibility(View.GONE);
                        }
                    });
                }


                callPlaceDetailsApi(address);
            }
        }
    };

    /**
     * Last fix from onLocationChanged, used only to bias autocomplete; it stays null until a fix
     * arrives.
     */
    private Location location = null;

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        hideProgress();
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onDirectionFinderStart() {
        hideProgress();
    }

    /**
     * isRouteRebuild is raised around checkValidate so that getCategory does not call getRouteData
     * again. Without it each route result would rebuild the categories and request the same route
     * again, without end.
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

    /**
     * Kept so showIncompleteProfilePopup can tell whether a dialog is already showing.
     */
    AlertDialog incompleteProfilePopupDialog = null;

    /**
     * True while categories are rebuilt after a route arrives, so no new route lookup starts.
     */
    private boolean isRouteRebuild = false;

    /**
     * Fetches autocomplete predictions and shows them in the pickup list. The list appears only if
     * there is at least one prediction and the field is still non-empty, since the user may have
     * cleared it while the request was running. If the typed text matches a prediction's string,
     * ignoring case, the keyboard is hidden. Failed requests and parse errors leave the list as it
     * was.
     */
    private void fetchAddress(String url) {
        // Creating volley request obj
        WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<>(), url.trim(), 60000, "tag", true, false, null, (response, isSuccess, error) -> {
            if (isSuccess) {
                try {
                    PlacePredictions lPlacePredictions = new Gson()
                            .fromJson(response.toString(), PlacePredictions.class);

                    if (lPlacePredictions != null) {
                        if (lPlacePredictions.getPlaces().size() >= 1 && binding.etPickupAddress.getText().toString().trim().length() != 0) {
                            binding.rvPickupAddress.setVisibility(View.VISIBLE);

                            AutoCompleteLocationAdapter adapter = new AutoCompleteLocationAdapter(DeliveryBookingActivity.this, lPlacePredictions.getPlaces(), true);
                            adapter.setOnClickListener(onClickListener);
                            binding.rvPickupAddress.setAdapter(adapter);

                            for (int i = 0; i < lPlacePredictions.getPlaces().size(); i++) {
                                if (binding.etPickupAddress.getText().toString().equalsIgnoreCase(lPlacePredictions.getPlaces().get(i).toString())) {
                                        Utils.hideKeyboard(DeliveryBookingActivity.this);
                                }
                            }
                        } else {
                            binding.rvPickupAddress.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_3_s21_dlvry"));
        binding.btnContinue.setText(Localizer.getLocalizerString("k_11_s40_submit"));
        binding.tvPickupAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_1_s11_pickup_n_loc")));
        binding.tvTripDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_date")));
        binding.etTripDate.setText(String.format("%s", Localizer.getLocalizerString("k_3_s40_slct_start_date")));
        binding.etPickupAddress.setHint(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
        // The date label gets the placeholder text first, and this line then overwrites it with
        // the current date, which is also the default scheduledDate.
        scheduledDate = Calendar.getInstance().getTime();
        binding.etTripDate.setText(Utils.dateToString(scheduledDate));
    }

    /**
     * Loads categories for the current city from the server with the user's api_key and the
     * city_id. It returns without a request when there is no controller, city or logged-in user.
     * On success the raw JSON is saved to preferences, where checkValidate and the cancel path
     * read it later, and the delivery subset is shown.
     */
    private void getCategories() {

        if (controller == null || city == null || controller.getLoggedUser() == null) {
            return;
        }
        showProgress();

        User user = controller.getLoggedUser();
        Map<String, String> map = new HashMap<>();
        map.put("api_key", user.getApiKey());
        map.put("city_id", city.getCity_id());

        controller.getCategories(this, map, true, (apiRespons, isSuccess, error) -> {
            hideProgress();
            if (isSuccess) {
                String jsonRespons = apiRespons.toString();
                controller.pref.setCatagoryResponce(jsonRespons);
                List<CategoryActor> catgory = CategoryActor.parseResponseModelList(jsonRespons, CategoryActor.class);
                getCategory(CategoryResponse.getDeliveryCatagories(catgory));
            }
        });
    }

    /**
     * Replaces the category adapter on each call; the list is sorted with CategoryActor.comparator
     * first. The adapter gets the current city, so the city must be resolved before this runs for
     * its prices or options to match.
     */
    private void getCategory(List<CategoryActor> catgoryList) {
        if (catgoryList.size() > 0)
            Collections.sort(catgoryList, CategoryActor.comparator);

        categoryAdapter = new CategoriesAdapter(catgoryList, this, city, 4, true, new CategoryChangeListener() {
            @Override
            public void onCategoryChange(CategoryActor categoryActor2) {

            }

            @Override
            public void onCategoryEstimateClick(CategoryActor categoryActor) {

            }
        }, 0);

        binding.rvCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvCategories.setItemAnimator(new DefaultItemAnimator());
        binding.rvCategories.setAdapter(categoryAdapter);

        // An empty list hides the category row. A non-empty one tries to fetch a route, unless
        // this call comes from a route result, which would loop.
        if (catgoryList.size() == 0) {
            binding.layoutCategory.setVisibility(View.GONE);
        } else {
            binding.layoutCategory.setVisibility(View.VISIBLE);
            if (!isRouteRebuild) {
                getRouteData();
            }
        }
    }

    /**
     * Shows the remove icon and enables it when true; otherwise it shows the add icon and disables
     * it, so an empty field cannot be cleared.
     */
    public void manageButton(boolean isMaked) {
        binding.msaIvPickupSearch.setImageResource((isMaked) ? R.drawable.remove_loc : R.drawable.add_loc);
        binding.msaIvPickupSearch.setEnabled(isMaked);
    }

    private void getAllView() {
        binding.msaIvPickupSearch.setOnClickListener(v -> onPickUpCencelClicked());

        binding.rvPickupAddress.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPickupAddress.setItemAnimator(new DefaultItemAnimator());

        // Unless WebService.check("endemo") returns true, a user with no phone or an empty email
        // gets the profile prompt instead of continuing. The extras read city and the adapter
        // selection directly, so they rely on validDetails passing first.
        binding.btnContinue.setOnClickListener(v -> {
            if (!WebService.check("endemo") && (controller.getLoggedUser().getUPhone() == null || Utils.isNullOrEmpty(controller.getLoggedUser().getUEmail()))) {
                showIncompleteProfilePopup();
            } else {
                if (validDetails()) {
                    Intent intent = new Intent(DeliveryBookingActivity.this, DeliveryActivity.class);
                    intent.putExtra("city_id", city.getCity_id());
                    intent.putExtra("category", categoryAdapter.getCatagoriesSelected());
                    intent.putExtra("scheduledDate", AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate));

                    startActivity(intent);
                }
            }
        });


        ArrayList<CategoryActor> allCatgory = new ArrayList<>();
        getCategory(allCatgory);
    }

    /**
     * Returns early while a dialog is already showing, so repeated taps do not stack dialogs. The
     * dialog cannot be cancelled; OK dismisses it and opens ProfileActivity.
     */
    private void showIncompleteProfilePopup() {
        if (incompleteProfilePopupDialog != null && incompleteProfilePopupDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        builder.setMessage(Localizer.getLocalizerString("k_s4_ncmplt_prfl"));
        builder.setCancelable(false);

        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"),
                (dialog, which) -> {
                    dialog.dismiss();

                    Intent intent = new Intent(this, ProfileActivity.class);
                    startActivity(intent);
                });

        builder.setCancelable(false);
        incompleteProfilePopupDialog = builder.create();
        incompleteProfilePopupDialog.show();
    }

    /**
     * Checks run in order and stop at the first failure: empty pickup text puts an error on the
     * field and focuses it, then a missing date, then no selected category (a null selection) each
     * show a toast.
     */
    private boolean validDetails() {

        if (binding.etPickupAddress.getText().toString().isEmpty()) {
            binding.etPickupAddress.requestFocus();

            binding.etPickupAddress.setError(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
            return false;
        } else if (scheduledDate == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"), Toast.LENGTH_SHORT).show();
            return false;
        } else  if (categoryAdapter.getCatagoriesSelected() == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_17_s7_please_select_car_category"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with onPause this keeps the static flag true only while the screen is in the
        // foreground.
        isActivityOpened = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;

    }

}
