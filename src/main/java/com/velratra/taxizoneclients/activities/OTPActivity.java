/*
 * Verifies a one-time SMS code for either sign-up or password reset. The expected code and the
 * user's details arrive as intent extras from the previous screen. An accepted code either opens
 * the password update screen (reset flow) or signs in through the Controller's Firebase login,
 * posts the registration to the backend and opens the home screen (sign-up flow). Two
 * CountDownTimers run alongside: a 30-second resend countdown and a 5-minute page limit. Both
 * measure elapsed time from start times stored in controller.pref, so pausing and resuming the
 * screen does not reset them. A contact-us link leads to email support or, when chat is enabled,
 * to an action sheet offering email or chat.
 */
package com.velratra.taxizoneclients.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityOtpBinding;
import com.velratra.taxizoneclients.databinding.FragContactUsActionsheetBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.utils.FirebaseLoginResponseListener;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;
import com.velratra.taxizoneclients.utils.custom.otpView.OtpView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OTPActivity extends BaseCompatActivity {

    private static final String TAG = OTPActivity.class.getSimpleName();
    private ActivityOtpBinding binding;
    private String otp, api_key;
    private String mobileNo_;
    private String f_name_;
    private String l_name_;
    private String email_;
    private String ref_id;
    private String city_id;
    private String u_fbid;
    private String password_;
    private String is_test;
    private String u_country_code;
    private String user_id;
    private Controller controller;
    private String fireId = "";
    private TextView tvSmsIssue;
    private TextView tvContactUs;
    private OtpView otpView;
    private CustomProgressDialog progressDialog;
    private boolean isCalling;

    private TextView reSendOtp;
    private View resendCode;
    private TextView tvResendTimer;

    private boolean isFromResetPassword = false;

    /**
     * Wait before the resend option appears, measured from the stored OTP start time rather than
     * from when the timer object was created.
     */
    private static final long timeCountInMilliSeconds = 30 * 1000;
    /**
     * Absolute limit for the whole screen; once this much time has passed since the stored page
     * start time, the screen closes itself through onBackPressed.
     */
    private static final long TIME_TO_FILL_OTP = 5 * 60 * 1000; // time to fill OTP

    private CountDownTimer countDownTimer;

    /**
     * Resends still allowed. It is decremented on each resend tap and checked when a countdown
     * ends: 2 → resend shown, tap → 1 → shown again, tap → 0 → the issue dialog appears instead,
     * so at most two resends happen.
     */
    private int otpCounter = 2;

    /**
     * Held so showOtpIssueDialog can skip showing a second copy, and so the delayed auto-close can
     * tell whether OK already closed it.
     */
    private AlertDialog otpIssueDialog = null;
    private CountDownTimer otpPageTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without extras every field stays null, and is_test stays null too, which the test-code
        // check in onVerifyCodeButtonTap later calls equalsIgnoreCase on.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            otp = bundle.getString("otp");
            mobileNo_ = bundle.getString("u_phone");
            u_country_code = bundle.getString("u_country_code");
            city_id = bundle.getString("city_id");
            f_name_ = bundle.getString("u_fname");
            l_name_ = bundle.getString("u_lname");
            email_ = bundle.getString("u_email");
            ref_id = bundle.getString("ref_id");
            u_fbid = bundle.getString("u_fbid");
            password_ = bundle.getString("u_password");
            user_id = bundle.getString("user_id");
            api_key = bundle.getString("api_key");
            isFromResetPassword = bundle.getBoolean("isFromResetPassword");
            this.is_test = bundle.getString("is_test");
            // A missing or empty is_test becomes "0", so only an explicit "1" enables the test
            // code.
            this.is_test = Utils.isNullOrEmpty(is_test) ? "0" : is_test;
        }
        progressDialog = new CustomProgressDialog(this);
        controller = Controller.getInstance();

        binding.otpView.requestFocus();

        binding.tvSmsIssue.setText(Localizer.getLocalizerString("k_2_s12_sms_contct"));
        binding.tvContactUs.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));

        binding.tvContactUs.setOnClickListener(view -> {
            if (controller.getConstantsValueForKey("enable_chat").equalsIgnoreCase("1")) {
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(OTPActivity.this);
                actionSheetDialog.show(getSupportFragmentManager(), "SupportOptions");
            } else {
                startEmailSupport();
            }
        });

        binding.backPress.setOnClickListener(view -> onBackPressed());

        // The page start time is saved before the timer starts because each tick reads it back
        // from prefs to measure elapsed time.
        controller.pref.setOtpPageStartTime(Calendar.getInstance().getTimeInMillis());
        startOTPPageTimer();

        // Same pattern for the resend countdown; onResendCodeButtonTap overwrites this stamp to
        // start a fresh 30-second wait.
        controller.pref.setOtpStartTime(Calendar.getInstance().getTimeInMillis());
        startCountDownTimer();

        binding.reSendOtp.setOnClickListener(view -> onResendCodeButtonTap());

        onPinFilled();

        setLocalizeData();

        // When otp_off is "1" no SMS goes out on resend, and the expected code is typed into the
        // view after one second, but only if it is exactly four characters long.
        if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("1")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (otp != null && otp.length() == 4)
                        binding.otpView.setText(otp);
                }
            }, 1000);
        }
    }

    private void setLocalizeData() {
        binding.backPress.setText(Localizer.getLocalizerString("k_r1_s6_verification"));
        binding.weHave.setText(Localizer.getLocalizerString("k_2_s12_we_have_sent_you_an_access_code"));

        binding.nverification.setText(Localizer.getLocalizerString("k_3_s12_via_sms_for_mobile_number_verification"));

        binding.enterSmsMessage.setText(Localizer.getLocalizerString("k_5_s12_by_entering_sms_code_i_agree_with"));

        binding.termsnconditions.setText(Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"));

        binding.reSendOtp.setText(Localizer.getLocalizerString("k_7_s12_resend_code"));

        binding.enterCode.setText(Localizer.getLocalizerString("k_4_s12_enter_code_here"));

        binding.termsnconditions.setOnClickListener(view -> {
            startActivity(new Intent(OTPActivity.this, WebPageActivity.class)
                    .putExtra("url", Controller.getInstance().getConstantsValueForKeyEmpty("tnc"))
                    .putExtra("title", Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")));
        });
    }


    /**
     * Posts the message text and the full phone number (country code followed by number) to the
     * SMS endpoint. Only success gives feedback, a toast; a failed request shows nothing here.
     */
    public void sendOtp(String otp_) {
        Map<String, String> params = new HashMap<>();
        // Parameter "e" carries the current GMT time in milliseconds as returned by the Kotlin
        // helper.
        params.put("e", UtilsKt.getCurrentGMTTimeInMills());
        params.put("msg", otp_);
        params.put("ph", u_country_code + mobileNo_);
        WebService.executeRequest(
                OTPActivity.this,
                params,
                "https://app.ridebooking.example/api/v1/tw_sms",
                true,
                (response, success, error) -> {
                    if (success) {
                        Toast.makeText(OTPActivity.this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the SMS body by filling the localized template with the code and the app title. The
     * reset-password flow uses its own template key.
     */
    private String otpMessage(String otpCode) {
        if (isFromResetPassword) {
            return String.format(Localizer.getLocalizerString("k_r25_s2_reset_otp_message"), otpCode, Localizer.getLocalizerString("k_1_s1_app_title"));
        } else {
            return String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"), otpCode, Localizer.getLocalizerString("k_1_s1_app_title"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already started both timers, and onResume runs right after it; each start
        // method cancels its previous timer first, so only one instance of each is ever running.
        startOTPPageTimer();
        startCountDownTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Timers are cancelled while the screen is hidden; because elapsed time comes from the
        // stored start stamps, onResume picks up where the real clock is rather than restarting
        // the wait.
        stopOTPPageTimer();
        stopCountDownTimer();
    }

    /**
     * The same expected code is resent; no new code is generated here. The counter drops even when
     * otp_off suppresses the SMS.
     */
    public void onResendCodeButtonTap() {
        String message = otpMessage(otp);
        otpCounter--;
        if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
            sendOtp(message);
        }

        // Restamping the start time is what restarts the 30-second wait, since the countdown
        // measures from this stored value.
        controller.pref.setOtpStartTime(Calendar.getInstance().getTimeInMillis());
        startCountDownTimer();
    }

    private void showResendOtpButton() {
        binding.tvResendTimer.setVisibility(View.INVISIBLE);
        // Reached when a countdown ends. With attempts left the resend control appears; with none
        // the issue dialog sends the user back.
        if (otpCounter >= 1) {
            binding.resendCode.setVisibility(View.VISIBLE);
        } else {
            showOtpIssueDialog();
        }

    }

    private void startOTPPageTimer() {
        stopOTPPageTimer();

        // Ticks once a second, but the decision uses the stored page start time. After a resume
        // the timer object restarts with a full five minutes, so the stored stamp is what actually
        // enforces the limit.
        otpPageTimer = new CountDownTimer(TIME_TO_FILL_OTP, 1000) {
            public void onTick(long millisUntilFinished) {
                try {
                    Calendar otpPageStartTime = Calendar.getInstance();
                    otpPageStartTime.setTimeInMillis(controller.pref.getOtpPageStartTime());

                    Calendar nowTime = Calendar.getInstance();

                    // Elapsed milliseconds from the page start to now. Any exception only stops
                    // the timer and leaves the screen open.
                    long time = Utils.getDateIntervalMiliSecond(otpPageStartTime.getTime(), nowTime.getTime());
                    if (time > TIME_TO_FILL_OTP) {
                        stopOTPPageTimer();
                        onBackPressed();
                    }
                } catch (Exception e) {
                    stopOTPPageTimer();
                }
            }

            // Reached when this timer object's own five minutes run out without any tick having
            // closed the screen.
            public void onFinish() {
                stopOTPPageTimer();
                onBackPressed();
            }
        };
        otpPageTimer.start();
    }

    private void stopOTPPageTimer() {
        if (otpPageTimer != null) {
            otpPageTimer.cancel();
            otpPageTimer = null;
        }
    }

    /**
     * Restarts the resend countdown. It cancels any running timer, shows the timer text at once
     * with the resend control hidden, then ticks every 500 ms.
     */
    private void startCountDownTimer() {
        stopCountDownTimer();

        // Failures while writing the initial timer text are ignored so the timer is still created
        // and started.
        try {
            showCountDown(timeCountInMilliSeconds);
        } catch (Exception e) {
        }

        // Each tick compares real elapsed time against 30 seconds. Past that, or on any exception,
        // the resend control or issue dialog is shown and the timer stops; otherwise the remaining
        // time is redrawn.
        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 500) {
            public void onTick(long millisUntilFinished) {
                try {
                    Calendar otpStartTime = Calendar.getInstance();
                    otpStartTime.setTimeInMillis(controller.pref.getOtpStartTime());

                    Calendar nowTime = Calendar.getInstance();

                    // Example: start stamp at 10,000 ms and now at 22,400 ms gives 12,400 ms
                    // elapsed. That is under 30,000, so the countdown is redrawn.
                    long time = Utils.getDateIntervalMiliSecond(otpStartTime.getTime(), nowTime.getTime());
                    if (time > timeCountInMilliSeconds) {
                        showResendOtpButton();
                        stopCountDownTimer();
                    } else {
                        showCountDown(time);
                    }
                } catch (Exception e) {
                    showResendOtpButton();
                    stopCountDownTimer();
                }
            }

            public void onFinish() {
                showResendOtpButton();
                stopCountDownTimer();
            }
        };
        countDownTimer.start();
    }

    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void showCountDown(long time) {
        // Takes elapsed time and converts it to whole seconds remaining. With 12,400 ms elapsed:
        // (30,000 − 12,400) / 1000 = 17, so minutes 0 and seconds 17 are shown as "00:17". The
        // text also shows how many attempts remain.
        int totalSecondsRemaining = (int) ((timeCountInMilliSeconds - time) / 1000);
        long minutes = totalSecondsRemaining / 60;

        long seconds = totalSecondsRemaining - minutes * 60;

        String minutesStr;
        if (minutes < 10) {
            minutesStr = "0" + minutes;
        } else {
            minutesStr = minutes + "";
        }

        String secondsStr;
        if (seconds < 10) {
            secondsStr = "0" + seconds;
        } else {
            secondsStr = seconds + "";
        }

        binding.tvResendTimer.setText(String.format("%s %s:%s \n(%d %s)", Localizer.getLocalizerString("k_s7_timer_msg"), minutesStr, secondsStr, otpCounter,
                Localizer.getLocalizerString("k_2_s12_atmp_reming")));
        // Every redraw hides the resend control again. This matters after a resume, when the
        // control may already be visible.
        binding.resendCode.setVisibility(View.GONE);
        binding.tvResendTimer.setVisibility(View.VISIBLE);
    }


    public void onPinFilled() {
        binding.otpView.setOtpCompletionListener(code -> onVerifyCodeButtonTap());
    }

    private void shareToGMail(String email, String subject, String body) {
        // Null, empty or the literal text "null" are sent as an empty string so the mail app
        // receives no bogus recipient or subject.
        final String youremail = (email == null || email.isEmpty() || email.equalsIgnoreCase("null")) ? "" : email;
        final String yoursubject = (subject == null || subject.isEmpty() || subject.equalsIgnoreCase("null")) ? "" : subject;
        final String yourmessage = body;

        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{youremail});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, yoursubject);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, yourmessage);

        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> dataList = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        // Looks for a handler whose package ends in ".gm" or whose activity name contains "gmail".
        // The loop overwrites best, so the last match in the list wins.
        for (final ResolveInfo info : dataList) {
            if (info.activityInfo.packageName.endsWith(".gm") ||
                    info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
            }
        }

        // With no match the intent keeps no explicit class and the system picks the handler for
        // ACTION_SEND.
        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }

        startActivity(emailIntent);

    }

    private void startEmailSupport() {
        shareToGMail(controller.getSettingsValueForKeyEmpty("support_email"), Localizer.getLocalizerString("k_9_s5_support_subject"), "");
    }

    private void startChatSupportPage() {
        startActivity(new Intent(this, WebPageActivity.class)
                .putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us"))
                .putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat")));
    }

    /**
     * Contact options shown as a frameless translucent dialog: email, chat or cancel. Email and
     * chat close the sheet and then call back into the owning activity.
     */
    public static class ActionSheetDialog extends DialogFragment {
        private FragContactUsActionsheetBinding contactUsActionsheetBinding;
        private OTPActivity activity;

        /**
         * The system uses the no-argument constructor when it recreates the fragment. In that case
         * activity is null until onCreateView fetches it.
         */
        public ActionSheetDialog() {
        }

        public ActionSheetDialog(OTPActivity activity) {
            this.activity = activity;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            contactUsActionsheetBinding = FragContactUsActionsheetBinding.inflate(getLayoutInflater());
            // After recreation the host is taken from getActivity() and cast, so this sheet must
            // only be shown from OTPActivity.
            if (activity == null) {
                activity = (OTPActivity) getActivity();
            }
            handleView();
            return contactUsActionsheetBinding.getRoot();
        }

        public void handleView() {
            contactUsActionsheetBinding.actionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            contactUsActionsheetBinding.actionEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    activity.startEmailSupport();
                }
            });
            contactUsActionsheetBinding.actionChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    activity.startChatSupportPage();
                }
            });

            //localize all data
            contactUsActionsheetBinding.btvNavigation.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));
            contactUsActionsheetBinding.actionEmail.setText(Localizer.getLocalizerString("k_11_s4_email_us"));
            contactUsActionsheetBinding.actionChat.setText(Localizer.getLocalizerString("k_11_s4_chat_us"));
            contactUsActionsheetBinding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // STYLE_NO_FRAME with a translucent theme lets the sheet's own layout draw over the
            // screen without the standard dialog frame.
            int style = STYLE_NO_FRAME, theme = android.R.style.Theme_Translucent;
            setStyle(style, theme);
            setCancelable(true);
        }


    }

    private void showOtpIssueDialog() {
        // Repeated countdown endings, for example after a resume, would otherwise stack dialogs.
        if (otpIssueDialog != null && otpIssueDialog.isShowing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(OTPActivity.this);
        builder.setCancelable(false);
        builder.setMessage(Localizer.getLocalizerString("k_2_s12_isu_rtry"));
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                otpIssueDialog = null;
                onBackPressed();
            }
        });


        // Any dismissal clears the field, which the delayed auto-close checks before acting.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                otpIssueDialog = null;
            }
        });

        otpIssueDialog = builder.create();
        otpIssueDialog.show();

        // Closes the dialog by itself after 3 seconds and leaves the screen. If OK was pressed
        // first the field is already null, so onBackPressed does not run twice.
        new Handler().postDelayed(() -> {
            if (otpIssueDialog != null) {
                otpIssueDialog.dismiss();
                otpIssueDialog = null;
                onBackPressed();
            }
        }, 3 * 1000);
    }


    private void onVerifyCodeButtonTap() {
        // The typed text is passed through Utils.getUSNumberWithZero before comparison, so the
        // check sees that helper's result rather than the raw input.
        String enteredOTP = Utils.getUSNumberWithZero(binding.otpView.getText().toString());
        // Accepts a code equal to the expected one, ignoring case. The fixed code "9009" is also
        // accepted, but only when otp_off or is_test is "1".
        if (enteredOTP != null && (enteredOTP.equalsIgnoreCase(otp)
                || ((controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("1") || is_test.equalsIgnoreCase("1")) && enteredOTP.equalsIgnoreCase("9009")))) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r11_s6_valid_otp"), Toast.LENGTH_LONG).show();
            // Reset flow: the user id and api key from the extras go to UpdatePassword, and this
            // screen finishes so back does not return to it.
            if (isFromResetPassword) {
                Intent resetPWD = new Intent(Controller.getInstance(), UpdatePassword.class);
                resetPWD.putExtra("whologin", "SingIn");
                resetPWD.putExtra("user_id", user_id);
                resetPWD.putExtra("api_key", api_key);
                startActivity(resetPWD);
                finish();
            } else {
                registerUser();
            }
        } else {
            Toast.makeText(this, Localizer.getLocalizerString("k_r12_s6_invalid_otp"), Toast.LENGTH_LONG).show();
        }
    }


    private void registerUser() {

        // The completion listener can fire again while a registration is in flight. This flag
        // drops those calls until the Firebase or backend response resets it.
        if (isCalling) {
            return;
        }

        isCalling = true;
        final Map<String, String> params = new HashMap<>();
        params.put("u_fname",f_name_);
        params.put("u_lname",l_name_);
        // Optional fields are added only when non-blank, so the backend never receives empty
        // email, referral or city values.
        if (email_ != null && (!email_.trim().isEmpty()))
            params.put("u_email",email_);
        if (ref_id != null && (!ref_id.trim().isEmpty()))
            params.put("ref_id",ref_id);
        params.put("u_phone",mobileNo_);
        if (city_id != null && (!city_id.trim().isEmpty()))
            params.put("city_id",city_id);
        params.put("c_code", u_country_code);
        // u_fbid is added whenever it is non-null, even if empty; the same null test later sets
        // isSyncUserInFireBase.
        if (u_fbid != null) {
            params.put("u_fbid",u_fbid);
        }
        params.put("u_password", password_);
        // Device token and type are sent together and only when a token is available.
        String deviceToken = getSaveDiceToken();
        if (deviceToken != null) {
            params.put("u_device_token",deviceToken);
            params.put("u_device_type","Android");
        }
        System.out.println("Params : " + params.keySet());

        progressDialog.showDialog();
        String emailId = email_;
        // Firebase login needs an email. When none is given, or it is the text "null", one is
        // built from the phone number and a fixed mail domain.
        if (emailId == null || emailId.trim().isEmpty() || emailId.equalsIgnoreCase("null")) {
            emailId = mobileNo_ +"@gmail.com";
        }
        controller.firebaseLogin(emailId, new FirebaseLoginResponseListener() {
            @Override
            public void onResponseSuccess(FirebaseAuth auth) {
                // Registration goes on only after Firebase sign-in succeeds; a failure resets
                // isCalling and the dialog so the user can retry by entering the code again.
                afterFirebaseRegister(auth, params, u_fbid != null);
            }

            @Override
            public void onResponseFailure(Exception e) {
                isCalling = false;
                progressDialog.dismiss();
                if (e != null) {
                    Log.e(TAG, "onComplete: " + e.getMessage(), e);
                }
                Toast.makeText(controller, "Authentication failed.", Toast.LENGTH_SHORT).show();

            }
        });
    }


    private void afterFirebaseRegister(FirebaseAuth mAuth, Map<String, String> params, boolean isSyncUserInFireBase) {
        FirebaseUser currentUser = mAuth.getCurrentUser();
        // The Firebase uid is sent as fire_id, which links the backend account to the signed-in
        // Firebase user. Without a current user nothing is posted.
        if (currentUser != null) { //Create a account of user in backend
            params.put("fire_password", "FIRE_PASSWORD_PLACEHOLDER");
            params.put("fire_id", currentUser.getUid());
            // is_password_required is sent only when a password arrived in the extras.
            if (!Utils.isNullOrEmpty(password_)) {
                params.put("is_password_required", "1");
            }

            WebService.executeRequest(OTPActivity.this, params, "https://app.ridebooking.example/api/v1/userapi/phregistration?", (result, success, error) -> {
                // The busy flag and progress dialog are reset on every response, success or not,
                // so a failed request allows another attempt.
                progressDialog.dismiss();
                isCalling = false;
                if (success) {//Registration Success
                    User loginUser = User.parse(result.toString());
                    // The response is parsed once here only to check that it holds a user;
                    // login_Progress parses the same text again and does nothing if parsing yields
                    // null.
                    if (loginUser != null) {
                        login_Progress(result.toString(), isSyncUserInFireBase);
                    }
                }
            });
        } else {
            isCalling = false;
            progressDialog.dismiss();
            Log.d(TAG, "onComplete: no user logged in");
        }
    }


    public void login_Progress(String response, final boolean isSyncUserInFireBase) {
        // The parsed user is saved through the Controller before the home screen starts, so that
        // screen finds a logged-in user.
        final User user = User.parse(response.toString());
        if (user != null) {
            controller.saveLoggedUser(user);

            Intent intent = new Intent(OTPActivity.this, Utils.getHomeScreenClass());
            intent.putExtra("whologin", "SingIn");
            intent.putExtra("password", password_);
            // CLEAR_TOP with NEW_TASK, followed by finishAffinity, removes the sign-up screens, so
            // back from home does not return to OTP entry.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finishAffinity();
        }
    }

}
