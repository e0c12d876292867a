package com.velratra.taxizoneclients.modules.paymentModule.payWayModule

import com.velratra.taxizoneclients.app.Controller

/**
 * The ABA PayWay checkout as set in the constants: payway_merchant_id and payway_api_key (the key
 * of the requests' HMAC hash).
 */
class PayWay private constructor() {
    val baseUrl = "https://checkout-sandbox.payway.com.kh/api/payment-gateway/v1/payments"
    val merchant: String get() = Controller.getInstance().getConstantsValueForKeyEmpty("payway_merchant_id")
    val auth_token: String get() = Controller.getInstance().getConstantsValueForKeyEmpty("payway_api_key")

    companion object {
        fun getInstance() = PayWay()
    }
}
