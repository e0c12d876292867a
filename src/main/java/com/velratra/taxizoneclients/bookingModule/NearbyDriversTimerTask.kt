/*
 * Asks MainScreenNewActivity for nearby drivers. fetchNearbyDrivers builds a one-shot task whose
 * execute first cancels any pending nearby-driver call. It then requests drivers for the current
 * category at the pickup, or, without a pickup, at the view model's address when both coordinates
 * are non-zero. Otherwise no request is made.
 */
package com.velratra.taxizoneclients.bookingModule

import com.velratra.taxizoneclients.bookingModule.viewModels.BookingLocation

private class NearbyDriversTimerTask(
    private val activity: MainScreenNewActivity,
    private val pickupLocation: BookingLocation?
) {

    fun execute() {
        activity.cancelNearByDriverApiCall()

        if (pickupLocation != null) {
            activity.callDriverApi(MainScreenNewActivity.categorySt, false, pickupLocation.lat, pickupLocation.lng)
        } else if(activity.viewModel.addressLat!=0.0 && activity.viewModel.addressLng!=0.0){
            activity.callDriverApi(MainScreenNewActivity.categorySt, false, activity.viewModel.addressLat, activity.viewModel.addressLng)
        }
    }

}
fun fetchNearbyDrivers(activity: MainScreenNewActivity, pickupLocation: BookingLocation?) = NearbyDriversTimerTask(activity, pickupLocation).execute()
