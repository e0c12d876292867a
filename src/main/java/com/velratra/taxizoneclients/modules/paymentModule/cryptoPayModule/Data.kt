/*
 * Groups an Attributes value with id and type strings, all Serializable.
 */
package com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule

import java.io.Serializable

data class Data(
    val attributes: Attributes,
    val id: String,
    val type: String
):Serializable
