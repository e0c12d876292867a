/*
 * Pairs a date and an ip, both strings, and either may be null.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account

data class TosAcceptance(
    val date: String?,
    val ip: String?
)
