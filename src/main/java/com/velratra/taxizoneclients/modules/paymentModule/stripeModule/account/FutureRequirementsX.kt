/*
 * Holds one immutable snapshot of requirement lists, plus a deadline and a disabled reason that
 * may each be null.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account

/**
 * Same eight fields as RequirementsX, but the two types cannot be swapped for each other.
 */
data class FutureRequirementsX(
    val alternatives: List<String>,
    val current_deadline: String?,
    val currently_due: List<String>,
    val disabled_reason: String?,
    val errors: List<String>,
    val eventually_due: List<String>,
    val past_due: List<String>,
    val pending_verification: List<String>
)
