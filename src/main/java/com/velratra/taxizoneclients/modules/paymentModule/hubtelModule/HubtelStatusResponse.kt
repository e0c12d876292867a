/*
 * Wraps a status-check reply with code and status; message and StatusResponse payload may be null.
 */
package com.velratra.taxizoneclients.modules.paymentModule.hubtelModule

import java.io.Serializable

data class HubtelStatusResponse (
    val code: Int,
    val message: String?,
    val response: StatusResponse?,
    val status: String
) : Serializable
