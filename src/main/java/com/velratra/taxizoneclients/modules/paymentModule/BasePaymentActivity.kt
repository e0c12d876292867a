/*
 * Sits between payment screens and the gateway layer. tripPayment, rechargeAmount and
 * preTransPaymentGateway each check the logged user, city and amount, then pass a final amount and
 * the city's gateway currency unit to handlePayment. tripPayment first works out how much of the
 * trip the wallet covers. A full cover goes to processTripPaymentNew. A partial cover or a
 * negative balance changes the amount charged. rechargeAmount asks the server for a
 * duplicate-transaction check before it charges. Failures go to onAppPaymentError.
 */
package com.velratra.taxizoneclients.modules.paymentModule

import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.grepixutils.WebServiceHelper
import com.velratra.taxizoneclients.model.TripHistory
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.Utils

abstract class BasePaymentActivity: BasePaymentGatewayActivity() {

    companion object {
        private val TAG = "BasePaymentActivity"
    }

    /**
     * Set by tripPayment to the wallet balance in the trip city's currency. When the wallet covers
     * only part of the trip, it is lowered to the part actually used.
     */
    var walletAmount = .0
        private set
    var walletOutstandingBalance = .0
        private set

    /**
     * True only when a positive wallet balance, with isUseWalletBalance set, pays part of the
     * trip.
     */
    var isWalletAdjusted = false
        private set

    /**
     * Callers set this before tripPayment; it decides whether the wallet may cover all or part of
     * the trip.
     */
    var isUseWalletBalance = false

    fun tripPayment(tripPayAmount: Double, cityId: String, walletBalance: Double, type: String = "Trip") {
        tripPayment(tripPayAmount, cityId, walletBalance, type, null)
    }

    fun tripPayment(defTripPayAmount: Double, cityId: String, defWalletBalance: Double, type: String = "Trip", tripHistory: TripHistory?) {
        // With no logged user the call returns before any progress is shown.
        if (controller.loggedUser == null) {
            return
        }
        showProgress()

        if(Utils.isNullOrEmpty(cityId)) {
            onAppPaymentError("Invalid Currency")
            return
        }

        var tripPayAmount = defTripPayAmount

        val loggedUser = controller.loggedUser

        val pgUnit = controller.currencyPGUnit(cityId)

        walletAmount = defWalletBalance
        // The wallet is held in the user's own city currency, so it is converted only when the
        // trip is in another city.
        if (cityId != loggedUser.city_id) {
            walletAmount = controller.getPriceAfterCurrencyRateAppliedToCityCurrency(walletAmount, cityId)
        }

        // validate wallet amount is greater than or equal to trip payment amount
        if (isUseWalletBalance && walletAmount >= tripPayAmount) {
            // The unconverted defWalletBalance is passed here, not the converted walletAmount.
            processTripPaymentNew("Wallet", defWalletBalance)
            return
        }

        // A negative balance is a debt that is added to the charge. Example: trip 10, wallet -3,
        // so 13 is charged and the outstanding balance keeps the original value. A zero wallet, or
        // a positive one without isUseWalletBalance, leaves the amount unchanged.
        if(walletAmount < 0) {
            walletOutstandingBalance = defWalletBalance
            tripPayAmount += (-1 * walletAmount)
            isWalletAdjusted = false
        } else if(walletAmount > 0 && isUseWalletBalance) {
            walletOutstandingBalance = .0
            isWalletAdjusted = true

            val minOnlinePayAmount = controller.getCityMinOnlinePayAmount(cityId).toDouble()
            val remainingAmount = tripPayAmount - walletAmount

            // The card charge never drops below the city minimum. Example: trip 20, wallet 15,
            // minimum 10: the remainder of 5 is too small, so the wallet covers 10 and 10 is
            // charged. With a wallet of 5 instead, 15 is charged.
            if(remainingAmount < minOnlinePayAmount) {
                walletAmount = tripPayAmount - minOnlinePayAmount
                tripPayAmount = minOnlinePayAmount
            } else {
                tripPayAmount = remainingAmount
            }
        }

        handlePayment(tripPayAmount, pgUnit, type)
    }

    fun rechargeAmount(amount: String) {
        if (controller.loggedUser == null) {
            return
        }
        showProgress()

        val cityId = controller.loggedUser.city_id
        if(Utils.isNullOrEmpty(cityId)) {
            onAppPaymentError("Invalid Currency")
            return
        }

        if (!validateRechargeAmount(amount)) {
            onAppPaymentError(Localizer.getLocalizerString("k_r1_s6_please_enter_amount"))
            return
        }

        // The gateway is called only after the server accepts the duplicate check. Progress is
        // hidden before either branch runs.
        checkForDuplicatePayment(amount.toDouble(), cityId, WebService.WebRequestResponseListener { _, isSuccess, error ->
            hideProgress()
            if (isSuccess) {
                val pgUnit = controller.currencyPGUnit(cityId)
                // "Re" marks a wallet recharge as the payment type, where trips use "Trip".
                handlePayment(amount.toDouble(), pgUnit, "Re")
            }
            else {
                onAppPaymentError(WebServiceHelper.getVolleyErrorMsg(error))
            }
        })

    }

    /**
     * total_amt is the amount as entered. rider_amt is converted using the logged user's city,
     * while the rate and currency fields come from cityIdD. rechargeAmount passes the user's own
     * city as cityIdD.
     */
    private fun checkForDuplicatePayment(amountD: Double, cityIdD: String, listener: WebService.WebRequestResponseListener) {
        val loggedUser = controller.loggedUser
        val riderAmt = controller.getPriceAfterCurrencyRateApplied(amountD, loggedUser.city_id)

        val reqParams: MutableMap<String, String> = HashMap()
        reqParams["api_key"] = loggedUser.apiKey
        reqParams["user_id"] = loggedUser.userId
        reqParams["city_id"] = loggedUser.city_id
        reqParams["pay_mode"] = "Card"
        reqParams["total_amt"] = "" + amountD
        reqParams["rider_amt"] = "" + riderAmt
        reqParams["curr_multiplier"] = "" + controller.getExchangeRate(cityIdD)
        reqParams["r_curr"] = "" + controller.currencyUnit(cityIdD)
        val url = "https://app.rides.example/api/v1/tronsactionapi/validatetranswithouttrip"
        WebService.executeRequest(this, reqParams, url, false, listener)
    }

    /**
     * Unlike the other entry points it shows no progress and makes no server check; the
     * PreTransResponse and referenceId go straight to handlePayment.
     */
    fun preTransPaymentGateway(amount: String, cityId: String, preTransResponse: PreTransResponse, referenceId: String, type: String = "Trip") {

        if (controller.loggedUser == null) {
            return
        }

        if(Utils.isNullOrEmpty(cityId)) {
            onAppPaymentError("Invalid Currency")
            return
        }

        if (!validateRechargeAmount(amount)) {
            onAppPaymentError(Localizer.getLocalizerString("k_r1_s6_please_enter_amount"))
            return
        }
        val pgUnit = controller.currencyPGUnit(cityId)

        handlePayment(amount.toDouble(), pgUnit, preTransResponse, referenceId, type)
    }

    /**
     * Blank or zero input, text that does not parse (logged, then treated as 0.0) and negative
     * amounts all return false.
     */
    private fun validateRechargeAmount(amount: String): Boolean {
        var isValidInput = false
        if (!Utils.isNullOrEmptyOrZero(amount)) {
            var amountD: Double = try {
                amount.toDouble()
            } catch (e: Exception) {
                Log.e(TAG, "payWithCard: " + e.message, e)
                0.0
            }
            if (amountD > 0) {
                isValidInput = true
            }
        }
        return isValidInput
    }


    /**
     * Does nothing by default; subclasses override it to settle a trip paid in full from the
     * wallet.
     */
    protected open fun processTripPaymentNew(paymentMode: String?, walletBalance: Double) {}

    /**
     * The dialog can be closed only with its OK button. The title is set only when it is
     * non-empty, and the message is looked up through Localizer as a key.
     */
    override fun showMessage(message: String, title: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setCancelable(false)
        if (title.length > 0) {
            dialogBuilder.setTitle(title)
        }
        dialogBuilder.setMessage(Localizer.getLocalizerString("" + message))
        dialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, which -> dialog.dismiss() }
        dialogBuilder.show()
    }

}
