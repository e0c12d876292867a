/*
 * Shows the e-mail and password fields and labels them and the two buttons with localized text.
 * Sign-in sends the entered credentials to the login endpoint through WebService. A parsed user is
 * stored as the logged-in user, and the home screen then replaces the activity stack. The
 * forgot-password link opens the Resetpassword activity. tilEmail and tilPassword are assigned in
 * onViewCreated, so login can only run once the view exists.
 */
package com.velratra.taxizoneclients.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.Resetpassword;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Log-in page of the older sign-in/sign-up screen: e-mail and password, or reset the password.
 */
public class SignInFragment extends Fragment {

    private TextInputLayout tilEmail, tilPassword;

    public SignInFragment() {
    }

    public static SignInFragment newInstance(String param1, String param2) {
        SignInFragment fragment = new SignInFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tilEmail = view.findViewById(R.id.tilEmail);
        tilPassword = view.findViewById(R.id.tilPassword);
        tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        tilPassword.setHint(Localizer.getLocalizerString("k_11_s2_password"));
        TextView btnSignIn = view.findViewById(R.id.signin_dones1);
        TextView tvForgotPassword = view.findViewById(R.id.forgotpsw);
        btnSignIn.setText(Localizer.getLocalizerString("k_6_s1_login"));
        tvForgotPassword.setText(Localizer.getLocalizerString("k_1_s3_forgot_password"));
        btnSignIn.setOnClickListener(v -> login());
        tvForgotPassword.setOnClickListener(v -> startActivity(new Intent(getActivity(), Resetpassword.class)));
    }

    private void login() {
        Map<String, String> params = new HashMap<>();
        // The e-mail is trimmed of surrounding spaces, while the password on the next line is sent
        // exactly as typed, spaces included.
        params.put("u_email", tilEmail.getEditText().getText().toString().trim());
        params.put("u_password", tilPassword.getEditText().getText().toString());
        params.put("is_password_required", "1");
        WebService.executeRequest(getActivity(), params, "https://app.rides.example/api/v1/userapi/login?", (response, isSuccess, error) -> {
            // A failed request, or a reply that User.parse turns into null, leaves the screen
            // unchanged.
            User user = isSuccess ? User.parse(response.toString()) : null;
            // getActivity() is null if the fragment was detached while the request ran; in that
            // case the user is neither saved nor moved on.
            if (user != null && getActivity() != null) {
                Controller.getInstance().saveLoggedUser(user);
                // The home screen class comes from Utils and is started with CLEAR_TOP and
                // NEW_TASK. finishAffinity then closes this activity and those below it in the
                // task, so Back cannot return to sign-in.
                startActivity(new Intent(Controller.getInstance(), Utils.getHomeScreenClass()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                getActivity().finishAffinity();
            }
        });
    }
}
