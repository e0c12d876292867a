/*
 * Runs a payment step: the companion builds a signed purchase body and posts it to the PayWay
 * purchase endpoint, and the activity waits for that purchase to settle. The caller passes
 * payAmount, currency, refId and a PurchaseResponse as intent extras. A button opens the
 * response's deep link, and a ticker flow tied to lifecycleScope polls the check-transaction
 * endpoint with the same refId. Status 0 returns the raw response under "response". Status 1 or 2
 * shows the in-progress layout. Any other status, or a confirmed cancel, returns an "error" extra,
 * also with RESULT_OK.
 */
package com.velratra.taxizoneclients.modules.paymentModule.payWayModule

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseCompatActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.ActivityFlexPaymentBinding
import com.velratra.taxizoneclients.grepixutils.WebServiceHelper
import com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule.CryptoPaymentActivity
import com.velratra.taxizoneclients.modules.paymentModule.payWayModule.models.PayWayStatusResponse
import com.velratra.taxizoneclients.modules.paymentModule.payWayModule.models.PurchaseResponse
import com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule.DebouncedOnClickListener
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Calendar

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.json.JSONException
import org.json.JSONObject

class PayWayPaymentActivity : BaseCompatActivity() {

    private lateinit var binding: ActivityFlexPaymentBinding
    /**
     * payAmount, currency and refId are filled only from intent extras in onCreate, and the
     * activity finishes at once if any of them is missing.
     */
    private var payAmount: String? = null
    private lateinit var controller: Controller
    private var refId: String? = null
    /**
     * Non-null once onCreate passes its checks. onPaymentError clears it, and both
     * checkTransactionStatus and onBackPressed branch on whether it is null.
     */
    private var purchaseResponse: PurchaseResponse? = null
    private var currency: String? = null
    /**
     * Kept so showCancelTransactionPopup can tell that a dialog is already showing and not stack a
     * second one.
     */
    var cancelPopup: AlertDialog? = null

    companion object {
        private val TAG = "PayWayPaymentActivity"

        /**
         * Both paths are appended to PayWay.getInstance().baseUrl when a request is built. They
         * are vars, so any code can repoint them.
         */
        var URL_FLEXPAY_PAYMENT_SERVICE = "/purchase"
        var URL_FLEXPAY_CHECK_STATUS = "/check-transaction"

        /**
         * Posts bodyData, normally the string from prepareDataForTransaction, and hands the result
         * to exactly one of the two callbacks. The progress dialog is shown here, but neither
         * branch hides it, so the callbacks must do that.
         */
        fun paymentService(
            context: Context,
            progressDialog: CustomProgressDialog,
            bodyData: String,
            onResponse: (String) -> Unit,
            onError: (String) -> Unit
        ) {
            // With no logged user, no request is sent and onError receives an empty string.
            if (Controller.getInstance().loggedUser != null) {
                val payWayInit = PayWay.getInstance()
                // An exception from showDialog is swallowed, so the request is still sent even if
                // the dialog could not appear.
                try {
                    progressDialog.showDialog()
                } catch (e: Exception) {
                }

                WebServiceHelper.executeRequestWithJSONBodyThirdParty(
                    context,
                    bodyData = bodyData,
                    url = payWayInit.baseUrl + URL_FLEXPAY_PAYMENT_SERVICE,
                    showProgress = false,
                    showError = false,
                    progressDialog = null
                ) { msg, status, error ->
                    if (status) {
                        // On success the body is passed on as a plain string and is not parsed
                        // here.
                        onResponse.invoke(msg.toString())
                    } else {
                        // On failure the Volley error is turned into text by getVolleyErrorMsg
                        // before reaching the caller.
                        onError.invoke(WebServiceHelper.getVolleyErrorMsg(error))
                    }
                }
            } else {
                onError.invoke("")
            }
        }

        /**
         * Returns the purchase body as a JSON string, or null when no user is logged in.
         */
        @Throws(Exception::class)
        fun prepareDataForTransaction(amount: String, currency: String, transRefId: String): String? {
            val payWayInit = PayWay.getInstance()
            val loggedUser = Controller.getInstance().loggedUser
            if (loggedUser != null) {
                // The same millisecond timestamp goes into the hash input, req_time and
                // custom_fields, so all three match within one request.
                val reqTimeStamp = Calendar.getInstance().timeInMillis
                val paymentOption = "abapay_deeplink"
                val RETURN_URL = CryptoPaymentActivity.CRYPTO_RETURN_URL
                val CANCEL_URL = CryptoPaymentActivity.CRYPTO_CANCEL_URL
                val continue_success_url = CryptoPaymentActivity.CRYPTO_RETURN_URL
                val return_deeplink = ""

                // The hash input is the fields joined with no separators, in this fixed order. For
                // example, a timestamp, merchant, tran_id and amount "1000" are joined, then the
                // user's names, email and phone, then "purchase" and the payment option, then the
                // three URLs and the currency. The joined string is passed to
                // Utils.computeHmacSha512 with auth_token as the second argument.
                val hash = Utils.computeHmacSha512(
                    reqTimeStamp.toString()
                            + payWayInit.merchant
                            + transRefId
                            + amount
                            + loggedUser.getUFname()
                            + loggedUser.getULname()
                            + loggedUser.getUEmail()
                            + loggedUser.getUPhone()
                            + "purchase" + paymentOption
                            + RETURN_URL
                            + CANCEL_URL
                            + continue_success_url
                            + currency,
                    payWayInit.auth_token
                )

                val dataObject = JSONObject()
                // If a put throws, the error is only logged, and the object filled so far is still
                // returned.
                try {
                    dataObject.put("req_time", reqTimeStamp)

                    dataObject.put("merchant_id", payWayInit.merchant)
                    dataObject.put("tran_id", transRefId)

                    dataObject.put("firstname", loggedUser.getUFname())
                    dataObject.put("lastname", loggedUser.getULname())
                    dataObject.put("email", loggedUser.getUEmail())
                    dataObject.put("phone", loggedUser.getUPhone())

                    dataObject.put("amount", amount)

                    dataObject.put("type", "purchase")
                    dataObject.put("payment_option", paymentOption)

                    dataObject.put("items", "")

                    dataObject.put("custom_fields", reqTimeStamp)
                    dataObject.put("currency", "KHR")
                    dataObject.put("continue_success_url", continue_success_url)
                    dataObject.put("return_deeplink", return_deeplink)

                    dataObject.put("return_param", "")
                    dataObject.put("hash", hash)
                } catch (e: Exception) {
                    Log.e(TAG, "prepareDataForTransaction: " + e.message, e)
                }

                return dataObject.toString()
            } else {
                return null
            }
        }
    }

    /**
     * Reads the extras, checks them, sets up the localized texts and the buttons, and then starts
     * polling.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlexPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()
        payAmount = intent.getStringExtra("payAmount")
        currency = intent.getStringExtra("currency")
        refId = intent.getStringExtra("refId")
        // From API 33 the typed getSerializableExtra overload is used; older versions need the
        // untyped call and a cast.
        purchaseResponse =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra(
                    "purchaseResponse",
                    PurchaseResponse::class.java
                )
            } else {
                intent.getSerializableExtra("purchaseResponse") as PurchaseResponse?
            }

        // If any extra is missing, the caller gets RESULT_CANCELED and no polling is started,
        // because of the return below.
        if (payAmount == null
            || currency == null
            || refId == null
            || purchaseResponse == null
        ) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }


        binding.title.text = Localizer.getLocalizerString("k_s13_hul_title")
        binding.btnCancel.text = Localizer.getLocalizerString("k_30_s6_cancel_j")

        binding.tvPleaseWait.text = Localizer.getLocalizerString("k_r16_s3_plz_wait")
        binding.tvPaymentInProgress.text = Localizer.getLocalizerString("k_s13_hul_auth_msg")

        binding.progressBar1.indeterminateDrawable.setColorFilter(
            resources.getColor(R.color.theme),
            PorterDuff.Mode.SRC_ATOP
        )
        // Delegates to onBackPressed, so the same purchaseResponse check decides whether this
        // closes the screen.
        binding.recancel.setOnClickListener {
            onBackPressed()
        }

        // With no deep link a toast is shown. An exception thrown from openDeepLink, including one
        // from its store fallback, is caught here and shown as a different toast, and then finish
        // is not reached.
        binding.btnPay.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                try {
                    purchaseResponse?.abapay_deeplink?.let {
                        openDeepLink(it)
                    } ?: Toast.makeText(
                        this@PayWayPaymentActivity,
                        "Invalid QR Code",
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    Toast.makeText(
                        this@PayWayPaymentActivity,
                        "Can't find ABA Mobile App",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

        binding.btnCancel.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                showCancelTransactionPopup()
            }
        })

        // Polling begins as soon as the screen is set up, before the user has opened the deep
        // link.
        runTimerToCheckOnlineStatus()
    }

    /**
     * First tries ACTION_VIEW on the deep link. If starting it throws, it opens the store page for
     * a fixed package instead. finish follows either path without setResult, so the caller sees
     * the default RESULT_CANCELED, and polling ends when lifecycleScope is cancelled on destroy.
     */
    private fun openDeepLink(deepLink: String) {
        try {
            // Create an Intent with the specified action and URI
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
            startActivity(intent)
        } catch (e: Exception) {
            // If the app cannot be opened, open its store page instead
            val myIntent = Intent(Intent.ACTION_VIEW)
            myIntent.data = Uri.parse("market://details?id=com.paygo24.ibank")
            startActivity(myIntent)
        }
        finish()
    }

    private fun runTimerToCheckOnlineStatus() {
        // Each tick is mapped to the current time in milliseconds. distinctUntilChanged drops a
        // tick whose timestamp equals the previous one, and every tick that remains calls
        // checkTransactionStatus. launchIn(lifecycleScope) ties the loop to this activity's
        // lifetime.
        UtilsKt.tickerFlow(10.toDuration(DurationUnit.SECONDS))
            .map { Calendar.getInstance().timeInMillis }
            .distinctUntilChanged { old, new ->
                old == new
            }.onEach {
                Log.d(TAG, "runTimerToCheckOnlineStatus: ${Calendar.getInstance().timeInMillis}")
                checkTransactionStatus()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * title here is the activity's own title, so the dialog carries a heading only when that title
     * is set and not empty.
     */
    private fun showCancelTransactionPopup() {
        if (cancelPopup?.isShowing == true) {
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        title?.let {
            if (it.isNotEmpty()) {
                builder.setTitle(it)
            }
        }
        builder.setMessage(Localizer.getLocalizerString("k_s13_hul_cl_msg"))
        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes")) { dialogInterface, which ->
            dialogInterface.dismiss()
            // The localizer key itself, not its translated text, is returned as the error extra.
            onPaymentError("k_s13_hul_cled")
        }

        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no")) { dialogInterface, which ->
            dialogInterface.dismiss()
        }
        cancelPopup = builder.create()
        cancelPopup?.show()
    }

    /**
     * Clearing purchaseResponse makes any later poll skip its request and lets onBackPressed
     * finish. The error travels with RESULT_OK, so callers must look for the "error" extra rather
     * than rely on the result code.
     */
    private fun onPaymentError(errorMessage: String) {
        purchaseResponse = null
        val returnedIntent = Intent()
        returnedIntent.putExtra("error", errorMessage)
        setResult(RESULT_OK, returnedIntent)
        finish()
    }

    /**
     * Hands back the unparsed status body under "response" with RESULT_OK.
     */
    private fun processCompletedTransaction(transactionResponse: String?) {
        val returnedIntent = Intent()
        returnedIntent.putExtra("response", transactionResponse)
        setResult(RESULT_OK, returnedIntent)
        finish()
    }

    private fun showMessage(msg: String, title: String? = null) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        title?.let {
            if (it.isNotEmpty()) {
                builder.setTitle(it)
            }
        }
        // msg is treated as a localizer key, not as display text.
        builder.setMessage(Localizer.getLocalizerString("$msg"))
        builder.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok")) { dialog, which ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Hides the cancel control and shows the progress layout. Repeating the call on later polls
     * changes nothing further.
     */
    private fun showPaymentInProcess() {
        binding.recancel.visibility = View.GONE
        binding.layoutHubtelPaymentProcess.visibility = View.VISIBLE
    }

    private fun checkTransactionStatus() {
        val loggedUser = controller.loggedUser
        // Both a logged user and a pending purchase are required; otherwise the tick sends
        // nothing.
        if (loggedUser != null && purchaseResponse != null) {
            val payWayInit = PayWay.getInstance()
            val reqUrl = payWayInit.baseUrl + URL_FLEXPAY_CHECK_STATUS
            val reqTimeStamp = Calendar.getInstance().timeInMillis
            // Each poll sends the same merchant and refId as the purchase, with a fresh timestamp.
            val data = """
                {
                  "req_time":"$reqTimeStamp",
                  "merchant_id":"${payWayInit.merchant}",
                  "tran_id":"${refId}",
                  "hash":""
                }
                """
            showProgress()
            WebServiceHelper.executeRequestWithJSONBodyThirdParty(
                this@PayWayPaymentActivity,
                bodyData = data,
                url = reqUrl,
                showProgress = false,
                showError = false,
                progressDialog = null
            ) { msg, status, error ->
                hideProgress()
                if (status) {
                    // Gson yields null for an empty body, and the let below then skips every
                    // branch, so the next tick simply polls again.
                    val transactionResponse = Gson().fromJson<PayWayStatusResponse>(
                        msg.toString(),
                        object : TypeToken<PayWayStatusResponse>() {}.type
                    )
                    transactionResponse?.let {
                        // Status 0 ends with success, 1 or 2 keeps waiting, and anything else ends
                        // with an error.
                        when (transactionResponse.status) {
                            0 -> {
                                processCompletedTransaction(msg.toString())
                            }
                            1, 2 -> {
                                showPaymentInProcess()
                            }
                            else -> {
                                // For example, status 3 with no description returns "Payment error
                                // code: 3" as the error.
                                onPaymentError(transactionResponse.description ?: "Payment error code: ${transactionResponse.status}")
                            }
                        }
                    }
                } else {
                    // A failed request sets no result, so polling continues. The error body is
                    // decoded as UTF-8 JSON and its "message" field is read; a missing field or
                    // invalid JSON throws JSONException, which is swallowed.
                    var errMsg: String? = null
                    try {
                        errMsg = error?.networkResponse?.data?.toString(Charsets.UTF_8)
                        val errorObject = errMsg?.let { JSONObject(it) }
                        errMsg = errorObject?.getString("message")
                    } catch (e: JSONException) {
                    }
                }
            }
        }
    }

    /**
     * super is not called, so while a purchase is pending the back press is ignored. Only once
     * purchaseResponse is null does it finish with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (purchaseResponse == null) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }
}
