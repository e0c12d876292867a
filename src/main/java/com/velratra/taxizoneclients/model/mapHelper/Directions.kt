/*
 * Models a Directions API JSON response and supplies the decoder that turns an encoded polyline
 * string into LatLng points.
 */
package com.velratra.taxizoneclients.model.mapHelper

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

class Directions (val geocoded_waypoints: MutableList<GeocodedWaypoint>?,
                  val routes: MutableList<RouteNew>? = null,
                  val status: String? = null) : Serializable {
}

// Decodes a Google encoded polyline string into coordinates
internal fun decodePolyLine(encoded: String): List<LatLng> {
    val poly = ArrayList<LatLng>()
    var index = 0
    val len = encoded.length
    var lat = 0
    var lng = 0

    while (index < len) {
        var b: Int
        var shift = 0
        var result = 0
        do {
            // Each character minus 63 gives five data bits plus a continuation bit of 32; chunks
            // are packed low bits first until one below 32 ends the value.
            b = encoded[index++].toInt() - 63
            result = result or (b and 0x1f shl shift)
            shift += 5
        } while (b >= 32)
        // The low bit carries the sign: 3 becomes -2 and 4 becomes 2; each value is a delta added
        // to the previous point.
        val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
        lat += dlat

        shift = 0
        result = 0
        do {
            b = encoded[index++].toInt() - 63
            result = result or (b and 0x1f shl shift)
            shift += 5
        } while (b >= 32)
        val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
        lng += dlng

        val p = LatLng(lat.toDouble() / 1E5, lng.toDouble() / 1E5)
        poly.add(p)
    }

    return poly
}
