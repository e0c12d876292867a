/*
 * Holds the payment details nested in a Hubtel transaction reply: amounts, charges, fee and
 * references.
 */
package com.velratra.taxizoneclients.modules.paymentModule.hubtelModule

import java.io.Serializable

/**
 * Serializable so it can travel inside the serializable reply classes that hold it.
 */
data class Data(
    val Amount: Double,
    val AmountAfterCharges: Double,
    val AmountCharged: Double,
    val Charges: Double,
    val ClientReference: String,
    val DeliveryFee: Double,
    val Description: String,
    val TransactionId: String
): Serializable
