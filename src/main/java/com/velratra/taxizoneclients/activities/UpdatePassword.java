/*
 * Checks the new password on the device, then sends it to the profile update endpoint for the user
 * in the intent extras. Success shows a toast and closes the screen; failure shows the server's
 * message or a network error and leaves the screen open.
 */
package com.velratra.taxizoneclients.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityUpdatePasswordBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.utils.Localizer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Last step of the OTP-verified password reset: sets a new password for the "user_id" and
 * "api_key" extras.
 */
public class UpdatePassword extends BaseCompatActivity {

    private ActivityUpdatePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdatePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textView14.setText(Localizer.getLocalizerString("k_4_s3_reset_password"));
        binding.tilPassword.setHint(Localizer.getLocalizerString("k_21_s6_new_password"));
        binding.tilConfirmPassword.setHint(Localizer.getLocalizerString("k_13_s2_confirm_password"));
        binding.editBtSave.setText(Localizer.getLocalizerString("k_34_s6_save"));
        binding.recancel.setOnClickListener(v -> finish());
        binding.editBtSave.setOnClickListener(v -> {
            if (isValid()) updatePassword();
        });
    }

    /**
     * Old errors are cleared first so a corrected field doesn't keep a stale message. Only the
     * first failing check is reported: with a minimum of 6, "abc12" fails on length and the
     * confirmation is not compared.
     */
    private boolean isValid() {
        String password = binding.tilPassword.getEditText().getText().toString();
        binding.tilPassword.getEditText().setError(null);
        binding.tilConfirmPassword.getEditText().setError(null);
        // The minimum length comes from the server constant min_password_length, not from the text
        // of the error key.
        if (password.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            binding.tilPassword.getEditText().setError(Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"));
            return false;
        }
        if (!password.equals(binding.tilConfirmPassword.getEditText().getText().toString())) {
            binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_25_s2_password_not_match"));
            return false;
        }
        return true;
    }

    private void updatePassword() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getIntent().getStringExtra("user_id"));
        params.put("api_key", getIntent().getStringExtra("api_key"));
        params.put("u_password", binding.tilPassword.getEditText().getText().toString());
        // These two flags go to the server with the new password, alongside the user id and key
        // taken from the extras.
        params.put("is_password_required", "1");
        params.put("is_send_email", "0");
        showProgress();
        WebService.executeRequest(this, params, "https://app.rides.example/api/v1/userapi/updateuserprofile?", false, (response, isSuccess, error) -> {
            hideProgress();
            if (isSuccess) {
                // The toast uses the application context because finish() follows immediately.
                Toast.makeText(getApplication(), Localizer.getLocalizerString("k_c_s1_update_password"), Toast.LENGTH_LONG).show();
                finish();
            } else {
                // This key is the fallback. If the error body is JSON with a "message" field, that
                // text is passed to Localizer as the key instead; any failure reading the body
                // keeps the fallback.
                String message = "k_8_s1_net_error";
                try {
                    message = new JSONObject(new String(error.networkResponse.data)).getString("message");
                } catch (Exception ignored) {
                }
                Toast.makeText(this, Localizer.getLocalizerString(message), Toast.LENGTH_LONG).show();
            }
        });
    }
}
