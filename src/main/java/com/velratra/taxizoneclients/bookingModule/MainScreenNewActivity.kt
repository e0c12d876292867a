package com.velratra.taxizoneclients.bookingModule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.legacy.app.ActionBarDrawerToggle
import androidx.lifecycle.lifecycleScope
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.adapters.NavDrawerListAdapter
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.bookingModule.adapters.CategoriesRecyclerViewAdapter
import com.velratra.taxizoneclients.bookingModule.adapters.StopsViewListAdapter
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.databinding.ActivityMainScreenNewBinding
import com.velratra.taxizoneclients.databinding.LayoutTripTypesBinding
import com.velratra.taxizoneclients.databinding.MainScreenSearchHeaderNewBinding
import com.velratra.taxizoneclients.model.Driver
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule.Data
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.velratra.taxizoneclients.utils.Timer
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback,
    NotifyCarTypeChangeCallback,
    DirectionFinderNewListener,
    StopItemListener,
    TripStateChangeListener ,
    GoogleMap.OnCameraIdleListener {
    private var mapView: View?=null
    private var isNightMode=false
    private var lastLoctionNearBy: Location? = null
    private var isLocationUdated = false
    lateinit var binding: ActivityMainScreenNewBinding
    private var timeForSkipSameLocation = 40
    private var isLocationFirstTime: Boolean = true
    private var bindingSearchHeaderBinding: MainScreenSearchHeaderNewBinding? = null
    private var bindingLayoutTripTypes: LayoutTripTypesBinding? = null
    private var confirmFlag = 0
    private var singleDateTimePicker: SingleDateAndTimePickerDialog? = null
    private var mDrawerToggle: ActionBarDrawerToggle? = null
    private var adapterNavDrawer: NavDrawerListAdapter? = null
    var latitude = 0.0
    var longitude = 0.0
    var mPaymentMethod: Data? = null
    var tipAmount = 0.0f
    private var alertDialog: AlertDialog? = null
    private var notificationPopuDialog: DialogFragment? = null
    private var dialogEstimatedData: EstimatedDataDialog? = null
    private var dialogRSTDistExc: AlertDialog? = null
    private var rideSharingPopupDialog: AlertDialog? = null
    private var seatsDialog: AlertDialog? = null
    private var isZoomSet = false
    private var ishowingUpdateDailog = false
    private var markerPickup: Marker? = null
    private var prevLocation: Location? = null
    private var timerRouteAnimation: Timer? = null

    companion object {
        /**
         * Companion values are shared by every instance and outlive any single activity.
         */
        var isActivityOpened = false
        var categorySt = "0"
        val TAG: String = "MainScreenNewActivity"
    }


    var horizontalCategoriesAdapter: CategoriesRecyclerViewAdapter? = null
    var verticalCategoriesAdapter: CategoriesRecyclerViewAdapter? = null

    var lastCategoryDrivers: String? = ""

    var mMap: GoogleMap? = null
    var mPayMode = "Cash"
    private var negaviteBalancePopup: AlertDialog? = null
    private var flag = 1

    private var adapterBookingLocations: StopsViewListAdapter? = null
    private var incompleteProfilePopupDialog: AlertDialog? = null
    private var sameLocationDialog: AlertDialog? = null
    lateinit var controller: Controller
    private val markers: MutableMap<String, Marker> = HashMap()
    private var isEstimateLoading: Boolean = false
    private var isCalling: Boolean = false
    private var isCallingGetTripByID: Boolean = false
    private var isCancelingTrip: Boolean = false


    // Shows the notification popup for push messages about the created trip or for relevant trip statuses.
    private val mNotificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A second broadcast is ignored while the popup is showing, so popups never stack.
            if (notificationPopuDialog != null && notificationPopuDialog?.isVisible == true) {
                return
            }
            // Any exception while reading the message data is swallowed: no popup is shown and
            // isPush is left as it was.
            try {
                val data = controller.remoteMessageData
                val tripStatus = data["trip_status"]
                val notiTripId = data["trip_id"]
                // With a trip already created, only messages about that trip ID open the popup,
                // and a "completed" status for it does not. Everything else clears isPush.
                if (viewModel.createdTrip != null) {
                    if (notiTripId != null && notiTripId == viewModel.createdTrip?.tripId && tripStatus != "completed") {
                        showNotificationPopup()
                    } else {
                        controller.isPush = false
                    }
                } else {
                    if (tripStatus != null) {
                        // Without a created trip, only this set of statuses opens the popup.
                        // "begin" and "completed" match ignoring case; the rest must match
                        // exactly.
                        if (tripStatus == "accept" ||
                            tripStatus == "arrive" ||
                            tripStatus == "paid" ||
                            tripStatus == "paid_cancel" ||
                            tripStatus == "completed" ||
                            tripStatus == "Cash" ||
                            tripStatus.equals("begin", ignoreCase = true) ||
                            tripStatus.equals("completed", ignoreCase = true) ||
                            tripStatus == "declined_payment") {
                            showNotificationPopup()
                        } else {
                            controller.isPush = false
                        }
                    } else {
                        controller.isPush = false
                    }
                }
            } catch (ignored: Exception) {
            }

        }
    }

    // Ticks every second; after more than 5 ticks, refreshes nearby drivers while no trip has been created.
    private val timerNearbyDrivers = Timer(1000) {
        // The counter and viewModel state are changed only on the UI thread.
        runOnUiThread {
            // While a nearby-drivers request is running, the counter stays where it is, so
            // requests never overlap.
            if (viewModel.isNearbyDriversApiInProgress()) return@runOnUiThread
            viewModel.nearbyDriverSecondsCount++
            if (viewModel.nearbyDriverSecondsCount > 5) {
                // The counter resets before the trip, city and user checks. A skipped refresh
                // therefore still waits a full 6 ticks before the next try.
                viewModel.nearbyDriverSecondsCount = 0
                if (viewModel.createdTrip != null) return@runOnUiThread
                // The pickup location is read now, so the request uses the value from this tick
                // even if the pickup changes before the coroutine runs.
                val latLng = viewModel.pickupLocation
                if (viewModel.city == null || controller.loggedUser == null) return@runOnUiThread
                // The coroutine is tied to the activity's lifecycle and is cancelled when the
                // activity is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    fetchNearbyDrivers(
                        this@MainScreenNewActivity,
                        latLng
                    )
                }
            }
        }
    }


    private var driverList: MutableList<Driver> = ArrayList()


}
