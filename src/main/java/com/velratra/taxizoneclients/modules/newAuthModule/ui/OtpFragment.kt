/*
 * Runs the screen where the user confirms a four-digit code. It first checks the navigation
 * arguments and shows where the code was sent. The user can type the code or have it filled from
 * an SMS, and it is compared locally with the code held in OtpViewModel. A correct code branches
 * on args.from into sign-in (validate, then login or register through MainActivity), a profile
 * update, or the reset-password screen. Two CountDownTimers measure against start times saved in
 * controller.pref: a 30-second resend wait and a 5-minute page limit after which the screen pops
 * itself. The SMS receiver is built in onCreate, registered in onResume and unregistered in
 * onPause, so those calls must stay paired.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.ui

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.FragmentOtpBinding
import com.velratra.taxizoneclients.grepixutils.SmsBroadcastReceiver
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.User
import com.velratra.taxizoneclients.modules.newAuthModule.main.BaseNavigationActivity
import com.velratra.taxizoneclients.modules.newAuthModule.main.MainActivity
import com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository.OtpViewModel
import com.velratra.taxizoneclients.modules.phoneAuthModule.PhoneAuthActivity
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.MyClickableSpan
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt
import com.android.volley.VolleyError
import com.google.android.gms.auth.api.phone.SmsRetriever

import java.security.SecureRandom
import java.util.Calendar
import java.util.HashMap
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

class OtpFragment : Fragment() {

    lateinit var binding : FragmentOtpBinding
    private lateinit var controller: Controller
    /**
     * Resend-wait timer; set back to null whenever it is stopped, so stopCountDownTimer can be
     * called repeatedly.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Five-minute page timer; also nulled on stop, so stopOTPPageTimer is repeatable.
     */
    private var otpPageTimer: CountDownTimer? = null
    /**
     * Kept so a second dialog is not stacked on the first, and so the delayed auto-close can tell
     * whether the dialog is still open; each dismiss path clears it.
     */
    private var otpIssueDialog: AlertDialog? = null

    /**
     * Set while the validate request is in flight, so repeated Verify taps do not send duplicate
     * requests.
     */
    private var isCalling: Boolean = false
    private val args by navArgs<OtpFragmentArgs>()
    lateinit var viewModel: OtpViewModel
    private val tagStr = this::class.java.simpleName
    /**
     * Resend attempts left. It starts at 2 and each resend lowers it by one. While it is at least
     * 1, expiry shows the resend link; after two resends the next expiry shows the issue dialog
     * instead. It also appears in the countdown text.
     */
    private var otpCounter = 2
    private lateinit var smsBroadcastReceiver: SmsBroadcastReceiver
    /**
     * True when args.using is "email" in any letter case. It picks email or phone for the texts,
     * the resend channel and the navigation arguments.
     */
    private var isUsingEmail : Boolean = false

    companion object {
        /**
         * Resend wait of 1 * 30000 ms, that is 30 seconds.
         */
        const val timeCountInMilliSeconds : Long = (1 * 30000)
        /**
         * Page limit of 300000 ms, that is 5 minutes, after which the screen pops back.
         */
        const val TIME_TO_FILL_OTP : Long = 1 * 300000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
        isUsingEmail = (args.using.equals("email", true))
        // Scoped to this fragment, so viewModel.otp survives a configuration change that recreates
        // the view.
        viewModel = ViewModelProvider(this).get(OtpViewModel::class.java)
        // Only creates the receiver object here; it is attached to the activity in onResume.
        registerBroadcastReceiver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(tagStr, "onViewCreated: ")
        // Seeds from the arguments only when the view model is empty, so a code regenerated by a
        // resend is not replaced by the original argument when the view is recreated.
        if(viewModel.otp.isEmpty()){
            viewModel.otp = args.otp
        }
        // A null from skips this block and reaches the elvis branch at the end, which pops back.
        // The returns inside leave onViewCreated itself, because let is inline.
        args.from?.let {
            when(it) {
                "login", "isVerifying" -> {
                    if(isUsingEmail && args.email == null) {
                        findNavController().popBackStack()
                        return
                    } else if(!isUsingEmail && (args.cCode == null || args.isoCode == null || args.phone == null)) {
                        findNavController().popBackStack()
                        return
                    }
                }
                "forgotPassword" -> {
                    if(isUsingEmail && (args.email == null || args.user == null)) {
                        findNavController().popBackStack()
                        return
                    } else if(!isUsingEmail && (args.cCode == null || args.isoCode == null
                                    || args.phone == null || args.user == null)) {
                        findNavController().popBackStack()
                        return
                    }
                }
                else -> {
                    // Any other source value is not handled by this screen, so it pops back.
                    findNavController().popBackStack()
                    return
                }
            }

            // The phone variant prefixes a plus sign to the country code joined with the number.
            val msg : String = when(isUsingEmail) {
                true -> "${Localizer.getLocalizerString("k_s7_eml_sent_msg")} ${args.email}"
                else -> "${Localizer.getLocalizerString("k_s7_sms_sent_msg")} +${args.cCode}${args.phone}"
            }
            // The highlighted part is the bare email, or code plus number without the plus sign;
            // this span is not clickable.
            Utils.customTextView(binding.tvPageSubHeader, msg, (if(isUsingEmail) args.email else "${args.cCode}${args.phone}"), object : MyClickableSpan(false, false, resources.getColor(R.color.hint_color_new)) {
            })
            // The text is the prompt followed by the resend label, and only the label is a
            // clickable span. Taps reach onResendCodeButtonTap only when the span's isClickable is
            // true.
            UtilsKt.customTextView(binding.tvResendOtp, "${Localizer.getLocalizerString("k_s7_sms_did_sent")} ${Localizer.getLocalizerString("k_7_s12_resend_code")}", Localizer.getLocalizerString("k_7_s12_resend_code"), object : MyClickableSpan(true, false, resources.getColor(R.color.theme)) {
                override fun onClick(widget: View) {
                    if (isClickable) {
                        onResendCodeButtonTap()
                    }
                }
            })

            binding.tvPageHeader.text = Localizer.getLocalizerString(
                if(isUsingEmail) "k_s7_vfy_eml_adrs" else "k_s7_vfy_phone"
            )
            binding.btnContinue.text = Localizer.getLocalizerString("k_s7_verfy")
            binding.tvSmsIssue.text = Localizer.getLocalizerString("k_2_s12_sms_contct")
            binding.tvContactUs.text = Localizer.getLocalizerString("k_11_s4_a1_contact_us")
            // Support is routed to whichever of the two host activity types is present; any other
            // host does nothing.
            binding.tvContactUs.setOnClickListener {
                if(activity is PhoneAuthActivity) (activity as PhoneAuthActivity).onSupportButtonClicked()
                else if(activity is MainActivity) (activity as MainActivity).onSupportButtonClicked()
            }

            binding.ivBack.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            binding.otpView.setText("")
            binding.tvResendOtp.setOnClickListener {
            }

            binding.btnContinue.setOnClickListener {
                validateOtp()
            }

            // Both start times are stored before their timers start, because each onTick measures
            // elapsed time from the stored value rather than from its own countdown. This keeps
            // both limits correct across pause and resume.
            controller.pref.otpPageStartTime = Calendar.getInstance().timeInMillis
            startOTPPageTimer()
            //Start timer here
            controller.pref.otpStartTime = Calendar.getInstance().timeInMillis
            startCountDownTimer()

            // When the otp_off constant is "1" or the arguments mark a test run, the expected code
            // is typed into the field after one second, so the user only has to press Verify.
            if (controller.getConstantsValueForKey("otp_off").equals("1")
                || args.isTest == "1") {
                lifecycleScope.launch {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        binding.otpView.setText(viewModel.otp)
                    }
                }
            }
            // Starts listening for an incoming SMS the user can agree to share; the result comes
            // back through smsBroadcastReceiver.
            startSmsUserConsent()
        } ?: findNavController().popBackStack()
    }

    /**
     * SecureRandom.nextInt(9000) yields 0..8999, so the result is always a four-digit string from
     * 1000 to 9999, the length getOtpFromMessage looks for.
     */
    private fun generateOtp(): String {
        return (1000 + SecureRandom().nextInt(9000)).toString()
    }

    /**
     * Replaces the expected code and uses up one attempt. It then sends the new code or auto-fills
     * it, and restarts the 30-second wait from a fresh start time.
     */
    fun onResendCodeButtonTap() {
        viewModel.otp = generateOtp()
        val msg = otpMessage(viewModel.otp)
        otpCounter--
        if (controller.getConstantsValueForKey("otp_off").equals("0", true)) {
            if(isUsingEmail) sendEmailOtp(msg) else sendOtp(msg)
        } else {
            lifecycleScope.launch {
                delay(1000)
                withContext(Dispatchers.Main) {
                    binding.otpView.setText(viewModel.otp.toString())
                }
            }
        }
        // A fresh start time is needed; with the old one the first tick would already see more
        // than 30 seconds elapsed and show the resend link again.
        controller.pref.otpStartTime = Calendar.getInstance().timeInMillis
        startCountDownTimer()
    }

    /**
     * Reads the typed code, passes it through Utils.getUSNumberWithZero, and compares it with
     * viewModel.otp ignoring case. In otp_off or test mode the fixed code 9009 also passes. A
     * match dispatches on args.from; a mismatch only shows a toast, and no failed tries are
     * counted here.
     */
    private fun validateOtp() {
        activity?.apply {
            var otpValue: String? = binding.otpView.text.toString()
            otpValue = Utils.getUSNumberWithZero(otpValue)
            // A null or empty test flag is treated as "0".
            var isTest = args.isTest
            if (Utils.isNullOrEmpty(isTest)) {
                isTest = "0"
            }

            if (otpValue.equals(viewModel.otp, true)
                || ((controller.getConstantsValueForKey("otp_off").equals("1", true)
                            || isTest.equals("1", true)) && otpValue.equals("9009", true))) {
                otpValue?.let {
                    args.from?.let { from ->
                        when(from) {
                            "login" -> {
                                // A login that arrives with a validate response already in hand
                                // skips the validate request and processes that response directly.
                                if(!Utils.isNullOrEmpty(args.validateResponse)) {
                                    // validateResponse coming from account verification
                                    processAfterValidateResponse(args.validateResponse)
                                } else {
                                    validateAndSignIn()
                                }
                            }
                            "isVerifying" -> {
                                //should call update profile
                                val params: MutableMap<String, String> = mutableMapOf()
                                // Only the contact fields present in the arguments go to
                                // MainActivity.updateProfile; with another host activity nothing
                                // happens.
                                args.phone?.let { params.put("u_phone", it) }
                                args.cCode?.let {params.put("c_code", it)}
                                args.isoCode?.let { params.put("iso_code", it) }
                                args.email?.let{ params.put("u_email", it)}
                                (activity as? MainActivity)?.updateProfile(params)
                            }
                            "forgotPassword" -> {
                                // args.user was checked as non-null in onViewCreated for this
                                // source.
                                val directions = OtpFragmentDirections.actionOtpFragmentToResetPasswordFragment(args.user)
                                findNavController().navigate(directions)
                            }
                        }
                    }
                }
            } else {
                // otp value is not correct
                Toast.makeText(controller, Localizer.getLocalizerString("k_r12_s6_invalid_otp"), Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * Sends the message to the SMS endpoint. The map holds the current GMT time in ms under e, the
     * text under msg, and the country code joined to the phone number, without a plus sign, under
     * ph. Progress is hidden on every outcome, but only success gives feedback.
     */
    private fun sendOtp(msg: String) {
        val jsonObject = HashMap<String, String>()
        jsonObject["e"] = UtilsKt.getCurrentGMTTimeInMills()
        jsonObject["msg"] = msg
        jsonObject["ph"] = "${args.cCode}${args.phone}"
        showProgress()
        WebService.executeRequest(activity, jsonObject,
                "https://api.example/api/v1/tw_sms", true) { data: Any?, isSuccess: Boolean, error: VolleyError? ->
            hideProgress()
            if (isSuccess) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show()
            }
        }

    }
    /**
     * Email counterpart of sendOtp. The non-null assertion relies on onViewCreated having popped
     * back when email mode has no email.
     */
    private fun sendEmailOtp(msg: String) {
        val jsonObject = HashMap<String, String>()
        jsonObject["e"] = UtilsKt.getCurrentGMTTimeInMills()
        jsonObject["msg"] = msg
        jsonObject["email"] = args.email!!
        showProgress()
        WebService.executeRequest(activity, jsonObject,
            "https://api.example/api/v1/account-verification", true) { data: Any?, isSuccess: Boolean, error: VolleyError? ->
            hideProgress()
            if (isSuccess) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_9_s3_otp_email_sent_successfull"), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Picks the reset or normal template, in its email or SMS variant. It formats it with the code
     * first and the app name second, so each template must take two string arguments in that
     * order.
     */
    private fun otpMessage(otp: String): String {
        val msg = if (args.from.equals("forgotPassword", ignoreCase = true)) {
            Localizer.getLocalizerString(
                    if(isUsingEmail) "k_r25_s2_reset_otp_email_message" else "k_r25_s2_reset_otp_message"
            )
        } else {
            Localizer.getLocalizerString(
                    if (isUsingEmail) "k_r25_s2_otp_email_message" else "k_r25_s2_otp_message"
            )
        }
        return String.format(msg, otp, getString(R.string.app_name))
    }

    /**
     * Both timers restart at full length, but their ticks measure from the stored start times.
     * After four minutes in the background, for example, the page timer pops back about one minute
     * after resuming. An already expired resend wait shows the link on the first tick.
     */
    override fun onResume() {
        super.onResume()
        Log.d(tagStr, "onResume: ")
        UtilsKt.showKeyboard(activity, binding.otpView)
        startOTPPageTimer()
        startCountDownTimer()

        activity?.apply {
            // Registered here and unregistered in onPause. The two must stay paired, because
            // unregistering a receiver that is not registered throws.
            registerReceiver(smsBroadcastReceiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(tagStr, "onPause: ")
        stopCountDownTimer()
        stopOTPPageTimer()
        activity?.apply {
            unregisterReceiver(smsBroadcastReceiver)
        }
    }

    /**
     * Starts the SMS User Consent flow with no sender filter. The success and failure callbacks
     * are empty, so a failed start only means the code has to be typed by hand.
     */
    private fun startSmsUserConsent() {
        activity?.let {
            //Start sms retriever
            SmsRetriever.getClient(it).also {
                //We can add sender phone number or leave it blank
                it.startSmsUserConsent(null)
                    .addOnSuccessListener {
                    }
                    .addOnFailureListener {
                    }
            }
        }
    }

    /**
     * Called from onCreate. A reported consent intent is launched through MainActivity's
     * activityLauncher; other host activities do nothing. If the user allows it, the message is
     * shown in a toast and its four digits fill the code field.
     */
    private fun registerBroadcastReceiver() {
        smsBroadcastReceiver = SmsBroadcastReceiver().apply {
            smsBroadcastReceiverListener = object: SmsBroadcastReceiver.SmsBroadcastReceiverListener {
                override fun onSuccess(intent: Intent?) {
                    (activity as? MainActivity)?.activityLauncher?.launch(intent) {
                        if(it.resultCode == Activity.RESULT_OK) {
                            it.data?.let { data ->
                                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                                message?.let { msg ->
                                    Toast.makeText(controller, msg, Toast.LENGTH_LONG).show()
                                    Log.d(tagStr, "received message")
                                    getOtpFromMessage(msg)
                                    // Listening starts again, so a code sent later by a resend can
                                    // also be picked up.
                                    startSmsUserConsent()
                                }
                            }
                        }
                    }
                }

                override fun onFailure() {

                }

            }
        }
    }

    /**
     * Puts the first run of four digits in the message into the field. A text ending "code 4821",
     * for example, fills 4821. Without four digits in a row the field stays as it was.
     */
    private fun getOtpFromMessage(message: String) {
        val otpPattern = Pattern.compile("(|^)\\d{4}")
        val matcher = otpPattern.matcher(message)
        if (matcher.find()) {
            binding.otpView.setText(matcher.group(0))
        }
    }

    /**
     * Stops any previous timer first, so only one resend timer runs. It ticks every 500 ms and
     * derives elapsed time from controller.pref.otpStartTime. The resend link or issue dialog
     * appears when that passes 30000 ms, on any error, or when the timer finishes.
     */
    private fun startCountDownTimer() {
        stopCountDownTimer()

        try {
            // Shows the timer text and hides the resend link right away, before the first tick
            // arrives.
            showCountDown(timeCountInMilliSeconds)
        } catch (ignored: Exception) {
        }

        countDownTimer = object : CountDownTimer(timeCountInMilliSeconds, 500) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    val instance1 = Calendar.getInstance()
                    instance1.timeInMillis = controller.pref.otpStartTime
                    val instance2 = Calendar.getInstance()
                    // For example, 12,500 ms after the stored start this gives 12500, and
                    // showCountDown displays 00:17.
                    val mSecond = Utils.getDateIntervalMiliSecond(instance1.time, instance2.time)
                    if (mSecond > timeCountInMilliSeconds) {
                        showResendOtpButton()
                        stopCountDownTimer()
                    } else {
                        showCountDown(mSecond)
                    }
                } catch (ex: Exception) {
                    showResendOtpButton()
                    stopCountDownTimer()
                }
            }

            override fun onFinish() {
                showResendOtpButton()
                stopCountDownTimer()
            }
        }.start()
    }

    private fun startOTPPageTimer() {
        stopOTPPageTimer()

        // Ticks once a second against controller.pref.otpPageStartTime and leaves the screen once
        // more than 300000 ms have passed. An error only stops the timer, without leaving.
        otpPageTimer = object : CountDownTimer(TIME_TO_FILL_OTP, 1000) {//Every 1 sec
            override fun onTick(millisUntilFinished: Long) {
                try {
                    val instance1 = Calendar.getInstance()
                    instance1.timeInMillis = controller.pref.otpPageStartTime
                    val instance2 = Calendar.getInstance()
                    val mSecond = Utils.getDateIntervalMiliSecond(instance1.time, instance2.time)
                    if (mSecond > TIME_TO_FILL_OTP) { // go back to previous screen after 5 mins
                        stopOTPPageTimer()
                        findNavController().popBackStack()
                    }
                } catch (ex: Exception) {
                    stopOTPPageTimer()
                }
            }

            // The timer itself also lasts five minutes, so finishing means the limit was reached,
            // and the screen pops back here too.
            override fun onFinish() {
                stopOTPPageTimer()
                findNavController().popBackStack()
            }
        }.start()
    }

    private fun stopOTPPageTimer() {
        otpPageTimer?.cancel()
        otpPageTimer = null
    }

    /**
     * Hides the timer text, then shows the resend link while attempts remain, or the issue dialog
     * once otpCounter is below 1.
     */
    private fun showResendOtpButton() {
        binding.tvResendTimer.visibility = View.GONE
        if (otpCounter >= 1) {
            binding.tvResendOtp.visibility = View.VISIBLE
        } else {
            showOtpIssueDialog()
        }
    }

    /**
     * Shows a non-cancelable notice whose OK button leaves the screen. A call while one is already
     * showing returns early.
     */
    private fun showOtpIssueDialog() {
        if(otpIssueDialog?.isShowing == true) {
            return
        }
        activity?.apply {
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)
            builder.setMessage(Localizer.getLocalizerString("k_2_s12_isu_rtry"))
            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, _ ->
                dialog.dismiss()
                otpIssueDialog = null
                findNavController().popBackStack()
            }

            // Clears the reference on every dismissal, including the OK path. The delayed close
            // below then finds null and does not pop back a second time.
            builder.setOnDismissListener {
                otpIssueDialog = null
            }

            otpIssueDialog = builder.create()
            otpIssueDialog?.show()

            // After 3 seconds, if the dialog is still open, it is closed and the screen pops back.
            Handler(Looper.getMainLooper()).postDelayed({
                otpIssueDialog?.let {
                    it.dismiss()
                    otpIssueDialog = null
                    findNavController().popBackStack()
                }
            }, 3000)
        }
    }

    private fun stopCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Turns elapsed ms into the time left as mm:ss, plus the attempts left. For 12500 elapsed:
     * (30000 − 12500) / 1000 = 17 by integer division, so m = 0 and s = 17, giving "00:17". It
     * also swaps the resend link for the timer text.
     */
    private fun showCountDown(timeInterval: Long) {
        val rTime = ((timeCountInMilliSeconds - timeInterval) / 1000).toInt()
        val m = rTime / 60
        val s = rTime - (m * 60)
        val strM = if (m < 10) "0$m" else "$m"
        val strS = if (s < 10) "0$s" else "$s"

        val countDownMsg = String.format("%s %s:%s \n(%d %s)",
                Localizer.getLocalizerString("k_s7_timer_msg"), strM, strS, otpCounter, Localizer.getLocalizerString("k_2_s12_atmp_reming"))
        binding.tvResendTimer.text = countDownMsg
        binding.tvResendOtp.visibility = View.GONE
        binding.tvResendTimer.visibility = View.VISIBLE
    }

    /**
     * Sends the contact values that are present to the validate endpoint and passes a successful
     * response to processAfterValidateResponse. isCalling is cleared in the callback before
     * anything else.
     */
    private fun validateAndSignIn() {
        if(isCalling) return

        val params: MutableMap<String, String> = mutableMapOf()
        args.phone?.let { params.put("u_phone", it) }
        args.cCode?.let {params.put("c_code", it)}
        args.email?.let{ params.put("u_email", it)}

        showProgress()
        isCalling = true
        WebService.executeRequest(activity, params, "https://api.example/api/v1/userapi/uservalidate?") { response: Any?, isSuccess: Boolean, error: VolleyError? ->
            isCalling = false
            hideProgress()

            if(isSuccess) {
                processAfterValidateResponse(response?.toString())
            } else if(error == null) {
                Toast.makeText(activity, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Reads status, message and response from the validate JSON. Unless status is "OK" and
     * response is the boolean true, the user is logged in through the email or phone login
     * endpoint. When both hold and the screen came from login, the user is registered through
     * MainActivity.registerUser. Both routes end on the complete-profile screen, and any exception
     * is only logged.
     */
    private fun processAfterValidateResponse(res: String?) {
        try {
            val json =JSONObject(res.toString())
            var status = ""
            var msg = ""
            if (json.has("status")) {
                status = json.getString("status")
            }

            if (json.has("message")) {
                msg = json.getString("message")
            } else {
                msg = Localizer.getLocalizerString(if(args.using.equals("email", true))
                    "k_r7_s4_check_ur_emailid"
                else "k_41_s2_phone_no_exist")
            }

            // Only space characters are trimmed from the status before the comparison.
            status = status.trim(' ')
            var userAlreadyExist = false
            // Only a boolean response counts. A missing, null or object response leaves this
            // false, which leads to the login branch.
            if (json.has("response") && !json.isNull("response") && json.get("response") is Boolean) {
                userAlreadyExist = json.getBoolean("response")
            }

            var userDetails = ""
            if (json.has("response") && !json.isNull("response") && json.get("response") is JSONObject) {
                userDetails = (json.getJSONObject("response")).toString()
            }

            //If user already exist
            if (!status.equals("OK", ignoreCase = true) || !userAlreadyExist) {
                // Reached when status is not OK or response is not true.
                val params: MutableMap<String, String> = mutableMapOf()
                args.phone?.let { params.put("u_phone", it) }
                args.cCode?.let {params.put("c_code", it)}
                args.email?.let{ params.put("u_email", it)}

                showProgress()
                val url = if (args.using.equals("email", true)) {
                    "https://api.example/api/v1/userapi/login?"
                } else "https://api.example/api/v1/userapi/phlogin?"
                // A successful login response goes to User.parse. When that yields a user,
                // MainActivity.afterSignIn gets it with the raw response and a callback that opens
                // the complete-profile screen.
                WebService.executeRequest(activity, params, url, true) { response: Any?, isSuccess: Boolean, error: VolleyError? ->
                    hideProgress()

                    if(isSuccess) {
                        val user = User.parse(response.toString())
                        user?.let {
                            (activity as? MainActivity)?.afterSignIn(it, response.toString()) {
                                val phone = args.phone
                                val email = args.email
                                val directions =
                                    OtpFragmentDirections.actionOtpFragmentToCompleteProfileFragment(
                                        args.cCode,
                                        args.isoCode,
                                        phone,
                                        email)
                                findNavController().navigate(directions)
                            }
                        }
                    } else if(error == null) {
                        Toast.makeText(activity, Localizer.getLocalizerString("k_8_s1_net_error"), Toast.LENGTH_LONG).show()
                    } else {
                        try {
                            // The error body is JSON whose resDecrypt field is itself a JSON
                            // string holding the message to show. A body in another shape is only
                            // printed.
                            val errorResObj = JSONObject(String(error.networkResponse.data))
                            val resDecrypt = errorResObj.getString("resDecrypt")
                            val errorMsg = JSONObject(resDecrypt).getString("message")
                            Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                Log.d(tagStr, "onApiResponseListener: $userAlreadyExist")
                // Registration happens only when the screen came from login; other sources do
                // nothing in this branch.
                if(args.from == "login") {
                    val params: MutableMap<String, String> = mutableMapOf()
                    args.phone?.let { params.put("u_phone", it) }
                    args.cCode?.let {params.put("c_code", it)}
                    args.isoCode?.let {params.put("iso_code", it)}
                    args.email?.let{ params.put("u_email", it)}

                    (activity as? MainActivity)?.registerUser(params, {
                        try {
                            val phone = args.phone
                            val email = args.email
                            val action =
                                OtpFragmentDirections.actionOtpFragmentToCompleteProfileFragment(
                                    args.cCode,
                                    args.isoCode,
                                    phone,
                                    email)
                            findNavController().navigate(action)
                        } catch (e: Exception) {
                            Log.e(tagStr, "processAfterValidateResponse: ${e.message}", e)
                        }
                    })
                }
            }
        } catch (e: Exception) {
            Log.e(tagStr, "onApiResponseListener: ${e.message}", e)
        }
    }

    /**
     * Opens the complete-profile screen with the email alone in email mode, or with country code,
     * ISO code and phone otherwise.
     */
    fun afterRegisterProcess() {
        val directions = if(isUsingEmail)
            OtpFragmentDirections.actionOtpFragmentToCompleteProfileFragment(null, null, null, args.email)
        else args.run {
            OtpFragmentDirections.actionOtpFragmentToCompleteProfileFragment(cCode, isoCode, phone)
        }

        findNavController().navigate(directions)
    }

    /**
     * Progress shows only when the host is a BaseNavigationActivity; otherwise both helpers do
     * nothing.
     */
    private fun showProgress() { (activity as? BaseNavigationActivity)?.showProgress() }
    private fun hideProgress() { (activity as? BaseNavigationActivity)?.hideProgress() }
}
