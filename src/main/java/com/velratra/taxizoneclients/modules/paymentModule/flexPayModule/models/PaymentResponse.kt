/*
 * Holds a code, a message and an order number that may be null.
 */
package com.velratra.taxizoneclients.modules.paymentModule.flexPayModule.models

data class PaymentResponse(
    val code: String,
    val message: String,
    val orderNumber: String?
)
