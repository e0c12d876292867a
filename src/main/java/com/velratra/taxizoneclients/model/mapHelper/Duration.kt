/*
 * Holds a duration as display text and seconds; durationMinutes rounds up, so 61 seconds gives 2
 * and 120 gives 2.
 */
package com.velratra.taxizoneclients.model.mapHelper

import java.io.Serializable

class Duration(
    val text: String,
    val value: Int) : Serializable {

    val durationSeconds get() = value

    // Rounds the duration up to whole minutes
    val durationMinutes: Int get() {
        val minutes = value / 60.0
        val minutesInt = minutes.toInt()
        return minutes.let { if (minutesInt.toDouble() < it) minutesInt + 1.0 else it }.toInt()
    }
}
