/*
 * Holds a route's distance, minutes and encoded polyline, keeping the decoded points in step with
 * the string. The decoded points are transient, so they are rebuilt from the polyline both at
 * construction and after deserialization; a null polyline or one that fails to decode yields no
 * points.
 */
package com.velratra.taxizoneclients.model.mapHelper

import com.velratra.taxizoneclients.utils.Utils
import com.google.android.gms.maps.model.LatLng

import java.io.ObjectInputStream
import java.io.Serializable

class BookingData(var distance: Double = 0.0, var minutes: Int = 0, mPolyline: String? = null) : Serializable {

    var polyline: String? = null

    @Transient
    var latLngs: List<LatLng> = emptyList()

    val points: List<LatLng> get() = latLngs

    fun updatePolyline(mPolyline: String? = null) {
        polyline = mPolyline
        latLngs = try {
            mPolyline?.let { decodePolyLine(it) } ?: emptyList()
        } catch (ex: Exception) {
            emptyList()
        }
    }

    val durationInMin get() = minutes

    val distanceInKm get() = distance

    val isNotRouteAvailable: Boolean get() {
        return Utils.isNullOrEmpty(polyline) || points.isEmpty()
    }

    val isRouteAvailable: Boolean get() {
        return !Utils.isNullOrEmpty(polyline) && points.isNotEmpty()
    }

    init {
        updatePolyline(mPolyline)
    }

    /**
     * Java serialization calls this: it restores the stored fields, then decodes the polyline
     * again because the transient points are not restored.
     */
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        updatePolyline(polyline)
    }

}
