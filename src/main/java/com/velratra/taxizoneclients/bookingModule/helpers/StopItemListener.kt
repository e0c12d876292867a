/*
 * Callbacks a stop list raises, by position, for clicking, adding or removing a booking location.
 */
package com.velratra.taxizoneclients.bookingModule.helpers

import com.velratra.taxizoneclients.bookingModule.viewModels.BookingLocation

interface StopItemListener {
    fun onStopItemClicked(position: Int, item: BookingLocation)
    fun onAddNewStopClicked(position: Int)
    fun onItemRemoved(position: Int)
}
