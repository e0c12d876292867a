/*
 * Fills read-only fields from the serialized TripHistory passed in the intent. Schedule fields
 * come only from its nested RecurringTrip, when one is present. Week days are shown through a
 * WeekDaysAdapter over Utils.getWeekDays and marked from the stored day count. The passenger count
 * comes from parsing the members JSON. The cancel button appears only for a trip in the "request"
 * status; confirming it posts a cancelling update and closes the screen on success.
 */
package com.velratra.taxizoneclients.modules.recurringModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityViewRecurringTripBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.modules.recurringModule.adapter.WeekDaysAdapter;
import com.velratra.taxizoneclients.modules.recurringModule.model.RecurringTrip;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

/**
 * Read-only view of a requested recurring trip (the "tripModel" extra): places, schedule, week
 * days, category, estimate and passengers. The request can be cancelled from here.
 */
public class ViewRecurringTripActivity extends BaseCompatActivity {

    private Controller controller;
    /**
     * The trip from the "tripModel" extra. onCreate reads it straight away, so the extra must be
     * present, and cancelTrip later reuses its id.
     */
    private TripHistory trip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityViewRecurringTripBinding binding = ActivityViewRecurringTripBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        trip = (TripHistory) getIntent().getSerializableExtra("tripModel");
        binding.notiBack.setOnClickListener(v -> finish());
        binding.textView14.setText(Localizer.getLocalizerString("k_9_s40_recurring"));
        binding.tvRecurringText.setText(Localizer.getLocalizerString("k_9_s40_recurring"));
        binding.tvTripId.setText(String.format("%s: %s", Localizer.getLocalizerString("k_8_s11_trip_id"), trip.getTripId()));
        binding.tvPickupAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_1_s11_pickup_n_loc")));
        binding.etPickupAddress.setText(trip.getTripFromLoc());
        binding.tvDropAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_11_s8_search_drop_location")));
        binding.etDropAddress.setText(trip.getTripToLoc());
        // The drop row is hidden when the destination is null or empty. The additional details row
        // below follows the same rule.
        binding.layoutDropAddress.setVisibility(Utils.isNullOrEmpty(trip.getTripToLoc()) ? View.GONE : View.VISIBLE);
        binding.tvCategoryLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_31_s7_ctgry")));
        binding.tvCategory.setText(trip.getCat_name());
        binding.tvEstFareLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_r19_s3_est_fare")));
        binding.tvEstFare.setText(controller.formatAmmountWithCurrencyUnit(trip.getTripPayAmount(), trip.getCity_id()));
        binding.tvAddDetailsLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_4_s40_add_dtls")));
        binding.etAddDetails.setText(trip.getTrip_add_details());
        binding.layoutAddDetails.setVisibility(Utils.isNullOrEmpty(trip.getTrip_add_details()) ? View.GONE : View.VISIBLE);
        binding.tvTripDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_date")));
        binding.tvTripTimeLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_time")));
        binding.tvTripEndDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_4_s40_end_date")));
        binding.tvWeekDaysLabel.setText(Localizer.getLocalizerString("k_333_wk_dys"));
        // The adapter is given a null listener, so this screen registers no day-change callback.
        // The marked days come only from setSelectedDaysFromNumDays below.
        WeekDaysAdapter weekDaysAdapter = new WeekDaysAdapter(Utils.getWeekDays(), this, false, null);
        binding.rvWeekDays.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvWeekDays.setAdapter(weekDaysAdapter);
        RecurringTrip recurringTrip = trip.getRecurringTrip();
        // Without a RecurringTrip, the start date, time and end date keep their layout defaults
        // and setSelectedDaysFromNumDays is not called.
        if (recurringTrip != null) {
            binding.etTripDate.setText(recurringTrip.getStart_date());
            binding.etTripTime.setText(recurringTrip.getTrip_time());
            binding.etTripEndDate.setText(recurringTrip.getEnd_date());
            weekDaysAdapter.setSelectedDaysFromNumDays(recurringTrip.getNo_of_days());
        }
        int passengers = 0;
        // The count is the length of the members JSON array, so text holding two objects shows 2.
        // Null, empty or malformed text throws inside the try and leaves the count at 0.
        try {
            passengers = new JSONArray(trip.getTrip_members()).length();
        } catch (Exception ignored) {
        }
        // Locale.ENGLISH keeps the count in ASCII digits whatever the device locale.
        binding.tvPassengers.setText(String.format(Locale.ENGLISH, "%s: %d", Localizer.getLocalizerString("k_5_s40_psngrs"), passengers));
        // The passenger screen opens in view mode and receives the raw members JSON, not the
        // parsed count.
        binding.tvPassengers.setOnClickListener(v -> startActivity(new Intent(this, PassengersActivity.class)
                .putExtra("passengerData", trip.getTrip_members()).putExtra("viewPassengers", true)));
        // When no driver is assigned, the whole profile section is hidden. Otherwise the driver's
        // name and profile image are shown.
        if (trip.getDriver() != null) {
            binding.tvDriverName.setText(trip.getDriver().getD_name(false));
            binding.ivDriverProfile.setImageURI("https://image.rides.example/originals/" + trip.getDriver().getD_profile_image_path());
        } else {
            binding.layoutProfile.setVisibility(View.GONE);
        }
        binding.btnContinue.setText(Localizer.getLocalizerString("k_r31_s3_cancel_req"));
        // The check ignores case, so "Request" or "REQUEST" also shows the button. Any other
        // status hides cancellation on this screen.
        binding.btnContinue.setVisibility("request".equalsIgnoreCase(trip.getTripStatus()) ? View.VISIBLE : View.GONE);
        binding.btnContinue.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(Localizer.getLocalizerString("k_r10_s8_exit"))
                .setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"))
                .setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> cancelTrip())
                .setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> dialog.dismiss())
                .show());
    }

    /**
     * Sends the logged user's api key and id, the trip id, and fixed cancel flags. Progress shows
     * while the request runs. The screen closes only on success and stays open on failure.
     */
    private void cancelTrip() {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_id", trip.getTripId());
        params.put("is_cancelled", "1");
        params.put("trip_status", "cancel");
        params.put("can_fee_by", "r");
        params.put("is_hide_alert", "1");
        showProgress();
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/tripapi/updatetrip?", (response, isSuccess, error) -> {
            hideProgress();
            if (isSuccess) finish();
        });
    }
}
