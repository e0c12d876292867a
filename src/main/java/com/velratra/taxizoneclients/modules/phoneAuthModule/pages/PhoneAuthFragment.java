/*
 * Asks for the mobile number and country code that start phone sign-in, and hands a valid pair to
 * PhoneAuthActivity.onPhoneEntered. Length limits come from the Controller constants
 * min_phone_length and max_phone_length, used both to cap typing and to check the entered number.
 * The host can show or hide a progress dialog through showProgress and hideProgress, and calls
 * incomingData to reset and focus the field when the page is shown again.
 */
package com.velratra.taxizoneclients.modules.phoneAuthModule.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.FragmentPhoneAuthBinding;
import com.velratra.taxizoneclients.modules.phoneAuthModule.PhoneAuthActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;

import java.util.regex.Pattern;

@SuppressWarnings("ALL")
public class PhoneAuthFragment extends BaseFragment {


    private static final String TAG = "PhoneAuthFragment";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private Controller controller;
    private FragmentPhoneAuthBinding binding;
    private CustomProgressDialog progressDialog;

    public PhoneAuthFragment() {
        // Required empty public constructor
    }

    public static PhoneAuthFragment newInstance(String param1, String param2) {
        PhoneAuthFragment fragment = new PhoneAuthFragment();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        controller = Controller.getInstance();
        // The dialog is built once per fragment instance with the context at onCreate time and
        // reused by showProgress and hideProgress.
        progressDialog = new CustomProgressDialog(getContext());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentPhoneAuthBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.ivForward.setText(Localizer.getLocalizerString("k_s10_contne"));
        binding.tvPageHeader.setText(Localizer.getLocalizerString("k_s6_ws_ur_phone"));
        binding.tvPageSubHeader.setText(String.format(Localizer.getLocalizerString("k_s7_sms_msg"), getString(R.string.app_name)));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_2_s1_mobile_number_hint"));
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        // Caps the characters typed at max_phone_length; that constant must parse as an integer or
        // parseInt throws here.
        binding.tilMobile.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        // Support clicks are forwarded only when the host is a PhoneAuthActivity.
        binding.ivContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (getActivity() != null && getActivity() instanceof PhoneAuthActivity) {
                    ((PhoneAuthActivity) getActivity()).onSupportButtonClicked();
                }
            }
        });

        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // The raw text goes through two Utils normalizations, the second removing a
                    // first zero, before any check, so the length limits apply to the normalized
                    // number.
                    String phone_no = Utils.getUSNumberWithZero(binding.tilMobile.getEditText().getText().toString());
                    phone_no = Utils.removedFirstZeroMobileNumber(phone_no);
                    String ccode = binding.ccp.getSelectedCountryCode();
                    Pattern pattern = Pattern.compile("\\d+");
                    // A country code of 0 from the picker is rejected first, before the number is
                    // looked at.
                    if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
                        binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"));
                        binding.tilMobile.getEditText().requestFocus();
                    } else if (phone_no.length() >= Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) && phone_no.length() <= Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"))
                            && pattern.matcher(phone_no).matches()) {

                        ((PhoneAuthActivity) getActivity()).onPhoneEntered(phone_no, ccode);
                    } else {
                        // Reached when the normalized number is shorter than min_phone_length,
                        // longer than max_phone_length or contains anything but digits; for
                        // example with limits 8 and 10, a 7-digit or an empty number lands here
                        // while a 9-digit one goes on to onPhoneEntered.
                        binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
                        binding.tilMobile.getEditText().requestFocus();
                    }


                }
            }
        });
    }

    /**
     * Any exception from showing or dismissing the dialog is ignored, so a failure never reaches
     * the caller.
     */
    public void showProgress() {
        try {
            progressDialog.showDialog();
        } catch (Exception ignored) {

        }
    }

    public void hideProgress() {
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {

        }
    }

    /**
     * Clears the number, focuses the field and shows the keyboard, then posts a second focus
     * request on the main looper 300 ms later; the bundle itself is not read. The delayed request
     * swallows its own exceptions, so it has no effect if the view is gone by then.
     */
    @Override
    public void incomingData(Bundle bundle) {
        super.incomingData(bundle);

        binding.tilMobile.getEditText().setText("");

        binding.tilMobile.getEditText().requestFocus();
        Utils.showKeyboard(getActivity(), binding.tilMobile.getEditText());
        try {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        binding.tilMobile.getEditText().requestFocus();
                    } catch (Exception ignored) {

                    }
                }
            }, 300);
        } catch (Exception ignored) {
        }
    }


}
