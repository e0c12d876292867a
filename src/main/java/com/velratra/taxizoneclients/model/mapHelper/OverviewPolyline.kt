/*
 * Holds the points string of a route's overview polyline; it may be null.
 */
package com.velratra.taxizoneclients.model.mapHelper

import java.io.Serializable

class OverviewPolyline(val points: String? = null) : Serializable
