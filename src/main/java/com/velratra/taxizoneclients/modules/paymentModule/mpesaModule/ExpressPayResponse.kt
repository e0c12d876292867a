/*
 * Immutable, Serializable checkout request reply; every field, including ResponseCode, is a
 * non-null String.
 */
package com.velratra.taxizoneclients.modules.paymentModule.mpesaModule

import java.io.Serializable

data class ExpressPayResponse(
    val CheckoutRequestID: String,
    val CustomerMessage: String,
    val MerchantRequestID: String,
    val ResponseCode: String,
    val ResponseDescription: String
) : Serializable
