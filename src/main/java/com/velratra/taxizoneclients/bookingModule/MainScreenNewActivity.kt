/*
 * Runs the rider's booking map screen. It locates the user, finds the city whose geofence holds
 * the map position, loads that city's car categories and polls nearby drivers on a one-second
 * timer. Once a pickup, a drop and a route are known it asks the server for fare estimates, and it
 * creates trips. Booking data lives in the view model, while this activity keeps the map markers,
 * dialogs, pay mode, tip and busy flags (isCalling, isCancelingTrip and the others) that stop
 * overlapping requests. A booking runs validateBookingDetails, then a driver search that widens
 * through a radius list, the trip save and a notify request for the found drivers, after which
 * callTrip starts the trip-status timer. Trip-state callbacks then show accept, cancel, expiry or
 * completion alerts, and every booking-data change clears the map and redraws markers, an animated
 * route and camera bounds.
 */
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
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.Gravity
import android.view.TouchDelegate
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.databinding.AlertPopupLayoutBinding
import com.velratra.taxizoneclients.databinding.PickupDetailsLayoutBinding
import com.velratra.taxizoneclients.databinding.SomeoneElseDialogBinding
import com.velratra.taxizoneclients.grepixutils.DeviceTokenService
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.Utils
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import java.util.regex.Pattern
import org.json.JSONObject
import android.app.ActivityOptions
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import com.velratra.taxizoneclients.modules.newAuthModule.main.ProfileActivity
import com.velratra.taxizoneclients.modules.rentalOutstationModule.TripBookingOutstationActivity
import com.velratra.taxizoneclients.modules.rentalOutstationModule.TripBookingRentalActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Locale
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.velratra.taxizoneclients.bookingModule.viewModels.BaseBookingViewModel
import com.velratra.taxizoneclients.bookingModule.viewModels.BookingLocation
import com.velratra.taxizoneclients.bookingModule.viewModels.BookingViewModel
import com.velratra.taxizoneclients.model.User
import com.velratra.taxizoneclients.utils.ParseJson
import com.google.android.gms.maps.model.LatLng
import android.os.Handler
import android.os.Looper
import com.velratra.taxizoneclients.databinding.SeatsDetailsLayoutBinding
import com.velratra.taxizoneclients.model.CategoryActor
import com.velratra.taxizoneclients.model.TripHistory
import java.util.Calendar
import android.text.TextUtils
import com.velratra.taxizoneclients.utils.UtilsKt
import com.android.volley.VolleyError
import com.google.android.gms.maps.CameraUpdateFactory
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velratra.taxizoneclients.model.mapHelper.BookingData
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriverSelectionActivity
import com.velratra.taxizoneclients.utils.AppUtil
import java.util.HashMap
import android.view.MenuItem
import com.google.gson.Gson
import android.content.res.Configuration
import com.velratra.taxizoneclients.activities.EmergencyContactsActivity
import com.velratra.taxizoneclients.activities.FareInfoActivity
import com.velratra.taxizoneclients.activities.LanguageSelectionActivity
import com.velratra.taxizoneclients.activities.TripHistoryActivity
import com.velratra.taxizoneclients.activities.WebPageActivity
import com.velratra.taxizoneclients.model.NavDrawerItem
import com.velratra.taxizoneclients.model.mapHelper.RouteNew
import com.velratra.taxizoneclients.modules.aboutModule.AboutActivity
import com.velratra.taxizoneclients.modules.appSettingsModule.AppAppearanceActivity
import com.velratra.taxizoneclients.modules.appSettingsModule.AppSettingsActivity
import com.velratra.taxizoneclients.modules.appSettingsModule.AppThemeActivity
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriversActivity
import com.velratra.taxizoneclients.modules.legalModule.LegalActivity
import com.velratra.taxizoneclients.modules.notificationsModule.NotificationActivity
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.PaymentMethodsActivity
import com.velratra.taxizoneclients.modules.recurringModule.PassengersActivity
import com.velratra.taxizoneclients.modules.referralModule.ReferEarnActivity
import com.velratra.taxizoneclients.modules.walletNewModule.WalletActivityNew
import java.text.DateFormat
import java.util.Date
import androidx.recyclerview.widget.RecyclerView
import com.velratra.taxizoneclients.model.mapHelper.GeoCode
import com.velratra.taxizoneclients.model.mapHelper.GeoCodeAddress
import com.velratra.taxizoneclients.utils.MyTouchListener
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import java.util.Collections
import android.content.res.Resources
import android.graphics.Bitmap
import com.velratra.taxizoneclients.model.EstimateFareModel
import com.velratra.taxizoneclients.modules.walletNewModule.model.ExcDt
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import org.json.JSONArray
import android.animation.ValueAnimator
import android.net.ConnectivityManager
import android.net.Uri
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.SquareCap
import android.provider.Settings
import java.util.ArrayList
import android.view.LayoutInflater
import com.velratra.taxizoneclients.databinding.DialogNotificationBinding
import com.velratra.taxizoneclients.databinding.FragActionsheetBinding
import com.velratra.taxizoneclients.model.City
import com.google.maps.android.PolyUtil

/**
 * Activity that serves as map, route-finder, stop-list, car-type and trip-state listener at once.
 *
 * Booking map screen; it receives map, camera-idle, route, stop and trip-state callbacks and keeps
 * its map position state in the fields below.
 */
class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback,
    NotifyCarTypeChangeCallback,
    DirectionFinderNewListener,
    StopItemListener,
    TripStateChangeListener ,
    GoogleMap.OnCameraIdleListener {
    /**
     * View of the map fragment, stored in onCreate at the moment the map is requested.
     */
    private var mapView: View?=null
    /**
     * Night-mode value the map style was last applied for. onResume compares it with the
     * controller's current value and restyles the map only when the two differ.
     */
    private var isNightMode=false
    /**
     * Camera target at the previous camera-idle event. It starts null, so the first distance check
     * in onCameraIdle throws and falls into that method's catch. After that it is updated at the
     * end of every idle event that has a city.
     */
    private var lastLoctionNearBy: Location? = null
    /**
     * True while a position update request is in flight. updateUserLatLng returns at once while it
     * is set, and the response callback clears it whatever the outcome, so at most one update is
     * outstanding.
     */
    private var isLocationUdated = false
    lateinit var binding: ActivityMainScreenNewBinding
    /**
     * The JvmName annotations give these two helpers their own JVM names. In Kotlin they simply
     * return the binding and the view model.
     */
    @JvmName("bookingBinding") private fun getBinding() = binding
    @JvmName("bookingViewModel") private fun getViewModel() = viewModel
    /**
     * Countdown used by isCanMakeApiCall. Each fix within 15 m of the reference takes one off, and
     * when it drops below zero (on the 41st such fix in a row) that fix is let through and the
     * count goes back to 40.
     */
    private var timeForSkipSameLocation = 40
    /**
     * True until the first location fix has centred the camera.
     */
    private var isLocationFirstTime: Boolean = true
    // UI Bindings
    private lateinit var bindingSearchHeaderBinding: MainScreenSearchHeaderNewBinding
    private lateinit var bindingLayoutTripTypes: LayoutTripTypesBinding
    /**
     * 1 while the confirm-booking panel is showing, 0 otherwise. hidePromoLayout reads it to
     * decide whether to bring back the confirm panel or the ride buttons.
     */
    private var confirmFlag = 0
    /**
     * Ride-later date picker. It is kept so a second picker isn't opened while one is displaying,
     * and so back and onPause can dismiss it.
     */
    private var singleDateTimePicker: SingleDateAndTimePickerDialog? = null
    /**
     * Created in manageLeftSlider once the profile has loaded. It handles drawer toggling, menu
     * items and configuration changes.
     */
    private var mDrawerToggle: ActionBarDrawerToggle? = null
    private var adapterNavDrawer: NavDrawerListAdapter? = null
    /**
     * Last device latitude and longitude from onLocationChanged, 0.0 until the first fix. Several
     * places treat an exact 0 as no position yet.
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Card chosen for payment. It is kept only alongside pay mode Card, and its id is sent as
     * pay_card when a trip is created.
     */
    var mPaymentMethod: Data? = null
    // State
    var tipAmount = 0.0f
    /**
     * Last trip-outcome or scheduling alert. Several methods assign it, so each new alert replaces
     * the reference to the previous one.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Push-message popup. The broadcast receiver ignores new messages while it is visible.
     */
    private var notificationPopuDialog: DialogFragment? = null
    /**
     * Handed to both category adapters when they are built, and dismissed in onPause.
     */
    private var dialogEstimatedData: EstimatedDataDialog? = null
    /**
     * These dialog references let each show method return early while its dialog is already on
     * screen, so taps never stack copies.
     */
    private var dialogRSTDistExc: AlertDialog? = null
    private var rideSharingPopupDialog: AlertDialog? = null
    private var seatsDialog: AlertDialog? = null
    /**
     * Whether onCameraIdle has already done its one-time zoom onto the camera target. A target at
     * 0,0 resets it.
     */
    private var isZoomSet = false
    /**
     * True while an update dialog is up, so onResume doesn't check the version again. The forced
     * dialog has only the update button, so the flag stays set until that button is tapped.
     */
    private var ishowingUpdateDailog = false
    private var markerPickup: Marker? = null
    /**
     * Reference position that isCanMakeApiCall measures new fixes against. It is null until the
     * first fix, which is always accepted.
     */
    private var prevLocation: Location? = null
    /**
     * Replays the route-drawing animation every 3 s. It is created when a route is drawn, started
     * in onResume, stopped in onPause and dropped by resetMap.
     */
    private var timerRouteAnimation: Timer? = null

    companion object {
        /**
         * Companion values are shared by every instance and outlive any single activity.
         *
         * True only between onResume and onPause of this activity.
         */
        var isActivityOpened = false
        // Strings
        /**
         * Kept in the companion object, so every instance of this activity shares one value. It is
         * the key used to look up favourite drivers.
         *
         * This is held in the companion object, so it is shared by every instance of this
         * activity, not kept per screen.
         */
        var categorySt = "0"
        val TAG: String = "MainScreenNewActivity"
    }


    /**
     * Both adapters list the same viewModel.catList. Only the one for the current layout style is
     * asked for the selection (see getCategoryAdapter), but estimates and drivers are pushed into
     * both.
     */
    var horizontalCategoriesAdapter: CategoriesRecyclerViewAdapter? = null
    var verticalCategoriesAdapter: CategoriesRecyclerViewAdapter? = null

    /**
     * Category whose drivers were last drawn. When the next draw uses a different value, every
     * driver marker is cleared first, so setting it to empty forces a full redraw.
     */
    var lastCategoryDrivers: String? = ""

    /**
     * Null until onMapReady, so map calls here either go through ?. or check for null first.
     */
    var mMap: GoogleMap? = null
    /**
     * Pay mode sent as trip_pay_mode: Cash, Card or Wallet. setPayMode falls back to Cash when
     * Card is chosen without a card.
     */
    var mPayMode = "Cash"
    /**
     * Outstanding-balance alert. It is non-null while showing and is cleared when OK is tapped, so
     * a second tap on confirm doesn't stack another copy.
     */
    private var negaviteBalancePopup: AlertDialog? = null
    /**
     * 1 until the first fix with permission has looked up the city and pickup address, then 2, so
     * that lookup runs once.
     */
    private var flag = 1

    /**
     * Shows the view model's booking locations. It must be notified after the list changes,
     * because the list is edited directly through the view model.
     */
    private var adapterBookingLocations: StopsViewListAdapter? = null
    private var incompleteProfilePopupDialog: AlertDialog? = null
    private var sameLocationDialog: AlertDialog? = null
    lateinit var controller: Controller
    /**
     * Driver markers keyed by driver_id. Each poll moves existing markers instead of adding new
     * ones, and markers for drivers no longer listed are removed.
     */
    private val markers: MutableMap<String, Marker> = HashMap()
    /**
     * Busy flags against overlapping requests. Each is set before its call and cleared in the
     * response callback, so a repeated trigger while a call is out is dropped.
     */
    private var isEstimateLoading: Boolean = false
    /**
     * Also makes onCancelTrip do nothing while a trip save or a driver-notify request is in
     * flight.
     */
    private var isCalling: Boolean = false
    private var isCallingGetTripByID: Boolean = false
    private var isCancelingTrip: Boolean = false


    // Shows the notification popup for push messages about the created trip or for relevant trip statuses.
    private val mNotificationReceiver = object : BroadcastReceiver() {
        // With a trip already created, only a message for that trip id whose status isn't
        // completed opens the popup. Without a trip, any listed status opens it. Every other case
        // clears the controller's push flag, and nothing happens while the popup is visible.
        override fun onReceive(context: Context, intent: Intent) {
            if (notificationPopuDialog != null && notificationPopuDialog?.isVisible == true) {
                return
            }
            try {
                val data = controller.remoteMessageData
                val tripStatus = data["trip_status"]
                val notiTripId = data["trip_id"]
                if (viewModel.createdTrip != null) {
                    if (notiTripId != null && notiTripId == viewModel.createdTrip?.tripId && tripStatus != "completed") {
                        showNotificationPopup()
                    } else {
                        controller.isPush = false
                    }
                } else {
                    if (tripStatus != null) {
                        // completed appears both exactly and ignoring case, so variants such as
                        // Completed also open the popup.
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
        runOnUiThread {
            // A request still in flight pauses the count, so polls never overlap.
            if (viewModel.isNearbyDriversApiInProgress) return@runOnUiThread
            viewModel.nearbyDriverSecondsCount++
            if (viewModel.nearbyDriverSecondsCount > 5) {
                viewModel.nearbyDriverSecondsCount = 0
                // The count is reset before these checks, so a tick skipped for a created trip, no
                // city or no user still waits another six ticks.
                if (viewModel.createdTrip != null) return@runOnUiThread
                val latLng = viewModel.pickupLocation
                if (viewModel.city == null || controller.loggedUser == null) return@runOnUiThread
                lifecycleScope.launch(Dispatchers.Main) {
                    fetchNearbyDrivers(
                        this@MainScreenNewActivity,
                        latLng
                    )
                }
            }
        }
    }


    /**
     * Latest nearby drivers. A successful poll replaces the list, and it is handed to both
     * category adapters.
     */
    private var driverList: MutableList<Driver> = ArrayList()

    // Inflates the layout, wires the search header, trip types, map and buttons
    // to their dialogs and listeners, and observes the booking data.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainScreenNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()
        bindingSearchHeaderBinding = binding.msaSearchLayout
        bindingLayoutTripTypes = binding.layoutTripTypes
        isNightMode = controller.isNightModeOn
        // The vertical category layout needs both the server check and the stored feature
        // preference. The return from AppAppearanceActivity recomputes this.
        viewModel.isShowVerticalLayout = WebService.check("enahv") && controller.pref.isFeatureEnabled("vrtcl_lyt_stl")
        // Registers this activity for the trip-state callbacks implemented near the end of this
        // class.
        setTripStateChangeListener(this)
        setupAllViews()
        // Must come after the bindings are set. It also makes sure the booking list starts with
        // one blank row.
        populateRecyclerView()
        // The pickup-notes dialog opens only once a pickup exists. A blank entry leaves the
        // previous notes unchanged, so notes can't be cleared from here.
        binding.msaTvPickupSearchDetails.setOnClickListener(View.OnClickListener {
            if (viewModel.pickupLocation != null) {
                val pickupDetailsBinding = PickupDetailsLayoutBinding.inflate(layoutInflater)
                val pickDetailLayoutBuilder: AlertDialog.Builder =
                    AlertDialog.Builder(this@MainScreenNewActivity)
                pickDetailLayoutBuilder.setCancelable(true)
                pickupDetailsBinding.etDetails.hint = Localizer.getLocalizerString("k_75_s4_entr_det")
                pickDetailLayoutBuilder.setTitle(Localizer.getLocalizerString("k_r72_s3_pikup_details"))
                pickDetailLayoutBuilder.setView(pickupDetailsBinding.getRoot())
                pickupDetailsBinding.etDetails.setText(viewModel.pickUpAddressDetails)
                pickDetailLayoutBuilder.setPositiveButton(
                    Localizer.getLocalizerString("k_23_s8_done")
                ) { dialog: DialogInterface?, which: Int ->
                    val str: String =
                        pickupDetailsBinding.etDetails.getText().toString()
                    if (str.trim { it <= ' ' }.isNotEmpty()) {
                        viewModel.pickUpAddressDetails = str
                    }
                }
                pickDetailLayoutBuilder.show()
            }
        })
        binding.tvEditProfile.text = Localizer.getLocalizerString("k_15_s6_edit_profile")
        val view: View = binding.drawicon.parent as View
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        view.post { // Enlarge the hit area of the drawer icon
            val bounds = Rect()
            binding.drawicon.getHitRect(bounds)
            // The rectangle is in the parent's coordinates, so the delegate is set on the parent.
            // view.post waits for layout so getHitRect returns real bounds, and each side then
            // grows by 100 px.
            bounds.top -= 100 // Increase top hit area
            bounds.left -= 100 // Increase left hit area
            bounds.bottom += 100 // Increase bottom hit area
            bounds.right += 100 // Increase right hit area
            view.touchDelegate = TouchDelegate(
                bounds,
                binding.drawicon
            )
        }

        // getMapAsync later calls onMapReady, which sets mMap. With no map fragment, the map stays
        // null.
        if (mapFragment != null) {
            mapView = mapFragment.view
            mapFragment.getMapAsync(this)
        }
        binding.rvCategories.addOnItemTouchListener(getCategoryItemTouchListener(binding.rvCategories))
        binding.rvCategoriesHorizontal.addOnItemTouchListener(getCategoryItemTouchListener(binding.rvCategoriesHorizontal))
        binding.picupButton.text = Localizer.getLocalizerString("k_r18_s3_a1_ride_now")
        binding.picupButton.setVisibility(View.VISIBLE)
        // Ride now needs a non-null phone and a non-empty email on the profile. Otherwise a popup
        // sends the user to the profile screen.
        binding.picupButton.setOnClickListener {
            if (controller.loggedUser.uPhone != null && !Utils.isNullOrEmpty(controller.loggedUser.uEmail)) {
                showBookingConfirmation(false)

            } else {
                showIncompleteProfilePopup()
            }
        }
        binding.rideLaout.setVisibility(View.VISIBLE)
        binding.rideLater.setOnClickListener(View.OnClickListener {
            if (controller.loggedUser.uPhone != null && !Utils.isNullOrEmpty(controller.loggedUser.uEmail)) {
                selectDateForRideLater()
            } else {
                showIncompleteProfilePopup()
            }
        })
        // Confirm: a negative wallet blocks booking with a single alert. Otherwise the user is
        // asked whether the ride is for someone else; yes opens the passenger form and no books at
        // once through bookingConfirmation.
        binding.tvConfirmBooking.setOnClickListener { view1: View? ->
            if (controller.isUserWalletNegative) {
                if (negaviteBalancePopup != null && negaviteBalancePopup!!.isShowing) {
                    return@setOnClickListener
                }

                negaviteBalancePopup = AlertDialog.Builder(this@MainScreenNewActivity)
                    .setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                    .setMessage(Localizer.getLocalizerString("com_msg_wallet_outstanding"))
                    .setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, which ->
                        dialog.dismiss()
                        negaviteBalancePopup = null
                    }.create()
                negaviteBalancePopup!!.show()

                return@setOnClickListener
            }
            // Clears passenger details from an earlier booking, so skipping the form books for the
            // user.
            viewModel.customerDetails = null
            val dialog = Dialog(this)
            dialog.window
            val dialogbinding = AlertPopupLayoutBinding.inflate(layoutInflater)
            dialog.setContentView(dialogbinding.root)
            dialog.window!!.setBackgroundDrawable(
                ColorDrawable(resources.getColor(R.color.transparent))
            )
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setGravity(Gravity.CENTER)
            dialogbinding.tvNotification.visibility = View.GONE
            dialogbinding.yesBtn.text = Localizer.getLocalizerString("k_21_s4_yes")
            dialogbinding.noBtn.text = Localizer.getLocalizerString("k_22_s4_no")
            dialogbinding.tvMessage.text = Localizer.getLocalizerString("k_6_s12_ride_booking_msg")
            dialogbinding.yesBtn.setOnClickListener {

                dialog.dismiss()
                val dialog1 = Dialog(this)
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog1.setCancelable(false)
                val dialogBinding = SomeoneElseDialogBinding.inflate(layoutInflater)
                dialog1.setContentView(dialogBinding.root)
                dialogBinding.passengerTitle.text =
                    Localizer.getLocalizerString("k_s3_passenger_details")

                val typeface =
                    Typeface.createFromAsset(assets, "Karla-Regular.ttf");
                dialogBinding.save.text =
                    Localizer.getLocalizerString("k_34_s6_save")
                dialogBinding.skip.text =
                    Localizer.getLocalizerString("k_22_s8_skip")
                dialogBinding.passengerName.typeface = typeface
                dialogBinding.passengerName.hint =
                    Localizer.getLocalizerString("k_s3_passenger_name")
                dialogBinding.passengerName.requestFocus()
                if (dialog1.window != null) {
                    dialog1.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
                dialogBinding.passengerMobile.typeface = typeface
                dialogBinding.passengerMobile.hint =
                    Localizer.getLocalizerString("k_s3_passenger_phone")
                val filterArray = arrayOfNulls<InputFilter>(1)
                // The phone field's length limit comes from the max_phone_length constant.
                filterArray[0] = InputFilter.LengthFilter(
                    controller.getConstantsValueForKey("max_phone_length").toInt()
                )

                dialogBinding.passengerMobile.filters = filterArray
                dialogBinding.closeButton.setOnClickListener { dialog1.dismiss() }
                dialogBinding.skip.setOnClickListener {

                    dialog1.dismiss()
                    bookingConfirmation()
                }
                dialogBinding.save.setOnClickListener {
                    val mobileNo = dialogBinding.passengerMobile.text.toString()
                    val name = dialogBinding.passengerName.text.toString()
                    // Only an empty name is rejected, so a name made of spaces passes.
                    if (name.isEmpty() && name.equals("", ignoreCase = true)) {
                        dialogBinding.passengerName.requestFocus()
                        dialogBinding.passengerName.error =
                            Localizer.getLocalizerString("k_s3_please_passenger_name")
                    } else if (mobileNo.length >= controller.getConstantsValueForKey("min_phone_length")
                            .toInt()
                        && mobileNo.length <= controller.getConstantsValueForKey("max_phone_length")
                            .toInt() && Pattern.compile("\\d+").matcher(mobileNo)
                            .matches()
                    ) {

                        // The passenger is stored as JSON text with p_name and p_phone, which
                        // getTripDataForCreate sends as trip_customer_details.
                        val customerDetails = JSONObject()
                        try {
                            customerDetails.put(
                                "p_name",
                                dialogBinding.passengerName.text.toString()
                            )
                            customerDetails.put(
                                "p_phone",
                                dialogBinding.passengerMobile.text.toString()
                            )
                        } catch (e: java.lang.Exception) {
                        }
                        if (customerDetails.length() > 0) {
                            viewModel.customerDetails = customerDetails.toString()
                        }
                        bookingConfirmation()
                        dialog1.dismiss()
                    } else {
                        dialogBinding.passengerMobile.requestFocus()
                        dialogBinding.passengerMobile.error = Localizer.getLocalizerString(
                            "k_21_s2_plz_enter_valid_mobile_number"
                        )
                    }
                }
                dialog1.setCanceledOnTouchOutside(false)
                dialog1.show()
            }
            dialogbinding.noBtn.setOnClickListener {
                dialog.dismiss()
                bookingConfirmation()
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
        // Recentres on the route or on the user. Any exception is printed and otherwise ignored.
        binding.imgMyLocation.setOnClickListener { v: View? ->
            try {
                getMyLocation();
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
        setLocalizeData();
        // Fetches the push token and sends it to the server through DeviceTokenService. A failed
        // fetch is only logged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.e(TAG, "onComplete: " + task.exception!!.message, task.exception)
                return@OnCompleteListener
            }

            // Get new FCM registration token
            val deviceToken = task.result
            Log.d(TAG, "onComplete: NewToken received")
            DeviceTokenService.sendDeviceTokenToServer(this@MainScreenNewActivity.application as Controller , deviceToken)
        });
        // Every booking-data change clears markers and map drawings, refreshes the panels, then
        // redraws, so the map shows only the latest route.
        viewModel.bookingDataLiveData.observe(this, Observer {
            clearMap()
            manageUiAfterSearching(it)
            drawRouteOnMap(it)
        })
        // Runs last, so a restored or pending trip can take over the panels set up above.
        checkForRunningTrip()
    }

    /**
     * Wires the tip, promo, payment, seat, share-ride, trip-type and drawer controls. It runs once
     * from onCreate, before the booking list and the map are set up.
     */
    private fun setupAllViews() {

        bindingSearchHeaderBinding.tvCompleteProfile.text = Localizer.getLocalizerString("k_78_s4_tap_cmpt_profile")
        binding.btnAddTip.text = Localizer.getLocalizerString("k_34_s6_save")
        binding.etTipAmount.hint = Localizer.getLocalizerString("k_3_s18_entr_amt")

        binding.btnAddRemoveTip.setIconVisibility(false)

        bindingSearchHeaderBinding.errorNoGps.setOnClickListener {
            onGPSErrorClick()
        }
        bindingSearchHeaderBinding.errorNoInternet.setOnClickListener {
            onInternetErrorClick()
        }
        binding.cancelTrip.setOnClickListener {
            onCancelTrip()
        }
        binding.fareApplyPromo.setOnClickListener {
            fareApplyPromoCode(it)
        }
        // The same button adds a tip when none is set and removes the current one otherwise.
        binding.btnAddRemoveTip.setOnLayoutClickListener {
            if (tipAmount > 0) {
                clearTip()
            } else {
                showAddTip()
            }
        }

        binding.btnAddTip.setOnClickListener {
            // A tip is kept only when the parsed amount is above zero. In every case the entry
            // panel closes and setTip refreshes the button label.
            val tip = Utils.getUSNumber(binding.etTipAmount.text.toString())
            if (tip.isNotEmpty()) {
                val tipInDouble = tip.toFloat()
                if (tipInDouble > 0) {
                    tipAmount = tipInDouble
                    hideAddTipLayout()
                } else {
                    Toast.makeText(this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show()
                    hideAddTipLayout()
                }
            } else {
                Toast.makeText(this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show()
                hideAddTipLayout()
            }
            setTip()
        }

        binding.etTipAmount.addTextChangedListener(object : TextWatcher {
            // Setting the text from here fires the watcher again, but on that pass the text is
            // already fixed, so it doesn't loop. For example 12.345 becomes 12.34, and . becomes
            // 0.
            override fun afterTextChanged(proposedEditText: Editable) {
                val enteredText = proposedEditText.toString()
                var proposedText = enteredText
                // ".5" -> "0.5"; at most two digits after the decimal point
                if (proposedText.contains(".")) {
                    if (proposedText.startsWith(".")) {
                        proposedText = "0$proposedText"
                    }
                    val split = proposedText.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val numberBeforeDecimal = split[0]
                    var numberAfterDecimal = if (split.size > 1) split[1] else ""
                    if (numberAfterDecimal.length > 2) {
                        numberAfterDecimal = numberAfterDecimal.substring(0, 2)
                        proposedText = numberBeforeDecimal + "." + numberAfterDecimal
                        binding.etTipAmount.setText(proposedText)
                        binding.etTipAmount.setSelection(proposedText.length)
                    } else {
                        if (enteredText.startsWith(".")) {
                            binding.etTipAmount.setText(proposedText)
                            binding.etTipAmount.setSelection(proposedText.length)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.layoutPayMethod.setOnClickListener {
            showPaymentOptions()
        }

        binding.layoutSeats.setOnClickListener {
            openSeatsDialog()
        }
        binding.layoutSeats1.setOnClickListener {
            openSeatsDialog()
        }

        // Sharing needs a city. For a ride-later booking, checking the box asks the user to switch
        // to ride now instead. Otherwise the seat count goes back to 1, the seat buttons show it,
        // and the estimate and drivers are refreshed.
        binding.cbShareRide.setOnCheckedChangeListener { _, isChecked ->
            if (viewModel.city == null) {
                return@setOnCheckedChangeListener
            }
            if (viewModel.isRideLater && isChecked) {
                showRideSharingPopup()
                return@setOnCheckedChangeListener
            }
            binding.layoutSeats.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.layoutSeats1.visibility = if (isChecked) View.VISIBLE else View.GONE
            viewModel.isRideSharing = isChecked
            viewModel.setSeats(1)
            binding.btnRideSharingSeats.text = String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + viewModel.seats)
            binding.btnRideSharingSeats1.text = String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + viewModel.seats)
            fareEstimate()
            callNearbyDrivers(true)
        }

        binding.picupButton.visibility = View.VISIBLE

        var behavior = BottomSheetBehavior.from(binding.layoutVerticalCategories)
        // The same button expands the category sheet when it is in any other state and collapses
        // it when it is expanded.
        binding.togglePanelView.setOnClickListener {
            if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        binding.msaTvAddStops.setOnClickListener {
            openMainScreenMapPage()
        }

        // manageLeftSlider later replaces this listener with one that only opens the drawer.
        binding.drawicon.setOnClickListener {
            if (binding.drawerLayout != null) {
                if (binding.drawerLayout.isDrawerOpen(binding.rv)) {
                    binding.drawerLayout.closeDrawer(binding.rv)
                } else {
                    binding.drawerLayout.openDrawer(binding.rv)
                }
            }
        }
        binding.layoutTripTypes.tvBookingRental.setOnClickListener {
            val intent = Intent(this, TripBookingRentalActivity::class.java)
            try {
                // A scene transition with no shared elements. If building it or starting with it
                // throws, the screen opens without the transition.
                val transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(this, *arrayOf<Pair<View, String>?>(null))
                startActivity(intent, transitionActivityOptions.toBundle())
            } catch (e: Exception) {
                startActivity(intent)
            }

        }
        binding.layoutTripTypes.tvBookingOutstation.setOnClickListener {
            val intent = Intent(this, TripBookingOutstationActivity::class.java)
            try {
                val transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(this, *arrayOf<Pair<View, String>?>(null))
                startActivity(intent, transitionActivityOptions.toBundle())
            } catch (e: Exception) {
                startActivity(intent)
            }
        }

        binding.tvEditProfile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
        }
        bindingSearchHeaderBinding.tvCompleteProfile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
        }

        val color = resources.getColor(R.color.theme)
        binding.tripProgressbar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        // The promo panel opens only when the selected category has an estimate with no promo code
        // yet. The keyboard is hidden if anything has focus.
        binding.applyCoupon.setOnClickListener {
            val selectedCategory = selectedCategory
            if (selectedCategory != null && selectedCategory.estimateFareModel != null && selectedCategory.estimateFareModel.promoCode == null) {
                showPromoLayout()
                val layoutParams = DrawerLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(20, 0, 20, 50)
                if (this@MainScreenNewActivity.currentFocus != null) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(this@MainScreenNewActivity.currentFocus!!.windowToken, 0)
                }
            }
        }
    }


    /**
     * Applies localized texts to the booking panels, buttons and header, then lays out the
     * trip-type tabs. The version label is fixed text.
     */
    private fun setLocalizeData() {
        binding.fareEtPromocode.hint = Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code")
        binding.textView4.text = Localizer.getLocalizerString("k_r4_s3_book_rride")
        binding.cancelTrip.text = Localizer.getLocalizerString("k_r31_s3_cancel_req")
        binding.rideLater.text = Localizer.getLocalizerString("k_r34_s3_ride_later")
        binding.tvConfirmBooking.text = Localizer.getLocalizerString("k_r71_s3_confirm_booking")
        binding.applyCoupon.text = Localizer.getLocalizerString("k_r45_s3_apply_coupon")
        binding.fareApplyPromo.text = Localizer.getLocalizerString("k_r45_s3_apply")
        binding.serviceNotAvailable.text = Localizer.getLocalizerString("k_r51_s3_service_nt_avail")
        binding.serviceNotAvailable1.text = Localizer.getLocalizerString("k_r51_s3_service_nt_avail")
        bindingSearchHeaderBinding.tvNoInternetMsg.text =  Localizer.getLocalizerString("k_38_s4_internet_connection_failed")
        bindingSearchHeaderBinding.toastText.text = Localizer.getLocalizerString("k_57_s4_gps_disabled")
        binding.tvVersion.text = String.format(Locale.ENGLISH, "v%s", "2.1.3")

        binding.cbShareRide.text = Localizer.getLocalizerString("k_96_s4_share_ride")
        binding.btnRideSharingSeats.text = String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + viewModel.seats)
        binding.btnRideSharingSeats1.text = String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + viewModel.seats)

        //Trip Types Localization
        bindingLayoutTripTypes.tvBookingNow.setBackgroundResource(R.color.transparent)
        bindingLayoutTripTypes.tvBookingNow.setTextColor(resources.getColor(R.color.white_new))
        bindingLayoutTripTypes.tvBookingNow.text = Localizer.getLocalizerString("k_10_s40_booking")
        bindingLayoutTripTypes.tvBookingRental.text = Localizer.getLocalizerString("k_9_s40_rental")
        bindingLayoutTripTypes.tvBookingOutstation.text = Localizer.getLocalizerString("k_9_s40_outstation")
        setupTripTypes()
    }

    /**
     * Shows the pickup-notes field only when a filled pickup exists. Without one, saved notes are
     * dropped so they aren't sent with the next trip.
     */
    private fun setupPickupDetails(pickupLocation: BookingLocation? = null) {
        val bookingLocation = pickupLocation ?: getViewModel().getFilledPickupLocation()
        if (bookingLocation == null) {

            binding.msaTvPickupSearchDetails.visibility = View.GONE
            getViewModel().pickUpAddressDetails = null
        } else {
            binding.msaTvPickupSearchDetails.visibility = View.VISIBLE
        }
    }

    /**
     * With more than one booking location the label uses the add-stops text, otherwise the
     * add-or-edit text.
     */
    private fun setStopsText () {
        binding.msaTvAddStops.text =
            if (getViewModel().getBookingLocationsSize() > 1)
                Localizer.getLocalizerString("k_r25_s3_add_stops")
            else
                Localizer.getLocalizerString("k_r25_s3_add_edit_stops")
    }

    /**
     * One popup at a time. It can't be dismissed any other way, and OK opens the profile screen.
     */
    private fun showIncompleteProfilePopup() {
        if (incompleteProfilePopupDialog != null && incompleteProfilePopupDialog!!.isShowing) {
            return
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
        builder.setMessage(Localizer.getLocalizerString("k_s4_ncmplt_prfl"))
        builder.setCancelable(false)
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, which ->
            dialog.dismiss()
            val mainIntent= Intent(this, ProfileActivity::class.java)
            startActivity(mainIntent)
        }

        builder.setCancelable(false)
        incompleteProfilePopupDialog = builder.create()
        incompleteProfilePopupDialog?.show()
    }

    /**
     * isNetworkConnected is true when there is no active network, so this returns early offline.
     * On success the user is saved, and the header, device token, favourite drivers, side menu and
     * ride-later button are refreshed from it.
     */
    private fun getUserProfile() {

        if (isNetworkConnected()) {
            return
        }
        showProgress()
        controller.getUserProfile { o, b, error ->

            hideProgress()
            if (b) {
                val user = User.parse(o.toString())
                if (user != null) {
                    controller.saveLoggedUser(user)
                    setUserProfile()
                    updateDeviceToken()
                    // Favourite drivers are fetched only when the efd check passes.
                    if (WebService.check("efd")) {
                        getFavouriteDrivers()
                    }
                    manageLeftSlider()
                    binding.rideLater.visibility = if (WebService.check("rdl")) View.VISIBLE else View.GONE
                }
            }
        }
    }


    /**
     * Builds the side menu from Utils.getSideMenuItems, and each tap goes to displayView. Because
     * it runs only after the profile loads, the drawer toggle doesn't exist before that.
     */
    private fun manageLeftSlider() {
        binding.drawerLayout.setScrimColor(resources.getColor(R.color.nearTransparent))
        setUserProfile()
        binding.listSlidermenu.layoutManager = LinearLayoutManager(this)
        binding.listSlidermenu.itemAnimator = DefaultItemAnimator()
        val navDrawerItems = Utils.getSideMenuItems()
        adapterNavDrawer = NavDrawerListAdapter(this, navDrawerItems) {
            displayView(
                it
            )
        }
        binding.listSlidermenu.adapter = adapterNavDrawer

        // Constructing the ActionBarDrawerToggle
        mDrawerToggle = LeftSliderToggle(this, binding.drawerLayout)

        // Opens the drawer and hides the soft keyboard
        binding.drawicon.setOnClickListener { view ->
            binding.drawerLayout.openDrawer(binding.rv)
            binding.listSlidermenu.visibility = View.VISIBLE
            if (view != null) {
                val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
                val inputMethodManager = systemService  as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }


        binding.drawerLayout.setDrawerListener(mDrawerToggle)
    }

    /**
     * Fills the drawer header and the complete-profile prompt. The prompt shows unless both phone
     * and email are set, and any exception is logged so the rest of the screen carries on.
     */
    private fun setUserProfile() {
        try {

            val loggedUser = controller.loggedUser
            if (loggedUser != null) {


                // A profile image path that is null, the text null or empty keeps the current
                // image.
                if (loggedUser.uProfileImagePath != null && !loggedUser.uProfileImagePath.equals("null", ignoreCase = true) && !loggedUser.uProfileImagePath.equals("", ignoreCase = true)) {
                    binding.sideMProfileMage.setImageURI("https://img.rideapp.example/originals/" + loggedUser.uProfileImagePath)
                }
                binding.ridername.text = loggedUser.getUName(false)
                binding.tvMobileNumber.text = Utils.getUserPhoneEmail(loggedUser)
                bindingSearchHeaderBinding.tvCompleteProfile.visibility = if (!Utils.isNullOrEmpty(loggedUser.uPhone) && !Utils.isNullOrEmpty(loggedUser.uEmail)) View.GONE else View.VISIBLE

            }
        } catch (e: Exception) {
            Log.e(TAG, "setUserProfile: " + e.message, e)
        }

    }


    /**
     * Adds a blank first row when the list is empty, so there is always a pickup row to edit. It
     * then attaches the stop adapter over the view model.
     */
    private fun populateRecyclerView() {
        if (getViewModel().isBookingLocationsEmpty()) {
            (getViewModel() as BaseBookingViewModel).addBookingLocation(BookingLocation(0.0, 0.0, null, null))
        }
        adapterBookingLocations = StopsViewListAdapter(getViewModel() as BaseBookingViewModel, this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MainScreenNewActivity)
            adapter = adapterBookingLocations
        }
        binding.recyclerView.adapter = adapterBookingLocations
    }


    /**
     * An applied promo shows the applied text in the bold font; otherwise the apply text in the
     * regular font.
     */
    private fun setupApplyCoupon() {
        if (isPromoApplied()) {
            binding.applyCoupon.text = Localizer.getLocalizerString("k_r25_s3_coupon_applied")
            val typeface = Typeface.createFromAsset(assets, "Karla-Bold.ttf")
            binding.applyCoupon.typeface = typeface
        } else {
            binding.applyCoupon.text = Localizer.getLocalizerString("k_r45_s3_apply_coupon")
            val typeface = Typeface.createFromAsset(assets, "Karla-Regular.ttf")
            binding.applyCoupon.typeface = typeface
        }
    }

    /**
     * Each trip type needs both its server check and its stored feature flag. When neither is
     * enabled, the plain heading replaces the type tabs. onResume calls this again so setting
     * changes show up.
     */
    private fun setupTripTypes() {
        val isRentalEnable = WebService.check("er") && controller.pref.isFeatureEnabled("app_er")
        val isOutstationEnable = WebService.check("eos") && controller.pref.isFeatureEnabled("app_eos")

        if (isRentalEnable || isOutstationEnable) {
            binding.textView4.visibility = View.GONE
            bindingLayoutTripTypes.layoutTypes.visibility = View.VISIBLE
            bindingLayoutTripTypes.tvBookingRental.visibility = if (isRentalEnable) View.VISIBLE else View.GONE
            bindingLayoutTripTypes.tvBookingOutstation.visibility = if (isOutstationEnable) View.VISIBLE else View.GONE
        } else {
            binding.textView4.visibility = View.VISIBLE
            bindingLayoutTripTypes.layoutTypes.visibility = View.GONE
        }
    }

    /**
     * Finds the city for a point. With several cities it takes the first whose geofence holds the
     * point; with one city it uses that city's geofence if it has one, and otherwise accepts the
     * city for any point. A red-zone point counts as no city. Nothing happens until constants and
     * cities are loaded.
     */
    fun getCurrentCityCategories(latLng: LatLng) {
        try {
            if (controller.constantsList != null && controller.constantsList!!.size > 0 && controller.cities != null) {
                val currentCity = getViewModel().city
                // The city is cleared first, so it stays null when no geofence matches.
                getViewModel().city =null
                clearDriverMarker()

                val cities = controller.cities
                if (cities.size > 0){
                    if (cities.size > 1) {
                        for (i in cities.indices){
                            if (cities[i].isPoint(latLng)) {
                                getViewModel().city = cities[i]
                                Log.d(TAG, "getCurrentCityCategories: containsLocation")
                                break
                            }
                        }
                    } else if (cities[0].geoFenceCords != null && cities[0].geoFenceCords.size != 0) {
                        if (cities[0].isPoint(latLng)) {
                            getViewModel().city = cities[0]
                            Log.d(TAG, "getCurrentCityCategories: containsLocation")
                        }
                    }  else {
                        getViewModel().city = controller.cities[0]
                    }
                }


                if (getViewModel().city != null) {
                    if (Utils.isInRedZone(latLng)) {
                        getViewModel().city = null
                    }
                }
                // No city clears the drivers, shows both unavailable banners and empties the
                // categories.
                if (getViewModel().city == null) {
                    driverList.clear()
                    binding.serviceNotAvailable.visibility = View.VISIBLE
                    binding.serviceNotAvailable1.visibility = View.VISIBLE
                    displayCategoriesData(ArrayList())
                } else {
                    binding.serviceNotAvailable.visibility = View.GONE
                    binding.serviceNotAvailable1.visibility = View.GONE

                    // Categories are only reloaded when the city has changed
                    if (currentCity == null || (getViewModel().city?.city_id != null && getViewModel().city?.city_id != currentCity.city_id)) {
                        // A null current city means the first lookup, which always loads
                        // categories.
                        getCategories(getViewModel().city?.city_id!!)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "getCurrentCityCategories: " + e.message, e)
        }
    }

    /**
     * Asks for the latest pending trip (limit 1). If one comes back, it is restored as the current
     * trip and handed to processTrip. isCallingGetTripByID keeps a second request from starting
     * while one is out.
     */
    private fun getPendingTrip() {
        if (controller.loggedUser == null) {
            return
        }
        if (!isCallingGetTripByID) {
            isCallingGetTripByID = true
            val map: MutableMap<String, String> = HashMap()
            map["api_key"] = controller.loggedUser!!.apiKey
            map["user_id"] = controller.loggedUser!!.userId
            map["limit"] = "1"

            WebService.executeRequest(this, map, "https://api.rideapp.example/api/v1/tripapi/getpendingtrips?", false, { o, b, error ->

                isCallingGetTripByID = false
                if (b) {
                    val parseTripHistory = ParseJson.getTripHistory(o.toString(), controller.loggedUser!!.userId)

                    if (parseTripHistory != null && parseTripHistory.size > 0) {
                        val tripHistory = parseTripHistory[0]
                        setTrip(tripHistory)
                        processTrip(tripHistory)
                    }
                }
            })
        }
    }

    /**
     * Returns the screen to booking mode: it stops status polling, forgets the notified drivers,
     * hides the searching panel, resets pay mode and tip, then redraws the panels for the current
     * booking data.
     */
    private fun resetMainPage() {
        stopTripStatusTimer()
        controller.clearDriverListNotificationSent()
        hideSearchingDriverPopup()
        clearPayMode()
        clearTip()
        showCategoriesLayout()
        manageUiAfterSearching(getViewModel().bookingData)
    }

    /**
     * Calls the controller's after-accept driver notification with no trip argument, then resets
     * the screen.
     */
    private fun updateOnCancel() {
        controller.sendDriverPushNotificationToAllDriverAfterTripAccept()
        resetMainPage()
    }

    /**
     * Decides how the screen resumes. A created trip with an id shows the push popup if a push is
     * pending, otherwise the searching panel and a fresh fetch of that trip. A created trip
     * without an id resets and asks for pending trips. With no created trip, a stored trip id is
     * fetched, else pending trips are asked for.
     */
    private fun checkForRunningTrip() {
        if (getViewModel().createdTrip != null) {
            var tripid: String? = null
            if (getViewModel().createdTrip != null) {
                tripid = getViewModel().createdTrip!!.tripId
            }

            if (tripid != null) {
                if (controller.isPush()) {
                    showNotificationPopup()

                } else {
                    showSearchingDriverPopup()
                    getTripById(tripid, true)
                }
            } else {
                resetMainPage()
                getPendingTrip()
            }
        } else {
            val tripid = controller.pref.tripid
            if (!Utils.isNullOrEmpty(tripid)) {
                showSearchingDriverPopup()
                getTripById(tripid, true)
            } else {
                getPendingTrip()
            }
        }
    }

    /**
     * A visible popup is replaced by a new one, so the latest message always shows. The popup
     * reads the message data from the controller itself.
     */
    private fun showNotificationPopup() {
        if (notificationPopuDialog != null && notificationPopuDialog!!.isVisible) {
            notificationPopuDialog!!.dismiss()
        }

        val ft = supportFragmentManager.beginTransaction()
        notificationPopuDialog = NotificationDialog.newInstance()
        if (notificationPopuDialog != null) {
            notificationPopuDialog!!.show(ft, "dsads")
        }
    }

    /**
     * One alert at a time, and it can't be cancelled. OK clears the drop location.
     */
    private fun showSameLocationPopup() {

        if (sameLocationDialog != null && sameLocationDialog!!.isShowing) {
            return
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_cnt_slct_sm_lctn"))
        builder.setCancelable(false)
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, which ->
            dialog.dismiss()
            getViewModel().clearDropLocation()
        }

        builder.setCancelable(false)
        sameLocationDialog = builder.create()

        sameLocationDialog?.show()

    }

    /**
     * Needs a selected category, and limits the count to 1 through cat_max_size. Done with a
     * non-zero count stores it, updates both seat buttons, and refreshes the drivers and the
     * estimate, keeping the current promo code.
     */
    private fun openSeatsDialog() {
        val category = getSelectedCategory() ?: return

        if (seatsDialog != null && seatsDialog!!.isShowing)
            return
        val newBookingBinding = SeatsDetailsLayoutBinding.inflate(this.layoutInflater)

        val alertDialogBuilderSeats = androidx.appcompat.app.AlertDialog.Builder(this)

        val maxSize = category.cat_max_sizeInt
        // If the picker's starting number is above the category maximum it starts at 1, otherwise
        // at the current seat count. With a maximum of 4 and a picker at 6, it starts at 1.
        if (newBookingBinding.enbSeats.number.toInt() > maxSize) {
            newBookingBinding.enbSeats.number = "1"
        } else {
            newBookingBinding.enbSeats.number = "" + viewModel.seats
        }
        newBookingBinding.enbSeats.setRange(1, maxSize)
        alertDialogBuilderSeats.setTitle(Localizer.getLocalizerString("k_r72_s3_num_seats"))
        alertDialogBuilderSeats.setView(newBookingBinding.root)

        alertDialogBuilderSeats.setPositiveButton(Localizer.getLocalizerString("k_23_s8_done")) { _, _ ->
            val etSeats = newBookingBinding.enbSeats.number
            // A count of 0 is refused with a toast.
            if (etSeats.trim().isNotEmpty() && etSeats.toInt() != 0) {
                viewModel.setSeats(etSeats.toInt())
                binding.btnRideSharingSeats.text = String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + viewModel.seats)
                binding.btnRideSharingSeats1.text = String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + viewModel.seats)
                val selected = getSelectedCategory()
                fareEstimate(selected?.estimateFareModel?.promoCode)
                callNearbyDrivers(true)
            } else {
                Toast.makeText(this@MainScreenNewActivity, Localizer.getLocalizerString("k_75_s4_entr_num_seats"), Toast.LENGTH_SHORT).show()
            }
        }

        seatsDialog = alertDialogBuilderSeats.create()

        // Any failure here is ignored, leaving the button's default caps.
        try {
            seatsDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false)
        } catch (ignore: Exception) {
        }

        seatsDialog!!.show()
    }

    /**
     * Yes switches the booking to ride now and removes the promo, which re-runs the estimate. No
     * unchecks sharing.
     */
    private fun showRideSharingPopup() {
        if (rideSharingPopupDialog != null && rideSharingPopupDialog!!.isShowing) {
            return
        }

        val rideLaterBtnBuilder = AlertDialog.Builder(this)
        rideLaterBtnBuilder.setTitle(Localizer.getLocalizerString("k_s4_shre_valid_msg"))
        rideLaterBtnBuilder.setMessage(Localizer.getLocalizerString("k_s4_shre_cfm_msg"))
        rideLaterBtnBuilder.setCancelable(false)

        rideLaterBtnBuilder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes")) { dialog, _ ->
            dialog.dismiss()
            viewModel.setRideLater(false)
            removePromo()
        }

        rideLaterBtnBuilder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no")) { dialog, _ ->
            dialog.dismiss()
            binding.cbShareRide.isChecked = false
        }

        rideLaterBtnBuilder.setCancelable(false)

        rideSharingPopupDialog = rideLaterBtnBuilder.create()
        rideSharingPopupDialog!!.show()

    }

    /**
     * Tells the user a shared ride of 40 km or more is not allowed. It only informs, and leaves
     * the booking as it is.
     */
    private fun showRideSharingTripDistExceeded() {
        if (dialogRSTDistExc != null && dialogRSTDistExc!!.isShowing) {
            return
        }

        val alertDialogBuilder = AlertDialog.Builder(this)

        alertDialogBuilder.setCancelable(false)

        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_r53_s3_rst_dis_exc"))

        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, _ ->
            dialog.dismiss()
        }

        dialogRSTDistExc = alertDialogBuilder.create()

        dialogRSTDistExc!!.show()
    }

    /**
     * Also drops ride later, so backing out of a scheduled booking returns to ride now.
     */
    private fun hideConfirmBookingLayout() {
        confirmFlag = 0
        binding.layoutConfirmBooking.visibility = View.GONE
        binding.rideLaout.visibility = View.VISIBLE
        viewModel.setRideLater(false)
    }

    private fun showConfirmBookingLayout() {
        confirmFlag = 1
        binding.rideLaout.visibility = View.GONE
        binding.layoutConfirmBooking.visibility = View.VISIBLE

        // The coupon button needs the epr check and either a pickup under the eod check or a full
        // pickup, drop and route.
        if (WebService.check("epr") && ((WebService.check("eod") && viewModel.getPickupLocation() != null) || viewModel.isPickupAndDropAndRouteNotNull())) {
            binding.applyCoupon.visibility = View.VISIBLE
        } else {
            binding.applyCoupon.visibility = View.GONE
        }
    }

    /**
     * The earliest allowed time is now plus daily_time minutes. A value of 30 at 10:00 gives 10:30
     * as both the minimum and the default, and the limits are applied again 500 ms after display.
     * The listener itself refuses only times before the moment of selection; otherwise it stores
     * the date and shows the confirm panel.
     */
    private fun selectDateForRideLater() {
        if (singleDateTimePicker != null && singleDateTimePicker!!.isDisplaying) {
            return
        }

        val t = controller.getConstantsValueForKey("daily_time")
        val min_book_time = Integer.parseInt(t)
        val minuteToAdd = min_book_time
        val instance = Calendar.getInstance()
        instance.add(Calendar.MINUTE, minuteToAdd)

        singleDateTimePicker = SingleDateAndTimePickerDialog.Builder(this)
            .displayListener { picker ->
                Handler(Looper.getMainLooper()).postDelayed({
                    picker.setMinDate(instance.time)
                    picker.setDefaultDate(instance.time)
                }, 500)
            }.curved()
            .mustBeOnFuture()
            .title(Localizer.getLocalizerString("k_r53_s3_plz_sel_ride_time"))
            .mainColor(resources.getColor(R.color.text_color_black_new))
            .minDateRange(instance.time)
            .defaultDate(instance.time)
            .listener { date ->
                val calendar = Calendar.getInstance()
                if (date.time >= calendar.timeInMillis) {
                    viewModel.scheduledDate = date
                    showBookingConfirmation(true)
                } else {
                    //Show alert for the selected time
                    Toast.makeText(
                        controller,
                        Localizer.getLocalizerString("k_r52_s3_u_cant_sch_ride_bef_hrs"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }.build()
        singleDateTimePicker?.display()

    }

    private fun hideDatePickerPopup() {
        if (singleDateTimePicker != null && singleDateTimePicker!!.isDisplaying) {
            singleDateTimePicker!!.dismiss()
        }
    }

    // Validate booking Details
    private fun validateBookingDetails(): Boolean {
        val category = getSelectedCategory()
        var valid: Boolean
        var errorMsg = ""
        // isNetworkConnected is true when there is no active network, so this value is true when
        // offline.
        val isNetAvail = isNetworkConnected()

        val pickupLoc = viewModel.getPickupLocation()
        val dropLoc = viewModel.getFilledDropLocation()
        val isPickLocValid =
            pickupLoc != null && !Utils.isNullOrEmpty(pickupLoc.address) && pickupLoc.getLatLngNullable() != null
        val isDropLocValid =
            dropLoc != null && !Utils.isNullOrEmpty(dropLoc.address) && dropLoc.getLatLngNullable() != null

        valid = if (isNetAvail) {
            errorMsg = Localizer.getLocalizerString("k_2_s16_internet_unavailable")
            false
        } else if (!isPickLocValid) {
            errorMsg = Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc")
            false
        } else if (viewModel.city == null) {
            errorMsg = Localizer.getLocalizerString("k_r51_s3_service_nt_avail")
            false
        } else if ((!viewModel.isRideSharing() && !viewModel.isRideLater() && WebService.check("eod")) || isDropLocValid) {
            // A valid drop is checked against the route; without a drop, only the category, date
            // and sharing checks apply.
            if (isDropLocValid) {
                if (!viewModel.routeAvailable()) {
                    errorMsg = Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc")
                    false
                } else {
                    if (category == null || category.getEstimateFareModel() == null || Utils.isNullOrEmptyOrZero(category.getEstimateFareModel()!!.tripBaseFare)) {
                        errorMsg = Localizer.getLocalizerString("k_17_s7_please_select_car_category")
                        false
                    } else {
                        if (viewModel.isRideLater() && viewModel.tripDate == null) {
                            errorMsg = Localizer.getLocalizerString("k_r53_s3_plz_sel_ride_time")
                            false
                        } else {
                            // A shared ride of 40 km or more fails through its own dialog, leaving
                            // errorMsg empty so no toast follows.
                            if (viewModel.isShare(getSelectedCategory()) && viewModel.distanceCoverKm >= 40.0) {
                                showRideSharingTripDistExceeded()
                                false
                            } else {
                                true
                            }
                        }

                    }

                }
            } else {
                if (category == null || category.getEstimateFareModel() == null || Utils.isNullOrEmptyOrZero(category.getEstimateFareModel()!!.tripBaseFare)) {
                    errorMsg = Localizer.getLocalizerString("k_17_s7_please_select_car_category")
                    false
                } else {
                    if (viewModel.isRideLater() && viewModel.tripDate == null) {
                        errorMsg = Localizer.getLocalizerString("k_r53_s3_plz_sel_ride_time")
                        false
                    } else {
                        if (viewModel.isShare(getSelectedCategory()) && viewModel.distanceCoverKm >= 40.0) {
                            showRideSharingTripDistExceeded()
                            false
                        } else {
                            true
                        }
                    }
                }
            }


        } else {
            errorMsg = Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc")
            false
        }

        // errorMsg stays empty only in the sharing-distance case, which has already shown its
        // dialog.
        if (!valid && errorMsg.isNotEmpty()) {
            val length = errorMsg.length
            val isValid = length > 0
            if (isValid) {
                Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show()
            }
        }

        return valid
    }

    // Show Booking Confirmation layout
    private fun showBookingConfirmation(rideLater: Boolean) {
        // Ride later unchecks sharing before validating. The checkbox listener then also resets
        // the seats and re-runs the estimate.
        viewModel.setRideLater(rideLater)
        if (rideLater) binding.cbShareRide.isChecked = false
        // Validate booking details
        val valid = validateBookingDetails()
        if (valid) {
            showConfirmBookingLayout()
        }
    }

    // Booking Confirmation
    private fun bookingConfirmation() {
        // Validate booking details
        val valid = validateBookingDetails()
        if (valid) {
            if (viewModel.isRideLater()) {
                startTripApiForRideLater()
            } else {
                processRideNow()
            }
        }
    }

    /**
     * Takes the selected category's radius for the current time, falling back to the driver_radius
     * constant. It stores that radius with index 0 and starts the driver search from the first
     * radius. A selected category is required here, which validation has ensured.
     */
    private fun processRideNow() {
        controller.clearDriverListNotificationSent()
        val selectedCategory = getSelectedCategory()

        val catRadius = controller.getConstantsValueForKey("driver_radius")
        val searchRadius = selectedCategory!!.getRadius(Calendar.getInstance().time)
        val radius = if (!Utils.isNullOrEmptyOrZero(searchRadius)) searchRadius else catRadius

        controller.pref!!.radiusIndex = 0
        controller.pref!!.radiusJson = radius
        searchNearbyDriversForTripBeforeTripCreated(0, radius!!)
    }

    private fun processRideLater() {
        controller.clearDriverListNotificationSent()
        val selectedCategory = getSelectedCategory()
        val catRadius = controller.getConstantsValueForKey("driver_radius")
        val searchRadius = selectedCategory!!.getRadius(Calendar.getInstance().time)
        val radius = if (!Utils.isNullOrEmptyOrZero(searchRadius)) searchRadius else catRadius
        controller.pref!!.setRadiusIndex(0)
        controller.pref!!.setRadiusJson(radius)
        searchNearbyDriversForTripBeforeTripCreated(0, radius!!)
    }

    // Start Trip APi for Ride Later Trip
    private fun startTripApiForRideLater() {
        binding.progressText.text = Localizer.getLocalizerString("k_r16_s3_plz_wait")
        binding.pickLocationTag.text = viewModel.getPickupLocationWithDetails()
        val favDrivers = controller.getFavDriversResponse(categorySt)
        if (favDrivers.isNotEmpty()) {
            showFavDriverSelectionPage()
        } else {
            processRideNow()
        }
    }

    // Get Nearby Drivers after Trip is Created
    private fun getNearbyDriversForTripAfterTripCreated(createdTrip: TripHistory) {
        val category: CategoryActor = controller.getCategoryById(createdTrip.getCategory_id())
        // is_ride_later of 1, in any case, means scheduled; the parse just turns that test into a
        // Boolean.
        val isRideLater =
            java.lang.Boolean.parseBoolean(
                if (createdTrip.getIs_ride_later()
                        .equals("1", ignoreCase = true)
                ) "true" else "false"
            )
        val catRadius = controller.getConstantsValueForKey(
            if (isRideLater) "rl_driver_radius" else "driver_radius"
        )
        val radiusIndex = controller.pref!!.radiusIndex
        val radiusJson = controller.pref!!.radiusJson
        val newIndex: Int
        val searchRadius: String?
        if (isRideLater) {
            val radiusLr = category.getRadiusLr(
                Utils.convertServerDateToAppLocalDateType(
                    createdTrip.getTripDate()
                )
            )
            searchRadius = if (!Utils.isNullOrEmptyOrZero(radiusLr)) radiusLr else catRadius
            newIndex = 0
            controller.clearDriverListNotificationSent()
        } else {
            searchRadius = if ((radiusIndex != -1) && !Utils.isNullOrEmpty(radiusJson)) {
                radiusJson
            } else {
                val radius = category.getRadius(Calendar.getInstance().time)
                if (!Utils.isNullOrEmptyOrZero(radius)) radius else catRadius
            }
            newIndex = radiusIndex + 1
        }
        controller.pref!!.radiusIndex = newIndex
        controller.pref!!.radiusJson = searchRadius
        searchNearbyDriversForTripAfterTripCreated(newIndex, searchRadius!!, createdTrip)
    }

    //Auto Driver method
    private fun searchNearbyDriversForTripBeforeTripCreated(index: Int, radiusString: String) {
        // Defining Variables
        val pickupLocation = viewModel.getPickupLocation()!!
        val loggedUser = controller.loggedUser

        // When the starting index has no radius, nothing is sent and no panel is shown.
        val radiusStr = Utils.getRadiusForIndex(index, radiusString)
        if (radiusStr != null) {
            //Web service call for fetching nearby drivers
            // add required parameters for request params...
            val params = hashMapOf<String, String>()
            params["api_key"] = loggedUser.apiKey
            params["category_id"] = categorySt
            params["lat"] = "${pickupLocation.lat}"
            params["lng"] = "${pickupLocation.lng}"
            params["miles"] = radiusStr
            params["is_share"] = if (viewModel.isRideSharing()) "1" else "0"
            params["seats"] = "${viewModel.seats}"
            params["city_id"] = viewModel.getCity()?.city_id!!
            showSearchingDriverPopup()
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
                            hideLayout = false
                            searchNearbyDriversForTripBeforeTripCreated(newIndex, radiusString)
                        }
                    }
                } else {
                    Toast.makeText(this@MainScreenNewActivity, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show()
                }

                if (hideLayout) {
                    hideSearchingDriverPopup()
                }
            }
        }
    }

    /**
     * Same widening search, but around the trip's stored pickup and with the trip's own category,
     * share, seat and city values. Found drivers are notified of the trip. When the radii run out
     * or a request fails, a scheduled trip just hides the panel, while a ride-now trip is expired
     * through showDriverNotFountAlert. A null trip resets the page.
     */
    private fun searchNearbyDriversForTripAfterTripCreated(index: Int, radiusString: String, createdTrip: TripHistory?) {
        if (createdTrip == null) {
            isCalling = false
            resetMainPage()
            return
        }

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
            // A scheduled trip searches in the background, without the searching panel.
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

    /**
     * Runs after the drivers of a ride-now trip were notified. It shows the trip on the map and
     * starts polling its status, unless the trip has no pickup coordinates, in which case the page
     * resets.
     */
    private fun callTrip() {
        getBinding().cbShareRide.isChecked = false
        setRideLaterButton()
        val createdTrip = viewModel.createdTrip

        if (createdTrip != null) {
            if (Utils.isNullOrEmpty(createdTrip.tripScheduledPickLat) || Utils.isNullOrEmpty(createdTrip.tripScheduledPickLng)) {
                resetMainPage()
                return
            }
            // Rebuild the booking locations from the trip if none are set
            if (viewModel.isBookingLocationsEmpty()) {
                viewModel.addBookingLocation(BookingLocation(createdTrip.tripScheduledPickLat.toDouble(), createdTrip.tripScheduledPickLng.toDouble(), createdTrip.tripFromLoc, createdTrip.tripFromLoc))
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
            startTripStatusTimer()
        } else {
            resetMainPage()
        }
    }

    /**
     * Builds one request for all found drivers: comma-joined driver ids and env values in list
     * order, plus device tokens split into Android and other lists. A driver without a token is
     * still listed in drivers. After any reply, a scheduled trip hides the panel, while a ride-now
     * trip records the notified drivers and goes on to callTrip.
     */
    private fun sendDriverPushNotificationToAllDriver(nearbyDrivers: List<Driver>?, createdTrip: TripHistory) {
        val isRideLater = createdTrip.is_ride_later.equals("1", ignoreCase = true)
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
        while (i < nearbyDrivers.size) {
            val driver = nearbyDrivers[i]
            selectedDriverList.add(driver.driver_id)
            driverEnvList.add(driver.is_evn)
            // Any device type other than Android, including a missing one, goes to the ios list
            // when it has a token.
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
        // The trip itself travels in data as prepared by Utils.prepareRequestData.
        params["data"] = Utils.prepareRequestData(createdTrip)

        // isCalling also blocks cancelling while this request is out.
        isCalling = true
        WebService.executeRequest(this@MainScreenNewActivity, params, "https://app.ride-service.example/api/v1/tripapi/sendnotificationontripsave?", false) { jsonObject: Any?, isSuccess: Boolean, error: VolleyError? ->
            isCalling = false
            if (isRideLater) {
                hideSearchingDriverPopup()
            } else {
                controller.setDriverListNotificationSent(nearbyDrivers)
                callTrip()
            }
        }
    }

    // Show and Hide Searching for Driver Popup
    private fun showSearchingDriverPopup() {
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
     * Returns the bottom panels to booking mode and turns ride later off. Unchecking sharing fires
     * its listener, which re-runs the estimate; any exception is logged and swallowed.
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

    /**
     * Without location permission it asks again through getLocation. With a route or booking data
     * it fits the route; otherwise it zooms to the last device position at level 18, which is 0,0
     * before the first fix.
     */
    private fun getMyLocation(): Unit? {
        if (!UtilsKt.hasLocationPermission(this)){
            getLocation()
            return Unit
        }
        if (viewModel.routeAvailable() || viewModel.getBookingData() != null) {
            setRouteZoomOnMap()
        } else {
            val cu = CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 18f)
            mMap?.animateCamera(cu)
        }
        return Unit
    }

    /**
     * Returns early with no user. It keeps the raw response in preferences and shows nothing.
     */
    private fun getFavouriteDrivers(): Unit? {
        if (controller.loggedUser == null) return Unit
        // add required parameters for request params...
        val params = hashMapOf<String, String>()

        params["user_id"] = controller.loggedUser.userId
        params["api_key"] = controller.loggedUser.apiKey

        // The response is stored only when the request succeeded.
        WebService.executeRequest(this, params, "https://app.ride-service.example/api/v1/favouritedriverapi/getfavouritedrivers", false) { jsonResponse: Any?, isSuccess: Boolean, error: VolleyError? ->
            if (isSuccess) controller.pref.favDriversResponse = jsonResponse as String?
        }
        return Unit
    }

    /**
     * Requests fares for every category in one call and stores each estimate in its category.
     * Nothing is sent while an estimate is loading or when the city, pickup, drop or route is
     * missing, so a call in that window is dropped, not queued. After the reply the promo panel
     * closes if a code was tried, the coupon label is refreshed and the panels are redrawn.
     */
    protected fun fareEstimate(promo_code: String? = null) {


        // Runs before the early return, so the ride-later button follows the selected category
        // even when no estimate is made.
        setRideLaterButton()
        if (isEstimateLoading || viewModel.city == null || viewModel.isPickupOrDropOrRouteNull())
            return


        val pickUp = viewModel.pickupLocation!!
        val stops = viewModel.filledDropLocation
        val currentUser = controller.loggedUser
        val currentCity = viewModel.city!!
        val cnt = currentCity.cityId
        val duration = viewModel.durationMinutes
        val distanceKm = viewModel.distanceCoverKm
        // The distance is converted into the city's unit before it is formatted for the server.
        var distance = controller.convertDistanceKmToUnit(distanceKm, cnt)

        val hashMapParams = HashMap<String, String>()

        hashMapParams["api_key"] = currentUser.apiKey
        hashMapParams["user_id"] = currentUser.userId
        hashMapParams["city_id"] = cnt
        hashMapParams["is_share"] = viewModel.isRideSharingValue()
        hashMapParams["seats"] = "" + viewModel.seats
        // A code that is null or blank after trimming is left out; a non-blank one is sent as
        // typed.
        if (!Utils.isNullOrEmpty(promo_code?.trim())) {
            hashMapParams["promo_code"] = promo_code!!
        }

        hashMapParams["trip_scheduled_pick_lat"] = pickUp.lat.toString()
        hashMapParams["trip_scheduled_pick_lng"] = pickUp.lng.toString()
        hashMapParams["trip_from_loc"] = pickUp.address!!

        // The filled drop location is the destination, and the encoded route goes with it when
        // known.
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
        // Set before the request and cleared in its callback, so repeated triggers during a
        // request are ignored.
        isEstimateLoading = true
        showProgress()
        val appUrl = "https://app.ridehail.example/api/v1/tripapi/estimatetripfare?"
        WebService.executeRequest(this, hashMapParams, appUrl ) { responseStringBuilder: Any?, isResponse: Boolean, errorMsg: VolleyError? ->
            hideProgress()
            isEstimateLoading = false
            if (isResponse) {
                try {
                    val response = responseStringBuilder!!.toString()
                    val responseJson = JSONObject(response).getJSONObject("response")
                    setCategoriesEstimateModel(responseJson)

                } catch (e: Exception) {
                    // A malformed response leaves the previous estimates in place.
                    hideProgress()
                    e.printStackTrace()
                }
            }
            if (!promo_code.isNullOrEmpty()) {
                hidePromoLayout()
            }
            setupApplyCoupon()
            showCategoriesLayout()
        }
    }


    private fun clearTrip() {
        binding.cbShareRide.isChecked = false
        clearTripOnly()
        viewModel.clearBookingInfo()
        adapterBookingLocations?.notifyDataSetChanged()
        isLocationFirstTime = true
        flag = 1

    }

    /**
     * Refreshes the screen after the booking locations change. Without a pickup the tip and pay
     * mode reset. Without both ends the promo and estimates are cleared and the map resets; with
     * both, driver markers are cleared to make room for the route. A driver poll is scheduled
     * either way.
     */
    fun manageUiAfterSearching(bookingData: BookingData?) {

        val pickup = viewModel.pickupLocation
        val drop = viewModel.filledDropLocation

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
        // A second cancel while one is running, or a missing trip, just resets the screen.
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
        // The printed parameters leave out the api key.
        System.out.println(
            "UPDATE_TRIP  Expired Params : ${hashMapParams - "api_key"}"
        )

        // The reply isn't checked; the screen resets after any response.
        WebService.executeRequest(this, hashMapParams, appUrl, false) { responseStringBuilder, isResponse, errorMsg ->
            isCancelingTrip = false
            updateOnCancel()
        }
    }

    /**
     * Marks the view model as waiting, so onPause keeps the searching panel while the picker is
     * open. The picked driver becomes the trip's driver_id and is the only one notified, and
     * cancelling the picker creates no trip.
     */
    private fun showFavDriverSelectionPage() {
        viewModel.setWaitingForActivityResult(true)
        val intent = Intent(this, FavouriteDriverSelectionActivity::class.java)
        intent.putExtra("categoryId", categorySt)
        activityLauncher.launch(intent) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                val driver = result.data!!.getSerializableExtra("driver") as Driver?
                callTripApi(favDriver = driver)
            }
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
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
        // The profile is fetched on every start, which also rebuilds the side menu.
        getUserProfile();
    }

    /**
     * Restarts the route animation and driver polling, checks the app version unless an update
     * dialog is up, refreshes the header and registers for push broadcasts. The waiting flag is
     * cleared 500 ms later.
     */
    override fun onResume() {
        super.onResume()

        Log.d(TAG, "onResume: MainScreenNewActivity")

        isActivityOpened = true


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
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mNotificationReceiver, IntentFilter("some_custom_id"))
    }

    /**
     * Stops polling and the route animation, closes the picker and the estimate dialog, and
     * cancels a pending pre-trip driver search. The searching panel is hidden unless a trip exists
     * or a launched screen is expected back.
     */
    override fun onPause() {
        super.onPause()
        isActivityOpened = false

        stopNearbyDrivers()
        clearRouteAnimation(false)
        hideDatePickerPopup()
        hideEstimatedDataPopup()
        WebService.cancelRequestInQueue(
            this,
            "searchNearbyDriversForTripBeforeTripCreated"
        )
        if (viewModel.createdTrip == null && !viewModel.isWaitingForActivityResult) {
            hideSearchingDriverPopup()
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationReceiver);
    }


    /*******************Update User Location*****************************/

    private fun updateUserLatLng(lat: Double, lng: Double) {
        if (isLocationUdated) return
        if (controller.loggedUser == null) return
        if (lat == .0 && lng == .0) return
        isLocationUdated = true
        val hashMapParams = HashMap<String, String>()
        hashMapParams["api_key"] = controller.loggedUser.apiKey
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
        // A second call while one is running is dropped.
        if (isCalling) return
        isCalling = true
        val hashMapParams = getTripDataForCreate(favDriver)
        showSearchingDriverPopup()
        val url = "https://app.ridehail.example/api/v1/tripapi/save?"
        WebService.executeRequest(this, hashMapParams, url ) { responseStringBuilder: Any?, isResponse: Boolean, errorMsg: VolleyError? ->
            var isFailed = true
            isCalling = false
            if (isResponse) {
                val tripDetails = ParseJson.getTripDetails(responseStringBuilder.toString())
                if (tripDetails != null) {
                    if (viewModel.routeAvailable()) {
                        addTripRoute(
                            tripDetails.tripId,
                            viewModel.encodedPoints
                        )
                    }
                    if (!tripDetails.is_ride_later.equals("1", ignoreCase = true)) {
                        isFailed = false
                        setTrip(tripDetails)
                        sendDriverPushNotificationToAllDriver(drivers, tripDetails)
                    } else {
                        controller.createReferenceForTripChat(tripDetails)
                        if (favDriver == null) getNearbyDriversForTripAfterTripCreated(
                            tripDetails
                        ) else sendDriverPushNotificationToDriver(tripDetails, favDriver)
                            showRideScheduledPopup();

                    }
                }
            }
            // The panel is hidden when the save fails and also for scheduled trips, which don't
            // wait for a driver here.
            if (isFailed) hideSearchingDriverPopup()
            }
    }

    /**
     * OK clears the booking and resets the screen. Nothing is shown while the activity is
     * finishing.
     */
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
            if (!isFinishing) {
                alertDialog = builder.create()
                alertDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
     /**
      * Stores the encoded route with the trip, sending an unknown route as empty text and ignoring
      * the reply. getTripRoute reads it back as req_route_data.
      */
     fun addTripRoute(tripId: String, polyline: String?) {
        val hashMapParams = HashMap<String, String>()
        hashMapParams["api_key"] = controller.loggedUser.apiKey
        hashMapParams["trip_id"] = tripId
        hashMapParams["req_route_data"] = polyline ?: ""
        val url = "https://app.ridehail.example/api/v1/tripdataapi/addupdatedata"
        WebService.executeRequest(this, hashMapParams, url, false, null)
    }

    /**
     * Requires a selected category, a city, a user, a pickup and a trip date, each asserted
     * non-null. Fare fields come from the category's estimate, which is also filled with unit,
     * distance, time and currency and sent whole as est_data. Without an estimate, fare, distance
     * and time are sent as zero.
     */
    private fun getTripDataForCreate(favDriver: Driver?): MutableMap<String, String?> {
        val category = getSelectedCategory()!!
        val city = getViewModel().city!!
        val loggedUser = controller.loggedUser!!
        val pickUpLocation = getViewModel().pickupLocation!!
        val dropLocation = getViewModel().filledDropLocation
        val tripStops = getViewModel().getStopsWithDropJson()
        val data = HashMap<String, String?>()
        data["api_key"] = loggedUser.apiKey
        data["user_id"] = loggedUser.userId
        if (favDriver != null) {
            data["driver_id"] = favDriver.driverId
        }
        data["trip_currency"] = city.city_cur
        data["trip_type"] = "normal"
        data["city_id"] = city.city_id
        data["category_id"] = categorySt
        data["trip_status"] = "request"

        // A trip date must be set at this point for ride now as well as ride later.
        data["trip_date"] = getViewModel().tripDate!!

        val disUnit = controller.checkCityDistanceUnit(city.city_id)
        data["trip_dunit"] = disUnit

        data["cat_name"] = category.cat_name ?: ""
        data["is_share"] = if (getViewModel().isShare(getSelectedCategory())) "1" else "0"
        data["seats"] = getViewModel().seats.toString() + ""
        data["is_delivery"] = "0"

        data["is_ride_later"] = if (getViewModel().isRideLater) "1" else "0"
        // Passenger details from the someone-else form go out only when they were saved.
        if (!Utils.isNullOrEmpty(getViewModel().getCustomerDetails())) {
            data["trip_customer_details"] = getViewModel().getCustomerDetails()!!
        }
        data["trip_pay_mode"] = mPayMode
        if (mPaymentMethod != null) {
            data["pay_card"] = mPaymentMethod!!.id
        }

        if (tipAmount > 0) {
            data["trip_tip"] = "" + tipAmount
        }

        // Promo fields are sent only when the estimate carries a promo code.
        if (category.estimateFareModel != null) {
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

            data["trip_total_time"] = controller.formatTimeValueForServer(getViewModel().durationMinutes.toDouble())

            val distance = controller.convertDistanceKmToUnit(getViewModel().distanceCoverKm, city.city_id)

            data["trip_distance"] = controller.formatDistanceValueForServer(distance)

            category.estimateFareModel!!.cityDistUnit = disUnit
            category.estimateFareModel!!.tripDistance = controller.formatDistanceValueForServer(distance)
            category.estimateFareModel!!.tripTotalTime = controller.formatTimeValueForServer(getViewModel().durationMinutes.toDouble())
            category.estimateFareModel!!.tripCurrency = city.city_cur

            // If serializing fails, the estimate is sent as an empty JSON object.
            val estData: String = try {
                Gson().toJson(category.estimateFareModel)
            } catch (e: Exception) {
                Log.e(TAG, "callTripApi: " + e.message, e)
                "{}"
            }

            data["est_data"] = estData


        } else {

            data["trip_base_fare"] = 0.0.toString()
            data["trip_pay_amount"] = 0.0.toString()

            data["trip_distance"] = controller.formatDistanceValueForServer(0.0)
            data["trip_total_time"] = controller.formatTimeValueForServer(0.0)

        }

        data["trip_scheduled_pick_lat"] = pickUpLocation.lat.toString()
        data["trip_scheduled_pick_lng"] = pickUpLocation.lng.toString()
        data["trip_from_loc"] = pickUpLocation.address!!

        // Pickup notes are sent only when set.
        getViewModel().pickUpAddressDetails?.let { data["pickup_notes"] = it }

        if (dropLocation != null) {
            data["trip_search_result_addr"] = dropLocation.address!!
            data["trip_scheduled_drop_lat"] = dropLocation.lat.toString()
            data["trip_scheduled_drop_lng"] = dropLocation.lng.toString()
            data["trip_searched_addr"] = dropLocation.address.toString()
            data["trip_to_loc"] = dropLocation.address.toString()
        }
        // Stops, with the drop, come from the view model as JSON and are sent only when present.
        if (tripStops != null) {
            data["stops"] = tripStops
        }
        return data
    }

    /**
     * Same notify request as for the nearby list, but for one chosen driver. Nothing is sent
     * without a trip id or a driver, and the searching panel hides after any reply.
     */
    private fun sendDriverPushNotificationToDriver(createdTrip: TripHistory?, driver: Driver?) {
        if (createdTrip?.tripId != null && driver != null) {
            val evn_driver = mutableListOf<Any?>()
            val device_ios_driver = mutableListOf<Any?>()
            val android_id_driver = mutableListOf<Any?>()
            val ios_id_driver = mutableListOf<Any?>()
            evn_driver.add(driver.is_evn())
            device_ios_driver.add(driver.driver_id)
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
            WebService.executeRequest(this, data, "https://app.ridehail.example/api/v1/tripapi/sendnotificationontripsave?", false)
            { _, _, _ ->
                hideSearchingDriverPopup()
            }
        }
    }

    /**
     * Makes the trip current in the view model and the controller, sets up its chat reference, and
     * saves it with its status and id in preferences. The argument must not be null, because its
     * status is read with !!.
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
    /**
     * One alert covers accepted, cancelled and completed outcomes. OK resets the page for a
     * cancel, opens the fare screen on completion, and otherwise opens the route navigation
     * screen.
     */
    private fun showDriverAcceptedRequestFountAlert(
            message: String?,
            posButtonText: String,
            isCancelled: Boolean = false,
            isCompleted: Boolean = false) {
        // The after-accept driver notification goes out before the alert, whatever the outcome.
        controller.sendDriverPushNotificationToAllDriverAfterTripAccept(getViewModel().createdTrip)

        try {
            val builder1 = AlertDialog.Builder(this)
            builder1.setMessage("" + message)
            builder1.setCancelable(false)
            builder1.setInverseBackgroundForced(false)
            builder1.setPositiveButton(posButtonText,
                    { dialog, _ ->
                        if (getViewModel().isAccepted) {
                            getViewModel().isAccepted=false
                        }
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
     * Clears the stored trip status, hides the panel and shows the busy-driver alert. With
     * callApiToUpdateStatus the server first marks the trip expired and then the page resets;
     * without it the page resets at once.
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
            // Cleared here so a later booking or cancel isn't blocked.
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

    /**
     * The page resets after any reply.
     */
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return (mDrawerToggle!!.onOptionsItemSelected(item)
                || super.onOptionsItemSelected(item))
    }

    /**
     * Runs when the category selection changes, and with -1 when it is cleared. It stores the
     * category id in categorySt and takes the first entry of the category's comma-separated radius
     * list, or driver_radius, as the poll radius; radius text 3,6,9 gives 3. No selection hides
     * the tip and resets pay mode and tip.
     */
    override fun notifyCarTypeChange(position: Int) {
        val defaultRadius = controller.getConstantsValueForKey("driver_radius")
        val selectedCategory = getSelectedCategory()
        categorySt = selectedCategory?.category_id ?: "0"
        if (selectedCategory == null) {
            binding.layoutTripTip.visibility = View.GONE
            clearPayMode()
            clearTip()
        } else {
            var radiusString = selectedCategory.getRadius(Calendar.getInstance().time)
            if (Utils.isNullOrEmptyOrZero(radiusString)) {
                radiusString = defaultRadius
            }
            val radiusList = radiusString.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            getViewModel().defaultRadius = if (radiusList.isNotEmpty()) radiusList[0] else defaultRadius
        }
        // Sharing shows only for a shareable category when the rds check passes, and the seat rows
        // follow the checkbox.
        if (selectedCategory != null && selectedCategory.is_share == "1" && WebService.check("rds")) {
            binding.layoutRideSharing.visibility = View.VISIBLE
            binding.layoutSeats.visibility = if (binding.cbShareRide.isChecked) View.VISIBLE else View.GONE
            binding.layoutSeats1.visibility = if (binding.cbShareRide.isChecked) View.VISIBLE else View.GONE

            val seats = getViewModel().seats
            val maxSize = selectedCategory.cat_max_size.toInt()

            // Seats above the category maximum are lowered to it and that estimate is dropped
            // before re-estimating; 4 seats with a maximum of 2 become 2.
            if (seats > maxSize) {
                selectedCategory.estimateFareModel = null
                getViewModel().setSeats(maxSize)
                binding.btnRideSharingSeats.text = String.format(
                    "%s (%s)",
                    Localizer.getLocalizerString("k_r25_s3_seats"),
                    getViewModel().seats.toString()
                )
                binding.btnRideSharingSeats1.text = String.format(
                    "%s (%s)",
                    Localizer.getLocalizerString("k_r25_s3_seats"),
                    getViewModel().seats.toString()
                )
                fareEstimate() // Recalculate estimate as seats have been reduced
            }
        } else {
            binding.layoutRideSharing.visibility = View.GONE
            binding.layoutSeats.visibility = View.GONE
            binding.layoutSeats1.visibility = View.GONE
        }

        // Reapplies the current pay mode, so its label and icon stay correct.
        setPayMode(mPayMode, mPaymentMethod)

        showCategoriesLayout()
        clearDriverMarker()
        setRideLaterButton()
        callNearbyDrivers(false)
        notifyCategoryAdapterDataSetChanged()
    }

    /**
     * Opens the screen for a side-menu item id. Ids not listed only close the drawer.
     */
    override fun displayView(navDrawerItem: NavDrawerItem) {
        when (navDrawerItem.id) {
            1 -> {
                val intent1 = Intent(Controller.getInstance(), TripHistoryActivity::class.java)
                intent1.putExtra("userid", controller.loggedUser.userId)
                intent1.putExtra("fbuserproimg", "")
                intent1.putExtra("whologin", "")
                intent1.putExtra("password", "")
                startActivity(intent1)
            }

            2 -> {
                val intent1 =
                    Intent(Controller.getInstance(), EmergencyContactsActivity::class.java)
                intent1.putExtra("userid", controller.loggedUser.userId)
                intent1.putExtra("fbuserproimg", "")
                intent1.putExtra("whologin", "")
                intent1.putExtra("password", "")
                intent1.putExtra("accept", "")
                intent1.putExtra("lat", latitude.toString())
                intent1.putExtra("long", longitude.toString())
                startActivity(intent1)
            }

            3 -> {
                val intent = Intent()
                val text = controller.getConstantsValueForKeyEmpty("share_text")
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(intent, "Share"))
            }

            4 -> {
                val intent1 = Intent(this, AboutActivity::class.java)
                startActivity(intent1)
            }

            5 -> {
                val intent = Intent(this, LanguageSelectionActivity::class.java)
                startActivity(intent)
            }

            6 -> {
                val intent = Intent(this, NotificationActivity::class.java)
                intent.putExtra("isFromFare", true)
                startActivity(intent)
            }

            // Wallet opens only when the ewl check passes.
            8 -> if (WebService.check("ewl")) {
                val intent1 = Intent(this, WalletActivityNew::class.java)
                startActivity(intent1)
            }

            10 -> {
                val intent1 = Intent(this, LegalActivity::class.java)
                startActivity(intent1)
            }

            11 -> {
                val intent = Intent(this, FareInfoActivity::class.java)
                intent.putExtra("city_id", getViewModel().city?.city_id)
                startActivity(intent)
            }

            12 -> {
                val intent1 = Intent(this, PaymentMethodsActivity::class.java)
                startActivity(intent1)
            }

            13 -> {
                val appSettingsActivity = Intent(this, ReferEarnActivity::class.java)
                startActivity(appSettingsActivity)
            }
            15 -> {
                val createdTrip = getViewModel().createdTrip
                // Leaving is allowed only when no trip is running. As the task root it starts the
                // home screen on a fresh task, otherwise it just finishes.
                if (createdTrip == null || createdTrip.tripId == null) {
                    getViewModel().clearBookingInfo()
                    if (isTaskRoot) {
                        val startMain = Intent(this, Utils.getHomeScreenActivityClass<Any>())
                        startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(startMain)
                    } else finish()
                }
            }

            14 -> startActivity(Intent(this, FavouriteDriversActivity::class.java))
            16 -> {
                startActivity(
                    Intent(this, PassengersActivity::class.java)
                        .putExtra("isSelectable", false)
                )
            }

            17 -> {
                startActivity(
                    Intent(this, WebPageActivity::class.java)
                        .putExtra(
                            "url",
                            Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat")
                        )
                        .putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us"))
                )
            }

            18 -> {
                val intent = Intent(this, AppAppearanceActivity::class.java)
                // On return the layout style is recomputed and the panels redrawn, since
                // appearance settings may have changed.
                activityLauncher.launch(intent) {
                    getViewModel().isShowVerticalLayout = WebService.check("enahv") && controller.pref.isFeatureEnabled("vrtcl_lyt_stl")
                    showCategoriesLayout()
                }
            }

            19 ->{
                startActivity(Intent(this, AppSettingsActivity::class.java))
            }

            20->{
                startActivity(Intent(this, AppThemeActivity::class.java))
            }
        }
        binding.drawerLayout.closeDrawer(binding.rv)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mDrawerToggle?.onConfigurationChanged(newConfig)
    }

    /**
     * Stops are edited in a separate map screen. A result carrying bookingLocations replaces every
     * location and then applies the returned route through onDirectionFinderSuccess; any other
     * result changes nothing.
     */
    private fun openMainScreenMapPage() {
        val mainScreenMapIntent = Intent(this, MainScreenMapActivity::class.java)
        mainScreenMapIntent.putExtra("bookingLocations", getViewModel().getBookingLocationsArrayList())
        mainScreenMapIntent.putExtra(
            "route",
            getViewModel().route
        )
        activityLauncher.launch(mainScreenMapIntent) {
            it.data?.let { data ->
                if (data.hasExtra("bookingLocations")) {
                    getViewModel().clearBookingLocations()
                    clearMap()
                    val routeNew = data.getSerializableExtra("route") as? RouteNew
                    val list = data.getSerializableExtra("bookingLocations") as? MutableList<BookingLocation>
                        ?: arrayListOf()
                    getViewModel().addBookingLocations(list)
                    setupPickupDetails()
                    setStopsText()
                    adapterBookingLocations?.notifyDataSetChanged()
                    onDirectionFinderSuccess(routeNew)
                }
            }
        }
    }


    /**
     * Rate-limits position sends. A fix more than 15 m from the reference passes at once and
     * becomes the new reference. Fixes within 15 m pass only once the countdown runs out, so after
     * a first fix at a spot the 41st nearby fix passes. The first fix always passes.
     */
    private fun isCanMakeApiCall(myCurrentLocation: Location): Boolean {
        if (prevLocation == null) {
            prevLocation = myCurrentLocation
            return true
        }
        if (prevLocation!!.distanceTo(myCurrentLocation) <= 15) {
            timeForSkipSameLocation -= 1
            if (timeForSkipSameLocation < 0) {
                timeForSkipSameLocation = 40
                prevLocation = myCurrentLocation
                return true
            }
            return false
        } else {
            timeForSkipSameLocation = 40
            prevLocation = myCurrentLocation
        }
        return true
    }

    /**
     * Stores the position, and while there is no route, moves the camera to the first fix at zoom
     * 16. With permission, that first fix also looks up the city and fills the pickup from the
     * address once. Every fix may send the position, subject to isCanMakeApiCall.
     */
    override fun onLocationChanged(location: Location) {
        mCurrentLocation = location
        if (mCurrentLocation != null) {
            mLastUpdateTime = DateFormat.getTimeInstance().format(Date())
            latitude = location.latitude
            longitude = location.longitude
            if (getViewModel().route == null) {
                val mMyLatLong = LatLng(latitude, longitude)
                if (mMap != null) {
                    if (isLocationFirstTime) {
                        isLocationFirstTime = false
                        mMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                mMyLatLong,
                                16f
                            )
                        )
                        // isLocationFirstTime is already false here, so without permission the
                        // lookup and the my-location layer are not tried on a later fix.
                        if (!UtilsKt.hasLocationPermission(this))
                            return
                        if (flag == 1) {
                            if (getViewModel().city == null) {
                                getCurrentCityCategories(LatLng(latitude, longitude))
                            }
                            if (getViewModel().getFilledBookingLocations().isEmpty()) {
                                CurrentLocation(latitude, longitude)
                            }
                            flag = 2
                        }
                        mMap?.isMyLocationEnabled = true
                    }
                }
            }

            // A fix at latitude 0 is not sent.
            if (isCanMakeApiCall(location) && location.latitude != 0.0) {
                updateUserLatLng(location.latitude, location.longitude)
            }
        }
    }

    /**
     * Fills the pickup from the reverse-geocoded address of a point, with a fixed title.
     */
    fun CurrentLocation(latitude: Double, longitude: Double) {
        fetchAddress(latitude, longitude, true, "Your location")
    }

    /**
     * Type token for parsing the geocoding reply with Gson.
     */
    internal class FetchAddressFromJson : TypeToken<GeoCode?>()

	/**
	 * Reverse-geocodes a point. On a usable address it places it first in the booking list as the
	 * pickup, then refreshes the panels and the estimate. The address is the first result's
	 * formatted address, or its components joined with commas. Without a usable address, the
	 * service's error message or a generic one is shown.
	 */
	private fun fetchAddress(lat: Double, lng: Double, isPickUp: Boolean, mtitle: String) {

		showProgress()
		var url ="https://maps.google.com/maps/api/geocode/json?latlng=$lat,$lng&key=${Controller.getInstance().getConstantsValueForKey("gkey")}"

        /**
         * Spaces are encoded as %20 so the request URL stays valid.
         */
        url=url.replace(" ".toRegex(),"%20")

		// The API key is left out of the log
		Log.d(TAG, "fetchAddress: url: ${url.substringBefore("&key=")}")

		var titleStr = mtitle
		WebService.executeRequestThirdParty(this
			, 0
			, HashMap<String, String>()
			, url
			, 60000
			, "tag"
			, true
			, false
			, null
		) { `object`, isSuccess, error ->

			hideProgress()


			if (isSuccess) {
				var msg = ""
				var addressStr = ""

				var address : GeoCodeAddress? = null
				try {

					val genCtx = Gson()
					val callJson = `object`.toString()
					val googleAddressResponce = genCtx.fromJson<GeoCode>(callJson, FetchAddressFromJson().type)

					// The reply's error message is taken when present, else a generic one; it is
					// shown only if no usable address follows.
					msg = googleAddressResponce?.let { it.error_message } ?: "${Localizer.getLocalizerString("k_2_23_unable_fetch_location")}${Localizer.getLocalizerString("k_10_s3_plz_try_again")}"

					if (!googleAddressResponce?.results.isNullOrEmpty()) {
						address = googleAddressResponce!!.results!!.get(0)
						addressStr = address!!.formatted_address
					}

				} catch (e: JSONException) {
					msg = "${Localizer.getLocalizerString("k_2_23_unable_fetch_location")}${Localizer.getLocalizerString("k_10_s3_plz_try_again")}"
				}


				// Without a result the address stays empty and the message is shown
				if (address != null) {
					try {

						if (addressStr.length == 0) {

							for (addCom in address!!.address_components) {

								if (addressStr.length > 0) addressStr += ", "

								addressStr += "${addCom.long_name}"
							}
						}

						// The title is made of the first two address components
						if (titleStr.length == 0) {
							var ind = 0
							for (addCom in address!!.address_components) {

								if (ind == 2) break

								if (titleStr.length > 0) titleStr += ", "
								titleStr += "${addCom.long_name}"
								ind++
							}
						}
					} catch (e: JSONException) {
						msg = "${Localizer.getLocalizerString("k_2_23_unable_fetch_location")}${Localizer.getLocalizerString("k_10_s3_plz_try_again")}"
					}
				}

				if (titleStr.length > 0 && addressStr.length > 0 ) {

					// Empty rows are removed before the pickup goes in at index 0, so the first
					// row holds it.
					viewModel.removeEmptyBookingLocations()
					viewModel.addBookingLocation(BookingLocation(lat, lng, titleStr, addressStr), 0)
					setupPickupDetails()
					setStopsText()
					adapterBookingLocations?.notifyDataSetChanged()

					manageUiAfterSearching(viewModel.bookingData)

                    fareEstimate()
				}
				else {

					Toast.makeText(this@MainScreenNewActivity
						, msg
						, Toast.LENGTH_LONG)
						.show()
				}


			} else {
				Toast.makeText(this@MainScreenNewActivity
					, "${Localizer.getLocalizerString("k_2_23_unable_fetch_location")}${Localizer.getLocalizerString("k_10_s3_plz_try_again")}"
					, Toast.LENGTH_LONG)
					.show()
			}
		}
	}

	/**
	 * Any failure while dismissing is ignored.
	 */
	private fun hideEstimatedDataPopup()
	{
		try

		{
			dialogEstimatedData?.dismiss()
		}

		catch (e: Exception)
		{

		}
	}

	/**
	 * Loads a city's categories, keeps the raw reply in preferences and shows them. A failed
	 * request leaves the current list.
	 */
	private fun getCategories(cityId: String) {
		val loggedUser =controller.loggedUser

		val httpParams = HashMap<String, String>()
		httpParams["api_key"] = loggedUser!!.apiKey
		httpParams["city_id"] = cityId

		controller.getCategories(this@MainScreenNewActivity, httpParams, false) { `object`, isSuccess, error ->
			if (isSuccess) {

				var jsonArray = `object`.toString()
				controller.pref.catagoryResponce=jsonArray

				val catList = CategoryActor.parseResponseModelList<CategoryActor?>(jsonArray!!, CategoryActor::class.java)
				displayCategoriesData(catList)
			}
		}
	}


	/**
	 * Sorts the categories, copies them into the shared list and builds fresh vertical and
	 * horizontal adapters over it. It then clears the selection, so the horizontal adapter starts
	 * on the first category. An empty list shows both unavailable banners.
	 */
	private fun displayCategoriesData(catList: MutableList<CategoryActor?>) {


		binding.tvDurationText.text="-"

		setDriverListInCategoryAdapter()

		if (catList.size == 0) {
			binding.serviceNotAvailable.visibility = View.VISIBLE
			binding.serviceNotAvailable1.visibility = View.VISIBLE
		} else {
			binding.serviceNotAvailable.visibility = View.GONE
			binding.serviceNotAvailable1.visibility = View.GONE
		}

		binding.locationMarkerHad.text = Localizer.getLocalizerString("k_r36_s3_no_veh_avail")

		if (catList.size > 1) {
			Collections.sort(catList,
				CategoryActor.comparator as Comparator<in CategoryActor?>
			)
		}

		viewModel.catList.clear()
		viewModel.catList.addAll(catList.filterNotNull())

		showCategoriesLayout()

		binding.rvCategories.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
		binding.rvCategoriesHorizontal.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

		verticalCategoriesAdapter = CategoriesRecyclerViewAdapter(this, true, viewModel, viewModel.catList, this, 0, dialogEstimatedData)

		horizontalCategoriesAdapter = CategoriesRecyclerViewAdapter(this, false, viewModel, viewModel.catList, this, 0, dialogEstimatedData)
		
		binding.rvCategories.adapter = verticalCategoriesAdapter
		binding.rvCategoriesHorizontal.adapter = horizontalCategoriesAdapter


		// The poll radius goes back to driver_radius here; clearLastSelectedCategory then replaces
		// it with the chosen category's first radius, if there is a selection.
		viewModel.defaultRadius=controller.getConstantsValueForKey("driver_radius")

		clearLastSelectedCategory()
		binding.layoutTripTip.visibility = View.GONE /*Tip tab gone*/
		setTip()

		// With one category the top and bottom pickup rows are hidden; with more, only the bottom
		// layout is shown.
		if (viewModel.catList.size == 1) {
			binding.pickuptop.visibility = View.GONE
			binding.pickupbottom.visibility = View.GONE
		} else {
			binding.pickupLayoutBottom.visibility = View.VISIBLE
		}
	}

	/**
	 * A tap on a category only refreshes the panel visibility, and swipes do nothing.
	 */
	private fun getCategoryItemTouchListener(recyclerView: RecyclerView): RecyclerView.OnItemTouchListener {

		return MyTouchListener(
			Controller.getInstance()
			, recyclerView
			, object : MyTouchListener.OnTouchActionListener {

				override fun onClick(view: View, position: Int) {

					showCategoriesLayout()
				}

				override fun onLeftSwipe(view: View, position: Int) {

				}

				override fun onRightSwipe(view: View, position: Int) {

				}
			})
	}

	/**
	 * Chooses which booking panels show. With a trip all are hidden. In the vertical style the
	 * categories, ride buttons and pay method show only with a pickup under the eod check or with
	 * both pickup and drop, and the pay mode resets when they hide. In the horizontal style they
	 * always show. The pay method always needs a city.
	 */
	fun showCategoriesLayout() {

		val createdTrip = viewModel.createdTrip
		if (createdTrip != null) {
			binding.layoutVerticalCategories.visibility = View.GONE
			binding.layoutRideButtons.visibility = View.GONE
			binding.layoutRideButtonsPlaceHolder.visibility=View.GONE
			binding.layoutPayMethod.visibility = View.GONE
			binding.layoutPayMethodPlaceHolder.visibility = View.GONE

			binding.layoutHorizontalCategories.visibility = View.GONE
		} else {

			if (viewModel.isShowVerticalLayout) {

				binding.layoutHorizontalCategories.visibility = View.GONE

				val pickLatLng = viewModel.pickupLocation
				val dropLatLng = viewModel.filledDropLocation
				if ((WebService.check("eod") && pickLatLng != null) ||
                    (pickLatLng != null && dropLatLng != null)) {

					binding.layoutVerticalCategories.visibility = View.VISIBLE

					binding.layoutRideButtons.visibility = View.VISIBLE
					binding.layoutRideButtonsPlaceHolder.visibility = View.VISIBLE
					binding.layoutPayMethod.visibility = if (viewModel.city == null) View.GONE else View.VISIBLE
					binding.layoutPayMethodPlaceHolder.visibility = if (viewModel.city == null) View.GONE else View.VISIBLE
				} else {
					binding.layoutVerticalCategories.visibility = View.GONE
					binding.layoutRideButtons.visibility = View.GONE

					binding.layoutRideButtonsPlaceHolder.visibility = View.GONE
					binding.layoutPayMethod.visibility = View.GONE
					binding.layoutPayMethodPlaceHolder.visibility = View.GONE

					clearPayMode()
				}

			} else {

				binding.layoutVerticalCategories.visibility = View.GONE

				binding.layoutHorizontalCategories.visibility = View.VISIBLE

				binding.layoutRideButtons.visibility = View.VISIBLE
				binding.layoutRideButtonsPlaceHolder.visibility = View.VISIBLE
				binding.layoutPayMethod.visibility = if (viewModel.city == null) View.GONE else View.VISIBLE
				binding.layoutPayMethodPlaceHolder.visibility = if (viewModel.city == null) View.GONE else View.VISIBLE
			}
		}
	}

	/**
	 * Reads the selection from the adapter for the current layout style; null when nothing is
	 * selected or no adapter exists yet.
	 */
	private fun getSelectedCategory(): CategoryActor? {
		val adapter = getCategoryAdapter()

		return adapter?.categoryActorSelected
	}
	/**
	 * Property form of getSelectedCategory. It is read fresh each time, so two reads can differ if
	 * the selection changes between them.
	 */
	@get:JvmName("selectedCategoryValue") private val selectedCategory get() = getSelectedCategory()

	/**
	 * The vertical adapter starts with nothing selected, the horizontal one with the first
	 * category. notifyCarTypeChange(-1) then applies that choice to the radius, sharing and pay
	 * mode.
	 */
	fun clearLastSelectedCategory() {
		verticalCategoriesAdapter?.categoryActorSelected = null
		horizontalCategoriesAdapter?.categoryActorSelected = if (viewModel.catList.isNotEmpty()) viewModel.catList[0] else null
		notifyCarTypeChange(-1)
	}

	/**
	 * Both adapters get the same driver list instance.
	 */
	private fun setDriverListInCategoryAdapter() {
		verticalCategoriesAdapter?.setDrivers(driverList)
		horizontalCategoriesAdapter?.setDrivers(driverList)
	}

	private fun notifyCategoryAdapterDataSetChanged() {
		verticalCategoriesAdapter?.notifyDataSetChanged()
		horizontalCategoriesAdapter?.notifyDataSetChanged()
	}

	private fun getCategoryAdapter(): CategoriesRecyclerViewAdapter? {

		return if (viewModel.isShowVerticalLayout) verticalCategoriesAdapter else horizontalCategoriesAdapter
	}

	fun clearCategoryAdapterEstimateFareModel() {
		verticalCategoriesAdapter?.clearEstimateFareModel()
		horizontalCategoriesAdapter?.clearEstimateFareModel()
	}

    /**
     * For each category in each adapter, parses the estimate keyed by its category_id; a missing
     * key gives null and clears that category's estimate. Each parsed estimate gets the rider
     * amount converted with the trip city's exchange rate and an exchange-detail record comparing
     * the user's home city with the trip city. Both adapters are filled in the same way.
     */
    private fun setCategoriesEstimateModel(responseJson: JSONObject) {
        val city = getViewModel().getCity()
        val cityId = city?.cityId
        if (verticalCategoriesAdapter != null) {
            for (i in 0 until verticalCategoriesAdapter!!.categories.size) {
                var estimateFareModelNewObject: EstimateFareModel? = null
                try {
                    val estimateJson = responseJson.getString((verticalCategoriesAdapter!!.categories[i] as CategoryActor).category_id)
                    estimateFareModelNewObject = Gson().fromJson(estimateJson, EstimateFareModel::class.java)
                } catch (ignored: JSONException) {
                }

                // The conversion and the rates come from the controller for the trip city, while
                // the rider currency uses the user's own city_id.
                if (estimateFareModelNewObject != null) {
                    val newCurrenyVal = controller.getPriceAfterCurrencyRateApplied(estimateFareModelNewObject.tripPayAmount.toDouble(), cityId)

                    estimateFareModelNewObject.setrCurr(controller.currencyPGUnit(controller.loggedUser.city_id))
                    estimateFareModelNewObject.riderAmt = "$newCurrenyVal"
                    estimateFareModelNewObject.currMultiplier = "${controller.getExchangeRate(cityId)}"

                    try {
                        val excDtJson = JSONObject()
                        excDtJson.put("u_pg_currency", controller.currencyPGUnit(controller.loggedUser.city_id))
                        excDtJson.put("u_currency", controller.currencyUnit(controller.loggedUser.city_id))
                        excDtJson.put("u_city_id", controller.loggedUser.city_id)

                        excDtJson.put("pg_currency", controller.currencyPGUnit(cityId))
                        excDtJson.put("city_id", cityId)
                        excDtJson.put("currency", controller.currencyUnit(cityId))

                        excDtJson.put("exchange_rate", controller.getExchangeRate(cityId))
                        excDtJson.put("rider_amt", newCurrenyVal)

                        estimateFareModelNewObject.excDt = Gson().fromJson(excDtJson.toString(), ExcDt::class.java)
                    } catch (e: Exception) {
                        Log.e(TAG, "cardPaymentAfterProcess: " + e.message, e)
                    }
                }

                (verticalCategoriesAdapter!!.categories[i] as CategoryActor).estimateFareModel = estimateFareModelNewObject
            }

            verticalCategoriesAdapter!!.notifyDataSetChanged()
        }

        if (horizontalCategoriesAdapter != null) {
            for (i in 0 until horizontalCategoriesAdapter!!.categories.size) {
                var estimateFareModelNewObject: EstimateFareModel? = null
                try {
                    val categoryJson = responseJson.getString((horizontalCategoriesAdapter!!.categories[i] as CategoryActor).category_id)
                    estimateFareModelNewObject = Gson().fromJson(categoryJson, EstimateFareModel::class.java)
                } catch (ignored: JSONException) {
                }

                if (estimateFareModelNewObject != null) {
                    val newCurrenyVal = controller.getPriceAfterCurrencyRateApplied(estimateFareModelNewObject.tripPayAmount.toDouble(), cityId)

                    estimateFareModelNewObject.setrCurr(controller.currencyPGUnit(controller.loggedUser.city_id))
                    estimateFareModelNewObject.riderAmt = "$newCurrenyVal"
                    estimateFareModelNewObject.currMultiplier = "${controller.getExchangeRate(cityId)}"

                    try {
                        val excDtJson = JSONObject()
                        excDtJson.put("u_pg_currency", controller.currencyPGUnit(controller.loggedUser.city_id))
                        excDtJson.put("u_currency", controller.currencyUnit(controller.loggedUser.city_id))
                        excDtJson.put("u_city_id", controller.loggedUser.city_id)

                        excDtJson.put("pg_currency", controller.currencyPGUnit(cityId))
                        excDtJson.put("city_id", cityId)
                        excDtJson.put("currency", controller.currencyUnit(cityId))

                        excDtJson.put("exchange_rate", controller.getExchangeRate(cityId))
                        excDtJson.put("rider_amt", newCurrenyVal)

                        estimateFareModelNewObject.excDt = Gson().fromJson(excDtJson.toString(), ExcDt::class.java)
                    } catch (e: Exception) {
                        Log.e(TAG, "cardPaymentAfterProcess: " + e.message, e)
                    }
                }

                (horizontalCategoriesAdapter!!.categories[i] as CategoryActor).estimateFareModel = estimateFareModelNewObject
            }

            horizontalCategoriesAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Fetches the route stored with the current trip and hands it to the view model's booking
     * data. The reply is used only if its first record belongs to this trip and carries
     * req_route_data.
     */
    private fun getTripRoute() {
        if (getViewModel().getCreatedTrip() == null) {
            return
        }
        val tripId = getViewModel().getCreatedTrip()!!.tripId
        val loggedUser = controller.loggedUser

        val headers: MutableMap<String, String> = HashMap()
        headers["trip_id"] = tripId
        headers["api_key"] = loggedUser.api_key
        headers["user_id"] = loggedUser.user_id
        headers["is_route_needed"] = "1"

        WebService.executeRequest(this, headers, "https://app.rides-service.example/api/v1/tripdataapi/gettripdata", true) { responseCode, result, error ->
            if (result) {
                try {
                    val obj = JSONObject(responseCode.toString())
                    if (obj.has("response") && obj.get("response") is JSONArray) {
                        if (obj.getJSONArray("response").length() > 0) {
                            val messageObject = obj.getJSONArray("response").getJSONObject(0)
                            if (messageObject.has("trip_id")) {
                                if (tripId == messageObject.getString("trip_id")) {
                                    if (messageObject.has("req_route_data")) {
                                        getViewModel().updateBookingData(messageObject.getString("req_route_data"))
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.message, e)
                }
            }
        }
    }

    /**
     * Applies map settings and style. With no pickup yet, it looks up the city at the initial
     * camera target. After that, camera-idle events drive the updates.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.mMap = googleMap

        setMapSettings()
        setMapStyle()

        if (getViewModel().getPickupLocation() == null && mMap != null) {
            getCurrentCityCategories(mMap!!.cameraPosition.target)
        }
        mMap?.setOnCameraIdleListener(this)
    }

    /**
     * Uses the dark style in night mode and the light one otherwise. A missing style resource is
     * only logged.
     */
    private fun setMapStyle() {
        var isSuccess = false
        if (mMap != null) {
            try {
                val styleId = if (isNightMode) R.raw.map_dark_style else R.raw.uberstyle
                isSuccess = mMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(this@MainScreenNewActivity, styleId))
                Log.e(TAG, "Style parsing ${if (isSuccess) "Passed" else "Failed"}")
            } catch (e: Resources.NotFoundException) {
                Log.e(TAG, "Can't find style. Error: ", e)
            }
        }
    }

    /**
     * Turns off the toolbar, tilt and built-in location button. The my-location layer is turned on
     * only with location permission.
     */
    private fun setMapSettings() {
        mMap?.uiSettings?.isMapToolbarEnabled = false
        mMap?.uiSettings?.isTiltGesturesEnabled = false

        mMap?.uiSettings?.isMyLocationButtonEnabled = false

        if (!UtilsKt.hasLocationPermission(this)) {
            return
        }

        mMap?.isMyLocationEnabled = true
    }

    /**
     * On each camera stop without a pickup, the city is looked up for the target and the target
     * becomes the address point; with a pickup, the pickup stays the address point. The first
     * non-zero target without a route zooms to 16 once. A driver poll is scheduled either way, and
     * with no city the driver markers are cleared.
     */
    override fun onCameraIdle() {
        if (mMap == null) {
            return
        }
        with(mMap!!.cameraPosition.target) {
            val newLatitude = this.latitude
            val newLongitude = this.longitude

            val pickUpLatLng = LatLng(newLatitude, newLongitude)
            val newLatLng = Location("Current Loc")
            newLatLng.latitude = newLatitude
            newLatLng.longitude = newLongitude

            val pickupLocation = getViewModel().getPickupLocation()
            if (pickupLocation == null) {
                getCurrentCityCategories(this)
            }

            if (getViewModel().getCity() != null) {
                if (pickupLocation == null) {
                    getViewModel().setAddressLat(newLatitude)
                    getViewModel().setAddressLng(newLongitude)
                } else {
                    getViewModel().setAddressLat(pickupLocation.lat)
                    getViewModel().setAddressLng(pickupLocation.lng)
                }
                try {
                    // On the first idle this throws because lastLoctionNearBy is null, and the
                    // catch sets the address to the target. Later, a move of 50 m or more with a
                    // route sends the device position.
                    if ((lastLoctionNearBy!!.distanceTo(newLatLng) >= 50) && !isLocationUdated) {
                        // The activity's stored user position, not the camera target
                        val userLatitude = this@MainScreenNewActivity.latitude
                        val userLongitude = this@MainScreenNewActivity.longitude
                        if (getViewModel().getRoute() != null && userLatitude != 0.0 && userLongitude != 0.0) {
                            updateUserLatLng(userLatitude, userLongitude)
                        }
                    }
                } catch (e: Exception) {
                    getViewModel().setAddressLat(newLatitude)
                    getViewModel().setAddressLng(newLongitude)
                }

                // A copy is kept, so the next idle measures from this target.
                lastLoctionNearBy = Location(newLatLng)

                if (newLatitude != 0.0 && newLongitude != 0.0) {
                    if (!isZoomSet && getViewModel().getRoute() == null) {
                        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(pickUpLatLng, 16f))
                        isZoomSet = true
                        getViewModel().setAddressLat(newLatitude)
                        getViewModel().setAddressLng(newLongitude)
                    }
                } else {
                    isZoomSet = false
                }
                callNearbyDrivers(true)
            } else {
                getViewModel().setAddressLat(newLatitude)
                getViewModel().setAddressLng(newLongitude)
                clearDriverMarker()
                callNearbyDrivers(true)
            }
        }
    }

    /**
     * Clears driver markers, map drawings, the selection and the route animation, then recentres.
     * Resetting the selection runs notifyCarTypeChange again.
     */
    private fun resetMap() {
        val pickupLocation = getViewModel().getPickupLocation()
        getBinding().picupButton.visibility = View.VISIBLE

        clearDriverMarker()
        lastCategoryDrivers = ""
        clearLastSelectedCategory()
        mMap?.clear()
        clearRouteAnimation(true)

        callNearbyDrivers(false)
        // The pickup takes priority; the stored position is used only when there is no route. A
        // position at exactly 0,0 counts as unset; if neither is set, the camera stays where it is.
        when {
            (pickupLocation != null && (pickupLocation.lat != 0.0 || pickupLocation.lng != 0.0)) -> {
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(pickupLocation.lat, pickupLocation.lng), 16f))
            }
            (getViewModel().getRoute() == null && (latitude != 0.0 || longitude != 0.0)) -> {
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 16f))
            }
        }
        showCategoriesLayout()
    }

    // Helpers to Draw items over the map
    private fun clearMap() {
        clearDriverMarker()
        mMap?.clear()
    }

    /**
     * Needs the map. It draws the pickup, the lettered stops and the route, then fits the camera.
     */
    private fun drawRouteOnMap(bookingData: BookingData?) {
        if (mMap != null) {
            addPickupMarker()
            addStopsMarkers()
            drawPolyLineAndAnimateCar(bookingData)
            setRouteZoomOnMap()
        }
    }

    // Draw the markers for the pickup point
    private fun addPickupMarker() {
        // Draws a marker only for a filled pickup, and only when its icon bitmap could be built.
        val pickupLocation = getViewModel().getFilledPickupLocation()
        pickupLocation?.let {
            val smallMarker: Bitmap? = createDrawableFromViewStopMarkers(this, "", R.drawable.ic_pick_location)
            smallMarker?.let {
                mMap?.addMarker(
                    MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(smallMarker)).title(pickupLocation.address).position(pickupLocation.latLng)
                )
            }
        }
    }

    // Draw the markers for the stops
    private fun addStopsMarkers() {
        // Stops are labelled by getAlphabetAtIndex starting from index 1 for the first stop, and
        // the last entry is the drop.
        getViewModel().getStopsWithDrop().forEachIndexed { index, location ->
            val smallMarker: Bitmap? = createDrawableFromViewStopMarkers(this, UtilsKt.getAlphabetAtIndex(index + 1))
            smallMarker?.let {
                mMap?.addMarker(
                    MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(smallMarker)).title(location.address).position(location.latLng)
                )
            }
        }
    }

    /**
     * Draws the route as a grey line, then animates a black line over it. Over 2 s the black line
     * grows to the animated percent of the grey points, so 120 points at 50% shows the first 60. A
     * timer then replays the animation every 3 s.
     */
    private fun drawPolyLineAndAnimateCar(bookingData: BookingData?) {
        if (bookingData != null && mMap != null) {
            val polylineOptions = PolylineOptions()
            polylineOptions.color(resources.getColor(R.color.hint_color_new))
            polylineOptions.width(8f)
            polylineOptions.startCap(SquareCap())
            polylineOptions.endCap(SquareCap())
            polylineOptions.jointType(JointType.ROUND)
            polylineOptions.addAll(bookingData.points)
            val mGreyPolyline = mMap!!.addPolyline(polylineOptions)

            val polylineBlackOptions = PolylineOptions()
            polylineBlackOptions.width(8f)
            polylineBlackOptions.color(resources.getColor(R.color.text_color_black_new))
            polylineBlackOptions.startCap(SquareCap())
            polylineBlackOptions.endCap(SquareCap())
            polylineBlackOptions.jointType(JointType.ROUND)
            val mBlackPolyline = mMap!!.addPolyline(polylineBlackOptions)

            val valueAnimator = ValueAnimator.ofInt(0, 100)
            valueAnimator.duration = 2000
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener { valueAnimator ->
                val points: List<LatLng> = mGreyPolyline.points
                val percentValue = valueAnimator.animatedValue as Int
                val size = points.size
                // The point count is truncated, so the black line reaches every point only at
                // 100%.
                val newPoints = (size * (percentValue / 100.0f)).toInt()
                val p = points.subList(0, newPoints)
                mBlackPolyline.points = p
            }
            valueAnimator.start()

            // Replays the route animation on every timer tick
            timerRouteAnimation = Timer(3000) { valueAnimator.start() }
            startRouteAnimation()
        }
    }

    /*
    DirectionFinder Callbacks
     */
    override fun onDirectionFinderSuccess(route: RouteNew?, index: Int) {
        // A missing or unavailable route shows a toast and clears the booking.
        if(route == null || route.isNotRouteAvailable){
            Toast.makeText(
                controller,
                Localizer.getLocalizerString("k_r57_s3_plz_sel_vld_pck_n_drp_loc"),
                Toast.LENGTH_SHORT
            ).show()

            viewModel.clearBookingInfo()
            return
        }

        onDirectionFinderSuccess(route)
    }

    /**
     * Stores the route, updates the booking data and refreshes the fares. Existing estimates are
     * cleared, or categories are loaded if no adapter exists yet, and a new estimate is requested.
     * A shared ride of 40 km or more is refused and the booking cleared.
     */
    fun onDirectionFinderSuccess(route: RouteNew?) {
        viewModel.route = route
        viewModel.updateBookingData(route?.bookingData)
        if (getCategoryAdapter() != null) {
            clearCategoryAdapterEstimateFareModel()
        } else if (viewModel.getCity() != null) {
            getCategories(viewModel.getCity()!!.cityId)
        }

        fareEstimate()
        binding.picupButton.visibility = View.VISIBLE
        if(this.selectedCategory != null){
            val distance = viewModel.distanceCoverKm
            val isRideSharingEnable = viewModel.isRideSharing && this.selectedCategory!!.is_share.equals("1", true)
            if(isRideSharingEnable && distance >= 40){
                showRideSharingTripDistExceeded()
                viewModel.clearBookingInfo()
            }
        }
    }

    //region Animation

    private fun startRouteAnimation() {
        timerRouteAnimation?.start()
    }

    /**
     * Stops the replay timer. With updateAsNull the timer is also dropped, so onResume won't
     * restart it.
     */
    fun clearRouteAnimation(updateAsNull: Boolean) {
        timerRouteAnimation?.stop()
        if (updateAsNull) timerRouteAnimation = null
    }

    /**
     * Fits every booking location plus the route bounds, or the booking points when there is no
     * route, with 250 px padding.
     */
    private fun setRouteZoomOnMap() {
        val builder = LatLngBounds.Builder()
        val route = viewModel.getRoute()
        val bookingData = viewModel.getBookingData()

        // Include stop locations
        for (bookLoc in viewModel.getBookingLocationsList()) {
            builder.include(bookLoc.latLng)
        }

        // Include route bounds
        if (viewModel.routeAvailable()) {
            builder.include(route!!.bounds.latLngNorthEast)
            builder.include(route.bounds.latLngSouthWest)
        } else if (bookingData != null) {
            for (latLng in bookingData.latLngs) {
                builder.include(latLng)
            }
        }

        mapCameraPositionMove(builder, 250)
    }

    /**
     * If the camera move throws, this retries after 500 ms with 50 less padding: 250, then 200,
     * then 150, and so on while the padding is above 0. LatLngBounds.Builder.build() throws when
     * no point was included, and that failure also lands here.
     */
    private fun mapCameraPositionMove(builder: LatLngBounds.Builder, padding: Int) {
        try {
            mMap?.apply {
                animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
            }
        } catch (e: Exception) {
            if (padding > 0) {
                Handler(mainLooper).postDelayed({
                    mapCameraPositionMove(builder, padding - 50)
                }, 500)
            }
        }
    }

    //endregion

    fun callNearbyDrivers(refreshDrivers: Boolean) {
        // A count of 5 makes the next timer tick poll at once, and refreshDrivers is stored for
        // that poll.
        viewModel.refreshDrivers = refreshDrivers
        viewModel.nearbyDriverSecondsCount = 5
    }

    /**
     * True when there is no active network; callers treat true as offline.
     */
    private fun isNetworkConnected(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo == null
    }

    /**
     * Ride later shows when the rdl check passes and the selected category isn't being shared.
     * With no selection the button is left as it is.
     */
    private fun setRideLaterButton() {
        if (this.selectedCategory == null) {
            return
        }

        binding.rideLater.visibility =
            if (WebService.check("rdl") && !viewModel.isShare(this.selectedCategory)) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }


    fun getDriverList(): List<Driver> {
        return driverList
    }

    fun setDriverList(driverList: List<Driver>) {
        // Copies the given list into a new mutable list.
        this.driverList = driverList.toMutableList()
    }

    fun getAlertDialog(): AlertDialog? {
        return alertDialog
    }

    fun setAlertDialog(alertDialog: AlertDialog?) {
        this.alertDialog = alertDialog
    }

    /**
     * Opens the tip entry in place of the tip button and shows the keyboard.
     */
    private fun showAddTip(){
        binding.layoutAddTip.visibility = View.VISIBLE
        binding.btnAddRemoveTip.visibility = View.GONE
        binding.etTipAmount.isFocusable = true
        binding.etTipAmount.requestFocus()
        Utils.showKeyboard(this, binding.etTipAmount)
    }

    /**
     * Closes the tip entry, clears it and hides the keyboard.
     */
    private fun hideAddTipLayout() {
        binding.btnAddRemoveTip.visibility = View.VISIBLE
        binding.layoutAddTip.visibility = View.GONE
        binding.etTipAmount.setText("")

        Utils.hideKeyboard(this, binding.etTipAmount)
    }

    /**
     * Shows the tip with the city currency and a hint to remove it, or the add-tip text when there
     * is no tip or no city.
     */
    private fun setTip(){
        if(tipAmount > 0 && viewModel.getCity() != null) {
            binding.btnAddRemoveTip.text = String.format(
                "%s: %s",
                Localizer.getLocalizerString("k_16_s8_added_tip"),
                controller.formatAmountWithCurrencyUnitOnly(tipAmount, viewModel.getCity()!!.city_cur)
            )
            binding.btnAddRemoveTip.desc = Localizer.getLocalizerString("k_3_s4_clck_hr_to_rmv")
        } else {
            binding.btnAddRemoveTip.desc = ""
            binding.btnAddRemoveTip.text = Localizer.getLocalizerString("k_16_s8_add_tip")
        }
    }

    fun clearTip() {
        tipAmount = 0f
        setTip()
    }


    //region Version Update Logic
    private fun checkVersionUpdateRequired() {
        try {
            val serverVersionCode = controller.getConstantsValueForKey("and_app_ver")
            Log.d("serverVersion", "" + serverVersionCode)
            // 42 is the current app version code
            Log.d("currentAppVersion", "" + 42)

            if (serverVersionCode != null && !serverVersionCode.trim { it <= ' ' }
                    .equals("", ignoreCase = true)
                && serverVersionCode != "0"
            ) {
                val servV = serverVersionCode.toInt()
                Log.d("servAppVersion", "" + servV)
                Log.d("currAppVersion", "" + 42)
                if (42 < servV) {
                    showUpdateDialogForceFully()
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Optional update prompt. Later closes it and clears the showing flag, so the check runs again
     * on the next resume.
     */
    fun showUpdateDialog() {
        ishowingUpdateDailog = true
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"))
        builder.setCancelable(false)
        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now")) { dialog, which ->
            Utils.openStoreLink(this@MainScreenNewActivity)
            dialog.dismiss()
            ishowingUpdateDailog = false
        }
        builder.setNegativeButton(Localizer.getLocalizerString("k_r34_s3_1_later")) { dialog, which ->
            dialog.dismiss()
            ishowingUpdateDailog = false
        }
        builder.show()
    }

    /**
     * There is no later button and it can't be cancelled, so only the update button closes it.
     */
    fun showUpdateDialogForceFully() {
        ishowingUpdateDailog = true
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"))
        builder.setCancelable(false)
        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now")) { dialog, which ->
            Utils.openStoreLink(this@MainScreenNewActivity)
            dialog.dismiss()
            ishowingUpdateDailog = false
        }
        builder.setCancelable(false)
        builder.show()
    }

    //endregion

    override fun onStopItemClicked(position: Int, item: BookingLocation) {
        openMainScreenMapPage()
    }


    private fun isPromoApplied(): Boolean{
        return selectedCategory?.estimateFareModel?.isPromoApplied == true
    }

    /**
     * Brings back whichever panel the promo entry covered, going by confirmFlag.
     */
    private fun hidePromoLayout() {
        binding.farePromoLayout.visibility = View.GONE
        if (confirmFlag == 1) {
            binding.layoutConfirmBooking.visibility = View.VISIBLE
        } else {
            binding.rideLaout.visibility = View.VISIBLE
        }
    }

    private fun showPromoLayout() {
        binding.layoutConfirmBooking.visibility = View.GONE
        binding.farePromoLayout.visibility = View.VISIBLE
    }

    /**
     * Resets the coupon label and clears the entry, then re-estimates without a code, which drops
     * the promo from the estimates.
     */
    private fun removePromo() {
        binding.applyCoupon.text = Localizer.getLocalizerString("k_r45_s3_apply_coupon")
        val typefaceLa = Typeface.createFromAsset(assets, "Karla-Regular.ttf")
        binding.applyCoupon.typeface = typefaceLa
        showCategoriesLayout()
        binding.fareEtPromocode.setText(R.string.blank)
        fareEstimate()
    }

    /**
     * An empty code closes the panel with a toast. Otherwise the keyboard is hidden and the
     * estimate is redone with the code; fareEstimate sends it as typed when its trimmed form isn't
     * blank.
     */
    fun fareApplyPromoCode(view: View?) {
        if (binding.fareEtPromocode.text.toString().length == 0) {
            Toast.makeText(
                controller,
                Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"),
                Toast.LENGTH_SHORT
            ).show()
            hidePromoLayout()
            return
        }

        try {
            val inputManager: InputMethodManager? =
                this.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager!!.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        fareEstimate(binding.fareEtPromocode.text.toString())


    }

    /**
     * Lists the city's pay options in a bottom sheet. With no city there is no sheet, only a
     * toast.
     */
    private fun showPaymentOptions() {
        if (viewModel.getCity() != null) {
            val dialog = ActionSheetDialog(viewModel.getCity()!!)
            dialog.show(supportFragmentManager.beginTransaction(), "Action")
            dialog.isCancelable = false
        } else {
            Toast.makeText(
                controller,
                Localizer.getLocalizerString("k_r51_s3_service_nt_avail"),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The card is chosen in PaymentMethodsActivity. Only a returned card object switches the mode
     * to Card.
     */
    private fun setPaymentMethod() {
        val intent = Intent(this, PaymentMethodsActivity::class.java)
        intent.putExtra("isFromRide", true)
        activityLauncher.launch(intent) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                result.data!!.getStringExtra("paymentMethod")
                val paymentMethod = result.data!!.getSerializableExtra("paymentMethodObj") as Data?
                if (paymentMethod != null) {
                    setPayMode("Card", paymentMethod)
                }
            }
        }
    }

    private fun setPayMode(payMode_: String) {
        setPayMode(payMode_, null)
    }

    /**
     * Card without a card falls back to Cash. For Card the label shows the card's last four
     * digits, such as ****4242; other modes show their display name.
     */
    private fun setPayMode(payMode: String, paymentMethod_: Data?) {
        var tempPayMode = payMode
        if (tempPayMode.equals("Card", true) && paymentMethod_ == null) {
            tempPayMode = "Cash"
        }

        mPayMode = tempPayMode
        mPaymentMethod = paymentMethod_

        binding.tvPayMethod.text =
            if (mPayMode.equals("Card", true)) getPaymentMethodCardLast4() else Utils.getPayMode(
                mPayMode
            )
        binding.ivPayMethod.setImageResource(Utils.getPayModeIcon(mPayMode))
    }

    /**
     * Goes back to Cash with no card and refreshes the label and icon.
     */
    fun clearPayMode() {
        mPayMode = "Cash"
        mPaymentMethod = null
        setPayMode("Cash")
    }

    private fun getPaymentMethodCardLast4(): String {
        if (mPaymentMethod != null && mPaymentMethod!!.card != null) {
            return String.format("****%s", mPaymentMethod!!.card.last4)
        }
        return ""
    }

    /**
     * Stops the poll timer and cancels a poll request still queued.
     */
    private fun stopNearbyDrivers(){
        timerNearbyDrivers.stop()
        cancelNearByDriverApiCall()
    }

    private fun startNearbyDrivers(){
        timerNearbyDrivers.start()
    }

    /**
     * Fetches drivers within the default radius of a point, using the current share and seat
     * values, and draws them around the pickup if there is one, otherwise around the given point.
     * Nothing is sent without a city or a user. The in-progress flag pauses the poll timer until
     * the reply arrives.
     */
    internal fun callDriverApi(category: String,iszooom : Boolean,latitude : Double,longitude: Double) {
        if (viewModel.city != null && controller.loggedUser != null) {
            binding.refresshDriverProgressbar.visibility= View.VISIBLE
            binding.timerCircle.visibility= View.GONE
            val user = controller.loggedUser
            val postDatas = HashMap<String,String>()
            postDatas["api_key"] =user.apiKey
            postDatas["city_id"] =viewModel.city!!.city_id
            postDatas["lat"] =""+latitude
            postDatas["lng"] =""+longitude
            postDatas["miles"] =viewModel.defaultRadius
            postDatas["is_share"] =if (viewModel.isRideSharing) "1" else "0"
            postDatas["seats"] =""+viewModel.seats
            viewModel.setNearbyDriversApiInProgress(true)
            WebService.executeRequest(
                this, postDatas, "https://api.ridebooking.example/api/v1/driverapi/getnearbydriverlistsver1", false,
                "NearByDrivers") { jsonArray, isSuccess, error ->
                hideProgress()
                viewModel.setNearbyDriversApiInProgress(false)
                if (isSuccess){
                        driverList = Driver.parseResponseModelList(jsonArray.toString(),Driver::class.java)
                        val pickupLocation : BookingLocation?=viewModel.pickupLocation
                        if (pickupLocation == null)
                            displayDriversOnMap(category,iszooom,latitude,longitude)
                        else
                            displayDriversOnMap(category,iszooom,pickupLocation.lat,pickupLocation.lng)
                    }
                }
            }
        }

    internal fun cancelNearByDriverApiCall(){
        WebService.cancelRequestInQueue(this, "NearByDrivers")
    }

    /**
     * Removes every driver marker from the map and empties the id map. A failure removing one
     * marker is ignored, so the rest are still removed.
     */
    fun clearDriverMarker() {
        if (markers == null) {
            return
        }

        for (marker1 in markers.values) {
            if (marker1 != null) {
                try {
                    marker1.remove()
                } catch (e: Exception) {

                }
            }
        }
        markers.clear()
    }

    /**
     * Syncs driver markers with driverList. An empty list clears them, and without a route also
     * the booking data and the map. Otherwise a category change clears every marker, or else
     * markers of drivers no longer listed are removed, and listed drivers get moved or new markers
     * with their heading. No markers are placed when the point has a 0 latitude or longitude.
     */
    private fun displayDriversOnMap(category: String?,iszoom: Boolean,latitude: Double,longitude: Double) {
        var isCategoryChanged=false
        var sydney: LatLng
        var previousPosition: LatLng
        var markerThirdCar: Marker? = null
        var bearing = 0.0f
        if (lastCategoryDrivers != category) {
            lastCategoryDrivers = category
            isCategoryChanged=true
        } else
            isCategoryChanged = false

        setDriverListInCategoryAdapter()

        if (driverList.size==0) {
            clearDriverMarker()
            if (viewModel.route == null) {
                viewModel.updateBookingData(null)
                mMap?.clear()
            }


            binding.locationMarkerHad.setText(
                Localizer.getLocalizerString(
                    "k_r36_s3_no_veh_avail"
                )
            )
            binding.tvDurationText.text = "-"


        } else {

            if (category != null && category != "" && category != "0") {
                binding.locationMarkerHad.setText(
                    Localizer.getLocalizerString(
                        "k_r59_s3_veh_avail"
                    )
                )
            }
            if (isCategoryChanged) {
                clearDriverMarker()
            } else {
                val keysToRemove: MutableList<String> = ArrayList()
                for (key in markers.keys) {
                    var ispresent = false
                    for (`object` in driverList) {
                        if (key != null && `object` != null && `object`.driver_id != null && key == `object`.driver_id) {
                            ispresent = true
                        }
                    }
                    if (!ispresent) {
                        keysToRemove.add(key)
                    }
                }
                for (aKeysToRemove in keysToRemove) {
                    if (markers[aKeysToRemove] != null)markers[aKeysToRemove]?.remove()

                    markers.remove(aKeysToRemove)
                }
            }

            checkNearByDriverDistance(latitude,longitude)

            val builder: LatLngBounds.Builder = LatLngBounds.Builder()
            for (objDriver in driverList) {
                if (objDriver != null && latitude!=0.0 && longitude!=0.0) {
                    if (objDriver.driver_id != null) {
                        // d_lat and d_lng must be numeric text. The heading falls back to 0 when
                        // it is blank or the text null.
                        sydney=LatLng(objDriver.d_lat?.toDouble()!!, objDriver.d_lng?.toDouble()!!)

                        bearing = if (objDriver.d_degree != null && objDriver.d_degree !="" && objDriver.d_degree !="null"
                        ) objDriver.d_degree.toFloat() else 0.0f

                        builder.include(sydney)

                        // An existing marker is moved and turned, not recreated, so it keeps its
                        // icon.
                        if (markers.containsKey(objDriver.driver_id) && markers[objDriver.driver_id] != null) {
                            markers[objDriver.driver_id]?.position=sydney
                            markers[objDriver.driver_id]?.rotation=bearing
                        } else {
                            // A transparent placeholder icon is used until setDriversMarkerIcon
                            // sets the category icon.
                            markerThirdCar = mMap?.addMarker(
                                MarkerOptions().position(sydney).rotation(bearing).icon(
                                    BitmapDescriptorFactory.fromResource(R.drawable.transparent15x15)))
                            setDriversMarkerIcon(objDriver.category_id,markerThirdCar)
                            markerThirdCar?.setAnchor(0.5f,0.5f)
                            markers[objDriver.driver_id] = markerThirdCar!!
                        }
                    }
                }
            }

            // With iszoom and no route, the camera zooms to the device position.
            if (iszoom && viewModel.route==null){
                val latitude1 = this.latitude
                val longitude1 = this.longitude
                previousPosition = LatLng(latitude1, longitude1)
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(previousPosition, 16f))
            }

            try {
                if (markerPickup!=null) markerPickup?.remove()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.refresshDriverProgressbar.visibility= View.GONE
        binding.timerCircle.visibility= View.VISIBLE

    }

    /**
     * Loads the category's map icon when the category has one, otherwise uses the default car
     * icon.
     */
    private fun setDriversMarkerIcon(categoryId : String?,marker : Marker?,) {
        if (categoryId!=null && marker!=null){
            val category = viewModel.getCategoryById(categoryId)
            if (category!=null && category.cat_map_icon_path!=null)UtilsKt.loadUserImage(this,category.cat_map_icon_path,marker)
            else marker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_top_view))
        }else{
            marker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_top_view))
        }
    }

    /**
     * Finds the driver nearest to the point and shows an arrival time from it. A nearest distance
     * of 2.5 gives 2.5*60/15 = 10.0, shown as 10 minutes; 0.9 gives 3.6, which is raised to 5.
     * With no drivers, or a point at 0, a dash is shown.
     */
    private fun checkNearByDriverDistance(latitude : Double,longitude: Double) {

        try {
            if (driverList.size != 0 && latitude!=0.0 && longitude!=0.0) {
                var minimumSpeedDistance = Utils.distance(
                    latitude, longitude, driverList[0].d_lat?.toDouble()!!, driverList[0].d_lng?.toDouble()!!)
                    for (i in driverList.indices) {
                        val dDistance = Utils.distance(
                            latitude, longitude, driverList[i].d_lat?.toDouble()!!, driverList[i].d_lng?.toDouble()!!)
                        if (dDistance <= minimumSpeedDistance) {
                            minimumSpeedDistance = dDistance
                        }
                    }
                // Minutes to the nearest driver at 15 distance units per hour, shown as at least 5
                val min_speed_cal = minimumSpeedDistance * 60 / 15
                val array =
                    java.lang.String.valueOf(min_speed_cal).split(Regex("\\.")).dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                // Takes the integer part of the minutes from their decimal text, with a floor of
                // 5.
                val min = Math.max(array[0].toInt(), 5)
                binding.tvDurationText.text =
                    String.format(Locale.getDefault(), "%d %s - ", min, Localizer.getLocalizerString("k_17_s4_mins")
                    )

            } else {
                binding.tvDurationText.text = "-"

            }
        } catch (e: Exception) {

            System.out.print(e)
        }

    }

    /**
     * The trip-state callbacks from here on each lead to one alert or to a reset.
     */
    override fun onTripCancel() {
        updateOnCancel()
    }

    /**
     * A driver cancel shows the cancelled alert, whose OK resets the page.
     */
    override fun onTripDriverCancel(
        tripId: String,
        message: String,
        posButtonText: String,
        isCancelled: Boolean
    ) {
        showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_5_s14_trip_cancelled_by_driver"), Localizer.getLocalizerString("k_18_s4_Ok"), isCancelled = true)
    }

    /**
     * Expiry shows the busy-driver alert and, when asked to, marks the trip expired on the server.
     */
    override fun onTripExpired(tripId: String, callApiToUpdateStatus: Boolean) {
        showDriverNotFountAlert(tripId, callApiToUpdateStatus)
    }

    /**
     * An accepted trip shows the confirmed alert, whose OK opens route navigation.
     */
    override fun onTripOnGoing() {
        showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_r39_s3_taxi_cnfrmd"), Localizer.getLocalizerString("k_18_s4_otp_apply"))
    }

    /**
     * Completion shows an alert whose OK opens the fare screen.
     */
    override fun onTripCompleted(
        tripId: String,
        message: String,
        posButtonText: String,
        isCancelled: Boolean
    ) {
        showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_2_s14_trip_conplete"), Localizer.getLocalizerString("k_18_s4_Ok"), isCancelled = false, isCompleted = true)
    }

    override fun onClearTrip() {
        resetMainPage()
    }

    private fun checkEmergencyContact(userInfo: User?){
        val emergencyContact1 = userInfo?.emergency_contact_1
        var splitEm: String? = null
        if (userInfo!=null && emergencyContact1!=null && !emergencyContact1.equals("null",true)){
            val splitEmergencyContacts = emergencyContact1.split(Regex("\\|")).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (splitEmergencyContacts.isNotEmpty()) {
                splitEm = if (splitEmergencyContacts[0].trim { it <= ' ' }.isEmpty())
                    null
                else
                    splitEmergencyContacts[0]
            }
        }

        if (splitEm==null){
            val intent = Intent(this@MainScreenNewActivity, EmergencyContactsActivity::class.java)
            intent.putExtra("isFirstTime", true)
            startActivity(intent)
        }


    }

    /**
     * Shows the GPS error bar while GPS is off; tapping it opens the location settings.
     */
    override fun updatedGpsStatus(isGpsOn: Boolean) {
        super.updatedGpsStatus(isGpsOn)
        try {
            if (bindingSearchHeaderBinding.errorNoGps != null) {
                if (isGpsOn) bindingSearchHeaderBinding.errorNoGps.setVisibility(View.GONE)
                else bindingSearchHeaderBinding.errorNoGps.setVisibility(View.VISIBLE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun onGPSErrorClick() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(intent)
    }
    /**
     * Opens the system settings; nothing is done with the result.
     */
    fun onInternetErrorClick() {
        activityLauncher.launch(Intent(Settings.ACTION_SETTINGS)) { result ->
        }
    }

    private fun setTestPolyLine() {
        val path_string =
            "cmmmDki|vMZgAjAeAdAcAn@m@\\\\[n@k@hAcAn@m@z@w@d@c@i@cAsCmEoAmB_AmAsCiEaBiCcBeCmAqB}@mAe@m@gB_CiAoB_A_BaAyAwAsBc@o@sByC]g@{BcDsAoBe@s@_B_CuAqBw@oAy@qAkAiBoAmB_A}AcBaC_BaCeBiC}@sA{@qA}@uA{AcCeA{Ao@eAkBiCwA{AqBoBsA}AeBgBkAeAqAc@{BNk@FyC\\\\}@OSgCQgCQsBIiAYmEMsBOgCQiCSkCQgCcBaBiAHcDZaFd@iDX_DZy@F_Fb@iDZkDXiDXcALw@uAOwBGeA[{DkAgCiAsBqAuBaB[wBYiAO{Dk@gBYyBEyBEgB?}BCwCA{BAyBAmAA{BAwDAyBA{BAoBAqB?}@A_ECyBAiBCyBAgA?gE?cBCeA?iDE@aD@mD?q@@gE@oBBmCBcC@}B@gA@aD@aF?yA@mC?oC"
        val currentDecodedPoints = PolyUtil.decode(path_string)
        if (currentDecodedPoints.size >= 2) {
            mMap?.addMarker(
                MarkerOptions().position(
                    currentDecodedPoints[currentDecodedPoints.size - 1]
                )
                    .title("Test")
                    .icon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.marker_25
                        )
                    )
            )
        }
        val newPoly = PolylineOptions().geodesic(true)
            .color(resources.getColor(R.color.text_color_black_new))
            .width(8f)
            .zIndex(4f)
        newPoly.addAll(currentDecodedPoints)
        mMap?.addPolyline(newPoly)
    }

    override fun onAddNewStopClicked(position: Int) {}

    override fun onDirectionFinderStart() {}

    override fun onItemRemoved(position: Int) {}

    override fun onTripRequest() {}

    /**
     * Overridden with an empty body, so a title set on this activity has no effect.
     */
    override fun setTitle(title: CharSequence) {}

    /** The no-argument form is the one the system re-creates; the activity is always the one the dialog is shown in. */
    class NotificationDialog : DialogFragment() {
        /**
         * Looked up on each use, so it always refers to the activity the dialog is attached to.
         */
        private val mainScreenNewActivity get() = requireActivity() as MainScreenNewActivity


        /**
         * Makes the dialog full screen with a transparent background.
         */
        override fun onStart() {
            super.onStart()
            val dialog = dialog
            if (dialog != null && dialog.window != null) {
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                dialog.window!!.setLayout(width, height)
                dialog.window!!
                    .setBackgroundDrawable(ColorDrawable(this.resources.getColor(R.color.transparent)))
            }
        }

        /**
         * Clears the push flag, then shows the price field of the latest message and confirms
         * itself after 5 s. Confirming with any status dismisses the dialog, and for
         * delivery_receipt or one of the listed statuses it reloads that trip in the activity.
         * With no status, OK does nothing and the dialog stays.
         */
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
        ): View {
            val controller = Controller.getInstance()
            controller.isPush = false

            if (dialog!!.window != null) {
                val window = dialog!!.window
                window!!.attributes.windowAnimations = R.style.DialogAnimation
            }
            val dialogNotificationBinding: DialogNotificationBinding = DialogNotificationBinding.inflate(layoutInflater)
            val map: Map<String, String> = controller.getRemoteMessageData()
            val trip_id =  map["trip_id"]
            val trip_status = map["trip_status"]
            val  handler =  Handler()
            // Confirms the dialog on its own after five seconds
            val runnable =  Runnable {
                dialogNotificationBinding.notiDialogOk.performClick()
            }
            handler.postDelayed(runnable,5000)
            dialogNotificationBinding.notiDialogMessage.text = map["price"]
            dialogNotificationBinding.notiDialogOk.setOnClickListener {
                try {
                    // The delayed click is removed, so a manual tap isn't followed by a second
                    // automatic one.
                    handler.removeCallbacks(runnable);
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                if (trip_status != null) {
                    dialog?.dismiss()

                    // This list also accepts expired, which the broadcast receiver's list does
                    // not.
                    if (trip_status == "delivery_receipt") {
                        (mainScreenNewActivity as BaseBookingActivity).getTripById(trip_id!!)
                    } else if (trip_status == "accept" || trip_status == "arrive" || trip_status == "paid" || trip_status == "paid_cancel" || trip_status == "completed" || trip_status == "Cash" || trip_status.equals("begin", ignoreCase = true) || trip_status.equals("completed", ignoreCase = true) || trip_status.equals("expired", ignoreCase = true) || trip_status == "declined_payment") {
                        (mainScreenNewActivity as BaseBookingActivity).getTripById(trip_id!!)
                    }
                }

            }
            setDialogNotificationLocalizeData(dialogNotificationBinding)
            return dialogNotificationBinding.root;
        }
        private fun setDialogNotificationLocalizeData(dialogNotificationBinding: DialogNotificationBinding) {
            dialogNotificationBinding.tvDialogNotificationHeader.text =Localizer.getLocalizerString("k_r16_s6_message")
            dialogNotificationBinding.notiDialogOk.text =Localizer.getLocalizerString("k_18_s4_otp_apply")

        }

        companion object {

            /**
             * Creates a notification dialog; it acts on the activity it is shown in.
             */
            fun newInstance(): NotificationDialog = NotificationDialog()
        }
    }
    /** The no-argument form is the one the system re-creates; the city travels in the arguments. */
    class ActionSheetDialog() : DialogFragment() {
        constructor(city: City) : this() {
            // The city goes into the arguments, so the fragment can read it again after the system
            // re-creates it.
            arguments = Bundle().apply { putSerializable("city", city) }
        }

        private val activity get() = requireActivity() as MainScreenNewActivity
        private val city get() = requireArguments().getSerializable("city") as City
        private val controller: Controller = Controller.getInstance()
        private lateinit var fragActionsheetBinding: FragActionsheetBinding
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            fragActionsheetBinding = FragActionsheetBinding.inflate(inflater, container, false)
            handleView();
            return fragActionsheetBinding.root

        }

        /**
         * Each option shows when the city's pay-options text contains its keyword, and wallet also
         * needs the ewl check. Card opens the card picker, while cash and wallet set the mode
         * directly. A tap on the background or on cancel dismisses the sheet.
         */
        fun handleView() {
            val str_pay_options = city.city_pay_options
            if (WebService.check("ewl")) {
                if (str_pay_options.contains("wallet")) {
                    fragActionsheetBinding.actionWallet.visibility = View.VISIBLE
                } else {
                    fragActionsheetBinding.actionWallet.visibility = View.GONE
                }
            }else{
                fragActionsheetBinding.actionWallet.visibility = View.GONE
            }

            if (str_pay_options.contains("stripe")) {
                fragActionsheetBinding.actionCard.visibility = View.VISIBLE
            } else {
                fragActionsheetBinding.actionCard.visibility = View.GONE
            }
            if (str_pay_options.contains("cash")) {
                fragActionsheetBinding.actionCash.visibility = View.VISIBLE
            } else {
                fragActionsheetBinding.actionCash.setVisibility(View.GONE)
            }

            fragActionsheetBinding.actionCancel.setOnClickListener { v: View? -> dismiss() }
            fragActionsheetBinding.actionCash.setOnClickListener { v: View? ->
                dismiss()
                activity.setPayMode("Cash")
            }
            fragActionsheetBinding.actionWallet.setOnClickListener { v: View? ->
                dismiss()
                activity.setPayMode("Wallet")
            }
            fragActionsheetBinding.actionCard.setOnClickListener { v: View? ->
                dismiss()
                activity.setPaymentMethod()
            }
            fragActionsheetBinding.actionMainView.setOnClickListener(View.OnClickListener { v: View? -> dismiss() })
            setPayWithDialogLocalizeData()
        }
        private fun setPayWithDialogLocalizeData() {
            fragActionsheetBinding.actionSheetTitle.text = Localizer.getLocalizerString("k_r38_s9_pay_with")
            fragActionsheetBinding.actionCash.text = Localizer.getLocalizerString("k_r39_s9_cash")
            fragActionsheetBinding.actionCard.text = Localizer.getLocalizerString("k_r39_s9_card")
            fragActionsheetBinding.actionWallet.text = Localizer.getLocalizerString("k_r39_s9_wallet")
            fragActionsheetBinding.actionCancel.text = Localizer.getLocalizerString("k_30_s6_cancel_j")
        }
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // No frame and a translucent theme, so the sheet draws over the booking screen.
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
            isCancelable = true
        }

    }
}

// Java-style accessors this screen uses on the Kotlin view model and booking location.
private val BaseBookingViewModel.pickupLocation get() = getPickupLocation()
private val BaseBookingViewModel.filledDropLocation get() = getFilledDropLocation()
private val BaseBookingViewModel.durationMinutes get() = getDurationMinutes()
private val BaseBookingViewModel.distanceCoverKm get() = getDistanceCoverKm()
private val BaseBookingViewModel.encodedPoints get() = getEncodedPoints()
private val BookingViewModel.tripDate get() = getTripDate()
private fun BaseBookingViewModel.getCity() = city
private fun BaseBookingViewModel.getRoute() = route
private fun BaseBookingViewModel.isRideLater() = isRideLater
private fun BaseBookingViewModel.setRideLater(rideLater: Boolean) { isRideLater = rideLater }
private fun BaseBookingViewModel.isRideSharing() = isRideSharing
private fun BaseBookingViewModel.setAddressLat(lat: Double) { addressLat = lat }
private fun BaseBookingViewModel.setAddressLng(lng: Double) { addressLng = lng }
private fun BookingViewModel.getPickupLocationWithDetails() = pickupLocationWithDetails
private fun BookingViewModel.getBookingData() = bookingData
private fun BookingViewModel.getCreatedTrip() = createdTrip
private fun BookingViewModel.getCustomerDetails() = customerDetails
private fun BookingViewModel.setWaitingForActivityResult(waiting: Boolean) { isWaitingForActivityResult = waiting }
private fun BookingViewModel.setNearbyDriversApiInProgress(inProgress: Boolean) { isNearbyDriversApiInProgress = inProgress }
private val BookingLocation.latLng get() = getLatLng()
