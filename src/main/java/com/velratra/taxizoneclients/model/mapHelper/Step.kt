/*
 * Serializable value holder for one directions step, with its own polyline, start and end
 * locations, and manoeuvre text.
 */
package com.velratra.taxizoneclients.model.mapHelper

class Step(
        val distance: Distance,
        val duration: Duration,
        val end_location: Location,
        val html_instructions: String,
        val maneuver: String,
        val polyline: Polyline,
        val start_location: Location,
        val travel_mode: String
) : java.io.Serializable
