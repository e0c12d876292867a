/*
 * Holds six non-null string lists plus a deadline and a disabled reason, both nullable strings.
 */
package com.velratra.taxizoneclients.modules.paymentModule.stripeModule.account

/**
 * A data class, so equals and hashCode compare all eight values in turn.
 */
data class RequirementsX(
    val alternatives: List<String>,
    val current_deadline: String?,
    val currently_due: List<String>,
    val disabled_reason: String?,
    val errors: List<String>,
    val eventually_due: List<String>,
    val past_due: List<String>,
    val pending_verification: List<String>
)
