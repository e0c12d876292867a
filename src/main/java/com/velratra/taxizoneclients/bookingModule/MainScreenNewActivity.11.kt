package com.velratra.taxizoneclients.bookingModule

import android.content.res.Resources
import android.graphics.Bitmap
import android.location.Location
import android.util.Log
import android.view.View
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.bookingModule.adapters.CategoriesRecyclerViewAdapter
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.CategoryActor
import com.velratra.taxizoneclients.model.EstimateFareModel
import com.velratra.taxizoneclients.model.mapHelper.BookingData
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.modules.walletNewModule.model.ExcDt
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.velratra.taxizoneclients.utils.UtilsKt
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Booking map screen; it receives map, camera-idle, route, stop and trip-state callbacks and keeps
 * its map position state in the fields below.
 */
class MainScreenNewActivity : BaseActivity(),
    OnMapReadyCallback,
    NotifyCarTypeChangeCallback,
    DirectionFinderNewListener,
    StopItemListener,
    TripStateChangeListener,
    GoogleMap.OnCameraIdleListener {

    lateinit var controller: Controller

    private var horizontalCategoriesAdapter: CategoriesRecyclerViewAdapter? = null
    private var verticalCategoriesAdapter: CategoriesRecyclerViewAdapter? = null

    private var mMap: GoogleMap? = null
    private var latitude = 0.0
    private var longitude = 0.0
    private var isNightMode = false
    private var isZoomSet = false
    private var lastCategoryDrivers: String = ""

    companion object {
        private val TAG = MainScreenNewActivity::class.java.simpleName
    }

    private var lastLoctionNearBy: Location? = null
    private var isLocationUdated = false

    /**
     * Puts the per-category fare estimates from one response onto both category lists, keyed by
     * each category's category_id, then refreshes each list once.
     */
    private fun setCategoriesEstimateModel(responseJson: JSONObject) {
        val city = getViewModel().getCity()
        val cityId = city?.cityId
        if (verticalCategoriesAdapter != null) {
            for (i in 0 until verticalCategoriesAdapter!!.categories.size) {
                var estimateFareModelNewObject: EstimateFareModel? = null
                try {
                    // getString throws JSONException when the response has no entry for this
                    // category; the estimate then stays null and replaces any previous estimate on
                    // the category.
                    val estimateJson = responseJson.getString((verticalCategoriesAdapter!!.categories[i] as CategoryActor).category_id)
                    estimateFareModelNewObject = Gson().fromJson(estimateJson, EstimateFareModel::class.java)
                } catch (ignored: JSONException) {
                }

                if (estimateFareModelNewObject != null) {
                    // The amount is converted with the rate for the selected city (cityId), but
                    // rCurr below is the logged-in user's city currency.
                    val newCurrenyVal = controller.getPriceAfterCurrencyRateApplied(estimateFareModelNewObject.tripPayAmount.toDouble(), cityId)

                    estimateFareModelNewObject.rCurr = controller.currencyPGUnit(controller.loggedUser.city_id)
                    estimateFareModelNewObject.riderAmt = "$newCurrenyVal"
                    estimateFareModelNewObject.currMultiplier = "${controller.getExchangeRate(cityId)}"

                    try {
                        val excDtJson = JSONObject()
                        // The "u_" keys describe the logged-in user's city; the unprefixed keys
                        // describe the selected city.
                        excDtJson.put("u_pg_currency", controller.currencyPGUnit(controller.loggedUser.city_id))
                        excDtJson.put("u_currency", controller.currencyUnit(controller.loggedUser.city_id))
                        excDtJson.put("u_city_id", controller.loggedUser.city_id)

                        excDtJson.put("pg_currency", controller.currencyPGUnit(cityId))
                        excDtJson.put("city_id", cityId)
                        excDtJson.put("currency", controller.currencyUnit(cityId))

                        excDtJson.put("exchange_rate", controller.getExchangeRate(cityId))
                        excDtJson.put("rider_amt", newCurrenyVal)

                        // ExcDt is built by serializing the JSONObject and parsing it with Gson;
                        // if this fails, the estimate keeps its converted amounts without excDt.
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

                    estimateFareModelNewObject.rCurr = controller.currencyPGUnit(controller.loggedUser.city_id)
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

    private fun getTripRoute() {
        // Without a created trip there is no trip_id to ask for, so no request is sent.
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
                    // The callback's first argument is parsed as the JSON response body.
                    val obj = JSONObject(responseCode.toString())
                    if (obj.has("response") && obj.get("response") is JSONArray) {
                        if (obj.getJSONArray("response").length() > 0) {
                            val messageObject = obj.getJSONArray("response").getJSONObject(0)
                            if (messageObject.has("trip_id")) {
                                // Route data is applied only when the response's trip_id matches
                                // the trip that was requested.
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

    override fun onMapReady(googleMap: GoogleMap) {
        this.mMap = googleMap

        setMapSettings()
        setMapStyle()

        // With no pickup chosen yet, categories are loaded for the initial camera target instead
        // of waiting for the first camera idle.
        if (getViewModel().getPickupLocation() == null && mMap != null) {
            getCurrentCityCategories(mMap!!.cameraPosition.target)
        }
        mMap?.setOnCameraIdleListener(this)
    }

    private fun setMapStyle() {
        var isSuccess = false
        if (mMap != null) {
            try {
                val styleId = if (isNightMode) R.raw.map_dark_style else R.raw.uberstyle
                // setMapStyle returns false when the style JSON fails to parse; a missing raw
                // resource throws NotFoundException. In both cases the map keeps its default
                // style.
                isSuccess = mMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(this@MainScreenNewActivity, styleId))
                Log.e(TAG, "Style parsing ${if (isSuccess) "Passed" else "Failed"}")
            } catch (e: Resources.NotFoundException) {
                Log.e(TAG, "Can't find style. Error: ", e)
            }
        }
    }

    private fun setMapSettings() {
        mMap?.uiSettings?.isMapToolbarEnabled = false
        mMap?.uiSettings?.isTiltGesturesEnabled = false

        mMap?.uiSettings?.isMyLocationButtonEnabled = false

        // The blue my-location layer needs location permission; the Maps SDK throws
        // SecurityException if it is enabled without it.
        if (!UtilsKt.hasLocationPermission(this)) {
            return
        }

        mMap?.isMyLocationEnabled = true
    }

    /**
     * On each camera stop, the address follows the camera target until a pickup exists, then it is
     * pinned to the pickup.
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
            // While no pickup is set, categories are reloaded on every camera stop.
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
                    // On the first idle lastLoctionNearBy is null, so the !! throws and the catch
                    // branch sets the address to the camera target, even when a pickup exists.
                    // Afterwards the stored user position is sent once the camera has moved at
                    // least 50 m, and only while isLocationUdated is false.
                    if ((lastLoctionNearBy!!.distanceTo(newLatLng) >= 50) && !isLocationUdated) {
                        isLocationUdated = true
                        // The activity's stored user position, not the camera target
                        val userLatitude = this@MainScreenNewActivity.latitude
                        val userLongitude = this@MainScreenNewActivity.longitude
                        // 0.0 coordinates are treated as "position not known yet".
                        if (getViewModel().getRoute() != null && userLatitude != 0.0 && userLongitude != 0.0) {
                            updateUserLatLng(userLatitude, userLongitude)
                        }
                    }
                } catch (e: Exception) {
                    getViewModel().setAddressLat(newLatitude)
                    getViewModel().setAddressLng(newLongitude)
                }

                // A copy is kept as the reference point for the next 50 m comparison.
                lastLoctionNearBy = Location(newLatLng)

                // A 0,0 target counts as no position; clearing isZoomSet lets the next real target
                // zoom in again.
                if (newLatitude != 0.0 && newLongitude != 0.0) {
                    if (!isZoomSet && getViewModel().getRoute() == null) {
                        // The first valid target without a route zooms to level 16 once; later
                        // idles leave the zoom alone.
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
                // Without a city there are no categories to match, so the driver markers are
                // cleared before drivers are requested again.
                getViewModel().setAddressLat(newLatitude)
                getViewModel().setAddressLng(newLongitude)
                clearDriverMarker()
                callNearbyDrivers(true)
            }
        }
    }

    private fun resetMap() {
        val pickupLocation = getViewModel().getPickupLocation()
        getBinding().picupButton.visibility = View.VISIBLE

        // Driver markers and the selected category are cleared before mMap.clear() removes all
        // remaining map objects.
        clearDriverMarker()
        lastCategoryDrivers = ""
        clearLastSelectedCategory()
        mMap?.clear()
        clearRouteAnimation(true)

        callNearbyDrivers(false)
        // The pickup takes priority; the stored position is used only when there is no route. If
        // neither has both coordinates above 0.0, the camera stays where it is.
        when {
            (pickupLocation != null && (pickupLocation.lat > 0.0 && pickupLocation.lng > 0.0)) -> {
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(pickupLocation.lat, pickupLocation.lng), 16f))
            }
            (getViewModel().getRoute() == null && latitude > 0.0 && longitude > 0.0) -> {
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

    private fun drawRouteOnMap(bookingData: BookingData) {
        // Nothing is drawn until the map is ready; the route zoom is applied after the markers and
        // the polyline.
        if (mMap != null) {
            addPickupMarker()
            addStopsMarkers()
            drawPolyLineAndAnimateCar(bookingData)
            setRouteZoomOnMap()
        }
    }

    // Draw the markers for the pickup point
    private fun addPickupMarker() {
        val pickupLocation = getViewModel().getFilledPickupLocation()
        pickupLocation?.let {
            // If the marker bitmap cannot be created, no pickup marker is added.
            val smallMarker: Bitmap? = createDrawableFromViewStopMarkers(this, null, R.drawable.ic_pick_location)
            smallMarker?.let {
                mMap?.addMarker(
                    MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(smallMarker)).title(pickupLocation.address).position(pickupLocation.latLng)
                )
            }
        }
    }

    // Draw the markers for the stops
    private fun addStopsMarkers() {
        // Stop labels are taken from index + 1, so the first stop gets the label at position 1;
        // the pickup has its own icon instead of a label.
        getViewModel().getStopsWithDrop().forEachIndexed { index, location ->
            val smallMarker: Bitmap? = createDrawableFromViewStopMarkers(this, UtilsKt.getAlphabetAtIndex(index + 1))
            smallMarker?.let {
                mMap?.addMarker(
                    MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(smallMarker)).title(location.address).position(location.latLng)
                )
            }
        }
    }
}
