/*
 * Lets the rider top up their wallet by entering an amount and an optional description. A tap
 * hands the raw amount text to the inherited rechargeAmount. processWithPreTrans parses and checks
 * the amount. preTransApi then registers a pre-transaction that carries the full transaction JSON
 * and its end point, and on a returned pre_trans_id passes control to the inherited
 * preTransPaymentGateway. The base class reports the payment outcome through the overridden
 * callbacks. onAppPaymentSuccess records the transaction with addMoneyWithoutTrip, while
 * onPreTransPaymentSuccess closes the screen directly. Both success paths clear the fields, set
 * RESULT_OK and finish.
 */
package com.velratra.taxizoneclients.modules.walletNewModule;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.velratra.taxizoneclients.databinding.ActivityAddMoneyBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.paymentModule.BasePaymentActivity;
import com.velratra.taxizoneclients.modules.paymentModule.PreTrans;
import com.velratra.taxizoneclients.modules.paymentModule.PreTransResponse;
import com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule.DebouncedOnClickListener;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.RandomStringGenerator;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddMoneyActivityNew extends BasePaymentActivity {
    private static final String TAG = AddMoneyActivityNew.class.getSimpleName();
    /**
     * Inflated in onCreate. Every method below reads the amount and desc fields through it, so
     * none may run before onCreate.
     */
    private ActivityAddMoneyBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddMoneyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recancel.setOnClickListener(v -> onBackPressed());
        binding.textView14.setText(Localizer.getLocalizerString("k_4_s10_add_money"));
        binding.amount.setHint(Localizer.getLocalizerString("k_3_s5_amount"));
        binding.desc.setHint(Localizer.getLocalizerString("k_3_s5_desc"));
        binding.addMoney.setText(Localizer.getLocalizerString("k_3_s5_add_money"));

        binding.addMoney.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The untrimmed text is passed on as-is. No parsing or validation happens at this
                // point.
                String str_amnt = binding.amount.getText().toString();
                rechargeAmount(str_amnt);
            }
        });
    }

    private void processWithPreTrans() {
        String str_amnt = binding.amount.getText().toString();
        // Stays 0 when the text fails to parse, for example "" or "12a". The check below then
        // rejects bad text and non-positive amounts with the same toast.
        double amount = 0;
        try {
            amount = Double.parseDouble(str_amnt);
        } catch (Exception ex) {
            Log.e(TAG, "payWithCard: " + ex.getMessage(), ex);
        }

        if (amount <= 0) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
            return;
        }

        preTransApi(amount);
    }

    private void preTransApi(double amount) {
        User loggedUser = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        // The 15-character identifier goes into the pre-transaction request and is passed again to
        // preTransPaymentGateway, so both refer to the same attempt.
        String unique_identifier = RandomStringGenerator.generateRandomString(15);
        params.put("api_key", controller.getLoggedUser().getApiKey());

        try {
            // trans_json holds the same fields that addMoneyWithoutTrip posts directly, except
            // pay_response. It is sent as a string next to end_point_url.
            JSONObject jsonObject2 = new JSONObject();
            // total_amt is the amount as typed, and rider_amt is that amount after the
            // controller's currency conversion for the rider's city. curr_multiplier and r_curr
            // record the rate and currency unit used.
            double paidAmountAfterConversion = controller.getPriceAfterCurrencyRateApplied(amount, loggedUser.getCity_id());
            jsonObject2.put("api_key", loggedUser.getApiKey());
            jsonObject2.put("user_id", loggedUser.getUserId());
            jsonObject2.put("city_id", loggedUser.getCity_id());
            jsonObject2.put("total_amt", "" + amount);
            jsonObject2.put("rider_amt", "" + paidAmountAfterConversion);
            jsonObject2.put("curr_multiplier", "" + controller.getExchangeRate(loggedUser.getCity_id()));
            jsonObject2.put("r_curr", "" + controller.currencyUnit(loggedUser.getCity_id()));
            String desc = binding.desc.getText().toString().trim();
            // The description is trimmed first, so a whitespace-only entry also falls back to
            // "Recharge".
            if (desc.isEmpty()) {
                jsonObject2.put("trans_desc", "Recharge");
            } else {
                jsonObject2.put("trans_desc", desc);
            }
            params.put("trans_json", jsonObject2.toString());
        } catch (Exception ex) {
            Log.e(TAG, "preTransApi: " + ex.getMessage(), ex);
        }

        params.put("unqiue_identifier", unique_identifier);
        params.put("end_point_url", "https://app.rideservice.example/api/v1/tronsactionapi/addtranswithouttrip");
        // Every outcome of the callback hides this progress indicator.
        showProgress();
        WebService.executeRequest(this, params, "https://app.rideservice.example/api/v1/commonapi/addpretrans", (object, isSuccess, error) -> {
            hideProgress();
            if (isSuccess && object != null) {
                try {
                    Gson gson = new Gson();
                    PreTransResponse transResponse = gson.fromJson(object.toString(), PreTransResponse.class);
                    // A response that parses to null shows nothing. A response without a
                    // pre_trans_id shows the server's message instead.
                    if (transResponse != null) {
                        if (transResponse.getResponse() != null && transResponse.getResponse().getPre_trans_id() != null) {
                            // The amount goes through as text, and the city is read again from the
                            // logged-in user. "Re" is passed through unchanged as the last
                            // argument.
                            preTransPaymentGateway("" + amount, controller.getLoggedUser().getCity_id(), transResponse, unique_identifier, "Re");
                        } else {
                            showMessage("" + transResponse.getMessage(), "");
                        }
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "preTransApi: " + ex.getMessage(), ex);
                }

            } else {
                // Any failure, including a success flag with a null body, shows the generic
                // internet message.
                Toast.makeText(this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAppPaymentSuccess(String responseString, double amount, boolean isPreAuth) {
        // Records the completed payment on the server, along with the gateway's response string.
        // Progress is hidden only in that request's callback.
        addMoneyWithoutTrip(responseString, amount);
    }

    @Override
    public void onAppPaymentError(String errorMessage) {
        hideProgress();
        // The gateway's message becomes the body of the dialog, and a localized "payment failed"
        // string is the second argument.
        showMessage(errorMessage, Localizer.getLocalizerString("k_r35_s1_payment_failed"));
    }

    /**
     * Location updates have no effect on this screen.
     */
    @Override
    protected void onLocationChanged(Location location) {

    }

    @Override
    protected void onPreTransPaymentSuccess(String responseString, double paidAmount, PreTrans preTrans) {
        Toast.makeText(this, Localizer.getLocalizerString("k_1_s18_success_add_mney"), Toast.LENGTH_SHORT).show();
        binding.amount.setText("");
        binding.desc.setText("");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The conversion uses the amount reported by the payment callback, not the text field, but the
     * description is still read from the field. The parameters mirror the pre-transaction JSON
     * plus pay_response.
     */
    private void addMoneyWithoutTrip(String responseString, double amount) {
        User loggedUser = controller.getLoggedUser();
        double paidAmountAfterConversion = controller.getPriceAfterCurrencyRateApplied(amount, loggedUser.getCity_id());
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_id", loggedUser.getUserId());
        params.put("city_id", loggedUser.getCity_id());
        params.put("pay_response", responseString);
        params.put("total_amt", "" + amount);
        params.put("rider_amt", "" + paidAmountAfterConversion);
        params.put("curr_multiplier", "" + controller.getExchangeRate(loggedUser.getCity_id()));
        params.put("r_curr", "" + controller.currencyUnit(loggedUser.getCity_id()));
        String desc = binding.desc.getText().toString().trim();
        if (desc.isEmpty()) {
            params.put("trans_desc", "Recharge");
        } else {
            params.put("trans_desc", desc);
        }
        WebService.executeRequest(this, params, "https://app.rideservice.example/api/v1/tronsactionapi/addtranswithouttrip", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object object, boolean isSuccess, VolleyError error) {
                hideProgress();
                // Success depends only on the flag. The response body is not inspected before the
                // screen closes.
                if (isSuccess) {
                    String response = object.toString();
                    Toast.makeText(AddMoneyActivityNew.this, Localizer.getLocalizerString("k_1_s18_success_add_mney"), Toast.LENGTH_SHORT).show();
                    binding.amount.setText("");
                    binding.desc.setText("");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(AddMoneyActivityNew.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
