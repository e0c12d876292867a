/*
 * Runs the phone-based password reset: the user's number is checked locally, sent to a
 * user-validation endpoint, and, depending on the reply, a four-digit code is generated and either
 * sent by SMS or handed straight to OTPActivity. Each tap of the reset button runs one chain of
 * steps: validate input, make the first request, parse the JSON, optionally make a second SMS
 * request, then open the OTP screen. The isCalling flag and the shared progress dialog tie these
 * steps together so only one validation request is in flight at a time.
 */
package com.velratra.taxizoneclients.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityResetpasswordBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;
import com.android.volley.VolleyError;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Resetpassword extends BaseCompatActivity {
    protected static final String TAG = "Resetpassword";

    private ActivityResetpasswordBinding binding;

    Controller controller;

    /**
     * Set just before the validation request and cleared first thing in its callback, so taps made
     * while a request is pending are ignored.
     */
    private boolean isCalling;
    /**
     * Used both by showProgress/hideProgress and directly before the SMS request, so one dialog
     * instance covers both network calls.
     */
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResetpasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();
        dialog = new CustomProgressDialog(this);

        // Set texts
        binding.textView14.setText(Localizer.getLocalizerString("k_1_s3_forgot_password"));
        binding.rpBtResetPassword.setText(Localizer.getLocalizerString("k_4_s3_reset_password"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_1_s1_mobile"));

        binding.textView14.setText(Localizer.getLocalizerString("k_1_s3_forgot_password"));
        binding.rpBtResetPassword.setText(Localizer.getLocalizerString("k_4_s3_reset_password"));
        // Caps typed input at the "max_phone_length" constant, which must hold an integer string
        // or parseInt throws here during onCreate.
        binding.tilMobile.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});

        // Set placeholders
        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));


        binding.rpBtResetPassword.setOnClickListener(this::onResetPassword);

        binding.rpGoBack.setOnClickListener(this::goBack);

        // Only the phone entry is shown; the reset request below reads the mobile field and never
        // the email field.
        binding.layoutEmail.setVisibility(View.GONE);
        binding.layoutPhone.setVisibility(View.VISIBLE);
    }

    /**
     * SecureRandom.nextInt(9000) yields 0..8999, so adding 1000 gives a code from 1000 to 9999,
     * always four digits.
     */
    private String genrateOtp() {
        int randomPIN = new SecureRandom().nextInt(9000) + 1000;
        String otpGeneratedMsg = String.valueOf(randomPIN);
        return otpGeneratedMsg;

    }

    public void goBack(View view) {
        this.onBackPressed();
    }

    /**
     * Checks are ordered: a country code of 0 fails first, then the length bounds and the
     * digits-only pattern, so only one error is shown at a time.
     */
    public void onResetPassword(View view) {

        if (isCalling) {
            return;
        }

        String phoneNumber = binding.tilMobile.getEditText().getText().toString().trim();
        Pattern phonePattern = Pattern.compile("\\d+");
        // Validation and every later use work on this processed number, not the raw text, so the
        // length check applies to the value actually sent.
        final String finalMobileNumber = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(phoneNumber));

        if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
            binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_15_s3_select_country_code"));
            binding.tilMobile.getEditText().requestFocus();
        } else if (finalMobileNumber.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_phone_length")) || finalMobileNumber.length() > Integer.parseInt(Controller.getInstance().getConstantsValueForKey("max_phone_length")) || !phonePattern.matcher(finalMobileNumber).matches()) {
            binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
            binding.tilMobile.getEditText().requestFocus();
        } else {
            Map<String, String> paramsMobileEmail = new HashMap<>();
            paramsMobileEmail.put("u_phone", finalMobileNumber);


            paramsMobileEmail.put("c_code", binding.ccp.getSelectedCountryCodeAsInt() + "");
            // The flag is raised only once validation passes, so an invalid entry never blocks a
            // later retry.
            isCalling = true;
            showProgress();
            // Call webservice
            WebService.executeRequest(this, paramsMobileEmail, "https://app.rides.example/api/v1/userapi/uservalidate?", new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object response, boolean success, VolleyError error) {

                    Resetpassword.this.isCalling = false;
                    hideProgress();
                    // When success is false, the internet-error toast appears only if error is
                    // null; a non-null VolleyError shows nothing to the user.
                    if (success) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status;
                            if (jsonObject.has("status")) {
                                status = jsonObject.getString("status");
                            } else {
                                status = "";
                            }

                            if (status != null) {
                                status = status.trim();
                            }

                            // True only when "response" is a JSON boolean true; a "response"
                            // object makes this false and fills data instead, which sends the flow
                            // to the OTP branch.
                            boolean isResponseAvailable = jsonObject.has("response") && !jsonObject.isNull("response") && jsonObject.get("response") instanceof Boolean && jsonObject.getBoolean("response");
                            String data = "";
                            if (jsonObject.has("response") && !jsonObject.isNull("response") && jsonObject.get("response") instanceof JSONObject) {
                                data = jsonObject.getJSONObject("response").toString();
                            }


                            // Both conditions must hold to stop with a toast; any other status or
                            // response shape continues to code generation.
                            if (status != null && status.equalsIgnoreCase("OK") && isResponseAvailable) {
                                Toast.makeText(Resetpassword.this, Localizer.getLocalizerString("k_17_s3_phone_number_does_not_exists"), Toast.LENGTH_SHORT).show();

                            } else {
                                final String myotp = genrateOtp();
                                // The constant "otp_off" equal to "0" means the code is sent by
                                // SMS; any other value skips sending and opens the OTP screen with
                                // the code directly.
                                if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
                                    dialog.showDialog();
                                    // Plain concatenation of the country code and the number, e.g.
                                    // 44 and "7700900123" give "447700900123".
                                    String countryCodePhoneNumber = binding.ccp.getSelectedCountryCodeAsInt() + finalMobileNumber;
                                    String sms = otpMessage(myotp);
                                    Map<String, String> params = new HashMap<>();
                                    params.put("e", UtilsKt.getCurrentGMTTimeInMills());
                                    params.put("msg", sms);
                                    params.put("ph", countryCodePhoneNumber);
                                    final String userData = data;
                                    // The OTP screen opens only when the SMS request succeeds; on
                                    // failure the dialog is dismissed and the user stays here.
                                    WebService.executeRequest(Resetpassword.this, params, "https://app.rides.example/api/v1/tw_sms", true, (smsResponse, smsSuccess, smsError) -> {
                                        Resetpassword.this.hideProgress();
                                        if (smsSuccess) {
                                            Toast.makeText(Resetpassword.this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                                            openOtpPage(userData, myotp, finalMobileNumber);
                                        }
                                    });
                                } else {
                                    openOtpPage(data, myotp, finalMobileNumber);
                                }
                            }


                        } catch (Exception e) {
                            Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                        }
                    } else if (error == null) {
                        Toast.makeText(Resetpassword.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * User.parse1 gets the data string, which is empty unless "response" was an object; the screen
     * opens only when parsing yields a user with a non-null id.
     */
    private void openOtpPage(String data, String myotp, String finalMobileNumber) {
        User user = User.parse1(data);
        if (user != null && user.getUserId() != null) {
            Intent ii = new Intent(Resetpassword.this, OTPActivity.class);
            Bundle b = new Bundle();
            // The generated code travels in the extras so OTPActivity can compare what the user
            // types against it.
            b.putString("otp", myotp);
            b.putString("user_id", user.getUserId());
            b.putString("api_key", user.getApiKey());
            b.putBoolean("isFromResetPassword", true);
            b.putString("u_country_code", binding.ccp.getSelectedCountryCodeAsInt() + "");
            b.putString("u_phone", finalMobileNumber);
            ii.putExtras(b);
            startActivity(ii);
        }
    }

    private String otpMessage(String myotp) {
        // The localized template gets the code as its first argument and the app name as its
        // second.
        return String.format(Localizer.getLocalizerString("k_r25_s2_reset_otp_message"), myotp, getString(R.string.app_name));
    }

    @Override
    public void showProgress() {
        dialog.showDialog();
    }

    @Override
    public void hideProgress() {
        dialog.dismiss();
    }
}
