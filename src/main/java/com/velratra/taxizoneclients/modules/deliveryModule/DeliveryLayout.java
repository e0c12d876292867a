/*
 * Backs one delivery entry in a booking form. It binds a generated layout, shows the estimated
 * price, looks up a recipient by phone to prefill the name, validates the entry, and builds the
 * JSON request body for it. The constructor copies only the pickup part of the given selection
 * model and then wires the views. The drop location, shortest route and fare estimate must be
 * supplied later through pickDropModel and setEstimateFareModel, because getData reads them
 * without null checks. bitmapDataBase64 is public and has to be filled by outside code before
 * validateData can pass.
 */
package com.velratra.taxizoneclients.modules.deliveryModule;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.LayoutDeliveryBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.EstimateFareModel;
import com.velratra.taxizoneclients.model.PickDropSelectionModel;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.model.mapHelper.RouteNew;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.ccp.CountryCodePicker;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliveryLayout {
    private static final String TAG = DeliveryLayout.class.getSimpleName();
    LayoutDeliveryBinding layoutDeliveryBinding;
    public CountryCodePicker ccp;
    /**
     * Starts as null from the constructor and is never set here. validateData rejects null or
     * empty, so the caller must store the encoded delivery image in it.
     */
    public String bitmapDataBase64;
    public Bitmap pictureBitmap = null;
    private final Context context;
    private final Controller controller;
    private final String city_id;
    private final CategoryActor categoryActor;
    private final String scheduledDate;
    /**
     * Stays null until setEstimateFareModel is called. While it is null, setEstimatedPrice shows a
     * zero amount, and getData throws.
     */
    private EstimateFareModel estimateFareModel;
    private PickDropSelectionModel pickDropModel;

    public DeliveryLayout(Context mContext, LayoutDeliveryBinding mLayoutBinding, Controller controller,
                          String mCity_id, String scheduledDate, CategoryActor catActor, PickDropSelectionModel pickDropSelectionModel) {

        this.bitmapDataBase64 = null;
        this.context = mContext;
        this.controller = controller;
        this.city_id = mCity_id;
        this.categoryActor = catActor;
        this.scheduledDate = scheduledDate;
        this.layoutDeliveryBinding = mLayoutBinding;
        // Builds a fresh model from the pickup fields only, so drop data and any route in the
        // passed model are not carried over. This entry can then gain its own drop point without
        // changing the caller's object.
        this.pickDropModel = new PickDropSelectionModel(pickDropSelectionModel.isPickUpSelected, pickDropSelectionModel.isPickUpDetailsEntered, pickDropSelectionModel.pickUpAddress, pickDropSelectionModel.pickUpAddressDetails, pickDropSelectionModel.pickUpLatLng);

        // Runs last because the view setup reads controller and city_id, which must already be
        // assigned.
        intView();
    }

    private void intView() {

        // Tagging these views with this instance lets code that only holds a view reach its owning
        // entry through getTag.
        layoutDeliveryBinding.deleteDelevery.setTag(this);
        layoutDeliveryBinding.etDestination.setTag(this);
        layoutDeliveryBinding.deliveryImageView.setTag(this);

        // At construction the estimate is still null, so this shows the currency with a zero
        // amount. The method must be called again after an estimate is set to show the real price.
        setEstimatedPrice();

        // The maximum length comes from a server constant. parseInt throws NumberFormatException
        // if that value is missing or not a whole number, which would abort the view setup.
        layoutDeliveryBinding.etMobile.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))
        });
        layoutDeliveryBinding.etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lookup fires on every edit while the trimmed length is 9 to 12. Typing the
                // 10th, 11th and 12th digit sends three requests, and whichever reply arrives last
                // sets the name.
                if (isPhoneValid()) {
                    checkUserWithPhone();
                }

            }
        });
        setLocalized();
    }

    public void setEstimatedPrice() {
        float tripPrice = 0f;
        if (estimateFareModel != null) {
            // The pay amount is a string parsed here. A value that is not a number throws and
            // stops the price update.
            tripPrice = Float.parseFloat(estimateFareModel.getTripPayAmount());
        }
        if (layoutDeliveryBinding.tvPriceValue != null) {
            if (!controller.isNightModeOn()) {
                // Falls back to the logged-in user's city when no city id was given. The currency
                // text is black for day mode and is followed by the formatted amount.
                String price = "<font color=#000000> " + controller.currencyUnit(city_id == null ? controller.getLoggedUser().getCity_id() : city_id) + "</font><font color=@color/green_wallet>" + controller.formatAmountValue(tripPrice) + "</font>";
                layoutDeliveryBinding.tvPriceValue.setText(Html.fromHtml(price));
            } else {
                // Same markup as day mode, but with the currency in white so it stays readable on
                // a dark background.
                String price = "<font color=#ffffff> " + controller.currencyUnit(city_id == null ? controller.getLoggedUser().getCity_id() : city_id) + "</font><font color=@color/green_wallet>" + controller.formatAmountValue(tripPrice) + "</font>";
                layoutDeliveryBinding.tvPriceValue.setText(Html.fromHtml(price));
            }
        }
    }

    private void setLocalized() {
        layoutDeliveryBinding.etMobile.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        layoutDeliveryBinding.etName.setHint(Localizer.getLocalizerString("k_r6_s2_enter_name"));
        layoutDeliveryBinding.etDestination.setHint(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));
        layoutDeliveryBinding.etDescription.setHint(Localizer.getLocalizerString("k_3_s5_desc"));
        layoutDeliveryBinding.tvPriceLabel.setHint(Localizer.getLocalizerString("k_4_s13_total_amount") + ": ");

    }

    /**
     * Length is measured after trimming. For example, "987654321" (9 chars) passes and "98765432"
     * (8) does not. The range is narrower than the 5 to 12 that validateData accepts, so a 5 to 8
     * digit number passes validation but never triggers a lookup.
     */
    private boolean isPhoneValid() {
        return layoutDeliveryBinding.etMobile.getText().toString().trim().length() > 8
                && layoutDeliveryBinding.etMobile.getText().toString().trim().length() <= 12;
    }

    private void checkUserWithPhone() {

        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApi_key());
        // Sends the raw text, not the trimmed form used in isPhoneValid.
        params.put("u_phone", layoutDeliveryBinding.etMobile.getText().toString());
        params.put("c_code", layoutDeliveryBinding.ccp.getSelectedCountryCode());
        WebService.executeRequest(context, params, "https://app.rideservice.example/api/v1/userapi/getusers?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object object, boolean isSuccessFul, VolleyError error) {
                // A failed request is ignored, so the name field keeps whatever the user typed.
                if (isSuccessFul) {
                    try {
                        JSONObject jsonObject = new JSONObject(object.toString());
                        // The server may answer with a single object or an array. For an array
                        // only the first element is used. A null or empty response leaves the name
                        // field untouched.
                        if (jsonObject.has("response") && !jsonObject.isNull("response")) {
                            JSONObject userObj = null;
                            if (jsonObject.get("response") instanceof JSONObject) {
                                userObj = jsonObject.getJSONObject("response");
                            } else if (jsonObject.get("response") instanceof JSONArray) {
                                if (jsonObject.getJSONArray("response").length() > 0) {
                                    userObj = jsonObject.getJSONArray("response").getJSONObject(0);
                                }
                            }
                            if (userObj != null) {
                                User user = User.parseModel(userObj.toString(), User.class);
                                if (user != null) {
                                    // Only overwrites the name when a user parses successfully, so
                                    // a number with no match keeps any earlier name.
                                    layoutDeliveryBinding.etName.setText(user.getUName(true));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON is only logged, and the form stays usable.
                        Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    public View getView() {
        return layoutDeliveryBinding.getRoot();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees only one message
     * at a time. The phone must be 5 to 12 chars after trimming.
     */
    public boolean validateData() {
        // A country code of 0 is treated as nothing selected.
        if (layoutDeliveryBinding.ccp.getSelectedCountryCodeAsInt() == 0) {
            Toast.makeText(context, Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (layoutDeliveryBinding.etMobile.getText().toString().trim().length() <= 4
                || layoutDeliveryBinding.etMobile.getText().toString().trim().length() > 12) {
            layoutDeliveryBinding.etMobile.setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
            return false;
        } else if (layoutDeliveryBinding.etName.getText().toString().trim().length() == 0) {
            layoutDeliveryBinding.etName.setError(Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_name"));
            return false;
        } else if (layoutDeliveryBinding.etDestination.getText().toString().trim().length() == 0) {
            layoutDeliveryBinding.etDestination.setError(Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_dest"));
            return false;
        } else if (!pickDropModel.isShortestRouteAvailable() || pickDropModel.getShortestRoute() == null) {
            Toast.makeText(context, Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_dest"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (bitmapDataBase64 == null || bitmapDataBase64.isEmpty()) {
            Toast.makeText(context, Localizer.getLocalizerString("k_3_s21_pls_slct_dlvry_img"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public EstimateFareModel getEstimateFareModel() {
        return estimateFareModel;
    }

    public void setEstimateFareModel(EstimateFareModel estimateFareModel) {
        this.estimateFareModel = estimateFareModel;
    }

    public PickDropSelectionModel getPickDropModel() {
        return pickDropModel;
    }

    public void setPickDropModel(PickDropSelectionModel pickDropModel) {
        this.pickDropModel = pickDropModel;
    }

    /**
     * Requires a set estimate, a shortest route, and non-null pickup and drop coordinates,
     * otherwise a NullPointerException is thrown. Unlike setEstimatedPrice, it uses city_id as
     * given, with no fallback to the user's city.
     */
    public JsonObject getData(String type) {

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("u_fname", layoutDeliveryBinding.etName.getText().toString());
        jsonObject.addProperty("delivery_notes", layoutDeliveryBinding.etDescription.getText().toString());
        jsonObject.addProperty("u_phone", layoutDeliveryBinding.etMobile.getText().toString());
        jsonObject.addProperty("c_code", layoutDeliveryBinding.ccp.getSelectedCountryCode());
        jsonObject.addProperty("user_id", controller.getLoggedUser().getUser_id());
        jsonObject.addProperty("city_id", city_id);
        // Fixed flags mark every entry as a delivery and as not a ride-later request.
        jsonObject.addProperty("is_delivery", "1");
        jsonObject.addProperty("is_ride_later", "0");
        jsonObject.addProperty("cat_name", categoryActor.getCat_name());
        jsonObject.addProperty("category_id", categoryActor.getCategory_id());

        final RouteNew shortRouteMapData = pickDropModel.getShortestRoute();

        // duration in seconds -> minutes, distance in meters -> km
        final double totalTrips = shortRouteMapData.getDuration().getValue() / 60.0;
        // For example, a route of 900 s and 12345 m gives 15.0 minutes and 12.345 km before unit
        // conversion.
        final double distanceRate = shortRouteMapData.getDistance().getValue() * 0.001;
        // Converts kilometres into the city's configured distance unit, which is then reported
        // through trip_dunit.
        double distanceValue = controller.convertDistanceKmToUnit(distanceRate, city_id);
        final String cityDistanceUnit = controller.checkCityDistanceUnit(city_id);

        jsonObject.addProperty("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
        jsonObject.addProperty("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
        jsonObject.addProperty("trip_search_result_addr", pickDropModel.dropAddress);
        jsonObject.addProperty("trip_searched_addr", pickDropModel.dropAddress);
        jsonObject.addProperty("trip_to_loc", pickDropModel.dropAddress);

        jsonObject.addProperty("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
        jsonObject.addProperty("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
        jsonObject.addProperty("trip_status", "request");
        jsonObject.addProperty("trip_date", scheduledDate);

        jsonObject.addProperty("trip_from_loc", pickDropModel.pickUpAddress);
        jsonObject.addProperty("trip_distance", controller.formatDistanceValueForServer(distanceValue));
        jsonObject.addProperty("trip_dunit", cityDistanceUnit);
        jsonObject.addProperty("trip_currency", controller.currencyUnit(city_id));
        // The fare fields are passed through as stored in the estimate model.
        jsonObject.addProperty("tax_amt", estimateFareModel.getTaxAmt());
        jsonObject.addProperty("trip_base_fare", estimateFareModel.getTripBaseFare());
        jsonObject.addProperty("trip_comp_commision", estimateFareModel.getTripCompCommission());
        jsonObject.addProperty("trip_driver_commision", estimateFareModel.getTripDriverCommission());
        jsonObject.addProperty("trip_total_time", controller.formatTimeValueForServer(totalTrips));

        // Promo fields are sent only when a promo code exists, so requests without a promo omit
        // all three keys.
        if (estimateFareModel.getPromoCode() != null) {
            jsonObject.addProperty("promo_id", estimateFareModel.getPromoId());
            jsonObject.addProperty("trip_promo_code", estimateFareModel.getPromoCode());
            jsonObject.addProperty("trip_promo_amt", estimateFareModel.getTripPromoAmt());
        }
        jsonObject.addProperty("trip_pay_amount", estimateFareModel.getTripPayAmount());

        // pickup_notes is added only when details were marked as entered and text exists.
        // JsonObject.addProperty replaces an existing key, so the notes appear once in the output.
        if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
            jsonObject.addProperty("pickup_notes", pickDropModel.pickUpAddressDetails);
        }

        // The empty-string default keeps est_data present in the request even if serialization
        // fails.
        String estimateString = "";
        try {
            Gson gson = new Gson();
            estimateString = gson.toJson(estimateFareModel);
        } catch (Exception e) {
            Log.e(TAG, "callTripApi: " + e.getMessage(), e);
        }

        jsonObject.addProperty("est_data", estimateString);

        jsonObject.addProperty("trip_type", "delivery");
        jsonObject.addProperty("is_share", "0");
        jsonObject.addProperty("seats", "1");
        // delivery_remarks carries the converted distance as display text with its unit, built
        // from the same value sent in trip_distance.
        jsonObject.addProperty("delivery_remarks", controller.formatDistanceWithUnit(distanceValue, city_id));
        if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
            jsonObject.addProperty("pickup_notes", pickDropModel.pickUpAddressDetails);
        }

        return jsonObject;
    }

}
