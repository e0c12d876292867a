/*
 * Overlay panel that asks the logged-in user to type the last digits of their phone number before
 * account deletion goes ahead. The constructor wires localized labels and click handlers through
 * init; show and hide toggle the root's visibility and move focus and the keyboard after a delay
 * on the main looper, and a correct entry is reported through TripOtpViewCallBack.
 */
package com.velratra.taxizoneclients.utils.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.LayoutDeleteProfileConfirmBinding;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.custom.otpView.OtpView;

public class DeleteAccountView {
    private final Activity activity;
    private final TripOtpViewCallBack callback;
    private final LayoutDeleteProfileConfirmBinding binding;
    private Button btnVerifyOtp;
    private OtpView otpView;

    public DeleteAccountView(Activity activity, TripOtpViewCallBack callback, LayoutDeleteProfileConfirmBinding binding) {
        // Returning true consumes every touch on the root, so taps do not reach views beneath the
        // overlay while it is visible.
        binding.getRoot().setOnTouchListener((v, event) -> true);
        this.binding = binding;
        this.activity = activity;
        this.callback = callback;
        init();
    }

    private void init() {


        binding.tvTPPTitle.setText(Localizer.getLocalizerString("k_s7_mo_verfy"));
        binding.btnVerifyOtp.setText(Localizer.getLocalizerString("k_s7_verfy"));

        binding.tvOtpLabel.setText(HtmlCompat.fromHtml(Localizer.getLocalizerString("k_s7_ms_last4"), HtmlCompat.FROM_HTML_MODE_COMPACT));

        binding.tvOtpLabel.setMovementMethod(LinkMovementMethod.getInstance());
        binding.btnVerifyOtp.setOnClickListener(v -> {
            // The OTP view's text goes through Utils.getUSNumberWithZero before the suffix check
            // below.
            String otpCodeString = Utils.getUSNumberWithZero(binding.otpView.getText().toString());
            User loggedUser = Controller.getInstance().getLoggedUser();
            // With no logged user or no stored phone, the click does nothing at all, not even a
            // toast.
            if (loggedUser != null && !Utils.isNullOrEmpty(loggedUser.getUPhone())) {
                // This is a suffix match. For phone "5551234", input "1234" passes. Empty or
                // shorter input is rejected explicitly, so at least the last four digits must match.
                if (Utils.isNullOrEmpty(otpCodeString) || otpCodeString.length() < 4 || !loggedUser.getUPhone().endsWith(otpCodeString)) {
                    Toast.makeText(activity, Localizer.getLocalizerString("k_s7_vld_last4"), Toast.LENGTH_SHORT).show();
                } else {
                    callback.onValidInputEnteredForDeleteAccount();
                }

            }
        });
        binding.ivClose.setOnClickListener(view -> hide());
    }

    public void hide() {
        Utils.hideKeyboard(activity);
        binding.otpView.setText("");
        binding.otpView.clearFocus();
        binding.getRoot().setVisibility(View.GONE);
        // A second hideKeyboard runs 250 ms later on the main looper, after the root is gone; any
        // exception in that delayed call is swallowed.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (activity != null) {
                    Utils.hideKeyboard(activity);
                }
            } catch (Exception e) {
            }
        }, 250);
    }

    public void show() {
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.otpView.setText("");
        // Focus and the keyboard are requested 500 ms after the root becomes visible; failures in
        // the delayed call are ignored.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (activity != null) {
                    binding.otpView.requestFocus();
                    Utils.showKeyboard(activity, binding.otpView);
                }
            } catch (Exception e) {
            }
        }, 500);
    }

    /**
     * Visibility is the only state kept, so INVISIBLE counts as not showing.
     */
    public boolean isShowing() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    /**
     * Also used by DeleteAccountWOPView; it is called once for each click that passes validation.
     */
    public interface TripOtpViewCallBack {
        void onValidInputEnteredForDeleteAccount();
    }
}
