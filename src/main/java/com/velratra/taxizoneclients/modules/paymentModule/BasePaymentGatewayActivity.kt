/*
 * Starts a card payment in a separate gateway screen and reports the outcome to subclasses through
 * three abstract hooks. Either handlePayment overload checks for a logged-in user and stores the
 * amount, currency and descriptor in fields. It then calls startWompiGatewayActivity, which packs
 * those values into the launch Intent. The result callback reads the same fields and Intent to
 * choose between the success hooks and the error hook. onCreate must run before handlePayment,
 * because it assigns controller.
 */
package com.velratra.taxizoneclients.modules.paymentModule

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule.WompiPaymentActivity
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.RandomStringGenerator
import java.util.Locale
import kotlin.math.roundToLong

abstract class BasePaymentGatewayActivity : BaseActivity() {

    companion object {
        private const val TAG = "BasePaymentGatewayActivity"
    }


    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var controller: Controller

    /**
     * Set by handlePayment and read later in the result callback, so each new payment overwrites
     * the values of the previous one.
     */
    private var transAmount: Double = 0.0
    private var transDescriptor = ""
    private var transPGCurrency = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
        transDescriptor = getString(R.string.app_name)
    }


    fun handlePayment(amount: Double, pgCurrency: String, type: String = "") {
        if (controller.loggedUser == null) {
            onAppPaymentError(Localizer.getLocalizerString("user session timeout"))
            return
        }
        this.transAmount = amount
        transDescriptor = getDescriptorForType(type)
        transPGCurrency = pgCurrency

        // With no pre-transaction, a fresh 15-character random string serves as the reference.
        startWompiGatewayActivity(null, RandomStringGenerator.generateRandomString(15))
    }


    fun handlePayment(
        amount: Double,
        pgCurrency: String,
        preTransResponse: PreTransResponse,
        referenceId: String,
        type: String = ""
    ) {
        if (controller.loggedUser == null) {
            onAppPaymentError(Localizer.getLocalizerString("user session timeout"))
            return
        }
        this.transAmount = amount
        transDescriptor = getDescriptorForType(type)
        transPGCurrency = pgCurrency

        // Only the pre-transaction is forwarded; referenceId is not passed on.
        startWompiGatewayActivity(preTransResponse, null)
    }

    /**
     * Matching ignores case, so "TR" gives "Ride Payment"; "", null and unknown codes fall back to
     * the short app name.
     */
    private fun getDescriptorForType(type: String?) =
        if (type == null) Controller.getInstance().getString(R.string.app_name_short)
        else when (type.lowercase(Locale.getDefault())) {
            "re" -> "Wallet Recharge"
            "tr" -> "Ride Payment"
            "del" -> "Delivery Payment"
            "sub" -> "Subscription Payment"
            else -> Controller.getInstance().getString(R.string.app_name_short)
        }

    private fun startWompiGatewayActivity(
        preTransResponse: PreTransResponse?,
        referenceId: String?,
    ) {
        // With both arguments null, the error hook runs and no screen opens.
        if (preTransResponse == null && referenceId == null) {
            onAppPaymentError("PreTrans or ReferenceId not found")
            return
        }

        Intent(this, WompiPaymentActivity::class.java).also {
            // The amount travels as text, so 1500.0 is sent as "1500.0".
            it.putExtra("payAmount", transAmount.toString())
            it.putExtra("currency", transPGCurrency)

            if (preTransResponse != null) {
                // When present, this extra is the pre-transaction record, not a full response, and
                // the result callback checks for it to decide which success hook to call.
                it.putExtra("preTrans", preTransResponse.response)
            } else {
                it.putExtra("referenceId", referenceId)
            }

            activityLauncher.launch(it) { result ->
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val response = result.data!!.getStringExtra("response")
                    val error = result.data!!.getStringExtra("error")


                    // A response takes precedence over an error; if the data carries neither, no
                    // hook is called.
                    if (response != null) {

                        // The launch intent's preTrans extra tells a pre-transaction payment apart
                        val preTransExtra: PreTrans? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getSerializableExtra("preTrans", PreTrans::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getSerializableExtra("preTrans") as? PreTrans
                        }

                        if (preTransExtra != null) {
                            onPreTransPaymentSuccess(response, transAmount, preTransExtra)
                        } else {
                            this.onAppPaymentSuccess(response, transAmount)
                        }
                    } else if (error != null) {
                        onAppPaymentError(error)
                    }
                } else {
                    onAppPaymentError("CANCELLED")
                }
            }
        }
    }

    /**
     * The dialog can only be closed with its button. The message is passed through the Localizer
     * as a key, and an empty title is left off.
     */
    protected open fun showMessage(message: String, title: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setCancelable(false)
        if (title.isNotEmpty()) dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(Localizer.getLocalizerString("$message"))
        dialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, _ -> dialog.dismiss() }
        dialogBuilder.show()
    }


    /**
     * Scales by 100 when asked and rounds to the nearest whole number, so 10.25 becomes 1025.
     * Values that cannot be rounded, such as NaN, return 0.
     */
    private fun getRoundedAmount(
        amount: Double = transAmount, multiplyBy100: Boolean
    ): Long = try {
        (amount * if (multiplyBy100) 100.0 else 1.0).roundToLong()
    } catch (e: Exception) {
        Log.e(TAG, "payWithRazorPay: ${e.message}", e)
        0L
    }

    /**
     * Receives the gateway's response text together with the stored amount; isSplitPayment is
     * never set in this class.
     */
    protected abstract fun onAppPaymentSuccess(
        response: String, transAmount: Double, isSplitPayment: Boolean = false
    )

    protected abstract fun onPreTransPaymentSuccess(
        response: String, transAmount: Double, preTrans: PreTrans
    )

    /**
     * Also receives "CANCELLED" and the local session and missing-reference messages.
     */
    protected abstract fun onAppPaymentError(error: String)


}
