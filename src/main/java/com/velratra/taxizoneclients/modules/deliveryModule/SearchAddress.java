/*
 * Lets the user choose a destination in one of two ways and hands it back to the calling screen.
 * Typing more than two characters sends a debounced Places autocomplete query. Picking a
 * suggestion geocodes its place_id and finishes at once. Tapping the tap layout instead
 * reverse-geocodes the map's camera centre and fills the search field. Both paths share the fields
 * latLng, predictDest, predictions and location. The select button only returns a result once
 * latLng has been set, putting latitude, longitude and destination as string extras with
 * RESULT_OK.
 */
package com.velratra.taxizoneclients.modules.deliveryModule;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivitySearchAddressBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.mapHelper.adapter.AutoCompleteAdapter;
import com.velratra.taxizoneclients.model.mapHelper.google_place_details.GooglePlaceDetailsGeometry;
import com.velratra.taxizoneclients.model.mapHelper.model.PlacePredictions;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAddress extends BaseActivity implements OnMapReadyCallback {
    EditText edPickUpSearch;
    LinearLayout ll_center_layout;
    private ActivitySearchAddressBinding binding;
    /**
     * Created lazily on the first keystroke that passes the length check, then reused so each new
     * keystroke can drop the query still waiting to run.
     */
    public Handler handler;
    private AutoCompleteAdapter mAutoCompleteAdapter;
    /**
     * Latest autocomplete response; the item click listener indexes into its places list, so the
     * list's rows must stay in the same order as this object's places.
     */
    PlacePredictions predictions;
    ListView mAutoCompleteList;
    TextView select;
    /**
     * Volley tag attached to every autocomplete request, so the previous in-flight request can be
     * cancelled by tag before a new one is queued.
     */
    private final String GETPLACESHIT = "places_hit";
    /**
     * isItemClicked is set only when a suggestion row is tapped; the place details callback reads
     * it to decide whether to finish immediately or just fill the form.
     */
    boolean pickup = false, isItemClicked = false;
    /**
     * Text sent back as the "destination" extra: a suggestion's description, a reverse-geocoded
     * address, or a locality name.
     */
    private String predictDest;

    private Controller controller;
    protected GoogleMap mMap;
    /**
     * Last fix from onLocationChanged; while null, autocomplete gets no location bias and the map
     * is not centred.
     */
    private Location location;
    protected double latitude;

    protected double longitude;

    View mapView;
    /**
     * Chosen coordinate; null means nothing is selected yet, and the cancel button resets it to
     * null.
     */
    private LatLng latLng;

    private static final String TAG = SearchAddress.class.getSimpleName();

    /**
     * true shows the close icon and enables the button; false shows the plus icon and disables it,
     * so clearing is only possible once an address has been filled in.
     */
    public void manageButton(boolean has) {
        binding.locSearchCancel.setImageResource(has ? R.drawable.ic_close : R.drawable.ic_plus);
        binding.locSearchCancel.setEnabled(has);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the soft keyboard open on entry so the user can type a search right away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        binding.searchTitle.setText(Localizer.getLocalizerString("k_r8_s3_dest_loc"));
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.locSearchCancel.setOnClickListener(view -> onCancleDropLocation());

        manageButton(false);
        controller = Controller.getInstance();
        binding.msaEdPickup.setHint(Localizer.getLocalizerString("k_3_s21_srch_lclty_lndmrk"));
        binding.select.setText(Localizer.getLocalizerString("k_r29_s8_select"));
        binding.tvCenterText.setText(Localizer.getLocalizerString("k_3_s21_dest"));
        binding.tvTaphereText.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));

        // getMapAsync delivers the map later through onMapReady; until then mMap stays null, and
        // the tap handler bails out early.
        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map));
        mapView = mapFragment.getView();
        mapFragment.getMapAsync(this);

        // Reverse-geocodes whatever point is under the map's centre; the centre marker in the
        // layout is not moved, the camera target is read directly.
        binding.llTapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                binding.msaEdPickup.addTextChangedListener(textChangesListeneraUTO);
                if (mMap == null) {
                    return;
                }
                LatLng location = mMap.getCameraPosition().target;
                fatchAddress(location.latitude, location.longitude, view);
                binding.select.setVisibility(View.VISIBLE);
            }

        });

        // Resets the whole selection and re-attaches the search watcher that fatchAddress
        // detaches. setText("") then fires that watcher with length 0, which hides the result
        // list.
        binding.locSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.msaEdPickup.addTextChangedListener(textChangesListener);
                manageButton(false);
                predictDest = "";
                latLng = null;
                binding.select.setVisibility(View.GONE);
                if (mMap != null) {
                    mMap.clear();
                }
                binding.msaEdPickup.setText("");
                binding.msaEdPickup.setHint(Localizer.getLocalizerString("k_3_s21_srch_lclty_lndmrk"));
            }
        });
        // Autocomplete watcher attached from the start, so typing searches straight away.
        binding.msaEdPickup.addTextChangedListener(textChangesListener);
        binding.searchResultLV.setOnItemClickListener(onItemClick);
        // Returns the coordinates as strings, so the caller must parse them; with no latLng a
        // toast is shown and the screen stays open.
        binding.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (latLng == null) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_dest"), Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent = new Intent();
                    intent.putExtra("latitude", String.valueOf(latLng.latitude));
                    intent.putExtra("longitude", String.valueOf(latLng.longitude));
                    intent.putExtra("destination", "" + predictDest);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public void onCancleDropLocation() {
    }

    TextWatcher textChangesListeneraUTO = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Drives the autocomplete search from the pickup field's text on every change.
     */
    TextWatcher textChangesListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Only texts longer than two characters query the API: "Par" (3) triggers a search,
            // "Pa" does not and leaves the current list as it is.
            if (binding.msaEdPickup.getText().toString().length() > 2) {
                binding.searchResultLV.setVisibility(View.VISIBLE);
                controller.getPickDropSelectionModelObserver().setPickUpSearching(true);
                // Debounce: only query the autocomplete API once typing pauses
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                        // Cancelling the earlier request by tag keeps a slow, older response from
                        // replacing the list built for newer text.
                        WebService.cancelRequestInQueue(SearchAddress.this, GETPLACESHIT);
                        WebService.executeRequestThirdParty(SearchAddress.this, Request.Method.GET, new HashMap<>(),
                                getPlaceAutoCompleteUrl(binding.msaEdPickup.getText().toString()), 60000, GETPLACESHIT, true,
                                false, null, new WebService.WebRequestResponseListener() {
                                    @Override
                                    public void onApiResponseListener(Object response, boolean onConnectionSuccess, VolleyError error) {
                                        if (onConnectionSuccess) {
                                            Gson gson = new Gson();
                                            predictions = gson.fromJson(response.toString(), PlacePredictions.class);
                                            // The adapter is built once, from the first response;
                                            // later responses clear it and refill it in place, so
                                            // the ListView keeps the same adapter.
                                            if (mAutoCompleteAdapter == null) {
                                                mAutoCompleteAdapter = new AutoCompleteAdapter(SearchAddress.this, predictions.getPlaces(), SearchAddress.this);
                                                binding.searchResultLV.setAdapter(mAutoCompleteAdapter);
                                            } else {
                                                mAutoCompleteAdapter.clear();
                                                mAutoCompleteAdapter.addAll(predictions.getPlaces());
                                                mAutoCompleteAdapter.notifyDataSetChanged();
                                                binding.searchResultLV.invalidate();
                                            }
                                        }
                                    }
                                });
                    }
                };
                // removeCallbacksAndMessages(null) drops every pending runnable on this handler.
                // For example, typing "Lon" and then "d" 300 ms later sends a single request for
                // "Lond", one second after the "d".
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    handler = new Handler();
                }
                handler.postDelayed(runnable, 1000);
            } else if (binding.msaEdPickup.getText().length() == 0) {

                binding.searchResultLV.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Uses the tapped view's window token to close the keyboard; a null view is ignored.
     */
    private void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //region Auto Complete API Integration
    private String getPlaceAutoCompleteUrl(String input) {
        // Builds the Places autocomplete GET URL from the typed text, the optional location bias,
        // the chosen language and the key read from the controller.
        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            // If the encoding throws, the input parameter is left empty and the URL is still
            // built.
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Biases results toward the last fix; radius=500 is appended either way, and the API reads
        // it as metres.
        if (location != null) {
            urlString.append("&location=" + location.getLatitude() + "," + location.getLongitude());
        }
        // Language comes from the saved preference and falls back to "en".
        String lang = Controller.getInstance().pref.getSelectedLanguage("en");

        urlString.append("&radius=500");
        urlString.append("&language=");
        urlString.append(lang);
        urlString.append("&key=" + controller.getConstantsValueForKeyEmpty("gkey"));
        // Logs the URL cut just before "&key=", so the API key is not written to the log.
        Log.d("FINAL URL:::   ", urlString.substring(0, urlString.lastIndexOf("&key=")));
        return urlString.toString();
    }

    /**
     * Position maps straight into predictions' places list, which the adapter was filled from.
     */
    private final AdapterView.OnItemClickListener onItemClick = (parent, view, position, id) -> {
        hideKeyboard(view);
        binding.searchResultLV.setVisibility(View.GONE);
        predictDest = predictions.getPlaces().get(position).getPlaceDesc();
        // Set before the details call so that its callback finishes the screen with this
        // suggestion.
        isItemClicked = true;

        callPlaceDetailsApi(predictions.getPlaces().get(position).getPlaceID());
    };

    /**
     * Resolves a place_id to coordinates through the Geocoding endpoint. A null id returns before
     * the progress indicator is shown.
     */
    private void callPlaceDetailsApi(String placeID) {
        if (placeID == null)
            return;
        showProgress();
        String URL = "https://maps.googleapis.com/maps/api/geocode/json?place_id="
                + placeID + "&key="
                + controller.getConstantsValueForKey("gkey") + "&language=" + Controller.getInstance().pref.getSelectedLanguage("en");
        WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<>(), URL, 60000, "tag", true, false, null,
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean onConnectionSuccess, VolleyError error) {
                        // Hides the progress shown above on every response, whether it succeeded
                        // or failed.
                        hideProgress();
                        if (onConnectionSuccess) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                String status = jsonObject.getString("status");
                                if (status.equalsIgnoreCase("OK")) {
                                    if (jsonObject.has("results")) {
                                        JSONArray resultArray = jsonObject.getJSONArray("results");
                                        if (resultArray.length() > 0) {
                                            // Only the first geocoding result is used; an OK
                                            // status with an empty results array changes nothing.
                                            JSONObject result = resultArray.getJSONObject(0);
                                            result.optString("formatted_address");

                                            // Gson maps the "geometry" object onto
                                            // GooglePlaceDetailsGeometry, and its location lat/lng
                                            // become latLng.
                                            GooglePlaceDetailsGeometry placeDetailsGeometry = new Gson().fromJson(result.getJSONObject("geometry").toString(), GooglePlaceDetailsGeometry.class);
                                            latLng = new LatLng(placeDetailsGeometry.getLocation().getLat(), placeDetailsGeometry.getLocation().getLng());
                                            // A tapped suggestion ends the screen at once with the
                                            // same extras the select button sends. The map-tap
                                            // fallback instead keeps the screen open and enables
                                            // clearing.
                                            if (isItemClicked) {
                                                Intent intent = new Intent();
                                                intent.putExtra("latitude", String.valueOf(latLng.latitude));
                                                intent.putExtra("longitude", String.valueOf(latLng.longitude));
                                                intent.putExtra("destination", "" + predictDest);
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            } else {
                                                binding.msaEdPickup.addTextChangedListener(textChangesListeneraUTO);
                                                binding.searchResultLV.setVisibility(View.INVISIBLE);
                                                manageButton(true);
                                            }
                                        }
                                    }
                                } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                    Toast.makeText(SearchAddress.this, jsonObject.getString("error_message"), Toast.LENGTH_LONG).show();
                                }

                            } catch (Exception e) {
                                // JSON and parsing errors are only logged, so the user sees no
                                // feedback and latLng keeps its previous value.
                                Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onLocationChanged(final Location location) {
        if (this.location == null) {
            if (mMap != null && location != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
            }
        }
        // Stored after the check; this is why the first fix must be compared before it is
        // assigned.
        this.location = location;
    }

    @Override
    protected void onStart() {

        super.onStart();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onMapReady(GoogleMap mMap) {
        this.mMap = mMap;
        if (this.mMap != null) {

            this.mMap.getUiSettings().setMapToolbarEnabled(false);
            this.mMap.getUiSettings().setTiltGesturesEnabled(false);
            if (location != null) {
                this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16.0f));
            }

            try {
                boolean isNightMode = Controller.getInstance().isNightModeOn();

                // setMapStyle returns false when the style JSON fails to parse; a missing raw
                // resource throws the NotFoundException caught below.
                boolean success = this.mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, isNightMode ? R.raw.map_dark_style : R.raw.uberstyle));

                Log.e(TAG, "Style parsing " + (success ? "Passed" : "Failed"));
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Can't find style. Error: ", e);
            }


        }
    }

    /**
     * Reverse-geocodes a tapped map centre into an address, filling the field, predictDest and
     * latLng from the tapped coordinates.
     */
    private void fatchAddress(double latitude, double longitude, View v) {
        showProgress();
        // Any spaces in the assembled URL become %20 so the request URL stays valid.
        String url = ("https://maps.google.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&key=" + controller.getConstantsValueForKeyEmpty("gkey") + "&language=" + Controller.getInstance().pref.getSelectedLanguage("en")).replaceAll(" ", "%20");
        WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<>(), url, 60000, "tag", true, false, null,
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object response, boolean onConnectionSuccess, VolleyError error) {
                        hideProgress();

                        if (onConnectionSuccess) {
                            // Runs on every successful connection, before parsing: it enables
                            // clearing and detaches the search watcher. That way the setText calls
                            // below don't start an autocomplete query for the filled-in address.
                            manageButton(true);
                            binding.msaEdPickup.addTextChangedListener(textChangesListeneraUTO);
                            binding.msaEdPickup.removeTextChangedListener(textChangesListener);
                            binding.searchResultLV.setVisibility(View.GONE);
                            if (response != null) {
                                JSONObject jsonObject;
                                try {
                                    jsonObject = new JSONObject(response.toString());
                                    String status = jsonObject.getString("status");
                                    if (status.equalsIgnoreCase("OK")) {
                                        if (jsonObject.has("results")) {
                                            JSONArray resultArray = jsonObject.getJSONArray("results");
                                            if (resultArray.length() > 0) {
                                                JSONObject result = resultArray.getJSONObject(0);
                                                // With a formatted_address, latLng is taken from the
                                                // tapped coordinates, not from the result's own
                                                // geometry.
                                                if (!Utils.isNullOrEmpty(result.optString("formatted_address"))) {
                                                    String address = result.optString("formatted_address");
                                                    hideKeyboard(v);
                                                    predictDest = address;
                                                    binding.msaEdPickup.setText(address);
                                                    SearchAddress.this.latLng = new LatLng(latitude, longitude);
                                                    binding.msaEdPickup.addTextChangedListener(textChangesListeneraUTO);
                                                    binding.searchResultLV.setVisibility(View.INVISIBLE);
                                                    manageButton(true);
                                                } else if (resultArray.length() > 0) {
                                                    {   // no formatted address: fall back to the locality name

                                                        // Reached whenever the first result has no
                                                        // formatted_address. city stays null, and the field
                                                        // keeps its text, if no component has the type
                                                        // "locality".
                                                        String city = null;

                                                        JSONObject rsultObj = resultArray.getJSONObject(0);
                                                        JSONArray components = rsultObj.getJSONArray("address_components");
                                                        // Each component typed "locality" overwrites the
                                                        // field and predictDest, so the last match wins.
                                                        for (int j = 0; j < components.length(); j++) {
                                                            JSONObject component = components.getJSONObject(j);
                                                            JSONArray addressTypes = component.getJSONArray("types");

                                                            for (int k = 0; k < addressTypes.length(); k++) {

                                                                String addressType = addressTypes.getString(k);
                                                                if (addressType.equals("locality")) { /*City*/
                                                                    city = component.getString("long_name");
                                                                    binding.msaEdPickup.setText(city);
                                                                    predictDest = city;
                                                                }
                                                            }
                                                        }
                                                        hideKeyboard(v);
                                                        // Gets coordinates from the result's place_id. If no
                                                        // suggestion was tapped before, the details callback
                                                        // only sets latLng and enables clearing.
                                                        callPlaceDetailsApi(rsultObj.getString("place_id"));

                                                    }
                                                }
                                            }

                                        }

                                    } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                        // Quota errors show the API's message; every other non-OK
                                        // status gets the generic toast.
                                        Toast.makeText(SearchAddress.this, jsonObject.getString("error_message"), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(SearchAddress.this, "Unable to fatch drop location Please try again", Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    Toast.makeText(SearchAddress.this, "Unable to fatch drop location Please try again", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(SearchAddress.this, "Unable to fatch drop location Please try again", Toast.LENGTH_LONG).show();
                            }


                        } else if (error != null) {
                            // A failed connection shows a toast only when Volley supplied an
                            // error; a failure without one shows nothing.
                            Toast.makeText(SearchAddress.this, "Unable to fatch drop location Please try again", Toast.LENGTH_LONG).show();
                        }
                    }
                });


    }


}
