/*
 * Pairs a code and a message with a Transaction that may be null.
 */
package com.velratra.taxizoneclients.modules.paymentModule.flexPayModule.models

data class CheckStatus(
    val code: String,
    val message: String,
    val transaction: Transaction?
)
