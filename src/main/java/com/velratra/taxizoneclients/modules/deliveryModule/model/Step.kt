/*
 * Holds one stepper row: title, optional subtitle, and the completed and open flags the adapter
 * toggles in place.
 */
package com.velratra.taxizoneclients.modules.deliveryModule.model

import java.io.Serializable

data class Step(
    var title: String?=null,
    val subtitle: String? = null,
    var completed: Boolean = false,
    var open: Boolean = false
) : Serializable {
    fun isCompleted() = completed

    fun isOpen() = open
}
