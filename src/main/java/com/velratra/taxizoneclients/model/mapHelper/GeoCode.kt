/*
 * Models a geocoding API response: its status, optional error message and plus code, and the list
 * of matched addresses.
 */
package com.velratra.taxizoneclients.model.mapHelper

import java.io.Serializable

class GeoCode(
    val plus_code: PlusCode? = null,
    val results: MutableList<GeoCodeAddress>,
    val status: String,
    val error_message: String? = null) : Serializable
fun GeoCode.getResults() = results
fun GeoCode.getError_message() = error_message
