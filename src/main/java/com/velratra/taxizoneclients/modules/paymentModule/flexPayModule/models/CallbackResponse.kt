/*
 * Models a callback with string fields, where orderNumber and provider_reference may be null, and
 * serializes itself to JSON through Gson.
 */
package com.velratra.taxizoneclients.modules.paymentModule.flexPayModule.models

import com.google.gson.Gson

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
    val reference: String,
){
    // Função para converter a classe em JSON string
    fun buildJson(): String {
        // A default Gson uses the property names as keys; if it throws, the result is "{}".
        return try {
            Gson().toJson(this)
        } catch (e: Exception) {
            JSONObject().toString()
        }
    }
}
