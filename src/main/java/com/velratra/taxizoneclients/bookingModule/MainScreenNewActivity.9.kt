package com.velratra.taxizoneclients.bookingModule

import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.view.View
import androidx.legacy.app.ActionBarDrawerToggle
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.activities.EmergencyContactsActivity
import com.velratra.taxizoneclients.activities.FareInfoActivity
import com.velratra.taxizoneclients.activities.LanguageSelectionActivity
import com.velratra.taxizoneclients.activities.TripHistoryActivity
import com.velratra.taxizoneclients.activities.WebPageActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.bookingModule.adapters.StopsViewListAdapter
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.NavDrawerItem
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.model.mapHelper.RouteNew
import com.velratra.taxizoneclients.modules.aboutModule.AboutActivity
import com.velratra.taxizoneclients.modules.appSettingsModule.AppAppearanceActivity
import com.velratra.taxizoneclients.modules.appSettingsModule.AppSettingsActivity
import com.velratra.taxizoneclients.modules.appSettingsModule.AppThemeActivity
import com.velratra.taxizoneclients.modules.favDriverModule.FavouriteDriversActivity
import com.velratra.taxizoneclients.modules.legalModule.LegalActivity
import com.velratra.taxizoneclients.modules.notificationsModule.NotificationActivity
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule.Data
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.PaymentMethodsActivity
import com.velratra.taxizoneclients.modules.recurringModule.PassengersActivity
import com.velratra.taxizoneclients.modules.referralModule.ReferEarnActivity
import com.velratra.taxizoneclients.modules.walletNewModule.WalletActivityNew
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback, NotifyCarTypeChangeCallback,
    DirectionFinderNewListener, StopItemListener, TripStateChangeListener,
    GoogleMap.OnCameraIdleListener {
    private var adapterBookingLocations: StopsViewListAdapter? = null
    private var latitude = 0.0
    private var longitude = 0.0
    private var mMap: GoogleMap? = null
    private var mPaymentMethod: Data? = null
    private var flag = 1
    private var mPayMode: String = "Cash"
    private var isLocationFirstTime: Boolean = true
    private var timeForSkipSameLocation = 40
    private var prevLocation: Location? = null

    companion object {
        /**
         * This is held in the companion object, so it is shared by every instance of this
         * activity, not kept per screen.
         */
        private var categorySt: String? = null
    }

    override fun notifyCarTypeChange(position: Int) {
        val defaultRadius = controller.getConstantsValueForKey("driver_radius")
        val selectedCategory = getSelectedCategory()
        // "0" stands in when no category is selected.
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
            // The radius is a comma-separated list and only the first entry is used. For example,
            // "5,10,15" gives "5". Trailing empty pieces are dropped, so "5," gives ["5"], and ""
            // gives an empty list, which falls back to the default.
            val radiusList = radiusString.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            getViewModel().setDefaultRadius(if (radiusList.isNotEmpty()) radiusList[0] else defaultRadius)
        }
        if (selectedCategory != null && selectedCategory.is_share == "1" && WebService.check("rds")) {
            binding.layoutRideSharing.visibility = View.VISIBLE
            // The seat pickers follow the share checkbox and are only shown while ride sharing is
            // available for this category.
            binding.layoutSeats.visibility = if (binding.cbShareRide.isChecked) View.VISIBLE else View.GONE
            binding.layoutSeats1.visibility = if (binding.cbShareRide.isChecked) View.VISIBLE else View.GONE

            val seats = getViewModel().seats
            // toInt throws if cat_max_size is not a plain integer string.
            val maxSize = selectedCategory.cat_max_size.toInt()

            // Seats above the new category's limit are clamped. For example, 4 seats with a max of
            // 2 become 2. The stored estimate is cleared first so the old seat count's fare is not
            // reused.
            if (seats > maxSize) {
                selectedCategory.estimateFareModel = null
                getViewModel().seats = maxSize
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

        // Pay mode is reapplied after every category change so the payment view matches the new
        // selection.
        setPayMode(mPayMode, mPaymentMethod)

        showCategoriesLayout()
        clearDriverMarker()
        setRideLaterButton()
        callNearbyDrivers(false)
        notifyCategoryAdapterDataSetChanged()
    }

    /**
     * Ids without a branch do nothing, but the drawer is still closed below for every id.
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
                // The screen is only left when no trip has been created. If this is the task root,
                // the home screen is started on a cleared task so the app does not close.
                // Otherwise the activity just finishes.
                if (createdTrip == null || createdTrip.tripId == null) {
                    getViewModel().clearBookingInfo()
                    if (isTaskRoot) {
                        val startMain = Intent(this, Utils.getHomeScreenActivityClass())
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
                // On return, the layout style is read again because the appearance screen may have
                // changed the vertical-layout preference.
                activityLauncher.launch(intent) {
                    getViewModel().showVerticalLayout = WebService.check("enahv") && controller.pref.isFeatureEnabled("vrtcl_lyt_stl")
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

    private var mDrawerToggle: ActionBarDrawerToggle? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This forwards the change so the drawer toggle's indicator stays in sync after rotation.
        mDrawerToggle?.onConfigurationChanged(newConfig)
    }

    private fun openMainScreenMapPage() {
        val mainScreenMapIntent = Intent(this, MainScreenMapActivity::class.java)
        mainScreenMapIntent.putExtra("bookingLocations", getViewModel().bookingLocationsArrayList)
        mainScreenMapIntent.putExtra(
            "route",
            getViewModel().route
        )
        activityLauncher.launch(mainScreenMapIntent) {
            it.data?.let { data ->
                if (data.hasExtra("bookingLocations")) {
                    getViewModel().clearBookingLocations()
                    // The old stops and map overlays are cleared before the returned list is
                    // added, so stale markers are not kept.
                    clearMap()
                    // Both casts are safe. A missing or wrong-typed route gives null, and a
                    // missing list gives an empty one.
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
     * Throttles location uploads. A fix within 15 metres of the stored anchor is skipped, but the
     * counter drops by one each time, so after 41 skipped fixes in a row (40 down to -1) one is
     * let through and the counter resets. The anchor moves only when a fix is sent, so slow drift
     * still adds up against it.
     */
    private fun isCanMakeApiCall(myCurrentLocation: Location): Boolean {
        if (prevLocation == null) {
            prevLocation = myCurrentLocation
            return true
        }
        // distanceTo returns metres, so 15 here means 15 metres.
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

    override fun onLocationChanged(location: Location) {
        mCurrentLocation = location
        if (mCurrentLocation != null) {
            mLastUpdateTime = DateFormat.getTimeInstance().format(Date())
            latitude = location.latitude
            longitude = location.longitude
            // The camera is only moved here while no route is on screen, so a drawn route keeps
            // its framing.
            if (getViewModel().route == null) {
                val mMyLatLong = LatLng(latitude, longitude)
                if (mMap != null) {
                    if (isLocationFirstTime) {
                        // This is cleared before the permission check. Without permission the
                        // camera is centred once, and the city and address lookups below do not
                        // run on later fixes.
                        isLocationFirstTime = false
                        mMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                mMyLatLong,
                                16f
                            )
                        )
                        if (!UtilsKt.hasLocationPermission(this))
                            return
                        // flag guards the lookups so city categories and the pickup address are
                        // requested at most once per activity instance.
                        if (flag == 1) {
                            if (getViewModel().city == null) {
                                getCurrentCityCategories(LatLng(latitude, longitude))
                            }
                            // A pickup the user has already filled in is not overwritten with the
                            // device address.
                            if (getViewModel().filledBookingLocations.isEmpty()) {
                                CurrentLocation(latitude, longitude)
                            }
                            flag = 2
                        }
                        mMap?.isMyLocationEnabled = true
                    }
                }
            }

            // A fix with latitude exactly 0.0 is never uploaded, even if the throttle allows it.
            if (isCanMakeApiCall(location) && location.latitude != 0.0) {
                updateUserLatLng(location.latitude, location.longitude)
            }
        }
    }

    fun CurrentLocation(latitude: Double, longitude: Double) {
        fetchAddress(latitude, longitude, true, "Your location")
    }
}
