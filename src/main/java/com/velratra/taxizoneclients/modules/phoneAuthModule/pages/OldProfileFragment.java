/*
 * Collects the profile details that complete a phone sign-up: first name, last name, email, city,
 * an optional referral id and, when the "tnc" check is on, acceptance of the terms. The host calls
 * incomingData first to pass the phone number and country code and to reset the form. The forward
 * button then checks a non-empty referral id over the network, if needed, and runs signUpDriver,
 * which validates the fields in order and hands a parameter map to
 * PhoneAuthActivity.onProfileEntered. The city comes from Controller's city list and is held in
 * selectedCity, and setLocalizedData fills every label from Localizer.
 */
package com.velratra.taxizoneclients.modules.phoneAuthModule.pages;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.WebPageActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.FragmentCompleteProfileOldBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.modules.phoneAuthModule.PhoneAuthActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.MyClickableSpan;
import com.velratra.taxizoneclients.utils.Utils;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class OldProfileFragment extends BaseFragment {
    public static final int RESULT_LOAD_IMAGE = 3;
    public static final int PERMISSION_REQUEST_CODE = 354;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected static final String TAG = "ProfileFragment";
    private static final int CAMERA_REQUEST = 751;
    private final boolean isOpen = false;
    private String mParam1;
    private String mParam2;
    private Controller controller;
    private FragmentCompleteProfileOldBinding binding;
    /**
     * Set by incomingData from the "phone" bundle key; if incomingData never ran with a bundle it
     * stays null and is sent as a null u_phone value.
     */
    private String phone = null;
    /**
     * Country code from incomingData; c_code is added to the request only when this is non-null.
     */
    private String cCode = null;
    private ArrayAdapter<String> adapterCities;
    private AutoCompleteTextView spCurrency;
    /**
     * Null until a city is picked from the dropdown or, with a single-city list, preset in
     * onViewCreated; signUpDriver refuses to go on while it is null.
     */
    private City selectedCity = null;
    private boolean isCalling;

    public OldProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two strings into the arguments bundle so they survive re-creation; onCreate reads
     * them back into mParam1 and mParam2.
     */
    public static OldProfileFragment newInstance(String param1, String param2) {
        OldProfileFragment fragment = new OldProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The binding is kept in a field because the click listeners, signUpDriver and
        // incomingData all reach the views through it.
        binding = FragmentCompleteProfileOldBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both rows are shown or hidden from WebService flags; the same "tnc" flag is checked
        // again in signUpDriver, so hiding the terms row also drops the checkbox requirement.
        binding.tilRefId.setVisibility(WebService.check("erf") ? View.VISIBLE : View.GONE);
        binding.layoutTermsConditions.setVisibility(WebService.check("tnc") ? View.VISIBLE : View.GONE);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The activity check stops clicks that arrive after the fragment is detached.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // An empty referral id skips the network check and goes straight to
                    // signUpDriver with an empty string, which then leaves ref_id out of the
                    // request.
                    final String ref_id = binding.tilRefId.getEditText().getText().toString().trim();
                    if (!ref_id.isEmpty()) {
                        // Validate the referral id with the server before signing up
                        Map<String, String> params = new HashMap<>();
                        params.put("ref_id", ref_id);
                        WebService.executeRequest(getActivity(), params, "https://app.ridehail.example/api/v1/constantapi/validatereferral?", false, new WebService.WebRequestResponseListener() {
                            @Override
                            public void onApiResponseListener(Object response, boolean error_status, VolleyError error) {
                                // In this callback a true error_status is the path that carries a
                                // response body; any earlier error on the field is cleared before
                                // the body is judged.
                                if (error_status) {
                                    binding.tilRefId.getEditText().setError(null);
                                    try {
                                        JSONObject object = new JSONObject(String.valueOf(response));
                                        // The id counts as valid only when the body has a non-null
                                        // JSON object under "response"; for example
                                        // {"response":{...}} goes on to sign-up, while
                                        // {"response":false}, a missing key or unparsable text all
                                        // show the invalid-referral error.
                                        if (!object.has("response") || object.isNull("response") || !(object.get("response") instanceof JSONObject)) {
                                            binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));

                                        } else {
                                            signUpDriver(ref_id);

                                        }
                                    } catch (Exception e) {

                                        binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));

                                    }
                                } else {
                                    // On the failure path the error is shown and, when the request
                                    // got an HTTP response, its raw body is logged.
                                    binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                    if (error != null && error.networkResponse != null) {
                                        Log.d(TAG, "onApiResponseListener: ValideRefIdError: " + new String(error.networkResponse.data));
                                    }
                                }
                            }
                        });
                    } else {
                        signUpDriver(ref_id);
                    }
                }
            }
        });

        // With exactly one city the field is hidden and that city is preselected, so the user
        // never sees the picker; with zero or several cities the field stays visible and
        // selectedCity stays null until a pick.
        ArrayList<String> stateNames = controller.getCityNames();
        if (stateNames.size() == 1) {
            binding.tilCity.setVisibility(View.GONE);
            selectedCity = controller.getCityFromName(stateNames.get(0));

        } else {
            binding.tilCity.setVisibility(View.VISIBLE);
        }

        adapterCities = new ArrayAdapter<>(getContext(), R.layout.list_item_city, stateNames);
        spCurrency = (AutoCompleteTextView) binding.tilCity.getEditText();
        spCurrency.setAdapter(adapterCities);
        // Only a dropdown pick sets selectedCity; text typed without choosing an item leaves it
        // unchanged.
        spCurrency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCity = controller.getCityFromName(adapterCities.getItem(position));
            }
        });

        setLocalizedData();
    }

    /**
     * Checks first name, last name, email pattern, city and terms in that order, stopping at the
     * first failure with an error or toast and focus on that field. When all pass it builds the
     * sign-up map from the form, the stored phone and country code, the device token when one is
     * saved, the referral id when non-empty, and device and app version details, then passes it to
     * the host activity.
     */
    private void signUpDriver(final String ref_id) {
        String strFName = binding.tilFirstName.getEditText().getText().toString().trim();
        String strLName = binding.tilLastName.getEditText().getText().toString().trim();
        String strEmail = binding.tilEmail.getEditText().getText().toString().trim();
        if (strFName.length() == 0) {
            binding.tilFirstName.getEditText().setError(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"));
            binding.tilFirstName.requestFocus();
            return;
        } else if (strLName.length() == 0) {
            binding.tilLastName.getEditText().setError(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"));
            binding.tilLastName.requestFocus();
            return;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(strEmail).matches()) {
            binding.tilEmail.getEditText().setError(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"));
            binding.tilEmail.requestFocus();
            return;
        } else if (selectedCity == null) {

            // The city field has no inline error here, so a toast is shown and the dropdown opened
            // to prompt a choice.
            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_16_s7_please_select_city"), Toast.LENGTH_LONG).show();
            binding.tilCity.requestFocus();
            spCurrency.showDropDown();
            return;

        } else if (WebService.check("tnc") && !binding.cbTermsConditions.isChecked()) {

            // The checkbox is required only when the "tnc" flag is on, matching the row visibility
            // set in onViewCreated.
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_6_s12_please_terms_and_conditions"), Toast.LENGTH_LONG).show();
            return;
        }
        if (isCalling) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put("u_fname", strFName);
        params.put("u_lname", strLName);
        params.put("u_email", strEmail);
        params.put("u_phone", phone);
        if (selectedCity != null) {
            params.put("city_id", selectedCity.getCityId());
        }
        if (cCode != null)
            params.put("c_code", cCode);
        // Device type and token are added together, and only when a saved token exists.
        String refreshedToken = Controller.getSaveDiceToken();
        if (refreshedToken != null) {
            params.put("u_device_type", "Android");
            params.put("u_device_token", refreshedToken);
        }
        if (ref_id != null && !ref_id.isEmpty()) {
            params.put("ref_id", ref_id);
        }
        // The device description joins brand, product and model with single spaces; os_ver is the
        // SDK level as text and app_ver is a fixed string.
        params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
        params.put("os_ver", Build.VERSION.SDK_INT + "");
        params.put("app_ver", "2.1.3");
        ((PhoneAuthActivity) getActivity()).onProfileEntered(params);

    }

    /**
     * Fills hints, placeholders and header texts from Localizer keys, then builds the clickable
     * terms line.
     */
    private void setLocalizedData() {
        binding.tilFirstName.setHint(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.tilLastName.setHint(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.tilRefId.setHint(Localizer.getLocalizerString("k_15_s2_referral_id"));
        binding.ivForward.setText(Localizer.getLocalizerString("k_16_s2_register"));
        binding.tvPageHeader.setText(Localizer.getLocalizerString("k_s7_get_strd"));
        binding.tvPageSubHeader.setText(Localizer.getLocalizerString("k_s7_get_crt_acount_txt"));
        binding.tilCity.setHint(Localizer.getLocalizerString("k_18_s6_city"));
        binding.tilFirstName.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_fname_hint"));
        binding.tilLastName.setPlaceholderText(Localizer.getLocalizerString("k_4_s2_lname_hint"));
        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilRefId.setPlaceholderText(Localizer.getLocalizerString("k_15_s2_referral_id"));

        // The four localized pieces are joined with single spaces; the two title strings passed
        // next are substrings of this text, listed in the same order as the spans that follow.
        String termsString = String.format("%s %s %s %s", Localizer.getLocalizerString("k_6_s12_terms_and_conditions")
                , Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")
                , Localizer.getLocalizerString("k_2_s4_and")
                , Localizer.getLocalizerString("k_r2_s3_privacy_policy"));

        Utils.customTextView(binding.tvTermsConditions
                , termsString,
                new String[]{Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"),
                        Localizer.getLocalizerString("k_r2_s3_privacy_policy")},
                new MyClickableSpan[]{new MyClickableSpan(true, true, getResources().getColor(R.color.theme)) {
                    @Override
                    public void onClick(View widget) {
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
                        }});
    }

    /**
     * Opens the same terms page as the first span of the terms line.
     */
    private void showTermsConditions() {
        startActivity(new Intent(getContext(), WebPageActivity.class)
                .putExtra("title", Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"))
                .putExtra("url", controller.getSettingsValueForKeyEmpty("tnc")));
    }

    /**
     * Called by the host with the phone number and country code from the previous step; it stores
     * them for signUpDriver, clears all four text fields and focuses the first name with the
     * keyboard shown. A null bundle leaves the stored values and fields as they were, and any
     * exception while touching the views is swallowed.
     */
    @Override
    public void incomingData(Bundle bundle) {
        super.incomingData(bundle);
        if (bundle != null) {
            phone = bundle.getString("phone");
            cCode = bundle.getString("cCode");
            try {
                binding.tilFirstName.getEditText().setText("");
                binding.tilLastName.getEditText().setText("");
                binding.tilEmail.getEditText().setText("");
                binding.tilRefId.getEditText().setText("");
                if (binding.tilFirstName.getEditText() != null) {
                    binding.tilFirstName.getEditText().requestFocus();
                    Utils.showKeyboard(getActivity(), binding.tilFirstName.getEditText());
                }
            } catch (Exception e) {
            }
        }
    }
}
