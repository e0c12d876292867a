/*
 * Runs the rental booking screen. The rider picks a pickup through place autocomplete, the point
 * is matched to a service city, and rental packages with per-category fare estimates are loaded
 * for that city. The pickup lives in the shared PickDropSelectionModel from Controller, while
 * city, tripdate and the two adapters hold the rest of the selection. Data moves from
 * getCurrentCityCategories to getCategories (which caches category JSON in preferences), then to
 * getPackages, setPackages and setCategories, which merges the cached categories with the selected
 * package's estimates. Continue runs the profile, validation and wallet checks, may pass through
 * favourite-driver selection, then callTripApi saves the trip and notifies drivers before
 * returning home.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityBookingRentalBinding;
import com.velratra.taxizoneclients.databinding.FragActionsheetBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.CategoryResponse;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.EstimateFareModel;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.model.mapHelper.google_place_details.GooglePlaceDetailsGeometry;
import com.velratra.taxizoneclients.model.mapHelper.model.PlacePredictions;
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriverSelectionActivity;
import com.velratra.taxizoneclients.modules.newAuthModule.main.ProfileActivity;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule.Data;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.adapter.AutoCompleteLocationAdapter;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.adapter.CategoriesAdapter;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.adapter.PackagesAdapter;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.model.AutoCompleteAddress;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.model.PackageCat;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.model.PackageResponse;
import com.velratra.taxizoneclients.modules.walletNewModule.model.ExcDt;
import com.velratra.taxizoneclients.utils.AppUtil;
import com.velratra.taxizoneclients.utils.KeyboardUtils;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog;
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
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class TripBookingRentalActivity extends BaseActivity {

    private static final String TAG = TripBookingRentalActivity.class.getSimpleName();
    private ActivityBookingRentalBinding binding;
    private CategoriesAdapter categoryAdapter;
    private PackagesAdapter packagesAdapter;
    public Controller controller;
    private Pattern pattern = Pattern.compile("\\d+");
    private double baseFare;
    /**
     * Shared pickup selection held by Controller. onCreate reads it, a tapped suggestion writes
     * into it, and processAfterTripCreated clears it once a trip is saved.
     */
    private PickDropSelectionModel pickDropModel = null;
    /**
     * Gate for autocomplete lookups: the text watcher only queries places while this is true. It
     * is set false before text is set from code (a restored pickup or a chosen suggestion), so
     * that text does not start a lookup. The watcher sets it back to true after every change, so
     * the next typed character queries again.
     */
    private boolean flag = false;
    /**
     * Blocks a second save request while one is in flight; the save callback clears it whatever
     * the outcome, so Continue can retry after a failure.
     */
    private boolean isCalling = false;
    /**
     * Keeps the soft-keyboard toggle listener to a single registration, made on the first
     * suggestion tap, however many suggestions are tapped later.
     */
    private boolean isKeyboardListenerAdded = false;
    /**
     * Picked start date as a Date; kept beside tripdate so the success dialog can format it again
     * after the trip is saved.
     */
    private Date scheduledDate;
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    /**
     * Start date as a GMT-zero server string, sent as trip_date. It stays null until a time not in
     * the past is picked, and validDetails refuses to continue while it is null.
     */
    private String tripdate = null;
    private View promo_frame;
    private TextView apply_coupon;
    EditText fare_et_promocode;
    private ImageView ivClearPromo;
    private double fareAmount;
    private View layoutApplyPromo;
    /**
     * Service city matched to the pickup. It is null when there is no pickup, no geofence match,
     * or the point lies in a red zone, and many flows return early or hide sections while it is
     * null.
     */
    private City city = null;
    /**
     * Click handler shared by every autocomplete adapter. Each row carries its AutoCompleteAddress
     * as the view tag, and callPlaceDetailsApi turns that into coordinates.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            AutoCompleteAddress autoCompleteAddress = (AutoCompleteAddress) v.getTag();
            // Registered on the first suggestion tap only. From then on, whenever the keyboard
            // opens again, the suggestion list is hidden so it does not stay over the typing area.
            if (!isKeyboardListenerAdded) {
                isKeyboardListenerAdded = true;
                KeyboardUtils.addKeyboardToggleListener(TripBookingRentalActivity.this, new KeyboardUtils.SoftKeyboardToggleListener() {
                    @Override
                    public void onToggleSoftKeyboard(boolean isVisible) {
                        Log.d("keyboard", "keyboard visible: " + isVisible);
                        if (isVisible) {
                            binding.rvPickupAddress.setVisibility(View.GONE);
                        }
                    }
                });
            }

            // A row without a tag does nothing beyond the one-time listener setup above.
            if (autoCompleteAddress != null) {
                callPlaceDetailsApi(autoCompleteAddress);
            }
        }
    };

    /**
     * Set just before the pickup text is cleared from code, so the text watcher skips that one
     * change; the watcher resets it on the first event it sees.
     */
    private boolean isFromBackend = false;
    /**
     * Last device location from onLocationChanged; when known, it biases autocomplete results
     * toward the rider.
     */
    private Location location = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookingRentalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();
        // Shared selection model, so a pickup chosen earlier in the app can be restored below.
        pickDropModel = controller.getPickDropSelectionModelObserver();

        binding.notiBack.setOnClickListener(v -> onBackPressed());

        getAllView();
        setLocalizeData();

        // flag is cleared first so that setText restores the address without an autocomplete
        // lookup. The city and its packages are then resolved for the saved pickup point.
        if (pickDropModel.isPickUpSelected) {
            flag = false;
            binding.etPickupAddress.setText(pickDropModel.pickUpAddress);
            getCurrentCityCategories(pickDropModel.pickUpLatLng);
        }

        // Starts the clear button in step with the restored pickup: enabled with the remove icon
        // when one exists, disabled otherwise.
        manageButton(true, pickDropModel.isPickUpSelected);
        // Tapping the field turns lookups back on, even when a programmatic setText left flag
        // false.
        binding.etPickupAddress.setOnClickListener(v -> {
            binding.etPickupAddress.setCursorVisible(true);
            flag = true;
        });

        binding.etPickupAddress.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Skips exactly one change, the clear made by onPickUpCencelClicked, which has
                // already updated the button and the model itself.
                if (isFromBackend) {
                    isFromBackend = false;
                    return;
                }

                Log.e("afterTextChanged=", s.toString());

                // Blank input hides suggestions without sending any request.
                if (s == null || s.equals(":") || s.toString().trim().length() == 0) {
                    binding.rvPickupAddress.setVisibility(View.GONE);
                } else {
                    // No lookup while flag is false, which covers text set from code rather than
                    // typed.
                    if (flag)
                        fetchAddress(getPlaceAutoCompleteUrl(s.toString().trim()), true);
                }
                // The clear button follows whether any text remains, including spaces.
                manageButton(true, !s.toString().isEmpty());
                // Set after the checks, so only the one change right after a programmatic setText
                // goes without a lookup.
                flag = true;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }


    /**
     * Back first closes an open promo-code entry and brings back the apply-coupon row; only when
     * that entry is already hidden does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        int promoVisibility = binding.promoLayoutIncludeId.farePromoLayout.getVisibility();
        if (promoVisibility == View.VISIBLE) {
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
        } else
            super.onBackPressed();
    }

    /**
     * Resolves the service city for a pickup and chooses how much to reload. Nothing happens until
     * both the constants list and the cities are loaded. The previous city is remembered before
     * city is reset, so the comparison at the end can tell a move within one city from a move to a
     * new one. Any exception is logged and swallowed, leaving city as far as it got.
     */
    public void getCurrentCityCategories(LatLng latLng) {
        try {
            if (controller.getConstantsList() != null && controller.getConstantsList().size() > 0) {
                if (controller.getCities() != null) {
                    City previousCity = city;
                    city = null;
                    List<City> cities = controller.getCities();

                    if (cities.size() > 0) {
                        // With several cities the first one whose geofence contains the point
                        // wins; list order decides when geofences overlap.
                        if (cities.size() > 1) { // multiple cities
                            for (int i = 0; i < cities.size(); i++) {
                                if (cities.get(i).isPoint(latLng)) {
                                    city = cities.get(i);
                                    Log.d(TAG, "getCurrentCityCategories: containsLocation");
                                    break;
                                }
                            }
                        } else { // single city
                            // A lone city without geofence coordinates serves every pickup; with
                            // coordinates the point must lie inside them.
                            if (cities.get(0).getGeoFenceCords() == null || cities.get(0).getGeoFenceCords().size() == 0) {
                                city = controller.getCities().get(0);
                            } else if (cities.get(0).isPoint(latLng)) {
                                city = cities.get(0);
                                Log.d(TAG, "getCurrentCityCategories: containsLocation");
                            }
                        }
                    }

                    // A match inside a red zone is treated as no city, so no packages are offered
                    // there.
                    if (city != null && Utils.isInRedZone(latLng)) {
                        city = null;
                    }

                    // No city empties the packages. A point in the same city as before, or a match
                    // without an id, reloads packages only. A new city refreshes categories first,
                    // and those reload packages. Example: moving the pickup within city A calls
                    // getPackages; moving it into city B calls getCategories.
                    if (city == null) {
                        setPackages(new ArrayList<>(), false);
                    } else if (previousCity != null && (city.getCity_id() == null || city.getCity_id().equals(previousCity.getCity_id()))) {
                        getPackages(false);
                    } else {
                        getCategories();
                    }
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentCityCategories: " + e.getMessage(), e);
        }
    }

    /**
     * Builds the Places autocomplete request from the URL-encoded, trimmed input. Example: "main
     * st" becomes input=main+st. If encoding throws, the input value is left out but the rest of
     * the URL is still built.
     */
    private String getPlaceAutoCompleteUrl(String input) {
        StringBuilder autoCompPlacesUrl = new StringBuilder();
        autoCompPlacesUrl.append("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        autoCompPlacesUrl.append("?input=");
        try {
            autoCompPlacesUrl.append(URLEncoder.encode(input.trim(), "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The location bias is added only once a device location has arrived; the radius below is
        // sent either way.
        if (location != null) {
            autoCompPlacesUrl.append("&location=");
            autoCompPlacesUrl.append(location.getLatitude());
            autoCompPlacesUrl.append(",");
            autoCompPlacesUrl.append(location.getLongitude());
        }

        // Suggestions come back in the app's selected language, with en as the default.
        String lang = Controller.getInstance().pref.getSelectedLanguage("en");
        int radius = 500;
        autoCompPlacesUrl.append("&radius=").append(radius);
        autoCompPlacesUrl.append("&language=").append(lang);
        // Position where the key parameter starts; the logged substring is cut at this index.
        int keyStart = autoCompPlacesUrl.length();
        autoCompPlacesUrl.append("&key=" + controller.getConstantsValueForKey("gkey"));

        // The API key is left out of the log
        Log.d("FINAL URL:::   ", autoCompPlacesUrl.substring(0, keyStart));

        return autoCompPlacesUrl.toString();
    }

    /**
     * Forward-geocodes free text with the platform Geocoder, asking for up to five matches and
     * using only the first. It returns null when the geocoder gives null or anything throws; an
     * empty match list makes get(0) throw, which the catch also turns into null.
     */
    public LatLng getLocationFromAddress(String locationAddress) {
        showProgress();
        Geocoder geocoder = new Geocoder(TripBookingRentalActivity.this);
        List<Address> address;
        LatLng p1 = null;


        try {
            // May throw an IOException
            address = geocoder.getFromLocationName(locationAddress, 5);
            if (address == null) {
                return null;
            }

            Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();

            p1 = new LatLng(location.getLatitude(), location.getLongitude());

        } catch (Exception ex) {

            ex.printStackTrace();
        }


        return p1;
    }

    /**
     * Turns a tapped suggestion into coordinates through the Geocoding endpoint, keyed by the
     * suggestion's place id, with the same key and language as the autocomplete request. Progress
     * shows during the request and is hidden on every response.
     */
    private void callPlaceDetailsApi(AutoCompleteAddress autoCompleteAddress) {

        if (autoCompleteAddress == null || autoCompleteAddress.getAddress() == null) {
            return;
        }

        showProgress();

        String url = "https://maps.googleapis.com/maps/api/geocode/json?place_id=" + autoCompleteAddress.getAddress().getPlaceID() + "&key=" + controller.getConstantsValueForKey("gkey") + "&language=" + Controller.getInstance().pref.getSelectedLanguage("en");
        WebService.executeRequestThirdParty(TripBookingRentalActivity.this, com.android.volley.Request.Method.GET, new HashMap<String, String>(), url, 60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean success, VolleyError error) {
                hideProgress();
                if (success) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String status = jsonObject.getString("status");
                        // Only OK with at least one result changes the pickup. OVER_QUERY_LIMIT
                        // shows the service's error_message, and any other status or a failed
                        // request leaves the field as typed.
                        if (status.equalsIgnoreCase("OK")) {

                            if (jsonObject.has("results")) {
                                JSONArray results = jsonObject.getJSONArray("results");

                                if (results.length() > 0) {
                                    JSONObject place = results.getJSONObject(0);
                                    String address = place.optString("formatted_address");

                                    // Geometry is parsed with Gson into
                                    // GooglePlaceDetailsGeometry; its location gives the LatLng
                                    // stored as the pickup.
                                    GooglePlaceDetailsGeometry geometry = new Gson().fromJson(place.getJSONObject("geometry").toString(),
                                            GooglePlaceDetailsGeometry.class);

                                    LatLng latLng = new LatLng(geometry.getLocation().getLat(), geometry.getLocation().getLng());

                                    // The list is hidden before the field changes, so the rider
                                    // does not see stale suggestions while the city lookup runs.
                                    binding.rvPickupAddress.setVisibility(View.GONE);
                                    // Cleared so the setText below does not start a new lookup for
                                    // the chosen text.
                                    flag = false;

                                    if (autoCompleteAddress.getAddress() != null) {
                                        // The field and model take the suggestion's description,
                                        // not the formatted address from the response, so the text
                                        // matches the row the rider tapped.
                                        binding.etPickupAddress.setText(autoCompleteAddress.getAddress().getPlaceDesc());
                                        pickDropModel.setPickData(true, autoCompleteAddress.getAddress().getPlaceDesc(), latLng);
                                        // Reruns city matching for the new point, which reloads
                                        // packages or categories as needed.
                                        getCurrentCityCategories(pickDropModel.pickUpLatLng);
                                    } else {
                                        binding.etPickupAddress.setText(pickDropModel.pickUpAddress);
                                    }


                                }
                            }
                        } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                            String message = jsonObject.getString("error_message");
                            Toast.makeText(TripBookingRentalActivity.this, message, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                    }
                }
            }
        });

    }

    /**
     * Runs an autocomplete request and fills the suggestion list. A new adapter is built for each
     * response and given the shared click handler, and isPickUp is handed to it unchanged. Parse
     * errors are only printed, and the list is left as it was.
     */
    private void fetchAddress(String url, final boolean isPickUp) {
        WebService.executeRequestThirdParty(TripBookingRentalActivity.this, com.android.volley.Request.Method.GET, new HashMap<>(), url.trim(), 60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean success, VolleyError error) {
                if (success) {
                    try {
                        PlacePredictions predictions = new Gson().fromJson(response.toString(), PlacePredictions.class);

                        if (predictions != null) {


                            // Also dropped when the field was cleared after the request went out,
                            // so a late answer cannot reopen the list for empty input.
                            if (predictions.getPlaces().size() < 1 || binding.etPickupAddress.getText().toString().trim().length() == 0) {
                                binding.rvPickupAddress.setVisibility(View.GONE);
                                return;
                            }

                            binding.rvPickupAddress.setVisibility(View.VISIBLE);
                            AutoCompleteLocationAdapter adapter = new AutoCompleteLocationAdapter(TripBookingRentalActivity.this, predictions.getPlaces(), isPickUp);
                            adapter.setOnClickListener(onClickListener);
                            binding.rvPickupAddress.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            // When the typed text already equals a suggestion, ignoring case, the
                            // keyboard is hidden because the choice looks complete.
                            for (int i = 0; i < predictions.getPlaces().size(); i++) {
                                if (binding.etPickupAddress.getText().toString().equalsIgnoreCase(predictions.getPlaces().get(i).toString())) {
                                    Utils.hideKeyboard(TripBookingRentalActivity.this);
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
     * Shows the remove icon and enables the button when a pickup is entered; otherwise it shows
     * the add icon and disables the button, so an empty field cannot be cleared.
     */
    public void manageButton(boolean isRequested, boolean isPickUpEntered) {
        binding.msaIvPickupSearch.setImageResource(isPickUpEntered ? R.drawable.remove_loc:R.drawable.add_loc);
        binding.msaIvPickupSearch.setEnabled(isPickUpEntered);
    }

    /**
     * Clears the pickup, and does nothing if the field is already empty. It resets the shared
     * model and the city, then empties packages, which through setCategories hides the category
     * and pay sections because city is now null.
     */
    private void onPickUpCencelClicked() {
        if (binding.etPickupAddress.getText().toString().isEmpty()) {
            return;
        }
        Utils.hideKeyboard(this);
        manageButton(true, false);
        controller.getPickDropSelectionModelObserver().setPickData(false, "", null);
        // Must come before setText so the watcher skips this change instead of toggling the button
        // again.
        isFromBackend = true;
        city = null;
        binding.etPickupAddress.setText("");
        setPackages(new ArrayList<>(), false);

        Log.d("MainScreenSearch", "onCancelTrip: onPickUpCencelClicked: ");

    }

    /**
     * Wires every control once at creation: pay row, pickup clear button, suggestion list,
     * category and package lists, promo controls, trip-type tabs, Continue and the date picker. It
     * ends by loading an empty package list. Because city is still null at that point, the
     * category and pay sections start hidden.
     */
    private void getAllView() {

        //-------------------pay mod chnage-----------------------------
        binding.payModeLayoutIncludeId.layoutPayMethod.setOnClickListener(v -> showPaymentOptions());

        binding.msaIvPickupSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickUpCencelClicked();
            }
        });


        binding.rvPickupAddress.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPickupAddress.setItemAnimator(new DefaultItemAnimator());


        // Category callbacks are empty here; the selection is read later from the adapter through
        // getCatagoriesSelected. city is still null when this runs and reaches the adapter later
        // through setCategories.
        categoryAdapter = new CategoriesAdapter(new ArrayList<>(), this, city, 1, false, new CategoryChangeListener() {
            @Override
            public void onCategoryChange(CategoryActor category) {
            }

            @Override
            public void onCategoryEstimateClick(CategoryActor category) {
            }
        }, 0);
        binding.rvCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvCategories.setItemAnimator(new DefaultItemAnimator());
        binding.rvCategories.setAdapter(categoryAdapter);


        // Choosing a package marks it in the category adapter and rebuilds the categories with
        // that package's estimates.
        packagesAdapter = new PackagesAdapter(new ArrayList<>(), this, city, new PackageChangeListener() {
            @Override
            public void onPackageChange(PackageCat packages) {
                categoryAdapter.setPackageSelected(true, packages);
                setCategories(packages, false);
            }
        }, 0);
        binding.rvPackages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvPackages.setItemAnimator(new DefaultItemAnimator());
        binding.rvPackages.setAdapter(packagesAdapter);

        setupPromo();
        // The booking tab leaves through onBackPressed. The promo entry is hidden first so that
        // back press leaves the screen instead of only closing the entry.
        binding.tripTypesIncludeId.tvBookingNow.setOnClickListener((v) -> {
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
            onBackPressed();

        });

        // The outstation tab replaces this screen: it starts the outstation activity with a scene
        // transition, falls back to a plain start if the transition options throw, and finishes
        // this activity.
        binding.tripTypesIncludeId.tvBookingOutstation.setOnClickListener((v) -> {
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, TripBookingOutstationActivity.class);
            try {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, new Pair[]{null}).toBundle());
            } catch (Exception e) {
                startActivity(intent);
            }
            finish();
        });

        binding.btnContinue.setOnClickListener((v) -> {
            // Checks run in this order: profile completeness (skipped while
            // WebService.check("endemo") is true; otherwise a missing phone or empty email stops
            // here), then validDetails, then the wallet balance.
            if (!WebService.check("endemo") && (controller.getLoggedUser().getUPhone() == null || Utils.isNullOrEmpty(controller.getLoggedUser().getUEmail()))) {
                showIncompleteProfilePopup();
            } else {
                if (validDetails()) {
                    if (controller.isUserWalletNegative()) {
                        // Only one negative-balance alert at a time; its OK button clears the
                        // reference so the next tap can show it again.
                        if (negaviteBalancePopup != null && negaviteBalancePopup.isShowing()) {
                            return;
                        }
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

                    // Disabled before any request to stop double taps. The failure paths in
                    // callTripApi and a cancelled driver selection enable it again.
                    binding.btnContinue.setEnabled(false);
                    String fromLocation = binding.etPickupAddress.getText().toString();
                    if (city != null) {
                        String category_id = categoryAdapter.getCatagoriesSelected().getCategory_id();
                        // A category with saved favourite drivers goes through driver selection
                        // first; with an empty list the trip is saved for any nearby driver.
                        if (controller.getFavDriversResponse(category_id).size() > 0) {
                            showFavDriverSelectionPage(category_id);
                        } else {
                            callTripApi(null);
                        }
                    } else {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });

        // Any picker still open is dismissed before a new one is built, so only one exists at a
        // time.
        binding.etTripDate.setOnClickListener(view -> {

            if (singleDateTimePicker != null) {
                singleDateTimePicker.dismiss();
                singleDateTimePicker = null;
            }


            // The earliest start is now plus the rent_time constant in minutes. Example: rent_time
            // 60 at 10:00 gives 11:00 as both the minimum and the default.
            int mintime = Integer.parseInt(controller.getConstantsValueForKey("rent_time"));
            final Calendar now = Calendar.getInstance();
            now.add(Calendar.MINUTE, mintime);
            singleDateTimePicker = new SingleDateAndTimePickerDialog.Builder(this)
                    .displayListener(picker -> {

                        // The minimum and default are applied again to the shown picker 500 ms
                        // after it appears, on the main thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                picker.setMinDate(now.getTime());
                                picker.setDefaultDate(now.getTime());
                            }
                        }, 500);

                    })
                    .curved()
                    .mustBeOnFuture()
                    .title(Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"))
                    .mainColor(getResources().getColor(R.color.text_color_black_new))
                    .minDateRange(now.getTime())
                    .defaultDate(now.getTime())
                    .listener(scheduledDate -> {

                        // The chosen time is compared with the current moment. A past time only
                        // shows a toast and keeps any earlier choice. Otherwise it is stored as a
                        // Date and as a GMT-zero server string, and the field shows it converted
                        // to local form.
                        final Calendar nowTime = Calendar.getInstance();

                        long requestDate = scheduledDate.getTime();
                        long currentDate = nowTime.getTimeInMillis();

                        if (requestDate >= currentDate) {
                            this.scheduledDate = scheduledDate;
                            tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate);
                            binding.etTripDate.setText(Utils.convertServerDateToAppLocalDate(tripdate));
                            Log.d("seledtDAT1223", "" + scheduledDate);
                            Log.d("seledtDAT", "" + tripdate);

                        } else {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_r31_s8_select_future_date"), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build();

            singleDateTimePicker.display();

        });

        setPackages(new ArrayList<>(), false);

    }

    /**
     * Kept so repeated Continue taps do not stack profile popups.
     */
    AlertDialog incompleteProfilePopupDialog = null;

    /**
     * Non-cancellable alert whose only button opens the profile screen so the rider can add the
     * missing phone or email.
     */
    private void showIncompleteProfilePopup() {
        if (incompleteProfilePopupDialog != null && incompleteProfilePopupDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(TripBookingRentalActivity.this);
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        builder.setMessage(Localizer.getLocalizerString("k_s4_ncmplt_prfl"));
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
            dialog.dismiss();
            startActivity(new Intent(TripBookingRentalActivity.this, ProfileActivity.class));
        });
        builder.setCancelable(false);
        incompleteProfilePopupDialog = builder.create();
        incompleteProfilePopupDialog.show();

    }


    /**
     * Sets the localized promo labels and three handlers. Apply-coupon opens the code entry and
     * asks for the keyboard. Clear removes the code from the category adapter and the field, then
     * reloads packages without it. Apply rejects an empty code by closing the entry; otherwise it
     * hides the keyboard and reloads packages with the code.
     */
    private void setupPromo() {
        binding.promoLayoutIncludeId.fareApplyPromo.setText(Localizer.getLocalizerString("k_r45_s3_apply"));
        binding.promoLayoutIncludeId.fareEtPromocode.setHint(Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code"));

        binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));

        Typeface fontRegular = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
        binding.promoLayoutIncludeId.applyCoupon.setTypeface(fontRegular);

        binding.promoLayoutIncludeId.applyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.GONE);
                binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.VISIBLE);

                binding.promoLayoutIncludeId.fareEtPromocode.requestFocus();
                // The keyboard is requested only when some view actually holds focus after
                // requestFocus.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        binding.promoLayoutIncludeId.ivClearPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryAdapter.setPromo("");
                binding.promoLayoutIncludeId.fareEtPromocode.setText("");
                getPackages(true);
            }
        });


        binding.promoLayoutIncludeId.fareApplyPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.promoLayoutIncludeId.fareEtPromocode.getText().toString().length() == 0) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"), Toast.LENGTH_SHORT).show();
                    binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
                    binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
                    return;
                }
                // Hiding the keyboard throws when nothing has focus; the error is ignored so the
                // reload below still runs.
                try {
                    ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }

                // getPackages reads the code from this field, so the request carries it as
                // promo_code.
                getPackages(true);
            }
        });
    }

    /**
     * Fills every static label from Localizer, turns the "view details" part of the fare note into
     * a link, styles the rental tab as the current one, and sets up the tab row.
     */
    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_9_s40_rental"));
        binding.btnContinue.setText(Localizer.getLocalizerString("k_r4_s3_book_rride"));
        binding.tvPickupAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_1_s11_pickup_n_loc")));
        binding.tvTripDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_date")));
        binding.etTripDate.setText(Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"));
        binding.tvFareNote.setText(Localizer.getLocalizerString("k_1_s40_fare_note"));
        binding.tvCategoryLable.setText(Localizer.getLocalizerString("k_1_s40_chos_vhcl"));
        binding.tvPackageLable.setText(Localizer.getLocalizerString("k_1_s40_slct_pckg"));
        binding.etPickupAddress.setHint(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
        customTextView(binding.tvFareNote);

        // The rental tab stands for this screen, so it gets the active styling.
        binding.tripTypesIncludeId.tvBookingRental.setBackgroundResource(R.color.transparent);
        binding.tripTypesIncludeId.tvBookingRental.setTextColor(getResources().getColor(R.color.white_new));
        binding.tripTypesIncludeId.tvBookingNow.setText(Localizer.getLocalizerString("k_10_s40_booking"));
        binding.tripTypesIncludeId.tvBookingRental.setText(Localizer.getLocalizerString("k_9_s40_rental"));
        binding.tripTypesIncludeId.tvBookingOutstation.setText(Localizer.getLocalizerString("k_9_s40_outstation"));

        setupTripTypes();
    }

    /**
     * The outstation tab appears only when WebService.check("eos") and the app_eos feature
     * preference are both true.
     */
    private void setupTripTypes() {
        binding.tripTypesIncludeId.layoutTypes.setVisibility(View.VISIBLE);
        boolean showOutstation = WebService.check("eos") && controller.pref.isFeatureEnabled("app_eos");
        binding.tripTypesIncludeId.tvBookingOutstation.setVisibility(showOutstation ? View.VISIBLE : View.GONE);
    }


    /**
     * Fetches categories for the current city and stores the raw JSON in preferences, where
     * setCategories later parses the cached copy. Packages load only after a successful answer, so
     * a failed request leaves the previous list on screen. It needs a controller, a city and a
     * logged-in user.
     */
    private void getCategories() {
        if (controller == null || city == null || controller.getLoggedUser() == null) {
            return;
        }
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<String, String>();
        params.put("api_key", user.getApiKey());
        params.put("city_id", city.getCity_id());
        showProgress();

        controller.getCategories(this, params, true, (response, success, error) -> {
            hideProgress();

            if (success) {
                String jsonCagegory = response.toString();
                controller.pref.setCatagoryResponce(jsonCagegory);
                getPackages(false);
            }
        });
    }

    /**
     * Loads rental packages with fare estimates for the current city, optionally using the promo
     * code in the field. When the call ends, the promo entry closes whatever happened. It needs a
     * controller, a city and a logged-in user, like getCategories.
     */
    private void getPackages(final boolean isFromPromo) {
        if (controller == null || city == null || controller.getLoggedUser() == null) {
            return;
        }

        showProgress();

        Map<String, String> params = new HashMap<String, String>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUser_id());
        params.put("city_id", city.getCity_id());
        // Captured when the request is built. The empty-list fallback checks this snapshot, while
        // the promo UI below reads the field again.
        String promo = binding.promoLayoutIncludeId.fareEtPromocode.getText().toString();
        if (promo != null && !promo.trim().isEmpty()) {
            params.put("promo_code", promo);
        }

        WebService.executeRequest(this, params, "https://app.ridebooking.example/api/v1/tripapi/estimatepackagetripfare?", (response, success, error) -> {
            PackageResponse responseModel = null;
            if (success) {
                try {
                    responseModel = new Gson().fromJson(response.toString(), PackageResponse.class);
                } catch (Exception e) {
                    Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                }
            }

            if (responseModel != null) {
                setPackages(responseModel.getPackages(), isFromPromo);
            } else {
                // A failed call or a parse failure empties the list only when no code was sent.
                // Example: no code and a failed call clears the packages; with a code, the current
                // packages and estimates stay as they were.
                if (promo == null || promo.trim().isEmpty()) {
                    setPackages(new ArrayList<>(), isFromPromo);
                }
            }
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
            // On success with a code, the code is stored in the category adapter, and the row
            // shows "coupon applied" in bold with a clear button. Otherwise the field goes back to
            // the adapter's last accepted code, which is empty if none was accepted.
            if (success && !binding.promoLayoutIncludeId.fareEtPromocode.getText().toString().isEmpty()) {
                categoryAdapter.setPromo(binding.promoLayoutIncludeId.fareEtPromocode.getText().toString());
                binding.promoLayoutIncludeId.ivClearPromo.setVisibility(View.VISIBLE);
                binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r25_s3_coupon_applied"));
                Typeface fontBold = Typeface.createFromAsset(getAssets(), "Karla-Bold.ttf");
                binding.promoLayoutIncludeId.applyCoupon.setTypeface(fontBold);
            } else {
                binding.promoLayoutIncludeId.fareEtPromocode.setText(categoryAdapter.getPromoCode());
                binding.promoLayoutIncludeId.ivClearPromo.setVisibility(View.GONE);
                binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
                Typeface fontRegular = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
                binding.promoLayoutIncludeId.applyCoupon.setTypeface(fontRegular);
            }
            hideProgress();
        });
    }

    /**
     * Hides the package section for an empty list, hands the list to the adapter, and rebuilds the
     * categories around whatever package the adapter now reports as selected, or null when there
     * is none.
     */
    private void setPackages(ArrayList<PackageCat> list, final boolean isFromPromo) {
        if (list.size() == 0) {
            binding.layoutPackage.setVisibility(View.GONE);
        } else {
            binding.layoutPackage.setVisibility(View.VISIBLE);
        }

        packagesAdapter.setPackages(list);
        setCategories(packagesAdapter.getPackageSelected(), isFromPromo);
    }

    /**
     * Builds the category list from the cached category JSON, narrowed to rental categories. With
     * a package selected, each category is swapped for the package's own entry with the same id,
     * which carries the estimate; categories the package lacks stay as plain entries. Example:
     * cached A, B, C with a package holding B gives A, the package's B and C, which are then
     * sorted.
     */
    private void setCategories(PackageCat packageSelected, final boolean isFromPromo) {
        List<CategoryActor> actorList = CategoryResponse.getRentalCatagories(ParseJson.getCatgory(controller.pref.getCatagoryResponce()));
        List<CategoryActor> finalActorList = new ArrayList<>();
        if (packageSelected != null) {
            for (CategoryActor category : actorList) {
                CategoryActor containCategory = isContainCategory(category.getCategory_id(), packageSelected.getCategories());
                if (containCategory != null) finalActorList.add(containCategory);
                else finalActorList.add(category);
            }
        } else {
            finalActorList.addAll(actorList);
        }

        if (finalActorList.size() > 0) {
            Collections.sort(finalActorList, CategoryActor.comparator);
        }

        categoryAdapter.setCategories(finalActorList, city, isFromPromo);
        // The coupon row only makes sense with a package, since the promo is priced per package.
        binding.promoLayoutIncludeId.applyCoupon.setVisibility(packageSelected != null ? View.VISIBLE : View.GONE);
        // Categories and the pay row hide when the list is empty or no city is set, because
        // payment options come from the city.
        if (finalActorList.size() == 0 || city == null) {
            binding.layoutCategory.setVisibility(View.GONE);
            binding.payModeLayoutIncludeId.layoutPayMethod.setVisibility(View.GONE);
        } else {
            binding.layoutCategory.setVisibility(View.VISIBLE);
            binding.payModeLayoutIncludeId.layoutPayMethod.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear search for the first entry whose id matches, ignoring case. A null id never matches,
     * and null comes back when nothing matches.
     */
    private CategoryActor isContainCategory(String categoryId, List<CategoryActor> categories) {
        for (CategoryActor category : categories) {
            if (categoryId != null && categoryId.equalsIgnoreCase(category.getCategory_id())) {
                return category;
            }
        }
        return null;
    }


    /**
     * Appends the localized "view details" text to the fare note and makes only that part a
     * themed, underlined link. The link opens the fare details of the selected package, or asks
     * the rider to pick one. The span range comes from indexOf on the joined text, so it covers
     * the first place that text appears.
     */
    private void customTextView(TextView view) {
        String text = Localizer.getLocalizerString("k_1_s40_fare_note") + " " + Localizer.getLocalizerString("k_1_s40_vw_dtls");
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (packagesAdapter.getPackageSelected() != null) {
                    Intent intent = new Intent(TripBookingRentalActivity.this, RentalFareEstimationDetailsActivity.class);
                    intent.putExtra("package", packagesAdapter.getPackageSelected());
                    startActivity(intent);
                } else {
                    Toast.makeText(TripBookingRentalActivity.this, Localizer.getLocalizerString("k_17_s7_please_select_package"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.theme));
                ds.setUnderlineText(true);
            }
        };
        spanTxt.setSpan(clickableSpan, text.indexOf(Localizer.getLocalizerString("k_1_s40_vw_dtls")), text.indexOf(Localizer.getLocalizerString("k_1_s40_vw_dtls")) + Localizer.getLocalizerString("k_1_s40_vw_dtls").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanTxt);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Saves the scheduled rental trip. It returns with Continue enabled again when there is no
     * pickup model or no network, and returns silently while another save is in flight.
     * validDetails has already made sure a package, a category with an estimate, and a date are
     * present, so they are read here without null checks.
     */
    private void callTripApi(Driver selectedDriver) {
        if (pickDropModel == null) {
            binding.btnContinue.setEnabled(true);
            return;
        }
        if (!controller.myHelper.isOnline(this)) {
            binding.btnContinue.setEnabled(true);
            Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
        } else {
            if (isCalling) {
                return;
            }
            isCalling = true;
            Map<String, String> params = new HashMap<>();

            PackageCat packageSelected = packagesAdapter.getPackageSelected();

            CategoryActor category = categoryAdapter.getCatagoriesSelected();
            // The selected estimate is enriched in place with currency data: the amount converted
            // for the city, the rider's gateway currency, the exchange multiplier, and an ExcDt
            // block. The whole object is then sent as est_data.
            EstimateFareModel estimateData = category.getEstimateFareModel();
            if (estimateData != null) {
                // The converted amount goes both into rider_amt on the estimate and into the ExcDt
                // block, so both carry the same figure.
                double finalPayAmount = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimateData.getTripPayAmount()), city.getCityId());
                estimateData.setrCurr(controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                estimateData.setRiderAmt("" + finalPayAmount);
                estimateData.setCurrMultiplier("" + controller.getExchangeRate(city.getCityId()));

                try {
                    JSONObject obj = new JSONObject();
                    obj.put("u_pg_currency", controller.currencyPGUnit(controller.getLoggedUser().getCity_id()));
                    obj.put("u_currency", controller.currencyUnit(controller.getLoggedUser().getCity_id()));
                    obj.put("u_city_id", controller.getLoggedUser().getCity_id());
                    obj.put("pg_currency", controller.currencyPGUnit(city.getCityId()));
                    obj.put("city_id", city.getCityId());
                    obj.put("currency", controller.currencyUnit(city.getCityId()));
                    obj.put("exchange_rate", controller.getExchangeRate(city.getCityId()));
                    obj.put("rider_amt", finalPayAmount);
                    estimateData.setExcDt(new Gson().fromJson(obj.toString(), ExcDt.class));
                } catch (Exception e) {
                    Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
                }
            }

            // Package hours are sent as minutes; for example, hours "4" gives 240. The package
            // distance is converted to the city's distance unit before sending.
            double totalTime = Double.parseDouble(packageSelected.getHours()) * 60;
            double totalDistance = Double.parseDouble(packageSelected.getDistance());

            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("user_id", controller.getLoggedUser().getUserId());
            // driver_id is sent only for a driver picked on the favourite-driver screen.
            if (selectedDriver != null && selectedDriver.getDriverId() != null) {
                params.put("driver_id", selectedDriver.getDriverId());
            }
            params.put("city_id", city.getCity_id());
            params.put("category_id", category.getCategory_id());
            params.put("trip_status", "request");
            // Rental trips are always saved as ride-later requests with the picked start date.
            params.put("is_ride_later", "1");
            params.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
            params.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
            params.put("trip_date", tripdate);
            params.put("trip_from_loc", pickDropModel.pickUpAddress);
            params.put("is_share", pickDropModel.getIsRideSharing());

            String distanceUnit = controller.checkCityDistanceUnit(city.getCity_id());
            double finalDistance = controller.convertDistanceKmToUnit(totalDistance, city.getCity_id());
            params.put("trip_distance", controller.formatDistanceValueForServer(finalDistance));
            params.put("trip_dunit", distanceUnit);
            params.put("trip_currency", city.getCity_cur());

            params.put("tax_amt", estimateData.getTaxAmt());
            params.put("trip_base_fare", estimateData.getTripBaseFare());
            params.put("trip_comp_commision", estimateData.getTripCompCommission());
            params.put("trip_driver_commision", estimateData.getTripDriverCommission());
            params.put("trip_total_time", controller.formatTimeValueForServer(totalTime));
            params.put("trip_pay_amount", estimateData.getTripPayAmount());

            // Promo fields go out only when the estimate carries a promo code.
            if (estimateData.getPromoCode() != null) {
                params.put("promo_id", estimateData.getPromoId());
                params.put("trip_promo_code", estimateData.getPromoCode());
                params.put("trip_promo_amt", estimateData.getTripPromoAmt());
            }

            if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
                params.put("pickup_notes", pickDropModel.pickUpAddressDetails);
            }

            params.put("seats", "1");

            String est_data = "";
            try {
                est_data = new Gson().toJson(estimateData);
            } catch (Exception e) {
                Log.e(TAG, "callTripApi: " + e.getMessage(), e);
            }
            params.put("est_data", est_data);
            params.put("trip_type", "rental");
            params.put("pkg_cat_id", category.getPkgCatId());
            params.put("pkg_cat_name", packageSelected.getName());
            params.put("cat_name", category.getCat_name());

            // Pay mode defaults to Cash; pay_card is added only when a card came back from the
            // payment methods screen.
            params.put("trip_pay_mode", payMode);
            if (paymentMethod != null)
                params.put("pay_card", paymentMethod.getId());


            showProgress();

            WebService.executeRequest(this, params, "https://app.ridebooking.example/api/v1/tripapi/save?", (response, success, error) -> {
                // Cleared first so Continue can retry whatever the outcome.
                isCalling = false;
                hideProgress();

                if (success) {
                    TripHistory mCurrentTrip = null;

                    ParseJson parseJson = new ParseJson();
                    String jsonParams = response.toString();
                    mCurrentTrip = parseJson.getTripDetails(jsonParams);

                    // When the trip parses, its chat reference is created. Then the picked driver
                    // is notified directly, or, with no pick, a nearby-driver search by radius
                    // begins.
                    if (mCurrentTrip != null) {
                        controller.createReferenceForTripChat(mCurrentTrip);

                        if (selectedDriver == null) {
                            getNearbyDriversForTripAfterTripCreated(mCurrentTrip);
                        } else {
                            sendDriverPushNotificationToDriver(mCurrentTrip, selectedDriver);
                        }
                    }

                    try {
                        // The confirmation shows the start date again, formatted from
                        // scheduledDate. The OK button or a 10-second timer, whichever comes
                        // first, goes home.
                        String message = Localizer.getLocalizerString("k_r41_s3_ride_scheduled_1") + " " + Utils.convertServerDateToAppLocalDate(AppUtil.getCurrentDateInGMTZeroInServerFormat(this.scheduledDate));

                        AlertDialog.Builder builder = new AlertDialog.Builder(TripBookingRentalActivity.this);
                        builder.setMessage("" + message);
                        builder.setCancelable(false);
                        builder.setInverseBackgroundForced(false);
                        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
                            dialog.dismiss();
                            processAfterTripCreated();
                        });

                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                successPopup = null;
                            }
                        });
                        successPopup = builder.create();
                        successPopup.show();

                        // Dismissing the dialog clears successPopup through the dismiss listener,
                        // so the timer returns early after an OK press and the home navigation
                        // runs only once.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (successPopup == null) {
                                    return;
                                }

                                processAfterTripCreated();
                            }
                        }, 10000);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed save only enables Continue again; the selection is kept for a
                    // retry.
                    binding.btnContinue.setEnabled(true);
                }
            });
        }
    }

    /**
     * Non-null only while the confirmation dialog is showing; the delayed navigation checks it.
     */
    private AlertDialog successPopup = null;
    private AlertDialog negaviteBalancePopup = null;

    /**
     * Closes any confirmation dialog, clears the shared pickup selection, and starts the home
     * screen in a fresh task before finishing this screen. Errors are ignored.
     */
    private void processAfterTripCreated() {
        try {
            if (successPopup != null) {
                successPopup.dismiss();
                successPopup = null;
            }
            if (pickDropModel != null) {
                pickDropModel.clearPickAndDropInfo();
            }

            Intent intent = new Intent(this, Utils.getHomeScreenClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();

        } catch (Exception e) {
        }

    }

    /**
     * Prepares the driver search for a new trip. The radius list comes from the driver_radius
     * constant, or from the category's own radius for the trip's local date when that is not empty
     * or zero. Index 0 and the list are stored in preferences, the record of notified drivers is
     * cleared, and the search starts at index 0.
     */
    private void getNearbyDriversForTripAfterTripCreated(TripHistory tripRef) {

        if (tripRef == null) {
            return;
        }

        CategoryActor category = controller.getCategoryById(tripRef.getCategory_id());
        String defaultRadiusJson = controller.getConstantsValueForKey("driver_radius");
        String dynamicCategoryRadius = category.getRadius(Utils.convertServerDateToAppLocalDateType(tripRef.getTripDate()));
        if (!Utils.isNullOrEmptyOrZero(dynamicCategoryRadius)) {
            defaultRadiusJson = dynamicCategoryRadius;
        }
        int defaultIndex = 0;
        controller.pref.setRadiusIndex(0);
        controller.pref.setRadiusJson(defaultRadiusJson);

        controller.clearDriverListNotificationSent();
        searchNearbyDriversForTripAfterTripCreated(defaultIndex, defaultRadiusJson, tripRef);
    }

    /**
     * Queries drivers within the radius at the given index, for the trip's category, pickup point
     * and city. It stops when the index has no radius, and a failed request ends the search
     * silently.
     */
    private void searchNearbyDriversForTripAfterTripCreated(int index, String radiusJson, TripHistory tripRef) {
        if (controller == null || controller.getLoggedUser() == null || tripRef == null) {
            return;
        }

        User user = controller.getLoggedUser();

        String radius = Utils.getRadiusForIndex(index, radiusJson);
        if (radius == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put("api_key", user.getApiKey());
        params.put("category_id", tripRef.getCategory_id());
        params.put("lat", "" + tripRef.getTripScheduledPickLat());
        params.put("lng", "" + tripRef.getTripScheduledPickLng());
        params.put("miles", radius);
        params.put("city_id", tripRef.getCity_id());

        WebService.executeRequest(this, params, "https://app.ridebooking.example/api/v1/driverapi/getnearbydriverlistsver1", false,
                "searchNearbyDriversForTripBeforeTripCreated", (response, success, error) -> {
                    if (success) {
                        String jsonParams = response.toString();

                        List<Driver> responseModel = Driver.parseResponseModelList(jsonParams, Driver.class);
                        // Found drivers pass through Controller filtering first. Any that remain
                        // are notified together; none means a wider search. Example: with three
                        // radii, empty answers at indexes 0 and 1 lead to a query at index 2, and
                        // an empty answer there ends the search.
                        List<Driver> nearbyList = controller.getFilteredDrivers(responseModel);
                        if (nearbyList.size() > 0) {
                            sendDriverPushNotificationToAllDriver(nearbyList, tripRef);
                        } else {
                            // Continue the search until we have the drivers
                            int nextIndex = index + 1;
                            if (Utils.getRadiusForIndex(nextIndex, radiusJson) != null) {
                                searchNearbyDriversForTripAfterTripCreated(nextIndex, radiusJson, tripRef);
                            }
                        }
                    }
                });
    }

    /**
     * Asks the backend to push the trip request to several drivers at once. It sends nothing for
     * an empty list or a trip without an id, and the response is ignored.
     */
    private void sendDriverPushNotificationToAllDriver(List<Driver> nearbyList, TripHistory tripRef) {

        if (nearbyList == null || nearbyList.size() <= 0) {
            return;
        }

        if (tripRef == null || tripRef.getTripId() == null) {
            return;
        }

        List<String> evnList = new ArrayList<>();
        List<String> directory_arr = new ArrayList<>();
        List<String> android_token_arr = new ArrayList<>();
        List<String> ios_token_arr = new ArrayList<>();

        // Driver ids and their is_evn values are added in the same order, so position links them.
        // A device type of exactly "Android" puts the token in the android list; any other or
        // missing type puts it in the ios list. Empty or null tokens are skipped.
        for (Driver driver : nearbyList) {
            directory_arr.add(driver.getDriver_id());
            evnList.add(driver.is_evn());
            if (driver.getD_device_type() != null && driver.getD_device_type().equals(("Android"))) {
                if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                    android_token_arr.add(driver.getD_device_token());
                }
            } else {
                if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                    Log.d("driverTockenIDIos", "" + driver.getD_device_token());
                    ios_token_arr.add(driver.getD_device_token());
                }
            }
        }
        String message = Localizer.getLocalizerString("trip_noti_msg_request");

        Map<String, String> params = new HashMap<>();
        params.put("content-available", "1");
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("message", message);
        params.put("trip_id", tripRef.getTripId());
        params.put("trip_status", "request");
        params.put("sound", Utils.getSoundFileFromStatus("request"));
        params.put("is_share", tripRef.getIs_share());
        // Each list is sent comma-joined and only when it is not empty, alongside the trip payload
        // from Utils.prepareRequestData.
        if (directory_arr.size() > 0) {
            params.put("drivers", TextUtils.join(",", directory_arr));
        }
        if (evnList.size() > 0) {
            params.put("driver_evn", TextUtils.join(",", evnList));
        }
        if (ios_token_arr.size() > 0) {
            params.put("ios", TextUtils.join(",", ios_token_arr));
        }
        if (android_token_arr.size() > 0) {
            params.put("android", TextUtils.join(",", android_token_arr));
        }

        params.put("data", Utils.prepareRequestData(tripRef));

        WebService.executeRequest(this, params, "https://app.ridebooking.example/api/v1/tripapi/sendnotificationontripsave?", false,
                (response, success, error) -> {

                });
    }

    /**
     * Same notification request as the many-driver version, built for the one favourite driver
     * chosen before the save. Nothing is sent when the driver, the trip or the trip id is missing,
     * and the response is ignored.
     */
    private void sendDriverPushNotificationToDriver(TripHistory tripRef, Driver driver) {
        if (driver == null || tripRef == null || tripRef.getTripId() == null) {
            return;
        }

        List<String> evnList = new ArrayList<>();
        List<String> directory_arr = new ArrayList<>();
        List<String> android_token_arr = new ArrayList<>();
        List<String> ios_token_arr = new ArrayList<>();


        directory_arr.add(driver.getDriver_id());
        evnList.add(driver.is_evn());
        if (driver.getD_device_type() != null && driver.getD_device_type().equals(("Android"))) {
            if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                android_token_arr.add(driver.getD_device_token());
            }
        } else {
            if (driver != null)
                if (driver.getD_device_token() != null && !driver.getD_device_token().equals("")) {
                    Log.d("driverTockenIDIos", "" + driver.getD_device_token());
                    ios_token_arr.add(driver.getD_device_token());
                }
        }

        String message = Localizer.getLocalizerString("trip_noti_msg_request");
        Map<String, String> params = new HashMap<>();
        params.put("content-available", "1");
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("message", message);
        params.put("trip_id", tripRef.getTripId());
        params.put("trip_status", "request");
        params.put("sound", Utils.getSoundFileFromStatus("request"));
        params.put("is_share", tripRef.getIs_share());
        if (directory_arr.size() > 0) {
            params.put("drivers", TextUtils.join(",", directory_arr));
        }
        if (evnList.size() > 0) {
            params.put("driver_evn", TextUtils.join(",", evnList));
        }
        if (ios_token_arr.size() > 0) {
            params.put("ios", TextUtils.join(",", ios_token_arr));
        }
        if (android_token_arr.size() > 0) {
            params.put("android", TextUtils.join(",", android_token_arr));
        }

        params.put("data", Utils.prepareRequestData(tripRef));

        WebService.executeRequest(this, params, "https://app.ridebooking.example/api/v1/tripapi/sendnotificationontripsave?", false,
                (response, success, error) -> {

                });
    }

    /**
     * Checks in order and stops at the first failure with a toast: pickup, start date, package,
     * category, an estimate on that category, and a pay amount that is neither empty nor zero.
     * Passing guarantees what callTripApi reads without further checks.
     */
    private boolean validDetails() {
        if (binding.etPickupAddress.getText().toString().isEmpty() && pickDropModel.pickUpAddress != null) {
            binding.etPickupAddress.requestFocus();
            Toast.makeText(controller, Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tripdate == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (packagesAdapter.getPackageSelected() == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_17_s7_please_select_package"), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (categoryAdapter.getCatagoriesSelected() == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_31_s7_select_category"), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (categoryAdapter.getCatagoriesSelected().getEstimateFareModel() == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_fill_all_fields"), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Utils.isNullOrEmptyOrZero(categoryAdapter.getCatagoriesSelected().getEstimateFareModel().getTripPayAmount())) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_17_s7_please_select_car_category"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private static final int REQUEST_CODE_FAV_DRIVER_SELECTION = 732;

    /**
     * Opens favourite-driver selection for the category. A returned driver goes to callTripApi; a
     * cancel or an empty result enables Continue again without saving.
     */
    private void showFavDriverSelectionPage(String categoryId) {
        Intent intent = new Intent(this, FavouriteDriverSelectionActivity.class);
        intent.putExtra("categoryId", categoryId);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                Intent data = result.getData();
                Driver selectedDriver = (Driver) data.getSerializableExtra("driver");
                callTripApi(selectedDriver);
            } else {
                binding.btnContinue.setEnabled(true);
            }
        });
    }

    /**
     * Pay-with sheet for the current city. It shows the wallet, card and cash options that the
     * city's pay options text contains and reports the choice back to the activity. The city is
     * kept in saved state so a sheet the system rebuilds can show the same options.
     */
    public static class ActionSheetDialog extends DialogFragment {
        private final Controller controller;
        private FragActionsheetBinding actionsheetBinding;
        private TripBookingRentalActivity activity;
        private City city;

        /** Used when the system re-creates the sheet; onCreateView then takes the activity and the saved city. */
        public ActionSheetDialog() {
            controller = Controller.getInstance();
        }

        public ActionSheetDialog(TripBookingRentalActivity activity, City city) {
            this.activity = activity;
            this.city = city;
            controller = Controller.getInstance();
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            actionsheetBinding = FragActionsheetBinding.inflate(inflater, container, false);
            if (activity == null) {
                activity = (TripBookingRentalActivity) getActivity();
                city = (City) savedInstanceState.getSerializable("city");
            }
            this.handleView();
            return actionsheetBinding.getRoot();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saved so that onCreateView can read the city back when the system re-creates the
            // sheet.
            outState.putSerializable("city", city);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Frameless translucent style, so the sheet's own layout fills the window; tapping the
            // outer view dismisses it.
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }

        public void handleView() {
            // Options are shown by substring tests on the city's pay options text, and the wallet
            // also needs WebService.check("ewl"). Example: a value containing "cash" and "stripe"
            // shows cash and card but hides the wallet.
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


            actionsheetBinding.actionCancel.setOnClickListener(v -> dismiss());
            // Cash and wallet set the mode right away; card only opens the saved-methods screen,
            // and the mode changes once a card comes back.
            actionsheetBinding.actionCash.setOnClickListener((v) -> {
                dismiss();
                activity.setPayMode("Cash");
            });
            actionsheetBinding.actionWallet.setOnClickListener((v) -> {
                dismiss();
                activity.setPayMode("Wallet");
            });
            actionsheetBinding.actionCard.setOnClickListener((v) -> {
                dismiss();
                activity.setPaymentMethod();
            });
            actionsheetBinding.actionMainView.setOnClickListener(v -> dismiss());

            setPayWithDialogLocalizeData();
        }

        /**
         * Localized title and option labels for the sheet.
         */
        private void setPayWithDialogLocalizeData() {
            actionsheetBinding.actionSheetTitle.setText(Localizer.getLocalizerString("k_r38_s9_pay_with"));
            actionsheetBinding.actionCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
            actionsheetBinding.actionCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));
            actionsheetBinding.actionWallet.setText(Localizer.getLocalizerString("k_r39_s9_wallet"));
            actionsheetBinding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        }
    }


    /**
     * Stores each location update for the autocomplete bias; nothing else here reacts to it.
     */
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    //-------------------pay mod chnage-----------------------------

    public String payMode = "Cash";
    /**
     * Card picked for the trip and sent as pay_card. Together with payMode above it is always
     * rewritten by setPayMode, so it is non-null only in Card mode.
     */
    public Data paymentMethod = null;
    public ImageView ivPayMethod;
    public TextView tvPayMethod;
    public View layoutPayMethod;

    /**
     * Resets to cash with no card and refreshes the pay row.
     */
    public void clearPayMode() {
        payMode = "Cash";
        paymentMethod = null;
        setPayMode("Cash");
    }

    /**
     * The sheet needs a city to know its pay options, so without one the rider only sees "service
     * not available".
     */
    private void showPaymentOptions() {

        if (city != null) {
            ActionSheetDialog dialog = new ActionSheetDialog(this, city);
            dialog.show(getSupportFragmentManager().beginTransaction(), "Action");
            dialog.setCancelable(false);
        } else {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens the saved payment methods screen. Only a returned card object switches to Card mode; a
     * cancel or a result without one leaves the current mode as it was.
     */
    private void setPaymentMethod() {
        Intent intent = new Intent(this, PaymentMethodsActivity.class);
        intent.putExtra("isFromRide", true);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                Intent data = result.getData();
                String paymentMethod = data.getStringExtra("paymentMethod");
                Data paymentMethodObj = (Data) data.getSerializableExtra("paymentMethodObj");
                if (paymentMethodObj != null) {
                    setPayMode("Card", paymentMethodObj);
                }

            }
        });
    }

    private void setPayMode(String mode) {
        setPayMode(mode, null);
    }

    /**
     * Card without a card object falls back to Cash, so payMode and paymentMethod always agree.
     * The label shows the masked last four digits for a card, for example ****4242, and the
     * localized mode name otherwise; the icon follows the final mode.
     */
    private void setPayMode(String mode, Data paymentMethodObj) {
        payMode = mode.equalsIgnoreCase("Card") ? paymentMethodObj == null ? "Cash" : mode : mode;
        paymentMethod = paymentMethodObj;
        binding.payModeLayoutIncludeId.tvPayMethod.setText(
                payMode.equalsIgnoreCase("Card") ?
                        getPaymentMethodCardLast4() :
                        Utils.getPayMode(payMode)
        );
        binding.payModeLayoutIncludeId.ivPayMethod.setImageResource(
                Utils.getPayModeIcon(payMode)
        );
    }

    /**
     * Empty when no card, or no card details, are held.
     */
    private String getPaymentMethodCardLast4() {
        return paymentMethod != null && paymentMethod.getCard() != null ? String.format("****%s", paymentMethod.getCard().getLast4()) : "";
    }

}
