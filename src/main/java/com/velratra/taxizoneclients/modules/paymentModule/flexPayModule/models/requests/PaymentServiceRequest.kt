/*
 * Carries a payment request's fields and serializes them to a JSON string with Gson.
 */
package com.velratra.taxizoneclients.modules.paymentModule.flexPayModule.models.requests

import com.google.gson.Gson
import org.json.JSONObject

data class PaymentServiceRequest (
    val amount : String,
    val callbackUrl : String,
    val currency : String,
    val merchant : String,
    val phone : String,
    val reference : String,
    val type : String){

    /**
     * Gson uses the property names as JSON keys; any exception yields the empty object string
     * instead.
     */
    fun buildJson():String{
        return try{
            val gson = Gson()
            return gson.toJson(this)
        }catch (e:Exception){
            JSONObject().toString()
        }
    }
}
