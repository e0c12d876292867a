package com.velratra.taxizoneclients.bookingModule

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.bookingModule.viewModels.BookingLocation
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.Driver
import com.velratra.taxizoneclients.model.TripHistory
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt
import com.android.volley.VolleyError
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng

class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback, NotifyCarTypeChangeCallback, DirectionFinderNewListener, StopItemListener, TripStateChangeListener,
    GoogleMap.OnCameraIdleListener {
    companion object {
        private val TAG: String = MainScreenNewActivity::class.java.simpleName

        // Strings
        private var categorySt: String = ""
    }

    private var mMap: GoogleMap? = null
    private var isCalling = false

    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    private var confirmFlag = 0

    //Auto Driver method
    private fun searchNearbyDriversForTripBeforeTripCreated(index: Int, radiusString: String) {
        // Defining Variables
        val pickupLocation = viewModel.getPickupLocation()!!
        val loggedUser = controller.loggedUser

        val radiusStr = Utils.getRadiusForIndex(index, radiusString)
        // When the starting index already has no radius, no request is sent and no popup is shown.
        if (radiusStr != null) {
            //Web service call for fetching nearby drivers
            // add required parameters for request params...
            val params = hashMapOf<String, String>()
            params["api_key"] = loggedUser.apiKey
            // The category comes from the companion field, which is shared by every instance of
            // this activity.
            params["category_id"] = categorySt
            params["lat"] = "${pickupLocation.lat}"
            params["lng"] = "${pickupLocation.lng}"
            params["miles"] = radiusStr
            // The server expects "1" or "0" for ride sharing.
            params["is_share"] = if (viewModel.isRideSharing()) "1" else "0"
            params["seats"] = "${viewModel.getSeats()}"
            // This throws if no city is selected.
            params["city_id"] = viewModel.getCity()?.city_id!!
            showSearchingDriverPopup()
            // An empty filtered list retries with the next radius index, so the search widens one
            // step per response until getRadiusForIndex returns null.
            WebService.executeRequest(this@MainScreenNewActivity, params, "https://app.ride-service.example/api/v1/driverapi/getnearbydriverlistsver1", false, "searchNearbyDriversForTripBeforeTripCreated") { jsonResponse: Any?, isSuccess: Boolean, error: VolleyError? ->
                var hideLayout = true
                if (isSuccess) {
                    // Handling Response
                    val list = Driver.parseResponseModelList(jsonResponse.toString(), Driver::class.java)
                    val filteredList = controller.getFilteredDrivers(list)
                    if (filteredList.size > 0) {
                        callTripApi(filteredList)
                        hideLayout = false
                    } else {
                        // increase the radius on each hit
                        val newIndex = index + 1
                        if (Utils.getRadiusForIndex(newIndex, radiusString) == null) {
                            Toast.makeText(this@MainScreenNewActivity, Localizer.getLocalizerString("k_r43_s3_no_driver_found"), Toast.LENGTH_LONG).show()
                        } else {
                            // The popup stays visible between radius retries; it is hidden only
                            // when the search ends without handing over to callTripApi.
                            hideLayout = false
                            searchNearbyDriversForTripBeforeTripCreated(newIndex, radiusString)
                        }
                    }
                } else {
                    // Any request failure is reported as no internet, whatever the VolleyError
                    // holds.
                    Toast.makeText(this@MainScreenNewActivity, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show()
                }

                if (hideLayout) {
                    hideSearchingDriverPopup()
                }
            }
        }
    }

    /**
     * A null trip also clears isCalling so a new request is not blocked.
     */
    private fun searchNearbyDriversForTripAfterTripCreated(index: Int, radiusString: String, createdTrip: TripHistory?) {
        if (createdTrip == null) {
            isCalling = false
            resetMainPage()
            return
        }

        // For ride-later trips no searching popup is shown, and a failed or empty search only
        // hides the popup instead of alerting.
        val isRideLater = createdTrip.is_ride_later.equals("1", ignoreCase = true)
        val loggedUser = controller.loggedUser
        val radiusStr = Utils.getRadiusForIndex(index, radiusString)
        if (radiusStr != null) {
            //Web service call for fetching nearby drivers
            // add required parameters for request params...
            val params = hashMapOf<String, String>()
            params["api_key"] = loggedUser.apiKey
            params["category_id"] = createdTrip.category_id
            params["lat"] = "${createdTrip.tripScheduledPickLat}"
            params["lng"] = "${createdTrip.tripScheduledPickLng}"
            params["miles"] = radiusStr
            params["is_share"] = createdTrip.is_share
            params["seats"] = createdTrip.seats
            params["city_id"] = createdTrip.city_id
            if (!isRideLater) {
                showSearchingDriverPopup()
            }

            WebService.executeRequest(this@MainScreenNewActivity, params, "https://app.ride-service.example/api/v1/driverapi/getnearbydriverlistsver1", false, "searchNearbyDriversForTripBeforeTripCreated") { jsonResponse: Any?, isSuccess: Boolean, error: VolleyError? ->
                if (isSuccess) {
                    // Handling Response
                    val list = Driver.parseResponseModelList(jsonResponse.toString(), Driver::class.java)
                    val filteredList = controller.getFilteredDrivers(list)
                    if (filteredList.size > 0) {
                        sendDriverPushNotificationToAllDriver(filteredList, createdTrip)
                    } else {
                        // increase the radius on each hit
                        val newIndex = index + 1
                        if (Utils.getRadiusForIndex(newIndex, radiusString) != null) {
                            searchNearbyDriversForTripAfterTripCreated(index + 1, radiusString, createdTrip)
                        } else {
                            // no driver found show popup
                            if (isRideLater) {
                                hideSearchingDriverPopup()
                            } else {
                                // This throws if the created trip has no tripId.
                                showDriverNotFountAlert(createdTrip.tripId!!, true)
                            }
                        }
                    }
                } else {
                    if (isRideLater) {
                        hideSearchingDriverPopup()
                    } else {
                        showDriverNotFountAlert(createdTrip.tripId!!, true)
                    }
                }
            }
        } else {
            if (isRideLater) {
                hideSearchingDriverPopup()
            } else {
                showDriverNotFountAlert(createdTrip.tripId!!, true)
            }
        }
    }

    private fun callTrip() {
        getBinding().cbShareRide.isChecked = false
        setRideLaterButton()
        val createdTrip = viewModel.createdTrip

        if (createdTrip != null) {
            // A trip without pickup coordinates cannot be drawn or polled, so the page is reset
            // instead.
            if (Utils.isNullOrEmpty(createdTrip.tripScheduledPickLat) || Utils.isNullOrEmpty(createdTrip.tripScheduledPickLng)) {
                resetMainPage()
                return
            }
            // Rebuild the booking locations from the trip if none are set
            if (viewModel.isBookingLocationsEmpty()) {
                viewModel.addBookingLocation(BookingLocation(createdTrip.tripScheduledPickLat.toDouble(), createdTrip.tripScheduledPickLng.toDouble(), createdTrip.tripFromLoc, createdTrip.tripFromLoc))
                // The drop point is added only when the trip has a destination, so the booking can
                // hold just the pickup.
                if (createdTrip.getTripToLocNull() != null) {
                    viewModel.addBookingLocation(BookingLocation(createdTrip.tripScheduledDropLat.toDouble(), createdTrip.tripScheduledDropLng.toDouble(), createdTrip.tripToLoc, createdTrip.tripToLoc))
                }
            }

            // Zoom to the route if available, otherwise fetch it
            if (viewModel.routeAvailable()) {
                setRouteZoomOnMap()
            } else {
                getTripRoute()
            }

            // Clear driver markers and start polling the trip status
            clearDriverMarker()
            notifyCategoryAdapterDataSetChanged()
            showSearchingDriverPopup()
            // Polling starts only after the popup is shown, so status updates land on the waiting
            // screen.
            startTripStatusTimer()
        } else {
            resetMainPage()
        }
    }

    private fun sendDriverPushNotificationToAllDriver(nearbyDrivers: List<Driver>?, createdTrip: TripHistory) {
        val isRideLater = createdTrip.is_ride_later.equals("1", ignoreCase = true)
        // An empty or null list ends the flow here, so the drivers parameter below is always
        // non-empty.
        if (nearbyDrivers == null || nearbyDrivers.isEmpty()) {
            if (isRideLater) {
                hideSearchingDriverPopup()
            } else {
                showDriverNotFountAlert(createdTrip.tripId!!, true)
            }
            return
        }
        // selecting Driver from nearby list
        var i = 0
        val selectedDriverList = ArrayList<String>()

        val driverEnvList = ArrayList<String>()
        val driverAndroidList = ArrayList<String>()
        val driverIOSList = ArrayList<String>()
        // Every driver goes into the drivers and driver_evn lists, so those two stay
        // index-aligned. Token lists skip drivers with an empty token, so they are not aligned
        // with drivers: A (Android, token X) and B (iOS, no token) give drivers "A,B", android "X"
        // and no ios key.
        while (i < nearbyDrivers.size) {
            val driver = nearbyDrivers[i]
            selectedDriverList.add(driver.driver_id)
            driverEnvList.add(driver.is_evn)
            // The match on "Android" is exact and case-sensitive. Any other or missing device type
            // with a token is sent in the ios list.
            if (driver.d_device_type != null && driver.d_device_type == "Android") {
                if (driver.d_device_token != null && driver.d_device_token != "") {
                    driverAndroidList.add(driver.d_device_token)
                }
            } else if (driver.d_device_token != null && driver.d_device_token != "") {
                Log.d("driverTockenIDIos", driver.d_device_token ?: "")
                driverIOSList.add(driver.d_device_token)
            }
            i++
        }

        val params = hashMapOf<String, String>()

        val message = Localizer.getLocalizerString("trip_noti_msg_request")
        params["content-available"] = "1"
        params["api_key"] = controller.loggedUser.apiKey
        params["message"] = message
        params["trip_id"] = createdTrip.tripId
        params["trip_status"] = "request"
        params["sound"] = Utils.getSoundFileFromStatus("request")
        val is_share = createdTrip.is_share
        params["is_share"] = is_share

        // Adding Drivers to Array
        if (selectedDriverList.size > 0) {
            params["drivers"] = TextUtils.join(",", selectedDriverList)
        }


        // Adding Drivers Env to Array
        if (driverEnvList.size > 0) {
            params["driver_evn"] = TextUtils.join(",", driverEnvList)
        }



        if (driverIOSList.size > 0) {
            params["ios"] = TextUtils.join(",", driverIOSList)
        }



        if (driverAndroidList.size > 0) {
            params["android"] = TextUtils.join(",", driverAndroidList)
        }
        params["data"] = Utils.prepareRequestData(createdTrip)

        // isCalling is true only while the notification request is in flight.
        isCalling = true
        // The callback ignores isSuccess, so a failed notification request still continues the
        // flow.
        WebService.executeRequest(this@MainScreenNewActivity, params, "https://app.ride-service.example/api/v1/tripapi/sendnotificationontripsave?", false) { jsonObject: Any?, isSuccess: Boolean, error: VolleyError? ->
            isCalling = false
            if (isRideLater) {
                hideSearchingDriverPopup()
            } else {
                // Drivers are recorded as notified before callTrip starts polling the trip status.
                controller.setDriverListNotificationSent(nearbyDrivers)
                callTrip()
            }
        }
    }

    // Show and Hide Searching for Driver Popup
    private fun showSearchingDriverPopup() {
        // confirmFlag is reset on both show and hide, so a later confirm starts from 0.
        confirmFlag = 0
        getBinding().layoutConfirmBooking.visibility = View.GONE
        getBinding().rideLaout.visibility = View.GONE
        // Categories Layout
        getBinding().layoutVerticalCategories.visibility = View.GONE
        getBinding().layoutHorizontalCategories.visibility = View.GONE

        // Ride Buttons Layout
        getBinding().layoutRideButtons.visibility = View.GONE
        getBinding().layoutRideButtonsPlaceHolder.visibility = View.GONE

        // Payment Method Layout
        getBinding().layoutPayMethod.visibility = View.GONE
        getBinding().layoutPayMethodPlaceHolder.visibility = View.GONE

        getBinding().tripProgressbar.visibility = View.VISIBLE

        // Before a trip exists, texts come from the booking locations; after that, from the
        // created trip.
        if (viewModel.createdTrip == null) {
            // Trip not created yet
            val location: BookingLocation? = viewModel.getFilledDropLocation()
            getBinding().progressText.text = Localizer.getLocalizerString("k_r28_s3_searching_driver")
            getBinding().pickLocationTag.text = viewModel.getPickupLocationWithDetails()
            if (location == null) {
                getBinding().droplay.visibility = View.GONE
                getBinding().lin.visibility = View.GONE
            } else {
                getBinding().droplay.visibility = View.VISIBLE
                getBinding().lin.visibility = View.VISIBLE
                // This trim removes spaces and all control characters, since it drops every char
                // up to ' '.
                getBinding().dropLocationTag.text = location.address?.trim { it <= ' ' }
            }
        } else {
            // Trip Created
            getBinding().progressText.text = Localizer.getLocalizerString("k_r29_s3_wait_driver_resp")
            getBinding().pickLocationTag.text = Utils.getFromLocationText(viewModel.createdTrip)
            if (Utils.isNullOrEmpty(viewModel.createdTrip!!.getTripToLocNull())) {
                getBinding().droplay.visibility = View.GONE
                getBinding().lin.visibility = View.GONE
            } else {
                getBinding().droplay.visibility = View.VISIBLE
                getBinding().lin.visibility = View.VISIBLE
                getBinding().dropLocationTag.text = Utils.getToLocationText(viewModel.createdTrip)
            }
        }

        getBinding().tripProgressLayout.visibility = View.VISIBLE
    }

    /**
     * Errors are logged and swallowed so hiding the popup never crashes the screen. It also
     * forgets which drivers were notified.
     */
    private fun hideSearchingDriverPopup() {
        try {
            controller.clearDriverListNotificationSent()
            getBinding().cbShareRide.isChecked = false
            confirmFlag = 0
            getBinding().layoutConfirmBooking.visibility = View.GONE
            getBinding().tripProgressLayout.visibility = View.GONE
            getBinding().rideLaout.visibility = View.VISIBLE
            viewModel.setRideLater(false)
            showCategoriesLayout()
        } catch (e: Exception) {
            Log.e(TAG, "hideSearchingDriverPopup: ${e.message}", e)
        }
    }

    private fun getMyLocation(): Unit? {
        // Without location permission this only asks for the location and leaves the camera where
        // it is.
        if (!UtilsKt.hasLocationPermission(this)){
            getLocation()
            return Unit
        }
        if (viewModel.routeAvailable() || viewModel.getBookingData() != null) {
            setRouteZoomOnMap()
        } else {
            // Until a location is stored, latitude and longitude are 0.0, so this zooms to 0,0 at
            // level 18.
            val cu = CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 18f)
            mMap?.animateCamera(cu)
        }
        return Unit
    }

    private fun getFavouriteDrivers(): Unit? {
        // With no logged user, no request is made and the stored favourites are left unchanged.
        if (controller.loggedUser == null) return Unit
        // add required parameters for request params...
        val params = hashMapOf<String, String>()

        params["user_id"] = controller.loggedUser.userId
        params["api_key"] = controller.loggedUser.apiKey

        // The response is stored whether or not the request succeeded.
        WebService.executeRequest(this, params, "https://app.ride-service.example/api/v1/favouritedriverapi/getfavouritedrivers", false) { jsonResponse: Any?, isSuccess: Boolean, error: VolleyError? ->
            controller.pref.favDriversResponse = jsonResponse as String?
        }
        return Unit
    }

}
