/*
 * Moves wallet money from the logged-in rider to another account named by a referral ID. A tap
 * runs local checks in order: the amount must be present and numeric and covered by the wallet
 * balance. The ID must not be the rider's own, must not be empty and must not start with the rider
 * app prefix. The server is then asked to validate the referral. Only a response that parses into
 * a Driver in the rider's city leads to transferMoney, which posts the transfer with
 * currency-conversion figures. A response object ends the screen with RESULT_OK, and every failure
 * shows a toast and leaves the screen open.
 */
package com.velratra.taxizoneclients.modules.walletNewModule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityTransferMoneyBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TransferMoneyActivity extends BaseCompatActivity {
    private static final String TAG = TransferMoneyActivity.class.getSimpleName();
    private ActivityTransferMoneyBinding binding;
    /**
     * Set in onCreate from the singleton. The click handler and transferMoney both read the
     * logged-in user and currency data through it.
     */
    private Controller controller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransferMoneyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        binding.recancel.setOnClickListener(v -> onBackPressed());

        binding.textView14.setText(Localizer.getLocalizerString("k_4_s10_transfer_money"));
        binding.toRefId.setHint(Localizer.getLocalizerString("k_15_s2_to_referral_id"));
        binding.amount.setHint(Localizer.getLocalizerString("k_3_s5_amount"));
        binding.transferMoney.setText(Localizer.getLocalizerString("k_3_s5_transfer_money"));

        binding.transferMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is not trimmed here, unlike ref_id, and transferMoney later sends
                // this original string as the amount parameter.
                String amount = binding.amount.getText().toString();
                String ref_id = binding.toRefId.getText().toString().trim();
                if (!amount.isEmpty()) {
                    double amountValue;
                    try {
                        amountValue = Double.parseDouble(amount);
                    } catch (NumberFormatException e) {
                        Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The balance string is parsed each time. The check is >=, so with a balance
                    // of 50 an amount of 50 passes and 50.01 shows the not-enough-wallet toast.
                    if (Double.parseDouble(controller.getLoggedUser().getU_wallet()) >= amountValue) {

                        // The rider's own ID is the prefix constant followed by the user id,
                        // compared case-insensitively. With prefix P and user id 42, both "P42"
                        // and "p42" are rejected here.
                        if (ref_id.equalsIgnoreCase(String.format("%s%s", controller.getConstantsValueForKeyEmpty("u_app_prefix"), controller.getLoggedUser().getUserId()))) {
                            Toast.makeText(TransferMoneyActivity.this, Localizer
                                    .getLocalizerString("k_30_s2_transfer_to_ur_slf_vld")
                                    , Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }

                        // Transfers to other riders (rider prefix) are not allowed
                        if (ref_id.isEmpty() || ref_id.toUpperCase().startsWith(controller.getConstantsValueForKeyEmpty("u_app_prefix"))) {
                            Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("s2_invalid_tr_rider"), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Validation sends only the referral ID. The amount is not checked again
                        // before transferMoney.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("ref_id", ref_id);
                        showProgress();
                        WebService.executeRequest(TransferMoneyActivity.this, params,
                                "https://app.rideservice.example/api/v1/constantapi/validatereferral?", false, new WebService
                                        .WebRequestResponseListener() {
                                    @Override
                                    public void onApiResponseListener(Object object, boolean isSuccess,
                                                                      VolleyError error) {
                                        hideProgress();
                                        if (isSuccess) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(String.valueOf(object));

                                                // A missing or null "response", or one that is not a
                                                // JSON object, all count as an invalid referral.
                                                if (jsonObject.has("response") && !jsonObject.isNull("response")
                                                        && jsonObject.get("response") instanceof JSONObject) {

                                                    Driver driver = Driver.parseModel(jsonObject.getJSONObject("response").toString(), Driver.class);
                                                    if (driver != null) {

                                                        // The target's city must pass
                                                        // Utils.isNullOrEmptyOrZero and equal the rider's
                                                        // city, ignoring case. Otherwise the city-mismatch
                                                        // toast shows and nothing is sent.
                                                        if (!Utils.isNullOrEmptyOrZero(driver.getCity_id())
                                                                && driver.getCity_id().equalsIgnoreCase(controller.getLoggedUser().getCity_id())) {
                                                            // The original amount string goes through, not the
                                                            // parsed amountValue.
                                                            transferMoney(ref_id, amount, driver);
                                                        } else {
                                                            Toast.makeText(controller, Localizer.getLocalizerString("k_30_s2_invalid_refrel_city"), Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_invalid_refrel"), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_invalid_refrel"), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception ex) {
                                                Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_invalid_refrel"), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_invalid_refrel"), Toast.LENGTH_SHORT).show();
                                            // The raw error body is logged only when the server
                                            // actually returned a response.
                                            if (error != null && error.networkResponse != null) {
                                                Log.d(TAG, "onApiResponseListener: " + "ValideRefIdError: " + new String(error.networkResponse.data));
                                            }
                                        }
                                    }
                                });
                    } else {
                        Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_r16_s7_nt_engh_wallet"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the transfer for the validated target. d_curr, rider_amt and curr_multiplier all use
     * the target driver's city. r_curr uses the rider's own city, and amount is the text as typed.
     */
    private void transferMoney(String ref_id, String amount, Driver driver) {
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user.getUserId());
        params.put("api_key", user.getApi_key());
        params.put("city_id", user.getCity_id());
        params.put("trans_type", "Transfer");
        params.put("amount", amount);
        params.put("d_curr", controller.currencyUnit(driver.getCity_id()));
        params.put("ref_id", ref_id);
        // Parsing cannot fail here, because the click handler already parsed the same string
        // before the referral request.
        double paidAmountAfterConversion = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(amount), driver.getCity_id());
        params.put("r_curr", controller.currencyUnit(user.getCity_id()));
        params.put("rider_amt", "" + paidAmountAfterConversion);
        params.put("curr_multiplier", "" + controller.getExchangeRate(driver.getCity_id()));
        // Progress is hidden on every outcome of the callback below.
        showProgress();
        WebService.executeRequest(this, params, "https://app.rideservice.example/api/v1/tronsactionapi/transferamount", (object, isSuccess, error) -> {
            hideProgress();
            if (isSuccess) {
                try {

                    JSONObject jsonObject = new JSONObject(String.valueOf(object));

                    // Success requires "response" to be a JSON object. Any other body, even on a
                    // successful request, shows the failure toast and keeps the screen open.
                    if (jsonObject.has("response") && !jsonObject.isNull("response")
                            && jsonObject.get("response") instanceof JSONObject) {

                        Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_transfer_success"), Toast.LENGTH_SHORT).show();
                        // RESULT_OK makes WalletActivityNew reload the profile and transactions.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_transfer_failed"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_transfer_failed"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_transfer_failed"), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
