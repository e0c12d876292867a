/*
 * Holds a distance as display text and meters; distanceInKm scales meters, so 1500 gives 1.5.
 */
package com.velratra.taxizoneclients.model.mapHelper

import java.io.Serializable

class Distance(
    val text: String,
    val value: Int) : Serializable {

    val distanceInMeter get() = value

    val distanceInKm get() = value * 0.001

}
fun Distance.getText() = text
