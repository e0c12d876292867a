/*
 * Runs a Wompi checkout inside a WebView and hands the outcome back to the calling activity
 * through setResult. onCreate reads the keys from Controller and the amount, currency and
 * reference from the intent, then loads a generated HTML form that submits itself to the Wompi
 * checkout with an SHA-256 integrity signature. The payment status is checked one of two ways: if
 * a PreTrans was passed in, the app backend is asked for its stored callback; otherwise Wompi's
 * transactions API is queried by reference. Both checks run on each 10-second tick and whenever
 * the WebView requests the return address, and they end the activity once they see a status they
 * act on. Results set here use RESULT_OK and carry either a "response" extra or an "error" extra.
 */
package com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.velratra.taxizoneclients.activities.BaseCompatActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.databinding.ActivityWompiPaymentBinding
import com.velratra.taxizoneclients.grepixutils.WebServiceHelper
import com.velratra.taxizoneclients.modules.paymentModule.PreTrans
import com.velratra.taxizoneclients.modules.paymentModule.PreTransResponseArray
import com.velratra.taxizoneclients.modules.paymentModule.getResponse
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.UtilsKt
import com.android.volley.Request
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class WompiPaymentActivity : BaseCompatActivity() {
    private val TAG = "WompiPaymentActivity"

    private lateinit var binding: ActivityWompiPaymentBinding
    private lateinit var controller: Controller

    /**
     * Chooses the production or sandbox transactions endpoint in checkPaymentStatusFromPG.
     */
    private var isWompiLive: Boolean = false
    /**
     * Sent as the public-key field of the checkout form.
     */
    private lateinit var wompiPublicKey: String
    /**
     * Sent as a Bearer token only when querying Wompi's transactions API directly.
     */
    private lateinit var wompiPrivateKey: String
    /**
     * Used as the payment reference only when preTrans is null, both in the form and in the
     * transactions query.
     */
    var referenceId: String? = null
    private var payAmount: String? = null
    private var currency: String? = null
    /**
     * Kept so that showCancelTransactionPopup can tell whether a dialog is already on screen.
     */
    var cancelPopup: AlertDialog? = null

    // Pre-trans related data
    private var preTrans: PreTrans? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWompiPaymentBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        controller = Controller.getInstance()
        isWompiLive = controller.isWompiLive
        wompiPublicKey = controller.wompiPublicKey
        wompiPrivateKey = controller.wompiPrivateKey
        referenceId = intent.getStringExtra("referenceId")
        payAmount = intent.getStringExtra("payAmount")
        currency = intent.getStringExtra("currency")
        // On API 33 and later the typed overload is used. Older versions need the untyped call
        // followed by a cast.
        preTrans = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("preTrans",PreTrans::class.java)
        }  else {
            intent.getSerializableExtra("preTrans") as PreTrans?
        }

        // A payment needs an amount, a currency and a reference, which comes from preTrans or from
        // referenceId. Without them the activity finishes at once with an error result and builds
        // no WebView.
        if (payAmount == null || currency == null || (preTrans == null && referenceId == null)) {
            onPaymentError("Payment Failed!")
            return
        }

        val webSettings = binding.webView.settings
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        // JavaScript must be on, because the generated page submits its form from a script.
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true

        binding.webView.webViewClient = object : WebViewClient() {
            // Cancelling the handler stops the load, so the checkout does not continue over an
            // unverified connection.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Never load a page whose certificate could not be verified
                handler.cancel()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showProgress()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideProgress()
            }

            // Only watches URLs; it returns the default result, so the WebView still loads every
            // request. A request to the return address means the checkout has redirected back, so
            // a status check starts right away instead of waiting for the next tick.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                if(request?.url?.toString()?.contains("https://app.payments-host.example/api/v1/commonapi/return", ignoreCase = true) == true) {
                    showProgress()
                    // Uses the same branch rule as the timer: backend record when preTrans exists,
                    // Wompi API otherwise.
                    if(preTrans != null) {
                        checkPaymentStatus()
                    }
                    else {
                        checkPaymentStatusFromPG()
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }
        }
        // With a null base URL the HTML is loaded as a local document, and its script submits the
        // form straight away, so the user lands on the Wompi checkout page.
        binding.webView.loadDataWithBaseURL(null, openWompiPaymentPage(), "text/html", "UTF-8", null)
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Any progress change shows the spinner again. Receiving the title or icon hides it.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                showProgress()
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                hideProgress()
            }

            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                super.onReceivedIcon(view, icon)
                hideProgress()
            }
        }

        binding.recancel.setOnClickListener{
            showCancelTransactionPopup()
        }

        // Back presses are caught so the user must confirm the cancellation instead of leaving the
        // payment silently.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showCancelTransactionPopup()
            }
        })

        // Starts polling right away, so a status check can run even before the user finishes
        // paying.
        runTimerToCheckOnlineStatus()
    }

    /**
     * Every value in the form comes from this activity's state. The reference is the preTrans
     * unqiue_identifier if present, else referenceId, and it must match the one used in
     * createSignatureIntegrity or the signature will not match. The redirect-url is the address
     * that shouldInterceptRequest watches for.
     */
    private fun openWompiPaymentPage(): String {
        return """<form id = "myForm" action="https://checkout.wompi.co/p/" method="GET">
    <!-- REQUIRED -->
    <input type="hidden" name="public-key" value="$wompiPublicKey" />
    <input type="hidden" name="currency" value="$currency" />
    <input type="hidden" name="amount-in-cents" value="${getAmountInCents()}" />
    <input type="hidden" name="reference" value="${preTrans?.unqiue_identifier ?: referenceId}" />
    <input type="hidden" name="signature:integrity" value="${createSignatureIntegrity()}" />
    <!-- OPTIONAL -->
    <input type="hidden" name="redirect-url" value="https://app.payments-host.example/api/v1/commonapi/return" />
    <input type="hidden" name="customer-data:email" value="${controller.loggedUser.uEmail?:""}" />
    <input type="hidden" name="customer-data:full-name" value="${controller.loggedUser.getUName(true)}" />
    <input type="hidden" name="customer-data:phone-number" value="${controller.loggedUser.uPhone}" />
  </form><script>
        document.getElementById("myForm").submit();
    </script>"""
    }

    /**
     * Builds the text for the Wompi integrity signature and returns its hash.
     */
    private fun createSignatureIntegrity(): String {
        // The values are joined with no separators in the order reference, cents, currency,
        // secret. For example "REF1" + "1250" + "COP" + secret. The amount uses the same cents
        // string as the form.
        val transactionCode = (preTrans?.unqiue_identifier?:referenceId) + getAmountInCents() + currency + controller.wompiIntegritySecret
        return getSignature(transactionCode)
    }

    /**
     * Hashes the given text with SHA-256.
     * @return Returns the hash as a lowercase hex string, or an empty string if SHA-256 is unavailable.
     */
    private fun getSignature(integrityText: String): String {
        var sbTmp = ""

        try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            // toByteArray uses UTF-8, so the hash depends on the exact characters of the joined
            // text.
            val byte = messageDigest.digest(integrityText.toByteArray())

            // Each byte becomes two lowercase hex digits, so a 32-byte SHA-256 digest gives a
            // 64-character string.
            sbTmp = byte.fold("") { str, it -> str + "%02x".format(it) }
        } catch (ex: NoSuchAlgorithmException) {
            ex.printStackTrace()
        }

        return sbTmp
    }

    private fun getAmountInCents(): String {
        return Math.round(payAmount!!.toDouble() * 100).toString();
    }

    /**
     * Errors are also returned with RESULT_OK, so the caller tells failure from success by the
     * "error" extra rather than by the result code.
     */
    private fun onPaymentError(error: String) {
        setResult(RESULT_OK, Intent().also {
            it.putExtra("error", error)
        })
        finish()
    }

    /**
     * Requires preTrans to have pre_trans_id and unqiue_identifier set; the !! operators throw if
     * either is null. The backend is asked for the stored pre-transaction, whose callback_response
     * holds the payment result JSON once the backend has it.
     */
    private fun checkPaymentStatus() {
        if (controller.loggedUser != null) {
            val jsonRequest: MutableMap<String, String> = HashMap()
            jsonRequest["api_key"] = controller.loggedUser.apiKey
            jsonRequest["pre_trans_id"] = preTrans?.pre_trans_id!!
            jsonRequest["unqiue_identifier"] = preTrans?.unqiue_identifier!!
            WebServiceHelper.executeRequest(
                this@WompiPaymentActivity,
                Request.Method.POST,
                jsonRequest,
                "https://app.payments-host.example/api/v1/commonapi/getpretrans"
            ) { data, isResult, stringResult ->
                if (isResult) {
                    try {
                        val response = Gson().fromJson<PreTransResponseArray>(
                            data.toString(),
                            object : TypeToken<PreTransResponseArray?>() {}.type
                        )

                        if(response?.getResponse()?.isNotEmpty() == true) {
                            // The first returned record replaces the current one, so
                            // processCompletedTransaction returns the most recent backend copy.
                            preTrans = response.getResponse()!![0]

                            // If no callback has been stored yet, nothing happens and the next
                            // tick asks again.
                            if(preTrans?.callback_response != null) {
                                try {
                                    val responseParsed = Gson().fromJson<WompiPaymentResponse>(
                                        preTrans?.callback_response,
                                        object : TypeToken<WompiPaymentResponse?>() {}.type
                                    )

                                    if(responseParsed != null) {
                                        responseParsed.data.transaction.status
                                       // APPROVED completes the payment and DECLINED reports a
                                       // decline. Any other status in the stored callback also
                                       // ends the activity, with a generic error.
                                       if("APPROVED".equals(responseParsed.data.transaction.status, true)) {
                                           processCompletedTransaction(preTrans?.callback_response!!)
                                        }
                                        else if("DECLINED".equals(responseParsed.data.transaction.status, true)) {
                                           onPaymentError("Payment was Declined!")
                                        }
                                        else {
                                           onPaymentError("Payment was either Cancelled! or Failed!")
                                        }
                                    }
                                }
                                catch (e: java.lang.Exception) {
                                    // A callback that fails to parse is only logged, so the
                                    // activity stays open and keeps polling.
                                    Log.e(TAG, "checkPaymentStatus: ${e.message}", e)
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e(TAG, "preTransApi: ${e.message}", e)
                    }
                }
            }
        }
    }

    /**
     * Queries Wompi directly for transactions with this reference and reads only the first entry.
     */
    private fun checkPaymentStatusFromPG() {
        if (controller.loggedUser != null) {

            val jsonHeaders: MutableMap<String, String> = HashMap();
            jsonHeaders["accept"] = "*/*"
            // The transactions API is called with the private key as a Bearer token and an empty
            // parameter map. The reference travels in the query string.
            jsonHeaders["Authorization"] = "Bearer $wompiPrivateKey"

            val jsonRequest: MutableMap<String, String> = HashMap()
            WebServiceHelper.executeRequestThirdParty(
                this@WompiPaymentActivity,
                Request.Method.GET,
                jsonRequest,
                (
                if(isWompiLive) "https://production.wompi.co/v1/transactions?reference=" else "https://sandbox.wompi.co/v1/transactions?reference="
                ) + referenceId,
                0, null, false, false, jsonHeaders
            ) { data, isResult, stringResult ->
                if (isResult) {
                    try {
                        val responseParsed = Gson().fromJson<WompiPaymentStatusResponse>(
                            data.toString(),
                            object : TypeToken<WompiPaymentStatusResponse?>() {}.type
                        )

                        // An empty or missing data list means Wompi has no transaction for this
                        // reference yet, so the check does nothing until the next run.
                        if(responseParsed?.getData()?.isNullOrEmpty() == false) {
                            try {
                                responseParsed!!.getData()?.get(0)?.let {
                                    // Only these four statuses end the activity. Any other status
                                    // leaves it open for the next tick. When the payment is
                                    // approved, the whole raw API response is returned, not just
                                    // the first entry.
                                    if("APPROVED".equals(it.getStatus(), true)) {
                                        processCompletedTransaction(data.toString())
                                    }
                                    else if("DECLINED".equals(it.getStatus(), true)) {
                                        onPaymentError("Payment was Declined!")
                                    }
                                    else if("ERROR".equals(it.getStatus(), true)) {
                                        onPaymentError("Payment was Error!")
                                    }
                                    else if("VOIDED".equals(it.getStatus(), true)) {
                                        onPaymentError("Payment was Voided!")
                                    }
                                }
                            }
                            catch (e: java.lang.Exception) {
                                Log.e(TAG, "checkPaymentStatus: ${e.message}", e)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e(TAG, "preTransApi: ${e.message}", e)
                    }
                }
            }
        }
    }

    /**
     * The guard stops a second tap or back press from stacking dialogs.
     */
    private fun showCancelTransactionPopup() {
        if(cancelPopup?.isShowing == true) {
            return
        }

        val builder = AlertDialog.Builder(this)
        // Not cancelable, so the dialog closes only through its two buttons.
        builder.setCancelable(false)
        // Uses the activity's own title as the dialog title, and only when it is non-empty.
        title?.let {
            if(it.isNotEmpty()) {
                builder.setTitle(it)
            }
        }
        builder.setMessage(Localizer.getLocalizerString("k_s13_hul_cl_msg"))

        builder.setPositiveButton(
            Localizer.getLocalizerString("k_21_s4_yes")
        ) { dialogInterface: DialogInterface, i: Int ->
            dialogInterface.dismiss()
            // Confirming the cancellation finishes with an error result and passes this key string
            // as the error text.
            onPaymentError("k_s13_hul_cled")
        }

        // Declining only closes the dialog, and the payment page and polling go on.
        builder.setNegativeButton(
            Localizer.getLocalizerString("k_22_s4_no")
        ) { dialogInterface: DialogInterface, i: Int ->
            dialogInterface.dismiss()
        }

        //Here, creating the alert dialog box
        cancelPopup = builder.create()

        //show dialog
        cancelPopup?.apply {
            show()
        }
    }

    /**
     * The raw response string is returned as-is, and the current preTrans is attached only when
     * one exists.
     */
    private fun processCompletedTransaction(response: String) {
        setResult(RESULT_OK, Intent().also {
            it.putExtra("response", response)
            preTrans?.let { pTrans ->
                it.putExtra("preTrans", pTrans as Serializable)
            }
        })
        finish()
    }

    private fun runTimerToCheckOnlineStatus() {
        // Emits every 10 seconds. Mapping each tick to the current time means consecutive values
        // almost always differ, so distinctUntilChanged seldom drops one.
        UtilsKt.tickerFlow(10.toDuration(DurationUnit.SECONDS))
            .map { Calendar.getInstance().timeInMillis }
            .distinctUntilChanged()
            .onEach {
                Log.d(TAG, "runTimerToCheckOnlineStatus: ${Calendar.getInstance().timeInMillis}")
                // Uses the same branch rule as the redirect check.
                if(preTrans != null) {
                    checkPaymentStatus()
                }
                else {
                    checkPaymentStatusFromPG()
                }
            }
            .launchIn(lifecycleScope)
    }
}
