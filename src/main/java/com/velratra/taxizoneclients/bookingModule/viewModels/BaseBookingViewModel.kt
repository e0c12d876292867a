/*
 * Holds an ordered list of booking locations plus the current route and ride flags for the booking
 * screens. Position 0 is read as the pickup. "Filled" entries, meaning entries with a non-null
 * address, feed the drop, stops, waypoint and stops-JSON getters: the last filled entry is the
 * drop and the filled entries between first and last are the stops. postRouteUpdate stores the
 * route and posts it to routeLiveData. clearRoute only posts null, while clearBookingInfo nulls
 * the field and resets the flags. Duration and distance come from the route only when it reports
 * itself available, otherwise 0. The trailing extensions expose the fields in getter/setter form.
 */
package com.velratra.taxizoneclients.bookingModule.viewModels

import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velratra.taxizoneclients.model.CategoryActor
import com.velratra.taxizoneclients.model.City
import com.velratra.taxizoneclients.model.Driver
import com.velratra.taxizoneclients.model.mapHelper.RouteNew
import com.google.gson.Gson

open class BaseBookingViewModel : ViewModel() {

    var isZoomSet = false
    var route: RouteNew? = null
    var driverList: List<Driver> = ArrayList()

    var isLocationFirstTime: Boolean = true
    var isLocationUdated: Boolean = false
    var defaultRadius = "0"
    var prevLocation: Location? = null
    var city: City? =null


    /**
     * Ordered trip points; entries may be placeholders with a null address until filled.
     */
    val bookingLocations = mutableListOf<BookingLocation>()
    /**
     * Fed through postValue, so observers get the value later on the main thread; null means no
     * route to draw.
     */
    val routeLiveData = MutableLiveData<RouteNew?>()

    var isRideLater = false
    var isRideSharing = false
    var isItemLocationsChanged = false

    var addressLat = 0.0
    var addressLng = 0.0

    /**
     * The field is set before posting, so synchronous readers such as routeAvailable see the new
     * route at once.
     */
    fun postRouteUpdate(routeNew: RouteNew?) {
       route = routeNew
        routeLiveData.postValue(route)
    }

    /**
     * clearBookingInfo nulls the route field; clearRoute then notifies observers with null.
     */
    fun clearBookingInfoMap() {
        clearBookingInfo()
        clearRoute()
    }

    /**
     * Leaves the route field as it is, so routeAvailable still reflects the previous route unless
     * clearBookingInfo has run.
     */
    fun clearRoute() {
        routeLiveData.postValue(null)
    }

    fun getBookingLocationsList(): List<BookingLocation> {
        return bookingLocations
    }

    /**
     * The cast returns the same backing list, not a copy, so changes made through it alter
     * bookingLocations.
     */
    fun getBookingLocationsArrayList(): ArrayList<BookingLocation> {
        return bookingLocations as ArrayList<BookingLocation>
    }


    fun getBookingLocationsSize(): Int {
        return bookingLocations.size
    }

    fun isBookingLocationsEmpty(): Boolean {
        return bookingLocations.isEmpty()
    }

    fun isBookingLocationsNotEmpty(): Boolean {
        return bookingLocations.isNotEmpty()
    }

    /**
     * removeAt throws for an index outside 0 until size.
     */
    fun removeBookingLocation(index: Int) {
        bookingLocations.removeAt(index)
    }

    /**
     * Uses data-class equality on the constructor fields only and removes just the first match;
     * stop_id and hasError are ignored.
     */
    fun removeBookingLocation(bookingLocation: BookingLocation) {
        bookingLocations.remove(bookingLocation)
    }

    fun addBookingLocations(mBookingLocations: List<BookingLocation>) {
        bookingLocations.addAll(mBookingLocations)
    }

    /**
     * -1 means append; any other index goes to add(index, ...), which accepts 0..size and throws
     * beyond it.
     */
    fun addBookingLocation(bookingLocation: BookingLocation, index: Int = -1) {
        if (index != -1)
            bookingLocations.add(index, bookingLocation)
        else
            bookingLocations.add(bookingLocation)
    }

    /**
     * An entry with no address, or with either coordinate exactly 0.0, counts as unset and is
     * removed.
     */
    fun removeEmptyBookingLocations() {
        bookingLocations.removeAll { it.address == null || it.lat == 0.0 || it.lng == 0.0 }
    }
    open fun clearBookingLocations() {
        bookingLocations.clear()
    }

    /**
     * Only index 0 is checked; if it has no address this returns null even when later entries are
     * filled, unlike getFilledPickupLocation.
     */
    fun getPickupLocation(): BookingLocation? {
        if (isBookingLocationsNotEmpty()) {
            val bookingLocation = getBookingLocation(0)
            if (bookingLocation?.address != null) {
                return bookingLocation
            }
        }
        return null
    }

    /**
     * Returns the first entry with an address wherever it sits, or null when none has one.
     */
    fun getFilledPickupLocation(): BookingLocation? {
        getFilledBookingLocations().forEach {
            if (it.address != null)
                return it
        }
        return null
    }
    /**
     * Builds a new list in the original order; the entries themselves are shared, not copied.
     */
    fun getFilledBookingLocations(mBookingLocations: List<BookingLocation>): ArrayList<BookingLocation> {
        val list = arrayListOf<BookingLocation>()
        mBookingLocations.forEach {
            if (it.address != null) {
                list.add(it)
            }
        }
        return list
    }

    fun getFilledBookingLocations(): ArrayList<BookingLocation> {
        return getFilledBookingLocations(bookingLocations)
    }
    /**
     * Needs at least two filled entries so pickup and drop differ; e.g. [A, B with null address,
     * C] filters to [A, C] and returns C, while [A] alone returns null.
     */
    fun getFilledDropLocation(): BookingLocation? {
        val filledBookingLocations = getFilledBookingLocations()
        if(filledBookingLocations.size>1) {
        for (index in filledBookingLocations.size - 1 downTo 0) {
            val bookingLocation = filledBookingLocations[index]
            if (bookingLocation.address != null) {
                return bookingLocation
            }
        }}
        return null
    }

    /**
     * Only -1 and positions at or past size map to null.
     */
    fun getBookingLocation(position: Int): BookingLocation? {
        return if(position!=-1 && position < bookingLocations.size )
            bookingLocations[position]
        else null
    }


    /**
     * Joins filled points strictly between first and last as "via:lat,lng" with "|"; e.g. filled
     * [P, S1, S2, D] gives "via:S1lat,S1lng|via:S2lat,S2lng", and fewer than three filled points
     * give "".
     */
    fun getWaypoints(): String {
        val stringBuilder = StringBuilder("")
        val filledLocations = getFilledBookingLocations()
        if (filledLocations.size > 2) {
            for (index in 1 until filledLocations.size - 1) {
                val bookingLocation = filledLocations[index]
                if (bookingLocation.address != null) {

                    // The separator goes only between entries, so the string never starts with
                    // "|".
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("|")
                    }
                    stringBuilder.append("via:")
                    stringBuilder.append("${bookingLocation.lat},${bookingLocation.lng}")
                }
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Same middle range as getWaypoints, returned as objects; pickup and drop are excluded.
     */
    fun getStops(): List<BookingLocation> {
        val list = mutableListOf<BookingLocation>()

        val filledLocations = getFilledBookingLocations()

        if (filledLocations.size > 2)
            for (index in 1 until filledLocations.size - 1) {
                val bookingLocation = filledLocations[index]
                if (bookingLocation.address != null) {
                    list.add(bookingLocation)

                }
            }
        return list
    }


    /**
     * Everything after the first filled entry, so the last element is the drop; with zero or one
     * filled entries the range is empty.
     */
    fun getStopsWithDrop(): List<BookingLocation> {
        val list = mutableListOf<BookingLocation>()

        val filledLocations = getFilledBookingLocations()

        for (index in 1 until filledLocations.size) {
            val bookingLocation = filledLocations[index]
            if (bookingLocation.address != null) {
                list.add(bookingLocation)

            }
        }

        return list
    }

    /**
     * Writes stop_id onto the shared objects in bookingLocations, numbering them in order; e.g.
     * [S1, D] become stop_1 and stop_2. Returns null when there are no stops or serialization
     * throws.
     */
    fun getStopsWithDropJson(): String? {
        val stops = getStopsWithDrop()
        return if (stops.isNotEmpty())
            try {
                stops.forEachIndexed { index, bookingLocation ->
                    bookingLocation.stop_id = "stop_${index + 1}"
                }
                Gson().toJson(stops)
            } catch (e: Exception) {null}
        else null
    }



    fun routeAvailable() = route?.isRouteAvailable() ?: false

    fun getEncodedPoints() = route?.overview_polyline?.points

    /**
     * True only when sharing is on, the ride is not scheduled for later and the category's
     * is_share is exactly "1"; a null category gives false.
     */
    fun isShare(categoryActor: CategoryActor?) = isRideSharing &&!isRideLater && categoryActor?.is_share == "1"

    fun getDurationSeconds() = getDuration()?.durationSeconds ?: 0

    /**
     * Gating on routeAvailable makes the public duration and distance getters return 0 for a route
     * that reports itself unavailable.
     */
    private fun getDuration() = if (routeAvailable()) route?.duration else null

    fun getDurationMinutes() = getDuration()?.durationMinutes ?: 0

    private fun getDistance() = if (routeAvailable()) route?.distance else null

    fun getDistanceCoverMeter() = getDistance()?.distanceInMeter ?: 0

    fun getDistanceCoverKm(): Double =getDistance()?.distanceInKm ?: 0.0


    fun isPickupAndDropAndRouteNotNull(): Boolean {
        return getPickupLocation() != null && getFilledDropLocation() != null && routeAvailable()
    }

    /**
     * The exact negation of isPickupAndDropAndRouteNotNull.
     */
    fun isPickupOrDropOrRouteNull(): Boolean {
        return getPickupLocation() == null || getFilledDropLocation() == null || !routeAvailable()
    }

    fun isRideSharingValue() = if (isRideSharing) "1" else "0"

    /**
     * Leaves city, driverList, the location fields, addressLat/addressLng and
     * isItemLocationsChanged untouched, and posts nothing; clearBookingInfoMap adds the null post.
     */
    open fun clearBookingInfo() {
        clearBookingLocations()
        route = null
        isRideLater = false
        isRideSharing = false
    }


}

// Accessors in the getter/setter form some Kotlin callers use.
fun BaseBookingViewModel.getRouteLiveData() = routeLiveData
fun BaseBookingViewModel.getRoute() = route
fun BaseBookingViewModel.isRideLater() = isRideLater
fun BaseBookingViewModel.getCity() = city
fun BaseBookingViewModel.setCity(value: City?) { city = value }
fun BaseBookingViewModel.isZoomSet() = isZoomSet
fun BaseBookingViewModel.setZoomSet(value: Boolean) { isZoomSet = value }
/**
 * The cast returns the same list object and only succeeds while driverList holds a MutableList, as
 * the initial ArrayList does.
 */
fun BaseBookingViewModel.getDriverList() = driverList as MutableList<Driver>
fun BaseBookingViewModel.isLocationFirstTime() = isLocationFirstTime
fun BaseBookingViewModel.setLocationFirstTime(value: Boolean) { isLocationFirstTime = value }
fun BaseBookingViewModel.getPrevLocation() = prevLocation
fun BaseBookingViewModel.setPrevLocation(value: Location?) { prevLocation = value }
fun BaseBookingViewModel.isLocationUdated() = isLocationUdated
fun BaseBookingViewModel.setLocationUdated(value: Boolean) { isLocationUdated = value }
fun BaseBookingViewModel.isItemLocationsChanged() = isItemLocationsChanged
fun BaseBookingViewModel.setItemLocationsChanged(value: Boolean) { isItemLocationsChanged = value }
/**
 * Each read recomputes; e.g. filledDropLocation re-filters the whole list every time.
 */
val BaseBookingViewModel.bookingLocationsList get() = getBookingLocationsList()
val BaseBookingViewModel.bookingLocationsSize get() = getBookingLocationsSize()
val BaseBookingViewModel.pickupLocation get() = getPickupLocation()
val BaseBookingViewModel.filledDropLocation get() = getFilledDropLocation()
val BaseBookingViewModel.durationMinutes get() = getDurationMinutes()
