/*
 * Holds a delay as a whole number of days with an interval string.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account

data class Schedule(
    val delay_days: Int,
    val interval: String
)
