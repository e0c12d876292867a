package com.velratra.taxizoneclients.bookingModule

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.bookingModule.adapters.CategoriesRecyclerViewAdapter
import com.velratra.taxizoneclients.bookingModule.adapters.StopsViewListAdapter
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.helpers.TripStateChangeListener
import com.velratra.taxizoneclients.bookingModule.viewModels.BookingLocation
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.CategoryActor
import com.velratra.taxizoneclients.model.Driver
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.model.mapHelper.GeoCode
import com.velratra.taxizoneclients.model.mapHelper.GeoCodeAddress
import com.velratra.taxizoneclients.utils.Localizer
import com.velratra.taxizoneclients.utils.MyTouchListener
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import java.util.Collections

class MainScreenNewActivity : BaseActivity(), OnMapReadyCallback, NotifyCarTypeChangeCallback,
	DirectionFinderNewListener, StopItemListener,
	TripStateChangeListener, GoogleMap.OnCameraIdleListener {
	companion object {
        private val TAG = MainScreenNewActivity::class.java.simpleName
	}

	private var driverList: List<Driver>? = null
	private var horizontalCategoriesAdapter: CategoriesRecyclerViewAdapter? = null
	private var verticalCategoriesAdapter: CategoriesRecyclerViewAdapter? = null

	private var adapterBookingLocations: StopsViewListAdapter? = null

	private var dialogEstimatedData: EstimatedDataDialog? = null

    /**
     * Gson needs this subclass to read the GeoCode type at runtime.
     */
    internal class FetchAddressFromJson : TypeToken<GeoCode?>()

	private fun fetchAddress(lat: Double, lng: Double, isPickUp: Boolean, mtitle: String) {

		showProgress()
		var url ="https://maps.google.com/maps/api/geocode/json?latlng=$lat,$lng&key=${Controller.getInstance().getConstantsValueForKey("gkey")}"

        /**
         * Any space in the URL, including one inside the configured key, is sent as %20.
         */
        url=url.replace(" ".toRegex(),"%20")

		// The API key is left out of the log
		Log.d(TAG, "fetchAddress: url: ${url.substringBefore("&key=")}")

		/**
		 * A non-empty title from the caller is kept; an empty one is filled from the address
		 * components.
		 */
		var titleStr = mtitle
		/**
		 * The request times out after 60000 ms, which is 60 s.
		 */
		WebService.executeRequestThirdParty(this
			, 0
			, HashMap<String, Any?>()
			, url
			, 60000
			, "tag"
			, true
			, false
			, null
		) { `object`, isSuccess, error ->

			hideProgress()


			if (isSuccess) {
				var msg = ""
				var addressStr = ""

				var address : GeoCodeAddress? = null
				try {

					val genCtx = Gson()
					val callJson = `object`.toString()
					val googleAddressResponce = genCtx.fromJson<GeoCode>(callJson, FetchAddressFromJson().type)

					// The fallback text is used when the response is null or has no error_message.
					msg = googleAddressResponce?.let { it.error_message } ?: "${Localizer.getLocalizerString("k_2_23_unable_fetch_location")}${Localizer.getLocalizerString("k_10_s3_plz_try_again")}"

					// Only the first geocode result is used.
					if (!googleAddressResponce?.results.isNullOrEmpty()) {
						address = googleAddressResponce!!.results!!.get(0)
						addressStr = address!!.formatted_address
					}

				} catch (e: JSONException) {
					msg = "${Localizer.getLocalizerString("k_2_23_unable_fetch_location")}${Localizer.getLocalizerString("k_10_s3_plz_try_again")}"
				}


				// Without a result the address stays empty and the message is shown
				if (address != null) {
					try {

						// When formatted_address is empty, the address is built from every
						// component, e.g. "A", "B", "C" gives "A, B, C".
						if (addressStr.length == 0) {

							for (addCom in address!!.address_components) {

								if (addressStr.length > 0) addressStr += ", "

								addressStr += "${addCom.long_name}"
							}
						}

						// The title is made of the first two address components
						if (titleStr.length == 0) {
							var ind = 0
							for (addCom in address!!.address_components) {

								// For components "A", "B", "C" the title is "A, B".
								if (ind == 2) break

								if (titleStr.length > 0) titleStr += ", "
								titleStr += "${addCom.long_name}"
								ind++
							}
						}
					} catch (e: JSONException) {
						msg = "${Localizer.getLocalizerString("k_2_23_unable_fetch_location")}${Localizer.getLocalizerString("k_10_s3_plz_try_again")}"
					}
				}

				// The location is only added when both title and address are non-empty; otherwise
				// the message is shown.
				if (titleStr.length > 0 && addressStr.length > 0 ) {

					// Empty entries are dropped before the new location goes in at index 0, the
					// pickup slot.
					viewModel.removeEmptyBookingLocations()
					viewModel.addBookingLocation(BookingLocation(lat, lng, titleStr, addressStr), 0)
					setupPickupDetails()
					setStopsText()
					adapterBookingLocations?.notifyDataSetChanged()

					// The UI refresh and fare estimate run only after the stops list and its
					// adapter are updated.
					manageUiAfterSearching(viewModel.bookingData)

                    fareEstimate()
				}
				else {

					Toast.makeText(this@MainScreenNewActivity
						, msg
						, Toast.LENGTH_LONG)
						.show()
				}


			} else {
				Toast.makeText(this@MainScreenNewActivity
					, "${Localizer.getLocalizerString("k_2_23_unable_fetch_location")}${Localizer.getLocalizerString("k_10_s3_plz_try_again")}"
					, Toast.LENGTH_LONG)
					.show()
			}
		}
	}

	private fun hideEstimatedDataPopup()
	{
		// Any exception from dismiss is ignored.
		try

		{
			dialogEstimatedData?.dismiss()
		}

		catch (e: Exception)
		{

		}
	}

	private fun getCategories(cityId: String) {
		val loggedUser =controller.loggedUser

		val httpParams = HashMap<String, Any?>()
		// A logged-in user is required here; a null user throws.
		httpParams["api_key"] = loggedUser!!.apiKey
		httpParams["city_id"] = cityId

		controller.getCategories(this@MainScreenNewActivity, httpParams, false) { `object`, isSuccess, error ->
			if (isSuccess) {

				var jsonArray = `object`.toString()
				controller.pref.catagoryResponce=jsonArray

				// The raw response is cached in prefs before parsing, so it is stored even if no
				// category parses out of it.
				val catList = CategoryActor.parseResponseModelList<CategoryActor?>(jsonArray!!, CategoryActor::class.java)
				displayCategoriesData(catList)
			}
		}
	}



	private fun displayCategoriesData(catList: MutableList<CategoryActor?>) {



		binding.tvDurationText.text="-"

		setDriverListInCategoryAdapter()

		// An empty category list shows both "service not available" views.
		if (catList.size == 0) {
			binding.serviceNotAvailable.visibility = View.VISIBLE
			binding.serviceNotAvailable1.visibility = View.VISIBLE
		} else {
			binding.serviceNotAvailable.visibility = View.GONE
			binding.serviceNotAvailable1.visibility = View.GONE
		}

		binding.locationMarkerHad.text = Localizer.getLocalizerString("k_r36_s3_no_veh_avail")

		// Lists of zero or one item are left as they are.
		if (catList.size > 1) {
			Collections.sort(catList,
				CategoryActor.comparator as Comparator<in CategoryActor?>
			)
		}

		// The list is refilled in place, and both adapters get this same list.
		viewModel.catList.clear()
		viewModel.catList.addAll(catList)

		showCategoriesLayout()

		binding.rvCategories.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
		binding.rvCategoriesHorizontal.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

		verticalCategoriesAdapter = CategoriesRecyclerViewAdapter(this, true, viewModel, viewModel.catList, this, 0, dialogEstimatedData)

		horizontalCategoriesAdapter = CategoriesRecyclerViewAdapter(this, false, viewModel, viewModel.catList, this, 0, dialogEstimatedData)
		
		binding.rvCategories.adapter = verticalCategoriesAdapter
		binding.rvCategoriesHorizontal.adapter = horizontalCategoriesAdapter


		viewModel.defaultRadius=controller.getConstantsValueForKey("driver_radius")

		// This runs after both adapters are rebuilt; the adapter calls inside it are null-safe, so
		// called earlier on the first load they would do nothing.
		clearLastSelectedCategory()
		binding.layoutTripTip.visibility = View.GONE /*Tip tab gone*/
		setTip()

		// With a single category the pickup top and bottom views are hidden.
		if (viewModel.catList.size == 1) {
			binding.pickuptop.visibility = View.GONE
			binding.pickupbottom.visibility = View.GONE
		} else {
			binding.pickupLayoutBottom.visibility = View.VISIBLE
		}
	}

	private fun getCategoryItemTouchListener(recyclerView: RecyclerView): RecyclerView.OnItemTouchListener {

		return MyTouchListener(
			Controller.getInstance()
			, recyclerView
			, object : MyTouchListener.OnTouchActionListener {

				override fun onClick(view: View, position: Int) {

					showCategoriesLayout()
				}

				override fun onLeftSwipe(view: View, position: Int) {

				}

				override fun onRightSwipe(view: View, position: Int) {

				}
			})
	}

	fun showCategoriesLayout() {

		val createdTrip = viewModel.createdTrip
		// Once a trip exists, every category, ride-button and pay-method layout stays hidden.
		if (createdTrip != null) {
			binding.layoutVerticalCategories.visibility = View.GONE
			binding.layoutRideButtons.visibility = View.GONE
			binding.layoutRideButtonsPlaceHolder.visibility=View.GONE
			binding.layoutPayMethod.visibility = View.GONE
			binding.layoutPayMethodPlaceHolder.visibility = View.GONE

			binding.layoutHorizontalCategories.visibility = View.GONE
		} else {

			if (viewModel.isShowVerticalLayout) {

				binding.layoutHorizontalCategories.visibility = View.GONE

				val pickLatLng = viewModel.pickupLocation
				val dropLatLng = viewModel.filledDropLocation
				// The vertical list needs a pickup, plus either a drop location or the "eod" flag.
				if ((WebService.check("eod") && pickLatLng != null) ||
                    (pickLatLng != null && dropLatLng != null)) {

					binding.layoutVerticalCategories.visibility = View.VISIBLE

					binding.layoutRideButtons.visibility = View.VISIBLE
					binding.layoutRideButtonsPlaceHolder.visibility = View.VISIBLE
					// The pay method is only shown once a city is known.
					binding.layoutPayMethod.visibility = if (viewModel.city == null) View.GONE else View.VISIBLE
					binding.layoutPayMethodPlaceHolder.visibility = if (viewModel.city == null) View.GONE else View.VISIBLE
				} else {
					binding.layoutVerticalCategories.visibility = View.GONE
					binding.layoutRideButtons.visibility = View.GONE

					binding.layoutRideButtonsPlaceHolder.visibility = View.GONE
					binding.layoutPayMethod.visibility = View.GONE
					binding.layoutPayMethodPlaceHolder.visibility = View.GONE

					// The pay mode is cleared while the vertical list and ride buttons are hidden.
					clearPayMode()
				}

			} else {

				binding.layoutVerticalCategories.visibility = View.GONE

				binding.layoutHorizontalCategories.visibility = View.VISIBLE

				binding.layoutRideButtons.visibility = View.VISIBLE
				binding.layoutRideButtonsPlaceHolder.visibility = View.VISIBLE
				binding.layoutPayMethod.visibility = if (viewModel.city == null) View.GONE else View.VISIBLE
				binding.layoutPayMethodPlaceHolder.visibility = if (viewModel.city == null) View.GONE else View.VISIBLE
			}
		}
	}

	private fun getSelectedCategory(): CategoryActor? {
		val adapter = getCategoryAdapter()

		return adapter?.getCategoryActorSelected()
	}

	fun clearLastSelectedCategory() {
		verticalCategoriesAdapter?.setCategoryActorSelected(null)
		// The horizontal list starts on the first category while the vertical list starts with
		// nothing selected.
		horizontalCategoriesAdapter?.setCategoryActorSelected(if (viewModel.catList.isNotEmpty()) viewModel.catList[0] else null)
		notifyCarTypeChange(-1)
	}

	private fun setDriverListInCategoryAdapter() {
		verticalCategoriesAdapter?.setDrivers(driverList)
		horizontalCategoriesAdapter?.setDrivers(driverList)
	}

	private fun notifyCategoryAdapterDataSetChanged() {
		verticalCategoriesAdapter?.notifyDataSetChanged()
		horizontalCategoriesAdapter?.notifyDataSetChanged()
	}

	private fun getCategoryAdapter(): CategoriesRecyclerViewAdapter? {

		// The adapter in use depends on which layout is shown.
		return if (viewModel.isShowVerticalLayout) verticalCategoriesAdapter else horizontalCategoriesAdapter
	}

	fun clearCategoryAdapterEstimateFareModel() {
		verticalCategoriesAdapter?.clearEstimateFareModel()
		horizontalCategoriesAdapter?.clearEstimateFareModel()
	}
}
