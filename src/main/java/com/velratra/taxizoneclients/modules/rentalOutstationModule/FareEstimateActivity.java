/*
 * Displays the fare breakdown for a vehicle category passed in the launching Intent. onCreate
 * reads the category, the optional package and the city id extras. It closes the screen unless the
 * category carries an estimate with extra-charges data; otherwise showTripDetails fills in the
 * labels and amounts. Which rows appear depends on whether the estimate holds package data,
 * outstation data or neither, and rows that do not apply are hidden. Amounts are formatted with
 * the currency unit of the resolved city.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule;

import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.text.HtmlCompat;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityFareEstimateBinding;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.model.PackageCat;
import com.velratra.taxizoneclients.utils.Localizer;

public class FareEstimateActivity extends BaseCompatActivity {
    private static final String TAG = "FareEstimateActivity";
    /**
     * City id from the Intent. When present, it overrides the logged user's city for currency
     * formatting.
     */
    String city_id;
    Controller controller;
    CategoryActor category;
    /**
     * Optional package from the "packageCat" extra. It supplies the package name and the included
     * hours and distance shown in the labels.
     */
    PackageCat packageCat;
    private ActivityFareEstimateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFareEstimateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();
        category = (CategoryActor) getIntent().getSerializableExtra("category");
        packageCat = (PackageCat) getIntent().getSerializableExtra("packageCat");
        city_id = getIntent().getStringExtra("city_id");
        // showTripDetails dereferences the category, its estimate and the extra-charges model
        // without null checks, so a missing one ends the activity before anything is drawn.
        if (category == null) {
            finish();
            return;
        }
        if (category.getEstimateFareModel() == null) {
            finish();
            return;
        }
        if (category.getEstimateFareModel().getExtraChargesModel() == null) {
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
     * Fills the static labels, then takes one of three branches by estimate kind, then sets the
     * amounts shared by every branch.
     */
    private void showTripDetails() {
        binding.tvTitle.setText(Localizer.getLocalizerString("k_r70_s3_fare_details"));
        binding.tvTaxLabel.setText(Localizer.getLocalizerString("k_6_s11_taxes"));
        binding.tvBaseFareLabel.setText(Localizer.getLocalizerString("k_r64_s3_base_fare"));
        binding.tvPromoLabel.setText(Localizer.getLocalizerString("k_4_s11_promo"));
        binding.textDescLast.setText(Localizer.getLocalizerString("k_r68_s3_total_fare_chnge_if_change"));
        binding.tvEstimateFareLabel.setText(Localizer.getLocalizerString("k_r19_s3_est_fare"));
        binding.tvFarePerMin.setText(Localizer.getLocalizerString("k_r66_s3_fare_per_min"));
        binding.tvFarePerKm.setText(Localizer.getLocalizerString("k_r65_s3_fare_per_km"));


        // The promo row is hidden when the promo amount is zero or negative. The string must parse
        // as a number, or Double.parseDouble throws NumberFormatException.
        if (Double.parseDouble(category.getEstimateFareModel().getTripPromoAmt()) <= 0) {
            binding.layoutPromo.setVisibility(View.GONE);
        }

        // The city is resolved in order: empty, then the logged user's city, then the Intent
        // value, which wins. For example, user city "3" with extra "7" formats amounts for "7".
        String city_id = "";
        if (Controller.getInstance().getLoggedUser() != null)
            city_id = Controller.getInstance().getLoggedUser().getCity_id();
        if (this.city_id != null) city_id = this.city_id;

        double extra_services;
        // Any exception, such as a null or non-numeric value, counts as no extra services.
        try {
            extra_services = Double.parseDouble(category.getEstimateFareModel().getExtraChargesModel().getExtraServiceCharges());
        } catch (Exception e) {
            extra_services = 0;
        }

        // With extra services, the base-fare label reads as base fare plus extra services.
        if (extra_services != 0) {
            binding.tvBaseFareLabel.setText(String.format("%s + %s", Localizer.getLocalizerString("k_r64_s3_base_fare"), Localizer.getLocalizerString("k_27_s40_est_ext_services")));
        }


        // The package estimate is checked first, so an estimate holding both package and
        // outstation data is shown as a package.
        if (category.getEstimateFareModel().getPkgCategory() != null) {
            // Package estimates show no driver-allowance or extra-day rows.
            binding.layoutDriverAllowances.setVisibility(View.GONE);
            binding.layoutExtraDay.setVisibility(View.GONE);

            if (Double.parseDouble(category.getEstimateFareModel().getPkgCategory().getNightCharges()) <= 0) {
                binding.layoutNightCharges.setVisibility(View.GONE);
            }

            // The name from the packageCat extra is preferred. The estimate's own package-category
            // name is used when the extra is absent or its name is empty.
            String pkgName = (packageCat != null) ? packageCat.getName() : "";
            if (pkgName.isEmpty()) pkgName = category.getEstimateFareModel().getPkgCategory().getName();
            // Parsed as HTML with link movement set, so markup in the label or name renders and
            // links can be tapped.
            Spanned sp = HtmlCompat.fromHtml(String.format("%s: %s", Localizer.getLocalizerString("k_s3_package"), pkgName), HtmlCompat.FROM_HTML_MODE_LEGACY);
            binding.textDescStart.setText(sp);
            binding.textDescStart.setMovementMethod(LinkMovementMethod.getInstance());


            // With the "packageCat" extra, the labels append the package's included hours and
            // distance, e.g. "... 4hr" and "... 40km".
            if (packageCat != null) {
                binding.tvFarePerMin.setText(String.format("%s %shr", Localizer.getLocalizerString("k_s3_ex_aft_time_fare"), packageCat.getHours()));
                binding.tvFarePerKm.setText(String.format("%s %skm", Localizer.getLocalizerString("k_s3_ex_aft_km_fare"), packageCat.getDistance()));
            }

            binding.tvNightChargesLabel.setText(Localizer.getLocalizerString("k_s3_nigt_chrge"));

            // Package rows show the package category's extra per-minute, per-km and night charges.
            binding.tvMinFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getPkgCategory().getExtraMinFare(), city_id));
            binding.tvKmFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getPkgCategory().getExtraKmFare(), city_id));
            binding.tvNightCharges.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getPkgCategory().getNightCharges(), city_id));

        } else if (category.getEstimateFareModel().getOutstationCategory() != null) {
            // Outstation estimates have no package description and no extra-day row, though the
            // extra-day label and amount are still set below.
            binding.textDescStart.setVisibility(View.GONE);
            binding.layoutExtraDay.setVisibility(View.GONE);

            if (Double.parseDouble(category.getEstimateFareModel().getOutstationCategory().getNightCharges()) <= 0) {
                binding.layoutNightCharges.setVisibility(View.GONE);
            }

            // The driver-allowance row is hidden only when the amount is exactly zero, unlike
            // night charges, which are hidden at zero or below.
            if (Double.parseDouble(category.getEstimateFareModel().getOutstationCategory().getDriverAllowances()) == 0) {
                binding.layoutDriverAllowances.setVisibility(View.GONE);
            }

            binding.tvFarePerMin.setText(Localizer.getLocalizerString("k_s3_ex_time_fare"));
            binding.tvFarePerKm.setText(Localizer.getLocalizerString("k_s3_ex_km_fare"));
            binding.tvExtraDayLabel.setText(Localizer.getLocalizerString("k_s3_ex_day_fare"));
            binding.tvNightChargesLabel.setText(Localizer.getLocalizerString("k_s3_nigt_chrge"));
            binding.tvDriverAllowancesLabel.setText(Localizer.getLocalizerString("k_s3_d_allowance"));

            binding.tvExtraDay.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getOutstationCategory().getExtraDayFare(), city_id));
            binding.tvMinFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getOutstationCategory().getExtraMinFare(), city_id));
            binding.tvKmFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getOutstationCategory().getExtraKmFare(), city_id));
            binding.tvNightCharges.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getOutstationCategory().getNightCharges(), city_id));
            binding.tvDriverAllowances.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getOutstationCategory().getDriverAllowances(), city_id));


        } else {
            // A plain estimate keeps only the base fare, promo, tax and total rows.
            binding.textDescStart.setVisibility(View.GONE);
            binding.layoutExtraDay.setVisibility(View.GONE);
            binding.layoutDriverAllowances.setVisibility(View.GONE);
            binding.layoutNightCharges.setVisibility(View.GONE);
        }


        // These rows are filled for every branch, using the city id resolved above.
        binding.textCategory.setText(category.getCat_name());
        binding.tvEstimateFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getTripPayAmount(), city_id));
        binding.tvBaseFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getTripBaseFare(), city_id));
        binding.tvPromo.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getTripPromoAmt(), city_id));
        binding.tvTax.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getTaxAmt(), city_id));
    }
}
