/*
 * Wraps one directions route and reads its values from the first leg and the overview polyline. A
 * route counts as available only when there are legs, the polyline string passes the null-or-empty
 * check, and decoding it yields points. bookingData is built only when that check passes, from the
 * first leg's distance and duration and the raw polyline string.
 */
package com.velratra.taxizoneclients.model.mapHelper

import com.velratra.taxizoneclients.utils.Utils
import com.google.android.gms.maps.model.LatLng

class RouteNew(
        val bounds: Bounds,
        val copyrights: String? = null,
        val legs: List<Leg>,
        val overview_polyline: OverviewPolyline,
        val summary: String? = null,
        val warnings: List<String>,
        val waypoint_order: List<Int>
) : java.io.Serializable{

    /**
     * This is recomputed on every read, and the availability check decodes the polyline each time.
     */
    val bookingData: BookingData? get() {
      return if (isRouteAvailable()){
          BookingData(distance.distanceInKm,duration.durationMinutes,getPolyline())
        }else
            null

    }

    /**
     * Any Exception thrown while reading or decoding gives an empty list, as does a null polyline
     * or a null decode result, so this never returns null.
     */
    fun getPoints(): List<LatLng> {
        return try {
            val polyline = getPolyline()
            var points: List<LatLng>? = null
            if (polyline != null) {
                 points = decodePolyLine(polyline)
            }
            if (points != null) {
                points
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * If reading the points throws an Exception, this returns null instead of passing the
     * exception on.
     */
    fun getPolyline() : String?{
        try {
            return overview_polyline.points
        }catch (e: Exception){}

        return null
    }

    /**
     * Only the first leg is read here and in the getters below; any later legs are ignored.
     */
    fun getViaWaypoints(): List<ViaWaypoint> {
        return legs[0].via_waypoint

    }

    val duration: Duration get() {
        return legs[0].duration
    }

    val distance: Distance get() {
        return legs[0].distance
    }

    fun getStartAddress(): String  {
        return legs[0].start_address
    }

    fun getStartLocation(): LatLng {
        val start_location=legs[0].start_location
        return LatLng(start_location.lat, start_location.lng )
    }

    fun getEndLocation(): LatLng  {
        val end_location=legs[0].end_location
        return LatLng(end_location.lat,end_location.lng)
    }

    fun getEndAddress(): String  {
        return legs[0].end_address
    }

    /**
     * This is the exact negation of isRouteAvailable. Both checks short-circuit, so the polyline
     * is decoded only after the legs and string checks pass.
     */
    val isNotRouteAvailable: Boolean get() {
        return legs.isEmpty() || Utils.isNullOrEmpty(overview_polyline.points) || getPoints().isEmpty()
    }

    fun isRouteAvailable(): Boolean {
        return !legs.isEmpty() && !Utils.isNullOrEmpty(overview_polyline.points) && !getPoints().isEmpty()
    }

}
/**
 * Returns the stored bounds through a call in getter style.
 */
fun RouteNew.getBounds() = bounds
