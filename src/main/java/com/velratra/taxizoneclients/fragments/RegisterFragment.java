/*
 * Runs the sign-up screen. It collects a name, a phone number with country code, a city, an email
 * and a password, plus an optional referral id, and validates them in a fixed order. A non-empty
 * referral id is checked by the server first. The phone number is then checked by the server, and
 * a four-digit OTP is generated and either sent by SMS or passed straight on, opening OTPActivity
 * with all form values. The isCalling flag blocks repeated submissions while a request is in
 * flight. A second chain (updateprofile, afterFirebaseSignIn, afterFirebaseRegister,
 * login_Progress) signs the user in to Firebase, sends the device token or registration, saves the
 * user and starts the home screen.
 */
package com.velratra.taxizoneclients.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.OTPActivity;
import com.velratra.taxizoneclients.activities.WebPageActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.DialogBinding;
import com.velratra.taxizoneclients.databinding.FragmentRegisterOldBinding;
import com.velratra.taxizoneclients.grepixutils.ConnectionManager;
import com.velratra.taxizoneclients.grepixutils.DeviceTokenService;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.utils.FirebaseLoginResponseListener;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.MyClickableSpan;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;
import com.velratra.taxizoneclients.utils.custom.ccp.CountryCodePicker;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegisterFragment extends Fragment {

    private static final String TAG = "RegisterFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Stays null until the user picks a city, or is set automatically when only one city exists;
     * validation blocks submission while it is null, and openOtpPage reads its id without a null
     * check.
     */
    private City selectedCity = null;
    private Controller controller;

    private CustomProgressDialog progressDialog;

    private TextInputLayout tilFirstName, tilLastName, tilMobile, tilEmail, tilPassword, tilConfirmPassword;
    private TextInputLayout tilRefId;
    /**
     * Set to true just before the phone validation request and back to false in its callback (and
     * in afterFirebaseRegister); joinButtonClicked returns at once while it is true, so repeated
     * taps don't start parallel requests.
     */
    boolean isCalling;
    /**
     * Holds the city field's AutoCompleteTextView; validation opens its dropdown when no city is
     * selected.
     */
    private AutoCompleteTextView spCurrency;
    private TextInputLayout tilCity;
    private ArrayAdapter<String> adapterCities;
    private FragmentRegisterOldBinding binding;

    /**
     * Assigned a fixed value in onViewCreated and sent to the home screen as the "whologin" extra.
     */
    String WhoLogin;
    ImageButton cancel;
    CountryCodePicker ccp;
    LinearLayout layoutPhoneNumber;

    public RegisterFragment() {
        // Required empty public constructor
    }

    public static RegisterFragment newInstance(String param1, String param2) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Fetched here because onViewCreated, the validators and every callback read constants,
        // settings and cities from this singleton.
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentRegisterOldBinding.inflate(inflater, container, false);
        // The binding is kept in a field because every later view access goes through it, so view
        // work must come after this method has run.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When offline, a dialog is shown for up to three seconds, but the rest of the setup still
        // runs.
        net_connection_check();

        progressDialog = new CustomProgressDialog(getActivity());
        // Replaces the calling thread's StrictMode policy with one that permits every operation,
        // so StrictMode reports no violations for later work on this thread.
        android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        WhoLogin = "SingIn";

        // The maximum length is parsed from a server constant. For example, with 10, an eleventh
        // typed character is rejected. A missing or non-numeric value makes parseInt throw, and
        // setup stops here.
        binding.tilMobile.getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});

        // When this check is false the referral section is hidden, the referral field stays empty,
        // and the join click goes straight to joinButtonClicked.
        if (!WebService.check("erf")) {
            view.findViewById(R.id.layoutReferral).setVisibility(View.GONE);
        }

        binding.tilPassword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Strips spaces as they are typed: "ab c" shows the error, becomes "abc", and the
            // cursor moves to position 3. setText fires this method again, but the new text has no
            // space, so it stops after one extra pass.
            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (s.length() > 0 && s.contains(" ")) {
                    binding.tilPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    String result = s.replaceAll(" ", "");
                    binding.tilPassword.getEditText().setText(result);
                    binding.tilPassword.getEditText().setSelection(result.length());
                }
            }
        });
        binding.tilConfirmPassword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (s.length() > 0 && s.contains(" ")) {
                    binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    String result = s.replaceAll(" ", "");
                    binding.tilConfirmPassword.getEditText().setText(result);
                    binding.tilConfirmPassword.getEditText().setSelection(result.length());
                }
            }
        });

        binding.regBtJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty referral id must pass the server check before the form is validated;
                // an empty one goes on as an empty string and ends up in the "ref_id" extra.
                final String ref_id = binding.tilRefId.getEditText().getText().toString().trim();

                // Validate Referral Id
                if (!ref_id.isEmpty()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("ref_id", ref_id);
                    String url = "https://app.cabservice.example/api/v1/constantapi/validatereferral?";
                    WebService.executeRequest(getActivity(), params, url, false, new WebService.WebRequestResponseListener() {
                        @Override
                        public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                            if (isSuccess) {
                                // Clear Old Error
                                binding.tilRefId.getEditText().setError(null);

                                // Check Response is valid or not
                                try {
                                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                                    // Only a JSON object under "response" counts as valid.
                                    // {"response":{...}} continues, while {"response":false}, a
                                    // null value, a missing key or unparsable text all show the
                                    // invalid-referral error.
                                    if (jsonObject.has("response") && !jsonObject.isNull("response")
                                            && jsonObject.get("response") instanceof JSONObject) {
                                        joinButtonClicked(ref_id);
                                    } else {
                                        binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                    }
                                } catch (Exception e) {
                                    binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                }
                            } else {
                                binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                // Logs the server's error body when one came back, to help tell a
                                // rejected id from a network failure.
                                if (error != null && error.networkResponse != null) {
                                    Log.d(TAG, "onApiResponseListener: ValideRefIdError: " + new String(error.networkResponse.data));
                                }
                            }
                        }
                    });
                } else {
                    joinButtonClicked(ref_id);
                }
            }
        });

        // With exactly one city the field is hidden and that city is selected at once; otherwise
        // selectedCity stays null until a row is tapped. An empty list leaves the field visible
        // with nothing to pick, so validation stops at the city check.
        ArrayList<String> cities = controller.getCityNames();
        if (cities.size() == 1) {
            binding.tilCity.setVisibility(View.GONE);
            selectedCity = controller.getCityFromName(cities.get(0));
        } else
            binding.tilCity.setVisibility(View.VISIBLE);

        adapterCities = new ArrayAdapter<>(getContext(), R.layout.list_item_city, cities);
        spCurrency = (AutoCompleteTextView) binding.tilCity.getEditText();
        spCurrency.setAdapter(adapterCities);
        spCurrency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the tapped name from the adapter by position and maps it back to a City
                // through the controller, which becomes the city sent to the OTP screen.
                String item = adapterCities.getItem(i);
                selectedCity = controller.getCityFromName(item);
            }
        });

        setLocalizeData(view);
    }

    /**
     * Sets every hint, placeholder and button label from Localizer keys, so text follows the
     * current localization rather than layout resources.
     */
    private void setLocalizeData(View view) {
        binding.tilFirstName.setHint(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.tilLastName.setHint(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_2_s1_mobile_number_hint"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.tilPassword.setHint(Localizer.getLocalizerString("k_11_s2_password"));
        binding.tilConfirmPassword.setHint(Localizer.getLocalizerString("k_13_s2_confirm_password"));
        binding.tilRefId.setHint(Localizer.getLocalizerString("k_15_s2_referral_id"));
        binding.tilCity.setHint(Localizer.getLocalizerString("k_18_s6_city"));

        binding.tilFirstName.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_fname_hint"));
        binding.tilLastName.setPlaceholderText(Localizer.getLocalizerString("k_4_s2_lname_hint"));
        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.tilRefId.setPlaceholderText(Localizer.getLocalizerString("k_15_s2_referral_id"));
        binding.tilPassword.setPlaceholderText(Localizer.getLocalizerString("k_4_s1_enter_password_hint"));
        binding.tilConfirmPassword.setPlaceholderText(Localizer.getLocalizerString("k_14_s2_confirm_password_hint"));
        binding.regBtJoin.setText(Localizer.getLocalizerString("k_16_s2_register"));
        binding.facebookbn.setText(Localizer.getLocalizerString("k_r7_s1_login_facebook"));

        // The four localized pieces are joined with single spaces into one sentence. The two
        // phrases and the two spans are paired by position: the first span opens the URL from
        // setting "tnc", the second the URL from "enable_pp".
        Utils.customTextView(binding.tvTermsConditions, String.format("%s %s %s %s", Localizer.getLocalizerString("k_6_s12_terms_and_conditions"),
                        Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), Localizer.getLocalizerString("k_2_s4_and"),
                        Localizer.getLocalizerString("k_r2_s3_privacy_policy")),
                new String[]{Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"),
                        Localizer.getLocalizerString("k_r2_s3_privacy_policy")},
                new MyClickableSpan[]{
                        new MyClickableSpan(true, true, getResources().getColor(R.color.theme)) {
                            @Override
                            public void onClick(View widget) {
                                // Opens the page only when the span reports itself clickable;
                                // otherwise a tap does nothing.
                                if (isClickable()) {
                                    startActivity(new Intent(getContext(), WebPageActivity.class)
                                            .putExtra("title", Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"))
                                            .putExtra("url", controller.getSettingsValueForKeyEmpty("tnc")));
                                }
                            }
                        },
                        new MyClickableSpan(true, true, getResources().getColor(R.color.theme)) {
                            @Override
                            public void onClick(View widget) {
                                if (isClickable()) {
                                    startActivity(new Intent(getContext(), WebPageActivity.class)
                                            .putExtra("title", Localizer.getLocalizerString("k_r2_s3_privacy_policy"))
                                            .putExtra("url", controller.getSettingsValueForKeyEmpty("enable_pp")));
                                }
                            }
                        }
                }
        );
    }

    /**
     * Runs the checks in order: first name, last name, country code, phone, city, email, password
     * length, confirm length, then match. The first failure sets an error, moves focus and ends
     * the method, so only one error shows at a time. Only when all pass does it post the phone
     * validation request.
     */
    public void joinButtonClicked(final String ref_id) {
        if (isCalling) return;

        final String f_name_ = binding.tilFirstName.getEditText().getText().toString().trim();
        final String l_name_ = binding.tilLastName.getEditText().getText().toString().trim();
        final String email_ = binding.tilEmail.getEditText().getText().toString().trim();

        final String mobileNo_ = binding.tilMobile.getEditText().getText().toString();
        // The raw input goes through two Utils helpers, one handling a leading zero; only the
        // result is checked and sent, never the raw text.
        final String finalMobileNo_ = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(mobileNo_));   // remove first zero
        final String password_ = binding.tilPassword.getEditText().getText().toString();
        final String confirmPassword = binding.tilConfirmPassword.getEditText().getText().toString().trim();

        // Used with matches(), so the whole string must be digits: "+4470" and "" fail, "4470"
        // passes.
        Pattern p = Pattern.compile("\\d+");

        if (f_name_.length() == 0) {
            binding.tilFirstName.getEditText().setError(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"));
            binding.tilFirstName.getEditText().requestFocus();
        } else if (f_name_.contains("  ")) {
            binding.tilFirstName.getEditText().setError(Localizer.getLocalizerString("k_32_s2_spaces"));
            binding.tilFirstName.getEditText().requestFocus();
        } else if (l_name_.length() == 0) {
            binding.tilLastName.getEditText().setError(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"));
            binding.tilLastName.getEditText().requestFocus();
        } else if (l_name_.contains("  ")) {
            binding.tilLastName.getEditText().setError(Localizer.getLocalizerString("k_32_s2_spaces"));
            binding.tilLastName.getEditText().requestFocus();
        } else if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
            binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"));
            binding.tilMobile.getEditText().requestFocus();
        } else if (finalMobileNo_.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length"))
                || finalMobileNo_.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"))
                || !p.matcher(finalMobileNo_).matches()) {
            binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
            binding.tilMobile.getEditText().requestFocus();
        } else if (selectedCity == null) {
            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_16_s7_please_select_city"),
                    Toast.LENGTH_LONG).show();
            binding.tilCity.requestFocus();
            // Opens the city list so the user can pick one right away instead of only seeing the
            // toast.
            spCurrency.showDropDown();
        } else if (email_.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email_).matches()) {
            binding.tilEmail.getEditText().setError(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"));
            binding.tilEmail.getEditText().requestFocus();
        } else if (password_.trim().length() < Integer.parseInt(controller.getConstantsValueForKey("min_password_length"))) {
            // The localized text is used as a format string filled with the minimum length;
            // Locale.ENGLISH keeps the number in ASCII digits.
            String errorPassword = String.format(Locale.ENGLISH,
                    Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"),
                    Integer.parseInt(controller.getConstantsValueForKey("min_password_length")));
            binding.tilPassword.getEditText().setError(errorPassword);
            binding.tilPassword.getEditText().requestFocus();
        } else if (confirmPassword.trim().length() < Integer.parseInt(controller.getConstantsValueForKey("min_password_length"))) {
            binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"));
            binding.tilConfirmPassword.getEditText().requestFocus();
        } else if (!password_.equals(confirmPassword)) {
            binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_25_s2_password_not_match"));
            binding.tilConfirmPassword.getEditText().requestFocus();
        } else if (!isCalling) {
            Map<String, String> params = new HashMap<>();
            params.put("u_phone", finalMobileNo_);
            params.put("c_code", (binding.ccp.getSelectedCountryCodeAsInt() + ""));
            System.out.println("Params : " + params);

            String UniquePhoneNumberURL = "https://app.cabservice.example/api/v1/userapi/uservalidate?";
            // The flag and progress dialog are set before the request, and both are reset first
            // thing in the callback, so any outcome lets the user submit again.
            isCalling = true;
            progressDialog.showDialog();
            WebService.executeRequest(getActivity(), params, UniquePhoneNumberURL, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                    isCalling = false;
                    progressDialog.dismiss();

                    Log.d(TAG, "onApiResponseListener: data: " + response.toString());

                    if (isSuccess) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // A missing "status" becomes an empty string, which fails the OK
                            // check; a missing "message" falls back to a localized phone-exists
                            // text.
                            String status = jsonObject.has("status") ? jsonObject.getString("status"): "";
                            String message = jsonObject.has("message") ? jsonObject.getString("message")
                                    : Localizer.getLocalizerString("k_41_s2_phone_no_exist");
                            status = (status != null) ? status.trim(): status;
                            // True only for a real Boolean true. {"status":"OK","response":true}
                            // proceeds, but {"status":"OK","response":"true"} does not, since a
                            // string isn't a Boolean instance.
                            boolean response11 = jsonObject.has("response") && !jsonObject.isNull("response")
                                    && jsonObject.get("response") instanceof Boolean
                                    && jsonObject.getBoolean("response");
                            if (status != null && status.equalsIgnoreCase("OK") && response11) {
                                // Open OTP Page
                                final String otp = genrateOtp();
                                // When "otp_off" equals "0" (ignoring case), the OTP is sent by
                                // SMS first. Any other value opens the OTP page directly with the
                                // generated code.
                                if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
                                    progressDialog.showDialog();
                                    // The country code digits are joined directly to the number,
                                    // e.g. 44 and "7000000000" give "447000000000".
                                    String phone = binding.ccp.getSelectedCountryCodeAsInt() + finalMobileNo_;
                                    String msg = otpMessage(otp);
                                    Map<String, String> param = new HashMap<>();
                                    // The current GMT time in milliseconds from UtilsKt is sent
                                    // alongside the message and phone.
                                    param.put("e", UtilsKt.getCurrentGMTTimeInMills());
                                    param.put("msg", msg);
                                    param.put("ph", phone);

                                    WebService.executeRequest(getActivity(), param,
                                            "https://app.cabservice.example/api/v1/tw_sms",
                                            true, (response1, isSuccess1, error1) -> {
                                                // The OTP page opens only after the SMS request
                                                // succeeds; on failure a toast appears and the user
                                                // stays on this form.
                                                progressDialog.dismiss();
                                                if (isSuccess1) {
                                                    Toast.makeText(controller, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull")
                                                            , Toast.LENGTH_SHORT).show();
                                                    openOtpPage(otp, f_name_, l_name_, email_, ref_id, finalMobileNo_, password_);
                                                } else {
                                                    Toast.makeText(controller, Localizer.getLocalizerString("k_28_s2_internet_error"),
                                                            Toast.LENGTH_LONG).show();
                                                }
                                            });
                                } else {
                                    openOtpPage(otp, f_name_, l_name_, email_, ref_id, finalMobileNo_, password_);
                                }
                            } else {
                                // Covers a non-OK status or a response that isn't true; the
                                // server's message, or the fallback text, is shown.
                                Toast.makeText(controller, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged; the dialog and flag were already
                            // reset above, so the user can retry.
                            Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                        }
                    } else if (error == null) {
                        Toast.makeText(controller, Localizer.getLocalizerString("k_28_s2_internet_error"),
                                Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Passes the OTP, the form values, the selected city id and the country code to OTPActivity as
     * string extras. It relies on selectedCity being non-null, which the validation in
     * joinButtonClicked ensures on its path.
     */
    public void openOtpPage(String otp, String fName, String lName, String email,
                            String refId, String phone, String password) {
        Intent go = new Intent(getActivity(), OTPActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("otp", otp);
        bundle.putString("u_fname", fName);
        bundle.putString("u_lname", lName);
        bundle.putString("u_email", email);
        bundle.putString("ref_id", refId);
        bundle.putString("city_id", selectedCity.getCityId());
        bundle.putString("u_country_code", binding.ccp.getSelectedCountryCodeAsInt() + "");
        bundle.putString("u_phone", phone);
        bundle.putString("u_password", password);
        go.putExtras(bundle);
        startActivity(go);
    }

    private String otpMessage(String opt) {
        // The localized template is filled with the OTP first and the app name second, so its
        // placeholders must follow that order.
        return String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"), opt, getString(R.string.app_name));
    }

    private String genrateOtp() {
        SecureRandom r = new SecureRandom();
        // nextInt(9000) gives 0..8999, so adding 1000 yields 1000..9999, always four digits: 0
        // gives "1000", 8999 gives "9999".
        int n = r.nextInt(9000) + 1000;
        Log.e("tp genrates", "otp generated");
        return String.valueOf(n);
    }


    /**
     * Reads "regId" from the private "ah_firebase" preferences; returns null if no token was ever
     * stored, and callers then skip or pass that null.
     */
    private String getSaveDiceToken() {
        SharedPreferences tokenPreference = Controller.getInstance().
                getSharedPreferences("ah_firebase", 0);
        String regId = tokenPreference.getString("regId", null);
        return regId;
    }

    private void updateprofile(final String loginResponse) {
        User user = User.parse(loginResponse);
        if (user != null) {
            final String deviceToken = getSaveDiceToken();
            progressDialog.showDialog();
            String email = user.getUEmail();
            if (email.trim().isEmpty() || email.equalsIgnoreCase("null"))
                email = user.getUPhone() + "@gmail.com";

            controller.firebaseLogin(email, new FirebaseLoginResponseListener() {

                @Override
                public void onResponseSuccess(FirebaseAuth firebaseAuth) {
                    progressDialog.dismiss();
                    afterFirebaseSignIn(firebaseAuth, deviceToken, loginResponse, user);

                }

                @Override
                public void onResponseFailure(Exception exception) {
                    // If sign in fails, display a message to the user.
                    progressDialog.dismiss();
                    if (exception != null)
                        Log.e(TAG, "onComplete: " + exception.getMessage(), exception);
                    // A fixed English message is shown here, unlike the localized toasts elsewhere
                    // in this fragment.
                    Toast.makeText(controller, "Authentication failed.",
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Without a Firebase user it only logs. Otherwise it sends the device token (left out when
     * null) and the Firebase uid. On success it continues to login_Progress; on failure it just
     * dismisses the dialog.
     */
    private void afterFirebaseSignIn(FirebaseAuth auth, String deviceToken, final String loginResponse, User user) {
        //From here need to update device token & then redirects to HomeScreen
        FirebaseUser currentUser = auth.getCurrentUser();
        if (currentUser != null) {
            Map<String, String> deviceTokenParams = new HashMap<>();
            if (deviceToken != null) {
                deviceTokenParams.put("u_device_token", deviceToken);
            }
            deviceTokenParams.put("fire_password", "YOUR_FIRE_PASSWORD");
            deviceTokenParams.put("fire_id", currentUser.getUid());

            progressDialog.showDialog();
            DeviceTokenService.sendDeviceTokenToServer(controller, user,
                    deviceTokenParams, new WebService.WebRequestResponseListener() {
                        @Override
                        public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                            progressDialog.dismiss();
                            if (isSuccess) {
                                login_Progress(loginResponse, true);
                            }
                        }
                    });
        } else {
            Log.d(TAG, "onComplete: no user logged in");
        }
    }

    /**
     * Adds the Firebase fields and a password-required flag directly into the caller's map, then
     * posts the registration. Both branches reset isCalling and the dialog. A failed request, or a
     * response that doesn't parse to a user, ends quietly with the user still on this screen.
     */
    private void afterFirebaseRegister(FirebaseAuth auth, Map<String, String> params) {
        FirebaseUser currentUser = auth.getCurrentUser();
        if (currentUser != null) {
            params.put("fire_password", "YOUR_FIRE_PASSWORD");
            params.put("fire_id", currentUser.getUid());
            params.put("is_password_required", "1");
            String URL = "https://app.cabservice.example/api/v1/userapi/registration?";
            WebService.executeRequest(getActivity(), params, URL, (response, isSuccess, error) -> {
                progressDialog.dismiss();
                isCalling = false;
                if (isSuccess) {

                    User user = User.parse(response.toString());
                    if (user != null) {
                        login_Progress(response.toString(), false);
                    }
                }
            });
        } else {
            isCalling = false;
            progressDialog.dismiss();
            Log.d(TAG, "onComplete: no user logged in");
        }
    }

    /**
     * Parses the response again and does nothing if it isn't a user. Otherwise it updates the
     * stored token, saves the user, and opens the home screen with the password field's current
     * text as an extra.
     */
    public void login_Progress(final String loginResponse, boolean isOnline) {
        User user = User.parse(loginResponse);
        if (user != null) {
            controller.updateUserToken(user.getFire_id(), getSaveDiceToken());
            String email = binding.tilEmail.getEditText().getText().toString();
            controller.saveLoggedUser(user);
            Intent proceed = new Intent(Controller.getInstance(), Utils.getHomeScreenClass());
            proceed.putExtra("whologin", WhoLogin);
            proceed.putExtra("password", binding.tilPassword.getEditText().getText().toString());
            // These flags, together with finishAffinity below, leave the home screen as the task's
            // only screen, so Back doesn't return to registration.
            proceed.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(proceed);
            if (getActivity() != null) {
                // Skipped when the fragment is detached, since getActivity is then null.
                getActivity().finishAffinity();
            }
        }
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * Shows the offline dialog as a side effect when there is no connection, and returns the
     * connectivity result.
     */
    public boolean net_connection_check() {
        boolean network_connection = false;
        ConnectionManager cm = new ConnectionManager(getActivity());
        network_connection = cm.isConnectingToInternet();
        if (!network_connection) {
            dialogcalling();
        }
        return network_connection;
    }

    public void dialogcalling() {

        // Nothing is shown when the fragment has no activity, e.g. after it is detached.
        if (getActivity() != null) {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                // layout to be used as content view
                DialogBinding dialogBinding = DialogBinding.inflate(getLayoutInflater());
                View it = dialogBinding.getRoot();
                dialog.setContentView(it);

                dialog.setCancelable(true);
                dialogBinding.textView16.setText(Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                dialog.show();

                // The no-argument Handler binds to the current thread's Looper, so the delayed
                // dismissal runs on the same thread that showed the dialog.
                final android.os.Handler handler = new android.os.Handler();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The isShowing check avoids dismissing a dialog that is already gone.
                        if (dialog.isShowing()) dialog.dismiss();

                    }
                };

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // If the user cancels the dialog early, e.g. after one second, the pending
                        // runnable is removed so it doesn't fire at three seconds.
                        handler.removeCallbacks(runnable);
                    }
                });

                // Auto-dismiss the dialog after three seconds
                handler.postDelayed(runnable, 3000);


            }
        }
    }

}
