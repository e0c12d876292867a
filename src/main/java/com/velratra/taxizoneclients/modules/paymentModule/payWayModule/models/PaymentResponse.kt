/*
 * Reply with a required code and message. orderNumber may be null.
 */
package com.velratra.taxizoneclients.modules.paymentModule.payWayModule.models

import java.io.Serializable

data class PaymentResponse(
    val code:String,
    val message:String,
    val orderNumber:String?
) : Serializable
