/*
 * Shows a full-screen translucent sheet that offers email support, chat support or cancel, and
 * hands the chosen action back to MainActivity. onCreate sets the style, onCreateView inflates the
 * layout and resolves the activity, and handleView wires the buttons and sets their localized
 * labels.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.velratra.taxizoneclients.databinding.FragContactUsActionsheetBinding;
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity;
import com.velratra.taxizoneclients.utils.Localizer;

public class SupportActionSheetDialog extends DialogFragment {

    private FragContactUsActionsheetBinding binding;
    private MainActivity activity;

    /** Used when the system re-creates the sheet; onCreateView then takes the activity. */
    public SupportActionSheetDialog() {
    }

    public SupportActionSheetDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = FragContactUsActionsheetBinding.inflate(inflater, container, false);
        // After the system re-creates the sheet through the empty constructor the field is null,
        // so the hosting activity is used instead; the cast assumes the host is a MainActivity.
        if (activity == null) {
            activity = (MainActivity) getActivity();
        }
        handleView();
        return binding.getRoot();
    }

    public void handleView() {
        binding.actionCancel.setOnClickListener(v -> dismiss());
        binding.actionEmail.setOnClickListener(v -> {
            // Email and chat dismiss the sheet first and then call into the activity; Cancel only
            // dismisses.
            dismiss();
            activity.startEmailSupport();
        });
        binding.actionChat.setOnClickListener(v -> {
            dismiss();
            activity.startChatSupportPage();
        });
        binding.btvNavigation.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));
        binding.actionEmail.setText(Localizer.getLocalizerString("k_11_s4_email_us"));
        binding.actionChat.setText(Localizer.getLocalizerString("k_11_s4_chat_us"));
        binding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the frameless translucent
        // theme to take effect; setCancelable lets the back key close the sheet.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent);
        setCancelable(true);
    }
}
