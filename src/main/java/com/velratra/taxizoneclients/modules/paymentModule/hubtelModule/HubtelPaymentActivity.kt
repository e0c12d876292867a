/*
 * Takes a mobile money payment: the screen reads an amount, client reference and descriptor from
 * its launching intent, lets the user pick a channel and enter a phone number, then posts a
 * payment request through WebServiceHelper. If the server answers with code 0001, the returned
 * transaction is stored, and a ten-second ticker started in onCreate begins polling the status
 * endpoint. A status reply with code 0000 and status Paid ends the screen with RESULT_OK and the
 * raw reply. Missing extras or Back end it with RESULT_CANCELED. The transaction field is the
 * state that links the request step to the polling step.
 */
package com.velratra.taxizoneclients.modules.paymentModule.hubtelModule

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseCompatActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.ActivityHubtelPaymentBinding
import com.velratra.taxizoneclients.grepixutils.WebServiceHelper
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.UtilsKt
import com.google.gson.Gson
import java.util.Calendar
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class HubtelPaymentActivity : BaseCompatActivity() {
    private lateinit var binding: ActivityHubtelPaymentBinding
    private lateinit var controller: Controller
    /**
     * The default is replaced in onCreate by the intent extra, which may be null; in that case the
     * screen finishes at once.
     */
    private var payAmount: String? = "10.00"
    private var payDescriptor: String? = null
    private var clientReference: String? = null

    /**
     * Holds the channel string sent as Channel; it stays null until one of the three images is
     * tapped, and the pay button refuses to proceed while it is null.
     */
    private var selectedPaymentOption: String? = null

    /**
     * Set only when a payment request returns code 0001; until then checkPaymentStatus sends
     * nothing, so the ticker runs without effect.
     */
    private var transaction: HubtelTransaction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHubtelPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()

        payAmount = intent.getStringExtra("payAmount")
        clientReference = intent.getStringExtra("clientReference")
        payDescriptor = intent.getStringExtra("payDescriptor")

        // All three extras are needed later with !!, so the screen returns RESULT_CANCELED here
        // rather than failing later in processHubtelPaymentRequest.
        if (payAmount == null || clientReference == null || payDescriptor == null){
            //invalid parameters
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        binding.title.text = Localizer.getLocalizerString("k_s13_hul_title")
        binding.btnPay.text = Localizer.getLocalizerString("k_s13_hul_pay")
        binding.tvPayOptionLabel.text = Localizer.getLocalizerString("k_s13_hul_how")
        binding.tvPhoneLabel.text = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobile.hint = Localizer.getLocalizerString("k_r6_s2_enter_mob_no")
        binding.progressBar1.indeterminateDrawable.setColorFilter(
            resources.getColor(R.color.theme),
            PorterDuff.Mode.SRC_ATOP
        )
        binding.tvPleaseWait.text = Localizer.getLocalizerString("k_r16_s3_plz_wait")
        binding.tvPaymentInProgress.text = Localizer.getLocalizerString("k_s13_hul_auth_msg")

        val strRequestedBy = getString(R.string.app_name_short)
        val requestByLabel =
            "Requested by $strRequestedBy"
        val spannableString = SpannableString(requestByLabel)
        // The bold span runs from the app name to the end of the label, so only the name after the
        // fixed "Requested by " prefix is bold.
        val startIndex: Int = requestByLabel.indexOf(strRequestedBy)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            requestByLabel.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvRequestBy.text = spannableString

        val strFinalAmount = "${controller.myCityPgCurrency} $payAmount"
        val spAmount = SpannableString(strFinalAmount)
        // The earlier null check makes !! hold here; with currency "GHS" and amount "25.00" the
        // text is "GHS 25.00", startI is 4, and "25.00" is bold.
        val startI: Int = strFinalAmount.indexOf(payAmount!!)
        spAmount.setSpan(
            StyleSpan(Typeface.BOLD),
            startI,
            strFinalAmount.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvPayAmount.text = spAmount

        binding.ivAirtel.setOnClickListener {
            selectedPaymentOption = "vodafone-gh"
            checkSelectedPaymentOption()
        }
        binding.ivMTN.setOnClickListener {
            selectedPaymentOption = "mtn-gh"
            checkSelectedPaymentOption()
        }
        binding.ivCash.setOnClickListener {
            selectedPaymentOption = "tigo-gh"
            checkSelectedPaymentOption()
        }
        // Cancel goes through onBackPressed, so it returns the same RESULT_CANCELED as the system
        // back action.
        binding.recancel.setOnClickListener { onBackPressed() }

        binding.btnPay.setOnClickListener {

            if (selectedPaymentOption == null){
                showMessage("k_s13_hul_sel_mob", Localizer.getLocalizerString("k_23_s3_warning"))
                return@setOnClickListener
            }

            val phone = binding.tilMobile.editText!!.text.toString()
            // Only 9 or 10 characters pass: "0241234567" (10) and "241234567" (9) are accepted,
            // while 8 or 11 characters show the warning. No other format check is made.
            if (phone.length < 9 || phone.length > 10) {
                showMessage(
                    "k_8_s1_plz_enter_mobile",
                    Localizer.getLocalizerString("k_23_s3_warning")
                )
                return@setOnClickListener
            }
            processHubtelPaymentRequest()
        }

        // Runs once with no channel chosen, so all three backgrounds start grey and the phone
        // field starts hidden.
        checkSelectedPaymentOption()

        runTimerToCheckOnlineStatus()
    }

    private fun runTimerToCheckOnlineStatus() {
        // Each emission of the ten-second ticker maps to the current time, which differs from tick
        // to tick, so distinctUntilChanged lets every tick reach checkPaymentStatus.
        // launchIn(lifecycleScope) ties the polling to the activity and cancels it when the
        // activity is destroyed.
        UtilsKt.tickerFlow(
            10.toDuration(DurationUnit.SECONDS)
        ).map {
            Calendar.getInstance().timeInMillis
        }.distinctUntilChanged()
            .onEach {
                Log.d(TAG, "runTimerToCheckOnlineStatus: ${Calendar.getInstance().timeInMillis}")
                checkPaymentStatus()
            }.launchIn(lifecycleScope)
    }

    private fun checkPaymentStatus() {
        if (transaction?.Data?.ClientReference != null) {

            val params: MutableMap<String, String> = HashMap()
            // The reference comes from the stored transaction returned by the server, not from the
            // clientReference intent extra.
            params["ClientReference"] = transaction?.Data?.ClientReference!!

            WebServiceHelper.executeRequestThirdParty(
                this@HubtelPaymentActivity,
                params = params,
                url = HUBTEL_PAYMENT_STATUS,
                showError = false
            ) {
                jObjData: Any?,
                success: Boolean,
                _ ->
                if (success && jObjData != null) {

                    val gson = Gson()
                    // The callback value is turned back into text with string templating and
                    // parsed as HubtelStatusResponse; failed or empty replies are ignored, and
                    // polling continues on the next tick.
                    val hubtelStatusResponse = gson.fromJson(
                        "$jObjData",
                        HubtelStatusResponse::class.java
                    )

                    if (hubtelStatusResponse != null) {
                        if (hubtelStatusResponse.response != null &&
                            hubtelStatusResponse.response?.responseCode == "0000"
                        ) {

                            // A null data object or null status leaves this false, so the screen
                            // keeps waiting; only a case-insensitive "Paid" completes it.
                            var isPaymentPaidSuccess = false
                            hubtelStatusResponse.response.data?.status?.let {
                                isPaymentPaidSuccess = it.equals("Paid", ignoreCase = true)
                            }

                            if (isPaymentPaidSuccess) {
                                processCompletedTransaction("$jObjData")
                            }
                        }
                    }
                }
            }
        }
    }

    private fun processCompletedTransaction(response: String?) {
        val intent = Intent()
        // The caller receives the raw status JSON text under the "response" key.
        intent.putExtra("response", response)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Gives the chosen channel's image the theme-stroke circle and the others the grey one, and
     * shows the phone field only once some channel is chosen.
     */
    private fun checkSelectedPaymentOption() {
        binding.ivCashBg.setBackgroundResource(
            if (selectedPaymentOption == "tigo-gh") R.drawable.circle_white_stroke_theme
            else R.drawable.circle_white_stroke_grey
        )
        binding.ivAirtelBg.setBackgroundResource(
            if (selectedPaymentOption == "vodafone-gh") R.drawable.circle_white_stroke_theme
            else R.drawable.circle_white_stroke_grey
        )
        binding.ivMTNBg.setBackgroundResource(
            if (selectedPaymentOption == "mtn-gh") R.drawable.circle_white_stroke_theme
            else R.drawable.circle_white_stroke_grey
        )

        binding.layoutPhoneNumber.visibility =
            if (selectedPaymentOption != null) View.VISIBLE else View.GONE

    }


    /**
     * Does nothing when no user is logged in, and no progress is shown in that case. The !! uses
     * rely on the pay button's channel check and onCreate's extras check.
     */
    private fun processHubtelPaymentRequest() {
        val loggedUser = controller.loggedUser
        if (loggedUser != null) {

            //api params
            val params: MutableMap<String, String> = HashMap()
            params["CustomerName"] = loggedUser.getUName(true)
            // The mobile money number typed into the form, as the pay button validated it.
            params["CustomerMsisdn"] = binding.tilMobile.editText!!.text.toString()
            params["CustomerEmail"] = loggedUser.uEmail
            params["Channel"] = selectedPaymentOption!!
            params["Amount"] = payAmount!!
            params["Description"] = payDescriptor!!
            params["ClientReference"] = clientReference!!

            // The progress view stays up until the callback hides it, whatever the outcome. With
            // showError false, a failed call only hides it and shows no dialog.
            showProgress()

            WebServiceHelper.executeRequestThirdParty(
                this@HubtelPaymentActivity,
                params = params,
                url = HUBTEL_PAYMENT_REQUEST,
                showError = false
            ) { jObjData: Any?, success: Boolean, _ ->

                hideProgress()

                if (success) {
                    val gson = Gson()
                    val hubtelResponse = gson.fromJson(
                        "$jObjData",
                        HubtelResponse::class.java
                    )

                    if (hubtelResponse != null && hubtelResponse.response != null)  {

                        //valid response
                        if (hubtelResponse.response.ResponseCode.equals("0001")){
                            //payment request is processed
                            transaction = hubtelResponse.response
                            showPaymentInProcess()
                        } else {
                            //payment request error
                            showMessage(
                                hubtelResponse.response.Message,
                                Localizer.getLocalizerString("k_r35_s1_payment_failed")
                            )
                        }
                    } else {
                        //invalid response
                        showMessage(
                            "$jObjData",
                            Localizer.getLocalizerString("k_r35_s1_payment_failed")
                        )
                    }

                }
            }
        }

    }

    private fun showPaymentInProcess() {

        // Cancel stays available while the payment is in progress, consistent with onBackPressed.
        binding.recancel.visibility = View.VISIBLE
        // Nothing in this class hides this overlay again; the screen stays in this state until
        // polling sees Paid or the user cancels.
        binding.layoutHubtelPaymentProcess.visibility = View.VISIBLE
    }

    /**
     * The message is treated as a localizer key, and a null message becomes the text "null"
     * through the template. The dialog cannot be dismissed except by its OK button, and the title
     * is set only when non-empty.
     */
    private fun showMessage(message: String?, title: String? = null) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        builder.setMessage(Localizer.getLocalizerString("$message"))
        builder.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok")) {
                dialog: DialogInterface, _: Int -> dialog.dismiss()
        }
        builder.show()
    }

    override fun onBackPressed() {
        // Back closes the screen with RESULT_CANCELED at any time, including while a transaction
        // is pending and not yet confirmed as paid.
        setResult(Activity.RESULT_CANCELED)
        // Finishing also ends the lifecycleScope polling, so a payment that is still pending is no
        // longer checked by this screen.
        finish()
    }

    companion object {
        private const val TAG = "HubtelPaymentActivity"
        /**
         * Both endpoints are mutable, so other code can point the request and status calls
         * elsewhere before this screen sends them.
         */
        var HUBTEL_PAYMENT_REQUEST = "https://app.ride-service.example/api/v1/push/hubtel-payment.php"
        var HUBTEL_PAYMENT_STATUS = "https://app.ride-service.example/api/v1/push/hubtel-payment-status.php"
    }

}
