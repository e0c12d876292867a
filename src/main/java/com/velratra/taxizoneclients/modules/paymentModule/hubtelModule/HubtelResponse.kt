/*
 * Wraps a payment reply: a numeric code, status and an optional transaction.
 */
package com.velratra.taxizoneclients.modules.paymentModule.hubtelModule

import java.io.Serializable

data class HubtelResponse (
    val code: Int,
    val message: String?,
    val response: HubtelTransaction?,
    val status: String
) : Serializable
