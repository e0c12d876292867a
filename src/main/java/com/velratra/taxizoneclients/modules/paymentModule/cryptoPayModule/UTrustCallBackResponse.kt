/*
 * Bundles an event type, a Resource, a state and a signature into one Serializable object.
 */
package com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule

import java.io.Serializable

data class UTrustCallBackResponse(
    val event_type: String,
    val resource: Resource,
    val state: String,
    val signature: String,
):Serializable
