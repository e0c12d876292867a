/*
 * Carries one payment event with its event name, its send time as text and a Data payload.
 */
package com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule

data class WompiPaymentResponse(
    val data: Data,
    val event: String,
    val sent_at: String
)
