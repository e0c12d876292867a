/*
 * Wraps a list of payment status records, and getData returns that list unchanged.
 */
package com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule

data class WompiPaymentStatusResponse(
    val data: List<WompiPaymentStatusData>
)

fun WompiPaymentStatusResponse.getData() = data
