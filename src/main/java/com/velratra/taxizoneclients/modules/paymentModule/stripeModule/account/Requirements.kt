/*
 * Holds four non-null string lists, a subset of the fields RequirementsX carries.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account

data class Requirements(
    val currently_due: List<String>,
    val errors: List<String>,
    val past_due: List<String>,
    val pending_verification: List<String>
)
