package com.velratra.taxizoneclients.bookingModule

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.bookingModule.viewModels.BookingLocation
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.Driver
import com.velratra.taxizoneclients.model.mapHelper.BookingData
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.model.mapHelper.RouteNew
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.CardModule.Data
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.PaymentMethodsActivity
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.velratra.taxizoneclients.utils.Timer
import com.velratra.taxizoneclients.utils.Utils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.SquareCap

class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback,
    NotifyCarTypeChangeCallback, DirectionFinderNewListener, StopItemListener, TripStateChangeListener,
    GoogleMap.OnCameraIdleListener {

    private var mMap: GoogleMap? = null
    private var timerRouteAnimation: Timer? = null

    lateinit var controller: Controller
    private var tipAmount: Float = 0F
    private var confirmFlag: Int = 0
    private var mPayMode: String = "Cash"

    private var mPaymentMethod: Data? = null
    private lateinit var driverList: List<Driver>


    private var alertDialog: AlertDialog? = null
    private var ishowingUpdateDailog = false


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
            // The grey line holds the full route and the black line is redrawn over it as a
            // growing prefix. For example, with 120 points at 50%, the first 60 points are drawn.
            // newPoints never exceeds size, so subList stays in bounds.
            valueAnimator.addUpdateListener { valueAnimator ->
                val points: List<LatLng> = mGreyPolyline.points
                val percentValue = valueAnimator.animatedValue as Int
                val size = points.size
                val newPoints = (size * (percentValue / 100.0f)).toInt()
                val p = points.subList(0, newPoints)
                mBlackPolyline.points = p
            }
            valueAnimator.start()

            // Replays the route animation on every timer tick
            timerRouteAnimation = Timer(3000) { valueAnimator.start() }
            // The first run was already started above; the timer only adds the later replays.
            startRouteAnimation()
        }
    }

    /*
    DirectionFinder Callbacks
     */
    override fun onDirectionFinderSuccess(route: RouteNew?, index: Int) {
        // A missing or unusable route shows a message and clears the booking, so no fare estimate
        // or pickup button follows.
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

    fun onDirectionFinderSuccess(route: RouteNew?) {
        viewModel.setRoute(route)
        viewModel.updateBookingData(route?.bookingData)
        // An existing adapter only has its estimates cleared. Categories are fetched only when
        // there is no adapter yet and a city is known. With neither, no categories are touched.
        if (categoryAdapter != null) {
            clearCategoryAdapterEstimateFareModel()
        } else if (viewModel.getCity() != null) {
            getCategories(viewModel.getCity()!!.cityId)
        }

        fareEstimate()
        binding.picupButton.visibility = View.VISIBLE
        if(this.selectedCategory != null){
            val distance = viewModel.distanceCoverKm
            val isRideSharingEnable = viewModel.isRideSharing && this.selectedCategory!!.is_share.equals("1", true)
            // A shared ride on a category with is_share "1" is refused at 40 km or more, and the
            // booking is cleared.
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
     * Passing false keeps the timer, so startRouteAnimation can restart it. Passing true drops it,
     * and later starts do nothing until a new route is drawn.
     */
    fun clearRouteAnimation(updateAsNull: Boolean) {
        timerRouteAnimation?.stop()
        if (updateAsNull) timerRouteAnimation = null
    }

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
            // Without a usable route, the view is fitted to the booking's own coordinates instead.
            for (latLng in bookingData.latLngs) {
                builder.include(latLng)
            }
        }

        mapCameraPositionMove(builder, 250)
    }

    /**
     * If the camera move throws, this retries after 500 ms with 50 less padding: 250, then 200,
     * then 150, and so on. LatLngBounds.Builder.build() throws when no point was included, and
     * that failure also lands here.
     */
    private fun mapCameraPositionMove(builder: LatLngBounds.Builder, padding: Int) {
        try {
            mMap?.apply {
                animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
            }
        } catch (e: Exception) {
            Handler(mainLooper).postDelayed({
                mapCameraPositionMove(builder, padding - 50)
            }, 500)
        }
    }

    //endregion

    fun callNearbyDrivers(refreshDrivers: Boolean) {
        viewModel.setRefreshDrivers(refreshDrivers)
        viewModel.setNearbyDriverSecondsCount(5)
    }

    private fun isNetworkConnected(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo == null
    }

    private fun setRideLaterButton() {
        // With no selected category, the button keeps its current visibility.
        if (this.selectedCategory == null) {
            return
        }

        // Ride-later is offered only when the "rdl" check passes and the category is not a shared
        // one.
        binding.rideLater.visibility =
            if (WebService.check("rdl") && !viewModel.isShare(this.selectedCategory)) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }



    /**
     * driverList is lateinit, so calling this before setDriverList throws
     * UninitializedPropertyAccessException.
     */
    fun getDriverList(): List<Driver> {
        return driverList
    }

    fun setDriverList(driverList: List<Driver>) {
        this.driverList = driverList
    }

    fun getAlertDialog(): AlertDialog? {
        return alertDialog
    }

    fun setAlertDialog(alertDialog: AlertDialog?) {
        this.alertDialog = alertDialog
    }

    private fun showAddTip(){
        binding.layoutAddTip.visibility = View.VISIBLE
        binding.btnAddRemoveTip.visibility = View.GONE
        binding.etTipAmount.isFocusable = true
        binding.etTipAmount.requestFocus()
        Utils.showKeyboard(this, binding.etTipAmount)
    }

    private fun hideAddTipLayout() {
        binding.btnAddRemoveTip.visibility = View.VISIBLE
        binding.layoutAddTip.visibility = View.GONE
        binding.etTipAmount.setText("")

        Utils.hideKeyboard(this, binding.etTipAmount)
    }

    private fun setTip(){
        // The amount is shown only for a positive tip with a known city, because the currency
        // comes from the city.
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

            // A blank value or "0" skips the check. A non-numeric value makes toInt throw, and the
            // empty catch then skips the dialog.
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

    fun showUpdateDialog() {
        // This flag stays true until one of the buttons is pressed.
        ishowingUpdateDailog = true
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"))
        builder.setCancelable(false)
        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now")) { dialog, which ->
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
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
     * Unlike showUpdateDialog, there is no negative button and the dialog cannot be cancelled, so
     * the only way out is the update button.
     */
    fun showUpdateDialogForceFully() {
        ishowingUpdateDailog = true
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"))
        builder.setCancelable(false)
        builder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now")) { dialog, which ->
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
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

    private fun hidePromoLayout() {
        binding.farePromoLayout.visibility = View.GONE
        // A confirmFlag of 1 returns to the confirm-booking layout. Any other value returns to the
        // ride layout.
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
     * This restores the coupon label and font, clears the entered code, and re-estimates the fare
     * without a promo code.
     */
    private fun removePromo() {
        binding.applyCoupon.text = Localizer.getLocalizerString("k_r45_s3_apply_coupon")
        val typefaceLa = Typeface.createFromAsset(assets, "Karla-Regular.ttf")
        binding.applyCoupon.typeface = typefaceLa
        showCategoriesLayout()
        binding.fareEtPromocode.setText(R.string.blank)
        fareEstimate()
    }

    fun fareApplyPromoCode(view: View?) {
        // An empty code shows a message and closes the promo layout without requesting an
        // estimate.
        if (binding.fareEtPromocode.text.toString().length == 0) {
            Toast.makeText(
                controller,
                Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"),
                Toast.LENGTH_SHORT
            ).show()
            hidePromoLayout()
            return
        }

        // This fails when nothing has focus. The exception is caught so the estimate below is
        // still requested.
        try {
            val inputManager: InputMethodManager? =
                this.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager!!.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        fareEstimate(binding.fareEtPromocode.text.toString())


    }

    private fun showPaymentOptions() {
        if (viewModel.getCity() != null) {
            // The sheet cannot be dismissed by tapping outside or pressing back. Without a city,
            // only a message is shown.
            val dialog = ActionSheetDialog(this, viewModel.getCity()!!)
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

    private fun setPaymentMethod() {
        val intent = Intent(this, PaymentMethodsActivity::class.java)
        intent.putExtra("isFromRide", true)
        // The pay mode changes only when the result carries a non-null "paymentMethodObj". A
        // cancelled or empty result keeps the current mode.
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

    private fun setPayMode(payMode: String, paymentMethod_: Data?) {
        var tempPayMode = payMode
        // A "Card" mode without a payment method falls back to "Cash", so mPayMode is never "Card"
        // while mPaymentMethod is null.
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

    fun clearPayMode() {
        mPayMode = "Cash"
        mPaymentMethod = null
        setPayMode("Cash")
    }

    /**
     * This yields "****" plus the last four digits, e.g. "****4242", or an empty string when no
     * card is attached.
     */
    private fun getPaymentMethodCardLast4(): String {
        if (mPaymentMethod != null && mPaymentMethod!!.card != null) {
            return String.format("****%s", mPaymentMethod!!.card.last4)
        }
        return ""
    }
}
