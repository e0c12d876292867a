/*
 * Shows and edits the logged-in rider's profile. The form is filled from the User held by
 * Controller, and edits are checked before being posted through WebService to either the profile
 * endpoint or the password endpoint. A switch opens the password fields and sets isPasswordChange,
 * which tells validation whether to check passwords. A picked image is cropped through
 * filePickerHelper, uploaded as base64, and then the profile is reloaded and saved. Account
 * deletion goes from a confirm dialog to DeleteAccountView, whose callback sends an is_delete
 * request and forces logout when it succeeds.
 */
package com.velratra.taxizoneclients.activities;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityEditProfileBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.custom.DeleteAccountView;
import com.velratra.taxizoneclients.utils.custom.DeleteAccountWOPView;
import com.android.volley.VolleyError;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the DeleteAccountView callback, so the deletion view calls back into
 * onValidInputEnteredForDeleteAccount once its own input is accepted.
 */
public class EditProfileActivity extends BaseCompatActivity implements DeleteAccountView.TripOtpViewCallBack {
    protected static final String TAG = "EditProfileActivity";
    private ActivityEditProfileBinding binding;
    private Controller controller;
    /**
     * Holds the switch state. It is written only by the switch listener and read by saveProfile to
     * decide whether validation covers the password fields.
     */
    private boolean isPasswordChange;

    /**
     * Deletion overlays bound to included layouts. onBackPressed checks both before leaving the
     * screen.
     */
    private DeleteAccountView deleteAccountView;
    private DeleteAccountWOPView deleteAccountWOPView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Tapping the photo starts image selection. The picked image comes back through
        // onStorageImageResult or onCameraImageResult below.
        binding.profileImg.setOnClickListener(v -> filePickerHelper.selectImage());

        // The password section starts hidden and is shown only while the switch is checked.
        binding.editChangePasswordLayout.setVisibility(View.GONE);

        // Keeps the section's visibility and the isPasswordChange flag in step with the switch.
        binding.editSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.editChangePasswordLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            this.isPasswordChange = isChecked;
        });

        controller = (Controller) getApplication();

        // The referral id row is shown only when WebService.check("erf") returns true.
        binding.refId.setVisibility(WebService.check("erf") ? View.VISIBLE : View.GONE);
        // Builds the label, a space, then the app prefix and the user id with nothing between
        // them. For example, prefix "TZ" and id "42" give "<label> TZ42".
        String refId = String.format(Localizer.getLocalizerString("k_2_s6_referral_id_col") + " %s%s", controller.getConstantsValueForKeyEmpty("u_app_prefix"), controller.getLoggedUser().getUserId());
        binding.refId.setText(refId);
        // Runs after controller is assigned, because setUserInfo reads the logged user from it.
        setUserInfo();

        // The city row is shown only when more than one city is configured. With zero or one city
        // it stays hidden.
        if (controller.getCities().size() > 1)
        {
            binding.layoutCity.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.layoutCity.setVisibility(View.GONE);
        }

        binding.layoutPassword.setVisibility(View.GONE);
        // The mobile field is read-only here, and updateProfile never sends a phone number.
        binding.tilMobile.setEnabled(false);

        // Strips spaces from the current password as the user types. The setText call fires this
        // watcher again, but the second pass finds no spaces and stops. The cursor is then moved
        // to the end: "ab c" becomes "abc" with the cursor at 3.
        binding.tilCurrentPassword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();

                if (str.length() > 0 && str.contains(" ")) {
                    binding.tilCurrentPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    str = str.replaceAll(" ", "");
                    binding.tilCurrentPassword.getEditText().setText(str);
                    binding.tilCurrentPassword.getEditText().setSelection(str.length());
                }
            }
        });

        // Same space-stripping rule for the new password field.
        binding.tilNewPassword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();

                if (str.length() > 0 && str.contains(" ")) {
                    binding.tilNewPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    str = str.replaceAll(" ", "");
                    binding.tilNewPassword.getEditText().setText(str);
                    binding.tilNewPassword.getEditText().setSelection(str.length());
                }
            }
        });

        // Same space-stripping rule for the confirm password field.
        binding.tilConfirmPassword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();

                if (str.length() > 0 && str.contains(" ")) {
                    binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    str = str.replaceAll(" ", "");
                    binding.tilConfirmPassword.getEditText().setText(str);
                    binding.tilConfirmPassword.getEditText().setSelection(str.length());
                }
            }
        });

        binding.recancel.setOnClickListener(v -> onBackPressed());

        // Save runs validation first and sends the request only if every checked field passes.
        binding.editBtSave.setOnClickListener(this::saveProfile);

        setLocalizeData();

        binding.btnDeleteAccount.setText(Localizer.getLocalizerString("k_s7_dte_ac"));

        // Both deletion views get this activity as their callback and their own included layout.
        deleteAccountView = new DeleteAccountView(this, this, binding.deleteProfileConfirmIncludeId);
        deleteAccountWOPView = new DeleteAccountWOPView(this, this, binding.deleteProfileWopConfirmIncludeId);

        binding.btnDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteAccountPopup();
            }
        });
    }

    /**
     * Set while a deletion request is in flight, so a second confirmation cannot send a duplicate
     * request. Only the deletion path reads or writes it.
     */
    private boolean isUpdatingProfile = false;

    /**
     * The dialog cannot be cancelled by tapping outside, so the user must pick yes or no. Yes
     * dismisses it and opens the deletion view.
     */
    public void showDeleteAccountPopup()
    {
        androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(Localizer.getLocalizerString("k_s7_dte_ac_alrt"));
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.dismiss();

                if (deleteAccountView != null)
                {
                    deleteAccountView.show();
                }
            }
        });

        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Sends the deletion request to the profile endpoint. It returns at once if an earlier
     * deletion request has not answered yet.
     */
    @Override
    public void onValidInputEnteredForDeleteAccount() {

        if (isUpdatingProfile) return;

        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        // The is_delete flag, together with the usual key and user id, is what marks this request
        // as a deletion.
        params.put("is_delete", "1");

        showProgress();
        // The flag is raised only after the progress is shown. The response handler clears it
        // before branching, so a failed attempt can be retried.
        isUpdatingProfile = true;

        WebService.executeRequest(this, params, "https://app.rideservice.example/api/v1/userapi/updateuserprofile?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError err) {
                hideProgress();
                isUpdatingProfile = false;

                if (isSuccess) {

                    // On success the controller logs the user out; the screen does nothing else.
                    controller.forceLogout();
                }
                else
                {
                    try
                    {
                        // If the error has no network response this line throws, and the catch
                        // below shows the internet error message to the user.
                        String responseBody = new String( err.networkResponse.data);
                        JSONObject data = new JSONObject(responseBody);
                        // parse the data as a JSONObject
                        String msg = data.optString("message", Localizer.getLocalizerString("k_28_s2_internet_error"));

                        if (msg != null)
                        {
                            Toast.makeText(EditProfileActivity.this, Localizer.getLocalizerString(""+msg), Toast.LENGTH_LONG).show();
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        Toast.makeText(EditProfileActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Back closes an open overlay first: the deletion view, then the other deletion view. Only
     * when neither is showing does the activity handle Back normally.
     */
    @Override
    public void onBackPressed() {
        if (deleteAccountView != null && deleteAccountView.isShowing()) {
            deleteAccountView.hide();
        } else if (deleteAccountWOPView != null && deleteAccountWOPView.isShowing()) {
            deleteAccountWOPView.hide();
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Sets every field's hint and placeholder from Localizer keys.
     */
    private void setLocalizeData() {
        binding.tilFirstName.setHint(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.tilLastName.setHint(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_2_s1_mobile_number_hint"));
        binding.tilCity.setHint(Localizer.getLocalizerString("k_18_s6_city"));

        binding.tilFirstName.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_fname_hint"));
        binding.tilLastName.setPlaceholderText(Localizer.getLocalizerString("k_4_s2_lname_hint"));
        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.tilCity.setPlaceholderText(Localizer.getLocalizerString("k_18_s6_city"));

        binding.tilCurrentPassword.setHint(Localizer.getLocalizerString("k_20_s6_current_password"));
        binding.tilNewPassword.setHint(Localizer.getLocalizerString("k_21_s6_new_password"));
        binding.tilConfirmPassword.setHint(Localizer.getLocalizerString("k_13_s2_confirm_password"));

        binding.tilCurrentPassword.setPlaceholderText(Localizer.getLocalizerString("k_20_s6_current_password"));
        binding.tilNewPassword.setPlaceholderText(Localizer.getLocalizerString("k_21_s6_new_password"));
        binding.tilConfirmPassword.setPlaceholderText(Localizer.getLocalizerString("k_13_s2_confirm_password"));

        binding.tvEditProfileUpdatePass.setText(Localizer.getLocalizerString("k_19_s6_update_password"));

        binding.editBtSave.setText(Localizer.getLocalizerString("k_34_s6_save"));
    }

    /**
     * Fills the form from the stored user. Any exception, such as a rating that will not parse, is
     * caught and logged. That leaves the fields after the failing step unset, for example the
     * profile image.
     */
    public void setUserInfo() {
        try {
            User user = controller.getLoggedUser();
            binding.tilFirstName.getEditText().setText(user.getUFname());
            binding.tilLastName.getEditText().setText(user.getULname());
            binding.editEmail.setText(user.getUName(true));

            binding.mobileTitle.setText(Utils.getUserPhoneEmail(user));

            String phoneNumber = user.getUPhone();
            user.getUPhone();

            if (!Utils.isNullOrEmpty(user.getC_code()))
            {
                // Prepends "+" and the country code only when a code is present. For example, code
                // "44" and phone "7000000000" show as "+447000000000".
                phoneNumber = "+" + user.getC_code() + phoneNumber;
                user.getC_code();
                user.getUPhone();
            }


            binding.tilMobile.getEditText().setText(phoneNumber);
            binding.tilCity.getEditText().setText(controller.getCityName(user.getCity_id()));
            binding.tilEmail.getEditText().setText(user.getUEmail());
            // Float.parseFloat throws on a null or non-numeric rating, which jumps to the catch
            // before the image is set.
            binding.ratingBar1.setRating(Float.parseFloat(user.getRating()));

            // The image address is the fixed base joined directly to the user's stored image path.
            binding.profileImg.setImageURI("https://image.rideservice.example/originals/" + user.getUProfileImagePath());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves exactly like the Back key, including closing any open deletion overlay.
     */
    public void onCancel(View view) {
        onBackPressed();
    }

    /**
     * Validation uses isPasswordChange, while updateProfile reads the switch directly. The
     * listener keeps the two equal.
     */
    public void saveProfile(View view) {

        boolean isVaildate = isVaildateEditProfile(isPasswordChange);
        if (isVaildate) {
            updateProfile();
        }
    }

    /**
     * Checks first name, last name and email, then the passwords if asked, in that order. The
     * first failing field gets an error and false is returned at once. Fields that pass have their
     * error cleared on the way.
     */
    public boolean isVaildateEditProfile(boolean checkPassword) {
        boolean isVlidate = false;
        String first_name = binding.tilFirstName.getEditText().getText().toString();

        if (first_name.length() == 0) {
            binding.tilFirstName.getEditText().setError(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"));
            return isVlidate;
        } else {
            binding.tilFirstName.getEditText().setError(null);
        }
        String last_name = binding.tilLastName.getEditText().getText().toString();

        if (last_name.length() == 0) {
            binding.tilLastName.getEditText().setError(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"));
            return isVlidate;
        } else {
            binding.tilLastName.getEditText().setError(null);
        }

        String email = binding.tilEmail.getEditText().getText().toString();

        // Emptiness is tested on trimmed text, but the pattern is matched against the raw text, so
        // leading or trailing spaces also fail the email check.
        if (email.trim().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.tilEmail.getEditText().setError(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"));
            return isVlidate;
        } else {
            binding.tilEmail.getEditText().setError(null);
        }

        if (checkPassword) {
            String oldpassword = binding.tilCurrentPassword.getEditText().getText().toString();


            // The minimum length is read from the controller constants on every check. For
            // example, with a minimum of 6, "abc12" (length 5) fails, and 6 is put into the format
            // string of the message.
            if (oldpassword.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                binding.tilCurrentPassword.getEditText().setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
                return isVlidate;
            } else {
                binding.tilCurrentPassword.getEditText().setError(null);
            }
            String newpassword = binding.tilNewPassword.getEditText().getText().toString();

            if (newpassword.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                binding.tilNewPassword.getEditText().setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
                return isVlidate;
            } else {
                binding.tilNewPassword.getEditText().setError(null);
            }

            String confirmpassword = binding.tilConfirmPassword.getEditText().getText().toString();


            // A confirmation that is too short gets the "please enter confirm password" message
            // instead of the length message.
            if (confirmpassword.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length")))
            {
                binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"));
                return isVlidate;
            } else {
                binding.tilConfirmPassword.getEditText().setError(null);
            }

            // Runs only after all three length checks pass, and compares the new and confirm texts
            // exactly.
            if (!binding.tilNewPassword.getEditText().getText().toString().equals(binding.tilConfirmPassword.getEditText().getText().toString())) {
                binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_25_s2_password_not_match"));
                return false;
            } else {
                binding.tilConfirmPassword.getEditText().setError(null);
            }
        }
        isVlidate = true;
        return isVlidate;
    }

    /**
     * Sends names and email on every save. When the switch is checked it also adds the current and
     * new passwords and switches to the password endpoint. The device and version fields are sent
     * either way.
     */
    private void updateProfile() {
        showProgress();
        String url = "https://app.rideservice.example/api/v1/userapi/updateuserprofile?";
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("u_fname", binding.tilFirstName.getEditText().getText().toString().trim());
        params.put("u_lname", binding.tilLastName.getEditText().getText().toString().trim());
        params.put("u_email", binding.tilEmail.getEditText().getText().toString().trim());
        if (binding.editSwitch.isChecked()) {
            params.put("u_password", binding.tilCurrentPassword.getEditText().getText().toString());
            params.put("new_password", binding.tilNewPassword.getEditText().getText().toString());
            url = "https://app.rideservice.example/api/v1/userapi/updateuserpassword?";
        }
        params.put("user_id", controller.getLoggedUser().getUserId());
        // The device description is brand, product and model joined by spaces. os_ver is the SDK
        // level as a string, and app_ver is a fixed string.
        params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
        params.put("os_ver", "" + Build.VERSION.SDK_INT);
        params.put("app_ver", "2.1.3");
        // On success the cached user is updated from the form and saved, the form is refilled, a
        // toast matching the switch is shown, and the password fields are cleared.
        WebService.executeRequest(this, params, url, (response, isSuccess, err) -> {
            hideProgress();
            if (isSuccess) {

                User profileObj = controller.getLoggedUser();
                if (profileObj != null) {
                    profileObj.setUFname(binding.tilFirstName.getEditText().getText().toString().trim());
                    profileObj.setULname(binding.tilLastName.getEditText().getText().toString().trim());
                    // Stores back whatever getUName(true) returns once the new first and last
                    // names are set.
                    profileObj.setUName(profileObj.getUName(true));
                    profileObj.setUEmail(binding.tilEmail.getEditText().getText().toString().trim());
                    controller.saveLoggedUser(profileObj);
                    setUserInfo();

                    if (binding.editSwitch.isChecked())
                    {
                        // The toast uses the application context.
                        Toast.makeText(EditProfileActivity.this.getApplication(), Localizer.getLocalizerString("k_c_s1_update_password"), Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toast.makeText(EditProfileActivity.this.getApplication(), Localizer.getLocalizerString("k_24_s6_profile_updated_sucessfully"), Toast.LENGTH_LONG).show();
                    }


                    // Clearing the password fields means a later save with the switch still on
                    // needs the passwords typed again.
                    if (binding.editSwitch.isChecked()) {
                        binding.tilNewPassword.getEditText().setText("");
                        binding.tilCurrentPassword.getEditText().setText("");
                        binding.tilConfirmPassword.getEditText().setText("");
                    }
                }

            } else {
                try {
                    // If the error or its response is null, or the body has no message key
                    // (getString throws), control goes to the catch and the internet-error toast.
                    // "Password Not Match", in any case, maps to the old-password message. Any
                    // other message is used as a Localizer key.
                    String responseBody = new String(err.networkResponse.data);
                    JSONObject data = new JSONObject(responseBody);
                    // parse the data as a JSONObject
                    String msg = data.getString("message");
                    if (msg != null) {
                        if (msg.equalsIgnoreCase("Password Not Match")) {
                            Toast.makeText(EditProfileActivity.this, Localizer.getLocalizerString("k_43_s6_old_Password_is_not_currect"), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(EditProfileActivity.this, Localizer.getLocalizerString("" + msg), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (binding.editSwitch.isChecked()) {
                            Toast.makeText(EditProfileActivity.this, Localizer.getLocalizerString("k_43_s6_old_Password_is_not_currect"), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(EditProfileActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // These two items are consumed here with no other effect. Any other item goes to the
        // default handling.
        if (id == R.id.done1 || id == R.id.pback) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Compresses the bitmap to JPEG and encodes it as base64 for the user_image field. On success
     * the profile is reloaded; on failure only the progress is hidden.
     */
    private void updateProfileImage(Bitmap image) {
        showProgress();
        String base64Str = Utils.getEncoded64ImageStringFromBitmap(image, Bitmap.CompressFormat.JPEG);

        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_image", base64Str);
        params.put("image_type", "jpg");
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
        params.put("os_ver", "" + Build.VERSION.SDK_INT);
        params.put("app_ver", "2.1.3");
        WebService.executeRequest(this, params, "https://app.rideservice.example/api/v1/userapi/updateuserprofile?", (response, isSuccess, err) -> {
            hideProgress();
            if (isSuccess) {
                reSignIn();
            }
        });
    }

    /**
     * Fetches the profile from the server and replaces the cached user with the parsed result. If
     * parsing returns null, the cache and form stay unchanged.
     */
    private void reSignIn() {
        showProgress();
        controller.getUserProfile((response, isSuccess, err) -> {
            hideProgress();
            if (isSuccess) {
                User user = User.parse(response.toString());
                if (user != null) {
                    controller.saveLoggedUser(user);
                    setUserInfo();
                }
            }
        });
    }

    /**
     * A gallery pick is cropped only if the helper holds a bitmap. The picked uri is passed with
     * false.
     */
    @Override
    public void onStorageImageResult(Uri uri) {
        if (filePickerHelper.getPictureBitmap() != null) {
            filePickerHelper.cropImage(false, uri);
        }
    }

    /**
     * A camera shot is cropped only when both the bitmap and the temp file path exist. It is
     * passed as true with no uri.
     */
    @Override
    public void onCameraImageResult() {
        if (filePickerHelper.getPictureBitmap() != null && filePickerHelper.getTempCameraImagePath() != null) {
            filePickerHelper.cropImage(true, null);
        }
    }

    /**
     * Shows the cropped temp file as the photo right away, then uploads the helper's bitmap. The
     * form is refreshed again once the upload and reload succeed.
     */
    @Override
    public void onCropImageResult() {
        if (filePickerHelper.getPictureBitmap() != null && filePickerHelper.getTempCameraImagePath() != null) {
            binding.profileImg.setImageURI(Uri.fromFile(new File(filePickerHelper.getTempCameraImagePath())));
            updateProfileImage(filePickerHelper.getPictureBitmap());
        }
    }
}
