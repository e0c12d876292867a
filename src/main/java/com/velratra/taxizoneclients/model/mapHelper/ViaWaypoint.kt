/*
 * Serializable holder for a via point and the index of the step it falls on.
 */
package com.velratra.taxizoneclients.model.mapHelper

class ViaWaypoint(
        val location: Location,
        val step_index: Int,
        val step_interpolation: Double
) : java.io.Serializable
