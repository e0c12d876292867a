/*
 * Serializable trip point with coordinates, optional title and address, and a status defaulting to
 * "request". Equality covers only constructor fields. stop_id and hasError are mutable extras set
 * after construction. A 0.0 coordinate is treated as unset by getLatLngNullable.
 */
package com.velratra.taxizoneclients.bookingModule.viewModels

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

data class BookingLocation(
    val lat: Double,
    val lng: Double,
    val title: String?,
    val address: String?,
    val status: String = "request"
) : Serializable {

    var stop_id: String? = null
    var hasError: Boolean = false


    fun getLatLngNullable(): LatLng? {
        return if (lat == 0.0 || lng == 0.0)
            null
        else LatLng(lat, lng)
    }

    fun getLatLng(): LatLng {

        return LatLng(lat, lng)
    }

}

fun BookingLocation.getLat() = lat
fun BookingLocation.getLng() = lng
fun BookingLocation.getAddress() = address
fun BookingLocation.setHasError(value: Boolean) { hasError = value }
