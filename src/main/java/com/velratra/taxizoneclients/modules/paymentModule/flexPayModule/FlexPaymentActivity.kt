/*
 * Runs a gateway payment screen. It reads an amount, a currency and a pending pre-transaction from
 * the launching intent, asks for a phone number, and posts a payment request to the gateway. When
 * the gateway accepts it, the activity stores the reply in paymentResponse, saves the raw JSON on
 * the backend pre-transaction record, and switches to the in-progress view. A ticker started in
 * onCreate polls that backend record, but it does nothing until paymentResponse is set. The
 * activity then finishes when the stored callback reports success or failure, so paymentResponse
 * is the shared switch between the entry state and the waiting state.
 */
package com.velratra.taxizoneclients.modules.paymentModule.flexPayModule

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseCompatActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.ActivityFlexPaymentBinding
import com.velratra.taxizoneclients.grepixutils.WebServiceHelper
import com.velratra.taxizoneclients.modules.paymentModule.PreTrans
import com.velratra.taxizoneclients.modules.paymentModule.PreTransResponseArray
import com.velratra.taxizoneclients.modules.paymentModule.flexPayModule.models.CallbackResponse
import com.velratra.taxizoneclients.modules.paymentModule.flexPayModule.models.CheckStatus
import com.velratra.taxizoneclients.modules.paymentModule.flexPayModule.models.PaymentResponse
import com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule.DebouncedOnClickListener
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.UtilsKt
import com.android.volley.Request
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.HashMap

/**
 * Returns RESULT_CANCELED when closed before any payment is accepted. Otherwise it returns
 * RESULT_OK with either a "response" extra holding gateway JSON or an "error" extra holding a
 * message or localizer key, so callers must inspect the extras rather than the result code.
 */
class FlexPaymentActivity : BaseCompatActivity() {

    companion object{
        private val TAG = FlexPaymentActivity::class.java.simpleName
        /**
         * Relative paths that are appended to the gateway helper's baseUrl when each request is
         * built.
         */
        var URL_FLEXPAY_PAYMENT_SERVICE = "api/rest/v1/paymentService/"
        /**
         * Passed through String.format together with the stored order number in
         * checkTransactionStatus.
         */
        var URL_FLEXPAY_CHECK_STATUS = "api/rest/v1/check/"
        }

    private lateinit var binding: ActivityFlexPaymentBinding
    private lateinit var controller:Controller
    /**
     * Together with currency and preTrans, this is filled once in onCreate, and all three are
     * required. Later code dereferences them with !! on the strength of that check.
     */
    private var payAmount: String? = null
    private var currency: String? = null
    private var preTrans: PreTrans? = null
    /**
     * Stays null until the gateway answers a payment request with code "0". A non-null value means
     * a payment is pending: polling acts, back is ignored, and the waiting layout shows.
     */
    private var paymentResponse: PaymentResponse? = null
    /**
     * Kept so that showCancelTransactionPopup can refuse to open a second dialog while one is
     * visible.
     */
    var cancelPopup: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlexPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()
        payAmount = intent.getStringExtra("payAmount")
        currency = intent.getStringExtra("currency")
        // API 33 and above use the typed overload; older versions fall back to the untyped call
        // plus a nullable cast.
        preTrans =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                "preTrans",
                PreTrans::class.java
            ) else intent.getSerializableExtra("preTrans") as PreTrans?
        if (payAmount == null || currency == null || preTrans == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        binding.title.text = Localizer.getLocalizerString("k_s13_hul_title")
        binding.btnPay.text = Localizer.getLocalizerString("k_s13_hul_pay")
        binding.btnCancel.text = Localizer.getLocalizerString("k_30_s6_cancel_j")
        binding.tvPhoneLabel.text = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobile.hint = Localizer.getLocalizerString("k_s13_hul_en_num")
        binding.tilMobile.placeholderText = Localizer.getLocalizerString("k_s13_hul_en_num")
        binding.tvPleaseWait.text = Localizer.getLocalizerString("k_r16_s3_plz_wait")
        binding.tvPaymentInProgress.text = Localizer.getLocalizerString("k_s13_hul_auth_msg")
        binding.progressBar1.indeterminateDrawable.setColorFilter(
            resources.getColor(
                R.color.theme
            ), PorterDuff.Mode.SRC_ATOP
        )
        // Caps typed input at 10 characters, which matches the upper bound of the pay-button
        // check.
        binding.tilMobile.editText?.filters = arrayOf(InputFilter.LengthFilter(10))
        val requestby = getString(R.string.app_name_short)
        val requestStr = "Requested by $requestby"
        val requestByText = SpannableString(requestStr)
        val bStyleSpan = StyleSpan(Typeface.BOLD)
        // The bold and 1.2x spans run from the app name to the end. For a short name "TZ" the text
        // is "Requested by TZ", indexOf gives 13, and the spans cover 13 to 15.
        requestByText.setSpan(
            bStyleSpan,
            requestStr.indexOf(requestby),
            requestStr.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        val bStyleSpanSize = RelativeSizeSpan(1.2f)
        requestByText.setSpan(
            bStyleSpanSize,
            requestStr.indexOf(requestby),
            requestStr.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.tvRequestBy.text = requestByText
        // The leading space is intentional. With "USD" and "250" the text is " USD 250",
        // indexOf("250") is 5, and the bold and 1.25x spans cover 5 to 8.
        val payText = " $currency $payAmount"
        val payAmountText = SpannableString(payText)
        val bStyleSpanRs = StyleSpan(Typeface.BOLD)
        payAmountText.setSpan(
            bStyleSpanRs,
            payText.indexOf(payAmount!!),
            payText.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        val bStyleSpanRsSize = RelativeSizeSpan(1.25f)
        payAmountText.setSpan(
            bStyleSpanRsSize,
            payText.indexOf(payAmount!!),
            payText.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.tvPayAmount.text = payAmountText
        // Routes through onBackPressed, so this view closes the screen only while no payment is
        // pending.
        binding.recancel.setOnClickListener { onBackPressed() }
        // The debounced listener keeps rapid taps from firing several payment requests.
        binding.btnPay.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                val mobile =
                    binding.tilMobile.editText!!.text.toString()
                // Accepts 8 to 10 characters. A 7-character entry shows the warning and sends
                // nothing.
                if (mobile.length < 8 || mobile.length > 10) {
                    showMessage(
                        "k_8_s1_plz_enter_mobile",
                        Localizer.getLocalizerString("k_23_s3_warning")
                    )
                    return
                }
                // Amounts below 100 are rejected locally: "99.5" warns, while "100" proceeds.
                if (payAmount!!.toDouble() < 100) {
                    showMessage("k_s13_hul_limit", Localizer.getLocalizerString("k_23_s3_warning"))
                    return
                }
                paymentService()
            }
        })
        binding.btnCancel.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                showCancelTransactionPopup()
            }
        })
        // Polling begins immediately, but each tick returns early in checkPaymentStatus until a
        // payment is accepted.
        runTimerToCheckOnlineStatus()
    }


    private fun runTimerToCheckOnlineStatus() {

        // Each tick of the ten-second ticker is mapped to the current time in milliseconds.
        // distinctUntilChanged drops a tick whose timestamp equals the previous one, and
        // launchIn(lifecycleScope) cancels the loop when the activity is destroyed.
        UtilsKt.tickerFlow(10.toDuration(DurationUnit.SECONDS)).map { Calendar.getInstance().timeInMillis }
            .distinctUntilChanged { old, new -> old == new }.onEach {
                Log.d(TAG, "runTimerToCheckOnlineStatus: ${Calendar.getInstance().timeInMillis}")
                checkPaymentStatus()
            }.launchIn(lifecycleScope)
    }


    private fun showCancelTransactionPopup() {
        // Prevents stacking cancel dialogs when the button is pressed while one is already open.
        if (cancelPopup != null && cancelPopup!!.isShowing) return
        val alertDialog2 = AlertDialog.Builder(this)
        alertDialog2.setCancelable(false)
        // Uses the activity's own title; the dialog has no title when that is empty.
        val title = title
        if (!title.isNullOrEmpty()) {
            alertDialog2.setTitle(title)
        }
        alertDialog2.setMessage(Localizer.getLocalizerString("k_s13_hul_cl_msg"))
        alertDialog2.setPositiveButton(
            Localizer.getLocalizerString("k_21_s4_yes")
        ) { dialog, which ->
            dialog.dismiss()
            // Confirming ends the screen with the localizer key itself as the "error" extra, not
            // translated text.
            onPaymentError("k_s13_hul_cled")
        }
        alertDialog2.setNegativeButton(
            Localizer.getLocalizerString("k_22_s4_no")
        ) { dialog, which -> dialog.dismiss() }
        val alert11 = alertDialog2.create()
        cancelPopup=alert11
        alert11.show()
    }

    /**
     * Clears paymentResponse before finishing. The result is RESULT_OK even for errors, with the
     * cause in the "error" extra.
     */
    private fun onPaymentError(error: String?) {
        paymentResponse = null
        val intent = Intent()
        intent.putExtra("error", error)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun processCompletedTransaction(paymentStatus: String) {
        val intent = Intent()
        intent.putExtra("response", paymentStatus)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The message is looked up as a localizer key; "" + message turns a null message into the
     * string "null" before the lookup.
     */
    private fun showMessage(message: String?, title: String? = null) {
        val alertDialog = AlertDialog.Builder(this@FlexPaymentActivity)
        alertDialog.setCancelable(false)
        if (!title.isNullOrEmpty()) {
            alertDialog.setTitle(title)
        }
        alertDialog.setMessage(Localizer.getLocalizerString("" + message))
        alertDialog.setPositiveButton(
            Localizer.getLocalizerString("k_r8_s8_ok")
        ) { dialog, which -> dialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Sends the country code joined to the typed digits, for example "243" + "812345678" becomes
     * "243812345678". The pre-transaction's unqiue_identifier goes with the request as its
     * reference.
     */
    private fun paymentService() {
        val loggedUser = controller.getLoggedUser()
        val mobile =
            binding.tilMobile.editText!!.text.toString()
        val countryCode = binding.ccp.selectedCountryCode
        if (loggedUser != null && preTrans != null) {
            val flexPay = FlexPay.getInstance()
            val payAmountRequest = flexPay.getPayServiceRequestJson(payAmount,
                currency,
                countryCode + mobile,
                "https://app.ridehub.example/api/v1/commonapi/callback",
                preTrans!!.unqiue_identifier)
            // The progress indicator is shown before the request and hidden first in the callback,
            // whatever the outcome.
            showProgress()
            WebServiceHelper.executeRequestWithJSONBodyThirdParty(
                this,
                Request.Method.POST,
                payAmountRequest.toString(),
                flexPay.baseUrl + URL_FLEXPAY_PAYMENT_SERVICE,
                0,
                null,
                false,
                false,
                flexPay.header
            )
            { response, status, error ->
                hideProgress()
                if (status) {

                    val resString =response.toString()
                    val typeToken = object : TypeToken<PaymentResponse?>() {}.type
                    val paymentResponse: PaymentResponse? =
                        Gson().fromJson(resString, typeToken)
                    if (paymentResponse != null) {
                        // Only code "0" counts as accepted. The field is assigned before
                        // showPaymentInProcess because that method decides visibility by reading
                        // it.
                        if (paymentResponse.code == "0") {
                            this.paymentResponse = paymentResponse
                            binding.tvPaymentInProgress.text =
                                paymentResponse.message
                            // Stores the raw reply and the gateway order number on the backend,
                            // which is where the polling later reads the callback result.
                            updatePreTransData(resString, paymentResponse.orderNumber)
                            showPaymentInProcess()
                        } else {
                            showMessage(paymentResponse.message)
                        }
                    } else {
                        this.paymentResponse = null
                        showMessage(resString)
                    }
                } else {
                    var message: String? = null
                    // For an HTTP error, a JSON body with a "message" field shows that field; any
                    // other body shows as raw text. No body means no dialog.
                    if (error?.networkResponse?.data != null) {
                        message = String(
                            error.networkResponse.data,
                            Charsets.UTF_8
                        )
                        try {
                            val jObj = JSONObject(message)
                            message = jObj.getString("message")
                        } catch (ignored: JSONException) {
                        }
                    }
                    paymentResponse = null
                    if (message != null) showMessage(message)
                }
            }
        }
    }

    /**
     * Entry state shows the recancel view; pending state hides it and shows the
     * payment-in-progress layout instead.
     */
    private fun showPaymentInProcess() {
        if (paymentResponse == null) {
            binding.recancel.visibility = View.VISIBLE
            binding.layoutHubtelPaymentProcess.visibility = View.GONE
        } else {
            binding.recancel.visibility = View.GONE
            binding.layoutHubtelPaymentProcess.visibility = View.VISIBLE
        }
    }

    /**
     * Queries the gateway directly rather than the backend. Code "0" finishes with the raw reply,
     * "2" keeps the waiting view, and anything else finishes with the gateway's message as the
     * error.
     */
    private fun checkTransactionStatus() {
        val loggedUser = controller.getLoggedUser()
        if (loggedUser != null && paymentResponse != null) {
            val hubtel = FlexPay.getInstance()
            val url = hubtel.baseUrl + String.format(
                URL_FLEXPAY_CHECK_STATUS,
                paymentResponse!!.orderNumber
            )
            // The status request is posted with an empty JSON object as its body.
            val requestJSON = JSONObject()
            showProgress()
            WebServiceHelper.executeRequestWithJSONBodyThirdParty(
                this,
                Request.Method.POST,
                requestJSON.toString(),
                url,
                0,
                null,
                false,
                false,
                hubtel.header
            ) { response, status, error ->
                hideProgress()
                if (status) {
                    val typeToken = object : TypeToken<CheckStatus?>() {}.type
                    val checkStatus: CheckStatus? =
                        Gson().fromJson(response.toString(), typeToken)
                    if (checkStatus != null) {
                        val code = checkStatus.code
                        if (code == "0") {
                            processCompletedTransaction(response.toString())
                        } else if (code == "2") {
                            showPaymentInProcess()
                        } else {
                            onPaymentError(checkStatus.message)
                        }
                    }
                } else {
                    var message: String? = null
                    if (error?.networkResponse?.data != null) {
                        message = String(
                            error.networkResponse.data,
                            Charsets.UTF_8
                        )
                        try {
                            val jObj = JSONObject(message)
                            message = jObj.getString("message")
                        } catch (ignored: JSONException) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the gateway reply and order number on the backend pre-transaction. The local
     * preTrans copy is updated only after the backend confirms.
     */
    private fun updatePreTransData(
        paymentInfo: String,
        idFromGU: String?
    ) {
        val loggedUser = controller.getLoggedUser()
        if (loggedUser != null) {
            val mobile =
                binding.tilMobile.editText!!.text.toString()
            val countryCode = binding.ccp.selectedCountryCode
            val params: MutableMap<String, String> = HashMap()
            params["api_key"] = loggedUser.apiKey
            // These !! are backed by the onCreate check, which finishes early when preTrans is
            // null.
            params["pre_trans_id"] = preTrans?.pre_trans_id!!
            params["unqiue_identifier"] = preTrans?.unqiue_identifier!!
            params["payment_gateway_json"] = paymentInfo
            // A null order number is sent as the string "null".
            params["idFromGU"] = idFromGU.toString()
            WebServiceHelper.executeRequest(
                this,
                Request.Method.POST,
                params,
                "https://app.ridehub.example/api/v1/commonapi/updatepretrans",
                0,
                null,
                false,
                false,
                null
            ) { response, status, error ->
                if (status) {
                    preTrans?.payment_gateway_json = paymentInfo
                }
            }
        }
    }


    /**
     * Called on every ticker tick. It reads the backend pre-transaction and inspects the first
     * record's callback_response, which the backend fills from the gateway callback.
     */
    private fun checkPaymentStatus() {
        Log.d(TAG, "checkPaymentStatus: ")
        if (paymentResponse == null) return
        val loggedUser = controller.getLoggedUser()
        if (loggedUser != null) {

            val params: MutableMap<String, String> = HashMap()
            params["api_key"] = loggedUser.apiKey
            params["pre_trans_id"] = preTrans?.pre_trans_id!!
            params["unqiue_identifier"] = preTrans?.unqiue_identifier!!
            WebServiceHelper.executeRequest(
                this,
                Request.Method.POST,
                params,
                "https://app.ridehub.example/api/v1/commonapi/getpretrans",
                0,
                null,
                false,
                false,
                null
            ) { response, status, error ->
                if (status) {
                    try {
                        val type = object : TypeToken<PreTransResponseArray?>() {}.type
                        val preTransResponse: PreTransResponseArray? =
                            Gson().fromJson(response.toString(), type)
                        // A null or empty response list skips this tick silently, so the next tick
                        // tries again.
                        if (!preTransResponse?.response.isNullOrEmpty()) {
                            val payment_gateway_json: String? =
                                preTransResponse!!.response!![0].callback_response
                            if (payment_gateway_json != null) {
                                try {
                                    val typeToken = object : TypeToken<CallbackResponse?>() {}.type
                                    val callbackResponse: CallbackResponse? =
                                        Gson().fromJson(payment_gateway_json, typeToken)
                                    if (callbackResponse != null) {
                                        val code = callbackResponse.code
                                        // Uses the same codes as the gateway: "0" finishes with
                                        // the callback JSON, "2" leaves the screen waiting, and
                                        // any other code finishes as an error.
                                        if (code == "0") {
                                            processCompletedTransaction(payment_gateway_json)
                                        } else if (code == "2") {
                                            //WAITING FOR PAYMENT
                                        } else {
                                            //payment error
                                            val error_message =
                                                "The transaction was canceled by the merchant"
                                            // Sends a fixed English sentence as the error extra,
                                            // not a localizer key or the callback's own message.
                                            onPaymentError(error_message)
                                        }
                                    }
                                } catch (ignored: Exception) {
                                    // A malformed callback string is logged and polling continues
                                    // on the next tick.
                                    Log.e(
                                        TAG,
                                        "checkPaymentStatus: " + ignored.message,
                                        ignored
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any parse failure of the backend reply is logged only; the screen keeps
                        // waiting.
                        Log.e(TAG, "preTransApi: " + e.message, e)
                    }
                }
            }
        }
    }

    /**
     * Back closes the screen only in the entry state; while a payment is pending, the press is
     * ignored and the base class handler is never called.
     */
    override fun onBackPressed() {
        if (paymentResponse == null) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

}
