/*
 * Like PreTransResponse, but wraps a list of PreTrans records.
 */
package com.velratra.taxizoneclients.modules.paymentModule

import java.io.Serializable

data class PreTransResponseArray(
    val code: Int,
    val message: String?,
    val response: List<PreTrans>?,
    val status: String?
): Serializable

/**
 * Returns the list unchanged, which may be null.
 */
fun PreTransResponseArray.getResponse() = response
