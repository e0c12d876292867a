/*
 * Models one leg of a Directions route between a start and an end, with distance, duration,
 * optional traffic duration, steps and via waypoints.
 */
package com.velratra.taxizoneclients.model.mapHelper

import java.io.Serializable

class Leg (
    val distance: Distance,
    val duration_in_traffic: Duration? = null,
    val duration: Duration,
    val end_address: String,
    val end_location: Location,
    val start_address: String,
    val start_location: Location,
    val steps: MutableList<Step>,
    val via_waypoint: MutableList<ViaWaypoint>) : Serializable
