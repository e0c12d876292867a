/*
 * Holds a polyline's points string, which may be null.
 */
package com.velratra.taxizoneclients.model.mapHelper

import java.io.Serializable

class Polyline(val points: String? = null) : Serializable
