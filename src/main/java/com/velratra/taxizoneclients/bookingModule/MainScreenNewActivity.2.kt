package com.velratra.taxizoneclients.bookingModule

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
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.databinding.ActivityMainScreenNewBinding
import com.velratra.taxizoneclients.databinding.AlertPopupLayoutBinding
import com.velratra.taxizoneclients.databinding.LayoutTripTypesBinding
import com.velratra.taxizoneclients.databinding.MainScreenSearchHeaderNewBinding
import com.velratra.taxizoneclients.databinding.PickupDetailsLayoutBinding
import com.velratra.taxizoneclients.databinding.SomeoneElseDialogBinding
import com.velratra.taxizoneclients.grepixutils.DeviceTokenService
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.velratra.taxizoneclients.utils.Utils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import java.util.regex.Pattern
import org.json.JSONObject

class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback, NotifyCarTypeChangeCallback,
    DirectionFinderNewListener, StopItemListener, TripStateChangeListener, GoogleMap.OnCameraIdleListener {
    companion object {
        private val TAG = MainScreenNewActivity::class.java.simpleName
    }

    private lateinit var bindingSearchHeaderBinding: MainScreenSearchHeaderNewBinding
    private lateinit var bindingLayoutTripTypes: LayoutTripTypesBinding
    private var isNightMode: Boolean = false
    private var negaviteBalancePopup: AlertDialog? = null
    private var mapView: View? = null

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
        // The vertical layout is used only when both the server check and the stored feature flag
        // agree.
        viewModel.showVerticalLayout = WebService.check("enahv") && controller.pref.isFeatureEnabled("vrtcl_lyt_stl")
        setTripStateChangeListener(this)
        setupAllViews()
        populateRecyclerView()
        binding.msaTvPickupSearchDetails.setOnClickListener(View.OnClickListener {
            // Pickup details can only be edited once a pickup location exists. Otherwise the tap
            // does nothing.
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
                    // Blank or whitespace-only input keeps the previous details, so this dialog
                    // cannot clear them.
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
            bounds.top -= 100 // Increase top hit area
            bounds.left -= 100 // Increase left hit area
            bounds.bottom += 100 // Increase bottom hit area
            bounds.right += 100 // Increase right hit area
            view.touchDelegate = TouchDelegate(
                bounds,
                binding.drawicon
            )
        }

        // mapView is kept from the fragment. getMapAsync later calls onMapReady on this activity.
        if (mapFragment != null) {
            mapView = mapFragment.view
            mapFragment.getMapAsync(this)
        }
        binding.rvCategories.addOnItemTouchListener(getCategoryItemTouchListener(binding.rvCategories))
        binding.rvCategoriesHorizontal.addOnItemTouchListener(getCategoryItemTouchListener(binding.rvCategoriesHorizontal))
        binding.picupButton.text = Localizer.getLocalizerString("k_r18_s3_a1_ride_now")
        binding.picupButton.setVisibility(View.VISIBLE)
        binding.picupButton.setOnClickListener {
            // Booking needs a non-null phone and a non-empty email. Otherwise the
            // incomplete-profile popup is shown instead.
            if (controller.loggedUser.uPhone != null && !Utils.isNullOrEmpty(controller.loggedUser.uEmail)) {
                showBookingConfirmation(false)

            } else {
                showIncompleteProfilePopup()
            }
        }
        binding.rideLaout.setVisibility(View.VISIBLE)
        binding.rideLater.setOnClickListener(View.OnClickListener {
            // This is the same profile rule as Ride Now, applied before picking a date.
            if (controller.loggedUser.uPhone != null && !Utils.isNullOrEmpty(controller.loggedUser.uEmail)) {
                selectDateForRideLater()
            } else {
                showIncompleteProfilePopup()
            }
        })
        // A negative wallet blocks booking. The isShowing guard stops repeated taps from stacking
        // popups. Clearing the reference on OK, or finding it no longer showing, lets a fresh
        // popup be built on the next tap.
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
            // This clears any earlier passenger so that a "no" or "skip" books for the logged
            // user, not someone entered on a previous attempt.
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
                // "Yes" swaps the confirmation dialog for the passenger-details form.
                val dialog1 = Dialog(this)
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // The passenger dialog can only be closed through close, skip or a valid save,
                // never by back or an outside touch.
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
                    // The keyboard is forced open so the focused name field can be typed into
                    // straight away.
                    dialog1.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
                dialogBinding.passengerMobile.typeface = typeface
                dialogBinding.passengerMobile.hint =
                    Localizer.getLocalizerString("k_s3_passenger_phone")
                // The length filter caps typing at max_phone_length, so the upper bound in the
                // save check can only fail if the constant changes.
                val filterArray = arrayOfNulls<InputFilter>(1)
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
                    // Only a fully empty name is rejected. A name made of spaces still passes.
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
                        // Both keys are put above, so this is non-empty unless a put threw. In
                        // that case customerDetails stays null and the booking goes ahead without
                        // a passenger.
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
            // "No" means booking for the logged user, with customerDetails left null.
            dialogbinding.noBtn.setOnClickListener {
                dialog.dismiss()
                bookingConfirmation()
            }
            // The confirmation dialog can only be left through yes or no.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
        // Location errors are only printed, so a failed lookup leaves the camera where it is.
        binding.imgMyLocation.setOnClickListener { v: View? ->
            try {
                getMyLocation();
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
        setLocalizeData();
        // The push token is fetched on every creation and sent to the server. A failure is only
        // logged, and startup carries on.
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
        // Each emission clears the map first, so routes and markers from an earlier search do not
        // pile up.
        viewModel.bookingDataLiveData.observe(this, Observer {
            clearMap()
            manageUiAfterSearching(it)
            drawRouteOnMap(it)
        })
        // This runs last, once the views, map request and booking observer are all in place.
        checkForRunningTrip()
    }
}
