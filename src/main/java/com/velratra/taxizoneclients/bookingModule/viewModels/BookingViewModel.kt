/*
 * Holds the booking screen's state: route data published to observers through LiveData, the seat
 * count, the scheduled date, pickup address details and the loaded category list. Route changes go
 * through updateBookingData, which stores the value and then posts it, so observers and the field
 * stay in step. Trip dates are turned into server-format GMT strings from either the scheduled
 * date or the current time. clearBookingInfo resets the base state, posts null booking data and
 * then adds a blank (0.0, 0.0) booking location.
 */
package com.velratra.taxizoneclients.bookingModule.viewModels

import androidx.lifecycle.MutableLiveData
import com.velratra.taxizoneclients.model.CategoryActor
import com.velratra.taxizoneclients.model.TripHistory
import com.velratra.taxizoneclients.model.mapHelper.BookingData
import com.velratra.taxizoneclients.utils.AppUtil
import com.velratra.taxizoneclients.utils.Utils
import java.util.ArrayList
import java.util.Date

class BookingViewModel : BaseBookingViewModel() {
    val bookingDataLiveData = MutableLiveData<BookingData?>(null)

    var customerDetails: String? = null
    var createdTrip: TripHistory? = null

    var bookingData: BookingData? = null

    var pickUpAddressDetails: String? = null

    private var seatCount = 1



    /**
     * Gives the stored count only when isRideSharing is true; otherwise it is always 1, so a value
     * set through setSeats has no effect on rides that are not shared.
     */
    val seats: Int
        get() = if (isRideSharing) {
            seatCount
        } else {
            1
        }

    fun setSeats(mSeats:Int = 1){
        seatCount = mSeats
    }

    var scheduledDate: Date? = null
    var refreshDrivers = false
    val catList: MutableList<CategoryActor> = ArrayList()
    var isAccepted: Boolean = false

    /**
     * A ride-later booking formats scheduledDate and gives null if the conversion throws; any
     * other ride uses the current time, with no try block around it.
     */
    fun getTripDate(): String? {
        return if (isRideLater) {
            try {
                AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate)
            } catch (e: Exception) {
                null
            }
        } else {
            AppUtil.getCurrentDateInGMTZeroInServerFormat()
        }
    }

    /**
     * Unlike getTripDate, this ignores isRideLater and always formats scheduledDate before
     * converting it to the local app format; any exception gives null.
     */
    val tripDateLocalFormat: String?
        get() = try {
            val date = AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate)
            Utils.convertServerDateToAppLocalDate(date)
        } catch (e: Exception) {
            null
        }

    /**
     * The polyline is changed on the existing object in place, which is then posted again so
     * observers redraw; if there is no booking data, null is posted.
     */
    fun updateBookingData(polyline: String) {
        if (bookingData != null) {
            bookingData!!.updatePolyline(polyline)
        }
        updateBookingData(bookingData)
    }

    fun updateBookingData(bookingData: BookingData?) {
        this.bookingData = bookingData
        // postValue can be called from any thread; if it is called several times before the main
        // thread dispatches, observers see only the last value.
        bookingDataLiveData.postValue(bookingData)
    }

    override fun clearBookingInfo() {
        super.clearBookingInfo()
        pickUpAddressDetails = null
        updateBookingData(null)
        // Happens after updateBookingData(null), so the blank location with zero coordinates and
        // null fields is added to state that has already been reset.
        addBookingLocation(BookingLocation(0.0, 0.0, null, null))
    }

    fun clearDropLocation() {
        val filledDropLocation = filledDropLocation
        if (filledDropLocation != null) {
            removeBookingLocation(filledDropLocation)
        }
    }

    val pickupLocationWithDetails: String
        get() = Utils.getFromLocationText(pickupLocation?.address?.trim { it <= ' ' } ?: "", pickUpAddressDetails)

    var icGettingTripStatus = false
    var nearbyDriverSecondsCount = 0
    var isNearbyDriversApiInProgress = false
    var isWaitingForActivityResult = false
    var isShowVerticalLayout = false

    /**
     * Linear scan with case-insensitive id match; the first match wins on duplicates, and the
     * result is null when nothing matches or the list is empty.
     */
    fun getCategoryById(categoryId: String): CategoryActor? {
        for (current in catList) {
            if (current.category_id.equals(categoryId, ignoreCase = true)) {
                return current
            }
        }
        return null
    }

}
