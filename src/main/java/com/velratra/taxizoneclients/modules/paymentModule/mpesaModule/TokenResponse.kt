/*
 * Serializable access token and expiry; expires_in is a String, parse before arithmetic.
 */
package com.velratra.taxizoneclients.modules.paymentModule.mpesaModule

import java.io.Serializable

data class TokenResponse
    (

    val access_token: String,
    val expires_in: String,
    ): Serializable
