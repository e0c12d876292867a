/*
 * Lets the rider build an ordered list of booking locations (pickup, stops and drop) on a Google
 * map and hands them back as the activity result. BookingViewModel owns the list, and both
 * recycler adapters render it. Taps on a row set the three mode flags, which setupLayout maps to
 * the header, search or pick-on-map pane. An address comes from Places autocomplete resolved by
 * place id, or from reverse geocoding the map centre or the current fix. setAddressResult stores
 * it at itemIndexForEditAddress and calls updateRouteForLocations. Route successes are posted to
 * the view model's live data, whose observer redraws markers and the animated polyline.
 */
package com.velratra.taxizoneclients.bookingModule

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.velratra.taxizoneclients.R
import com.velratra.taxizoneclients.databinding.StopLocationViewBinding
import com.velratra.taxizoneclients.utils.Utils
import com.velratra.taxizoneclients.utils.UtilsKt
import com.velratra.taxizoneclients.utils.custom.textdrawable.TextDrawable
import android.animation.ValueAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velratra.taxizoneclients.activities.BaseActivity
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.bookingModule.adapters.AutoCompleteAdapter
import com.velratra.taxizoneclients.bookingModule.adapters.RecyclerViewStopPointsAdapter
import com.velratra.taxizoneclients.bookingModule.adapters.StopsListAdapter
import com.velratra.taxizoneclients.bookingModule.helpers.ItemMoveCallback
import com.velratra.taxizoneclients.bookingModule.helpers.StartDragListener
import com.velratra.taxizoneclients.bookingModule.helpers.StopItemListener
import com.velratra.taxizoneclients.bookingModule.viewModels.BookingLocation
import com.velratra.taxizoneclients.databinding.ActivityMainScreenMapBinding
import com.velratra.taxizoneclients.databinding.MainScreenSearchHeaderMapBinding
import com.velratra.taxizoneclients.grepixutils.WebService
import com.velratra.taxizoneclients.model.mapHelper.AddressComponent
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNew
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderNewListener
import com.velratra.taxizoneclients.model.mapHelper.GeoCode
import com.velratra.taxizoneclients.model.mapHelper.RouteNew
import com.velratra.taxizoneclients.model.mapHelper.google_place_details.GooglePlaceDetailsGeometry
import com.velratra.taxizoneclients.model.mapHelper.model.PredictionsResponse
import com.velratra.taxizoneclients.bookingModule.viewModels.*
import com.velratra.taxizoneclients.model.mapHelper.*
import com.velratra.taxizoneclients.model.mapHelper.model.*
import com.velratra.taxizoneclients.utils.Localizer
import com.android.volley.Request
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.SquareCap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.maps.android.PolyUtil
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DateFormat
import java.util.Date
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Renders a marker icon to a bitmap. Without resourceId it draws a 26dp round white badge holding
 * the text in upper case. Any non-null resourceId shows the ic_pick_location drawable on a
 * transparent background.
 */
fun createDrawableFromViewStopMarkers(context: Context, text: String = "", resourceId: Int? = null): Bitmap {
    val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val view = StopLocationViewBinding.inflate(mInflater)
    if (resourceId == null) {
        view.ivStop.setBackgroundResource(R.drawable.circle_white_stroke_grey)
        view.ivStop.setPadding(Utils.dpToPx(2f), Utils.dpToPx(2f), Utils.dpToPx(2f), Utils.dpToPx(2f))
        val drawable = TextDrawable.builder()
            .beginConfig()
            .textColor(ContextCompat.getColor(context, R.color.label_color_new))
            .fontSize((Utils.spToPx(22f)).toInt()) /* size in px */
            .useFont(Typeface.createFromAsset(context.assets, "Karla-Bold.ttf"))
            .toUpperCase()
            .height(Utils.dpToPx(26f))
            .width(Utils.dpToPx(26f))
            .endConfig().buildRound(text, ContextCompat.getColor(context, R.color.white_new))
        view.ivStop.setImageBitmap(UtilsKt.drawableToBitmap(drawable))
    } else {
        view.ivStop.setPadding(Utils.dpToPx(3f), Utils.dpToPx(3f), Utils.dpToPx(3f), Utils.dpToPx(3f))
        view.ivStop.setBackgroundResource(R.color.transparent)
        view.ivStop.setImageResource(R.drawable.ic_pick_location)
    }

    val displaymetrics: DisplayMetrics = context.getResources().getDisplayMetrics()

    view.root.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    // Raw pixel counts passed as measure specs carry zero mode bits, which is UNSPECIFIED. The
    // wrap_content root therefore measures to its content, and the bitmap below takes that
    // measured size rather than the screen size.
    view.root.measure(displaymetrics.widthPixels, displaymetrics.heightPixels)
    view.root.layout(0, 0, displaymetrics.widthPixels, displaymetrics.heightPixels)
    view.root.buildDrawingCache()
    val bitmap =
        Bitmap.createBitmap(view.root.measuredWidth, view.root.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.root.draw(canvas)
    return Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
}

/**
 * Acts as the map-ready callback, the route finder listener and the drag and stop-item listener
 * for the adapters, so all location edits flow back into this class.
 */
class MainScreenMapActivity : BaseActivity(), OnMapReadyCallback,
    DirectionFinderNewListener, StartDragListener, StopItemListener {

    lateinit var binding: ActivityMainScreenMapBinding
    /**
     * Every use of the booking view model in this class goes through this accessor. On the JVM it
     * carries the name mapViewModel.
     */
    @JvmName("mapViewModel") private fun getViewModel() = viewModel
    private lateinit var bindingSearchHeaderBinding: MainScreenSearchHeaderMapBinding

    lateinit var controller: Controller

    var mMap: GoogleMap? = null
    var isFromUpdateTextFromCallTrip: Boolean = false
    var mapView: View? = null


    /**
     * Holds the last autocomplete result. onItemClick indexes its places by list position, so it
     * must match the adapter built from it in processAutoCompleteResponse.
     */
    var predictionsResponse: PredictionsResponse? = null
    /**
     * Holds the row being edited or inserted, with -1 meaning none. It is passed to the route
     * finder so that a route failure can drop that row, and it is reset to -1 after every route
     * request.
     */
    var itemIndexForEditAddress: Int = -1
    /**
     * setupLayout reads these flags. isChoosingFromMap has effect only while isAddressSearching is
     * also true; otherwise the header pane is shown.
     */
    var isChoosingFromMap = false
    var isAddressSearching = false
    var isAddingAddress = false

    var adapterBookingLocations: StopsListAdapter? = null
    var adapterBookingPoints: RecyclerViewStopPointsAdapter? = null
    private var mAutoCompleteAdapter: AutoCompleteAdapter? = null

    var touchHelper: ItemTouchHelper? = null
    var handler: Handler? = null
    /**
     * Countdown used by isCanMakeApiCall to let one server update through after a run of fixes
     * near the same place.
     */
    private var timeForSkipSameLocation: Int =
        TIME_AFTER_UPDATE_LOCATION // to skip repeated location requests to the server
    private var sameLocationDialog: AlertDialog? = null
    private var dialogRSTDistExc: AlertDialog? = null
    var isNightMode = false
    /**
     * Request tag that lets each new autocomplete call cancel the previous one still queued.
     */
    var tagPlacesApi: String = "places_hit"

    /**
     * Looks up the prediction at the tapped row and resolves its coordinates through
     * callPlaceDetailsApi. The description becomes the full address, and the main text becomes the
     * title.
     */
    private val onItemClick =
        AdapterView.OnItemClickListener { parent, view, position, arg3 ->
            hideKeyboard(view)
            val prediction = predictionsResponse?.getPlaces()?.get(position)
            prediction?.let {
                val placeId = prediction.getPlace_id()!!
                val fullAddress = prediction.getDescription()!!
                val mainText = prediction.getStructured_formatting()!!.getMain_text()!!
                callPlaceDetailsApi(placeId, fullAddress, mainText)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainScreenMapBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        bindingSearchHeaderBinding = binding.msaSearchLayout
        controller = Controller.getInstance()
        isNightMode = controller.isNightModeOn
        // Without the map fragment, mMap stays null; every map step below checks for that.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        if (mapFragment != null) {
            mapView = mapFragment.getView()
            mapFragment.getMapAsync(this)
        }
        binding.imgMyLocation.setOnClickListener {
            try {
                goToCurrentLocation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Leaves both search modes and returns to the header with the location list.
        binding.ivBackToMain.setOnClickListener { view: View? ->
            isChoosingFromMap = false
            isAddressSearching = false
            setupLayout()
        }

        // Leaves only pick-on-map mode. Since isAddressSearching stays true, setupLayout returns
        // to the text search pane.
        binding.ivBackChoosingFromMap.setOnClickListener { view: View? ->
            isChoosingFromMap = false
            setupLayout()
        }

        binding.ivBack.setOnClickListener { view: View? -> finish() }
        setLocalizeData()
        // populateRecyclerView runs before setupLayout and guarantees at least one empty row for
        // the rider to fill.
        populateRecyclerView()
        setupLayout()

        binding.ivClear.setOnClickListener { v: View? ->
            binding.etSearchAddress.setText("")
        }

        // Reverse geocodes the last known fix under the localized "Your location" title, and does
        // nothing until a fix has arrived.
        binding.layoutYourLocation.setOnClickListener { v: View? ->
            if (mCurrentLocation != null) {
                getYourLocation(mCurrentLocation.latitude, mCurrentLocation.longitude)
            }
        }

        binding.llTapLayout.setOnClickListener { v: View? -> onTapLayoutClicked() }

        binding.layoutChooseFromMap.setOnClickListener { v: View? ->
            isChoosingFromMap = true
            hideKeyboard(binding.etSearchAddress)
            setupLayout()
        }
        binding.searchResultLV.onItemClickListener = onItemClick
        binding.etSearchAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.etSearchAddress.getText() != null) {
                    manageButton(binding.etSearchAddress.getText().length > 0)
                }
                // Three or more characters schedule a search, and anything shorter clears the
                // list. Example: typing "a" and then "ab" clears the list, while "abc" schedules a
                // call.
                if (binding.etSearchAddress.getText() != null && binding.etSearchAddress.getText().length > 2
                ) {
                    binding.searchResultLV.setVisibility(View.VISIBLE)
                    val runnable = Runnable {
                        // Cancelling by tag drops a request still queued for older text before the
                        // new one is sent.
                        WebService.cancelRequestInQueue(
                            this@MainScreenMapActivity,
                            tagPlacesApi
                        )
                        // The URL is built from the field's text when the runnable runs, i.e.
                        // after the debounce, not at the keystroke that scheduled it.
                        WebService.executeRequestThirdParty(
                            this@MainScreenMapActivity,
                            0,
                            HashMap<String, String>(),
                            getPlaceAutoCompleteUrl(binding.etSearchAddress.getText().toString()),
                            60000,
                            tagPlacesApi,
                            true,
                            false,
                            null
                        ) { response, success, errors->
                            try {
                                // On failure, or when parsing throws, the previous predictions
                                // stay on screen.
                                if (success) {
                                    var myReview = object : TypeToken<PredictionsResponse?>() {}.type
                                    predictionsResponse = Gson().fromJson(
                                        response.toString(),
                                        myReview
                                    )
                                    processAutoCompleteResponse()
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // The handler is created lazily on the main looper. Removing all its callbacks
                    // means only the runnable from the last keystroke within the second survives.
                    if (handler != null) {
                        handler?.removeCallbacksAndMessages(null)
                    } else {
                        handler = Handler(Looper.getMainLooper())
                    }
                    handler?.postDelayed(runnable, 1000) // debounce the api call by 1 sec
                } else {
                    clearPredections()
                }
            }
        })
        // Each route posted to the view model, including null, clears the map and redraws markers,
        // polyline and the distance label.
        val routeLiveData = getViewModel().getRouteLiveData()
        routeLiveData.observe(this@MainScreenMapActivity) { route ->
            updateRouteData(route)
        }

        // Returns the filled locations and the current route, which may be null, as Serializable
        // extras. This happens only when areLocationsValid accepts the list.
        binding.tvSubmitLocations.setOnClickListener { v: View? ->
            if (areLocationsValid()) {
                val list = getViewModel().getFilledBookingLocations()
                val data = Intent()
                data.putExtra("bookingLocations", list as Serializable)
                data.putExtra("route", getViewModel().getRoute() as Serializable?)
                (this as Activity).setResult(Activity.RESULT_OK, data)
                finish()
            }
        }

        val intent = getIntent()
        initialSetup(intent)
    }

    /**
     * A null route, or one without a distance, leaves the label empty; markers are still redrawn
     * by drawRouteOnMap.
     */
    private fun updateRouteData(route: RouteNew?) {
        clearMap()
        drawRouteOnMap(route)
        val distance = route?.distance
        val s = if (distance != null && route != null) {
            "Total distance: ${distance.getText()}"
        } else ""
        binding.tvTotalDistance.setText(s)
    }

    /**
     * Runs only when the caller passes an existing list. That list replaces the view model's
     * locations, and the passed route is re-posted so the map shows it.
     */
    private fun initialSetup(intent: Intent) {

        if (intent.hasExtra("bookingLocations")) {
            getViewModel().clearBookingInfoMap()
            val route = intent.getSerializableExtra("route") as? RouteNew
            val serializableList = intent.getSerializableExtra("bookingLocations") as? MutableList<BookingLocation>
            val locationList: List<BookingLocation> = serializableList?:ArrayList<BookingLocation>()
            getViewModel().addBookingLocations(locationList)
            // An empty slot is appended only while there are fewer than five rows, so a full list
            // of five gets no extra row.
            if (getViewModel().getBookingLocationsSize() < 5) {
                getViewModel().addBookingLocation(BookingLocation(0.0, 0.0, null, null))
            }
            // The route is posted 500 ms later from lifecycleScope, so the post is dropped if the
            // activity is destroyed first.
            lifecycleScope.launch {
                delay(500)
                withContext(Dispatchers.Main) {
                    getViewModel().postRouteUpdate(route)
                }
            }
        }
    }

    /**
     * An empty filled list asks for a pickup. When WebService.check("eod") holds and the ride is
     * not scheduled for later, a single filled location passes. Otherwise exactly one filled
     * location asks for a drop, and two or more go through the neighbour check below.
     */
    private fun areLocationsValid(): Boolean {
        val filledBookingLocations = getViewModel().getFilledBookingLocations()


        if (filledBookingLocations.isEmpty()) {
            Toast.makeText(
                this@MainScreenMapActivity,
                Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"),
                Toast.LENGTH_SHORT
            ).show()
            return false
        } else if ((WebService.check(
                "eod"
            ) && !getViewModel().isRideLater()) || filledBookingLocations.size != 1
        ) {
            var preLocation: BookingLocation? = null
            val bookingLocationsList = getViewModel().getBookingLocationsList()
            // Walks every row in order, comparing each filled row with the last filled row before
            // it. Example: pickup A, an empty row, then C. The empty row is skipped, so C is
            // compared with A.
            for (location in bookingLocationsList) {

                if (preLocation != null) {
                    if (location.getAddress() == null) {
                        continue
                    }
                    // Rows within 100 by Utils.distance of the previous filled row are marked as
                    // errors, the list is redrawn, and validation stops at the first such pair.
                    if (Utils.distance(preLocation.getLatLng(), location.getLatLng()) > 100) {
                        preLocation = location // keep storing pre loc
                        continue
                    }
                    showSameLocationPopup()
                    location.setHasError(true)
                    adapterBookingLocations?.notifyDataSetChanged()
                    return false
                }

                preLocation = location // keep storing pre loc
            }

            return true
        } else {
            Toast.makeText(
                this@MainScreenMapActivity,
                Localizer.getLocalizerString("k_r57_s3_plz_sel_drp_loc"),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
    }

    /**
     * Draws nothing until the map is ready; the route is drawn on the next post after that.
     */
    private fun drawRouteOnMap(route: RouteNew?) {
        if (mMap != null) {
            addPickupMarker()
            addStopsMarkers()
            drawPolyLineAndAnimateCar(route)
        }
    }

    /**
     * Adds a marker only when the pickup has been filled, titled with its address.
     */
    private fun addPickupMarker() {
        val pickupModel = getViewModel().getFilledPickupLocation()
        if (pickupModel != null) {
            val pickupMarkerIconBitmap = createDrawableFromViewStopMarkers(
                this,
                "",
                R.drawable.ic_pick_location
            )
            if (pickupMarkerIconBitmap != null) {
                mMap?.addMarker(
                    MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(pickupMarkerIconBitmap))
                        .title(pickupModel.getAddress()).position(pickupModel.getLatLng())
                )
            }
        }

    }

    private fun addStopsMarkers() {
        val markerList: ArrayList<Marker?>
        markerList = ArrayList()
        // Each stop and the drop get a badge labelled UtilsKt.getAlphabetAtIndex(index + 1),
        // titled with the location's address.
        getViewModel().getStopsWithDrop().forEachIndexed { index, bookingLocation ->
            val alphabetAtIndex = UtilsKt.getAlphabetAtIndex(index + 1)
            val stopMarkerIconBitmap =
                createDrawableFromViewStopMarkers(this@MainScreenMapActivity, alphabetAtIndex)
            if (stopMarkerIconBitmap != null) {
                val createdMarker = mMap?.addMarker(
                    MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(stopMarkerIconBitmap))
                        .title(bookingLocation.getAddress()).position(bookingLocation.getLatLng())
                )
                markerList.add(createdMarker)
            }
        }


    }

    /**
     * Rebuilding the adapter from a null response shows an empty list.
     */
    private fun clearPredections() {
        predictionsResponse = null // clear current predictions
        processAutoCompleteResponse()
    }

    /**
     * Editing an existing row: with isAddingAddress false, setAddressResult replaces the row at
     * this position instead of inserting.
     */
    override fun onStopItemClicked(position: Int, item: BookingLocation) {
        itemIndexForEditAddress = position
        isAddingAddress = false
        isAddressSearching = true
        setupLayout()
    }

    /**
     * Adding a row: setAddressResult inserts the chosen address at this position.
     */
    override fun onAddNewStopClicked(position: Int) {
        itemIndexForEditAddress = position
        isAddingAddress = true
        isAddressSearching = true
        setupLayout()
    }

    override fun onItemRemoved(position: Int) {
        onBookingItemRemoved(position, true)
    }

    /**
     * A row without an address is left in place and no route request is made. With updateRoute
     * false, the row is removed without a new route search; onDirectionFinderSuccess uses this to
     * drop a row no route can reach.
     */
    fun onBookingItemRemoved(position: Int, updateRoute: Boolean) {
        val bookingLocation = getViewModel().getBookingLocation(position)
        if (bookingLocation?.getAddress() == null) {
            return  // no changes at index, so no need to call server
        }

        getViewModel().removeBookingLocation(position)
        adapterBookingPoints?.notifyDataSetChanged()
        adapterBookingLocations?.notifyDataSetChanged()
        if (updateRoute) {
            updateRouteForLocations()
        }
    }

    /**
     * Map pick mode hides the header and search panes and shows the centre pin. Search mode shows
     * the search pane and focuses the field with the keyboard open. Otherwise only the header with
     * the location list is visible.
     */
    private fun setupLayout() {
        if (isAddressSearching && isChoosingFromMap) {
            binding.topHeaderLayout.setVisibility(View.GONE)
            binding.layoutSearchAddress.setVisibility(View.GONE)
            binding.llCenterLayout.setVisibility(View.VISIBLE)
            binding.ivBackChoosingFromMap.setVisibility(View.VISIBLE)
            UtilsKt.hideKeyboard(this)
        } else if (isAddressSearching) {
            binding.topHeaderLayout.setVisibility(View.GONE)
            binding.llCenterLayout.setVisibility(View.GONE)
            binding.ivBackChoosingFromMap.setVisibility(View.GONE)
            binding.layoutSearchAddress.setVisibility(View.VISIBLE)
            binding.etSearchAddress.requestFocus()
            UtilsKt.showKeyboard(this, binding.etSearchAddress)
        } else {
            binding.layoutSearchAddress.setVisibility(View.GONE)
            binding.llCenterLayout.setVisibility(View.GONE)
            binding.ivBackChoosingFromMap.setVisibility(View.GONE)
            binding.topHeaderLayout.setVisibility(View.VISIBLE)
            UtilsKt.hideKeyboard(this)
        }
    }

    /**
     * Both adapters read the same view model list. Only the main list gets the ItemTouchHelper for
     * drag reordering, and the stop-points list is scrolled in step with it.
     */
    private fun populateRecyclerView() {
        if (getViewModel().isBookingLocationsEmpty()) {
            getViewModel().addBookingLocation(BookingLocation(0.0, 0.0, null, null))
        }
        adapterBookingLocations = StopsListAdapter(getViewModel(), this, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapterBookingLocations

        adapterBookingPoints = RecyclerViewStopPointsAdapter(getViewModel(), this)
        binding.recyclerViewStopPoints.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewStopPoints.adapter = adapterBookingPoints

        val itemMoveCallback: ItemTouchHelper.Callback =
            ItemMoveCallback(adapterBookingLocations!!)
        touchHelper = ItemTouchHelper(itemMoveCallback)
        touchHelper!!.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = adapterBookingLocations
        setScrollbarsForRecyclerViews()
    }

    /**
     * Configures the map once it exists. From then on, each camera idle rechecks the service city
     * and, once, zooms to the first usable target.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        setMapStyle()
        mMap?.getUiSettings()?.setMapToolbarEnabled(false)
        mMap?.getUiSettings()?.setTiltGesturesEnabled(false)

        // The view found under these ids is moved from the top to the bottom of its RelativeLayout
        // parent, with 50 px right and 240 px bottom margins. The block is skipped when the lookup
        // for id 1 finds nothing.
        if (mapView != null && mapView!!.findViewById<View?>(1) != null) {
            // Get the button view
            val locationButton =
                (mapView!!.findViewById<View>(1)!!.parent as View).findViewById<View>(2)!!
            val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams
            // position on right bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            rlp.setMargins(0, 0, 50, 240)
        }
        // check the service city for the initial camera target
        val target = mMap?.getCameraPosition()?.target
        target?.let { checkServiceCity(it) }

        // Each idle camera position rechecks the service city, which changes only while the pickup
        // has no address.
        mMap?.setOnCameraIdleListener {
            val target = mMap!!.getCameraPosition().target
            val latitude = target.latitude
            val longitude = target.longitude
            val latLng = LatLng(latitude, longitude)
            val mapCameraLocation = Location("Current Loc")
            mapCameraLocation.latitude = latitude
            mapCameraLocation.longitude = longitude
            checkServiceCity(target)
            // With a city known and no route, the first idle at a target with both coordinates
            // non-zero zooms to 16, and the zoomSet flag stops it from repeating. A zero latitude
            // or longitude clears the flag, so a later valid idle zooms again.
            if (getViewModel().getCity() != null) {
                if (latitude != 0.0 && longitude != 0.0) {
                    if (!getViewModel().isZoomSet() && getViewModel().getRoute() == null) {
                        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
                        getViewModel().setZoomSet(true)
                    }
                } else {
                    getViewModel().setZoomSet(false)
                }
            }
        }

        val uiSettings = mMap?.getUiSettings()
        uiSettings?.setMyLocationButtonEnabled(false)

        // setMyLocationEnabled needs location permission, so it is called, with false, only once
        // that permission is held.
        if (!UtilsKt.hasLocationPermission(this)) {
            return
        }
        mMap?.setMyLocationEnabled(false)
    }

    /**
     * The city follows the camera only until a pickup with an address exists; after that, moving
     * the map leaves the city as it is.
     */
    private fun checkServiceCity(target: LatLng) {
        val pickupLoc = getViewModel().getFilledPickupLocation()
        if (pickupLoc == null || pickupLoc.getAddress() == null) {
            getCurrentCityCategories(target)
        }
    }

    /**
     * Night mode picks the dark style resource. A style that fails to parse is only logged, and a
     * missing resource is caught and logged.
     */
    private fun setMapStyle() {
        if (mMap != null) {
            try {
                val mapStyle = if (isNightMode) R.raw.map_dark_style else R.raw.uberstyle
                val success = mMap!!.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        this,
                        mapStyle
                    )
                )
                Log.e(tagStr, "Style parsing " + (if (success) "Passed" else "Failed"))

            } catch (e: Resources.NotFoundException) {
                Log.e(tagStr, "Can't find style. Error: ", e)
            }
        }
    }

    private fun setLocalizeData() {
        bindingSearchHeaderBinding.msaEdPickup.setHint(
            Localizer.getLocalizerString(
                "k_r7_s3_enter_pickup_loc"
            )
        )
        bindingSearchHeaderBinding.msaEdDrop.setHint(
            Localizer.getLocalizerString(
                "k_r8_s3_enter_dest_loc"
            )
        )

        binding.tvTaphereText.text = Localizer.getLocalizerString("k_r62_s3_tap_hre")
    }

    /**
     * Finds the service city containing the given point. Nothing happens unless constants have
     * loaded and a city list exists.
     */
    fun getCurrentCityCategories(locationLatLng: LatLng?) {
        try {
            if (controller.getConstantsList() != null && controller.getConstantsList().size > 0) {
                if (controller.getCities() != null) {
                    val previous_selected_city = getViewModel().getCity()
                    // The city is cleared first, so when no city matches the view model is left
                    // with none.
                    getViewModel().setCity(null)

                    val cities = controller.getCities()
                    if (cities.size > 0) {
                        // With several cities, the first in list order whose isPoint accepts the
                        // location wins.
                        if (cities.size > 1) {
                            for (i in cities.indices) {
                                val cityModel = cities[i]
                                if (cityModel.isPoint(locationLatLng)) {
                                    getViewModel().setCity(cities[i])
                                    Log.d(
                                        tagStr,
                                        "getCurrentCityCategories: containsLocation"
                                    )
                                    break
                                }
                            }
                        } else {
                            // A single city with a geofence must contain the point. A single city
                            // without one is chosen for any location.
                            if (cities[0].getGeoFenceCords() != null && cities[0].getGeoFenceCords().size != 0) {
                                val cityModel = cities[0]
                                if (cityModel.isPoint(locationLatLng)) {
                                    getViewModel().setCity(cities[0])
                                    Log.d(
                                        tagStr,
                                        "getCurrentCityCategories: containsLocation"
                                    )
                                }
                            } else {
                                // no geofence: fall back to the only city
                                getViewModel().setCity(controller.getCities()[0])
                            }
                        }
                    }

                    // A point in a red zone loses its city even when a geofence matched.
                    if (getViewModel().getCity() != null) {
                        if (Utils.isInRedZone(locationLatLng)) {
                            getViewModel().setCity(null)
                        }
                    }
                    // Without a city, the view model's driver list is emptied.
                    if (getViewModel().getCity() == null) {
                        getViewModel().getDriverList().clear()
                    } else if (previous_selected_city != null) {
                        getViewModel().getCity()?.getCity_id().equals(previous_selected_city.getCity_id())
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(tagStr, "getCurrentCityCategories: " + e.message, e)
        }
    }

    /**
     * Restyles the map if night mode was switched while the activity was in the background.
     */
    override fun onResume() {
        super.onResume()
        if (controller.isNightModeOn != isNightMode) {
            isNightMode = controller.isNightModeOn
            setMapStyle()
        }
        startRouteAnimation()
    }

    /**
     * Cancels any nearby-driver request still queued under that tag when the screen leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        clearRouteAnimation(false)
        WebService.cancelRequestInQueue(
            this,
            "searchNearbyDriversForTripBeforeTripCreated"
        )
    }

    override fun onLocationChanged(location: Location) {
        mCurrentLocation = location
        mLastUpdateTime = DateFormat.getTimeInstance().format(Date())
        // While shortest-route auto selection is on, the camera is not moved to the rider's fix.
        val isAutoPickupSelection =
            controller.getPickDropSelectionModelObserver().isShortestRouteAvailable
        if (!isAutoPickupSelection) {
            val latLng = LatLng(location.latitude, location.longitude)
            // The first fix after the map is ready moves the camera to zoom 16, once. Without
            // location permission the method returns here, so that fix also skips the server
            // update below.
            if (mMap != null && getViewModel().isLocationFirstTime()) {
                getViewModel().setLocationFirstTime(false)
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
                if (!UtilsKt.hasLocationPermission(this)) {
                    return
                }
                val latitude = location.latitude
                val longitude = location.longitude
                mMap?.setMyLocationEnabled(false)
            }
        }
        // A fix reaches the server only when isCanMakeApiCall lets it through and its latitude is
        // non-zero.
        if (isCanMakeApiCall(location) && location.latitude != 0.0) {
            updateUserLatLng(location.latitude, location.longitude)
        }
    }

    override fun onDirectionFinderStart() {
        // The progress shown by updateRouteForLocations is hidden as soon as the route search
        // starts, as a failed search calls nothing back.
        hideProgress()
    }

    /**
     * Requests a route from the filled pickup to the filled drop through the stops in between. The
     * progress indicator shown here is hidden again in onDirectionFinderStart.
     */
    private fun updateRouteForLocations() {
        val pickupLocation: BookingLocation? = getViewModel().getFilledPickupLocation()
        val dropLocation: BookingLocation? = getViewModel().getFilledDropLocation()
        //calculate waypoints in between stops
        val waypoints = getViewModel().getWaypoints()
        // The edited row's index is passed with the request, so a route failure can remove exactly
        // that row. The value is copied into the call before the reset below.
        if (pickupLocation != null && dropLocation != null) {
            showProgress()
            DirectionFinderNew(
                this,
                this,
                pickupLocation.getLat().toString() + "," + pickupLocation.getLng(),
                dropLocation.getLat().toString() + "," + dropLocation.getLng(),
                waypoints,
                false,
                itemIndexForEditAddress
            ).execute()
        } else {
            // With pickup or drop missing, either branch clears the map and posts a null route.
            // The observer then leaves the distance label empty.
            pickupLocation?.let {
                clearMap()
                getViewModel().postRouteUpdate(null)
            }?: run {
                clearMap()
                getViewModel().postRouteUpdate(null)
            }
        }
        // Reset after every attempt, so a later route request is not tied to this edit.
        itemIndexForEditAddress = -1
    }

    override fun onDirectionFinderSuccess(route: RouteNew?, index: Int) {

        hideProgress()
        // A usable route replaces the current one. A missing or unreachable route removes the
        // edited row without another route search, and the previously posted route stays. Example:
        // a new stop at row 2 that no road reaches comes back with index 2, and row 2 is removed.
        if (route != null && !route.isNotRouteAvailable) {
            getViewModel().postRouteUpdate(route)
        } else if (index >= 0) {
            onBookingItemRemoved(index, false)
        }
    }


    /**
     * Without permission it asks for a location and stops. With a route and a map, it fits the
     * route bounds with 200 px padding. Otherwise it zooms to 18 on the last fix, if there is one.
     */
    private fun goToCurrentLocation() {

        if (!UtilsKt.hasLocationPermission(this)) {
            getLocation()
            return
        }

        var routeExist = false
        val route: RouteNew? = getViewModel().getRoute()
        if (route != null) {
            val builder = LatLngBounds.Builder()
            builder.include(route.getBounds().getLatLngNorthEast())
            builder.include(route.getBounds().getLatLngSouthWest())
            if (mMap != null) {
                mMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200))
                routeExist = true
            }
        }

        if (!routeExist) {
            /*zoom to the current location*/
            if (mCurrentLocation != null) {
                mMap?.animateCamera(
                    (CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            mCurrentLocation.latitude,
                            mCurrentLocation.longitude
                        ), 18f
                    ))
                )
            }
        }

    }

    private fun drawPolyLineAndAnimateCar(route: RouteNew?) {

        /*draw the route polyline and animate it*/
        if (mMap != null && route != null) {
            /*to get bounds of the route*/
            val builder = LatLngBounds.Builder()
            // Bounds take every polyline point plus the route's north-east and south-west corners
            // in setRouteZoomOnMap, so the whole line fits on screen.
            val latLngList: List<LatLng> = route.getPoints()
            for (lat: LatLng in latLngList) {
                builder.include(lat)
            }

            // Set the camera to the greatest possible zoom level that includes the route bounds
            setRouteZoomOnMap(route, builder = builder)

            val routePolylineOptions = PolylineOptions()
            routePolylineOptions.color(Controller.getColorNew(R.color.hint_color_new))
            routePolylineOptions.width(8f)
            routePolylineOptions.startCap(SquareCap())
            routePolylineOptions.endCap(SquareCap())
            routePolylineOptions.jointType(JointType.ROUND)
            routePolylineOptions.addAll(latLngList)

            val expandedPolylineOptions = PolylineOptions()
            expandedPolylineOptions.width(8f)
            expandedPolylineOptions.color(Controller.getColorNew(R.color.text_color_black_new))
            expandedPolylineOptions.startCap(SquareCap())
            expandedPolylineOptions.endCap(SquareCap())
            expandedPolylineOptions.jointType(JointType.ROUND)

            val routeFullPolyline = mMap!!.addPolyline(routePolylineOptions)
            val routeExpandablePolyline = mMap!!.addPolyline(expandedPolylineOptions)

            // grow the black polyline along the grey route
            val polylineAnimator = ValueAnimator.ofInt(0, 100)
            // The grey full route stays on the map while a black line over it grows from the start
            // to 100% in 2 s, at linear speed.
            polylineAnimator.duration = 2000
            polylineAnimator.interpolator = LinearInterpolator()
            polylineAnimator.addUpdateListener { valueAnimator ->
                val points = routeFullPolyline.points
                val percentValue = valueAnimator.animatedValue as Int
                // Example: 250 points at 40% keep points 0 to 99. At 100% the subList covers every
                // point.
                routeExpandablePolyline.points =
                    points.subList(0, (points.size * (percentValue / 100.0f)).toInt())
            }
            polylineAnimator.start()
        }
    }

    /**
     * Fits the camera to the route bounds with the given padding in pixels.
     */
    private fun setRouteZoomOnMap(
        route: RouteNew,
        padding: Int = 200,
        builder: LatLngBounds.Builder = LatLngBounds.Builder()
    ) {

        if (mMap != null) {
            try {
                builder.include(route.getBounds().getLatLngNorthEast())
                builder.include(route.getBounds().getLatLngSouthWest())
                mMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
            } catch (e: java.lang.Exception) {
                // If animating throws, it retries with 25 px less padding: 200, 175 and so on down
                // to 0. A failure at 0 ends the retries, which makes at most nine attempts.
                if (padding > 0) {
                    setRouteZoomOnMap(route, padding - 25, builder)
                }
            }
        }
    }

    /**
     * Only one copy of the dialog is shown at a time. It cannot be cancelled, and OK dismisses it.
     */
    fun showSameLocationPopup() {
        if (sameLocationDialog != null) {
            if (sameLocationDialog!!.isShowing) {
                return
            }
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
        builder.setMessage(Localizer.getLocalizerString("k_76_s4_cnt_slct_sm_lctn"))
        builder.setCancelable(false)
        builder.setPositiveButton(
            Localizer.getLocalizerString("k_18_s4_Ok")
        ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        builder.setCancelable(false)
        sameLocationDialog = builder.create()
        sameLocationDialog!!.show()
    }

    /**
     * Throttles server location updates. The first fix always passes and is stored as the previous
     * one, and fixes more than 15 m from it pass and reset the countdown.
     */
    private fun isCanMakeApiCall(myCurrentLocation: Location): Boolean {
        if (getViewModel().getPrevLocation() == null) {
            getViewModel().setPrevLocation(myCurrentLocation)
            return true
        }
        // skip updates while staying near the previous location
        if (getViewModel().getPrevLocation()!!.distanceTo(myCurrentLocation) <= 15f) {
            // Near fixes do not replace the stored location, so distance is always measured from
            // the last accepted fix. With the countdown at 40, the 41st consecutive near fix drops
            // it below zero and passes.
            if (--timeForSkipSameLocation < 0) {
                timeForSkipSameLocation = TIME_AFTER_UPDATE_LOCATION
                getViewModel().setPrevLocation(myCurrentLocation)
                return true
            }
            return false
        }
        timeForSkipSameLocation = TIME_AFTER_UPDATE_LOCATION
        getViewModel().setPrevLocation(myCurrentLocation)
        return true
    }

    private fun setTestPolyLine() {
        val latLngList = PolyUtil.decode("cmmmDki|vMZgAjAeAdAcAn@m@\\\\[n@k@hAcAn@m@z@w@d@c@i@cAsCmEoAmB_AmAsCiEaBiCcBeCmAqB}@mAe@m@gB_CiAoB_A_BaAyAwAsBc@o@sByC]g@{BcDsAoBe@s@_B_CuAqBw@oAy@qAkAiBoAmB_A}AcBaC_BaCeBiC}@sA{@qA}@uA{AcCeA{Ao@eAkBiCwA{AqBoBsA}AeBgBkAeAqAc@{BNk@FyC\\\\}@OSgCQgCQsBIiAYmEMsBOgCQiCSkCQgCcBaBiAHcDZaFd@iDX_DZy@F_Fb@iDZkDXiDXcALw@uAOwBGeA[{DkAgCiAsBqAuBaB[wBYiAO{Dk@gBYyBEyBEgB?}BCwCA{BAyBAmAA{BAwDAyBA{BAoBAqB?}@A_ECyBAiBCyBAgA?gE?cBCeA?iDE@aD@mD?q@@gE@oBBmCBcC@}B@gA@aD@aF?yA@mC?oC")
        if (latLngList.size >= 2) {
            mMap?.addMarker(
                MarkerOptions().position(latLngList[latLngList.size - 1]).title("Test")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_25))
            )
        }
        val polylineOptions = PolylineOptions().geodesic(true)
            .color(resources.getColor(R.color.text_color_black_new))
            .width(8f).zIndex(4f)
        polylineOptions.addAll(latLngList)
        mMap?.addPolyline(polylineOptions)
    }

    private fun showRideSharingTripDistExceeded() {
        if (dialogRSTDistExc != null) {
            if (dialogRSTDistExc!!.isShowing) {
                return
            }
        }
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setMessage(Localizer.getLocalizerString("k_r53_s3_rst_dis_exc"))
        builder.setPositiveButton(
            Localizer.getLocalizerString("k_18_s4_Ok")
        ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        dialogRSTDistExc = builder.create()
        dialogRSTDistExc!!.show()
    }

    companion object {
        private val tagStr = "MainScreenMapActivity"
        private const val TIME_AFTER_UPDATE_LOCATION =
            40 // number of location updates near the same place before updating again
    }

    /**
     * At most one update request is in flight at a time. The flag is set before sending and
     * cleared in the callback whether or not the request succeeded. No request is made without a
     * logged-in user or at 0,0.
     */
    private fun updateUserLatLng(lat: Double, lng: Double) {
        if (getViewModel().isLocationUdated()) {
            return
        }
        if (controller.getLoggedUser() == null) {
            return
        }
        if (lat == 0.0 && lng == 0.0) {
            return
        }
        getViewModel().setLocationUdated(true)
        val params = HashMap<String, String>()
        params["api_key"] = controller.getLoggedUser().getApiKey()
        // Coordinates are sent as Float text, which keeps about seven significant digits.
        params["u_lat"] = lat.toFloat().toString()
        params["u_lng"] = lng.toFloat().toString()
        params["user_id"] = controller.getLoggedUser().getUserId()
        // Map minus returns a copy without the api_key entry, so the key is left out of the
        // printed parameters.
        System.out.print("updateUserLatLng Params : ${params - "api_key"}")
        WebService.executeRequest(
            this,
            params,
            "https://app.ridebooking.example/api/v1/userapi/updateuserprofile?",
            false
        ) { response, success, error ->
            getViewModel().setLocationUdated(false)
        }
    }

    /**
     * A fix with either coordinate at exactly 0 is ignored.
     */
    private fun getYourLocation(latitude: Double, longitude: Double) {
        if (latitude == 0.0 || longitude == 0.0) return
        val mTitle: String = Localizer.getLocalizerString("Your location")
        fetchAddress(latitude, longitude, mTitle)
    }

    /**
     * Reverse geocodes the camera centre. The empty title makes fetchAddress build one from the
     * address components.
     */
    private fun onTapLayoutClicked() {
        val target = mMap?.getCameraPosition()?.target
        target?.let {
            val target = it
            val latitude = target.latitude
            val longitude = target.longitude
            fetchAddress(latitude, longitude)
        }
    }

    /**
     * Reverse geocodes a point. The callback shadows mTitle with a var so it can add to it. Only a
     * result with both a title and an address reaches setAddressResult; otherwise a toast shows
     * the API's error message or a generic retry text.
     */
    private fun fetchAddress(latitude: Double, longitude: Double, mTitle: String = "") {
        showProgress()
        var MAPS_API_BASE = "https://maps.google.com/maps/api/geocode/json"
        MAPS_API_BASE += ("?latlng=" + latitude + "," + longitude)
        MAPS_API_BASE += "&key=" + Controller.getInstance().getConstantsValueForKey("gkey")
        // Spaces in the URL are encoded as %20, and the logged URL is cut before the key.
        MAPS_API_BASE = MAPS_API_BASE.replace(" ".toRegex(), "%20")
        Log.d(tagStr, "fetchAddress: url: " + MAPS_API_BASE.substringBefore("&key="))
        val params = HashMap<String, String>()
        WebService.executeRequestThirdParty(
            this,
            0,
            params,
            MAPS_API_BASE,
            60000,
            "tag",
            true,
            false,
            null
        ) { response, success, error ->
            var mTitle = mTitle
            hideProgress()
            if (success) {
                var msg = ""
                var formatted_address = ""

                try {
                    var myReview = object : TypeToken<GeoCode?>() {}.type
                    val geoCode: GeoCode? = Gson().fromJson(
                        response.toString(),
                        myReview
                    )
                    // Falls back to the generic text when the response has no error_message. The
                    // message is shown only if no usable address comes back.
                    msg = geoCode?.getError_message()
                        ?: (Localizer.getLocalizerString("k_2_23_unable_fetch_location")
                                + Localizer.getLocalizerString("k_10_s3_plz_try_again"))
                    if (geoCode?.getResults() != null && geoCode.getResults().isNotEmpty()) {
                        val address = geoCode.getResults().get(0)
                        formatted_address = address.getFormatted_address()
                        // An empty formatted address is rebuilt from every component's long name,
                        // joined with ", ".
                        if (formatted_address.length == 0) {
                            for (addressComponent: AddressComponent in address.getAddress_components()) {
                                if (formatted_address.isNotEmpty()) {
                                    formatted_address += ", "
                                }
                                formatted_address += addressComponent.getLong_name()
                            }
                        }
                        // A title is built only when the caller gave none, from at most the first
                        // two components. Example: components X, Y, Z give the title "X, Y".
                        if (mTitle.isEmpty()) {
                            var index = 0
                            for (addressComponent: AddressComponent in address.getAddress_components()) {
                                if (index == 2) {
                                    break  // limit title length to 2 address items
                                }
                                if (mTitle.isNotEmpty()) {
                                    mTitle += ", "
                                }
                                mTitle += addressComponent.getLong_name()
                                index++
                            }
                        }
                    }
                } catch (e: JSONException) {
                    msg = (Localizer.getLocalizerString("k_2_23_unable_fetch_location")
                            + Localizer.getLocalizerString("k_10_s3_plz_try_again"))
                }

                if (mTitle.isNotEmpty() && formatted_address.isNotEmpty()) {
                    setAddressResult(
                        BookingLocation(
                            latitude, longitude, mTitle,
                            formatted_address
                        )
                    )
                } else {
                    Toast.makeText(
                        this@MainScreenMapActivity,
                        msg,
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                Toast.makeText(
                    this@MainScreenMapActivity,
                    (Localizer.getLocalizerString("k_2_23_unable_fetch_location")
                            + Localizer.getLocalizerString("k_10_s3_plz_try_again")),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Great-circle distance in kilometres by the spherical law of cosines. The central angle in
     * degrees times 60 gives nautical miles, times 1.1515 gives statute miles, and times 1.609344
     * gives km. Example: one degree of latitude on the same meridian gives about 111.19 km.
     */
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val theta = lon1 - lon2
        var dist = (sin(deg2rad(lat1))
                * sin(deg2rad(lat2))
                + cos(deg2rad(lat1))
                * cos(deg2rad(lat2))
                * cos(deg2rad(theta)))
        dist = acos(dist)
        dist = rad2deg(dist)
        dist *= 60.0 * 1.1515 * 1.609344
        return dist
    }

    private fun deg2rad(deg: Double): Double {
        return deg * Math.PI / 180.0
    }

    private fun rad2deg(rad: Double): Double {
        return rad * 180.0 / Math.PI
    }

    private fun setLocationData(c_lat: Double, c_lng: Double, c_bearing: Float): Location {
        val location = Location("")
        location.latitude = c_lat
        location.longitude = c_lng
        location.bearing = c_bearing
        return location
    }

    private fun startRouteAnimation() {
    }

    fun clearRouteAnimation(updateAsNull: Boolean) {
    }

    private fun getBearing(begin: LatLng, end: LatLng): Float {
        val lat = abs(begin.latitude - end.latitude)
        val lng = abs(begin.longitude - end.longitude)
        // The absolute differences give an angle a = atan(dlng / dlat) in degrees, which is placed
        // by quadrant. North-east gives a, south-east 180 - a, south-west 180 + a, and north-west
        // 360 - a. Example: equal steps north and east give 45, and equal steps south and east
        // give 135.
        if (begin.latitude < end.latitude && begin.longitude < end.longitude) return Math.toDegrees(
            atan(lng / lat)
        )
            .toFloat() else if (begin.latitude >= end.latitude && begin.longitude < end.longitude) return (90 - Math.toDegrees(
            atan(lng / lat)
        ) + 90).toFloat() else if (begin.latitude >= end.latitude && begin.longitude >= end.longitude) return (Math.toDegrees(
            atan(lng / lat)
        ) + 180).toFloat() else if (begin.latitude < end.latitude && begin.longitude >= end.longitude) return (90 - Math.toDegrees(
            atan(lng / lat)
        ) + 270).toFloat()
        // The four branches cover every ordering of the coordinates, so this is reached only when
        // a comparison involves NaN.
        return -1f
    }

    override fun setTitle(title: CharSequence) {
    }

    /**
     * The stop-points column is hidden while a row is dragged. After the drop, the route is
     * recomputed only if the view model reports that the order changed, and that flag is cleared
     * first.
     */
    override fun dragAndDropStarted(isDragging: Boolean) {
        binding.recyclerViewStopPoints.setVisibility(if (isDragging) View.INVISIBLE else View.VISIBLE)
        if (!isDragging && getViewModel().isItemLocationsChanged()) {
            getViewModel().setItemLocationsChanged(false)
            updateRouteForLocations()
        }
    }

    /**
     * Called by the adapter, typically from a drag handle, to start a drag on that row.
     */
    override fun requestDrag(viewHolder: RecyclerView.ViewHolder) {
        touchHelper?.startDrag(viewHolder);
    }

    /**
     * Each scroll of the location list is applied to the stop-points list, so the two columns stay
     * aligned row for row.
     */
    private fun setScrollbarsForRecyclerViews() {
        binding.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding.recyclerViewStopPoints.scrollBy(dx, dy);
            }
        });
    }

    /**
     * A new adapter is built on every response. A null response or a null place list shows an
     * empty list.
     */
    private fun processAutoCompleteResponse() {

        mAutoCompleteAdapter = AutoCompleteAdapter(
            this,
            predictionsResponse?.getPlaces() ?: ArrayList()
        )

        binding.searchResultLV.adapter = mAutoCompleteAdapter
    }

    /**
     * Non-empty text shows an enabled clear icon. Empty text shows a disabled search icon.
     */
    fun manageButton(isEnable: Boolean) {
        binding.ivClear.setImageResource(if (isEnable) R.drawable.ic_close else R.drawable.places_ic_search)
        binding.ivClear.setEnabled(isEnable)
    }

    private fun hideKeyboard(view: View?) {
        if (view != null) {
            try {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    InputMethodManager.RESULT_UNCHANGED_SHOWN
                )
            } catch (e: java.lang.Exception) {
                Log.e(tagStr, "hideKeyboard: ")
            }
        }
    }

    /**
     * Builds the Places autocomplete URL with a 500 radius, the saved language (default "en") and
     * the key. It is biased to the camera centre when both coordinates are non-zero, otherwise to
     * the last fix; without a map, no location is added.
     */
    private fun getPlaceAutoCompleteUrl(input: String): String {
        val gServerKey = controller.getConstantsValueForKey("gkey")
        var latLng: LatLng? = null
        if (mMap != null) {
            if (mMap!!.getCameraPosition().target.latitude != 0.0
                && mMap!!.getCameraPosition().target.longitude != 0.0
            ) {
                latLng = mMap!!.getCameraPosition().target
            } else if (mCurrentLocation != null) {
                latLng = LatLng(mCurrentLocation.latitude, mCurrentLocation.longitude)
            }
        }
        val urlString = StringBuilder()
        urlString.append("https://maps.googleapis.com/maps/api/place/autocomplete/json")
        urlString.append("?input=")
        // If encoding fails, the input is left out and the query carries no text.
        try {
            urlString.append(URLEncoder.encode(input, "utf8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val language = Controller.getInstance().pref.getSelectedLanguage("en")
        urlString.append("&radius=500")
        urlString.append("&language=").append(language)
        urlString.append("&key=").append(gServerKey)
        if (latLng != null && latLng.latitude != 0.0 && latLng.longitude != 0.0) {
            urlString.append("&location=")
            urlString.append(latLng.latitude).append(",")
            urlString.append(latLng.longitude)
        }
        Log.d("FINAL URL:::   ", urlString.toString().substringBefore("&key="))
        return urlString.toString()
    }

    /**
     * Geocodes a place id. On status OK, the first result's geometry supplies the coordinates,
     * while the title and address stay the prediction's own texts. OVER_QUERY_LIMIT shows the
     * API's message. Other statuses and parse errors are only logged, and the search pane stays
     * open.
     */
    private fun callPlaceDetailsApi(placeID: String, fullAddress: String, mainText: String) {
        showProgress()
        val url =
            "https://maps.googleapis.com/maps/api/geocode/json?place_id=" + placeID + "&key=" + controller.getConstantsValueForKey(
                "gkey"
            )
        WebService.executeRequestThirdParty(
            this, Request.Method.GET,
            HashMap(), url, 60000,
            "tag", true, false, null
        ) { response, success, error ->
            hideProgress()
            if (success) {
                try {
                    val jsonObject = JSONObject(response.toString())
                    val status = jsonObject.getString("status")
                    if (status.equals("OK", ignoreCase = true)) {
                        if (jsonObject.has("results")) {
                            val resultsArray = jsonObject.getJSONArray("results")
                            if (resultsArray.length() > 0) {
                                val result = resultsArray.getJSONObject(0)
                                val geometryJson: String =
                                    result.getJSONObject("geometry").toString()
                                val details: GooglePlaceDetailsGeometry = Gson().fromJson(
                                    geometryJson,
                                    GooglePlaceDetailsGeometry::class.java
                                )
                                val latitude = details.getLocation().getLat()
                                val longitude = details.getLocation().getLng()

                                setAddressResult(
                                    BookingLocation(
                                        latitude, longitude, mainText,
                                        fullAddress
                                    )
                                )
                            }
                        }
                    } else if (status.equals(
                            "OVER_QUERY_LIMIT",
                            ignoreCase = true
                        )
                    ) {
                        Toast.makeText(
                            this@MainScreenMapActivity,
                            jsonObject.getString(
                                "error_message"
                            ),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(tagStr, "onApiResponseListener: " + e.message, e)
                }
            }
        }
    }

    /**
     * Writes the chosen address into the list and returns to the header. Nothing is written while
     * the list adapter does not exist yet.
     */
    private fun setAddressResult(data: BookingLocation) {
        if (adapterBookingLocations != null) {
            if (isAddingAddress) {
                getViewModel().addBookingLocation(data, itemIndexForEditAddress)
                adapterBookingPoints?.notifyDataSetChanged()
                adapterBookingLocations?.notifyDataSetChanged()
            } else {
                // Editing removes the row and inserts the new one at the same index, which amounts
                // to a replacement.
                getViewModel().removeBookingLocation(itemIndexForEditAddress)
                getViewModel().addBookingLocation(data, itemIndexForEditAddress)
                adapterBookingLocations?.notifyDataSetChanged()
            }

        }
        isChoosingFromMap = false
        isAddingAddress = false
        isAddressSearching = false
        // Clearing the field also fires the TextWatcher, which empties the prediction list.
        binding.etSearchAddress.setText("")
        binding.etSearchAddress.clearFocus()
        // This runs before anything else resets itemIndexForEditAddress, so the route request
        // carries the edited row. If no route reaches it, onDirectionFinderSuccess removes that
        // row.
        updateRouteForLocations()
        setupLayout()
    }

    /**
     * Removes every marker and polyline; the next route post redraws them.
     */
    private fun clearMap() {
        clearRouteAnimation(true)
        mMap?.clear()
    }

}
