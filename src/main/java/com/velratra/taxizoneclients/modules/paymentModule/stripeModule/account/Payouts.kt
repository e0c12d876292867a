/*
 * Groups a balance flag, a required Schedule and an optional descriptor.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account

data class Payouts(
    val debit_negative_balances: Boolean,
    val schedule: Schedule,
    val statement_descriptor: String?
)
