/*
 * A serializable record of one pre-transaction, with nullable string fields, so it can be put into
 * an Intent extra; payment_gateway_json is the only mutable field.
 */
package com.velratra.taxizoneclients.modules.paymentModule

import java.io.Serializable

data class PreTrans (
    val pre_trans_id: String?,
    val unqiue_identifier: String?,
    val idFromGU: String?,
    val trans_json: String?,
    val end_point_url: String?,
    var payment_gateway_json: String?,
    val callback_response: String?,
    val is_trip: String?,
    val is_completed: String?,
    val is_delete: String?,
    val created: String?,
    val modified: String?

) : Serializable
