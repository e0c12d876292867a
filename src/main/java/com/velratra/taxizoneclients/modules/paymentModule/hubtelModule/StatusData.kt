/*
 * Serializable value holding one payment transaction's status details, so the whole record can be
 * passed between components.
 */
package com.velratra.taxizoneclients.modules.paymentModule.hubtelModule

import java.io.Serializable

/**
 * Flags such as isFulfilled and status stay plain strings, not booleans or enums.
 */
data class StatusData(

    val amount: Int,
    val amountAfterCharges: Double,
    val charges: Double,
    val clientReference: String,
    val currencyCode: String,

    val date: String,
    val externalTransactionId: String,
    val isFulfilled: String,
    val paymentMethod: String,
    val status: String,
    val transactionId: String
) : Serializable
