/*
 * An envelope holding a status code, message and status around one PreTrans.
 */
package com.velratra.taxizoneclients.modules.paymentModule

import java.io.Serializable

data class PreTransResponse(
    val code: Int,
    val message: String?,
    val response: PreTrans?,
    val status: String?
): Serializable
