/*
 * Models one address part with long and short names and its type tags.
 */
package com.velratra.taxizoneclients.model.mapHelper

import java.io.Serializable

class AddressComponent(
    val long_name: String,
    val short_name: String,
    val types: List<String>) : Serializable
fun AddressComponent.getLong_name() = long_name
