package com.velratra.taxizoneclients.grepixutils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.velratra.taxizoneclients.utils.Localizer;

/**
 * Shows a localized alert with the given message; its positive button opens the system wireless
 * settings and its negative button only closes the dialog.
 */
public class GrepixUtils {

    /**
     * Tells the user there is no internet connection and offers the system's network settings.
     */
    public static void dialogcalling(Activity activity, String message) {
        // A null or finishing activity gets no dialog, because a window cannot be shown for an
        // activity that is closing.
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                .setMessage(message)
                .setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting"), (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)))
                .setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), null)
                .show();
    }
}
