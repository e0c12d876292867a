/*
 * Lets the logged-in user edit up to three emergency contacts, each a name, a mobile number and a
 * country code, and save them to the server. onCreate sets limits, hints and labels, then
 * setUserInfo prefills the fields from the stored user. The update button runs callSOSApi, which
 * calls validateField and then UpdateEmergency. Each contact travels and is stored as one
 * "mobile|name|countryCode" string, and setUserInfo splits that same format. When started with
 * isFirstTime true, back navigation is blocked, so a successful update is the only way to leave.
 */
package com.velratra.taxizoneclients.activities;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Toast;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivitySettingsBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.utils.Localizer;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class EmergencyContactsActivity extends BaseCompatActivity {

    private ActivitySettingsBinding binding;
    private Controller controller;
    protected static final String TAG = "EmergencyContactsActivity";
    /**
     * Read from the intent extra and defaults to false when the extra is absent; when true, both
     * the back arrow and onBackPressed stop the user from leaving.
     */
    private boolean isFirstTime = false;

    /**
     * Snapshot of the logged user used only for prefilling; it is replaced after a successful
     * update.
     */
    private User userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();
        userInfo = controller.getLoggedUser();

        if (getIntent().hasExtra("isFirstTime")) {
            isFirstTime = getIntent().getBooleanExtra("isFirstTime", false);
        }

        // In first-time mode the arrow is hidden and onBackPressed also ignores the system back
        // key.
        if (!isFirstTime) {
            binding.settgBack.setVisibility(View.VISIBLE);
            binding.settgBack.setOnClickListener(view -> onBackPressed());
        } else {
            binding.settgBack.setVisibility(View.GONE);
        }

        // Integer.parseInt throws NumberFormatException if the constant is missing or not numeric.
        // validateField uses the same maximum, so users cannot type a number longer than
        // validation accepts.
        int maxLength = Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"));

        binding.etMobile1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        binding.etMobile2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        binding.etMobile3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        binding.settgBtUpdateContact.setOnClickListener(view -> callSOSApi());

        binding.textView14.setText(Localizer.getLocalizerString("k_s40_contacts_title"));
        binding.settgBtUpdateContact.setText(Localizer.getLocalizerString("k_s40_update"));


        binding.etName1.setHint(Localizer.getLocalizerString("k_s40_emrg_c_name"));
        binding.etName2.setHint(Localizer.getLocalizerString("k_s40_emrg_c_name"));
        binding.etName3.setHint(Localizer.getLocalizerString("k_s40_emrg_c_name"));

        binding.etMobile1.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.etMobile2.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.etMobile3.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));

        String contactsString = Localizer.getLocalizerString("k_11_s3_a1_contact");

        // Adds a separating space only when the localized text does not already end with one. So
        // "Contact" becomes "Contact 1", and "Emergency Contact" becomes "Emergency Contact 1".
        if (!contactsString.endsWith(" "))
            contactsString = contactsString + " ";

        binding.tvContact1.setText(String.format("%s1", contactsString));
        binding.tvContact2.setText(String.format("%s2", contactsString));
        binding.tvContact3.setText(String.format("%s3", contactsString));

        // Runs after the length filters are set, and EditText applies filters to setText too, so a
        // stored number longer than the limit is shown cut to the limit.
        setUserInfo();

    }

    /**
     * Contact 1 is always built because validation requires it. Contacts 2 and 3 are built only
     * when their mobile is non-empty and stay null otherwise. For example, mobile 5551234, name
     * Home and code 44 give "5551234|Home|44".
     */
    private void callSOSApi() {
        if (validateField()) {
            String contact1 = binding.etMobile1.getText().toString().trim() + "|" + binding.etName1.getText().toString().trim() + "|" + binding.ccpMobile1.getSelectedCountryCode();
            String contact2 = null, contact3 = null;
            // A name typed without a mobile has already been rejected by validateField, so
            // checking the mobile alone is enough here.
            if (binding.etMobile2.getText().toString().trim().length() > 0) {
                contact2 = binding.etMobile2.getText().toString().trim() + "|" + binding.etName2.getText().toString().trim() + "|" + binding.ccpMobile2.getSelectedCountryCode();
            }
            if (binding.etMobile3.getText().toString().trim().length() > 0) {
                contact3 = binding.etMobile3.getText().toString().trim() + "|" + binding.etName3.getText().toString().trim() + "|" + binding.ccpMobile3.getSelectedCountryCode();
            }

            UpdateEmergency(contact1, contact2, contact3);

        }
    }


    /**
     * Slot 1 is mandatory and is checked in this order: both fields empty, name, country code,
     * mobile empty, then length and digits. Slots 2 and 3 are checked only when either field is
     * filled, in a different order: mobile, country code, length and digits, then name. The first
     * failure shows a toast, focuses the field and returns false.
     */
    private boolean validateField() {
        String mobile1 = binding.etMobile1.getText().toString().trim();
        String mobile2 = binding.etMobile2.getText().toString().trim();
        String mobile3 = binding.etMobile3.getText().toString().trim();
        String name1 = binding.etName1.getText().toString().trim();
        String name2 = binding.etName2.getText().toString().trim();
        String name3 = binding.etName3.getText().toString().trim();


        // matches() requires the whole string to be digits, so "+44" or "555-1234" fail. Empty
        // input also fails, but empty mobiles are caught earlier.
        Pattern digitPattern = Pattern.compile("\\d+"); // Regular expression to match digits

        if (name1.isEmpty() && mobile1.isEmpty()) {
            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_1_s26_contct_req"), Toast.LENGTH_LONG).show();
            binding.etName1.requestFocus();

            return false;
        } else if (name1.isEmpty()) {
            Toast.makeText(this, Localizer.getLocalizerString("k_22_s40_co_pass_name"), Toast.LENGTH_SHORT).show();
            binding.etName1.requestFocus();
            return false;
        } else if (binding.ccpMobile1.getSelectedCountryCodeAsInt() == 0) {
            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"), Toast.LENGTH_LONG).show();
            binding.etMobile1.requestFocus();
            return false;
        } else if (mobile1.isEmpty()) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r6_s2_enter_mob_no"), Toast.LENGTH_SHORT).show();
            binding.etMobile1.requestFocus();
            return false;

        } else if (mobile1.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length"))
                || mobile1.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"))
                || !digitPattern.matcher(mobile1).matches()) {

            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"), Toast.LENGTH_LONG).show();
            binding.etMobile1.requestFocus();
            return false;

        }
        // When both fields are empty, slot 2 is skipped entirely and later sent as a blank.
        if (!name2.isEmpty() || !mobile2.isEmpty()) {
            if (mobile2.isEmpty()) {
                Toast.makeText(this, Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"), Toast.LENGTH_SHORT).show();
                binding.etMobile2.requestFocus();
                return false;
            } else if (binding.ccpMobile2.getSelectedCountryCodeAsInt() == 0) {
                Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"), Toast.LENGTH_LONG).show();
                binding.etMobile2.requestFocus();
                return false;
            } else if (mobile2.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length"))
                    || mobile2.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"))
                    || !digitPattern.matcher(mobile2).matches()) {
                Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"), Toast.LENGTH_LONG).show();
                binding.etMobile2.requestFocus();
                return false;

            } else if (name2.isEmpty()) {
                Toast.makeText(this, Localizer.getLocalizerString("k_22_s40_co_pass_name"), Toast.LENGTH_SHORT).show();
                binding.etName2.requestFocus();
                return false;
            }
        }
        // Same rules as slot 2, applied to the third pair of fields.
        if (!name3.isEmpty() || !mobile3.isEmpty()) {
            if (mobile3.isEmpty()) {
                Toast.makeText(this, Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"), Toast.LENGTH_SHORT).show();
                binding.etMobile3.requestFocus();
                return false;
            } else if (binding.ccpMobile3.getSelectedCountryCodeAsInt() == 0) {
                Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"), Toast.LENGTH_LONG).show();
                binding.etMobile3.requestFocus();
                return false;
            } else if (mobile3.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length"))
                    || mobile3.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length"))
                    || !digitPattern.matcher(mobile3).matches()) {
                Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"), Toast.LENGTH_LONG).show();
                binding.etMobile3.requestFocus();
                return false;
            } else if (name3.isEmpty()) {
                Toast.makeText(this, Localizer.getLocalizerString("k_22_s40_co_pass_name"), Toast.LENGTH_SHORT).show();
                binding.etName3.requestFocus();
                return false;
            }
        }

        return true;
    }


    /**
     * Fills each slot from its stored string. A null value or the text "null" in any case leaves
     * the slot untouched, and so does each empty part. A value of " ", which UpdateEmergency
     * stores for an empty slot, splits to one blank part and sets nothing.
     */
    private void setUserInfo() {
        if (userInfo != null) {
            if (userInfo.getEmergency_contact_1() != null && !userInfo.getEmergency_contact_1().equalsIgnoreCase("null")) {
                // The pipe must be escaped because split takes a regex. Trailing empty parts are
                // dropped, so "5551234||" yields a single element.
                String[] contact = userInfo.getEmergency_contact_1().split("\\|");
                if (contact.length > 0 && !contact[0].trim().isEmpty()) {
                    binding.etMobile1.setText(contact[0]);
                }

                if (contact.length > 1 && !contact[1].trim().isEmpty()) {
                    binding.etName1.setText(contact[1]);
                }
                // A non-numeric country code is swallowed, so the picker keeps its default
                // country.
                try {
                    if (contact.length > 2 && !contact[2].trim().isEmpty()) {
                        binding.ccpMobile1.setCountryForPhoneCode(Integer.parseInt(contact[2]));
                    }
                } catch (Exception e) {
                }

            }
            if (userInfo.getEmergency_contact_2() != null && !userInfo.getEmergency_contact_2().equalsIgnoreCase("null")) {
                String[] contact = userInfo.getEmergency_contact_2().split("\\|");
                if (contact.length > 0 && !contact[0].trim().isEmpty()) {
                    binding.etMobile2.setText(contact[0]);
                }

                if (contact.length > 1 && !contact[1].trim().isEmpty()) {
                    binding.etName2.setText(contact[1]);
                }
                try {
                    if (contact.length > 2 && !contact[2].trim().isEmpty()) {
                        binding.ccpMobile2.setCountryForPhoneCode(Integer.parseInt(contact[2]));
                    }

                } catch (Exception e) {

                }
            }
            if (userInfo.getEmergency_contact_3() != null && !userInfo.getEmergency_contact_3().equalsIgnoreCase("null")) {
                String[] contact = userInfo.getEmergency_contact_3().split("\\|");
                if (contact.length > 0 && !contact[0].trim().isEmpty()) {
                    binding.etMobile3.setText(contact[0]);
                }

                if (contact.length > 1 && !contact[1].trim().isEmpty()) {
                    binding.etName3.setText(contact[1]);
                }
                try {
                    if (contact.length > 2 && !contact[2].trim().isEmpty()) {
                        binding.ccpMobile3.setCountryForPhoneCode(Integer.parseInt(contact[2]));
                    }

                } catch (Exception e) {

                }
            }
        }

    }

    /**
     * Slots 2 and 3 are sent as a single space when null, and the same values are stored locally
     * on success.
     */
    private void UpdateEmergency(String contact1, String contact2, String contact3) {
        Map<String, String> params = new HashMap<>();
        // The credentials come from the controller's current logged user rather than the userInfo
        // field.
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("emergency_contact_1", contact1);
        params.put("emergency_contact_2", contact2 == null ? " " : contact2);
        params.put("emergency_contact_3", contact3 == null ? " " : contact3);

        // hideProgress is the first step of the callback, so the spinner is cleared on both
        // success and failure.
        showProgress();

        WebService.executeRequest(this, params, "https://rides.example/api/v1/userapi/updateuserprofile?", (response, isSuccess, error) -> {

            hideProgress();

            // The local user gets exactly the strings that were sent and is saved, so reopening
            // this screen prefills them. If no user is logged in, nothing is saved and the screen
            // stays open.
            if (isSuccess) {
                User userInfo = controller.getLoggedUser();
                if (userInfo != null) {

                    userInfo.setEmergency_contact_1(contact1);
                    userInfo.setEmergency_contact_2(contact2 == null ? " " : contact2);
                    userInfo.setEmergency_contact_3(contact3 == null ? " " : contact3);

                    this.userInfo = userInfo;

                    controller.saveLoggedUser(userInfo);

                    Toast.makeText(getApplication(), Localizer.getLocalizerString("k_r35_s1_updated_success"), Toast.LENGTH_LONG).show();
                    // finish closes the screen even in first-time mode, because it does not go
                    // through onBackPressed.
                    this.finish();
                }


            } else {
                // Every failure shows the same network error and keeps what the user typed.
                Toast.makeText(this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
            }

        });

    }

    /**
     * In first-time mode the back press is swallowed, and the hidden back arrow also routes here.
     */
    @Override
    public void onBackPressed() {
        if (!isFirstTime)
            super.onBackPressed();
    }
}
