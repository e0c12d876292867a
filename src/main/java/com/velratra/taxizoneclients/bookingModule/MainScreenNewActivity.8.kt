package com.velratra.taxizoneclients.bookingModule

import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.legacy.app.ActionBarDrawerToggle
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.Driver
import com.velratra.taxizoneclients.model.TripHistory
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule.Data
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.velratra.taxizoneclients.utils.Utils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.gson.Gson

class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback,
        NotifyCarTypeChangeCallback, StopItemListener, TripStateChangeListener,
        GoogleMap.OnCameraIdleListener, DirectionFinderNewListener {

    /**
     * Builds the request map for creating a trip. Throws if the category, city, logged user,
     * pickup location or trip date is null, so the booking screen must have all of them before
     * this is called.
     */
    private fun getTripDataForCreate(favDriver: Driver?): MutableMap<String, String?> {
        val category = getSelectedCategory()!!
        val city = getViewModel().city!!
        val loggedUser = controller.loggedUser!!
        val pickUpLocation = getViewModel().pickupLocation!!
        val dropLocation = getViewModel().filledDropLocation
        val tripStops = getViewModel().stopsWithDropJson
        val data = HashMap<String, String?>()
        data["api_key"] = loggedUser.apiKey
        data["user_id"] = loggedUser.userId
        if (favDriver != null) {
            data["driver_id"] = favDriver.driverId
        }
        data["trip_currency"] = city.city_cur
        data["trip_type"] = "normal"
        data["city_id"] = city.city_id
        // This comes from the companion field, not from the selected category above. It is shared
        // by every instance of this activity.
        data["category_id"] = categorySt
        data["trip_status"] = "request"

        data["trip_date"] = getViewModel().tripDate!!

        val disUnit = controller.checkCityDistanceUnit(city.city_id)
        data["trip_dunit"] = disUnit

        data["cat_name"] = category.cat_name ?: ""
        data["is_share"] = if (getViewModel().isShare(getSelectedCategory())) "1" else "0"
        data["seats"] = getViewModel().seats.toString() + ""
        data["is_delivery"] = "0"

        data["is_ride_later"] = if (getViewModel().isRideLater) "1" else "0"
        if (!Utils.isNullOrEmpty(getViewModel().getCustomerDetails())) {
            data["trip_customer_details"] = getViewModel().getCustomerDetails()!!
        }
        data["trip_pay_mode"] = mPayMode
        if (mPaymentMethod != null) {
            data["pay_card"] = mPaymentMethod!!.id
        }

        // No tip field is sent for zero or negative amounts, so the default 0 sends nothing.
        if (tipAmount > 0) {
            data["trip_tip"] = "" + tipAmount
        }

        if (category.estimateFareModel != null) {
            // The promo fields are sent only when a promo code exists. The tax, fare and
            // commission fields below are sent either way.
            if (category.estimateFareModel!!.promoCode != null) {
                data["promo_id"] = category.estimateFareModel!!.promoId
                data["trip_promo_code"] = category.estimateFareModel!!.promoCode
                data["trip_promo_amt"] = category.estimateFareModel!!.tripPromoAmt
            }

            data["tax_amt"] = category.estimateFareModel!!.taxAmt
            data["trip_base_fare"] = category.estimateFareModel!!.tripBaseFare
            data["trip_comp_commision"] = category.estimateFareModel!!.tripCompCommission
            data["trip_driver_commision"] = category.estimateFareModel!!.tripDriverCommission
            data["trip_pay_amount"] = category.estimateFareModel!!.tripPayAmount

            data["trip_total_time"] = controller.formatTimeValueForServer(getViewModel().durationMinutes)

            val distance = controller.convertDistanceKmToUnit(getViewModel().distanceCoverKm, city.city_id)

            data["trip_distance"] = controller.formatDistanceValueForServer(distance)

            // These values must be written into the estimate before it is serialized below, so
            // est_data carries the same unit, distance, time and currency as the top-level fields.
            category.estimateFareModel!!.cityDistUnit = disUnit
            category.estimateFareModel!!.tripDistance = controller.formatDistanceValueForServer(distance)
            category.estimateFareModel!!.tripTotalTime = controller.formatTimeValueForServer(getViewModel().durationMinutes.toDouble())
            category.estimateFareModel!!.tripCurrency = city.city_cur

            val estData: String = try {
                Gson().toJson(category.estimateFareModel)
            } catch (e: Exception) {
                Log.e(TAG, "callTripApi: " + e.message, e)
                "{}"
            }

            data["est_data"] = estData


        } else {

            // Without an estimate, the fare, distance and time go to the server as zero.
            data["trip_base_fare"] = 0.0.toString()
            data["trip_pay_amount"] = 0.0.toString()

            data["trip_distance"] = controller.formatDistanceValueForServer(0.0)
            data["trip_total_time"] = controller.formatTimeValueForServer(0.0)

        }

        data["trip_scheduled_pick_lat"] = pickUpLocation.lat.toString()
        data["trip_scheduled_pick_lng"] = pickUpLocation.lng.toString()
        data["trip_from_loc"] = pickUpLocation.address!!

        getViewModel().pickUpAddressDetails?.let { data["pickup_notes"] = it }

        // The drop location is optional. If one is given, its address must be non-null.
        if (dropLocation != null) {
            data["trip_search_result_addr"] = dropLocation.address!!
            data["trip_scheduled_drop_lat"] = dropLocation.lat.toString()
            data["trip_scheduled_drop_lng"] = dropLocation.lng.toString()
            data["trip_searched_addr"] = dropLocation.address.toString()
            data["trip_to_loc"] = dropLocation.address.toString()
        }
        if (tripStops != null) {
            data["stops"] = tripStops
        }
        return data
    }

    /**
     * Notifies one chosen driver about a newly created trip. Does nothing unless both the trip id
     * and the driver are present. Each list holds at most one entry, so every join yields a single
     * value.
     */
    private fun sendDriverPushNotificationToDriver(createdTrip: TripHistory?, driver: Driver?) {
        if (createdTrip?.tripId != null && driver != null) {
            val evn_driver = mutableListOf<Any?>()
            val device_ios_driver = mutableListOf<Any?>()
            val android_id_driver = mutableListOf<Any?>()
            val ios_id_driver = mutableListOf<Any?>()
            evn_driver.add(driver.is_evn())
            device_ios_driver.add(driver.driver_id)
            // Any device type other than "Android", null included, is treated as iOS. A null or
            // empty token is left out of both lists.
            if (driver.d_device_type != null && driver.d_device_type == "Android") {
                if (driver.d_device_token != null && driver.d_device_token != "") {
                    android_id_driver.add(driver.d_device_token)
                }
            } else {
                if (driver.d_device_token != null && driver.d_device_token != "") {
                    Log.d("driverTockenIDIos", "" + driver.d_device_token)
                    ios_id_driver.add(driver.d_device_token)
                }
            }
            val data = java.util.HashMap<String, String>()
            data["content-available"] = "1"
            data["api_key"] = controller.loggedUser!!.apiKey
            data["message"] = Localizer.getLocalizerString("trip_noti_msg_request")
            data["trip_id"] = createdTrip.tripId!!
            data["trip_status"] = "request"
            data["sound"] = Utils.getSoundFileFromStatus("request")
            // Throws if the trip has no is_share value.
            data["is_share"] = createdTrip.is_share!!
            if (device_ios_driver.size > 0) {
                data["drivers"] = TextUtils.join(",", device_ios_driver)
            }
            if (evn_driver.size > 0) {
                data["driver_evn"] = TextUtils.join(",", evn_driver)
            }
            if (ios_id_driver.size > 0) {
                data["ios"] = TextUtils.join(",", ios_id_driver)
            }
            if (android_id_driver.size > 0) {
                data["android"] = TextUtils.join(",", android_id_driver)
            }
            data["data"] = Utils.prepareRequestData(createdTrip)
            // The search popup is hidden in the callback whatever the response was.
            WebService.executeRequest(this, data, "https://app.ridehail.example/api/v1/tripapi/sendnotificationontripsave?", false)
            { _, _, _ ->
                hideSearchingDriverPopup()
            }
        }
    }

    /**
     * Stores the trip in the view model, the controller and prefs so it can be restored.
     * tripHistory must be non-null by the time the prefs fields are written.
     */
    private fun setTrip(tripHistory: TripHistory?) {

        getViewModel().createdTrip=tripHistory

        controller.setCurrentTrip(tripHistory)

        //Initialize trip chat reference
        controller.createReferenceForTripChat(tripHistory)

        controller.pref.tripResponce=Gson().toJson(tripHistory)
        getViewModel().isAccepted=true
        controller.pref.tripStatus=tripHistory!!.tripStatus
        controller.pref.tripId=tripHistory.tripId
        controller.pref.tripRunningStatus=true
    }
    private var alertDialog: AlertDialog? = null
    private var isCalling = false
    private fun showDriverAcceptedRequestFountAlert(
            message: String?,
            posButtonText: String,
            isCancelled: Boolean = false,
            isCompleted: Boolean = false) {
        // All drivers are notified before the dialog is shown, so a failure to show the dialog
        // does not skip the notification.
        controller.sendDriverPushNotificationToAllDriverAfterTripAccept(getViewModel().createdTrip)

        try {
            val builder1 = AlertDialog.Builder(this)
            builder1.setMessage("" + message)
            // The dialog cannot be dismissed by back or outside taps, so the only way out is the
            // button.
            builder1.setCancelable(false)
            builder1.setInverseBackgroundForced(false)
            builder1.setPositiveButton(posButtonText,
                    { dialog, _ ->
                        if (getViewModel().isAccepted) {
                            getViewModel().isAccepted=false
                        }
                        // isCancelled is checked before isCompleted, so the cancel reset wins if
                        // both are true.
                        if (isCancelled) {
                            resetMainPage()
                        } else if (isCompleted) {
                            openFareActivity()
                        } else {
                            openFragmentRouteNavigationActivity()
                        }
                    })

            alertDialog = builder1.create()
            alertDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When callApiToUpdateStatus is true, the trip is first marked expired on the server and
     * updateOnCancel runs only after that request answers.
     */
    private fun showDriverNotFountAlert(tripId: String, callApiToUpdateStatus: Boolean) {
        try {
            controller.pref.tripStatus=""
            hideSearchingDriverPopup()
            val builder1 = AlertDialog.Builder(this)
            builder1.setMessage(Localizer.getLocalizerString("k_r37_s3_driver_busy"))
            builder1.setCancelable(false)
            builder1.setInverseBackgroundForced(false)
            builder1.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")
            ) { dialog, which -> alertDialog!!.cancel() }
            isCalling = false

            alertDialog = builder1.create()
            alertDialog!!.show()
            if(!callApiToUpdateStatus) {
                updateOnCancel()
            } else {
                updateTripAsExpired(tripId)
            }
        } catch (e: Exception) {
            Log.e(TAG, "showDriverNotFountAlert: " + e.message, e)
        }
    }

    private fun updateTripAsExpired(tripId: String) {
        val data = java.util.HashMap<String, String>()
        data["api_key"] = controller.loggedUser!!.apiKey
        data["user_id"] = controller.loggedUser!!.userId
        data["trip_id"] = tripId
        data["trip_status"] = "expired"
        WebService.executeRequest(this, data, "https://app.ridehail.example/api/v1/tripapi/updatetrip?", false)
        { _, _, _ ->
            updateOnCancel()
        }
    }

    companion object{
        private val TAG: String = MainScreenNewActivity::class.java.simpleName
        private var categorySt: String? = null
    }

    private var mDrawerToggle: ActionBarDrawerToggle?=null
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The drawer toggle gets the first chance at the item. It must be set before any menu
        // event arrives.
        return (mDrawerToggle!!.onOptionsItemSelected(item)
                || super.onOptionsItemSelected(item))
    }

    private var mPaymentMethod: Data?=null
    private var tipAmount: Float = 0.00f
    /**
     * This is the default pay mode, sent as trip_pay_mode unless it is changed.
     */
    private var mPayMode="Cash"
}
