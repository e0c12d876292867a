package com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule

import java.io.Serializable

/**
 * Reply to an order creation: the order id and its redirect_url in data.
 */
data class UTrustCreateOrderResponse(
    val data: Data
) : Serializable
