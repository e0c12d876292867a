package com.velratra.taxizoneclients.bookingModule

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.bookingModule.adapters.StopsViewListAdapter
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.Driver
import com.velratra.taxizoneclients.model.mapHelper.BookingData
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriverSelectionActivity
import com.velratra.taxizoneclients.utils.AppUtil
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.velratra.taxizoneclients.utils.ParseJson
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import java.util.HashMap
import org.json.JSONObject

/**
 * Activity that serves as map, route-finder, stop-list, car-type and trip-state listener at once.
 */
class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback, NotifyCarTypeChangeCallback, DirectionFinderNewListener, StopItemListener, TripStateChangeListener, GoogleMap.OnCameraIdleListener {

    companion object {
        /**
         * True only between onResume and onPause of this activity.
         */
        var isActivityOpened = false
        private val TAG: String = MainScreenNewActivity::class.java.simpleName
        private var categorySt: String? = null
    }


    private var adapterBookingLocations: StopsViewListAdapter? = null


    private var alertDialog: AlertDialog? = null

    private var isCalling = false
    private var isCancelingTrip = false

    private var isNightMode = false
    private var isEstimateLoading = false


    private var lastCategoryDrivers: String = ""

    private var isLocationUdated = false
    private var ishowingUpdateDailog = false

    private var singleDateTimePicker: SingleDateAndTimePickerDialog? = null

    private var flag = 1
    private var isLocationFirstTime = true


    protected fun fareEstimate(promo_code: String?) {


        setRideLaterButton()
        // setRideLaterButton runs before this guard, so the button is refreshed even when no
        // estimate is requested. isEstimateLoading keeps a second estimate from starting while one
        // is in flight.
        if (isEstimateLoading || viewModel.city == null || viewModel.isPickupOrDropOrRouteNull())
            return


        val pickUp = viewModel.pickupLocation!!
        val stops = viewModel.filledDropLocation
        val currentUser = controller.loggedUser
        val currentCity = viewModel.city!!
        val cnt = currentCity.cityId
        val duration = viewModel.durationMinutes
        val distanceKm = viewModel.distanceCoverKm
        var distance = controller.convertDistanceKmToUnit(distanceKm, cnt)

        val hashMapParams = HashMap<String, String>()

        hashMapParams["api_key"] = currentUser.apiKey
        hashMapParams["user_id"] = currentUser.userId
        hashMapParams["city_id"] = cnt
        hashMapParams["is_share"] = viewModel.isRideSharingValue()
        hashMapParams["seats"] = "" + viewModel.seats
        // The promo code is added only when it is non-blank after trimming.
        if (!Utils.isNullOrEmpty(promo_code?.trim())) {
            hashMapParams["promo_code"] = promo_code!!
        }

        hashMapParams["trip_scheduled_pick_lat"] = pickUp.lat.toString()
        hashMapParams["trip_scheduled_pick_lng"] = pickUp.lng.toString()
        hashMapParams["trip_from_loc"] = pickUp.address!!

        // Drop fields and the polyline go only when a drop location is filled; with no encoded
        // points the polyline key is left out.
        if (null != stops) {
            hashMapParams["trip_to_loc"] = stops.address!!
            hashMapParams["trip_scheduled_drop_lat"] = stops.lat.toString()
            hashMapParams["trip_scheduled_drop_lng"] = stops.lng.toString()
            val encodedPoints = viewModel.encodedPoints
            encodedPoints?.let {
                hashMapParams["polyline"] = it
            }
        }
        val currentDateInGMTZeroInServerFormat = AppUtil.getCurrentDateInGMTZeroInServerFormat()

        hashMapParams["trip_date"] = currentDateInGMTZeroInServerFormat

        val hrs = controller.formatTimeValueForServer(duration.toDouble())
        hashMapParams["trip_hrs"] = hrs
        val dist = controller.formatDistanceValueForServer(distance)

        hashMapParams["trip_distance"] = dist
        // Cleared in the callback whether or not the request succeeded.
        isEstimateLoading = true
        showProgress()
        val appUrl = "https://app.ridehail.example/api/v1/tripapi/estimatetripfare?"
        WebService.executeRequest(this, hashMapParams, appUrl ) { responseStringBuilder: Any?, isResponse: Boolean, errorMsg: String? ->
            hideProgress()
            isEstimateLoading = false
            if (isResponse) {
                try {
                    val response = responseStringBuilder!!.toString()
                    val responseJson = JSONObject(response).getJSONObject("response")
                    setCategoriesEstimateModel(responseJson)

                } catch (e: Exception) {
                    hideProgress()
                    e.printStackTrace()
                }
            }
            // The promo layout is hidden whenever a code was passed, even on a failed request.
            // Coupon and category views are refreshed on both outcomes.
            if (!promo_code.isNullOrEmpty()) {
                hidePromoLayout()
            }
            setupApplyCoupon()
            showCategoriesLayout()
        }
    }



    /**
     * Also resets flag and isLocationFirstTime so the next location update is handled as the first
     * one.
     */
    private fun clearTrip() {
        binding.cbShareRide.isChecked = false
        clearTripOnly()
        viewModel.clearBookingInfo()
        adapterBookingLocations?.notifyDataSetChanged()
        isLocationFirstTime = true
        flag = 1

    }

    fun manageUiAfterSearching(bookingData: BookingData) {

        val pickup = viewModel.pickupLocation
        val drop = viewModel.filledDropLocation

        // The trip tip is hidden in both branches; tip and pay mode are cleared only when there is
        // no pickup.
        setupPickupDetails(pickup);
        if (pickup != null) {
            binding.layoutTripTip.visibility = View.GONE
        } else {
            binding.layoutTripTip.visibility = View.GONE
            clearTip()
            clearPayMode()
        }
        callNearbyDrivers(false)


        showCategoriesLayout()

        // With pickup or drop missing, promo, fare estimates and the map are reset. With both set,
        // driver markers and lastCategoryDrivers are cleared.
        if ((pickup == null || drop == null)) {
            hidePromoLayout()
            binding.fareEtPromocode.setText(R.string.blank)

            clearCategoryAdapterEstimateFareModel()

            setupApplyCoupon()
            resetMap()
        } else {
            clearDriverMarker()
            lastCategoryDrivers = ""
        }
    }

    /***************Trip*****************/

    fun onCancelTrip() {
        // Ignored while a trip-create request is pending, since the trip id is not known yet.
        if (!isCalling) {
            if (viewModel.createdTrip?.tripId != null) {
                Log.d(TAG, "onCancelTrip: updateTripAsCancelledOnRequest")
                updateTripAsCancelledOnRequest()
            } else {
                updateOnCancel()
                Log.d(TAG, "onCancelTrip: updateOnCancel")
            }
        }
    }




    private fun updateTripAsCancelledOnRequest() {
        // A repeat cancel, or one with no trip id, only resets the page without calling the
        // server.
        if (isCancelingTrip || viewModel.createdTrip == null || viewModel.createdTrip!!.tripId == null) {
            resetMainPage()
            return
        }
        isCancelingTrip = true

        val hashMapParams = HashMap<String, String>()
        hashMapParams["api_key"] = controller.loggedUser.apiKey
        hashMapParams["user_id"] = controller.loggedUser.userId
        hashMapParams["trip_id"] = viewModel.createdTrip!!.tripId
        hashMapParams["trip_status"] = "cancel"

        val appUrl = "https://app.ridehail.example/api/v1/tripapi/updatetrip?"
        // The api_key is left out of the log.
        System.out.println(
            "UPDATE_TRIP  Expired Params : ${hashMapParams - "api_key"}"
        )

        // The response is not checked: updateOnCancel runs whether or not the server accepted the
        // cancel.
        WebService.executeRequest(this, hashMapParams, appUrl, false) { responseStringBuilder, isResponse, errorMsg ->
            isCancelingTrip = false
            updateOnCancel()
        }
    }

    private fun showFavDriverSelectionPage() {
        // Keeps onPause from hiding the searching popup while the favourite-driver screen is open.
        // onResume clears this flag 500 ms after returning.
        viewModel.setWaitingForActivityResult(true)
        val intent = Intent(this, FavouriteDriverSelectionActivity::class.java)
        intent.putExtra("categoryId", categorySt)
        activityLauncher.launch(intent) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // A missing driver extra gives null, which sends callTripApi down the
                // nearby-drivers path.
                val driver = result.data!!.getSerializableExtra("driver") as Driver?
                callTripApi(favDriver = driver)
            }
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes an open date picker first and does nothing else.
        if (singleDateTimePicker != null) {
            if (singleDateTimePicker!!.isDisplaying) {
                singleDateTimePicker!!.dismiss()
                return
            }
        }
        if (binding.drawerLayout.isDrawerOpen(binding.rv)) {
            binding.drawerLayout.closeDrawer(binding.rv)
        } else if (viewModel.createdTrip != null && viewModel.createdTrip!!.tripId != null) {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(startMain)
        } else {
            // Back then undoes one step at a time: promo entry, applied promo, confirm layout.
            // Only after that does it clear the booking and finish.
            if (binding.farePromoLayout.visibility == View.VISIBLE) {
                hidePromoLayout()
            } else if (isPromoApplied()) {
                removePromo()
            } else if (binding.layoutConfirmBooking.visibility == View.VISIBLE) {
                hideConfirmBookingLayout()
            } else {
                viewModel.clearBookingInfo()
                super.onBackPressed()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        getUserProfile();
    }

    override fun onResume() {
        super.onResume()

        Log.d(TAG, "onResume: MainScreenNewActivity")

        isActivityOpened = true


        // The map style is reapplied only when night mode changed since the last resume.
        if (controller.isNightModeOn != isNightMode) {
            isNightMode = controller.isNightModeOn
            setMapStyle()
        }
        startRouteAnimation()

        startNearbyDrivers()

        if (!ishowingUpdateDailog) {
            checkVersionUpdateRequired()
        }
        setupTripTypes();
        Handler(Looper.getMainLooper())
            .postDelayed({ viewModel.setWaitingForActivityResult(false) }, 500)


        setUserProfile()
        // Registered here and unregistered in onPause, so broadcasts arrive only while the
        // activity is in the foreground.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mNotificationReceiver, IntentFilter("some_custom_id"))
    }

    override fun onPause() {
        super.onPause()
        isActivityOpened = false

        stopNearbyDrivers()
        clearRouteAnimation(false)
        hideDatePickerPopup()
        hideEstimatedDataPopup()
        // Drops any queued nearby-driver search tagged with this name.
        WebService.cancelRequestInQueue(
            this,
            "searchNearbyDriversForTripBeforeTripCreated"
        )
        if (viewModel.createdTrip == null && !viewModel.isWaitingForActivityResult()) {
            hideSearchingDriverPopup()
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
    }


    /*******************Update User Location*****************************/

    private fun updateUserLatLng(lat: Double, lng: Double) {
        // isLocationUdated blocks overlapping updates until the callback resets it. A 0,0 position
        // is treated as having no fix.
        if (isLocationUdated) return
        if (controller.loggedUser == null) return
        if (lat == .0 && lng == .0) return
        isLocationUdated = true
        val hashMapParams = HashMap<String, String>()
        hashMapParams["api_key"] = controller.loggedUser.apiKey
        // Coordinates are narrowed to float, which keeps only about seven significant digits.
        hashMapParams["u_lat"] = lat.toFloat().toString()
        hashMapParams["u_lng"] = lng.toFloat().toString()
        hashMapParams["user_id"] = controller.loggedUser.userId
        print("updateUserLatLng Params : " + (hashMapParams - "api_key"))
        val appUrl = "https://app.ridehail.example/api/v1/userapi/updateuserprofile?"
        WebService.executeRequest(this, hashMapParams, appUrl, false) { responseStringBuilder, isResponse, errorMsg ->
            isLocationUdated = false
        }
    }
    /***************************************** Search Driver/ Create Booking ************************************************/


    private fun callTripApi(drivers: List<Driver>? = null, favDriver: Driver? = null) {
        // isCalling blocks duplicate trip creation. It is cleared at the start of the callback on
        // every outcome.
        if (isCalling) return
        isCalling = true
        val hashMapParams = getTripDataForCreate()
        showSearchingDriverPopup()
        val url = "https://app.ridehail.example/api/v1/tripapi/save?"
        WebService.executeRequest(this, hashMapParams, url ) { responseStringBuilder: Any?, isResponse: Boolean, errorMsg: String? ->
            var isFailed = true
            isCalling = false
            if (isResponse) {
                val tripDetails = ParseJson.getTripDetails(responseStringBuilder.toString())
                if (tripDetails != null) {
                    // The route is uploaded for every parsed trip, before the immediate/later
                    // split.
                    if (viewModel.routeAvailable()) {
                        addTripRoute(
                            tripDetails.tripId,
                            viewModel.encodedPoints
                        )
                    }
                    // For an immediate ride the searching popup stays up while drivers are
                    // notified. A ride-later trip leaves isFailed true, so the popup is hidden at
                    // the end.
                    if (!tripDetails.is_ride_later.equals("1", ignoreCase = true)) {
                        isFailed = false
                        setTrip(tripDetails)
                        sendDriverPushNotificationToAllDriver(drivers, tripDetails)
                    } else {
                        controller.createReferenceForTripChat(tripDetails)
                        if (favDriver == null) getNearbyDriversForTripAfterTripCreated(
                            tripDetails
                        ) else sendDriverPushNotificationToDriver(tripDetails, favDriver)
                            // Shown for every ride-later trip, whether or not a favourite driver
                            // was picked.
                            showRideScheduledPopup();

                    }
                }
            }
            // Also reached on a request failure or an unparsed response.
            if (isFailed) hideSearchingDriverPopup()
            }
    }

    private fun showRideScheduledPopup() {
        try {
            var msg = Localizer.getLocalizerString("k_r41_s3_ride_scheduled") + " " + viewModel.tripDateLocalFormat;
            val builder = AlertDialog.Builder(this@MainScreenNewActivity)
            builder.setMessage("" + msg)
            builder.setCancelable(false)
            builder.setInverseBackgroundForced(false)
            builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_otp_apply"),
                DialogInterface.OnClickListener { di, i ->
                    viewModel.clearBookingInfo()
                    resetMainPage()
                })
            // The dialog is not shown on a finishing activity, which would fail with no valid
            // window.
            if (!isFinishing) {
                alertDialog = builder.create()
                alertDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
     fun addTripRoute(tripId: String, polyline: String?) {
        val hashMapParams = HashMap<String, String>()
        hashMapParams["api_key"] = controller.loggedUser.apiKey
        hashMapParams["trip_id"] = tripId
        // An empty string is sent when there is no polyline.
        hashMapParams["req_route_data"] = polyline ?: ""
        val url = "https://app.ridehail.example/api/v1/tripdataapi/addupdatedata"
        // The result is ignored because no callback is passed.
        WebService.executeRequest(this, hashMapParams, url, false, null)
    }
}
