package com.velratra.taxizoneclients.modules.paymentModule.flexPayModule

import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.modules.paymentModule.flexPayModule.models.requests.PaymentServiceRequest

/**
 * The FlexPay gateway as set in the constants: merchant flex_merchant_id, Bearer token flex_token.
 */
class FlexPay private constructor() {
    val baseUrl = "https://backend.flexpay.cd/"
    val header: Map<String, String?> get() = mapOf("Authorization" to "Bearer " + Controller.getInstance().flexToken)

    /** A mobile money (type "1") payment request; the gateway posts its result to callbackUrl. */
    fun getPayServiceRequestJson(amount: String?, currency: String?, phone: String, callbackUrl: String, reference: String?) =
        PaymentServiceRequest(amount.orEmpty(), callbackUrl, currency.orEmpty(), Controller.getInstance().flexMerchantId, phone, reference.orEmpty(), "1").buildJson()

    companion object {
        fun getInstance() = FlexPay()
    }
}
