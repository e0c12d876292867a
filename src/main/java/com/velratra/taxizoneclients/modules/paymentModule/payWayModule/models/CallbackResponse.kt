/*
 * Holds a payment callback's fields as strings, with orderNumber and provider_reference allowed to
 * be null, and serializes itself back to JSON text.
 */
package com.velratra.taxizoneclients.modules.paymentModule.payWayModule.models

import com.google.gson.Gson
import java.io.Serializable
import org.json.JSONObject

data class CallbackResponse(
    val amount: String,
    val amountCustomer: String,
    val channel: String,
    val code: String,
    val createdAt: String,
    val currency: String,
    val orderNumber: String?,
    val phone: String,
    val provider_reference: String?,
    val reference: String
) : Serializable {

    fun buildJson() : String{
        return try {
            Gson().toJson(this)
        }catch (e : Exception){
            // If Gson throws, this returns an empty JSON object "{}" instead of propagating the
            // exception.
            JSONObject().toString()
        }
    }

}
