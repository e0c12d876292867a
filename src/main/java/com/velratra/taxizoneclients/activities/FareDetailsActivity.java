/*
 * Shows the fare breakdown of one trip, which is passed as the serializable "tripHistory" intent
 * extra. All labels are localized, and each amount is formatted with the currency of the trip's
 * city. The promo row is hidden when no promo was applied. Tapping the fare policy row opens
 * FairPolicyActivity.
 */
package com.velratra.taxizoneclients.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityFareDetailsBinding;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.utils.Localizer;

public class FareDetailsActivity extends BaseCompatActivity {

    private static final String TAG = "FareDetailsActivity";
    Controller controller;
    TripHistory tripHistory;

    private ActivityFareDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFareDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();
        tripHistory = (TripHistory) getIntent().getSerializableExtra("tripHistory");
        // Finishes and returns at once when the extra is missing, so showTripDetails never runs
        // without a trip.
        if (tripHistory == null) {
            finish();
            return;
        }


        showTripDetails();

        binding.backFare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * This method show fare of this trip in details to user
     */
    private void showTripDetails() {

        if (tripHistory != null) {

            binding.tvTitle.setText(Localizer.getLocalizerString("k_r9_s3_details"));
            binding.tvBaseFareLabel.setText(Localizer.getLocalizerString("k_1_s8_fare"));
            binding.tvBookingFeeLabel.setText(Localizer.getLocalizerString("k_1_s8_bkng_fee"));
            binding.tvGTLLabel.setText(Localizer.getLocalizerString("k_1_s8_gtl"));
            binding.tvCTPLabel.setText(Localizer.getLocalizerString("k_1_s8_ctp_fee"));
            binding.tvPromoLabel.setText(Localizer.getLocalizerString("k_4_s11_promo"));
            binding.tvServicesFeeLabel.setText(Localizer.getLocalizerString("k_1_s8_srvs_fee"));
            binding.tvBookingFeeMLabel.setText(Localizer.getLocalizerString("k_1_s8_bkng_fee"));
            binding.tvGTLMLabel.setText(Localizer.getLocalizerString("k_1_s8_gtl"));
            binding.tvCTPMLabel.setText(Localizer.getLocalizerString("k_1_s8_ctp_fee"));
            binding.tvFarePolicy.setText(Localizer.getLocalizerString("k_s3_show_fare_policy"));


            // Hide promo if it is not used
            if (Double.parseDouble(tripHistory.getTrip_promo_amt()) <= 0)
                binding.layoutPromo.setVisibility(View.GONE);

            binding.tvCurrency.setText(controller.currencyUnit(tripHistory.getCity_id()));
            // The total is shown as raw text, with its currency in the separate tvCurrency view.
            binding.tvFare.setText(tripHistory.getTripPayAmount());
            binding.tvBaseFare.setText(controller.formatAmmountWithCurrencyUnit(tripHistory.getTripBaseFare(), tripHistory.getCity_id()));
            // The booking fee and CTP rows always show a formatted zero and do not read values
            // from the trip.
            binding.tvBookingFee.setText(controller.formatAmmountWithCurrencyUnit(0.0f, tripHistory.getCity_id()));
            binding.tvGTL.setText(controller.formatAmmountWithCurrencyUnit(tripHistory.getTaxAmount(), tripHistory.getCity_id()));
            binding.tvCTP.setText(controller.formatAmmountWithCurrencyUnit(0.0f, tripHistory.getCity_id()));
            binding.tvPromo.setText(controller.formatAmmountWithCurrencyUnit(tripHistory.getTrip_promo_amt(), tripHistory.getCity_id()));

            binding.layoutFarePolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent farePolicy = new Intent(FareDetailsActivity.this, FairPolicyActivity.class);
                    startActivity(farePolicy);
                }
            });
        }

    }
}
