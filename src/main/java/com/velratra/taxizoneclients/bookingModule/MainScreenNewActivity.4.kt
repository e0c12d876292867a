package com.velratra.taxizoneclients.bookingModule

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.legacy.app.ActionBarDrawerToggle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.adapters.NavDrawerListAdapter
import com.velratra.taxizoneclients.bookingModule.adapters.StopsViewListAdapter
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.bookingModule.viewModels.BaseBookingViewModel
import com.velratra.taxizoneclients.bookingModule.viewModels.BookingLocation
import com.velratra.taxizoneclients.databinding.LayoutTripTypesBinding
import com.velratra.taxizoneclients.databinding.MainScreenSearchHeaderNewBinding
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.Driver
import com.velratra.taxizoneclients.model.User
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.modules.newAuthModule.main.ProfileActivity
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.velratra.taxizoneclients.utils.ParseJson
import com.velratra.taxizoneclients.utils.Utils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng

class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback,
    NotifyCarTypeChangeCallback, DirectionFinderNewListener, StopItemListener, TripStateChangeListener,
    GoogleMap.OnCameraIdleListener {

    private var mDrawerToggle: ActionBarDrawerToggle? = null

    private var incompleteProfilePopupDialog: AlertDialog? = null

    private var notificationPopuDialog: DialogFragment? = null
    private var adapterNavDrawer: NavDrawerListAdapter? = null
    private var adapterBookingLocations: StopsViewListAdapter? = null

    private var sameLocationDialog: AlertDialog? = null


    private lateinit var bindingSearchHeaderBinding: MainScreenSearchHeaderNewBinding
    private lateinit var bindingLayoutTripTypes: LayoutTripTypesBinding

    private var driverList: MutableList<Driver> = ArrayList()


    private fun setupPickupDetails(pickupLocation: BookingLocation?) {
        // An explicit location takes precedence over the one already filled in the view model.
        val bookingLocation = pickupLocation ?: getViewModel().filledPickupLocation
        if (bookingLocation == null) {

            // With no pickup at all, the details view is hidden and the view model's address
            // details are cleared.
            binding.msaTvPickupSearchDetails.visibility = View.GONE
            getViewModel().setPickUpAddressDetails(null)
        } else {
            binding.msaTvPickupSearchDetails.visibility = View.VISIBLE
        }
    }

    private fun setStopsText () {
        // The label depends on whether more than one booking location exists.
        binding.msaTvAddStops.text =
            if (getViewModel().bookingLocationsSize > 1)
                Localizer.getLocalizerString("k_r25_s3_add_stops")
            else
                Localizer.getLocalizerString("k_r25_s3_add_edit_stops")
    }

    private fun showIncompleteProfilePopup() {
        // This skips showing a second copy while the dialog is visible.
        if (incompleteProfilePopupDialog != null && incompleteProfilePopupDialog!!.isShowing) {
            return
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
        builder.setMessage(Localizer.getLocalizerString("k_s4_ncmplt_prfl"))
        builder.setCancelable(false)
        // The dialog is not cancelable, so OK is the only way to dismiss it, and OK always opens
        // the profile screen.
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, which ->
            dialog.dismiss()
            val mainIntent= Intent(this, ProfileActivity::class.java)
            startActivity(mainIntent)
        }

        builder.setCancelable(false)
        incompleteProfilePopupDialog = builder.create()
        incompleteProfilePopupDialog?.show()
    }

    private fun getUserProfile() {

        if (isNetworkConnected) {
            return
        }
        showProgress()
        controller.getUserProfile { o, b, error ->

            hideProgress()
            if (b) {
                val user = User.parse(o.toString())
                if (user != null) {
                    // On a successful parse the user is saved first, so the profile refresh and
                    // drawer setup below read the new data.
                    controller.saveLoggedUser(user)
                    setUserProfile()
                    updateDeviceToken()
                    // Favourite drivers and the ride-later button are each gated by their own
                    // server flag.
                    if (WebService.check("efd")) {
                        getFavouriteDrivers()
                    }
                    manageLeftSlider()
                    binding.rideLater.visibility = if (WebService.check("rdl")) View.VISIBLE else View.GONE
                }
            }
        }
    }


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
        mDrawerToggle = ManageLeftSliderToggle(this, binding.drawerLayout)

        // Opens the drawer and hides the soft keyboard
        binding.drawicon.setOnClickListener { view ->
            binding.drawerLayout.openDrawer(binding.rv)
            binding.listSlidermenu.visibility = View.VISIBLE
            if (view != null) {
                val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
                val inputMethodManager = systemService  as InputMethodManager
                // The keyboard is hidden using the tapped view's window token.
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }


        // The toggle must be registered as the drawer listener to react to open and close events.
        binding.drawerLayout.setDrawerListener(mDrawerToggle)
    }

    private fun setUserProfile() {
        // Any failure here is only logged, so the remaining fields may be left unset.
        try {

            val loggedUser = controller.loggedUser
            if (loggedUser != null) {


                // The stored path can be the literal text "null" or empty. Both are treated as
                // having no image.
                if (loggedUser.uProfileImagePath != null && !loggedUser.uProfileImagePath.equals("null", ignoreCase = true) && !loggedUser.uProfileImagePath.equals("", ignoreCase = true)) {
                    // The stored value is a relative path appended to a fixed image base.
                    binding.sideMProfileMage.setImageURI("https://img.rideapp.example/originals/" + loggedUser.uProfileImagePath)
                }
                binding.ridername.text = loggedUser.getUName(false)
                binding.tvMobileNumber.text = Utils.getUserPhoneEmail(loggedUser)
                // The complete-profile prompt stays visible unless both phone and email are
                // present.
                bindingSearchHeaderBinding.tvCompleteProfile.visibility = if (!Utils.isNullOrEmpty(loggedUser.uPhone) && !Utils.isNullOrEmpty(loggedUser.uEmail)) View.GONE else View.VISIBLE

            }
        } catch (e: Exception) {
            Log.e(TAG, "setUserProfile: " + e.message, e)
        }

    }




    private fun populateRecyclerView() {
        // At least one placeholder location (0.0, 0.0, no details) is added, so the adapter always
        // has a row.
        if (getViewModel().isBookingLocationsEmpty) {
            (getViewModel() as BaseBookingViewModel).addBookingLocation(BookingLocation(0.0, 0.0, null, null))
        }
        adapterBookingLocations = StopsViewListAdapter(getViewModel() as BaseBookingViewModel, this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MainScreenNewActivity)
            adapter = adapterBookingLocations
        }
        binding.recyclerView.adapter = adapterBookingLocations
    }


    private fun setupApplyCoupon() {
        // An applied coupon is shown in the bold face, otherwise in the regular face.
        if (isPromoApplied) {
            binding.applyCoupon.text = Localizer.getLocalizerString("k_r25_s3_coupon_applied")
            val typeface = Typeface.createFromAsset(assets, "Karla-Bold.ttf")
            binding.applyCoupon.typeface = typeface
        } else {
            binding.applyCoupon.text = Localizer.getLocalizerString("k_r45_s3_apply_coupon")
            val typeface = Typeface.createFromAsset(assets, "Karla-Regular.ttf")
            binding.applyCoupon.typeface = typeface
        }
    }

    private fun setupTripTypes() {
        // A trip type needs both the server flag and the local feature preference.
        val isRentalEnable = WebService.check("er") && controller.pref.isFeatureEnabled("app_er")
        val isOutstationEnable = WebService.check("eos") && controller.pref.isFeatureEnabled("app_eos")

        // textView4 is shown only when neither trip type is available.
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

    fun getCurrentCityCategories(latLng: LatLng) {
        try {
            // Nothing changes unless constants are loaded and the city list exists. Otherwise the
            // previous city and driver markers stay as they were.
            if (controller.constantsList != null && controller.constantsList!!.size > 0 && controller.cities != null) {
                // The previous city is kept so the reload check below can compare ids after the
                // city is cleared.
                val currentCity = getViewModel().city
                getViewModel().city =null
                clearDriverMarker()

                val cities = controller.cities
                // City match rules. With several cities, the first whose geofence contains the
                // point wins, and none leaves the city null. A single city with a geofence must
                // contain the point. A single city without a geofence accepts any point.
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


                // A red-zone location overrides any city match and is treated as unserved.
                if (getViewModel().city != null) {
                    if (Utils.isInRedZone(latLng)) {
                        getViewModel().city = null
                    }
                }
                // With no served city, drivers are dropped, both "not available" views are shown
                // and the category list is emptied.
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
                        getCategories(getViewModel().city?.city_id!!)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "getCurrentCityCategories: " + e.message, e)
        }
    }

    private var isCallingGetTripByID = false
    private fun getPendingTrip() {
        if (controller.loggedUser == null) {
            return
        }
        // This flag stops overlapping pending-trip requests. It is cleared in the callback whether
        // or not the call succeeded.
        if (!isCallingGetTripByID) {
            isCallingGetTripByID = true
            val map: MutableMap<String, String> = HashMap()
            map["api_key"] = controller.loggedUser!!.apiKey
            map["user_id"] = controller.loggedUser!!.userId
            // Only one pending trip is requested, and only the first parsed entry is used.
            map["limit"] = "1"

            WebService.executeRequest(this, map, "https://api.rideapp.example/api/v1/tripapi/getpendingtrips?", false, { o, b, error ->

                isCallingGetTripByID = false
                if (b) {
                    val parseTripHistory = ParseJson.getTripHistory(o.toString(), controller.loggedUser!!.userId)

                    if (parseTripHistory != null && parseTripHistory.size > 0) {
                        val tripHistory = parseTripHistory[0]
                        // The trip is stored before it is processed, so processing sees it as
                        // current.
                        setTrip(tripHistory)
                        processTrip(tripHistory)
                    }
                }
            })
        }
    }

    private fun resetMainPage() {
        // The status timer is stopped and trip-related state cleared before the categories UI is
        // rebuilt from the booking data.
        stopTripStatusTimer()
        controller.clearDriverListNotificationSent()
        hideSearchingDriverPopup()
        clearPayMode()
        clearTip()
        showCategoriesLayout()
        manageUiAfterSearching(getViewModel().bookingData)
    }

    private fun updateOnCancel() {
        // Drivers are notified before the local screen is reset.
        controller.sendDriverPushNotificationToAllDriverAfterTripAccept()
        resetMainPage()
    }

    private fun checkForRunningTrip() {
        // A trip created in this session takes precedence over the trip id saved in preferences.
        if (getViewModel().createdTrip != null) {
            var tripid: String? = null
            if (getViewModel().createdTrip != null) {
                tripid = getViewModel().createdTrip!!.tripId
            }

            if (tripid != null) {
                // In push mode the trip is handled through the notification popup. Otherwise the
                // searching popup is shown and the trip is fetched by id.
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

    private fun showNotificationPopup() {
        // Any visible notification dialog is dismissed first, so a new one never stacks over it.
        if (notificationPopuDialog != null && notificationPopuDialog!!.isVisible) {
            notificationPopuDialog!!.dismiss()
        }

        val ft = supportFragmentManager.beginTransaction()
        notificationPopuDialog = NotificationDialog.newInstance(this)
        if (notificationPopuDialog != null) {
            notificationPopuDialog!!.show(ft, "dsads")
        }
    }

    private fun showSameLocationPopup() {

        // If the dialog is already showing, this returns early so repeated triggers never stack
        // dialogs.
        if (sameLocationDialog != null && sameLocationDialog!!.isShowing) {
            return
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_cnt_slct_sm_lctn"))
        builder.setCancelable(false)
        // The dialog is not cancelable, so OK is the only way out. OK always clears the drop
        // location.
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, which ->
            dialog.dismiss()
            getViewModel().clearDropLocation()
        }

        builder.setCancelable(false)
        sameLocationDialog = builder.create()

        sameLocationDialog?.show()

    }


    companion object {
        private val TAG: String = MainScreenNewActivity::class.java.simpleName
    }
}
