/*
 * Holds a reply message, response code and optional Data payload.
 */
package com.velratra.taxizoneclients.modules.paymentModule.hubtelModule

import java.io.Serializable

data class HubtelTransaction (
    val Data: Data?,
    val Message: String,
    val ResponseCode: String
) : Serializable
