/*
 * Holds one date, typed as a non-null Int rather than a string.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account

data class TosAcceptanceX(
    val date: Int
)
