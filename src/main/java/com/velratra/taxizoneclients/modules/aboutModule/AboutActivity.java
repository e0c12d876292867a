/*
 * Builds the About screen as a list: a row with the app name and the version text written here,
 * then terms and privacy rows whose urls come from the Controller settings under "tnc" and
 * "enable_pp". LegalAdapter draws the rows and sends taps to openOption, which opens the row's url
 * in WebPageActivity under the row's title.
 */
package com.velratra.taxizoneclients.modules.aboutModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.activities.WebPageActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityAboutBinding;
import com.velratra.taxizoneclients.modules.legalModule.LegalAdapter;
import com.velratra.taxizoneclients.modules.legalModule.LegalOption;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;

import java.util.ArrayList;

/**
 * App name and version, then the terms and privacy pages from the settings. Rows with a url open
 * it in WebPageActivity.
 */
public class AboutActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Controller controller = Controller.getInstance();
        binding.tvTitle.setText(Localizer.getLocalizerString("k_1_s4_about"));
        binding.ivBack.setOnClickListener(v -> finish());
        ArrayList<LegalOption> options = new ArrayList<>();
        // Single-argument LegalOption, so this row has no url and openOption ignores taps on it.
        options.add(new LegalOption(String.format("%s %s", getString(R.string.app_name), "2.1.3")));
        options.add(new LegalOption(Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), controller.getSettingsValueForKeyEmpty("tnc")));
        options.add(new LegalOption(Localizer.getLocalizerString("k_r2_s3_privacy_policy"), controller.getSettingsValueForKeyEmpty("enable_pp")));
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        // The method reference sends every row tap to openOption, whose cast needs each row's view
        // tag to hold that row's LegalOption.
        binding.rvList.setAdapter(new LegalAdapter(options, this, this::openOption));
    }

    private void openOption(View view) {
        LegalOption option = (LegalOption) view.getTag();
        // A view with no tag, or a row whose url is empty, such as the name row or a settings
        // value left empty, does nothing.
        if (option != null && !Utils.isNullOrEmpty(option.getUrl())) {
            startActivity(new Intent(this, WebPageActivity.class).putExtra("title", option.getTitle()).putExtra("url", option.getUrl()));
        }
    }
}
