/*
 * Screen that creates, edits, deletes or only shows one passenger record, picking its mode from
 * the intent extra it was started with. onCreate localizes the labels, fills the gender spinner
 * and wires the birth-date picker. For the update and view extras it copies the passed Passenger
 * into the form and toggles the add, update and remove buttons. Add and update first run
 * validateData, then post the form fields with the logged user's API key through WebService;
 * remove posts only the key and the passenger id. The isCalling flag blocks a second request until
 * the current one's callback runs, and a successful reply closes the screen.
 */
package com.velratra.taxizoneclients.modules.recurringModule;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.AddPassengerActivityBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.modules.recurringModule.model.Passenger;
import com.velratra.taxizoneclients.modules.rentalOutstationModule.adapter.CustomSpinnerAdapter;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AddPassengerActivity extends BaseCompatActivity {

    private static final String TAG = "AddPassengerActivity";
    private AddPassengerActivityBinding binding;
    private Controller controller;
    /**
     * Record being updated or viewed; it stays null in add mode, where the update and remove
     * buttons are hidden, so their passenger.getId() calls are not reached there.
     */
    private Passenger passenger = null;
    /**
     * Localized gender labels shown by the spinner; setPassengerDetails and validateData both rely
     * on this array's order and index positions.
     */
    private String[] genderArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = Controller.getInstance();
        binding = AddPassengerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        binding.cancel.setOnClickListener(view -> AddPassengerActivity.this.onBackPressed());

        // Must run before setPassengerDetails, because it writes the date hint into tvDOB as text,
        // and the stored birth date then replaces it.
        setLocalized();
        genderArray = Utils.getGenderArray();
        binding.spGender.setAdapter(new CustomSpinnerAdapter(AddPassengerActivity.this, R.layout.spinner_text, genderArray));


        binding.tvDOB.setOnClickListener(view -> {

            // YYYY-MM-DD, no dates after today
            Calendar mCurrentDate = Calendar.getInstance();
            int mYear = mCurrentDate.get(Calendar.YEAR);
            int mMonth = mCurrentDate.get(Calendar.MONTH);
            int mDay = mCurrentDate.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog mDatePicker = new DatePickerDialog(AddPassengerActivity.this, (datepicker, selectedyear, selectedmonth, selectedday) -> {

                String month;
                // DatePicker months are zero-based, so selectedmonth 2 becomes m = 3 and is padded
                // to "03"; a day of 9 likewise becomes "09", keeping every part at fixed width.
                int m = (selectedmonth + 1);
                if (m >= 10) {
                    month = m + "";
                } else {
                    month = "0" + m;
                }
                String day;
                int d = selectedday;
                if (d >= 10) {
                    day = d + "";
                } else {
                    day = "0" + d;
                }

                String date = selectedyear + "-" + month + "-" + day;
                binding.tvDOB.setText(date);

            }, mYear, mMonth, mDay);
            mDatePicker.getDatePicker().setMaxDate(new Date().getTime());

            mDatePicker.show();
        });

        // The update extra is checked first, so it wins if both extras are present; update and
        // view mode share the same title key.
        if (getIntent().hasExtra("updatePassenger")) {
            passenger = (Passenger) getIntent().getSerializableExtra("updatePassenger");
            binding.textView14.setText(Localizer.getLocalizerString("k_5_s40_vw_psngrs"));
            setPassengerDetails();
            binding.updateMember.setVisibility(View.VISIBLE);
            binding.addMember.setVisibility(View.GONE);
            binding.removeMember.setVisibility(View.VISIBLE);
        } else if (getIntent().hasExtra("viewPassenger")) {
            passenger = (Passenger) getIntent().getSerializableExtra("viewPassenger");
            binding.textView14.setText(Localizer.getLocalizerString("k_5_s40_vw_psngrs"));
            setPassengerDetails();
            // View mode disables every input and hides all three action buttons, leaving cancel as
            // the only way out.
            binding.spGender.setSelected(false);
            binding.spGender.setEnabled(false);
            binding.etLastName.setEnabled(false);
            binding.etFirstName.setEnabled(false);
            binding.tvDOB.setEnabled(false);
            binding.etSpecialRequirement.setEnabled(false);


            binding.updateMember.setVisibility(View.GONE);
            binding.addMember.setVisibility(View.GONE);
            binding.removeMember.setVisibility(View.GONE);
        } else {
            // Add mode shows only the add button, and the form starts empty apart from the date
            // placeholder text.
            binding.textView14.setText(Localizer.getLocalizerString("k_5_s40_add_psngrs"));
            binding.addMember.setVisibility(View.VISIBLE);
            binding.updateMember.setVisibility(View.GONE);
            binding.removeMember.setVisibility(View.GONE);
        }

        // Listeners are attached in every mode; a hidden button simply cannot be tapped.
        binding.addMember.setOnClickListener(view -> AddPassengerActivity.this.addPassenger());
        binding.updateMember.setOnClickListener(view -> AddPassengerActivity.this.updatePassenger());
        binding.removeMember.setOnClickListener(view -> AddPassengerActivity.this.removePassenger());
    }

    private void setPassengerDetails() {
        if (passenger != null) {
            binding.tvDOB.setText(passenger.getDate_birth());
            binding.etFirstName.setText(passenger.getName());
            binding.etLastName.setText(passenger.getSurname());
            binding.etSpecialRequirement.setText(passenger.getSpecial_requirement());

            // Maps the stored gender value to its localized label and selects the first
            // case-insensitive match; with no match the spinner stays on position 0, which
            // validateData later rejects as no gender chosen.
            for (int i = 0; i < genderArray.length; i++) {
                if (genderArray[i].equalsIgnoreCase(Utils.getGenderLocalizedTextFromValue(passenger.getGender()))) {
                    binding.spGender.setSelection(i);
                    break;
                }
            }
        }
    }


    private void setLocalized() {
        binding.tvNameLabel.setText(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.tvLastNameLabel.setText(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.tvGenderLabel.setText(Localizer.getLocalizerString("k_r7_s2_gender"));
        binding.tvDOBLabel.setText(Localizer.getLocalizerString("k_2_s2_dob"));
        binding.tvSpcReqLabel.setText(Localizer.getLocalizerString("k_3_s2_spcl_rqrmnt"));

        binding.etFirstName.setHint(Localizer.getLocalizerString("k_2_s2_fname_hint"));
        binding.etLastName.setHint(Localizer.getLocalizerString("k_4_s2_lname_hint"));
        // Set as text rather than as a hint, so tvDOB is never empty; validateData compares
        // against this same string to tell that no date was picked.
        binding.tvDOB.setText(Localizer.getLocalizerString("k_2_s2_dob_hint"));
        binding.etSpecialRequirement.setHint(Localizer.getLocalizerString("k_r9_s3_details"));

        binding.addMember.setText(Localizer.getLocalizerString("k_r35_s1_add"));
        binding.updateMember.setText(Localizer.getLocalizerString("k_s40_update"));
        binding.removeMember.setText(Localizer.getLocalizerString("k_r35_s1_delete"));


    }


    /**
     * Checks first name, last name, gender and birth date in that order and stops at the first
     * failure, toasting its message and focusing the field where one is given; names are trimmed
     * here, so all-space input counts as empty.
     */
    private boolean validateData() {
        String name, lastName, gender, date;

        name = binding.etFirstName.getText().toString().trim();
        lastName = binding.etLastName.getText().toString().trim();

        gender = (String) binding.spGender.getSelectedItem();
        date = binding.tvDOB.getText().toString();

        if (name.length() == 0) {
            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"), Toast.LENGTH_LONG).show();
            binding.etFirstName.requestFocus();
            return false;
        } else if (lastName.length() == 0) {
            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"), Toast.LENGTH_LONG).show();
            binding.etLastName.requestFocus();
            return false;
        } else if (gender == null || binding.spGender.getSelectedItemPosition() == 0) {
            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_r17_s2_plz_sel_gndr"), Toast.LENGTH_LONG).show();
            return false;
        } else if (date.length() == 0 || date.equalsIgnoreCase(Localizer.getLocalizerString("k_2_s2_dob_hint"))) {
            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_2_s2_dob_validation"), Toast.LENGTH_LONG).show();
            binding.tvDOB.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * Set just before a request is sent and cleared in its callback whatever the outcome; it is
     * not saved if the activity is recreated.
     */
    boolean isCalling;

    public void addPassenger() {
        if (isCalling)
            return;

        String name, lastName, gender, dob, specialRequirement;
        // Values are read untrimmed, so leading or trailing spaces that pass validation are sent
        // as typed.
        name = binding.etFirstName.getText().toString();
        lastName = binding.etLastName.getText().toString();
        specialRequirement = binding.etSpecialRequirement.getText().toString();
        dob = binding.tvDOB.getText().toString();
        gender = (String) binding.spGender.getSelectedItem();


        if (validateData()) {

            // The member goes into a JSON object keyed by position, here a single entry "1", and
            // that object is sent as its string form in one form field.
            JsonObject member = new JsonObject();
            member.addProperty("name", name);
            member.addProperty("surname", lastName);
            member.addProperty("date_birth", dob);
            member.addProperty("gender", Utils.getGenderValueFromLocalizedText(gender));
            member.addProperty("special_requirement", specialRequirement);

            JsonObject members = new JsonObject();
            members.add("1", member);

            Map<String, String> jsonParams = new HashMap<String, String>();
            jsonParams.put("api_key", controller.getLoggedUser().getApiKey());
            jsonParams.put("members", members + "");

            isCalling = true;
            showProgress();

            WebService.executeRequest(AddPassengerActivity.this,
                    jsonParams,
                    "https://api.ridehail.example/api/v1/memberapi/addmember", (response, success, error) -> {
                        // Progress and the flag are reset on failure too, leaving the form open
                        // for another try; only a success finishes the activity.
                        AddPassengerActivity.this.hideProgress();
                        isCalling = false;

                        if (success) {
                            Log.e("data", "" + response);
                            AddPassengerActivity.this.finish();
                        }
                    });
        }

    }


    public void updatePassenger() {
        if (isCalling)
            return;

        String name, lastName, gender, date, specialRequirement;

        name = binding.etFirstName.getText().toString();
        lastName = binding.etLastName.getText().toString();

        specialRequirement = binding.etSpecialRequirement.getText().toString();
        gender = (String) binding.spGender.getSelectedItem();
        date = binding.tvDOB.getText().toString();


        if (validateData()) {

            JsonObject member = new JsonObject();

            JsonObject members = new JsonObject();
            members.add("1", member);

            // Update sends the fields as flat form parameters next to the record id, unlike
            // addPassenger's nested members string.
            Map<String, String> jsonParams = new HashMap<String, String>();
            jsonParams.put("api_key", controller.getLoggedUser().getApiKey());
            jsonParams.put("name", name);
            jsonParams.put("surname", lastName);
            jsonParams.put("date_birth", date);
            jsonParams.put("gender", Utils.getGenderValueFromLocalizedText(gender));
            jsonParams.put("special_requirement", specialRequirement);
            // passenger is non-null here because the update button is only visible in update mode,
            // where it was read from the intent.
            jsonParams.put("id", passenger.getId());

            isCalling = true;
            showProgress();

            WebService.executeRequest(AddPassengerActivity.this,
                    jsonParams,
                    "https://api.ridehail.example/api/v1/memberapi/updatemember", (response, success, error) -> {
                        AddPassengerActivity.this.hideProgress();
                        isCalling = false;
                        if (success) {
                            Log.e("data", "" + response);
                            AddPassengerActivity.this.finish();
                        }
                    });
        }

    }

    /**
     * Deletes with no validation or confirmation step; relies on passenger having been set in
     * update mode, the only mode that shows the remove button.
     */
    public void removePassenger() {
        if (isCalling)
            return;

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("api_key", controller.getLoggedUser().getApiKey());
        jsonParams.put("id", passenger.getId());

        isCalling = true;
        showProgress();

        WebService.executeRequest(AddPassengerActivity.this,
                jsonParams,
                "https://api.ridehail.example/api/v1/memberapi/removemember", (response, success, error) -> {
                    AddPassengerActivity.this.hideProgress();
                    isCalling = false;
                    if (success) {
                        Log.e("data", "" + response);
                        AddPassengerActivity.this.finish();
                    }
                });

    }

}
