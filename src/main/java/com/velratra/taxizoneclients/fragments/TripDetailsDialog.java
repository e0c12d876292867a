/*
 * Shows a full-screen sheet dialog that summarises one trip from a TripHistory: fare, tax, tip,
 * toll, promo, waiting time, driver, pickup and drop, dates and pay mode. onCreate inflates the
 * binding, then showTripDetails fills the views from the tripHistory field and starts
 * getTransactionForTrip. The response to that lookup updates the pay-mode row through
 * setTransactionTypeTextAndState, which reads the shared transaction and isLoadingTransaction
 * fields. getTripByID can replace tripHistory with a server copy and redraw, and getTripRoute
 * draws a recorded route on a supplied GoogleMap. The fill methods all touch the binding, so they
 * only work after onCreate has created it.
 */
package com.velratra.taxizoneclients.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatDialog;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.activities.FareDetailsActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityTripDetailsBinding;
import com.velratra.taxizoneclients.databinding.SomeoneElseDialogViewBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.recurringModule.PassengersActivity;
import com.velratra.taxizoneclients.modules.walletNewModule.model.NewTransaction;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the trip being shown and the hosting activity, which supplies progress UI and resources
 * and is used to start the follow-up screens.
 */
public class TripDetailsDialog extends AppCompatDialog {
    private static final String TAG = "TripDetailsDialog";
    /**
     * Read by every fill method and replaced by getTripByID when the server returns a trip with a
     * non-null id.
     */
    TripHistory tripHistory;
    /**
     * Source of the pay-mode text. When null, getTransactionForTrip fetches one; when a non-null
     * one comes from the four-argument constructor, no request is made.
     */
    NewTransaction transaction;
    Controller controller;
    /**
     * Server trip id for getTripByID; onCreate only fetches when it is non-null and a user is
     * logged in.
     */
    private String tripId;
    BaseCompatActivity activity;
    private ActivityTripDetailsBinding binding;
    /**
     * True shows the id and driver block with a plain car name instead of the trip date row; see
     * showTripDetails.
     */
    private boolean isFromReview;
    SupportMapFragment mapFragment;

    /**
     * Uses the MaterialDialogSheet style. transaction stays null, so showing the details triggers
     * a transaction lookup.
     */
    public TripDetailsDialog(BaseCompatActivity activity, TripHistory tripHistory, boolean isFromReview) {
        super(activity, R.style.MaterialDialogSheet);
        this.activity = activity;
        this.tripHistory = tripHistory;
        this.isFromReview = isFromReview;
    }

    /**
     * Same as above but with a known transaction, which makes getTransactionForTrip skip its
     * request and only refresh the pay-mode row.
     */
    public TripDetailsDialog(BaseCompatActivity activity, TripHistory tripHistory, NewTransaction transaction, boolean isFromReview) {
        super(activity, R.style.MaterialDialogSheet);
        this.activity = activity;
        this.tripHistory = tripHistory;
        this.transaction = transaction;
        this.isFromReview = isFromReview;
    }

    /**
     * Reads the default display size in pixels into a Point and returns x as the width.
     */
    public static int getScreenWidth(Activity context) {
        Point size = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * Same display query as getScreenWidth, returning y as the height.
     */
    public static int getScreenHeight(Activity context) {
        Point size = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created here, so every method that touches binding must run after this
        // point.
        binding = ActivityTripDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Touches outside the dialog cannot cancel it; the close button and the back callback
        // below are the ways to dismiss.
        setCancelable(false);
        controller = Controller.getInstance();
        // Needs a logged-in user because the request parameters read that user's api key and id.
        if (tripId != null && controller.getLoggedUser() != null) {
            try {
                getTripByID(tripId);
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e.getMessage(), e);
            }
        }

        binding.close.setOnClickListener(v -> dismiss());
        try {
            // An exception thrown while filling views stops the rest of showTripDetails and is
            // only logged; views after the failing step keep their layout defaults.
            showTripDetails();
        } catch (
                Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage(), e);
        }
        // Registered with this dialog as owner so the back key still dismisses even though the
        // dialog is not cancelable.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dismiss();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    /**
     * Requests the trip by id with the user's credentials and shows the activity's progress
     * indicator until the response arrives. On success the body is parsed by
     * ParseJson.getTripDetails. Only a result with a trip id replaces tripHistory and redraws;
     * otherwise the current display stays, as it does on failure or a parse error.
     */
    private void getTripByID(String tripID) {
        Map<String, String> param = new HashMap<>();
        param.put("api_key", controller.getLoggedUser().getApiKey());
        param.put("user_id", controller.getLoggedUser().getUserId());
        param.put("trip_id", tripID);
        activity.showProgress();
        WebService.executeRequest(activity, param, "https://app.ridehub.example/api/v1/tripapi/getusertrips?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object reponseObject, boolean status, VolleyError volleyError) {
                // Hidden before the status check so the progress indicator also goes away on
                // failure.
                activity.hideProgress();
                if (status) {
                    try {
                        TripHistory tripDetails = ParseJson.getTripDetails(reponseObject.toString());
                        if (tripDetails != null && tripDetails.getTripId() != null) {
                            tripHistory = tripDetails;
                            showTripDetails();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * Drives the pay-mode row. With no trip it shows "--"; otherwise the text comes from the
     * transaction, and the spinner replaces the text only while a request is in flight and no
     * transaction is known. Example: getTransactionForTrip sets isLoadingTransaction to true and
     * calls here, so the spinner shows. The response clears the flag and calls again, which shows
     * the text whether or not a transaction was found.
     */
    private void setTransactionTypeTextAndState() {
        if (tripHistory == null) {
            binding.pbPayMode.setVisibility(View.GONE);
            binding.tvPayMode.setVisibility(View.VISIBLE);
            binding.tvPayMode.setText("--");
        } else {
            binding.tvPayMode.setText(Utils.getTextForTripPayMode(this.transaction));
            binding.tvPayModeLbl.setText(Localizer.getLocalizerString("k_1_s8_pay_mode"));

            if (transaction == null) {
                if (isLoadingTransaction) {
                    binding.pbPayMode.setVisibility(View.VISIBLE);
                    binding.tvPayMode.setVisibility(View.GONE);
                } else {
                    binding.pbPayMode.setVisibility(View.GONE);
                    binding.tvPayMode.setVisibility(View.VISIBLE);
                }
            } else {
                binding.pbPayMode.setVisibility(View.GONE);
                binding.tvPayMode.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True between sending the transaction request and receiving its response; it blocks a second
     * request and selects the spinner state.
     */
    boolean isLoadingTransaction = false;

    /**
     * Fetches at most one transaction (limit 1) for the trip, and only when none is held and none
     * is loading; otherwise it just refreshes the row. showTripDetails calls this each time it
     * runs, so a redraw while a request is pending does not send a duplicate.
     */
    private void getTransactionForTrip(String tripId) {
        if (this.transaction == null && !isLoadingTransaction) {
            Map<String, String> param = new HashMap<>();
            User user = controller.getLoggedUser();
            param.put("trip_id", tripId);
            param.put("limit", String.valueOf(1));
            param.put("user_id", user.getUser_id());
            param.put("api_key", user.getApiKey());
            // Set before the row refresh so the spinner is shown for the length of the request.
            isLoadingTransaction = true;

            setTransactionTypeTextAndState();
            WebService.executeRequest(getContext(), param, "https://app.ridehub.example/api/v1/tronsactionapi/gettransactions", new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object reponseObject, boolean status, VolleyError volleyError) {
                    // Cleared first so a failed or empty response still ends the spinner.
                    isLoadingTransaction = false;
                    List<NewTransaction> newTransactions = new ArrayList<>();
                    if (status) {
                        newTransactions = NewTransaction.parseResponseModelList(reponseObject.toString(), NewTransaction.class);
                    }
                    // An empty or failed result leaves transaction null, and the row then shows
                    // the text produced for a null transaction.
                    if (!newTransactions.isEmpty()) {
                        transaction = newTransactions.get(0);
                    }
                    setTransactionTypeTextAndState();
                }
            });
        } else {
            setTransactionTypeTextAndState();
        }
    }

    /**
     * Fills every view from tripHistory and does nothing when it is null. It starts the
     * transaction lookup, sets the labels, then fills each section in turn. Several getters are
     * parsed or compared directly, so an exception ends the fill at that step and reaches the
     * caller's catch.
     */
    private void showTripDetails() {
        if (tripHistory != null) {
            getTransactionForTrip(tripHistory.getTripId());
            binding.tvEarnedText.setText(Localizer.getLocalizerString("k_27_s40_u_paid"));

            binding.tvEarnedAmt.setText(controller.formatAmmountWithCurrencyUnit(tripHistory.getTripPayAmount(), tripHistory.getCity_id()));
            setLocalizeStrings();
            binding.tripid.setText(tripHistory.getTripId());
            // The lambda reads the field when clicked, so it opens details for whichever trip is
            // current at that moment.
            binding.passengerDetails.setOnClickListener(view -> showPassengerDetails(tripHistory));
            // Hidden only when both the customer details and the member list are null; either one
            // is enough to show the button.
            if (tripHistory.getTrip_customer_details() == null && tripHistory.getTrip_members() == null) {
                binding.passengerDetails.setVisibility(View.GONE);
            } else {
                binding.passengerDetails.setVisibility(View.VISIBLE);
                binding.passengerDetails.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
            }
            binding.tripStatus.setText(Utils.getTextForStatus(tripHistory.getTripStatus(), tripHistory.getTripPayStatus()));
            binding.tripStatus.setTextColor(Utils.getTextColorForStatus(tripHistory.getTripStatus(), activity));
            // Distance is only hidden here; this method never makes it visible again.
            if (Utils.isTripCancelled(tripHistory.getTripStatus()) || tripHistory.getIsCancelled().equalsIgnoreCase("1")) {
                binding.distance.setVisibility(View.GONE);
                binding.disLine.setVisibility(View.GONE);
            }
            try {
                // Example: "12.5" shows the tax row with the formatted amount. "0" writes a
                // formatted zero but leaves the row's visibility as the layout set it. A
                // non-numeric value falls into the catch and also writes zero.
                if (Double.parseDouble(tripHistory.getTaxAmountR()) > 0.0) {
                    binding.layoutTax.setVisibility(View.VISIBLE);
                    binding.taxAmount1.setText(controller.formatAmmountWithCurrencyUnit(tripHistory.getTaxAmountR(), tripHistory.getCity_id()));
                } else {
                    binding.taxAmount1.setText(controller.formatAmmountWithCurrencyUnit("0", tripHistory.getCity_id()));
                }
            } catch (Exception e) {
                binding.taxAmount1.setText(controller.formatAmmountWithCurrencyUnit("0", tripHistory.getCity_id()));
            }
            if (Utils.isDropAvailable(tripHistory)) {
                binding.lin.setVisibility(View.VISIBLE);
                binding.droplay.setVisibility(View.VISIBLE);
            } else {
                binding.lin.setVisibility(View.GONE);
                binding.droplay.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the toll row's space in the layout when the check
            // fails.
            binding.layoutToll.setVisibility(WebService.check("eat") ? View.VISIBLE : View.INVISIBLE);
            // Parsed to a float first, so the tip goes to the float-argument overload of
            // formatAmmountWithCurrencyUnit.
            float tripTip = Float.parseFloat(tripHistory.getTrip_tip());
            binding.tip.setText(controller.formatAmmountWithCurrencyUnit(tripTip, tripHistory.getCity_id()));
            binding.tollLabel.setText(Localizer.getLocalizerString("k_4_s11_toll_chrg"));
            binding.toll.setText(controller.formatAmmountWithCurrencyUnit(tripHistory.getToll_charges(), tripHistory.getCity_id()));

            // The seat count is shown only for shared rides, marked by is_share "1".
            if (tripHistory.getIs_share().equalsIgnoreCase("1")) {
                binding.layoutDerviceDetailsIncludeId.tvSeats.setText(String.format("%s", tripHistory.getSeats()));
                binding.layoutDerviceDetailsIncludeId.layoutSeats.setVisibility(View.VISIBLE);
            } else {
                binding.layoutDerviceDetailsIncludeId.layoutSeats.setVisibility(View.GONE);
            }
            // Default label, overwritten by one of the branches below.
            binding.layoutDerviceDetailsIncludeId.tvTripHistoryServiceName.setText(tripHistory.getCat_name());

            // Examples: an outstation one-way trip reads "<trip type> (<single-trip text>) -
            // <category>" and a rental reads "<trip type> (<package name>) - <category>". Among
            // other trip types, a shared ride uses the pool-request text in place of the trip
            // type.
            if (tripHistory.getTrip_type().equalsIgnoreCase("outstation")) {
                binding.layoutDerviceDetailsIncludeId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s", Utils.getTextForTripType(tripHistory.getTrip_type()), Localizer.getLocalizerString(tripHistory.getIs_oneway().equalsIgnoreCase("1") ? "k_1_s40_sngl_trp" : "k_1_s40_rnd_trp"), tripHistory.getCat_name()));
            } else if (tripHistory.getTrip_type().equalsIgnoreCase("rental")) {
                binding.layoutDerviceDetailsIncludeId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s", Utils.getTextForTripType(tripHistory.getTrip_type()), tripHistory.getPkg_cat_name(), tripHistory.getCat_name()));
            } else {
                if (!tripHistory.getIs_share().equalsIgnoreCase("1")) {
                    binding.layoutDerviceDetailsIncludeId.tvTripHistoryServiceName.setText(String.format("%s - %s", Utils.getTextForTripType(tripHistory.getTrip_type()), tripHistory.getCat_name()));
                } else {
                    binding.layoutDerviceDetailsIncludeId.tvTripHistoryServiceName.setText(String.format("%s - %s", Localizer.getLocalizerString("k_r25_s3_pool_rqst"), tripHistory.getCat_name()));
                }
            }

            // Wait duration is parsed with Integer.parseInt as whole minutes; the charge defaults
            // to "0" when there are no extra charges.
            String waitTime = tripHistory.getWait_duration();
            String waitingCharges = "0";
            if (tripHistory.getExtraCharges() != null) {
                waitingCharges = tripHistory.getExtraCharges().getWaitCharges();
            }
            // Examples: null, empty or "null" gives "--/" plus a formatted zero, and "0" gives
            // "--/" plus the wait charge. "1" gives 1 with the singular minute text and "3" uses
            // the plural text; both are followed by "/" and the formatted charge.
            if (waitTime == null || waitTime.equals("") || waitTime.equalsIgnoreCase("null")) {
                binding.tvWaitingTime.setText(String.format(Locale.getDefault(), "--/%s", controller.formatAmmountWithCurrencyUnit("0", tripHistory.getCity_id())));
            } else if (Integer.parseInt(waitTime) == 0) {
                binding.tvWaitingTime.setText(String.format(Locale.getDefault(), "--/%s", controller.formatAmmountWithCurrencyUnit(waitingCharges, tripHistory.getCity_id())));
            } else {
                binding.tvWaitingTime.setText(String.format(Locale.getDefault(), "%d%s/%s", Integer.parseInt(waitTime), Localizer.getLocalizerString(Integer.parseInt(waitTime) > 1 ? "k_17_s4_mins" : "k_17_s4_min"), controller.formatAmmountWithCurrencyUnit(waitingCharges, tripHistory.getCity_id())));
            }
            // The review variant hides the date row and shows the id block with the bare category.
            // Otherwise the car name also carries the trip id, e.g. "<category> (<trip text>
            // #<id>)".
            if (isFromReview) {
                binding.layoutTripDate.setVisibility(View.GONE);
                binding.idDetails.setVisibility(View.VISIBLE);
                binding.carName.setText(tripHistory.getCat_name());
            } else {
                binding.idDetails.setVisibility(View.GONE);
                binding.layoutTripDate.setVisibility(View.VISIBLE);
                binding.carName.setText(String.format("%s (%s #%s)", tripHistory.getCat_name(), Localizer.getLocalizerString("k_8_s11_trip"), tripHistory.getTripId()));
            }
            // Driver views are left untouched when the trip has no driver.
            if (tripHistory.getDriver() != null) {
                binding.driverid.setText(tripHistory.getDriver().getDriver_id());
                if (tripHistory.getDriver().getD_rating() == null) {
                    binding.userAverageRating.setVisibility(View.GONE);
                } else {
                    float rating = Float.parseFloat(tripHistory.getDriver().getD_rating());
                    binding.ratingBar1.setRating(rating);
                    // The pattern "##.#" keeps at most one decimal, so a rating of 4.0 prints as
                    // "4". A zero rating hides the text while the bar still shows zero.
                    DecimalFormat df = new DecimalFormat("##.#");
                    binding.userAverageRating.setText(df.format(rating));
                    binding.userAverageRating.setVisibility(rating == 0.0f ? View.GONE : View.VISIBLE);
                }
                binding.userName.setText(tripHistory.getDriver().getD_name(false));
                // The stored image path is appended to a fixed base URL.
                binding.driverProfile.setImageURI("https://image.ridehub.example/originals/" + tripHistory.getDriver().getD_profile_image_path());
            }

            String tripFormatedDate;
            try {
                // Only outstation round trips (is_oneway "0") with an end date show a two-line
                // range: the start, then the localized "to" and the end. If that formatting
                // throws, the date-only form is used instead.
                if (tripHistory.getTrip_type().equalsIgnoreCase("outstation") && tripHistory.getIs_oneway().equalsIgnoreCase("0") && tripHistory.getTripEndDate() != null) {
                    tripFormatedDate = String.format("%s \n%s %s", Utils.convertServerDateToAppLocalDate(tripHistory.getTripDate()), Localizer.getLocalizerString("to"), Utils.convertServerDateToAppLocalDate(tripHistory.getTripEndDate()));
                } else {
                    tripFormatedDate = Utils.convertServerDateToAppLocalDateOnly(tripHistory.getTripDate());
                }
            } catch (Exception e) {
                tripFormatedDate = Utils.convertServerDateToAppLocalDateOnly(tripHistory.getTripDate());
            }
            binding.detaildate.setText(tripFormatedDate);
            binding.distance.setText(controller.formatDistanceWithUnit(tripHistory.getTripDistance(), tripHistory.getCity_id()));

            if (!Utils.isNullOrEmpty(tripHistory.getTripPromoCode())) {
                binding.promoAmount.setText(String.format("%s %s", tripHistory.getTripPromoCode(), controller.formatAmmountWithCurrencyUnit(tripHistory.getTrip_promo_amt(), tripHistory.getCity_id())));
            } else {
                binding.promoAmount.setText(controller.formatAmmountWithCurrencyUnit(String.valueOf(0), tripHistory.getCity_id()));
            }

            // Example: a pay amount of "120" becomes 120.0 and is passed as "120.0" to the
            // formatter, for both the total row and the paid row.
            Double tripPrice = Double.valueOf(tripHistory.getTripPayAmount());
            binding.totalAmount.setText(controller.formatAmmountWithCurrencyUnit(String.valueOf(tripPrice), tripHistory.getCity_id()));
            binding.detailpickup1.setText(Utils.getFromLocationText(tripHistory));
            binding.detaildrop1.setText(Utils.getToLocationText(tripHistory));

            // Shows the bare pickup label unless the pickup time converts; otherwise it appends "
            // @ " and the month-day time.
            if (Utils.convertServerDateToAppLocalTime(tripHistory.getTripPickupTime()) == null || Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.getTripPickupTime()).equalsIgnoreCase("nul")) {
                binding.msaTvPickup.setText(Localizer.getLocalizerString("k_20_s4_pick"));
            } else {
                binding.msaTvPickup.setText(Localizer.getLocalizerString("k_20_s4_pick") + " @ " + Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.getTripPickupTime()));
            }
            // Same rule for the drop time and the drop label.
            if (Utils.convertServerDateToAppLocalTime(tripHistory.getTripDropTime()) == null || Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.getTripDropTime()).equalsIgnoreCase("nul")) {
                binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop"));
            } else {
                binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop") + " @ " + Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.getTripDropTime()));
            }

            binding.tvPayAmountLabel.setText(Localizer.getLocalizerString("k_1_s8_amount_paid"));
            binding.tvPayAmount.setText(controller.formatAmmountWithCurrencyUnit(String.valueOf(tripPrice), tripHistory.getCity_id()));

            // This dialog always shows the old fare block and hides the payable block.
            binding.payableLayout.setVisibility(View.GONE);
            binding.oldFareInfo.setVisibility(View.VISIBLE);

            // The trip is stored as the view tag and read back on click, so each redraw updates
            // which trip the fare screen receives.
            binding.ivFareDetails.setTag(tripHistory);
            binding.ivFareDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TripHistory tripHistory = (TripHistory) view.getTag();
                    Intent intent = new Intent(activity, FareDetailsActivity.class);
                    intent.putExtra("tripHistory", tripHistory);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Recurring trips open the passenger list screen. Any other trip type gets a small dialog with
     * one passenger's name and phone, taken from the trip's customer-details JSON. Null details do
     * nothing.
     */
    private void showPassengerDetails(TripHistory details) {
        if (details != null) {
            if (details.getTrip_type().equalsIgnoreCase("recurring")) {
                showPassengersPage(details);
            } else {
                Dialog dialog = new Dialog(activity);
                dialog.setCancelable(true);
                SomeoneElseDialogViewBinding somedialogViewBinding = SomeoneElseDialogViewBinding.inflate(this.getLayoutInflater());
                dialog.setContentView(somedialogViewBinding.getRoot());
                somedialogViewBinding.passengerTitle.setText(Localizer.getLocalizerString("k_s3_passenger_details"));

                String data = details.getTrip_customer_details();
                JSONObject json = null;
                try {
                    // Null details are parsed as "{}", so both fields stay blank. Malformed JSON
                    // is only printed, and the dialog still opens.
                    json = new JSONObject(data == null ? "{}" : data);
                    if (json.has("p_name")) {
                        somedialogViewBinding.passengerName.setText(json.getString("p_name"));
                    }
                    if (json.has("p_phone")) {
                        somedialogViewBinding.passengerMobile.setText(json.getString("p_phone"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                somedialogViewBinding.passengerNameTv.setText(Localizer.getLocalizerString("k_s3_passenger_name"));
                somedialogViewBinding.passengerMobileTv.setText(Localizer.getLocalizerString("k_s3_passenger_phone"));
                somedialogViewBinding.closeButton.setOnClickListener(view -> dialog.dismiss());
                // Dials whatever number is shown in the phone field, and only when some app can
                // handle ACTION_DIAL; otherwise the tap does nothing.
                somedialogViewBinding.ivCall.setOnClickListener(view -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + somedialogViewBinding.passengerMobile.getText().toString()));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Passes the trip members and a view-only flag to PassengersActivity.
     */
    public void showPassengersPage(TripHistory details) {
        Intent intent = new Intent(activity, PassengersActivity.class);
        intent.putExtra("passengerData", details.getTrip_members());
        intent.putExtra("viewPassengers", true);
        activity.startActivity(intent);
    }

    /**
     * Sets the static labels. showTripDetails later overwrites the pickup and drop labels set here
     * with times when those times convert.
     */
    private void setLocalizeStrings() {
        binding.tripidtext.setText(Localizer.getLocalizerString("k_8_s11_trip_id"));
        binding.driveridtext.setText(Localizer.getLocalizerString("k_9_s11_driver_id"));
        binding.msaTvPickup.setText(Localizer.getLocalizerString("k_20_s4_pick"));
        binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop"));

        binding.waitingLabel.setText(Localizer.getLocalizerString("k_3_s11_wait_time"));
        binding.promoLabel.setText(Localizer.getLocalizerString("k_4_s11_promo"));
        binding.costLabel.setText(Localizer.getLocalizerString("k_7_s11_ride_cost"));
        binding.tipLabel.setText(Localizer.getLocalizerString("k_16_s8_tip"));
        binding.taxLayout.setText(Localizer.getLocalizerString("k_6_s11_taxes"));
    }

    /**
     * Loads the recorded route for a trip and draws it on the given map, doing nothing without a
     * logged-in user. The response must hold a non-empty response array whose first item has the
     * same trip_id. Its route_data string is parsed as a JSON array of objects with string lat and
     * lng values. With at least two points, the map is cleared, a rounded polyline is drawn, and
     * start and end markers go on the first and last points.
     */
    public void getTripRoute(String tripId, GoogleMap mMap) {
        if (controller != null && controller.getLoggedUser() != null) {
            Map<String, String> param = new HashMap<>();
            param.put("trip_id", tripId);
            param.put("api_key", controller.getLoggedUser().getApiKey());
            param.put("user_id", controller.getLoggedUser().getUserId());
            WebService.executeRequest(activity, param, "https://app.ridehub.example/api/v1/tripdataapi/gettripdata", false, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object reponseObject, boolean status, VolleyError volleyError) {
                    if (status) {
                        JSONArray JtripRouteData;
                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(reponseObject));
                            if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONArray && jsonObject.getJSONArray("response").length() > 0) {
                                JSONObject jUserData = jsonObject.getJSONArray("response").getJSONObject(0);
                                // A response for a different trip is ignored, so a late reply
                                // cannot draw the wrong route.
                                if (jUserData.has("trip_id") && tripId.equals(jUserData.getString("trip_id"))) {
                                    if (jUserData.has("route_data")) {
                                        JtripRouteData = new JSONArray(jUserData.getString("route_data"));
                                        ArrayList<LatLng> latLngs = new ArrayList<>();
                                        for (int i = 0; i < JtripRouteData.length(); i++) {
                                            JSONObject latLng = JtripRouteData.getJSONObject(i);
                                            double lat = Double.parseDouble(latLng.getString("lat"));
                                            double lng = Double.parseDouble(latLng.getString("lng"));
                                            latLngs.add(new LatLng(lat, lng));
                                        }
                                        // One point cannot form a line, so a route with fewer than
                                        // two points draws nothing.
                                        if (latLngs.size() > 1) {
                                            if (mMap != null) {
                                                // Clearing first removes any earlier route and
                                                // markers from this map.
                                                mMap.clear();
                                                PolylineOptions options = new PolylineOptions();
                                                options.addAll(latLngs);
                                                options.width(8f);
                                                options.color(getContext().getResources().getColor(R.color.text_color_black_new));
                                                options.jointType(JointType.ROUND).startCap(new RoundCap()).endCap(new RoundCap());
                                                options.geodesic(true);
                                                options.zIndex(4f);
                                                Polyline polyline1 = mMap.addPolyline(options);
                                                polyline1.setJointType(JointType.ROUND);
                                                Bitmap bmap1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_marker_15);
                                                Bitmap bmap2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.destination11);
                                                mMap.addMarker(new MarkerOptions().position(latLngs.get(0)).icon(BitmapDescriptorFactory.fromBitmap(bmap1)));
                                                mMap.addMarker(new MarkerOptions().position(latLngs.get(latLngs.size() - 1)).icon(BitmapDescriptorFactory.fromBitmap(bmap2)));

                                                // The camera move waits 500 ms on a Handler.
                                                // newLatLngBounds with padding throws if the map has
                                                // not been laid out yet, and the catch below keeps
                                                // that from crashing.
                                                Handler mHandler = new Handler();
                                                mHandler.postDelayed(new Runnable() {
                                                    public void run() {
                                                        try {
                                                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                                            builder.include(latLngs.get(0));
                                                            for (LatLng latLng : latLngs) {
                                                                builder.include(latLng);
                                                            }
                                                            builder.include(latLngs.get(latLngs.size() - 1));

                                                            // The 150 px padding keeps the markers away from the
                                                            // map edges.
                                                            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150));
                                                        } catch (Exception e) {
                                                            Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                                                        }
                                                    }
                                                }, 500);
                                            }
                                        }
                                    }
                                }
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
