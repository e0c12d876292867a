/*
 * Shows a title from the extras over either a WebView or, when the url extra is null or empty, a
 * localized no-details text in its place. JavaScript is enabled for the loaded page.
 */
package com.velratra.taxizoneclients.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.velratra.taxizoneclients.databinding.ActivityWebPageBinding;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;

/**
 * Shows the page at the "url" extra under the "title" extra. Without a url it says that no
 * details are available.
 */
public class WebPageActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebPageBinding binding = ActivityWebPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String url = getIntent().getStringExtra("url");
        binding.textView14.setText(getIntent().getStringExtra("title"));
        binding.recancel.setOnClickListener(v -> finish());
        if (Utils.isNullOrEmpty(url)) {
            binding.webView.setVisibility(View.GONE);
            binding.tvDataText.setVisibility(View.VISIBLE);
            binding.tvDataText.setText(Localizer.getLocalizerString("k_r2_s11_no_detail_avail"));
        } else {
            binding.tvDataText.setVisibility(View.GONE);
            binding.webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser app.
            binding.webView.setWebViewClient(new WebViewClient());
            binding.webView.loadUrl(url);
        }
    }
}
