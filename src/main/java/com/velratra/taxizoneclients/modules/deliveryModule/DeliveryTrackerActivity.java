/*
 * Shows one delivery as a list of status steps, with the receiver, destination and rating. The
 * trip starts as the Serializable "createdTrip" extra and is replaced by each successful gettrips
 * reply. refreshTrip runs in onStart and on every local broadcast received while the screen is
 * started. Each new trip goes through showTrip, which rebuilds the whole view. The rating form
 * shows only for a completed trip with no rating; rateDelivery posts the form and then refreshes,
 * so the saved rating replaces the form.
 */
package com.velratra.taxizoneclients.modules.deliveryModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityTripTrackerBinding;
import com.velratra.taxizoneclients.fragments.TripDetailsDialog;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.modules.deliveryModule.adapter.StepAdapter;
import com.velratra.taxizoneclients.modules.deliveryModule.model.Step;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks one delivery (the "createdTrip" extra) as status steps, refreshed on every trip push.
 * A completed delivery can be rated once.
 */
public class DeliveryTrackerActivity extends BaseCompatActivity {

    private ActivityTripTrackerBinding binding;
    private Controller controller;
    /**
     * Current trip. Every request reads its id, so the "createdTrip" extra must be present before
     * onCreate calls showTrip.
     */
    private TripHistory trip;

    /**
     * Any broadcast matching the filter registered in onStart starts a fresh fetch; the intent's
     * content is not read.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshTrip();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTripTrackerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        trip = (TripHistory) getIntent().getSerializableExtra("createdTrip");
        binding.notiBack.setOnClickListener(v -> finish());
        binding.textView14.setText(Localizer.getLocalizerString("k_com_s_18_dlvry_status"));
        binding.tvShippingAddressTitle.setText(Localizer.getLocalizerString("k_3_s21_dest"));
        binding.btnViewDetails.setText(Localizer.getLocalizerString("k_1_s40_vw_dtls"));
        binding.btnViewDetails.setOnClickListener(v -> new TripDetailsDialog(this, trip, false).show());
        binding.tvFareRateDriver.setText(Localizer.getLocalizerString("k_r32_s9_rate_driver"));
        binding.feedbackRating.setHint(Localizer.getLocalizerString("k_21_s8_feedback"));
        binding.fareRatingDone.setText(Localizer.getLocalizerString("k_23_s8_done"));
        binding.fareRatingSkip.setText(Localizer.getLocalizerString("k_22_s8_skip"));
        // Skip only hides the form. The next showTrip shows it again while the trip is still
        // completed and unrated.
        binding.fareRatingSkip.setOnClickListener(v -> binding.fareRatingView.setVisibility(View.GONE));
        binding.fareRatingDone.setOnClickListener(v -> rateDelivery());
        binding.rvStepperForm.setLayoutManager(new LinearLayoutManager(this));
        // Draws the trip from the extra at once; onStart then refreshes it from the server.
        showTrip();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so pushes refresh only a started screen.
        // The refresh right after catches up on changes missed while the screen was stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, new IntentFilter("some_custom_id"));
        refreshTrip();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
    }

    private void showTrip() {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> subtitles = new ArrayList<>();
        ArrayList<Boolean> reached = new ArrayList<>();
        // Fills three parallel lists, one entry per step. The loop below takes its count from
        // titles, so subtitles and reached need at least as many entries.
        Utils.getTitlesForDeliveryStatusStep(trip, titles, subtitles, reached);
        List<Step> steps = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++)
            steps.add(new Step(titles.get(i), subtitles.get(i), reached.get(i), false));
        // Each call makes a new adapter, so every refresh redraws all steps.
        binding.rvStepperForm.setAdapter(new StepAdapter(steps));
        binding.tvShippingAddressName.setText(trip.getReceiver() != null ? trip.getReceiver().getUName(true) : "");
        binding.tvShippingAddress.setText(trip.getTripToLoc());
        // A rating that Utils.isNullOrEmptyOrZero does not flag counts as given. It must then
        // parse as a float: "4.5", for example, shows 4.5 stars with the stored feedback.
        boolean rated = !Utils.isNullOrEmptyOrZero(trip.getTripRating());
        binding.ratingLayout.setVisibility(rated ? View.VISIBLE : View.GONE);
        if (rated) {
            binding.ratingBar.setRating(Float.parseFloat(trip.getTripRating()));
            binding.comment.setText(trip.getTripFeedback());
        }
        // The form shows only when there is no rating and the status equals "completed" ignoring
        // case. For example, "Completed" shows it and "accepted" hides it.
        binding.fareRatingView.setVisibility(!rated && "completed".equalsIgnoreCase(trip.getTripStatus()) ? View.VISIBLE : View.GONE);
    }

    private void refreshTrip() {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_id", trip.getTripId());
        // On failure, or when ParseJson returns no trip, the trip already shown stays. Only a
        // parsed trip replaces it and redraws.
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/tripapi/gettrips?", false, (data, isSuccess, error) -> {
            TripHistory fresh = isSuccess ? ParseJson.getTripDetails(data.toString()) : null;
            if (fresh != null) {
                trip = fresh;
                showTrip();
            }
        });
    }

    private void rateDelivery() {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", trip.getTripId());
        // The RatingBar value is sent as text; four stars, for example, gives "4.0".
        params.put("trip_rating", String.valueOf(binding.fareRatingPopup.getRating()));
        params.put("trip_feedback", binding.feedbackRating.getText().toString());
        // Progress covers the request and is hidden in the callback whatever the outcome.
        showProgress();
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/tripapi/updatetrip?", (response, isSuccess, error) -> {
            hideProgress();
            // Refetching brings back the stored rating, so showTrip swaps the form for the rating
            // layout.
            if (isSuccess) refreshTrip();
        });
    }
}
