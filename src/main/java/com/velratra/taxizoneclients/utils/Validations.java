/*
 * Static input checks. checkNull treats null, the empty string and the literal text "null" as
 * absent. isValidateUpdatePassword checks two password fields against a configured minimum length
 * and then against each other.
 */
package com.velratra.taxizoneclients.utils;

import android.content.Context;
import android.widget.EditText;

import com.velratra.taxizoneclients.app.Controller;

import java.util.Locale;

public class Validations {
    public static boolean checkNull(String value) {
        try
        {
            // The literal text "null" counts as absent, as do null and the empty string.
            return (value != null && !value.equals("") && !value.equals("null"));
        }
        catch (Exception ignored)
        {
        }
        return false;
    }

    /**
     * Runs three checks in order and stops at the first failure: password length, confirm-field
     * length, then equality. Each passed check clears that field's error. The minimum comes from
     * the min_password_length constant, and a non-integer value makes parseInt throw
     * NumberFormatException.
     */
    public static boolean isValidateUpdatePassword(Context context, EditText editextPwd, EditText editextcPwd) {
        if (editextPwd.getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            editextPwd.setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"),Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
            return false;
        } else editextPwd.setError(null);


        if (editextcPwd.getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            editextcPwd.setError(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"));
            return false;
        } else editextcPwd.setError(null);


        if (!editextPwd.getText().toString().equals(editextcPwd.getText().toString())) {
            editextcPwd.setError(Localizer.getLocalizerString("k_42_s6_password_not_matched"));
            return false;
        } else editextcPwd.setError(null);

        return true;
    }
}
