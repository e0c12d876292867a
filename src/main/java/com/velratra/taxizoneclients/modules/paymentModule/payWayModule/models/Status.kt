/*
 * Nested result status: a code and a message, both nullable strings.
 */
package com.velratra.taxizoneclients.modules.paymentModule.payWayModule.models

import java.io.Serializable

data class Status(
    val code: String?,
    val message: String?
) : Serializable
