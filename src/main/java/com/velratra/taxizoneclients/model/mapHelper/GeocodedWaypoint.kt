/*
 * Holds the geocoder status, place id and types for one Directions waypoint.
 */
package com.velratra.taxizoneclients.model.mapHelper

import java.io.Serializable

class GeocodedWaypoint (
    val geocoder_status: String? = null,
    val place_id: String? = null,
    val types: List<String>? = null) : Serializable {
}
