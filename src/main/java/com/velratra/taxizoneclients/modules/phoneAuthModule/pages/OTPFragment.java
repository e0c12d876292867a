/*
 * Runs the one-time-code step of phone sign-in. The host passes phone, country code, expected
 * code, email and a test flag through incomingData, which resets the page and starts two timers.
 * One is a 5-minute page timer that sends the user back when it runs out; the other, in phone mode
 * only, is a 30-second countdown after which a resend link appears. Both timers measure elapsed
 * time from start times stored in Controller preferences, so onResume can restart them without
 * losing progress, and onPause stops them. A matching code calls the host's onValidOtpEntered, and
 * once otpCounter runs out a dialog returns to the previous page.
 */
package com.velratra.taxizoneclients.modules.phoneAuthModule.pages;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.FragmentOtpOldBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.modules.phoneAuthModule.PhoneAuthActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.MyClickableSpan;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;
import com.velratra.taxizoneclients.utils.custom.otpView.OtpView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class OTPFragment extends BaseFragment {

    private static final String TAG = "OTPFragment";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    private TextView tvPageHeader;
    private TextView tvPageSubHeader;
    private OtpView otpView;

    private TextView ivForward;

    private TextView tvSmsIssue;
    private TextView tvResendTimer;

    private TextView reSendOtp;

    private TextView tvContactUs;

    private Controller controller;

    private CustomProgressDialog progressDialog;

    private FragmentOtpOldBinding binding;
    /**
     * Filled by incomingData from the host's Bundle. otp is the expected code that validateOtp
     * compares against and that sendOtp sends again.
     */
    String phone = null;
    String cCode = null;
    String otp = null;
    String email = null;
    /**
     * Test flag kept as a string. incomingData may store null here, which validateOtp turns back
     * into "0".
     */
    String is_test = "0";

    /**
     * Resend countdown length: 30,000 ms.
     */
    private static final long timeCountInMilliSeconds = 30 * 1000;
    private CountDownTimer countDownTimer;


    /**
     * Time allowed on the page before it returns to the previous one: 300,000 ms, i.e. 5 minutes.
     */
    private static final long TIME_TO_FILL_OTP = 300 * 1000;
    private CountDownTimer otpPageTimer;

    /**
     * Resends left. incomingData resets it to 2 and each resend tap takes one away.
     * showResendOtpButton shows the link only while the count is at least 1, so 2 resends are
     * allowed before the issue dialog appears.
     */
    private int otpCounter = 2;

    /**
     * The issue dialog currently shown, or null. It prevents duplicate dialogs and tells the
     * delayed auto-dismiss whether OK has already handled the dialog.
     */
    private AlertDialog otpIssueDialog = null;


    public OTPFragment() {

    }

    public static OTPFragment newInstance(String param1, String param2) {
        OTPFragment fragment = new OTPFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


        controller = Controller.getInstance();
        progressDialog = new CustomProgressDialog(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOtpOldBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Builds the resend prompt from two localized strings and makes only the resend part a
        // clickable span. A tap runs onResendCodeButtonTap only when the span reports isClickable.
        Utils.customTextView(binding.reSendOtp,String.format("%s %s", Localizer.getLocalizerString("k_s7_sms_did_sent"), Localizer.getLocalizerString("k_7_s12_resend_code")), Localizer.getLocalizerString("k_7_s12_resend_code"), new MyClickableSpan(true,false,getResources().getColor(R.color.theme)) {
            @Override
            public void onClick(View view) {
                if(isClickable()){
                    onResendCodeButtonTap();
                }
            }
        });

        // The views are cached in fields because the timers, the dialog and incomingData use them
        // outside this method.
        tvPageHeader = binding.tvPageHeader;

        tvPageSubHeader = binding.tvPageSubHeader;

        otpView = binding.otpView;

        ivForward = binding.ivForward;

        reSendOtp = binding.reSendOtp;

        tvSmsIssue = binding.tvSmsIssue;

        tvResendTimer = binding.tvResendTimer;

        tvContactUs = binding.tvContactUs;

        tvPageHeader.setText(Localizer.getLocalizerString("k_s7_vfy_phone"));

        ivForward.setText(Localizer.getLocalizerString("k_s7_verfy"));

        tvSmsIssue.setText(Localizer.getLocalizerString("k_2_s12_sms_contct"));
        tvContactUs.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));
        tvContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instanceof check lets a different host ignore the tap instead of failing the
                // cast.
                if (getActivity() != null && getActivity() instanceof PhoneAuthActivity) {
                    ((PhoneAuthActivity) getActivity()).onSupportButtonClicked();
                }
            }
        });


        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validateOtp();
            }
        });
    }

    /**
     * Passes the entry through Utils.getUSNumberWithZero and accepts it if it equals the expected
     * code, ignoring case. When the otp_off constant or is_test is "1", the fixed literal code is
     * also accepted. A match goes further only when mParam1 is "phone"; a mismatch shows a
     * localized invalid-code toast.
     */
    private void validateOtp() {
        if (getActivity() != null) {
            String filledOtp = Utils.getUSNumberWithZero(otpView.getText().toString());
            // A null or empty flag becomes "0" so that the equalsIgnoreCase call below has a
            // receiver.
            if(Utils.isNullOrEmpty(is_test)){
                is_test = "0";
            }
            if (filledOtp != null && (filledOtp.equalsIgnoreCase(this.otp) || ((controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("1") || is_test.equalsIgnoreCase("1")) && filledOtp.equalsIgnoreCase("9009")))) {
                if (mParam1.equalsIgnoreCase("phone")) {
                    ((PhoneAuthActivity) getActivity()).onValidOtpEntered(phone, this.cCode);
                }
            } else {
                Toast.makeText(controller, Localizer.getLocalizerString("k_r12_s6_invalid_otp"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the stored code again. msg comes from otpMessage, ph is the country code and number
     * joined with no separator, and e is the current GMT time in milliseconds from UtilsKt. The
     * progress dialog stays up until the callback runs; success shows a toast, and failure shows
     * nothing.
     */
    public void sendOtp() {


        String msg = otpMessage(otp);

        Map<String,String> params = new HashMap<>();

        params.put("e", UtilsKt.Companion.getCurrentGMTTimeInMills());
        params.put("msg",msg);
        params.put("ph",cCode+phone);


        progressDialog.showDialog();

        WebService.executeRequest(getActivity(),params, "https://app.example/api/v1/tw_sms",true,(response, success, error) -> {
            progressDialog.dismiss();
            if(success){
                Toast.makeText(controller, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the localized template with the code as the first argument and the app name as the
     * second, in that order.
     */
    private String otpMessage(String otp){
        return String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"),otp, getString(R.string.app_name));
    }

    /**
     * Runs on each arrival at the page. A null Bundle leaves all state untouched and starts no
     * timers.
     */
    @Override
    public void incomingData(Bundle bundle) {
        super.incomingData(bundle);

        if (bundle != null) {
            phone = bundle.getString("phone");
            cCode = bundle.getString("cCode");
            otp = bundle.getString("otp");
            email = bundle.getString("email");

            this.is_test = bundle.getString("is_test");


            // Resets the attempts and clears any earlier entry, then focuses the code view and
            // opens the keyboard.
            otpCounter = 2;
            binding.otpView.setText("");
            binding.otpView.requestFocus();
            Utils.showKeyboard(getActivity(), binding.otpView);

            // The sub-header shows the message, then "+" and the country code joined to the
            // number, with the number styled as a non-clickable span.
            Utils.customTextView(tvPageSubHeader,String.format("%s +%s", Localizer.getLocalizerString("k_s7_sms_sent_msg"), cCode + phone),cCode + phone,new MyClickableSpan(false,false, getResources().getColor(R.color.hint_color_new)) {});


            // The start time is saved before the timer starts, because each tick reads it back
            // from preferences to work out the elapsed time.
            controller.pref.setOtpPageStartTime(Calendar.getInstance().getTimeInMillis());
            startOTPPageTimer();

            // The resend countdown runs only in phone mode.
            if (mParam1.equalsIgnoreCase("phone")) {
                controller.pref.setOtpStartTime(Calendar.getInstance().getTimeInMillis());
                startCountDownTimer();
            }

            // When otp_off is "1", the expected code is typed into the view after 1 second.
            if (this.controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("1")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.otpView.setText(otp);
                    }
                }, 1000);
            }
        }
    }

    /**
     * Cancels any running countdown first so that only one exists, then draws the initial state.
     * Each 500 ms tick measures the time since the stored OTP start rather than using
     * millisUntilFinished, so a timer restarted by onResume keeps the original deadline. Once the
     * elapsed time passes 30,000 ms, or on any error, or when the timer finishes, the resend link
     * replaces the countdown.
     */
    private void startCountDownTimer() {

        stopCountDownTimer();
        try {
            showCountDown(timeCountInMilliSeconds);
        } catch (Exception e) {

        }

        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 500) {

            public void onTick(long millisUntilFinished) {
                try {

                    Calendar startDate = Calendar.getInstance();
                    startDate.setTimeInMillis(controller.pref.getOtpStartTime());

                    Calendar endDate = Calendar.getInstance();

                    long milisecond = Utils.getDateIntervalMiliSecond(startDate.getTime(), endDate.getTime());
                    if (milisecond > timeCountInMilliSeconds) {
                        showResendOtpButton();
                        stopCountDownTimer();
                    } else {
                        showCountDown(milisecond);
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
        }.start();
    }

    /**
     * Works like the resend countdown but with a 1-second tick. If more than 300,000 ms have
     * passed since the stored page start, it stops and leaves the page. An error only stops the
     * timer, while onFinish also leaves the page.
     */
    private void startOTPPageTimer() {
        stopOTPPageTimer();
        otpPageTimer = new CountDownTimer(TIME_TO_FILL_OTP, 1000) {

            public void onTick(long millisUntilFinished) {
                try {

                    Calendar startDate = Calendar.getInstance();
                    startDate.setTimeInMillis(controller.pref.getOtpPageStartTime());

                    Calendar endDate = Calendar.getInstance();

                    long milisecond = Utils.getDateIntervalMiliSecond(startDate.getTime(), endDate.getTime());
                    if (milisecond > TIME_TO_FILL_OTP) {
                        stopOTPPageTimer();
                        goBackToPhonePage();
                    }

                } catch (Exception e) {
                    stopOTPPageTimer();
                }
            }

            public void onFinish() {
                stopOTPPageTimer();
                goBackToPhonePage();
            }
        }.start();
    }

    /**
     * Setting the field to null after cancelling makes repeated stops harmless.
     */
    private void stopOTPPageTimer() {
        if (otpPageTimer != null) {
            otpPageTimer.cancel();
            otpPageTimer = null;
        }
    }

    /**
     * Hides the countdown, then shows the resend link if attempts remain or the issue dialog if
     * none do.
     */
    private void showResendOtpButton() {

        tvResendTimer.setVisibility(View.GONE);
        if (otpCounter >= 1) {
            reSendOtp.setVisibility(View.VISIBLE);
        } else {
            showOtpIssueDialog();
        }
    }

    /**
     * Returns early if a dialog is already up. The dialog cannot be cancelled by Back or by an
     * outside tap. Both OK and the 3-second auto-dismiss leave the page. The dismiss listener
     * clears the field, so whichever path runs second finds null and does not go back twice.
     */
    private void showOtpIssueDialog() {
        if (otpIssueDialog != null && otpIssueDialog.isShowing()) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setCancelable(false);

        builder.setMessage(Localizer.getLocalizerString("k_2_s12_isu_rtry"));
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                otpIssueDialog = null;
                goBackToPhonePage();
            }
        });

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                otpIssueDialog = null;
            }
        });

        otpIssueDialog = builder.create();
        otpIssueDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (otpIssueDialog != null) {
                    otpIssueDialog.dismiss();
                    otpIssueDialog = null;
                    goBackToPhonePage();
                }
            }
        }, 3000);


    }

    /**
     * Leaving the page is handed to the host's back handling; nothing happens when the fragment is
     * detached.
     */
    private void goBackToPhonePage() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }


    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Turns elapsed milliseconds into the remaining mm:ss, shown alongside the attempts left.
     * Example: 12,500 ms elapsed leaves 17,500 ms, which is 17 seconds and 0 minutes, shown as
     * 00:17. It also hides the resend link while the countdown is visible.
     */
    private void showCountDown(long milliseconds) {

        milliseconds = timeCountInMilliSeconds - milliseconds;

        int seconds = (int) milliseconds / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;

        String minuts = minutes < 10 ? "0" + minutes : minutes + "";
        String seconds1 = seconds < 10 ? "0" + seconds : seconds + "";

        tvResendTimer.setText(String.format("%s %s:%s \n(%d %s)", Localizer.getLocalizerString("k_s7_timer_msg"), minuts, seconds1, otpCounter, Localizer.getLocalizerString("k_2_s12_atmp_reming")));

        reSendOtp.setVisibility(View.GONE);
        tvResendTimer.setVisibility(View.VISIBLE);
    }

    /**
     * Restarts the timers only when the host's isOtpPage returns true. Both measure from the
     * stored start times, so time spent paused still counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof PhoneAuthActivity && ((PhoneAuthActivity) getActivity()).isOtpPage()) {
            startOTPPageTimer();

            if (mParam1.equalsIgnoreCase("phone")) {
                startCountDownTimer();
            }
        }
    }

    /**
     * Stops both timers so that no tick touches the views while the fragment is not resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopCountDownTimer();
        stopOTPPageTimer();
    }


    /**
     * Uses up one attempt and sends a new message only when otp_off is "0". It then records a new
     * start time and restarts the 30-second countdown. The message carries the same stored code;
     * this method creates no new code.
     */
    public void onResendCodeButtonTap() {
        otpCounter--;
        if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
            sendOtp();
        }

        controller.pref.setOtpStartTime(Calendar.getInstance().getTimeInMillis());
        startCountDownTimer();
    }
}
