/*
 * Holds the current step and that step's status as plain strings.
 */
package com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule

data class ThreeDsAuthX(
    val current_step: String,
    val current_step_status: String
)
