/*
 * Holds a single redirect URL string as a serializable value.
 */
package com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule

import java.io.Serializable

data class Attributes(
    val redirect_url: String
):Serializable
