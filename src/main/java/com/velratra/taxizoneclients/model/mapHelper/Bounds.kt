/*
 * Holds a rectangle as northeast and southwest corners and builds a fresh Maps LatLng for a corner
 * on each read, with top-level accessor functions.
 */
package com.velratra.taxizoneclients.model.mapHelper

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

class Bounds(
    val northeast: Location,
    val southwest: Location) : Serializable {
    val latLngSouthWest get() = LatLng(southwest.lat, southwest.lng)
    val latLngNorthEast get() = LatLng(northeast.lat, northeast.lng)
}
fun Bounds.getLatLngSouthWest() = latLngSouthWest
fun Bounds.getLatLngNorthEast() = latLngNorthEast
