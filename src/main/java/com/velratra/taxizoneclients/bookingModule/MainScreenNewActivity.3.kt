package com.velratra.taxizoneclients.bookingModule

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.databinding.LayoutTripTypesBinding
import com.velratra.taxizoneclients.databinding.MainScreenSearchHeaderNewBinding
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.modules.newAuthModule.main.ProfileActivity
import com.velratra.taxizoneclients.modules.rentalOutstationModule.TripBookingOutstationActivity
import com.velratra.taxizoneclients.modules.rentalOutstationModule.TripBookingRentalActivity
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.velratra.taxizoneclients.utils.Utils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Locale

// This file shows part 3 of 14 of the MainScreenNewActivity class. This part sets up the
// click listeners and the text of the main booking screen, and localises its labels.
// Members used here, declared in other parts:
//   val binding: ActivityMainScreenNewBinding
//   private fun setupPickupDetails(pickupLocation: BookingLocation? = null)
//   private fun setupTripTypes()
//   private fun openSeatsDialog()
//   private fun showRideSharingPopup()
//   fun fareEstimate(s: String? = null)
//   fun onCancelTrip()
//   private fun openMainScreenMapPage()
//   private val selectedCategory: CategoryActor?
//   fun callNearbyDrivers(refreshDrivers: Boolean)
//   private fun showAddTip()
//   private fun hideAddTipLayout()
//   private fun setTip()
//   fun clearTip()
//   private fun showPromoLayout()
//   fun fareApplyPromoCode(view: View)
//   private fun showPaymentOptions()
//   fun onGPSErrorClick()
//   fun onInternetErrorClick()
class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback, NotifyCarTypeChangeCallback,
    DirectionFinderNewListener, StopItemListener, TripStateChangeListener, GoogleMap.OnCameraIdleListener {

    // UI Bindings
    private lateinit var bindingSearchHeaderBinding: MainScreenSearchHeaderNewBinding
    private lateinit var bindingLayoutTripTypes: LayoutTripTypesBinding

    // State
    private var tipAmount: Float = 0f

    /**
     * Both header bindings are lateinit, so they must be assigned before this runs or the first
     * access throws UninitializedPropertyAccessException.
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
        // A single control serves both actions: a positive tip is cleared, otherwise the entry
        // layout opens.
        binding.btnAddRemoveTip.setOnLayoutClickListener {
            if (tipAmount > 0) {
                clearTip()
            } else {
                showAddTip()
            }
        }

        binding.btnAddTip.setOnClickListener {
            val tip = Utils.getUSNumber(binding.etTipAmount.text.toString())
            if (tip.isNotEmpty()) {
                val tipInDouble = tip.toFloat()
                // Zero or a negative amount is rejected with a message, and the previous tipAmount
                // is kept.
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
            // This runs on every path, including rejections, so the tip display always matches
            // tipAmount after Save.
            setTip()
        }

        // Calling setText here fires this watcher again. The second pass finds at most two
        // decimals and no leading dot, so it changes nothing and the recursion stops after one
        // level.
        binding.etTipAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(proposedEditText: Editable) {
                val enteredText = proposedEditText.toString()
                var proposedText = enteredText
                // ".5" -> "0.5"; at most two digits after the decimal point
                if (proposedText.contains(".")) {
                    if (proposedText.startsWith(".")) {
                        proposedText = "0$proposedText"
                    }
                    // The trailing empty piece is dropped, so "5." gives ["5"], and the fraction
                    // falls back to "" below.
                    val split = proposedText.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val numberBeforeDecimal = split[0]
                    var numberAfterDecimal = if (split.size > 1) split[1] else ""
                    if (numberAfterDecimal.length > 2) {
                        numberAfterDecimal = numberAfterDecimal.substring(0, 2)
                        proposedText = numberBeforeDecimal + "." + numberAfterDecimal
                        binding.etTipAmount.setText(proposedText)
                        binding.etTipAmount.setSelection(proposedText.length)
                    } else {
                        // This checks enteredText, because proposedText already has the "0"
                        // prefix. Without the check, every input with a dot would be written back
                        // and re-trigger the watcher.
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

        binding.cbShareRide.setOnCheckedChangeListener { _, isChecked ->
            if (viewModel.city == null) {
                return@setOnCheckedChangeListener
            }
            // Turning sharing on for a later ride shows a popup instead. The view model and seat
            // views are left as they were.
            if (viewModel.isRideLater && isChecked) {
                showRideSharingPopup()
                return@setOnCheckedChangeListener
            }
            binding.layoutSeats.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.layoutSeats1.visibility = if (isChecked) View.VISIBLE else View.GONE
            viewModel.isRideSharing = isChecked
            // The seat count resets to 1 on every toggle, on or off, and both seat buttons show
            // the new count.
            viewModel.seats = 1
            binding.btnRideSharingSeats.text = String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + viewModel.seats)
            binding.btnRideSharingSeats1.text = String.format("%s (%s)", Localizer.getLocalizerString("k_r25_s3_seats"), "" + viewModel.seats)
            // The fare and the nearby drivers are reloaded because both depend on the sharing flag
            // and the seat count.
            fareEstimate()
            callNearbyDrivers(true)
        }

        binding.picupButton.visibility = View.VISIBLE

        // The behavior is looked up once and captured by the listener below.
        var behavior = BottomSheetBehavior.from(binding.layoutVerticalCategories)
        binding.togglePanelView.setOnClickListener {
            // Any state other than expanded, such as collapsed or dragging, leads to expanding.
            // Only an already expanded sheet collapses.
            if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        binding.msaTvAddStops.setOnClickListener {
            openMainScreenMapPage()
        }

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
                // The scene transition has no shared elements. If building the options or starting
                // with them throws, the catch starts the same intent without animation, so
                // navigation still happens.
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

        // Both the edit link and the "complete profile" prompt open the same profile screen.
        binding.tvEditProfile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
        }
        bindingSearchHeaderBinding.tvCompleteProfile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
        }

        val color = resources.getColor(R.color.theme)
        // SRC_ATOP tints the indeterminate spinner with the theme color while keeping its shape.
        binding.tripProgressbar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        binding.applyCoupon.setOnClickListener {
            val selectedCategory = selectedCategory
            // The promo entry opens only when a fare estimate exists and no promo code is attached
            // to it yet.
            if (selectedCategory != null && selectedCategory.estimateFareModel != null && selectedCategory.estimateFareModel.promoCode == null) {
                showPromoLayout()
                val layoutParams = DrawerLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(20, 0, 20, 50)
                // The keyboard is hidden only when a view has focus, since a null currentFocus has
                // no window token to pass.
                if (this@MainScreenNewActivity.currentFocus != null) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(this@MainScreenNewActivity.currentFocus!!.windowToken, 0)
                }
            }
        }
    }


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
        // Locale.ENGLISH keeps the "v" label formatted the same whatever the device locale is.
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
        // This runs after the trip-type labels are set.
        setupTripTypes()
    }
}
