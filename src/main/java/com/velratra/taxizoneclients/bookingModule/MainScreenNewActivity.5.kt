package com.velratra.taxizoneclients.bookingModule

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.databinding.SeatsDetailsLayoutBinding
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.CategoryActor
import com.velratra.taxizoneclients.model.TripHistory
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import java.util.Calendar

class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback,
    NotifyCarTypeChangeCallback, DirectionFinderNewListener, StopItemListener, TripStateChangeListener,
    GoogleMap.OnCameraIdleListener {

    companion object {
        /**
         * Kept in the companion object, so every instance of this activity shares one value. It is
         * the key used to look up favourite drivers.
         */
        private var categorySt: String? = null
    }

    /**
     * Set to 1 while the confirm-booking layout is shown and back to 0 when it is hidden.
     */
    private var confirmFlag = 0

    private var rideSharingPopupDialog: AlertDialog? = null

    private var singleDateTimePicker: SingleDateAndTimePickerDialog? = null

    private var seatsDialog: androidx.appcompat.app.AlertDialog? = null

    private fun openSeatsDialog() {
        // Without a selected category there is no seat limit, so no dialog opens.
        val category = getSelectedCategory() ?: return

        // Stops a second seats dialog from stacking on one that is already open.
        if (seatsDialog != null && seatsDialog!!.isShowing)
            return
        val newBookingBinding = SeatsDetailsLayoutBinding.inflate(this.layoutInflater)

        val alertDialogBuilderSeats = androidx.appcompat.app.AlertDialog.Builder(this)

        val maxSize = category.cat_max_size
        if (newBookingBinding.enbSeats.number.toInt() > maxSize) {
            newBookingBinding.enbSeats.number = "1"
        } else {
            newBookingBinding.enbSeats.number = "" + viewModel.seats
        }
        // Seats are kept between 1 and the category's cat_max_size.
        newBookingBinding.enbSeats.setRange(1, maxSize)
        alertDialogBuilderSeats.setTitle(Localizer.getLocalizerString("k_r72_s3_num_seats"))
        alertDialogBuilderSeats.setView(newBookingBinding.root)

        alertDialogBuilderSeats.setPositiveButton(Localizer.getLocalizerString("k_23_s8_done")) { _, _ ->
            val etSeats = newBookingBinding.enbSeats.number
            // An empty or zero entry is rejected with a toast and viewModel.seats is left
            // unchanged.
            if (etSeats.trim().isNotEmpty() && etSeats.toInt() != 0) {
                viewModel.seats = etSeats.toInt()
                binding.btnRideSharingSeats.text = String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + viewModel.seats)
                binding.btnRideSharingSeats1.text = String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + viewModel.seats)
                // The seat count changes the fare and which drivers match, so the estimate is
                // refreshed with the current promo code and nearby drivers are reloaded.
                val selected = getSelectedCategory()
                fareEstimate(selected?.estimateFareModel?.promoCode)
                callNearbyDrivers(true)
            } else {
                Toast.makeText(this@MainScreenNewActivity, Localizer.getLocalizerString("k_75_s4_entr_num_seats"), Toast.LENGTH_SHORT).show()
            }
        }

        seatsDialog = alertDialogBuilderSeats.create()

        // Any exception here is ignored because the caps setting only affects how the button
        // looks.
        try {
            seatsDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false)
        } catch (ignore: Exception) {
        }

        seatsDialog!!.show()
    }

    private var dialogRSTDistExc: AlertDialog? = null

    private fun showRideSharingPopup() {
        if (rideSharingPopupDialog != null && rideSharingPopupDialog!!.isShowing) {
            return
        }

        val rideLaterBtnBuilder = AlertDialog.Builder(this)
        rideLaterBtnBuilder.setTitle(Localizer.getLocalizerString("k_s4_shre_valid_msg"))
        rideLaterBtnBuilder.setMessage(Localizer.getLocalizerString("k_s4_shre_cfm_msg"))
        // The dialog cannot be cancelled, so one of the two buttons must clear it.
        rideLaterBtnBuilder.setCancelable(false)

        rideLaterBtnBuilder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes")) { dialog, _ ->
            dialog.dismiss()
            // Agreeing to share makes the booking ride-now and drops any applied promo.
            viewModel.setRideLater(false)
            removePromo()
        }

        rideLaterBtnBuilder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no")) { dialog, _ ->
            dialog.dismiss()
            // Declining unticks the share box, so sharing is not left half-enabled.
            binding.cbShareRide.isChecked = false
        }

        rideLaterBtnBuilder.setCancelable(false)

        rideSharingPopupDialog = rideLaterBtnBuilder.create()
        rideSharingPopupDialog!!.show()

    }

    private fun showRideSharingTripDistExceeded() {
        if (dialogRSTDistExc != null && dialogRSTDistExc!!.isShowing) {
            return
        }

        val alertDialogBuilder = AlertDialog.Builder(this)

        // The dialog can only be closed with its OK button.
        alertDialogBuilder.setCancelable(false)

        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_r53_s3_rst_dis_exc"))

        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, _ ->
            dialog.dismiss()
        }

        dialogRSTDistExc = alertDialogBuilder.create()

        dialogRSTDistExc!!.show()
    }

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

        // The coupon button shows only when "epr" is on and either "eod" is on with a pickup set,
        // or pickup, drop and route are all present.
        if (WebService.check("epr") && ((WebService.check("eod") && viewModel.getPickupLocation() != null) || viewModel.isPickupAndDropAndRouteNotNull)) {
            binding.applyCoupon.visibility = View.VISIBLE
        } else {
            binding.applyCoupon.visibility = View.GONE
        }
    }

    private fun selectDateForRideLater() {
        if (singleDateTimePicker != null && singleDateTimePicker!!.isDisplaying) {
            return
        }

        // "daily_time" is read as whole minutes. parseInt throws if it is not numeric. For
        // example, 30 makes the earliest selectable time now plus 30 minutes.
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
                // This compares only against the current time, not against the daily_time minimum.
                // It catches a picker left open until the chosen time has already passed.
                if (date.time >= calendar.timeInMillis) {
                    viewModel.setScheduledDate(date)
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
        val isNetAvail = isNetworkConnected()

        val pickupLoc = viewModel.getPickupLocation()
        val dropLoc = viewModel.getFilledDropLocation()
        val isPickLocValid =
            pickupLoc != null && !Utils.isNullOrEmpty(pickupLoc.getAddress()) && pickupLoc.latLngNullable != null
        val isDropLocValid =
            dropLoc != null && !Utils.isNullOrEmpty(dropLoc.getAddress()) && dropLoc.latLngNullable != null

        // Checks run in order and the first failing one supplies the message.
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
            if (isDropLocValid) {
                // When there is a drop location, a route to it must already be available.
                if (!viewModel.routeAvailable()) {
                    errorMsg = Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc")
                    false
                } else {
                    // A category counts as selected only when it has a fare estimate with a
                    // non-empty, non-zero base fare.
                    if (category == null || category.getEstimateFareModel() == null || Utils.isNullOrEmptyOrZero(category.getEstimateFareModel()!!.tripBaseFare)) {
                        errorMsg = Localizer.getLocalizerString("k_17_s7_please_select_car_category")
                        false
                    } else {
                        if (viewModel.isRideLater() && viewModel.tripDate == null) {
                            errorMsg = Localizer.getLocalizerString("k_r53_s3_plz_sel_ride_time")
                            false
                        } else {
                            // Shared trips of 40 km or more are refused with a dialog instead of a
                            // toast. errorMsg stays empty on this path.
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

        // A toast appears only when a message was set, so the distance-exceeded path shows its
        // dialog alone.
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
        viewModel.setRideLater(rideLater)
        // A scheduled ride cannot also be shared.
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

    private fun processRideNow() {
        controller.clearDriverListNotificationSent()
        val selectedCategory = getSelectedCategory()

        val catRadius = controller.getConstantsValueForKey("driver_radius")
        // validateBookingDetails runs before this and has already required a selected category.
        // The category radius at the current time is used, falling back to the "driver_radius"
        // constant when it is empty or zero.
        val searchRadius = selectedCategory!!.getRadius(Calendar.getInstance().time)
        val radius = if (!Utils.isNullOrEmptyOrZero(searchRadius)) searchRadius else catRadius

        // Index 0 marks the first search step. The radius is saved so that the search after the
        // trip is created can reuse it.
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
        // If there are favourite drivers for categorySt, the user chooses among them. Otherwise
        // the same driver search as ride-now is used.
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
        // is_ride_later equal to "1" (any case) means a ride-later trip. Any other value means
        // ride-now.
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
            // For ride-now trips, the stored radius is reused unless the index is -1 or nothing is
            // stored. The index then advances by one per call, for example 0 becomes 1.
            searchRadius = if ((radiusIndex != -1) && !Utils.isNullOrEmpty(radiusJson)) {
                radiusJson
            } else {
                val radius = category.getRadius(Calendar.getInstance().time)
                if (!Utils.isNullOrEmptyOrZero(radius)) radius else catRadius
            }
            newIndex = radiusIndex + 1
        }
        // The index and radius are saved so the next call continues from this step.
        controller.pref!!.radiusIndex = newIndex
        controller.pref!!.radiusJson = searchRadius
        searchNearbyDriversForTripAfterTripCreated(newIndex, searchRadius!!, createdTrip)
    }

}
