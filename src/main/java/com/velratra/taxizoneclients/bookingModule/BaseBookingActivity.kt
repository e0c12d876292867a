/*
 * Drives the client booking flow by asking the server for the current trip's status and moving the
 * user to whichever screen matches it. getTripById sends the request, and a guard flag in the
 * shared BookingViewModel stops overlapping calls. processTrip then sorts the parsed trip into
 * cancelled, expired, requested, finished or ongoing. If the current activity already shows that
 * state, processTrip only notifies the TripStateChangeListener; otherwise it opens the matching
 * activity and finishes this one. A Timer set up in onCreate re-polls the trip held in
 * viewModel.createdTrip, and clearTripOnly stops that timer before it drops the stored trip.
 */
package com.velratra.taxizoneclients.bookingModule

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.velratra.taxizoneclients.activities.BaseCompatActivity
import com.velratra.taxizoneclients.activities.FareActivity
import com.velratra.taxizoneclients.activities.FragmentRouteNavigation
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.bookingModule.viewModels.BookingViewModel
import com.velratra.taxizoneclients.grepixutils.GrepixUtils
import com.velratra.taxizoneclients.grepixutils.WebServiceHelper
import com.velratra.taxizoneclients.model.TripHistory
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.ParseJson
import com.velratra.taxizoneclients.utils.Timer
import com.velratra.taxizoneclients.utils.Utils
import com.google.gson.Gson
import java.util.Calendar
import java.util.HashMap

open class BaseBookingActivity : BaseCompatActivity() {

    companion object {
        val tagStr: String = "BaseBookingActivity"
        var isActivityOpened : Boolean = false
        /**
         * Starts at 40000 and is replaced in onCreate by the u_ride_request_timer constant. Being
         * in the companion, it is shared by every instance. It is used only as the age limit in
         * isTripExpired, not as the polling interval.
         */
        private var DURATION_FOR_TRIP_STATUS_TIMER: Long = 40000L
    }

    private lateinit var controller: Controller
    private var timerTripStatus: Timer? = null
    private var tripStateChangeListener: TripStateChangeListener? = null
    lateinit var viewModel: BookingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        controller = Controller.getInstance()
        // The ViewModel is scoped to this activity, so createdTrip and the status flag live only
        // as long as this screen's ViewModel.
        viewModel = ViewModelProvider(this)[BookingViewModel::class.java]
        //Update Get Trip Status time
        DURATION_FOR_TRIP_STATUS_TIMER = controller.getConstantsValueForKey("u_ride_request_timer").toLong()

        // The callback hops to the UI thread because it reads the ViewModel and may start
        // activities. It polls only when a created trip with an id exists, and passes true so that
        // a failed call restarts the timer.
        timerTripStatus = Timer(10000) {
            runOnUiThread {
                viewModel.createdTrip?.tripId?.let { it1 -> getTripById(it1, true) }
            }
        }
    }

    fun setTripStateChangeListener(tripStateChangeListener: TripStateChangeListener) {
        this.tripStateChangeListener = tripStateChangeListener
    }


    /**
     * Get Trip status from server
     */
    // region --> Trip status call and getter

    fun getTripById(tripId: String, isStartTimer: Boolean = false) {
        // Drops the call while a previous status request is still in flight, so repeated polls
        // cannot stack up.
        if (viewModel.icGettingTripStatus)
            return
        val loggedUser = controller.loggedUser
        if (loggedUser != null) {
            val params = HashMap<String, String>()
            params["trip_id"] = tripId
            params["api_key"] = loggedUser.apiKey
            params["user_id"] = loggedUser.userId
            // The flag is set just before the request and cleared first in the callback on both
            // success and failure, so the next poll is allowed either way.
            viewModel.icGettingTripStatus = true

            WebServiceHelper.executeRequest(this, params = params, url = "https://app.example/api/v1/tripapi/gettrips?") { `object`, status, error ->
                viewModel.icGettingTripStatus = false
                if (status) {
                    processTrip(ParseJson.getTripDetails(`object`.toString()))
                } else {
                    //If api fail then start again timer for getting trip status.
                    if (isStartTimer) {
                        startTripStatusTimer()
                    }
                    // A failure with no error object is treated as a connectivity problem and
                    // shows the localized internet message.
                    if (error == null) {
                        GrepixUtils.dialogcalling(this@BaseBookingActivity, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"))
                    }
                }
            }
        }
    }

    /**
     * The order of the checks matters. Cancellation is tested before expiry, and expiry before
     * request, so an old "request" trip counts as expired rather than still pending.
     */
    fun processTrip(tripHistory: TripHistory?) {
        if (tripHistory != null) {
            if (isTripCancelled(tripHistory.tripStatus)) {
                clearTripOnly()
                if (this is MainScreenNewActivity) {
                    // "cancel" is reported as a rider cancellation. "p_cancel_pickup" is reported
                    // as a driver cancellation with the driver-cancel message.
                    if (tripHistory.tripStatus.equals("cancel", ignoreCase = true)) {
                        tripStateChangeListener?.onTripCancel()
                    } else {
                        tripStateChangeListener?.onTripDriverCancel(tripHistory.tripId, Localizer.getLocalizerString("k_5_s14_trip_cancelled_by_driver"),
                                Localizer.getLocalizerString("k_18_s4_Ok"), true)
                    }
                } else {
                    openMainScreenActivity()
                }
            } else if (isTripExpired(tripHistory)) {
                clearTripOnly()
                if (this is MainScreenNewActivity) {
                    // The flag is true when the trip expired by age while still in "request", and
                    // false when the server itself sent "expired".
                    tripStateChangeListener?.onTripExpired(tripHistory.tripId, !tripHistory.tripStatus.equals("expired", ignoreCase = true))
                } else {
                    openMainScreenActivity()
                }
            } else if (isTripRequest(tripHistory.tripStatus)) {
                setTrip(tripHistory)
                if (this is MainScreenNewActivity) {
                    tripStateChangeListener?.onTripRequest()
                } else {
                    openMainScreenActivity()
                }
            } else if (isTripPaidCancelledOrCompleted(tripHistory.tripStatus)) { //Completed
                setTrip(tripHistory)
                if (this is FareActivity) {
                    tripStateChangeListener?.onTripCompleted(tripHistory.tripId, Localizer.getLocalizerString("k_2_s14_trip_conplete"),
                            Localizer.getLocalizerString("k_18_s4_Ok"), false)
                } else {
                    openFareActivity()
                }
            } else { //If status Accept, Arrive and Begin
                setTrip(tripHistory)
                if (this is FragmentRouteNavigation) {
                     tripStateChangeListener?.onTripOnGoing()
                } else {
                    openFragmentRouteNavigationActivity()
                }
            }
        } else {
            // A missing or unparseable trip clears local trip state the same way a cancellation
            // does.
            clearTripOnly()
            if (this is MainScreenNewActivity) {
                tripStateChangeListener?.onClearTrip()
            } else {
                openMainScreenActivity()
            }
        }
    }

    /**
     * Each open method starts its target with FLAG_ACTIVITY_CLEAR_TOP and finishes this activity,
     * so the screen being left is not kept on the back stack.
     */
    fun openMainScreenActivity() {
        val intent = Intent(this, MainScreenNewActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    fun openFragmentRouteNavigationActivity() {
        val intent = Intent(this, FragmentRouteNavigation::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    fun openFareActivity() {
        val intent = Intent(this, FareActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

//    Open home screen activity dynamically
    fun openHomeScreenActivityActivity() {
        val intent = Intent(this, Utils.getHomeScreenClass<Any>())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    fun startTripStatusTimer() {
        // A null timer is treated as not running, so both calls become no-ops before onCreate has
        // run.
        if (timerTripStatus?.isRunning != true)
            timerTripStatus?.start()
    }

    fun stopTripStatusTimer() {
        if (timerTripStatus?.isRunning == true)
            timerTripStatus?.stop()
    }

    /**
     * The timer is stopped first, so a tick cannot fire while the controller's trip and
     * createdTrip are being cleared.
     */
    fun clearTripOnly() {
        stopTripStatusTimer()
        controller.clearTripOnly()
        viewModel.createdTrip = null
    }

    /**
     * Saves the trip in the ViewModel, the controller, the chat reference and the preferences as
     * JSON plus status and id. It marks isAccepted true for every trip it stores, including plain
     * requests.
     */
    private fun setTrip(tripHistory: TripHistory) {
        viewModel.createdTrip = tripHistory
        controller.setCurrentTrip(tripHistory)
        controller.createReferenceForTripChat(tripHistory)
        controller.pref.tripResponce = Gson().toJson(tripHistory)
        viewModel.isAccepted = true

        controller.pref.tripStatus = tripHistory.tripStatus
        controller.pref.tripId = tripHistory.tripId
    }

    /**
     * These status helpers compare exactly and are case-sensitive, unlike the ignoreCase checks in
     * isTripExpired.
     */
    private fun isTripPaidCancelledOrCompleted(tripStatus: String?): Boolean {
        return (tripStatus == "completed" || tripStatus == "p_cancel_drop" || tripStatus == "paid_cancel")
    }

    private fun isTripOnGoing(tripStatus: String?): Boolean {
        return (tripStatus == "accept" || tripStatus == "arrive" || tripStatus == "begin")
    }

    private fun isTripCancelled(tripStatus: String?): Boolean {
        return (tripStatus == "cancel" || tripStatus == "p_cancel_pickup")
    }

    private fun isTripRequest(tripStatus: String?): Boolean {
        return tripStatus == "request"
    }

    /**
     * Compare trip request date and current date; if the difference is more than the ride request timer then the trip is expired,
     * or if trip status coming from api is expired, the trip is expired as well
     */
    private fun isTripExpired(tripHistory: TripHistory?): Boolean {
        if (tripHistory?.tripStatus != null) {
            if (tripHistory.tripStatus.equals("expired", ignoreCase = true))
                return true
        }
        var isExpired = false
        // An age-based expiry is checked only for trips still in "request". Any other status
        // returns false here.
        if (tripHistory?.tripStatus != null && tripHistory.tripStatus.equals("request", ignoreCase = true)) {
            val requestDateFromServer = Utils.convertServerDateToAppLocalDateTypeWithSeconds(tripHistory.tripDate)
            // If the server date cannot be converted, the trip is not treated as expired.
            if (requestDateFromServer != null) {
                val calRequestDate = Calendar.getInstance()
                calRequestDate.time = requestDateFromServer
                val diff = Utils.getDateIntervalMiliSecond(calRequestDate.time, Calendar.getInstance().time)
                // For example, with a limit of 40000, a request whose interval to now is 50000
                // counts as expired, while 30000 does not.
                if (diff > DURATION_FOR_TRIP_STATUS_TIMER)
                    isExpired = true
            }
        }
        return isExpired
    }

    // endregion
}
