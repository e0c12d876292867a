/*
 * Runs the pickup and drop address search on the main map screen, and stores every chosen place in
 * the PickDropSelectionModel held by Controller. A place is set in one of three ways: typing into
 * a search field, which starts a debounced Places autocomplete request; tapping a row in that
 * list, which geocodes its place ID in callPlaceDetailsApi; or tapping the map-centre layout,
 * which reverse-geocodes the camera target in fatchAddress. Each path stores its result with
 * setPickData or setDropData and then calls manageUiAfterSearching. That method starts
 * DirectionFinder once both ends are set, and otherwise resets the map through resetMap. Code that
 * calls setText on a search field must set isFromUpdateTextFromCallTrip first, or the text
 * watchers start a new search.
 */
package com.velratra.taxizoneclients.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.MainScreenActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinder;
import com.velratra.taxizoneclients.model.mapHelper.adapter.AutoCompleteAdapter;
import com.velratra.taxizoneclients.model.mapHelper.google_place_details.GooglePlaceDetailsGeometry;
import com.velratra.taxizoneclients.model.mapHelper.model.PlaceAutoComplete;
import com.velratra.taxizoneclients.model.mapHelper.model.PlacePredictions;
import com.android.volley.Request;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up its views once, in the constructor, from the activity it is given, and keeps them for
 * the whole screen. It also reaches directly into public fields and methods of MainScreenActivity.
 */
public class MainScreenSearchingHelper {


    private static final String TAG = MainScreenSearchingHelper.class.getSimpleName();

    public EditText edPickUpSearch, edDropSearch;
    TextView tvCenterMarker, tvTapHereMarker;
    public LinearLayout centerMarkerLayout;
    LinearLayout cardetails;
    ListView mAutoCompleteList;

    /**
     * Set to true by the pickup watcher when both fields hold more than two characters, and reset
     * by onPickUpCencelClicked. manageUiAfterSearching reads it and leaves the pickup text alone
     * while it is true.
     */
    public boolean isDropSelect = false;

    private AutoCompleteAdapter mAutoCompleteAdapter;
    /**
     * Holds the latest parsed autocomplete response. onItemClick uses the clicked row position as
     * an index into its place list, so it must come from the same response as the adapter.
     * proccessAutoCompleteResponse sets both together.
     */
    PlacePredictions predictions;
    TextView pickupDetails;
    ImageView ivClearDrop, ivClearPickUp;

    private Controller controller;
    /**
     * Every map, layout and network call in this class goes through this activity reference.
     */
    MainScreenActivity activity;

    /**
     * Set before a search field's text is changed from code, so that its text watcher
     * hides the result list instead of starting a new autocomplete search.
     **/
    public boolean isFromUpdateTextFromCallTrip = false;

    /**
     * The context must be a MainScreenActivity, or the cast throws ClassCastException. All the
     * view IDs looked up below must exist in that activity's layout.
     */
    public MainScreenSearchingHelper(Context context) {
        this.activity = (MainScreenActivity) context;
        this.controller = Controller.getInstance();
        this.edPickUpSearch = (EditText) activity.findViewById(R.id.msa_ed_pickup);
        this.edDropSearch = (EditText) activity.findViewById(R.id.msa_ed_drop);
        this.centerMarkerLayout = (LinearLayout) activity.findViewById(R.id.ll_center_layout);
        ivClearDrop = (ImageView) activity.findViewById(R.id.msa_iv_drop_search);
        ivClearPickUp = (ImageView) activity.findViewById(R.id.msa_iv_pickup_search);
        mAutoCompleteList = (ListView) activity.findViewById(R.id.searchResultLV);
        cardetails = (LinearLayout) activity.findViewById(R.id.bottomLayout);
        tvCenterMarker = (TextView) activity.findViewById(R.id.tv_center_text);
        tvTapHereMarker = (TextView) activity.findViewById(R.id.tv_taphere_text);
        pickupDetails = (TextView) activity.findViewById(R.id.msa_tv_pickup_search_details);

        activity.findViewById(R.id.ll_tap_layout)
                .setOnClickListener(view -> onTapLayoutClecked());

        ivClearDrop.setOnClickListener(view -> onDropCancelClicked());

        ivClearPickUp.setOnClickListener(view -> onPickUpCencelClicked());

        // Sets the marker labels before manageSerching installs the watchers. They are the same
        // texts that manageUiAfterSearching restores when no pickup is set.
        tvCenterMarker.setText(Localizer.getLocalizerString("k_r61_s3_pick_rup"));
        tvTapHereMarker.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
        manageSerching();
    }

    /**
     * Uses the map camera target as the tapped point. The first tap sets the pickup. The next tap
     * sets the drop, but only when it is more than 100 from the pickup by Utils.distance. When
     * both are already set, or the model is null, it does nothing.
     */
    public void onTapLayoutClecked() {
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        if (pickDropSelectionModel != null) {
            CameraPosition cameraPosition = activity.mMap.getCameraPosition();
            LatLng latLng = cameraPosition.target;
            if (!pickDropSelectionModel.isPickUpSelected) {
                // Asks the activity to redraw the route, because a new pickup makes any earlier
                // one out of date.
                activity.isRouteNotDraw = true;
                fatchAddress(latLng.latitude, latLng.longitude, true, pickDropSelectionModel);
            } else if (!pickDropSelectionModel.isDropSelected) {
                // For example, if Utils.distance returns 40, the same-location popup appears and
                // no geocode request is sent. If it returns 250, the drop is reverse-geocoded.
                if (Utils.distance(pickDropSelectionModel.pickUpLatLng,
                        latLng) > 100) {
                    fatchAddress(latLng.latitude, latLng.longitude, false, pickDropSelectionModel);
                } else {
                    activity.showSameLocationPopup();
                }
            }

        }
    }

    /**
     * Delegates to the activity. Both the full-route path and the resetMap path call it.
     */
    public void showBottomSlider() {
        activity.showCategoriesLayout();
    }


    /**
     * Reverse-geocodes a coordinate and stores the first result's formatted address as the pickup
     * or the drop. The stored position is always the latitude and longitude passed in, not the
     * geocoded position. The progress indicator shown here is hidden at the start of the callback,
     * whatever the outcome.
     */
    private void fatchAddress(final double latitude, final double longitude, final boolean isPickUpLocation, final PickDropSelectionModel pickDropSelectionModel) {
        activity.showProgress();
        // The key is read from Controller's constants under "gkey". The language comes from the
        // saved preference, with "en" as the default.
        String url = "https://maps.google.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&key=" + Controller.getInstance().getConstantsValueForKey("gkey") + "&language=" + Controller.getInstance().pref.getSelectedLanguage("en");
        // Percent-encodes any spaces in the built URL, for example ones that come from the
        // preference value.
        url = url.replaceAll(" ", "%20");

        Log.d(TAG, "fatchAddress: latlng: " + latitude + "," + longitude);

        HashMap<String, String> params = new HashMap<>();

        WebService.executeRequestThirdParty(activity, Request.Method.GET, params, url,
                60000, "tag", true,
                false, null, (response, success, error) -> {
                    // Hidden first so that the indicator goes away on every outcome, including
                    // parse failures and unknown statuses.
                    activity.hideProgress();
                    if (success) {
                        try {
                            JSONObject data = new JSONObject(response.toString());
                            // getString throws JSONException when "status" is missing, and the
                            // catch below then shows the generic failure toast.
                            String status = data.getString("status");
                            if (status.equalsIgnoreCase("OK")) {
                                if (data.has("results")) {
                                    JSONArray results = data.getJSONArray("results");
                                    if (results.length() > 0) {
                                        // Only the first result is used. optString returns an
                                        // empty string when the key is absent, which sends control
                                        // to the address_components fallback below.
                                        String locality = results.getJSONObject(0).optString("formatted_address");

                                        if (locality != null && !locality.equals("")) {
                                            if (isPickUpLocation) {
                                                pickDropSelectionModel.setPickData(true, locality, new LatLng(latitude, longitude));
                                                pickupDetails.setVisibility(View.VISIBLE);
                                                // Set just before setText so that the pickup watcher
                                                // hides the list and does not start an autocomplete
                                                // search for the address it was just given.
                                                isFromUpdateTextFromCallTrip = true;
                                                edPickUpSearch.setText(locality);
                                                // With no drop chosen yet, this empties the drop
                                                // field and switches the centre label, so the next
                                                // centre tap is read as the drop point by
                                                // onTapLayoutClecked.
                                                if (!pickDropSelectionModel.isDropSelected) {
                                                    try {
                                                        edDropSearch.setText("");
                                                        tvCenterMarker.setText(Localizer.getLocalizerString("k_r63_s3_drop_off"));
                                                        tvTapHereMarker.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                manageUiAfterSearching();
                                            } else {
                                                // A new drop also discards the fare estimates held
                                                // by the activity, because they were worked out for
                                                // the earlier route.
                                                pickDropSelectionModel.setDropData(true, locality, new LatLng(latitude, longitude));
                                                isFromUpdateTextFromCallTrip = true;
                                                edDropSearch.setText(locality);
                                                // With no pickup chosen, this empties the pickup
                                                // field and restores the pickup-stage labels.
                                                if (!pickDropSelectionModel.isPickUpSelected) {
                                                    try {
                                                        edPickUpSearch.setText("");
                                                        tvCenterMarker.setText(Localizer.getLocalizerString("k_r61_s3_pick_rup"));
                                                        tvTapHereMarker.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                activity.clearCategoryAdapterEstimateFareModel();
                                                manageUiAfterSearching();
                                            }
                                        } else {
                                            // Fallback used when the first result has no formatted
                                            // address. It searches address_components for a
                                            // component whose types include "locality" and stores
                                            // that component's long_name. The break only leaves
                                            // the types loop, so the scan goes on through the
                                            // later components. If no component has that type,
                                            // nothing is stored and no message is shown.
                                            if (results.length() > 0) {
                                                JSONObject resultJson = results.getJSONObject(0);
                                                JSONArray addresscomponents = resultJson.getJSONArray("address_components");
                                                for (int i = 0; i < addresscomponents.length(); i++) {
                                                    JSONObject addobj = addresscomponents.getJSONObject(i);
                                                    JSONArray addTypeArray = addobj.getJSONArray("types");
                                                    for (int j = 0; j < addTypeArray.length(); j++) {
                                                        String addtype = addTypeArray.getString(j);
                                                        if (addtype.equals("locality")) {
                                                            if (isPickUpLocation) {
                                                                pickDropSelectionModel.setPickData(true, addobj.getString("long_name"), new LatLng(latitude, longitude));
                                                                isFromUpdateTextFromCallTrip = true;
                                                                edPickUpSearch.setText(addobj.getString("long_name"));

                                                            } else {
                                                                pickDropSelectionModel.setDropData(true, addobj.getString("long_name"), new LatLng(latitude, longitude));
                                                                isFromUpdateTextFromCallTrip = true;
                                                                edDropSearch.setText(addobj.getString("long_name"));
                                                            }
                                                            manageUiAfterSearching();
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                String message = data.getString("error_message");
                                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                            } else {
                                // Covers any other status. The toast joins localized strings and
                                // picks the pickup or the drop wording from isPickUpLocation.
                                Toast.makeText(activity, Localizer.getLocalizerString("k_2_23_unable_fetch_location") + (isPickUpLocation ? Localizer.getLocalizerString("k_1_s11_pickup_n_loc") : (Localizer.getLocalizerString("k_11_s8_search_drop_location") + Localizer.getLocalizerString("k_10_s3_plz_try_again"))), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(activity, Localizer.getLocalizerString("k_2_23_unable_fetch_location") + (isPickUpLocation ? Localizer.getLocalizerString("k_1_s11_pickup_n_loc") : (Localizer.getLocalizerString("k_11_s8_search_drop_location") + Localizer.getLocalizerString("k_10_s3_plz_try_again"))), Toast.LENGTH_LONG).show();
                        }
                    } else if (error != null) {
                        Toast.makeText(activity, Localizer.getLocalizerString("k_2_23_unable_fetch_location") + (isPickUpLocation ? Localizer.getLocalizerString("k_1_s11_pickup_n_loc") : (Localizer.getLocalizerString("k_11_s8_search_drop_location") + Localizer.getLocalizerString("k_10_s3_plz_try_again"))), Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * If no trip has been booked then cancel the drop location search & reset the whole screen.
     */
    public void onDropCancelClicked() {
        // Runs only while no trip is booked: either there is no current trip, or the trip has no
        // ID yet.
        if (controller.getCurrentTrip() == null || controller.getCurrentTrip().getTripId() == null) {
            hideKeyboard(activity.findViewById(R.id.msa_iv_drop_search));

            // Puts the drop clear icon back to its add state and disables it.
            manageButton(false, false);
            PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
            // Clearing only the drop leaves the pair incomplete. manageUiAfterSearching then takes
            // its reset branch, which empties the drop field and clears the map.
            pickDropModel.setDropData(false, "", null);
            manageUiAfterSearching();
            activity.isRouteNotDraw = true;
            activity.rideLaout.setVisibility(View.VISIBLE);
            activity.layout_confirm_booking.setVisibility(View.GONE);
            // Removes any route animation still on the map and hides the confirm layout, which
            // returns the screen to the ride selection layout.
            activity.clearRouteAnimation(true);
            Log.d("MainScreenSearch", "onCancelTrip: onDropCancelClicked: ");
        }
    }

    /**
     * If no trip has been booked then cancel the pickup location search & reset the whole screen.
     */
    public void onPickUpCencelClicked() {
        // Clears both pickup and drop, so the model ends with neither selected.
        if (controller.getCurrentTrip() == null || controller.getCurrentTrip().getTripId() == null) {
            // Cleared before manageUiAfterSearching runs, so that its reset branch also empties
            // the pickup field.
            isDropSelect = false;
            hideKeyboard(activity.findViewById(R.id.msa_iv_pickup_search));
            manageButton(true, false);
            PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
            pickDropModel.setPickData(false, "", null);
            pickDropModel.setDropData(false, "", null);
            manageUiAfterSearching();
            activity.isRouteNotDraw = true;
            activity.rideLaout.setVisibility(View.VISIBLE);
            activity.layout_confirm_booking.setVisibility(View.GONE);
            activity.clearRouteAnimation(true);
            Log.d("MainScreenSearch", "onCancelTrip: onPickUpCencelClicked: ");
        }
    }

    /**
     * This method is used to manage Searching editext
     */
    private void manageSerching() {
        // Both clear icons start in their disabled add state. The watchers enable them once enough
        // text has been typed.
        manageButton(true, false);
        manageButton(false, false);

        edPickUpSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field while a pickup is selected cancels the pickup. After that,
                // isPickUpSelected is false, so the watcher call set off again when the reset
                // empties the field does not cancel a second time.
                if (edPickUpSearch != null && edPickUpSearch.getText() != null && edPickUpSearch.getText().length() < 1) {
                    if (controller.getPickDropSelectionModelObserver().isPickUpSelected) {
                        onPickUpCencelClicked();
                    }
                }

                // Searching starts at three characters. For example, "ab" does nothing here, while
                // "abc" enables the clear icon and schedules a search.
                if (edPickUpSearch != null && edPickUpSearch.getText() != null && edPickUpSearch.getText().toString().length() > 2) {
                    manageButton(true, true);
                    centerMarkerLayout.setVisibility(View.VISIBLE);
                    // When the drop field also holds three or more characters, isDropSelect is set
                    // and the bottom details layout is hidden.
                    if (edDropSearch != null && edDropSearch.getText() != null && edDropSearch.getText().toString().length() > 2) {
                        isDropSelect = true;
                        cardetails.setVisibility(View.GONE);
                    } else {
                        cardetails.setVisibility(View.VISIBLE);
                    }
                    // The flag is used up by a single text change. Text set from code hides the
                    // list, and the flag is then cleared for the next edit the user makes.
                    if (isFromUpdateTextFromCallTrip) {
                        mAutoCompleteList.setVisibility(View.GONE);
                        isFromUpdateTextFromCallTrip = false;
                    } else {
                        mAutoCompleteList.setVisibility(View.VISIBLE);
                        // Records that the list now belongs to the pickup field. onItemClick reads
                        // this to decide which field and which end receives the clicked place.
                        controller.getPickDropSelectionModelObserver().setPickUpSearching(true);
                        // The runnable reads the field's text when it runs, not when it is posted,
                        // so it searches whatever was typed last.
                        Runnable serachRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Cancels any autocomplete request still queued under the same
                                // GETPLACESHIT tag, so an earlier response cannot overwrite a
                                // later one.
                                WebService.cancelRequestInQueue(activity, activity.GETPLACESHIT);
                                WebService.executeRequestThirdParty(activity, Request.Method.GET, new HashMap<>(), getPlaceAutoCompleteUrl(edPickUpSearch.getText().toString()), 60000, activity.GETPLACESHIT, true, false, null,
                                        (response, success, error) -> {
                                            if (success) {
                                                proccessAutoCompleteResponse(response.toString());
                                            }
                                        });
                            }
                        };
                        // Debounces typing. Passing null removes every pending callback and
                        // message on the activity's handler before this one is posted. If "abcd"
                        // is typed quickly, only the runnable posted after "d" runs, 1000 ms after
                        // the last keystroke.
                        if (activity.handler != null) {
                            activity.handler.removeCallbacksAndMessages(null);
                        } else {
                            activity.handler = new Handler();
                        }
                        activity.handler.postDelayed(serachRunnable, 1000);
                    }
                } else if (edPickUpSearch != null && edPickUpSearch.getText() != null && edPickUpSearch.getText().length() == 0) {
                    manageButton(true, false);
                    activity.pickupLayout.setVisibility(View.VISIBLE);
                    mAutoCompleteList.setVisibility(View.GONE);
                    centerMarkerLayout.setVisibility(View.VISIBLE);
                    cardetails.setVisibility(View.VISIBLE);
                }
            }
        });

        // The drop field will not keep focus until a pickup is selected. It shows a toast, using
        // the Controller instance as its context, and moves focus back to the pickup field.
        edDropSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!controller.getPickDropSelectionModelObserver().isPickUpSelected) {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
                        edDropSearch.clearFocus();
                        edDropSearch.setCursorVisible(false);
                        edPickUpSearch.requestFocus();
                    } else {
                        edDropSearch.setCursorVisible(true);
                    }
                }
            }
        });
        // Works like the pickup watcher, except that searching starts at two characters rather
        // than three. For example, "ab" starts a drop search but not a pickup search.
        edDropSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edDropSearch != null && edDropSearch.getText() != null && edDropSearch.getText().length() < 1) {
                    if (controller.getPickDropSelectionModelObserver().isDropSelected) {
                        onDropCancelClicked();
                    }

                }
                if (edDropSearch != null && edDropSearch.getText() != null && edDropSearch.getText().length() >= 2) {
                    manageButton(false, true);
                    mAutoCompleteList.setVisibility(View.VISIBLE);
                    centerMarkerLayout.setVisibility(View.GONE);
                    cardetails.setVisibility(View.GONE);
                    // Marks the list as the drop list before the flag is checked. This means it is
                    // set even when the text was placed from code.
                    controller.getPickDropSelectionModelObserver().setPickUpSearching(false);
                    // When the text came from code, the list made visible just above is hidden
                    // again at once, and no request is scheduled.
                    if (isFromUpdateTextFromCallTrip) {
                        mAutoCompleteList.setVisibility(View.GONE);
                        isFromUpdateTextFromCallTrip = false;
                    } else {
                        Runnable serachRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Shares the GETPLACESHIT tag with the pickup search, so a drop
                                // search also cancels a pickup search that is still pending.
                                WebService.cancelRequestInQueue(activity, activity.GETPLACESHIT);
                                WebService.executeRequestThirdParty(activity, Request.Method.GET, new HashMap<>(), getPlaceAutoCompleteUrl(edDropSearch.getText().toString()), 60000, activity.GETPLACESHIT, true, false, null,
                                        (response, success, error) -> {
                                            if (success) {
                                                proccessAutoCompleteResponse(response.toString());
                                            }
                                        });
                            }
                        };
                        // Uses the same debounce as the pickup watcher, on the same handler, so
                        // typing in either field cancels a search still pending for the other.
                        if (activity.handler != null) {
                            activity.handler.removeCallbacksAndMessages(null);
                        } else {
                            activity.handler = new Handler();
                        }
                        activity.handler.postDelayed(serachRunnable, 1000);
                    }
                } else if (edDropSearch != null && edDropSearch.getText() != null && edDropSearch.getText().length() == 0) {
                    manageButton(false, false);
                    activity.pickupLayout.setVisibility(View.VISIBLE);
                    mAutoCompleteList.setVisibility(View.GONE);
                    centerMarkerLayout.setVisibility(View.VISIBLE);
                    cardetails.setVisibility(View.VISIBLE);
                }
            }
        });


        // Opens a dialog for free-text pickup details, but only after a pickup is selected. Text
        // already entered is prefilled. A blank or whitespace-only entry shows a toast and leaves
        // the stored details unchanged.
        pickupDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
                if (pickDropModel != null) {
                    if (pickDropModel.isPickUpSelected) {
                        // The layout is inflated with no parent, because the dialog becomes its
                        // parent through setView.
                        View viewInflated = activity.getLayoutInflater().inflate(R.layout.pickup_details_layout, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        final EditText usrName = (EditText) viewInflated.findViewById(R.id.etDetails);
                        usrName.setHint(Localizer.getLocalizerString("k_75_s4_entr_det"));
                        builder
                                .setTitle(Localizer.getLocalizerString("k_r72_s3_pikup_details"))
                                .setView(viewInflated);

                        if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
                            usrName.setText(pickDropModel.pickUpAddressDetails);
                        }

                        builder.setPositiveButton(Localizer.getLocalizerString("k_23_s8_done"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                String enterName = usrName.getText().toString();
                                if (enterName.trim().length() == 0) {
                                    Toast.makeText(activity, Localizer.getLocalizerString("k_75_s4_entr_det"), Toast.LENGTH_SHORT).show();
                                } else {
                                    pickDropModel.isPickUpDetailsEntered = true;
                                    pickDropModel.pickUpAddressDetails = enterName;
                                }
                            }
                        });

                        builder.show();
                    }
                }
            }
        });

        // The onItemClick field is set by its initializer, and field initializers run before the
        // constructor body, so it is already non-null when this line runs.
        mAutoCompleteList.setOnItemClickListener(onItemClick);

    }


    /**
     * Hides the keyboard, and uses the isPickUpSearching flag to choose which field and which end
     * receive the clicked place. The flag is set before setText so that the watcher hides the list
     * instead of searching again. The place description becomes both the field text and the stored
     * address.
     */
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            hideKeyboard(view);
            boolean isPickUpEntered = controller.getPickDropSelectionModelObserver().isPickUpSearching();
            isFromUpdateTextFromCallTrip = true;
            (isPickUpEntered ? edPickUpSearch : edDropSearch).setText("" + ((PlaceAutoComplete) predictions.getPlaces().get(i)).getPlaceDesc());
            mAutoCompleteList.setVisibility(View.GONE);
            centerMarkerLayout.setVisibility(View.VISIBLE);
            cardetails.setVisibility(View.VISIBLE);
            // The row position indexes predictions, which is the same place list that was handed
            // to the adapter now on screen.
            callPlaceDetailsApi(((PlaceAutoComplete) predictions.getPlaces().get(i)).getPlaceID(), isPickUpEntered, ((PlaceAutoComplete) predictions.getPlaces().get(i)).getPlaceDesc());
        }
    };

    /**
     * This method is used to process auto complete response result
     *
     * @param response api string value
     */
    private void proccessAutoCompleteResponse(String response) {
        // Parses the raw JSON into PlacePredictions with Gson. It then builds a new adapter, which
        // replaces the list contents with this response's places.
        Gson gson = new Gson();
        predictions = gson.fromJson(response, PlacePredictions.class);
        mAutoCompleteAdapter = new AutoCompleteAdapter(activity, predictions.getPlaces(), activity);
        mAutoCompleteList.setAdapter(mAutoCompleteAdapter);
    }

    /**
     * This method is used to manage button view and its view enable status
     *
     * @param isPickUpButton view
     * @param enable         view enable and disable
     */
    public void manageButton(boolean isPickUpButton, boolean enable) {
        (isPickUpButton ? ivClearPickUp : ivClearDrop).setImageResource(enable ? R.drawable.remove_loc : R.drawable.add_loc);
        (isPickUpButton ? ivClearPickUp : ivClearDrop).setEnabled(enable);
    }

    /**
     * This method is used to hide keybores with from given view obj.
     *
     * @param mView hidden components parent view obj.
     */
    private void hideKeyboard(View mView) {
        if (mView != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
        }
    }

    /**
     * User can able to set pickup location current location and its user for set current help.
     *
     * @param current_lat lat value
     * @param current_lng lng value
     */
    public void CurrentLocation(Double current_lat, Double current_lng) {
        PickDropSelectionModel pickDropSelectionModel = controller.getPickDropSelectionModelObserver();
        fatchAddress(current_lat, current_lng, true, pickDropSelectionModel);
    }

    /**
     * @param place text typed into the search field
     * @return auto complete Url's
     */
    private String getPlaceAutoCompleteUrl(String place) {
        String key = controller.getConstantsValueForKey("gkey");

        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {

            urlString.append(URLEncoder.encode(place, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlString.append("&location=");
        urlString.append(activity.latitude + "," + activity.longitude); // append lat long of current location to show nearby results.
        String language = Controller.getInstance().pref.getSelectedLanguage("en");
        urlString.append("&radius=500");
        urlString.append("&language=" + language);
        // The URL is logged before the key is appended, so the logged text does not contain the
        // key.
        Log.d("FINAL URL:::   ", urlString.toString());
        urlString.append("&key=" + key);
        return urlString.toString();
    }

    /**
     * Geocodes a place ID and stores the result as the pickup or the drop. The stored position
     * always comes from the result's geometry. The stored text is the prediction's description, or
     * the locality long_name when formatted_address is empty. Any exception, including a missing
     * "geometry" object, is caught and logged, and nothing is shown to the user.
     */
    private void callPlaceDetailsApi(String placeId, boolean isPickUpSearching, String value) {
        activity.showProgress();
        String url = "https://maps.googleapis.com/maps/api/geocode/json?place_id=" + placeId + "&key=" + controller.getConstantsValueForKey("gkey") + "&language=" + Controller.getInstance().pref.getSelectedLanguage("en");
        WebService.executeRequestThirdParty(activity, Request.Method.GET, new HashMap<>(), url, 60000, "tag", true, false,
                null, (response, success, error) -> {
                    activity.hideProgress();
                    if (success) {
                        try {
                            JSONObject data = new JSONObject(response.toString());
                            String status = data.getString("status");
                            if (status.equalsIgnoreCase("OK")) {
                                if (data.has("results")) {
                                    JSONArray results = data.getJSONArray("results");
                                    if (results.length() > 0) {
                                        JSONObject resultObj = results.getJSONObject(0);
                                        String locality = resultObj.optString("formatted_address");
                                        Gson gson = new Gson();
                                        // Parses only the geometry object into
                                        // GooglePlaceDetailsGeometry. Its location supplies the
                                        // latitude and longitude used for the camera and the
                                        // model.
                                        GooglePlaceDetailsGeometry googlePlaceDetailsGeometry = gson.fromJson(resultObj.getJSONObject("geometry").toString(), GooglePlaceDetailsGeometry.class);
                                        // Fallback used when formatted_address is empty. It uses
                                        // the first address component of type "locality", moves
                                        // the camera inside its own try block, and stores that
                                        // component's long_name.
                                        if (Utils.isNullOrEmpty(locality)) {
                                            JSONArray resultArry = data.getJSONArray("results");
                                            if (results.length() > 0) {
                                                JSONArray addresscomponents = resultArry.getJSONObject(0).getJSONArray("address_components");
                                                for (int i = 0; i < addresscomponents.length(); i++) {
                                                    JSONObject addressObj = addresscomponents.getJSONObject(i);
                                                    JSONArray addTypeArray = addressObj.getJSONArray("types");
                                                    for (int j = 0; j < addTypeArray.length(); j++) {
                                                        String addtype = addTypeArray.getString(j);

                                                        if (addtype.equals("locality")) {
                                                            LatLng latLng = new LatLng(googlePlaceDetailsGeometry.getLocation().getLat(), googlePlaceDetailsGeometry.getLocation().getLng());
                                                            try {
                                                                activity.mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                                            } catch (Exception e) {
                                                                Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                                                            }
                                                            PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
                                                            if (isPickUpSearching) {
                                                                // Fetching city categories for a pickup comes before
                                                                // storing it, so the categories follow the new
                                                                // pickup position.
                                                                activity.getCurrentCityCategories(latLng);
                                                                pickDropModel.setPickData(true, addressObj.getString("long_name"), latLng);
                                                            } else {
                                                                pickDropModel.setDropData(true, addressObj.getString("long_name"), latLng);
                                                            }
                                                            manageUiAfterSearching();
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // The usual path, taken when the result has a
                                            // formatted address. It stores the passed description
                                            // rather than formatted_address.
                                            LatLng latLng = new LatLng(googlePlaceDetailsGeometry.getLocation().getLat(), googlePlaceDetailsGeometry.getLocation().getLng());

                                            PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
                                            // A drop result within 100, by Utils.distance, of
                                            // the selected pickup cancels the drop and returns
                                            // before anything is stored.
                                            if (!isPickUpSearching && pickDropModel.isPickUpSelected) {
                                                if (Utils.distance(pickDropModel.pickUpLatLng, latLng) <= 100) {
                                                    onDropCancelClicked();
                                                    activity.showSameLocationPopup();
                                                    return;
                                                }
                                            }
                                            // Only a pickup reloads the city categories. A drop
                                            // keeps the categories that are already loaded.
                                            if (isPickUpSearching) {
                                                activity.getCurrentCityCategories(latLng);
                                                pickDropModel.setPickData(true, value, latLng);
                                            } else {
                                                pickDropModel.setDropData(true, value, latLng);

                                            }
                                            // A camera failure here is not caught locally. It
                                            // reaches the outer catch, which skips the fare reset
                                            // and the UI update.
                                            activity.mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                            activity.clearCategoryAdapterEstimateFareModel();
                                            manageUiAfterSearching();
                                        }
                                    }
                                }

                            } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                String message = data.getString("error_message");
                                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                        }
                    }
                });
    }

    /**
     * This method manage UI after a place is picked from the search result list, which is filled by
     * {@link #proccessAutoCompleteResponse(String)}
     * {@link #fatchAddress(double, double, boolean,PickDropSelectionModel)}
     * {@link #manageSerching()}
     */
    public void manageUiAfterSearching() {
        // Rebuilds the screen from the model. When both ends are set, it clears the map and
        // requests a route. Otherwise it resets the fare and promo state and the map, and keeps
        // each field's text in line with its end.
        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
        // With no model, it only hides the details button and refreshes the nearby drivers.
        if (pickDropModel != null) {
            if (pickDropModel.isPickUpSelected) {
                pickupDetails.setVisibility(View.VISIBLE);
                activity.layoutTripTip.setVisibility(View.GONE);
            } else {
                // With no pickup, any entered pickup details, tip and payment mode are dropped,
                // because they belonged to the earlier pickup.
                pickDropModel.isPickUpDetailsEntered = false;
                pickDropModel.pickUpAddressDetails = null;
                pickupDetails.setVisibility(View.INVISIBLE);
                activity.layoutTripTip.setVisibility(View.GONE);
                activity.clearTip();
                activity.clearPayMode();
            }

             // Nearby drivers are refreshed in both branches before the route check.
             activity.callNearbyDrivers(false);

            // The route path needs both ends selected, and both with non-empty address text.
            if (pickDropModel.isPickUpSelected && pickDropModel.pickUpAddress != null && !pickDropModel.pickUpAddress.isEmpty()
                    && pickDropModel.isDropSelected && pickDropModel.dropAddress != null && !pickDropModel.dropAddress.isEmpty()) {
                showBottomSlider();

                // Clears driver markers and all map overlays before the route is drawn. The catch
                // repeats the same clearing and also sets isRouteNotDraw.
                try {
                    activity.clearDriverMarker();
                    activity.lastCategoryDrivers = "";
                    if (activity.mMap != null) {
                        activity.mMap.clear();
                    }

                } catch (Exception e) {
                    activity.clearDriverMarker();
                    activity.lastCategoryDrivers = "";
                    if (activity.mMap != null) {
                        activity.mMap.clear();
                    }
                    activity.isRouteNotDraw = true;

                }
                activity.isRouteNotDraw = true;
                mAutoCompleteList.setVisibility(View.GONE);
                centerMarkerLayout.setVisibility(View.VISIBLE);
                cardetails.setVisibility(View.VISIBLE);

                try {
                    LatLng origin = pickDropModel.pickUpLatLng;
                    LatLng dest = pickDropModel.dropUpLatLng;
                    // A drop at exactly 0,0 counts as unset. It cancels the drop and returns
                    // without requesting a route.
                    if (dest.latitude == 0 && dest.longitude == 0) {
                        onDropCancelClicked();
                        return;
                    }

                    // Example: a distance of 250 starts DirectionFinder with "lat,lng" text for
                    // both ends; a distance of 80 shows the same-location popup and requests no
                    // route.
                    if (Utils.distance(origin, dest) > 100) {
                        DirectionFinder directionFinder = new DirectionFinder(activity, activity, origin.latitude + "," + origin.longitude, dest.latitude + "," + dest.longitude);
                        directionFinder.execute();
                    } else {
                        activity.showSameLocationPopup();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Incomplete pair: the coupon label and its font are reset, the promo code and
                // fare estimates are cleared, and resetMap runs.
                activity.promo_frame.setVisibility(View.GONE);
                activity.apply_coupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
                Typeface type = Typeface.createFromAsset(activity.getAssets(), "Karla-Regular.ttf");
                activity.apply_coupon.setTypeface(type);
                activity.fare_et_promocode.setText(R.string.blank);
                activity.clearCategoryAdapterEstimateFareModel();
                resetMap();
                // With no drop, the drop field is emptied. The drop watcher that fires as a result
                // does not cancel again, because isDropSelected is already false.
                if (!pickDropModel.isDropSelected) {
                    try {
                        edDropSearch.setText("");
                        tvCenterMarker.setText(Localizer.getLocalizerString("k_r63_s3_drop_off"));
                        tvTapHereMarker.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
                        activity.isUpdatedLocation = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The pickup field is cleared only when no pickup is selected and isDropSelect is
                // false. onPickUpCencelClicked clears isDropSelect for this reason.
                if (!isDropSelect && !pickDropModel.isPickUpSelected) {
                    try {
                        edPickUpSearch.setText("");
                        tvCenterMarker.setText(Localizer.getLocalizerString("k_r61_s3_pick_rup"));
                        tvTapHereMarker.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
                        activity.isUpdatedLocation = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // When a field has been emptied while its end is still selected, its stored
                // address is put back. The flag is set first, so the watcher does not search for
                // it.
                if (pickDropModel.isPickUpSelected && edPickUpSearch.getText().toString().trim().isEmpty()) {
                    isFromUpdateTextFromCallTrip = true;
                    edPickUpSearch.setText(pickDropModel.pickUpAddress);
                }

                if (pickDropModel.isDropSelected && edDropSearch.getText().toString().trim().isEmpty()) {
                    isFromUpdateTextFromCallTrip = true;
                    edDropSearch.setText(pickDropModel.dropAddress);
                }

            }


        } else {
            pickupDetails.setVisibility(View.INVISIBLE);
            activity.callNearbyDrivers(false);
        }
    }


    /**
     * Clears markers, overlays, the selected category, route state and the stored distance and
     * minutes. It then refreshes the drivers, moves the camera and shows the category layout.
     */
    private void resetMap() {
        activity.pickupLayout.setVisibility(View.VISIBLE);
        mAutoCompleteList.setVisibility(View.GONE);
        centerMarkerLayout.setVisibility(View.VISIBLE);
        // The bottom details layout is shown here but hidden again below, so after resetMap it is
        // always GONE.
        cardetails.setVisibility(View.VISIBLE);

        activity.clearDriverMarker();
        activity.lastCategoryDrivers = "";
        activity.clearLastSelectedCategory();
        if (activity.mMap != null) {
            activity.mMap.clear();
        }
        centerMarkerLayout.setVisibility(View.VISIBLE);
        cardetails.setVisibility(View.GONE);
        activity.isRouteNotDraw = true;
        activity.distanceCover = 0; //distance cover before drop location set
        activity.minuts = 0; // minutes before drop location set
        activity.clearRouteAnimation(true);
        activity.callNearbyDrivers(false);

        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
        if (activity.mMap != null) {
            // A position at exactly 0,0 counts as unset and leaves the camera where it is. The
            // zoom level is 16.
            if (pickDropModel.isPickUpSelected && pickDropModel.pickUpLatLng != null && (pickDropModel.pickUpLatLng.latitude != 0.0 || pickDropModel.pickUpLatLng.longitude != 0.0)) {
                // The camera goes to the stored pickup position if there is one, and otherwise to
                // the device position held by the activity.
                activity.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(pickDropModel.pickUpLatLng.latitude, pickDropModel.pickUpLatLng.longitude), 16.0F));
            } else {
                if (activity.latitude != 0.0 || activity.longitude != 0.0) {
                    activity.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.latitude, activity.longitude), 16.0F));
                }
            }
        }
        showBottomSlider();
    }

}
