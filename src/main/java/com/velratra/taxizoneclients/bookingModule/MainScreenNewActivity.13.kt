package com.velratra.taxizoneclients.bookingModule

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.activities.EmergencyContactsActivity
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.bookingModule.viewModels.BookingLocation
import com.velratra.taxizoneclients.databinding.ActivityMainScreenNewBinding
import com.velratra.taxizoneclients.databinding.MainScreenSearchHeaderNewBinding
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.Driver
import com.velratra.taxizoneclients.model.User
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.velratra.taxizoneclients.utils.Timer
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.ArrayList
import java.util.Locale

class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback, NotifyCarTypeChangeCallback,
    DirectionFinderNewListener,StopItemListener,TripStateChangeListener, GoogleMap.OnCameraIdleListener {
    lateinit var binding: ActivityMainScreenNewBinding
    private lateinit var bindingSearchHeaderBinding : MainScreenSearchHeaderNewBinding
    private var latitude = 0.0
    private var longitude=0.0
    private var mMap: GoogleMap? = null
    private var markerPickup:Marker?=null
    private var lastCategoryDrivers : String?= ""
    private val markers: MutableMap<String,Marker?> = HashMap()
    private lateinit var timerNearbyDrivers : Timer
    private lateinit var driverList : List<Driver>

    /**
     * Cancelling the queued request as well keeps a late response from redrawing drivers after
     * polling has stopped.
     */
    private fun stopNearbyDrivers(){
        timerNearbyDrivers.stop()
        cancelNearByDriverApiCall()
    }

    private fun startNearbyDrivers(){
        timerNearbyDrivers.start()
    }

    internal fun callDriverApi(category: String,iszooom : Boolean,latitude : Double,longitude: Double) {
        // Without a city or a logged-in user no request is made and the progress indicator is not
        // shown.
        if (viewModel.city != null && controller.loggedUser != null) {
            binding.refresshDriverProgressbar.visibility= View.VISIBLE
            binding.timerCircle.visibility= View.GONE
            val user = controller.loggedUser
            val postDatas = HashMap<String,Any>()
            postDatas["api_key"] =user.apiKey
            postDatas["city_id"] =viewModel.city!!.city_id
            postDatas["lat"] =""+latitude
            postDatas["lng"] =""+longitude
            postDatas["miles"] =viewModel.defaultRadius
            postDatas["is_share"] =if (viewModel.isRideSharing) "1" else "0"
            postDatas["seats"] =""+viewModel.seats
            viewModel.setNearbyDriversApiInProgress(true)
            // The "NearByDrivers" tag is what cancelNearByDriverApiCall uses to cancel this
            // request.
            WebService.executeRequest(
                this, postDatas, "https://api.ridebooking.example/api/v1/driverapi/getnearbydriverlistsver1", false,
                "NearByDrivers") { jsonArray, isSuccess, error ->
                hideProgress()
                viewModel.setNearbyDriversApiInProgress(false)
                // On failure driverList and the markers keep their previous state.
                if (isSuccess){
                        driverList = Driver.parseResponseModelList(jsonArray.toString(),Driver::class.java)
                        // Once a pickup is chosen, drivers are measured and drawn relative to it
                        // rather than to the coordinates passed in.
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

    fun clearDriverMarker() {
        if (markers == null) {
            return
        }

        // A failing remove is ignored so the rest are still removed, and the map is then emptied.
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
            // The whole map and the booking data are only cleared when no route is drawn, so an
            // active route survives an empty driver list.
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

            // An empty or "0" category leaves the previous availability text unchanged.
            if (category != null && category != "" && category != "0") {
                binding.locationMarkerHad.setText(
                    Localizer.getLocalizerString(
                        "k_r59_s3_veh_avail"
                    )
                )
            }
            // A category change drops every marker. Otherwise only drivers missing from the new
            // list lose theirs, so the remaining ones move in place instead of flickering.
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
                // A 0.0 latitude or longitude is treated as an unknown position, so no driver
                // markers are drawn or moved.
                if (objDriver != null && latitude!=0.0 && longitude!=0.0) {
                    if (objDriver.driver_id != null) {
                        sydney=LatLng(objDriver.d_lat?.toDouble()!!, objDriver.d_lng?.toDouble()!!)

                        // Empty, missing or the literal "null" headings fall back to 0 degrees.
                        bearing = if (objDriver.d_degree != null && objDriver.d_degree !="" && objDriver.d_degree !="null"
                        ) objDriver.d_degree.toFloat() else 0.0f

                        builder.include(sydney)

                        if (markers.containsKey(objDriver.driver_id) && markers[objDriver.driver_id] != null) {
                            markers[objDriver.driver_id]?.position=sydney
                            markers[objDriver.driver_id]?.rotation=bearing
                        } else {
                            // The marker starts with a transparent icon, which the category icon
                            // then replaces, possibly after an image load.
                            markerThirdCar = mMap?.addMarker(
                                MarkerOptions().position(sydney).rotation(bearing).icon(
                                    BitmapDescriptorFactory.fromResource(R.drawable.transparent15x15)))
                            setDriversMarkerIcon(objDriver.category_id,markerThirdCar)
                            // Centring the anchor makes the car rotate about its middle and sit on
                            // the driver's point.
                            markerThirdCar?.setAnchor(0.5f,0.5f)
                            markers[objDriver.driver_id] = markerThirdCar!!
                        }
                    }
                }
            }

            // Zooms to this activity's stored position, not to the coordinates passed in.
            if (iszoom && viewModel.route==null){
                val latitude1 = this.latitude
                val longitude1 = this.longitude
                previousPosition = LatLng(latitude1, longitude1)
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(previousPosition, 16f))
            }

            try {
                // The pickup marker is removed whenever drivers are found.
                if (markerPickup!=null) markerPickup?.remove()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.refresshDriverProgressbar.visibility= View.GONE
        binding.timerCircle.visibility= View.VISIBLE

    }

    /**
     * Falls back to the generic car icon when the driver has no category or the category has no
     * map icon path.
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

    private fun checkNearByDriverDistance(latitude : Double,longitude: Double) {

        try {
            // With no drivers or an unknown (0,0) position the label shows "-" instead of a time.
            if (driverList.size != 0 && latitude!=0.0 && longitude!=0.0) {
                // Starts from the first driver and keeps the smallest distance to the given point,
                // so the label reflects the closest driver, not the list order.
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
                // Only the integer part of the decimal string is kept and then raised to 5; e.g.
                // 2.5 gives 10.0, so "10 mins", while 0.8 gives 3.2, so "5 mins".
                val array =
                    java.lang.String.valueOf(min_speed_cal).split(Regex("\\.")).dropLastWhile { it.isEmpty() }
                        .toTypedArray()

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

    override fun onTripCancel() {
        updateOnCancel()
    }

    override fun onTripDriverCancel(
        tripId: String,
        message: String,
        posButtonText: String,
        isCancelled: Boolean
    ) {
        // The passed message and button text are ignored in favour of localized strings.
        showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_5_s14_trip_cancelled_by_driver"), Localizer.getLocalizerString("k_18_s4_Ok"), isCancelled = true)
    }

    override fun onTripExpired(tripId: String, callApiToUpdateStatus: Boolean) {
        showDriverNotFountAlert(tripId, callApiToUpdateStatus)
    }

    override fun onTripOnGoing() {
        showDriverAcceptedRequestFountAlert(Localizer.getLocalizerString("k_r39_s3_taxi_cnfrmd"), Localizer.getLocalizerString("k_18_s4_otp_apply"))
    }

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
        // The contact is stored as "|"-separated fields. It counts as missing when absent, when it
        // is "null" in any case, or when its first field is blank; e.g. "|x" opens the contacts
        // screen.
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
            // isFirstTime is passed so the contacts screen can treat this as the first setup.
            val intent = Intent(this@MainScreenNewActivity, EmergencyContactsActivity::class.java)
            intent.putExtra("isFirstTime", true)
            startActivity(intent)
        }


    }

    override fun updatedGpsStatus(isGpsOn: Boolean) {
        // The base handling runs before the GPS error banner is toggled.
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
    fun onInternetErrorClick() {
        activityLauncher.launch(Intent(Settings.ACTION_SETTINGS)) { result ->
        }
    }


}
