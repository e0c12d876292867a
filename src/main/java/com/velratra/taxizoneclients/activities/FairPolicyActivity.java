/*
 * Shows the fare policy page in a WebView, loading the URL stored under the "fare_policy_url"
 * settings key. When the app's night mode is on, the page is forced dark.
 */
package com.velratra.taxizoneclients.activities;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityWebPageBinding;
import com.velratra.taxizoneclients.utils.Localizer;

public class FairPolicyActivity extends BaseCompatActivity {
    private ActivityWebPageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textView14.setText(Localizer.getLocalizerString("k_s3_show_fare_policy"));

        // Scripts in the loaded page can run.
        binding.webView.getSettings().setJavaScriptEnabled(true);

        if (Controller.getInstance().isNightModeOn()) {
            // Android 10 and later use the platform setting. Older versions use the AndroidX
            // compat call only if the WebView supports it; otherwise the page renders normally.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                binding.webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            } else if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettingsCompat.setForceDark(binding.webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
            binding.webView.setBackgroundResource(R.color.white_new);
        }

        // The value is passed to loadUrl as is, with no check.
        String fareLink = ((Controller) getApplication()).getSettingsValueForKeyEmpty("fare_policy_url");

        binding.webView.loadUrl(fareLink);

        binding.recancel.setOnClickListener(view -> onBackPressed());
    }
}
