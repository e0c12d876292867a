/*
 * Models one geocoding result: its address parts, formatted address, geometry, place id, plus code
 * and types, with top-level getters for the formatted address and the parts.
 */
package com.velratra.taxizoneclients.model.mapHelper

import java.io.Serializable

class GeoCodeAddress(
    val address_components: MutableList<AddressComponent>,
    val formatted_address: String,
    val geometry: Geometry,
    val place_id: String,
    val plus_code: PlusCode,
    val types: MutableList<String>) : Serializable
fun GeoCodeAddress.getFormatted_address() = formatted_address
fun GeoCodeAddress.getAddress_components() = address_components
