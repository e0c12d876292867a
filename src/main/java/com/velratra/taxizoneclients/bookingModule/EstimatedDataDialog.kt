/*
 * Shows a cancelable dialog with the estimated trip for one vehicle category: the fare, a
 * discounted fare when one applies, per-km and per-minute rates, the distance and a traffic level.
 * onCreate reads route figures from BookingViewModel and fare figures from the CategoryActor's
 * estimateFareModel. It formats every amount through the Controller singleton for the view model's
 * city and writes it into the bound layout. getTrafficStatus turns the route's distance and
 * duration into an average speed band, and setFareDetailsLocalizeData fills the static labels from
 * Localizer keys.
 */
package com.velratra.taxizoneclients.bookingModule

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.appcompat.app.AppCompatDialog

import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseCompatActivity
import com.velratra.taxizoneclients.activities.FairPolicyActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.bookingModule.viewModels.BookingViewModel
import com.velratra.taxizoneclients.databinding.DialogLayoutBinding
import com.velratra.taxizoneclients.model.CategoryActor
import com.velratra.taxizoneclients.utils.Localizer

class EstimatedDataDialog(
    val activity: BaseCompatActivity,
    val viewModel: BookingViewModel,
    val categoryActor: CategoryActor
) : AppCompatDialog(activity) {
    /**
     * Both are assigned at the start of onCreate, so touching them before the dialog is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogLayoutBinding
    lateinit var controller: Controller
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLayoutBinding.inflate(activity.layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        controller = Controller.getInstance()
        setFareDetailsLocalizeData()
        // Any exception in this block is printed and skips the fields after the failing line. The
        // OK button is wired after the catch, so the dialog can still be dismissed.
        try {
            val kmString = viewModel.getDistanceCoverKm()
            val minString = categoryActor.estimateFareModel.tripPromoAmt
            // tripPromoAmt is text, so parseDouble throws NumberFormatException on anything that
            // is not a number, and that lands in the catch below.
            val promoAmt = java.lang.Double.parseDouble(minString)
            // estimatePay is the fare before both the sharing discount and the promo;
            // estafterPromoFare is the final payable amount after both.
            val estimatePay = categoryActor.estimateFareModel.tripPayAmountWithoutShareDiscountWithoutPromo.toDouble()
            val estafterPromoFare = categoryActor.estimateFareModel.tripPayAmount.toDouble()
            binding.estFare.text = controller.formatAmmountWithCurrencyUnit(estimatePay,viewModel.city?.cityId)
            val isShareAvailable = viewModel.isRideSharing && categoryActor.is_share.equals("1", ignoreCase = true)
            // Example: estimatePay 120, final 100, promo 20 gives 120 struck through in red at
            // 11sp, with 100 shown beside it. With sharing but no promo, the pair appears only
            // when the two amounts differ.
            if (promoAmt > 0 || (isShareAvailable && estimatePay != estafterPromoFare)) {
                binding.estFareShare.text = controller.formatAmmountWithCurrencyUnit(estafterPromoFare,viewModel.city?.cityId)
                binding.estFare.paintFlags = binding.estFare.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.estFare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                binding.estFare.setTextColor(activity.resources.getColor(R.color.red))
                binding.estFareShare.visibility = View.VISIBLE
            }
            // The fare policy link is shown only when the rider chose sharing and this category
            // has is_share "1", compared case-insensitively.
            if (isShareAvailable) {
                binding.tvFarePolicy.visibility = View.VISIBLE
                binding.tvFarePolicy.setOnClickListener {
                    // The view model is flagged before the policy screen opens. The screen is
                    // started with plain startActivity, not for a result.
                    viewModel.isWaitingForActivityResult = true
                    val fairIntent = Intent(activity, FairPolicyActivity::class.java)
                    activity.startActivity(fairIntent)
                }
            }
            binding.estFarePerKm.text = controller.formatAmmountWithCurrencyUnit(categoryActor.cat_fare_per_km,viewModel.city?.cityId)
            binding.estFarePerMin.text = controller.formatAmmountWithCurrencyUnit(categoryActor.cat_fare_per_min,viewModel.city?.cityId)
            binding.dis.text = controller.convertAndFormatDistanceKmToUnit(kmString,viewModel.city?.cityId)
            // When no route is available, the traffic row keeps whatever the layout shows by
            // default.
            if (viewModel.routeAvailable()) {
                getTrafficStatus()
            }
            setFareDetailsLocalizeData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.dialogButtonOK.setOnClickListener { v: View? -> dismiss() }
    }

    private fun getTrafficStatus() {
        if (viewModel.routeAvailable()) {
            // Speed is route metres divided by route seconds, and a zero duration yields 0, which
            // falls to the high-traffic band. Example: 6000 m in 900 s is 6.67 m/s, or 24 km/h.
            // That is at least 20 but under 40, so it shows moderate.
            val speed: Double =
                if (viewModel.getDurationSeconds() != 0) viewModel.getDistanceCoverMeter().toDouble() / viewModel.getDurationSeconds() else 0.0
            // speed is in m/s; multiplying by 3.6 gives km/h
            if (speed * 3.6 >= 40) {
                binding.ivTraffic.setImageResource(R.drawable.traffic_normal)
                binding.traffic.text = Localizer.getLocalizerString("k_s1_323_normal")
            } else if (speed * 3.6 >= 20) {
                binding.ivTraffic.setImageResource(R.drawable.traffic_moderate)
                binding.traffic.text = Localizer.getLocalizerString("k_s1_323_moderate")
            } else {
                binding.ivTraffic.setImageResource(R.drawable.traffic_high)
                binding.traffic.text = Localizer.getLocalizerString("k_s1_323_high")
            }
        }
    }

    /**
     * Labels only. This is also called before the try in onCreate, so the texts appear even when
     * the fare data fails.
     */
    private fun setFareDetailsLocalizeData() {
        binding.text1.text = Localizer.getLocalizerString("k_r64_s3_ur_trip")
        binding.text.text = Localizer.getLocalizerString("k_r70_s3_fare_details")
        binding.text4.text = Localizer.getLocalizerString("k_r66_s3_fare_per_min")
        binding.text5.text = Localizer.getLocalizerString("k_4_s11_est_distance")
        binding.text2.text = Localizer.getLocalizerString("k_r68_s3_total_fare_chnge_if_change")
        binding.text7.text = Localizer.getLocalizerString("k_r67_s3_traffic")
        binding.tvFarePolicy.text = Localizer.getLocalizerString("k_s3_show_fare_policy")
        binding.text3.text = Localizer.getLocalizerString("k_r65_s3_fare_per_km")
        binding.dialogButtonOK.text = Localizer.getLocalizerString("k_r69_s3_got_it")
    }

}
