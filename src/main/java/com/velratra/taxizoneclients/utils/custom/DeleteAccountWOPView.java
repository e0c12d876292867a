/*
 * Overlay panel that confirms account deletion by having the user type an exact phrase instead of
 * phone digits. It reuses DeleteAccountView.TripOtpViewCallBack, so a host can answer both panels
 * with one listener. Show and hide toggle the root's visibility and manage focus and the keyboard
 * with delayed main-thread posts.
 */
package com.velratra.taxizoneclients.utils.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.velratra.taxizoneclients.databinding.LayoutDeleteProfileWopConfirmBinding;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;

public class DeleteAccountWOPView {
    private final Activity activity;
    private final DeleteAccountView.TripOtpViewCallBack callback;
    private final LayoutDeleteProfileWopConfirmBinding binding;

    public DeleteAccountWOPView(Activity activity, DeleteAccountView.TripOtpViewCallBack callback, LayoutDeleteProfileWopConfirmBinding binding) {
        // Consuming all touches keeps taps from passing through to views behind the panel.
        binding.getRoot().setOnTouchListener((v, event) -> true);
        this.binding = binding;
        this.activity = activity;
        this.callback = callback;
        init();
    }

    private void init() {


        binding.tvTPPTitle.setText(Localizer.getLocalizerString("k_s7_dte_ac"));
        binding.btnVerifyOtp.setText(Localizer.getLocalizerString("k_r35_s1_delete"));
        binding.etInput.setHint(Localizer.getLocalizerString("k_s7_type"));

        binding.tvOtpLabel.setText(HtmlCompat.fromHtml(Localizer.getLocalizerString("k_s7_dte_me"), HtmlCompat.FROM_HTML_MODE_COMPACT));

        binding.tvOtpLabel.setMovementMethod(LinkMovementMethod.getInstance());
        binding.btnVerifyOtp.setOnClickListener(v -> {
            String input = binding.etInput.getText().toString();
            // The match is exact and case-sensitive against the literal "delete me", so "Delete
            // me" or a trailing space fails; the empty check short-circuits before equals.
            if (Utils.isNullOrEmpty(input) || !input.equals("delete me")) {
                // The toast reuses the instruction string shown in tvOtpLabel rather than a
                // separate error text.
                Toast.makeText(activity, Localizer.getLocalizerString("k_s7_dte_me"), Toast.LENGTH_SHORT).show();
            } else {
                callback.onValidInputEnteredForDeleteAccount();
            }
        });
        binding.ivClose.setOnClickListener(view -> hide());
    }

    public void hide() {
        // Unlike DeleteAccountView.hide, the field is cleared and the root hidden before the first
        // hideKeyboard call; a second call follows 250 ms later.
        binding.etInput.setText("");
        binding.etInput.clearFocus();
        binding.getRoot().setVisibility(View.GONE);
        Utils.hideKeyboard(activity);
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
        binding.etInput.setText("");
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (activity != null) {
                    binding.etInput.requestFocus();
                    Utils.showKeyboard(activity, binding.etInput);
                }
            } catch (Exception e) {
            }
        }, 500);
    }

    public boolean isShowing() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

}
