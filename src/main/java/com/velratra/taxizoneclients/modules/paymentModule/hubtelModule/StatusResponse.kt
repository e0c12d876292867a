/*
 * Wraps a status reply: message, response code, and nullable StatusData details.
 */
package com.velratra.taxizoneclients.modules.paymentModule.hubtelModule

import java.io.Serializable

data class StatusResponse(

    val data: StatusData?,
    val message: String,
    val responseCode: String,

): Serializable
