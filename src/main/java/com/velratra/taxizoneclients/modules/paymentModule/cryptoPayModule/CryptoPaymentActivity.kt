/*
 * Hosts a crypto payment page in a WebView and hands the outcome back to the calling screen as an
 * activity result. onCreate reads a pre-transaction, the gateway's create-order response and that
 * response's raw JSON from the intent, then loads the order's redirect URL, sends the order JSON
 * to the server's pre-transaction record and starts a ten-second poll. Both the poll and the
 * WebView's interception of the return URL call checkPaymentStatus, which reads the
 * pre-transaction back from the server and finishes once its stored callback shows a final event.
 * While uTrustCreateOrderResponse is non-null a payment counts as running: the header is hidden
 * and back presses are ignored. The companion's helpers build and post order requests without
 * touching any instance state.
 */
package com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseCompatActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.ActivityCryptoPaymentBinding
import com.velratra.taxizoneclients.grepixutils.WebServiceHelper
import com.velratra.taxizoneclients.modules.paymentModule.PreTrans
import com.velratra.taxizoneclients.modules.paymentModule.PreTransResponseArray
import com.velratra.taxizoneclients.utils.FileUploaderNew
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.UtilsKt
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Calendar

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.json.JSONObject

class CryptoPaymentActivity : BaseCompatActivity() {

    private lateinit var binding: ActivityCryptoPaymentBinding

    private lateinit var uploader: FileUploaderNew

    /**
     * Kept so showCancelTransactionPopup can return early instead of stacking a second dialog
     * while one is on screen.
     */
    var cancelPopup: AlertDialog? = null

    /**
     * Non-null means a payment is running; onPaymentError clears it, which stops the polling work
     * inside checkPaymentStatus, shows the header and lets onBackPressed finish.
     */
    private var uTrustCreateOrderResponse: UTrustCreateOrderResponse? = null
    private var orderResponseJson: String? = null
    /**
     * Replaced by the first record the server returns on each successful status check, so a
     * success result carries the latest server copy.
     */
    private var preTrans: PreTrans? = null

    private lateinit var controller: Controller

    companion object {
        private val TAG = "CryptoPaymentActivity"

        var CRYPTO_CREATE_ORDER_URL = "https://merchants.api.utrust.com/api/stores/orders"
        var CRYPTO_CREATE_ORDER_URL_TEST = "https://merchants.api.sandbox-utrust.com/api/stores/orders"
        var CRYPTO_GET_ORDER_URL = "https://merchants.api.utrust.com/api/stores/orders/{order_id}"
        var CRYPTO_GET_ORDER_URL_TEST = "https://merchants.api.sandbox-utrust.com/api/stores/orders/{order_id}"
        /**
         * The return and cancel URLs are sent to the gateway in the order body, and
         * shouldOverrideUrlLoading compares navigations against them by exact string equality, so
         * a redirect with an added query string or trailing slash would not match.
         */
        var CRYPTO_RETURN_URL = "https://app.ride-service.example/api/v1/uTrust/success.php"
        var CRYPTO_CANCEL_URL = "https://app.ride-service.example/api/v1/uTrust/cancel.php"
        var CRYPTO_CALLBACK_URL = "https://app.ride-service.example/api/v1/commonapi/callback"

        /**
         * Posts the JSON body to the create-order endpoint with a bearer Authorization header; on
         * success the raw response is passed on as a string, otherwise the message from
         * WebServiceHelper.getVolleyErrorMsg.
         */
        fun utrustCreateOrderRequest(
            context: Context,
            bodyData: String?,
            onResponse: ((String) -> Unit),
            onError: ((String) -> Unit)
        ) {
            val headers = HashMap<String, String>()
            headers["Authorization"] = "Bearer YOUR_UTRUST_API_KEY"

            WebServiceHelper.executeRequestWithJSONBodyThirdParty(
                context,
                bodyData = bodyData,
                url = CRYPTO_CREATE_ORDER_URL,
                headers = headers
            ) { response, isSuccess, error ->
                if (isSuccess) {
                    onResponse.invoke(response.toString())
                } else {
                    onError.invoke(WebServiceHelper.getVolleyErrorMsg(error))
                }
            }
        }

        /**
         * Fills a fixed order template with the given values and the logged-in user's first name,
         * last name and email; returns null when nobody is logged in or when JSONObject rejects
         * the text. amount is used both as the order total and as the price of the single line
         * item with quantity 1, so amount "12.50" with currency "EUR" yields total "12.50" and
         * price "12.50", while subtotal, shipping, tax and discount stay "0.00".
         */
        fun prepareDataForTransaction(
            amount: String,
            currency: String,
            referenceId: String,
            transDescriptor: String,
            transRefId: String
        ): String? {
            val loggedUser = Controller.getInstance().loggedUser
            var jsonString: String? = null
            if (loggedUser != null) {
                try {
                    // Values are quoted and escaped so they cannot break the JSON structure
                    val jsonObject = JSONObject(
                        "{\n" +
                                "  \"data\": {\n" +
                                "    \"type\": \"orders\",\n" +
                                "    \"attributes\": {\n" +
                                "      \"order\": {\n" +
                                "        \"reference\": ${JSONObject.quote(referenceId)},\n" +
                                "        \"amount\": {\n" +
                                "          \"total\": ${JSONObject.quote(amount)},\n" +
                                "          \"currency\": ${JSONObject.quote(currency)},\n" +
                                "          \"details\": {\n" +
                                "            \"subtotal\": \"0.00\",\n" +
                                "            \"shipping\": \"0.00\",\n" +
                                "            \"tax\": \"0.00\",\n" +
                                "            \"discount\": \"0.00\"\n" +
                                "          }\n" +
                                "        },\n" +
                                "        \"return_urls\": {\n" +
                                "          \"return_url\": ${JSONObject.quote(CRYPTO_RETURN_URL)},\n" +
                                "          \"cancel_url\": ${JSONObject.quote(CRYPTO_CANCEL_URL)},\n" +
                                "          \"callback_url\": ${JSONObject.quote(CRYPTO_CALLBACK_URL)}\n" +
                                "        },\n" +
                                "        \"line_items\": [\n" +
                                "          {\n" +
                                "            \"sku\": ${JSONObject.quote(transRefId)},\n" +
                                "            \"name\": ${JSONObject.quote(transDescriptor)},\n" +
                                "            \"price\": ${JSONObject.quote(amount)},\n" +
                                "            \"currency\": ${JSONObject.quote(currency)},\n" +
                                "            \"quantity\": 1\n" +
                                "          }\n" +
                                "        ]\n" +
                                "      },\n" +
                                "      \"customer\": {\n" +
                                "        \"first_name\": ${JSONObject.quote(loggedUser.uFname.toString())},\n" +
                                "        \"last_name\": ${JSONObject.quote(loggedUser.uLname.toString())},\n" +
                                "        \"email\": ${JSONObject.quote(loggedUser.uEmail.toString())},\n" +
                                "        \"address1\": \"\",\n" +
                                "        \"address2\": \"\",\n" +
                                "        \"city\": \"\",\n" +
                                "        \"state\": \"\",\n" +
                                "        \"postcode\": \"\",\n" +
                                "        \"country\": \"US\"\n" +
                                "      }\n" +
                                "    }\n" +
                                "  }\n" +
                                "}"
                    )

                    // Parsing the template and serializing it again yields compact JSON without
                    // the template's newlines and indentation.
                    jsonString = jsonObject.toString()
                } catch (ex: Exception) {
                }
            }
            return jsonString
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCryptoPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        controller = Controller.getInstance()

        orderResponseJson = intent.getStringExtra("orderResponseJson")

        // The getSerializableExtra overload that takes a class exists from API 33; older versions
        // use the one-argument form with a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            preTrans = intent.getSerializableExtra(
                "preTrans",
                PreTrans::class.java
            )
        } else {
            preTrans = intent.getSerializableExtra("preTrans") as PreTrans?
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            uTrustCreateOrderResponse = intent.getSerializableExtra(
                "uTrustCreateOrderResponse",
                UTrustCreateOrderResponse::class.java
            )
        } else {
            uTrustCreateOrderResponse =
                intent.getSerializableExtra("uTrustCreateOrderResponse") as UTrustCreateOrderResponse?
        }

        uploader = FileUploaderNew()
        uploader.Chooser(binding.webView, this, activityLauncher,
            multiPermissionLauncher,
            object : FileUploaderNew.callBackListner {
                override fun onOpenedChooser(
                    filePathCallback: ValueCallback<Array<Uri?>?>,
                    callingActivity: Activity
                ) {
                    Log.d("uy", "cancel file chooser popup")
                }

                override fun pendingOpenedChooserForPermission(
                    filePathCallback: ValueCallback<Array<Uri?>?>,
                    callingActivity: Activity
                ) {
                }
            })

        // All three extras are required, since without them there is no page to load and no
        // pre-transaction to update, so the screen ends as cancelled before any UI or WebView
        // setup.
        if (uTrustCreateOrderResponse == null || preTrans == null || orderResponseJson == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        binding.title.text = Localizer.getLocalizerString("k_s13_hul_title")
        binding.btnCancelTouchCash.text = Localizer.getLocalizerString("k_30_s6_cancel_j")
        binding.btnCancel.text =
            Localizer.getLocalizerString("k_30_s6_cancel_j")
        binding.tvPleaseWait.text = Localizer.getLocalizerString("k_r16_s3_plz_wait")
        binding.tvPaymentInProgress.text = Localizer.getLocalizerString("k_s13_hul_auth_msg")
        // Tints the indeterminate spinner with the theme colour.
        binding.progressBar1.indeterminateDrawable.setColorFilter(
            resources.getColor(R.color.theme),
            PorterDuff.Mode.SRC_ATOP
        )

        // The gateway page runs with JavaScript, pop-up windows, file access and DOM storage
        // enabled, and with zoom turned off.
        binding.webView.settings.apply {
            this.builtInZoomControls = false
            this.setSupportZoom(false)
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            domStorageEnabled = true
        }

        val webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Pages with certificate errors are handled by the platform default
                super.onReceivedSslError(view, handler, error)
            }

            // A navigation to the return URL starts an immediate status check instead of loading
            // the page, but the screen stays open until the server record shows a final event. A
            // navigation to the cancel URL ends the screen with an error. Any other URL, or a null
            // request, falls through to the default handling.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                if (request?.url?.toString() == CRYPTO_RETURN_URL) {
                    checkPaymentStatus()
                    return true
                } else if (request?.url?.toString() == CRYPTO_CANCEL_URL) {
                    onPaymentError("Payment was cancelled")
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        binding.webView.webViewClient = webViewClient
        binding.webView.webChromeClient = WebChromeClient()

        uploader = FileUploaderNew()
        uploader.Chooser(binding.webView, this, activityLauncher,
            multiPermissionLauncher,
            object : FileUploaderNew.callBackListner {
                override fun onOpenedChooser(
                    filePathCallback: ValueCallback<Array<Uri?>?>,
                    callingActivity: Activity
                ) {
                    Log.d("uy", "cancel file chooser popup")
                }

                override fun pendingOpenedChooserForPermission(
                    filePathCallback: ValueCallback<Array<Uri?>?>,
                    callingActivity: Activity
                ) {
                }
            })

        // Goes through onBackPressed, so this does nothing while a payment is running.
        binding.recancel.setOnClickListener {
            onBackPressed()
        }

        // Both cancel buttons share one listener that opens the confirmation dialog.
        val cancelBu = object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                showCancelTransactionPopup()
            }
        }
        binding.btnCancel.setOnClickListener(cancelBu)
        binding.btnCancelTouchCash.setOnClickListener(cancelBu)

        // With a running order this shows the progress layout and hides the header.
        checkPaymentInProcess()

        // The non-null assertions hold because the guard above returned when any of the three
        // extras was missing.
        loadUrl(uTrustCreateOrderResponse!!.data.attributes.redirect_url)

        // Stores the gateway's order JSON and order id on the server's pre-transaction record; the
        // poll then reads that record back.
        updatePreTransData(orderResponseJson!!, uTrustCreateOrderResponse!!.data.id)
        runTimerToCheckOnlineStatus()
    }

    /**
     * Asks the user to confirm cancelling; "yes" ends the screen through onPaymentError with the
     * key string "k_s13_hul_cled" as the error extra, and "no" only dismisses the dialog.
     */
    private fun showCancelTransactionPopup() {
        if (cancelPopup?.isShowing == true) {
            return
        }

        val alertDialog = AlertDialog.Builder(this);
        alertDialog.setCancelable(false)

        // title here is the activity title; the dialog gets a title only when it is non-empty.
        if (title != null && title.length > 0) alertDialog.setTitle(getTitle());
        alertDialog.setMessage(Localizer.getLocalizerString("k_s13_hul_cl_msg"));

        alertDialog.setPositiveButton((Localizer.getLocalizerString("k_21_s4_yes"))) { dialog, _ ->
            dialog.dismiss();
            onPaymentError("k_s13_hul_cled")
        }

        alertDialog.setNegativeButton(
            Localizer.getLocalizerString("k_22_s4_no")
        ) { dialog, _ -> dialog.dismiss() }

        cancelPopup = alertDialog.create()

        cancelPopup?.show()
    }

    private fun runTimerToCheckOnlineStatus() {
        // Collection runs in lifecycleScope, so the poll is cancelled when the activity is
        // destroyed.
        UtilsKt.tickerFlow(10.toDuration(DurationUnit.SECONDS))
            .map {
                // distinctUntilChanged drops consecutive equal values, so each tick is mapped to a
                // fresh clock reading to keep every tick.
                Calendar.getInstance().timeInMillis // To force event on every tick
            }
            .distinctUntilChanged()
            .onEach {
                Log.d(TAG, "runTimerToCheckOnlineStatus: ${Calendar.getInstance().timeInMillis}")
                checkPaymentStatus()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Returns at once after onPaymentError has cleared the order response or when nobody is logged
     * in. Otherwise it requests the pre-transaction from the server, keeps the first record and
     * parses that record's callback_response as the gateway's callback. A cancel event ends the
     * screen with an error. A received event with state "completed", or a detected event with
     * state "detected", ends it as a success; state is compared ignoring case, so DETECTED with
     * "Detected" succeeds, while RECEIVED with "detected" does not. Any other pair leaves the
     * screen open for the next tick.
     */
    private fun checkPaymentStatus() {
        Log.d(TAG, "checkPaymentStatus: ")
        if (uTrustCreateOrderResponse == null) return
        val loggedUser = controller.loggedUser ?: return

        val hashMap: HashMap<String, String> = HashMap()
        hashMap["api_key"] = loggedUser.apiKey
        hashMap["pre_trans_id"] = preTrans?.pre_trans_id!!
        hashMap["unqiue_identifier"] = preTrans?.unqiue_identifier!!

        WebServiceHelper.executeRequest(
            this,
            params = hashMap,
            url = "https://app.ride-service.example/api/v1/commonapi/getpretrans"
        ) { response, isSuccess, error ->
            if (isSuccess) {
                try {

                    val g = Gson()
                    val preTransResponseArray = g.fromJson<PreTransResponseArray>(
                        response.toString(),
                        object : TypeToken<PreTransResponseArray?>() {}.type
                    )

                    val transList = preTransResponseArray?.response
                    if (transList != null && transList.isNotEmpty()) {
                        val trans = transList[0]
                        preTrans = trans

                        val callbackResponse = trans.callback_response
                        if (callbackResponse != null) {
                            try {
                                val uTrustCallBackResponse = Gson().fromJson<UTrustCallBackResponse>(callbackResponse, object: TypeToken<UTrustCallBackResponse?>() {}.type)
                                if (uTrustCallBackResponse != null) {
                                    if (uTrustCallBackResponse.event_type == "ORDER.PAYMENT.CANCELLED") {
                                        onPaymentError("Payment was cancelled")
                                    } else if (uTrustCallBackResponse.event_type == "ORDER.PAYMENT.RECEIVED" && uTrustCallBackResponse.state.equals("completed", true)) {
                                        processCompletedTransaction(callbackResponse, trans)
                                    } else if (uTrustCallBackResponse.event_type == "ORDER.PAYMENT.DETECTED" && uTrustCallBackResponse.state.equals("detected", true)) {
                                        processCompletedTransaction(callbackResponse, trans)
                                    }
                                }
                            } catch (ex: Exception) {
                                Log.e(TAG, "checkPaymentStatus: ${ex.message}", ex)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(TAG, "preTransApi: " + e.message, e)
                }
            }
        }
    }

    /**
     * Clearing the order response first makes any later poll return at once and lets back presses
     * through. The result code is RESULT_OK even for errors, so the caller has to look for the
     * "error" extra to tell failure from success.
     */
    private fun onPaymentError(error: String) {
        uTrustCreateOrderResponse = null
        checkPaymentInProcess()

        //Fire return intent
        val intent = Intent()
        intent.putExtra("error", error)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * A success result carries the raw callback JSON under "response" and the refreshed
     * pre-transaction under "preTrans".
     */
    private fun processCompletedTransaction(callBackJson: String, preTrans: PreTrans) {
        val intent = Intent()
        intent.putExtra("response", callBackJson)
        intent.putExtra("preTrans", preTrans)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The progress layout is always made visible; only the header depends on whether an order is
     * running.
     */
    private fun checkPaymentInProcess() {
        binding.layoutHubtelTouchCashPaymentProcess.setVisibility(View.VISIBLE)
        if (uTrustCreateOrderResponse == null) {
            binding.layoutHeader.setVisibility(View.VISIBLE)
        } else {
            binding.layoutHeader.setVisibility(View.GONE)
        }
    }

    /**
     * Clearing history and cache before loading means the WebView starts from a fresh, uncached
     * copy of the payment page.
     */
    private fun loadUrl(paymentUrl: String) {
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        binding.webView.loadUrl(paymentUrl)
    }

    /**
     * Update the pre-transaction with the payment gateway order json
     *
     * @param response payment gateway json
     */
    private fun updatePreTransData(response: String, idFromGU: String?) {
        val loggedUser =
            controller.loggedUser ?: return

        val hashMap: HashMap<String, String> = java.util.HashMap()
        hashMap["api_key"] = loggedUser.apiKey
        hashMap["pre_trans_id"] = preTrans?.pre_trans_id!!
        hashMap["unqiue_identifier"] = preTrans?.unqiue_identifier!!
        hashMap["payment_gateway_json"] = response
        // A null id is sent as the text "null". The server's reply is ignored, and nothing is sent
        // when nobody is logged in.
        hashMap["idFromGU"] = idFromGU.toString()
        WebServiceHelper.executeRequest(
            this,
            params = hashMap,
            url = "https://app.ride-service.example/api/v1/commonapi/updatepretrans"
        ) { _, _, _ ->
        }
    }

    /**
     * While a payment is running, back presses neither finish the screen nor set a result;
     * otherwise the screen ends as RESULT_CANCELED with no data.
     */
    override fun onBackPressed() {

        //In case payment is processing ignore the back press
        if (uTrustCreateOrderResponse != null) {
            return
        }

        setResult(RESULT_CANCELED)

        finish()
    }
}
