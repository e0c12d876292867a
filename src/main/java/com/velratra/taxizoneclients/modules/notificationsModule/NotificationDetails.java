/*
 * Shows the page behind a tapped notification in a WebView. The NotificationResponse arrives as a
 * Serializable extra, and its URL is loaded once the WebView is configured: images load
 * automatically, JavaScript is on, certificate errors cancel the load, and in night mode the page
 * is forced dark. The back button only finishes the activity.
 */
package com.velratra.taxizoneclients.modules.notificationsModule;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityNotificationDetailsBinding;
import com.velratra.taxizoneclients.utils.Localizer;

public class NotificationDetails extends BaseCompatActivity {

    private ImageButton noti_detail_Back;
    private WebView webView;
    private String url, title;
    private TextView title_not;
    private NotificationResponse notificationResponse;
    private ActivityNotificationDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra must be present; the adapter starts this screen only for entries with a
        // non-empty URL.
        notificationResponse = (NotificationResponse) getIntent().getSerializableExtra("notificationResponse");
        url = notificationResponse.getUrl();
        binding.titleNot.setText(Localizer.getLocalizerString("k_1_s11_notification"));
        binding.notiDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        // Setting a WebViewClient also keeps link navigation inside this WebView rather than
        // handing it to another app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(final WebView webView, final SslErrorHandler handler, SslError sslError) {
                // Pages with an invalid certificate are not loaded
                handler.cancel();
            }
        });
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        // Night mode is read from the Controller. API 29 and above use the platform setForceDark.
        // Older versions use the androidx compat call only when the installed WebView supports
        // FORCE_DARK, and otherwise the page keeps its own colors.
        if (Controller.getInstance().isNightModeOn()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(binding.webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
            // The background color is set whenever night mode is on, whichever dark path was
            // taken.
            binding.webView.setBackgroundResource(R.color.white_new);
        }
        // The load comes last so that all the settings above apply to the first page.
        binding.webView.loadUrl(url);
    }
}
