/*
 * Wraps a status check: a code, a message and a Transaction from the flexPay models. Every field
 * is nullable.
 */
package com.velratra.taxizoneclients.modules.paymentModule.payWayModule.models

import com.velratra.taxizoneclients.modules.paymentModule.flexPayModule.models.Transaction
import java.io.Serializable

data class CheckStatus(
    val code: String?,
    val message: String?,
    val transaction: Transaction?
) : Serializable
