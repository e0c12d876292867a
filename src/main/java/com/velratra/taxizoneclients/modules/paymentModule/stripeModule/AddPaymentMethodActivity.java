/*
 * Takes card details from the Stripe card widget and registers them in two chained Stripe REST
 * calls. The first POST creates a payment method from the card fields and returns its id. The
 * second attaches that id to the customer id held by Controller. One progress indicator spans both
 * calls and is hidden when either call fails or the flow completes. Only a successful attach sets
 * RESULT_OK and finishes, so the caller can refresh its card list on that result.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityAddPaymentMethodBinding;
import com.velratra.taxizoneclients.databinding.ContentAddPaymentMethodBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.utils.Localizer;
import com.android.volley.Request;
import com.stripe.android.model.CardParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adds the entered card to the rider's Stripe customer: creates a card payment method, attaches
 * it, and returns RESULT_OK. In test mode Stripe's test card is shown.
 */
public class AddPaymentMethodActivity extends BaseCompatActivity {

    private Controller controller;
    private ContentAddPaymentMethodBinding content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAddPaymentMethodBinding binding = ActivityAddPaymentMethodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        content = binding.included;
        binding.title.setText(Localizer.getLocalizerString("k_r35_s1_payment_methods"));
        binding.recancel.setOnClickListener(v -> onBackPressed());
        content.btnAdd.setText(Localizer.getLocalizerString("k_r35_s1_add"));
        content.btnAdd.setOnClickListener(v -> createPaymentMethod());
        // The test card panel is visible only when Controller reports that Stripe is not live. The
        // values set below are fixed display text and are not filled into the card widget.
        content.layoutTestCard.setVisibility(controller.isStripeLive() ? View.GONE : View.VISIBLE);
        content.tvTestCardTitle.setText(Localizer.getLocalizerString("Test card"));
        content.tvTestCardLabel.setText(Localizer.getLocalizerString("Card number"));
        content.tvTestCard.setText("4242 4242 4242 4242");
        content.tvExpiryLabel.setText(Localizer.getLocalizerString("Expiry"));
        content.tvExpiry.setText("12/34");
        content.tvCVVLabel.setText(Localizer.getLocalizerString("CVV"));
        content.tvCVV.setText("123");
        content.tvPincodeLabel.setText(Localizer.getLocalizerString("Pincode"));
        content.tvPincode.setText("42424");
    }

    private void createPaymentMethod() {
        CardParams card = content.cardInputWidget.getCardParams();
        // getCardParams returns null when the widget input is incomplete or invalid, so no request
        // is sent until all card fields are filled.
        if (card == null) {
            Toast.makeText(this, Localizer.getLocalizerString("k_3_s40_plz_fill_all_fields"), Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "card");
        // Flattens the nested card map into form-encoded keys: number becomes card[number] and
        // exp_month becomes card[exp_month]. String.valueOf turns numeric values such as an expiry
        // month of 12 into the text "12".
        for (Map.Entry<String, ?> field : ((Map<String, ?>) card.toParamMap().get("card")).entrySet())
            params.put("card[" + field.getKey() + "]", String.valueOf(field.getValue()));
        showProgress();
        WebService.executeRequestThirdParty(this, Request.Method.POST, params, "https://api.stripe.com/v1/payment_methods", 60000, "Stripe", true, false, controller.getStripeAuthHeader(), (response, isSuccess, error) -> {
            String paymentMethodId = null;
            try {
                // A failed call, a reply that does not parse, or a reply without an id all leave
                // paymentMethodId null. That ends the flow silently after progress is hidden, and
                // the attach call is never made.
                paymentMethodId = isSuccess ? new JSONObject(response.toString()).getString("id") : null;
            } catch (Exception ignored) {
            }
            if (paymentMethodId == null) {
                hideProgress();
                return;
            }
            Map<String, String> attachParams = new HashMap<>();
            attachParams.put("customer", controller.getUserStripeCusId());
            String attachUrl = String.format("https://api.stripe.com/v1/payment_methods/%s/attach", paymentMethodId);
            WebService.executeRequestThirdParty(this, Request.Method.POST, attachParams, attachUrl, 60000, "Stripe", true, false, controller.getStripeAuthHeader(), (attached, isAttached, attachError) -> {
                // Progress is hidden whether or not the attach succeeds. On failure the activity
                // stays open with the entered card, so the user can press add again.
                hideProgress();
                if (isAttached) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
        });
    }
}
