/*
 * Callbacks for each trip state change, from request and ongoing through expiry, driver
 * cancellation, completion, cancel and clearing; onTripExpired's callApiToUpdateStatus defaults to
 * true.
 */
package com.velratra.taxizoneclients.bookingModule.helpers

interface TripStateChangeListener {
    fun onTripRequest()
    fun onTripOnGoing()
    fun onTripExpired(tripId: String, callApiToUpdateStatus: Boolean = true)
    fun onTripDriverCancel(tripId: String, message: String, posButtonText: String, isCancelled: Boolean)
    fun onTripCompleted(tripId: String, message: String, posButtonText: String, isCancelled: Boolean)
    fun onTripCancel()
    fun onClearTrip()
}
