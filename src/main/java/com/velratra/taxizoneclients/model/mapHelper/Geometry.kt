/*
 * Holds a geocoded result's location, its location type, and its bounds and viewport rectangles.
 */
package com.velratra.taxizoneclients.model.mapHelper

import java.io.Serializable

class Geometry (
    val bounds: Bounds,
    val location: Location,
    val location_type: String,
    val viewport: Bounds) : Serializable
