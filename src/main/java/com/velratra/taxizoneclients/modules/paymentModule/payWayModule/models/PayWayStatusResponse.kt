/*
 * Status reply with integer amount, totalAmount and status, plus a list of Payout entries. Every
 * field is nullable, so callers must check before use.
 */
package com.velratra.taxizoneclients.modules.paymentModule.payWayModule.models

import java.io.Serializable

data class PayWayStatusResponse(
    val amount: Int?,
    val apv: String?,
    val datetime: String?,
    val description: String?,
    val original_currency: String?,
    val payout: List<Payout>?,
    val status: Int?,
    val totalAmount: Int?
) : Serializable
