/*
 * Carries amount, currency and reference, each as a string, in a Serializable record.
 */
package com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule

import java.io.Serializable

data class Resource(
    val amount: String,
    val currency: String,
    val reference: String
):Serializable
