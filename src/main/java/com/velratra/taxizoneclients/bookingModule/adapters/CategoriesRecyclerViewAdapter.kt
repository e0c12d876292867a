/*
 * Renders the list of taxi categories as either vertical or horizontal cards, drawing every row
 * from viewModel.catList. Each card shows the category name, icon and fare; when a promo applies,
 * the pre-promo fare appears struck through next to the discounted one. The selected category is
 * held in categoryActorSelected. Tapping a card updates it, reports the row's adapter position
 * through notifyCarTypeChangeCallback and rebinds every row so only one card is highlighted.
 * Vertical cards also estimate the nearest driver's arrival from the list given to setDrivers and
 * the pickup point held by Controller. Fare or info taps route through cal, which closes any
 * previous EstimatedDataDialog before opening a new one.
 */
package com.velratra.taxizoneclients.bookingModule.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.activities.BaseCompatActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.bookingModule.EstimatedDataDialog
import com.velratra.taxizoneclients.bookingModule.viewModels.BookingViewModel
import com.velratra.taxizoneclients.bookingModule.viewModels.durationMinutes
import com.velratra.taxizoneclients.databinding.HorizontalCarCatageryLayoutBinding
import com.velratra.taxizoneclients.databinding.VerticalCarCatageryLayoutBinding
import com.velratra.taxizoneclients.model.CategoryActor
import com.velratra.taxizoneclients.model.Driver
import com.velratra.taxizoneclients.model.PickDropSelectionModel
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.velratra.taxizoneclients.utils.Utils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * index restores a previous selection by position in viewModel.catList, and showVerticalLayout
 * fixes a single row layout for the whole list.
 */
class CategoriesRecyclerViewAdapter(
    val activity: BaseCompatActivity,
    private val showVerticalLayout: Boolean = false,
    val viewModel: BookingViewModel,
    var categories: List<CategoryActor> = ArrayList(),
    val notifyCarTypeChangeCallback: NotifyCarTypeChangeCallback? = null,
    index: Int = -1,
    var dialogEstimatedData:EstimatedDataDialog? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Never null, because setDrivers replaces a null argument with an empty list; only the
     * vertical rows read it.
     */
    private var driverList: List<Driver?> = ArrayList()
    /**
     * Rows compare this value with == against their own category to choose the highlight, so null
     * leaves every row unselected.
     */
    var categoryActorSelected: CategoryActor? = null


    init {
        // Restore selection using the passed-in index
        if (viewModel.catList.isNotEmpty() && index != -1 && index < viewModel.catList.size) {
            categoryActorSelected = viewModel.catList[index]
        }
    }

    /**
     * viewType 1 comes from getItemViewType when showVerticalLayout is true; any other value
     * inflates the horizontal card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = VerticalCarCatageryLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            VerticalViewHolder(binding)
        } else {
            val binding = HorizontalCarCatageryLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            HorizontalViewHolder(binding)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Binding and getItemCount both read viewModel.catList, so positions always refer to the
        // same list.
        val category = viewModel.catList[position]
        if (holder is VerticalViewHolder) {
            holder.bind(category)
        } else if (holder is HorizontalViewHolder) {
            holder.bind(category, position)
        }
    }

    /**
     * Every position gets the same type, so the list never mixes vertical and horizontal cards.
     */
    override fun getItemViewType(position: Int): Int {
        return if (showVerticalLayout) {
            1
        } else {
            0
        }
    }

    override fun getItemCount(): Int {
        return viewModel.catList.size
    }


    /**
     * Dropping every estimate makes each row fall back to its placeholder text ("--" vertical,
     * "---" horizontal) on the next bind.
     */
    fun clearEstimateFareModel() {
        for (categoryActor in viewModel.catList) {
            categoryActor.estimateFareModel = null
        }
        notifyDataSetChanged()
    }

    /**
     * A full rebind is needed because every vertical row recomputes its nearest-driver text from
     * this list.
     */
    fun setDrivers(driverList: List<Driver?>?) {
        this.driverList = driverList ?: ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Any open dialog is dismissed first, so at most one estimate dialog is shown. A new one opens
     * only when a city is known, the category has an estimate and the view model reports a route.
     * With a city but no estimate, nothing reopens. With no city, only a toast appears.
     */
    fun cal(categoryActor: CategoryActor?){

        // Errors while dismissing are swallowed so they cannot stop the new dialog from being
        // created.
        try {
            if (dialogEstimatedData!=null){
                if(dialogEstimatedData!!.isShowing){
                    dialogEstimatedData?.dismiss()
                }
            }
        }catch (e:Exception){}

        val controller = Controller.getInstance()
        if (viewModel.city != null) {
            if (categoryActor!=null && categoryActor.estimateFareModel != null && viewModel.routeAvailable()) {
                dialogEstimatedData = EstimatedDataDialog(activity, viewModel, categoryActor)
                dialogEstimatedData?.show()
            }
        } else {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * ViewHolder for the vertical layout
     */
    inner class VerticalViewHolder(val binding: VerticalCarCatageryLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(category: CategoryActor) {
            // Set category details
            binding.tvCarCategoryName.text = category.cat_name
            binding.tvSeats.text = category.cat_max_size

            checkNearByDriverDistance(category.category_id, binding.tvNearestDriver)

            binding.tvCarCategoryName.tag = category
            binding.parentLayout.tag = category

            // Unlike the horizontal card, re-tapping the already selected category still fires the
            // callback and rebinds the list.
            binding.parentLayout.setOnClickListener { v: View ->
                categoryActorSelected = v.tag as CategoryActor
                // bindingAdapterPosition is read at click time, so it reflects the row's current
                // position rather than the one it had when bound.
                notifyCarTypeChangeCallback?.notifyCarTypeChange(bindingAdapterPosition)
                notifyDataSetChanged()
            }

            binding.fareLayout.tag = category
            binding.fareLayout.setOnClickListener { v ->
                cal(v.tag as CategoryActor)
            }
            // Paths that do not begin with "http" (checked case-insensitively) are treated as
            // relative and get the backend base prefixed.
            var carImageUrl = "" + category.cat_icon_path
            if (!carImageUrl.lowercase(Locale.getDefault()).startsWith("http")) {
                carImageUrl = "https://backend.example/" + carImageUrl
            }
            binding.ivCarCategoryIcon1.setImageURI(carImageUrl)
            if (categoryActorSelected == category) {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_selected_category)
            } else {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_unselected_category)
            }

            setupFareText(category)

        }

        private fun setupFareText(categoryActor: CategoryActor) {

            // Colour and strike-through are reset first because recycled views may still carry
            // promo styling from another category.
            binding.fareView.setTextColor(Controller.getColorNew(R.color.text_color_black_new))
            // Clears only the strike-through bit and keeps the other paint flags.
            binding.fareView.paintFlags = binding.fareView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            if (categoryActor.estimateFareModel != null && viewModel.city!=null) {
                try {
                    // A value that cannot be parsed as a number throws into the catch below, which
                    // shows "--" and hides the promo and info views.
                    val fareWithPromo = categoryActor.estimateFareModel.tripPayAmount.toDouble()
                    val fareWithOutPromo = categoryActor.estimateFareModel.tripPayAmountWithoutPromo.toDouble()

                    binding.fareView.text = Controller.getInstance().formatAmmountWithCurrencyUnit(fareWithPromo, viewModel.city?.city_id)
                    binding.fareView.visibility = View.VISIBLE
                    binding.ivInfo.visibility = View.VISIBLE

                    // Example: pay 80, without promo 100, promo 20. The main fare shows 80 in
                    // green, and 100 appears struck through in red.
                    if (categoryActor.estimateFareModel.tripPromoAmt.toDouble() > 0.0) {
                        binding.fareViewPromo.text = Controller.getInstance().formatAmmountWithCurrencyUnit(fareWithOutPromo, viewModel.city?.city_id)

                        binding.fareViewPromo.visibility = View.VISIBLE

                        binding.fareViewPromo.paintFlags =
                            binding.fareViewPromo.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        binding.fareView.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.green
                            )
                        )
                        binding.fareViewPromo.setTextColor(Controller.getColorNew(R.color.red))
                    } else binding.fareViewPromo.visibility = View.GONE

                } catch (e: Exception) {
                    binding.fareView.text = "--"
                    binding.fareViewPromo.text = "--"
                    binding.fareViewPromo.visibility = View.GONE
                    binding.ivInfo.visibility = View.GONE
                }

            } else {
                binding.fareView.text = "--"
                binding.fareViewPromo.text = "--"
                binding.fareViewPromo.visibility = View.GONE
                binding.ivInfo.visibility = View.GONE
            }
        }

        /**
         * Writes either the "no vehicle" text or an arrival estimate into tvTimer for the given
         * category.
         */
        private fun checkNearByDriverDistance(categoryId: String, tvTimer: TextView) {
            try {
                //get pick up lat lng
                val pickDropSelectionModel = Controller.getInstance().getPickDropSelectionModelObserver()
                // A pickup latitude or longitude of exactly 0.0 counts as no pickup chosen, the
                // same as an empty driver list.
                if (driverList.isNullOrEmpty() || pickDropSelectionModel.pickUpLatLng == null
                    || pickDropSelectionModel.pickUpLatLng.latitude == 0.0 || pickDropSelectionModel.pickUpLatLng.longitude == 0.0
                ) {
                    tvTimer.text = Localizer.getLocalizerString("k_r36_s3_no_veh_avail")
                } else {
                    // -1.0 marks that no matching driver has been found yet; getDriverDistance
                    // relies on the same marker.
                    var nearestDriverDistance = -1.0

                    // check distance of near by driver
                    for (info in driverList) {
                        // A driver matches on its primary category_id. continue skips the dcCateg
                        // scan so a primary match is not measured again.
                        if (info!!.category_id.equals(categoryId, ignoreCase = true)) {
                            nearestDriverDistance = getDriverDistance(
                                pickDropSelectionModel,
                                nearestDriverDistance,
                                info
                            )
                            continue
                        }

                        // Drivers can also serve extra categories listed in dcCateg; each matching
                        // entry compares the same distance again, which leaves the minimum
                        // unchanged.
                        if (info.dcCateg != null) {
                            for (i in info.dcCateg.indices) {
                                if (info.dcCateg[i].equals(categoryId, ignoreCase = true)) {
                                    nearestDriverDistance = getDriverDistance(
                                        pickDropSelectionModel,
                                        nearestDriverDistance,
                                        info
                                    )
                                }
                            }
                        }
                    }

                    // The marker is still -1.0 here when no driver in the list serves this
                    // category.
                    if (nearestDriverDistance == -1.0) {
                        tvTimer.text = Localizer.getLocalizerString("k_r36_s3_no_veh_avail")
                    } else {
                        if (pickDropSelectionModel.isDropSelected) {
                            val sdf = SimpleDateFormat("hh:mmaaa", Locale.ENGLISH)
                            val estimateEndTrip = viewModel.durationMinutes
                            // Converts distance to minutes at 15 distance units per hour. For
                            // example, a distance of 2.5 gives 2.5 * 60 / 15 = 10.0 minutes.
                            val nDrop = (nearestDriverDistance * 60 / 15)
                            // Splitting the decimal text at the dot keeps the whole-minute part,
                            // so "10.0" becomes "10".
                            val time =
                                nDrop.toString().split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()

                            var pickTime = time[0].toInt()
                            val calendar = Calendar.getInstance()
                            // Drop-off time is now plus driver travel minutes plus the trip's
                            // durationMinutes. For example, 10:00 + 10 + 25 is formatted as
                            // "10:35AM".
                            calendar.add(Calendar.MINUTE, nDrop.toInt())
                            calendar.add(Calendar.MINUTE, estimateEndTrip)
                            // Cleared first so that, if formatting fails, the ETA below is
                            // appended to an empty string.
                            tvTimer.text = ""
                            try {
                                tvTimer.text =
                                    String.format(
                                        "%s %s, ",
                                        Localizer.getLocalizerString("k_s3_n_drop_off"),
                                        sdf.format(calendar.time)
                                    );
                            } catch (e: Exception) {
                            }
                            // Appends the arrival estimate, clamped to at least 5 minutes, so a
                            // 3-minute result displays as 5.
                            tvTimer.text = String.format(
                                Locale.ENGLISH,
                                "%s%d %s%s",
                                tvTimer.text.toString(),
                                Math.max(pickTime, 5),
                                Localizer.getLocalizerString("k_17_s4_mins"),
                                Localizer.getLocalizerString("k_r53_s4_away")
                            )
                        } else {
                            // Without a drop-off point, only the arrival estimate is shown, using
                            // the same conversion and 5-minute floor.
                            var nDrop = (nearestDriverDistance * 60 / 15)
                            val time =
                                nDrop.toString().split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()

                            var pickTime = time[0].toInt()
                            tvTimer.text = String.format(
                                Locale.ENGLISH,
                                "%d %s%s",
                                Math.max(pickTime, 5),
                                Localizer.getLocalizerString("k_17_s4_mins"),
                                Localizer.getLocalizerString("k_r53_s4_away")
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while reading locations or formatting falls back to the "no vehicle"
                // text.
                tvTimer.text = Localizer.getLocalizerString("k_r36_s3_no_veh_avail")
            }
        }

        /**
         * Acts as a running minimum. It returns this driver's distance from the pickup point when
         * nothing has been found yet or when it is not larger than the current best.
         */
        private fun getDriverDistance(
            pickDropSelectionModel: PickDropSelectionModel,
            nearestDriverDistance: Double,
            info: Driver
        ): Double {
            val latitude = pickDropSelectionModel.pickUpLatLng.latitude
            val longitude = pickDropSelectionModel.pickUpLatLng.longitude

            // keep the smaller of this driver's distance and the nearest one found so far
            val distance = Utils.distance(
                latitude,
                longitude,
                info.d_lat.toDouble(),
                info.d_lng.toDouble()
            )
            // Example: with a best so far of 3.2 and this driver at 1.8, it returns 1.8; with this
            // driver at 4.0, it keeps 3.2.
            return if (nearestDriverDistance == -1.0) {
                distance
            } else {
                if (distance <= nearestDriverDistance) {
                    distance
                } else {
                    nearestDriverDistance
                }
            }
        }
    }

    /**
     * ViewHolder for the horizontal layout
     */
    inner class HorizontalViewHolder(val binding: HorizontalCarCatageryLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Because views are recycled, every field is set on every bind, including the placeholder
         * price and the hidden promo.
         */
        fun bind(category: CategoryActor, position: Int) {



            // Set category details
            binding.startGap.visibility = if (position == 0) View.VISIBLE else View.GONE
            // Only the first and last cards get edge spacing; itemCount is the adapter's count at
            // bind time.
            binding.endGap.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
            binding.tvCarCategoryName.text = category.cat_name
            binding.tvCarCategoryPrice.text = "---"
            binding.tvCarCategoryPromo.visibility = View.GONE

            binding.parentLayout.tag = category
            binding.parentLayout.setOnClickListener { view ->
                if (view.tag is CategoryActor) {
                    val selectedCategory = view.tag as CategoryActor
                    // Tapping the already selected card does nothing, which avoids redundant
                    // callbacks and rebinds.
                    if (selectedCategory != categoryActorSelected) {
                        categoryActorSelected = selectedCategory
                        notifyCarTypeChangeCallback?.notifyCarTypeChange(bindingAdapterPosition)
                        notifyDataSetChanged()
                    }
                }
            }

            // Load car icon
            var carImageUrl = "" + category.cat_icon_path
            if (!carImageUrl.lowercase(Locale.getDefault()).startsWith("http")) {
                carImageUrl = "https://backend.example/" + carImageUrl
            }
            binding.ivCarCategoryIcon1.setImageURI(carImageUrl)


            // The city used for currency formatting comes from the view model, else the logged-in
            // user's city, else an empty string.
            val cityId: String = viewModel.city?.city_id
                ?: if (Controller.getInstance().loggedUser != null) Controller.getInstance().loggedUser.city_id else ""

            binding.layoutFare.visibility = View.VISIBLE
            // A price is shown only when the estimate has extra charges and a pay amount that is
            // not null, empty or zero.
            if (category.estimateFareModel?.extraChargesModel != null && !Utils.isNullOrEmptyOrZero(category.estimateFareModel.tripPayAmount)
            ) {
                val fareWithPromo = category.estimateFareModel.tripPayAmount?.toDoubleOrNull() ?: 0.0
                // The struck-through value here comes from the amount without share discount and
                // without promo, unlike the vertical card's field.
                val fareWithOutPromo = category.estimateFareModel.tripPayAmountWithoutShareDiscountWithoutPromo
                    ?.toDoubleOrNull() ?: 0.0
                binding.tvCarCategoryPrice.text = getPriceValueForCategoryList(fareWithPromo, cityId)

                // The promo branch sets both colours, and the else branch resets the price colour,
                // so a recycled card never keeps a stale green.
                if ((category.estimateFareModel.tripPromoAmt?.toDoubleOrNull() ?: 0.0) > 0) {
                    binding.tvCarCategoryPromo.text = getPriceValueForCategoryList(fareWithOutPromo, cityId)

                    binding.tvCarCategoryPromo.visibility = View.VISIBLE
                    binding.tvCarCategoryPromo.paintFlags =
                        binding.tvCarCategoryPromo.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvCarCategoryPrice.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.green
                        )
                    )
                    binding.tvCarCategoryPromo.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.red
                        )
                    )
                } else {
                    binding.tvCarCategoryPromo.visibility = View.GONE
                    binding.tvCarCategoryPrice.setTextColor(ContextCompat.getColor(activity, R.color.label_color_new))

                }
                // The info icon shows only alongside a real price. INVISIBLE, rather than GONE,
                // keeps its space so card widths stay stable.
                binding.infoImg.visibility = View.VISIBLE
            } else {
                binding.infoImg.visibility = View.INVISIBLE
                // Passing 0.0 deliberately yields the "---" placeholder.
                binding.tvCarCategoryPrice.text = getPriceValueForCategoryList(0.0, cityId)
                binding.tvCarCategoryPrice.setTextColor(ContextCompat.getColor(activity, R.color.label_color_new))
            }

            if (categoryActorSelected == category) {
                binding.vSelected.setBackgroundResource(com.velratra.taxizoneclients.R.drawable.rounded_selected_category)
            } else {
                binding.vSelected.setBackgroundResource(com.velratra.taxizoneclients.R.drawable.rounded_unselected_category)
            }

            binding.infoImg.tag = category
            // The estimate checks are repeated at click time because the category's fare may have
            // been cleared since the card was bound.
            binding.infoImg.setOnClickListener { v ->
                val clickedCategory = v.tag as? CategoryActor
                if (clickedCategory != null && clickedCategory.estimateFareModel != null && !Utils.isNullOrEmptyOrZero(clickedCategory.estimateFareModel.tripPayAmount)) {
                    cal(clickedCategory)
                }
            }
        }

        /**
         * Any amount of zero or below, including parse fallbacks, is shown as "---" instead of a
         * formatted currency value.
         */
        private fun getPriceValueForCategoryList(amount: Double, cityId: String): String {
            return if (amount > 0)
                Controller.getInstance().formatAmmountWithCurrencyUnit(amount, cityId)
            else
                "---"
        }
    }
}
