/*
 * Shows a rental package's description, taken from the "package" Intent extra and rendered from
 * HTML. The screen has a localized title and a Done button that closes it. Without the extra, the
 * activity finishes immediately.
 */
package com.velratra.taxizoneclients.modules.rentalOutstationModule;

import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import androidx.core.text.HtmlCompat;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityRentalFareEstimationDetailsBinding;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.model.PackageCat;
import com.velratra.taxizoneclients.utils.Localizer;

public class RentalFareEstimationDetailsActivity extends BaseCompatActivity {

    private static final String TAG = "RentalFareEstimationDetailsActivity";
    public Controller controller;
    public PackageCat packageCat;
    public ActivityRentalFareEstimationDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRentalFareEstimationDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();

        // The extra key here is "package", not the "packageCat" key that FareEstimateActivity
        // reads.
        packageCat = (PackageCat) getIntent().getSerializableExtra("package");

        // setLocalizeData reads the package's description, so the screen closes before it runs
        // when no package was passed.
        if (packageCat == null) {
            finish();
            return;
        }

        // The Done button behaves like the system back action and closes this screen.
        binding.btnContinue.setOnClickListener(view -> onBackPressed());
        setLocalizeData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setLocalizeData() {
        binding.btnContinue.setText(Localizer.getLocalizerString("k_r35_s9_done"));
        // The title is localized text parsed as HTML, with link movement set so any links in it
        // can be tapped.
        binding.tvTitle.setText(HtmlCompat.fromHtml(Localizer.getLocalizerString("k_9_s40_rntl_est_ttl"), HtmlCompat.FROM_HTML_MODE_LEGACY));
        binding.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // The package description is rendered as HTML, so its formatting and links show up in
        // tvDetails.
        Spanned spanned = HtmlCompat.fromHtml(String.format("%s", packageCat.getPkgDesc()), HtmlCompat.FROM_HTML_MODE_LEGACY);
        binding.tvDetails.setText(spanned);
        binding.tvDetails.setMovementMethod(LinkMovementMethod.getInstance());


    }
}
